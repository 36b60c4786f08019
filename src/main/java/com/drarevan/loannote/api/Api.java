/*
 * Declares the app's HTTP endpoints for Retrofit, which turns each method into a request against
 * the base URL set in ApiHelper. Every call returns an RxJava Observable that runs the request
 * only when it is subscribed and emits one Result wrapping the parsed body. GET methods send their
 * arguments as query parameters. POST methods marked FormUrlEncoded send them as a form body,
 * either as named fields or as a whole map.
 */
package com.drarevan.loannote.api;

import com.drarevan.loannote.bean.AuthInfoBan;
import com.drarevan.loannote.bean.AuthStatusBean;
import com.drarevan.loannote.bean.AuthUrlBean;
import com.drarevan.loannote.bean.BankBean;
import com.drarevan.loannote.bean.BankPayBean;
import com.drarevan.loannote.bean.BorrowDataBean;
import com.drarevan.loannote.bean.BuyReportListBean;
import com.drarevan.loannote.bean.BuyReportRecordBean;
import com.drarevan.loannote.bean.BuyReportStatus;
import com.drarevan.loannote.bean.ExtensionListBean;
import com.drarevan.loannote.bean.FriendDetialBean;
import com.drarevan.loannote.bean.FriendList;
import com.drarevan.loannote.bean.FriendLoanNoteBean;
import com.drarevan.loannote.bean.IdcardInfoBean;
import com.drarevan.loannote.bean.IsNeedUpdateAddress;
import com.drarevan.loannote.bean.LoanNoSureNoteDetialBean;
import com.drarevan.loannote.bean.LoanNoteDetailBean;
import com.drarevan.loannote.bean.MineLoanNoteBean;
import com.drarevan.loannote.bean.PayTypeBean;
import com.drarevan.loannote.bean.PersonalInfoBean;
import com.drarevan.loannote.bean.PlazaBorrowBean;
import com.drarevan.loannote.bean.QiniuNameBean;
import com.drarevan.loannote.bean.QiniuTokenBean;
import com.drarevan.loannote.bean.RechargeVeriCode;
import com.drarevan.loannote.bean.RegisterBean;
import com.drarevan.loannote.bean.RequestLoanBean;
import com.drarevan.loannote.bean.Result;
import com.drarevan.loannote.bean.SearchFriendBean;
import com.drarevan.loannote.bean.StatusBean;
import com.drarevan.loannote.bean.TransRecordBean;
import com.drarevan.loannote.bean.UpdateBean;
import com.drarevan.loannote.bean.UserBean;
import com.drarevan.loannote.bean.UserQuotaBean;
import com.drarevan.loannote.bean.UserStatusBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface Api {

    /**
     * Paged lists take an int pageNum, so the query parameter is always sent; which page number
     * comes first depends on the server.
     */
    @GET("api/pay/transactionRecord")
    Observable<Result<TransRecordBean>> getTransactionRecords(@Query("pageNum") int pageNum);

    @GET("api/user/paymentMethod")
    Observable<Result<PayTypeBean>> getPaymentMethods();

    /**
     * Every map entry becomes one form field; Retrofit rejects a null key or a null value when it
     * builds the request.
     */
    @FormUrlEncoded
    @POST("api/user/banks")
    Observable<Result<String>> bindBank(@FieldMap Map<String,String> params);

    @GET("api/user/ocrSuccessCard")
    Observable<Result<IdcardInfoBean>> getIdcardOcrResult();

    /**
     * Relative paths without a leading slash are appended to the base URL's path, so this resolves
     * under the base URL, like every other fixed path here.
     */
    @GET("api/loan/getLoanNoteList")
    Observable<Result<MineLoanNoteBean>> getMineLoanNotes(@Query("pageNum") int pageNum);

    @GET("api/loan/getLoanNote")
    Observable<Result<LoanNoteDetailBean>> getLoanNoteDetail(@Query("loanId") String loanId);

    @GET("api/friend/friendBorrow")
    Observable<Result<FriendLoanNoteBean>> getFriendLoanNotes(@Query("pageNum") int pageNum);

    /**
     * When a String query argument is null, Retrofit leaves that parameter out instead of sending
     * an empty value.
     */
    @GET("user/verification/getVerificationCode")
    Observable<Result<String>> getVerificationCode(@Query("mobile") String mobile);

    /**
     * The map values are of type Object and are sent as their string form, so numbers and booleans
     * can be passed directly.
     */
    @FormUrlEncoded
    @POST("api/loan/requestLoan")
    Observable<Result<RequestLoanBean>> requestLoan(@FieldMap Map<String,Object> params);

    /**
     * Both the old and the new password travel together in one form body to this endpoint.
     */
    @FormUrlEncoded
    @POST("api/user/entrance/editPwdValid")
    Observable<Result<String>> validateOldPassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    @FormUrlEncoded
    @POST("api/pay/repayment")
    Observable<Result<BankPayBean>> repay(@Field("loanId") String loanId);

    @FormUrlEncoded
    @POST("api/order/report")
    Observable<Result<BankPayBean>> reportOrder(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("api/loan/lenderConfirm")
    Observable<Result<String>> confirmLoanAsLender(@Field("loanId") String loanId);

    @FormUrlEncoded
    @POST("api/loan/borrowerRepaymentConfirm")
    Observable<Result<String>> confirmRepaymentAsBorrower(@Field("loanId") String loanId);

    @FormUrlEncoded
    @POST("user/entrance/editPwd")
    Observable<Result<String>> resetPassword(@Field("mobile") String mobile, @Field("password") String password, @Field("verificationCode") String verificationCode);

    /**
     * Both login calls send the same device fields, typeId, ip, osType and imei, and differ only
     * in sending a password or a verification code.
     */
    @FormUrlEncoded
    @POST("user/entrance/loginPassword")
    Observable<Result<UserBean>> loginWithPassword(@Field("mobile") String mobile,@Field("password") String password,
                              @Field("typeId") String typeId,@Field("ip") String ip,@Field("osType") String osType,@Field("imei") String imei);

    @FormUrlEncoded
    @POST("user/entrance/loginQuick")
    Observable<Result<UserBean>> loginWithVerificationCode(@Field("mobile") String mobile,@Field("verificationCode") String verificationCode,
                          @Field("typeId") String typeId,@Field("ip") String ip,@Field("osType") String osType,@Field("imei") String imei);

    //用户注册
    @FormUrlEncoded
    @POST("user/entrance/register")
    Observable<Result<RegisterBean>> register(@Field("mobile") String mobile, @Field("password") String password, @Field("verificationCode") String verificationCode);

    @GET("api/user/getUserInfo")
    Observable<Result<PersonalInfoBean>> getPersonalInfo();

    //退出登陆
    @GET("user/entrance/logout")
    Observable<Result<String>> logout(@Query("token") String token);

    /**
     * The auth information is sent as a free-form string map, so the field names are chosen by the
     * caller and not checked here.
     */
    @FormUrlEncoded
    @POST("api/user/authInfos")
    Observable<Result<AuthInfoBan>> submitAuthInfos(@FieldMap Map<String,String> params);

    @GET("api/user/authStatus")
    Observable<Result<AuthStatusBean>> getAuthStatus();

    @GET("api/user/authUrl")
    Observable<Result<AuthUrlBean>> getAuthUrl(@Query("authType") String authType);

    /**
     * Plaza filters are passed as a map and appended as query parameters, one per entry.
     */
    @GET("plaza/plazaBorrow")
    Observable<Result<PlazaBorrowBean>> getPlazaBorrows(@QueryMap Map<String,Object> params);

    @GET("api/user/quota")
    Observable<Result<UserQuotaBean>> getUserQuota();

    /**
     * Takes a loanId; getBuyStatus below queries a different path by reportUserId and returns the
     * same BuyReportStatus type.
     */
    @GET("api/report/buyStatus")
    Observable<Result<BuyReportStatus>> geBuyReportStatus(@Query("loanId") String loanId);

    /**
     * The list of report items comes back directly as a JSON array inside Result, not wrapped in a
     * paging bean.
     */
    @GET("api/reportItemList")
    Observable<Result<List<BuyReportListBean>>> getBuyReportList();

    @FormUrlEncoded
    @POST("api/pay/confirm")
    Observable<Result<String>> confirmPayment(@Field("payId") String payId,@Field("vericode") String vericode);


    @GET("api/user/status")
    Observable<Result<UserStatusBean>> getUserStatus();

    @GET("api/loan/getLoanNoteNoConfirm")
    Observable<Result<LoanNoSureNoteDetialBean>> getLoanNoteNoSureDetail(@Query("loanId") String loanId);

    /**
     * getVersionUpdate and getVersionStatus both send the same version and mobileType pair to
     * different paths.
     */
    @GET("version/update")
    Observable<Result<UpdateBean>> getVersionUpdate(@Query("version") String version, @Query("mobileType") String mobileType);

    @GET("api/user/friends")
    Observable<Result<List<FriendList.FriendBean>>> getFriends();

    /**
     * Deleting and rejecting loan notes both use GET with loanId in the query, so the id appears
     * in the request URL.
     */
    @GET("api/loan/deleteLoanNote")
    Observable<Result<String>> deleteLoanNote(@Query("loanId") String loanId);

    @GET("api/user/bankName")
    Observable<Result<String>> getBankNameByCardNo(@Query("bankCard") String bankCard);

    @GET("api/user/bankList")
    Observable<Result<List<BankBean>>> getBankList();

    @FormUrlEncoded
    // 标记此方法为表单请求
    @POST("api/user/idCardOcr")
    // 标记这是一个POST请求
    Observable<Result<IdcardInfoBean>> uploadIdCardOcr(@Field("frontImage") String frontImage, @Field("backImage") String backImage);

    @GET
    Observable<Result<QiniuTokenBean>> getQiniuToken(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<Result<BorrowDataBean>> postBorrowData(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/user/faceCompare")
    Observable<Result<String>> compareFace(@Field("faceBestImage") String faceBestImage, @Field("imageUrl") String imageUrl, @Field("delta") String delta);

    @GET("api/loan/rejectedLoanNote")
    Observable<Result<String>> rejectLoanNote(@Query("loanId") String loanId);

    @GET("api/user/isNeedAddressBook")
    Observable<Result<IsNeedUpdateAddress>> isNeedAddressBook();

    @GET("api/loan/invalidLoanCount")
    Observable<Result<String>> getInvalidLoanCount(@Query("type") String type);

    /**
     * The whole address book is sent as a single query string value, so its size is limited by how
     * long a URL may be.
     */
    @GET("api/user/uploadAddressBook")
    Observable<Result<String>> uploadAddress(@Query("addressBook") String addressBook);

    @GET
    Observable<Result<QiniuNameBean>> getQiniuPersistentId(@Url String url);

    /**
     * The annual interest rate is sent as an int, so any fractional part has to be encoded by the
     * caller before the call.
     */
    @FormUrlEncoded
    @POST("api/loanNote/extension")
    Observable<Result<String>> extension(@Field("loanId") String loanId, @Field("dueTime") String dueTime, @Field("annualInterestRate") int annualInterestRate);

    @GET("api/loanNote/extensionList")
    Observable<Result<List<ExtensionListBean>>> getExtensionList(@Query("loanId") String loanId);

    @GET("version/status")
    Observable<Result<StatusBean>> getVersionStatus(@Query("version") String version, @Query("mobileType") String mobileType);

    /**
     * Amounts travel as strings, so their format is whatever the caller passes in.
     */
    @FormUrlEncoded
    @POST("api/pay/rechargeVeriCode")
    Observable<Result<RechargeVeriCode>> getRechargeVeriCode(@Field("amount") String amount);

    @FormUrlEncoded
    @POST("api/pay/getCash")
    Observable<Result<String>> withdrawCash(@Field("amount") String amount,@Field("password") String password);

    @FormUrlEncoded
    @POST("api/loan/insertLoanPayInfo")
    Observable<Result<String>> insertLoanPayInfo(@Field("loanId") String loanId,@Field("paymentMethod") String paymentMethod,@Field("paymentDesc") String paymentDesc);

    /**
     * Lending, red envelopes and inserting a loan note all return a BankPayBean, like repay and
     * reportOrder.
     */
    @FormUrlEncoded
    @POST("api/pay/lend")
    Observable<Result<BankPayBean>> lendPayment(@Field("loanId") String loanId, @Field("payMethod") String payMethod, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/user/sendRedEnvelope")
    Observable<Result<BankPayBean>> sendRedEnvelope(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("api/loan/insertLoanNote")
    Observable<Result<BankPayBean>> insertLoanNote(@FieldMap Map<String,Object> params);

    @GET("api/reportRecord")
    Observable<Result<BuyReportRecordBean>> getBuyReportRecord(@Query("pageNum") int pageNum);

    @GET("newReport/api/report/buyStatus")
    Observable<Result<BuyReportStatus>> getBuyStatus(@Query("reportUserId") String reportUserId);

    @FormUrlEncoded
    @POST("api/user/relaseBind")
    Observable<Result<String>> relaseBank(@Field("bankId") String bankId);

    @FormUrlEncoded
    @POST("api/user/setDefault")
    Observable<Result<String>> setdefaultBank(@Field("bankId") String bankId);

    /**
     * The search term goes in a single form field named param.
     */
    @FormUrlEncoded
    @POST("api/user/searchFriend")
    Observable<Result<List<SearchFriendBean>>> searchFriendList(@Field("param") String param);

    @FormUrlEncoded
    @POST("api/user/friendDetail")
    Observable<Result<FriendDetialBean>> getFriendDetail(@Field("relationId") String relationId);

    @FormUrlEncoded
    @POST("api/user/deleteFriend")
    Observable<Result<String>> deleteFriend(@Field("relationId") String relationId);

    @FormUrlEncoded
    @POST("api/user/insertFriend")
    Observable<Result<String>> addFriend(@Field("relationId") String relationId);
}
