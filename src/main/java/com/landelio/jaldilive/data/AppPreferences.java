/*
 * Keeps small pieces of app state in one private SharedPreferences file, named by PREF_DEFAULT.
 * Every read and write reopens that file by name. Most methods reach it through the application
 * context from JaldiLiveApplication, while clear and remove use the Context the caller passes, so
 * both routes touch the same store. The Companion singleton holds the logic, and the static
 * methods on the outer class forward to it unchanged, so AppPreferences.put and
 * AppPreferences.Companion.put behave the same. Writes use apply, and string lists are stored as
 * JSON text through Gson.
 */
package com.landelio.jaldilive.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landelio.jaldilive.common.JaldiLiveApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Set;

public final class AppPreferences {
    /**
     * The one shared instance; the private constructor below stops any other from being made.
     */
    public static final Companion Companion = new Companion();
    /**
     * Not final: assigning a new name here makes every later call read and write a different file,
     * and values saved under the old name stay where they were.
     */
    public static String PREF_DEFAULT = "jaldilive";

    public static final class Companion {
        private Companion() {
        }

        //put boolean
        public void put(String key, boolean value) {
            SharedPreferences.Editor editor = JaldiLiveApplication.getAppContext().getSharedPreferences(PREF_DEFAULT, Context.MODE_PRIVATE).edit();
            editor.putBoolean(key, value);
            // apply updates the in-memory values at once and saves to disk in the background, so a
            // read of this key right after sees the new value before the write finishes.
            editor.apply();
        }

        //put string set
        public void put(String key, Set<String> value) {
            SharedPreferences.Editor editor = JaldiLiveApplication.getAppContext().getSharedPreferences(PREF_DEFAULT, Context.MODE_PRIVATE).edit();
            editor.putStringSet(key, value);
            editor.apply();
        }

        //put int
        public void put(String key, int value) {
            SharedPreferences.Editor editor = JaldiLiveApplication.getAppContext().getSharedPreferences(PREF_DEFAULT, Context.MODE_PRIVATE).edit();
            editor.putInt(key, value);
            editor.apply();
        }

        //put string
        public void put(String key, String value) {
            SharedPreferences.Editor editor = JaldiLiveApplication.getAppContext().getSharedPreferences(PREF_DEFAULT, Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            editor.apply();
        }

        //get string set
        public Set<String> getStringSet(String key) {
            SharedPreferences settings = JaldiLiveApplication.getAppContext().getSharedPreferences(PREF_DEFAULT, Context.MODE_PRIVATE);
            // Returns null when the key was never stored, not an empty set.
            return settings.getStringSet(key, null);
        }

        //get boolean
        public boolean getBoolean(String key) {
            SharedPreferences settings = JaldiLiveApplication.getAppContext().getSharedPreferences(PREF_DEFAULT, Context.MODE_PRIVATE);
            // A missing key reads as false, so a stored false and an absent key look the same; a
            // key stored with another type throws ClassCastException here.
            return settings.getBoolean(key, false);
        }

        //get int
        public int getInt(String key) {
            SharedPreferences settings = JaldiLiveApplication.getAppContext().getSharedPreferences(PREF_DEFAULT, Context.MODE_PRIVATE);
            // A missing key reads as 0, the same as a stored 0.
            return settings.getInt(key, 0);
        }

        //get string
        public String getString(String key) {
            SharedPreferences settings = JaldiLiveApplication.getAppContext().getSharedPreferences(PREF_DEFAULT, Context.MODE_PRIVATE);
            // A missing key reads as an empty string, never null.
            return settings.getString(key, "");
        }

        //clear
        public void clear(Context context) {
            // Removes every key in the file, including those written through the application
            // context, because both open the same file name.
            SharedPreferences.Editor clear = context.getSharedPreferences(PREF_DEFAULT, Context.MODE_PRIVATE).edit();
            clear.clear();
            clear.apply();
        }

        //remove
        public void remove(Context context, String key) {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREF_DEFAULT, Context.MODE_PRIVATE).edit();
            editor.remove(key);
            editor.apply();
        }

        //saveArrayList
        public void saveArrayList(String key, ArrayList<String> list) {
            SharedPreferences.Editor editor = JaldiLiveApplication.getAppContext().getSharedPreferences(PREF_DEFAULT, Context.MODE_PRIVATE).edit();
            Gson gson = new Gson();
            // For example, a list of "a" and "b" is stored as the text ["a","b"], so getString on
            // this key returns that raw JSON.
            String json = gson.toJson(list);
            editor.putString(key, json);
            editor.apply();
        }

        public ArrayList<String> getArrayList(String key) {
            SharedPreferences settings = JaldiLiveApplication.getAppContext().getSharedPreferences(PREF_DEFAULT, Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String map = settings.getString(key, null);
            // The anonymous TypeToken subclass keeps the element type String at runtime, which
            // ArrayList.class alone would lose to erasure.
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            // If the key is missing, map is null and Gson returns null rather than an empty list,
            // so callers must check for null.
            return gson.fromJson(map, type);

        }

    }

    /**
     * The static forwarders below let callers skip the Companion field, and each passes its
     * arguments straight through.
     */
    public static void saveArrayList(String key, ArrayList<String> list) {
        Companion.saveArrayList(key, list);
    }

    public static ArrayList<String> getArrayList(String key) {
        return Companion.getArrayList(key);
    }

    public static void clear(Context context) {
        Companion.clear(context);
    }

    public static void remove(Context context, String key) {
        Companion.remove(context, key);
    }

    //put boolean
    public static void put(String key, boolean value) {
        Companion.put(key, value);
    }

    //put int
    public static void put(String key, int value) {
        Companion.put(key, value);
    }

    //put string
    public static void put(String key, String value) {
        Companion.put(key, value);
    }

    //put string set
    public static void put(String key, Set<String> value) {
        Companion.put(key, value);
    }

    //get string set
    public static Set<String> getStringSet(String key) {
        return Companion.getStringSet(key);
    }

    //get boolean
    public static boolean getBoolean(String key) {
        return Companion.getBoolean(key);
    }

    //get int
    public static int getInt(String key) {
        return Companion.getInt(key);
    }

    //get string
    public static String getString(String key) {
        return Companion.getString(key);
    }
}
