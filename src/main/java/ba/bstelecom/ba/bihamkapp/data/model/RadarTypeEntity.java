/*
 * Holds one fixed id/name pair per radar type. getAllValidRadarTypes builds a fresh list of both
 * on each call, so a caller can change its copy without affecting others.
 */
package ba.bstelecom.ba.bihamkapp.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Radar types; these id constants must match the type ids carried by the radars.
 */
public class RadarTypeEntity {
    public static final int RADAR_STACIONARNI = 1;
    public static final int RADAR_NAJAVLJENI = 2;

    private int id;
    private String name;

    public RadarTypeEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns RADAR_STACIONARNI first and RADAR_NAJAVLJENI second, which is the order lists built
     * from it show.
     */
    public static List<RadarTypeEntity> getAllValidRadarTypes() {
        List<RadarTypeEntity> radarTypes = new ArrayList<>();
        radarTypes.add(new RadarTypeEntity(RADAR_STACIONARNI, "Stacionarni radari"));
        radarTypes.add(new RadarTypeEntity(RADAR_NAJAVLJENI, "Najavljeni radari"));
        return radarTypes;
    }
}
