/*
 * Provides StanjaNaCestamaByCategoryInteractor to Dagger, holding providers for the
 * StanjeNaCestama repository and the by-category mapper until an instance is needed.
 */
package ba.bstelecom.ba.bihamkapp.domain.data_interactor;

import ba.bstelecom.ba.bihamkapp.data.StanjeNaCestamaRepository;
import ba.bstelecom.ba.bihamkapp.domain.mapper.StanjaNaCestamaByCategoryMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StanjaNaCestamaByCategoryInteractor_Factory
    implements Factory<StanjaNaCestamaByCategoryInteractor> {
  private final Provider<StanjeNaCestamaRepository> stanjeNaCestamaRepositoryProvider;

  private final Provider<StanjaNaCestamaByCategoryMapper> mapperProvider;

  public StanjaNaCestamaByCategoryInteractor_Factory(
      Provider<StanjeNaCestamaRepository> stanjeNaCestamaRepositoryProvider,
      Provider<StanjaNaCestamaByCategoryMapper> mapperProvider) {
    this.stanjeNaCestamaRepositoryProvider = stanjeNaCestamaRepositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Asks both providers for their current value on each call and constructs a new interactor; no
   * instance is cached by this factory.
   */
  @Override
  public StanjaNaCestamaByCategoryInteractor get() {
    return newInstance(stanjeNaCestamaRepositoryProvider.get(), mapperProvider.get());
  }

  /**
   * Only stores the providers; neither is resolved until get() runs.
   */
  public static StanjaNaCestamaByCategoryInteractor_Factory create(
      Provider<StanjeNaCestamaRepository> stanjeNaCestamaRepositoryProvider,
      Provider<StanjaNaCestamaByCategoryMapper> mapperProvider) {
    return new StanjaNaCestamaByCategoryInteractor_Factory(stanjeNaCestamaRepositoryProvider, mapperProvider);
  }

  /**
   * Bypasses the providers; the repository must come first and the mapper second, matching the
   * constructor.
   */
  public static StanjaNaCestamaByCategoryInteractor newInstance(
      StanjeNaCestamaRepository repository, StanjaNaCestamaByCategoryMapper mapper) {
    return new StanjaNaCestamaByCategoryInteractor(repository, mapper);
  }
}
