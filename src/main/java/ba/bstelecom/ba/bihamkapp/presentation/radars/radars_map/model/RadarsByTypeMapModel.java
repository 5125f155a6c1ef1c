/*
 * Pairs one radar type with its marker list for the map. The constructor keeps the given list
 * reference without copying it, so later changes to that list show through getRadarMarkerModels.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.model;

import java.util.List;

public class RadarsByTypeMapModel {

    private RadarTypeModel radarTypeModel;
    private List<RadarMarkerModel> radarMarkerModels;

    public RadarsByTypeMapModel(RadarTypeModel radarTypeModel, List<RadarMarkerModel> radarMarkerModels) {
        this.radarTypeModel = radarTypeModel;
        this.radarMarkerModels = radarMarkerModels;
    }

    public RadarTypeModel getRadarTypeModel() {
        return radarTypeModel;
    }

    public List<RadarMarkerModel> getRadarMarkerModels() {
        return radarMarkerModels;
    }

}
