/*
 * Gson fills status, message and token; a missing status reads as false, which callers treat as a
 * refusal and answer with message.
 */
package com.zenvetec.rani777.model;

/** What UPDATE and LOGIN answer; LOGIN gives the new session's token. */
public class UpdateResponse {
    private boolean status;
    private String message, token;

    public boolean isStatus() { return status; }
    public String getMessage() { return message; }
    public String getToken() { return token; }
}
