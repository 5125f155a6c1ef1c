/*
 * Defines the city search request on top of ApiRequest. The constructor packs the search strings,
 * plus a flag for whether the engine's country code is China's, into a CitySearchParams held in
 * the inherited request field. Overridden hooks supply the city-search serializer, cast the raw
 * response, and turn it into a CitySearchResult. The LoadingIndicator's city-search state is set
 * to false when a result is parsed and to true when onError runs. toRequest wraps an instance
 * through a factory that setFactory must install first.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.CitySearchRequest;
import com.here.android.mpa.urbanmobility.CitySearchResult;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.sdk.transit.client.CitySearchParams;
import com.here.sdk.transit.client.ResponseSerializer;
import com.here.sdk.transit.client.model.CitySearchModel;
import com.nokia.maps.ClassRegistry;
import com.nokia.maps.LoadingIndicator;
import com.nokia.maps.MapsEngine;
import com.nokia.maps.ObjectCreator;

import java.util.Locale;

public class CitySearchRequestImpl extends ApiRequest {
    static {
        ClassRegistry.register(CitySearchRequest.class);
    }

    @Override
    protected Object parseResponse(Object internalResponse) {
        // The raw response is cast to CitySearchModel, so any other object type fails here with
        // ClassCastException.
        return parseResult((CitySearchModel) internalResponse);
    }

    public CitySearchRequestImpl(String str, String str2, String time, String region, RequestManager.ResponseListener<CitySearchResult> responseListener) {
        // The final flag is true only when MapsEngine's country code equals Locale.CHINA's
        // three-letter ISO code, "CHN". A null country code would throw here.
        super(48, new CitySearchParams(str, str2, time, region, MapsEngine.getCountryCode().equals(Locale.CHINA.getISO3Country())), responseListener);
    }

    @Override
    protected ResponseSerializer<CitySearchModel, CitySearchParams> getResponseSerializer() {
        return ResponseSerializer.citySearch();
    }

    protected CitySearchResult parseResult(CitySearchModel serverResult) {
        // The indicator is cleared before the result is built. A failure during conversion would
        // therefore leave it reporting no error.
        LoadingIndicator.getInstance().updateCitySearch(false);
        return CitySearchResultImpl.toSearchResult(new CitySearchResultImpl(serverResult));
    }

    @Override
    protected void onError() {
        // Marks the city-search indicator as failed. This is the only place the true value is
        // passed.
        LoadingIndicator.getInstance().updateCitySearch(true);
    }

    /**
     * The cast assumes the inherited request field still holds the CitySearchParams passed to the
     * constructor.
     */
    @Override
    public void setRequestId(int requestId) {
        ((CitySearchParams) request).setRequestId(Integer.valueOf(requestId));
    }

    public static CitySearchRequest toRequest(CitySearchRequestImpl citySearchRequestImpl) {
        if (citySearchRequestImpl != null) {
            // Needs setFactory to have been called. A null argument short-circuits to null.
            return factory.create(citySearchRequestImpl);
        }
        return null;
    }

    public static void setFactory(ObjectCreator<CitySearchRequest, CitySearchRequestImpl> oc) {
        factory = oc;
    }

    private static ObjectCreator<CitySearchRequest, CitySearchRequestImpl> factory;
}
