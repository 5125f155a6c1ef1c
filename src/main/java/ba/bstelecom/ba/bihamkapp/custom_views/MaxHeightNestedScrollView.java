/*
 * Reads maxHeight once at construction and caps the height measure spec in onMeasure before
 * NestedScrollView measures itself. The view therefore grows with its content up to that cap and
 * scrolls beyond it.
 */
package ba.bstelecom.ba.bihamkapp.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import ba.bstelecom.ba.bihamkapp.R;

/**
 * NestedScrollView that is never measured taller than its max height (attribute maxHeight, in
 * px; half the screen height when not set). Its content scrolls beyond that.
 */
public class MaxHeightNestedScrollView extends NestedScrollView {

    private int maxHeight;

    public MaxHeightNestedScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // On a display 1920 px tall, the default cap is 960 px.
        int defaultMaxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightNestedScrollView);
        maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightNestedScrollView_maxHeight, defaultMaxHeight);
        a.recycle();
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // An UNSPECIFIED spec, as inside another scrolling parent, or a bound larger than the cap
        // becomes AT_MOST maxHeight; smaller EXACTLY or AT_MOST bounds pass through unchanged.
        if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
