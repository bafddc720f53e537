/*
 * Keeps one boolean flag in the private preferences file "PermissionValues". isFirstTimeLogin
 * reads it, defaulting to true until putFirstTimeLogin stores a value with a synchronous commit.
 */
package com.paytm.matka.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PermissionPrefUtils {
    private SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    public static String IS_FIRST_TIME_USER = "is_first_time_permission";

    public PermissionPrefUtils(Context context) {
        sharedPreferences = context.getSharedPreferences("PermissionValues", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Applying the fresh editor writes nothing; putFirstTimeLogin later reuses this same
        // editor.
        editor.apply();
    }

    public boolean isFirstTimeLogin(){
     return   sharedPreferences.getBoolean(IS_FIRST_TIME_USER, true);
    }

    public  void putFirstTimeLogin(boolean isFirstTime){
        editor.putBoolean(IS_FIRST_TIME_USER, isFirstTime);
        editor.commit();
    }
}
