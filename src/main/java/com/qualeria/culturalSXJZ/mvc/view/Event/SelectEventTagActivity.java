/*
 * Lets the user pick event tags from the list passed in the serializable "list" extra, then
 * submits the chosen tag ids. Tags whose status is "1" start selected, and mSelectList is kept in
 * step with the select flag on each item of mList by grid taps, the select-all toggle and
 * changeData. Confirming joins the selected tag ids with commas and posts them with the stored
 * user id through UserTagFixModel. A reply with status "0" sets StaticBean.isNeedUpdata_fixtag and
 * closes the screen.
 */
package com.qualeria.culturalSXJZ.mvc.view.Event;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.application.StaticBean;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.entity.EventTagBean;
import com.qualeria.culturalSXJZ.entity.ResultBean;
import com.qualeria.culturalSXJZ.mvc.model.Event.UserTagFixModel;
import com.qualeria.culturalSXJZ.mvc.view.Event.adapter.EventTagSelectGvAdapter;
import com.qualeria.culturalSXJZ.util.ContentUtil;

import java.util.ArrayList;

/**
 * 选择活动标签ac
 */
public class SelectEventTagActivity extends BaseMvcActivity {

    private GridView mGridView;
    private Button love_ok_bt;
    private EventTagSelectGvAdapter mAdapter;
    /**
     * All tags from the intent; the select flag on each item decides how its grid cell is drawn.
     */
    private ArrayList<EventTagBean.DataInfo> mList;
    /**
     * Tags to be submitted; it holds references to items of mList.
     */
    private ArrayList<EventTagBean.DataInfo> mSelectList;

    private UserTagFixModel fixTagModel;
    private TextView tvSelect;
    /**
     * true means the next tap on tvSelect selects every tag; false means it clears them all.
     */
    private boolean change_select = true;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_usertag;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void setupViews(Bundle savedInstanceState) {
        titleTv.setText("活动标签");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);
        mGridView = (GridView) findViewById(R.id.love_gridview);
        love_ok_bt = (Button) findViewById(R.id.love_ok);
        tvSelect = (TextView) findViewById(R.id.love_select);

        // Unchecked cast: the extra must be an ArrayList of EventTagBean.DataInfo.
        mList = (ArrayList<EventTagBean.DataInfo>) getIntent().getExtras().getSerializable("list");
        mSelectList = new ArrayList<EventTagBean.DataInfo>();

        mAdapter = new EventTagSelectGvAdapter(SelectEventTagActivity.this, mList, false);
        mGridView.setAdapter(mAdapter);
    }

    @Override
    protected void initialized() {

        // Must run after setupViews, because changeData fills mSelectList and refreshes the
        // adapter that setupViews creates.
        changeData();
        mAdapter.setList(mList);
        mAdapter.notifyDataSetChanged();

        // The model has to exist before the confirm button or loadDataSuccess use its post method
        // and TAG.
        fixTagModel = new UserTagFixModel();
    }

    @Override
    protected void setListeners() {

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The row id is used as the index into mList.
                EventTagBean.DataInfo data = mList.get((int) id);
                if (data.isSelect()) {
                    data.setSelect(false);
                    mSelectList.remove(data);
                    // The tapped cell is restyled directly, so the grid is not refreshed on each
                    // tap.
                    TextView tv = (TextView) view.findViewById(R.id.first_age);
                    tv.setBackgroundResource(R.drawable.corner_white_bt);
                    tv.setTextColor(getResources().getColor(R.color.text_normal));
                } else {
                    data.setSelect(true);
                    mSelectList.add(data);
                    TextView tv = (TextView) view.findViewById(R.id.first_age);
                    tv.setBackgroundResource(R.drawable.corner_system_4dp_bt);
                    tv.setTextColor(getResources().getColor(R.color.google_white));
                }
            }
        });


        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the mode and the label together, so the label always names the action the
                // next tap will perform.
                if (change_select){
                    change_select = false;
                    tvSelect.setText("取消全选");
                    onAllSelect();
                }else {
                    change_select = true;
                    tvSelect.setText("全选");
                    offAllSelect();
                }
            }
        });

        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim2();
            }
        });

        love_ok_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection is refused, which also keeps the substring below from running
                // on an empty string.
                if (mSelectList.size() == 0) {
                    ContentUtil.makeToast(SelectEventTagActivity.this, "请至少选择一个主题标签");
                    return;
                }
                // The user id is read from shared preferences.
                String userId = MyApplication.sharepref.getString("userid", "");
                String ids = "";
                // Builds a trailing-comma list and then trims the last character: tags 3 and 7
                // give "3,7," and then "3,7".
                for (int i = 0; i < mSelectList.size(); i++) {
                    ids += mSelectList.get(i).getTagId() + ",";
                }
                ids = ids.substring(0, ids.length() - 1);
                requestNetWorkData(fixTagModel.post(userId, ids), fixTagModel.TAG);
            }
        });
    }

    @Override
    public void loadDataSuccess(Object object, String tag) {
        if (tag.equals(fixTagModel.TAG)) {
            ResultBean bean = (ResultBean) object;
            // Only status "0" counts as success; any other status leaves the screen open with no
            // message.
            if ("0".equals(bean.getStatus())) {
                ContentUtil.makeToast(SelectEventTagActivity.this, "已修改");
                // Sets the shared flag before closing.
                StaticBean.isNeedUpdata_fixtag = true;
                finishHasAnim2();
            }
        }

    }

    /**
     * Seeds the selection from the server status: "1" marks a tag selected and adds it to
     * mSelectList, and any other value clears the flag. It runs once, while mSelectList is still
     * empty, so no tag is added twice.
     */
    private void changeData() {
        for (EventTagBean.DataInfo data : mList) {
            if ("1".equals(data.getStatus())) {
                data.setSelect(true);
                mSelectList.add(data);
            }else {
                data.setSelect(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Clears mSelectList first so that tags already selected are not added a second time.
     */
    private void onAllSelect() {
        mSelectList.clear();
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelect(true);
        }
        mSelectList.addAll(mList);
        mAdapter.setList(mList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Clears every flag and empties mSelectList, so confirming straight after this is refused.
     */
    private void offAllSelect() {
        mSelectList.clear();
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelect(false);
        }
        mAdapter.setList(mList);
        mAdapter.notifyDataSetChanged();
    }


}
