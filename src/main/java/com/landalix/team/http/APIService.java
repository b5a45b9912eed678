/*
 * Declares the app's HTTP endpoints for Retrofit. Http.getService builds an implementation of this
 * interface against the configured base URL, and each method returns an unstarted Call that the
 * caller executes or enqueues, usually with a BaseCallback subclass that branches on the
 * ResponseData ret code. The Gson converter set up in Http serializes @Body arguments to JSON,
 * @Query values go into the URL, @Field values go into a form body, and the @Multipart methods
 * send file parts. Paths have no leading slash, so Retrofit resolves them under the base URL's
 * path rather than from the host root.
 */
package com.landalix.team.http;

import com.landalix.team.bean.ApplyBean;
import com.landalix.team.bean.ApplyBean2;
import com.landalix.team.bean.ApplyList;
import com.landalix.team.bean.ApplyReq;
import com.landalix.team.bean.ApplyTankList;
import com.landalix.team.bean.ApplyTankReq;
import com.landalix.team.bean.BannerBean;
import com.landalix.team.bean.CheckUniqueResponseBean;
import com.landalix.team.bean.CommentBean;
import com.landalix.team.bean.CommentList;
import com.landalix.team.bean.CommentReq;
import com.landalix.team.bean.CommonReq;
import com.landalix.team.bean.FieldList;
import com.landalix.team.bean.FieldReq;
import com.landalix.team.bean.FileNewsBean;
import com.landalix.team.bean.GameBean;
import com.landalix.team.bean.GameList;
import com.landalix.team.bean.GameLogList;
import com.landalix.team.bean.GameLogReq;
import com.landalix.team.bean.GameReq;
import com.landalix.team.bean.LoginReq;
import com.landalix.team.bean.LoginResponseBean;
import com.landalix.team.bean.LogoBean;
import com.landalix.team.bean.MessageBean;
import com.landalix.team.bean.MessageList;
import com.landalix.team.bean.MessageReq;
import com.landalix.team.bean.MessageTankList;
import com.landalix.team.bean.MessageTankReq;
import com.landalix.team.bean.NewsBean;
import com.landalix.team.bean.NewsList;
import com.landalix.team.bean.NewsReq;
import com.landalix.team.bean.PhoneGroupBean;
import com.landalix.team.bean.PhoneGroupList;
import com.landalix.team.bean.PhoneGroupReq;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.bean.PlayerList;
import com.landalix.team.bean.PlayerReq;
import com.landalix.team.bean.RecruitBean;
import com.landalix.team.bean.RecruitList;
import com.landalix.team.bean.RecruitReq;
import com.landalix.team.bean.RegisterReq;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.bean.TeamList;
import com.landalix.team.bean.TeamReq;
import com.landalix.team.bean.TransferLogBean;
import com.landalix.team.bean.TransferLogList;
import com.landalix.team.bean.TransferLogReq;
import com.landalix.team.bean.VideoBean;
import com.landalix.team.bean.VideoList;
import com.landalix.team.bean.VideoReq;
import com.landalix.team.view.leastnews2.LeastNewsEntity;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Methods typed as raw ResponseData declare no payload type, so their callers work with the ret
 * and msg envelope. checkPhone and checkIdNo post to the same checkUnique endpoint and differ only
 * in name, so what gets checked depends on the fields set in the CommonReq. The two getTeam
 * overloads send the id as the same query parameter, and an int is written in decimal form. In
 * uploadImg and uploadImgs the boolean original part goes through the Gson converter, while
 * uploadFile expects the caller to build each RequestBody part itself.
 */
public interface APIService {
    // 用户修改密码接口
    @FormUrlEncoded
    @POST("my-securityapi/v1/user/editPassword")
    Call<ResponseData> modifyPw(@Field("password") String password, @Field("custId") String custId, @Field("newPassword") String newPassword);

    // 首页headers
    @POST("public/findAds")
    Call<ResponseData<List<BannerBean>>> getBanners(@Body CommonReq commonReq);


    /**
     *  用户注册
     * @param req
     * @return
     */
    @POST("public/player/register")
    Call<ResponseData> register(@Body RegisterReq req);

    /**
     * 发送短信验证码
     * @param req
     * @return
     */
    @POST("public/player/sendSms")
    Call<ResponseData> getSms(@Body CommonReq req);


    /**
     * 验证短信验证码
     * @param req
     * @return
     */
    @POST("public/player/checkVerifyCode")
    Call<ResponseData> checkCode(@Body CommonReq req);


    /**
     * 验证身份证和手机号的唯一性
     * @param req
     * @return
     */
    @POST("public/player/checkUnique")
    Call<ResponseData<CheckUniqueResponseBean>> checkPhone(@Body CommonReq req);

    /**
     * 验证身份证和手机号的唯一性
     * @param req
     * @return
     */
    @POST("public/player/checkUnique")
    Call<ResponseData<CheckUniqueResponseBean>> checkIdNo(@Body CommonReq req);

    /**
     * 重置密码
     * @param req
     * @return
     */
    @POST("public/player/changePassword")
    Call<ResponseData> resetPw(@Body CommonReq req);

    /**
     * 登录接口
     *
     * @param req
     * @return
     */
    @POST("public/login")
    Call<ResponseData<LoginResponseBean>> login(@Body LoginReq req);


    //################################################################用户相关  Start #################################################################

    /**
     * 更新DeviceToken
     *
     * @param deviceToken
     * @return
     */
    @GET("api/player/updateDeviceToken")
    Call<ResponseData> updateDeviceToken(@Query("deviceToken") String deviceToken);

    /**
     * 更新球员坐标
     */
    @POST("api/player/updateCoordinate")
    Call<ResponseData> updateCoordinate(@Body List<RequestParam> list);

    /**
     * 设置球队队长
     *
     * @param playerId
     */
    @GET("api/player/setCaptain")
    Call<ResponseData<PlayerBean>> setCaptain(@Query("playerId") String playerId);

    /**
     * 更新球员信息
     *
     * @param playerBean
     * @return
     */
    @POST("api/player/update")
    Call<ResponseData<PlayerBean>> updatePlayer(@Body PlayerBean playerBean);

    /**
     * 查询球员列表
     *
     * @param playerReq
     * @return
     */
    @POST("public/listPlayer")
    Call<ResponseData<PlayerList>> getPlayers(@Body PlayerReq playerReq);

    /**
     * 查询球队球员
     *
     * @param teamId
     * @param flag
     * @return
     */
    @GET("public/findPlayersByTeam")
    Call<ResponseData<List<PlayerBean>>> getPlayersByTeam(@Query("teamId") String teamId, @Query("flag") int flag);

    /**
     * 查询比赛日志列表
     *
     * @param gameLogReq
     * @return
     */
    @POST("public/listGameLog")
    Call<ResponseData<GameLogList>> getListGameLog(@Body GameLogReq gameLogReq);


    /**
     * 查询最新新闻列表
     *
     * @param newsReq
     * @return
     */
    @POST("public/listNews")
    Call<ResponseData<NewsList>> getListNews(@Body NewsReq newsReq);

    /**
     * 查询最新新闻
     *
     * @return
     */
    @GET("api/getLeastNews2")
    Call<ResponseData<LeastNewsEntity>> getLeastNews();

    /**
     * 获取单条新闻
     *
     * @param id
     * @return
     */
    @GET("public/news")
    Call<ResponseData<NewsBean>> getNews(@Query("id") String id);

    /**
     * 查询球队列表
     *
     * @param teamReq
     * @return
     */
    @POST("public/listTeam")
    Call<ResponseData<TeamList>> getTeams(@Body TeamReq teamReq);

    /**
     * 查询报名列表
     *
     * @param applyReq
     * @return
     */
    @POST("public/listApply")
    Call<ResponseData<ApplyList>> getListApply(@Body ApplyReq applyReq);

    /**
     * 查询征召列表
     *
     * @param recruitReq
     * @return
     */
    @POST("public/listRecruit")
    Call<ResponseData<RecruitList>> getListRecruit(@Body RecruitReq recruitReq);

    /**
     * 查询球员转会记录
     *
     * @param transferLogReq
     * @return
     */
    @POST("public/listTransfer")
    Call<ResponseData<TransferLogList>> getListTransfer(@Body TransferLogReq transferLogReq);

    /**
     * 查询相册列表
     *
     * @param phoneGroupReq
     * @return
     */
    @POST("public/listPhoto")
    Call<ResponseData<PhoneGroupList>> getListPhoto(@Body PhoneGroupReq phoneGroupReq);

    /**
     * 查询视频列表
     *
     * @param videoReq
     * @return
     */
    @POST("public/listVideo")
    Call<ResponseData<VideoList>> getListVideo(@Body VideoReq videoReq);


    /**
     * 查询已有比赛场地
     *
     * @param fieldReq
     * @return
     */
    @POST("public/listField")
    Call<ResponseData<FieldList>> getListField(@Body FieldReq fieldReq);


    /**
     * 查询已发布比赛
     *
     * @param gameReq
     * @return
     */
    @POST("public/listGame")
    Call<ResponseData<GameList>> getListGame(@Body GameReq gameReq);

    /**
     * 发布或修改比赛
     *
     * @param gameBean
     * @return
     */
    @POST("api/game/saveOrUpdate")
    Call<ResponseData> saveOrUpdateGame(@Body GameBean gameBean);

    /**
     * 未记分的比赛
     *
     * @return
     */
    @GET("api/game/notScoredGames")
    Call<ResponseData<List<GameBean>>> getNotScoredGames();

    /**
     * 全部已记分的比赛
     *
     * @return
     */
    @GET("api/game/allScoredGames")
    Call<ResponseData<List<GameBean>>> allNotScoredGames();


    /**
     * 查询比赛评论列表
     *
     * @param commentReq
     * @return
     */
    @POST("public/listComment")
    Call<ResponseData<CommentList>> getGameComments(@Body CommentReq commentReq);


    /**
     * 发送比赛评论
     *
     * @param commentBean
     * @return
     */
    @POST("api/comment/saveOrUpdate")
    Call<ResponseData> sendGameComments(@Body CommentBean commentBean);

    /*---------球员相关 ---------*/
    /**
     * 球员主页
     *
     * @param playerId 球员Id
     * @return
     */
    @GET("public/getPlayer")
    Call<ResponseData<PlayerBean>> getPlayer(@Query("playerId") String playerId);

    /*---------球员转会记录查询 ---------*/
    /**
     * 球员转会记录查询
     *
     * @param playerId
     * @return
     */
    @GET("public/transfer/history")
    Call<ResponseData<List<TransferLogBean>>> transferHistory(@Query("playerId") String playerId);

    /**
     * 踢馆申请(报名比赛)
     *
     * @param applyBean
     * @return
     */
    @POST("api/apply/saveOrUpdate")
    Call<ResponseData> saveOrUpdateApply(@Body ApplyBean applyBean);

    /**
     * 发布或修改征召
     *
     * @param recruitBean
     * @return
     */
    @POST("api/recruit/saveOrUpdate")
    Call<ResponseData> saveOrUpdateRecruit(@Body RecruitBean recruitBean);

    /**
     * 踢馆
     * @param playerId
     * @return
     */
    @GET("api/activeApply")
    Call<ResponseData<ApplyBean2>> activeApply(@Query("playerId") String playerId);

    /**
     * 赛事征召球员
     * @param playerId
     * @return
     */
    @GET("api/activeRecruit")
    Call<ResponseData<RecruitBean>> activeRecruit(@Query("playerId") String playerId);

    /**
     * 征召球员
     * @param playerId
     * @return
     */
    @GET("api/recruitPlayer")
    Call<ResponseData> recruitPlayer(@Query("playerId") String playerId);


    /**
     * 回应挑战
     * @param operation
     * @param gameId
     * @return
     */
    @GET("api/respondDare")
    Call<ResponseData> respondDare(@Query("operation") String operation, @Query("gameId") String gameId);

    /**
     * 查询踢馆列表
     * @param applyTankReq
     * @return
     */
    @POST("api/listApplyTank")
    Call<ResponseData<ApplyTankList>> listApplyTank(@Body ApplyTankReq applyTankReq);


    /**
     * 申请审核
     * @param tankId
     * @param auditStatus
     * @return
     */
    @GET("api/audit")
    Call<ResponseData> audit(@Query("tankId") String tankId, @Query("auditStatus") int auditStatus);


    /**
     * 确认申请
     * @param tankId
     * @param confirm
     * @return
     */
    @GET("api/confirmApply")
    Call<ResponseData<PlayerBean>> confirmApply(@Query("tankId") String tankId, @Query("confirmStatus") int confirm);


    /**
     * 征召确认
     * @param recruitId
     * @param confirm
     * @return
     */
    @GET("api/confirmRecruit")
    Call<ResponseData<PlayerBean>> confirmRecruit(@Query("recruitId") String recruitId, @Query("confirmStatus") int confirm);

    /**
     * 签到申请
     * @param tankId
     * @param confirm
     * @return
     */
    @GET("api/signIn")
    Call<ResponseData> signIn(@Query("tankId") String tankId, @Query("confirmStatus") int confirm);

    /**
     * 签到审核
     * @param tankId
     * @param confirm
     * @return
     */
    @GET("api/signInAudit")
    Call<ResponseData> signInAudit(@Query("tankId") String tankId, @Query("auditStatus") int confirm);


    /**
     * 解约球员
     * @param playerId
     * @return
     */
    @GET("api/dismissPlayer")
    Call<ResponseData<PlayerBean>> dismissPlayer(@Query("playerId") String playerId);


    //################################################################用户相关  End   #################################################################

    /**
     * 查询踢馆消息列表
     * @param messageTankReq
     * @return
     */
    @POST("api/listMessageTank")
    Call<ResponseData<MessageTankList>> listMessageTank(@Body MessageTankReq messageTankReq);

    /**
     * 查询消息列表
     * @param messageReq
     * @return
     */
    @POST("api/listMessage")
    Call<ResponseData<MessageList>> listMessage(@Body MessageReq messageReq);

    /**
     * 发布或修改消息
     * @param messageBean
     * @return
     */
    @POST("api/message/saveOrUpdate")
    Call<ResponseData> saveOrUpdateMessage(@Body MessageBean messageBean);

    /**
     * 球队解散
     * @return
     */
    @GET("api/team/dismissTeam")
    Call<ResponseData<PlayerBean>> dismissTeam();

    /**
     * 球队资料修改
     * @return
     */
    @GET("api/team/updateInfo")
    Call<ResponseData<TeamBean>> updateTeamInfo(@Query("id") String id, @Query("coverUrl") String coverUrl, @Query("region") String region, @Query("acRate") String acRate, @Query("kind") String kind, @Query("introduce") String introduce);

    /**
     * 球队详情
     * @param id
     * @return
     */
    @GET("public/team")
    Call<ResponseData<TeamBean>> getTeam(@Query("id") int id);
    /**
     * 球队详情
     * @param id
     * @return
     */
    @GET("public/team")
    Call<ResponseData<TeamBean>> getTeam(@Query("id") String id);

    /**
     * 比赛记分
     * @return
     */
    @GET("api/game/inputScore")
    Call<ResponseData> inputScore(@Query("gameId") String gameId, @Query("scoreA") String scoreA, @Query("scoreB") String scoreB);


    /**
     * 俱乐部列表查看
     * @param teamType
     * @return
     */
    @GET("public/team/search")
    Call<ResponseData<List<TeamBean>>> searchTeam(@Query("teamType") int teamType, @Query("pageSize") int pageSize);


    /**
     * 绑定球队
     * @param teamId
     * @return
     */
    @GET("api/applyTeam")
    Call<ResponseData> applyTeam(@Query("teamId") String teamId);


    /**
     * 退出球队
     * @return
     */
    @GET("api/quitTeam")
    Call<ResponseData<PlayerBean>> quitTeam();

    /**
     * 注册球队
     * @return
     */
    @POST("api/team/register")
    Call<ResponseData<PlayerBean>> registerTeam(@Body TeamBean teamBean);

    /**
     * 获取队徽列表
     * @return
     */
    @GET("api/getLogos")
    Call<ResponseData<List<LogoBean>>> getLogos();

    /**
     * 点赞相册
     * @param req
     * @return
     */
    @POST("api/likePhoto")
    Call<ResponseData> likePhoto(@Body CommonReq req);

    /**
     * 点赞球员
     * @param req
     * @return
     */
    @POST("api/likePlayer")
    Call<ResponseData> likePlayer(@Body CommonReq req);

    /**
     * 点赞球队
     * @param req
     * @return
     */
    @POST("api/likeTeam")
    Call<ResponseData> likeTeam(@Body CommonReq req);

    /**
     * 点赞视频
     * @param req
     * @return
     */
    @POST("api/likeVideo")
    Call<ResponseData> likeVideo(@Body CommonReq req);

    /**
     * 查看相册
     * @param photoGroupId
     * @return
     */
    @GET("api/viewPhotos")
    Call<ResponseData> viewPhotos(@Query("photoGroupId") String photoGroupId);

    /**
     * 查看视频
     * @param videoId
     * @return
     */
    @GET("api/viewVideo")
    Call<ResponseData> viewVideo(@Query("videoId") String videoId);

    /**
     * 发布或修改相册
     * @param phoneGroupBean
     * @return
     */
    @POST("api/photo/saveOrUpdate")
    Call<ResponseData> saveOrUpdatePhoto(@Body PhoneGroupBean phoneGroupBean);

    /**
     * 发布或修改视频
     * @param videoBean
     * @return
     */
    @POST("api/video/saveOrUpdate")
    Call<ResponseData> saveOrUpdateVideo(@Body VideoBean videoBean);

    /**
     * 获取视频上传token
     * @return
     */
    @GET("api/getUpToken")
    Call<ResponseData<String>> getUploadVideoToken();

    /**
     * 上传图片
     * @param file
     * @return
     */
    @Multipart
    @POST("common/uploadImg")
    Call<ResponseData<String>> uploadImg(@Part MultipartBody.Part file, @Part("original") boolean original);

    /**
     * 批量上传图片
     * @param file
     * @return
     */
    @Multipart
    @POST("common/uploadImgs")
    Call<ResponseData> uploadImgs(@Part List<MultipartBody.Part> file, @Part("original") boolean original);

    /**
     * 上传文件
     * @param file
     * @param fileType
     * @param sourceType
     * @param devType
     * @return
     */
    @Multipart
    @POST("my-security/api/v1/file/fileUploadCard")
    Call<ResponseData<FileNewsBean>> uploadFile(@Part MultipartBody.Part file, @Part("fileType") RequestBody fileType, @Part("sourceType") RequestBody sourceType, @Part("devType") RequestBody devType);


    /**
     * 获取Message
     * @param id
     * @return
     */
    @GET("public/message")
    Call<ResponseData<MessageBean>> getMessage(@Query("id") String id);
}
