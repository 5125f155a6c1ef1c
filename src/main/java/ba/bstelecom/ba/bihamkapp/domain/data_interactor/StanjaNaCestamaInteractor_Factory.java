/*
 * Supplies StanjaNaCestamaInteractor to Dagger from three providers, the repository, the entry
 * mapper and the category mapper, which are resolved only when an interactor is requested.
 */
package ba.bstelecom.ba.bihamkapp.domain.data_interactor;

import ba.bstelecom.ba.bihamkapp.data.StanjeNaCestamaRepository;
import ba.bstelecom.ba.bihamkapp.domain.mapper.StanjeNaCestamaCategoryMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.StanjeNaCestamaMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StanjaNaCestamaInteractor_Factory implements Factory<StanjaNaCestamaInteractor> {
  private final Provider<StanjeNaCestamaRepository> stanjeNaCestamaRepositoryProvider;

  /**
   * The two mapper providers have different types, so swapping them fails to compile rather than
   * silently misrouting a mapper.
   */
  private final Provider<StanjeNaCestamaMapper> stanjeNaCestamaMapperProvider;

  private final Provider<StanjeNaCestamaCategoryMapper> stanjeNaCestamaCategoryMapperProvider;

  public StanjaNaCestamaInteractor_Factory(
      Provider<StanjeNaCestamaRepository> stanjeNaCestamaRepositoryProvider,
      Provider<StanjeNaCestamaMapper> stanjeNaCestamaMapperProvider,
      Provider<StanjeNaCestamaCategoryMapper> stanjeNaCestamaCategoryMapperProvider) {
    this.stanjeNaCestamaRepositoryProvider = stanjeNaCestamaRepositoryProvider;
    this.stanjeNaCestamaMapperProvider = stanjeNaCestamaMapperProvider;
    this.stanjeNaCestamaCategoryMapperProvider = stanjeNaCestamaCategoryMapperProvider;
  }

  /**
   * Resolves all three providers in constructor order on each call and builds a new interactor;
   * this factory holds no instance between calls.
   */
  @Override
  public StanjaNaCestamaInteractor get() {
    return newInstance(
        stanjeNaCestamaRepositoryProvider.get(),
        stanjeNaCestamaMapperProvider.get(),
        stanjeNaCestamaCategoryMapperProvider.get());
  }

  /**
   * Wraps the providers without resolving them; their order must match the constructor's:
   * repository, entry mapper, category mapper.
   */
  public static StanjaNaCestamaInteractor_Factory create(
      Provider<StanjeNaCestamaRepository> stanjeNaCestamaRepositoryProvider,
      Provider<StanjeNaCestamaMapper> stanjeNaCestamaMapperProvider,
      Provider<StanjeNaCestamaCategoryMapper> stanjeNaCestamaCategoryMapperProvider) {
    return new StanjaNaCestamaInteractor_Factory(
        stanjeNaCestamaRepositoryProvider,
        stanjeNaCestamaMapperProvider,
        stanjeNaCestamaCategoryMapperProvider);
  }

  /**
   * Direct construction from already-resolved dependencies, also used by get(); no provider is
   * consulted.
   */
  public static StanjaNaCestamaInteractor newInstance(
      StanjeNaCestamaRepository stanjeNaCestamaRepository,
      StanjeNaCestamaMapper stanjeNaCestamaMapper,
      StanjeNaCestamaCategoryMapper stanjeNaCestamaCategoryMapper) {
    return new StanjaNaCestamaInteractor(
        stanjeNaCestamaRepository, stanjeNaCestamaMapper, stanjeNaCestamaCategoryMapper);
  }
}
