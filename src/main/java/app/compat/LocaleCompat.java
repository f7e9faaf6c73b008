/*
 * Converts locale lists between Configuration, the platform LocaleList and LocaleListCompat by
 * round-tripping through language-tag strings.
 */
package app.compat;

import android.content.res.Configuration;
import android.os.LocaleList;
import androidx.core.os.LocaleListCompat;
import androidx.core.os.LocaleListPlatformWrapper;

public abstract class LocaleCompat
{
	public static void copyLocales(Configuration source, Configuration dest, Configuration result)
	{
		LocaleList sourceLocales = source.getLocales();
		LocaleList destLocales = dest.getLocales();
		// result is touched only when the lists differ; it then takes dest's list and its primary
		// locale together.
		if (!sourceLocales.equals(destLocales))
		{
			result.setLocales(destLocales);
			result.locale = dest.locale;
		}
	}

	public static LocaleListCompat readLocales(Configuration configuration)
	{
		// The list is serialised to a tag string such as "en-US,fr" and parsed back into a compat
		// list.
		return LocaleListCompat.fromLanguageTags(configuration.getLocales().toLanguageTags());
	}

	public static void setDefaultLocales(LocaleListCompat locales)
	{
		// Assumes the holder is backed by LocaleListPlatformWrapper; any other type throws
		// ClassCastException.
		LocaleList.setDefault(LocaleList.forLanguageTags(((LocaleListPlatformWrapper) locales.mImpl).mLocaleList.toLanguageTags()));
	}

	public static void applyLocales(Configuration configuration, LocaleListCompat locales)
	{
		// Uses the same cast as setDefaultLocales, but applies the list to the configuration
		// instead of the process default.
		configuration.setLocales(LocaleList.forLanguageTags(((LocaleListPlatformWrapper) locales.mImpl).mLocaleList.toLanguageTags()));
	}
}
