/*
 * Supplies SendMailInteractor instances to Dagger. It keeps one MailAuthService provider and, on
 * each get(), asks it for a service and wraps that service in a new interactor.
 */
package ba.bstelecom.ba.bihamkapp.domain.presentation_interactor;

import ba.bstelecom.ba.bihamkapp.services.mail.mail_auth.MailAuthService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendMailInteractor_Factory
    implements Factory<SendMailInteractor> {
  private final Provider<MailAuthService> mailAuthServiceProvider;

  public SendMailInteractor_Factory(Provider<MailAuthService> mailAuthServiceProvider) {
    this.mailAuthServiceProvider = mailAuthServiceProvider;
  }

  @Override
  public SendMailInteractor get() {
    return newInstance(mailAuthServiceProvider.get());
  }

  public static SendMailInteractor_Factory create(
      Provider<MailAuthService> mailAuthServiceProvider) {
    return new SendMailInteractor_Factory(mailAuthServiceProvider);
  }

  /**
   * Builds the interactor straight from an already resolved service without going through the
   * provider; get() also routes through here.
   */
  public static SendMailInteractor newInstance(MailAuthService mailAuthService) {
    return new SendMailInteractor(mailAuthService);
  }
}
