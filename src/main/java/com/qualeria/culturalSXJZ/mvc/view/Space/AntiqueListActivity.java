/*
 * Lists one venue's antiques in a grid and lets the user filter them by type or by dynasty through
 * a popup list. initialized requests the venue's items; that unfiltered response also supplies
 * both option lists, while filtered responses only replace the grid contents and toggle the empty
 * view. Tapping a filter header highlights it, records which filter is open in isCheckType and
 * shows the popup, whose show, dismiss and item callbacks come back to this activity. Tapping a
 * grid cell opens AntiqueDetailActivity with the item's id and name.
 */
package com.qualeria.culturalSXJZ.mvc.view.Space;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalSXJZ.API.WFF.CollectionListWindows;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.entity.AntiqueListBean;
import com.qualeria.culturalSXJZ.mvc.model.Space.AntiqueListByDynastyModel;
import com.qualeria.culturalSXJZ.mvc.model.Space.AntiqueListByTypeModel;
import com.qualeria.culturalSXJZ.mvc.model.Space.AntiqueListModel;
import com.qualeria.culturalSXJZ.mvc.view.Space.adapter.AntiqueGridAdapter;

import java.util.ArrayList;

public class AntiqueListActivity extends BaseMvcActivity implements View.OnClickListener , CollectionListWindows.PopupWindowShowLisener, CollectionListWindows.ListOnItemClickListener
{
    /**
     * Page index and size are sent as offset and count strings. currentPage is only ever 0 here,
     * so every request asks for offset "0" and count "20".
     */
    private int                 currentPage = 0;
    private int                 pageSize = 20;
    private String              venueId;
    private String              venueName;
    private CollectionListWindows mCollectionListWindows;
    private LinearLayout        mtopLayout;
    private TextView            chooseTime;
    private TextView            chooseType;
    private RelativeLayout      chooseTimeLayout;
    private RelativeLayout      chooseTypeLayout;
    private GridView            collectGridview;
    /**
     * Option lists for the two filters, rebuilt from data2 and data1 of the unfiltered response.
     */
    ArrayList<String> collectionTimelist = new ArrayList<>();
    ArrayList<String> collectionTypelist = new ArrayList<>();
    /**
     * Handed to the adapter at construction. loadDataSuccess later replaces this reference and
     * passes the new list through setList, and the grid click listener reads items from it.
     */
    ArrayList<AntiqueListBean.DataInfo> list = new ArrayList<>();
    private AntiqueGridAdapter  antiqueAdapter;
    private AntiqueListModel antiqueListModel;
    private  AntiqueListByDynastyModel antiqueByDynastyModel;
    private  AntiqueListByTypeModel  antiqueByTypeModel;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_space_collection_list;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        venueId = getIntent().getExtras().getString("id");
        venueName = getIntent().getExtras().getString("title");
        titleTv.setText("藏品列表");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);
        // The popup is created once and reports item picks, show and dismiss back to this
        // activity.
        mCollectionListWindows=new CollectionListWindows(this);
        mCollectionListWindows.setListOnItemClickListener(this);
        mCollectionListWindows.setonPopupWindowShowLisener(this);
        mtopLayout=(LinearLayout) findViewById(R.id.collect_top_layout);
        chooseTime =(TextView) findViewById(R.id.collect_time);
        chooseType =(TextView)findViewById(R.id.collect_type);
        chooseTimeLayout=(RelativeLayout)findViewById(R.id.collect_time_layout);
        chooseTypeLayout=(RelativeLayout)findViewById(R.id.collect_type_layout);
        chooseTimeLayout.setOnClickListener(this);
        chooseTypeLayout.setOnClickListener(this);
        collectGridview = (GridView)findViewById(R.id.collect_gridview);

        antiqueAdapter  = new AntiqueGridAdapter(this,list);
        collectGridview.setAdapter(antiqueAdapter);
        antiqueListModel = new AntiqueListModel();
        antiqueByTypeModel = new AntiqueListByTypeModel();
        antiqueByDynastyModel = new AntiqueListByDynastyModel();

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
        return false;
    }

    @Override
    protected void initialized()
    {
      requestNetWorkData(antiqueListModel.post(venueId,currentPage*pageSize+"",pageSize+""), antiqueListModel.TAG);
    }

    @Override
    protected void setListeners() {
        collectGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(AntiqueListActivity.this,AntiqueDetailActivity.class);
                // The row id l, not the position i, is used as the index into list.
                intent.putExtra("id", list.get((int) l).getAntiqueId());
                intent.putExtra("title", list.get((int) l).getAntiqueName());
                startActivity(intent);
            }
        });
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim2();
            }
        });
    }

    @Override
    public void loadDataSuccess(Object object,String TAG)
    {
        // Three separate tag checks route the response. The unfiltered list refreshes the grid and
        // rebuilds both option lists, clearing them first so repeated loads do not duplicate
        // entries.
        if (TAG.equals(antiqueListModel.TAG))
        {
            AntiqueListBean bean = (AntiqueListBean) object;
            if ("0".equals(bean.getStatus()))
            {
                list = bean.getData();
                antiqueAdapter.setList(list);
                antiqueAdapter.notifyDataSetChanged();
                collectionTimelist.clear();
                collectionTypelist.clear();
                // data1 feeds the type options and data2 feeds the dynasty options.
                for (AntiqueListBean.DataInfo1 data : bean.getData1())
                {
                    collectionTypelist.add(data.getAntique());
                }
                for (AntiqueListBean.DataInfo2 data : bean.getData2())
                {
                    collectionTimelist.add(data.getDynasty());
                }

            }

        }
        // Filtered responses only replace the grid data, and the empty view is shown when the
        // resulting list is empty. A status other than "0" leaves the previous list in place, so
        // the empty view then reflects that earlier list.
        if (TAG.equals(antiqueByTypeModel.TAG))
        {
            AntiqueListBean bean = (AntiqueListBean) object;
            if ("0".equals(bean.getStatus()))
            {
                list = bean.getData();
                antiqueAdapter.setList(list);
                antiqueAdapter.notifyDataSetChanged();
            }
            // emptyView may be null, so its visibility is only changed when it exists.
            if (emptyView!=null)
            {
                if (list.size()==0)
                {
                    emptyView.setVisibility(View.VISIBLE);
                }
                else
                {
                    emptyView.setVisibility(View.GONE);
                }
            }

        }
        if (TAG.equals(antiqueByDynastyModel.TAG))
        {
            AntiqueListBean bean = (AntiqueListBean) object;
            if ("0".equals(bean.getStatus()))
            {
                list = bean.getData();
                antiqueAdapter.setList(list);
                antiqueAdapter.notifyDataSetChanged();
            }
            if (emptyView!=null)
            {
                if (list.size()==0)
                {
                    emptyView.setVisibility(View.VISIBLE);
                }
                else
                {
                    emptyView.setVisibility(View.GONE);
                }
            }

        }
    }


    @Override
    public void onClick(View view)
    {
        switch(view.getId()){
            case R.id.collect_time_layout:
                selectTextView(chooseTime);
                // isCheckType is set before showList so that isShow and isDismiss update the
                // header that opened the popup. The number passed (2 for dynasty, 1 for type)
                // comes back as the type in onItemClick.
                isCheckType=false;
                mCollectionListWindows.showList(mtopLayout,2,collectionTimelist);
                break;
            case R.id.collect_type_layout:
                selectTextView(chooseType);
                isCheckType=true;
                mCollectionListWindows.showList(mtopLayout,1,collectionTypelist);
                break;
            // Any other clicked view closes the activity.
            default:
                finish();
                break;
        }
    }
    /**
     * TextView箭头图片变化
     */
    private void setTextViewIcon(TextView textView){
        // Toggles by current colour: a header in the normal colour turns orange with a red up
        // arrow, and any other colour goes back to normal with a grey down arrow.
        if(textView.getCurrentTextColor() == getResources().getColor(R.color.text_normal)){
            textView.setTextColor(getResources().getColor(R.color.google_orange));
            addImgToTextView(textView, R.mipmap.sh_icon_collect_up_red);
        }else{
            textView.setTextColor(getResources().getColor(R.color.text_normal));
            addImgToTextView(textView,R.mipmap.sh_icon_collect_down_gray);
        }
    }
    /**
     * True when the type filter opened the popup and false for the dynasty filter; read by isShow
     * and isDismiss.
     */
    private boolean isCheckType=true;
    /**
     * 切换TextView
     */
    private void selectTextView(TextView textView){
        // The tapped header toggles its highlight, while the other header is reset to the normal
        // colour with a grey up arrow.
        if(chooseTime==textView){
            setTextViewIcon(chooseTime);
            chooseType.setTextColor(getResources().getColor(R.color.text_normal));
            addImgToTextView(chooseType,R.mipmap.sh_icon_collect_up_gray);
        }else{
            setTextViewIcon(chooseType);
            chooseTime.setTextColor(getResources().getColor(R.color.text_normal));
            addImgToTextView(chooseTime,R.mipmap.sh_icon_collect_up_gray);
        }
    }
    /**
     * 给TextView右边设置图片
     * @param img
     */
    private void addImgToTextView(TextView tv,int img){
        Drawable drawable = getResources().getDrawable(img);
        // setCompoundDrawables draws using the drawable's existing bounds, so they are set to its
        // minimum size first; without this the icon would have empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }
    @Override
    public void isShow() {
        // When the popup opens, the active header's arrow becomes a red down arrow.
        if(isCheckType){
            addImgToTextView(chooseType,R.mipmap.sh_icon_collect_down_red);
        }else{
            addImgToTextView(chooseTime,R.mipmap.sh_icon_collect_down_red);
        }
    }
    @Override
    public void isDismiss() {
        // On dismiss, the active header goes back to a grey up arrow and the normal colour,
        // whatever state setTextViewIcon left it in.
        if(isCheckType){
            addImgToTextView(chooseType,R.mipmap.sh_icon_collect_up_gray);
            chooseType.setTextColor(getResources().getColor(R.color.text_normal));
        }else{
            addImgToTextView(chooseTime,R.mipmap.sh_icon_collect_up_gray);
            chooseTime.setTextColor(getResources().getColor(R.color.text_normal));
        }

    }
    /**
     * type表明哪个TextView
     * text表示下拉框选定的值
     */
    @Override
    public void onItemClick(String text, int type)
    {
        // Type 1 filters by type and type 2 by dynasty, matching the values onClick passed to
        // showList. Both reset to page 0, and picking "查看全部" sends an empty filter value instead
        // of the option text.
        switch(type){
            case 1:
                currentPage = 0;
                if (!text.equals("查看全部"))
                {
                    requestNetWorkData(antiqueByTypeModel.post(venueId,text,currentPage*pageSize+"",pageSize+""), antiqueByTypeModel.TAG);
                }
                else
                {
                    requestNetWorkData(antiqueByTypeModel.post(venueId, "",currentPage*pageSize+"",pageSize+""), antiqueByTypeModel.TAG);
                }
                break;
            case 2:
                currentPage = 0;
                if (!text.equals("查看全部"))
                {
                    requestNetWorkData(antiqueByDynastyModel.post(venueId,text,currentPage*pageSize+"",pageSize+""), antiqueByDynastyModel.TAG);
                }
                else
                {
                    requestNetWorkData(antiqueByDynastyModel.post(venueId, "",currentPage*pageSize+"",pageSize+""), antiqueByDynastyModel.TAG);
                }
                break;
            default:
                break;
        }

    }
}
