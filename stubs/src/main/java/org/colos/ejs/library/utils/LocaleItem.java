/*
 * Stand-in for the EJS library (org.colos.ejs.library.utils), written for this project: a locale
 * that a model may be translated to, or the default one.
 */
package org.colos.ejs.library.utils;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

public class LocaleItem {
  private static final LocaleItem defaultItem = new LocaleItem(null);
  final Locale locale;

  private LocaleItem(Locale locale) { this.locale = locale; }

  /**
   * The default item for "default", an item for a locale that Java knows, such as "es" or
   * "en_GB", and null for any other.
   */
  static public LocaleItem getLocaleItem(String name) {
    if ("default".equals(name)) return defaultItem;
    Locale locale = Locale.forLanguageTag(name.replace('_','-'));
    return Arrays.asList(Locale.getAvailableLocales()).contains(locale) ? new LocaleItem(locale) : null;
  }

  public boolean isDefaultItem() { return locale==null; }

  public boolean equals(Object other) {
    return other instanceof LocaleItem && Objects.equals(locale,((LocaleItem) other).locale);
  }

  public int hashCode() { return Objects.hashCode(locale); }
}
