/*
 * Groups radars under one canton through setters only; both fields stay null until set.
 */
package ba.bstelecom.ba.bihamkapp.data.model;

import java.util.List;

/**
 * No constructor is declared, so an instance starts with a null canton and a null radar list.
 */
public class RadarsByCantonEntity {
    private CantonEntity cantonEntity;
    private List<RadarEntity> radarEntities;

    public CantonEntity getCantonEntity() {
        return cantonEntity;
    }

    public void setCantonEntity(CantonEntity cantonEntity) {
        this.cantonEntity = cantonEntity;
    }

    public List<RadarEntity> getRadarEntities() {
        return radarEntities;
    }

    public void setRadarEntities(List<RadarEntity> radarEntities) {
        this.radarEntities = radarEntities;
    }

}
