/*
 * Stores a downloaded avatar for a user. Non-empty bytes are decoded into a bitmap, which
 * ImageDownloader writes as a JPEG named by the user id. The user's avatar timestamp is then set
 * to the current seconds, the user is saved, and an update-user event is sent toward the device.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.UserRepo;

import app.ble.response.DeviceUtils;
import app.event2.EventMessage;

public class AvatarUpdater {
    public static void saveUserAvatar(String uId, byte[] result) {
        // A null array means nothing arrived, so no file, timestamp or event is touched.
        if (result == null) {
            return;
        }
        Bitmap bitmap = null;
        UserTableEntity user = UserRepo.getInstance().getUser(uId);
        if (result.length == 0) {
            bitmap = null;
        } else {
            bitmap = BitmapFactory.decodeByteArray(result, 0, result.length);
        }
        ImageDownloader imageDownloader = ImageDownloader.getInstance();
        imageDownloader.saveBitmapToFile(bitmap, uId);
        user.getAvatarBean().setAvatarTS(TimeUtils.getNowSeconds());
        UserRepo.getInstance().updateUsers(user);
        DeviceUtils.sendToDevice(new EventMessage("event_msg_update_user"));
    }
}
