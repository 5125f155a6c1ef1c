/*
 * Holds the outcome of one public-transport route calculation and exposes it as UMCalculateResult
 * through a static creator, with a static lookup mapping such results back. The no-argument
 * constructor starts empty with a growable route list, so routes and error details can be added
 * later. The other constructor converts an API route response, wrapping each route, link, alert
 * and operator into public types and turning each option the response explicitly reports as
 * unrespected into a violated option. The route plan and route manager are attached afterwards
 * through package setters and are left out of equals and hashCode. setFactories must run before
 * fromResult, or before toUMCalculateResult is given a non-null argument.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.UMCalculateResult;
import com.here.android.mpa.routing.UMRouteResult;
import com.here.android.mpa.urbanmobility.Alert;
import com.here.android.mpa.urbanmobility.ErrorCode;
import com.here.android.mpa.urbanmobility.Link;
import com.here.android.mpa.urbanmobility.Operator;
import com.here.transit.api.client.model.ApiAlert;
import com.here.transit.api.client.model.ApiLink;
import com.here.transit.api.client.model.ApiOperator;
import com.here.transit.api.client.model.ApiRoute;
import com.here.transit.api.client.model.ApiRouteResponse;
import com.nokia.maps.ClassRegistry;
import com.nokia.maps.ListenerFactory;
import com.nokia.maps.ObjectCreator;
import com.nokia.maps.RouteManagerImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * Implementation behind {@link UMCalculateResult}: the result of a route
 * calculation with its error state, routes, links, alerts, operators and the
 * options that were violated.
 */
public class RouteCalculation {

    /**
     * Maps a public result back to this object for fromResult; it is installed together with
     * creator in setFactories.
     */
    private static ListenerFactory<UMCalculateResult, RouteCalculation> lookup;
    private static ObjectCreator<UMCalculateResult, RouteCalculation> creator;

    /**
     * Error which occurred while calculating a route.
     */
    private ErrorCode errorCode = ErrorCode.NONE;

    /**
     * Error message.
     */
    private String message = null;

    /**
     * The calculated routes.
     */
    private List<UMRouteResult> routes;

    /**
     * Both origin and source are null for an object from the no-argument constructor, so isValid
     * returns false for it.
     */
    private final String origin;
    private final String source;
    private final Collection<Link> links;
    private final List<Alert> alerts;
    /**
     * Starts empty and is filled from the response flags or through addViolatedOption;
     * getViolatedOptions returns this same set instance.
     */
    private EnumSet<UMCalculateResult.ViolatedOption> violatedOptions = EnumSet
            .noneOf(UMCalculateResult.ViolatedOption.class);
    private final List<Operator> operators;

    /**
     * Creates an empty result to which routes are added later.
     */
    public RouteCalculation() {
        // A growable list, so addRoute can append to this empty result.
        this.routes = new ArrayList<UMRouteResult>();
        this.origin = null;
        this.source = null;
        this.links = Collections.emptyList();
        this.alerts = Collections.emptyList();
        this.operators = Collections.emptyList();
    }

    /**
     * Creates a result from a route response for the given route plan.
     */
    RouteCalculation(final RoutePlan routePlan, final ApiRouteResponse routeResult) {
        // Each API route is bound to the route plan as a route section, wrapped in a result
        // wrapper and converted to the public UMRouteResult, keeping the response order.
        final List<ApiRoute> sections = routeResult.getRoutes();
        if (!sections.isEmpty()) {
            this.routes = new ArrayList<UMRouteResult>(sections.size());
            for (final ApiRoute rs : sections) {
                this.routes.add(RouteResultWrapper.toUMRouteResult(
                        new RouteResultWrapper(new RouteSectionImpl(routePlan, rs))));
            }
        } else {
            // A response without routes gets the immutable empty list; addRoute on such an object
            // throws UnsupportedOperationException.
            this.routes = Collections.emptyList();
        }

        // origin is optional and may stay null; source is copied directly.
        this.origin = routeResult.origin.orElse(null);
        this.source = routeResult.source;

        // Links, alerts and operators follow the same pattern: empty input keeps the shared empty
        // list, and otherwise each element is converted one by one into a presized list.
        final Collection<ApiLink> links = routeResult.getLinks();
        if (links.isEmpty()) {
            this.links = Collections.emptyList();
        } else {
            this.links = new ArrayList<Link>(links.size());
            for (final ApiLink link : links)
                this.links.add(LinkImpl.toLink(new LinkImpl(link)));
        }

        final Collection<ApiAlert> alerts = routeResult.getAlerts();
        if (!alerts.isEmpty()) {
            this.alerts = new ArrayList<Alert>(alerts.size());
            for (final ApiAlert alert : alerts)
                this.alerts.add(AlertImpl.toAlert(new AlertImpl(alert)));
        } else {
            this.alerts = Collections.emptyList();
        }

        // An option counts as violated only when the response explicitly reports false, and an
        // absent flag defaults to respected. For example, walkingDistanceRespected false with the
        // other three absent yields exactly MAXIMUM_WALKING_DISTANCE.
        if (!routeResult.walkingDistanceRespected.orElse(true)) {
            this.violatedOptions.add(UMCalculateResult.ViolatedOption.MAXIMUM_WALKING_DISTANCE);
        }
        if (!routeResult.changesCountRespected.orElse(true)) {
            this.violatedOptions.add(UMCalculateResult.ViolatedOption.MAXIMUM_CHANGES_COUNT);
        }
        if (!routeResult.transitTypesRespected.orElse(true)) {
            this.violatedOptions.add(UMCalculateResult.ViolatedOption.RESTRICT_TRANSIT_TYPES);
        }
        if (!routeResult.walkingSpeedRespected.orElse(true)) {
            this.violatedOptions.add(UMCalculateResult.ViolatedOption.WALKING_SPEED);
        }

        final Collection<ApiOperator> operators = routeResult.getOperators();
        if (!operators.isEmpty()) {
            this.operators = new ArrayList<Operator>(operators.size());
            for (final ApiOperator operator : operators)
                this.operators.add(OperatorImpl.toOperator(new OperatorImpl(operator)));
        } else {
            this.operators = Collections.emptyList();
        }
    }

    public ErrorCode getErrorCode() {
        return this.errorCode;
    }

    public void setErrorCode(final ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Never returns null: an unset or null message reads as an empty string, while equals still
     * distinguishes null from "".
     */
    public String getMessage() {
        return this.message == null ? "" : this.message;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public List<UMRouteResult> getRoutes() {
        return Collections.unmodifiableList(this.routes);
    }

    public void addRoute(final UMRouteResult route) {
        this.routes.add(route);
    }

    /**
     * @return whether both source and origin are set and not empty
     */
    public boolean isValid() {
        // Checks source first, then origin, and either being null or empty makes the result
        // invalid; for example, source "x" with origin "" gives false.
        if (this.source == null || this.source.isEmpty()) {
            return false;
        } else if (this.origin == null || this.origin.isEmpty()) {
            return false;
        }
        return true;
    }

    String getOrigin() {
        return this.origin;
    }

    String getSource() {
        return this.source;
    }

    public Collection<Link> getLinks() {
        return Collections.unmodifiableCollection(this.links);
    }

    public Collection<Alert> getAlerts() {
        return Collections.unmodifiableCollection(this.alerts);
    }

    /**
     * Returns the internal set itself, not a copy, so changes made by the caller alter this result
     * and its hashCode.
     */
    public EnumSet<UMCalculateResult.ViolatedOption> getViolatedOptions() {
        return this.violatedOptions;
    }

    void addViolatedOption(final UMCalculateResult.ViolatedOption violatedOption) {
        this.violatedOptions.add(violatedOption);
    }

    public Collection<Operator> getOperators() {
        return Collections.unmodifiableCollection(this.operators);
    }

    /**
     * Not part of the response data; it is attached after construction and ignored by equals and
     * hashCode.
     */
    private RoutePlan routePlan;

    void setRoutePlan(final RoutePlan routePlan) {
        this.routePlan = routePlan;
    }

    RoutePlan getRoutePlan() {
        return this.routePlan;
    }

    /**
     * Set from the package after construction; like routePlan, it takes no part in equality.
     */
    private RouteManagerImpl routeManager;

    void setRouteManager(final RouteManagerImpl routeManager) {
        this.routeManager = routeManager;
    }

    RouteManagerImpl getRouteManager() {
        return this.routeManager;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses instanceof, so subclass instances may compare equal; errorCode is compared with ==,
        // which is enough for enum constants.
        if (!(obj instanceof RouteCalculation)) {
            return false;
        }

        final RouteCalculation that = (RouteCalculation) obj;

        return (this.errorCode == that.errorCode
                && (this.message != null ? this.message.equals(that.message) : that.message == null)
                && this.routes.equals(that.routes)
                && (this.origin != null ? this.origin.equals(that.origin) : that.origin == null)
                && (this.source != null ? this.source.equals(that.source) : that.source == null)
                && this.links.equals(that.links) && this.alerts.equals(that.alerts)
                && this.violatedOptions.equals(that.violatedOptions) && this.operators.equals(that.operators));
    }

    @Override
    public int hashCode() {
        // errorCode is read without a null check, so hashing needs a non-null error code, which
        // the default NONE provides.
        int result = this.errorCode.hashCode();
        result = 31 * result + (this.message != null ? this.message.hashCode() : 0);
        result = 31 * result + this.routes.hashCode();
        result = 31 * result + (this.origin != null ? this.origin.hashCode() : 0);
        result = 31 * result + (this.source != null ? this.source.hashCode() : 0);
        result = 31 * result + this.links.hashCode();
        result = 31 * result + this.alerts.hashCode();
        result = 31 * result + this.violatedOptions.hashCode();
        result = 31 * result + this.operators.hashCode();
        return result;
    }

    /**
     * Resolves the object behind a public result through the lookup installed by setFactories.
     */
    static RouteCalculation fromResult(final UMCalculateResult result) {
        return lookup.get(result);
    }

    /**
     * Installs both static factories at once; until this runs, fromResult and a non-null
     * toUMCalculateResult call dereference null.
     */
    public static void setFactories(ListenerFactory<UMCalculateResult, RouteCalculation> lookup,
            ObjectCreator<UMCalculateResult, RouteCalculation> creator) {
        RouteCalculation.lookup = lookup;
        RouteCalculation.creator = creator;
    }

    /**
     * null maps to null without calling the creator.
     */
    public static UMCalculateResult toUMCalculateResult(RouteCalculation impl) {
        return impl != null ? creator.create(impl) : null;
    }

    static {
        ClassRegistry.register(UMCalculateResult.class);
    }
}
