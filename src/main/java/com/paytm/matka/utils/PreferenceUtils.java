/*
 * Persists the app's login session, server-supplied settings, location values and notification
 * toggles as string and boolean entries in one private SharedPreferences file named LoginValues.
 * Each setter stages its values on the single shared editor and calls commit, so they are on disk
 * before the method returns. Each getter reads straight from the preferences and returns a fixed
 * default when the key is absent. A getter only sees data after its matching setter has run: for
 * example, getAccessToken stays null until CreateSession. logoutUser wipes the whole file.
 */
package com.paytm.matka.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    /**
     * Key names for entries in LoginValues; changing one of these strings leaves data already
     * saved under the old name unreadable on installed devices.
     */
    private static String ACCESS_TOKEN = "Access_Token";
    private static String FIREBASE_TOKEN = "Firebase_Token";
    private static String HOW_TO_REFER = "How_To_Refer";
    public static String IS_USER_LOGIN = "Is_Login";
    public static String IsLocationNeed = "IsLocationNeed";
    public static String POP_UP_SHOWN = "Pop_Up_Shown";
    private static String POPUP_ON_HOME = "Popup_On_Home";
    private static String POPUP_ON_HOME_URL = "Popup_On_Home_Url";
    public static String REFERRER_ID = "Referrer_Id";
    private static String PUT_LIVE_STRING = "put_live_string";
    private static String SUPPORT_URL = "Support_Url";
    private static String TELEGRAM_LINK = "Telegram_Link";
    private static String USER_ID = "User_Id";
    private static String USER_NAME = "user_name";
    private static String USER_PHONE_NO = "user_phone_no";
    private static String ROLE = "role";
    private static String Location_Update = "Location_Update";
    public static String USER_STATE = "User_State";
    public static String USER_LOCATION_STATE = "User_Location_State";
    public static String USER_LOCATION_DATE = "User_Location_Date";
    private static String Latitude = "Latitude";
    private static String Longitude = "Longitude";
    private static String WHATSAPP_NUMBER = "whatsapp_number";
    private static String WHATSAPP_URL = "whatsapp_url";
    private static String PHONE_NUMBER = "phone_number";
    private static String LOREN_NOTICE = "loren_notice";
    private static String IsLocationCall = "Locavtion_Update";
    public static String POPUP_ONLY_ONCE = "Popup_Only_Once";
    private static String MPIN_ENABLED = "mpin_enabled";
    private static String MPIN = "m_pin";
    private static String MAIN_NOTIFICATION = "main_notification";
    private static String GAME_NOTIFICATION = "game_notification";
    private static String STARLINE_NOTIFICATION = "starline_notification";
    private static String JACKPOT_NOTIFICATION = "jackpot_notification";
    private static String IS_NOTIFICATION_ENABLED = "Is_Notification_Enabled";
    private static String SCREEN_REDIRECT = "screen_redirect";
    public static String STARLINE_CHART = "Starline_Chart";
    private static String ICON = "icon";
    public static String BASE_URL_1 = "base_url_1";
    public static String BASE_URL_2 = "base_url_2";
    public static String WHATSAPP_ON_LOGIN_PAGE = "Whatsapp_On_Login_Page";

    /**
     * One editor is created per instance and reused by every setter; because it is public,
     * anything a caller stages on it directly is written by the next setter's commit.
     */
    private SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;


    /**
     * Every instance opens the same LoginValues file, so values written through one instance are
     * visible to the others.
     */
    public PreferenceUtils(Context context){
        sharedPreferences = context.getSharedPreferences("LoginValues",Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // Nothing is staged yet, so this apply writes nothing; the editor stays usable for later
        // puts.
        editor.apply();
    }

    /**
     * Writes the identity fields, referrer id and access token together with the login flag in one
     * commit, so checklogin turns true only alongside them; all arguments are strings, so swapping
     * userPhoneNo and userName still compiles but stores them under each other's keys.
     */
    public void CreateSession(String userId,String userPhoneNo,String userName,String role,String referId,String accessToken){

        editor.putString(USER_ID, userId);
        editor.putBoolean(IS_USER_LOGIN, true);
        editor.putString(USER_NAME, userName);
        editor.putString(USER_PHONE_NO, userPhoneNo);
        editor.putString(ROLE, role);
        editor.putString(REFERRER_ID, referId);
        editor.putString(ACCESS_TOKEN, accessToken);

        editor.commit();
    }

    /**
     * getWhatsappOnLoginPage returns this string as given, or null if it was never saved.
     */
    public void showWhatsAppStatus(String whatsAppStatus){
        editor.putString(WHATSAPP_ON_LOGIN_PAGE, whatsAppStatus);

        editor.commit();
    }

    public String getWhatsappOnLoginPage(){return sharedPreferences.getString(WHATSAPP_ON_LOGIN_PAGE,null);}

    /**
     * State and date go in one commit; when read back, the date defaults to null while the state
     * defaults to the empty string.
     */
    public void putUserLocationDetails(String userState, String userLocationDate){
        editor.putString(USER_LOCATION_STATE, userState);
        editor.putString(USER_LOCATION_DATE, userLocationDate);

        editor.commit();
    }

    public String getUserLocationDate(){return sharedPreferences.getString(USER_LOCATION_DATE,null);}

    public String getUserLocationState(){return sharedPreferences.getString(USER_LOCATION_STATE,"");}

    public void putChatSupportUrl(String chatSupportUrl){
        editor.putString(SUPPORT_URL, chatSupportUrl);

        editor.commit();
    }

    public String getChatSupportUrl(){return sharedPreferences.getString(SUPPORT_URL,null);}

    public String getAccessToken(){return sharedPreferences.getString(ACCESS_TOKEN,null);}

    public String getReferrerId(){return sharedPreferences.getString(REFERRER_ID,null);}

    public void setFirebaseToken(String firebaseToken) {
        editor.putString(FIREBASE_TOKEN, firebaseToken);

        editor.commit();
    }

    public String getFirebaseToken() {
        return sharedPreferences.getString(FIREBASE_TOKEN, null);
    }

    /**
     * Stores six server values in one commit; all are strings, so the order popUpOnHome,
     * popUpOnlyOnce, onHomeUrl, telegramLink, howToRefer, starlineChart must match the caller's
     * arguments exactly.
     */
    public void putInitialDetails(String popUpOnHome,String popUpOnlyOnce,String onHomeUrl,String telegramLink, String howToRefer,String starlineChart){
        editor.putString(POPUP_ON_HOME, popUpOnHome);
        editor.putString(POPUP_ONLY_ONCE, popUpOnlyOnce);
        editor.putString(POPUP_ON_HOME_URL, onHomeUrl);
        editor.putString(TELEGRAM_LINK, telegramLink);
        editor.putString(HOW_TO_REFER, howToRefer);
        editor.putString(STARLINE_CHART, starlineChart);

        editor.commit();
    }

    /**
     * The day goes under the literal key "d", which getDay reads back; it is committed together
     * with the pop-up flag so the two never disagree on disk.
     */
    public void setPopUpShownData(String day,String popUpShown) {
        editor.putString("d", day);
        editor.putString(POP_UP_SHOWN, popUpShown);

        editor.commit();
    }

    public String getDay() {
        return sharedPreferences.getString("d", null);
    }

    public String getStarlineChartUrl(){return sharedPreferences.getString(STARLINE_CHART,null);}

    public String getTelegramLink() {
        return sharedPreferences.getString(TELEGRAM_LINK, null);
    }

    public String getHowToReferText() {
        return sharedPreferences.getString(HOW_TO_REFER, null);
    }

    public void putLiveSupport(String liveSupportUrl) {
        editor.putString(PUT_LIVE_STRING, liveSupportUrl);

        editor.commit();
    }

    public String getLiveSupportUrl() {
        return sharedPreferences.getString(PUT_LIVE_STRING, null);
    }

    public String getPopOnHome() {
        return sharedPreferences.getString(POPUP_ON_HOME, null);
    }

    public String getPopupOnlyOnce() {
        return sharedPreferences.getString(POPUP_ONLY_ONCE, null);
    }

    /**
     * Returns "0" rather than null until setPopUpShownData has saved a value.
     */
    public String getPopUpShown() {
        return sharedPreferences.getString(POP_UP_SHOWN, "0");
    }

    public String getPopupOnHomeUrl() {
        return sharedPreferences.getString(POPUP_ON_HOME_URL, null);
    }

    /**
     * False until CreateSession commits, and false again after logoutUser clears the file.
     */
    public boolean checklogin(){
        return sharedPreferences.getBoolean(IS_USER_LOGIN,false);
    }

    public String getUserId() {
        return sharedPreferences.getString(USER_ID, null);
    }

    public String getUserPhoneNo() {
        return sharedPreferences.getString(USER_PHONE_NO, null);
    }

    public String getUserName() {
        return sharedPreferences.getString(USER_NAME, null);
    }

    public String getRole() {
        return sharedPreferences.getString(ROLE, null);
    }

    /**
     * The MPIN is kept as the string passed in; getMPin returns it, or null if none was set.
     */
    public void setMPin(String mpin){
        editor.putString(MPIN, mpin);
        editor.commit();
    }

    public void putMPinLoginEnabled(boolean mpinEnabled){
        editor.putBoolean(MPIN_ENABLED, mpinEnabled);
        editor.commit();
    }

    /**
     * Defaults to true, so MPIN login counts as enabled until putMPinLoginEnabled(false) is saved.
     */
    public boolean isMPinLoginEnabled(){
        return sharedPreferences.getBoolean(MPIN_ENABLED, true);
    }

    public void putMainNotificationEnabled(boolean isEnabled){
        editor.putBoolean(MAIN_NOTIFICATION, isEnabled);
        editor.commit();
    }

    /**
     * Like every notification toggle here, this defaults to true when unset, so it reads as
     * enabled on a fresh install or after logoutUser.
     */
    public boolean isMainNotificationEnabled(){
        return sharedPreferences.getBoolean(MAIN_NOTIFICATION, true);
    }

    public void putGameNotificationEnabled(boolean isEnabled){
        editor.putBoolean(GAME_NOTIFICATION, isEnabled);
        editor.commit();
    }

    public boolean isGameNotificationEnabled(){
        return sharedPreferences.getBoolean(GAME_NOTIFICATION, true);
    }

    public void putStarlineNotificationEnabled(boolean isEnabled){
        editor.putBoolean(STARLINE_NOTIFICATION, isEnabled);
        editor.commit();
    }

    public boolean isStarlineNotificationEnabled(){
        return sharedPreferences.getBoolean(STARLINE_NOTIFICATION, true);
    }

    public void putJackpotNotificationEnabled(boolean isEnabled){
        editor.putBoolean(JACKPOT_NOTIFICATION, isEnabled);
        editor.commit();
    }

    public boolean isJackpotNotificationEnabled(){
        return sharedPreferences.getBoolean(JACKPOT_NOTIFICATION, true);
    }

    public String getMPin(){
        return sharedPreferences.getString(MPIN, null);
    }

    /**
     * clear removes every key in LoginValues, not just the session: the Firebase token, base URLs,
     * MPIN, location values and notification toggles are reset too.
     */
    public void logoutUser(){
        editor.clear();
        editor.commit();
    }

    public void putIsNotificationEnabled(boolean isEnabled){
        editor.putBoolean(IS_NOTIFICATION_ENABLED, isEnabled);
        editor.commit();
    }

    public boolean getIsNotificationEnabled(){
        return sharedPreferences.getBoolean(IS_NOTIFICATION_ENABLED, true);
    }

    /**
     * This number is kept under its own key, separate from the user phone number that
     * CreateSession saves.
     */
    public void putCallNumber(String phoneNumber){
        editor.putString(PHONE_NUMBER, phoneNumber);
        editor.commit();
    }

    /**
     * getRedirectScreen returns this value until it is overwritten or the file is cleared.
     */
    public void redirectScreen(String screenType){
        editor.putString(SCREEN_REDIRECT, screenType);
        editor.commit();
    }

    public String getRedirectScreen(){
        return sharedPreferences.getString(SCREEN_REDIRECT, null);
    }

    public String getCallNumber(){
        return sharedPreferences.getString(PHONE_NUMBER, null);
    }

    public void putWhatsAppNumber(String whatsAppNumber){
        editor.putString(WHATSAPP_NUMBER, whatsAppNumber);
        editor.commit();
    }

    /**
     * Pairs with getUpdateLocation; putlocationAPI uses a different key and pairs with
     * getLocationApiCall, so the two must not be mixed up.
     */
    public void putlocationUpdate(String locationUpdate){
        editor.putString(Location_Update, locationUpdate);
        editor.commit();
    }

    public void putlocationAPI(String locationAPI){
        editor.putString(IsLocationCall,locationAPI);
        editor.commit();
    }

    public String getLocationApiCall(){
        return sharedPreferences.getString(IsLocationCall,null);
    }

    /**
     * Latitude and longitude are committed in separate calls, so a read between updateLatitude and
     * updateLongitude can pair a new latitude with an old longitude.
     */
    public void updateLatitude(String latitude){
        editor.putString(Latitude,latitude);
        editor.commit();
    }

    public String getLatitude(){
        return sharedPreferences.getString(Latitude,null);
    }

    public void updateLongitude(String longitude){
        editor.putString(Longitude,longitude);
        editor.commit();
    }

    public String getLongitude(){
        return sharedPreferences.getString(Longitude,null);
    }

    public String getUpdateLocation(){
        return sharedPreferences.getString(Location_Update,null);
    }

    public void putWhatsAppLink(String whatsAppLink){
        editor.putString(WHATSAPP_URL, whatsAppLink);
        editor.commit();
    }

    public void putLorenNotice(String lorenNotice){
        editor.putString(LOREN_NOTICE, lorenNotice);
        editor.commit();
    }

    public void putIcon(String icon){
        editor.putString(ICON, icon);
        editor.commit();
    }

    /**
     * The location-need flag is committed together with both base URLs, so all three change at
     * once.
     */
    public void putBaseUrl(String baseUrl1, String baseUrl2, String isLocationNeed){
        editor.putString(BASE_URL_1, baseUrl1);
        editor.putString(BASE_URL_2, baseUrl2);
        editor.putString(IsLocationNeed, isLocationNeed);
        editor.commit();
    }

    /**
     * Both base URLs stay null until putBaseUrl has run.
     */
    public String getBaseUrl1(){
        return sharedPreferences.getString(BASE_URL_1, null);
    }

    public String getBaseUrl2(){
        return sharedPreferences.getString(BASE_URL_2, null);
    }

    public String getIsLocationNeed(){
        return sharedPreferences.getString(IsLocationNeed, null);
    }

    public String getIcon(){
        return sharedPreferences.getString(ICON, null);
    }

    public String getWhatsAppUrl(){
        return sharedPreferences.getString(WHATSAPP_URL, null);
    }

    public String getWhatsAppNumber(){
        return sharedPreferences.getString(WHATSAPP_NUMBER, null);
    }

    public String getLorenNotice(){
        return sharedPreferences.getString(LOREN_NOTICE, null);
    }

}
