/*
 * Pairs one RadarType with its list of radars. Both can be replaced through setters, and the list
 * is stored and returned by reference, so changes made through getRadars reach every holder.
 */
package ba.bstelecom.ba.bihamkapp.domain.model;

import java.util.List;

public class RadarsByType {

    private RadarType radarType;
    private List<Radar> radars;

    public RadarsByType(RadarType radarType, List<Radar> radars) {
        this.radarType = radarType;
        this.radars = radars;
    }

    public RadarType getRadarType() {
        return radarType;
    }

    public void setRadarType(RadarType radarType) {
        this.radarType = radarType;
    }

    public List<Radar> getRadars() {
        return radars;
    }

    public void setRadars(List<Radar> radars) {
        this.radars = radars;
    }
}
