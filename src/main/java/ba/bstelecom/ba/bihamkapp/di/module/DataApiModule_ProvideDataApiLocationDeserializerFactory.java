/*
 * Supplies a DataApiLocationDeserializer from DataApiModule.provideDataApiLocationDeserializer,
 * which needs no dependencies. get and the static provide method both route through the same null
 * check, and create hands out one shared factory instance.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiLocationDeserializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataApiModule_ProvideDataApiLocationDeserializerFactory implements Factory<DataApiLocationDeserializer> {
    @Override
    public DataApiLocationDeserializer get() {
        return provideDataApiLocationDeserializer();
    }

    public static DataApiModule_ProvideDataApiLocationDeserializerFactory create() {
        // Always returns the single InstanceHolder instance rather than allocating a new factory.
        return InstanceHolder.INSTANCE;
    }

    public static DataApiLocationDeserializer provideDataApiLocationDeserializer() {
        return Preconditions.checkNotNull(DataApiModule.provideDataApiLocationDeserializer(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * INSTANCE is created when this nested class is first loaded, i.e. on the first create call,
     * and JVM class initialization makes that happen once.
     */
    private static final class InstanceHolder {
        private static final DataApiModule_ProvideDataApiLocationDeserializerFactory INSTANCE = new DataApiModule_ProvideDataApiLocationDeserializerFactory();
    }
}
