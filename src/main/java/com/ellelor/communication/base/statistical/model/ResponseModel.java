/*
 * Holds the server's result code and message, with getters only.
 */
package com.ellelor.communication.base.statistical.model;

/**
 * The statistics server's answer.
 */
public class ResponseModel {
    public int code;
    public String message;

    public int getCode() { return code; }
    public String getMessage() { return message; }
}
