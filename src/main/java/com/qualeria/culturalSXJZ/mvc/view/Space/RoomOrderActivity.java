/*
 * Lets the signed-in user book a room slot. It fetches the booking details for the roomId and
 * bookId from the intent and fills the form. On submit it posts the entered booking data, opens
 * RoomBookInfoActivity with the reply, and closes itself. Both requests go through
 * requestNetWorkData and are told apart in loadDataSuccess by each model's TAG. The team-user list
 * from the first reply feeds a popup picker, and selIndex (-1 for no pick) together with the typed
 * user name decides whether a team user id or an empty one is sent.
 */
package com.qualeria.culturalSXJZ.mvc.view.Space;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.CommitRippleView;
import com.qualeria.culturalSXJZ.customView.CustomRippleView;
import com.qualeria.culturalSXJZ.entity.RoomBookInfoBean;
import com.qualeria.culturalSXJZ.entity.RoomOrderBean;
import com.qualeria.culturalSXJZ.mvc.model.Space.RoomBookInfoModel;
import com.qualeria.culturalSXJZ.mvc.model.Space.RoomOrderModel;
import com.qualeria.culturalSXJZ.mvc.view.Space.adapter.RoomSelUserAdapter;
import com.qualeria.culturalSXJZ.util.BitmapUtils;
import com.qualeria.culturalSXJZ.util.ContentUtil;
import com.qualeria.culturalSXJZ.util.MyUtil;

import java.util.ArrayList;

public class RoomOrderActivity extends BaseMvcActivity{
    public ImageView mIv;
    public TextView mTitleTv;
    public TextView mPsTv;
    public TextView mTimeTv;
    public TextView mChangciTv;
    public TextView mPriceTv;
    public EditText mUserEt;
    public CustomRippleView mSelectuserRv;
    public TextView mSelectuserTv;
    public EditText mNameEt;
    public EditText mPhoneEt;
    public EditText mTodoEt;
    public CommitRippleView mNextRv;
    public View selectPopView;//用户选择弹窗视图对象
    public PopupWindow selectPopwin;//用户选择弹窗
    public ListView selectLv;
    private RoomSelUserAdapter selectAdapter;
    public String roomId;
    public String bookId;
    public RoomOrderModel roomOrderModel;
    /**
     * Replaced by the team list of each successful detail reply, so anything still holding the old
     * reference does not see the new rows.
     */
    public ArrayList<RoomOrderBean.DataInfo.TeamInfo> userlist = new ArrayList<>();
    private RoomBookInfoModel roomBookInfoModel;
    public RoomOrderBean.DataInfo bean;
    /**
     * Index into userlist of the picked team user; -1 means none, and every read here tests for -1
     * before calling get.
     */
    public int selIndex = -1;

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return true;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        roomId = this.getIntent().getExtras().getString("roomId");
        bookId = this.getIntent().getExtras().getString("bookId");
        //设置标头主题
        titleTv.setText("活动室预订");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);

        mIv = (ImageView) findViewById(R.id.iv);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mPsTv = (TextView) findViewById(R.id.ps_tv);
        mTimeTv = (TextView) findViewById(R.id.time_tv);
        mChangciTv = (TextView) findViewById(R.id.changci_tv);
        mPriceTv = (TextView) findViewById(R.id.price_tv);
        mUserEt = (EditText) findViewById(R.id.user_et);
        mSelectuserRv = (CustomRippleView) findViewById(R.id.selectuser_rv);
        mSelectuserTv = (TextView) findViewById(R.id.selectuser_tv);
        mNameEt = (EditText) findViewById(R.id.name_et);
        mPhoneEt = (EditText) findViewById(R.id.phone_et);
        mTodoEt = (EditText) findViewById(R.id.todo_et);
        mNextRv = (CommitRippleView) findViewById(R.id.next_rv);
        //初始化用户列表弹窗视图组件
        selectPopView = LayoutInflater.from(this).inflate(R.layout.popwin_select_user, null);
        // Content-sized popup created once and reused each time it opens; focusable is set to true
        // just below so the list can take touches and key presses.
        selectPopwin = new PopupWindow(selectPopView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,false);
        //设置弹窗背景
        selectPopwin.setBackgroundDrawable(new ColorDrawable());
        //点击外部空白处关闭弹窗
        selectPopwin.setOutsideTouchable(true);
        selectPopwin.setFocusable(true);
        //获取下拉listview
        selectLv = (ListView) selectPopView.findViewById(R.id.pop_lv);

        //初始化数据模型
        roomOrderModel = new RoomOrderModel();
        roomBookInfoModel = new RoomBookInfoModel();
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected void initialized() {
        String userId = MyApplication.getUserinfo().getUserId();
        requestNetWorkData(roomOrderModel.post(userId,roomId,bookId),roomOrderModel.TAG);
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    protected void setListeners() {
        //设置返回按钮事件
        backRv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finishHasAnim();
                    }
                }
        );

        mSelectuserRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // A new adapter is built on each tap so the popup shows the list that the latest
                // detail reply put in userlist.
                selectAdapter = new RoomSelUserAdapter(RoomOrderActivity.this, userlist);
                selectLv.setAdapter(selectAdapter);
                // Shown centred over the main_rl view of this activity's layout.
                selectPopwin.showAtLocation(findViewById(R.id.main_rl), Gravity.CENTER,0,0);
            }
        });

        mNextRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                String userId = MyApplication.getUserinfo().getUserId();
                String person = mUserEt.getText().toString();
                String name = mNameEt.getText().toString();
                String phone = mPhoneEt.getText().toString();
                String todo = mTodoEt.getText().toString();
                String tuserId = "";
                boolean isExsit = false;
                // Scans the whole list without breaking; isExsit ends true if any team user's name
                // equals the typed text.
                for (RoomOrderBean.DataInfo.TeamInfo teamInfo : userlist) {
                    if (teamInfo.getTuserName().equals(mUserEt.getText().toString())) {
                        isExsit = true;
                    }
                }
                // A team user id is sent only when the typed name equals the picked user's name.
                // For example, if user A was picked and the text is then changed to B, tuserId
                // stays empty even if B is in the list, and the booking goes out under the typed
                // name alone.
                if (isExsit && selIndex != -1 && userlist.get(selIndex).getTuserName().equals(person)) {
                    //当输入的姓名在用户列表中存在且就是所选用户的时候
                    tuserId = userlist.get(selIndex).getTuserId();
                }
                // Fields are checked in form order; the first failing one shows its toast and
                // stops, so the request below is made only when all four checks pass.
                if(!MyUtil.isEmpty(person)){
                    ContentUtil.makeToast(RoomOrderActivity.this,"请填写使用者姓名");
                    return;
                }
                if(!MyUtil.isEmpty(name)){
                    ContentUtil.makeToast(RoomOrderActivity.this,"请填写联系人姓名");
                    return;
                }
                if(!MyUtil.isEmpty(phone)) {
                    ContentUtil.makeToast(RoomOrderActivity.this, "请填写联系人手机号");
                    return;
                }
                if(!MyUtil.isEmpty(todo)) {
                    ContentUtil.makeToast(RoomOrderActivity.this, "请填写活动室用途");
                    return;
                }
                requestNetWorkData(roomBookInfoModel.post(userId,bookId,name,phone,todo,tuserId,person),roomBookInfoModel.TAG);

            }
        });



    }

    @Override
    public void loadDataSuccess(Object obj, String dataFlag) {
        // A non-"0" status on the detail reply leaves the form unfilled with no message.
        if(dataFlag.equals(roomOrderModel.TAG)){
            RoomOrderBean mRoomOrderBean = (RoomOrderBean) obj;
            if("0".equals(mRoomOrderBean.getStatus())){
                bean = mRoomOrderBean.getData();
                userlist = mRoomOrderBean.getData().getTeamList();
                setData();
            }
        }

        if(dataFlag.equals(roomBookInfoModel.TAG)){
            // Recomputed from the current text, since the field may have been edited while the
            // request was in flight.
            boolean isExsit = false;
            for (RoomOrderBean.DataInfo.TeamInfo teamInfo : userlist) {
                if (teamInfo.getTuserName().equals(mUserEt.getText().toString())) {
                    isExsit = true;
                }
            }
            RoomBookInfoBean bookInfoBean = (RoomBookInfoBean) obj;
            if (!"0".equals(bookInfoBean.getStatus())) {
                ContentUtil.makeToast(RoomOrderActivity.this, bookInfoBean.getMsg());
                return;
            }
            Intent intent = new Intent(RoomOrderActivity.this,RoomBookInfoActivity.class);
            intent.putExtra("bean",bookInfoBean.getData());
            intent.putExtra("roomId",roomId);
            intent.putExtra("bookId",bookId);
            // Same rule as on submit: the tuserId extra is empty unless a user is picked, the
            // typed name is in the list, and it equals the picked name. The selIndex == -1 test
            // comes first, so get is never called with -1.
            if(selIndex == -1||!isExsit||!userlist.get(selIndex).getTuserName().equals(mUserEt.getText().toString())) {
                intent.putExtra("tuserId", "");
            }else{
                intent.putExtra("tuserId",userlist.get(selIndex).getTuserId());
            }
            startActivityHasAnim(intent);
            // Closing this screen after starting the next one means going back from the booking
            // info skips this form.
            finishHasAnim();
        }
    }

    public void setData(){
        MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(bean.getRoomPicUrl()),mIv, MyApplication.imgOptions);
        // The "" + concatenation turns each value, such as a numeric price, into text; a null
        // value appears as "null".
        mTitleTv.setText("" + bean.getRoomName());
        mPsTv.setText("" + bean.getCmsVenueName());
        mTimeTv.setText("" + bean.getDate());
        mChangciTv.setText("" + bean.getOpenPeriod());
        // With no team users the picker button is hidden, leaving only free typing of the user
        // name.
        if(userlist.size() == 0){
            mSelectuserRv.setVisibility(View.GONE);
        }
        mNameEt.setText("" + bean.getOrderName());
        mPhoneEt.setText("" + bean.getOrderTel());
        mPriceTv.setText(""+bean.getPrice());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_roomorder;
    }

}
