/*
 * Runs the search screen: typed text drives a suggestion list, and a submitted keyword is recorded
 * in a per-user history table before the matching results page opens. The from extra fixes at
 * setup whether searches target events or venues, and only event mode requests suggestions.
 * autoList and historyList back the two ArrayAdapters, so they are changed in place and followed
 * by notifyDataSetChanged. The database helper is opened in setupViews and closed in onDestroy,
 * and the record operator uses its writable database in between.
 */
package com.qualeria.culturalSXJZ.mvc.view.Main;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.DB.DatabaseHelper;
import com.qualeria.culturalSXJZ.DB.SearchRecordOperator;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.entity.SearchAutoBean;
import com.qualeria.culturalSXJZ.mvc.model.App.SearchAutoListModel;
import com.qualeria.culturalSXJZ.util.ContentUtil;

import java.util.ArrayList;

/**
 * 搜索页：from 为 "home"/"activity" 时搜活动（带联想词），其余搜场馆；历史记录存本地数据库
 */
public class SearchActivity extends BaseMvcActivity {
    private EditText mSearchEt;
    private TextView mSearchTv;
    private TextView mCancelTv;
    private ListView mAutoLv;
    private LinearLayout mHistoryLl;
    private TextView mClearTv;
    private ListView mHistoryLv;

    private ArrayAdapter<String> autoAdapter;
    private ArrayAdapter<String> historyAdapter;
    private ArrayList<String> autoList = new ArrayList<>();
    private ArrayList<String> historyList = new ArrayList<>();

    private SearchAutoListModel autoModel;
    private DatabaseHelper databaseHelper;
    private SearchRecordOperator recordOperator;
    private String userId;
    /**
     * True for from "home" or "activity"; any other value, including a missing extra, means venue
     * search.
     */
    private boolean isEvent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_search;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        String from = getIntent().getStringExtra("from");
        isEvent = "home".equals(from) || "activity".equals(from);
        mSearchEt = (EditText) findViewById(R.id.search_et);
        mSearchTv = (TextView) findViewById(R.id.search_tv);
        mCancelTv = (TextView) findViewById(R.id.search_cancel_tv);
        mAutoLv = (ListView) findViewById(R.id.auto_lv);
        mHistoryLl = (LinearLayout) findViewById(R.id.history_ll);
        mClearTv = (TextView) findViewById(R.id.history_clear_tv);
        mHistoryLv = (ListView) findViewById(R.id.history_lv);
        mSearchEt.setHint(isEvent ? "搜索活动" : "搜索场馆");
        autoAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, autoList);
        historyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, historyList);
        mAutoLv.setAdapter(autoAdapter);
        mHistoryLv.setAdapter(historyAdapter);
        autoModel = new SearchAutoListModel();
        databaseHelper = new DatabaseHelper(this);
        recordOperator = new SearchRecordOperator(databaseHelper.getWritableDatabase());
        userId = MyApplication.sharepref.getString("userid", "");
    }

    @Override
    protected void initialized() {
        // History is loaded once here and reloaded after each search or clear.
        loadHistory();
    }

    @Override
    protected void setListeners() {
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishHasAnim();
            }
        });
        mSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(mSearchEt.getText().toString());
            }
        });
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(mSearchEt.getText().toString());
                    return true;
                }
                return false;
            }
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text decides: empty hides suggestions and shows history, while in
                // event mode each change sends a new suggestion request; venue mode sends none, so
                // its suggestion list stays hidden.
                String text = s.toString().trim();
                if (text.length() == 0) {
                    showAuto(false);
                } else if (isEvent) {
                    // One request goes out per text change, and the handler shows whichever
                    // response arrives last.
                    requestNetWorkData(autoModel.post(text), autoModel.TAG);
                }
            }
        });
        mAutoLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a suggestion searches that text directly.
                search(autoList.get(position));
            }
        });
        mHistoryLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                search(historyList.get(position));
            }
        });
        mClearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every record for this user, then reloads so the list and the clear
                // button disappear.
                recordOperator.delete(userId);
                loadHistory();
            }
        });
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        if (tag.equals(autoModel.TAG)) {
            SearchAutoBean bean = (SearchAutoBean) data;
            // 输入框已清空时不再显示迟到的联想结果
            if (mSearchEt.getText().toString().trim().length() == 0) {
                return;
            }
            // The list is cleared before refilling, so a failed status or null data empties and
            // hides it.
            autoList.clear();
            if ("1".equals(bean.getStatus()) && bean.getData() != null) {
                autoList.addAll(bean.getData());
            }
            autoAdapter.notifyDataSetChanged();
            // Suggestions are shown only when at least one exists; otherwise history stays
            // visible.
            showAuto(autoList.size() > 0);
        }
    }

    private void showAuto(boolean show) {
        // The two panels exclude each other: exactly one of suggestions or history is visible.
        mAutoLv.setVisibility(show ? View.VISIBLE : View.GONE);
        mHistoryLl.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /** 读取当前用户的搜索历史，最新的在前 */
    private void loadHistory() {
        historyList.clear();
        for (ContentValues values : recordOperator.getContentByUserId(userId)) {
            // Adding at index 0 reverses the order returned by getContentByUserId; e.g. rows A, B,
            // C display as C, B, A.
            historyList.add(0, values.getAsString("content"));
        }
        historyAdapter.notifyDataSetChanged();
        // The clear button is shown only when there is history.
        mClearTv.setVisibility(historyList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void search(String keyword) {
        // The keyword is trimmed first, so whitespace-only input shows a toast and nothing is
        // stored or opened.
        keyword = keyword.trim();
        if (keyword.length() == 0) {
            ContentUtil.makeToast(this, "请输入搜索关键词");
            return;
        }
        // A keyword already in the loaded history is not inserted again, so it keeps its old
        // position rather than moving to the top.
        if (!historyList.contains(keyword)) {
            recordOperator.insert(userId, keyword, System.currentTimeMillis());
        }
        // Reloads so the new keyword is listed on return.
        loadHistory();
        // The keyword travels in the "keyword" extra to the event or venue results page.
        Intent intent = new Intent(this, isEvent ? SearchEventActivity.class : SearchSpaceActivity.class);
        intent.putExtra("keyword", keyword);
        startActivityHasAnim(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is closed after super.onDestroy; recordOperator must not be used after this.
        databaseHelper.close();
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return false;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return false;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }
}
