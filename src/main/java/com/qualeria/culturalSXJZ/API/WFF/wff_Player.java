/*
 * Streams audio from a URL with MediaPlayer and mirrors its position on a SeekBar and in a mm:ss
 * TextView. playUrl resets the player, prepares it synchronously and starts playback. It then
 * posts a ticker on the main looper that refreshes progress once a second while playing. The
 * buffering and completion callbacks update the secondary and main progress. play and pause act
 * only after a successful prepare. stop cancels the ticker and releases and drops the player.
 */
package com.qualeria.culturalSXJZ.API.WFF;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.util.ContentUtil;

import java.util.Locale;

/**
 * 藏品语音导览播放器：MediaPlayer 播放网络音频，SeekBar 显示进度，TextView 显示当前时间
 */
public class wff_Player implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener {
    public MediaPlayer mediaPlayer;
    private SeekBar skbProgress;
    private TextView show;
    //prepare 完成后才能 start / pause
    private volatile boolean prepared = false;
    /**
     * Bound to the main looper, so the ticker updates the SeekBar and TextView on the UI thread
     * even when playUrl runs on another thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    //每秒刷新一次进度
    private Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null)
                return;
            if (mediaPlayer.isPlaying())
                updateProgress();
            // Reschedules itself even while paused, so progress resumes after play without
            // reposting. Only stop, or a null player, ends the loop.
            handler.postDelayed(this, 1000);
        }
    };

    public wff_Player(SeekBar skbProgress, TextView show) {
        this.skbProgress = skbProgress;
        this.show = show;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    /** 从头播放 url（调用方在子线程中调用，prepare 会阻塞） */
    public void playUrl(String url) {
        try {
            // Cleared before reset, so play and pause are ignored until the new source is
            // prepared. The field is volatile because this method runs off the main thread.
            prepared = false;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            prepared = true;
            mediaPlayer.start();
            // Removing before posting keeps a single ticker running when playUrl is called again.
            handler.removeCallbacks(ticker);
            handler.post(ticker);
        } catch (Exception e) {
            // A bad URL or a failed prepare is only logged, and prepared stays false.
            ContentUtil.makeLog("wff_Player", "播放失败 " + e);
        }
    }

    public void play() {
        if (prepared)
            mediaPlayer.start();
    }

    public void pause() {
        if (prepared)
            mediaPlayer.pause();
    }

    public void stop() {
        handler.removeCallbacks(ticker);
        if (mediaPlayer != null) {
            prepared = false;
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void updateProgress() {
        int position = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        // The long math keeps the product from overflowing. For example, max 100, position 30000
        // ms and duration 120000 ms give 25.
        if (duration > 0)
            skbProgress.setProgress((int) ((long) skbProgress.getMax() * position / duration));
        show.setText(formatTime(position));
    }

    private static String formatTime(int ms) {
        int s = ms / 1000;
        // 125000 ms becomes 125 s and shows as 02:05. Minutes are not capped at 59.
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // A percent of 40 with max 100 sets the buffered mark at 40.
        skbProgress.setSecondaryProgress(skbProgress.getMax() * percent / 100);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        skbProgress.setProgress(skbProgress.getMax());
    }
}
