/*
 * Runs Urban Mobility route calculations one at a time and hands each outcome to the stored
 * Router.Listener as a UMCalculateResult. calculateRoute and recalculateRoute mark the instance
 * busy, keep the listener and start a fresh RouteCalculation; when online a RouteRequest is
 * started whose ResponseCallback fills that calculation, otherwise calculateRoute goes through
 * StepwiseChecker to a local public transport route on routeManager. Each finishing path, whether
 * success, error, cancel or local result, ends in reset(), which clears request and busy and
 * delivers the calculation. Public methods and callbacks lock this instance, so their updates to
 * the shared fields don't interleave.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.routing.CoreRouter;
import com.here.android.mpa.routing.RouteOptions;
import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.RouteResult;
import com.here.android.mpa.routing.Router;
import com.here.android.mpa.routing.RoutingError;
import com.here.android.mpa.routing.UMCalculateResult;
import com.here.android.mpa.routing.UMRouter;
import com.here.android.mpa.urbanmobility.ErrorCode;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.nokia.maps.AnalyticsTracker;
import com.nokia.maps.ArgumentChecker;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.ListenerFactory;
import com.nokia.maps.MainThreadRunner;
import com.nokia.maps.MapsEngine;
import com.nokia.maps.RouteManagerImpl;
import com.nokia.maps.RoutePlanImpl;

import java.util.List;

/**
 * Calculates and recalculates Urban Mobility routes asynchronously and delivers the results through a
 * {@link Router.Listener}.
 */
public final class UrbanRouteCalculator {
    /**
     * Working plan for calculateRoute; calculatePublicTransportRoute switches its transport mode
     * before calculating locally. recalculateRoute does not set it.
     */
    private RoutePlan routePlan = null;
    /**
     * cancel() only reports a cancellation while this is non-null; reset() sets it back to null.
     */
    private RouteRequest<?> request = null;
    /**
     * When non-null, passed to setRequestId on each new online request before it starts.
     */
    private String requestId = null;
    /**
     * Result being built for the current call; reset() converts it to the UMCalculateResult given
     * to the listener.
     */
    private RouteCalculation calculation = null;
    private Router.Listener<UMCalculateResult, ErrorCode> listener = null;
    /**
     * True from the start of a calculation until reset(); while set, both calculate methods reject
     * new calls with INVALID_OPERATION.
     */
    private boolean busy = false;
    /**
     * Used by every calculateRoute call: its connectivity chooses the online or local path, and it
     * is attached to each calculation.
     */
    private final RouteManagerImpl routeManager = new RouteManagerImpl();

    /**
     * Receives online route responses; isRecalculation decides whether an OPERATION_NOT_ALLOWED
     * error may fall back to the check and a local route.
     */
    private class ResponseCallback implements RequestManager.ResponseListener<RouteCalculation> {
        private final boolean isRecalculation;

        ResponseCallback(boolean isRecalculation) {
            this.isRecalculation = isRecalculation;
        }

        @Override
        public void onSuccess(RouteCalculation data) {
            handleResponse(data);
        }

        /**
         * The response replaces calculation, but first takes over the route plan and route manager
         * of the current one, so the listener sees the plan that was requested.
         */
        public void handleResponse(RouteCalculation data) {
            synchronized (UrbanRouteCalculator.this) {
                data.setRoutePlan(calculation.getRoutePlan());
                data.setRouteManager(calculation.getRouteManager());
                calculation = data;
                reset();
            }
        }

        @Override
        public void onError(ErrorCode errorCode, String message) {
            synchronized (UrbanRouteCalculator.this) {
                // Only a first calculation falls back: ESTIMATED_ROUTING is marked as violated and
                // scheduleRetry starts the check, so the listener gets no result yet.
                // Recalculations and all other codes are reported at once together with the
                // message.
                if (errorCode == ErrorCode.OPERATION_NOT_ALLOWED && !isRecalculation) {
                    calculation.addViolatedOption(UMCalculateResult.ViolatedOption.ESTIMATED_ROUTING);
                    scheduleRetry(new int[]{12});
                    return;
                }
                calculation.setErrorCode(errorCode);
                calculation.setMessage(message);
                reset();
            }
        }
    }

    /**
     * Calculates a route for the given {@link RoutePlan}. When online, the route is requested from the Urban
     * Mobility service; otherwise a public transport route is calculated locally.
     *
     * @param plan
     * The route plan; it must contain exactly two waypoints.
     *
     * @param error
     * If it is {@code false}, the urban options of the plan's route options are cleared.
     *
     * @param listener
     * The callback that is invoked when a result is available.
     */
    public synchronized void calculateRoute(RoutePlan plan, boolean error, final Router.Listener<UMCalculateResult, ErrorCode> listener) {
        // The null check exists only here; recalculateRoute accepts a null listener.
        ArgumentChecker.checkNotNull(listener,"Listener shouldn't be null");

        // notifyError posts a separate result and leaves the running calculation untouched.
        if (busy) {
            notifyError(listener, ErrorCode.INVALID_OPERATION);
            return;
        }
        // Checked on the caller's plan before any state changes, so a rejected plan leaves busy
        // false.
        if(plan.getWaypointCount() != 2) {
            notifyError(listener, ErrorCode.INVALID_PARAMETERS);
            return;
        }
        this.busy = true;
        this.listener = listener;
        this.routePlan = new RoutePlan(plan);
        RouteOptionsBuilder optionsBuilder = new RouteOptionsBuilder(RoutePlanImpl.fromRoutePlan(routePlan).getRouteOptions());
        // With error false, urban options are removed before the options go back into routePlan as
        // UM route options.
        if(!error){
            optionsBuilder.setUrbanOptions(null);
        }
        routePlan.setRouteOptions(RouteOptionsBuilder.toUMRouteOptions(optionsBuilder));
        this.calculation = new RouteCalculation();
        calculation.setRoutePlan(routePlan);
        calculation.setRouteManager(routeManager);
        // Offline, calculateRoute does not fail at once but goes through scheduleLocalRoute.
        if (isOnline(routeManager.getConnectivity())) {
            startOnlineRoute();
        } else {
            scheduleLocalRoute();
        }
    }

    /**
     * DEFAULT follows MapsEngine.isOnline(), ONLINE and OFFLINE force true and false, and any
     * other value, null included, gives false.
     */
    private boolean isOnline(CoreRouter.Connectivity connectivity) {
        boolean online = MapsEngine.isOnline();
        if(connectivity == CoreRouter.Connectivity.DEFAULT) {
            return online;
        } else if(connectivity == CoreRouter.Connectivity.ONLINE) {
            return true;
        } else if(connectivity == CoreRouter.Connectivity.OFFLINE) {
            return false;
        }
        return false;
    }

    private void scheduleLocalRoute() {
        // Passed unchanged to StepwiseChecker; unlike the retry after OPERATION_NOT_ALLOWED, this
        // path adds no violated option to the calculation.
        final int[] errorPriorities = new int[]{26, 45};

        scheduleRetry(errorPriorities);
    }

    /**
     * An IllegalArgumentException from creating or starting the request goes through reportError,
     * so the listener hears about it on the main thread after this method returns.
     */
    private void startOnlineRoute() {
        try {
            request = new RouteRequestFactory().create(routePlan,
                    new ResponseCallback(false));
            if(requestId != null) {
                request.setRequestId(requestId);
            }
            request.start();
        } catch (IllegalArgumentException e) {
            reportError(ErrorCode.INVALID_PARAMETERS);
        }
    }

    /**
     * Recalculates a public transport route by using a previous
     * {@link UMCalculateResult Urban Mobility calculation result} and a type of route required.
     *
     * @param result
     * The Urban Mobility route result being used to recalculate.
     *
     * @param type
     * The type of route required.
     *
     * @param maxAlternatives
     * The maximum number of routes requested.
     *
     * @param listener
     * The callback that is invoked when a result is available.
     */
    public synchronized void recalculateRoute(UMCalculateResult result, UMRouter.SubsequentRouteType type, int maxAlternatives,
                                 final Router.Listener<UMCalculateResult, ErrorCode> listener){
        if (busy) {
            notifyError(listener, ErrorCode.INVALID_OPERATION);
            return;
        }
        this.busy = true;
        this.listener = listener;
        // Only the plan and route manager of the previous result carry over; the new calculation
        // starts without routes or error.
        RouteCalculation prevCalculation = RouteCalculation.fromResult(result);
        calculation = new RouteCalculation();
        calculation.setRoutePlan(prevCalculation.getRoutePlan());
        calculation.setRouteManager(prevCalculation.getRouteManager());
        ErrorCode error = ErrorCode.NONE;
        // Connectivity is read from the previous result's route manager rather than from this
        // instance's routeManager.
        CoreRouter.Connectivity connectivity = prevCalculation.getRouteManager().getConnectivity();
        if(prevCalculation.getRoutePlan().getWaypointCount() != 2){
            error = ErrorCode.INVALID_PARAMETERS;
        } else if(isOnline(connectivity)) {
            try {
                request = new RouteRequestFactory().create(prevCalculation.getRoutePlan(),
                        prevCalculation, type, maxAlternatives, new ResponseCallback(true));
                if (requestId != null) {
                    request.setRequestId(requestId);
                }
                request.start();
            } catch (IllegalArgumentException e) {
                error = ErrorCode.INVALID_PARAMETERS;
            }
        } else {
            // Unlike calculateRoute, an offline recalculation has no local fallback and ends with
            // NETWORK_COMMUNICATION.
            error = ErrorCode.NETWORK_COMMUNICATION;
        }
        // Errors go through reportError, so busy stays true until the posted task runs and calls
        // reset().
        if(error != ErrorCode.NONE) {
            reportError(error);
        }
    }

    /**
     * Cancels calculation or recalculation of a route.
     */
    public synchronized void cancel() {
        // routeManager.cancel() always runs; a CANCELLED result is delivered here only when an
        // online request exists, while a local route reports through its own listener.
        routeManager.cancel();
        if (request != null) {
            request.cancel(true);
            calculation.setErrorCode(ErrorCode.CANCELLED);
            reset();
            AnalyticsTracker.getInstance().trackUrbanRouting(false, false, 0, false, true);
        }
    }

    /**
     * Verifies whether an Urban Mobility calculation or recalculation is in progress.
     *
     * @return {@code true} if an Urban Mobility case is in progress, {@code false} otherwise.
     */
    public synchronized boolean isBusy() {
        return busy;
    }

    /**
     * Starts the check for the given codes; depending on its outcome, the route is calculated locally as a public
     * transport route or {@link ErrorCode#OPERATION_NOT_ALLOWED} is reported.
     */
    private void scheduleRetry(int[] errorPriorities) {
        // onFailure starts the local public transport route and onComplete ends the calculation
        // with OPERATION_NOT_ALLOWED; checkNext() starts the check.
        new StepwiseChecker(errorPriorities) {
            @Override
            protected void onFailure() {
                synchronized (UrbanRouteCalculator.this) {
                    calculatePublicTransportRoute();
                }
            }

            @Override
            protected void onComplete() {
                synchronized (UrbanRouteCalculator.this) {
                    calculation.setErrorCode(ErrorCode.OPERATION_NOT_ALLOWED);
                    reset();
                }
            }
        }.checkNext();
    }

    /**
     * Works on routePlan as set by calculateRoute, forcing PUBLIC_TRANSPORT before the plan goes
     * to routeManager.
     */
    private synchronized void calculatePublicTransportRoute(){
        RouteOptions routeOptions = routePlan.getRouteOptions();
        routeOptions.setTransportMode(RouteOptions.TransportMode.PUBLIC_TRANSPORT);
        routePlan.setRouteOptions(routeOptions);
        ErrorCode error = toErrorCode(routeManager.calculateRoute(routePlan, new Router.Listener<List<RouteResult>, RoutingError>() {
            @Override
            public void onCalculateRouteFinished(List<RouteResult> result, RoutingError error) {
                handleResults(result, error);
            }

            @Override
            public void onProgress(int i) {
                synchronized (UrbanRouteCalculator.this) {
                    if (listener != null) {
                        listener.onProgress(i);
                    }
                }
            }

            public void handleResults(List<RouteResult> result, RoutingError error) {
                synchronized (UrbanRouteCalculator.this) {
                    // Routes are added even when the error is not NONE, as long as the list is
                    // non-null, so a result can carry both.
                    calculation.setErrorCode(toErrorCode(error));
                    if (result != null) {
                        for (RouteResult rr : result) {
                            calculation.addRoute(RouteResultWrapper.toUMRouteResult(new RouteResultWrapper(rr)));
                        }
                    }
                    reset();
                }
            }
        }));
        // A non-NONE code returned at once by routeManager is reported directly within this call.
        if (error != ErrorCode.NONE) {
            calculation.setErrorCode(error);
            reset();
        }
    }

    /**
     * Builds a fresh RouteCalculation holding only errorCode, so rejecting a call while busy never
     * touches the current calculation; a null listener gets nothing.
     */
    private static void notifyError(final Router.Listener<UMCalculateResult, ErrorCode> listener, final ErrorCode errorCode) {
        if (listener != null) {
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    RouteCalculation calculation = new RouteCalculation();
                    calculation.setErrorCode(errorCode);
                    UMCalculateResult result = RouteCalculation.toUMCalculateResult(calculation);
                    listener.onCalculateRouteFinished(result, result.getError());
                }
            });
        }
    }

    /**
     * Unlike notifyError, this ends the current calculation and clears busy, but only once the
     * posted task runs.
     */
    private void reportError(final ErrorCode errorCode) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                synchronized (UrbanRouteCalculator.this) {
                    calculation.setErrorCode(errorCode);
                    reset();
                }
            }
        });
    }

    /**
     * Every caller holds the lock, so the listener is invoked under it; the listener field is not
     * cleared.
     */
    private void reset() {
        request = null;
        busy = false;
        if (listener != null) {
            UMCalculateResult result = RouteCalculation.toUMCalculateResult(calculation);
            this.listener.onCalculateRouteFinished(result, result.getError());
        }
    }

    /**
     * Groups RoutingError values into ErrorCode, e.g. NO_START_POINT gives INVALID_PARAMETERS and
     * OPERATION_NOT_ALLOWED gives INVALID_CREDENTIALS; unlisted values give UNKNOWN, and error
     * must be non-null since a switch on null throws NullPointerException.
     */
    private ErrorCode toErrorCode(RoutingError error){
        switch(error){
            case NONE:
                return ErrorCode.NONE;
            case NO_END_POINT:
            case NO_START_POINT:
            case INVALID_PARAMETERS:
                return ErrorCode.INVALID_PARAMETERS;
            case GRAPH_DISCONNECTED:
            case GRAPH_DISCONNECTED_CHECK_OPTIONS:
            case NO_END_POINT_CHECK_OPTIONS:
            case CANNOT_DO_PEDESTRIAN:
                return ErrorCode.ROUTING_NOT_POSSIBLE;
            case ROUTING_CANCELLED:
                return ErrorCode.CANCELLED;
            case ROUTE_CORRUPTED:
                return ErrorCode.INVALID_RESPONSE;
            case INVALID_CREDENTIALS:
            case OPERATION_NOT_ALLOWED:
                return ErrorCode.INVALID_CREDENTIALS;
            case NETWORK_COMMUNICATION:
            case REQUEST_TIMEOUT:
            case NO_CONNECTIVITY:
                return ErrorCode.NETWORK_COMMUNICATION;
            case VIOLATES_OPTIONS:
                return ErrorCode.VIOLATES_OPTIONS;
            case INSUFFICIENT_MAP_DATA:
                return ErrorCode.INSUFFICIENT_MAP_DATA;
            case OUT_OF_MEMORY:
                return ErrorCode.OUT_OF_MEMORY;
            default:
                return ErrorCode.UNKNOWN;
        }
    }

    /**
     * Sets whether calculation needs to be done offline or online.
     *
     * @param connectivity
     * If the value is {@link com.here.android.mpa.routing.CoreRouter.Connectivity#ONLINE}, the online calculation is
     * made. If the value is {@link com.here.android.mpa.routing.CoreRouter.Connectivity#OFFLINE}, the offline
     * calculation is carried out. With {@link com.here.android.mpa.routing.CoreRouter.Connectivity#DEFAULT},
     * the online state of the maps engine decides.
     */
    public void setConnectivity(CoreRouter.Connectivity connectivity){
        // Not synchronized; it only changes routeManager, whose connectivity calculateRoute reads
        // on its next call.
        routeManager.setConnectivity(connectivity);
    }

    /**
     * Stored by setRouterFactory; the static block runs ClassInitializer for UMRouter when this
     * class is initialized.
     */
    private static ListenerFactory<UMRouter, UrbanRouteCalculator> umRouterFactory;
    static {
        ClassInitializer.initialize(UMRouter.class);
    }

    public static void setRouterFactory(ListenerFactory<UMRouter, UrbanRouteCalculator> factory) {
        umRouterFactory = factory;
    }
}
