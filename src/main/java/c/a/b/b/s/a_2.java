package c.a.b.b.s;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.resources.MaterialAttributes;

public class a_2 {
    public a_2() {
    }

    /**
     * The overlay color is passed first and the base color second.
     */
    public static int a(int color, int overlayColor) {
        return androidx.core.graphics.ColorUtils.compositeColors(overlayColor, color);
    }

    /**
     * The overlay's own alpha is scaled by overlayAlpha and rounded. For example, alpha 255 at 0.5
     * becomes 128.
     */
    public static int a(int color, int overlayColor, float overlayAlpha) {
        return a(color, androidx.core.graphics.ColorUtils.setAlphaComponent(overlayColor, Math.round((float) Color.alpha(overlayColor) * overlayAlpha)));
    }

    /**
     * Falls back to defaultValue only when the lookup yields null.
     */
    public static int a(Context context, int attribute, int defaultValue) {
        TypedValue value = MaterialAttributes.resolve(context, attribute);
        if (value != null) {
            return value.data;
        } else {
            return defaultValue;
        }
    }

    public static int a(Context context, int attribute, String message) {
        return MaterialAttributes.resolveOrThrow(context, attribute, message);
    }

    public static int a(View view, int attribute) {
        return MaterialAttributes.resolveOrThrow(view, attribute);
    }

    public static int a(View view, int attribute, int defaultValue) {
        Context context = view.getContext();
        return a(context, attribute, defaultValue);
    }
}
