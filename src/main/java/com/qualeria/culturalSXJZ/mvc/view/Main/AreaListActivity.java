/*
 * Lets the user browse a hierarchy of places level by level, showing each level returned by the
 * server as a list or one of two grids, chosen by the first item's placeGrade. The optional id and
 * name extras feed the request that initialized sends through AreaListChangeModel. loadDataSuccess
 * handles each reply by its tag, keeps the parent place in parentBean and the children in list,
 * and setAreaList shows the matching view. The back and change-city texts reload with the parent's
 * id, and item clicks go through setClick, which may close the screen, open a link or reload with
 * the item's id. Every navigation path changes placeId and reruns initialized.
 */
package com.qualeria.culturalSXJZ.mvc.view.Main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalSXJZ.API.JumpMethod;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.CustomRippleView;
import com.qualeria.culturalSXJZ.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalSXJZ.entity.AreaListBean;
import com.qualeria.culturalSXJZ.mvc.model.App.AreaListChangeModel;
import com.qualeria.culturalSXJZ.mvc.view.Main.adapter.AreaListAdapter;
import com.qualeria.culturalSXJZ.util.ContentUtil;
import com.qualeria.culturalSXJZ.util.MyUtil;

import java.util.ArrayList;

public class AreaListActivity extends BaseMvcActivity {


    private CustomRippleView mCloseRv;
    private EditText mSearchEt;
    private CustomRippleView mSearchRv;
    private RelativeLayout mSelRl1;
    private TextView mCityTv;
    private RelativeLayout mSelRl2;
    private TextView mCityTv2;
    private TextView mChangecityTv;
    private RelativeLayout mSelRl3;
    private TextView mCityTv3;
    private TextView mBackCityTv;
    private RelativeLayout mAreaRl;
    private TextView mAreanameTv;
    private ListView mLv;
    private GridView mGv1;
    public GridView mGv2;
    private AreaListChangeModel areaListModel;


    /**
     * Rebuilt by setAreaList for each loaded level; the search handler updates whichever instance
     * is current.
     */
    private AreaListAdapter adapter;
    //传入的id
    String placeId = "";
    String placeCode = "";
    String placeName = "";

    /**
     * Children of the current place; item clicks index into it, and it is replaced on each
     * successful load or by a matching search.
     */
    ArrayList<AreaListBean.DataInfo> list = new ArrayList<AreaListBean.DataInfo>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_area_list;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return false;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    private Intent intent;
    /**
     * Layout kind passed to AreaListAdapter: 1 for grade "0" (list), 2 for grade "1" (mGv1), 3 for
     * grade "2" (mGv2); it stays -1 until a level loads.
     */
    int type = -1;

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        intent = getIntent();
        // Both extras are optional; when one is absent its field keeps "" and that empty value
        // goes into the first request.
        if(intent.hasExtra("id")) {
            placeId = intent.getExtras().getString("id");
        }
        if(intent.hasExtra("name")) {
            placeName = intent.getExtras().getString("name");
        }
        mCloseRv = (CustomRippleView) findViewById(R.id.close_rv);
        mSearchEt = (EditText) findViewById(R.id.search_et);
        mSearchRv = (CustomRippleView) findViewById(R.id.search_rv);
        mSelRl1 = (RelativeLayout) findViewById(R.id.sel_rl1);
        mCityTv = (TextView) findViewById(R.id.city_tv);
        mSelRl2 = (RelativeLayout) findViewById(R.id.sel_rl2);
        mCityTv2 = (TextView) findViewById(R.id.city_tv2);
        mChangecityTv = (TextView) findViewById(R.id.changecity_tv);
        mSelRl3 = (RelativeLayout) findViewById(R.id.sel_rl3);
        mCityTv3 = (TextView) findViewById(R.id.city_tv3);
        mBackCityTv = (TextView) findViewById(R.id.back_city_tv);
        mAreaRl = (RelativeLayout) findViewById(R.id.area_rl);
        mAreanameTv = (TextView) findViewById(R.id.areaname_tv);
        mLv = (ListView) findViewById(R.id.lv);
        mGv1 = (GridView) findViewById(R.id.gv1);
        mGv2 = (GridView) findViewById(R.id.gv2);
        areaListModel = new AreaListChangeModel();
        adapter = new AreaListAdapter(AreaListActivity.this,list,1);
    }

    @Override
    protected void initialized() {
        // When an id is known but no name, a request tagged TAG+"name" is sent first and its reply
        // is handled separately in loadDataSuccess; otherwise the main request goes out under TAG
        // with the current id, code and name.
        if(MyUtil.isEmpty(placeName) && !MyUtil.isEmpty(placeId)){
            requestNetWorkData(areaListModel.post("","",placeName),areaListModel.TAG+"name");
            placeName = "";
        }else{
            requestNetWorkData(areaListModel.post(placeId,placeCode,placeName),areaListModel.TAG);
        }
    }

    @Override
    protected void setListeners() {
        // The close button waits for its ripple to finish, then closes with the exit animation.
        mCloseRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim2();
            }
        });
        // Moves up one level by reloading with the parent's placeParentId; nothing happens if the
        // last reply carried no parent.
        mBackCityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(parentBean!=null){
                    placeId = parentBean.getPlaceParentId()+"";
                    initialized();
                }
            }
        });
        // Same upward reload as the back text.
        mChangecityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(parentBean!=null){
                    placeId = parentBean.getPlaceParentId()+"";
                    initialized();
                }
            }
        });
        // list and the adapter are replaced only when at least one item's name contains the text;
        // when nothing matches, the shown items stay as they were.
        mSearchRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                String name = mSearchEt.getText().toString();
                if(MyUtil.isEmpty(name) && list.size()>0){
                    ArrayList<AreaListBean.DataInfo>listTemp = new ArrayList<AreaListBean.DataInfo>();
                    for (AreaListBean.DataInfo item: list){
                        if(item.getPlaceName().contains(name)){
                            listTemp.add(item);
                        }
                    }
                    if (listTemp.size()>0){
                        list = listTemp;
                        adapter.setDataChange(list);
                    }
                }
            }
        });
        // The row id, cast to int, is used as the index into list; the same pattern is used for
        // both grids below.
        mLv.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                setClick(list.get((int)id));
            }
        });
        mGv1.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                setClick(list.get((int)id));
            }
        });
        mGv2.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                setClick(list.get((int)id));
            }
        });
    }

    /**
     * If the place name contains the fixed city name and the place has a parent name, the screen
     * just closes. Otherwise the Android URL, the web URL and the place id are checked in that
     * order, and only the first passing branch runs: app jump, web page (with url, from "area" and
     * the item as extras, then close), or a reload at that place.
     */
    private void setClick(AreaListBean.DataInfo dataInfo){
        if(dataInfo.getPlaceName().contains("晋中") && !MyUtil.isEmpty(dataInfo.getPlaceParentName())){
            finishHasAnim2();
        }else{
            if(MyUtil.isEmpty(dataInfo.getPlaceAndroidUrl())) {
                JumpMethod.AppUrlJumping(dataInfo.getPlaceAndroidUrl(), AreaListActivity.this);
            }else if (MyUtil.isEmpty(dataInfo.getPlaceWapUrl())) {
                Intent intent = new Intent(AreaListActivity.this, NativeWebViewActivity.class);
                intent.putExtra("url", dataInfo.getPlaceWapUrl());
                intent.putExtra("from", "area");
                intent.putExtra("bean", dataInfo);
                startActivityHasAnim(intent);
                finishHasAnim2();
            }else if (MyUtil.isEmpty(dataInfo.getPlaceId())) {
                this.placeId = dataInfo.getPlaceId();
                initialized();
            }
        }
    }

    /**
     * Data object of the last successful TAG reply, or null when that reply had none; it supplies
     * the parent name row and the target of the upward reloads.
     */
    AreaListBean.DataInfo parentBean;
    @Override
    public void loadDataSuccess(Object data, String tag) {
        // The name-lookup reply acts only on status "200" with a non-empty data1, and takes the
        // first returned place's id before requesting again.
        if(tag.equals(areaListModel.TAG+"name")){
            AreaListBean bean = (AreaListBean)data;
            if("200".equals(bean.getStatus()) && bean.getData1()!=null && bean.getData1().size()>0){
                placeId = bean.getData1().get(0).getPlaceId();
                initialized();
            }
        }
        if(tag.equals(areaListModel.TAG)){
            AreaListBean bean = (AreaListBean)data;
            // parentBean is updated on every "200" reply before data1 is checked, while list keeps
            // the previous level when data1 is empty and only a toast is shown.
            if("200".equals(bean.getStatus())){
                if(bean.getData()!=null){
                    parentBean = bean.getData();
                }else{
                    parentBean = null;
                }
                if(bean.getData1()!=null && bean.getData1().size()>0){
                    list = bean.getData1();
                    setAreaList();
                    if(emptyView!=null){
                        if(list.size()==0)
                            emptyView.setVisibility(View.VISIBLE);
                        else
                            emptyView.setVisibility(View.GONE);
                    }
                }else{
                    ContentUtil.makeToast(AreaListActivity.this, "暂无数据");
                }
            }
        }
    }

    /**
     * Every header, list and grid is hidden first, so only the block for the current grade shows.
     * The first item's grade picks the layout for the whole list; for example, "1" shows mGv1 with
     * type 2 and the sel_rl2 header, and any other value leaves everything hidden.
     */
    private void setAreaList(){
        mSelRl1.setVisibility(View.GONE);
        mSelRl2.setVisibility(View.GONE);
        mSelRl3.setVisibility(View.GONE);
        mAreaRl.setVisibility(View.GONE);
        mLv.setVisibility(View.GONE);
        mGv1.setVisibility(View.GONE);
        mGv2.setVisibility(View.GONE);
        if(list.size()>0){
            if("0".equals(list.get(0).getPlaceGrade())){
                mLv.setVisibility(View.VISIBLE);
                type = 1;
                adapter = new AreaListAdapter(AreaListActivity.this,list,type);
                mLv.setAdapter(adapter);
                mSelRl1.setVisibility(View.VISIBLE);
                mCityTv.setText("晋中市");
            }else if("1".equals(list.get(0).getPlaceGrade())){
                mGv1.setVisibility(View.VISIBLE);
                type = 2;
                adapter = new AreaListAdapter(AreaListActivity.this,list,type);
                mGv1.setAdapter(adapter);
                mSelRl2.setVisibility(View.VISIBLE);
                // MyApplication.locationInfo is static application-wide location data; when it is
                // null the header falls back to the fixed city name.
                if (MyApplication.locationInfo != null) {
                    mCityTv2.setText(MyApplication.locationInfo.getCity());
                }else{
                    mCityTv2.setText("晋中市");
                }
                // The parent name row appears only for grades "1" and "2", and only when the last
                // reply carried a parent.
                if(parentBean!=null){
                    mAreaRl.setVisibility(View.VISIBLE);
                    mAreanameTv.setText(parentBean.getPlaceName());
                }
            }else if("2".equals(list.get(0).getPlaceGrade())){
                mGv2.setVisibility(View.VISIBLE);
                type = 3;
                adapter = new AreaListAdapter(AreaListActivity.this,list,type);
                mGv2.setAdapter(adapter);
                mSelRl3.setVisibility(View.VISIBLE);
                if (MyApplication.locationInfo != null) {
                    // The grade "2" header shows the city and district joined with a comma, for
                    // example "city, district".
                    mCityTv3.setText(MyApplication.locationInfo.getCity()+", " + MyApplication.locationInfo.getDistrict());
                }else{
                    mCityTv3.setText("晋中市");
                }
                if(parentBean!=null){
                    mAreaRl.setVisibility(View.VISIBLE);
                    mAreanameTv.setText(parentBean.getPlaceName());
                }
            }
        }

    }
}
