// Stands in for Play services' Status: u the status code, v its message.
package com.google.android.gms.common.api;

public final class Status {
    public final int u;
    public final String v;

    public Status(int code, String message) {
        u = code;
        v = message;
    }
}
