/*
 * onDraw paints colors as equal cells. onTouchEvent maps an ACTION_UP x position to a cell, stores
 * its colour through setSelectedColor and then calls the listener. The selection is kept as a
 * colour value, not a cell index.
 */
package com.valrivex.mycollagemaker.NewCollage.colorpick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A line of colour cells of equal width across the view. Lifting the finger over a cell selects
 * it and reports its colour; setSelectedColor only marks the cell, drawn at full height while the
 * others leave a quarter free at the top.
 */
public class LineColorPicker extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = new int[0];
    private int selectedColor;
    private OnColorChangedListener onColorChangedListener;

    public LineColorPicker(Context context) {
        this(context, null);
    }

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        onColorChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Math.max keeps an empty array from dividing by zero.
        float cell = (float) getWidth() / Math.max(1, colors.length);
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            // Raised cells are found by value, so every cell holding the selected colour is drawn
            // at full height.
            float top = colors[i] == selectedColor ? 0 : getHeight() / 4f;
            canvas.drawRect(i * cell, top, (i + 1) * cell, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colors.length == 0 || getWidth() == 0) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // For width 300 and 5 colours, x 130 gives 130 * 5 / 300 = 2.16, so cell 2; an x past
            // either end is clamped to the first or last cell.
            int i = (int) (event.getX() * colors.length / getWidth());
            setSelectedColor(colors[Math.max(0, Math.min(colors.length - 1, i))]);
            if (onColorChangedListener != null) {
                onColorChangedListener.onColorChanged(selectedColor);
            }
        }
        // Returning true for ACTION_DOWN keeps the later events of the gesture, ACTION_UP
        // included, coming to this view.
        return true;
    }
}
