/*
 * Loads an app drawable by its resource name, turning the name into an id through
 * ResourceUtil.getDrawableId.
 */
package com.veldevia.floatutil.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.veldevia.floatutil.ResourceUtil;

public class BackGroudSeletor {
    /**
     * The app's drawable of that name.
     */
    public static Drawable getdrawble(String name, Context context) {
        // This getDrawable overload takes the theme and needs API 21.
        return context.getResources().getDrawable(ResourceUtil.getDrawableId(context, name), context.getTheme());
    }
}
