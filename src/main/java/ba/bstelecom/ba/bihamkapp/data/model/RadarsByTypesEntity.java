/*
 * Groups radars under one radar type. Values come from the constructor and can be replaced later
 * through setters.
 */
package ba.bstelecom.ba.bihamkapp.data.model;

import java.util.List;

public class RadarsByTypesEntity {
    private RadarTypeEntity radarTypeEntity;
    private List<RadarEntity> radarEntities;

    /**
     * Keeps the list reference as given, without copying it.
     */
    public RadarsByTypesEntity(RadarTypeEntity radarTypeEntity, List<RadarEntity> radarEntities) {
        this.radarTypeEntity = radarTypeEntity;
        this.radarEntities = radarEntities;
    }

    public RadarTypeEntity getRadarTypeEntity() {
        return radarTypeEntity;
    }

    public void setRadarTypeEntity(RadarTypeEntity radarTypeEntity) {
        this.radarTypeEntity = radarTypeEntity;
    }

    public List<RadarEntity> getRadarEntities() {
        return radarEntities;
    }

    public void setRadarEntities(List<RadarEntity> radarEntities) {
        this.radarEntities = radarEntities;
    }
}
