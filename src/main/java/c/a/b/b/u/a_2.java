package c.a.b.b.u;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.R;

public class a_2 {
    private final boolean a;

    private final int b_4;
    private final int c_4;
    private final float d;

    public a_2(Context context) {
        this.a = com.google.android.material.resources.MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.b_4 = c.a.b.b.s.a_2.a(context, R.attr.elevationOverlayColor, 0);
        this.c_4 = c.a.b.b.s.a_2.a(context, R.attr.colorSurface, 0);
        this.d = context.getResources().getDisplayMetrics().density;
    }

    private boolean a(int color) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, 255) == this.c_4;
    }

    /**
     * Zero or negative density or elevation gives 0. For example, elevation 8 at density 2 gives
     * log1p(4) ≈ 1.609, then ×4.5 + 2 ≈ 9.24, and /100 ≈ 0.092.
     */
    public float a(float elevation) {
        float density = this.d;
        // Alpha grows logarithmically with the elevation in density-independent units, capped at 1.
        return density <= 0.0F || elevation <= 0.0F ? 0.0F : Math.min(((float)Math.log1p((double)(elevation / density)) * 4.5F + 2.0F) / 100.0F, 1.0F);
    }

    public int a(int color, float elevation) {
        float overlayAlpha = this.a(elevation);
        // The input alpha is read before blending so it can be passed back in afterwards.
        int alpha = Color.alpha(color);

        return androidx.core.graphics.ColorUtils.setAlphaComponent(c.a.b.b.s.a_2.a(androidx.core.graphics.ColorUtils.setAlphaComponent(color, 255), this.b_4, overlayAlpha), alpha);
    }

    /**
     * Returns color unchanged unless the overlay is enabled and the color matches the colorSurface
     * value read at construction.
     */
    public int b(int color, float elevation) {
        return this.a && this.a(color) ? this.a(color, elevation) : color;
    }

    public boolean a() {
        return this.a;
    }
}
