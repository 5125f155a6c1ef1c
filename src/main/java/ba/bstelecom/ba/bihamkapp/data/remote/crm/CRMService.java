/*
 * Declares the CRM HTTP endpoints for Retrofit, which turns each annotated method into a request.
 * GET methods take no arguments and return whole lookup lists, and POST methods send their
 * argument as a JSON body. Several paths are declared twice, once returning a Call that must be
 * executed or enqueued and once returning an RxJava Single, which needs an RxJava call adapter on
 * the Retrofit instance. The date format and time zone constants are interface fields, so they are
 * implicitly public static final.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.crm;

import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.AssistanceCase;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.CarBrand;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.CarModel;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.City;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.Country;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.FuelType;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.GuestInsert;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.MemberAuthDetails;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.MemberDetails;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.MemberProfile;

import io.reactivex.Single;

import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface CRMService {

    // DateTime format
    String DATE_FORMAT = "yyyy-MM-dd";

    // Time zone
    TimeZone TIME_ZONE = TimeZone.getTimeZone("Europe/Sarajevo");

    /**
     * Same path as getMemberDetailsSingle, with a body of member number and date of birth. The
     * paths have no leading slash, so Retrofit resolves them under the base URL's own path.
     */
    @POST("API/Members/MemberDetails")
    Call<MemberDetails> getMemberDetails(@Body MemberAuthDetails authData);

    @POST("API/Members/MemberDetails")
    Single<MemberDetails> getMemberDetailsSingle(@Body MemberAuthDetails authData);

    @GET("API/Members/GetCountries")
    Call<List<Country>> getCountries();

    @GET("API/Members/GetCities")
    Call<List<City>> getCities();

    @GET("API/Members/GetCarBrands")
    Call<List<CarBrand>> getCarBrands();

    @GET("API/Members/GetCarModels")
    Call<List<CarModel>> getCarModels();

    @GET("API/Members/GetFuelTypes")
    Call<List<FuelType>> getFuelTypes();

    @POST("API/Members/ChangeProfile")
    Call<Boolean> changeProfile(@Body MemberProfile memberProfile);

    @POST("API/Members/ChangeProfile")
    Single<Boolean> changeProfileSingle(@Body MemberProfile memberProfile);

    @POST("API/Members/GuestInsert")
    Call<Boolean> guestInsert(@Body GuestInsert guestInsert);

    @POST("API/Members/GuestInsert")
    Single<Boolean> guestInsertSingle(@Body GuestInsert guestInsert);

    /**
     * Only a Call form exists for this path, and the Boolean result is whatever the server writes
     * in the JSON body.
     */
    @POST("API/Members/AssistanceCaseInsert")
    Call<Boolean> insertAssistanceCase(@Body AssistanceCase assistanceCase);
}
