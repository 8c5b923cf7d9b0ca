package app.register;

import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.network.model.UserModel;

import f.a.b0.d_2;

/**
 * Wraps one user entity so a reactive chain can call UserModel.register on it; the incoming value
 * is ignored.
 */
public final class UserRegisterFunction implements d_2 {
    private final UserTableEntity userEntity;

    public UserRegisterFunction(UserTableEntity userTableEntity) {
        this.userEntity = userTableEntity;
    }

    @Override
    public final Object a(Object obj) {
        // The argument passed through the chain plays no part in registration.
        return UserModel.register(userEntity);
    }
}
