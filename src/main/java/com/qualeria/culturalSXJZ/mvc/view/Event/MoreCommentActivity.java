/*
 * Shows a paged, pull-to-refresh list of comments for one item identified by the "id" and "type"
 * intent extras. setupViews binds a ListView to a CommentAdapter over commentlist and creates the
 * CommentsModel. initialized requests the page named by currentPage, and the refresh and load-more
 * listeners reset or advance currentPage before calling it again. Replies arrive in
 * loadDataSuccess, which replaces the list on page 0, appends on later pages, and turns load-more
 * off once a page comes back empty.
 */
package com.qualeria.culturalSXJZ.mvc.view.Event;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.andexert.library.RippleView;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalSXJZ.entity.CommentBean;
import com.qualeria.culturalSXJZ.mvc.model.Event.CommentsModel;
import com.qualeria.culturalSXJZ.mvc.view.Event.adapter.CommentAdapter;
import com.qualeria.culturalSXJZ.util.ContentUtil;

import java.util.ArrayList;

/**
 * 全部评论ac
 */
public class MoreCommentActivity extends BaseMvcActivity {

    private CommentsModel commentModel;
    private String id;
    private String type;
    private CustomSwipeLoadLayout swipeList;
    private ListView listView;
    private CommentAdapter adapter;

    /**
     * Zero-based page index; the request offset is currentPage * pageSize, so page 2 with pageSize
     * 20 starts at offset 40.
     */
    private int currentPage = 0;
    private int pageSize = 20;
    /**
     * Shared with the adapter: on page 0 it is replaced by the response list and handed back to
     * the adapter, and on later pages the response is appended to it in place.
     */
    ArrayList<CommentBean.DataInfo> commentlist = new ArrayList<CommentBean.DataInfo>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_more_comment;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return true;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The launching intent must carry extras, since getExtras() is dereferenced directly; both
        // values go unchanged into every comment request.
        id = getIntent().getExtras().getString("id");
        type = getIntent().getExtras().getString("type");
        titleTv.setText("更多评论");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);

        swipeList = (CustomSwipeLoadLayout) findViewById(R.id.swipeToLoadLayout);
        swipeList.setLoadMoreEnabled(true);
        swipeList.setRefreshEnabled(true);
        listView = (ListView) findViewById(R.id.swipe_target);
        adapter = new CommentAdapter(MoreCommentActivity.this, commentlist, listView);
        listView.setAdapter(adapter);

        commentModel = new CommentsModel();
    }

    @Override
    protected void initialized() {
        // Sends the offset and page size as strings, so page 1 sends "20" and "20"; the response
        // comes back to loadDataSuccess under commentModel.TAG.
        requestNetWorkData(commentModel.post(type, id, currentPage * pageSize + "", pageSize + ""), commentModel.TAG);
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
        swipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0 and re-enables load-more, which an earlier empty page
                // may have switched off; the spinner is stopped at once rather than when the
                // response arrives.
                currentPage = 0;
                swipeList.setLoadMoreEnabled(true);
                swipeList.setRefreshing(false);
                initialized();
            }
        });
        swipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; loadDataSuccess steps it back if the
                // status is not "0".
                currentPage++;
                swipeList.setLoadingMore(false);
                initialized();
            }
        });
    }

    @Override
    public void loadDataSuccess(Object object, String tag) {
        // Only responses tagged by the comment model are handled here.
        if (tag.equals(commentModel.TAG)) {
            CommentBean bean = (CommentBean) object;
            if ("0".equals(bean.getStatus())) {
                // Any empty page, first or later, disables further load-more.
                if (bean.getData().size() == 0) {
                    swipeList.setLoadMoreEnabled(false);
                }
                // The first page replaces the whole list, so a refresh drops earlier pages.
                if (currentPage == 0) {
                    commentlist = bean.getData();
                    adapter.setDataChanged(commentlist);
                } else {
                    if (bean.getData().size() == 0) {
                        swipeList.setLoadMoreEnabled(false);
                        ContentUtil.makeToast(MoreCommentActivity.this, "没有更多了");
                        return;
                    }
                    commentlist.addAll(bean.getData());
                    adapter.setDataChanged(commentlist);
                    // Scrolls toward the first newly added row: with currentPage 1 and pageSize 20
                    // that is position 21.
                    listView.smoothScrollToPosition(currentPage * pageSize + 1);
                }
                // The empty view tracks whether the accumulated list has any comments.
                if (emptyView != null) {
                    if (commentlist.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
            } else {
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again.
                if (currentPage > 0)
                    currentPage--;
                ContentUtil.makeToast(MoreCommentActivity.this, "加载失败");
            }
        }

    }
}
