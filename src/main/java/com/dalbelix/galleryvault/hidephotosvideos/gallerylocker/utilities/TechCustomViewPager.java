/*
 * A ViewPager whose swiping can be switched off. While swipeDisabled is true, it neither
 * intercepts nor handles touch events, so drags are not turned into page changes. Page changes
 * made in code are not affected.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class TechCustomViewPager extends ViewPager {

    private Boolean swipeDisabled=false;
    public TechCustomViewPager(Context context) {
        super(context);
    }

    public TechCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Takes a boxed Boolean, so passing null makes the next touch event throw when the value is
     * unboxed.
     */
    public void setSwipeDisabled(Boolean disabled)
    {
        swipeDisabled = disabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swiping is disabled, the short-circuit skips the pager's own interception entirely.
        return !swipeDisabled && super.onInterceptTouchEvent(ev);
    }



    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false while disabled tells the parent that this pager did not consume the
        // event.
        return !swipeDisabled && super.onTouchEvent(ev);
    }
}
