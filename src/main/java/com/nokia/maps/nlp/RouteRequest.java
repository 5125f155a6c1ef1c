/*
 * Plans routes from each origin candidate to each destination candidate as separate RoutePlanner
 * legs, then collects their completion events, sorts the legs and notifies listeners once the last
 * one finishes. A static registry tracks live requests: construction registers, completion or
 * unregister removes, and cancelAll resets every request it held. Callers configure through the
 * setters, which set the dirty flag, then call recalculate to rebuild the legs and start them;
 * completionListener counts finished legs and, when the count reaches the leg count, unregisters,
 * sorts and dispatches onCalculated. With a base route, the setters record only values that differ
 * from it, and its waypoints are copied to the start of each new leg.
 */
package com.nokia.maps.nlp;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.nlp.Intention;
import com.here.android.mpa.routing.Route;
import com.here.android.mpa.routing.RouteOptions;
import com.nokia.maps.EventDispatcher;
import com.nokia.maps.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RouteRequest {
	/**
	 * Requests still in progress; completion and recalculate treat a request missing from it as
	 * cancelled.
	 */
	private static volatile ArrayList<RouteRequest> registry = new ArrayList<RouteRequest>();

	private final List<RoutePlanner> routes = new ArrayList<RoutePlanner>();
	private PlaceFinder origin = null;
	private PlaceFinder destination = null;
	private Place2 options = null;
	/**
	 * Legs finished in the current round; reset sets it back to zero.
	 */
	private int completedCount = 0;
	/**
	 * Set by the setters on a change; recalculate does nothing and unregisters unless it is set.
	 */
	private boolean dirty = false;
	private RoutePlanner baseRoute = null;
	private volatile boolean calculating = false;
	private boolean simpleMode = false;
	private RouteOptions.TransportMode transportMode = RouteOptions.TransportMode.CAR;
	private Route.TrafficPenaltyMode trafficPenalty = Route.TrafficPenaltyMode.DISABLED;
	private RouteOptions.Type transportType = Settings.s_defaultTransportType;
	private int id = 0;
	/**
	 * -1 means no explicit selection, in which case index 0 is used.
	 */
	private int selectedIndex = -1;

	final EventDispatcher onCalculated = new EventDispatcher();
	final EventDispatcher onStarted = new EventDispatcher();

	/**
	 * Runs once per finished leg, and once directly for the base-route shortcut. It detaches
	 * itself from the sender so a planner is not counted twice; events for an unregistered request
	 * are ignored.
	 */
	private final EventDispatcher.HookCallback completionListener = new EventDispatcher.HookCallback() {
		@Override
		public boolean onEvent(Object sender, Object obj) {
			if (isUnregistered()) {
				return false;
			}

			// Completed route leg
			synchronized (RouteRequest.this) {
				completedCount++;
				boolean aborting = calculating;
				if (sender != null) {
					RoutePlanner planner = (RoutePlanner) sender;
					planner.removeListener(completionListener);
					planner.hasRoute();
				}
				// With 4 legs, only the fourth completion sorts, logs the selected route and
				// dispatches onCalculated.
				if (completedCount == routes.size()) {
					unregister();
					sortRoutes();
					if (TextValidator.isValidSearchResult(getSelectedRoute())) {
						getSelectedRoute().logRoute();
					}
					onCalculated.dispatch(RouteRequest.this, obj);
				}
			}
			return false;
		}
	};

	/**
	 * Legs with a route sort before legs without; two without tie. Next, the smaller edit distance
	 * between the destination title and the origin subject wins, e.g. 2 beats 5. Last, the shorter
	 * getDistanceToWaypoint result wins, unless the two are equal or either is -1, which gives a
	 * tie.
	 */
	private final Comparator<RoutePlanner> routeComparator = new Comparator<RoutePlanner>() {
		public int compare(RoutePlanner one, RoutePlanner two) {
			return compareRoutes(one, two);
		}

		public int compareRoutes(RoutePlanner route1, RoutePlanner route2) {
			if (route1.hasRoute() || route2.hasRoute()) {
				if (!route1.hasRoute()) {
					return 1;
				} else if (!route2.hasRoute()) {
					return -1;
				}
			} else {
				return 0;
			}

			int d1 = 0;
			int d2 = 0;

			// Prefer the route whose destination title best matches the origin subject
			d1 = TextValidator.editDistance(route1.getDestination().getTitle(),
					origin.getSubject());
			d2 = TextValidator.editDistance(route2.getDestination().getTitle(),
					origin.getSubject());
			if (d1 < d2)
				return -1;
			else if (d1 > d2)
				return 1;

			// Use the route having shortest distance as the second priority
			if (route1.getDistanceToWaypoint(268435455) != route2
					.getDistanceToWaypoint(268435455)
					&& route1.getDistanceToWaypoint(268435455) != -1L
					&& route2.getDistanceToWaypoint(268435455) != -1L) {
				if (route1.getDistanceToWaypoint(268435455) < route2
						.getDistanceToWaypoint(268435455))
					return -1;
				else
					return 1;
			}

			return 0;
		}
	};

	/**
	 * Each construction takes a fresh id and joins the registry.
	 */
	RouteRequest() {
		init();
	}

	/**
	 * The base's origin becomes the options and its destination group the origin candidates.
	 * setOptions runs while baseRoute is still null, so the options are always taken and dirty is
	 * set.
	 */
	RouteRequest(RoutePlanner base) {
		init();
		if (base != null) {
			setOptions(base.getOrigin());
			origin = base.getDestinationGroup();
			baseRoute = base;
		}
	}

	/**
	 * With a base route, the type is recorded only when it differs from the base's.
	 */
	public RouteRequest setType(RouteOptions.Type type) {
		if (baseRoute == null || baseRoute.getRouteType() != type) {
			transportType = type;
			dirty = true;
		}
		return this;
	}

	public RouteRequest setSimpleMode(boolean simpleMode) {
		if (baseRoute == null || baseRoute.isStale() != simpleMode) {
			this.simpleMode = simpleMode;
			dirty = true;
		}
		return this;
	}

	/**
	 * A place that is one of the base route's waypoint groups is replaced by a finder over that
	 * base waypoint; otherwise a place with a selection collapses to its current place.
	 */
	public RouteRequest setDestination(PlaceFinder place) {
		if (place != null) {
			if (baseRoute != null && baseRoute.containsWaypointGroup(place)) {
				int index = baseRoute.indexOfWaypointGroup(place);
				destination = PlaceFinder
						.fromPlace(baseRoute.getWaypointAt(index));
				dirty = true;
				return this;
			}

			destination = place.hasSelection() ? PlaceFinder.fromPlace(place
					.getCurrentPlace()) : place;
			dirty = true;
		}
		return this;
	}

	public RouteRequest setOptions(Place2 place) {
		if (baseRoute == null || !options.isSamePlace(place)) {
			options = place;
			dirty = true;
		}
		return this;
	}

	/**
	 * Unlike the other setters, this does not set dirty, so on its own it does not make
	 * recalculate run.
	 */
	public RouteRequest setTrafficPenalty(Route.TrafficPenaltyMode mode) {
		if (baseRoute == null || baseRoute.getTrafficPenaltyMode() != mode) {
			trafficPenalty = mode;
		}
		return this;
	}

	public RouteRequest setTransportMode(RouteOptions.TransportMode mode) {
		if (baseRoute == null || baseRoute.getTransportMode() != mode) {
			transportMode = mode;
			dirty = true;
		}
		return this;
	}

	public boolean register() {
		synchronized (registry) {
			return registry.add(this);
		}
	}

	public synchronized void addRoute(RoutePlanner route) {
		routes.add(route);
	}

	/**
	 * Cancels pending work, detaches and stops every planner, and clears the count and dirty flag;
	 * the legs stay in the list.
	 */
	public synchronized void reset() {
		RequestCanceller.cancel(this);
		calculating = true;
		for (RoutePlanner route : routes) {
			route.removeListener(completionListener);
			route.stop();
		}
		calculating = false;
		completedCount = 0;
		dirty = false;
	}

	/**
	 * The registry is copied and cleared under its lock, and each request is reset only after the
	 * lock is released.
	 */
	public static void cancelAll() {
		ArrayList<RouteRequest> pending;
		synchronized (registry) {
			pending = new ArrayList<RouteRequest>(registry);
			registry.clear();
		}
		for (RouteRequest request : pending) {
			request.reset();
		}
	}

	/**
	 * Out-of-range indexes return null and leave the selection unchanged.
	 */
	public RoutePlanner selectRoute(int index) {
		if (index < 0 || index >= routes.size()) {
			return null;
		}
		selectedIndex = index;
		return routes.get(index);
	}

	/**
	 * Moves around the list with wraparound: with 3 legs and index 2, USE_NEXT gives 0; with index
	 * 0, USE_PREV gives 2. Other functions, or no calculated leg, return null.
	 */
	public synchronized RoutePlanner selectByFunction(
			Intention.Function function) {
		if (!hasCalculatedRoute()) {
			return null;
		}

		int selectedIndex = getSelectedIndex();
		int nextIndex = selectedIndex;
		switch (function) {
		case USE_NEXT:
			// Next route
			nextIndex = (selectedIndex + 1) % routes.size();
			break;
		case USE_PREV:
			// Prev route
			nextIndex = selectedIndex - 1;
			if (nextIndex < 0) {
				nextIndex = routes.size() - 1;
			}
			break;
		case USE_FIRST:
			// First route
			nextIndex = 0;
			break;
		case USE_LAST:
			// Last route
			nextIndex = routes.size() - 1;
			break;
		default:
			return null;
		}
		return selectRoute(nextIndex);
	}

	public synchronized int getSelectedIndex() {
		return hasSelection() ? this.selectedIndex : 0;
	}

	public synchronized RoutePlanner getSelectedRoute() {
		// Requires only that some leg has a route; the selected leg itself may have none.
		return hasCalculatedRoute() ? routes.get(getSelectedIndex()) : null;
	}
	
	public synchronized List<Route> getRoutes() {
		List<Route> result = new ArrayList<Route>();
		for (RoutePlanner planner : routes) {
			result.add(planner.getRoute());
		}
		return result;
	}

	/**
	 * Returns the list of route planners of this request.
	 * 
	 * @return List
	 */
	public List<RoutePlanner> getRouteList() {
		return routes;
	}

	/**
	 * Returns true if this request is valid and its base route is the first
	 * route, otherwise returns false.
	 */
	public boolean isBaseUnchanged() {
		return TextValidator.isValidRoute(this)
				&& this.baseRoute == routes.get(0);
	}

	public boolean isUnregistered() {
		synchronized (registry) {
			return !registry.contains(this);
		}
	}

	public synchronized boolean hasNoRoutes() {
		return routes.isEmpty();
	}

	public boolean hasCalculatedRoute() {
		if (routes.isEmpty()) {
			return false;
		}

		// Check any route has been calculated
		for (RoutePlanner route : routes) {
			if (route.hasRoute()) {
				return true;
			}
		}
		return false;
	}

	public synchronized void release() {
		unregister();
	}

	public boolean unregister() {
		synchronized (registry) {
			return registry.remove(this);
		}
	}

	public RouteRequest addCalculatedListener(
			EventDispatcher.HookCallback callback) {
		onCalculated.addCallback(callback);
		return this;
	}

	public RouteRequest addStartedListener(
			EventDispatcher.HookCallback callback) {
		onStarted.addCallback(callback);
		return this;
	}

	public int getRouteCount() {
		synchronized (routes) {
			return routes.size();
		}
	}

	/**
	 * Legs with a route come first, then those whose destination coordinate is nearer the given
	 * point; each leg is then logged. A null or invalid coordinate leaves the order unchanged.
	 */
	public void sortByDistanceTo(final GeoCoordinate coordinate) {
		if (routes == null || coordinate == null || !coordinate.isValid()) {
			return;
		}

		synchronized (this) {
			Collections.sort(routes, new Comparator<RoutePlanner>() {
				public int compare(RoutePlanner one, RoutePlanner two) {
					return compareRoutes(one, two);
				}

				public int compareRoutes(RoutePlanner route1, RoutePlanner route2) {
					if (route1.hasRoute() || route2.hasRoute()) {
						if (!route1.hasRoute()) {
							return 1;
						} else if (!route2.hasRoute()) {
							return -1;
						}
					} else {
						return 0;
					}

					double d1 = 0.0;
					double d2 = 0.0;

					// Use the route calculated to the closest destination
					d1 = coordinate.distanceTo(route1.getDestination()
							.getCoordinate());
					d2 = coordinate.distanceTo(route2.getDestination()
							.getCoordinate());
					if (d1 > d2)
						return 1;
					else
						return -1;
				}
			});
		}
		updateRoutes();
	}

	/**
	 * Builds one leg per origin and destination pair, so 2 origins and 3 destinations give 6 legs;
	 * when the destination is not a valid candidate, each origin gets one leg with no destination.
	 */
	public synchronized boolean recalculate() {
		// See if the request has been aborted
		if (!dirty || isUnregistered() || !TextValidator.isValidPlaceEntry(options)
				|| !TextValidator.isValidCandidate(origin) || !origin.hasPlaces()) {
			unregister();
			return false;
		}

		reset();
		routes.clear();
		for (Place2 from : origin.getPlaces()) {
			if (!TextValidator.isValidCandidate(destination)) {
				addRouteLeg(from, null);
				continue;
			}
			for (Place2 to : destination.getPlaces()) {
				addRouteLeg(from, to);
			}
		}
		startCalculation();
		return true;
	}

	boolean hasSelection() {
		return this.selectedIndex != -1;
	}

	synchronized RouteRequest setOrigin(PlaceFinder place) {
		if (place != null) {
			if (baseRoute != null && baseRoute.containsWaypointGroup(place)) {
				int index = baseRoute.indexOfWaypointGroup(place);
				origin = PlaceFinder
						.fromPlace(baseRoute.getWaypointAt(index));
				dirty = true;
				return this;
			}

			origin = place.hasSelection() ? PlaceFinder.fromPlace(place
					.getCurrentPlace()) : place;
			dirty = true;
		} else if (baseRoute != null) {
			origin = baseRoute.getDestinationGroup();
		}
		return this;
	}

	/**
	 * Each leg's waypoints are the base route's waypoints, then from, then to when given. Simple
	 * mode lets the planner reorder them; otherwise moveWaypoint is called with to and from.
	 */
	private void addRouteLeg(Place2 from, Place2 to) {
		RoutePlanner planner = new RoutePlanner();
		routes.add(planner);

		planner.addListener(completionListener).setRouteType(transportType)
				.setTrafficPenaltyMode(trafficPenalty)
				.setTransportMode(transportMode).setOrigin(options);
		copyWaypoints(baseRoute, planner);

		planner.addWaypoint(from);
		if (to != null) {
			planner.appendWaypoint(to);
		}

		if (simpleMode) {
			planner.optimizeWaypoints();
		} else {
			planner.moveWaypoint(to, from);
		}
	}

	private void copyWaypoints(RoutePlanner from, RoutePlanner to) {
		if (from == null || to == null) {
			return;
		}
		ArrayList<Place2> data = from.getWaypoints();
		for (int index = 0; index < from.getWaypointCount(); index++) {
			to.addWaypoint(data.get(index));
		}
	}

	private void init() {
		id = FinderIdCounter.sharedCounter.incrementAndGet();
		register();
	}

	/**
	 * A single leg equivalent to the base reuses the base and fires the completion handler at
	 * once, so the count reaches 1 and onCalculated is dispatched without onStarted.
	 */
	private void startCalculation() {
		if (TextValidator.isValidSearchResult(baseRoute)
				&& routes.size() == 1
				&& routes.get(0).isEquivalentTo(baseRoute)) {
			// No waypoint changed, so returns the base route right now
			routes.clear();
			routes.add(baseRoute);
			completionListener.onEvent(baseRoute, null);
			return;
		}

		Logger2.debug("here_nlp", "*** Start routes calculation::");
		onStarted.dispatch(null, null);
		for (RoutePlanner route : routes) {
			route.logRoute();
			// Start the actual route calc with the specified transport mode
			route.calculateRoute(transportMode, transportType);
		}
	}

	private synchronized void updateRoutes() {
		for (RoutePlanner route : routes) {
			route.logRoute();
		}
	}

	/**
	 * After sorting, the origin's candidate places are rebuilt from the legs' destinations in
	 * sorted order.
	 */
	private void sortRoutes() {
		if (routes == null) {
			return;
		}

		synchronized (routes) {
			Collections.sort(routes, routeComparator);
		}

		// Update destination candidate groups to support route selection
		origin.getPlaces().clear();
		for (RoutePlanner route : routes) {
			origin.addPlace(route.getDestination());
		}
	}
}
