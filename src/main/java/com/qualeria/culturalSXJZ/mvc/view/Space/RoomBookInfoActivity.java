/*
 * Shows the details of one booked activity room, taken from a serialized bean in the launching
 * intent, and routes the user to their order list or to a web page for team-user authorization.
 * setupViews reads the intent extras and fills the text views. initialized shows or hides the
 * authorization button according to the bean's user type. setListeners wires the back,
 * authorization and order-list navigation. initialized and the click handlers read the bean and
 * views set in setupViews, so they depend on it running first.
 */
package com.qualeria.culturalSXJZ.mvc.view.Space;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalSXJZ.entity.RoomBookInfoBean;
import com.qualeria.culturalSXJZ.mvc.model.Account.UserInfoModel;
import com.qualeria.culturalSXJZ.mvc.view.Me.MyOrderListActivity;

public class RoomBookInfoActivity extends BaseMvcActivity {

    private Button btn;
    private TextView next_tv;
    private RoomBookInfoBean.DataInfo bean;
    private String roomId;
    private String bookId;
    private TextView venue_title_name, venue_phone, venue_time, venue_username, venue_name;
    private UserInfoModel userInfoModel;

    private TextView Myroom_tv;
    private ImageView Partiion_iv;
    private String tuserId;

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The launching intent must carry an extras bundle, since getExtras() is dereferenced
        // directly here and on the next three lines.
        roomId = this.getIntent().getExtras().getString("roomId");
        bookId = this.getIntent().getExtras().getString("bookId");
        tuserId=this.getIntent().getExtras().getString("tuserId");
        // The bean must be present; if the "bean" extra is absent this is null and the setText
        // calls below throw.
        bean = (RoomBookInfoBean.DataInfo) this.getIntent().getExtras().getSerializable("bean");
        Partiion_iv= (ImageView) findViewById(R.id.Partition_iv);
        Myroom_tv= (TextView) findViewById(R.id.Myroom_tv);
        btn = (Button) findViewById(R.id.btn);
        // titleTv, backRv and backIv come from the default header enabled by isUseDefaultHeader.
        titleTv.setText("活动室预订");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);
        next_tv = (TextView) findViewById(R.id.next_tv);
        venue_title_name = (TextView) findViewById(R.id.venue_title_name);
        venue_phone = (TextView) findViewById(R.id.venue_phone);
        venue_time = (TextView) findViewById(R.id.venue_time);
        venue_username = (TextView) findViewById(R.id.venue_username);
        venue_name = (TextView) findViewById(R.id.venue_name);
        venue_title_name.setText(bean.getRoomName());
        // Name and phone are joined by two spaces, so "name" and "tel" show as "name  tel"; the
        // date and period on the next line use one space.
        venue_phone.setText(bean.getOrderName() + "  " + bean.getOrderTel());
        venue_time.setText(bean.getDate() + " " + bean.getOpenPeriod());
        venue_username.setText(bean.getTuserName());
        venue_name.setText(bean.getVenueName());
        userInfoModel = new UserInfoModel();

    }

    @Override
    protected void initialized() {
        // user type "2" hides the team-user button and its header
        if("2".equals(bean.getUserType())){
            btn.setVisibility(View.GONE);
            Partiion_iv.setVisibility(View.GONE);
            Myroom_tv.setVisibility(View.GONE);
        }else{
            btn.setVisibility(View.VISIBLE);
            Partiion_iv.setVisibility(View.VISIBLE);
            Myroom_tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RoomBookInfoActivity.this
                        , NativeWebViewActivity.class);
                // Only tuserName is URI-encoded, so spaces or '&' in it cannot break the query
                // string. The other values are appended raw: the user id and user type of the
                // current user, the order id, the display flag, and tuserId from the intent.
                intent.putExtra("url", "http://culture-portal.example//wechatRoom/authTeamUser.do?type=app&userId="+ MyApplication.getUserinfo().getUserId()+"&roomOrderId="+bean.getCmsRoomOrderId()+"&tuserName="+Uri.encode(bean.getTuserName())+"&tuserId="+tuserId+"&tuserIsDisplay="+bean.getTuserIsDisplay()+"&userType="+MyApplication.getUserinfo().getUserType());

                startActivityHasAnim(intent);
                // Finishing after the launch removes this screen from the back stack, so backing
                // out of the web page skips it.
                finishHasAnim();
            }
        });
        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RoomBookInfoActivity.this
                        , MyOrderListActivity.class);
                startActivityHasAnim(intent);
                finishHasAnim();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.wff_myroom_stutas_layout;

    }

    @Override
    public void loadDataSuccess(Object obj, String where) {

    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        // No broadcast receiver is registered for this screen.
        return false;
    }
}
