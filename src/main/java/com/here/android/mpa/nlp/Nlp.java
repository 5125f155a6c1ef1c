package com.here.android.mpa.nlp;

import android.content.Context;
import android.util.Pair;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapFragment;
import com.here.android.mpa.mapping.MapGesture;
import com.here.android.mpa.routing.Route;
import com.here.android.mpa.search.Address;
import com.here.android.mpa.search.CategoryFilter;
import com.here.android.mpa.search.PlaceLink;
import com.nokia.maps.ListenerFactory;
import com.nokia.maps.nlp.NlpImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is a facade class that delegates its actions to {@link com.nokia.maps.nlp.NlpImpl}.
 *
 * <p>This class is a singleton class obtained through {@link #getInstance()}. Until one of the
 * {@code init} methods has been called, the other methods do nothing and return default values.
 */
// note: all listener interfaces extend ListenerBase so they can be passed to addListener
public final class Nlp {

    /**
     * Marker type; only listeners that extend it can be passed to addListener or removeListener.
     */
    public static interface ListenerBase {
    }

    /**
     * For the result of the intent listener.
     *
     * @see OnIntentListener#onIntent(Intention)
     */
    public static enum Reply {
        /**
         * Returned from OnIntentListener.onIntent.
         */
        PROCEED, CONSUMED;
    }

    /**
     * This is a callback class called when the library completes initialization, or
     * fails initialization.
     */
    public static interface OnInitializationListener {
        void onComplete(Error error);
    }

    /**
     * This is a callback interface to receive the battery level.
     */
    public static interface OnBatteryLevelListener extends ListenerBase {
        void onBatteryLevel(Error error, int batteryLevel);
    }

    /**
     * This is a callback interface to track the intention of recognized phrases.
     */
    public static interface OnIntentListener extends ListenerBase {
        Reply onIntent(Intention intent);
    }

    /**
     * This is a callback interface to be notified when the focused place changes.
     */
    public static interface OnPlaceFocusChangedListener extends ListenerBase {
        void onPlaceFocusChanged(PlaceLink place);
    }

    /**
     * This is a callback interface to get the status of removal of a place from a route.
     */
    public static interface OnRemoveFromRouteListener extends ListenerBase {
        void onRemovedFromRoute(Error error, PlaceLink placeLink);
    }

    /**
     * This is a callback interface to be notified when a reset has completed.
     */
    public static interface OnResetListener extends ListenerBase {
        void onComplete();
    }

    /**
     * This is a callback interface to respond to the time to travel between two locations
     */
    public static interface OnTravelTimeListener extends ListenerBase {
        void onTravelTime(Error error, Place original, Place destination, int estimate);
    }

    /**
     * This is a callback interface to respond to the distance to travel between two locations.
     */
    public static interface OnTravelDistanceListener extends ListenerBase {
        void onTravelDistance(Error error, Place original, Place destination, int estimate);
    }

    /**
     * This is a callback interface to respond to traffic status.
     */
    public static interface OnTrafficModeListener extends ListenerBase {
        void onTrafficMode(Error error, boolean allow, String reason);
    }

    /**
     * This is a callback interface to respond to speed warning status.
     */
    public static interface OnSpeedWarningSwitchListener extends ListenerBase {
        void onSpeedWarningSwitch(Error error, boolean onOff);
    }

    /**
     * This is a callback interface to respond with a speed value.
     */
    public static interface OnSpeedListener extends ListenerBase {
        void onSpeed(Error error, int estimate);
    }

    /**
     * This is a callback interface to send the message to a phone number.
     */
    public static interface OnSendSMSListener extends ListenerBase {
        void onSendSMS(Error error, String phoneNumber, String phoneText);
    }

    /**
     * This is a callback interface for notifications that a location has been sent or failed.
     */
    public static interface OnSendLocationListener extends ListenerBase {
        void onSendLocation(Error error, GeoCoordinate data, String contact);
    }

    /**
     * This is a callback interface to inform the client that a parameter has been
     * changed.
     */
    public static interface OnParameterListener extends ListenerBase {
        void onParameterChanged(Error error, Intention.Field field, Intention.Value value);
    }

    /**
     * This is a callback interface used for navigation.
     */
    public static interface OnNavigationListener extends ListenerBase {

        /**
         * Informs the client about a navigation intent.
         *
         * @param error      Indicates whether there has been an error or not.
         * @param routes     A list of routes.
         * @param message    An associated message to go with the routes.
         * @param candidates Candidate places.
         */
        void onStart(Error error, List<Route> routes,
                String message, List<Place> candidates);

        /**
         * Informs the client side that the navigation activity has stopped.
         */
        void onStop();
    }

    /**
     * This is a callback interface used to search locations.
     */
    public static interface OnSearchListener extends ListenerBase {

        /**
         * Notifies that a search has completed.
         *
         * @param error    Indicates whether there has been an error or not.
         * @param category The category.
         * @param text     The text.
         * @param protocol The protocol.
         * @param links    the list of place link
         */
        void onComplete(Error error, String category, String text, String protocol,
                List<PlaceLink> links);

        /**
         * A callback interface to notify categorical search being conducted.
         *
         * @param category Category filter to search.
         * @param aoi      AOI bounding box to search within.
         */
        void onStart(CategoryFilter category, GeoBoundingBox aoi);

        /**
         * A callback interface that notifies a textual search being conducted.
         *
         * @param searchText Search text to search.
         * @param aoi        AOI bounding box to search within.
         */
        void onStart(String searchText, GeoBoundingBox aoi);

        /**
         * A callback interface that notifies a search around proximity starting.
         *
         * @param geoCoordinate the coordinate to search
         */
        void onStart(GeoCoordinate geoCoordinate);
    }

    /**
     * This is a callback interface used to access routing.
     */
    public static interface OnRouteListener extends ListenerBase {
        /**
         * Notification that request has been accepted and routing is in progress.
         */
        void onStart();

        /**
         * Request has completed.
         *
         * @param error  The error code from the routing request.
         * @param route  The routed route.
         * @param links  The places of the route.
         * @param intent Intent used to generate this route.
         * @param routes Alternate routes for this route.
         */
        void onComplete(Error error, Route route, List<Place> links,
                String intent, List<Route> routes);
    }

    /**
     * This is a callback interface used when we receive current phone time.
     */
    public static interface OnCurrentTimeListener extends ListenerBase {
        void onCurrentTime(Error error, String currentTime);
    }

    /**
     * This is a callback interface used to notify when we receive current address.
     */
    public static interface OnCurrentAddressListener extends ListenerBase {
        void onCurrentAddress(Error error, Address address);
    }

    /**
     * This is a callback interface to notify when clears intention or route or search results.
     */
    public static interface OnClearListener extends ListenerBase {
        void onClear(Route route);

        void onClear(List<PlaceLink> places);

        void onClear();
    }

    /**
     * This is a callback interface used to notify when something was added to a route.
     */
    public static interface OnRouteResultsAddedListener extends ListenerBase {
        void onRouteResultsAdded(Error error, Route route);
    }

    /**
     * This is a callback interface to receive notifications of map scheme changes.
     */
    public static interface OnMapSchemeChangedListener extends ListenerBase {
        void onMapSchemeChanged(String schemeKey);
    }

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE on the first call to
     * getInstance(), once and thread-safely, with no explicit locking.
     */
    private static class LazyHolder {

        final static Nlp INSTANCE = new Nlp();
    }

    /**
     * Null until an init method runs; every public method checks it and falls back to a default
     * value or does nothing.
     */
    private NlpImpl nlpImpl;

    private Nlp() {
    }

    static {
        // Runs when Nlp is loaded, which is before any instance exists, so NlpImpl can always map
        // a facade back to its implementation.
        NlpImpl.setInstanceFactory(new ListenerFactory<Nlp, NlpImpl>() {
            @Override
            public NlpImpl get(Nlp nlp) {
                // Returns null while the facade has not been initialized.
                return nlp.nlpImpl;
            }
        });
    }

    /**
     * Always returns the same instance; calling this does not initialize the library.
     */
    public static Nlp getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Sets up the library after instantiation and prior to any usage.
     *
     * @param context            The context that is calling the method.
     * @param mapFragment        The map fragment whose map and map gesture are used, may be null.
     * @param provider           The collection provider.
     * @param speechToTextEngine The speech to text provider.
     * @param listener           Notified when initialization completes or fails.
     */
    public void init(Context context, MapFragment mapFragment, CollectionProvider provider,
            SpeechToTextProvider speechToTextEngine, OnInitializationListener listener) {
        // A null fragment leaves both map and gesture null, which go to the other init overload
        // unchanged.
        Map map = null;
        MapGesture mapGesture = null;
        if (mapFragment != null) {
            map = mapFragment.getMap();
            mapGesture = mapFragment.getMapGesture();
        }
        init(context, map, mapGesture, provider, speechToTextEngine, listener);
    }

    /**
     * Sets up the library after instantiation and prior to any usage.
     *
     * @param context            The context that is calling the method.
     * @param map                The map on which the rendering takes place.
     * @param gesture            The gestures on the map.
     * @param provider           The collection provider.
     * @param speechToTextEngine The speech to text provider.
     * @param listener           Notified when initialization completes or fails.
     */
    public void init(Context context, Map map, MapGesture gesture, CollectionProvider provider,
            SpeechToTextProvider speechToTextEngine, OnInitializationListener listener) {
        // Calling init again replaces the held implementation with whatever NlpImpl.getInstance
        // returns for the new arguments.
        nlpImpl = NlpImpl.getInstance(context, map, gesture,
                provider, speechToTextEngine, listener);
    }

    /**
     * Gets a list of places from a route.
     *
     * @param route The route from which to get place information.
     * @return The list of places, or <code>null</code> if the library has not been initialized.
     * @see Route
     */
    public List<Place> getRoutePlaces(Route route) {
        // Returns null rather than an empty list when not initialized, so callers must check for
        // null.
        return nlpImpl != null ? nlpImpl.getPlacesForRoute(route) : null;
    }

    /**
     * Checks whether or not the library is initialized.
     *
     * @return <code>true</code> if initialized, <code>false</code> otherwise
     *
     * @see Nlp#init(Context, MapFragment, CollectionProvider, SpeechToTextProvider,
     * com.here.android.mpa.nlp.Nlp.OnInitializationListener)
     * @see Nlp#init(Context, Map, MapGesture,
     * CollectionProvider, SpeechToTextProvider,
     * com.here.android.mpa.nlp.Nlp.OnInitializationListener)
     */
    public static boolean isInitialized() {
        // Static and read from NlpImpl rather than from nlpImpl, so it reflects NlpImpl's own init
        // state. It may be false even after init() has returned, because setup completes through
        // the listener.
        return NlpImpl.getInitState() == NlpImpl.InitState.EInitialized;
    }

    /**
     * Pauses the library.
     *
     * @see Nlp#reset()
     */
    public void pause() {
        // Despite the name, pause stops navigation on the implementation.
        if (nlpImpl != null) {
            nlpImpl.stopNavigation();
        }
    }

    /**
     * Resets the library.
     *
     * @see Nlp#pause()
     */
    public void reset() {
        // Despite the name, reset resumes navigation. It is the counterpart to pause().
        if (nlpImpl != null) {
            nlpImpl.resumeNavigation();
        }
    }

    /**
     * Resumes the library.
     *
     * @param context The context in which to continue the calling.
     */
    public void resume(Context context) {
        if (nlpImpl != null) {
            // Resuming only hands the new context to the implementation; navigation is not
            // restarted here.
            nlpImpl.updateContext(context);
        }
    }

    /**
     * Sets the focus to a place identified by a number.
     *
     * @param level The number identifying the place.
     * @see Place
     */
    public void setFocusToPlace(int level) {
        if (nlpImpl != null) {
            // The number is passed through as a level; this class applies no range check.
            nlpImpl.setLevel(level);
        }
    }

    /**
     * Sets the focused place to be a place link.
     *
     * @param place The place link that acts a focus.
     * @see Place
     * @see PlaceLink
     */
    public void setFocusToPlace(PlaceLink place) {
        if (nlpImpl != null) {
            nlpImpl.setFocusedPlace(place);
        }
    }

    /**
     * Sets the focused place to be a point on the map.
     *
     * @param name        The name of the location to assign.
     * @param coordinates The exact coordinates for the location.
     * @see GeoCoordinate
     */
    public void setFocusToPlace(String name, GeoCoordinate coordinates) {
        if (nlpImpl != null) {
            nlpImpl.setLocation(name, coordinates);
        }
    }

    /**
     * Turns on or off the location tracking.
     *
     * @param onOff If <code>true</code>, enable tracking, disable otherwise.
     */
    public void setLocationTrackingEnabled(boolean onOff) {
        if (nlpImpl != null) {
            nlpImpl.setTracking(onOff);
        }
    }

    /**
     * Gets the state of the location tracking.
     *
     * @return <code>true</code> if location tracking is enabled or the library has not been
     * initialized, <code>false</code> otherwise.
     */
    public boolean isLocationTrackingEnabled() {
        // Reports true when not initialized, so an uninitialized library looks as if tracking is
        // on.
        return nlpImpl != null ? nlpImpl.isActive() : true;
    }

    /**
     * Links a map to the library to provide the rendering.
     *
     * @param map A map object that is linked to the library.
     */
    public void setMap(Map map) {
        if (nlpImpl != null) {
            nlpImpl.setMap(map);
        }
    }

    /**
     * Links the map and the map gesture of a map fragment to the library.
     *
     * @param mapFragment A fragment into which to render the mapping.
     */
    public void setMapFragment(MapFragment mapFragment) {
        // A null fragment is ignored here, whereas setMap(null) and setMapGesture(null) are passed
        // on.
        if (nlpImpl != null && mapFragment != null) {
            // Map is set before gesture, the same order the fragment-based init uses.
            nlpImpl.setMap(mapFragment.getMap());
            nlpImpl.setGesture(mapFragment.getMapGesture());
        }
    }

    /**
     * Sets up the map gesture used by the library.
     *
     * @param mapGesture Gestures on the map.
     */
    public void setMapGesture(MapGesture mapGesture) {
        if (nlpImpl != null) {
            nlpImpl.setGesture(mapGesture);
        }
    }

    /**
     * Sets whether or not metric units should be used.
     *
     * @param onOff If <code>true</code> metric units are used.
     * @see #isMetricSystemEnabled()
     */
    public void setMetricSystemEnabled(boolean onOff) {
        if (nlpImpl != null) {
            nlpImpl.setDistanceUnitKm(onOff);
        }
    }

    /**
     * Gets whether or not metric units are used.
     *
     * @return <code>true</code> if metric units are used.
     * @see #setMetricSystemEnabled(boolean)
     */
    public boolean isMetricSystemEnabled() {
        // Defaults to metric (true) before init.
        return nlpImpl != null ? nlpImpl.isDistanceInKilometers() : true;
    }

    /**
     * Sets whether or not online deduction is enabled.
     *
     * @param onOff Set <code>true</code> to enable online deduction
     */
    public void setOnlineDeductionEnabled(boolean onOff) {
        if (nlpImpl != null) {
            // Online deduction maps to route monitoring in the implementation; the getter reads
            // the same flag.
            nlpImpl.setRouteMonitoring(onOff);
        }
    }

    /**
     * Returns whether or not online deduction is enabled.
     *
     * @return <code>true</code> if online deduction is enabled.
     */
    public boolean isOnlineDeductionEnabled() {
        // Defaults to true before init.
        return nlpImpl != null ? nlpImpl.isRouteMonitoring() : true;
    }

    /**
     * Sets the route preferred by the user.
     *
     * @param route The preferred route.
     */
    public void setPreferredRoute(Route route) {
        if (nlpImpl != null) {
            nlpImpl.setRoute(route);
        }
    }

    /**
     * Sets whether or not repeat after me is enabled.
     *
     * @param onOff If <code>true</code> repeat after me is enabled.
     * @see #isRepeatAfterMeEnabled()
     */
    public void setRepeatAfterMeEnabled(boolean onOff) {
        if (nlpImpl != null) {
            // Repeat-after-me is stored through setMuted, but isRepeatAfterMeEnabled reads
            // isRunning. A value set here may therefore not read back the same.
            nlpImpl.setMuted(onOff);
        }
    }

    /**
     * Gets whether or not repeat after me is enabled.
     *
     * @return <code>true</code> if repeat after me is enabled.
     * @see #setRepeatAfterMeEnabled(boolean)
     */
    public boolean isRepeatAfterMeEnabled() {
        // Defaults to false before init.
        return nlpImpl != null ? nlpImpl.isRunning() : false;
    }

    /**
     * Sets the result of a route.
     *
     * @param route      The input route.
     * @param attributes A list of key/value pairs.
     */
    public void setRouteResult(Route route, List<Pair<String, String>> attributes) {
        if (nlpImpl != null) {
            nlpImpl.applyRouteAttributes(route, attributes);
        }
    }

    /**
     * Sets search results found for a category.
     *
     * @param filter The category filter searched.
     * @param places The list of categorized place links.
     * @see #setSearchResults(String, ArrayList)
     * @see PlaceLink PlaceLink
     */
    public void setSearchResults(CategoryFilter filter,
            ArrayList<PlaceLink> places) {
        if (nlpImpl != null) {
            nlpImpl.searchByCategory(filter, places);
        }
    }

    /**
     * Sets search results found for a location and address.
     *
     * @param coordinates Input coordinate to search.
     * @param address     An address belonging to the location.
     * @see #setSearchResults(String, ArrayList)
     */
    public void setSearchResults(GeoCoordinate coordinates, Address address) {
        if (nlpImpl != null) {
            nlpImpl.searchByAddress(coordinates, address);
        }
    }

    /**
     * Sets search results found for an input text string.
     *
     * @param text   Input text string.
     * @param places An input array list of place links.
     * @see #setSearchResults(CategoryFilter, ArrayList)
     * @see #setSearchResults(GeoCoordinate, Address)
     */
    public void setSearchResults(String text, ArrayList<PlaceLink> places) {
        if (nlpImpl != null) {
            nlpImpl.searchByText(text, places);
        }
    }

    /**
     * Sets the speech volume.
     *
     * @param mode The speech volume.
     * @see #getSpeechVolume()
     */
    public void setSpeechVolume(int mode) {
        if (nlpImpl != null) {
            // The value is passed through as a mode with no range check here.
            nlpImpl.setMode(mode);
        }
    }

    /**
     * Gets the speech volume.
     *
     * @return The speech volume, 10 if the library has not been initialized.
     * @see #setSpeechVolume(int)
     */
    public int getSpeechVolume() {
        // 10 is returned only when the library is not initialized.
        return nlpImpl != null ? nlpImpl.getMode() : 10;
    }

    /**
     * Sets whether or not talk back is enabled.
     *
     * @param onOff If <code>true</code> talk back is enabled.
     * @see #isTalkBackEnabled()
     */
    public void setTalkBackEnabled(boolean onOff) {
        if (nlpImpl != null) {
            // Talk back is stored through setTrafficAvoidance, while the getter reads
            // isAutoRerouting.
            nlpImpl.setTrafficAvoidance(onOff);
        }
    }

    /**
     * Gets whether or not talk back is enabled.
     *
     * @return <code>true</code> if talk back is enabled.
     * @see #setTalkBackEnabled(boolean)
     */
    public boolean isTalkBackEnabled() {
        // Defaults to false before init.
        return nlpImpl != null ? nlpImpl.isAutoRerouting() : false;
    }

    /**
     * Speaks a text.
     *
     * @param text The text to be spoken.
     */
    public void speak(String text) {
        if (nlpImpl != null) {
            nlpImpl.speak(text);
        }
    }

    /**
     * Starts to accept spoken instructions.
     *
     * @see #stopListening()
     */
    public void startListening() {
        if (nlpImpl != null) {
            nlpImpl.start();
        }
    }

    /**
     * Stops accepting commands.
     *
     * @see #startListening()
     */
    public void stopListening() {
        if (nlpImpl != null) {
            // Maps to stop() on the implementation, the counterpart to startListening().
            nlpImpl.stop();
        }
    }

    /**
     * Given an input text string, instructs the NLP engine to try to understand
     * it and to perform it.
     *
     * @param text A phrase that we expect to understand.
     * @return <code>true</code> if the engine recognizes the phrase, 
     * <code>false</code> otherwise or if the library has not been initialized or the text is null.
     */
    public boolean understand(String text) {
        // Stays false when not initialized or when text is null; the engine is not called in
        // either case.
        boolean result = false;
        if (nlpImpl != null && text != null) {
            // The implementation takes a list of phrases, so the single text is wrapped in a
            // one-element list.
            ArrayList<String> phrases = new ArrayList<String>();
            phrases.add(text);
            // Passes null as the second argument; the result is whatever learnPhrase returns.
            result = nlpImpl.learnPhrase(phrases, null);
        }
        return result;
    }

    /**
     * Adds a listener of interest to the engine.
     *
     * @param listener An object that implements the
     *                 {@link com.here.android.mpa.nlp.Nlp.ListenerBase} interface.
     * @see #removeListener(com.here.android.mpa.nlp.Nlp.ListenerBase)
     */
    public void addListener(Nlp.ListenerBase listener) {
        if (nlpImpl != null) {
            // Listeners added before init are silently dropped and must be added again afterwards.
            nlpImpl.addListener(listener);
        }
    }

    /**
     * Removes an existing listener.
     *
     * @param listener An object that implements the
     *                 {@link com.here.android.mpa.nlp.Nlp.ListenerBase} interface.
     * @see #addListener(com.here.android.mpa.nlp.Nlp.ListenerBase)
     */
    public void removeListener(Nlp.ListenerBase listener) {
        if (nlpImpl != null) {
            // Does nothing before init.
            nlpImpl.removeListener(listener);
        }
    }

}
