// Stand-in for the native Petralex library's constants: the hearing-test frequencies in Hz.
package com.evnovio.petralex;

public final class C {
    public static final double[] FREQUENCIES = {125, 250, 500, 1000, 2000, 3000, 4000, 8000};

    private C() {
    }
}
