// Stand-in written for this project: the listener of the small pattern-lock replacement in
// stubs/ (the pattern-lock library is served by no registry here). Only what the app uses.
package com.andrognito.patternlockview.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public interface PatternLockViewListener {
    /** The finger went down on the view: a new pattern begins. */
    void onStarted();

    /** A dot was added; the dots so far, in the order drawn. */
    void onProgress(List<PatternLockView.Dot> progressPattern);

    /** The finger was lifted; the dots drawn, in order. */
    void onComplete(List<PatternLockView.Dot> pattern);

    /** The pattern was cleared. */
    void onCleared();
}
