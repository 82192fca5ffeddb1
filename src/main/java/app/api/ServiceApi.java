/*
 * Maps each Java method to one remote call: it passes a fixed remote name, an Object array holding
 * its own parameters in declaration order, and the two callback parameters to the shared static
 * serviceProxy. Every method returns void, so answers reach callers only through those callbacks.
 * getInstance builds the proxy once, from the mdc4public.server system property (or a built-in
 * default) plus a fixed path, so it must run before any call. Many remote names can be reached
 * through two or three methods; the final block repeats names already sent above, sometimes naming
 * the same positions differently.
 */
package app.api;

import android.util.Log;

import com.google.gson.Gson;
import com.bratanix.mdc4public.bean.uploadbean.UploadArticleActionBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadCasualCaptureBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadCompareCaptureBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadContributionBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadGoToPunchOrBoostBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadGoToShareBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadHeritageAddOperationBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadMakeLinesBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadMyCommentBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadUserInfoBean;

import e.a.e_2;
import e.a.f_2;

import java.io.IOException;
import java.net.URISyntaxException;

/**
 * Hprose 远程服务接口
 */
public class ServiceApi {
    /**
     * Set only by getInstance on its first call and returned unchanged after that.
     */
    public static ServiceApi instance;
    /**
     * Static and assigned only in getInstance, so every reference shares one proxy, and an
     * instance built with new before getInstance has ever run would find it null.
     */
    public static f_2 serviceProxy;
    public static ServiceApi getInstance(){
        if(instance==null){
            instance = new ServiceApi();
            try {
                // The endpoint is the server base followed by /HproseHandlerForJCYGZB, and the
                // result of e_2.a is cast to f_2.
                serviceProxy= (f_2) e_2.a(System.getProperty("mdc4public.server", "https://service.example") + "/HproseHandlerForJCYGZB");
            } catch (IOException | URISyntaxException e) {
                e.printStackTrace();
                // On IOException or URISyntaxException the proxy is instead constructed directly
                // on the same URL, so either branch leaves serviceProxy set.
                serviceProxy=new f_2(System.getProperty("mdc4public.server", "https://service.example") + "/HproseHandlerForJCYGZB");
            }
            // Applied once, on first creation, to whichever proxy the branches above produced.
            serviceProxy.a(20000);
        }
        return instance;
    }

    public void getYcnhList(e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // requestAnnualMeetingData sends the same name with the same empty arguments, so the two
        // are interchangeable.
        serviceProxy.a("GetYCNHList",new Object[]{},successCallback, failureCallback);
    }

    /**
     * 登录
     */
    public void loginWithCodeEx(String phone,String verificationCode,String tempUserId,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // The remote name is sent as "LogionWithCodeEX", spelled as here.
        serviceProxy.a("LogionWithCodeEX",new Object[]{phone,verificationCode,tempUserId},successCallback, failureCallback);
    }

    public void getGjdtList(e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // requestInternationalNewsList is an exact duplicate of this call.
        serviceProxy.a("GetGJDTList",new Object[]{},successCallback, failureCallback);
    }

    public void getYcysByYcdbm(String heritageBM,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("GetYCYSByYCDBM",new Object[]{heritageBM},successCallback, failureCallback);
    }

    public void getYcjjzzywz(e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("GetYCJJZZYWZ",new Object[]{},successCallback, failureCallback);
    }

    public void getSlltList(e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // getHeritageLectures sends the same name with no arguments.
        serviceProxy.a("GetSLLTList",new Object[]{},successCallback, failureCallback);
    }

    /**
     * 获取首页信息
     */
    public void getHomePage(e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // requestHomePageData is an exact duplicate of this call.
        serviceProxy.a("GetHomePage",new Object[]{},successCallback, failureCallback);
    }

    public void getMyXz(String userId,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // Takes a userId alone, the same single-argument shape as getMyCoin, getMyGuanZhu,
        // getMyPingJia, getMyFoot and getYcdsb.
        serviceProxy.a("GetMyXZ",new Object[]{userId},successCallback, failureCallback);
    }

    public void getJlhdList(e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("GetJLHDList",new Object[]{},successCallback, failureCallback);
    }

    public void getBhjcjcnb(e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("GetBHJCJCNB",new Object[]{},successCallback, failureCallback);
    }

    public void getYcdTop10(e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("GetYCDTOP10",new Object[]{},successCallback, failureCallback);
    }

    public void getNhPicture(e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("GetNHPicture",new Object[]{},successCallback, failureCallback);
    }

    /**
     * 获取 用户信息
     */
    public void getUserInfo(String userPhone,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // Keyed by phone number, like getValidateCode, while calls such as getMyCoin take a
        // userId.
        serviceProxy.a("GetUserInfo",new Object[]{userPhone},successCallback, failureCallback);
    }

    public void getYcdMyPjLabel(e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("GetYCDMyPjLabel",new Object[]{},successCallback, failureCallback);
    }

    public void getUserQd(String userId,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // Reads by userId alone; addUserQd sends AddUserQd with userId and then userName.
        serviceProxy.a("GetUserQd",new Object[]{userId},successCallback, failureCallback);
    }

    /**
     * 获取验证码
     */
    public void getValidateCode(String userPhone,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // The remote name carries an EX suffix that the Java method name leaves out.
        serviceProxy.a("GetValidateCodeEX",new Object[]{userPhone},successCallback, failureCallback);
    }

    public void getYchsList(e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("GetYCHSList",new Object[]{},successCallback, failureCallback);
    }

    public void getYcjjList(e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("GetYCJJList",new Object[]{},successCallback, failureCallback);
    }

    public void getYctzList(e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // requestHeritageNotificationList sends the same name with no arguments.
        serviceProxy.a("GetYCTZList",new Object[]{},successCallback, failureCallback);
    }

    /**
     * 获取浏览量
     */
    public void getArticleBrowseInfo(String browseType,String articleId,String userId,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // The three values are logged at error level before the proxy call, so they appear in the
        // log whatever the outcome, and they are sent in the same order: browseType, articleId,
        // userId.
        Log.e("mainmain","getArticleBrowseInfo_"+browseType+"____"+articleId+"____"+userId);
        serviceProxy.a("GetYCBrowserNum",new Object[]{browseType,articleId,userId},successCallback, failureCallback);
    }

    public void deleteYcdstt(String userPhone,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // Only the value goes into the array, not the parameter name, so deleteMakeLinesRecord,
        // which fills this same single position with a recordId, makes the identical call.
        serviceProxy.a("DelYCDSTT",new Object[]{userPhone},successCallback, failureCallback);
    }

    public void getYgzYdkYdz(String heritageBM,String userId,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // Two strings, heritageBM first; getPunchAndCollectState and loadPunchAndCollectInfo send
        // the same name with the arguments in the same order.
        serviceProxy.a("GetYGZYDKYDZ",new Object[]{heritageBM,userId},successCallback, failureCallback);
    }

    /**
     * 获取考试数据
     */
    public void getOnlineExam(e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("GetOnLineExam",new Object[]{},successCallback, failureCallback);
    }

    public void getMyCoin(String userId,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("GetMyCoin",new Object[]{userId},successCallback, failureCallback);
    }

    /**
     * 获取我的关注
     */
    public void getMyGuanZhu(String userId,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("GetMyGuanZhu",new Object[]{userId},successCallback, failureCallback);
    }

    /**
     * 获取我的评价
     */
    public void getMyPingJia(String userId,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // Reads by userId, while saveMyPingJia sends a bean and deleteMyPingJia a single id.
        serviceProxy.a("GetMyPingJia",new Object[]{userId},successCallback, failureCallback);
    }

    public void getYcdsb(String userId,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // GetYCDSB reads by userId; deleteYcdsb sends DelYCDSB with an id, and saveYcdsb sends
        // SaveYCDSB with a bean and picStr.
        serviceProxy.a("GetYCDSB",new Object[]{userId},successCallback, failureCallback);
    }

    public void getMyFoot(String userId,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("GetMyFoot",new Object[]{userId},successCallback, failureCallback);
    }

    public void getJfdhspDetail(String spid,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // The one argument is the spid value; getJfdhspList takes none.
        serviceProxy.a("GetJFDHSPDetail",new Object[]{spid},successCallback, failureCallback);
    }

    public void getJfdhspList(e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("GetJFDHSPList",new Object[]{},successCallback, failureCallback);
    }

    public void getYdzycd(String userId,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // getUserLikedHeritageList sends the same name with the same single userId.
        serviceProxy.a("GetYDZYCD",new Object[]{userId},successCallback, failureCallback);
    }

    public void getSbwtEnum(e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("GetSBWTEnum",new Object[]{},successCallback, failureCallback);
    }

    public void getYcgsList(e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // getHeritageStoryList is an exact duplicate of this call.
        serviceProxy.a("GetYCGSList",new Object[]{},successCallback, failureCallback);
    }

    public void getYcdstt(String iD,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("GetYCDSTT",new Object[]{iD},successCallback, failureCallback);
    }

    public void getYcdtg(String userId,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // Takes a userId, while deleteYcdTg sends DelYCDTG with a single id and saveYcdtg sends
        // SaveYCDTG with a bean and picStr.
        serviceProxy.a("GetYCDTG",new Object[]{userId},successCallback, failureCallback);
    }

    /**
     * 删除打卡记录
     */
    public void deleteYcdDaKa(String id,String userPhone,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // Two positions, id then userPhone; cancelPunch sends the same name with heritageBM and
        // userId in those slots.
        serviceProxy.a("DelYCDDaKa",new Object[]{id,userPhone},successCallback, failureCallback);
    }

    public void deleteYcdTg(String id,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("DelYCDTG",new Object[]{id},successCallback, failureCallback);
    }

    /**
     * 删除文章浏览记录
     */
    public void deleteArticleBrowseInfo(UploadArticleActionBean bean,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // The bean is logged as Gson JSON at error level before it is sent as the only argument.
        Log.e("mainmain",new Gson().toJson(bean));
        serviceProxy.a("DelYCBrowserNum",new Object[]{bean},successCallback, failureCallback);
    }

    public void getBhglInfo(e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("GetBhglInfoEx",new Object[]{},successCallback, failureCallback);
    }

    public void deleteYcdsb(String id,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // Same one-argument shape as deleteYcdTg and deleteMyPingJia: an id string only.
        serviceProxy.a("DelYCDSB",new Object[]{id},successCallback, failureCallback);
    }

    /**
     * 添加打卡记录
     */
    public void addYcdDaKa(UploadGoToPunchOrBoostBean upLoadBean,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // punch sends the same name with the same single bean.
        serviceProxy.a("AddYCDDaKa",new Object[]{upLoadBean},successCallback, failureCallback);
    }

    /**
     * 保存用户信息
     */
    public void saveUserInfo(UploadUserInfoBean userInfoBean,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // The bean is the only argument; nothing is logged here, unlike the save calls further
        // down.
        serviceProxy.a("SaveUserInfoEX",new Object[]{userInfoBean},successCallback, failureCallback);
    }

    public void deleteYcdGz(String id,String userPhone,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // cancelCollect and cancelFollow send this name too, with heritageBM and userId in the
        // positions of id and userPhone.
        serviceProxy.a("DelYCDGZ",new Object[]{id,userPhone},successCallback, failureCallback);
    }

    public void addUserQd(String userId,String userName,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("AddUserQd",new Object[]{userId,userName},successCallback, failureCallback);
    }

    /**
     * 获取全部信息
     */
    public void getAllInfo(e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // The array holds one null element rather than being empty like the other no-argument
        // calls, so its length is one.
        serviceProxy.a("GetAllInfo",new Object[]{null},successCallback, failureCallback);
    }

    /**
     * 添加文章浏览量
     */
    public void addArticleBrowseInfo(UploadArticleActionBean bean,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        Log.e("mainmain",new Gson().toJson(bean));
        // Mirrors deleteArticleBrowseInfo: same bean type and same logging, with only the remote
        // name different.
        serviceProxy.a("AddYCBrowserNum",new Object[]{bean},successCallback, failureCallback);
    }

    /**
     * 添加操作记录
     */
    public void addYcdCz(UploadHeritageAddOperationBean upLoadParam,String type,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // The bean goes first, then type.
        serviceProxy.a("AddYCDCZ",new Object[]{upLoadParam,type},successCallback, failureCallback);
    }

    /**
     * 删除操作记录
     */
    public void deleteYcdCz(String heritageBM,String userId,String type,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // Three strings in the order heritageBM, userId, type.
        serviceProxy.a("DelYCDCZ",new Object[]{heritageBM,userId,type},successCallback, failureCallback);
    }

    /**
     * 保存随拍数据
     */
    public void saveYcdsb(UploadCasualCaptureBean upLoadBean,String picStr,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        Log.e("mainmain1111",new Gson().toJson(upLoadBean)+"\n图片ID——"+picStr);
        // Bean first, then picStr, logged together before the proxy call; saveYcdstt, saveYcdtg
        // and saveYcddbp use the same two-argument order.
        serviceProxy.a("SaveYCDSB",new Object[]{upLoadBean,picStr},successCallback, failureCallback);
    }

    public void saveYcdstt(UploadMakeLinesBean upLoadBean,String picStr,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        Log.e("mainmain1111",new Gson().toJson(upLoadBean)+"\n图片ID——"+picStr);
        serviceProxy.a("SaveYCDSTT",new Object[]{upLoadBean,picStr},successCallback, failureCallback);
    }

    /**
     * 保存我的投稿
     */
    public void saveYcdtg(UploadContributionBean upLoadBean,String picStr,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        Log.e("mainmain1111",new Gson().toJson(upLoadBean)+"\n图片ID——"+picStr);
        serviceProxy.a("SaveYCDTG",new Object[]{upLoadBean,picStr},successCallback, failureCallback);
    }

    /**
     * 保存我的评价
     */
    public void saveMyPingJia(UploadMyCommentBean upLoadBean,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        Log.e("mainmain1111",new Gson().toJson(upLoadBean));
        // Unlike the other save calls, no picture string is passed with the bean.
        serviceProxy.a("SaveMyPingJia",new Object[]{upLoadBean},successCallback, failureCallback);
    }

    /**
     * 删除我的评价
     */
    public void deleteMyPingJia(String id,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("DelMyPingJia",new Object[]{id},successCallback, failureCallback);
    }

    /**
     * 分享
     */
    public void goShare(UploadGoToShareBean bean,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("Goshare",new Object[]{bean},successCallback, failureCallback);
    }

    /**
     * 保存 对比拍照数据
     */
    public void saveYcddbp(UploadCompareCaptureBean upLoadBean,String picStr,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        Log.e("mainmain1111",new Gson().toJson(upLoadBean)+"\n图片ID——"+picStr);
        // Same bean-then-picStr order as saveYcdsb, here with a compare-capture bean.
        serviceProxy.a("SaveYCDDBP",new Object[]{upLoadBean,picStr},successCallback, failureCallback);
    }

    public void addYcdGz(UploadGoToPunchOrBoostBean upLoadBean,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // collect and follow send the same name with the same single bean, so all three are
        // interchangeable.
        serviceProxy.a("AddYCDGZ",new Object[]{upLoadBean},successCallback, failureCallback);
    }

    /*
     * The names below are the ones the screens call; each sends the remote method of its row in
     * the service's contract.
     */
    public void requestAnnualMeetingData(e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("GetYCNHList",new Object[]{},successCallback, failureCallback);
    }

    public void requestInternationalNewsList(e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("GetGJDTList",new Object[]{},successCallback, failureCallback);
    }

    public void getHeritageLectures(e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("GetSLLTList",new Object[]{},successCallback, failureCallback);
    }

    public void requestHomePageData(e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("GetHomePage",new Object[]{},successCallback, failureCallback);
    }

    public void requestHeritageNotificationList(e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("GetYCTZList",new Object[]{},successCallback, failureCallback);
    }

    public void getHeritageStoryList(e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("GetYCGSList",new Object[]{},successCallback, failureCallback);
    }

    public void deleteMakeLinesRecord(String recordId,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("DelYCDSTT",new Object[]{recordId},successCallback, failureCallback);
    }

    public void getMyMakeLinesRecords(String userId,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // Same call as getYcdstt, which names this single position iD instead of userId.
        serviceProxy.a("GetYCDSTT",new Object[]{userId},successCallback, failureCallback);
    }

    public void getUserLikedHeritageList(String userId,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("GetYDZYCD",new Object[]{userId},successCallback, failureCallback);
    }

    public void getPunchAndCollectState(String heritageBM,String userId,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("GetYGZYDKYDZ",new Object[]{heritageBM,userId},successCallback, failureCallback);
    }

    public void loadPunchAndCollectInfo(String heritageBM,String userId,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("GetYGZYDKYDZ",new Object[]{heritageBM,userId},successCallback, failureCallback);
    }

    public void punch(UploadGoToPunchOrBoostBean upLoadBean,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("AddYCDDaKa",new Object[]{upLoadBean},successCallback, failureCallback);
    }

    public void cancelPunch(String heritageBM,String userId,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("DelYCDDaKa",new Object[]{heritageBM,userId},successCallback, failureCallback);
    }

    public void collect(UploadGoToPunchOrBoostBean upLoadBean,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("AddYCDGZ",new Object[]{upLoadBean},successCallback, failureCallback);
    }

    public void follow(UploadGoToPunchOrBoostBean upLoadBean,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("AddYCDGZ",new Object[]{upLoadBean},successCallback, failureCallback);
    }

    public void cancelCollect(String heritageBM,String userId,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("DelYCDGZ",new Object[]{heritageBM,userId},successCallback, failureCallback);
    }

    public void cancelFollow(String heritageBM,String userId,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        serviceProxy.a("DelYCDGZ",new Object[]{heritageBM,userId},successCallback, failureCallback);
    }

    public void addHeritageOperation(UploadHeritageAddOperationBean upLoadParam,String type,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // Same name and bean-then-type order as addYcdCz.
        serviceProxy.a("AddYCDCZ",new Object[]{upLoadParam,type},successCallback, failureCallback);
    }

    public void cancelHeritageOperation(String heritageBM,String userId,String type,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // Same name and argument order as deleteYcdCz.
        serviceProxy.a("DelYCDCZ",new Object[]{heritageBM,userId,type},successCallback, failureCallback);
    }

    public void share(UploadGoToShareBean bean,e.b.c_2<String> successCallback, e.b.e_2 failureCallback){
        // Same name and single bean as goShare.
        serviceProxy.a("Goshare",new Object[]{bean},successCallback, failureCallback);
    }
}
