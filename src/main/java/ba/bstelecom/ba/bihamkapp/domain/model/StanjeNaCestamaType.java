/*
 * Maps an icon file name to an integer type code and tells whether a code is valid. The class is
 * abstract and has only static members, so it is used without instances.
 */
package ba.bstelecom.ba.bihamkapp.domain.model;

public abstract class StanjeNaCestamaType {

    /**
     * Zero is the no-match code that getTypeId returns and the only value isValidType rejects.
     */
    public static final int STANJE_NA_CESTAMA_INVALID = 0;
    public static final int STANJE_NA_CESTAMA_CARINA = 1;
    public static final int STANJE_NA_CESTAMA_IZRAZENA_POLEDICA = 2;
    public static final int STANJE_NA_CESTAMA_ODRON = 3;
    public static final int STANJE_NA_CESTAMA_OPASNOST = 4;
    public static final int STANJE_NA_CESTAMA_POLEDICA = 5;
    public static final int STANJE_NA_CESTAMA_POTPUNA_OBUSTAVA = 6;
    public static final int STANJE_NA_CESTAMA_SANACIJA_KOLOVOZA = 7;
    public static final int STANJE_NA_CESTAMA_SAOBRACAJNA_NEZGODA = 8;
    public static final int STANJE_NA_CESTAMA_UDARI_VJETRA = 9;
    public static final int STANJE_NA_CESTAMA_ZABRANA_ZA_TERETNA_VOZILA = 10;
    public static final int STANJE_NA_CESTAMA_ZAGUSENJE = 11;

    /**
     * Matches the exact string, case and .png suffix included: "odron.png" gives 3, but
     * "Odron.png" or "odron" gives 0. A null argument throws NullPointerException, as a switch on
     * a null String does.
     */
    public static int getTypeId(String radarLayerIdentifier) {
        switch (radarLayerIdentifier) {
            case "carina.png": return STANJE_NA_CESTAMA_CARINA;
            case "izrazena-poledica.png": return STANJE_NA_CESTAMA_IZRAZENA_POLEDICA;
            case "odron.png": return STANJE_NA_CESTAMA_ODRON;
            case "opasnost.png": return STANJE_NA_CESTAMA_OPASNOST;
            case "poledica.png": return STANJE_NA_CESTAMA_POLEDICA;
            case "potpuna-obustava.png": return STANJE_NA_CESTAMA_POTPUNA_OBUSTAVA;
            case "sanacija-kolovoza.png": return STANJE_NA_CESTAMA_SANACIJA_KOLOVOZA;
            case "saobracajna-nezgoda.png": return STANJE_NA_CESTAMA_SAOBRACAJNA_NEZGODA;
            case "udari-vjetra.png": return STANJE_NA_CESTAMA_UDARI_VJETRA;
            case "zabrana-za-teretna-vozila.png": return STANJE_NA_CESTAMA_ZABRANA_ZA_TERETNA_VOZILA;
            case "zagusenje.png": return STANJE_NA_CESTAMA_ZAGUSENJE;
            default: return STANJE_NA_CESTAMA_INVALID;
        }
    }

    /**
     * Only 0 fails, so any other int counts as valid, including values getTypeId never returns.
     */
    public static boolean isValidType(int typeId) {
        return typeId != STANJE_NA_CESTAMA_INVALID;
    }
}
