package com.ixvarix.cutewallpapers.util;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static default typefaces with a font from the assets
 *
 */

public class FontOverrider {
    /**
     * fieldName must be a static Typeface field such as DEFAULT; an unknown name throws
     * IllegalStateException.
     */
    public static void overrideFont(Context context, String fieldName, String assetPath) {
        try {
            Field field = Typeface.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            // Static field, so no instance is passed.
            field.set(null, Typeface.createFromAsset(context.getAssets(), assetPath));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
