/*
 * Runs place lookups for natural-language requests (paged text searches, category explores and
 * reverse geocoding of coordinates) and keeps the results as Place2 objects with a selectable
 * current index. A finder counts as cancelled whenever it is absent from the static activeFinders
 * list, and every listener and task checks that before touching state. Search work is posted to
 * TaskRunner, and result listeners add places. Each place's completion posts a check that bumps
 * resultCount and calls finish(), which unregisters the finder and dispatches the search hooks
 * once the counts line up. Callers configure subject, area, limits and hooks first, then call
 * search(), reverseGeocode() or reverseGeocodeList().
 */
package com.nokia.maps.nlp;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.nlp.Error;
import com.here.android.mpa.nlp.Intention;
import com.here.android.mpa.nlp.Nlp;
import com.here.android.mpa.search.Address;
import com.here.android.mpa.search.Category;
import com.here.android.mpa.search.CategoryFilter;
import com.here.android.mpa.search.DiscoveryRequest;
import com.here.android.mpa.search.DiscoveryResultPage;
import com.here.android.mpa.search.ErrorCode;
import com.here.android.mpa.search.ExploreRequest;
import com.here.android.mpa.search.Location;
import com.here.android.mpa.search.PlaceLink;
import com.here.android.mpa.search.ResultListener;
import com.here.android.mpa.search.ReverseGeocodeRequest2;
import com.here.android.mpa.search.SearchRequest;
import com.nokia.maps.EventDispatcher;
import com.nokia.maps.EventDispatcher.HookCallback;
import com.nokia.maps.EventDispatcher.HookHandler;
import com.nokia.maps.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Most state is guarded by the finder's own monitor, while the registry is guarded by the
 * activeFinders list itself. Background runnables take the finder lock before they read or write
 * the request and place fields.
 */
public class PlaceFinder
{
    /**
     * Size used by the int constructor when it is given zero or less. setDefaultSearchLimit
     * changes it, and only finders built afterwards see the change.
     */
    private static int defaultSearchLimit = Settings.s_defaultSearchLimit;

    /**
     * Registry that defines liveness: isCancelled() is true for any finder not in this list. Only
     * the int constructor, register() and the deferred path of search() add to it.
     */
    private static volatile ArrayList<PlaceFinder> activeFinders = new ArrayList<PlaceFinder>();

    // Fallback search center used when no valid search area is set
    private static GeoCoordinate middleOfNowhere = new GeoCoordinate(0.0, 180.0, 0.0);

    /**
     * Consulted with dispatchForReply before a text search or single reverse geocode. A
     * Nlp.Reply.CONSUMED reply makes the call return true without starting any request.
     */
    private final EventDispatcher geocodeHooks = new EventDispatcher();
    /**
     * Dispatched from finish() with the finder and the final ErrorCode. This happens only when
     * unregister() actually removed the finder.
     */
    private final EventDispatcher searchHooks = new EventDispatcher();
    /**
     * Stamped onto every place added through addPlace or addAllPlaces. It stays 0 when a
     * convenience constructor gets unusable input.
     */
    private int finderId = 0;


    private ArrayList<Place2> places = new ArrayList<Place2>();
    /**
     * -1 means nothing has been selected. getPlaceIndex() then reports 0, so callers see the first
     * place as current.
     */
    private int placeIndex = -1;
    /**
     * Target number of results. Paging stops once places reach it, and the search listener lowers
     * it to the actual count when the results run out.
     */
    private volatile int collectionSize = 0;
    private volatile String subject = "";
    private volatile Intention.Field intentionField = null;

    /**
     * Starts true so an idle finder looks finished. startSearch and simulateSearchDone clear it,
     * finish() recomputes it, and fail() forces it back to true.
     */
    private boolean searchDone = true;

    // Number of places whose completion has been checked
    private volatile int resultCount = 0;

    /**
     * Empty boxes are searched around their center. Non-empty boxes are used as the area or
     * viewport, and search() swaps an invalid box for a zero-size box at middleOfNowhere.
     */
    private GeoBoundingBox searchArea = null;
    /**
     * Non-null only for reverse geocoding. finish() uses its non-null state to pick the
     * coordinate-count completion rule and the reordering step.
     */
    private List<GeoCoordinate> coordinates = null;
    /**
     * Tracks every issued reverse request so that cancel() and reset() can cancel them. Null when
     * no reverse geocoding is active.
     */
    private List<ReverseGeocodeRequest2> reverseRequests = null;
    private CategoryFilter categoryFilter = null;
    /**
     * The request currently in flight. The search listener replaces it with the next page, or null
     * on the last page, and finish() treats null as "no more pages".
     */
    private DiscoveryRequest currentRequest = null;

    /**
     * Held in lower case (default locale). isExcluded compares it against lower-cased titles and
     * category names.
     */
    private volatile String excludeText = null;
    private PlaceFinder parent = null;
    private CollectionProviderWrapper collectionProvider = null;
    private String collectionName = null;

    /**
     * When set, search() only registers the finder and replays completion checks for the places it
     * already holds.
     */
    private boolean deferred = false;

    /**
     * Reset only by buildError(), which runs once, when finish() unregisters the finder.
     */
    private Error error = Error.NONE;

    /**
     * Given to each Place2 created from search or reverse results. When a place dispatches with
     * itself as the id, one completion check is posted, unless the finder was cancelled meanwhile.
     */
    private final HookCallback placeCheckListener = new HookCallback() {
        @Override
        public boolean handle(Object id, Object args) {
            if (isCancelled()) return false;
            Place2 place = id != null && id instanceof Place2 ? (Place2)id : null;
            if (place != null) {
                scheduleCheck(place);
            }
            return false;
        }
    };

    /**
     * Shared by the text and category tasks. Each page appends links up to collectionSize and then
     * either requests the next page or ends the search.
     */
    private final ResultListener<DiscoveryResultPage> searchResultListener = new ResultListener<DiscoveryResultPage>() {
        @Override
        public void onCompleted(DiscoveryResultPage resultPage, ErrorCode errorCode)
        {
            if (isCancelled()) return;
            if (true) Logger2.d("here_nlp", "Search is finished:" + subject);
            if (true) Logger2.d("here_nlp", "Search error:" + errorCode);
            // Any service error ends the whole search through fail(), even if earlier pages
            // already added places.
            if (errorCode != ErrorCode.NONE) {
                fail(errorCode);
                return;
            }

            List<PlaceLink> placeLinks = resultPage.getPlaceLinks();
            // Stored before the links are added so the size check below sees whether another page
            // exists.
            currentRequest = resultPage.getNextPageRequest();
            addLinks(placeLinks);

            // The next page runs on the task runner under the finder lock, so it cannot overlap
            // reset() or cancel() clearing currentRequest, and is skipped if they already did.
            if (places.size() < collectionSize && currentRequest != null) {
                TaskRunner.post(new Runnable() {
                    public void run()
                    {
                        synchronized (PlaceFinder.this) {
                            if (currentRequest != null) {
                                currentRequest.execute(searchResultListener);
                            }
                        }
                    }
                }, "nlp_discovery_request");
            } else {
                // Example: collectionSize 20, one page with 8 usable links and no next page.
                // collectionSize becomes 8, so finish() waits for resultCount 8 with
                // currentRequest null.
                currentRequest = null;
                collectionSize = places.size();
                finish(ErrorCode.NONE);
            }
        }
    };

    /**
     * Explores by category, using a default filter of eleven global top-level categories when none
     * was set. The explore request follows the same empty-box rule as the text search.
     */
    final Runnable categorySearchTask = new Runnable() {
        public void run()
        {
            if (true) Logger2.e("here_nlp", "SEARCH: by category");
            synchronized (PlaceFinder.this) {
                ErrorCode err = ErrorCode.GENERAL;
                try {
                    if (categoryFilter == null) {
                        categoryFilter = new CategoryFilter();
                        categoryFilter
                            .add(Category.Global.ACCOMMODATION)
                            .add(Category.Global.ADMINISTRATIVE_AREAS_BUILDINGS)
                            .add(Category.Global.BUSINESS_SERVICES)
                            .add(Category.Global.EAT_DRINK)
                            .add(Category.Global.FACILITIES)
                            .add(Category.Global.GOING_OUT)
                            .add(Category.Global.LEISURE_OUTDOOR)
                            .add(Category.Global.NATURAL_GEOGRAPHICAL)
                            .add(Category.Global.SHOPPING)
                            .add(Category.Global.SIGHTS_MUSEUMS)
                            .add(Category.Global.TRANSPORT);
                    }

                    ExploreRequest req = new ExploreRequest();
                    // An empty box has no extent, so only its center is meaningful. Any other box
                    // is passed as the full search area.
                    if (searchArea.isEmpty()) {
                        req.setSearchCenter(searchArea.getCenter());
                    } else {
                        req.setSearchArea(searchArea);
                    }
                    req.setCategoryFilter(categoryFilter).setCollectionSize(collectionSize);
                    currentRequest = req;
                    // On success, the results arrive through searchResultListener and nothing more
                    // happens here.
                    err = currentRequest.execute(searchResultListener);
                    if (err == ErrorCode.NONE) return;
                } catch (IllegalArgumentException ignored) {}
                fail(err);
            }
        }
    };

    final Runnable reverseGeocodeTask = new Runnable() {
        public void run()
        {
            // Cancellation is checked before taking the lock, so a finder reset by cancelAll does
            // not issue requests.
            if (isCancelled()) return;
            if (true) Logger2.e("here_nlp", "REVERSE GEO DECODING");
            synchronized (PlaceFinder.this) {
                ErrorCode err = ErrorCode.NONE;
                // Issues one request per coordinate. Results come back through a separate
                // ReverseGeocodeListener, each bound to its own coordinate.
                for (GeoCoordinate coord : coordinates) {
                    Logger2.e("here_nlp", "REVERSE:" + coord.toString());
                    ReverseGeocodeRequest2 req = new ReverseGeocodeRequest2(coord);
                    reverseRequests.add(req);
                    err = req.execute(new ReverseGeocodeListener(coord));
                    // The first failed submission stops the loop. Requests already submitted stay
                    // tracked in reverseRequests.
                    if (err != ErrorCode.NONE) break;
                }

                if (err != ErrorCode.NONE) {
                    fail(err);
                }
            }
        }
    };

    /**
     * Keeps the requested coordinate so the resulting place carries it exactly.
     * filterReverseResults later matches places to coordinates at distance 0.
     */
    class ReverseGeocodeListener implements ResultListener<Location>
    {
        private GeoCoordinate coordinate;

        ReverseGeocodeListener(GeoCoordinate coordinate) {
            this.coordinate = coordinate;
        }

        @Override
        public void onCompleted(Location data, ErrorCode errorCode)
        {
            if (isCancelled()) return;
            // A failed or empty answer adds no place but still schedules a check, so resultCount
            // can reach the coordinate count and finish() can complete.
            if (errorCode != ErrorCode.NONE || data == null) {
                scheduleCheck(null);
                return;
            }

            Place2 place = new Place2(data.getAddress(), coordinate);
            // With no subject, or with the reverse-geocoding subject from Settings (ignoring
            // case), the place title is the place's own name rather than the spoken subject.
            if (!TextValidator.hasText(subject) || subject.compareToIgnoreCase(Settings.s_revGeoCodingSearchSubject) == 0) {
                place.setTitle(place.getName());
            }
            place.addListener(placeCheckListener);

            // The place is added before its image loads, so it is already in places when its
            // completion check is counted.
            addPlace(place);
            // loadImage() is what leads to the check listener firing and, in turn, to resultCount
            // being counted.
            place.loadImage();
        }
    };

    /**
     * Starts a free-text search for the subject. It asks for at most one page per request and
     * relies on searchResultListener to fetch further pages.
     */
    private final Runnable textSearchTask = new Runnable() {
        public void run()
        {
            if (isCancelled()) return;
            if (true) Logger2.e("here_nlp", "SEARCH:" + subject);
            synchronized (PlaceFinder.this) {
                SearchRequest req = new SearchRequest(subject);
                if (searchArea.isEmpty()) {
                    req.setSearchCenter(searchArea.getCenter());
                } else {
                    req.setMapViewport(searchArea);
                }
                // Example: a page size of 20 and collectionSize 50 give a first request of 20.
                // Later pages come from getNextPageRequest until 50 places are collected.
                int size = collectionSize > Settings.s_searchPageSize ? Settings.s_searchPageSize : collectionSize;
                currentRequest = req;
                currentRequest.setCollectionSize(size);
                ErrorCode err = currentRequest.execute(searchResultListener);
                if (err != ErrorCode.NONE) {
                    fail(err);
                }
            }
        }
    };

    /**
     * Chosen by getCollectionMode() from the collection provider, collection name and subject. It
     * decides whether search() consults collections before or after searching, or not at all.
     */
    enum CollectionMode
    {
        DontUseCollection,
        UseAnyCollectionAfterSearch,
        UseAnyCollectionWithoutSearch,
        UseSpecificCollectionWithoutSearch;

        /**
         * Returns a copy of the constant array, so callers may change it without affecting the
         * enum.
         */
        public static CollectionMode[] copyValues() {
            return values().clone();
        }
    }

    /**
     * Only this constructor registers the finder. The other constructors leave it unregistered, so
     * it reports cancelled until register() or a deferred search() adds it.
     */
    public PlaceFinder(int size)
    {
        if (size <= 0) {
            collectionSize = defaultSearchLimit;
        } else {
            collectionSize = size;
        }

        // Covers a default limit of 0. Anything above page size times maximum pages is clamped;
        // with a page size of 10 and 5 pages, a request for 80 becomes 50.
        if (collectionSize == 0) {
            collectionSize = Settings.s_defaultSearchLimit;
        } else if (collectionSize > Settings.s_searchPageSize * Settings.s_searchPagesMax) {
            collectionSize = Settings.s_searchPageSize * Settings.s_searchPagesMax;
        }

        finderId = FinderIdCounter.lastId.incrementAndGet();
        register();
    }

    /**
     * Wraps one already-resolved address as a single-place finder. A null address or an invalid
     * coordinate leaves it empty with finderId 0.
     */
    public PlaceFinder(GeoCoordinate coord, Address address) {
        if (address != null && coord != null && coord.isValid()) {
            finderId = FinderIdCounter.lastId.incrementAndGet();
            collectionSize = 1;
            Place2 place = new Place2(address, coord);

            setSubject(place.getName());
            addPlace(place);
        }
    }

    /**
     * Each link becomes a place titled with the filter's string form and no check listener. Empty
     * or null links leave the finder empty with finderId 0.
     */
    public PlaceFinder(CategoryFilter categoryFilter, ArrayList<PlaceLink> links)
    {
        if (links != null && links.size() != 0) {
            finderId = FinderIdCounter.lastId.incrementAndGet();
            this.categoryFilter = categoryFilter;
            collectionSize = links.size();

            for (PlaceLink link : links) {
                addPlace(new Place2(categoryFilter.toString(), link, null));
            }
        }
    }

    /**
     * Same as the category variant, but places take the given subject as their title.
     */
    public PlaceFinder(String subject, ArrayList<PlaceLink> links) {
        if (links != null && links.size() != 0) {
            finderId = FinderIdCounter.lastId.incrementAndGet();
            setSubject(subject);
            collectionSize = links.size();

            for (PlaceLink link : links) {
                addPlace(new Place2(subject, link, null));
            }
        }
    }

    public synchronized PlaceFinder setSearchArea(GeoBoundingBox box) {
        searchArea = box;
        return this;
    }

    public synchronized GeoBoundingBox getSearchArea() {
        return searchArea;
    }

    public synchronized void setParent(PlaceFinder parent) {
        this.parent = parent;
    }

    public synchronized PlaceFinder getParent() {
        return parent;
    }

    public PlaceFinder setCollectionName(String name)
    {
        collectionName = name;
        return this;
    }

    /**
     * Only a specific collection reports its name. Every other mode returns an empty string, even
     * when collectionName holds the all-collections token.
     */
    public String getCollectionName()
    {
        switch (getCollectionMode()) {
            case UseSpecificCollectionWithoutSearch: return collectionName;
            case DontUseCollection:
            case UseAnyCollectionAfterSearch:
            case UseAnyCollectionWithoutSearch:
        }
        return "";
    }

    public PlaceFinder setDeferred(boolean deferred)
    {
        this.deferred = deferred;
        return this;
    }

    public boolean isDeferred() {
        return deferred;
    }

    /**
     * Only fills a finder that has no places. The given list is copied, and a non-empty finder
     * ignores the call.
     */
    public synchronized void setPlaces(ArrayList<Place2> places)
    {
        if (places == null) return;
        if (this.places != null && !this.places.isEmpty()) return;
        this.places = new ArrayList<Place2>(places);
    }

    /**
     * Returns the live list, not a copy, so callers see later additions and resets.
     */
    public synchronized ArrayList<Place2> getPlaces()
    {
        return this.places;
    }

    public synchronized PlaceFinder setSubject(String subject)
    {
        this.subject = subject;
        if (true) Logger2.d("here_nlp", "set SEARCH subject:" + subject);
        return this;
    }

    public synchronized String getSubject()
    {
        return this.subject;
    }

    public synchronized PlaceFinder setIntentionField(Intention.Field field) {
        intentionField = field;
        return this;
    }

    public synchronized Intention.Field getIntentionField() {
        return intentionField;
    }

    /**
     * Each call adds another entry and unregister() removes one, so a finder registered twice
     * stays active after a single unregister.
     */
    public boolean register() {
        synchronized (activeFinders) {
            return activeFinders.add(this);
        }
    }

    /**
     * Null places are ignored. Every accepted place is stamped with this finder's id so it can be
     * traced back here.
     */
    public synchronized PlaceFinder addPlace(Place2 place) {
        if (place != null) {
            place.setFinderId(finderId);
            places.add(place);
        }
        return this;
    }

    /**
     * Null or empty input leaves the finder unchanged.
     */
    public synchronized PlaceFinder addAllPlaces(List<Place2> places) {
        if (!TextValidator.hasItems(places)) return this;
        for (Place2 place : places) {
            place.setFinderId(finderId);
            this.places.add(place);
        }
        return this;
    }

    /**
     * The registry is copied and cleared under its own lock, then each finder is reset outside it.
     * Pending callbacks then see isCancelled() and return early.
     */
    public static void cancelAll() {
        ArrayList<PlaceFinder> finders;
        synchronized (activeFinders) {
            finders = new ArrayList<PlaceFinder>(activeFinders);
            activeFinders.clear();
        }
        for (PlaceFinder finder : finders) {
            finder.reset();
        }
    }

    /**
     * Case-insensitive. It is false when either side is null.
     */
    public synchronized boolean matchesSubject(String s) {
        return subject != null && s != null && subject.compareToIgnoreCase(s) == 0;
    }

    public synchronized boolean matchesIntentionField(Intention.Field field) {
        return intentionField == field;
    }

    /**
     * Appends the other finder's places and takes over its index. That index is 0 when the other
     * finder has no selection.
     */
    public synchronized PlaceFinder copyFrom(PlaceFinder finder) {
        for (Place2 place : finder.getPlaces()) {
            addPlace(place);
        }
        placeIndex = finder.getPlaceIndex();
        return this;
    }

    /**
     * Moves the selection cyclically. With 3 places at index 2, USE_NEXT gives (2+1)%3 = 0; at
     * index 0, USE_PREV wraps to 2. Unsupported functions return null.
     */
    public Place2 navigatePlace(Intention.Function func) {
        if (!hasPlaces()) return null;

        // Without a selection this starts from 0, so USE_NEXT selects index 1, not 0.
        int newIndex = getPlaceIndex();
        switch (func) {
            case USE_FIRST:
                newIndex = 0;
                break;
            case USE_LAST:
                newIndex = places.size() - 1;
                break;
            case USE_NEXT:
                newIndex++;
                newIndex %= places.size();
                break;
            case USE_PREV:
                newIndex--;
                if (newIndex < 0) {
                    newIndex = places.size() - 1;
                }
                break;
            default:
                return null;
        }

        return selectPlaceAt(newIndex);
    }

    /**
     * Out-of-range indexes return null and leave the current selection unchanged.
     */
    public Place2 selectPlaceAt(int index)
    {
        if (index < 0 || index >= places.size()) {
            return null;
        }

        placeIndex = index;
        return places.get(index);
    }

    /**
     * Selects and returns the first place that isSamePlace reports as equal. With no match it
     * returns the current index (0 without a selection), so 0 alone does not prove a match.
     */
    public int indexOfPlace(Place2 place)
    {
        for (int i = 0; i < places.size(); i++) {
            if (places.get(i).isSamePlace(place)) {
                placeIndex = i;
                return placeIndex;
            }
        }

        return getPlaceIndex();
    }

    /**
     * Same as indexOfPlace, but matches by PlaceLink equality and skips places without a link.
     */
    public int indexOfLink(PlaceLink link) {

        for (int i = 0; i < places.size(); i++) {
            if (places.get(i).getPlaceLink() != null && places.get(i).getPlaceLink().equals(link)) {
                placeIndex = i;
                return placeIndex;
            }
        }

        return getPlaceIndex();
    }

    public synchronized GeoBoundingBox getSearchBounds()
    {
        return searchArea;
    }

    /**
     * Without a provider, collections are never used. With a provider but no name, HOME or WORK
     * subjects are read from collections without searching, and other subjects are searched and
     * then merged. The all-collections token or COLLECTION_OBJ selects any collection, and any
     * other name selects that specific collection.
     */
    public CollectionMode getCollectionMode()
    {
        if (collectionProvider == null) {
            return CollectionMode.DontUseCollection;
        }

        if (!TextValidator.hasText(collectionName)) {
            // Exact, case-sensitive comparison against the intention value names.
            if (subject.compareTo(Intention.Value.HOME.getName()) == 0
                || subject.compareTo(Intention.Value.WORK.getName()) == 0) {
                return CollectionMode.UseAnyCollectionWithoutSearch;
            }
            return CollectionMode.UseAnyCollectionAfterSearch;
        }

        if (collectionName.compareTo(Settings.s_allCollectionsToken) == 0
            || collectionName.compareTo(Intention.Value.COLLECTION_OBJ.getName()) == 0) {
            return CollectionMode.UseAnyCollectionWithoutSearch;
        }

        return CollectionMode.UseSpecificCollectionWithoutSearch;
    }

    public synchronized int getPlaceIndex()
    {
        return hasSelection() ? placeIndex : 0;
    }

    public synchronized Place2 getCurrentPlace()
    {
        return hasPlaces() ? places.get(getPlaceIndex()) : null;
    }

    public synchronized Error getError()
    {
        return error;
    }

    public int getFinderId() {
        return finderId;
    }

    public synchronized Place2 getPlaceAt(int index)
    {
        if (!hasPlaces()) return null;
        if (index < 0 || index >= places.size()) return null;
        return places.get(index);
    }

    public synchronized Place2 findPlace(String name)
    {
        for (Place2 place : places) {
            if (place.matchesName(name)) {
                return place;
            }
        }
        return null;
    }

    public synchronized List<PlaceLink> getPlaceLinks()
    {
        List<PlaceLink> links = new ArrayList<PlaceLink>();
        for (Place2 place : places) {
            if (place.hasPlaceLink()) {
                links.add(place.getPlaceLink());
            }
        }
        return links;
    }

    /**
     * Each place becomes a zero-size box at its coordinate, and the merge spans all of them.
     */
    public synchronized GeoBoundingBox getMergedBounds()
    {
        ArrayList<GeoBoundingBox> boxes = new ArrayList<GeoBoundingBox>();
        for (Place2 place : places) {
            boxes.add(new GeoBoundingBox(place.getCoordinate(), 0.0f, 0.0f));
        }
        return GeoBoundingBox.mergeBoxes(boxes);
    }

    /**
     * Liveness is defined only by registry membership, so reset() alone does not make a finder
     * cancelled.
     */
    public boolean isCancelled() {
        synchronized (activeFinders) {
            return !activeFinders.contains(this);
        }
    }

    public synchronized boolean isPlacesEmpty() {
        return places.isEmpty();
    }

    public synchronized boolean hasPlaces() {
        return !isPlacesEmpty();
    }

    /**
     * Unregisters before cancelling requests, so callbacks already in flight return at their
     * isCancelled checks. searchDone is set so that no later completion check is awaited.
     */
    public synchronized PlaceFinder cancel()
    {
        unregister();
        searchDone = true;

        if (currentRequest != null) {
            currentRequest.cancel();
            currentRequest = null;
        }

        if (reverseRequests != null) {
            for (ReverseGeocodeRequest2 request : reverseRequests) {
                request.cancel();
            }
            reverseRequests.clear();
            reverseRequests = null;
        }

        return this;
    }

    /**
     * Only produces output when NlpImpl reports a debuggable build.
     */
    public void logPlaces() {
        if (!NlpImpl.isDebuggable()) return;
        Logger2.e("here_nlp", String.format("*** Finder ID:%d", finderId));
        Logger2.e("here_nlp", String.format("***    subject:[%s]", subject));
        for (Place2 place : places) {
            place.logDetails();
        }
    }

    public boolean unregister()
    {
        synchronized (activeFinders) {
            return activeFinders.remove(this);
        }
    }

    /**
     * Cancels outstanding requests and drops results, but leaves registration, subject, area and
     * placeIndex as they are.
     */
    public synchronized void reset()
    {
        if (currentRequest != null) {
            currentRequest.cancel();
            currentRequest = null;
        }

        if (reverseRequests != null) {
            for (ReverseGeocodeRequest2 req : reverseRequests) {
                req.cancel();
            }
            reverseRequests.clear();
            reverseRequests = null;
        }

        resultCount = 0;
        places.clear();

        // Cleared in place rather than replaced. The list passed to reverseGeocodeList is held,
        // not copied, so this also empties the caller's list.
        if (coordinates != null) {
            coordinates.clear();
        }
    }

    /**
     * Resets, lets geocode hooks take over the request, validates the coordinate, then queues one
     * reverse request. An invalid coordinate ends the finder with INVALID_PARAMETERS through
     * fail().
     */
    public synchronized boolean reverseGeocode(GeoCoordinate coord)
    {
        if (isCancelled()) return false;

        reset();

        // Hooks receive the finder, a null subject and the coordinate. A CONSUMED reply leaves the
        // finder registered with no request started.
        if ((Nlp.Reply) geocodeHooks.dispatchForReply(PlaceFinder.this, null, coord) == Nlp.Reply.CONSUMED) return true;
        if (!TextValidator.isValidCoordinate(coord)) {
            fail(ErrorCode.INVALID_PARAMETERS);
            return false;
        }

        coordinates = new ArrayList<GeoCoordinate>();
        coordinates.add(coord);
        reverseRequests = new ArrayList<ReverseGeocodeRequest2>();

        startSearch(reverseGeocodeTask);
        return true;
    }

    /**
     * Unlike reverseGeocode, this checks no hooks and validates no coordinates. Completion waits
     * for one check per coordinate in the list.
     */
    public synchronized boolean reverseGeocodeList(List<GeoCoordinate> coords)
    {
        if (isCancelled()) return false;
        reset();

        coordinates = coords;
        reverseRequests = new ArrayList<ReverseGeocodeRequest2>();
        startSearch(reverseGeocodeTask);
        return true;
    }

    /**
     * Returns true when a request was queued, a hook consumed it, or the deferred path ran. It
     * returns false for a cancelled finder, an empty subject, or when reuseCachedFinder supplied
     * the places (or failed).
     */
    public synchronized boolean search() {
        // A deferred finder is registered here even if it was cancelled, and it replays checks for
        // its current places without any request.
        if (deferred) {
            register();
            simulateSearchDone();
            return true;
        }

        if (isCancelled()) return false;

        // The reset happens before the subject check, so calling search() with an empty subject
        // still discards earlier results.
        reset();
        if (!TextValidator.hasText(subject)) return false;

        if ((Nlp.Reply) geocodeHooks.dispatchForReply(PlaceFinder.this, subject, searchArea) == Nlp.Reply.CONSUMED) return true;

        if (!TextValidator.isValidBox(searchArea)) {
            if (true) Logger2.d("here_nlp", "Search:used MIDDLE_OF_NOWHERE center");
            searchArea = new GeoBoundingBox(middleOfNowhere, 0.0f, 0.0f);
        }

        // If the collection lookup failed, the finder is already unregistered, and the queued text
        // task returns at its isCancelled check.
        if (!reuseCachedFinder()) {
            startSearch(textSearchTask);
            return true;
        }

        return false;
    }

    public PlaceFinder setCollectionProvider(CollectionProviderWrapper provider) {
        collectionProvider = provider;
        return this;
    }

    /**
     * Non-positive limits restore the Settings default instead of being stored.
     */
    public static void setDefaultSearchLimit(int limit)
    {
        if (limit > 0) {
            defaultSearchLimit = limit;
        } else {
            defaultSearchLimit = Settings.s_defaultSearchLimit;
        }
    }

    public PlaceFinder addSearchHook(HookHandler onSearchDone)
    {
        searchHooks.addHandler(onSearchDone);
        return this;
    }

    public PlaceFinder setExcludeText(String excludeText)
    {
        this.excludeText = excludeText;
        if (this.excludeText != null)
            this.excludeText = this.excludeText.toLowerCase(Locale.getDefault());
        return this;
    }

    public PlaceFinder addGeocodeHook(HookHandler onGeocodeRequest)
    {
        geocodeHooks.addHandler(onGeocodeRequest);
        return this;
    }

    public synchronized int getPlaceCount() {
        return places.size();
    }

    /**
     * Builds a registered finder, fills it, then cancels it, leaving an unregistered holder of the
     * given places. Null or empty input returns null.
     */
    public static PlaceFinder fromPlaces(ArrayList<Place2> places)
    {
        if (TextValidator.hasItems(places)) {
            PlaceFinder finder = new PlaceFinder(0);
            return finder.addAllPlaces(places).cancel();
        }
        return null;
    }

    /**
     * Same pattern for one valid place, with the subject taken from the place's name.
     */
    public static PlaceFinder fromPlace(Place2 place)
    {
        if (TextValidator.isValidPlace(place)) {
            PlaceFinder finder = new PlaceFinder(1);
            return finder.setSubject(place.getName()).addPlace(place).cancel();
        }
        return null;
    }

    /**
     * Same result as getCurrentPlace but without taking the finder lock.
     */
    Place2 getSelectedPlace() {
        if (hasPlaces()) {
            return places.get(getPlaceIndex());
        }
        return null;
    }

    boolean hasSelection() {
        return placeIndex != -1;
    }

    /**
     * Excluded links do not count toward collectionSize. Example: with room for 2 more places,
     * links [excluded, a, b, c] add a and b and stop.
     */
    private synchronized void addLinks(List<PlaceLink> links) {
        if (links == null) return;
        for (PlaceLink link : links) {
            if (isExcluded(link)) continue;
            addPlace(new Place2(subject, link, placeCheckListener));
            if (places.size() == collectionSize) break;
        }
    }

    // Orders the reverse geocoding results like the requested coordinates
    private void filterReverseResults() {
        // Example: coordinates [A, B] and places [placeB, placeA] become [placeA, placeB]. Places
        // at no requested coordinate are dropped, and each coordinate takes only its first match.
        if (coordinates.size() <= 1) return;

        ArrayList<Place2> filtered = new ArrayList<Place2>();
        for (GeoCoordinate coord : coordinates) {
            for (Place2 place : places) {
                if (place.getCoordinate().distanceTo(coord) == 0) {
                    filtered.add(place);
                    break;
                }
            }
        }

        // Replaces the list object, so any list obtained earlier from getPlaces() no longer
        // reflects this finder.
        places = filtered;
        Logger2.e("here_nlp", "Reverse geocoding finished. m_places.size() = " + places.size());
    }

    /**
     * Called after each counted check and at the end of paging. It decides whether the search is
     * complete, finalises the places, and reports once.
     */
    private synchronized void finish(ErrorCode errorCode)
    {
        if (!searchDone) {
            if (true) Logger2.d("here_nlp", "Search not yet FINISHED");
            // Reverse geocoding is done when every coordinate has been counted, including failed
            // ones. Text and category searches also need currentRequest null, meaning no further
            // page.
            if (coordinates != null) {
                searchDone = resultCount == coordinates.size();
            } else {
                searchDone = currentRequest == null && resultCount == places.size();
            }
        }

        // Also reached through fail(), which forces searchDone and skips the counting rules above.
        if (searchDone) {
            Logger2.e("here_nlp", "Search FINISHED");

            if (coordinates != null) {
                filterReverseResults();
            } else if (getCollectionMode() == CollectionMode.UseAnyCollectionAfterSearch) {
                restoreFromCollection();
            }

            // unregister() succeeds only for the first completion, so error building and hook
            // dispatch happen once. A cancelled finder never dispatches.
            if (unregister()) {
                buildError(errorCode);
                searchHooks.dispatch(this, errorCode);
            }
        }
    }

    /**
     * Counts one result on the task runner under the finder lock. Each call adds exactly one to
     * resultCount, whichever place it concerns.
     */
    private void scheduleCheck(final Place2 place)
    {
        TaskRunner.post(new Runnable() {
            public void run() {
                synchronized (PlaceFinder.this) {
                    resultCount++;
                    finish(ErrorCode.NONE);
                }
            }
        }, "nlp_check_if_search_done");
    }

    // Takes the places from a collection or from a cached finder with matching parameters instead of searching
    private boolean reuseCachedFinder()
    {
        // Collection modes take a finder from the provider; other modes fall back to FinderCache
        // by subject, which must match on collection name, size, filter and area. A match is
        // copied in and its checks are replayed.
        PlaceFinder finder = null;
        CollectionMode mode = getCollectionMode();

        Logger2.e("here_nlp", mode.name());

        if (mode == CollectionMode.UseAnyCollectionWithoutSearch || mode == CollectionMode.UseSpecificCollectionWithoutSearch) {
            if (mode == CollectionMode.UseAnyCollectionWithoutSearch) {
                finder = collectionProvider.getPlaceItemsResult(subject);
            } else {
                finder = collectionProvider.getPlaceItemResult(collectionName, subject);
            }

            // A missing collection result ends the finder with NOT_FOUND and returns false.
            if (finder == null) {
                fail(ErrorCode.NOT_FOUND);
                return false;
            }
        }

        if (finder == null) {
            finder = FinderCache.find(subject);
            if (finder == null) {
                return false;
            }

            // Cached and new finders must agree on whether a collection is named, and on the name
            // itself ignoring case.
            if (!TextValidator.hasText(collectionName) && TextValidator.hasText(finder.collectionName)) {
                return false;
            }

            if (TextValidator.hasText(collectionName) && !TextValidator.hasText(finder.collectionName)) {
                return false;
            }

            if (TextValidator.hasText(collectionName) && TextValidator.hasText(finder.collectionName)) {
                if (collectionName.compareToIgnoreCase(finder.collectionName) != 0) {
                    return false;
                }
            }

            // A different size means a different result set, so the cached finder is rejected.
            if (collectionSize != finder.collectionSize) {
                return false;
            }

            // Filters are compared only when both finders have one; a missing filter on either
            // side does not block reuse.
            if (categoryFilter != null && finder.categoryFilter != null) {
                if (!categoryFilter.equals(finder.categoryFilter)) {
                    return false;
                }
            }

            // Reuse needs the two search centers within the Settings distance threshold in meters.
            if (searchArea != null && finder.getSearchBounds() != null) {
                GeoCoordinate center = searchArea.getCenter();
                double dist = center.distanceTo(finder.getSearchBounds().getCenter());
                if (dist > Settings.s_searchResetDistanceThreasholdM) {
                    return false;
                }
            }
        }

        // The reused finder is put back in the cache, and its places are copied rather than shared
        // as a list.
        FinderCache.put(finder);
        copyFrom(finder);
        simulateSearchDone();
        return true;
    }

    /**
     * A link is excluded when its title, its category name or any subcategory name contains
     * excludeText. All comparisons are lower-cased with the default locale.
     */
    private boolean isExcluded(PlaceLink link)
    {
        if (excludeText != null) {
            if (link.getTitle().toLowerCase(Locale.getDefault()).contains(excludeText) ||
                    link.getCategory().getName().toLowerCase(Locale.getDefault()).contains(excludeText)) {
                Logger2.e("here_nlp", "Excluded:" + link.getTitle());
                return true;
            }

            List<Category> subCategories = link.getCategory().getSubCategories();
            for (Category cat : subCategories) {
                if (cat.getName().toLowerCase(Locale.getDefault()).contains(excludeText)) {
                    Logger2.e("here_nlp", "Excluded:" + cat.getName());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Forces completion regardless of counts, so finish() reports at once with the given code.
     */
    private void fail(ErrorCode errorCode) {
        searchDone = true;
        finish(errorCode);
    }

    /**
     * Success requires both ErrorCode.NONE and at least one place. NONE with no places yields the
     * could-not-find message, e.g. "cafe in Trips collection" when a specific collection is named.
     */
    private void buildError(ErrorCode errorCode)
    {
        if (errorCode == ErrorCode.NONE && !isPlacesEmpty()) {
            error = Error.NONE;
            return;
        }

        // Stays empty when there is no subject, so the format strings then receive an empty token.
        String placeToken = "";
        if (TextValidator.hasText(getSubject())) {
            placeToken = getSubject();
            if (TextValidator.hasText(getCollectionName())) {
                placeToken = placeToken + " in " + getCollectionName() + " collection";
            }
        }

        String msg = String.format(Strings.s_couldNotFindPlaceWithName, placeToken);

        // Codes without a case here, including NONE, keep the could-not-find message built above.
        switch (errorCode) {
            case GENERAL: msg = Strings.s_somethingWentWrong; break;
            case INVALID_PARAMETERS: msg = Strings.s_somethingWentWrong; break;

            case NOT_FOUND: msg = Strings.s_somethingWentWrong; break;

            case NETWORK_SERVER:
            case NETWORK_BAD_URI:
            case NETWORK_REQUIRED:
            case NETWORK_EMPTY_INPUT:
            case NETWORK_UNKNOWN:
            case NETWORK_COMMUNICATION:
            case NETWORK_REQUEST_CONTENT:
                msg = String.format(Strings.s_networkIssuesFindingPlace, placeToken);
                break;

            case NOT_ACCEPTABLE: msg = String.format(Strings.s_cantUnderstandPlace, placeToken); break;
            case OPERATION_NOT_ALLOWED: msg = Strings.s_errorAccessDenied; break;
            case NO_CONTENT: msg = String.format(Strings.s_cantUnderstandPlace, placeToken);  break;

            case QUERY_TEXT_MISSING:
                msg = String.format(Strings.s_cantUnderstandPlace, placeToken);
                break;

            case NONE:
            default:
        }

        error = Error.create(Error.FAILED, msg);
    }

    // Runs the completion checks for places that are already present
    private void simulateSearchDone()
    {
        Logger2.e("here_nlp", "*** Simulate searchDone: " + subject);
        // Restarts the completion count so finish() waits for one check per current place. With no
        // places, no check is posted and finish() is not reached from here.
        searchDone = false;
        resultCount = 0;

        for (Place2 place : places) {
            scheduleCheck(place);
        }
    }

    /**
     * Clearing searchDone makes finish() apply the counting rules, not report immediately.
     */
    private synchronized void startSearch(Runnable runnable)
    {
        if (true) Logger2.e("here_nlp", "SEARCH:" + subject);

        searchDone = false;
        TaskRunner.post(runnable, "nlp_search");
    }

    /**
     * Merges the collection items into the search results: an item that no place of the same name
     * at the same coordinate already stands for goes first, and the last place is dropped when the
     * list then holds more than resultCount entries.
     */
    private void restoreFromCollection() {
        if (collectionProvider == null) return;

        Logger2.e("here_nlp", subject);

        boolean found;
        // Items are looked up by subject. A null or empty result leaves the search results as they
        // are.
        ArrayList<Place2> collectionItems = collectionProvider.getPlaceItems(subject);
        if (collectionItems == null || collectionItems.isEmpty()) return;
        for (Place2 collectionItem : collectionItems) {
            found = false;
            // An item counts as present only when a place has the same name (ignoring case) at an
            // equal coordinate.
            for (Place2 place : this.places) {
                if (place.getName().compareToIgnoreCase(collectionItem.getName()) == 0) {

                    if (collectionItem.getCoordinate().equals(place.getCoordinate())) {
                        found = true;
                    }
                }
            }

            if (found)continue;

            this.places.add(0, collectionItem);
            // Example: resultCount 5 with 5 places; one new item goes to the front, the size
            // becomes 6, and the last place is removed. With resultCount 0 nothing is trimmed.
            if (this.places.size() > resultCount && 0 < resultCount) {
                this.places.remove(this.places.size() - 1);
            }
        }

    }
}
