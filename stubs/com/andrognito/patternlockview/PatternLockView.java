// Stand-in written for this project: a small replacement for the pattern-lock widget, which no
// registry here serves. A 3x3 grid of dots that the user draws on by touch: down starts a pattern,
// move adds the dot under the finger when it is not in the pattern yet, up completes it. The
// listeners hear onStarted, onProgress and onComplete with the dots in the order drawn, and
// onCleared. Plain colours; inflates from a layout and reads no XML attributes.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {

    /** The modes setViewMode takes. */
    public static final class PatternViewMode {
        public static final int CORRECT = 0;
        public static final int WRONG = 2;

        private PatternViewMode() {
        }
    }

    /** One dot of the grid. There is one instance per place, so dots compare by identity. */
    public static final class Dot {
        /**
         * The grid here is fixed at three by three. The library's view takes its dot count from a
         * layout attribute, with three as the default.
         */
        private static final Dot[] GRID = new Dot[9];

        static {
            for (int id = 0; id < 9; id++) {
                GRID[id] = new Dot(id / 3, id % 3);
            }
        }

        private final int row;
        private final int column;

        private Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        /** row * 3 + column: 0 to 8. */
        public int getId() {
            return row * 3 + column;
        }

        @Override
        public String toString() {
            return "Dot(" + row + "," + column + ")";
        }
    }

    private static final int NORMAL_COLOR = Color.LTGRAY;
    private static final int CORRECT_COLOR = 0xFF2196F3;
    private static final int WRONG_COLOR = Color.RED;

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewMode = PatternViewMode.CORRECT;
    private boolean drawing;
    private float fingerX;
    private float fingerY;

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void clearPattern() {
        pattern.clear();
        drawing = false;
        viewMode = PatternViewMode.CORRECT;
        invalidate();
        for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
            listener.onCleared();
        }
    }

    public void setViewMode(int patternViewMode) {
        viewMode = patternViewMode;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                viewMode = PatternViewMode.CORRECT;
                drawing = true;
                for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
                    listener.onStarted();
                }
                addDotAt(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        addDotAt(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    addDotAt(fingerX, fingerY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    addDotAt(fingerX, fingerY);
                    drawing = false;
                    if (pattern.isEmpty()) {
                        clearPattern();
                    } else {
                        List<Dot> drawn = new ArrayList<>(pattern);
                        for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
                            listener.onComplete(drawn);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * cellWidth();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * cellHeight();
    }

    /** Adds the dot whose centre lies within a third of a cell of (x, y), if it is new. */
    private void addDotAt(float x, float y) {
        float reach = Math.min(cellWidth(), cellHeight()) / 3f;
        for (Dot dot : Dot.GRID) {
            float dx = x - centerX(dot.getColumn());
            float dy = y - centerY(dot.getRow());
            if (dx * dx + dy * dy <= reach * reach && !pattern.contains(dot)) {
                pattern.add(dot);
                List<Dot> progress = new ArrayList<>(pattern);
                for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
                    listener.onProgress(progress);
                }
                return;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(cellWidth(), cellHeight()) / 10f;
        if (radius <= 0) {
            return;
        }
        int drawnColor = viewMode == PatternViewMode.WRONG ? WRONG_COLOR : CORRECT_COLOR;
        paint.setColor(drawnColor);
        paint.setStrokeWidth(radius / 2f);
        for (int i = 1; i < pattern.size(); i++) {
            Dot from = pattern.get(i - 1);
            Dot to = pattern.get(i);
            canvas.drawLine(centerX(from.getColumn()), centerY(from.getRow()),
                    centerX(to.getColumn()), centerY(to.getRow()), paint);
        }
        if (drawing && !pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), fingerX, fingerY, paint);
        }
        for (Dot dot : Dot.GRID) {
            paint.setColor(pattern.contains(dot) ? drawnColor : NORMAL_COLOR);
            canvas.drawCircle(centerX(dot.getColumn()), centerY(dot.getRow()), radius, paint);
        }
    }
}
