/*
 * Supplies ZakoniByCategoryInteractor instances to Dagger. At each get() it resolves a
 * ZakonRepository and a ZakoniByCategoryMapper from stored Providers and passes them to
 * newInstance. create wraps a given pair of Providers in a new factory, and newInstance can also
 * be called directly with ready dependencies.
 */
package ba.bstelecom.ba.bihamkapp.domain.data_interactor;

import ba.bstelecom.ba.bihamkapp.data.ZakonRepository;
import ba.bstelecom.ba.bihamkapp.domain.mapper.ZakoniByCategoryMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZakoniByCategoryInteractor_Factory implements Factory<ZakoniByCategoryInteractor> {
  private final Provider<ZakonRepository> repositoryProvider;

  private final Provider<ZakoniByCategoryMapper> mapperProvider;

  public ZakoniByCategoryInteractor_Factory(Provider<ZakonRepository> repositoryProvider,
      Provider<ZakoniByCategoryMapper> mapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ZakoniByCategoryInteractor get() {
    // The repository is resolved before the mapper, matching the constructor's parameter order,
    // and each call yields a new interactor.
    return newInstance(repositoryProvider.get(), mapperProvider.get());
  }

  public static ZakoniByCategoryInteractor_Factory create(
      Provider<ZakonRepository> repositoryProvider, Provider<ZakoniByCategoryMapper> mapperProvider) {
    return new ZakoniByCategoryInteractor_Factory(repositoryProvider, mapperProvider);
  }

  public static ZakoniByCategoryInteractor newInstance(ZakonRepository repository,
      ZakoniByCategoryMapper mapper) {
    return new ZakoniByCategoryInteractor(repository, mapper);
  }
}
