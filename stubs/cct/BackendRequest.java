// Stands in for datatransport's CCT backend request: where to send, the API key and the body to encode.
package cct;

import java.net.URL;

public final class BackendRequest {
    public final URL url;
    public final Object body;
    public final String apiKey;

    public BackendRequest(URL url, Object body, String apiKey) {
        this.url = url;
        this.body = body;
        this.apiKey = apiKey;
    }
}
