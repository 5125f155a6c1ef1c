/*
 * Runs one guidance session on the shared NavigationManager for a route held in a RoutePlanner.
 * The constructor binds the map and registers listeners, and the manager then reports back through
 * those listeners into four EventDispatchers (audio, reroute, running state, stop). start or
 * startRoute sets the started flag, and doStart then posts a main-thread task that begins real or
 * simulated guidance. A failed start, or the manager's onEnded event, calls reset, which notifies
 * stop listeners and clears started and routePlan. Nearly all state is guarded by the instance
 * lock, and pause, resume, repeat and stopSpeech act only while isNavigating holds.
 */
package com.nokia.maps.nlp;

import com.here.android.mpa.common.GeoPosition;
import com.here.android.mpa.common.RoadElement;
import com.here.android.mpa.guidance.LaneInformation;
import com.here.android.mpa.guidance.NavigationManager;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.routing.Maneuver;
import com.here.android.mpa.routing.Route;
import com.here.android.mpa.routing.RouteOptions;
import com.here.android.mpa.routing.RouteTta;
import com.nokia.maps.NavigationManagerImpl;
import com.nokia.maps.EventDispatcher;
import com.nokia.maps.Logger2;
import com.nokia.maps.MainThreadRunner;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.List;

/**
  * Class used for starting and handling all navigation events for a particular navigation sessions
 */
public class Navigator
{
    /**
     * Obtained from NavigationManager.getInstance(), so every Navigator drives the same manager
     * singleton.
     */
    private NavigationManager navigationManager = null;
    private NlpContextEngine context = null;
    private Map map = null;
    private RoutePlanner routePlan = null;
    /**
     * Set by start before the asynchronous start has run, and cleared only by reset, so it can be
     * true before or after the manager is actually running.
     */
    private boolean started = false;
    /**
     * Read inside the posted start task, so a change made before that task runs still selects the
     * mode.
     */
    private volatile boolean simulationMode = false;
    /**
     * Zero means no view was saved; recenterTask then skips the fly-to animation.
     */
    private double savedZoomLevel = 0;
    private float savedOrientation = 0;
    private float savedTilt = 0;
    private double currentSpeed = 0;
    /**
     * Receives true when spoken output starts and false when it ends.
     */
    final EventDispatcher audioListeners = new EventDispatcher();
    final EventDispatcher rerouteListeners = new EventDispatcher();
    /**
     * Dispatched with a null argument each time the manager's running state becomes RUNNING.
     */
    final EventDispatcher runningStateListeners = new EventDispatcher();
    /**
     * Dispatched only from reset, and only while started is true.
     */
    final EventDispatcher stopListeners = new EventDispatcher();

    Navigator(NlpContextEngine c, Map m)
    {
        context = c;
        // Must be assigned before setMap, which calls pause, navigationManager.setMap and resume;
        // routePlan is still null here, so pause and resume do nothing.
        navigationManager = NavigationManager.getInstance();
        setMap(m);
        registerListeners();
    }

    synchronized void setRoutePlan(RoutePlanner p)
    {
        routePlan = p;
    }

    synchronized RoutePlanner getRoutePlan()
    {
        return routePlan;
    }

    /**
     *  @brief Sets the navigation mode to use simulation instead of real GPS.
     *  Simulation will use the routePlan set in this object.
     *  If navigation is already started and the mode changes, navigation is restarted.
     *  @param enabled If true new navigation invocations will be simulated.
     *  Default: false.
     *  @return Self.
     */
    public synchronized Navigator setSimulationMode(boolean enabled)
    {
        // Only a real mode change while started triggers a restart; otherwise the flag is just
        // stored for the next start.
        if (!started || simulationMode == enabled)
            simulationMode = enabled;
        else {
            simulationMode = enabled;
            // The plan is captured before stop so the same plan reaches startRoute even if a stop
            // callback runs reset and nulls routePlan.
            RoutePlanner plan = routePlan;
            stop();
            startRoute(plan);
        }
        return this;
    }

    /**
     *   @brief Pre-sets the map object to be used always during navigation
     *   @param m A prepared map object to use.
     *   @return Self.
     */
    public synchronized Navigator setMap(Map m)
    {
        map = m;
        // Pause and resume bracket the map swap, but both are no-ops unless isNavigating is true.
        pause();
        navigationManager.setMap(map);
        resume();
        return this;
    }

    /**
     *  @brief Set the value of speed exceeded warning.
     *  @param enabled If true new navigation invocations will have warnings about speed limit.
     *  @return Result reported by the navigation manager.
     */
    public synchronized boolean setSpeedWarning(boolean enabled)
    {
        return navigationManager.setSpeedWarningEnabled(enabled);
    }

    public void setSpeechRate(float rate)
    {
        // Not synchronized; it goes straight to the shared manager's audio player.
        navigationManager.getAudioPlayer().setTtsSpeechRate(rate);
    }

    /**
     *  Starts navigation along the route of the current route plan.
     */
    public synchronized void start()
    {
        Logger2.info("here_nlp","Navigator - start");
        // Without a plan, started stays false and nothing is posted.
        if (null == routePlan) {
            Logger2.error("here_nlp","Cannot start navigation without router");
            return;
        }
        // Set before doStart, whose actual start happens later on the main thread.
        started = true;
        doStart();
    }

    /** @brief Start with a route plan.
     *  @param r RoutePlanner holding the route to navigate.
     */
    public synchronized void startRoute(RoutePlanner r)
    {
        setRoutePlan(r);
        start();
    }

    /**
     * @brief Stops voice output if navigation is running.
     */
    public void stopSpeech()
    {
        if (isNavigating())
            navigationManager.getAudioPlayer().stop();
    }

    @SuppressWarnings("unused") synchronized void doStart()
    {
        Logger2.info("here_nlp","Navigator - doStart");
        // Checked again because doStart is package-visible and can be called without going through
        // start.
        if (null == routePlan)
            return;

        map.setTilt((float) Settings.s_defaultMapTilt);
        navigationManager.setNaturalGuidanceMode(
                EnumSet.of(com.here.android.mpa.guidance.NavigationManager.NaturalGuidanceMode.JUNCTION,
                        com.here.android.mpa.guidance.NavigationManager.NaturalGuidanceMode.TRAFFIC_LIGHT,
                        com.here.android.mpa.guidance.NavigationManager.NaturalGuidanceMode.STOP_SIGN));
        navigationManager.setTrafficAvoidanceMode(Settings.s_trafficAvoidanceMode);
        navigationManager.getAudioPlayer().setVolume(-1.0F);
        // The task takes the Navigator lock so it cannot interleave with other synchronized
        // methods, and it reads simulationMode only when it runs.
        MainThreadRunner.post(new Runnable()
        {
            @Override
            public void run()
            {
                synchronized (Navigator.this) {
                    Logger2.info("here_nlp","Navigator - UIDispatcher.postEvent startNavigation");
                    boolean isStarted = simulationMode ? startSimulation() : startNavigation();
                    // stop issues the manager stop because started is still true; reset then
                    // notifies stop listeners and clears started and routePlan.
                    if(!isStarted)
                    {
                        stop();
                        reset();
                    }
                }
            }
        });
    }

    /** Set map data following on given position.
     * @param follow pass true for following position, else false
     * @param animationTime time of animation for setting the map on current position.
     */
    synchronized void followPosition(boolean follow, int animationTime)
    {
        if(!started)
            return;

        // Cancelling any pending recenter first leaves at most one scheduled.
        MainThreadRunner.removeCallbacks(recenterTask);
        if (follow) {
            MainThreadRunner.postDelayed(recenterTask, animationTime);
        }
        else {
            // Before map updates are turned off, the current zoom, orientation and tilt are saved
            // so a later follow can restore them.
            savedZoomLevel = map.getZoomLevel();
            savedOrientation = map.getOrientation();
            savedTilt = map.getTilt();
            navigationManager.setMapUpdateMode(NavigationManager.MapUpdateMode.NONE);
        }
    }

    /**
     * Runs on the main thread without the lock; it restores the saved view around the last known
     * coordinate and only then hands the map back to ROADVIEW updates.
     */
    final Runnable recenterTask = new Runnable() {
        public void run()
        {
            if(!started)
                return;
            if (null == context.getLocationProviderRef())
                return;

            int animationTime = 0;
            // With a saved zoom, ROADVIEW is delayed by s_mapCenterFlyTimeMs so the BOW animation
            // can finish; with zero it is set on the next post.
            if (savedZoomLevel != 0) {
                animationTime = Settings.s_mapCenterFlyTimeMs;
                map.setCenter(context.getLocationProviderRef().getLastCoordinate(),
                        Map.Animation.BOW, savedZoomLevel, savedOrientation, savedTilt);
            }
            // no map update should be set until animation finishes:
            MainThreadRunner.postDelayed(new Runnable() {
                    public void run() {
                        navigationManager.setMapUpdateMode(NavigationManager.MapUpdateMode.ROADVIEW);
                    }
                }, animationTime);
        }
    };

    /** Returns average speed along the route.
     * @return average speed along the route
     */
    synchronized double getAverageSpeed()
    {
        return navigationManager.getAverageSpeed();
    }

    /** Returns distance to destination of last route.
     * @return distance to destination of last route
     */
    synchronized int getDestinationDistance()
    {
        // The manager's distance is cast to int, dropping any fractional part.
        return (int) navigationManager.getDestinationDistance();
    }

    /** Returns already traveled distance.
     * @return traveled distance
     */
    synchronized int getElapsedDistance()
    {
        return (int) navigationManager.getElapsedDistance();
    }

    synchronized int getTtaDuration(int id, Route.TrafficPenaltyMode trafficPenaltyMode)
    {
        // Returns -1 when routePlan does not pass TextValidator.isValidSearchResult; a null TTA
        // from either branch also gives -1.
        if (!TextValidator.isValidSearchResult(routePlan))
            return -1;

        RouteTta result;
        if (id == 0x0fffffff) {
            // special id: ask the navigation manager for the whole remaining route
            result = navigationManager.getTta(trafficPenaltyMode, true);
            if (result == null)
                return -1;
        }
        else {
            // Any id other than the special one is passed with the penalty mode to the planned
            // route's getTta.
            result = routePlan.getRoute().getTta(trafficPenaltyMode, id);
            if (result == null)
                return -1;
        }
        return result.getDuration();
    }

    synchronized Place2 getNextManeuverInfo()
    {
        // Returns null unless guidance is active and a next maneuver exists; the Place2 carries
        // that maneuver and its distance.
        if (isNavigating() && null != navigationManager.getNextManeuver())
            return new Place2(navigationManager.getNextManeuver(), navigationManager.getNextManeuverDistance());
        return null;
    }

    synchronized boolean isStarted()
    {
        return this.started;
    }

    synchronized boolean isNavigating()
    {
        // Requires a plan, a non-IDLE running state and NAVIGATION mode; with any other manager
        // mode this returns false, so the guarded calls do nothing.
        return ((null != routePlan) &&
                (navigationManager.getRunningState() != com.here.android.mpa.guidance.NavigationManager.NavigationState.IDLE)
                && (navigationManager.getNavigationMode() == NavigationManager.NavigationMode.NAVIGATION));
    }

    /** Pause the navigation manager while navigating.
     */
    synchronized void pause()
    {
        if (isNavigating())
            navigationManager.pause();
    }

    synchronized void repeatVoiceCommand()
    {
        if (isNavigating())
            navigationManager.repeatVoiceCommand();
    }

    synchronized void resume()
    {
        if (isNavigating())
            navigationManager.resume();
    }

    synchronized boolean stop()
    {
        Logger2.info("here_nlp","Navigator - stop");
        // Keys on started rather than isNavigating and does not clear started itself; that happens
        // in reset, via onEnded or the failed-start path.
        if (isStarted()) {
            Logger2.info("here_nlp", "*** NAV Stop - sdk was navigating");
            navigationManager.getAudioPlayer().stop();
            navigationManager.stop();
            return true;
        }
        Logger2.info("here_nlp","*** NAV Stop: SDK do nothing; Either the app was navigating OR navigation was not in progress");
        return false;
    }

    synchronized void zoomIn(float calculatedZoomLevel)
    {
        // Uses the road view's own zoom step when one exists; otherwise the map is set to the
        // given level with a linear animation.
        NavigationManager.RoadView  rd = navigationManager.getRoadView();
        if(rd != null)
        {
            rd.zoomIn();
        }
        else
        {
            map.setZoomLevel(calculatedZoomLevel, Map.Animation.LINEAR);
        }
    }

    synchronized  void zoomOut(float calculatedZoomLevel)
    {
        NavigationManager.RoadView  rd = navigationManager.getRoadView();
        if(rd != null)
        {
            rd.zoomOut();
        }
        else
        {
            map.setZoomLevel(calculatedZoomLevel, Map.Animation.LINEAR);
        }
    }


    /**
     * Rewrites the spoken text in place: arg2 must be a StringBuilder, which is emptied and
     * refilled with TextValidator.applyTtsReplacements of its old contents.
     */
    private EventDispatcher.HookCallback ttsCorrector = new EventDispatcher.HookCallback()
    {
        @Override
        public boolean onHook(Object arg1, Object arg2)
        {
            // replace the spoken text with its corrected form
            StringBuilder txt = (StringBuilder) arg2;
            String origin = txt.toString();
            txt.delete(0, origin.length());
            txt.append(TextValidator.applyTtsReplacements(origin));
            return true;
        }
    };

    private final NavigationManager.AudioFeedbackListener audioFeedbackListener = new NavigationManager.AudioFeedbackListener()
    {
        public void onAudioStart() {audioListeners.dispatch(Navigator.this, true);}

        public void onAudioEnd() {audioListeners.dispatch(Navigator.this, false);}
    };

    /**
     * Empty listeners are still held in final fields, because they are registered only as weak
     * references and these fields keep them reachable.
     */
    private final NavigationManager.GpsSignalListener gpsSignalListener = new NavigationManager.GpsSignalListener()
    {
        public void onGpsLost() {}
        public void onGpsRestored() {}
    };

    @SuppressWarnings("unused") private final NavigationManager.NewInstructionEventListener newInstructionListener =
            new NavigationManager.NewInstructionEventListener()
    {
        public void onNewInstructionEvent() {}
    };


    @SuppressWarnings("unused") private final NavigationManager.LaneInformationListener laneInformationListener =
            new NavigationManager.LaneInformationListener()
    {
        public void onLaneInformation(List<LaneInformation> lanes, RoadElement currentRoad){}
    };

    private final NavigationManager.ManeuverEventListener maneuverEventListener = new NavigationManager.ManeuverEventListener()
    {
        public void onManeuverEvent()
        {
            // Only logs the turn and action of the upcoming maneuver.
            Maneuver curr = navigationManager.getNextManeuver();
            if (curr != null) {
                Maneuver.Action action = curr.getAction();
                Logger2.debug("here_nlp", "Turn:" + curr.getTurn().name() + " Action:" + action.name());

            }
        }
    };

    private final NavigationManager.NavigationManagerEventListener navigationEventListener = new NavigationManager.NavigationManagerEventListener()
    {
        public void onRunningStateChanged()
        {
            synchronized (Navigator.this) {
                Logger2.info("here_nlp","*** Navigation STATE changed to :"+navigationManager.getRunningState().toString());
                if (navigationManager.getRunningState() == NavigationManager.NavigationState.RUNNING)
                    runningStateListeners.dispatch(Navigator.this, null);
            }
        }

        // Not synchronized; it always removes the plan's first stopover, whatever index is
        // reported, and uses index only in the log.
        public void onStopoverReached(int index)
        {
            if(TextValidator.isValidSearchResult(routePlan))
            {
                Place2 stopover = routePlan.getStopover(0);
                if(routePlan.removeStopover(stopover))
                {
                    Logger2.debug("here_nlp","Reached stopover " + index + ": " + stopover.getTitle());
                }
                else{
                    Logger2.error("here_nlp","Failed to remove stopover " + index + ": " + stopover.getTitle());
                }
            }
        }

        // Any end of guidance resets the session, which clears routePlan and started.
        public void onEnded(NavigationManager.NavigationMode arg0)
        {
            synchronized (Navigator.this) {
                if(null != routePlan)
                    Logger2.info("here_nlp", "*** Navigation stopped. Destination :" + routePlan.getDestination());
                reset();
            }
        }
    };

    private final NavigationManager.PositionListener positionListener = new NavigationManager.PositionListener()
    {
        public void onPositionUpdated(GeoPosition location)
        {
            double speed = location.getSpeed();
            // Speeds of 10000 or more are ignored, so currentSpeed keeps the last accepted value.
            if(speed < 10000)
                currentSpeed = speed;
        }
    };

    private final NavigationManager.RerouteListener rerouteListener = new NavigationManager.RerouteListener()
    {
        public void onRerouteBegin() {}
        public void onRerouteEnd(Route route) {
            // Listeners receive the current plan as argument and the new route as extra; nothing
            // is sent once the plan has been cleared.
            if (null != routePlan)
                rerouteListeners.dispatchWithExtra(Navigator.this, routePlan, route);
        }
        public void onRerouteFailed() {}
    };

    private void registerListeners()
    {
        // Each listener is passed as a WeakReference, so only this object's fields keep it alive.
        navigationManager.addNavigationManagerEventListener(new WeakReference(navigationEventListener));
        navigationManager.addPositionListener(new WeakReference(positionListener));
        navigationManager.addLaneInformationListener(new WeakReference(laneInformationListener));
        navigationManager.addManeuverEventListener(new WeakReference(maneuverEventListener));
        navigationManager.addNewInstructionEventListener(new WeakReference(newInstructionListener));
        navigationManager.addGpsSignalListener(new WeakReference(gpsSignalListener));
        navigationManager.addRerouteListener(new WeakReference(rerouteListener));
        navigationManager.addAudioFeedbackListener(new WeakReference(audioFeedbackListener));

        // Each Navigator constructed with this setting adds another hook to the TTS engine of the
        // NavigationManagerImpl singleton.
        if (Settings.s_useTtsCorrection) {
            NavigationManagerImpl nm = NavigationManagerImpl.getInstance();
            nm.getTtsEngine().textHooks.addHook(ttsCorrector);
        }
    }

    private void reset()
    {
        // Acting only when started makes repeated calls, such as a failed start followed by
        // onEnded, dispatch stop listeners once.
        if(started) {
            stopListeners.dispatch(this, null);
            started = false;
            routePlan = null;
        }
    }

    private synchronized boolean startNavigation()
    {
        Logger2.info("here_nlp", "Navigator - startNavigation");

        if (null == routePlan)
            return false;
        NavigationManager.Error error;
        error = navigationManager.startNavigation(routePlan.getRoute());
        Logger2.debug("here_nlp", "Started REAL NAVIGATION mode error:"+error.toString());
        // Only OPERATION_NOT_ALLOWED counts as failure and shows the access-denied error; any
        // other error is just logged and treated as started.
        if (error == NavigationManager.Error.OPERATION_NOT_ALLOWED) {
            context.getReplyPresenter().showError(Strings.s_errorAccessDenied);
            return false;
        }
        return true;
    }

    private synchronized boolean startSimulation()
    {
        if (null == routePlan)
            return false;
        // Any transport mode other than CAR uses the walking speed; for example, a pedestrian
        // route simulates at s_defaultWalkSpeedMpS, while a car route uses s_defaultDriveSpeedMpS.
        int driveSpeed = (routePlan.getRoute().getRoutePlan().getRouteOptions().getTransportMode() != RouteOptions.TransportMode.CAR)?
                Settings.s_defaultWalkSpeedMpS : Settings.s_defaultDriveSpeedMpS;
        NavigationManager.Error error = navigationManager.simulate(routePlan.getRoute(), driveSpeed);
        // The simulate result is only logged; this method returns true whenever a plan exists.
        Logger2.debug("here_nlp", "Start SIMULATION mode error:"+error.toString());
        return true;
    }
}
