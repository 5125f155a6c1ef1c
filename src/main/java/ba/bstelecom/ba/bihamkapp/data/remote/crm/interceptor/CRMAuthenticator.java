/*
 * OkHttp Authenticator that OkHttp calls when a response demands authentication, and that returns
 * the request to retry or null to give up. It reads the stored member number and date of birth,
 * stops if either is empty or if a retry was already made, and then locks. Inside the lock it
 * either reuses a token that another thread has already stored or calls authorize synchronously,
 * saves the new token and rebuilds the request with the new Bearer header.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.crm.interceptor;

import ba.bstelecom.ba.bihamkapp.data.UserAuthRepository;
import ba.bstelecom.ba.bihamkapp.data.mapper.CRMTokenEntityMapper;
import ba.bstelecom.ba.bihamkapp.data.mapper.ISOLocalDateMapper;
import ba.bstelecom.ba.bihamkapp.data.model.UserAuthEntity;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.CRMToken;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.MemberAuthDetails;

import com.orhanobut.logger.Logger;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class CRMAuthenticator implements Authenticator {

    private UserAuthRepository userAuthRepository;
    private ISOLocalDateMapper isoLocalDateMapper;
    private CRMTokenEntityMapper crmTokenEntityMapper;

    @Inject
    public CRMAuthenticator(UserAuthRepository userAuthRepository, ISOLocalDateMapper isoLocalDateMapper,
                            CRMTokenEntityMapper crmTokenEntityMapper) {
        this.userAuthRepository = userAuthRepository;
        this.isoLocalDateMapper = isoLocalDateMapper;
        this.crmTokenEntityMapper = crmTokenEntityMapper;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        Logger.d("Response code: " + response.code());
        // The date of birth is turned into a string once here, and that string is used both for
        // the emptiness check and for the authorize body.
        UserAuthEntity userAuthEntity = userAuthRepository._getUserAuthEntity();
        String memberNo = userAuthEntity.getMemberNo();
        String dateOfBirth = isoLocalDateMapper.getLocalDate(userAuthEntity.getDateOfBirth());

        Logger.d("memberNo: %s", memberNo);
        Logger.d("Date of birth: %s", dateOfBirth);

        // Returning null makes OkHttp stop retrying and hand the challenge response to the caller.
        if (memberNo.equals("") || dateOfBirth.equals("")) {
            Logger.d("Auth detailes are empty, don't retry.");
            return null;
        }

        // The count includes the current response: a first challenge gives 1 and goes on, and a
        // challenge to the retried request gives 2 and stops, so each request is retried at most
        // once.
        if (responseCount(response) >= 2) {
            // If we've failed 2 times, we're giving up
            Logger.d("Already tried authenticating 2 times, give up.");
            return null;
        }

        // After this, we will ALWAYS retry the request.
        Request.Builder builder = response.request().newBuilder();

        // We need to make sure that only ONE authenticator can access the update token call
        synchronized (this) {
            // Only one authenticator can enter this block at any given time
            String currentToken = userAuthRepository._getCRMToken();

            Logger.d("Current token loaded");
            String authorizationHeader = response.request().header("Authorization");

            // Only the stored side is trimmed before it is compared with the header as sent. For
            // example, a request sent with "Bearer abc" while the store now holds xyz goes out
            // again with "Bearer xyz" and no network call. A request with no Authorization header
            // gives a null header, which also counts as different and takes this branch.
            if (!CRMToken.getAuthorizationHeaderValue(currentToken).trim().equals(authorizationHeader)) {
                // The previous token has been updated, send it with the request.
                // We don't access network this way.
                Logger.d("Token already updated, update in header");
                return builder.header("Authorization",
                        CRMToken.getAuthorizationHeaderValue(currentToken))
                        .build();
            }

            // Update token
            Logger.d("Update token, call authorize!");
            MemberAuthDetails memberAuthDetails = new MemberAuthDetails(memberNo, dateOfBirth);

            try {
                // execute() blocks while the lock is held, so threads waiting on the same instance
                // only continue after the new token has been stored.
                retrofit2.Response<CRMToken> authorizeResponse = userAuthRepository.authorizeCall(memberAuthDetails).execute();

                if (authorizeResponse.code() == 200) {
                    // The token is saved before the request is returned, so threads that enter the
                    // lock afterwards see a header mismatch and reuse the token.
                    CRMToken crmToken = authorizeResponse.body();
                    Logger.d("Got access token");

                    // Save crm token
                    userAuthRepository._saveCRMTokenEntity(crmTokenEntityMapper.map(crmToken));
                    Logger.d("Saved crm token");


                    return builder.header("Authorization",
                            crmToken.authorizationHeaderValue())
                            .build();
                }
            } catch (IOException e) {
                // Error during authorize: the request is still rebuilt with the old token and will return 401
                Logger.e(e, String.format("Authorize failed with data: memberNo: %s; dateOfBirth: %s!", memberAuthDetails.getMemberNo(), memberAuthDetails.getDateOfBirth()));
            }
        }


        // Reached on a non-200 authorize reply or on an IOException. The request keeps its
        // original headers, and its next challenge has a prior response, so the count check ends
        // the retries.
        return builder.build();
    }

    /**
     * Walks the priorResponse chain, adding one for each earlier response to the current one.
     */
    private int responseCount(Response response) {
        int result = 1;
        while ((response = response.priorResponse()) != null) {
            result++;
        }
        return result;
    }
}
