/*
 * Keeps every value as a string in one private preferences file, opened afresh on each call. A
 * read of a missing key gives "", and callers use this to tell that there is no session.
 * setDashboardList stores a list as one Gson JSON string under its key.
 */
package com.zenvetec.rani777.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;

/** The app's stored session and settings, in one SharedPreferences file. */
public class ShareprefManager {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rani777", Context.MODE_PRIVATE);
    }

    public static String getExamData(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static void setExamData(String key, String value, Context context) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after in the same process already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setDashboardList(String key, List<?> list, Context context) {
        setExamData(key, new Gson().toJson(list), context);
    }
}
