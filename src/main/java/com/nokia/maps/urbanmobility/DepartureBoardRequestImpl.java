/*
 * Builds a departure board request on ApiRequest, with DepartureBoardParams in the inherited
 * request field. Setters write real-time, departure-time, alternatives and transport-type options
 * into that same params object. On a response, parseDepartureBoard builds a DepartureBoardImpl,
 * reports through LoadingIndicator whether any departure carries real-time info, and wraps the
 * board through DepartureBoardImpl's factory. onError reports failure to the same indicator.
 * toRequest needs setFactory to have been called.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.Departure;
import com.here.android.mpa.urbanmobility.DepartureBoard;
import com.here.android.mpa.urbanmobility.DepartureBoardRequest;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.android.mpa.urbanmobility.TransportType;
import com.here.sdk.transit.client.DepartureBoardParams;
import com.here.sdk.transit.client.ResponseSerializer;
import com.here.sdk.transit.client.model.CoordinateModel;
import com.here.sdk.transit.client.model.DepartureBoardModel;
import com.nokia.maps.ClassRegistry;
import com.nokia.maps.LoadingIndicator;
import com.nokia.maps.ObjectCreator;

import java.util.Date;
import java.util.EnumSet;
import java.util.Iterator;

public class DepartureBoardRequestImpl extends ApiRequest {
    static {
        ClassRegistry.register(DepartureBoardRequest.class);
    }

    @Override
    protected Object parseResponse(Object internalResponse) {
        // The raw response must be a DepartureBoardModel, or the cast throws ClassCastException.
        return parseDepartureBoard((DepartureBoardModel) internalResponse);
    }

    public DepartureBoardRequestImpl(String str, String str2, String str3, GeoCoordinate geoCoordinate, String str4, RequestManager.ResponseListener<DepartureBoard> responseListener) {
        // Latitude and longitude are copied into a CoordinateModel, so a null GeoCoordinate throws
        // NullPointerException before the base constructor runs.
        super(46, new DepartureBoardParams(str, str2, str3, new CoordinateModel(geoCoordinate.getLatitude(), geoCoordinate.getLongitude()), str4), responseListener);
    }

    /**
     * Each setter casts the inherited request field back to DepartureBoardParams and changes it in
     * place.
     */
    public void setRealTimeEnabled(boolean z) {
        ((DepartureBoardParams)(request)).setRealTimeEnabled(Boolean.valueOf(z));
    }

    public void setDepartureTime(Date date) {
        ((DepartureBoardParams)(request)).setDepartureTime(date);
    }

    public void setAlternativesEnabled(boolean enable) {
        ((DepartureBoardParams)(request)).setAlternativesEnabled(Boolean.valueOf(enable));
    }

    /**
     * The SDK enum set is translated by TransportTypeConverter before being stored in the params.
     */
    public void setTransportTypes(EnumSet<TransportType> types) {
        ((DepartureBoardParams)(request)).setTransportTypes(TransportTypeConverter.toInternalTypes(types));
    }

    @Override
    protected ResponseSerializer<DepartureBoardModel, DepartureBoardParams> getResponseSerializer() {
        return ResponseSerializer.departureBoard();
    }

    /**
     * Scans departures in order and stops at the first one whose getRealTimeInfo is non-null. For
     * example, with three departures where only the second has real-time info, the loop exits
     * after two steps with valid set to true. A board with no departures leaves valid false.
     */
    protected DepartureBoard parseDepartureBoard(DepartureBoardModel serverResponse) {
        DepartureBoardImpl departureBoard = new DepartureBoardImpl(serverResponse);
        boolean valid = false;
        Iterator<Departure> it = departureBoard.getDepartures().iterator();
        while (it.hasNext()) {
            Departure boardItem = it.next();
            if (boardItem.getRealTimeInfo() != null) {
                valid = true;
                break;
            }
        }

        // The first argument reports whether real-time data was found. The second is false here,
        // marking a successful response, while onError passes true.
        LoadingIndicator.getInstance().updateDepartureBoard(valid, false);

        // Conversion happens after the indicator update. It needs DepartureBoardImpl's factory to
        // be set.
        return DepartureBoardImpl.toDepartureBoard(departureBoard);
    }

    @Override
    protected void onError() {
        // On failure, real-time is reported as absent and the error flag as set.
        LoadingIndicator.getInstance().updateDepartureBoard(false, true);
    }

    /**
     * The cast relies on the request field still holding the DepartureBoardParams given to the
     * constructor.
     */
    @Override
    public void setRequestId(int requestId) {
        ((DepartureBoardParams)(request)).setRequestId(Integer.valueOf(requestId));
    }

    /**
     * A null argument yields null. A non-null one needs setFactory to have run first.
     */
    public static DepartureBoardRequest toRequest(DepartureBoardRequestImpl departureBoardRequestImpl) {
        if (departureBoardRequestImpl != null) {
            return factory.create(departureBoardRequestImpl);
        }
        return null;
    }

    public static void setFactory(ObjectCreator<DepartureBoardRequest, DepartureBoardRequestImpl> oc) {
        factory = oc;
    }

    private static ObjectCreator<DepartureBoardRequest, DepartureBoardRequestImpl> factory;
}
