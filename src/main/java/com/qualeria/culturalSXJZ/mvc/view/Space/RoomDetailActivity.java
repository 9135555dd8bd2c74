/*
 * Shows an activity room's details and its bookable time slots. setupViews reads the room id and
 * binds the views, initialized asks the model for the room, and loadDataSuccess sends the first
 * room entry to setRoom and the slot list to setBookList. The slot list is rebuilt as row views,
 * and a bookable slot opens RoomOrderActivity after a login check, carrying the room and slot ids.
 */
package com.qualeria.culturalSXJZ.mvc.view.Space;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.entity.RoomDetailBean;
import com.qualeria.culturalSXJZ.mvc.model.Space.RoomDetailModel;
import com.qualeria.culturalSXJZ.util.BitmapUtils;
import com.qualeria.culturalSXJZ.util.MyUtil;

import java.util.ArrayList;

/**
 * 活动室详情：房间信息与可预订场次，选择空闲场次进入预订
 */
public class RoomDetailActivity extends BaseMvcActivity {
    private String roomId;
    private RoomDetailModel roomDetailModel;
    private ImageView mIv;
    private TextView mNameTv;
    private TextView mTagTv;
    private TextView mVenueTv;
    private TextView mAddressTv;
    private TextView mPsTv;
    private TextView mPriceTv;
    private TextView mPhoneTv;
    private TextView mRemarkTv;
    private LinearLayout mBookLl;
    private TextView mBookEmptyTv;

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return true;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The starting intent must carry extras with an id string; getExtras returns null when no
        // extras were set.
        roomId = getIntent().getExtras().getString("id");
        //设置标头主题
        titleTv.setText("活动室详情");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);

        mIv = (ImageView) findViewById(R.id.room_iv);
        mNameTv = (TextView) findViewById(R.id.room_name_tv);
        mTagTv = (TextView) findViewById(R.id.room_tag_tv);
        mVenueTv = (TextView) findViewById(R.id.room_venue_tv);
        mAddressTv = (TextView) findViewById(R.id.room_address_tv);
        mPsTv = (TextView) findViewById(R.id.room_ps_tv);
        mPriceTv = (TextView) findViewById(R.id.room_price_tv);
        mPhoneTv = (TextView) findViewById(R.id.room_phone_tv);
        mRemarkTv = (TextView) findViewById(R.id.room_remark_tv);
        mBookLl = (LinearLayout) findViewById(R.id.book_ll);
        mBookEmptyTv = (TextView) findViewById(R.id.book_empty_tv);

        // initialized passes this model's post result and TAG, so the model is created here.
        roomDetailModel = new RoomDetailModel();
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected void initialized() {
        // The model's TAG goes with the request, so loadDataSuccess can tell this reply from
        // others.
        requestNetWorkData(roomDetailModel.post(roomId), roomDetailModel.TAG);
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
    }

    @Override
    public void loadDataSuccess(Object obj, String tag) {
        // Other tags fall through with nothing done.
        if (tag.equals(roomDetailModel.TAG)) {
            RoomDetailBean bean = (RoomDetailBean) obj;
            // Only status "0" updates the page; any other status leaves the views as they were.
            if ("0".equals(bean.getStatus())) {
                // Only the first room entry is shown; with no entries the room views keep their
                // layout defaults.
                if (bean.getData() != null && bean.getData().size() > 0)
                    setRoom(bean.getData().get(0));
                // Runs even when there is no room data; setBookList copes with a null list.
                setBookList(bean.getData1());
            }
        }
    }

    /**
     * Fills the room views. The price reads free when roomIsFree is "1" or when MyUtil.isEmpty
     * returns false for the fee; otherwise it shows the fee.
     */
    private void setRoom(RoomDetailBean.DataInfo room) {
        MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(room.getRoomPicUrl()), mIv, MyApplication.imgOptions);
        // Concatenating with "" turns a null name into the text null instead of throwing.
        mNameTv.setText("" + room.getRoomName());
        //标签
        StringBuilder tags = new StringBuilder();
        // Each sub-tag is followed by two spaces, and the room tag goes last when MyUtil.isEmpty
        // returns true for it. With sub-tags A and B and room tag C the text is "A  B  C"; without
        // C, trim cuts "A  B  " down to "A  B".
        if (room.getSubList() != null) {
            for (RoomDetailBean.DataInfo.TagInfo info : room.getSubList()) {
                tags.append(info.getTagName()).append("  ");
            }
        }
        if (MyUtil.isEmpty(room.getRoomTagName()))
            tags.append(room.getRoomTagName());
        mTagTv.setText(tags.toString().trim());
        mVenueTv.setText("所属场馆：" + room.getVenueName());
        mAddressTv.setText("地址：" + room.getVenueAddress());
        //配套信息
        StringBuilder ps = new StringBuilder();
        // Area, capacity and facility are each added only when MyUtil.isEmpty returns true for
        // that field; each unit piece ends with a space.
        if (MyUtil.isEmpty(room.getRoomArea()))
            ps.append("面积" + room.getRoomArea() + "平方 ");
        if (MyUtil.isEmpty(room.getRoomCapacity()))
            ps.append("容纳" + room.getRoomCapacity() + "人 ");
        if (MyUtil.isEmpty(room.getFacility()))
            ps.append(room.getFacility());
        mPsTv.setText(ps.toString());
        //收费免费
        if ("1".equals(room.getRoomIsFree()) || !MyUtil.isEmpty(room.getRoomFee()))
            mPriceTv.setText("免费");
        else
            mPriceTv.setText("收费：" + room.getRoomFee());
        // Uses the consult number when MyUtil.isEmpty returns true for it, otherwise the room
        // number.
        String phone = MyUtil.isEmpty(room.getRoomConsultTel()) ? room.getRoomConsultTel() : room.getRoomTel();
        // The chosen number is checked again, so a value that fails the test shows an empty label
        // after the prefix.
        mPhoneTv.setText("咨询电话：" + (MyUtil.isEmpty(phone) ? phone : ""));
        mRemarkTv.setText(MyUtil.isEmpty(room.getRoomRemark()) ? room.getRoomRemark() : "");
    }

    //场次列表：bookStatus 为 1 的场次可预订
    private void setBookList(ArrayList<RoomDetailBean.DataInfo1> books) {
        // Clears rows from an earlier load, so reloading does not duplicate slots.
        mBookLl.removeAllViews();
        if (books == null)
            books = new ArrayList<>();
        // The empty label shows only when there are no slots; a null list counts as empty.
        mBookEmptyTv.setVisibility(books.size() == 0 ? View.VISIBLE : View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final RoomDetailBean.DataInfo1 book : books) {
            // Inflating with the container and attach set to false gives the row the container's
            // layout params; the row is added by hand after it is filled.
            View v = inflater.inflate(R.layout.item_room_booktime, mBookLl, false);
            ((TextView) v.findViewById(R.id.book_date_tv)).setText("" + book.getCurDate());
            ((TextView) v.findViewById(R.id.book_period_tv)).setText("" + book.getOpenPeriod());
            TextView statusTv = (TextView) v.findViewById(R.id.book_status_tv);
            // Only "1" makes a slot bookable; any other value, null included, shows as booked and
            // gets no click listener.
            if ("1".equals(book.getBookStatus())) {
                statusTv.setText("预订");
                statusTv.setTextColor(getResources().getColor(R.color.google_white));
                statusTv.setBackgroundResource(R.drawable.corner_system_4dp_bt);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The slot opens only when isloginAndToLogin returns true; otherwise the
                        // tap does nothing further here.
                        if (MyApplication.isloginAndToLogin(RoomDetailActivity.this)) {
                            Intent intent = new Intent(RoomDetailActivity.this, RoomOrderActivity.class);
                            intent.putExtra("roomId", roomId);
                            // book is final so the click listener can capture this slot's id.
                            intent.putExtra("bookId", book.getBookId());
                            startActivityHasAnim(intent);
                        }
                    }
                });
            } else {
                // A booked row has no listener set, so tapping it does nothing.
                statusTv.setText("已预订");
                statusTv.setTextColor(getResources().getColor(R.color.text_light));
                statusTv.setBackgroundResource(R.drawable.corner_gray_4dp_bt);
            }
            mBookLl.addView(v);
        }
    }

    /**
     * The layout must hold every id looked up in setupViews, or those fields are null.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_space_roomdetail;
    }
}
