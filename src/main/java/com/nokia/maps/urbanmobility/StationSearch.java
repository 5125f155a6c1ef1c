package com.nokia.maps.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.android.mpa.urbanmobility.StationSearchRequest;
import com.here.android.mpa.urbanmobility.StationSearchResult;
import com.nokia.maps.AnalyticsTracker;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.ObjectCreator;

import java.util.Set;

/**
 * Station search request.
 */
public class StationSearch extends UrbanRequest {
    /**
     * Performs station search near the given location.
     *
     * @param appId      HERE App Id.
     * @param appCode    HERE App Code for the corresponding App Id.
     * @param language   Language of names in the response.
     * @param coordinate Location close to which we are searching for stations.
     * @param profile    If not empty, sent with the search together with the location.
     * @param listener   Listener to be called when request completes.
     */
    public StationSearch(String appId, String appCode, String language, GeoCoordinate coordinate, String profile,
                         RequestManager.ResponseListener<StationSearchResult> listener) {
        // A profile that is non-null and non-empty selects the request type that also carries the
        // profile; a null or empty profile selects the location-only type.
        super(47, (profile != null && !profile.isEmpty())
                        ? new com.here.a.a.a.p(appId, appCode, language, new com.here.a.a.a.a.p(coordinate.getLatitude(), coordinate.getLongitude()), profile)
                        : new com.here.a.a.a.o(appId, appCode, language, new com.here.a.a.a.a.p(coordinate.getLatitude(), coordinate.getLongitude())),
                listener);
    }

    /**
     * Performs station search for the given set of values.
     *
     * @param appId      HERE App Id.
     * @param appCode    HERE App Code for the corresponding App Id.
     * @param language   Language of names in the response.
     * @param names      Values the search is made for.
     * @param listener   Listener to be called when request completes.
     */
    public StationSearch(String appId, String appCode, String language, Set<String> names,
                         RequestManager.ResponseListener<StationSearchResult> listener) {
        super(47, new com.here.a.a.a.r(appId, appCode, language, names), listener);
    }

    public void setMaxResults(int maxResults) {
        // These setters take effect only when the built request is of the matching type; for any
        // other search they do nothing.
        com.here.a.a.a.a.ad requestPart = getRequestPart(com.here.a.a.a.q.class);

        if (requestPart.c())
            ((com.here.a.a.a.q)requestPart.b()).a(maxResults);
    }

    @Override
    public void setMaxAlternatives(int maxAlternatives) {
        com.here.a.a.a.a.ad requestPart = getRequestPart(com.here.a.a.a.q.class);

        if (requestPart.c())
            ((com.here.a.a.a.q)requestPart.b()).b(maxAlternatives);
    }

    /**
     * Sets how name of the stations must be matched by requested names.
     *
     * @param matching Strictness of matching.
     */
    public void setNameMatching(StationSearchRequest.NameMatchingMethod matching) {
        com.here.a.a.a.a.ad requestPart = getRequestPart(com.here.a.a.a.p.class);

        if (requestPart.c())
            ((com.here.a.a.a.p)requestPart.b()).a(toNativeMatching(matching));
    }

    @Override
    protected com.here.a.a.a.n<com.here.a.a.a.a.an, com.here.a.a.a.k> getRequestBuilder() {
        return com.here.a.a.a.n.c();
    }

    @Override
    protected Object convertResult(Object responseObject) {
        com.here.a.a.a.a.an response = (com.here.a.a.a.a.an) responseObject;
        return buildSearchResult(response);
    }

    protected StationSearchResult buildSearchResult(com.here.a.a.a.a.an response) {
        updateStatistics(false);

        StationSearchResults searchResults = new StationSearchResults(response);
        return StationSearchResults.toStationSearchResult(searchResults);
    }

    @Override
    protected void reset() {
    }

    @Override
    protected void onResume() {
        updateStatistics(true);
    }

    private void updateStatistics(boolean sent) {
        // Analytics are sorted by request type; every type that is neither of the two checked is
        // counted as an id search.
        if (request instanceof com.here.a.a.a.p) {
            AnalyticsTracker.getInstance().trackStationNameSearch(sent);
        } else if (request instanceof com.here.a.a.a.o) {
            AnalyticsTracker.getInstance().trackStationLocationSearch(sent);
        } else {
            AnalyticsTracker.getInstance().trackStationIdSearch(sent);
        }
    }

    /**
     * A null matching is passed on as null; any unlisted enum value throws.
     */
    private static com.here.a.a.a.p.a toNativeMatching(StationSearchRequest.NameMatchingMethod matching) {
        if (StationSearchRequest.NameMatchingMethod.FUZZY == matching) {
            return com.here.a.a.a.p.a.FUZZY;
        } else if (StationSearchRequest.NameMatchingMethod.STRICT == matching) {
            return com.here.a.a.a.p.a.STRICT;
        } else if (matching != null) {
            throw new RuntimeException("Unknown value for Station NameMatchingMethod: " + matching);
        } else {
            return null;
        }
    }

    private <T extends com.here.a.a.a.k> com.here.a.a.a.a.ad<T> getRequestPart(Class<T> tClass) {
        // Yields an empty wrapper instead of throwing when the request is of a different class.
        T requestPart = tClass.isAssignableFrom(request.getClass()) ? (T) tClass.cast(request) : null;
        return com.here.a.a.a.a.ad.b(requestPart);
    }

    private static ObjectCreator<StationSearchRequest, StationSearch> requestFactory;

    public static StationSearchRequest toStationSearchRequest(StationSearch search) {
        return (search != null) ? requestFactory.create(search) : null;
    }

    public static void setRequestFactory(ObjectCreator<StationSearchRequest, StationSearch> factory) {
        requestFactory = factory;
    }

    static {
        ClassInitializer.initialize(StationSearchRequest.class);
    }
}
