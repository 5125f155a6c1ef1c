/*
 * Mutable bean filled one setter at a time. Every field is null until it is set. All values are
 * raw strings, so nothing here parses or validates the date of birth, the email or the member
 * number. With no serialVersionUID declared, Java computes one from the class's shape, so changing
 * its fields changes that id.
 */
package ba.bstelecom.ba.bihamkapp.presentation.clanstvo;

import java.io.Serializable;

/**
 * Personal data from the first step of the membership sign-up; Serializable, as it is passed on
 * in fragment arguments and intents.
 */
public class UclaniSeLicniPodaci implements Serializable {
    private String pol;
    private String imePrezime;
    /**
     * datumRodjenja holds the date as text in whatever format the form wrote it. This class does
     * no parsing.
     */
    private String datumRodjenja;
    private String email;
    private String adresaStanovanja;
    private String gradMjesto;
    private String telefon;
    /**
     * clanskiBroj stays null unless a setter is called. Nothing here requires it to be set.
     */
    private String clanskiBroj;

    public String getPol() {
        return pol;
    }

    public void setPol(String pol) {
        this.pol = pol;
    }

    public String getImePrezime() {
        return imePrezime;
    }

    public void setImePrezime(String imePrezime) {
        this.imePrezime = imePrezime;
    }

    public String getDatumRodjenja() {
        return datumRodjenja;
    }

    public void setDatumRodjenja(String datumRodjenja) {
        this.datumRodjenja = datumRodjenja;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAdresaStanovanja() {
        return adresaStanovanja;
    }

    public void setAdresaStanovanja(String adresaStanovanja) {
        this.adresaStanovanja = adresaStanovanja;
    }

    public String getGradMjesto() {
        return gradMjesto;
    }

    public void setGradMjesto(String gradMjesto) {
        this.gradMjesto = gradMjesto;
    }

    public String getTelefon() {
        return telefon;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    public String getClanskiBroj() {
        return clanskiBroj;
    }

    public void setClanskiBroj(String clanskiBroj) {
        this.clanskiBroj = clanskiBroj;
    }
}
