// Stand-in written for this project: the string form of a pattern for the small pattern-lock
// replacement in stubs/. Each dot becomes its id (row * 3 + column) as one digit, in the order
// drawn, so the same pattern always gives the same string and another pattern another string.
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public final class PatternLockUtils {
    private PatternLockUtils() {
    }

    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        StringBuilder text = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            text.append(dot.getId());
        }
        return text.toString();
    }
}
