/*
 * Stand-in for the EJS library (org.colos.ejs.library.utils), written for this project: the texts
 * of a model in a resource bundle, one for each locale.
 */
package org.colos.ejs.library.utils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class TranslatorResourceUtil {
  private final String bundleName;

  public TranslatorResourceUtil(String bundleName) { this.bundleName = bundleName; }

  /**
   * The text of the key in the locale, or null when the bundle or the key is missing.
   */
  public String getString(String key, LocaleItem item) {
    try { return ResourceBundle.getBundle(bundleName,item.isDefaultItem() ? Locale.ROOT : item.locale).getString(key); }
    catch (MissingResourceException exc) { return null; }
  }
}
