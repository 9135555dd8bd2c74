/*
 * Shows one antique's detail screen. The item id from the launching intent is posted through
 * AntiqueDetailModel when the base activity calls initialized, and loadDataSuccess hands the first
 * returned record to setData. setData fills a pull-to-zoom page with either a video player or a
 * zoomable image, plus text fields, an HTML description in a WebView and an optional audio bar.
 * The audio bar is driven by a wff_Player bound to the seek bar and a floating label; setPlay
 * streams the audio URL on a background thread the first time and pauses or resumes afterwards.
 * Video players are released on pause, and the audio player is stopped on destroy.
 */
package com.qualeria.culturalSXJZ.mvc.view.Space;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalSXJZ.API.WFF.pulltozoomscrollview.PullToZoomScrollViewEx;
import com.qualeria.culturalSXJZ.API.WFF.wff_Player;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.webView.WebViewUtil;
import com.qualeria.culturalSXJZ.entity.AntiqueDetailBean;
import com.qualeria.culturalSXJZ.mvc.model.Space.AntiqueDetailModel;
import com.qualeria.culturalSXJZ.util.BitmapUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class AntiqueDetailActivity extends BaseMvcActivity implements View.OnClickListener
{
    private View headView;
    private View contentView;
    private PullToZoomScrollViewEx scrollView;
    private ImageView zoomView;
    private String id;
    private JCVideoPlayerStandard videoPlayer;
    private String  title;
    private RelativeLayout musicLayout;
    private WebView mydetail;
    /**
     * Record picked by loadDataSuccess; it stays null until a successful response arrives and is
     * read by setData and by the audio thread started in startMusic.
     */
    AntiqueDetailBean.DataInfo  detailBean;
    private TextView             show;
    private SeekBar              mSeekBar;
    private ImageView            PlayMusic;
    private wff_Player           mPlayer;
    /**
     * Rightmost x the floating label may take over the seek bar; it is computed once in
     * setupViews.
     */
    private int                  showWidth  =  0 ;
    /**
     * True while audio should be playing; it is flipped at the end of every setPlay call.
     */
    private Boolean             isPlay = false;
    /**
     * Set once the first playUrl has been launched, so later presses resume with play instead of
     * starting a new stream.
     */
    private Boolean             isStartPlay = false;
    private AntiqueDetailModel  antiqueModel;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_space_antique_detail;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // Both extras are required: getExtras is dereferenced directly, so a launch without extras
        // throws here.
        id  = getIntent().getExtras().getString("id");
        title = getIntent().getExtras().getString("title");
        titleTv.setText("藏品展示");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);
        scrollView          = (PullToZoomScrollViewEx) findViewById(R.id.scroll_view);
        headView            = LayoutInflater.from(this).inflate(R.layout.wff_event_detail_collectlayout , null ,false);
        headView.findViewById(R.id.event_collect).setVisibility(View.GONE);
        scrollView.setHeaderView(headView);
        zoomView            = (ImageView) LayoutInflater.from(this).inflate(R.layout.wff_scrollview_profile_zoom_view, null ,false);
        contentView         = LayoutInflater.from(this).inflate(R.layout.wff_activitycollcetion_scrollcontent_layout, null ,false);
        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);
        musicLayout = (RelativeLayout) contentView.findViewById(R.id.music);
        mSeekBar    = (SeekBar)musicLayout.findViewById(R.id.music_seekbar);
        PlayMusic   = (ImageView)musicLayout.findViewById(R.id.music_paly);
        show        =(TextView)musicLayout.findViewById(R.id.textshow);
        PlayMusic.setOnClickListener(this);
        // The player gets the seek bar and label so it can drive them itself. stopMusic later sets
        // mPlayer to null, and after that pause and play do nothing.
        mPlayer     = new wff_Player(mSeekBar,show);
        mydetail    = (WebView) contentView.findViewById(R.id.detail);
        setWebViewSettings(mydetail,this);
        mSeekBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        // The label's own width is measured before layout through getViewWidth. For example, a
        // stored width of 1080 and a label 120 wide give 1080 - 120 + 20 = 980, the cap used in
        // onProgressChanged; 1080 is the fallback when no width was saved.
        showWidth = MyApplication.sharepref.getInt("windowWidth",1080) - getViewWidth(show) + 20;
        antiqueModel = new  AntiqueDetailModel( );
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
    protected void initialized() {
        // The result comes back through loadDataSuccess, tagged with antiqueModel.TAG.
        requestNetWorkData(antiqueModel.post(id), antiqueModel.TAG);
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
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.music_paly:
                setPlay();
                break;
        }
    }

    @Override
    public void loadDataSuccess(Object object,String TAG)
    {

        // Responses with other tags are ignored. Only status "0" is accepted, and only element 0
        // of the data list is shown, so an empty list throws at get(0).
        if(antiqueModel.TAG.equals(TAG))
        {
            AntiqueDetailBean  bean = (AntiqueDetailBean) object;
            if ("0".equals(bean.getStatus()))
            {
               detailBean = bean.getData().get(0);
                setData();
            }
        }
    }

    private void setData()
    {
        // A non-empty video URL switches the page to video mode: the header is hidden, the player
        // is set up with the URL and the image becomes its thumbnail. Otherwise the image goes
        // into the pull-to-zoom view.
        if (detailBean.getAntiqueVideoUrl()!=null&&detailBean.getAntiqueVideoUrl().length()>0)
        {
            scrollView.setHideHeader(true);
        videoPlayer = (JCVideoPlayerStandard)findViewById(R.id.videoplayer);
        videoPlayer.setVisibility(View.VISIBLE);
        videoPlayer.setUp(detailBean.getAntiqueVideoUrl(), 0, "");
        MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(detailBean.getAntiqueImgUrl()), videoPlayer.thumbImageView, MyApplication.imgOptions);
        videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        else
        {
            MyApplication.imageLoader.displayImage(detailBean.getAntiqueImgUrl(), zoomView, MyApplication.imgOptions);
        }
        TextView name  =(TextView)contentView.findViewById(R.id.name);
        TextView time  =(TextView)contentView.findViewById(R.id.time);
        TextView spec  =(TextView)contentView.findViewById(R.id.spec);
        TextView venue =(TextView)contentView.findViewById(R.id.venue);
        name.setText(detailBean.getAntiqueName());
        time.setText("规        格 : "+detailBean.getAntiqueSpectﬁcation());
        venue.setText("藏        馆 : "+detailBean.getVenueName());
        // The audio bar appears only when the voice URL has non-whitespace content; a blank string
        // counts as no audio.
        if (detailBean.getAntiqueVoiceUrl()!=null&&detailBean.getAntiqueVoiceUrl().trim().length()!=0)
        {
            musicLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            musicLayout.setVisibility(View.GONE);
        }
        // The description is wrapped by WebViewUtil.initRichContent and loaded as UTF-8 HTML with
        // no base URL.
        mydetail.loadDataWithBaseURL(null, WebViewUtil.initRichContent(detailBean.getAntiqueRemark(),this), "text/html", "utf-8", null);
    }



    /**
     * Configures a WebView for rich text: JavaScript on, single-column layout, zoom support, a
     * default font size of 16 and overview mode. The default zoom follows screen density: high dpi
     * gets FAR, medium gets MEDIUM and low gets CLOSE, while any other density keeps the MEDIUM
     * starting value.
     */
    @SuppressLint("JavascriptInterface")
    public static   void  setWebViewSettings(WebView myDetail, Context context){
        myDetail.setWebChromeClient(new WebChromeClient());
        myDetail.getSettings().setJavaScriptEnabled(true);
        myDetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        myDetail.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        myDetail.setHorizontalScrollBarEnabled(false);
        myDetail.getSettings().setSupportZoom(true);
        myDetail.getSettings().setDefaultFontSize(16);
        myDetail.getSettings().setLoadWithOverviewMode(true);
        myDetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        switch (context.getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
        }
        myDetail.getSettings().setDefaultZoom(zoomDensity);
    }

    /**
     * Measures the view with UNSPECIFIED specs in both directions and returns the width it wants
     * for its current content, so it works before the view has been laid out.
     */
    public  static  int getViewWidth(View view)
    {
        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        height = view.getMeasuredHeight();
        width = view.getMeasuredWidth();
        return  width;
    }

    private void startMusic() {
        // The player is copied into a final local so the runnable can call playUrl off the UI
        // thread with the current voice URL.
        final wff_Player player = mPlayer;
        new Thread(new Runnable() {
            public void run() {
                player.playUrl(detailBean.getAntiqueVoiceUrl());
            }
        }).start();

    }

    private void stopMusic() {
        // The null check plus clearing the field means a second call does nothing.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer = null;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Releases JC video players only when setData took the video branch, since videoPlayer
        // stays null otherwise.
        if (videoPlayer!=null)
            JCVideoPlayer.releaseAllVideos();
    }
    private void pause() {
        if (mPlayer != null) {
            mPlayer.pause();

        }
    }

    private void play() {
        if (mPlayer != null) {
            mPlayer.play();

        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        stopMusic();
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back press itself, the method returns without leaving
        // the activity.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
    /**
     * Keeps the label over the seek bar and turns the bar position into a playback position, which
     * is applied when the user lets go.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;
        @Override
        public void onProgressChanged(SeekBar seekBar, int progresss,
                                      boolean fromUser) {
            // Converts bar progress into milliseconds of the track: with max 100, progress 25 and
            // duration 200000, this gives 50000. It runs on every change, whether or not it comes
            // from the user.
            progress = progresss * mPlayer.mediaPlayer.getDuration()/ seekBar.getMax();
            float seekwidth = seekBar.getWidth();
            float x  = seekBar.getX();
            float y  = seekBar.getY();
            // The label's x is the bar's x plus the progress share of its width, capped at
            // showWidth: a bar at x 40 that is 800 wide, at progress 50, gives 440, which is kept
            // unless showWidth is smaller.
            float j  = x +(seekwidth * progresss/100);
            if (j>=showWidth)
            {j = showWidth;}
            show.setX(j);
            show.setY(y);
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks to the value computed on the last progress change, so the jump happens once
            // per drag rather than on every move.
            mPlayer.mediaPlayer.seekTo(progress);
        }
    }
    /**
     * While playing, this pauses and shows the play icon. Otherwise it starts the stream on first
     * use or resumes on later presses, and shows the pause icon.
     */
    private void setPlay() {
        if (isPlay) {
            pause();
            PlayMusic.setImageResource(R.mipmap.sh_icon_play);
        } else { if (!isStartPlay){
            startMusic();
            isStartPlay = true;
        }
        else {play();}
            PlayMusic.setImageResource(R.mipmap.sh_icon_pause);
        }
        isPlay = !isPlay;
    }
}
