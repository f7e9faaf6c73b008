// Stands in for datatransport's CCT transport backend: its read timeout and its body encoder.
package cct;

public final class HttpBackend {
    public final RequestEncoder encoder;
    public final int readTimeout;

    public HttpBackend(RequestEncoder encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }
}
