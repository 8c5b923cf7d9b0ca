/*
 * Singleton c_2 that discards every throwable given to accept; INSTANCE is the only instance
 * because the constructor is private.
 */
package app.device.profile.error;

import f.a.b0.c_2;

public final class ProfileErrorConsumer implements c_2 {
    public static final ProfileErrorConsumer INSTANCE = new ProfileErrorConsumer();

    private ProfileErrorConsumer() {
    }

    @Override
    public final void accept(Object throwable) {
        // Errors are ignored.
    }
}
