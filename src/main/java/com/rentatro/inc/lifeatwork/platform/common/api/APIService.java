/*
 * Declares the HTTP calls the app makes through Retrofit, covering registration, login and PIN
 * handling, plan and pension data, health, life events, documents and token fetches. No method
 * carries a fixed path: every one takes an @Url argument, so the caller supplies the address each
 * time. Most calls also take a Cookie string, and some take an Authorization string, which the
 * caller must already hold from earlier responses. The interface keeps no state, so session
 * continuity rests entirely on callers passing those header values back. Each method returns a
 * Call that sends nothing until executed or enqueued, and a given Call can run only once.
 */
package com.rentatro.inc.lifeatwork.platform.common.api;

import com.rentatro.inc.lifeatwork.entities.document.DocumentCategoryModel;
import com.rentatro.inc.lifeatwork.entities.document.DocumentModel;
import com.rentatro.inc.lifeatwork.entities.document.DocumentTopicModel;
import com.rentatro.inc.lifeatwork.entities.document.DocumentUploadModel;
import com.rentatro.inc.lifeatwork.entities.document.nexgen.DocUploadResponseGold;
import com.rentatro.inc.lifeatwork.entities.document.nexgen.DocumentModelGold;
import com.rentatro.inc.lifeatwork.entities.document.nexgen.DocumentTopicModelGold;
import com.rentatro.inc.lifeatwork.entities.flavorAPI.FlavorModel;
import com.rentatro.inc.lifeatwork.entities.forgotpin.ForgotPinModel;
import com.rentatro.inc.lifeatwork.entities.forgotpin.temporarypin.TemporaryPinModel;
import com.rentatro.inc.lifeatwork.entities.health.HealthModel;
import com.rentatro.inc.lifeatwork.entities.health.nexgen.HealthModelGold;
import com.rentatro.inc.lifeatwork.entities.home.AEDetailsModel;
import com.rentatro.inc.lifeatwork.entities.home.AENoticeDetailsModel;
import com.rentatro.inc.lifeatwork.entities.home.HealthSnapshotModel;
import com.rentatro.inc.lifeatwork.entities.home.PensionSummaryModel;
import com.rentatro.inc.lifeatwork.entities.home.bw.accountsummary.BWAccountSummaryMainResponseModel;
import com.rentatro.inc.lifeatwork.entities.home.healthEquity.HealthEquityModel;
import com.rentatro.inc.lifeatwork.entities.home.nexgen.AEDetailsModelResponseGold;
import com.rentatro.inc.lifeatwork.entities.home.nexgen.HealthSnapshotModelGold;
import com.rentatro.inc.lifeatwork.entities.home.nexgen.pension.NexGenPensionMainResponse;
import com.rentatro.inc.lifeatwork.entities.lifeevents.LifeEventResponse;
import com.rentatro.inc.lifeatwork.entities.lifeevents.nexgen.LifeEventResponseGold;
import com.rentatro.inc.lifeatwork.entities.evdedex.EvdeDexJwtModel;
import com.rentatro.inc.lifeatwork.entities.login.CheckLoginModel;
import com.rentatro.inc.lifeatwork.entities.login.MLoad1Model;
import com.rentatro.inc.lifeatwork.entities.login.MLoginModel;
import com.rentatro.inc.lifeatwork.entities.login.PlanInfoModel;
import com.rentatro.inc.lifeatwork.entities.login.bw.token.BWTokenResponseModel;
import com.rentatro.inc.lifeatwork.entities.login.mfa.MFADeviceVerificationModel;
import com.rentatro.inc.lifeatwork.entities.login.nexgen.PlanInfoModelGold;
import com.rentatro.inc.lifeatwork.entities.registration.models.createpin.CreatePinModel;
import com.rentatro.inc.lifeatwork.entities.registration.models.deliveryoptions.DeviceVerificationSubmitDataModel;
import com.rentatro.inc.lifeatwork.entities.registration.models.deliveryoptions.RegistrationCodeDeliveryOptionsModel;
import com.rentatro.inc.lifeatwork.entities.registration.models.registrationcode.RegistrationCodeModel;
import com.rentatro.inc.lifeatwork.entities.registration.models.registrationcomplete.RegistrationCompleteModel;
import com.rentatro.inc.lifeatwork.entities.registration.models.registrationoptions.RegistrationOptionsModel;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * Several data calls come in two forms side by side: a POST that sends a RequestBody or nothing,
 * and a GET whose name ends in Gold. The GET sends no body and parses into its own model, so
 * switching between them means changing both the call and the model the caller reads.
 */
public interface APIService {
    /**
     * Takes no Cookie, unlike most calls here, so only the body and URL shape the request, and the
     * static Accept header asks for JSON.
     */
    @Headers({"Accept: application/json"})
    @POST
    Call<RegistrationOptionsModel> getUrlLocator(@Url String url, @Body RequestBody requestBody);

    @Headers({"Accept: application/json"})
    @POST
    Call<RegistrationCodeDeliveryOptionsModel> getDeliveryOptions(@Header("Cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    @Headers({"Accept: application/json"})
    @POST
    Call<DeviceVerificationSubmitDataModel> getRegistrationCode(@Header("Cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    @Headers({"Accept: application/json"})
    @POST
    Call<RegistrationCodeModel> submitRegistrationCode(@Header("Cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    /**
     * Shares the RegistrationCodeModel response type with submitRegistrationCode, so both replies
     * are parsed into the same fields.
     */
    @Headers({"Accept: application/json"})
    @POST
    Call<RegistrationCodeModel> addDeviceToServer(@Header("Cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    /**
     * Needs both a Cookie and an Authorization value. Retrofit leaves a null header argument out
     * of the request rather than sending it empty.
     */
    @Headers({"Accept: application/json"})
    @POST
    Call<CreatePinModel> createPin(@Header("Cookie") String cookie, @Header("Authorization") String authorization, @Url String url, @Body RequestBody requestBody);

    @Headers({"Accept: application/json"})
    @POST
    Call<RegistrationCompleteModel> addPermissions(@Header("Cookie") String cookie, @Header("Authorization") String authorization, @Url String url, @Body RequestBody requestBody);

    /**
     * Authorization comes before Cookie here, the reverse of createPin and addPermissions. Both
     * are plain Strings, so swapped arguments still compile but send each value under the wrong
     * header.
     */
    @Headers({"Accept: application/json"})
    @POST
    Call<CheckLoginModel> checkLogin(@Header("Authorization") String authorization, @Header("Cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    /**
     * Sends only an Authorization header, with no Cookie, and parses into the same CheckLoginModel
     * as checkLogin.
     */
    @Headers({"Accept: application/json"})
    @POST
    Call<CheckLoginModel> checkMFA(@Header("Authorization") String authorization, @Url String url, @Body RequestBody requestBody);

    /**
     * Accepts any media type rather than JSON, yet still returns a parsed MLoad1Model, so the
     * configured converter must handle whatever the server sends back.
     */
    @GET
    @Headers({"Accept: */*"})
    Call<MLoad1Model> mLoad1(@Header("Cookie") String cookie, @Url String url);

    @GET
    @Headers({"Accept: application/json"})
    Call<MLoginModel> mLogin(@Header("Cookie") String cookie, @Url String url);

    @GET
    @Headers({"Accept: application/json"})
    Call<PlanInfoModel> getPlanInfo(@Header("Cookie") String cookie, @Url String url);

    /**
     * Declares no Accept header, unlike getPlanInfo, so this interface adds no Accept value to the
     * request.
     */
    @GET
    Call<PlanInfoModelGold> getPlanInfoGold(@Header("Cookie") String cookie, @Url String url);

    @GET
    @Headers({"Accept: application/json"})
    Call<MFADeviceVerificationModel> getMFADeliveryOptions(@Header("Cookie") String cookie, @Header("Authorization") String authorization, @Url String url);

    @Headers({"Accept: application/json"})
    @POST
    Call<CreatePinModel> getDeviceCode(@Header("Cookie") String cookie, @Header("Authorization") String authorization, @Url String url, @Body RequestBody requestBody);

    /**
     * The forgot-PIN and temporary-PIN calls below send Authorization but no Cookie.
     * getTemporaryPin, resetPin and temporaryPinService all parse into TemporaryPinModel.
     */
    @Headers({"Accept: application/json"})
    @POST
    Call<ForgotPinModel> getForgotPin(@Header("Authorization") String authorization, @Url String url, @Body RequestBody requestBody);

    @Headers({"Accept: application/json"})
    @POST
    Call<TemporaryPinModel> getTemporaryPin(@Header("Authorization") String authorization, @Url String url, @Body RequestBody requestBody);

    @Headers({"Accept: application/json"})
    @POST
    Call<TemporaryPinModel> resetPin(@Header("Authorization") String authorization, @Url String url, @Body RequestBody requestBody);

    @Headers({"Accept: application/json"})
    @POST
    Call<TemporaryPinModel> temporaryPinService(@Header("Authorization") String authorization, @Url String url, @Body RequestBody requestBody);

    @Headers({"Accept: application/json"})
    @POST
    Call<AEDetailsModel> getAEDetailsService(@Header("Cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    @GET
    @Headers({"Accept: application/json"})
    Call<AEDetailsModelResponseGold> getAEDetailsServiceGold(@Header("Cookie") String cookie, @Url String url);

    @Headers({"Accept: application/json"})
    @POST
    Call<AENoticeDetailsModel> getAENoticeDetailsService(@Header("Cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    @GET
    @Headers({"Accept: application/json"})
    Call<PensionSummaryModel> getPensionSummary(@Header("Cookie") String cookie, @Url String url);

    @GET
    @Headers({"Accept: application/json"})
    Call<NexGenPensionMainResponse> getPensionSummaryGold(@Header("Cookie") String cookie, @Url String url);

    @Headers({"Accept: application/json"})
    @POST
    Call<List<DocumentModel>> getDocumentList(@Header("Cookie") String cookie, @Url String url);

    /**
     * Parses into DocumentModelGold, the same type that getDocCategoryListGold returns.
     */
    @GET
    @Headers({"Accept: application/json"})
    Call<DocumentModelGold> getDocumentListGold(@Header("Cookie") String cookie, @Url String url);

    @Headers({"Accept: application/json"})
    @POST
    Call<HealthModel> getHealthData(@Header("Cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    @GET
    @Headers({"Accept: application/json"})
    Call<HealthModelGold> getHealthDataGold(@Header("Cookie") String cookie, @Url String url);

    /**
     * Another bodyless POST, and its GET counterpart getHealthSnapshotGold sets no Accept header.
     */
    @Headers({"Accept: application/json"})
    @POST
    Call<HealthSnapshotModel> getHealthSnapshot(@Header("Cookie") String cookie, @Url String url);

    @GET
    Call<HealthSnapshotModelGold> getHealthSnapshotGold(@Header("Cookie") String cookie, @Url String url);

    @Headers({"Accept: application/json"})
    @POST
    Call<HealthEquityModel> getHealthEquity(@Header("Cookie") String cookie, @Url String url);

    @Headers({"Accept: application/json"})
    @POST
    Call<LifeEventResponse> getLifeEventsData(@Header("Cookie") String cookie, @Url String url);

    @GET
    @Headers({"Accept: application/json"})
    Call<LifeEventResponseGold> getLifeEventsDataGold(@Header("Cookie") String cookie, @Url String url);

    /**
     * The first argument, named request, is sent as the Authorization header, ahead of the Cookie.
     */
    @GET
    @Headers({"Accept: application/json"})
    Call<FlavorModel> getFlavorData(@Header("Authorization") String request, @Header("Cookie") String cookie, @Url String url);

    @Headers({"Accept: application/json"})
    @POST
    Call<DocumentCategoryModel> getDocCategoryList(@Header("Cookie") String cookie, @Url String url);

    @GET
    @Headers({"Accept: application/json"})
    Call<DocumentModelGold> getDocCategoryListGold(@Header("Cookie") String cookie, @Url String url);

    @Headers({"Accept: application/json"})
    @POST
    Call<DocumentTopicModel> getDocTopicList(@Header("Cookie") String cookie, @Url String url);

    @GET
    @Headers({"Accept: application/json"})
    Call<DocumentTopicModelGold> getDocTopicListGold(@Header("Cookie") String cookie, @Url String url);

    @Multipart
    @POST
    Call<DocumentUploadModel> uploadDocument(@Header("Cookie") String cookie, @Url String url, @Part MultipartBody.Part filePart, @Part("name") RequestBody requestBody, @PartMap Map<String, RequestBody> map);

    /**
     * Sends the JsonObject as the whole request body through the Retrofit converter, not as
     * multipart, and sets no Accept header.
     */
    @POST
    Call<DocUploadResponseGold> uploadDocumentGold(@Header("Cookie") String cookie, @Url String url, @Body JsonObject jsonBody);

    /**
     * Returns the raw ResponseBody unparsed, so the caller must read and close it and interpret
     * the JSON itself.
     */
    @GET
    @Headers({"Accept: application/json"})
    Call<ResponseBody> getPensionDetailsGold(@Header("Cookie") String cookie, @Url String url);

    @GET
    Call<ResponseBody> downloadFile(@Header("Cookie") String cookie, @Url String url);

    @GET
    @Headers({"Accept: application/json"})
    Call<ResponseBody> getPensionDetails(@Header("Cookie") String cookie, @Url String url);

    /**
     * A GET that parses into EvdeDexJwtModel, with the Cookie as its only per-call header.
     */
    @GET
    @Headers({"Accept: application/json"})
    Call<EvdeDexJwtModel> getEvdeDexJwtToken(@Header("Cookie") String cookie, @Url String url);

    /**
     * A POST with neither a body nor an Accept header, so an empty body is sent and the reply is
     * parsed into BWTokenResponseModel by the converter.
     */
    @POST
    Call<BWTokenResponseModel> getBwToken(@Header("Cookie") String cookie, @Url String url);

    /**
     * Same shape as getBwToken: a bodyless POST with the Cookie as its only header argument,
     * parsed into BWAccountSummaryMainResponseModel.
     */
    @POST
    Call<BWAccountSummaryMainResponseModel> getBwAccountSummary(@Header("Cookie") String cookie, @Url String url);
}
