/*
 * Serves as the base for transit queries: it sends a client BaseTransitRequest, parses the reply
 * with a subclass-supplied ResponseParser, and hands the converted result or a mapped error to a
 * ResponseListener. execute may first run a StepwiseChecker over the request types. dispatch then
 * uses a response the request already holds, queries online through the executor, or reports that
 * a network is required. Errors from the client are mapped to public ErrorCode values, and every
 * error path calls reset before the listener's onError; parse-path deliveries may be posted to the
 * main thread.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.common.MapEngine;
import com.here.android.mpa.urbanmobility.AbstractRequest;
import com.here.android.mpa.urbanmobility.ErrorCode;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.transit.api.client.BaseTransitRequest;
import com.here.transit.api.client.InvalidResponseException;
import com.here.transit.api.client.ResponseFormatException;
import com.here.transit.api.client.ResponseParser;
import com.here.transit.api.client.model.ServiceError;
import com.here.transit.api.client.model.ServiceResponse;
import com.nokia.maps.BaseRequest;
import com.nokia.maps.ClassRegistry;
import com.nokia.maps.ExecutorProvider;
import com.nokia.maps.ListenerFactory;
import com.nokia.maps.LocaleSettings;
import com.nokia.maps.Logger2;
import com.nokia.maps.MainThreadRunner;
import com.nokia.maps.MapSettings;
import com.nokia.maps.ObjectCreator;
import com.nokia.maps.ParseException;

import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class UrbanRequest<SDKType, UMType, UMReqType extends BaseTransitRequest> extends BaseRequest {

    private static final String logTag = UrbanRequest.class.getSimpleName();

    private static ListenerFactory<AbstractRequest, UrbanRequest> creator;
    private static ObjectCreator<AbstractRequest, UrbanRequest> nativeCreator;

    protected UMReqType request;

    private final RequestManager.ResponseListener<SDKType> listener;

    private final int[] requestTypes;
    private AtomicBoolean finished;

    protected UrbanRequest(int requestType, UMReqType request,
                           RequestManager.ResponseListener<SDKType> listener) {
        // Wraps the single type in a one-element array, so both constructors share the checking
        // path in execute.
        this(new int[]{requestType}, request, listener);
    }

    protected UrbanRequest(int[] checkRequestTypes, final UMReqType request,
                           RequestManager.ResponseListener<SDKType> listener) {
        super(false);
        this.requestTypes = checkRequestTypes;
        this.request = request;
        this.listener = listener;
        this.finished = new AtomicBoolean(false);

        // The language is read from LocaleSettings once, here; nothing in this class sets it
        // again.
        this.request.setLanguage(LocaleSettings.get().getLanguage());
    }

    public void execute() {
        // A null array skips the checker and dispatches directly.
        if (null != requestTypes) {
            new StepwiseChecker(requestTypes) {
                @Override
                protected void onFailure() {
                    // The checker's failure callback is the path that sends the request; its
                    // completion callback instead reports OPERATION_NOT_ALLOWED directly, without
                    // runOnMainThread.
                    UrbanRequest.this.dispatch();
                }

                @Override
                protected void onComplete() {
                    UrbanRequest.this.reportError(ErrorCode.OPERATION_NOT_ALLOWED, null);
                }
            }.checkNext();
        } else {
            dispatch();
        }
    }

    public void setStartId(String startId) {
        request.setStartId(startId);
    }

    public void setEndId(String endId) {
        request.setEndId(endId);
    }

    public void setLocale(String locale) {
        request.setLocale(locale);
    }

    protected void deliverResponse(ServiceResponse<UMType> response) {
        runOnMainThread(() -> {
            // Service errors take precedence over a result, and a response with neither is
            // reported as INVALID_RESPONSE with no details; the error message defaults to the
            // empty string when absent.
            if (response.hasError()) {
                reportError(mapResponseError(response.error.get()), response.error.get().message.orElse(""));
            } else if (response.result.isPresent()) {
                listener.onSuccess(convertResult(response.result.get()));
            } else {
                reportError(ErrorCode.INVALID_RESPONSE, null);
            }
        });
        // Set right after scheduling, so when main-thread posting is on it becomes true before the
        // listener runs.
        finished.set(true);
    }

    @Override
    protected void deliverSearchError(final com.here.android.mpa.search.ErrorCode error) {
        runOnMainThread(() -> reportError(mapSearchError(error), null));
        finished.set(true);
    }

    @Override
    protected Object toResponseObject(byte[] data) throws ParseException {
        return parseResponse(data);
    }

    @Override
    protected void deliverResponse(Object response) {
        // Unchecked cast; it holds as long as the object comes from toResponseObject above, which
        // returns the ServiceResponse from parseResponse.
        deliverResponse((ServiceResponse<UMType>) response);
    }

    protected abstract SDKType convertResult(UMType result);

    protected abstract ResponseParser<UMType, UMReqType> getRequestBuilder();

    /**
     * Called before every listener.onError, so whatever a subclass does here is done before the
     * error is reported.
     */
    protected abstract void reset();

    // Uses the response already held by the request, otherwise queries online.
    private void dispatch() {
        if (request.hasCachedResponse()) {
            parseAndDeliver();
        } else if (MapEngine.isOnlineEnabled()) {
            executeOnExecutor(
                    ExecutorProvider.get(),
                    new String[]{request.getUrl()});
        } else {
            // When offline with no held response, this becomes NETWORK_REQUIRED, which
            // mapSearchError turns into NETWORK_COMMUNICATION.
            deliverSearchError(com.here.android.mpa.search.ErrorCode.NETWORK_REQUIRED);
        }
    }

    private void parseAndDeliver() {
        ServiceResponse<UMType> response;
        try {
            // The held response is a String; it is encoded to UTF-8 bytes so it takes the same
            // parse path as fetched data, which parseResponse decodes back as UTF-8.
            response = parseResponse(request.getCachedResponse().getBytes(Charset.forName("UTF-8")));
        } catch (final ParseException e) {
            // A parse failure ends as INVALID_RESPONSE through the NO_CONTENT case of
            // mapSearchError; any other exception is logged and ends as UNKNOWN, and no response
            // is delivered in either case.
            deliverSearchError(com.here.android.mpa.search.ErrorCode.NO_CONTENT);
            return;
        } catch (Exception e) {
            Logger2.error(logTag, Logger2.getStackTrace(e));
            deliverSearchError(com.here.android.mpa.search.ErrorCode.UNKNOWN);
            return;
        }
        deliverResponse(response);
    }

    protected ServiceResponse<UMType> parseResponse(byte[] data) throws ParseException {
        try {
            return getRequestBuilder().parse(new String(data, Charset.forName("UTF-8")), request);
        } catch (InvalidResponseException ex) {
            Logger2.error(logTag, Logger2.getStackTrace(ex));
            throw new ParseException(ex.getMessage());
        } catch (ResponseFormatException ex) {
            Logger2.error(logTag, Logger2.getStackTrace(ex));
            throw new ParseException(ex.getMessage());
        }
    }

    private void reportError(ErrorCode error, String details) {
        reset();
        listener.onError(error, details);
    }

    private static void runOnMainThread(Runnable runnable) {
        // With main-thread posting disabled, the runnable runs synchronously on the calling
        // thread.
        if (MapSettings.isMainThreadEnabled()) {
            MainThreadRunner.post(runnable);
        } else {
            runnable.run();
        }
    }

    private ErrorCode mapResponseError(ServiceError error) {
        switch (error.type) {
            case NOT_FOUND:
                return ErrorCode.NOT_FOUND;
            case UNAUTHORIZED:
                return ErrorCode.INVALID_CREDENTIALS;
            case UNAVAILABLE_API:
                return ErrorCode.UNAVAILABLE_API;
            case INVALID_PERIOD:
                return ErrorCode.INVALID_PERIOD;
            case ROUTING_NOT_POSSIBLE:
                // ROUTING_NOT_POSSIBLE is refined by its reason when one is present, so reason
                // DEP_ARR_TOO_CLOSE gives START_DESTINATION_TOO_CLOSE; an absent or unlisted
                // reason falls back to ROUTING_NOT_POSSIBLE.
                if (error.reason.isPresent()) {
                    switch (error.reason.get()) {
                        case NO_COVERAGE:
                            return ErrorCode.NO_COVERAGE;
                        case NO_STATION_NEARBY:
                            return ErrorCode.NO_STATION_NEARBY;
                        case DEP_ARR_TOO_CLOSE:
                            return ErrorCode.START_DESTINATION_TOO_CLOSE;
                        default:
                            break;
                    }
                }
                return ErrorCode.ROUTING_NOT_POSSIBLE;
            case INVALID_PARAMETERS:
                return ErrorCode.INVALID_PARAMETERS;
            default:
                return ErrorCode.UNKNOWN;
        }
    }

    private ErrorCode mapSearchError(final com.here.android.mpa.search.ErrorCode error) {
        // Several search codes collapse into one transit code: six network-related codes become
        // NETWORK_COMMUNICATION, NO_CONTENT and NOT_ACCEPTABLE become INVALID_RESPONSE, and
        // anything unlisted becomes UNKNOWN.
        switch (error) {
            case SERVICE_UNAVAILABLE:
                return ErrorCode.SERVICE_UNAVAILABLE;
            case OUT_OF_MEMORY:
                return ErrorCode.OUT_OF_MEMORY;
            case NO_CONTENT:
            case NOT_ACCEPTABLE:
                return ErrorCode.INVALID_RESPONSE;
            case NETWORK_REQUIRED:
            case SERVER_CONNECTION:
            case NETWORK_COMMUNICATION:
            case NETWORK_SERVER:
            case HTTP:
            case NETWORK_UNKNOWN:
                return ErrorCode.NETWORK_COMMUNICATION;
            case UNAUTHORIZED:
            case INVALID_CREDENTIALS:
                return ErrorCode.INVALID_CREDENTIALS;
            case NOT_FOUND:
                return ErrorCode.NOT_FOUND;
            case FORBIDDEN:
            case OPERATION_NOT_ALLOWED:
                return ErrorCode.OPERATION_NOT_ALLOWED;
            case INVALID_PARAMETER:
                return ErrorCode.INVALID_PARAMETERS;
            case CANCEL:
            case CANCELLED:
                return ErrorCode.CANCELLED;
            default:
                return ErrorCode.UNKNOWN;
        }
    }

    public static void setFactories(ListenerFactory<AbstractRequest, UrbanRequest> requestListenerFactory,
                                    ObjectCreator<AbstractRequest, UrbanRequest> requestObjectCreator) {
        UrbanRequest.creator = requestListenerFactory;
        UrbanRequest.nativeCreator = requestObjectCreator;
    }

    static {
        ClassRegistry.register(AbstractRequest.class);
    }
}
