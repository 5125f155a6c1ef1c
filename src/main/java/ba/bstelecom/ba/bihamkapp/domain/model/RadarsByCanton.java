package ba.bstelecom.ba.bihamkapp.domain.model;

import java.util.List;

/**
 * Pairs one canton with its radars; the list is shared, not copied.
 */
public class RadarsByCanton {

    private Canton canton;
    private List<Radar> radars;

    /**
     * Changes to the caller's list show through getRadars. Neither argument is checked for null.
     */
    public RadarsByCanton(Canton canton, List<Radar> radars) {
        this.canton = canton;
        this.radars = radars;
    }

    public Canton getCanton() {
        return canton;
    }

    public List<Radar> getRadars() {
        return radars;
    }
}
