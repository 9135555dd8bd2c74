/*
 * Routes navigation requests to app screens. The sources are app-scheme deep links, home banners,
 * home content cards and square list items. Each router decides which screen to open from string
 * codes or URL fragments. It then delegates to a small jump helper that builds an Intent with
 * string extras such as "id", "keyword" or "title", and starts it through the caller's animated
 * start. Web content opens in NativeWebViewActivity with a "url" extra made from a portal path
 * plus the content id. Tab jumps write the shared StaticBean.homeIndex before restarting
 * HomeActivity. Order-detail jumps are gated by MyApplication.isloginAndToLogin.
 */
package com.qualeria.culturalSXJZ.API;

import android.content.Intent;

import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.application.StaticBean;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalSXJZ.customView.webView.WebViewUtil;
import com.qualeria.culturalSXJZ.entity.HomeBannerBean;
import com.qualeria.culturalSXJZ.entity.ShareInfoBean;
import com.qualeria.culturalSXJZ.mvc.view.Calendar.CalendarActivity;
import com.qualeria.culturalSXJZ.mvc.view.Event.EventDetailActivity;
import com.qualeria.culturalSXJZ.mvc.view.Event.EventFilterActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.HomeActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.SearchEventActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.SearchSpaceActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.ShareActivity;
import com.qualeria.culturalSXJZ.mvc.view.Me.MyOrderListActivity;
import com.qualeria.culturalSXJZ.mvc.view.Space.RoomDetailActivity;
import com.qualeria.culturalSXJZ.mvc.view.Space.SpaceDetailActivity;
import com.qualeria.culturalSXJZ.mvc.view.User.OrderDetailActivity;
import com.qualeria.culturalSXJZ.util.MyUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class JumpMethod {


    /**
     * 跳转
     *
     * @param url AppUrl
     */
    public static void AppUrlJumping(String url, BaseMvcActivity activity) {

        // url must be non-null, since contains on null throws. Links that do not contain the app's
        // package name are ignored without any feedback.
        if (!url.contains(MyApplication.getContext().getPackageName()))
            return;

        try {
            // The query parameters are parsed into a map, and the branches below check that map
            // for their required keys. If a required key is missing, the branch is skipped and
            // nothing opens.
            HashMap<String, String> data = WebViewUtil.splitStr(url);//特殊参数处理

            // The branch order matters because matching uses substrings. "://venue/venueDetail"
            // must be tested before the broader "://venue". Otherwise a venue detail link carrying
            // a keyword would open the venue list instead.
            if (url.contains("://activity/activityDetail") && data.containsKey("activityId"))  //活动详情
            {
                jumpEventDetail(activity, data.get("activityId"));

            } else if (url.contains("://activity/activityList") && data.containsKey("keyword")) {// 活动列表(可跳转为搜索)
                // With a tagId present, the keyword becomes the filter screen's title. For
                // example, keyword "x" with tagId "7" calls jumpFilterEventList(activity, "7",
                // "x").
                if (data.containsKey("tagId")) {  //筛选就菜单
                    jumpFilterEventList(activity, data.get("tagId"), data.get("keyword"));
                } else {
                    jumpEventList(activity, data.get("keyword"));
                }

            } else if (url.contains("://activity/activityFilterList") && data.containsKey("tagId")
                    && data.containsKey("title")) {// 筛选活动
                jumpFilterEventList(activity, data.get("tagId"), data.get("title"));

            } else if (url.contains("://calendar"))   //活动日历
            {
                // The calendar branch needs no parameters. Any link containing "://calendar" opens
                // it.
                jumpCalendar(activity);

            } else if (url.contains("://venue/venueDetail") && data.containsKey("venueId")) // 场馆详情
            {
                jumpSpaceDetail(activity, data.get("venueId"));

            } else if (url.contains("://venue") && data.containsKey("keyword"))   //场馆列表，关键字搜索
            {
                jumpSpaceList(activity, data.get("keyword"));
            }

        } catch (UnsupportedEncodingException e) {

            // An encoding failure during parsing only prints the stack trace, so no screen is
            // opened.
            e.printStackTrace();
        }


    }

    /**
     * 处理首页Banner跳转
     */
    public static void homeSpaceBannerJumping(HomeBannerBean.DataInfo dataInfo, BaseMvcActivity activity) {

        MyApplication.sharepref.getString("userid", "");
        // advertLink "1" marks an external link whose advertUrl opens in the web view. For every
        // other value, advertLinkType picks a native screen, and advertUrl carries a keyword or id
        // rather than a URL.
        String advertLinkType = dataInfo.getAdvertLinkType();
        String advertLink = dataInfo.getAdvertLink();
        String advertUrl = dataInfo.getAdvertUrl();

        // 0活动列表 1活动详情 2场馆列表 3场馆详情 4活动日历 5筛选活动列表

        if ("1".equals(advertLink)) {  //是否外链接
            //广告URL
            Intent intent = new Intent(activity, NativeWebViewActivity.class);
            intent.putExtra("url", advertUrl);
            activity.startActivity(intent);

        } else {

            if ("0".equals(advertLinkType)) {  //活动列表入口
                //是搜索关键词
                jumpEventList(activity, advertUrl);

            } else if ("1".equals(advertLinkType)) { //活动详情入口
                //是活动ID
                jumpEventDetail(activity, advertUrl);

            } else if ("2".equals(advertLinkType)) { //场馆列表入口
                //是场馆关键词
                jumpSpaceList(activity, advertUrl);

            } else if ("3".equals(advertLinkType)) { //场馆详情入口
                //是场馆ID
                jumpSpaceDetail(activity, advertUrl);

            } else if ("4".equals(advertLinkType)) { //活动日历入口
                jumpCalendar(activity);

            } else if ("5".equals(advertLinkType)) { //标签入口
                // Type "5" reuses advertUrl as the tag id and the advert title as the screen
                // title. Types outside "0" to "5" do nothing.
                jumpFilterEventList(activity, advertUrl, dataInfo.getAdvertTitle());

            }

        }

    }

    public static void homeContentJump(String type, String contentId, BaseMvcActivity activity) {
        // Type "1" opens native event detail. Types "2" to "4" open portal pages in the web view
        // with contentId appended as-is to the query. Unrecognised types are ignored.
        if ("1".equals(type)) {
            //跳转到活动页面
            jumpEventDetail(activity, contentId);
        } else if ("2".equals(type)) {
            //跳转到文旅快讯详情页面
            Intent intent = new Intent(activity, NativeWebViewActivity.class);
            intent.putExtra("url",
                    "http://portal.example//wechatInformation/informationDetail.do?informationId="
                            + contentId);
            activity.startActivityHasAnim(intent);
        } else if ("3".equals(type)) {
            //跳转到直播活动页面
            Intent intent = new Intent(activity, NativeWebViewActivity.class);
            intent.putExtra("url",
                    "http://portal.example//wechatLive/liveActivity.do?liveActivityId=" + contentId);
            activity.startActivityHasAnim(intent);

        } else if ("4".equals(type)) {
            //跳转到文物页面
            Intent intent = new Intent(activity, NativeWebViewActivity.class);
            intent.putExtra("url", "http://portal.example//wechatAntique/preAntiqueDetail.do?antiqueId="
                    + contentId);

            activity.startActivityHasAnim(intent);
        }
    }

    public static void homeSquareListJump(String searchTypeId, String subType, String url, String contentId,
                                          BaseMvcActivity activity) {
        // searchTypeId "1" uses contentId as an event id. "2" needs a subType from "1" to "4" to
        // choose a portal page. "3" opens the caller's url directly and ignores contentId. "6"
        // opens the same live page as homeContentJump type "3".
        if ("1".equals(searchTypeId)) {
            //文旅活动
            jumpEventDetail(activity, contentId);
        } else if ("2".equals(searchTypeId)) {
            // Any subType outside "1" to "4" opens nothing.
            if ("1".equals(subType)) {
                //城市精粹
                Intent intent = new Intent(activity, NativeWebViewActivity.class);
                intent.putExtra("url",
                        "http://portal.example//wechatFunction/cityDetail.do?cityImgId=" + contentId);
                activity.startActivityHasAnim(intent);
            } else if ("2".equals(subType)) {
                //我县美景
                Intent intent = new Intent(activity, NativeWebViewActivity.class);
                intent.putExtra("url",
                        "http://portal.example//wechatStatic/sceneDetail.do?sceneImgId=" + contentId);
                activity.startActivityHasAnim(intent);
            } else if ("3".equals(subType)) {
                //我县农业
                Intent intent = new Intent(activity, NativeWebViewActivity.class);
                intent.putExtra("url", "http://portal.example//wechatStatic/nyDetail.do?nyImgId=" + contentId);
                activity.startActivityHasAnim(intent);
            } else if ("4".equals(subType)) {
                //我的漫步
                Intent intent = new Intent(activity, NativeWebViewActivity.class);
                intent.putExtra("url",
                        "http://portal.example//wechatStatic/walkDetail.do?walkImgId=" + contentId);
                activity.startActivityHasAnim(intent);
            }

        } else if ("3".equals(searchTypeId)) {
            //外部链接
            Intent intent = new Intent(activity, NativeWebViewActivity.class);
            // url is used only in this branch. The other branches build their own address from
            // contentId.
            intent.putExtra("url", url);
            activity.startActivityHasAnim(intent);
        } else if ("6".equals(searchTypeId)) {
            //跳转到直播活动页面
            Intent intent = new Intent(activity, NativeWebViewActivity.class);
            intent.putExtra("url",
                    "http://portal.example//wechatLive/liveActivity.do?liveActivityId=" + contentId);
            activity.startActivityHasAnim(intent);

        }

    }

    /**
     * 跳转活动详情
     */
    public static void jumpEventDetail(BaseMvcActivity activity, String id) {
        // The detail helpers for events, venues and rooms all pass their id under the extra key
        // "id". Only the target class differs between them.
        Intent intent = new Intent(activity, EventDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivityHasAnim(intent);
    }

    /**
     * 跳转场馆详情
     */
    public static void jumpSpaceDetail(BaseMvcActivity activity, String id) {
        Intent intent = new Intent(activity, SpaceDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivityHasAnim(intent);
    }

    /**
     * 跳转房间详情
     */
    public static void jumpRoomDetail(BaseMvcActivity activity, String id) {
        Intent intent = new Intent(activity, RoomDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivityHasAnim(intent);
    }


    /**
     * 搜索活动列表
     */
    public static void jumpEventList(BaseMvcActivity activity, String keyWord) {
        Intent intent = new Intent(activity, SearchEventActivity.class);
        // The keyword is passed unchanged, including null or empty values, to the search screen.
        intent.putExtra("keyword", keyWord);
        activity.startActivityHasAnim(intent);
    }

    /**
     * 搜索场馆列表
     */
    public static void jumpSpaceList(BaseMvcActivity activity, String keyWord) {
        Intent intent = new Intent(activity, SearchSpaceActivity.class);
        intent.putExtra("keyword", keyWord);
        activity.startActivityHasAnim(intent);
    }


    public static void jumpUserPage(BaseMvcActivity activity) {
        // homeIndex is shared static state, so it is written before HomeActivity is started.
        // finishHasAnim is then called on the caller. jumpSquare does the same with index 3.
        StaticBean.homeIndex = 4;
        activity.startActivityHasAnim(new Intent(activity, HomeActivity.class));
        activity.finishHasAnim();
    }

    public static void jumpOrderList(BaseMvcActivity activity) {
        // The order list opens only when isloginAndToLogin returns true.
        if (MyApplication.isloginAndToLogin(activity))
            activity.startActivityHasAnim(new Intent(activity, MyOrderListActivity.class));

    }

    /**
     * 活动订单详情
     */
    public static void jumpEventOrderDetail(BaseMvcActivity activity, String id) {
        // The detail screen opens only when both the login check and MyUtil.isEmpty(id) return
        // true.
        if (MyApplication.isloginAndToLogin(activity))
            if (MyUtil.isEmpty(id))
            {
                Intent intent = new Intent(activity, OrderDetailActivity.class);
                // Prefixing with "" turns the id into a String extra, and a null id becomes the
                // text "null".
                intent.putExtra("id", "" + id);
                // The integer "type" extra lets the one OrderDetailActivity tell event orders (0)
                // apart from room orders (1).
                intent.putExtra("type", 0);
                activity.startActivityHasAnim(intent);
            }
    }

    /**
     * 场馆订单详情
     */
    public static void jumpRoomOrderDetail(BaseMvcActivity activity, String id) {
        if (MyApplication.isloginAndToLogin(activity))
            if (MyUtil.isEmpty(id))
            {
                Intent intent = new Intent(activity, OrderDetailActivity.class);
                intent.putExtra("id", "" + id);
                // Room orders use type 1 but otherwise build the same Intent as
                // jumpEventOrderDetail.
                intent.putExtra("type", 1);
                activity.startActivityHasAnim(intent);
            }
    }

    /**
     * 广场
     */
    public static void jumpSquare(BaseMvcActivity activity) {
        StaticBean.homeIndex = 3;
        activity.startActivityHasAnim(new Intent(activity, HomeActivity.class));
        activity.finishHasAnim();
    }

    /**
     * 活动日历
     */
    public static void jumpCalendar(BaseMvcActivity activity) {
        activity.startActivityHasAnim(new Intent(activity, CalendarActivity.class));
    }

    /**
     * 筛选活动列表
     */
    public static void jumpFilterEventList(BaseMvcActivity activity, String id, String title) {
        Intent intent = new Intent(activity, EventFilterActivity.class);
        // Both extras are forced to String by concatenation, so a null id or title arrives as
        // "null" rather than as a missing extra.
        intent.putExtra("id", "" + id);
        intent.putExtra("title", "" + title);
        activity.startActivityHasAnim(intent);
    }

    public static void jumpShare(BaseMvcActivity activity, ShareInfoBean bean) {
        Intent intent = new Intent(activity, ShareActivity.class);
        // The bean travels inside the Intent, so ShareInfoBean must fit an Intent extra overload.
        // This helper starts through startActivityHasAnim2 instead of the animation used by every
        // other helper.
        intent.putExtra("bean", bean);
        activity.startActivityHasAnim2(intent);
    }

}
