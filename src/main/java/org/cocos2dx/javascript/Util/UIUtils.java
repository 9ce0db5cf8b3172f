/*
 * Both methods turn the display's pixel size into dp by dividing it by the density; for example,
 * 1080 px wide at density 3.0 gives 360 dp.
 */
package org.cocos2dx.javascript.Util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes in dp, as ad slots take them.
 */
public class UIUtils {
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }

    public static float getHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels / metrics.density;
    }
}
