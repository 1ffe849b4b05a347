/*
 * Lists the server endpoints as Retrofit methods; RetrofitClient.getApiServiceInstance turns this
 * interface into a working object on HttpConstant.BASE_URL. Callers build the body with
 * getRequestBody, getRequestBodyFromMap or getGlassesRequestBodyFromMap. They pass the returned
 * Observable through ApiSubscribe and read the answer with responseBodyToJavaBean into a bean such
 * as BaseModel. The interface holds no state. Nothing goes over the network until something
 * subscribes.
 */
package cn.tormebex.litekrnavi.http.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The app server's API: every call POSTs the JSON body built by ModelUtils to a path named after the method.
 */
public interface ApiService {
    @POST("liteKrnaviBuyGlassesActivityAliPay")
    Observable<ResponseBody> liteKrnaviBuyGlassesActivityAliPay(@Body RequestBody body);

    /**
     * RetrofitClient registers no converter factory, so only RequestBody parameters and
     * ResponseBody results work here. If a method returned a bean type instead, Retrofit would
     * throw when that method is first called.
     */
    @POST("liteKrnaviBuyGlassesActivityFirstSignWechatPay")
    Observable<ResponseBody> liteKrnaviBuyGlassesActivityFirstSignWechatPay(@Body RequestBody body);

    /**
     * Calling the method only builds a cold Observable. Each subscription sends its own POST, so
     * subscribing twice sends the request twice. With RxJavaCallAdapterFactory.create() the call
     * runs on the subscribing thread, which is why ApiSubscribe moves it to Schedulers.io().
     */
    @POST("liteKrnaviCheckPromoCode")
    Observable<ResponseBody> liteKrnaviCheckPromoCode(@Body RequestBody body);

    /**
     * A reply with a non-2xx HTTP code arrives in onError as an HttpException, and a network
     * failure arrives as an IOException. A JSON status of -1 therefore only comes through onNext,
     * inside a 2xx reply.
     */
    @POST("liteKrnaviDeleteCollectLocate")
    Observable<ResponseBody> liteKrnaviDeleteCollectLocate(@Body RequestBody body);

    @POST("liteKrnaviDeleteCollectRoutine")
    Observable<ResponseBody> liteKrnaviDeleteCollectRoutine(@Body RequestBody body);

    @POST("liteKrnaviDeleteMemoryRoutine")
    Observable<ResponseBody> liteKrnaviDeleteMemoryRoutine(@Body RequestBody body);

    /**
     * Unsubscribing before the reply arrives cancels the underlying HTTP call.
     */
    @POST("liteKrnaviDeviceRemoveBinding")
    Observable<ResponseBody> liteKrnaviDeviceRemoveBinding(@Body RequestBody body);

    @POST("liteKrnaviDeviceRequestBinding")
    Observable<ResponseBody> liteKrnaviDeviceRequestBinding(@Body RequestBody body);

    @POST("liteKrnaviDeviceStartBinding")
    Observable<ResponseBody> liteKrnaviDeviceStartBinding(@Body RequestBody body);

    @POST("liteKrnaviDownloadAccountListWhetherRegister")
    Observable<ResponseBody> liteKrnaviDownloadAccountListWhetherRegister(@Body RequestBody body);

    @POST("liteKrnaviDownloadActivityList")
    Observable<ResponseBody> liteKrnaviDownloadActivityList(@Body RequestBody body);

    @POST("liteKrnaviDownloadAnswerQuestionList")
    Observable<ResponseBody> liteKrnaviDownloadAnswerQuestionList(@Body RequestBody body);

    /**
     * The ResponseBody can be read only once. responseBodyToJavaBean closes it after parsing, so a
     * caller that reads it another way must close it itself.
     */
    @POST("liteKrnaviDownloadAppVersion")
    Observable<ResponseBody> liteKrnaviDownloadAppVersion(@Body RequestBody body);

    @POST("liteKrnaviDownloadAskQuestionList")
    Observable<ResponseBody> liteKrnaviDownloadAskQuestionList(@Body RequestBody body);

    @POST("liteKrnaviDownloadBindingDevice")
    Observable<ResponseBody> liteKrnaviDownloadBindingDevice(@Body RequestBody body);

    @POST("liteKrnaviDownloadBlindRelativeTel")
    Observable<ResponseBody> liteKrnaviDownloadBlindRelativeTel(@Body RequestBody body);

    @POST("liteKrnaviDownloadCollectLocate")
    Observable<ResponseBody> liteKrnaviDownloadCollectLocate(@Body RequestBody body);

    @POST("liteKrnaviDownloadCollectRoutine")
    Observable<ResponseBody> liteKrnaviDownloadCollectRoutine(@Body RequestBody body);

    @POST("liteKrnaviDownloadDefineAreaTicketExist")
    Observable<ResponseBody> liteKrnaviDownloadDefineAreaTicketExist(@Body RequestBody body);

    @POST("liteKrnaviDownloadDefineRegionDetail")
    Observable<ResponseBody> liteKrnaviDownloadDefineRegionDetail(@Body RequestBody body);

    /**
     * A RequestBody parameter is sent exactly as built, with the JSON media type RetrofitClient
     * gives it. No serialization happens at this layer.
     */
    @POST("liteKrnaviDownloadDefineRegionInfo")
    Observable<ResponseBody> liteKrnaviDownloadDefineRegionInfo(@Body RequestBody body);

    @POST("liteKrnaviDownloadDefineRegionList")
    Observable<ResponseBody> liteKrnaviDownloadDefineRegionList(@Body RequestBody body);

    @POST("liteKrnaviDownloadFindLocate")
    Observable<ResponseBody> liteKrnaviDownloadFindLocate(@Body RequestBody body);

    @POST("liteKrnaviDownloadGlassesDeliverTime")
    Observable<ResponseBody> liteKrnaviDownloadGlassesDeliverTime(@Body RequestBody body);

    @POST("liteKrnaviDownloadGlassesOrder")
    Observable<ResponseBody> liteKrnaviDownloadGlassesOrder(@Body RequestBody body);

    @POST("liteKrnaviDownloadGlassesPriceAndDeliverTime")
    Observable<ResponseBody> liteKrnaviDownloadGlassesPriceAndDeliverTime(@Body RequestBody body);

    @POST("liteKrnaviDownloadGlassesVersion")
    Observable<ResponseBody> liteKrnaviDownloadGlassesVersion(@Body RequestBody body);

    @POST("liteKrnaviDownloadKrFriendList")
    Observable<ResponseBody> liteKrnaviDownloadKrFriendList(@Body RequestBody body);

    @POST("liteKrnaviDownloadLocateSharePushExist")
    Observable<ResponseBody> liteKrnaviDownloadLocateSharePushExist(@Body RequestBody body);

    @POST("liteKrnaviDownloadMemoryRoutineList")
    Observable<ResponseBody> liteKrnaviDownloadMemoryRoutineList(@Body RequestBody body);

    @POST("liteKrnaviDownloadMemoryRoutineMergedData")
    Observable<ResponseBody> liteKrnaviDownloadMemoryRoutineMergedData(@Body RequestBody body);

    @POST("liteKrnaviDownloadMemoryRoutineRawData")
    Observable<ResponseBody> liteKrnaviDownloadMemoryRoutineRawData(@Body RequestBody body);

    @POST("liteKrnaviDownloadMobileMemoryRoutineMergedVoice")
    Observable<ResponseBody> liteKrnaviDownloadMobileMemoryRoutineMergedVoice(@Body RequestBody body);

    @POST("liteKrnaviDownloadMyAskQuestionList")
    Observable<ResponseBody> liteKrnaviDownloadMyAskQuestionList(@Body RequestBody body);

    @POST("liteKrnaviDownloadNewYearActivityOverTime")
    Observable<ResponseBody> liteKrnaviDownloadNewYearActivityOverTime(@Body RequestBody body);

    /**
     * Keep this path spelled exactly as it stands. It is the literal URL segment sent to the
     * server, whatever the method is called.
     */
    @POST("liteKrnaviDownloadRelativeAvaliableNumber")
    Observable<ResponseBody> liteKrnaviDownloadRelativeAvaliableNumber(@Body RequestBody body);

    @POST("liteKrnaviDownloadUserData")
    Observable<ResponseBody> liteKrnaviDownloadUserData(@Body RequestBody body);

    @POST("liteKrnaviDownloadUserLevel")
    Observable<ResponseBody> liteKrnaviDownloadUserLevel(@Body RequestBody body);

    @POST("liteKrnaviDownloadWhetherBuyGlasses")
    Observable<ResponseBody> liteKrnaviDownloadWhetherBuyGlasses(@Body RequestBody body);

    @POST("liteKrnaviFinishLocateShare")
    Observable<ResponseBody> liteKrnaviFinishLocateShare(@Body RequestBody body);

    @POST("liteKrnaviGlassesPaymentOpen")
    Observable<ResponseBody> liteKrnaviGlassesPaymentOpen(@Body RequestBody body);

    @POST("liteKrnaviInitiateLocateShare")
    Observable<ResponseBody> liteKrnaviInitiateLocateShare(@Body RequestBody body);

    @POST("liteKrnaviJoinNewYearActivity")
    Observable<ResponseBody> liteKrnaviJoinNewYearActivity(@Body RequestBody body);

    @POST("liteKrnaviMemoryRoutineRequestName")
    Observable<ResponseBody> liteKrnaviMemoryRoutineRequestName(@Body RequestBody body);

    @POST("liteKrnaviQueryPay")
    Observable<ResponseBody> liteKrnaviQueryPay(@Body RequestBody body);

    @POST("liteKrnaviReceiveLocateShare")
    Observable<ResponseBody> liteKrnaviReceiveLocateShare(@Body RequestBody body);

    @POST("liteKrnaviRenameMemoryRoutine")
    Observable<ResponseBody> liteKrnaviRenameMemoryRoutine(@Body RequestBody body);

    @POST("liteKrnaviRequestLocateShareStatus")
    Observable<ResponseBody> liteKrnaviRequestLocateShareStatus(@Body RequestBody body);

    @POST("liteKrnaviRequestNewYearActivity")
    Observable<ResponseBody> liteKrnaviRequestNewYearActivity(@Body RequestBody body);

    @POST("liteKrnaviSendMessage")
    Observable<ResponseBody> liteKrnaviSendMessage(@Body RequestBody body);

    @POST("liteKrnaviSignAliPay")
    Observable<ResponseBody> liteKrnaviSignAliPay(@Body RequestBody body);

    @POST("liteKrnaviSignPrepayidWechatPay")
    Observable<ResponseBody> liteKrnaviSignPrepayidWechatPay(@Body RequestBody body);

    @POST("liteKrnaviSignWechatPay")
    Observable<ResponseBody> liteKrnaviSignWechatPay(@Body RequestBody body);

    @POST("liteKrnaviUpdateLocateShare")
    Observable<ResponseBody> liteKrnaviUpdateLocateShare(@Body RequestBody body);

    /**
     * To add an endpoint, declare another annotated method. create() builds its object from the
     * whole interface, so nothing needs registering elsewhere.
     */
    @POST("liteKrnaviUploadAppButtonUse")
    Observable<ResponseBody> liteKrnaviUploadAppButtonUse(@Body RequestBody body);

    @POST("liteKrnaviUploadAppPageUse")
    Observable<ResponseBody> liteKrnaviUploadAppPageUse(@Body RequestBody body);

    @POST("liteKrnaviUploadCollectLocate")
    Observable<ResponseBody> liteKrnaviUploadCollectLocate(@Body RequestBody body);

    @POST("liteKrnaviUploadCollectMultiLocate")
    Observable<ResponseBody> liteKrnaviUploadCollectMultiLocate(@Body RequestBody body);

    @POST("liteKrnaviUploadCollectMultiRoutine")
    Observable<ResponseBody> liteKrnaviUploadCollectMultiRoutine(@Body RequestBody body);

    @POST("liteKrnaviUploadCollectRoutine")
    Observable<ResponseBody> liteKrnaviUploadCollectRoutine(@Body RequestBody body);

    @POST("liteKrnaviUploadFindLocate")
    Observable<ResponseBody> liteKrnaviUploadFindLocate(@Body RequestBody body);

    @POST("liteKrnaviUploadGlassesStatistic")
    Observable<ResponseBody> liteKrnaviUploadGlassesStatistic(@Body RequestBody body);

    @POST("liteKrnaviUploadGlassesStatisticForApp")
    Observable<ResponseBody> liteKrnaviUploadGlassesStatisticForApp(@Body RequestBody body);

    @POST("liteKrnaviUploadKrFriendNickname")
    Observable<ResponseBody> liteKrnaviUploadKrFriendNickname(@Body RequestBody body);

    @POST("liteKrnaviUploadKrFriendTel")
    Observable<ResponseBody> liteKrnaviUploadKrFriendTel(@Body RequestBody body);

    @POST("liteKrnaviUploadMemoryRoutineMergedData")
    Observable<ResponseBody> liteKrnaviUploadMemoryRoutineMergedData(@Body RequestBody body);

    @POST("liteKrnaviUploadMemoryRoutineRawData")
    Observable<ResponseBody> liteKrnaviUploadMemoryRoutineRawData(@Body RequestBody body);

    @POST("liteKrnaviUploadMemoryRoutineUse")
    Observable<ResponseBody> liteKrnaviUploadMemoryRoutineUse(@Body RequestBody body);

    @POST("liteKrnaviUploadMobileMemoryRoutineMergedVoice")
    Observable<ResponseBody> liteKrnaviUploadMobileMemoryRoutineMergedVoice(@Body RequestBody body);

    /**
     * When BASE_URL changes, getApiServiceInstance builds a new service object. An Observable
     * obtained before the change still posts to the old URL.
     */
    @POST("liteKrnaviUploadMobileToken")
    Observable<ResponseBody> liteKrnaviUploadMobileToken(@Body RequestBody body);

    @POST("liteKrnaviUploadNavigationRecord")
    Observable<ResponseBody> liteKrnaviUploadNavigationRecord(@Body RequestBody body);

    @POST("liteKrnaviUploadNewYearActivity")
    Observable<ResponseBody> liteKrnaviUploadNewYearActivity(@Body RequestBody body);

    @POST("liteKrnaviUploadRegionCode")
    Observable<ResponseBody> liteKrnaviUploadRegionCode(@Body RequestBody body);

    @POST("liteKrnaviUploadRelativeTel")
    Observable<ResponseBody> liteKrnaviUploadRelativeTel(@Body RequestBody body);

    @POST("liteKrnaviUploadShare")
    Observable<ResponseBody> liteKrnaviUploadShare(@Body RequestBody body);

    @POST("liteKrnaviUploadTicketCodeExist")
    Observable<ResponseBody> liteKrnaviUploadTicketCodeExist(@Body RequestBody body);

    @POST("liteKrnaviUploadUseTime")
    Observable<ResponseBody> liteKrnaviUploadUseTime(@Body RequestBody body);

    @POST("liteKrnaviUploadUserAge")
    Observable<ResponseBody> liteKrnaviUploadUserAge(@Body RequestBody body);

    @POST("liteKrnaviUploadUserAnswerQuestion")
    Observable<ResponseBody> liteKrnaviUploadUserAnswerQuestion(@Body RequestBody body);

    @POST("liteKrnaviUploadUserAskQuestion")
    Observable<ResponseBody> liteKrnaviUploadUserAskQuestion(@Body RequestBody body);

    @POST("liteKrnaviUploadUserNickname")
    Observable<ResponseBody> liteKrnaviUploadUserNickname(@Body RequestBody body);

    @POST("liteKrnaviUploadUserQualification")
    Observable<ResponseBody> liteKrnaviUploadUserQualification(@Body RequestBody body);

    @POST("liteKrnaviUploadUserSex")
    Observable<ResponseBody> liteKrnaviUploadUserSex(@Body RequestBody body);

    @POST("liteKrnaviUploadUserStep")
    Observable<ResponseBody> liteKrnaviUploadUserStep(@Body RequestBody body);

    @POST("liteKrnaviUploadUserVisionStatus")
    Observable<ResponseBody> liteKrnaviUploadUserVisionStatus(@Body RequestBody body);

    /**
     * No header carries identity. The token fields (access_token, access_token_original,
     * timestamp, version, mobile_type) are present only when the body was built with
     * getRequestBodyFromMap or getGlassesRequestBodyFromMap.
     */
    @POST("liteKrnaviUserLogin")
    Observable<ResponseBody> liteKrnaviUserLogin(@Body RequestBody body);

    /**
     * A 2xx reply is not proof of success. After parsing, check the bean's status, where 0 means
     * success and -1 means failure with msg.
     */
    @POST("liteKrnaviUserRegister")
    Observable<ResponseBody> liteKrnaviUserRegister(@Body RequestBody body);
}
