/*
 * Dagger factory that builds MemberAuthDetailsMapper from a local date mapper provider. get()
 * resolves the provider each time and returns a new mapper. create only wraps the provider, and
 * newInstance takes a ready mapper.
 */
package ba.bstelecom.ba.bihamkapp.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemberAuthDetailsMapper_Factory implements Factory<MemberAuthDetailsMapper> {
  private final Provider<ISOLocalDateMapper> isoLocalDateMapperProvider;

  public MemberAuthDetailsMapper_Factory(
      Provider<ISOLocalDateMapper> isoLocalDateMapperProvider) {
    this.isoLocalDateMapperProvider = isoLocalDateMapperProvider;
  }

  @Override
  public MemberAuthDetailsMapper get() {
    return newInstance(isoLocalDateMapperProvider.get());
  }

  /**
   * No provider lookup happens here.
   */
  public static MemberAuthDetailsMapper_Factory create(
      Provider<ISOLocalDateMapper> isoLocalDateMapperProvider) {
    return new MemberAuthDetailsMapper_Factory(isoLocalDateMapperProvider);
  }

  public static MemberAuthDetailsMapper newInstance(ISOLocalDateMapper isoLocalDateMapper) {
    return new MemberAuthDetailsMapper(isoLocalDateMapper);
  }
}
