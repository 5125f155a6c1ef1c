package ba.bstelecom.ba.bihamkapp.utils;

import android.content.Context;
import android.graphics.PointF;
import android.location.Address;
import android.location.Geocoder;

import ba.bstelecom.ba.bihamkapp.R;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.Image;
import com.here.android.mpa.mapping.Map;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class MapUtils {

    /**
     * Converts a vector drawable to a bitmap because the map Image needs a bitmap.
     */
    public static Image getImageFromDrawable(Context context, int drawable) {
        Image image = new Image();
        image.setBitmap(ImageUtils.getBitmapFromVectorDrawable(context, drawable));
        return image;
    }

    /**
     * Asks the geocoder for at most one match on a background thread and answers on the main
     * thread. Any exception, including no network or no geocoder backend, answers an empty list,
     * the same as no match.
     */
    public static Observable<List<Address>> findPlace(Context context, String query) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        return Observable.fromCallable(() -> {
                    List<Address> found = null;
                    try {
                        found = geocoder.getFromLocationName(query, 1);
                    } catch (Exception e) {
                        Logger.e(e, "Geocoder failed");
                    }
                    return found != null ? found : new ArrayList<Address>();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Image getCurrentLocationMarkerImage(Context context) {
        return getImageFromDrawable(context, R.drawable.ic_pin_current_location);
    }

    /**
     *
     * @param map Mapa na kojoj ce se centrirati lokacija
     * @param coordinates Pozicija na mapi
     * @param offsetPx Koliko je potrebno odmaknuti lokaciju u pixelima
     */
    public static void centerWithOffset(final Map map, final GeoCoordinate coordinates, final float offsetPx) {
        centerWithOffset(map, coordinates, offsetPx, true);
    }

    private static void centerWithOffset(final Map map, final GeoCoordinate coordinates, final float offsetPx, final boolean mayRetry) {

        final Map.PixelResult pixelResult = map.projectToPixel(coordinates);

        if (pixelResult.getError() == Map.PixelResult.Error.NONE) {
            final PointF pointF = pixelResult.getResult();
            // A positive offset moves the new centre down, so the coordinate appears above the
            // centre.
            pointF.offset(0, offsetPx);
            map.setCenter(map.pixelToGeo(pointF), Map.Animation.NONE);
        } else {
            Logger.d("Error while projecting geoCoordinate to pixel, error: %s", pixelResult.getError().toString());
            // Centring on the point first puts it on screen so the projection can succeed on the
            // retry.
            map.setCenter(coordinates, Map.Animation.NONE);
            // Projection is retried once; if it still fails, the map stays centred on the point.
            if (mayRetry) {
                centerWithOffset(map, coordinates, offsetPx, false);
            }
        }

    }

    /**
     * Zoom is applied before the offset so the pixel offset is measured at the final scale.
     */
    public static void centerAndZoomWithOffset(final Map map, final GeoCoordinate coordinates, final float offsetPx, final double zoomFactor) {
        map.setCenter(coordinates, Map.Animation.NONE);
        map.setZoomLevel(zoomFactor);
        // Uses the map's own centre after zooming, which may differ slightly from coordinates.
        centerWithOffset(map, map.getCenter(), offsetPx);
    }

}
