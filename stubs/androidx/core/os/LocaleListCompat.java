// Stands in for core's LocaleListCompat (fromLanguageTags, and mImpl, its platform-backed list).
package androidx.core.os;

import android.os.LocaleList;

public final class LocaleListCompat {
    public final Object mImpl;

    public LocaleListCompat(Object impl) {
        this.mImpl = impl;
    }

    public static LocaleListCompat fromLanguageTags(String tags) {
        return new LocaleListCompat(new LocaleListPlatformWrapper(LocaleList.forLanguageTags(tags)));
    }
}
