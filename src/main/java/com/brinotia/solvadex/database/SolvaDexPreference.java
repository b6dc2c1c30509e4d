package com.brinotia.solvadex.database;

import android.content.Context;
import android.content.SharedPreferences;

import solvadex.editor.EditorStrings;

public class SolvaDexPreference {

    public static final String KEY_PROJECT_SEQ = EditorStrings.resolveText("");
    public static final String KEY_DRAFT_SEQ = EditorStrings.resolveText("");
    public static final String KEY_EXTRACT_SEQ =  EditorStrings.resolveText("");

    public static SharedPreferences sharedPreferences = null;

    public static void init(Context context){
        if(sharedPreferences == null){
            sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
    }

    public static boolean getPreferences(String key, boolean defaultValue){
        try {
            return sharedPreferences.getBoolean(key, defaultValue);
        }catch (Exception e){
            return defaultValue;
        }
    }

    public static void putPreferences(String name, boolean value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(name, value);
        editor.commit();
    }

    public static void removePreferences(String name){
        if(name != null){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove(name);
            editor.commit();
        }

    }

    public static int getPreferences(String key, int defaultValue){
        try {
            return sharedPreferences.getInt(key, defaultValue);
        }catch (Exception e){
            return defaultValue;
        }
    }

    public static String getPreferences(String key, String defaultValue){
        try {
            return sharedPreferences.getString(key, defaultValue);
        }catch (Exception e){
            return defaultValue;
        }
    }

    public static void putPreferences(String name, int value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(name, value);
        editor.commit();
    }

    public static long getPreferences(String key, long defaultValue){
        try {
            return sharedPreferences.getLong(key, defaultValue);
        }catch (Exception e){
            return defaultValue;
        }
    }

    public static void putPreferences(String name, long value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(name, value);
        editor.commit();
    }

    public static void putPreferences(String name, float value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(name, value);
        editor.commit();
    }

}
