/*
 * Exposes mail sending by passing the stored MailAuthService and the caller's MailData to
 * MailServiceUtils.sendMail and returning that Completable unchanged.
 */
package ba.bstelecom.ba.bihamkapp.domain.presentation_interactor;

import ba.bstelecom.ba.bihamkapp.services.mail.MailServiceUtils;
import ba.bstelecom.ba.bihamkapp.services.mail.mail_auth.MailAuthService;
import ba.bstelecom.ba.bihamkapp.services.mail.model.MailData;

import io.reactivex.Completable;

import javax.inject.Inject;

public class SendMailInteractor {
    private MailAuthService mailAuthService;

    @Inject
    public SendMailInteractor(MailAuthService mailAuthService) {
        this.mailAuthService = mailAuthService;
    }

    /**
     * No observeOn is added here, so completion or error arrives on whatever thread the returned
     * Completable signals on.
     */
    public Completable sendMail(MailData data) {
        return MailServiceUtils.sendMail(mailAuthService, data);
    }
}
