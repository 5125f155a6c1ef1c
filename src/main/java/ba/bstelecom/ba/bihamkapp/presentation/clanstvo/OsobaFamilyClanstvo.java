/*
 * Serializable holder for one family member's relation, name, birth date, email and phone. The
 * activity receives a list of these as an intent extra and HTML-encodes each getter's value into
 * the membership mail.
 */
package ba.bstelecom.ba.bihamkapp.presentation.clanstvo;

import java.io.Serializable;

public class OsobaFamilyClanstvo implements Serializable {
    /**
     * All five fields start null and change only through the setters, without validation, so the
     * mail receives whatever strings were stored.
     */
    private String osoba, imePrezime, datumRođenja, emailAdresa, kontaktTelefon;

    public String getOsoba() {
        return osoba;
    }

    public void setOsoba(String osoba) {
        this.osoba = osoba;
    }

    public String getImePrezime() {
        return imePrezime;
    }

    public void setImePrezime(String imePrezime) {
        this.imePrezime = imePrezime;
    }

    public String getDatumRođenja() {
        return datumRođenja;
    }

    public void setDatumRođenja(String datumRođenja) {
        this.datumRođenja = datumRođenja;
    }

    public String getEmailAdresa() {
        return emailAdresa;
    }

    public void setEmailAdresa(String emailAdresa) {
        this.emailAdresa = emailAdresa;
    }

    public String getKontaktTelefon() {
        return kontaktTelefon;
    }

    public void setKontaktTelefon(String kontaktTelefon) {
        this.kontaktTelefon = kontaktTelefon;
    }

}
