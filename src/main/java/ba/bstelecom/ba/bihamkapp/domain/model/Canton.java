/*
 * Immutable id and name of a canton, which RadarsByCanton uses to group radars.
 */
package ba.bstelecom.ba.bihamkapp.domain.model;

public class Canton {

    private int id;
    private String name;

    public Canton(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
