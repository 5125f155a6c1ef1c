/*
 * Converts a client-model activity into a value holding a TransitActivity type and a duration, and
 * into the public TransitActivity through a factory installed with setNativeFactory.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.TransitActivity;
import com.here.transit.api.client.model.ActivityInfo;
import com.nokia.maps.ClassRegistry;
import com.nokia.maps.ObjectCreator;

public final class TransferActivity {
    private TransitActivity.Type type;
    private long durationSeconds;

    public TransferActivity(ActivityInfo activity) {
        // Only WAIT, SETUP and PARKING are mapped; any other activity type leaves type null, which
        // equals and hashCode handle as an ordinary value.
        switch (activity.type) {
            case WAIT:
                type = TransitActivity.Type.WAIT;
                break;
            case SETUP:
                type = TransitActivity.Type.SETUP;
                break;
            case PARKING:
                type = TransitActivity.Type.PARKING;
                break;
            default:
                break;
        }

        durationSeconds = activity.duration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TransferActivity that = (TransferActivity) o;

        return (type == null ? that.type == null : type.equals(that.type))
                && durationSeconds == that.durationSeconds;
    }

    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        // Folds the long into an int by XORing its high and low halves; a 90 second duration with
        // a null type hashes to 31 * 0 + 90 = 90.
        result = 31 * result + (int) (durationSeconds ^ (durationSeconds >>> 32));
        return result;
    }

    private static ObjectCreator<TransitActivity, TransferActivity> nativeFactory;

    public static void setNativeFactory(ObjectCreator<TransitActivity, TransferActivity> objectCreator) {
        TransferActivity.nativeFactory = objectCreator;
    }

    static TransitActivity toActivity(TransferActivity info) {
        // Null maps to null; any other input needs nativeFactory to be set first.
        return info != null ? nativeFactory.create(info) : null;
    }

    static {
        ClassRegistry.register(TransitActivity.class);
    }
}
