/*
 * Shows a paged list of activity rooms for the id passed in the launching intent. Each request
 * asks the room model for pageSize rows starting at currentPage*pageSize and is sent through
 * requestNetWorkData tagged with the model's TAG. loadDataSuccess matches that tag, then replaces
 * the list for page 0 or appends for later pages. Pull-to-refresh resets currentPage to 0 and
 * pull-up increments it, and both then call initialized again, so currentPage is the state that
 * links the gestures to the response handling.
 */
package com.qualeria.culturalSXJZ.mvc.view.Space;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.andexert.library.RippleView;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalSXJZ.entity.SpaceRoomListBean;
import com.qualeria.culturalSXJZ.mvc.model.Space.SpaceRoomListModel;
import com.qualeria.culturalSXJZ.mvc.view.Space.adapter.SpaceRoomListAdapter;
import com.qualeria.culturalSXJZ.util.ContentUtil;

import java.util.ArrayList;

public class RoomListActivity extends BaseMvcActivity {

    private SpaceRoomListModel spaceRoomListModel;
    private ListView listView;
    private SpaceRoomListAdapter adapter;//活动室列表数据适配器
    /**
     * Zero-based page index; it is advanced before a load-more request and stepped back when the
     * server answers with a non-"0" status.
     */
    private int currentPage = 0;//活动列表当前页数
    private int pageSize = 20;//每页显示的数目
    private String id;

    /**
     * Backing list given to the adapter; after a first-page response it is replaced by the
     * response's own data list, and later pages are appended to that list.
     */
    ArrayList<SpaceRoomListBean.DataInfo> list = new ArrayList<>();
    private CustomSwipeLoadLayout swipeList;

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        // The launching intent must carry extras with an "id" string, since getExtras() is
        // dereferenced without a null check.
        id = this.getIntent().getExtras().getString("id");
        //设置标头主题
        titleTv.setText("相关活动室");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);

        swipeList = (CustomSwipeLoadLayout)findViewById(R.id.swipeToLoadLayout);
        swipeList.setLoadMoreEnabled(true);
        swipeList.setRefreshEnabled(true);
        listView = (ListView)findViewById(R.id.swipe_target);
        adapter = new SpaceRoomListAdapter(this,list);
        listView.setAdapter(adapter);

        //实例化数据模型
        spaceRoomListModel = new SpaceRoomListModel();

    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected void initialized() {
        // Offset and count are sent as strings: page 2 with pageSize 20 asks for offset "40" and
        // count "20".
        requestNetWorkData(spaceRoomListModel.post(id,currentPage*pageSize+"",pageSize+""),spaceRoomListModel.TAG);
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    protected void setListeners() {
        //设置返回按钮事件
        backRv.setOnRippleCompleteListener(
                new RippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {
                        finishHasAnim();
                    }
                }
        );
        //下拉刷新设置
        swipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 0;
                // The spinner is hidden at once rather than when the response arrives; load-more
                // is re-enabled because an earlier empty page may have switched it off.
                swipeList.setRefreshing(false);
                swipeList.setLoadMoreEnabled(true);
                initialized();
            }
        });

        // 上滑加载内容设置
        swipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                currentPage = currentPage + 1;
                swipeList.setLoadingMore(false);
                initialized();
            }
        });

    }

    @Override
    public void loadDataSuccess(Object obj, String dataFlag) {

        if(dataFlag.equals(spaceRoomListModel.TAG)){
            SpaceRoomListBean mSpaceRoomListBean = (SpaceRoomListBean) obj;
            if("0".equals(mSpaceRoomListBean.getStatus())){
                // An empty result on any page, including the first, turns off further load-more.
                if(mSpaceRoomListBean.getData().size() == 0){
                    swipeList.setLoadMoreEnabled(false);
                }
                if(currentPage == 0){
                    list = mSpaceRoomListBean.getData();
                    adapter.setDataChange(list);
                }else{
                    if(mSpaceRoomListBean.getData().size() == 0){
                        swipeList.setLoadMoreEnabled(false);
                        ContentUtil.makeToast(RoomListActivity.this,"没有更多了");
                        // Returning here skips the empty-view update, so the rows already shown
                        // stay as they are.
                        return;
                    }else{
                        list.addAll(mSpaceRoomListBean.getData());
                        adapter.setDataChange(list);
                    }

                }

                // emptyView may be null, so it is only toggled when present: shown when the merged
                // list has no rows, hidden otherwise.
                if(emptyView != null){
                    if(list.size() == 0){
                        emptyView.setVisibility(View.VISIBLE);
                    }else{
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }else{
                // Undoes the page advance so the next pull-up asks for the same page again.
                currentPage--;
            }

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_space_roomlist;
    }

}
