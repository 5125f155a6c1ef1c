// Compile stand-in for the com.here.transit.api.client part of the map SDK (no engine behind it).
package com.here.transit.api.client;

public enum TransportMode {
    TRAIN_HIGH_SPEED, TRAIN_INTERCITY, TRAIN_INTERREGIONAL_AND_FAST, TRAIN_REGIONAL_AND_OTHER, TRAIN_CITY, BUS, WATER_BOAT_OR_FERRYS, RAIL_UNDEGROUND_OR_SUBWAY, RAIL_TRAM, ORDERED_SERVICES_OR_TAXI, RAIL_INCLINED, AERIAL, BUS_RAPID, RAIL_MONORAIL, FLIGHT, WALK, UNKNOWN;
}
