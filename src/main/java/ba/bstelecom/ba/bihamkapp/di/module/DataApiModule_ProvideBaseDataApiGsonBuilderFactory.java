/*
 * Produces the data API GsonBuilder by taking the Location deserializer from its provider and
 * passing it to DataApiModule.provideBaseDataApiGsonBuilder, which registers it on a new builder.
 * Each get() makes a new builder, so the two Gson bindings share one builder only if the caller of
 * this factory reuses a single result.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiLocationDeserializer;

import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataApiModule_ProvideBaseDataApiGsonBuilderFactory implements Factory<GsonBuilder> {
  private final Provider<DataApiLocationDeserializer> dataApiLocationDeserializerProvider;

  public DataApiModule_ProvideBaseDataApiGsonBuilderFactory(
      Provider<DataApiLocationDeserializer> dataApiLocationDeserializerProvider) {
    this.dataApiLocationDeserializerProvider = dataApiLocationDeserializerProvider;
  }

  @Override
  public GsonBuilder get() {
    return provideBaseDataApiGsonBuilder(dataApiLocationDeserializerProvider.get());
  }

  public static DataApiModule_ProvideBaseDataApiGsonBuilderFactory create(
      Provider<DataApiLocationDeserializer> dataApiLocationDeserializerProvider) {
    return new DataApiModule_ProvideBaseDataApiGsonBuilderFactory(dataApiLocationDeserializerProvider);
  }

  public static GsonBuilder provideBaseDataApiGsonBuilder(
      DataApiLocationDeserializer dataApiLocationDeserializer) {
    // A null builder from the module method stops here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(DataApiModule.provideBaseDataApiGsonBuilder(dataApiLocationDeserializer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
