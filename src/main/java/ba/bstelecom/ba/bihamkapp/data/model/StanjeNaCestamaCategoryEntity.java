/*
 * Describes road-condition categories as an id and display name and defines the fixed set of
 * category ids. getAllValidTypes turns those ids into a ready-made list of category objects with
 * their names.
 */
package ba.bstelecom.ba.bihamkapp.data.model;

import java.util.ArrayList;
import java.util.List;

public class StanjeNaCestamaCategoryEntity {
    /**
     * The ids run consecutively from 38 through 43 and getAllValidTypes lists them in that order.
     */
    public static final int STANJE_OPSTE_INFORMACIJE = 38;
    public static final int STANJE_GRANICNI_PRELAZI = 39;
    public static final int STANJE_AUTOCESTE = 40;
    public static final int STANJE_MAGISTRALNE_CESTE = 41;
    public static final int STANJE_REGIONALNE_CESTE = 42;
    public static final int STANJE_GRADSKE_CESTE = 43;

    private int id;
    private String name;

    public StanjeNaCestamaCategoryEntity(int id, String name) {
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
     * Builds a new mutable ArrayList on every call, so callers may reorder or edit their copy
     * without affecting others. It holds exactly six entries in ascending id order, pairing each
     * constant with its fixed display name.
     */
    public static List<StanjeNaCestamaCategoryEntity> getAllValidTypes() {
        List<StanjeNaCestamaCategoryEntity> stanjeNaCestamaCategoryList = new ArrayList<StanjeNaCestamaCategoryEntity>();
        stanjeNaCestamaCategoryList.add(new StanjeNaCestamaCategoryEntity(STANJE_OPSTE_INFORMACIJE, "Opšte informacije"));
        stanjeNaCestamaCategoryList.add(new StanjeNaCestamaCategoryEntity(STANJE_GRANICNI_PRELAZI, "Granični prelazi"));
        stanjeNaCestamaCategoryList.add(new StanjeNaCestamaCategoryEntity(STANJE_AUTOCESTE, "Autoceste"));
        stanjeNaCestamaCategoryList.add(new StanjeNaCestamaCategoryEntity(STANJE_MAGISTRALNE_CESTE, "Magistralne ceste"));
        stanjeNaCestamaCategoryList.add(new StanjeNaCestamaCategoryEntity(STANJE_REGIONALNE_CESTE, "Regionalne ceste"));
        stanjeNaCestamaCategoryList.add(new StanjeNaCestamaCategoryEntity(STANJE_GRADSKE_CESTE, "Gradske ceste"));
        return stanjeNaCestamaCategoryList;
    }
}
