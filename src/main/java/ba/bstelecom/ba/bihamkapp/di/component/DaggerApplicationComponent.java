/*
 * Builds the app's dependency graph with Dagger from one Application. A root component holds
 * providers for the shared network stack: an HTTP cache, a base OkHttpClient, and separate
 * clients, Retrofit instances and services for the CRM, CRM-auth, mail-auth and data APIs. It also
 * holds providers for the data-API Gson setup, local storage and three repositories. initialize
 * creates every provider once, in dependency order, and providers wrapped in DoubleCheck build
 * their object on the first get() and hand back that same object afterwards. Screen subcomponents
 * are non-static inner classes reached through the plus...Component() builders. On each inject
 * call they assemble a fresh chain of mappers, interactors and a presenter on top of the root's
 * cached services and repositories.
 */
package ba.bstelecom.ba.bihamkapp.di.component;

import android.app.Application;
import android.content.SharedPreferences;

import ba.bstelecom.ba.bihamkapp.BihamkApp;
import ba.bstelecom.ba.bihamkapp.BihamkApp_MembersInjector;
import ba.bstelecom.ba.bihamkapp.Keystore;
import ba.bstelecom.ba.bihamkapp.data.BihamkLocationRepository;
import ba.bstelecom.ba.bihamkapp.data.BihamkLocationRepository_Factory;
import ba.bstelecom.ba.bihamkapp.data.RadarsRepository;
import ba.bstelecom.ba.bihamkapp.data.RadarsRepository_Factory;
import ba.bstelecom.ba.bihamkapp.data.StanjeNaCestamaRepository;
import ba.bstelecom.ba.bihamkapp.data.StanjeNaCestamaRepository_Factory;
import ba.bstelecom.ba.bihamkapp.data.UserAuthRepository;
import ba.bstelecom.ba.bihamkapp.data.UserAuthRepository_Factory;
import ba.bstelecom.ba.bihamkapp.data.UserRepository;
import ba.bstelecom.ba.bihamkapp.data.ZakonRepository;
import ba.bstelecom.ba.bihamkapp.data.local.TokenLocalStorage;
import ba.bstelecom.ba.bihamkapp.data.local.TokenLocalStorage_Factory;
import ba.bstelecom.ba.bihamkapp.data.local.UserLocalStorage;
import ba.bstelecom.ba.bihamkapp.data.local.UserLocalStorage_Factory;
import ba.bstelecom.ba.bihamkapp.data.mapper.CRMTokenEntityMapper;
import ba.bstelecom.ba.bihamkapp.data.mapper.CRMTokenEntityMapper_Factory;
import ba.bstelecom.ba.bihamkapp.data.mapper.ISOInstantDateMapper;
import ba.bstelecom.ba.bihamkapp.data.mapper.ISOInstantDateMapper_Factory;
import ba.bstelecom.ba.bihamkapp.data.mapper.ISOLocalDateMapper;
import ba.bstelecom.ba.bihamkapp.data.mapper.ISOLocalDateMapper_Factory;
import ba.bstelecom.ba.bihamkapp.data.mapper.MemberAuthDetailsMapper;
import ba.bstelecom.ba.bihamkapp.data.mapper.MemberAuthDetailsMapper_Factory;
import ba.bstelecom.ba.bihamkapp.data.mapper.RadarRawRadarEntityMapper;
import ba.bstelecom.ba.bihamkapp.data.mapper.RadarRawRadarEntityMapper_Factory;
import ba.bstelecom.ba.bihamkapp.data.mapper.StanjeRawStanjeEntityMapper;
import ba.bstelecom.ba.bihamkapp.data.mapper.StanjeRawStanjeEntityMapper_Factory;
import ba.bstelecom.ba.bihamkapp.data.mapper.UserEntityMapper;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.CRMAuthService;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.CRMService;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.interceptor.CRMApiIntercetor;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.interceptor.CRMApiIntercetor_Factory;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.interceptor.CRMAuthenticator;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.interceptor.CRMAuthenticator_Factory;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.DataApiService;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiBihamkLocationsByCitiesDeserializer;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiBihamkLocationsByCitiesDeserializer_Factory;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiLocationDeserializer;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiRadarsByCantonDeserializer;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiRadarsByCantonDeserializer_Factory;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiRadarsByTypesDeserializer;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiRadarsByTypesDeserializer_Factory;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiStanjeNaCestamaByCategoryDeserializer;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiStanjeNaCestamaByCategoryDeserializer_Factory;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiZakonByCategoryDeserializer;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiZakonByCategoryDeserializer_Factory;
import ba.bstelecom.ba.bihamkapp.di.module.CrmApiModule_ProvideAuthSharedPreferencesFactory;
import ba.bstelecom.ba.bihamkapp.di.module.CrmApiModule_ProvideCrmApiGsonFactory;
import ba.bstelecom.ba.bihamkapp.di.module.CrmApiModule_ProvideCrmApiRetrofitFactory;
import ba.bstelecom.ba.bihamkapp.di.module.CrmApiModule_ProvideCrmAuthApiRetrofitFactory;
import ba.bstelecom.ba.bihamkapp.di.module.CrmApiModule_ProvideCrmAuthOkHttpClientFactory;
import ba.bstelecom.ba.bihamkapp.di.module.CrmApiModule_ProvideCrmAuthServiceFactory;
import ba.bstelecom.ba.bihamkapp.di.module.CrmApiModule_ProvideCrmOkHttpClientFactory;
import ba.bstelecom.ba.bihamkapp.di.module.CrmApiModule_ProvideCrmServiceFactory;
import ba.bstelecom.ba.bihamkapp.di.module.DataApiModule_ProvideBaseDataApiGsonBuilderFactory;
import ba.bstelecom.ba.bihamkapp.di.module.DataApiModule_ProvideBaseDataApiGsonFactory;
import ba.bstelecom.ba.bihamkapp.di.module.DataApiModule_ProvideDataApiGsonFactory;
import ba.bstelecom.ba.bihamkapp.di.module.DataApiModule_ProvideDataApiInterceptorFactory;
import ba.bstelecom.ba.bihamkapp.di.module.DataApiModule_ProvideDataApiLocationDeserializerFactory;
import ba.bstelecom.ba.bihamkapp.di.module.DataApiModule_ProvideDataApiOkHttpClientFactory;
import ba.bstelecom.ba.bihamkapp.di.module.DataApiModule_ProvideDataApiRetrofitFactory;
import ba.bstelecom.ba.bihamkapp.di.module.DataApiModule_ProvideDataApiServiceFactory;
import ba.bstelecom.ba.bihamkapp.di.module.DataApiModule_ProvideDataApiZoneIdFactory;
import ba.bstelecom.ba.bihamkapp.di.module.LocalStorageModule_ProvideKeystoreFactory;
import ba.bstelecom.ba.bihamkapp.di.module.MailAuthApiModule_ProvideMailAuthOkHttpClientFactory;
import ba.bstelecom.ba.bihamkapp.di.module.MailAuthApiModule_ProvideMailAuthRetrofitFactory;
import ba.bstelecom.ba.bihamkapp.di.module.MailAuthApiModule_ProvideMailAuthServiceFactory;
import ba.bstelecom.ba.bihamkapp.di.module.NetworkModule_ProvideCacheFactory;
import ba.bstelecom.ba.bihamkapp.di.module.NetworkModule_ProvideCacheFileFactory;
import ba.bstelecom.ba.bihamkapp.di.module.NetworkModule_ProvideHttpLoggingInterceptorFactory;
import ba.bstelecom.ba.bihamkapp.di.module.NetworkModule_ProvideOkHttpClientFactory;
import ba.bstelecom.ba.bihamkapp.di.module.RxModule_ProvideCompositeDisposableFactory;
import ba.bstelecom.ba.bihamkapp.domain.data_interactor.BihamkLocationsByCityInteractor;
import ba.bstelecom.ba.bihamkapp.domain.data_interactor.RadarsByCantonInteractor;
import ba.bstelecom.ba.bihamkapp.domain.data_interactor.RadarsByTypeInteractor;
import ba.bstelecom.ba.bihamkapp.domain.data_interactor.StanjaNaCestamaByCategoryInteractor;
import ba.bstelecom.ba.bihamkapp.domain.data_interactor.UserAuthInteractor;
import ba.bstelecom.ba.bihamkapp.domain.data_interactor.UserDetailsInteractor;
import ba.bstelecom.ba.bihamkapp.domain.data_interactor.ZakoniByCategoryInteractor;
import ba.bstelecom.ba.bihamkapp.domain.mapper.BihamkLocationMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.BihamkLocationsByCityMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.CantonMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.CityMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.RadarMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.RadarTypeMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.RadarsByCantonMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.RadarsByTypeMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.StanjaNaCestamaByCategoryMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.StanjeNaCestamaCategoryMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.StanjeNaCestamaMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.UserMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.ZakonCategoryMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.ZakonMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.ZakoniByCategoryMapper;
import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.BihamkLocationsByCityMapInteractor;
import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.FirstRunClanInteractor;
import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.FirstRunGostInteractor;
import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.RadarsByCantonListInteractor;
import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.RadarsByTypeMapInteractor;
import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.SendMailInteractor;
import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.SplashInteractor;
import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.StanjaByCategoryListInteractor;
import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.StanjaByCategoryMapInteractor;
import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.UserKontaktInteractor;
import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.UserPostavkeInteractor;
import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.ZakoniByCategoryViewInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.base.StringProvider;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.BihamkLocationsMapFragment;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.BihamkLocationsMapFragment_MembersInjector;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.BihamkLocationsMapPresenter;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.mapper.BihamkLocationMarkerModelMapper;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.mapper.BihamkLocationsByCityMapModelMapper;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.mapper.CityModelMapper;
import ba.bstelecom.ba.bihamkapp.presentation.kontakt.KontaktActivity;
import ba.bstelecom.ba.bihamkapp.presentation.kontakt.KontaktActivity_MembersInjector;
import ba.bstelecom.ba.bihamkapp.presentation.kontakt.KontaktPresenter;
import ba.bstelecom.ba.bihamkapp.presentation.kontakt.mapper.UserModelKontaktMapper;
import ba.bstelecom.ba.bihamkapp.presentation.login.first_run_clan.FirstRunClanActivity;
import ba.bstelecom.ba.bihamkapp.presentation.login.first_run_clan.FirstRunClanActivity_MembersInjector;
import ba.bstelecom.ba.bihamkapp.presentation.login.first_run_clan.FirstRunClanPresenter;
import ba.bstelecom.ba.bihamkapp.presentation.login.first_run_gost.FirstRunGostActivity;
import ba.bstelecom.ba.bihamkapp.presentation.login.first_run_gost.FirstRunGostActivity_MembersInjector;
import ba.bstelecom.ba.bihamkapp.presentation.login.first_run_gost.FirstRunGostPresenter;
import ba.bstelecom.ba.bihamkapp.presentation.postavke.PostavkeActivity;
import ba.bstelecom.ba.bihamkapp.presentation.postavke.PostavkeActivity_MembersInjector;
import ba.bstelecom.ba.bihamkapp.presentation.postavke.PostavkePresenter;
import ba.bstelecom.ba.bihamkapp.presentation.postavke.model.UserModelPostavkeMapper;
import ba.bstelecom.ba.bihamkapp.presentation.radars.RadarsActivity;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list.RadarsListFragment;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list.RadarsListFragment_MembersInjector;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list.RadarsListPresenter;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list.mapper.RadarDetailsMapper;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list.mapper.RadarsByCantonListMapper;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.RadarsMapFragment;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.RadarsMapFragment_MembersInjector;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.RadarsMapPresenter;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.mapper.RadarGeofenceModelMapper;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.mapper.RadarMarkerModelMapper;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.mapper.RadarTypeModelMapper;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.mapper.RadarsByTypeMapModelMapper;
import ba.bstelecom.ba.bihamkapp.presentation.splash.SplashActivity;
import ba.bstelecom.ba.bihamkapp.presentation.splash.SplashActivity_MembersInjector;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.StanjeNaCestamaActivity;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list.StanjeNaCestamaListFragment;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list.StanjeNaCestamaListFragment_MembersInjector;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list.StanjeNaCestamaListPresenter;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list.mapper.StanjaByCategoryListModelMapper;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list.mapper.StanjeCategoryListModelMapper;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list.mapper.StanjeDetailsMapper;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.StanjeNaCestamaMapFragment;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.StanjeNaCestamaMapFragment_MembersInjector;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.StanjeNaCestamaMapPresenter;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.mapper.StanjeByCategoryMapModelMapper;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.mapper.StanjeCategoryMapModelMapper;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.mapper.StanjeMarkerModelMapper;
import ba.bstelecom.ba.bihamkapp.presentation.zakoni.ZakoniActivity;
import ba.bstelecom.ba.bihamkapp.presentation.zakoni.ZakoniActivity_MembersInjector;
import ba.bstelecom.ba.bihamkapp.presentation.zakoni.ZakoniPresenter;
import ba.bstelecom.ba.bihamkapp.presentation.zakoni.mapper.ZakonCategoryModelMapper;
import ba.bstelecom.ba.bihamkapp.presentation.zakoni.mapper.ZakonModelMapper;
import ba.bstelecom.ba.bihamkapp.presentation.zakoni.mapper.ZakoniByCategoryModelMapper;
import ba.bstelecom.ba.bihamkapp.services.mail.mail_auth.MailAuthService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * An instance belongs to exactly one Application and can only be made through builder(). Every
 * provider field is assigned inside initialize while the constructor runs, so none of them is null
 * by the time any inject or plus...Component() method can be called.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  // Kept as the plain Application because each subcomponent's StringProvider is constructed
  // directly from it rather than through applicationProvider.
  private final Application application;

  // Wraps the single Application so that factories needing it (cache file, auth shared
  // preferences, keystore) can take it as a Provider like any other dependency.
  private Provider<Application> applicationProvider;

  // Cached, so the base client and everything derived from it share one okhttp3 Cache backed by
  // one directory.
  private Provider<Cache> provideCacheProvider;

  // One cached logging interceptor, handed to the CRM-auth, CRM, mail-auth and data-API clients
  // alike.
  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  // One cached SharedPreferences instance, read by CRMApiIntercetor and by every
  // TokenLocalStorage, whether that storage comes from tokenLocalStorageProvider or from
  // getTokenLocalStorage.
  private Provider<SharedPreferences> provideAuthSharedPreferencesProvider;

  // Cached Keystore shared by every UserLocalStorage and passed directly to both first-run
  // presenters, so all of them operate on the same object.
  private Provider<Keystore> provideKeystoreProvider;

  // Gson built from the base builder alone, without the per-type deserializers; those
  // deserializers receive this instance.
  private Provider<Gson> provideBaseDataApiGsonProvider;

  // Cached, so the base Gson and the full data-API Gson are both built from the same GsonBuilder
  // object.
  private Provider<GsonBuilder> provideBaseDataApiGsonBuilderProvider;

  private Provider<DataApiLocationDeserializer> provideDataApiLocationDeserializerProvider;

  // Not wrapped in DoubleCheck, so each get() yields a new mapper; the radar deserializers and
  // RadarsRepository each receive their own instance.
  private Provider<RadarRawRadarEntityMapper> radarRawRadarEntityMapperProvider;

  // The five deserializer providers are unscoped: every get() constructs a new deserializer around
  // the cached base Gson.
  private Provider<DataApiRadarsByCantonDeserializer> dataApiRadarsByCantonDeserializerProvider;

  private Provider<DataApiRadarsByTypesDeserializer> dataApiRadarsByTypesDeserializerProvider;

  private Provider<StanjeRawStanjeEntityMapper> stanjeRawStanjeEntityMapperProvider;

  private Provider<DataApiStanjeNaCestamaByCategoryDeserializer> dataApiStanjeNaCestamaByCategoryDeserializerProvider;

  private Provider<DataApiBihamkLocationsByCitiesDeserializer> dataApiBihamkLocationsByCitiesDeserializerProvider;

  private Provider<DataApiZakonByCategoryDeserializer> dataApiZakonByCategoryDeserializerProvider;

  // The Gson that the data-API Retrofit converts responses with; it is built from the base builder
  // together with all five deserializer providers.
  private Provider<Gson> provideDataApiGsonProvider;

  private Provider<File> provideCacheFileProvider;

  // Base client carrying the HTTP cache; every API-specific client below takes it as an input.
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Interceptor> provideDataApiInterceptorProvider;

  private Provider<OkHttpClient> provideDataApiOkHttpClientProvider;

  private Provider<Retrofit> provideDataApiRetrofitProvider;

  private Provider<DataApiService> provideDataApiServiceProvider;

  private Provider<Retrofit> provideMailAuthRetrofitProvider;

  private Provider<OkHttpClient> provideMailAuthOkHttpClientProvider;

  private Provider<MailAuthService> provideMailAuthServiceProvider;

  // Unscoped providers; they exist to feed userAuthRepositoryProvider. The private get... methods
  // of this class build their own equivalents without going through them.
  private Provider<TokenLocalStorage> tokenLocalStorageProvider;

  private Provider<UserLocalStorage> userLocalStorageProvider;

  private Provider<MemberAuthDetailsMapper> memberAuthDetailsMapperProvider;

  private Provider<CRMTokenEntityMapper> cRMTokenEntityMapperProvider;

  // Unscoped and consumed only by CRMAuthenticator's factory. Screens obtain repositories through
  // getUserAuthRepository instead, so the authenticator and the screens hold different
  // UserAuthRepository objects. Those objects still share the cached CRM auth service, the auth
  // preferences and the keystore.
  private Provider<UserAuthRepository> userAuthRepositoryProvider;

  private Provider<OkHttpClient> provideCrmAuthOkHttpClientProvider;

  private Provider<Retrofit> provideCrmAuthApiRetrofitProvider;

  private Provider<CRMAuthService> provideCrmAuthServiceProvider;

  // Unscoped; the interceptor and authenticator are pulled from these only as inputs to the CRM
  // OkHttpClient factory.
  private Provider<CRMApiIntercetor> cRMApiIntercetorProvider;

  private Provider<CRMAuthenticator> cRMAuthenticatorProvider;

  private Provider<OkHttpClient> provideCrmOkHttpClientProvider;

  private Provider<Gson> provideCrmApiGsonProvider;

  private Provider<Retrofit> provideCrmApiRetrofitProvider;

  private Provider<CRMService> provideCrmServiceProvider;

  // The three repositories are cached for the whole component lifetime and shared by every screen
  // that uses them. ZakonRepository is different: it is created anew by each getZakonRepository
  // call.
  private Provider<RadarsRepository> radarsRepositoryProvider;

  private Provider<StanjeNaCestamaRepository> stanjeNaCestamaRepositoryProvider;

  private Provider<BihamkLocationRepository> bihamkLocationRepositoryProvider;

  // Private; reachable only from Builder.build, which has already rejected a missing Application.
  // The field is stored before initialize runs, though nothing inside initialize reads it.
  private DaggerApplicationComponent(Application application) {
    this.application = application;
    initialize(application);
  }

  // Entry point: callers chain builder().application(app).build() to obtain the component.
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  // Returns a new UserLocalStorage on every call, each with a new ISOLocalDateMapper. The Keystore
  // it wraps is always the cached one, so different storages see the same keystore object.
  private UserLocalStorage getUserLocalStorage() {
    return new UserLocalStorage(provideKeystoreProvider.get(), new ISOLocalDateMapper());
  }

  // New storage per call around the cached auth SharedPreferences, which are the same preferences
  // the CRM request interceptor is built with.
  private TokenLocalStorage getTokenLocalStorage() {
    return new TokenLocalStorage(provideAuthSharedPreferencesProvider.get(), new ISOInstantDateMapper());
  }

  // New mapper per call; it parses dates with its own ISOLocalDateMapper.
  private MemberAuthDetailsMapper getMemberAuthDetailsMapper() {
    return new MemberAuthDetailsMapper(new ISOLocalDateMapper());
  }

  // Counterpart to the token storage: both use ISOInstantDateMapper, while the member and user
  // mappers use ISOLocalDateMapper.
  private CRMTokenEntityMapper getCRMTokenEntityMapper() {
    return new CRMTokenEntityMapper(new ISOInstantDateMapper());
  }

  // Assembled fresh on each call from the cached CRM auth service plus new storages and mappers.
  // Each first-run screen therefore gets its own repository, independent of the one held by
  // CRMAuthenticator.
  private UserAuthRepository getUserAuthRepository() {
    return new UserAuthRepository(provideCrmAuthServiceProvider.get(), getTokenLocalStorage(), getUserLocalStorage(), getMemberAuthDetailsMapper(), getCRMTokenEntityMapper());
  }

  // Factories keep the provider references they are given, so each field must be assigned before
  // any line passes it on. Moving a line above its dependencies would hand a null reference to a
  // factory and fail on the first get(). Nothing is instantiated here except the providers
  // themselves; DoubleCheck defers creation until get() and then locks in the result.
  @SuppressWarnings("unchecked")
  private void initialize(final Application applicationParam) {
    // InstanceFactory hands back the very Application passed in, on every get().
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Cache chain: the cache directory comes from the Application, the Cache from that directory,
    // and the base client from the Cache. All three are cached, so later clients extend one base
    // client.
    this.provideCacheFileProvider = DoubleCheck.provider(NetworkModule_ProvideCacheFileFactory.create(applicationProvider));
    this.provideCacheProvider = DoubleCheck.provider(NetworkModule_ProvideCacheFactory.create(provideCacheFileProvider));
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(provideCacheProvider));
    // Created here so that the four API clients below can all reference the same provider.
    this.provideHttpLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideHttpLoggingInterceptorFactory.create());
    // The auth client gets only the base client and logging. It has no CRMApiIntercetor and no
    // CRMAuthenticator, unlike the CRM client at the end of this chain.
    this.provideCrmAuthOkHttpClientProvider = DoubleCheck.provider(CrmApiModule_ProvideCrmAuthOkHttpClientFactory.create(provideOkHttpClientProvider, provideHttpLoggingInterceptorProvider));
    this.provideCrmAuthApiRetrofitProvider = DoubleCheck.provider(CrmApiModule_ProvideCrmAuthApiRetrofitFactory.create(provideCrmAuthOkHttpClientProvider));
    this.provideCrmAuthServiceProvider = DoubleCheck.provider(CrmApiModule_ProvideCrmAuthServiceFactory.create(provideCrmAuthApiRetrofitProvider));
    // Assigned before the interceptor and token storage on the next two lines, which both take it
    // as a dependency.
    this.provideAuthSharedPreferencesProvider = DoubleCheck.provider(CrmApiModule_ProvideAuthSharedPreferencesFactory.create(applicationProvider));
    this.cRMApiIntercetorProvider = CRMApiIntercetor_Factory.create(provideAuthSharedPreferencesProvider);
    // The token storage, user storage and mapper providers built here exist only to be passed on
    // to the UserAuthRepository factory.
    this.tokenLocalStorageProvider = TokenLocalStorage_Factory.create(provideAuthSharedPreferencesProvider, ISOInstantDateMapper_Factory.create());
    this.provideKeystoreProvider = DoubleCheck.provider(LocalStorageModule_ProvideKeystoreFactory.create(applicationProvider));
    this.userLocalStorageProvider = UserLocalStorage_Factory.create(provideKeystoreProvider, ISOLocalDateMapper_Factory.create());
    // Each ISOLocalDateMapper_Factory.create() call gives a separate factory, so every consumer
    // gets its own date mapper.
    this.memberAuthDetailsMapperProvider = MemberAuthDetailsMapper_Factory.create(ISOLocalDateMapper_Factory.create());
    this.cRMTokenEntityMapperProvider = CRMTokenEntityMapper_Factory.create(ISOInstantDateMapper_Factory.create());
    this.userAuthRepositoryProvider = UserAuthRepository_Factory.create(provideCrmAuthServiceProvider, tokenLocalStorageProvider, userLocalStorageProvider, memberAuthDetailsMapperProvider, cRMTokenEntityMapperProvider);
    // The authenticator receives the repository provider, the token mapper and a fresh date-mapper
    // factory.
    this.cRMAuthenticatorProvider = CRMAuthenticator_Factory.create(userAuthRepositoryProvider, ISOLocalDateMapper_Factory.create(), cRMTokenEntityMapperProvider);
    this.provideCrmOkHttpClientProvider = DoubleCheck.provider(CrmApiModule_ProvideCrmOkHttpClientFactory.create(provideOkHttpClientProvider, cRMApiIntercetorProvider, provideHttpLoggingInterceptorProvider, cRMAuthenticatorProvider));
    this.provideCrmApiGsonProvider = DoubleCheck.provider(CrmApiModule_ProvideCrmApiGsonFactory.create());
    // CRM Retrofit combines the authenticated client with its own cached Gson, which is separate
    // from the data-API Gson.
    this.provideCrmApiRetrofitProvider = DoubleCheck.provider(CrmApiModule_ProvideCrmApiRetrofitFactory.create(provideCrmOkHttpClientProvider, provideCrmApiGsonProvider));
    // Cached CRM service, shared by BihamkApp and every UserRepository created in the
    // subcomponents.
    this.provideCrmServiceProvider = DoubleCheck.provider(CrmApiModule_ProvideCrmServiceFactory.create(provideCrmApiRetrofitProvider));
    // Mail chain mirrors the CRM-auth chain: base client plus logging, then Retrofit, then
    // service, each cached.
    this.provideMailAuthOkHttpClientProvider = DoubleCheck.provider(MailAuthApiModule_ProvideMailAuthOkHttpClientFactory.create(provideOkHttpClientProvider, provideHttpLoggingInterceptorProvider));
    this.provideMailAuthRetrofitProvider = DoubleCheck.provider(MailAuthApiModule_ProvideMailAuthRetrofitFactory.create(provideMailAuthOkHttpClientProvider));
    this.provideMailAuthServiceProvider = DoubleCheck.provider(MailAuthApiModule_ProvideMailAuthServiceFactory.create(provideMailAuthRetrofitProvider));
    // Data-API interceptor and client are cached; this client adds that interceptor and the shared
    // logging interceptor to the base client.
    this.provideDataApiInterceptorProvider = DoubleCheck.provider(DataApiModule_ProvideDataApiInterceptorFactory.create());
    this.provideDataApiOkHttpClientProvider = DoubleCheck.provider(DataApiModule_ProvideDataApiOkHttpClientFactory.create(provideOkHttpClientProvider, provideDataApiInterceptorProvider, provideHttpLoggingInterceptorProvider));
    // Base Gson setup: location deserializer, then a builder registered with it, then a base Gson
    // built from that builder.
    this.provideDataApiLocationDeserializerProvider = DoubleCheck.provider(DataApiModule_ProvideDataApiLocationDeserializerFactory.create());
    this.provideBaseDataApiGsonBuilderProvider = DoubleCheck.provider(DataApiModule_ProvideBaseDataApiGsonBuilderFactory.create(provideDataApiLocationDeserializerProvider));
    this.provideBaseDataApiGsonProvider = DoubleCheck.provider(DataApiModule_ProvideBaseDataApiGsonFactory.create(provideBaseDataApiGsonBuilderProvider));
    this.radarRawRadarEntityMapperProvider = RadarRawRadarEntityMapper_Factory.create(DataApiModule_ProvideDataApiZoneIdFactory.create());
    // Both radar deserializers share the cached base Gson and the unscoped radar mapper provider;
    // they differ only in the response shape they handle.
    this.dataApiRadarsByCantonDeserializerProvider = DataApiRadarsByCantonDeserializer_Factory.create(provideBaseDataApiGsonProvider, radarRawRadarEntityMapperProvider);
    this.dataApiRadarsByTypesDeserializerProvider = DataApiRadarsByTypesDeserializer_Factory.create(provideBaseDataApiGsonProvider, radarRawRadarEntityMapperProvider);
    this.stanjeRawStanjeEntityMapperProvider = StanjeRawStanjeEntityMapper_Factory.create(DataApiModule_ProvideDataApiZoneIdFactory.create());
    this.dataApiStanjeNaCestamaByCategoryDeserializerProvider = DataApiStanjeNaCestamaByCategoryDeserializer_Factory.create(provideBaseDataApiGsonProvider, stanjeRawStanjeEntityMapperProvider);
    // The locations and zakon deserializers need only the base Gson, with no entity mapper.
    this.dataApiBihamkLocationsByCitiesDeserializerProvider = DataApiBihamkLocationsByCitiesDeserializer_Factory.create(provideBaseDataApiGsonProvider);
    this.dataApiZakonByCategoryDeserializerProvider = DataApiZakonByCategoryDeserializer_Factory.create(provideBaseDataApiGsonProvider);
    this.provideDataApiGsonProvider = DoubleCheck.provider(DataApiModule_ProvideDataApiGsonFactory.create(provideBaseDataApiGsonBuilderProvider, dataApiRadarsByCantonDeserializerProvider, dataApiRadarsByTypesDeserializerProvider, dataApiStanjeNaCestamaByCategoryDeserializerProvider, dataApiBihamkLocationsByCitiesDeserializerProvider, dataApiZakonByCategoryDeserializerProvider));
    this.provideDataApiRetrofitProvider = DoubleCheck.provider(DataApiModule_ProvideDataApiRetrofitFactory.create(provideDataApiOkHttpClientProvider, provideDataApiGsonProvider));
    this.provideDataApiServiceProvider = DoubleCheck.provider(DataApiModule_ProvideDataApiServiceFactory.create(provideDataApiRetrofitProvider));
    // Repositories are cached, so radar list and radar map screens share one RadarsRepository.
    // Because the mapper provider is unscoped, the repository's mapper is still a separate object
    // from the ones inside the deserializers.
    this.radarsRepositoryProvider = DoubleCheck.provider(RadarsRepository_Factory.create(provideDataApiServiceProvider, radarRawRadarEntityMapperProvider));
    this.stanjeNaCestamaRepositoryProvider = DoubleCheck.provider(StanjeNaCestamaRepository_Factory.create(provideDataApiServiceProvider, stanjeRawStanjeEntityMapperProvider));
    this.bihamkLocationRepositoryProvider = DoubleCheck.provider(BihamkLocationRepository_Factory.create(provideDataApiServiceProvider));
  }

  // Must be called once the component exists. The three service fields of the app are filled from
  // cached providers, so repeated calls inject the same objects.
  @Override
  public void inject(BihamkApp app) {
    injectBihamkApp(app);
  }

  // Each call returns a new builder. Its build() makes a new subcomponent holding no state of its
  // own, so separate calls produce interchangeable components.
  @Override
  public SplashComponent.Builder plusSplashComponent() {
    return new SplashComponentBuilder();
  }

  @Override
  public FirstRunClanComponent.Builder plusFirstRunClanComponent() {
    return new FirstRunClanComponentBuilder();
  }

  @Override
  public FirstRunGostComponent.Builder plusFirstRunGostComponent() {
    return new FirstRunGostComponentBuilder();
  }

  @Override
  public PostavkeComponent.Builder plusPostavkeComponent() {
    return new PostavkeComponentBuilder();
  }

  @Override
  public RadarsComponent.Builder plusRadarsComponent() {
    return new RadarsComponentBuilder();
  }

  @Override
  public StanjeNaCestamaComponent.Builder plusStanjeNaCestamaComponent() {
    return new StanjeNaCestamaComponentBuilder();
  }

  // Method and builder names differ (Lokacije vs Locations), but they return the same subcomponent
  // kind.
  @Override
  public BihamkLocationsComponent.Builder plusBihamkLokacijeComponent() {
    return new BihamkLocationsComponentBuilder();
  }

  @Override
  public KontaktComponent.Builder plusKontaktComponent() {
    return new KontaktComponentBuilder();
  }

  @Override
  public ZakoniComponent.Builder plusZakoniComponent() {
    return new ZakoniComponentBuilder();
  }

  // The first get() on each service provider builds its whole chain lazily. For the CRM service
  // that means Retrofit, the authenticated client, the base client, the Cache and the cache file.
  // Later callers such as the subcomponents receive those same cached objects.
  private BihamkApp injectBihamkApp(BihamkApp instance) {
    BihamkApp_MembersInjector.injectCrmAuthService(instance, provideCrmAuthServiceProvider.get());
    BihamkApp_MembersInjector.injectCrmService(instance, provideCrmServiceProvider.get());
    BihamkApp_MembersInjector.injectMMailAuthService(instance, provideMailAuthServiceProvider.get());
    return instance;
  }

  // Collects the one required input; nothing is created until build().
  private static final class Builder implements ApplicationComponent.Builder {
    private Application application;

    /**
     * Preconditions.checkNotNull throws NullPointerException right here if the argument is null,
     * so a null can never reach build().
     */
    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when application() was never called,
     * which is the only way application can still be null here.
     */
    @Override
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerApplicationComponent(application);
    }
  }

  // Needs no input of its own; everything the subcomponent uses comes from the enclosing root
  // component.
  private final class SplashComponentBuilder implements SplashComponent.Builder {
    @Override
    public SplashComponent build() {
      return new SplashComponentImpl();
    }
  }

  // Non-static inner class, so it reads the root's private providers and helper methods directly;
  // one root can serve many of these.
  private final class SplashComponentImpl implements SplashComponent {
    /**
     * This is the data-layer UserEntityMapper from the imports; the domain-layer class of the same
     * name appears fully qualified in other subcomponents.
     */
    private UserEntityMapper getUserEntityMapper() {
      return new UserEntityMapper(new ISOLocalDateMapper());
    }

    /**
     * New repository per call that shares the cached CRM service and keystore with every other
     * UserRepository, while its local storage and mappers are new.
     */
    private UserRepository getUserRepository() {
      return new UserRepository(provideCrmServiceProvider.get(), getUserLocalStorage(), new ISOLocalDateMapper(), getUserEntityMapper());
    }

    private SplashInteractor getSplashInteractor() {
      return new SplashInteractor(getUserRepository());
    }

    @Override
    public void inject(SplashActivity target) {
      injectSplashActivity(target);
    }

    /**
     * The interactor and composite disposable come from separate calls; the activity's members are
     * overwritten on every inject.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivity_MembersInjector.injectInteractor(instance, getSplashInteractor());
      SplashActivity_MembersInjector.injectCompositeDisposable(instance, RxModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
      return instance;
    }
  }

  private final class FirstRunClanComponentBuilder implements FirstRunClanComponent.Builder {
    @Override
    public FirstRunClanComponent build() {
      return new FirstRunClanComponentImpl();
    }
  }

  // Unlike the other screens, this one needs both an auth chain and a user-details chain.
  private final class FirstRunClanComponentImpl implements FirstRunClanComponent {
    /**
     * Uses the root's getUserAuthRepository, so each presenter gets its own UserAuthRepository
     * rather than the one held by CRMAuthenticator.
     */
    private UserAuthInteractor getUserAuthInteractor() {
      return new UserAuthInteractor(getUserAuthRepository());
    }

    private UserEntityMapper getUserEntityMapper() {
      return new UserEntityMapper(new ISOLocalDateMapper());
    }

    private UserRepository getUserRepository() {
      return new UserRepository(provideCrmServiceProvider.get(), getUserLocalStorage(), new ISOLocalDateMapper(), getUserEntityMapper());
    }

    /**
     * Receives both UserMapper and the domain-layer UserEntityMapper, alongside a repository that
     * itself holds the data-layer UserEntityMapper.
     */
    private UserDetailsInteractor getUserDetailsInteractor() {
      return new UserDetailsInteractor(getUserRepository(), new UserMapper(), new ba.bstelecom.ba.bihamkapp.domain.mapper.UserEntityMapper());
    }

    private FirstRunClanInteractor getFirstRunClanInteractor() {
      return new FirstRunClanInteractor(getUserAuthInteractor(), getUserDetailsInteractor());
    }

    /**
     * New per call, always bound to the component's Application.
     */
    private StringProvider getStringProvider() {
      return new StringProvider(application);
    }

    /**
     * Receives the root's cached Keystore, the same object the user local storages wrap, plus its
     * own composite disposable and a StringProvider.
     */
    private FirstRunClanPresenter getFirstRunClanPresenter() {
      return new FirstRunClanPresenter(getFirstRunClanInteractor(), RxModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(), provideKeystoreProvider.get(), getStringProvider());
    }

    @Override
    public void inject(FirstRunClanActivity target) {
      injectFirstRunClanActivity(target);
    }

    /**
     * The activity and its presenter each receive the result of their own
     * provideCompositeDisposable() call. Neither injection reads the other, so the two lines can
     * be reordered.
     */
    private FirstRunClanActivity injectFirstRunClanActivity(FirstRunClanActivity instance) {
      FirstRunClanActivity_MembersInjector.injectCompositeDisposable(instance, RxModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
      FirstRunClanActivity_MembersInjector.injectPresenter(instance, getFirstRunClanPresenter());
      return instance;
    }
  }

  private final class FirstRunGostComponentBuilder implements FirstRunGostComponent.Builder {
    @Override
    public FirstRunGostComponent build() {
      return new FirstRunGostComponentImpl();
    }
  }

  private final class FirstRunGostComponentImpl implements FirstRunGostComponent {
    private UserAuthInteractor getUserAuthInteractor() {
      return new UserAuthInteractor(getUserAuthRepository());
    }

    private UserEntityMapper getUserEntityMapper() {
      return new UserEntityMapper(new ISOLocalDateMapper());
    }

    private UserRepository getUserRepository() {
      return new UserRepository(provideCrmServiceProvider.get(), getUserLocalStorage(), new ISOLocalDateMapper(), getUserEntityMapper());
    }

    private UserDetailsInteractor getUserDetailsInteractor() {
      return new UserDetailsInteractor(getUserRepository(), new UserMapper(), new ba.bstelecom.ba.bihamkapp.domain.mapper.UserEntityMapper());
    }

    private FirstRunGostInteractor getFirstRunGostInteractor() {
      return new FirstRunGostInteractor(getUserAuthInteractor(), getUserDetailsInteractor());
    }

    private FirstRunGostPresenter getFirstRunGostPresenter() {
      return new FirstRunGostPresenter(getFirstRunGostInteractor(), RxModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(), provideKeystoreProvider.get());
    }

    @Override
    public void inject(FirstRunGostActivity target) {
      injectFirstRunGostActivity(target);
    }

    private FirstRunGostActivity injectFirstRunGostActivity(FirstRunGostActivity instance) {
      FirstRunGostActivity_MembersInjector.injectPresenter(instance, getFirstRunGostPresenter());
      FirstRunGostActivity_MembersInjector.injectCompositeDisposable(instance, RxModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
      return instance;
    }
  }

  private final class PostavkeComponentBuilder implements PostavkeComponent.Builder {
    @Override
    public PostavkeComponent build() {
      return new PostavkeComponentImpl();
    }
  }

  // Settings screen uses only the user-details chain, with no auth repository and no Keystore
  // handed to the presenter.
  private final class PostavkeComponentImpl implements PostavkeComponent {
    private UserEntityMapper getUserEntityMapper() {
      return new UserEntityMapper(new ISOLocalDateMapper());
    }

    private UserRepository getUserRepository() {
      return new UserRepository(provideCrmServiceProvider.get(), getUserLocalStorage(), new ISOLocalDateMapper(), getUserEntityMapper());
    }

    private UserDetailsInteractor getUserDetailsInteractor() {
      return new UserDetailsInteractor(getUserRepository(), new UserMapper(), new ba.bstelecom.ba.bihamkapp.domain.mapper.UserEntityMapper());
    }

    /**
     * Adds the screen-specific UserModelPostavkeMapper on top of a fresh user-details chain.
     */
    private UserPostavkeInteractor getUserPostavkeInteractor() {
      return new UserPostavkeInteractor(getUserDetailsInteractor(), new UserModelPostavkeMapper());
    }

    private PostavkePresenter getPostavkePresenter() {
      return new PostavkePresenter(getUserPostavkeInteractor(), RxModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    @Override
    public void inject(PostavkeActivity target) {
      injectPostavkeActivity(target);
    }

    private PostavkeActivity injectPostavkeActivity(PostavkeActivity instance) {
      PostavkeActivity_MembersInjector.injectPresenter(instance, getPostavkePresenter());
      PostavkeActivity_MembersInjector.injectCompositeDisposable(instance, RxModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
      return instance;
    }
  }

  private final class RadarsComponentBuilder implements RadarsComponent.Builder {
    @Override
    public RadarsComponent build() {
      return new RadarsComponentImpl();
    }
  }

  // Nothing is injected into RadarsActivity itself; its list and map fragments are served by the
  // nested components below.
  private final class RadarsComponentImpl implements RadarsComponent {
    @Override
    public void inject(RadarsActivity target) {
    }

    /**
     * A new nested component on every call. Nested classes also reach the root's fields, for
     * example radarsRepositoryProvider.
     */
    @Override
    public RadarsListComponent radarsListComponent() {
      return new RadarsListComponentImpl();
    }

    @Override
    public RadarsMapComponent radarsMapComponent() {
      return new RadarsMapComponentImpl();
    }

    /**
     * List path: repository, then a by-canton domain mapper, then a list-model mapper built on
     * RadarDetailsMapper, then the presenter.
     */
    private final class RadarsListComponentImpl implements RadarsListComponent {
      private RadarsByCantonMapper getRadarsByCantonMapper() {
        return new RadarsByCantonMapper(new CantonMapper(), new RadarMapper());
      }

      /**
       * The repository is the root's cached instance, shared with the map fragment's chain.
       */
      private RadarsByCantonInteractor getRadarsByCantonInteractor() {
        return new RadarsByCantonInteractor(radarsRepositoryProvider.get(), getRadarsByCantonMapper());
      }

      private RadarsByCantonListMapper getRadarsByCantonListMapper() {
        return new RadarsByCantonListMapper(new RadarDetailsMapper());
      }

      private RadarsByCantonListInteractor getRadarsByCantonListInteractor() {
        return new RadarsByCantonListInteractor(getRadarsByCantonInteractor(), getRadarsByCantonListMapper());
      }

      private StringProvider getStringProvider() {
        return new StringProvider(application);
      }

      private RadarsListPresenter getRadarsListPresenter() {
        return new RadarsListPresenter(getRadarsByCantonListInteractor(), RxModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(), getStringProvider());
      }

      @Override
      public void inject(RadarsListFragment target) {
        injectRadarsListFragment(target);
      }

      /**
       * Only the presenter is injected here; the map fragment additionally receives a composite
       * disposable.
       */
      private RadarsListFragment injectRadarsListFragment(RadarsListFragment instance) {
        RadarsListFragment_MembersInjector.injectPresenter(instance, getRadarsListPresenter());
        return instance;
      }
    }

    /**
     * Map path: repository, then a by-type domain mapper, then map-model mappers for types and
     * markers, then the presenter.
     */
    private final class RadarsMapComponentImpl implements RadarsMapComponent {
      private RadarsByTypeMapper getRadarsByTypeMapper() {
        return new RadarsByTypeMapper(new RadarMapper(), new RadarTypeMapper());
      }

      private RadarsByTypeInteractor getRadarsByTypeInteractor() {
        return new RadarsByTypeInteractor(radarsRepositoryProvider.get(), getRadarsByTypeMapper());
      }

      private RadarsByTypeMapModelMapper getRadarsByTypeMapModelMapper() {
        return new RadarsByTypeMapModelMapper(new RadarTypeModelMapper(), new RadarMarkerModelMapper());
      }

      private RadarsByTypeMapInteractor getRadarsByTypeMapInteractor() {
        return new RadarsByTypeMapInteractor(getRadarsByTypeInteractor(), getRadarsByTypeMapModelMapper());
      }

      /**
       * The presenter also receives its own RadarGeofenceModelMapper, which does not come through
       * the interactor chain.
       */
      private RadarsMapPresenter getRadarsMapPresenter() {
        return new RadarsMapPresenter(getRadarsByTypeMapInteractor(), RxModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(), new RadarGeofenceModelMapper());
      }

      @Override
      public void inject(RadarsMapFragment target) {
        injectRadarsMapFragment(target);
      }

      private RadarsMapFragment injectRadarsMapFragment(RadarsMapFragment instance) {
        RadarsMapFragment_MembersInjector.injectPresenter(instance, getRadarsMapPresenter());
        RadarsMapFragment_MembersInjector.injectCompositeDisposable(instance, RxModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
        return instance;
      }
    }
  }

  private final class StanjeNaCestamaComponentBuilder implements StanjeNaCestamaComponent.Builder {
    @Override
    public StanjeNaCestamaComponent build() {
      return new StanjeNaCestamaComponentImpl();
    }
  }

  // Same layout as the radars component: the activity injects nothing, and its list and map
  // fragments each use a nested component.
  private final class StanjeNaCestamaComponentImpl implements StanjeNaCestamaComponent {
    @Override
    public void inject(StanjeNaCestamaActivity target) {
    }

    @Override
    public StanjeNaCestamaListComponent stanjeNaCestamaListComponent() {
      return new StanjeNaCestamaListComponentImpl();
    }

    @Override
    public StanjeNaCestamaMapComponent stanjeNaCestamaMapComponent() {
      return new StanjeNaCestamaMapComponentImpl();
    }

    /**
     * Builds a chain over the cached StanjeNaCestamaRepository, grouped by category into list
     * models via category and detail mappers.
     */
    private final class StanjeNaCestamaListComponentImpl implements StanjeNaCestamaListComponent {
      private StanjaNaCestamaByCategoryMapper getStanjaNaCestamaByCategoryMapper() {
        return new StanjaNaCestamaByCategoryMapper(new StanjeNaCestamaCategoryMapper(), new StanjeNaCestamaMapper());
      }

      private StanjaNaCestamaByCategoryInteractor getStanjaNaCestamaByCategoryInteractor() {
        return new StanjaNaCestamaByCategoryInteractor(stanjeNaCestamaRepositoryProvider.get(), getStanjaNaCestamaByCategoryMapper());
      }

      private StanjaByCategoryListModelMapper getStanjaByCategoryListModelMapper() {
        return new StanjaByCategoryListModelMapper(new StanjeCategoryListModelMapper(), new StanjeDetailsMapper());
      }

      private StanjaByCategoryListInteractor getStanjaByCategoryListInteractor() {
        return new StanjaByCategoryListInteractor(getStanjaNaCestamaByCategoryInteractor(), getStanjaByCategoryListModelMapper());
      }

      private StringProvider getStringProvider() {
        return new StringProvider(application);
      }

      private StanjeNaCestamaListPresenter getStanjeNaCestamaListPresenter() {
        return new StanjeNaCestamaListPresenter(getStanjaByCategoryListInteractor(), RxModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(), getStringProvider());
      }

      @Override
      public void inject(StanjeNaCestamaListFragment target) {
        injectStanjeNaCestamaListFragment(target);
      }

      /**
       * As with the radar list, only the presenter is injected into the list fragment.
       */
      private StanjeNaCestamaListFragment injectStanjeNaCestamaListFragment(StanjeNaCestamaListFragment instance) {
        StanjeNaCestamaListFragment_MembersInjector.injectPresenter(instance, getStanjeNaCestamaListPresenter());
        return instance;
      }
    }

    /**
     * Repeats the domain part of the list chain but ends in map models (category and marker), so
     * the list and map paths share only the repository.
     */
    private final class StanjeNaCestamaMapComponentImpl implements StanjeNaCestamaMapComponent {
      private StanjaNaCestamaByCategoryMapper getStanjaNaCestamaByCategoryMapper() {
        return new StanjaNaCestamaByCategoryMapper(new StanjeNaCestamaCategoryMapper(), new StanjeNaCestamaMapper());
      }

      private StanjaNaCestamaByCategoryInteractor getStanjaNaCestamaByCategoryInteractor() {
        return new StanjaNaCestamaByCategoryInteractor(stanjeNaCestamaRepositoryProvider.get(), getStanjaNaCestamaByCategoryMapper());
      }

      private StanjeByCategoryMapModelMapper getStanjeByCategoryMapModelMapper() {
        return new StanjeByCategoryMapModelMapper(new StanjeCategoryMapModelMapper(), new StanjeMarkerModelMapper());
      }

      private StanjaByCategoryMapInteractor getStanjaByCategoryMapInteractor() {
        return new StanjaByCategoryMapInteractor(getStanjaNaCestamaByCategoryInteractor(), getStanjeByCategoryMapModelMapper());
      }

      private StanjeNaCestamaMapPresenter getStanjeNaCestamaMapPresenter() {
        return new StanjeNaCestamaMapPresenter(getStanjaByCategoryMapInteractor(), RxModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
      }

      @Override
      public void inject(StanjeNaCestamaMapFragment target) {
        injectStanjeNaCestamaMapFragment(target);
      }

      /**
       * The map fragment gets a composite disposable of its own in addition to the one inside its
       * presenter.
       */
      private StanjeNaCestamaMapFragment injectStanjeNaCestamaMapFragment(StanjeNaCestamaMapFragment instance) {
        StanjeNaCestamaMapFragment_MembersInjector.injectPresenter(instance, getStanjeNaCestamaMapPresenter());
        StanjeNaCestamaMapFragment_MembersInjector.injectCompositeDisposable(instance, RxModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
        return instance;
      }
    }
  }

  private final class BihamkLocationsComponentBuilder implements BihamkLocationsComponent.Builder {
    @Override
    public BihamkLocationsComponent build() {
      return new BihamkLocationsComponentImpl();
    }
  }

  // Chain over the cached BihamkLocationRepository: a city-grouped domain mapper, then city and
  // marker model mappers, then the map presenter.
  private final class BihamkLocationsComponentImpl implements BihamkLocationsComponent {
    private BihamkLocationsByCityMapper getBihamkLocationsByCityMapper() {
      return new BihamkLocationsByCityMapper(new CityMapper(), new BihamkLocationMapper());
    }

    private BihamkLocationsByCityInteractor getBihamkLocationsByCityInteractor() {
      return new BihamkLocationsByCityInteractor(bihamkLocationRepositoryProvider.get(), getBihamkLocationsByCityMapper());
    }

    private BihamkLocationsByCityMapModelMapper getBihamkLocationsByCityMapModelMapper() {
      return new BihamkLocationsByCityMapModelMapper(new CityModelMapper(), new BihamkLocationMarkerModelMapper());
    }

    private BihamkLocationsByCityMapInteractor getBihamkLocationsByCityMapInteractor() {
      return new BihamkLocationsByCityMapInteractor(getBihamkLocationsByCityInteractor(), getBihamkLocationsByCityMapModelMapper());
    }

    private BihamkLocationsMapPresenter getBihamkLocationsMapPresenter() {
      return new BihamkLocationsMapPresenter(getBihamkLocationsByCityMapInteractor(), RxModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    @Override
    public void inject(BihamkLocationsMapFragment target) {
      injectBihamkLocationsMapFragment(target);
    }

    private BihamkLocationsMapFragment injectBihamkLocationsMapFragment(BihamkLocationsMapFragment instance) {
      BihamkLocationsMapFragment_MembersInjector.injectPresenter(instance, getBihamkLocationsMapPresenter());
      BihamkLocationsMapFragment_MembersInjector.injectCompositeDisposable(instance, RxModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
      return instance;
    }
  }

  private final class KontaktComponentBuilder implements KontaktComponent.Builder {
    @Override
    public KontaktComponent build() {
      return new KontaktComponentImpl();
    }
  }

  // Contact screen pairs the user-details chain, for reading the user, with a mail interactor.
  private final class KontaktComponentImpl implements KontaktComponent {
    private UserEntityMapper getUserEntityMapper() {
      return new UserEntityMapper(new ISOLocalDateMapper());
    }

    private UserRepository getUserRepository() {
      return new UserRepository(provideCrmServiceProvider.get(), getUserLocalStorage(), new ISOLocalDateMapper(), getUserEntityMapper());
    }

    private UserDetailsInteractor getUserDetailsInteractor() {
      return new UserDetailsInteractor(getUserRepository(), new UserMapper(), new ba.bstelecom.ba.bihamkapp.domain.mapper.UserEntityMapper());
    }

    private UserKontaktInteractor getUserKontaktInteractor() {
      return new UserKontaktInteractor(getUserDetailsInteractor(), new UserModelKontaktMapper());
    }

    /**
     * Uses the same cached MailAuthService that BihamkApp receives.
     */
    private SendMailInteractor getSendMailInteractor() {
      return new SendMailInteractor(provideMailAuthServiceProvider.get());
    }

    private KontaktPresenter getKontaktPresenter() {
      return new KontaktPresenter(getUserKontaktInteractor(), getSendMailInteractor(), RxModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    @Override
    public void inject(KontaktActivity target) {
      injectKontaktActivity(target);
    }

    private KontaktActivity injectKontaktActivity(KontaktActivity instance) {
      KontaktActivity_MembersInjector.injectPresenter(instance, getKontaktPresenter());
      KontaktActivity_MembersInjector.injectCompositeDisposable(instance, RxModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
      return instance;
    }
  }

  private final class ZakoniComponentBuilder implements ZakoniComponent.Builder {
    @Override
    public ZakoniComponent build() {
      return new ZakoniComponentImpl();
    }
  }

  // The only screen whose repository is not cached at root level.
  private final class ZakoniComponentImpl implements ZakoniComponent {
    /**
     * A new ZakonRepository per call, though every one wraps the single cached DataApiService.
     */
    private ZakonRepository getZakonRepository() {
      return new ZakonRepository(provideDataApiServiceProvider.get());
    }

    private ZakoniByCategoryMapper getZakoniByCategoryMapper() {
      return new ZakoniByCategoryMapper(new ZakonCategoryMapper(), new ZakonMapper());
    }

    /**
     * Domain chain: repository plus a category-grouping mapper built from category and item
     * mappers.
     */
    private ZakoniByCategoryInteractor getZakoniByCategoryInteractor() {
      return new ZakoniByCategoryInteractor(getZakonRepository(), getZakoniByCategoryMapper());
    }

    private ZakoniByCategoryModelMapper getZakoniByCategoryModelMapper() {
      return new ZakoniByCategoryModelMapper(new ZakonCategoryModelMapper(), new ZakonModelMapper());
    }

    /**
     * View chain: the domain interactor plus model mappers for categories and individual entries.
     */
    private ZakoniByCategoryViewInteractor getZakoniByCategoryViewInteractor() {
      return new ZakoniByCategoryViewInteractor(getZakoniByCategoryInteractor(), getZakoniByCategoryModelMapper());
    }

    private ZakoniPresenter getZakoniPresenter() {
      return new ZakoniPresenter(getZakoniByCategoryViewInteractor(), RxModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    @Override
    public void inject(ZakoniActivity target) {
      injectZakoniActivity(target);
    }

    /**
     * Only the presenter is injected; this activity receives no composite disposable of its own.
     */
    private ZakoniActivity injectZakoniActivity(ZakoniActivity instance) {
      ZakoniActivity_MembersInjector.injectPresenter(instance, getZakoniPresenter());
      return instance;
    }
  }
}
