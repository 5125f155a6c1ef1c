/*
 * Pairs a display label with a mail address. toString returns only the label, so any widget that
 * renders items through toString, such as a plain ArrayAdapter, shows the label.
 */
package ba.bstelecom.ba.bihamkapp.presentation.kontakt.model;

public class BihamkKontaktModel {

    private String label;

    private String mail;

    public BihamkKontaktModel(String label, String mail) {
        this.label = label;
        this.mail = mail;
    }

    public String getLabel() {
        return label;
    }

    public String getMail() {
        return mail;
    }

    @Override
    public String toString() {
        return label;
    }
}
