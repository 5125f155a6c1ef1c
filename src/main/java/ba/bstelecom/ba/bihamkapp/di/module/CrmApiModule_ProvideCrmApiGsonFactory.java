/*
 * Exposes CrmApiModule.provideCrmApiGson as a Factory; it holds no state, so create() returns one
 * shared instance while each get() builds a new Gson.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CrmApiModule_ProvideCrmApiGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideCrmApiGson();
  }

  public static CrmApiModule_ProvideCrmApiGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideCrmApiGson() {
    return Preconditions.checkNotNull(CrmApiModule.provideCrmApiGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  // The holder class is initialized on first use of create(), so the instance is built lazily and
  // JVM class-init rules make that thread-safe.
  private static final class InstanceHolder {
    private static final CrmApiModule_ProvideCrmApiGsonFactory INSTANCE = new CrmApiModule_ProvideCrmApiGsonFactory();
  }
}
