package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The app's settings and session values, each kept in prefs under its own key. Getters and setters
 * come in pairs, so Kotlin callers may use them as properties (store.token = null) or as calls
 * (store.setToken(null)). Every write is applied at once in memory and saved in the background.
 */
public class SystemSettingsStore {
    private final SharedPreferences prefs;

    public SystemSettingsStore(@NonNull SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** The store over the app's encrypted prefs (plain ones where encryption is unavailable). */
    public SystemSettingsStore(@NonNull Context context) {
        this(new EncryptedPrefsProvider(context).getPreferences());
    }

    /** The backing prefs, for callers that read or write keys of their own. */
    @NonNull
    public SharedPreferences getPrefs() {
        return prefs;
    }

    @NonNull
    public SharedPreferences getSharedPreferences() {
        return prefs;
    }

    /** The value stored under key as it was written (String, Boolean, Integer ...), or null. */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T get(@NonNull String key) {
        return (T) prefs.getAll().get(key);
    }

    // Session token, given by the server with the anonymous user and replaced at sign-in.

    @Nullable
    public String getToken() {
        return prefs.getString("token", null);
    }

    /** null removes the token, which signs the user out. */
    public void setToken(@Nullable String token) {
        prefs.edit().putString("token", token).apply();
    }

    /** The session token; no token means the app has not been set up yet (onboarding). */
    @Nullable
    public String sessionKey() {
        return getToken();
    }

    @Nullable
    public String userToken() {
        return getToken();
    }

    @Nullable
    public String getAccessToken() {
        return getToken();
    }

    @Nullable
    public String getUserToken() {
        return getToken();
    }

    /** The server gives no refresh token; the web pages get the session token in its place. */
    @Nullable
    public String getRefreshToken() {
        return getToken();
    }

    @Nullable
    public String getAuthToken() {
        return getToken();
    }

    @Nullable
    public String authToken() {
        return getToken();
    }

    /**
     * The first value of the web pages opened under the API base, before the token: the locale
     * segment, as every API path (and SignInManager.buildConnectUrl) begins.
     */
    @NonNull
    public String getSessionId() {
        return getLocale();
    }

    @NonNull
    public String getUserId() {
        return prefs.getString("user_id", "");
    }

    public void setUserId(@NonNull String userId) {
        prefs.edit().putString("user_id", userId).apply();
    }

    /** The user's row id on the server, the same id as getUserId. */
    @NonNull
    public String getUserRowId() {
        return getUserId();
    }

    /** True once the user signed in (not only holds an anonymous session). */
    public boolean getAuthState() {
        return prefs.getBoolean("auth_state", false);
    }

    public void setAuthState(boolean authorized) {
        prefs.edit().putBoolean("auth_state", authorized).apply();
    }

    public boolean isAuthorized() {
        return getAuthState();
    }

    public boolean isLoggedIn() {
        return getAuthState();
    }

    /** The gender chosen in onboarding or given by the profile; it picks the catalog's section. */
    @NonNull
    public String getGender() {
        return prefs.getString("gender", "");
    }

    /** When set, the next start wipes the stored personal data (SystemViewModel.resetIfRequested). */
    public boolean getClearPersonalData() {
        return prefs.getBoolean("clear_all_data", false);
    }

    public void setClearPersonalData(boolean clear) {
        prefs.edit().putBoolean("clear_all_data", clear).apply();
    }

    public void setClearAllData(boolean clear) {
        setClearPersonalData(clear);
    }

    public void setBonusCardNumber(@NonNull String number) {
        prefs.edit().putString("bonus_card_number", number).apply();
    }

    @NonNull
    public String getBonusCard() {
        return prefs.getString("bonus_card_number", "");
    }

    public void setCardNumber(@NonNull String number) {
        setBonusCardNumber(number);
    }

    /** A pending subscription position, opened by NavigationActivity.openPendingTopIntertop. */
    public void setTopIntertopPositionId(@NonNull String positionId) {
        prefs.edit().putString("top_intertop_position_id", positionId).apply();
    }

    public void setTopIntertopSubscriptionProcess(boolean inProcess) {
        prefs.edit().putBoolean("top_intertop_subscription_process", inProcess).apply();
    }

    /** The id of a subscription or certificate link opened before sign-in, the same pending position. */
    public void setPendingId(@NonNull String id) {
        setTopIntertopPositionId(id);
    }

    /** A subscription in process that waits for sign-in: once signed in, the app waits for the card. */
    public boolean isFinanceAuthPending() {
        return prefs.getBoolean("top_intertop_subscription_process", false);
    }

    public void setFinanceAuthPending(boolean pending) {
        setTopIntertopSubscriptionProcess(pending);
    }

    /** The city chosen for store lists and availability, or null if none was chosen. */
    @Nullable
    public String getStoresCity() {
        return prefs.getString("stores_city", null);
    }

    public void setStoresCity(@NonNull String cityId) {
        prefs.edit().putString("stores_city", cityId).apply();
    }

    public void setStoresCityName(@NonNull String cityName) {
        prefs.edit().putString("stores_city_name", cityName).apply();
    }

    /** The country the server asked the app to switch to; sent with the next system request. */
    @Nullable
    public String getPreferredCountryCode() {
        return prefs.getString("preferred_country_code", null);
    }

    public void setPreferredCountryCode(@Nullable String countryCode) {
        prefs.edit().putString("preferred_country_code", countryCode).apply();
    }

    @NonNull
    public String getCountryCode() {
        return prefs.getString("country_code", "");
    }

    // Values of the chosen region, written by SettingsLoader. Its defaults (region 1, uk_UA) stand
    // until the first system answer is saved.

    public int getSiteCode() {
        return prefs.getInt("site_code", 1);
    }

    /** The region's locale as "language_COUNTRY", e.g. "uk_UA"; the API paths carry it. */
    @NonNull
    public String getLocale() {
        return prefs.getString("locale", "uk_UA");
    }

    @NonNull
    public String regionId() {
        return getLocale();
    }

    /** The language of the web pages: the locale, their first path segment. */
    @NonNull
    public String getLanguage() {
        return getLocale();
    }

    /** The locale again: the first segment of every API path. */
    @NonNull
    public String getApiHeader() {
        return getLocale();
    }

    @NonNull
    public String getPhoneCode() {
        return prefs.getString("phone_code", "");
    }

    /** The phone input mask of the region. */
    @NonNull
    public String getPhoneMask() {
        return prefs.getString("phone_formatted", "");
    }

    @NonNull
    public String getPhoneFormatted() {
        return getPhoneMask();
    }

    /** The login of the last sign-in kept for biometric sign-in (BiometricAuthCallback writes it). */
    @NonNull
    public String getLoginCredentials() {
        return prefs.getString("login_credentials", "");
    }

    /** The phone of the last phone sign-in, as the phone field takes it (SignInManager writes it). */
    @NonNull
    public String getLoginPhoneCredentials() {
        return prefs.getString("login_phone_credentials", "");
    }

    @Nullable
    public String getHotlineTelegram() {
        return prefs.getString("hotline_telegram", null);
    }

    @Nullable
    public String getFirebaseToken() {
        return prefs.getString("firebase_token", null);
    }

    @Nullable
    public String getSolidId() {
        return prefs.getString("solid_id", null);
    }

    /** The id the analytics services know the customer by: the solid id, or "" before the profile loaded. */
    @NonNull
    public String getCustomerId() {
        return prefs.getString("solid_id", "");
    }

    // Biometric sign-in: the password encrypted with the AndroidKeyStore key and the cipher's IV,
    // kept as Base64 text. An empty array turns biometric sign-in off.

    @NonNull
    public byte[] getBiometricCredentials() {
        return Base64.decode(prefs.getString("biometric_credentials", ""), Base64.NO_WRAP);
    }

    public void setBiometricCredentials(@NonNull byte[] credentials) {
        prefs.edit().putString("biometric_credentials", Base64.encodeToString(credentials, Base64.NO_WRAP)).apply();
    }

    @NonNull
    public byte[] getBiometricVector() {
        return Base64.decode(prefs.getString("biometric_vector", ""), Base64.NO_WRAP);
    }

    public void setBiometricVector(@NonNull byte[] vector) {
        prefs.edit().putString("biometric_vector", Base64.encodeToString(vector, Base64.NO_WRAP)).apply();
    }
}
