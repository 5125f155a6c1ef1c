/*
 * Connects a native natural-language engine to application listeners on Android through a single
 * shared instance. getInstance checks its arguments and the native permission, then initAsync
 * checks resources on a worker thread and postInit builds the native object, NlpEngine and
 * RouteMonitor on the main thread; initialization is reported complete only when the first boolean
 * event reaches nativeInitCallback. Events arrive through the EventDispatcher fields: setListeners
 * hooks a handler to each of them, and each handler unpacks the arguments and calls the listeners
 * in one CopyOnWriteArrayList. addListener files a listener into every list whose interface it
 * implements. The control methods forward to the engine once it exists and otherwise do nothing or
 * return a fixed default.
 */
package com.nokia.maps.nlp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapGesture;
import com.here.android.mpa.nlp.CollectionProvider;
import com.here.android.mpa.nlp.Error;
import com.here.android.mpa.nlp.Intention;
import com.here.android.mpa.nlp.Nlp;
import com.here.android.mpa.nlp.Place;
import com.here.android.mpa.nlp.SpeechToTextProvider;
import com.here.android.mpa.routing.Route;
import com.here.android.mpa.search.Address;
import com.here.android.mpa.search.CategoryFilter;
import com.here.android.mpa.search.PlaceLink;
import com.nokia.maps.BaseNativeObject;
import com.nokia.maps.EventDispatcher;
import com.nokia.maps.ListenerFactory;
import com.nokia.maps.Logger2;
import com.nokia.maps.MainThreadRunner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Extends BaseNativeObject, whose nativeptr field finalize checks. Instances come only from the
 * private constructor, which getInstance calls, and the static fields below hold the one instance
 * and its initialization progress for every caller.
 */
public class NlpImpl extends BaseNativeObject
{
    /**
     * getInstance, initResources, initAsync, postInit and nativeInitCallback move this state
     * between the InitState values. getInitState and getInstance read it without taking initLock.
     */
    private static InitState initState                      = InitState.ENotInitialized;
    /**
     * Set again on each getInstance call that passes a non-null map and context. It becomes false
     * when the package lookup fails.
     */
    private static boolean   debuggable                     = false;
    /**
     * Held while getInstance creates the object, while the worker thread checks resources and
     * while postInit builds the engine. The resource check and postInit hold it separately,
     * because postInit runs later as a posted task.
     */
    private static final Object initLock              = new Object();
    /**
     * Every failure path sets this back to null, so the next getInstance call starts a new attempt
     * instead of returning a broken object.
     */
    private volatile static NlpImpl instance                = null;
    /**
     * Initialization listeners that are waiting for the outcome. notifyInitResult calls each one
     * and then clears the list. Elements are stored as Object and cast to OnInitializationListener
     * when the list is drained.
     */
    private static CopyOnWriteArrayList<Object> pendingInitListeners = new CopyOnWriteArrayList<Object>();
    /**
     * Written only by setInstanceFactory.
     */
    private static ListenerFactory<Nlp, NlpImpl>  instanceFactory = null;
    /**
     * Volatile because postInit assigns it on the main thread while the forwarding methods may
     * read it from other threads. It stays null until postInit runs, and until then those methods
     * do nothing or return their defaults.
     */
    private volatile NlpEngine engine               = null;
    /**
     * Built in postInit after the engine, with intentHandler attached. While it is null,
     * setRouteMonitoring ignores the call, isRouteMonitoring reports true and learnPhrase returns
     * false.
     */
    private RouteMonitor        routeMonitor;
    /**
     * postInit calls this once with the resource path from TextValidator, before the engine is
     * constructed.
     */
    private native void createNative(String resourcePath);

    private native void destroyNative();

    /**
     * An instance method, so getInstance has to create the object before it can ask. A false
     * result ends initialization with EErrorNlpNotPermitted.
     */
    private native boolean hasNlpPermissionNative();

    public native boolean learnAssociationNative(String utterance, String resolution, boolean prompt);

    public native boolean reloadDbNative();

    public native String understandNative(String phrase);

    /**
     * There is one list for each listener interface. addListenerTo fills a list under its own
     * monitor, and each handler locks the same list while it iterates, so a registration waits for
     * a fan-out that is running on another thread.
     */
    private final CopyOnWriteArrayList<Nlp.ListenerBase> batteryLevelListeners       = new CopyOnWriteArrayList<Nlp.ListenerBase>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> clearListeners              = new CopyOnWriteArrayList<Nlp.ListenerBase>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> currentAddressListeners     = new CopyOnWriteArrayList<Nlp.ListenerBase>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> currentTimeListeners        = new CopyOnWriteArrayList<Nlp.ListenerBase>();
    /**
     * Holds BooleanEventListener objects, including nativeInitCallback from postInit until the
     * first boolean event removes it.
     */
    private final CopyOnWriteArrayList<Nlp.ListenerBase> booleanListeners            = new CopyOnWriteArrayList<Nlp.ListenerBase>();
    /**
     * dispatchIntent reads this list, and the replies from these listeners decide whether
     * intentHandler lets the engine execute an intention.
     */
    private final CopyOnWriteArrayList<Nlp.ListenerBase> intentListeners             = new CopyOnWriteArrayList<Nlp.ListenerBase>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> mapSchemeListeners          = new CopyOnWriteArrayList<Nlp.ListenerBase>();
    /**
     * Both navigationStartHandler and navigationStopHandler call this list, so one listener
     * receives both onStart and onStop.
     */
    private final CopyOnWriteArrayList<Nlp.ListenerBase> navigationListeners         = new CopyOnWriteArrayList<Nlp.ListenerBase>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> parameterListeners          = new CopyOnWriteArrayList<Nlp.ListenerBase>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> placeFocusListeners         = new CopyOnWriteArrayList<Nlp.ListenerBase>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> resetListeners              = new CopyOnWriteArrayList<Nlp.ListenerBase>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> removeFromRouteListeners    = new CopyOnWriteArrayList<Nlp.ListenerBase>();
    /**
     * Both routeStartHandler and routeCompleteHandler call this list.
     */
    private final CopyOnWriteArrayList<Nlp.ListenerBase> routeListeners              = new CopyOnWriteArrayList<Nlp.ListenerBase>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> routeResultsAddedListeners  = new CopyOnWriteArrayList<Nlp.ListenerBase>();
    /**
     * Four handlers share this list: three kinds of search start (text, category filter,
     * coordinate) and search completion.
     */
    private final CopyOnWriteArrayList<Nlp.ListenerBase> searchListeners             = new CopyOnWriteArrayList<Nlp.ListenerBase>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> sendLocationListeners       = new CopyOnWriteArrayList<Nlp.ListenerBase>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> sendSMSListeners            = new CopyOnWriteArrayList<Nlp.ListenerBase>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> unusedListeners             = new CopyOnWriteArrayList<Nlp.ListenerBase>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> speedListeners              = new CopyOnWriteArrayList<Nlp.ListenerBase>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> speedWarningListeners       = new CopyOnWriteArrayList<Nlp.ListenerBase>();

    private final CopyOnWriteArrayList<Nlp.ListenerBase> stringEventListeners        = new CopyOnWriteArrayList<Nlp.ListenerBase>();

    private final CopyOnWriteArrayList<Nlp.ListenerBase> trafficModeListeners        = new CopyOnWriteArrayList<Nlp.ListenerBase>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> travelDistanceListeners     = new CopyOnWriteArrayList<Nlp.ListenerBase>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> travelTimeListeners         = new CopyOnWriteArrayList<Nlp.ListenerBase>();

    /**
     * Package-private, so other classes in this package can reach them. Each dispatcher stands for
     * one kind of event, and setListeners attaches this class's handler for that kind.
     */
    final EventDispatcher batteryLevelDispatcher      = new EventDispatcher();
    final EventDispatcher clearDispatcher             = new EventDispatcher();
    final EventDispatcher currentAddressDispatcher    = new EventDispatcher();
    final EventDispatcher currentTimeDispatcher       = new EventDispatcher();
    final EventDispatcher booleanDispatcher           = new EventDispatcher();
    final EventDispatcher mapSchemeDispatcher         = new EventDispatcher();
    final EventDispatcher reservedDispatcher          = new EventDispatcher();
    final EventDispatcher parameterDispatcher         = new EventDispatcher();
    final EventDispatcher placeFocusDispatcher        = new EventDispatcher();
    final EventDispatcher removeFromRouteDispatcher   = new EventDispatcher();
    final EventDispatcher resetDispatcher             = new EventDispatcher();
    final EventDispatcher routeStartDispatcher        = new EventDispatcher();
    final EventDispatcher routeCompleteDispatcher     = new EventDispatcher();
    final EventDispatcher routeResultsAddedDispatcher = new EventDispatcher();
    final EventDispatcher searchCompleteDispatcher    = new EventDispatcher();
    final EventDispatcher searchStartCoordDispatcher  = new EventDispatcher();
    final EventDispatcher searchStartFilterDispatcher = new EventDispatcher();
    final EventDispatcher searchStartStringDispatcher = new EventDispatcher();
    final EventDispatcher sendLocationDispatcher      = new EventDispatcher();
    final EventDispatcher sendSMSDispatcher           = new EventDispatcher();
    final EventDispatcher spareDispatcher             = new EventDispatcher();
    final EventDispatcher extraDispatcher             = new EventDispatcher();
    final EventDispatcher auxiliaryDispatcher         = new EventDispatcher();
    final EventDispatcher additionalDispatcher        = new EventDispatcher();
    final EventDispatcher speedDispatcher             = new EventDispatcher();
    final EventDispatcher speedWarningDispatcher      = new EventDispatcher();
    final EventDispatcher navigationStartDispatcher   = new EventDispatcher();
    final EventDispatcher navigationStopDispatcher    = new EventDispatcher();
    final EventDispatcher stringEventDispatcher       = new EventDispatcher();
    final EventDispatcher trafficModeDispatcher       = new EventDispatcher();
    final EventDispatcher travelDistanceDispatcher    = new EventDispatcher();
    final EventDispatcher travelTimeDispatcher        = new EventDispatcher();

    /**
     * p1 is the Error and p2 the boxed percentage. Unboxing a null p2 throws NullPointerException
     * before any listener is called.
     */
    private EventDispatcher.TripleObjectCallback batteryLevelHandler = new EventDispatcher.TripleObjectCallback() {
        @Override
        public Object call(Object sender, Object p1, Object p2) {
            Error error = (Error) (p1);
            int percentage = (Integer) (p2);
            // While the list is locked, addListenerTo on another thread blocks until this fan-out
            // ends. The CopyOnWriteArrayList iterator walks a snapshot, so a listener that
            // registers or removes listeners from inside its callback does not change the current
            // pass.
            synchronized (batteryLevelListeners) {
                Iterator<Nlp.ListenerBase> iter = NlpImpl.this.batteryLevelListeners.iterator();
                while (iter.hasNext()) {
                    Nlp.OnBatteryLevelListener l = (Nlp.OnBatteryLevelListener) iter.next();
                    l.onBatteryLevel(error, percentage);
                }
            }
            return Nlp.Reply.PROCEED;
        }
    };
    
    /**
     * Chooses the onClear overload from the runtime type of p. A Route goes to onClear(Route), any
     * ArrayList goes to the list form, and anything else, null included, goes to the no-argument
     * form.
     */
    private EventDispatcher.PairObjectCallback clearHandler = new EventDispatcher.PairObjectCallback() {

        @Override
        public Object call(Object sender, Object p) {
            synchronized (clearListeners) {
                Iterator<Nlp.ListenerBase> iter = NlpImpl.this.clearListeners.iterator();
                while (iter.hasNext()) {
                    Nlp.OnClearListener l = (Nlp.OnClearListener) iter.next();
                    if (p instanceof Route) {
                        l.onClear((Route)p);
                    } else if(p instanceof ArrayList<?>) {
                        // The cast is unchecked, so the element types are not verified here. A
                        // list holding something other than PlaceLink fails only when the listener
                        // reads an element.
                        l.onClear((ArrayList<PlaceLink>) p);
                    } else {
                        l.onClear();    
                    }
                }
            }
            return Nlp.Reply.PROCEED;
        }
        
    };
    
    /**
     * p1 is the Error and p2 the Address. Both are passed on unchanged, so a null address reaches
     * listeners as null.
     */
    private EventDispatcher.TripleObjectCallback currentAddressHandler = new EventDispatcher.TripleObjectCallback() {
        @Override
        public Object call(Object sender, Object p1, Object p2) {
            Error error     = (Error) p1;
            Address address = (Address) p2;
            synchronized (currentAddressListeners) {
                Iterator<Nlp.ListenerBase> iter = NlpImpl.this.currentAddressListeners.iterator();
                while (iter.hasNext()) {
                    Nlp.OnCurrentAddressListener l = (Nlp.OnCurrentAddressListener) iter.next();
                    l.onCurrentAddress(error, address);
                }
            }
            return Nlp.Reply.PROCEED;
        }
    };

    /**
     * The current time arrives already formatted as a String in p2 and is passed on with the Error
     * from p1.
     */
    private EventDispatcher.TripleObjectCallback currentTimeHandler = new EventDispatcher.TripleObjectCallback() {
        @Override
        public Object call(Object sender, Object p1, Object p2) {
            Error error     = (Error) p1;
            String time         = (String) p2;
            synchronized (currentTimeListeners) {
                Iterator<Nlp.ListenerBase> iter = NlpImpl.this.currentTimeListeners.iterator();
                while (iter.hasNext()) {
                    Nlp.OnCurrentTimeListener l = (Nlp.OnCurrentTimeListener) iter.next();
                    l.onCurrentTime(error, time);
                }
            }
            return Nlp.Reply.PROCEED;
        }
    };
    
    /**
     * Unboxes p1 and passes the value to every BooleanEventListener. During initialization that
     * includes nativeInitCallback, which removes itself during this loop; the snapshot iterator
     * still finishes the pass.
     */
    private EventDispatcher.HookCallback booleanHandler = new EventDispatcher.HookCallback() {
        @Override
        public boolean call(Object sender, Object p1) {
            boolean event = (Boolean) p1;
            synchronized (booleanListeners) {
                Iterator<Nlp.ListenerBase> iter = NlpImpl.this.booleanListeners.iterator();
                while (iter.hasNext()) {
                    BooleanEventListener l = (BooleanEventListener) iter.next();
                    l.onBooleanEvent(event);
                }
            }
            return false;
        }
    };
    
    /**
     * postInit hands this handler to RouteMonitor. It turns a deduced intention into spoken
     * feedback, offers a copy to the intent listeners and then either executes the intention or
     * leaves it to the application. It returns false in every branch.
     */
    private EventDispatcher.IntentCallback intentHandler = new EventDispatcher.IntentCallback() {
        @Override
        public boolean call(Object sender, Object p1, Object sphinx) {
            
            // With a null sender nothing is recorded, spoken or dispatched.
            if (sender == null)
                return false;

            // The instanceof test alone already rejects null. Any other type is logged and dropped
            // before the engine sees it.
            if (p1 == null || !(p1 instanceof IntentionWrapper)) {
                Logger2.warning("here_nlp", "The result of NLP deduction must be Intention Object");
                return false;
            }
            
            IntentionWrapper intention = (IntentionWrapper) p1;
            
            // Recording happens before the error checks, so intentions that carry an ERROR field
            // are recorded too. The engine is assigned in postInit before the RouteMonitor that
            // receives this handler is built.
            engine.recordIntention(sphinx, intention);
            
            String strErr = null;
            // ERROR takes precedence over a missing VENDOR, so only one message is spoken. For
            // example, ERROR values "x" and "y" are joined into "x, y" and placed into
            // s_sorryCantUnderstand.
            if (intention.hasField(Intention.Field.ERROR))
                strErr = String.format(Strings.s_sorryCantUnderstand,
                         TextUtils.join(", ", intention.getValues(Intention.Field.ERROR)));
            else if (!intention.hasField(Intention.Field.VENDOR))
                strErr = Strings.s_itSeemsThereIsNoDbInstalled;
            
            // The spoken error does not stop processing: the same intention still goes to the
            // listeners and may still be executed.
            if (strErr != null)
            {
                Logger2.warning("here_nlp", strErr);
                engine.getSpeaker().speak(strErr);
            }
            
            // Listeners receive a copy so they cannot alter the intention the engine executes
            Intention clone = IntentionWrapper.toIntention(new IntentionWrapper(intention));
            
            // PROCEED is the result unless some listener returns another non-null reply; see
            // dispatchIntent.
            Nlp.Reply reply = dispatchIntent(clone);
            
            // The engine executes the original wrapper, not the clone the listeners saw, so edits
            // a listener made to its copy have no effect here.
            if (reply == Nlp.Reply.PROCEED)
                engine.executeIntention(intention);
            else
                Logger2.info("here_nlp", "Intention is CONSUMED by the application");
            
            return false;
        }
    };


    
    /**
     * Casts the argument to String and reports the new map scheme to each
     * OnMapSchemeChangedListener.
     */
    private EventDispatcher.PairObjectCallback mapSchemeHandler = new EventDispatcher.PairObjectCallback() {

        @Override
        public Object call(Object sender, Object p) {
            String scheme = (String)p;
            synchronized (mapSchemeListeners) {
                Iterator<Nlp.ListenerBase> iter = NlpImpl.this.mapSchemeListeners.iterator();
                while (iter.hasNext()) {
                    Nlp.OnMapSchemeChangedListener l = (Nlp.OnMapSchemeChangedListener) iter.next();
                    l.onMapSchemeChanged(scheme);
                }
            }
            return Nlp.Reply.PROCEED;
        }
        
    };

    /**
     * Passes the three fields of the ParameterEvent unchanged. A null p1 throws
     * NullPointerException at the first field access, which happens only when at least one
     * listener is registered.
     */
    private EventDispatcher.HookCallback parameterHandler = new EventDispatcher.HookCallback() {
        @Override
        public boolean call(Object sender, Object p1) {
            NlpEngine.ParameterEvent event = (NlpEngine.ParameterEvent) p1;
            synchronized (parameterListeners) {
                Iterator<Nlp.ListenerBase> iter = NlpImpl.this.parameterListeners.iterator();
                while (iter.hasNext()) {
                    Nlp.OnParameterListener l = (Nlp.OnParameterListener) iter.next();
                    l.onParameterChanged(event.first, event.second, event.third);
                }
            }
            return false;
        }
    };

    /**
     * The argument is cast to PlaceLink once per listener. A null place is passed through as null
     * and no Error is attached.
     */
    private EventDispatcher.PairObjectCallback placeFocusHandler = new EventDispatcher.PairObjectCallback() {

        @Override
        public Object call(Object sender, Object place) {
            synchronized (placeFocusListeners) {
                Iterator<Nlp.ListenerBase> iter = NlpImpl.this.placeFocusListeners.iterator();
                while (iter.hasNext()) {
                    Nlp.OnPlaceFocusChangedListener l = (Nlp.OnPlaceFocusChangedListener) iter.next();
                    l.onPlaceFocusChanged((PlaceLink) place);
                }
            }
            return Nlp.Reply.PROCEED;
        }
        
    };

    /**
     * The Error comes from the argument itself: null gives FAILED with a null place, and any
     * PlaceLink gives NONE with that place.
     */
    private EventDispatcher.PairObjectCallback removeFromRouteHandler = new EventDispatcher.PairObjectCallback() {

        @Override
        public Object call(Object sender, Object place) {
        	Error error = (place == null) ? Error.FAILED : Error.NONE;
            synchronized (removeFromRouteListeners) {
                Iterator<Nlp.ListenerBase> iter = NlpImpl.this.removeFromRouteListeners.iterator();
                while (iter.hasNext()) {
                    Nlp.OnRemoveFromRouteListener l = (Nlp.OnRemoveFromRouteListener) iter.next();
                    l.onRemovedFromRoute(error, (PlaceLink) place);
                }
            }
            return Nlp.Reply.PROCEED;
        }
        
    };

    /**
     * The argument is ignored, and each OnResetListener only receives onComplete.
     */
    private EventDispatcher.PairObjectCallback resetHandler = new EventDispatcher.PairObjectCallback() {

        @Override
        public Object call(Object sender, Object place) {
            synchronized (resetListeners) {
                Iterator<Nlp.ListenerBase> iter = NlpImpl.this.resetListeners.iterator();
                while (iter.hasNext()) {
                    Nlp.OnResetListener l = (Nlp.OnResetListener) iter.next();
                    l.onComplete();
                }
            }
            return Nlp.Reply.PROCEED;
        }
        
    };

    /**
     * The status argument is ignored, and listeners get onStart with no parameters.
     */
    private EventDispatcher.HookCallback routeStartHandler = new EventDispatcher.HookCallback() {
        @Override
        public boolean call(Object sender, Object status) {
            synchronized (routeListeners) {
                Iterator<Nlp.ListenerBase> iter = NlpImpl.this.routeListeners.iterator();
                while (iter.hasNext()) {
                    Nlp.OnRouteListener l = (Nlp.OnRouteListener) iter.next();
                    l.onStart();
                }
            }
            return false;
        }
    };
    
    /**
     * p1 is the NavigationResult; a null value skips notification. Error is FAILED only when the
     * cached alternatives list is null. A missing destination gives a null name, as in
     * navigationStartHandler.
     */
    private EventDispatcher.PairObjectCallback routeCompleteHandler = new EventDispatcher.PairObjectCallback () {
        @Override
        public Object call(Object p1, Object p2) {
            if (p1 == null)
                return Nlp.Reply.PROCEED;
            NavigationResult nr = (NavigationResult)p1;
            Route route = nr.getRoute();
            // Unlike navigationStartHandler, which reads nr.getAlternatives, this takes the
            // alternatives from FinderCache for this result. Their absence alone decides FAILED,
            // so a route can be delivered together with an error.
            List<Route> alternatives = FinderCache.forResult(nr).getRoutes();
            Place2 geoCode = nr.getDestination();
            // TextValidator converts the result's waypoints into the public Place type before they
            // are handed out.
            List<Place> waypoints = TextValidator.toPlaces(nr.getWaypoints());
            Error error = (alternatives == null) ? Error.FAILED : Error.NONE;
            synchronized (routeListeners) {
                Iterator<Nlp.ListenerBase> iter = NlpImpl.this.routeListeners.iterator();
                while (iter.hasNext()) {
                    Nlp.OnRouteListener l = (Nlp.OnRouteListener) iter.next();
                    l.onComplete(error, route, waypoints, geoCode == null ? null : geoCode.getName(), alternatives);
                }
            }
            return Nlp.Reply.PROCEED;
        }
    };

    /**
     * Only p2 matters. A null p2 gives FAILED with a null route, and a Route gives NONE with that
     * route. p1 is not read.
     */
    private EventDispatcher.PairObjectCallback routeResultsAddedHandler = new EventDispatcher.PairObjectCallback () {
        @Override
        public Object call(Object p1, Object p2) {
            Error error = (p2 == null) ? Error.FAILED : Error.NONE;
            Route routeResults = (Route) p2;
            synchronized (routeResultsAddedListeners) {
                Iterator<Nlp.ListenerBase> iter = NlpImpl.this.routeResultsAddedListeners.iterator();
                while (iter.hasNext()) {
                    Nlp.OnRouteResultsAddedListener l = (Nlp.OnRouteResultsAddedListener) iter.next();
                    l.onRouteResultsAdded(error, routeResults);
                }
            }
            return Nlp.Reply.PROCEED;
        }
    };

    /**
     * p1 is the category filter and p2 the bounding box, which select the onStart(CategoryFilter,
     * GeoBoundingBox) overload.
     */
    private EventDispatcher.TripleObjectCallback searchStartFilterHandler = new EventDispatcher.TripleObjectCallback() {
        @Override
        public Object call(Object sender, Object p1, Object p2) {
            CategoryFilter filter = (CategoryFilter)p1;
            GeoBoundingBox box = (GeoBoundingBox)p2;
            synchronized (searchListeners) {
                Iterator<Nlp.ListenerBase> iter = NlpImpl.this.searchListeners.iterator();
                while (iter.hasNext()) {
                    Nlp.OnSearchListener l = (Nlp.OnSearchListener) iter.next();
                    l.onStart(filter, box);
                }
            }
            return Nlp.Reply.PROCEED;
        }
    };

    /**
     * Here the first argument is the PlaceFinder itself, not a sender. The original and actual
     * texts arrive as the second and third arguments.
     */
    private EventDispatcher.TripleObjectCallback searchCompleteHandler = new EventDispatcher.TripleObjectCallback() {
        @Override
        public Object call(Object p1, Object p2, Object p3) {
            PlaceFinder finder = (PlaceFinder) p1;
            String strOriginalText = (String) p2;
            String strActualText = (String) p3;

            // A null finder gives FAILED, an empty search form and a null list. A non-null finder
            // supplies all three values, and its own error replaces the NONE set here.
            Error error = (finder == null) ? Error.FAILED : Error.NONE;

            // Starts as an empty string so listeners get "" rather than null when no finder is
            // present.
            String strSearchForm = "";
            List<PlaceLink> list = null;
            if (finder != null)
            {
                list = finder.getPlaceLinks();
                strSearchForm = finder.getSubject();
                // Overrides the NONE chosen above. For example, a finder whose getError is FAILED
                // reaches listeners as FAILED together with whatever place links it holds.
                error = finder.getError();
            }

            synchronized (searchListeners) {
                Iterator<Nlp.ListenerBase> iter = NlpImpl.this.searchListeners.iterator();
                while (iter.hasNext()) {
                    Nlp.OnSearchListener l = (Nlp.OnSearchListener) iter.next();
                    l.onComplete(error, strSearchForm, strOriginalText, strActualText, list);
                }
            }
            return Nlp.Reply.PROCEED;
        }
    };

    /**
     * p1 is not read; only the coordinate in p2 is forwarded, through the onStart(GeoCoordinate)
     * overload.
     */
    private EventDispatcher.TripleObjectCallback searchStartCoordHandler = new EventDispatcher.TripleObjectCallback() {
        @Override
        public Object call(Object sender, Object p1, Object p2) {
            GeoCoordinate coord = (GeoCoordinate)p2;
            synchronized (searchListeners) {
                Iterator<Nlp.ListenerBase> iter = NlpImpl.this.searchListeners.iterator();
                while (iter.hasNext()) {
                    Nlp.OnSearchListener l = (Nlp.OnSearchListener) iter.next();
                    l.onStart(coord);
                }
            }
            return Nlp.Reply.PROCEED;
        }
    };

    /**
     * p1 is the search text and p2 the bounding box, which select the onStart(String,
     * GeoBoundingBox) overload.
     */
    private EventDispatcher.TripleObjectCallback searchStartStringHandler = new EventDispatcher.TripleObjectCallback() {
        @Override
        public Object call(Object sender, Object p1, Object p2) {
            String text = (String) p1;
            GeoBoundingBox box = (GeoBoundingBox) p2;
            synchronized (searchListeners) {
                Iterator<Nlp.ListenerBase> iter = NlpImpl.this.searchListeners.iterator();
                while (iter.hasNext()) {
                    Nlp.OnSearchListener l = (Nlp.OnSearchListener) iter.next();
                    l.onStart(text, box);
                }
            }
            return Nlp.Reply.PROCEED;
        }
    };

    /**
     * Forwards the three fields of the SendLocationEvent in order. The event must not be null once
     * a listener is registered.
     */
    private EventDispatcher.HookCallback sendLocationHandler = new EventDispatcher.HookCallback() {
        @Override
        public boolean call(Object sender, Object p1) {
            NlpEngine.SendLocationEvent event = (NlpEngine.SendLocationEvent) p1;
            synchronized (sendLocationListeners) {
                Iterator<Nlp.ListenerBase> iter = NlpImpl.this.sendLocationListeners.iterator();
                while (iter.hasNext()) {
                    Nlp.OnSendLocationListener l = (Nlp.OnSendLocationListener) iter.next();
                    l.onSendLocation(event.first, event.second, event.third);
                }
            }
            return false;
        }
    };
    
    /**
     * Forwards the three fields of the SendSmsEvent in order, in the same way as
     * sendLocationHandler.
     */
    private EventDispatcher.HookCallback sendSMSHandler = new EventDispatcher.HookCallback() {
        @Override
        public boolean call(Object sender, Object p1) {
            NlpEngine.SendSmsEvent event = (NlpEngine.SendSmsEvent) p1;
            synchronized (sendSMSListeners) {
                Iterator<Nlp.ListenerBase> iter = NlpImpl.this.sendSMSListeners.iterator();
                while (iter.hasNext()) {
                    Nlp.OnSendSMSListener l = (Nlp.OnSendSMSListener) iter.next();
                    l.onSendSMS(event.first, event.second, event.third);
                }
            }
            return false;
        }
    };

    /**
     * A negative speed marks FAILED but is still passed on. For example, -1 gives FAILED with -1,
     * while 0 gives NONE with 0.
     */
    private EventDispatcher.HookCallback speedHandler = new EventDispatcher.HookCallback() {
        @Override
        public boolean call(Object sender, Object p1) {
            int speed = (Integer) p1;
            Error error = (speed < 0) ? Error.FAILED : Error.NONE;
            synchronized (speedListeners) {
                Iterator<Nlp.ListenerBase> iter = NlpImpl.this.speedListeners.iterator();
                while (iter.hasNext()) {
                    Nlp.OnSpeedListener l = (Nlp.OnSpeedListener) iter.next();
                    l.onSpeed(error, speed);
                }
            }
            return false;
        }
    };

    /**
     * The dispatcher supplies exceed first and the Error second; the listener method takes them in
     * the opposite order.
     */
    private EventDispatcher.TripleBooleanCallback speedWarningHandler = new EventDispatcher.TripleBooleanCallback() {
        @Override
        public boolean call(Object sender, Object p1, Object p2) {
            boolean exceed = (Boolean) p1;
            Error error     = (Error) p2;
            synchronized (speedWarningListeners) {
                Iterator<Nlp.ListenerBase> iter = NlpImpl.this.speedWarningListeners.iterator();
                while (iter.hasNext()) {
                    Nlp.OnSpeedWarningSwitchListener l = (Nlp.OnSpeedWarningSwitchListener) iter.next();
                    l.onSpeedWarningSwitch(error, exceed);
                }
            }
            return false;
        }
    };

    /**
     * The status in p2 is passed through unchanged even when p1 is null. In that case the
     * alternatives, destination name and waypoints are all null. A destination without a Place2
     * also gives a null name.
     */
    private EventDispatcher.PairObjectCallback navigationStartHandler = new EventDispatcher.PairObjectCallback() {
        @Override
        public Object call(Object p1, Object p2) {
            Error status  = (Error) p2;
            NavigationResult nr = (NavigationResult)p1;
            String strGeoCode = null;
            List<Route> alternatives = null;
            List<Place> waypoints = null;
            if (nr != null)
            {
                alternatives = nr.getAlternatives();
                waypoints = TextValidator.toPlaces(nr.getWaypoints());
                Place2 geoCode = nr.getDestination();
                if (geoCode != null)
                    strGeoCode = geoCode.getName();
            }
            synchronized (navigationListeners) {
                Iterator<Nlp.ListenerBase> iter = NlpImpl.this.navigationListeners.iterator();
                while (iter.hasNext()) {
                    Nlp.OnNavigationListener l = (Nlp.OnNavigationListener) iter.next();
                    l.onStart(status, alternatives, strGeoCode, waypoints);
                }
            }
            return Nlp.Reply.PROCEED;
        }
    };

    /**
     * The arguments are ignored, and each navigation listener receives onStop.
     */
    private EventDispatcher.PairObjectCallback navigationStopHandler = new EventDispatcher.PairObjectCallback() {
        @Override
        public Object call(Object p1, Object p2) {
            synchronized (navigationListeners) {
                Iterator<Nlp.ListenerBase> iter = NlpImpl.this.navigationListeners.iterator();
                while (iter.hasNext()) {
                    Nlp.OnNavigationListener l = (Nlp.OnNavigationListener) iter.next();
                    l.onStop();
                }
            }
            return Nlp.Reply.PROCEED;
        }
    };

    /**
     * Casts the event to String for each listener, so a non-String argument throws
     * ClassCastException at the first listener.
     */
    private EventDispatcher.HookCallback stringEventHandler = new EventDispatcher.HookCallback() {
        @Override
        public boolean call(Object sender, Object event) {
            synchronized (stringEventListeners) {
                Iterator<Nlp.ListenerBase> iter = NlpImpl.this.stringEventListeners.iterator();
                while (iter.hasNext()) {
                    StringEventListener l = (StringEventListener) iter.next();
                    l.onStringEvent((String)event);
                }
            }
            return false;
        }
    };

    /**
     * Forwards the three fields of the TrafficModeEvent in order. Unlike the travel handlers, it
     * derives no Error here.
     */
    private EventDispatcher.PairObjectCallback trafficModeHandler = new EventDispatcher.PairObjectCallback() {

        @Override
        public Object call(Object sender, Object p) {
            NlpEngine.TrafficModeEvent event = (NlpEngine.TrafficModeEvent)p;
            synchronized (trafficModeListeners) {
                Iterator<Nlp.ListenerBase> iter = NlpImpl.this.trafficModeListeners.iterator();
                while (iter.hasNext()) {
                    Nlp.OnTrafficModeListener l = (Nlp.OnTrafficModeListener) iter.next();
                    l.onTrafficMode(event.first, event.second, event.third);
                }
            }
            return Nlp.Reply.PROCEED;
        }
        
    };

    /**
     * FAILED when the destination is missing or the distance is negative. A missing origin alone
     * still gives NONE. For example, no origin, a destination and 1200 give NONE with a null pFrom
     * and 1200.
     */
    private EventDispatcher.HookCallback travelDistanceHandler = new EventDispatcher.HookCallback() {
        @Override
        public boolean call(Object sender, Object p) {
            NlpEngine.TravelDistanceEvent event = (NlpEngine.TravelDistanceEvent)p;
            Place2 placeFrom = event.fromPlace;
            Place2 placeTo = event.toPlace;
            int distance = event.distance;
            Place pFrom    = placeFrom == null ? null : placeFrom.toPlace();
            Place pTo      = placeTo == null ? null : placeTo.toPlace();
            Error error = (pTo == null || distance < 0) ? Error.FAILED : Error.NONE;
            synchronized (travelDistanceListeners) {
                Iterator<Nlp.ListenerBase> iter = NlpImpl.this.travelDistanceListeners.iterator();
                while (iter.hasNext()) {
                    Nlp.OnTravelDistanceListener l = (Nlp.OnTravelDistanceListener) iter.next();
                    l.onTravelDistance(error, pFrom, pTo, distance);
                }
            }
            return false;
        }
    };

    /**
     * The same rule as travelDistanceHandler with time in place of distance. A destination with
     * time -1 gives FAILED and -1.
     */
    private EventDispatcher.HookCallback travelTimeHandler = new EventDispatcher.HookCallback() {
        @Override
        public boolean call(Object sender, Object p) {
            NlpEngine.TravelTimeEvent event = (NlpEngine.TravelTimeEvent)p;
            Place2 placeFrom = event.fromPlace;
            Place2 placeTo = event.toPlace;
            int time = event.time;
            Place pFrom    = placeFrom == null ? null : placeFrom.toPlace();
            Place pTo      = placeTo == null ? null : placeTo.toPlace();
            Error error = (pTo == null || time < 0) ? Error.FAILED : Error.NONE;
            synchronized (travelTimeListeners) {
                Iterator<Nlp.ListenerBase> iter = NlpImpl.this.travelTimeListeners.iterator();
                while (iter.hasNext()) {
                    Nlp.OnTravelTimeListener l = (Nlp.OnTravelTimeListener) iter.next();
                    l.onTravelTime(error, pFrom, pTo, time);
                }
            }
            return false;
        }
    };

    /**
     * Private, so getInstance is the only way to create an instance.
     */
    private NlpImpl()
    {
    }

    /**
     * Returns the shared instance, or null when creation fails or is refused. The listener
     * receives the outcome, or is queued for it while initialization is running. A returned
     * instance may still be initializing, with a null engine.
     */
    public static NlpImpl getInstance(final Context context, final Map map,
            final MapGesture gesture, final CollectionProvider collectionProvider, final SpeechToTextProvider speechToTextProvider, final Nlp.OnInitializationListener listener)
    {
    	Logger2.trace("here_nlp: ", "NlpImpl init");
        // Null arguments move the state to EError only from ENotInitialized. Otherwise the
        // existing instance is returned unchanged even though this listener was told FAILED; for
        // example, after EInitialized a null map still returns the working instance.
        if ( map == null || context == null) {
        	if (initState == InitState.ENotInitialized) {
        		initState = InitState.EError;
            	instance = null;
        	}
            notifyInitResult(Error.create(Error.FAILED, Strings.s_initErrorInvalidParameters), listener);
        	return instance;
		}
        
        // Reads the flag through the application context before any state check, so it is
        // refreshed on every call that passes the argument check.
        readDebuggableFlag(context.getApplicationContext());
        
        // Only a null instance starts a new attempt, whatever error state an earlier attempt left
        // behind.
        if ( instance == null  ) {
	        synchronized(initLock) {
	        	instance = new NlpImpl();
	            if (map != null && context != null)
	            {
	            	// A refusal sets EErrorNlpNotPermitted and clears the instance, so this call
	            	// returns null and the next call tries again.
	            	if (!instance.hasNlpPermissionNative()) {
	            		initState = InitState.EErrorNlpNotPermitted;
		            	notifyInitResult(Error.create(Error.FAILED, Strings.s_errorAccessDenied), listener);
	            		instance = null;
	            	} else {
	            		// The state is set before initAsync starts its thread, so calls that
	            		// arrive during the background work take the EInitializing branch and
	            		// queue their listeners.
	            		initState = InitState.EInitializing;
	            	    instance.initAsync(context, map, gesture, collectionProvider, speechToTextProvider, listener);
	            	}
	            }
	            else
	            {
	            	initState = InitState.EError;
	            	notifyInitResult(Error.create(Error.FAILED, Strings.s_initErrorInvalidParameters), listener);
	            	instance = null;
	            }
	        }
        }
        else if (instance != null
                 && initState == InitState.EInitialized)
        {
            // Already initialized, so the listener is told NONE at once: synchronously on the main
            // thread, or through a post from any other thread.
            notifyInitResult(Error.NONE, listener);            
        }
        else if ( instance != null
                 && initState == InitState.EInitializing)
        {
            // A null listener is ignored. Queued listeners are notified when nativeInitCallback
            // finishes or when a failure path calls notifyInitResult.
            if ( listener != null )
                pendingInitListeners.add(listener);
        }
        else
        {
            // Reached when an instance exists but the state is neither EInitialized nor
            // EInitializing. Failure is reported and the instance is dropped, so the following
            // call rebuilds it.
            notifyInitResult(Error.create(Error.FAILED, Strings.s_initErrorFailed),listener);
            instance = null;
        }
        return instance;
    }

    /**
     * Stores the factory in the static field, shared by all callers.
     */
    public static void setInstanceFactory(
            ListenerFactory<Nlp, NlpImpl> factory) {
        NlpImpl.instanceFactory = factory;
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of this package's ApplicationInfo. If the package lookup
     * throws NameNotFoundException, the flag is treated as off.
     */
    private static void readDebuggableFlag(Context context)
    {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
            debuggable = (0 != (info.flags &= ApplicationInfo.FLAG_DEBUGGABLE));
        }
        catch (PackageManager.NameNotFoundException e) {
            debuggable = false;
        }
        Logger2.info("NlpImpl", "NLP Debuggable %s", (debuggable ? "YES" : "NO"));
    }
    
    /**
     * Package-private getter for the flag read by readDebuggableFlag.
     */
    static boolean isDebuggable() {
        return debuggable;
    }

    /**
     * Calls destroyNative only when nativeptr is nonzero.
     */
    @Override
    protected void finalize()
    {
        if (0 != nativeptr)
        {
            destroyNative();
        }
    }

    /**
     * Returns a new empty list while there is no engine, so callers do not need a null check.
     */
    public List<Place> getPlacesForRoute(Route route)
    {
        return engine != null ? engine.getPlacesForRoute(route) : new ArrayList<Place>();
    }

    public void stopNavigation()
    {
        if (engine != null)
            engine.stopNavigation();
    }
    
    public void resumeNavigation()
    {
        if (engine != null)
            engine.resumeNavigation();
    }

    /**
     * Forwards the context to the engine on the main thread, directly when already there and
     * otherwise through MainThreadRunner. Nothing happens if the engine does not exist yet.
     */
    public void updateContext(final Context context)
    {
        if (engine != null)
        {
            // Compares threads here, while submitRequest compares loopers; both decide whether the
            // call is already on the main thread.
            if ( Thread.currentThread() != Looper.getMainLooper().getThread() ) {
                MainThreadRunner.post(new Runnable() {       
                    @Override
                    public void run() {
                        engine.updateContext(context);
                    }
                });
            } else {
                engine.updateContext(context);    
            }
        }
    }
    
    public void setLevel(int levelId)
    {
        if (engine != null)
            engine.setLevel(levelId);
    }

    public void setFocusedPlace(PlaceLink place)
    {
        if (engine != null)
            engine.setFocusedPlace(place);
    }

    public void setLocation(String street, GeoCoordinate pos)
    {
        if (engine != null)
            engine.setLocation(street, pos);
    }

    public void setTracking(boolean enable)
    {
        if (engine != null)
            engine.setTracking(enable);
    }

    /**
     * Reports true while no engine exists.
     */
    public boolean isActive() {
        return engine != null ? engine.isActive() : true;
    }

    public void setMap(Map map)
    {
        if (engine != null)
            engine.setMap(map);
    }

    public void setGesture(MapGesture gesture)
    {
        if (engine != null)
            engine.setGesture(gesture);
    }

    /**
     * true selects KILOMETER and false selects MILE for the DISTANCE_MEASURE parameter. Without an
     * engine the call is ignored.
     */
    public void setDistanceUnitKm(boolean value)
    {
        if (engine != null)
            engine.setParameter(Intention.Field.DISTANCE_MEASURE, value ? Intention.Value.KILOMETER : Intention.Value.MILE);
    }

    public boolean isDistanceInKilometers()
    {
        // The comparison uses ==, so any stored value other than the KILOMETER constant reads as
        // false. Without an engine the answer is true.
        return engine != null ? engine.getParameter(Intention.Field.DISTANCE_MEASURE) == Intention.Value.KILOMETER : true;
    }

    /**
     * Switches automatic rerouting through the RouteMonitor, and is ignored until postInit has
     * built it.
     */
    public void setRouteMonitoring(boolean autoReroute)
    {
        if (routeMonitor != null)
            routeMonitor.setEnabled(autoReroute);
    }
    
    public boolean isRouteMonitoring()
    {
        // Reports true until the RouteMonitor exists.
        return routeMonitor != null ? routeMonitor.isEnabled() : true;
    }

    public void setRoute(Route route)
    {
        if (engine != null)
            engine.setRoute(route);
    }

    public void setMuted(boolean value) {
        if (engine != null)
            engine.setMuted(value);
    }

    /**
     * Reports false while there is no engine, unlike isActive, which reports true.
     */
    public boolean isRunning() {
        return engine != null ? engine.isRunning() : false;
    }

    public void applyRouteAttributes(Route route, List<Pair<String, String>> attrs) {
        if (engine != null)
            engine.applyRouteAttributes(route, attrs);
    }

    /**
     * The three search methods each wrap their arguments in a PlaceFinder and go through
     * submitRequest, which drops the request while there is no engine.
     */
    public void searchByCategory(CategoryFilter categoryFilter, ArrayList<PlaceLink> romeTo) {
        PlaceFinder request = new PlaceFinder(categoryFilter, romeTo);
        submitRequest(request);
    }

    public void searchByAddress(GeoCoordinate onlyProximity, Address address) {
        PlaceFinder request = new PlaceFinder(onlyProximity, address);
        submitRequest(request);
    }

    public void searchByText(String text, ArrayList<PlaceLink> romeTo) {
        PlaceFinder request = new PlaceFinder(text, romeTo);
        submitRequest(request);
    }

    public void setTrafficAvoidance(boolean avoidance) {
        if (engine != null)
            engine.setTrafficAvoidance(avoidance);
    }

    public boolean isAutoRerouting() {
        // Reports false while there is no engine.
        return engine != null ? engine.isAutoRerouting() : false;
    }

    public void setMode(int mode) {
        if (engine != null)
            engine.setMode(mode);

    }

    public int getMode() {
        // Reports 0 while there is no engine.
        return engine != null ? engine.getMode() : 0;
    }

    /**
     * Speaks through the engine's speaker, the same one intentHandler uses for its error messages.
     */
    public void speak(String text) {
        if (engine != null)
            engine.getSpeaker().speak(text);
    }

    public void start() {
        if (engine != null)
        	engine.start();
    }

    public void stop() {
        if (engine != null)
        	engine.stop();
    }

    /**
     * Hands the phrases and the waypoint to RouteMonitor.handleResults and returns its answer.
     * Before postInit it returns false.
     */
    public boolean learnPhrase(ArrayList<String> text, Object waypoint) {
        if (routeMonitor != null)
            return routeMonitor.handleResults(text, waypoint);
        else
            return false;
    }

    /**
     * The checks are independent ifs, not else-ifs, so one object is added to every list whose
     * interface it implements. For example, an object that implements both OnRouteListener and
     * OnSearchListener joins routeListeners and searchListeners. A null listener matches no
     * instanceof test and is ignored.
     */
    public void addListener(Nlp.ListenerBase listener)
    {
    	if (listener instanceof Nlp.OnIntentListener)
            addListenerTo(intentListeners, listener);
        if (listener instanceof Nlp.OnRouteListener)
            addListenerTo(routeListeners, listener);
        if (listener instanceof Nlp.OnRouteResultsAddedListener)
            addListenerTo(routeResultsAddedListeners, listener);
        if (listener instanceof Nlp.OnSearchListener)
            addListenerTo(searchListeners, listener);
            
        if (listener instanceof Nlp.OnCurrentAddressListener)
            addListenerTo(currentAddressListeners, listener);

        if (listener instanceof Nlp.OnMapSchemeChangedListener)
            addListenerTo(mapSchemeListeners, listener);

        if (listener instanceof Nlp.OnTrafficModeListener)
            addListenerTo(trafficModeListeners, listener);

        if (listener instanceof Nlp.OnSpeedWarningSwitchListener)
            addListenerTo(speedWarningListeners, listener);
        if (listener instanceof Nlp.OnSpeedListener)
            addListenerTo(speedListeners, listener);
        
        if (listener instanceof Nlp.OnTravelDistanceListener)
            addListenerTo(travelDistanceListeners, listener);
        if (listener instanceof Nlp.OnTravelTimeListener)
            addListenerTo(travelTimeListeners, listener);

        if (listener instanceof Nlp.OnBatteryLevelListener)
            addListenerTo(batteryLevelListeners, listener);
        
        if (listener instanceof Nlp.OnClearListener)
            addListenerTo(clearListeners, listener);
        
        if (listener instanceof Nlp.OnCurrentTimeListener)
            addListenerTo(currentTimeListeners, listener);
        
        if (listener instanceof BooleanEventListener)
            addListenerTo(booleanListeners, listener);
        
        if (listener instanceof Nlp.OnNavigationListener)
            addListenerTo(navigationListeners, listener);
        
        if (listener instanceof Nlp.OnSendLocationListener)
            addListenerTo(sendLocationListeners, listener);
        
        if (listener instanceof Nlp.OnSendSMSListener)
            addListenerTo(sendSMSListeners, listener);
        
        if (listener instanceof Nlp.OnPlaceFocusChangedListener)
            addListenerTo(placeFocusListeners, listener);
        
        if (listener instanceof Nlp.OnRemoveFromRouteListener)
            addListenerTo(removeFromRouteListeners, listener);
        
        if (listener instanceof Nlp.OnParameterListener)
            addListenerTo(parameterListeners, listener);
        
        if (listener instanceof Nlp.OnResetListener)
            addListenerTo(resetListeners, listener);
        
        if (listener instanceof StringEventListener)
            addListenerTo(stringEventListeners, listener);
    }

    /**
     * Mirrors addListener, removing the object from every list whose interface it implements.
     */
    public void removeListener(Nlp.ListenerBase listener)
    {
        if (listener instanceof Nlp.OnIntentListener)
            removeListenerFrom(intentListeners, listener);
        
        if (listener instanceof Nlp.OnRouteListener)
            removeListenerFrom(routeListeners, listener);
        if (listener instanceof Nlp.OnRouteResultsAddedListener)
            removeListenerFrom(routeResultsAddedListeners, listener);
        if (listener instanceof Nlp.OnSearchListener)
            removeListenerFrom(searchListeners, listener);
            
        if (listener instanceof Nlp.OnCurrentAddressListener)
            removeListenerFrom(currentAddressListeners, listener);

        if (listener instanceof Nlp.OnMapSchemeChangedListener)
            removeListenerFrom(mapSchemeListeners, listener);

        if (listener instanceof Nlp.OnTrafficModeListener)
            removeListenerFrom(trafficModeListeners, listener);
        if (listener instanceof Nlp.OnSpeedWarningSwitchListener)
            removeListenerFrom(speedWarningListeners, listener);
        if (listener instanceof Nlp.OnSpeedListener)
            removeListenerFrom(speedListeners, listener);
        
        if (listener instanceof Nlp.OnTravelDistanceListener)
            removeListenerFrom(travelDistanceListeners, listener);
        if (listener instanceof Nlp.OnTravelTimeListener)
            removeListenerFrom(travelTimeListeners, listener);

        if (listener instanceof Nlp.OnBatteryLevelListener)
            removeListenerFrom(batteryLevelListeners, listener);
        
        if (listener instanceof Nlp.OnClearListener)
            removeListenerFrom(clearListeners, listener);
        
        if (listener instanceof Nlp.OnCurrentTimeListener)
            removeListenerFrom(currentTimeListeners, listener);
        
        if (listener instanceof BooleanEventListener)
            removeListenerFrom(booleanListeners, listener);
        
        if (listener instanceof Nlp.OnNavigationListener)
            removeListenerFrom(navigationListeners, listener);
        
        if (listener instanceof Nlp.OnSendLocationListener)
            removeListenerFrom(sendLocationListeners, listener);
        
        if (listener instanceof Nlp.OnSendSMSListener)
            removeListenerFrom(sendSMSListeners, listener);
        
        if (listener instanceof Nlp.OnPlaceFocusChangedListener)
            removeListenerFrom(placeFocusListeners, listener);
        
        if (listener instanceof Nlp.OnRemoveFromRouteListener)
            removeListenerFrom(removeFromRouteListeners, listener);
        
        if (listener instanceof Nlp.OnParameterListener)
            removeListenerFrom(parameterListeners, listener);
        
        if (listener instanceof Nlp.OnResetListener)
            removeListenerFrom(resetListeners, listener);
        
        if (listener instanceof StringEventListener)
            removeListenerFrom(stringEventListeners, listener);
    }
    
    /**
     * Static and unsynchronized, so it gives the latest state any thread wrote.
     */
    public static InitState getInitState() {
    	return initState;
    }

    /**
     * Calls every intent listener in registration order. A null reply keeps the current value and
     * any other reply replaces it, so the last non-null reply wins. For example, replies of
     * non-PROCEED and then PROCEED give PROCEED.
     */
    private Nlp.Reply dispatchIntent(Intention intention) {
    	Nlp.Reply reply = Nlp.Reply.PROCEED;
        synchronized (this.intentListeners) {
            Iterator<Nlp.ListenerBase> iter = NlpImpl.this.intentListeners.iterator();
            while (iter.hasNext()) {
                Nlp.OnIntentListener l = (Nlp.OnIntentListener) iter.next();
                Nlp.Reply replyReceived = l.onIntent(intention);
                if (replyReceived != null)
                	reply = replyReceived;
            }

            return reply;
        }
    }
    
    /**
     * Package-private entry that hands the JSON text, with this instance, to ResultHandler.handle.
     */
    void onResult(String json) {
        Logger2.debug("here_nlp", "onResult - java");
        ResultHandler.handle(this, json);
    }

    /**
     * Null lists and null listeners are ignored. addIfAbsent compares with equals, so registering
     * the same listener twice leaves one entry, and one removeListener call takes it out.
     */
    private void addListenerTo(
            CopyOnWriteArrayList<Nlp.ListenerBase> list, Nlp.ListenerBase listener)
    {
        if (list != null && listener != null)
        {
            synchronized (list)
            {
                list.addIfAbsent(listener);
            }
        }
    }
    
    /**
     * The resource check runs on a new thread so that getInstance returns without waiting for it.
     * On success the rest of the setup is posted to the main thread; on failure the state becomes
     * EError and the instance is cleared.
     */
    private void initAsync(final Context context, final Map map, final MapGesture gesture, final CollectionProvider collectionProvider, final SpeechToTextProvider sttProvider, final Nlp.OnInitializationListener listener)
    {
        Thread initThread = new Thread(new Runnable()
        {

            @Override
            public void run()
            {
                // Taken on the worker thread for the resource check and released before postInit
                // runs, since posting only queues the task.
                synchronized (initLock)
                {
                    
                    Error result = initResources(context, listener);
                    if (result == Error.NONE)
                    {
                        // postInit must run on the main thread because MainThreadRunner.post
                        // queues it there. Initialization finishes later, when nativeInitCallback
                        // runs.
                        MainThreadRunner.post(new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                postInit(context, map, gesture, collectionProvider, sttProvider, listener);
                            }
                        });
                    } else {
                        initState = InitState.EError;
                        instance = null;
                        notifyInitResult(result, listener);
                    }
                }
            }
        });
        initThread.start();
    }
    
    /**
     * Builds the native side and the engine, then wires events. The state stays EInitializing
     * here: completion is reported by nativeInitCallback on the first boolean event, which also
     * notifies the listener queued below.
     */
    private void postInit(Context context, Map map, MapGesture gesture, CollectionProvider collectionProvider, SpeechToTextProvider stt, Nlp.OnInitializationListener listener)
    {
    	Logger2.trace("here_nlp", "NlpImpl postInit");
        // The native object, engine and route monitor are created whether or not a listener
        // was given.
        {
            synchronized (initLock)
            {
            	Error result = Error.NONE;
            	// Creates the native object before the engine is constructed, using the resource
            	// path TextValidator derives from the context.
            	createNative(TextValidator.getResourcePath(context));
            	// Passes the static instance to the engine, together with the map and providers
            	// that getInstance received.
            	engine = new NlpEngine(context, instance, map, collectionProvider, stt);
                if ( engine != null ) { 
                	// Registered before setListeners hooks booleanHandler to its dispatcher, so
                	// the first boolean event that handler receives already finds
                	// nativeInitCallback in booleanListeners.
                	this.addListener(nativeInitCallback);
                    // The listener is queued rather than told now, because success is announced
                    // only by nativeInitCallback.
                    if (listener != null)
                        pendingInitListeners.add(listener);

                	engine.setGesture(gesture);
                	// The RouteMonitor receives intentHandler, which is how deduced intentions
                	// reach dispatchIntent and the engine.
                	routeMonitor = new RouteMonitor(context, instance).withIntentCallback(intentHandler);
                	setListeners();
                } else {
                	Error error = Error.create(Error.FAILED, Strings.s_initErrorFailed);
                	initState = InitState.EError;
                	instance = null;
                	notifyInitResult(error, listener);
                }
            }
        }
    }
    
    /**
     * Returns NONE when NlpResourceManager.ensureResources succeeds. Otherwise it sets EError,
     * clears the instance, notifies the listener and returns the FAILED error carrying the
     * database message.
     */
    private Error initResources(Context context, Nlp.OnInitializationListener listener)
    {
    	Logger2.trace("here_nlp", "NlpImpl initResources");
        Error result = Error.NONE;
        if (!NlpResourceManager.ensureResources(context)) {
       	    result = Error.create(Error.FAILED, Strings.s_initErrorDatabase);
       	    initState = InitState.EError;
           	instance = null;
       	    notifyInitResult(result, listener);
        }

        return result;
    }

    /**
     * Returns at once when there is neither a listener nor anything queued. Otherwise it notifies
     * on the main thread: the queued listeners first, then the queue is cleared, then the given
     * listener. For example, queued A and given B with NONE call A and then B.
     */
    private static void notifyInitResult(final Error error, final Nlp.OnInitializationListener listener)
    {
        Logger2.verbose("here_nlp", "error: %s", error);
        if (listener == null && pendingInitListeners.isEmpty())
            return;
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Iterator<Object> iter = pendingInitListeners.iterator();
            while (iter.hasNext())
            {
                Nlp.OnInitializationListener l = (Nlp.OnInitializationListener) iter.next();
                l.onComplete(error);
            }
            pendingInitListeners.clear();
            if (listener != null)
                listener.onComplete(error);
        } else {
            // The posted task reads the queue when it runs rather than when it is posted, so
            // listeners queued in between are also notified.
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    Iterator<Object> iter = pendingInitListeners.iterator();
                    while (iter.hasNext()) {
                        Nlp.OnInitializationListener l = (Nlp.OnInitializationListener) iter.next();
                        l.onComplete(error);
                    }
                    pendingInitListeners.clear();
                    if (listener != null)
                        listener.onComplete(error);
                }
            });
        }
    }

    
    /**
     * Null arguments are ignored. remove deletes the first element that equals the listener, and
     * addListenerTo keeps at most one such element per list.
     */
    private void removeListenerFrom(
            CopyOnWriteArrayList<Nlp.ListenerBase> list, Nlp.ListenerBase listener)
    {
        if (list != null && listener != null)
        {
            synchronized (mapSchemeListeners)
            {
                list.remove(listener);
            }
        }
    }
    
    // Completes initialization on the first boolean event, then unregisters itself
    BooleanEventListener nativeInitCallback = new BooleanEventListener() {
                // The boolean value is not read, so either true or false completes initialization.
                @Override
                public void onBooleanEvent(boolean value) {
                    // Locks this anonymous listener object, not the NlpImpl instance or initLock.
                    synchronized(this)
                    {
                    	// The state is set before the notification, so getInstance calls made by
                    	// listeners during onComplete take the EInitialized branch and are
                    	// answered at once.
                    	initState = InitState.EInitialized;
                        NlpImpl.this.removeListener(NlpImpl.this.nativeInitCallback);
                        // A null listener means only the queued ones are told NONE: those from
                        // getInstance during EInitializing and the one queued in postInit.
                        notifyInitResult(Error.NONE, null);
                    }
                }
            };

    /**
     * Private, so only this class can implement it. booleanHandler calls it, and
     * nativeInitCallback is one implementation.
     */
    private interface BooleanEventListener
        extends Nlp.ListenerBase
    {
        void onBooleanEvent(boolean value);
    }

    /**
     * Public, so code outside this class can implement it and register through addListener to
     * receive the strings that stringEventHandler forwards.
     */
    public interface StringEventListener
        extends Nlp.ListenerBase
    {
        void onStringEvent(String value);
    }

    /**
     * Attaches each handler to its dispatcher; postInit calls this once after the engine and
     * RouteMonitor exist. The four search handlers share searchListeners, and the two navigation
     * handlers share navigationListeners. intentHandler is not attached here, because it goes to
     * the RouteMonitor.
     */
    private void setListeners() {
    	Logger2.trace("here_nlp: ", "NlpImpl setListeners");
        searchStartStringDispatcher.addTripleObjectCallback(searchStartStringHandler);
        searchStartFilterDispatcher.addTripleObjectCallback(searchStartFilterHandler);
        searchStartCoordDispatcher.addTripleObjectCallback(searchStartCoordHandler);
        searchCompleteDispatcher.addTripleObjectCallback(searchCompleteHandler);

        routeStartDispatcher.addHookCallback(routeStartHandler);
        routeCompleteDispatcher.addPairObjectCallback(routeCompleteHandler);
        routeResultsAddedDispatcher.addPairObjectCallback(routeResultsAddedHandler);

        navigationStartDispatcher.addPairObjectCallback(navigationStartHandler);
        
        currentAddressDispatcher.addTripleObjectCallback(currentAddressHandler);
        mapSchemeDispatcher.addPairObjectCallback(mapSchemeHandler);

        trafficModeDispatcher.addPairObjectCallback(trafficModeHandler);

        speedWarningDispatcher.addTripleBooleanCallback(speedWarningHandler);
        speedDispatcher.addHookCallback(speedHandler);

        travelDistanceDispatcher.addHookCallback(travelDistanceHandler);
        travelTimeDispatcher.addHookCallback(travelTimeHandler);

        batteryLevelDispatcher.addTripleObjectCallback(batteryLevelHandler);
        
        currentTimeDispatcher.addTripleObjectCallback(currentTimeHandler);

        sendLocationDispatcher.addHookCallback(sendLocationHandler);
        sendSMSDispatcher.addHookCallback(sendSMSHandler);

        placeFocusDispatcher.addPairObjectCallback(placeFocusHandler);
        clearDispatcher.addPairObjectCallback(clearHandler);
        
        booleanDispatcher.addHookCallback(booleanHandler);
        navigationStopDispatcher.addPairObjectCallback(navigationStopHandler);
        removeFromRouteDispatcher.addPairObjectCallback(removeFromRouteHandler);
        parameterDispatcher.addHookCallback(parameterHandler);
        resetDispatcher.addPairObjectCallback(resetHandler);
        
        stringEventDispatcher.addHookCallback(stringEventHandler);
    }

    /**
     * Drops the request while there is no engine. Otherwise it marks the request and starts the
     * engine search on the main thread, directly when already there and through MainThreadRunner
     * otherwise.
     */
    private void submitRequest(PlaceFinder request)
    {
        if (engine == null)
            return; 
        
        // Marks the request with the TARGET field and sets it deferred before the search. A null
        // request skips this step but is still passed to engine.search.
        if (request != null) {
            request.setIntentionField(Intention.Field.TARGET);
            request.setDeferred(true);
        }
        
        if (Looper.getMainLooper() == Looper.myLooper()) {
            engine.search(request);
        } else {
        	// Copied into a final local so the anonymous Runnable can capture it.
        	final PlaceFinder finalRequest = request;
            MainThreadRunner.post(new Runnable() {       
                @Override
                public void run() {
                    engine.search(finalRequest);
                }
            });
        }
    }

	/**
	 * The normal path goes from ENotInitialized to EInitializing and then EInitialized. Failed
	 * arguments, resources or engine creation lead to EError, and a refused native permission
	 * leads to EErrorNlpNotPermitted. With no instance, getInstance starts again from any of these
	 * states.
	 */
	public enum InitState {
        ENotInitialized,
        EInitializing,
        EInitialized,
        EError,
        EErrorNlpNotPermitted
    };
}
