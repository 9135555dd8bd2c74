/*
 * Shows the user's points total and a paged list of point records in two modes, chosen by the
 * "type" extra. Mode 0 shows a header with the total and a 更多 link, and it loads records through
 * ScoreList30Model. Mode 1 hides the header and pages through ScoreListModel. Refresh and
 * load-more adjust currentPage and call initialized, which sends one request. loadDataSuccess then
 * replaces or extends datalist and hands it to the adapter. The 更多 link reopens this activity in
 * mode 1, and the rule link opens a web page for the current user.
 */
package com.qualeria.culturalSXJZ.mvc.view.Me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalSXJZ.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalSXJZ.entity.ScoreBean;
import com.qualeria.culturalSXJZ.entity.UserBean;
import com.qualeria.culturalSXJZ.mvc.model.User.ScoreList30Model;
import com.qualeria.culturalSXJZ.mvc.model.User.ScoreListModel;
import com.qualeria.culturalSXJZ.mvc.view.User.adapter.MyScoreListAdapter;
import com.qualeria.culturalSXJZ.util.ContentUtil;

import java.util.ArrayList;

/**
 * Function : 我的积分
 */

public class MyScoreActivity extends BaseMvcActivity {
    private TextView scoreTv;//积分数目
    private ListView listview;//listview
    private TextView moreTv;//更多
    private LinearLayout header;//头部布局
    private MyScoreListAdapter adapter;//listview适配器
    private TextView ruleTv;//积分规则

    private String score;//积分数
    private CustomSwipeLoadLayout scoreSwipeList;//刷新以及加载控件
    private ArrayList<ScoreBean.DataInfo.DetailInfo> datalist = new ArrayList<>();//列表数据

    private int currentPage = 0; //页码
    private int pageSize = 20; //每页个数

    private ScoreListModel scoreModel;//所有的积分接口
    private ScoreList30Model score30Model;//30积分接口

    /**
     * Read from the intent in setupViews. getInt returns 0 when the extra is absent, so mode 0 is
     * the default.
     */
    private int type = 0;//0,最近的30条积分,1所有的积分

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        //获得上个界面传入的参数
        type = getIntent().getExtras().getInt("type");
        // This value replaces the total in scoreTv only after a successful reply. The 更多 link
        // starts mode 1 without this extra.
        score = getIntent().getExtras().getString("score");

        titleTv.setText("我的积分");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);

        //初始化控件
        scoreTv = (TextView) findViewById(R.id.myScoreTextView);
        moreTv = (TextView) findViewById(R.id.myscore_button_more);
        header = (LinearLayout) findViewById(R.id.myscore_header);
        ruleTv = (TextView) findViewById(R.id.rule_tv);

        scoreSwipeList = (CustomSwipeLoadLayout) findViewById(R.id.swipeToLoadLayout);
        // Load-more starts off and is turned on below only for mode 1, so mode 0 does not page.
        scoreSwipeList.setLoadMoreEnabled(false);
        scoreSwipeList.setRefreshEnabled(true);

        listview = (ListView) findViewById(R.id.swipe_target);

        //所有积分  全显示
        if (type == 1) {
            titleTv.setText("所有积分明细");
            header.setVisibility(View.GONE);
            commitRv.setVisibility(View.GONE);
            scoreSwipeList.setLoadMoreEnabled(true);

        }
        adapter = new MyScoreListAdapter(this, datalist);

        listview.setAdapter(adapter);
        scoreModel = new ScoreListModel();
        score30Model = new ScoreList30Model();
    }

    @Override
    protected void initialized() {

        UserBean.userinfo userInfo = MyApplication.getUserinfo();
        // The stored user's total is shown at once and is overwritten by the passed-in score when
        // a reply succeeds.
        scoreTv.setText(userInfo.getUserIntegral() + "");//设置积分文字
        String userId = MyApplication.sharepref.getString("userid", "");
        //根据type请求不同的接口
        if (type == 1) {
            // Offset is currentPage * pageSize. For example, page 3 with 20 per page sends offset
            // "60" and count "20".
            requestNetWorkData(scoreModel.post(userId, "" + currentPage * pageSize, "" + pageSize), scoreModel.TAG);
        } else {
            requestNetWorkData(score30Model.post(userId, "" + currentPage * pageSize, "" + pageSize), score30Model.TAG);
        }
    }

    @Override
    protected void setListeners() {
        //刷新监听
        scoreSwipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 0;
                // Refresh empties the list and returns to page 0. It turns load-more back on only
                // in mode 1 and hides the spinner before the request returns.
                datalist.clear();
                scoreSwipeList.setLoadMoreEnabled(type == 1);
                scoreSwipeList.setRefreshing(false);
                initialized();
            }
        });
        //加载监听
        scoreSwipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // If the reply status is not "1", loadDataSuccess steps currentPage back so the
                // next load-more asks for the same offset again.
                currentPage += 1;
                scoreSwipeList.setLoadingMore(false);
                initialized();
            }
        });
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
        //更多按钮点击事件
        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyScoreActivity.this, MyScoreActivity.class);
                intent.putExtra("type", 1);
                startActivityHasAnim(intent);
            }
        });
        //积分规则 跳转至积分规则界面
        ruleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyScoreActivity.this, NativeWebViewActivity.class);
                // The rule page's address carries the current user's id as a query parameter.
                intent.putExtra("url", "http://portal.example//wechatUser/preIntegralRule.do?type=app&userId=" + MyApplication.getUserinfo().getUserId());
                startActivityHasAnim(intent);
            }
        });
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        //listview请求成功  根据type请求不同的接口
        if (tag.equals(score30Model.TAG) || tag.equals(scoreModel.TAG)) {
            ScoreBean scoreBean = (ScoreBean) data;
            if ("1".equals(scoreBean.getStatus())) {
                scoreTv.setText(score + "");//设置积分文字
                // An empty record list turns load-more off on any page.
                if (scoreBean.getData().getUserIntegralDetails().size() == 0) {

                    scoreSwipeList.setLoadMoreEnabled(false);
                }
                // Page 0 replaces datalist with the reply's list, and later pages append to that
                // same list.
                if (currentPage == 0) {
                    datalist = scoreBean.getData().getUserIntegralDetails();
                    adapter.setDataChanged(datalist);
                } else {
                    // A later page shorter than pageSize ends paging. For example, 7 records at 20
                    // per page turns load-more off and shows the toast, but those 7 records are
                    // still appended.
                    if (scoreBean.getData().getUserIntegralDetails().size() < pageSize) {
                        scoreSwipeList.setLoadMoreEnabled(false);
                        ContentUtil.makeToast(this, "没有更多了");
                    }
                    datalist.addAll(scoreBean.getData().getUserIntegralDetails());
                    adapter.setDataChanged(datalist);
                }
                //提示无数据
                if (emptyView != null) {

                    // The empty view is shown only when no records remain after the merge, and it
                    // is hidden otherwise.
                    if (datalist.size() == 0)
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
        return R.layout.activity_user_myscore;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return true;
    }
}
