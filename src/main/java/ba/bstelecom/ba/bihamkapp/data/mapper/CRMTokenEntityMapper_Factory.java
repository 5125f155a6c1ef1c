/*
 * Dagger factory that builds a CRMTokenEntityMapper around the instant mapper its provider
 * supplies. get() resolves the provider on every call, so each call returns a new mapper.
 */
package ba.bstelecom.ba.bihamkapp.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CRMTokenEntityMapper_Factory implements Factory<CRMTokenEntityMapper> {
  private final Provider<ISOInstantDateMapper> isoInstantDateMapperProvider;

  public CRMTokenEntityMapper_Factory(Provider<ISOInstantDateMapper> isoInstantDateMapperProvider) {
    this.isoInstantDateMapperProvider = isoInstantDateMapperProvider;
  }

  @Override
  public CRMTokenEntityMapper get() {
    return newInstance(isoInstantDateMapperProvider.get());
  }

  /**
   * Wraps the provider without resolving it.
   */
  public static CRMTokenEntityMapper_Factory create(
      Provider<ISOInstantDateMapper> isoInstantDateMapperProvider) {
    return new CRMTokenEntityMapper_Factory(isoInstantDateMapperProvider);
  }

  /**
   * Builds a mapper from an existing instant mapper, bypassing the provider.
   */
  public static CRMTokenEntityMapper newInstance(ISOInstantDateMapper isoInstantDateMapper) {
    return new CRMTokenEntityMapper(isoInstantDateMapper);
  }
}
