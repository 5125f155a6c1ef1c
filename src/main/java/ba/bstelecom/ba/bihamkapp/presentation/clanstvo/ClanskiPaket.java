/*
 * Serializable bean for one membership package: a title, three price strings and a card image
 * address, each filled through its setter. Because it is Serializable, an ArrayList of these can
 * be put into an Intent extra.
 */
package ba.bstelecom.ba.bihamkapp.presentation.clanstvo;

import java.io.Serializable;

public class ClanskiPaket implements Serializable {

    /**
     * Prices are kept as the text they were read as, not as numbers, so nothing here parses or
     * rounds them.
     */
    private String title;
    private String cijena;
    private String pikpay_cijena;
    private String family_cijena;
    private String photo_card_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCijena() {
        return cijena;
    }

    public void setCijena(String cijena) {
        this.cijena = cijena;
    }

    public String getPikpay_cijena() {
        return pikpay_cijena;
    }

    public void setPikpay_cijena(String pikpay_cijena) {
        this.pikpay_cijena = pikpay_cijena;
    }

    public String getFamily_cijena() {
        return family_cijena;
    }

    public void setFamily_cijena(String family_cijena) {
        this.family_cijena = family_cijena;
    }

    public String getPhoto_card_url() {
        return photo_card_url;
    }

    public void setPhoto_card_url(String photo_card_url) {
        this.photo_card_url = photo_card_url;
    }
}
