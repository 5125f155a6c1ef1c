/*
 * Fills the three @Inject fields of BihamkApp from Dagger providers. injectMembers calls get()
 * once on each provider, in the order CRM auth, CRM, then mail, and assigns each result straight
 * to its field. This works because the fields are package-private and this class is in the same
 * package. The static inject methods each set a single field, and create builds the same object as
 * the constructor.
 */
package ba.bstelecom.ba.bihamkapp;

import ba.bstelecom.ba.bihamkapp.data.remote.crm.CRMAuthService;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.CRMService;
import ba.bstelecom.ba.bihamkapp.services.mail.mail_auth.MailAuthService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BihamkApp_MembersInjector implements MembersInjector<BihamkApp> {
  private final Provider<CRMAuthService> crmAuthServiceProvider;

  private final Provider<CRMService> crmServiceProvider;

  private final Provider<MailAuthService> mMailAuthServiceProvider;

  public BihamkApp_MembersInjector(
      Provider<CRMAuthService> crmAuthServiceProvider,
      Provider<CRMService> crmServiceProvider,
      Provider<MailAuthService> mMailAuthServiceProvider) {
    this.crmAuthServiceProvider = crmAuthServiceProvider;
    this.crmServiceProvider = crmServiceProvider;
    this.mMailAuthServiceProvider = mMailAuthServiceProvider;
  }

  public static MembersInjector<BihamkApp> create(
      Provider<CRMAuthService> crmAuthServiceProvider,
      Provider<CRMService> crmServiceProvider,
      Provider<MailAuthService> mMailAuthServiceProvider) {
    return new BihamkApp_MembersInjector(
        crmAuthServiceProvider, crmServiceProvider, mMailAuthServiceProvider);
  }

  @Override
  public void injectMembers(BihamkApp instance) {
    // Each injection calls get() again, so whether callers share one instance depends on the
    // provider's scope.
    injectCrmAuthService(instance, crmAuthServiceProvider.get());
    injectCrmService(instance, crmServiceProvider.get());
    injectMMailAuthService(instance, mMailAuthServiceProvider.get());
  }

  public static void injectCrmAuthService(
      BihamkApp instance, CRMAuthService crmAuthService) {
    instance.crmAuthService = crmAuthService;
  }

  public static void injectCrmService(BihamkApp instance, CRMService crmService) {
    instance.crmService = crmService;
  }

  public static void injectMMailAuthService(
      BihamkApp instance, MailAuthService mMailAuthService) {
    instance.mMailAuthService = mMailAuthService;
  }
}
