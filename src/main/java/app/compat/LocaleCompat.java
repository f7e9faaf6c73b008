package app.compat;

import android.content.res.Configuration;
import android.os.LocaleList;
import localization.LocaleListHolder;
import localization.PlatformLocaleList;

public abstract class LocaleCompat
{
	/**
	 * Copies dest's locales into result only when they differ from source's.
	 */
	public static void copyLocales(Configuration source, Configuration dest, Configuration result)
	{
		LocaleList sourceLocales = source.getLocales();
		LocaleList destLocales = dest.getLocales();
		if (!sourceLocales.equals(destLocales))
		{
			result.setLocales(destLocales);
			result.locale = dest.locale;
		}
	}

	public static LocaleListHolder readLocales(Configuration configuration)
	{
		// The locales are carried over as language tags, keeping their order.
		return LocaleListHolder.fromLanguageTags(configuration.getLocales().toLanguageTags());
	}

	public static void setDefaultLocales(LocaleListHolder locales)
	{
		// Assumes the holder is backed by PlatformLocaleList; any other type throws
		// ClassCastException.
		LocaleList.setDefault(LocaleList.forLanguageTags(((PlatformLocaleList) locales.impl).localeList.toLanguageTags()));
	}

	public static void applyLocales(Configuration configuration, LocaleListHolder locales)
	{
		configuration.setLocales(LocaleList.forLanguageTags(((PlatformLocaleList) locales.impl).localeList.toLanguageTags()));
	}
}
