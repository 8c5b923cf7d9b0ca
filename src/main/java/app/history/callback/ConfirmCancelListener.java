/*
 * Two-method contract for a confirm-or-cancel choice; each implementer decides what each outcome
 * does.
 */
package app.history.callback;

public interface ConfirmCancelListener {
    void confirm();
    void cancel();
}
