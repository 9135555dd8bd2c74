/*
 * Shows the signed-in user's orders in four tabs (待审核, 待支付, 待参加, 历史) inside a pull-to-refresh list
 * with paging, and each tab has its own request model. Tab selection, pull-down refresh, load-more
 * and onResume each reset or advance currentPage and then call initialized. initialized picks the
 * model from selTagIndex and requests one page. loadDataSuccess takes the reply, merges and sorts
 * its two lists, and either replaces orderlist (page 0) or appends to it before handing it to the
 * adapter. Tapping a row opens OrderDetailActivity with an id and a type chosen from the tapped
 * order.
 */
package com.qualeria.culturalSXJZ.mvc.view.Me;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.andexert.library.RippleView;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.application.StaticBean;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalSXJZ.entity.BaseOrderListBean;
import com.qualeria.culturalSXJZ.entity.OrderListHistoryBean;
import com.qualeria.culturalSXJZ.mvc.model.User.OrderListHistoryModel;
import com.qualeria.culturalSXJZ.mvc.model.User.OrderListWaitCheckModel;
import com.qualeria.culturalSXJZ.mvc.model.User.OrderListWaitPayModel;
import com.qualeria.culturalSXJZ.mvc.model.User.OrderListWaitUseModel;
import com.qualeria.culturalSXJZ.mvc.view.User.OrderDetailActivity;
import com.qualeria.culturalSXJZ.mvc.view.User.adapter.MyOrderListAdapter;
import com.qualeria.culturalSXJZ.mvc.view.User.adapter.MyOrderTagAdapter;
import com.qualeria.culturalSXJZ.util.ContentUtil;
import com.qualeria.culturalSXJZ.util.MyUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Function : 用户 - 我的订单
 */

public class MyOrderListActivity extends BaseMvcActivity {
    private ViewPager tagVp;//导航条
    private ListView listView;//下拉view
    private CustomSwipeLoadLayout swipeList;//下拉控件

    private MyOrderTagAdapter tagAdapter;//导航条适配器
    private MyOrderListAdapter orderAdapter;//列表适配器

    private TabLayout tabLayout;//待审核,待支付,待参加,历史

    /**
     * Zero-based page index, and the request offset is currentPage * pageSize. For example, page 2
     * with 20 per page sends offset "40" and count "20".
     */
    private int currentPage = 0; //页码
    private int pageSize = 20; //每页个数
    /**
     * Index into tags, from 0 to 3. It chooses the request model in initialized and the tab
     * styling in setTag, and it is passed to the adapter with each data change.
     */
    public int selTagIndex = 0;//选择的tab下坐标

    /**
     * A page-0 reply replaces this reference and later pages append to it, so the adapter is given
     * the current list through setDataChanged after every change.
     */
    ArrayList<BaseOrderListBean> orderlist = new ArrayList<>();//订单列表

    ArrayList<String> tags = new ArrayList<>();//导航条tags

    private OrderListWaitCheckModel orderListWaitCheckModel;//待审核接口
    private OrderListWaitPayModel orderListWaitPayModel;//待支付接口
    private OrderListWaitUseModel orderListWaitUseModel;//待使用接口
    private OrderListHistoryModel orderListHistoryModel;//历史接口


    @Override
    protected void setupViews(Bundle savedInstanceState) {
        titleTv.setText("我的订单");

        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);

        swipeList = (CustomSwipeLoadLayout) findViewById(R.id.swipeToLoadLayout);
        swipeList.setLoadMoreEnabled(true);
        swipeList.setRefreshEnabled(true);
        listView = (ListView) findViewById(R.id.swipe_target);

        //tablayout设置
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        tags.add("待审核");
        tags.add("待支付");
        tags.add("待参加");
        tags.add("历史");
        // The pager is built in code and supplies the TabLayout's tabs through setupWithViewPager,
        // and its adapter receives the four tags.
        tagVp = new ViewPager(this);
        tagAdapter = new MyOrderTagAdapter(getSupportFragmentManager(), tags, this);
        tagVp.setAdapter(tagAdapter);

        tabLayout.setupWithViewPager(tagVp);

        // Has to run after setupWithViewPager, because it walks the tabs the TabLayout now holds
        // and sets a custom view on each one.
        setTag();

        orderAdapter = new MyOrderListAdapter(this, orderlist, 1);
        listView.setAdapter(orderAdapter);

        orderListWaitCheckModel = new OrderListWaitCheckModel();
        orderListWaitPayModel = new OrderListWaitPayModel();
        orderListWaitUseModel = new OrderListWaitUseModel();
        orderListHistoryModel = new OrderListHistoryModel();

    }

    @Override
    public void onResume() {
        super.onResume();
        // StaticBean.isneedUpdataOrderList is a shared flag. It is cleared before reloading, so
        // one request for an update reloads the first page of the current tab once. When the flag
        // is not set, coming back to this screen keeps the list as it was.
        if (StaticBean.isneedUpdataOrderList) {
            StaticBean.isneedUpdataOrderList = false;
            currentPage = 0;
            swipeList.setLoadMoreEnabled(true);
            initialized();
        }
    }

    @Override
    protected void initialized() {
        // An empty user id is sent if none is stored. The four cases match the four tags, and any
        // other index sends no request.
        String userId = MyApplication.sharepref.getString("userid", "");
        switch (selTagIndex) {
            case 0:
                requestNetWorkData(orderListWaitCheckModel.post(userId, "" + currentPage * pageSize, "" + pageSize), orderListWaitCheckModel.TAG);
                break;
            case 1:
                requestNetWorkData(orderListWaitPayModel.post(userId, "" + currentPage * pageSize, "" + pageSize), orderListWaitPayModel.TAG);
                break;
            case 2:
                requestNetWorkData(orderListWaitUseModel.post(userId, "" + currentPage * pageSize, "" + pageSize), orderListWaitUseModel.TAG);
                break;
            case 3:
                requestNetWorkData(orderListHistoryModel.post(userId, "" + currentPage * pageSize, "" + pageSize), orderListHistoryModel.TAG);
                break;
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
        //tab导航条监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs restyles them, goes back to the first page and turns load-more
                // back on, since an earlier empty page may have turned it off.
                selTagIndex = tab.getPosition();
                setTag();
                currentPage = 0;
                swipeList.setLoadMoreEnabled(true);
                initialized();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        //下拉刷新监听
        swipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 0;
                swipeList.setLoadMoreEnabled(true);
                // The spinner is hidden at once rather than when the reply arrives. The reload
                // then replaces the list because currentPage is 0.
                swipeList.setRefreshing(false);
                initialized();
            }
        });
        //加载更多监听
        swipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request. If the reply status is not "1",
                // loadDataSuccess steps currentPage back so the next load-more asks for the same
                // offset again.
                currentPage += 1;
                swipeList.setLoadingMore(false);
                initialized();
            }
        });
        //点击item跳转到订单详情界面
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The order is looked up in orderlist by the row id the ListView reports for the
                // tapped row.
                BaseOrderListBean orderClickItem = orderlist.get((int) id);
                Intent intent = new Intent(MyOrderListActivity.this, OrderDetailActivity.class);
                // With an empty activity id, the activity order id is sent as "id" with type 0.
                // Otherwise the room order id is sent with type 1.
                if (MyUtil.isEmpty(orderClickItem.getActivityId())) {
                    intent.putExtra("id", orderClickItem.getActivityOrderId() + "");
                    intent.putExtra("type", 0);
                } else
                {
                    intent.putExtra("id", orderClickItem.getRoomOrderId() + "");
                    intent.putExtra("type", 1);
                }
                startActivityHasAnim(intent);
            }
        });
    }

    /**
     * Each of the four blocks handles one model's tag the same way. A status of "1" is success,
     * and the reply's two lists are merged and sorted into one page. Any other status only undoes
     * the page advance.
     */
    @Override
    public void loadDataSuccess(Object obj, String tag) {
        //待审核
        if (tag.equals(orderListWaitCheckModel.TAG)) {
            OrderListHistoryBean orderListBean = (OrderListHistoryBean) obj;
            if ("1".equals(orderListBean.getStatus())) {
                ArrayList<BaseOrderListBean> pageList = orderListSort(orderListBean);
                // An empty page turns load-more off on any page. On page 0 it also leaves
                // orderlist empty, so the empty view is shown.
                if (pageList.size() == 0) {

                    swipeList.setLoadMoreEnabled(false);
                }
                // Page 0 (first load, refresh, tab switch or onResume reload) replaces the whole
                // list, so rows from another tab or an earlier load are dropped.
                if (currentPage == 0) {
                    orderlist = pageList;
                    orderAdapter.setDataChanged(orderlist, selTagIndex);
                } else {
                    // An empty later page returns before the empty-view check, so the rows already
                    // shown stay visible and a 没有更多了 toast appears.
                    if (pageList.size() == 0)
                    {
                        swipeList.setLoadMoreEnabled(false);
                        ContentUtil.makeToast(this, "没有更多了");
                        return;
                    }
                    orderlist.addAll(pageList);
                    orderAdapter.setDataChanged(orderlist, selTagIndex);
                }
                //提示无数据
                if (emptyView != null) {

                    if (orderlist.size() == 0)
                    {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    else
                        {
                        emptyView.setVisibility(View.GONE);

                    }
                }
            } else {
                // Undoes the page advance made by load-more, so a retry requests the same offset.
                currentPage--;
            }
        }

        //待支付
        if (tag.equals(orderListWaitPayModel.TAG)) {

            OrderListHistoryBean orderListBean = (OrderListHistoryBean) obj;
            if ("1".equals(orderListBean.getStatus())) {
                ArrayList<BaseOrderListBean> pageList = orderListSort(orderListBean);
                if (pageList.size() == 0) {

                    swipeList.setLoadMoreEnabled(false);
                }
                if (currentPage == 0) {
                    orderlist = pageList;
                    orderAdapter.setDataChanged(orderlist, selTagIndex);
                } else {
                    if (pageList.size() == 0)
                    {
                        swipeList.setLoadMoreEnabled(false);
                        ContentUtil.makeToast(this, "没有更多了");
                        return;
                    }
                    orderlist.addAll(pageList);
                    orderAdapter.setDataChanged(orderlist, selTagIndex);
                }
                //提示无数据
                if (emptyView != null) {

                    if (orderlist.size() == 0)
                    {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    else
                        {
                        emptyView.setVisibility(View.GONE);

                    }
                }
            } else {
                currentPage--;
            }
        }

        //待使用
        if (tag.equals(orderListWaitUseModel.TAG)) {

            OrderListHistoryBean orderListBean = (OrderListHistoryBean) obj;
            if ("1".equals(orderListBean.getStatus())) {
                ArrayList<BaseOrderListBean> pageList = orderListSort(orderListBean);
                if (pageList.size() == 0) {

                    swipeList.setLoadMoreEnabled(false);
                }
                if (currentPage == 0) {
                    orderlist = pageList;
                    orderAdapter.setDataChanged(orderlist, selTagIndex);
                } else {
                    if (pageList.size() == 0) {
                        swipeList.setLoadMoreEnabled(false);
                        ContentUtil.makeToast(this, "没有更多了");
                        return;
                    }
                    orderlist.addAll(pageList);
                    orderAdapter.setDataChanged(orderlist, selTagIndex);
                }
                //提示无数据
                if (emptyView != null) {

                    if (orderlist.size() == 0)
                    {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    else
                        {
                        emptyView.setVisibility(View.GONE);

                    }
                }
            } else {
                currentPage--;
            }
        }

        //历史
        if (tag.equals(orderListHistoryModel.TAG)) {

            OrderListHistoryBean orderListBean = (OrderListHistoryBean) obj;
            if ("1".equals(orderListBean.getStatus())) {
                ArrayList<BaseOrderListBean> pageList = orderListSort(orderListBean);
                if (pageList.size() == 0) {

                    swipeList.setLoadMoreEnabled(false);
                }
                if (currentPage == 0) {
                    orderlist = pageList;

                    orderAdapter.setDataChanged(orderlist, selTagIndex);
                } else {
                    if (pageList.size() == 0)
                    {
                        swipeList.setLoadMoreEnabled(false);
                        ContentUtil.makeToast(this, "没有更多了");
                        return;
                    }
                    orderlist.addAll(pageList);

                    orderAdapter.setDataChanged(orderlist, selTagIndex);
                }
                //提示无数据
                if (emptyView != null) {

                    if (orderlist.size() == 0)
                    {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    else
                        {
                        emptyView.setVisibility(View.GONE);

                    }
                }
            } else {
                currentPage--;
            }
        }
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_myorder;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }

    //选中状态下的tag样式
    private void setTag() {
        // Every tab gets a custom view from tagAdapter. The call passes the tab's current custom
        // view, its index, the value 16 and whether it is the selected tab, so every tab is
        // rebuilt on each selection change.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tagAdapter.getTabView(tab.getCustomView(), i, 16, i == selTagIndex));
        }
    }

    /**
     * 对两个list合并后进行排序
     */
    private ArrayList<BaseOrderListBean> orderListSort(OrderListHistoryBean objHistory) {
        //排序
        ArrayList<BaseOrderListBean> list = new ArrayList<>();
        // Either list may be null and is then skipped. If both are null or empty, the result is an
        // empty list, which loadDataSuccess treats as no more data.
        if (objHistory.getData() != null) {
            list.addAll(objHistory.getData());
        }
        if (objHistory.getData1() != null) {
            list.addAll(objHistory.getData1());
        }
        // Sorts by BaseOrderListBean's own natural ordering, so rows from data and data1 are
        // interleaved by that order rather than kept in two groups.
        Collections.sort(list);
        return list;
    }

}
