package ba.bstelecom.ba.bihamkapp.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Content container of the map screens; the bottom sheet moves within it.
 */
public class MovableCoordinatorLayout extends CoordinatorLayout {

    /**
     * Adds no layout or touch behavior of its own to CoordinatorLayout.
     */
    public MovableCoordinatorLayout(Context context) {
        super(context);
    }

    public MovableCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
