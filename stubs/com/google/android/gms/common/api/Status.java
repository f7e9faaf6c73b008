// Stands in for Play services' Status: its status code and message.
package com.google.android.gms.common.api;

public final class Status {
    public final int statusCode;
    public final String statusMessage;

    public Status(int code, String message) {
        statusCode = code;
        statusMessage = message;
    }
}
