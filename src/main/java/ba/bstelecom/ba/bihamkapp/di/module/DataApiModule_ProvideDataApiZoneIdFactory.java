/*
 * Supplies the ZoneId used for data API time values by calling DataApiModule.provideDataApiZoneId,
 * which takes no arguments. The factory holds no state and is shared through a lazily created
 * singleton.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.threeten.bp.ZoneId;

public final class DataApiModule_ProvideDataApiZoneIdFactory implements Factory<ZoneId> {
    @Override
    public ZoneId get() {
        return provideDataApiZoneId();
    }

    public static DataApiModule_ProvideDataApiZoneIdFactory create() {
        // Returns the one shared InstanceHolder instance on every call.
        return InstanceHolder.INSTANCE;
    }

    public static ZoneId provideDataApiZoneId() {
        return Preconditions.checkNotNull(DataApiModule.provideDataApiZoneId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    private static final class InstanceHolder {
        /**
         * Created once, when InstanceHolder is first touched by create.
         */
        private static final DataApiModule_ProvideDataApiZoneIdFactory INSTANCE = new DataApiModule_ProvideDataApiZoneIdFactory();
    }
}
