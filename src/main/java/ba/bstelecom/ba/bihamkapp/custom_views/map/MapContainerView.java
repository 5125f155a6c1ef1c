package ba.bstelecom.ba.bihamkapp.custom_views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container that holds the map fragment of the map screens.
 */
public class MapContainerView extends FrameLayout {

    /**
     * Adds no layout or touch behavior of its own to FrameLayout.
     */
    public MapContainerView(Context context) {
        super(context);
    }

    public MapContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
