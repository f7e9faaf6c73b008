// Stands in for core's LocaleListPlatformWrapper: a LocaleListCompat backed by the platform LocaleList.
package localization;

import android.os.LocaleList;

public final class PlatformLocaleList {
    public final LocaleList localeList;

    public PlatformLocaleList(LocaleList localeList) {
        this.localeList = localeList;
    }
}
