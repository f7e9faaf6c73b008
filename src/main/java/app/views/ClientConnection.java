package app.views;

import android.view.View;

/**
 * View binding of fragment_wifi_receiver_prepare: a root, b become transmitter, c invite, d and e
 * guidelines, f close, g list layout, h empty layout, i the transmitters' list (also list), j
 * toolbar, k empty text, l network name.
 */
public final class ClientConnection {
    public final View a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;
    public final View i;
    public final View j;
    public final View k;
    public final View l;
    public final View list;

    public ClientConnection(View a, View b, View c, View d, View e, View f, View g, View h, View i, View j, View k, View l, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.list = i;
    }
}
