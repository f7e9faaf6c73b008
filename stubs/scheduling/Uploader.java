// Stands in for datatransport's Uploader: sends the stored events of one transport context.
package scheduling;

import transport.EventContext;

public interface Uploader {
    void upload(EventContext context, int attempt, boolean force);
}
