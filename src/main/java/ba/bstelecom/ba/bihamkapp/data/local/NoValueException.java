/*
 * Checked exception with a fixed message, used when a stored value is absent or empty.
 */
package ba.bstelecom.ba.bihamkapp.data.local;

public class NoValueException extends Exception {
    public NoValueException() {super("Empty/Null value exception!");}
}
