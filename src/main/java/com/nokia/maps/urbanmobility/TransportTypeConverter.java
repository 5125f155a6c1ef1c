/*
 * Maps transport categories between three enums: the client TransportMode, the public
 * TransportType and the common TransitType. toTransportType and toInternalType mirror each other
 * by constant name. fromTransitType folds the coarser TransitType groups onto TransportType, and
 * toInternalTypes applies toInternalType across a set. Each mapping falls back to a default for
 * constants it does not list: UNKNOWN in three of them and null in toInternalType.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.common.TransitType;
import com.here.android.mpa.urbanmobility.TransportType;
import com.here.transit.api.client.TransportMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;

public class TransportTypeConverter {

    /**
     * Each listed mode, WALK included, maps to the TransportType of the same name, and every other
     * mode returns UNKNOWN; a null argument throws NullPointerException, because a switch on an
     * enum dereferences it.
     */
    public static TransportType toTransportType(TransportMode transportType) {
        switch (transportType) {
            case TRAIN_HIGH_SPEED:
                return TransportType.TRAIN_HIGH_SPEED;
            case TRAIN_INTERCITY:
                return TransportType.TRAIN_INTERCITY;
            case TRAIN_INTERREGIONAL_AND_FAST:
                return TransportType.TRAIN_INTERREGIONAL_AND_FAST;
            case TRAIN_REGIONAL_AND_OTHER:
                return TransportType.TRAIN_REGIONAL_AND_OTHER;
            case TRAIN_CITY:
                return TransportType.TRAIN_CITY;
            case BUS:
                return TransportType.BUS;
            case WATER_BOAT_OR_FERRYS:
                return TransportType.WATER_BOAT_OR_FERRYS;
            case RAIL_UNDEGROUND_OR_SUBWAY:
                return TransportType.RAIL_UNDEGROUND_OR_SUBWAY;
            case RAIL_TRAM:
                return TransportType.RAIL_TRAM;
            case ORDERED_SERVICES_OR_TAXI:
                return TransportType.ORDERED_SERVICES_OR_TAXI;
            case RAIL_INCLINED:
                return TransportType.RAIL_INCLINED;
            case AERIAL:
                return TransportType.AERIAL;
            case BUS_RAPID:
                return TransportType.BUS_RAPID;
            case RAIL_MONORAIL:
                return TransportType.RAIL_MONORAIL;
            case FLIGHT:
                return TransportType.FLIGHT;
            case WALK:
                return TransportType.WALK;
            default:
                return TransportType.UNKNOWN;
        }
    }

    /**
     * Maps back to TransportMode by identical constant name, with UNKNOWN mapped explicitly; any
     * constant without a case, such as WALK, returns null rather than UNKNOWN, so callers must
     * allow a null result. Null input throws NullPointerException.
     */
    public static TransportMode toInternalType(TransportType transportType) {
        switch (transportType) {
            case TRAIN_HIGH_SPEED:
                return TransportMode.TRAIN_HIGH_SPEED;
            case TRAIN_INTERCITY:
                return TransportMode.TRAIN_INTERCITY;
            case TRAIN_INTERREGIONAL_AND_FAST:
                return TransportMode.TRAIN_INTERREGIONAL_AND_FAST;
            case TRAIN_REGIONAL_AND_OTHER:
                return TransportMode.TRAIN_REGIONAL_AND_OTHER;
            case TRAIN_CITY:
                return TransportMode.TRAIN_CITY;
            case BUS:
                return TransportMode.BUS;
            case WATER_BOAT_OR_FERRYS:
                return TransportMode.WATER_BOAT_OR_FERRYS;
            case RAIL_UNDEGROUND_OR_SUBWAY:
                return TransportMode.RAIL_UNDEGROUND_OR_SUBWAY;
            case RAIL_TRAM:
                return TransportMode.RAIL_TRAM;
            case ORDERED_SERVICES_OR_TAXI:
                return TransportMode.ORDERED_SERVICES_OR_TAXI;
            case RAIL_INCLINED:
                return TransportMode.RAIL_INCLINED;
            case AERIAL:
                return TransportMode.AERIAL;
            case BUS_RAPID:
                return TransportMode.BUS_RAPID;
            case RAIL_MONORAIL:
                return TransportMode.RAIL_MONORAIL;
            case FLIGHT:
                return TransportMode.FLIGHT;
            case UNKNOWN:
                return TransportMode.UNKNOWN;
            default:
                return null;
        }
    }

    /**
     * Compares by identity in a chain rather than in a switch, so a null argument falls through to
     * UNKNOWN instead of throwing.
     */
    public static TransportType fromTransitType(TransitType transitType) {
        if (TransitType.AERIAL == transitType) {
            return TransportType.AERIAL;
        } else if (TransitType.BUS_PUBLIC == transitType) {
            return TransportType.BUS;
        } else if (TransitType.BUS_EXPRESS == transitType
                || TransitType.BUS_INTERCITY == transitType) {
            // Both express and intercity buses become BUS_RAPID, so this mapping is many-to-one
            // and cannot be reversed exactly.
            return TransportType.BUS_RAPID;
        } else if (TransitType.RAIL_LIGHT == transitType) {
            return TransportType.RAIL_TRAM;
        } else if (TransitType.RAIL_METRO == transitType) {
            return TransportType.RAIL_UNDEGROUND_OR_SUBWAY;
        } else if (TransitType.RAIL_REGIONAL == transitType) {
            // RAIL_REGIONAL maps to TRAIN_CITY, while TRAIN_REGIONAL maps to
            // TRAIN_REGIONAL_AND_OTHER; the names here do not line up one to one.
            return TransportType.TRAIN_CITY;
        } else if (TransitType.TRAIN_REGIONAL == transitType) {
            return TransportType.TRAIN_REGIONAL_AND_OTHER;
        } else if (TransitType.TRAIN_INTERCITY == transitType) {
            return TransportType.TRAIN_INTERCITY;
        } else if (TransitType.TRAIN_HIGH_SPEED == transitType) {
            return TransportType.TRAIN_HIGH_SPEED;
        } else if (TransitType.MONORAIL == transitType) {
            return TransportType.RAIL_MONORAIL;
        } else if (TransitType.INCLINED == transitType) {
            return TransportType.RAIL_INCLINED;
        } else if (TransitType.WATER == transitType) {
            return TransportType.WATER_BOAT_OR_FERRYS;
        } else if (TransitType.AIRLINE == transitType) {
            return TransportType.FLIGHT;
        } else if (TransitType.TRAIN_INTERREGIONAL_AND_FAST == transitType) {
            return TransportType.TRAIN_INTERREGIONAL_AND_FAST;
        } else if (TransitType.ORDERED_SERVICES_OR_TAXI == transitType) {
            return TransportType.ORDERED_SERVICES_OR_TAXI;
        } else {
            return TransportType.UNKNOWN;
        }
    }

    /**
     * A null set returns null rather than an empty list; otherwise the result follows the
     * EnumSet's iteration order, which is declaration order.
     */
    public static Collection<TransportMode> toInternalTypes(EnumSet<TransportType> nativeList) {
        Collection<TransportMode> list = null;
        if (nativeList != null) {
            list = new ArrayList<>();
            // Converts element by element, so the list has one entry per constant in the set,
            // including a null for each constant that toInternalType does not map.
            for (TransportType at : nativeList) {
                list.add(toInternalType(at));
            }
        }
        return list;
    }
}
