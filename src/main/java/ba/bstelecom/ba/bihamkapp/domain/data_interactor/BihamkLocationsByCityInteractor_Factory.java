/*
 * Builds BihamkLocationsByCityInteractor for Dagger from two providers, pulling a repository and a
 * mapper from them each time an instance is requested.
 */
package ba.bstelecom.ba.bihamkapp.domain.data_interactor;

import ba.bstelecom.ba.bihamkapp.data.BihamkLocationRepository;
import ba.bstelecom.ba.bihamkapp.domain.mapper.BihamkLocationsByCityMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BihamkLocationsByCityInteractor_Factory
    implements Factory<BihamkLocationsByCityInteractor> {
  private final Provider<BihamkLocationRepository> repositoryProvider;

  private final Provider<BihamkLocationsByCityMapper> mapperProvider;

  public BihamkLocationsByCityInteractor_Factory(
      Provider<BihamkLocationRepository> repositoryProvider,
      Provider<BihamkLocationsByCityMapper> mapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * This factory stores no instance, so each call asks both providers again and constructs a new
   * interactor; any sharing of the repository or mapper depends on how the providers themselves
   * behave.
   */
  @Override
  public BihamkLocationsByCityInteractor get() {
    return newInstance(repositoryProvider.get(), mapperProvider.get());
  }

  public static BihamkLocationsByCityInteractor_Factory create(
      Provider<BihamkLocationRepository> repositoryProvider,
      Provider<BihamkLocationsByCityMapper> mapperProvider) {
    return new BihamkLocationsByCityInteractor_Factory(repositoryProvider, mapperProvider);
  }

  /**
   * Direct construction path that skips the providers; arguments must be passed in the
   * constructor's order, repository first, then mapper.
   */
  public static BihamkLocationsByCityInteractor newInstance(
      BihamkLocationRepository repository, BihamkLocationsByCityMapper mapper) {
    return new BihamkLocationsByCityInteractor(repository, mapper);
  }
}
