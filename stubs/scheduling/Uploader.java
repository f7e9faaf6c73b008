// Stands in for datatransport's Uploader: sends the stored events of one transport context.
package scheduling;

import com.google.android.datatransport.runtime.TransportContext;

public interface Uploader {
    void upload(TransportContext context, int attempt, boolean force);
}
