/*
 * Shows an advertising image cached on the device as a splash screen with a circular countdown,
 * then opens HomeActivity. initialized loads the bitmap from a fixed file in the external cache
 * directory; if it loads, a background Runnable advances the progress ring by one every 50 ms,
 * otherwise gotoHome runs at once. The skip text sets isOver to stop that loop and calls gotoHome
 * itself, so the flag is the state the click handler and the worker share.
 */
package com.qualeria.culturalSXJZ.mvc.view.Main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.CustomRoundProgressBar;
import com.qualeria.culturalSXJZ.util.BitmapUtils;
import com.qualeria.culturalSXJZ.util.ContentUtil;

import java.io.File;

public class AdverPageActivity extends BaseMvcActivity {
    private ImageView start_img;
    private CustomRoundProgressBar mRoundProgressBar1;
    /**
     * Countdown ticks, starting at 0; the worker ends the countdown once this reaches 99.
     */
    private int progress = 0;
    /**
     * Set by the skip click or by the worker at the end of the countdown; the loop checks it on
     * every tick and stops advancing once it is true.
     */
    private boolean isOver = false;
    private TextView Cancle_tv;
    private Bitmap bm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_adverpage;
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
        return false;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        start_img = (ImageView) findViewById(R.id.start_img);
        Cancle_tv = (TextView) findViewById(R.id.Cancle_tv);
        mRoundProgressBar1 = (CustomRoundProgressBar) findViewById(R.id.roundProgressBar1);
        mRoundProgressBar1.setCricleColor(Color.parseColor("#50000000"));
        mRoundProgressBar1.setCricleProgressColor(Color.WHITE);
        mRoundProgressBar1.setRoundBackgroundColor(Color.parseColor("#50000000"));
    }

    @Override
    protected void initialized() {
        // The ad image has a fixed name under getExternalCacheDir(); a null bitmap means no usable
        // image, and the screen is skipped.
        File file = new File(getExternalCacheDir(), "fileName"+ "_adverImg");
        bm = BitmapUtils.loadLocationBitmap(file.getPath());
        if(bm != null) {
            start_img.setImageBitmap(bm);
            new Thread(run).start();
        }else{
            gotoHome();
        }
    }

    @Override
    protected void setListeners() {
        Cancle_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isOver = true;
                gotoHome();
            }
        });
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
    }

    /**
     * Each pass adds one to progress and then sleeps 50 ms, so tick 99 is reached after about 99 ×
     * 50 ms ≈ 5 s, when isOver is set and home is opened.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            while (progress <= 100 && !isOver) {
                progress = progress + 1;
                try {
                    mRoundProgressBar1.setProgress(progress);
                    if(progress >= 99){
                        isOver = true;
                        gotoHome();
                    }
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Calling finish() right after startActivity removes the ad screen from the back stack, so
     * Back from home does not return here; the two alpha animation resources replace the default
     * transition.
     */
    public void gotoHome(){
        ContentUtil.makeLog("广告页","去首页");
        Intent intent = new Intent(AdverPageActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.activity_alphafrom, R.anim.activity_alphato);
    }

}
