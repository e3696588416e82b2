package com.edu.community_repair.retrofitUtil;

import com.edu.community_repair.bean.BaseBackBean;
import com.edu.community_repair.bean.HandleBackBean;
import com.edu.community_repair.bean.ImageListBackBean;
import com.edu.community_repair.bean.LoginBackBean;
import com.edu.community_repair.bean.PartsListBackBean;
import com.edu.community_repair.bean.RepairDetailBackBean;
import com.edu.community_repair.bean.RepairListBackBean;
import com.edu.community_repair.bean.RepairStaffBackBean;
import com.edu.community_repair.bean.UserInfoBackBean;
import com.google.gson.JsonElement;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Server calls. A null @Field value is left out of the form, so getRepairList with state null asks
 * for every state.
 */
public interface RetrofitService {

    //登录
    @FormUrlEncoded
    @POST("login")
    Call<LoginBackBean> login(@Field("account") String account, @Field("password") String password);

    //维修单列表
    @FormUrlEncoded
    @POST("repair/list")
    Call<RepairListBackBean> getRepairList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize,
                                           @Field("state") Integer state, @Field("keyword") String keyword);

    //当前账号信息
    @GET("staff/info")
    Call<UserInfoBackBean> getDetailStaffInfo();

    // 上传图片，每个文件一个名为 "files" 的 part. type goes through the Gson converter, so it
    // arrives as JSON text ("feedback" with its quotes).
    @Multipart
    @POST("file/upload")
    Call<ImageListBackBean> uploadMultipleFile(@Part("type") String type, @Part List<MultipartBody.Part> files);

    @FormUrlEncoded
    @POST("staff/updateAvatar")
    Call<BaseBackBean> updateAvatar(@Field("url") String url);

    @FormUrlEncoded
    @POST("staff/updatePassword")
    Call<BaseBackBean> updatePassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    //维修人员列表
    @FormUrlEncoded
    @POST("staff/list")
    Call<RepairStaffBackBean> getRepairStaffList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    //派单
    @FormUrlEncoded
    @POST("repair/dispatch")
    Call<BaseBackBean> dispatchRepair(@Field("repairId") int repairId, @Field("startTime") String startTime,
                                      @Field("endTime") String endTime, @Field("remark") String remark,
                                      @Field("staffId") int staffId);

    //重新派单
    @FormUrlEncoded
    @POST("repair/reDispatch")
    Call<BaseBackBean> reDispatchRepair(@Field("type") int type, @Field("repairId") int repairId,
                                        @Field("startTime") String startTime, @Field("endTime") String endTime,
                                        @Field("remark") String remark, @Field("staffId") int staffId);

    //意见反馈，imageUrls 为逗号分隔的图片地址
    @FormUrlEncoded
    @POST("feedback/add")
    Call<BaseBackBean> addFeedback(@Field("content") String content, @Field("phone") String phone,
                                   @Field("type") int type, @Field("imageUrls") String imageUrls);

    // parts is declared as JsonElement, not JsonArray: Retrofit refuses an Iterable @Field type
    // without a generic argument, and JsonArray is Iterable. As a JsonElement it is sent as its
    // JSON text (toString), and callers still pass their JsonArray.
    @FormUrlEncoded
    @POST("repair/handle")
    Call<HandleBackBean> handleRepair(@Field("repairId") int repairId, @Field("amount") double amount,
                                      @Field("problem") String problem, @Field("parts") JsonElement parts);

    //未派单直接处理
    @FormUrlEncoded
    @POST("repair/directHandle")
    Call<HandleBackBean> directHandleRepair(@Field("repairId") int repairId, @Field("amount") double amount,
                                            @Field("problem") String problem, @Field("parts") JsonElement parts);

    //配件列表
    @FormUrlEncoded
    @POST("materiel/list")
    Call<PartsListBackBean> getListMateriel(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    //维修单详情（未派单、已取消）
    @FormUrlEncoded
    @POST("repair/detail")
    Call<RepairDetailBackBean> getRepairDetail(@Field("repairId") int repairId);

    //维修单详情（派单之后）
    @FormUrlEncoded
    @POST("repair/detailAfterDispatch")
    Call<RepairDetailBackBean> getRepairDetailAfterDispatch(@Field("repairId") int repairId);

    //接单
    @FormUrlEncoded
    @POST("repair/receive")
    Call<BaseBackBean> receiveRepair(@Field("repairId") int repairId);
}
