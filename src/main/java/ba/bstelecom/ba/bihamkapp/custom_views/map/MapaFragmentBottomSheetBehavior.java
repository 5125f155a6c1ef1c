/*
 * A user moves a bottom sheet in two ways, by direct touches and by nested scrolls from content
 * inside the sheet; the overridden hooks gate both through allowUserDragging. When it is off, each
 * hook returns false before the superclass runs.
 */
package ba.bstelecom.ba.bihamkapp.custom_views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet behavior of the map screens; with dragging not allowed the user's touches and
 * scrolls leave the sheet where it is, and it moves only through setState.
 */
public class MapaFragmentBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * Defaults to true, so the behavior acts like a plain BottomSheetBehavior until it is told
     * otherwise.
     */
    private boolean allowUserDragging = true;

    public MapaFragmentBottomSheetBehavior() {
        super();
    }

    public MapaFragmentBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowUserDragging(boolean allowUserDragging) {
        this.allowUserDragging = allowUserDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return allowUserDragging && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return allowUserDragging && super.onTouchEvent(parent, child, event);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild,
                                       View target, int axes, int type) {
        // Returning false means scrolling content inside the sheet scrolls on its own, and the
        // sheet does not follow it.
        return allowUserDragging && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }
}
