/*
 * Wraps one SharedPreferences file with typed getters and setters, string encryption, and derived
 * facts such as authentication and premium status. getAuthType, getBooleanOrInit, getIntOrInit,
 * isAuthenticated and getSelectedMetrics store a default when their key is missing, so the first
 * read persists it. Encrypted strings go through a CipherFactory cipher built from the constructor
 * key and are stored as Base64, while a null key stores and returns plain text. All setters but
 * setFloat use apply. getBirthdate and isMale are static and read through BaseApplication.prefs
 * rather than this instance.
 */
package velrato.android.common;

import android.content.SharedPreferences;

import com.facebook.login.LoginManager;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.cipher.Base64Codec;
import velrato.android.common.structure.domain.cipher.CipherFactory;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public final class UserPreferences {

  public final SharedPreferences preferences;
  private final String encryptionKey;
  /**
   * Set from outside; usesTestServer honors the dev.usetest flag only while this is true.
   */
  public static boolean devBuild;

  /**
   * All matching keys are removed in one editor and applied together.
   */
  public static void removeKeysWithPrefix(SharedPreferences preferences, String prefix) {
    Set<String> allKeys = preferences.getAll().keySet();
    SharedPreferences.Editor editor = preferences.edit();
    for(String key : allKeys) {
      if(key.startsWith(prefix)) {
        editor.remove(key);
      }
    }
    editor.apply();
  }

  public UserPreferences(SharedPreferences preferences, String encryptionKey) {
    this.preferences = preferences;
    this.encryptionKey = encryptionKey;
  }

  public final boolean isPremiumActive() {
    long now = System.currentTimeMillis();
    // Premium requires authentication, the stored pro flag and a profile.lastupdate less than
    // 2592000000 ms before now; a missing lastupdate reads as 0, which fails the age check.
    return isAuthenticated() && getBoolean("profile.prouser") && (now - getLong("profile.lastupdate") < 2592000000L);
  }

  /** Whether feedback goes out by email; when off, the support web page opens instead. On unless set off. */
  public final boolean isSupportEmailEnabled() {
    return getBooleanOrInit("support_email_enabled", true);
  }

  public static void logOutFacebook() {
    LoginManager.getInstance().logOut();
  }

  public final String getAuthType() {
    // A missing auth type is stored as authtype.none here, whereas isAuthenticated infers basic
    // auth from stored email and password. So whichever of the two runs first on a missing key
    // decides the stored value.
    if (preferences.contains("profile.authtype")) {
      return preferences.getString("profile.authtype", "authtype.none");
    } else {
      preferences.edit().putString("profile.authtype", "authtype.none").apply();
      return "authtype.none";
    }
  }

  public final boolean getBoolean(String key) {
    return preferences.getBoolean(key, false);
  }

  public final boolean getBooleanOrInit(String key, boolean defaultValue) {
    if (!preferences.contains(key)) {
      preferences.edit().putBoolean(key, defaultValue).apply();
      return defaultValue;
    } else {
      return preferences.getBoolean(key, false);
    }
  }

  public final String getEncryptedString(String key) {
    String encryptedString = preferences.getString(key, null);

    // A missing value returns null, and a null key returns the stored text as is.
    if (encryptedString != null && encryptionKey != null) {
      try {
        byte[] encrypted = Base64Codec.decode(encryptedString);
        Cipher cipher = CipherFactory.createCipher(encryptionKey, Cipher.DECRYPT_MODE);
        byte[] decrypted = cipher.doFinal(encrypted);

        return new String(decrypted);
      } catch (Exception e) {
        CrashReporter.logSanitized(encryptedString);
        CrashReporter.logException(e);

        try {
          // If the CipherFactory cipher fails, decryption is retried with AES keyed from a
          // SHA1PRNG seeded with the encryption key. On success the plain text is re-stored
          // through setEncryptedString, so later reads take the first path.
          byte[] encrypted = Base64Codec.decode(encryptedString);

          KeyGenerator keyGen = KeyGenerator.getInstance("AES");
          SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
          sr.setSeed(encryptionKey.getBytes());
          keyGen.init(128, sr);
          byte[] raw = keyGen.generateKey().getEncoded();
          SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");

          Cipher cipher = Cipher.getInstance("AES");
          cipher.init(Cipher.DECRYPT_MODE, skeySpec);
          byte[] decrypted = cipher.doFinal(encrypted);
          String fixedString = new String(decrypted);
          this.setEncryptedString(key, fixedString);

          return fixedString;
        } catch (Exception e2) {
          CrashReporter.logException(e);
          // If both attempts fail, the stored Base64 text itself is returned.
          return encryptedString;
        }
      }
    } else {
      return encryptedString;
    }
  }

  public final float getFloat(String key) {
    // A missing key reads as NaN; test with Float.isNaN, since NaN never equals itself.
    return preferences.getFloat(key, Float.NaN);
  }

  public final void setFloat(String key, float value) {
    preferences.edit().putFloat(key, value).commit();
  }

  /**
   * A missing key stores and returns defaultValue; a present key returns its stored value.
   */
  public final int getIntOrInit(String key, int defaultValue) {
    if (!preferences.contains(key)) {
      preferences.edit().putInt(key, defaultValue).apply();
      return defaultValue;
    } else {
      return preferences.getInt(key, 0);
    }
  }

  public final long getLong(String key) {
    return preferences.getLong(key, 0L);
  }

  public final long getPrimaryClubId() {
    return preferences.getLong("profile.primary_club", 0L);
  }

  public final String getString(String key, String defaultValue) {
    return preferences.getString(key, defaultValue);
  }
  public final String getStringOrNull(String key) { return getString(key, null); }

  public final int getUserId() {
    // Unlike BaseApplication.getCurrentUserId, a missing id reads as 0 here and nothing is stored.
    return preferences.getInt("profile.userid", 0);
  }

  public static Calendar getBirthdate() {
    // Expects day-month-year: 15-03-1990 gives 15 March 1990, with the month shifted to Calendar's
    // zero-based months, and an empty value gives 1 January 1980. Time-of-day fields keep the
    // current time, and a value of another shape throws from parseInt or the array access.
    String birthdate = BaseApplication.prefs.getString("profile.birthdate", "");
    String[] birthdateValues = birthdate.split("-");

    Calendar calendar = Calendar.getInstance();

    if (birthdate.equals("")) {
      calendar.set(Calendar.DAY_OF_MONTH, 1);
      calendar.set(Calendar.MONTH, Calendar.JANUARY);
      calendar.set(Calendar.YEAR, 1980);
    } else {

      calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(birthdateValues[0]));
      calendar.set(Calendar.MONTH, Integer.parseInt(birthdateValues[1]) - 1);
      calendar.set(Calendar.YEAR, Integer.parseInt(birthdateValues[2]));
    }
    return calendar;
  }

  public final boolean hasClassesLink() {
    return preferences.contains("primary_club.classes_link");
  }

  public final boolean hasPrimaryClub() {
    return preferences.contains("profile.primary_club");
  }

  public final boolean isAuthenticated() {
    // A missing auth type is first inferred and stored: basic auth when both email and password
    // keys exist, otherwise none. Any stored value other than authtype.none counts as
    // authenticated.
    if (!preferences.contains("profile.authtype")) {
      preferences.edit().putString(
          "profile.authtype",
          preferences.contains("profile.email") && preferences.contains("profile.password")
          ? "authtype.basicauth" : "authtype.none"
      ).apply();
    }

    return !"authtype.none".equals(preferences.getString("profile.authtype", "authtype.none"));
  }

  public static boolean isMale() {
    String gender = BaseApplication.prefs.getString("profile.gender", null);
    // Only f or F counts as female; a missing or other value gives true.
    return !("f".equals(gender) || "F".equals(gender));
  }

  public final boolean hasKey(String key) {
    return preferences.contains(key);
  }

  public final void removeKey(String key) {
    preferences.edit().remove(key).apply();
  }

  public final void removePrefixedKeys(String prefix) {
    removeKeysWithPrefix(preferences, prefix);
  }

  public final void setBoolean(String key, boolean value) {
    preferences.edit().putBoolean(key, value).apply();
  }

  /**
   * Convenience method saving the user's email address encrypted and recording the credentials timestamp.
   */
  public final void setEmail(String email) {
    this.setEncryptedString("profile.email", email);
    preferences.edit().putLong("credentials.timestamp", System.currentTimeMillis()).apply();
  }

  public final void setEncryptedString(String key, String string) {
    String value = string;
    try {
      // With a null key, or if encryption throws, the plain string is stored, since value is
      // replaced only after a successful encryption.
      if (encryptionKey != null) {
        Cipher encryptionCipher = CipherFactory.createCipher(encryptionKey, Cipher.ENCRYPT_MODE);
        byte[] encrypted = encryptionCipher.doFinal(string.getBytes());
        value = Base64Codec.encode(encrypted);
      }
    } catch (Exception e) {
      // Log the key only, never the plain value
      CrashReporter.logSanitized(key);
      CrashReporter.logException(e);
    }

    preferences.edit().putString(key, value).apply();
  }

  public final void setInt(String key, int value) {
    preferences.edit().putInt(key, value).apply();
  }

  public final void setLong(String key, long value) {
    preferences.edit().putLong(key, value).apply();
  }

  public final void setStringSet(String key, Set<String> value) {
    preferences.edit().putStringSet(key, value).apply();
  }

  public final Set<String> getStringSet(String key, Set<String> defaultVal) {
    return preferences.getStringSet(key, defaultVal);
  }

  public final void setString(String key, String value) {
    preferences.edit().putString(key, value).apply();
  }

  public final void setLengthUsesMetric(boolean metric) {
    long now = System.currentTimeMillis();
    // Writes the unit and a profile.lastmodified timestamp in one edit; setSelectedMetrics does
    // the same for its set.
    preferences.edit().putBoolean("profile.length_uses_metric", metric).putLong("profile.lastmodified", now).apply();
  }

  public final boolean usesTestServer() {
    return devBuild && preferences.getBoolean("dev.usetest", false);
  }

  public final boolean usesMetricLength() {
    return preferences.getBoolean("profile.length_uses_metric", true);
  }

  public final boolean usesMetricWeight() {
    return preferences.getBoolean("profile.weight_uses_metric", true);
  }

  public final Set<String> getSelectedMetrics() {
    // An empty or missing set is replaced by weight, waist and fat, stored through
    // BaseApplication.prefs and returned as a sorted TreeSet.
    Set<String> metrics = preferences.getStringSet("profile.selected_metrics", new HashSet<String>());
    if(metrics.size() == 0) {
      metrics = new TreeSet<String>();
      metrics.add("weight");
      metrics.add("waist");
      metrics.add("fat");
      BaseApplication.prefs.setSelectedMetrics(metrics);
    }

    return metrics;
  }

  public final void setSelectedMetrics(Set<String> metrics) {
    long now = System.currentTimeMillis();
    preferences.edit().putStringSet("profile.selected_metrics", metrics).putLong("profile.lastmodified", now).apply();
  }

  public final Set<String> getDisabledEquipment() {
    return preferences.getStringSet("usersettings.workout_filter_disabled_equipment", new HashSet<String>());
  }

  public final void setDisabledEquipment(Set<String> equipment) {
    preferences.edit().putStringSet("usersettings.workout_filter_disabled_equipment", equipment).apply();
  }
}
