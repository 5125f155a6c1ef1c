/*
 * Adds a departure board to the fields kept by StationInfo. The constructor passes the same
 * response element to StationInfo and builds the board from info.a() through DepartureBoardImpl
 * and its factory. equals and hashCode combine the StationInfo result with the board, and
 * toStationWithDepartureBoard converts through the factory set by setFactory.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.DepartureBoard;
import com.here.android.mpa.urbanmobility.StationWithDepartureBoard;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.ObjectCreator;

/**
 * Urban Mobility station with a departure board.
 */
public class StationWithDepartures extends StationInfo {
    private DepartureBoard departureBoard;

    protected StationWithDepartures(com.here.a.a.a.a.ao info) {
        super(info);
        // The board is whatever DepartureBoardImpl's factory returns; equals and hashCode below
        // call methods on it, so it must not be null.
        this.departureBoard = DepartureBoardImpl.toDepartureBoard(new DepartureBoardImpl(info.a()));
    }

    /**
     * Get departure board of the station.
     *
     * @return departure board of the station.
     */
    public DepartureBoard getDepartureBoard() {
        return departureBoard;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StationWithDepartures that = (StationWithDepartures) o;

        if (!super.equals(that)) return false;
        return departureBoard.equals(that.departureBoard);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();

        result = 31 * result + departureBoard.hashCode();
        return result;
    }

    private static ObjectCreator<StationWithDepartureBoard, StationWithDepartures> factory;

    public static void setFactory(ObjectCreator<StationWithDepartureBoard, StationWithDepartures> factory) {
        StationWithDepartures.factory = factory;
    }

    static {
        ClassInitializer.initialize(StationWithDepartureBoard.class);
    }

    static StationWithDepartureBoard toStationWithDepartureBoard(StationWithDepartures station) {
        // Null maps to null; any other station needs factory to be set first.
        return station != null ? factory.create(station) : null;
    }
}
