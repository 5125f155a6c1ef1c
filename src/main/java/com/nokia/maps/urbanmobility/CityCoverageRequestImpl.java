package com.nokia.maps.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.CityCoverageRequest;
import com.here.android.mpa.urbanmobility.CityCoverageResult;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.transit.api.client.CityCoverageQuery;
import com.here.transit.api.client.RequestBuilder;
import com.here.transit.api.client.model.ApiCityCoverageResponse;
import com.here.transit.api.client.model.ApiCoordinate;
import com.nokia.maps.ClassRegistry;
import com.nokia.maps.LoadingIndicator;
import com.nokia.maps.MapsEngine;
import com.nokia.maps.ObjectCreator;

import java.util.Date;
import java.util.Locale;

/**
 * Implementation behind {@link CityCoverageRequest}: a request for the cities
 * matching the given query.
 */
public class CityCoverageRequestImpl extends ApiRequest {

    static {
        ClassRegistry.register(CityCoverageRequest.class);
    }

    @Override
    protected Object parseResponse(Object r) {
        // Assumes the response is an ApiCityCoverageResponse; anything else throws
        // ClassCastException.
        return CityCoverageRequestImpl.this.toResult((ApiCityCoverageResponse) r);
    }

    private static ObjectCreator<CityCoverageRequest, CityCoverageRequestImpl> creator;

    /**
     * The query's last argument is true only when the engine's ISO3 country code equals that of
     * Locale.CHINA.
     */
    public CityCoverageRequestImpl(final String appId, final String appCode, final String release,
            final RequestManager.ResponseListener<CityCoverageResult> listener) {
        super(48, new CityCoverageQuery(appId, appCode, release,
                MapsEngine.getIso3CountryCode().equals(Locale.CHINA.getISO3Country())), listener);
    }

    /**
     * Sets the maximum number of results contained in each response. This is
     * mainly used for pagination.
     * 
     * @param count
     *            an integer value.
     *
     */
    public void setMaxResults(int count) {
        ((CityCoverageQuery) this.request).setMaxResults(count);
    }

    /**
     * Sets the starting index of the first requested item. This is mainly used
     * for pagination allowing the subsequent pages.
     * 
     * @param startIndex
     *            an integer value.
     *
     */
    public void setStartIndex(int startIndex) {
        ((CityCoverageQuery) this.request).setStartIndex(startIndex);
    }

    /**
     * Sets the coordinate of this request, or clears it when null.
     * 
     * @param coordinate A GeoCoordinate object defining the boundary of this
     *            request.
     *
     */
    public void setCoordinate(GeoCoordinate coordinate) {
        ((CityCoverageQuery) this.request)
                .setCoordinate(coordinate != null ? new ApiCoordinate(coordinate.getLatitude(), coordinate.getLongitude())
                : null);
    }

    /**
     * Sets the date from which the statuses of the cities are retrieved.
     * 
     * @param date
     *            A valid Date object.
     *
     */
    public void setDate(Date date) {
        ((CityCoverageQuery) this.request).setDate(date);
    }

    /**
     * Sets the update type category for this request. A null type clears it.
     * 
     * @param type
     *            The update type category.
     *
     */
    public void setUpdateType(CityCoverageRequest.UpdateType type) {
        // NEW and UPDATED map one to one. Any other non-null type maps to ALL, and null clears the
        // setting.
        CityCoverageQuery.UpdateType apiType;
        if (type != null) {
            switch (type) {
                case NEW:
                    apiType = CityCoverageQuery.UpdateType.NEW;
                    break;

                case UPDATED:
                    apiType = CityCoverageQuery.UpdateType.UPDATED;
                    break;

                default:
                    apiType = CityCoverageQuery.UpdateType.ALL;
            }
        } else {
            apiType = null;
        }

        ((CityCoverageQuery) this.request).setUpdateType(apiType);
    }

    @Override
    protected RequestBuilder<ApiCityCoverageResponse, CityCoverageQuery> createBuilder() {
        return RequestBuilder.cityCoverage();
    }

    /**
     * Clears the busy flag that onRequestStart sets before building the result.
     */
    protected CityCoverageResult toResult(final ApiCityCoverageResponse result) {
        LoadingIndicator.getInstance().setBusy(false);
        return CityCoverageResultImpl.toResult(new CityCoverageResultImpl(result));
    }

    /**
     * Sets the busy flag; toResult clears it when the response is turned into a result.
     */
    @Override
    protected void onRequestStart() {
        LoadingIndicator.getInstance().setBusy(true);
    }

    @Override
    public void setPriority(int priority) {
        ((CityCoverageQuery) this.request).setPriority(priority);
    }

    public static CityCoverageRequest toRequest(CityCoverageRequestImpl impl) {
        return impl != null ? creator.create(impl) : null;
    }

    /**
     * Must be called before toRequest gets a non-null impl.
     */
    public static void setCreator(ObjectCreator<CityCoverageRequest, CityCoverageRequestImpl> creator) {
        CityCoverageRequestImpl.creator = creator;
    }
}
