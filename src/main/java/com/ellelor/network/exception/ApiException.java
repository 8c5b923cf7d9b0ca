package com.ellelor.network.exception;

import com.ellelor.network.httpbean.user.UserLoginExtraBack;

import app.util.AppUtils2;

/**
 * A failed cloud call: the server's or the client's error code, with the text to show for it.
 */
public class ApiException extends RuntimeException {
    public int code;
    public String displayMessage;
    /**
     * 0 when the text is given directly.
     */
    public int msgResId;
    public UserLoginExtraBack extraData;

    public ApiException(int code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    /**
     * The message is a string resource, read when it is shown.
     */
    public ApiException(int code, int msgResId) {
        // The exception message holds only the code. The text is looked up in getDisplayMessage.
        super("cloud error " + code);
        this.code = code;
        this.msgResId = msgResId;
    }

    /**
     * Carries what the server sent with the error, e.g. the account's region for code 208.
     */
    public ApiException(int code, String displayMessage, UserLoginExtraBack extraData) {
        // extraData is set only by this constructor and is null otherwise.
        this(code, displayMessage);
        this.extraData = extraData;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        // A displayMessage, even an empty one, wins over the resource. The resource is read on
        // each call.
        return displayMessage != null ? displayMessage : AppUtils2.getString2(msgResId);
    }

    public UserLoginExtraBack getExtraData() {
        return extraData;
    }
}
