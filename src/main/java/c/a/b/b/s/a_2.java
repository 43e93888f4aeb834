package c.a.b.b.s;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import c.a.b.b.y.b_2;

public class a_2 {
    public a_2() {
    }

    /**
     * The overlay color is passed first and the base color second.
     */
    public static int a(int color, int overlayColor) {
        return b.g.d.a_2.c(overlayColor, color);
    }

    /**
     * The overlay's own alpha is scaled by overlayAlpha and rounded. For example, alpha 255 at 0.5
     * becomes 128.
     */
    public static int a(int color, int overlayColor, float overlayAlpha) {
        return a(color, b.g.d.a_2.d(overlayColor, Math.round((float) Color.alpha(overlayColor) * overlayAlpha)));
    }

    /**
     * Falls back to defaultValue only when the lookup yields null.
     */
    public static int a(Context context, int attribute, int defaultValue) {
        TypedValue value = b_2.a(context, attribute);
        if (value != null) {
            return value.data;
        } else {
            return defaultValue;
        }
    }

    public static int a(Context context, int attribute, String message) {
        return b_2.a(context, attribute, message);
    }

    public static int a(View view, int attribute) {
        return b_2.a(view, attribute);
    }

    public static int a(View view, int attribute, int defaultValue) {
        Context context = view.getContext();
        return a(context, attribute, defaultValue);
    }
}
