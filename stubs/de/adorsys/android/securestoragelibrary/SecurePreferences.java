/*
 * Stand-in for de.adorsys.android.securestoragelibrary.SecurePreferences (the secure storage
 * library is not served by any registry this build can reach, and the device keystore it encrypts
 * with does not exist under Robolectric). Only the members the app calls are here:
 * getStringValue, getIntValue, getBooleanValue and setValue for String, int and boolean values,
 * each taking the context first, then the key, then the default (for the getters).
 *
 * Values live unencrypted in one private SharedPreferences file ("secure_preferences"), every
 * value stored as a string. getIntValue parses the stored string, so a stored value that is not
 * an integer throws NumberFormatException, which LicenseManager and Utils catch. A key never
 * stored reads as the default given by the caller.
 */
package de.adorsys.android.securestoragelibrary;

import android.content.Context;
import android.content.SharedPreferences;

public final class SecurePreferences {

    /** The one private preferences file that holds every value. */
    public static final String FILE_NAME = "secure_preferences";

    private SecurePreferences() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                : context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static void setValue(Context context, String key, String value) {
        put(context, key, value);
    }

    public static void setValue(Context context, String key, int value) {
        put(context, key, Integer.toString(value));
    }

    public static void setValue(Context context, String key, boolean value) {
        put(context, key, Boolean.toString(value));
    }

    /** The stored string, or defValue (which may be null) when the key was never stored. */
    public static String getStringValue(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /**
     * The stored value parsed as an int, or defValue when the key was never stored.
     *
     * @throws NumberFormatException when the stored string is not an integer
     */
    public static int getIntValue(Context context, String key, int defValue) {
        String stored = prefs(context).getString(key, null);
        if (stored == null) {
            return defValue;
        }
        return Integer.parseInt(stored.trim());
    }

    /** True when the stored string is "true" (any case), or defValue when never stored. */
    public static boolean getBooleanValue(Context context, String key, boolean defValue) {
        String stored = prefs(context).getString(key, null);
        if (stored == null) {
            return defValue;
        }
        return Boolean.parseBoolean(stored.trim());
    }
}
