// Stands in for FirebaseRemoteConfigSettings(.Builder): b is the minimum fetch interval in
// seconds; the copy constructor builds the settings from a builder.
package androidx.emoji2.text;

public final class b0_2 {
    public long b = 43200L;

    public b0_2() {
    }

    public b0_2(b0_2 builder) {
        b = builder.b;
    }
}
