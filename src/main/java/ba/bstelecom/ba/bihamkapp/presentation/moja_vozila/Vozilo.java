package ba.bstelecom.ba.bihamkapp.presentation.moja_vozila;

/**
 * A saved vehicle. The list of them is stored by Gson under "moja_vozila" in the default
 * preferences, so the field names are the stored JSON names. The ids and the year are ints: the
 * roadside-help screen reads them back from the Keystore with getInt.
 */
public class Vozilo {
    /**
     * Names are stored next to the ids, so the list can be shown without the CRM lists. A renamed
     * field reads back as 0 or null from lists stored before the rename.
     */
    private int marka_id;
    private String marka;
    private int model_id;
    private String model;
    private int gorivo_id;
    private String gorivo;
    private String registracija;
    private int godinaProizvodnje;
    private String boja;

    /**
     * There are no setters, so a change means a new Vozilo that replaces the old one in the list.
     */
    public Vozilo(int marka_id, String marka, int model_id, String model, int gorivo_id, String gorivo,
                  String registracija, int godinaProizvodnje, String boja) {
        this.marka_id = marka_id;
        this.marka = marka;
        this.model_id = model_id;
        this.model = model;
        this.gorivo_id = gorivo_id;
        this.gorivo = gorivo;
        this.registracija = registracija;
        this.godinaProizvodnje = godinaProizvodnje;
        this.boja = boja;
    }

    public int getMarka_id() {
        return marka_id;
    }

    public String getMarka() {
        return marka;
    }

    public int getModel_id() {
        return model_id;
    }

    public String getModel() {
        return model;
    }

    public int getGorivo_id() {
        return gorivo_id;
    }

    public String getGorivo() {
        return gorivo;
    }

    public String getRegistracija() {
        return registracija;
    }

    public int getGodinaProizvodnje() {
        return godinaProizvodnje;
    }

    public String getBoja() {
        return boja;
    }
}
