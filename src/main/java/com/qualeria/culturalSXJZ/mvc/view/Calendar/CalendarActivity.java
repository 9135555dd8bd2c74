/*
 * Shows a one-week calendar strip above a paged list of events that can be filtered by tag and by
 * day. initialized works out which row of the month holds today and builds the first week grid. It
 * then requests per-day event counts for three months and the tag list. The tag response builds
 * the tabs and loads the first event page. Swipes on the grid rebuild the adapter for the next or
 * previous week, and getCurrent rolls the shown month and year. Refresh, load-more, tab changes,
 * day taps and collect callbacks all share currentPage, selTagId and activityTime before calling
 * setData, and loadDataSuccess routes every response by its model TAG.
 */
package com.qualeria.culturalSXJZ.mvc.view.Calendar;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.andexert.library.RippleView;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.qualeria.culturalSXJZ.API.WFF.calendar.CalenderGamensInfo;
import com.qualeria.culturalSXJZ.API.WFF.calendar.DateAdapter;
import com.qualeria.culturalSXJZ.API.WFF.calendar.SpecialCalendar;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalSXJZ.entity.EventListBean;
import com.qualeria.culturalSXJZ.entity.EventTagBean;
import com.qualeria.culturalSXJZ.mvc.model.Calendar.CalendarEventListModel;
import com.qualeria.culturalSXJZ.mvc.model.Calendar.EveryDayEventNumModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.CollectCancelModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.CollectModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.TagEventModel;
import com.qualeria.culturalSXJZ.mvc.view.Event.EventDetailActivity;
import com.qualeria.culturalSXJZ.mvc.view.Event.adapter.EventListAdapter;
import com.qualeria.culturalSXJZ.mvc.view.Main.adapter.TagAdapter;
import com.qualeria.culturalSXJZ.util.ContentUtil;
import com.qualeria.culturalSXJZ.util.DateUtils;
import com.qualeria.culturalSXJZ.util.DisplayUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the GestureDetector listener for the week grids, and only onFling does any work.
 */
public class CalendarActivity extends BaseMvcActivity implements GestureDetector.OnGestureListener{

    private TabLayout tabLayout;
    private ViewPager tagVp;
    private TagAdapter tagAdapter;

    private ViewFlipper flipper1;
    private ListView listView;
    private CustomSwipeLoadLayout swipeList;
    private TagEventModel tagModel;
    private CalendarEventListModel eventModel;
    private EventListAdapter eventListAdapter;
    private EveryDayEventNumModel everyDayNumModel;
    /**
     * Zero-based page index, sent as an offset of currentPage * pageSize, so page 2 asks for items
     * starting at 40.
     */
    private int currentPage = 0;
    private int pageSize = 20;

    /**
     * Tab titles: two fixed labels first, then the server tag names in order, so onPageSelected
     * must treat indexes 0 and 1 specially.
     */
    ArrayList<String> tagList = new ArrayList<>();
    public int selTagIndex = 0;
    /**
     * Tag filter sent with event requests: "" for the first tab, "0" for the second, otherwise the
     * id whose name matches the tab title.
     */
    public String selTagId = "";
    ArrayList<EventTagBean.DataInfo> allTags = new ArrayList<>();
    private ArrayList<EventListBean.DataInfo> eventList = new ArrayList<>();

    private GestureDetector gestureDetector;
    private GridView gridView = null;
    private DateAdapter dateAdapter;



	private SpecialCalendar sc = null;

	@SuppressWarnings("unused")
	private String currentDate = "";

	public String today="";

	public String selectDay="";//当前选中的时间


	/**
	 * Today's date parts, set once in initialized; day_c also feeds the forward-swipe limit.
	 */
	private int year_c = 0;
	private int month_c = 0;
	private int day_c = 0;
	private int week_c = 0;
	private int week_num = 0;

	/**
	 * Day sent with event requests as yyyy-MM-dd; it stays null until the first setData, which
	 * defaults it to today.
	 */
	private String activityTime;
	/**
	 * The month and week-row currently shown; currentNum is the row count of currentMonth, which
	 * getCurrent compares against to roll into the next or previous month.
	 */
	private int currentYear = 0;
	private int currentMonth = 0;
	private int currentWeek = 0;
	private int currentDay = 0;
	private int currentNum = 0;

	private String[] dayNumbers;//当前显示一周每天的日期数字


	/**
	 * Grid cell index of the selected day; swipes keep it, so the same weekday column stays
	 * highlighted in the new week.
	 */
	private int selectPostion;//日历点击的位置
	public boolean isClickOnresh=true;

	private boolean isLeapyear = false;  //是否为闰年
	private int daysOfMonth = 0;      //某月的天数
	private int dayOfWeek = 0;        //某月第一天是星期几
	@SuppressWarnings("unused")
	private int weeksOfMonth = 0;      //一个月有几周
	/**
	 * LeftLock counts weeks swiped forward from today and RightLock = day_c + LeftLock * 7; with
	 * day_c 10, three forward swipes give 31, and forward swipes stop once it reaches 90.
	 */
	private int LeftLock = 0;      //判断左右滑动的动画是否满足要求
	private int RightLock = 0;


	@Override
	protected boolean isUseDefaultHeader() {
		return true;
	}

	@Override
	protected boolean isUseDefaultLoading() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_event_calendar;
	}

	@Override
	protected boolean isUseDefaultBroadCastReceiver() {
		return false;
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		titleTv.setText("文化日历");

		backRv.setVisibility(View.VISIBLE);
		backIv.setVisibility(View.VISIBLE);
		backIv.setImageResource(R.mipmap.nav_back_n);

		//右上角
		commitRv.setVisibility(View.VISIBLE);
		commitTv.setVisibility(View.VISIBLE);
		commitTv.setText("我的日历");
		commitTv.setBackground(getResources().getDrawable(R.drawable.corner_system_white_4dp_bt));
		commitTv.setPadding(DisplayUtil.dip2px( this, 5),DisplayUtil.dip2px( this, 2),DisplayUtil.dip2px( this, 5),DisplayUtil.dip2px( this, 2));

		//标签布局
		tabLayout= (TabLayout)findViewById(R.id.tabs);
		//活动图标日历
		flipper1 =  (ViewFlipper)findViewById(R.id.flipper1);
		swipeList = (CustomSwipeLoadLayout)findViewById(R.id.swipeToLoadLayout);
		//开启加载更多与下拉刷新
		swipeList.setLoadMoreEnabled(true);
		swipeList.setRefreshEnabled(true);

		//下方活动列表
		listView = (ListView)findViewById(R.id.swipe_target);
		//为列表设置适配器
		eventListAdapter = new EventListAdapter(CalendarActivity.this, eventList, null, null);
		eventListAdapter.isCalendar = true;//是否为日历页
		listView.setAdapter(eventListAdapter);

		//标签
		tagVp = new ViewPager(this);
		tagAdapter=new TagAdapter(getSupportFragmentManager(), tagList, this);
		tagVp.setAdapter(tagAdapter);
		tabLayout.setupWithViewPager(tagVp);
		everyDayNumModel = new EveryDayEventNumModel();
		tagModel = new TagEventModel();
		eventModel = new CalendarEventListModel();
	}

	@Override
	protected void initialized() {

		today=getToDay();

		gestureDetector = new GestureDetector(this);

		//现在的日期
		Date date = new Date();
		// The unpadded pattern lets split("-") yield plain integers, e.g. month 3 and day 5 rather
		// than "03" and "05".
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
		currentDate = sdf.format(date); // 当期日期

		//年
		year_c = Integer.parseInt(currentDate.split("-")[0]);
		//月
		month_c = Integer.parseInt(currentDate.split("-")[1]);
		//日
		day_c = Integer.parseInt(currentDate.split("-")[2]);
		//当前范围年
		currentYear = year_c;
		//当前范围月
		currentMonth = month_c;
		//当前范围日
		currentDay = day_c;

		//获取从当前月往后3 个月的活动
		getEveryDay(currentYear,currentMonth);



		// sc must exist before getCalendar, which fills daysOfMonth and dayOfWeek for the row math
		// that follows.
		sc = new SpecialCalendar();
		getCalendar(year_c, month_c);
		// Row count is (days + leading cells) / 7 rounded up, e.g. 31 days after 3 leading cells
		// gives 34, which is 5 rows.
		week_num=getWeeksOfMonth();
		// The first row holds 7 - dayOfWeek days of the month (all 7 when dayOfWeek is 7); with
		// dayOfWeek 3 and day 12, (12 - 4) = 8 is not a multiple of 7, so the row is 8 / 7 + 2 =
		// 3.
		currentNum=week_num;
		//根据今天是星期几求是第几周
		if(dayOfWeek==7){
			week_c=currentDay/7+1;
		}else if (currentDay<=7-dayOfWeek){
			week_c=1;
		}else if ((currentDay-(7-dayOfWeek))%7==0){
			week_c=(currentDay-(7-dayOfWeek))/7+1;
		}else {
			week_c=(currentDay-(7-dayOfWeek))/7+2;
		}
		currentWeek=week_c;
		dateAdapter = new DateAdapter(this, currentYear, currentMonth, currentWeek,currentWeek==1?true:false);
		addGridView();
		// dayNumbers holds the shown week's day strings, and the selection starts on today's cell.
		dayNumbers = dateAdapter.getDayNumbers();
		gridView.setAdapter(dateAdapter);
		selectPostion = dateAdapter.getTodayPosition();
		gridView.setSelection(selectPostion);
		flipper1.addView(gridView,0);
		// getCurrent also runs here, so if today is in the month's last row the shown month may
		// already advance.
		getCurrent();
		titleTv.setText(year_c + "." + month_c);

		listView.setFocusable(false);
		flipper1.setFocusable(true);
		flipper1.setFocusableInTouchMode(true);
		//设置日历的控制事件由 日历布局处理
		flipper1.getParent().requestDisallowInterceptTouchEvent(true);
		gridView.setFocusable(false);
		swipeList.setFocusable(false);
		//开始加载标签
		requestNetWorkData(tagModel.post(""),tagModel.TAG);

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
				// Load-more is enabled again because a short last page disables it; the spinner
				// stops at once instead of waiting for the response.
				currentPage = 0;
				swipeList.setLoadMoreEnabled(true);
				swipeList.setRefreshing(false);
				setData();
			}
		});

		//加载更多监听
		swipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Incremented before the request; loadDataSuccess steps it back when the response
				// status is not "200".
				currentPage++;
				swipeList.setLoadingMore(false);
				setData();
			}
		});

		//标签tab切换
		tagVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Clears the list before the new tag's page arrives; if no tag name matches,
				// selTagId stays "".
				selTagId="";
				selTagIndex=position;
				currentPage=0;
				swipeList.setLoadMoreEnabled(true);
				swipeList.setRefreshEnabled(true);
				eventListAdapter.setDataChange(null, null);
				String tag=tagList.get(position);
				if (selTagIndex == 0) {
					selTagId = "";
				}else  if (selTagIndex == 1){
					selTagId = "0";
				}else {
					// If two tags share a name, the last match wins.
					for (EventTagBean.DataInfo ti:allTags) {
						if (tag.equals(ti.getTagName())){
							selTagId=ti.getTagId();
						}
					}
				}
				listView.smoothScrollByOffset(0);
				setData();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		//下方点击监听
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				String acID= eventList.get((int)id).getActivityId();
				Intent intent = new Intent(CalendarActivity.this,EventDetailActivity.class);
				intent.putExtra("id",acID);
				startActivityHasAnim(intent);

			}
		});

		commitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			@Override
			public void onComplete(RippleView rippleView) {
				// Opens the personal calendar only when the login check returns true.
				if (MyApplication.isloginAndToLogin(CalendarActivity.this)){
					Intent intent = new Intent(CalendarActivity.this, MyCalendarActivity.class);
					startActivityHasAnim(intent);
				}
			}
		});
	}

	public void setData(){
		// User id is "" when none is stored, and lat and lon stay "" without a location, so the
		// request is always sent.
		String userId = MyApplication.sharepref.getString("userid", "");
		if (activityTime==null)
			activityTime=getToDay();
		String lat="";
		String lon="";
		if(MyApplication.locationInfo!=null){
			lat = MyApplication.locationInfo.getLatitude() + "";
			lon = MyApplication.locationInfo.getLongitude()+ "";
		}
		requestNetWorkData(eventModel.post(userId, activityTime, selTagId,
				lat,
				lon,
				currentPage * pageSize + "",
				pageSize + ""), eventModel.TAG);
	}


	@Override
	public void loadDataSuccess(Object data, String TAG) {
		// Each TAG branch is separate; only the matching one runs for a given response.
		if (TAG.equals(everyDayNumModel.TAG)){

			ResponseBody body=(ResponseBody) data;

			mAddList = new ArrayList<>();
			try {
				// mAddList was reset just above, so a read or JSON error hands the adapter an
				// empty list, not stale counts.
				mAddList = getEveryDataList(body.string().trim());
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			dateAdapter.setdate(mAddList);
		}
			if (TAG.equals(tagModel.TAG) ) {

				EventTagBean tagBean = (EventTagBean) data;
				// Tag responses treat "0" as success, while event responses below expect "200".
				if ("0".equals(tagBean.getStatus())) {
					allTags = tagBean.getData();
					setTag(allTags);
					setData();
				}
			}

			if (TAG.equals(eventModel.TAG)){
				EventListBean eventListBean = (EventListBean) data;
				if ("200".equals(eventListBean.getStatus())) {
					// A page shorter than pageSize is the last one, e.g. 13 items out of 20
					// disables load-more.
					if (eventListBean.getData().size() < pageSize) {
						swipeList.setLoadMoreEnabled(false);
					}
					if (currentPage == 0) {
						// Page 0 replaces the list with the response's list, and later pages
						// append to it.
						eventList = eventListBean.getData();
						eventListAdapter.setDataChange(eventList, null);
					} else {
						if (eventListBean.getData().size() == 0) {
							swipeList.setLoadMoreEnabled(false);
							ContentUtil.makeToast(this, "没有更多了");
							// An empty later page returns before the list or the empty view is
							// touched.
							return;
						}
						eventList.addAll(eventListBean.getData());
						eventListAdapter.setDataChange(eventList, null);
						// Scrolls near the first new item, e.g. page 1 gives position 21.
						listView.smoothScrollToPosition(currentPage * pageSize + 1);
					}
					if (emptyView != null) {
						if (eventList.size() == 0) {
							emptyView.setVisibility(View.VISIBLE);
						} else {
							emptyView.setVisibility(View.GONE);
						}
					}
				} else {
					// Undoes the load-more increment so the next attempt asks for the same page.
					if (currentPage > 0)
						currentPage--;
					ContentUtil.makeToast(this, "加载失败");
				}
			}

		// After collecting or cancelling, reloads page 0; the new model instances are built only
		// to read their TAG.
		if (TAG.equals(new CollectModel().TAG) || TAG.equals(new CollectCancelModel().TAG)) {
			currentPage = 0;
			swipeList.setLoadMoreEnabled(true);
			setData();
		}

	}

	public void setTag(ArrayList<EventTagBean.DataInfo> allTags){
		// The two fixed entries keep the index mapping that onPageSelected relies on.
		tagList.clear();
		tagList.add("全部");
		tagList.add("附近");
		for (EventTagBean.DataInfo tagItem:allTags) {
			tagList.add(tagItem.getTagName());
		}
		tagAdapter.setDataChanged(tagList);
		selTagIndex = 0;
		// Returns before selecting when the tab layout has no tabs yet.
		if (tabLayout.getTabCount()==0)
			return;
		tabLayout.getTabAt(0).select();
		selTagId = "";
	}

   /**
	*
	*手势监听
	*/
	@Override
	public boolean onDown(MotionEvent motionEvent) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A leftward fling over 40 px moves forward a week while RightLock < 90, and a rightward
		// one moves back while LeftLock > 0; each builds a new grid and adapter, adds it at index
		// 1, animates, then removes index 0, so the flipper holds one grid after each swipe.
		if (e1.getX() - e2.getX() > 40 && RightLock < 90) {
			isClickOnresh=true;
			LeftLock++;
			RightLock=day_c+LeftLock*7;
			addGridView();   //添加一个gridView
			// The week is bumped first, and getCurrent then turns an out-of-range row into the
			// next month's row.
			currentWeek += 1;
			getCurrent(); //跳转到上一周或下一周
			dateAdapter = new DateAdapter(CalendarActivity.this, currentYear, currentMonth,currentWeek,currentWeek==1?true:false);
			dayNumbers = dateAdapter.getDayNumbers();
			gridView.setAdapter(dateAdapter);
			int month=dateAdapter.getCurrentMonth(selectPostion);
			int year=dateAdapter.getCurrentYear(selectPostion);
			titleTv.setText(year+"."+month);
			flipper1.addView(gridView, 1);
			dateAdapter.setSeclection(selectPostion);
			flipper1.setInAnimation(AnimationUtils.loadAnimation(CalendarActivity.this, R.anim.push_left_in));
			flipper1.setOutAnimation(AnimationUtils.loadAnimation(CalendarActivity.this, R.anim.push_left_out));
			flipper1.showNext();
			flipper1.removeViewAt(0);
			// Counts are put back onto the new adapter after 1000 ms here and 0 ms on the backward
			// branch.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					dateAdapter.setdate(mAddList);
				}
			},1000);
			return true;
		} else if (e1.getX() - e2.getX() < -40 && LeftLock > 0) {
			isClickOnresh=true;
			LeftLock--;
			RightLock=day_c+LeftLock*7;
			addGridView();   //添加一个gridView
			currentWeek -= 1;
			getCurrent(); //跳转到上一周或下一周
			dateAdapter = new DateAdapter(CalendarActivity.this, currentYear, currentMonth,currentWeek,currentWeek==1?true:false);
			dayNumbers = dateAdapter.getDayNumbers();
			gridView.setAdapter(dateAdapter);
			int month=dateAdapter.getCurrentMonth(selectPostion);
			int year=dateAdapter.getCurrentYear(selectPostion);
			titleTv.setText(year+"."+month);
			flipper1.addView(gridView, 1);
			dateAdapter.setSeclection(selectPostion);
			flipper1.setInAnimation(AnimationUtils.loadAnimation(CalendarActivity.this,R.anim.push_right_in));
			flipper1.setOutAnimation(AnimationUtils.loadAnimation(CalendarActivity.this,R.anim.push_right_out));
			flipper1.showPrevious();
			flipper1.removeViewAt(0);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					dateAdapter.setdate(mAddList);
				}
			},0);
			return true;
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent motionEvent) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent motionEvent) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent motionEvent) {
		return false;
	}

	private ArrayList<CalenderGamensInfo> mAddList=new ArrayList<>();

	private void getEveryDay(int year,int month){
		// Requests counts from the first day of the month to the last day of month + 2, passing
		// month + 2 as is even when it exceeds 12.
		String beginDate= DateUtils.getFirstDayOfMonth(year, month);
		String endDate= DateUtils.getLastDayOfMonth(year, month + 2);

		String userId = MyApplication.sharepref.getString("userid", "");
		requestNetWorkData(everyDayNumModel.post(userId,"" + beginDate, "" + endDate, "3.6"),everyDayNumModel.TAG);
	}

//	获得一个月的共多少周
	public int getWeeksOfMonth() {
		// Reads fields set by getCalendar; a first weekday of 7 counts as zero leading cells.
		int preLastDay = dayOfWeek;
		if(dayOfWeek==7){
			preLastDay=0;
		}
		if((daysOfMonth + preLastDay)%7 == 0) {
			weeksOfMonth = (daysOfMonth + preLastDay)/7;
		} else {
			weeksOfMonth = (daysOfMonth + preLastDay)/7 + 1;
		}
		return weeksOfMonth;
	}

 public int getWeeksOfMonth(int year, int month) {

	 int week = getWhichDayOfWeek(year, month);
	 // Same row count for any month, computed through sc; it also overwrites the weeksOfMonth
	 // field.
	 int day=sc.getDaysOfMonth(sc.isLeapYear(year), month)+(week==7?0:week);
	 if(day%7 == 0)
	 {
		 weeksOfMonth = (day)/7;
	 }
	 else
	 {
		 weeksOfMonth = (day)/7 + 1;
	 }
	 return weeksOfMonth;
 }
//	判断某个月的第一天是星期几
	public int getWhichDayOfWeek(int year,int month) {
		return sc.getWeekdayOfMonth(year, month);

	}

//	判断某年某月1号是周几并获取某月第一天所在的位置，从而决定前面有几个空格，并得到有多少天
	public void getCalendar(int year, int month) {
		// Only initialized calls this, so these fields keep describing today's month after swipes.
		isLeapyear = sc.isLeapYear(year);              //是否为闰年
		daysOfMonth = sc.getDaysOfMonth(isLeapyear, month);  //某月的总天数
		dayOfWeek = sc.getWeekdayOfMonth(year, month);      //某月第一天为星期几

	}

	public int getLastDayOfWeek(int year, int month){
		// Weekday of the month's last day; getCurrent treats 6 as a last row that stays in this
		// month.
		return sc.getWeekDayOfLastMonth(year, month, sc.getDaysOfMonth(sc.isLeapYear(year), month));
	}

//	去除特殊字符
	public static String StringFilter(String str) throws PatternSyntaxException {
		// 清除掉所有特殊字符
		String regEx = "[`~!@#$%^&*()+=|{}':;',//[//].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		// Removes every character in the class and trims; the class has no ASCII double quote, so
		// getEveryDataList strips those separately.
		return m.replaceAll("").trim();
	}

    //获取当前日期
	public static String getToDay(){
		StringBuffer sb=new StringBuffer();
		Calendar c = Calendar.getInstance();
		Date dt = new Date();
		c.setTime(dt);
		int day;
		day = c.get(Calendar.DATE);
		// Calendar.MONTH is zero-based, hence + 1; month and day are zero-padded, e.g. month 3 day
		// 5 gives "-03-05".
		int month =c.get(Calendar.MONTH)+1;
		String month_str;
		String day_str;
		if(month<10){
			month_str="0"+month;
		}else {
			month_str=""+month;
		}
		if(day<10){
			day_str="0"+day;
		}else {
			day_str=""+day;
		}
		sb.append(c.get(Calendar.YEAR)).append("-")
				.append(month_str).append("-")
				.append(day_str);
		return sb.toString();
	}

	//添加一个gridview
	private void addGridView() {
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		// Each call makes a new grid and overwrites the field, so the listeners below always act
		// on the latest grid.
		gridView=new GridView(this);
		gridView.setNumColumns(7);
		gridView.setGravity(Gravity.CENTER_VERTICAL);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setVerticalSpacing(1);
		gridView.setHorizontalSpacing(1);
		gridView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				gridView.getParent().requestDisallowInterceptTouchEvent(true);
				return gestureDetector.onTouchEvent(motionEvent);
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				int year=dateAdapter.getCurrentYear(position);
				int month=dateAdapter.getCurrentMonth(position);
				int day=Integer.valueOf(dateAdapter.getDayNumbers()[position]);
				// Builds the tapped day as yyyy-MM-dd from the adapter's year and month for that
				// cell.
				selectDay= String.format("%02d",year)+"-"+String.format("%02d",month)+"-"+String.format("%02d",day);
				//设置选中惨景
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				String curDate = format.format(new Date()).replaceAll("-", "");
				String dateSel = selectDay.replaceAll("-", "");
				int cur = Integer.valueOf(curDate);
				int sel = Integer.valueOf(dateSel);
				int curYearMonth = 0;
				if (curDate.length() > 6) {
					curYearMonth = Integer.valueOf(curDate.substring(0, 6));
				}
				int selYearMonth = 0;
				if (dateSel.length() > 6) {
					selYearMonth = Integer.valueOf(dateSel.substring(0, 6));
				}
				// Month distance as year * 12 + month; current month 11 and selected month 2 of
				// the next year gives 14 - 11 = 3, which is rejected.
				int howMuch = selYearMonth / 100 * 12 + selYearMonth % 100 - (curYearMonth / 100 * 12 + curYearMonth % 100);

				// Only days from today on and within the current and next two months are accepted,
				// matching the three-month count range.
				if (sel >= cur && howMuch < 3) {
					selectPostion = position;
					activityTime=selectDay;
					dateAdapter.setSeclection(position);
					titleTv.setText(dateAdapter.getCurrentYear(selectPostion)+"."+dateAdapter.getCurrentMonth(selectPostion));
					isClickOnresh=true;
					dateAdapter.notifyDataSetChanged();
					listView.setFocusable(false);
					flipper1.setFocusable(false);
					gridView.setFocusable(false);
					listView.setFocusableInTouchMode(true);
					listView.setFocusable(true);
					listView.scrollTo(0, 0);
					// A new day resets paging and reloads page 0.
					currentPage = 0;
					swipeList.setLoadMoreEnabled(true);
					setData();


				}
			}
		});


		gridView.setLayoutParams(params);
	}

	/**
	 * Moves currentWeek into range after a ±1 step: past the last row, it goes to week 1 of the
	 * next month; on the last row, the same happens unless the last day's weekday is 6; below 1,
	 * it goes to the previous month with week set to its row count - 1. December rolls to January
	 * as 12 - 11 = 1.
	 */
	public void getCurrent() {
		if (currentWeek > currentNum) {
			if (currentMonth + 1 <= 12) {
				currentMonth = currentMonth + 1;
			}else {
				currentMonth = currentMonth - 11;
				currentYear=currentYear + 1;
			}
			currentWeek = 1;
			currentNum = getWeeksOfMonth(currentYear, currentMonth);
		}else if (currentWeek == currentNum) {
			if (getLastDayOfWeek(currentYear, currentMonth) != 6) {
				if (currentMonth + 1 <= 12) {
					currentMonth = currentMonth + 1;
				} else {
					currentMonth = currentMonth - 11;
					currentYear = currentYear + 1;
				}
				currentWeek = 1;
				currentNum = getWeeksOfMonth(currentYear, currentMonth);
			}
		}
		else if (currentWeek < 1) {
			if (currentMonth - 1 >= 1) {
				currentMonth = currentMonth - 1;
			}
			else {
				currentMonth = currentMonth + 11;
				currentYear = currentYear - 1;
			}
			currentNum=getWeeksOfMonth(currentYear, currentMonth);
			currentWeek = currentNum - 1;


		}
	}

	public static ArrayList<CalenderGamensInfo> getEveryDataList(String data) throws JSONException {
		ArrayList<CalenderGamensInfo> dataList=new ArrayList<>();
		JSONObject obj = new JSONObject(data);
		// A missing "data" object becomes the string "null", which has no colon, so the result is
		// an empty list.
		data= String.valueOf(obj.optJSONObject("data"));

		String[] dates = data.split(",");

		for (int i = 0; i < dates.length; i++) {
			//跳过没有“日期:数量”格式的项（例如空的 data）
			if(dates[i].split(":").length > 1 ) {
				String  date = StringFilter(dates[i].split(":")[0]);
				date=date.replaceAll("\"","");
				String  games = StringFilter(dates[i].split(":")[1]);
				CalenderGamensInfo dataInfo=new CalenderGamensInfo();
				dataInfo.setKey(date);
				dataInfo.setGames(games);
				// The cleaned key is parsed as yyyy-MM-dd.
				dataInfo.setDate(DateUtils.strToDate(date,"yyyy-MM-dd"));
				dataList.add(dataInfo);
			}
		}
		ContentUtil.makeLog("日历","读取完成");
		return dataList;
	}

}
