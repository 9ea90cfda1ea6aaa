package com.ixrinia.app.data.remote;

import com.ixrinia.app.data.models.LoginResponse;
import com.ixrinia.app.data.models.ValidateTokenResponse;
import com.ixrinia.app.data.models.response.AggregateDataResponse;
import com.ixrinia.app.data.models.response.AppSettingResponse;
import com.ixrinia.app.data.models.response.LeaderboardResponse;
import com.ixrinia.app.data.models.response.PlayIntegrityResponse;
import com.ixrinia.app.data.models.response.ReferralListResponse;
import com.ixrinia.app.data.models.response.ReferralTransactionListResponse;
import com.ixrinia.app.data.models.response.StartMiningResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The API calls. authorization is the stored "Bearer …" value.
 */
public interface ApiService {
    @Multipart
    @POST("login")
    Call<LoginResponse> login(@Part MultipartBody.Part email, @Part MultipartBody.Part password,
                              @Part MultipartBody.Part tokenName);

    @Multipart
    @POST("register")
    Call<LoginResponse> register(@Part MultipartBody.Part name, @Part MultipartBody.Part email,
                                 @Part MultipartBody.Part password, @Part MultipartBody.Part passwordConfirmation,
                                 @Part MultipartBody.Part referralCode, @Part MultipartBody.Part onboardingCode);

    @Multipart
    @POST("user/fcm-token")
    Call<ValidateTokenResponse> updateFcm(@Header("Authorization") String authorization,
                                          @Part MultipartBody.Part fcmToken);

    @GET("mining-sessions/current")
    Call<StartMiningResponse> viewCurrentMiningSession(@Header("Authorization") String authorization);

    @POST("mining-sessions/start")
    Call<StartMiningResponse> startMiningSession(@Header("Authorization") String authorization);

    @POST("mining-sessions/{id}/boost")
    Call<StartMiningResponse> boostMiningSession(@Path("id") int id, @Header("Authorization") String authorization);

    @GET("user/aggregate")
    Call<AggregateDataResponse> getAggregateData(@Header("Authorization") String authorization);

    @GET("referrals")
    Call<ReferralListResponse> getReferralList(@Query("page") int page, @Header("Authorization") String authorization);

    @GET("referral-transactions")
    Call<ReferralTransactionListResponse> getReferralTransactionList(@Query("page") int page,
                                                                     @Header("Authorization") String authorization);

    @GET("leaderboard")
    Call<LeaderboardResponse> getLeaderboardList(@Query("page") int page, @Query("sort_by") String sortBy,
                                                 @Query("sort_order") String sortOrder,
                                                 @Header("Authorization") String authorization);

    @GET("app-settings")
    Call<AppSettingResponse> getAppSettings();

    @Multipart
    @POST("play-integrity/verify")
    Call<PlayIntegrityResponse> verifyPlayIntegrity(@Part MultipartBody.Part integrityToken,
                                                    @Part MultipartBody.Part protectionToken);
}
