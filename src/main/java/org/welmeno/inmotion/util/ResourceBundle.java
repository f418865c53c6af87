/*
 * Loads localized string tables by class name and looks keys up through a chain of fallbacks.
 * loadBundle creates the base bundle class, then bundleName_language, then
 * bundleName_language_country, linking each one to the previously found bundle as its parent. It
 * caches the most specific result in the static groups table. getResource searches a bundle's own
 * table and then climbs the parent chain.
 */
package org.welmeno.inmotion.util;

import java.util.Hashtable;

public class ResourceBundle {

	/**
	 * Cache shared by all callers, keyed by base bundle name and locked in getObject.
	 */
	private static Hashtable groups = new Hashtable();
	protected Hashtable resources = new Hashtable();
	private ResourceBundle parent;

	protected ResourceBundle() {
	}

	public static Object getObject(String bundleName, String key) {
		ResourceBundle bundle;
		// The lookup and the load happen under one lock, so two threads cannot both load and cache
		// the same name.
		synchronized (groups) {
			bundle = (ResourceBundle) groups.get(bundleName);
			if (bundle == null) {
				bundle = loadBundle(bundleName);
			}
		}
		// bundleName must resolve to at least one loadable bundle class, otherwise bundle is null
		// here and this call throws.
		return bundle.getResource(key);
	}

	public static String getString(String bundleName, String key) {
		// Throws ClassCastException if the stored resource is not a String.
		return (String) getObject(bundleName, key);
	}

	public static ResourceBundle loadBundle(String bundleName) {
		ResourceBundle bundle = null;

		// With the default en-US locale and base name "p.Game", the classes tried are "p.Game",
		// "p.Game_en" and "p.Game_en_US", in that order.
		Locale locale = Locale.getDefaultLocale();
		String language = locale.getLanguage();
		String country = locale.getCountry();
		try {
			bundle = (ResourceBundle) Class.forName(bundleName).newInstance();
		} catch (Exception ex) {
			// resource bundle not found
		}

		ResourceBundle rb = bundle;
		if (language != null) {
			try {
				// If the base class failed to load, rb is null here, so this bundle gets no
				// parent.
				bundle = (ResourceBundle) Class.forName(
						bundleName + '_' + language).newInstance();
				bundle.setParent(rb);
				rb = bundle;
			} catch (Exception ex2) {
				// resource bundle not found
			}

			if (country != null) {
				try {
					bundle = (ResourceBundle) Class.forName(
							bundleName + '_' + language + '_' + country)
							.newInstance();
					// If the language class was missing, rb is still the base bundle, so the
					// country bundle links directly to the base bundle.
					bundle.setParent(rb);
				} catch (Exception ex) {
					// resource bundle not found
				}
			}
		}

		// bundle is the country bundle if it was found, else the language bundle, else the base
		// bundle. When all three fail nothing is cached, so each later lookup retries the load.
		if (bundle != null)
			groups.put(bundleName, bundle);

		return bundle;
	}

	/**
	 * Sets the parent of the resource bundle.
	 */
	protected void setParent(ResourceBundle parent) {
		this.parent = parent;
	}

	/**
	 * Gets the resource for the given key from this resource bundle or one of its
	 * parents.
	 */
	public Object getResource(String key) {
		Object obj = null;

		if (resources != null)
			obj = resources.get(key);

		// A key missing from every bundle in the chain yields null.
		if (obj == null && parent != null)
			obj = parent.getResource(key);

		return obj;
	}

	/**
	 * Gets a String for the given key from this resource bundle or one of its
	 * parents.
	 */
	public String getResourceAsString(String key) {
		Object obj = null;

		if (resources != null)
			obj = resources.get(key);

		// The parent chain is searched through getResource, and the result is cast only at the
		// end.
		if (obj == null && parent != null)
			obj = parent.getResource(key);

		return (String) obj;
	}

	public static class Locale {
		private String language = "en";
		private String country = "US";

		/**
		 * Parsed by the one-argument constructor into language "en" and country "US".
		 */
		private static Locale defaultLocale = new Locale("en-US");

		public Locale(String language, String country) {
			this.language = language;
			this.country = country;
		}

		public Locale(String language) {
			if (language != null) {
				// Example: "de-AT-x" gives language "de", then the remainder "AT-x" gives country
				// "AT". A string without '-' leaves both fields at their defaults of en and US.
				int index = language.indexOf('-');
				if (index != -1) {
					this.language = language.substring(0, index);
					language = language.substring(index + 1);
					index = language.indexOf('-');
					if (index == -1)
						this.country = language;
					else
						this.country = language.substring(0, index);
				}

				System.out.println("language = " + this.language);
				System.out.println("country = " + this.country);
			}
		}

		public String getLanguage() {
			return language;
		}

		public String getCountry() {
			return country;
		}

		public static Locale getDefaultLocale() {
			return defaultLocale;
		}

		/**
		 * Affects only names loaded afterwards, because bundles already in groups keep the locale
		 * they were loaded with.
		 */
		public static void setDefaultLocale(Locale locale) {
			defaultLocale = locale;
		}
	}
}
