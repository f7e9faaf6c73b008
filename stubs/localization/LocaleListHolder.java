// Stands in for core's LocaleListCompat (fromLanguageTags, and impl, its platform-backed list).
package localization;

import android.os.LocaleList;

public final class LocaleListHolder {
    public final Object impl;

    public LocaleListHolder(Object impl) {
        this.impl = impl;
    }

    public static LocaleListHolder fromLanguageTags(String tags) {
        return new LocaleListHolder(new PlatformLocaleList(LocaleList.forLanguageTags(tags)));
    }
}
