package ba.bstelecom.ba.bihamkapp.domain.model;

/**
 * Radar type ids are fixed server values: 1 stationary, 2 announced; any other id is rejected by
 * isValidType.
 */
public class RadarType {

    public static final int RADAR_STACIONARNI = 1;
    public static final int RADAR_NAJAVLJENI = 2;

    private int id;
    private String name;

    public RadarType(int id, String name) {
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
     * Checks a raw id before any RadarType exists. For example, 1 and 2 pass, while 0 and 3 fail.
     */
    public static boolean isValidType(int typeId) {
        return typeId == RADAR_STACIONARNI || typeId == RADAR_NAJAVLJENI;
    }
}
