/*
 * Drives periodic banner rebuilding: startTimer schedules a timer task that sends message 0 to
 * mHandler, whose handleMessage sets VivoAdSdk.isCloseBanner and asks the stored VivoAdSdk to
 * rebuild its banner. The handler runs on the looper of the thread that created the singleton, not
 * on the timer thread. stopTimer cancels the timer.
 */
package com.veldevia.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class BannerTimerUtil {
    private static BannerTimerUtil instance;
    Activity mActivity;
    VivoAdSdk mVivoAdSdk;
    Timer timer;
    /**
     * Times in milliseconds: the first tick comes after 15000 ms and then every 10000 ms, so ticks
     * land at 15 s, 25 s, 35 s and so on.
     */
    long delayTime = 15000;
    long periodTime = 10000;

    public static BannerTimerUtil getInstance(){
        if(instance == null){
            synchronized (BannerTimerUtil.class){
                instance = new BannerTimerUtil();
            }
        }
        return instance;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                VivoAdSdk.isCloseBanner = true;
                mVivoAdSdk.showBannerAd();
            }
        }
    };

    /**
     * 启动定时器
     */
    public void startTimer(Activity activity, VivoAdSdk vivoAdSdk){
        mActivity = activity;
        mVivoAdSdk = vivoAdSdk;
        // Each call creates a new Timer and overwrites this field, so stopTimer cancels only the
        // most recently started one.
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
            }

        };
        timer.scheduleAtFixedRate(timerTask,delayTime,periodTime);
    }

    /**
     * 停止定时器
     */
    public void stopTimer(){
        if (timer != null) {
            timer.cancel();
        }
    }
}
