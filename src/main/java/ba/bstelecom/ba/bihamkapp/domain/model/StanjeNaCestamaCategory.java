/*
 * Holds a category id and name, and lists the six category ids that isValidCategory accepts.
 */
package ba.bstelecom.ba.bihamkapp.domain.model;

public class StanjeNaCestamaCategory {

    /**
     * The six ids run from 38 to 43 without gaps.
     */
    public static final int STANJE_OPSTE_INFORMACIJE = 38;
    public static final int STANJE_GRANICNI_PRELAZI = 39;
    public static final int STANJE_AUTOCESTE = 40;
    public static final int STANJE_MAGISTRALNE_CESTE = 41;
    public static final int STANJE_REGIONALNE_CESTE = 42;
    public static final int STANJE_GRADSKE_CESTE = 43;

    private int id;
    private String name;

    public StanjeNaCestamaCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "StanjeNaCestamaCategory{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Compares the argument with each constant in turn, which is the same as 38 <= id <= 43; for
     * example, 40 passes while 37 or 44 fails. It is static and does not look at any instance's
     * id.
     */
    public static boolean isValidCategory(int routeCategoryId) {
        return routeCategoryId == STANJE_OPSTE_INFORMACIJE
                || routeCategoryId == STANJE_GRANICNI_PRELAZI
                || routeCategoryId == STANJE_AUTOCESTE
                || routeCategoryId == STANJE_MAGISTRALNE_CESTE
                || routeCategoryId == STANJE_REGIONALNE_CESTE
                || routeCategoryId == STANJE_GRADSKE_CESTE;
    }
}
