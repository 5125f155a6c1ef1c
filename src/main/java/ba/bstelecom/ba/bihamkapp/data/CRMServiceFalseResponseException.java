/*
 * Signals that a CRM service call completed but reported a false success flag.
 */
package ba.bstelecom.ba.bihamkapp.data;

public class CRMServiceFalseResponseException extends Exception {

    public CRMServiceFalseResponseException() {
        super("CRM service returned false response!");
    }
}
