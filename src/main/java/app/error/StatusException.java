/*
 * Abstract exception whose message is the Status code, a colon and space, then the status message
 * or an empty string when that is null.
 */
package app.error;

import com.google.android.gms.common.api.Status;

public abstract class StatusException extends Exception {
    public StatusException(Status status) {
        super(status.statusCode + ": " + (status.statusMessage == null ? "" : status.statusMessage));
    }
}
