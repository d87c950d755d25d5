/*
 * Wraps the private "app_preferences" store: the consent flag is false until setGdprAccepted is
 * called, and the wallpaper count is 0 until first saved. Writes use apply(), so they reach disk
 * later but are read back at once in the same process.
 */
package com.ixvarix.cutewallpapers.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persisted app settings: the ads consent answer and the wallpaper count last seen on the server
 *
 */

public class AppPreferences {
    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public boolean isGdprAccepted() {
        return preferences.getBoolean("gdpr_accepted", false);
    }

    public void setGdprAccepted() {
        preferences.edit().putBoolean("gdpr_accepted", true).apply();
    }

    public int getWallpaperCount() {
        return preferences.getInt("wallpaper_count", 0);
    }

    public void setWallpaperCount(int count) {
        preferences.edit().putInt("wallpaper_count", count).apply();
    }
}
