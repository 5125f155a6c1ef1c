/*
 * Turns domain Radar records into map marker models. It copies the id, type, title and validity
 * window, converts the coordinates to a GeoCoordinate, and derives a normal icon and an HTML-style
 * description from the radar type. Only types 1 and 2 are handled, and both static helpers throw
 * for any other value.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.mapper;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.domain.model.Radar;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.model.RadarMarkerModel;

import com.here.android.mpa.common.GeoCoordinate;

import javax.inject.Inject;

public class RadarMarkerModelMapper extends Mapper<Radar,RadarMarkerModel> {

    @Inject
    public RadarMarkerModelMapper() {
    }

    @Override
    public RadarMarkerModel map(Radar radar) {
        RadarMarkerModel radarMarkerModel = null;
        // Radars that are null, lack coordinates or fail isValidType() map to null. If
        // isValidType() ever admits a type other than 1 or 2, the helpers below throw
        // IllegalArgumentException out of map instead of returning null.
        if (radar != null && radar.getCoordinates() != null && radar.isValidType()) {
            int imageResourceId = getImageResourceId(radar);
            String description = getDescription(radar);
            // The normal icon depends on the type, but every marker gets the same selected icon,
            // so selected type-1 and type-2 markers look alike.
            radarMarkerModel = new RadarMarkerModel(
                    radar.getId(),
                    new GeoCoordinate(radar.getCoordinates().getLatitude(),
                            radar.getCoordinates().getLongitude()),
                    radar.getType(),
                    radar.getTitle(),
                    description,
                    radar.getValidFrom(),
                    radar.getValidTo(),
                    imageResourceId,
                    R.drawable.ic_pin_radar_stacionarni_i_najavljeni_active);
        }
        return radarMarkerModel;
    }

    private static int getImageResourceId(Radar radar) {
        int imageResourceId;
        switch (radar.getType()) {
            case 1:
                imageResourceId = R.drawable.ic_pin_radar_stacionarni_normal;
                break;
            case 2:
                imageResourceId = R.drawable.ic_pin_radar_najavljeni_normal;
                break;
            default:
                throw new IllegalArgumentException("Illegal radar type!: " + radar.getType());
        }
        return imageResourceId;
    }

    private static String getDescription(Radar radar) {
        String description;
        switch (radar.getType()) {
            case 1: {
                // Type 1 joins road and title, each followed by a space when non-empty, then a
                // line-break tag. Road "M17" and title "Radar" give "M17 Radar <br>", and both
                // empty give just "<br>".
                String road = (radar.getRoad() != null && !radar.getRoad().isEmpty() ? (radar.getRoad() + " ") : "");
                String title = (radar.getTitle() != null && !radar.getTitle().isEmpty() ? (radar.getTitle() + " ") : "");
                description = road + title + "<br>";

                break;
            }
            case 2: {
                // Type 2 wraps the category in a bold paragraph, puts the title on its own line
                // and appends the text unchanged. Category "Info", title "T" and text "x" give
                // "<p><strong>Info</strong></p>\nT\nx".
                String categoryName = (radar.getCategoryName() != null && !radar.getCategoryName().isEmpty() ? ("<p><strong>" + radar.getCategoryName() + "</strong></p>\n") : "");
                String title = (radar.getTitle() != null && !radar.getTitle().isEmpty() ? (radar.getTitle() + "\n") : "");
                String text = (radar.getText() != null && !radar.getText().isEmpty() ? radar.getText() : "");
                description = categoryName + title + text;
                break;
            }
            default:
                throw new IllegalArgumentException("Illegal radar type!: " + radar.getType());
        }
        return description;
    }

}
