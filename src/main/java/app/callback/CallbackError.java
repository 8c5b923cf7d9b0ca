package app.callback;

/** An error handed to an ErrorListener, with its message. */
public class CallbackError extends Exception {

    public CallbackError(String message) {
        // Carries only a message, with no cause.
        super(message);
    }
}
