/*
 * Wraps Throwables caught while preparing or starting an SMTP mail send.
 */
package ba.bstelecom.ba.bihamkapp.services.mail;

public class MailLibraryError extends Throwable
{
    public MailLibraryError(Throwable throwable)
    {
        super(throwable);
    }
}
