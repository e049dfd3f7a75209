package com.priteren.christmasfree.interactive.watchface;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.text.TextPaint;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.WindowInsets;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Wearable;
import java.util.Date;
import java.util.GregorianCalendar;
import org.json.JSONObject;

public class AnalogWatchFaceService extends CanvasWatchFaceService {
    protected boolean isRound;
    int mChinSize;

    private class Engine extends CanvasWatchFaceService.Engine implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultCallback<DailyTotalResult>, MessageApi.MessageListener {
        int Screen_Time_Switcher;
        Bitmap background;
        Bitmap background1;
        Bitmap background2;
        Bitmap background3;
        Bitmap background4;
        Bitmap background5;
        Bitmap background6;
        Bitmap background7;
        int customheight;
        int customwidth;
        Paint date;
        GoogleApiClient googleClient;
        MediaPlayer hourly_sound;
        protected float mAMXOffset;
        protected float mAMYOffset;
        private boolean mAmbient;
        AlarmManager mChimeAlarmManager;
        PendingIntent mChimePendingIntent;
        private GoogleApiClient mGoogleApiClient;
        private JSONObject mLastBatteryInfo;
        boolean mLowBitAmbient;
        private BatteryMonitorTask mMonitorTask;
        boolean mMute;
        Paint mPaint0;
        Paint mPaint100;
        Paint mPaintAgenda_Events;
        Paint mPaintAgenda_No_Event_Found;
        Paint mPaintAgenda_text;
        Paint mPaintBattery;
        Paint mPaintCompass_Text;
        Paint mPaintDate;
        Paint mPaintDate1;
        Paint mPaintDetailovel;
        Paint mPaintDigital_time_AM_PM;
        Paint mPaintDigital_time_Hour;
        Paint mPaintDigital_time_Min;
        Paint mPaintDigital_time_Seconds;
        Paint mPaintOvel;
        Paint mPaintPedometer_Details;
        Paint mPaintPedometer_Steps;
        Paint mPaintPedometer_Steps1;
        Paint mPaintPhone;
        Paint mPaintStopwatch_Milliseconds;
        Paint mPaintStopwatch_Start_Pause_Reset;
        Paint mPaintStopwatch_Time;
        Paint mPaintWatch_Battery_level;
        Paint mPaintWeather_Atmos_Text;
        Paint mPaintWeather_Max_Low_Sign;
        Paint mPaintWeather_Max_Low_temp;
        Paint mPaintWeather_Max_Low_temp_digree;
        Paint mPaintWeather_Temp;
        Paint mPaintWeather_Temp_Digree;
        Paint mPaintWeather_sun_Details;
        Paint mPaintWeather_wind_speed;
        protected float mTimeXOffset;
        protected float mTimeYOffset;
        AlarmManager mWeatherAlarmManager;
        PendingIntent mWeatherPendingIntent;
        Paint name;
        Bitmap scaledbackground;
        Bitmap scaledbackground1;
        Bitmap scaledbackground2;
        Bitmap scaledbackground3;
        Bitmap scaledbackground4;
        Bitmap scaledbackground5;
        Bitmap scaledbackground6;
        Bitmap scaledbackground7;
        private Paint scaledmFilterPaint;
        MediaPlayer touch_sound;
        protected PowerManager.WakeLock wl;
        final TextPaint mDateTextPaint = new TextPaint();
        final TextPaint mTimeTextPaint = new TextPaint();
        final TextPaint mHeaderTextPaint = new TextPaint();
        final TextPaint mDetailTextPaint = new TextPaint();
        private Boolean mPropLowBitAmbient = false;
        int intractiveswitcher2 = 2;
        int mIntractiveDateDigitColor = DigitalWatchFaceUtil.date_color_value;
        volatile boolean stop = false;
        int HourlySoundSwitcher = 0;
        int HourlyVibrationSwitcher = 0;
        private boolean mListeningForMessages;

        /**
         * Polls battery info every 160 seconds until cancelled. cancel(true) interrupts the sleep,
         * so the task ends at once instead of waiting out the rest of the interval.
         */
        private class BatteryMonitorTask extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... params) {
                while (!isCancelled()) {
                    requestBatteryInfo();
                    try {
                        // 160000 ms is 2 min 40 s between requests.
                        Thread.sleep(160000);
                    } catch (InterruptedException e) {
                        // An interrupt comes from cancel(true). Return without logging, because
                        // the loop condition is never rechecked.
                        return null;
                    }
                }
                Log.d("StepCountWatchFace", "Monitor canceled");
                return null;
            }
        }

        /**
         * True only on API 23 or later, with audio output declared, and with at least one output
         * device of type 2 (the built-in speaker). Connected headsets alone do not count.
         */
        public boolean canPlayAudio() {
            PackageManager pm = AnalogWatchFaceService.this.getPackageManager();
            AudioManager am = (AudioManager) AnalogWatchFaceService.this.getSystemService("audio");
            // AudioManager.getDevices needs API 23, so older releases report no audio without
            // querying.
            if (Build.VERSION.SDK_INT < 23) {
                return false;
            }
            if (!pm.hasSystemFeature("android.hardware.audio.output")) {
                return false;
            }
            for (AudioDeviceInfo adi : am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                if (adi.getType() == 2) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Sound and vibration each play only when their switcher is 0 and intractiveswitcher2 is
         * 2. The two checks are independent, so either can fire alone.
         */
        private void hourlyChime() {
            if (this.HourlySoundSwitcher == 0 && this.intractiveswitcher2 == 2) {
                // hourly_sound must already be prepared; it is started here without a null check.
                this.hourly_sound.start();
            }
            if (this.HourlyVibrationSwitcher == 0 && this.intractiveswitcher2 == 2) {
                vibration();
            }
        }

        private void vibration() {
            // Each call fetches the Vibrator service fresh. Devices without one only log.
            Vibrator vibrator = (Vibrator) AnalogWatchFaceService.this.getBaseContext().getSystemService("vibrator");
            if (vibrator.hasVibrator()) {
                // 300 ms buzz for the hourly chime, longer than the 50 ms touch feedback below.
                vibrator.vibrate(300);
            } else {
                Log.e("No vibrator", "");
            }
        }

        private void Touchvibration() {
            Vibrator vibrator = (Vibrator) AnalogWatchFaceService.this.getBaseContext().getSystemService("vibrator");
            if (vibrator.hasVibrator()) {
                vibrator.vibrate(50);
            } else {
                Log.e("No vibrator", "");
            }
        }

        /**
         * Stops the timer handler, both sounds, both repeating alarms and the wake lock before
         * calling super. Every one of these fields must be non-null by now.
         */
        public void onDestroy() {
            mUpdateTimeHandler.removeMessages(0);
            hourly_sound.stop();
            touch_sound.stop();
            mChimeAlarmManager.cancel(mChimePendingIntent);
            mWeatherAlarmManager.cancel(mWeatherPendingIntent);
            // Releasing an unheld wake lock throws, hence the check.
            if (wl.isHeld()) {
                wl.release();
            }
            this.stop = true;
            this.stop = true;
            Intent stop_service = new Intent(AnalogWatchFaceService.this, WearMessageService.class);
            AnalogWatchFaceService.this.stopService(stop_service);
            super.onDestroy();
        }

        public void onPeekCardPositionUpdate(Rect bounds) {
            super.onPeekCardPositionUpdate(bounds);
            invalidate();
        }

        protected void onStop() {
            if (this.googleClient != null && this.googleClient.isConnected()) {
                this.googleClient.disconnect();
            }
            onStop();
        }

        /**
         * Loads DSDIGI.TTF from assets on every call, so each paint built this way gets its own
         * Typeface instance.
         */
        private Paint createTextPaint(int textColor) {
            return createTextPaint(textColor, Typeface.createFromAsset(AnalogWatchFaceService.this.getAssets(), "DSDIGI.TTF"));
        }

        private Paint createTextPaint(int textColor, Typeface typeface) {
            Paint paint = new Paint();
            paint.setColor(textColor);
            paint.setTypeface(typeface);
            paint.setAntiAlias(true);
            return paint;
        }

        public void onApplyWindowInsets(WindowInsets insets) {
            super.onApplyWindowInsets(insets);
            // Shape and chin size are stored on the outer service, so other code reads them from
            // there rather than from the engine.
            AnalogWatchFaceService.this.isRound = insets.isRound();
            // On square screens or round screens without a chin, the bottom inset is 0.
            AnalogWatchFaceService.this.mChinSize = insets.getSystemWindowInsetBottom();
            Log.e("mchin", "" + AnalogWatchFaceService.this.mChinSize);
            Resources resources = AnalogWatchFaceService.this.getResources();
            // Offsets come from integer resources chosen by screen shape. They are stored as
            // floats for drawing.
            this.mTimeXOffset = resources.getInteger(AnalogWatchFaceService.this.isRound ? R.integer.digtal_time_x_offset_round : R.integer.digtal_time_x_offset);
            this.mTimeYOffset = resources.getInteger(AnalogWatchFaceService.this.isRound ? R.integer.digital_time_y_offset_round : R.integer.digital_time_y_offset);
            resources.getDimension(AnalogWatchFaceService.this.isRound ? R.dimen.DigitalTimeSize_Round : R.dimen.DigitalTimeSize);
            this.mAMXOffset = resources.getInteger(AnalogWatchFaceService.this.isRound ? R.integer.am_text_x_offset_round : R.integer.am_text_x_offset);
            this.mAMYOffset = resources.getInteger(AnalogWatchFaceService.this.isRound ? R.integer.am_text_y_offset_round : R.integer.am_text_y_offset);
            resources.getDimension(AnalogWatchFaceService.this.isRound ? R.dimen.AMTextSize_Round : R.dimen.AMTextSize);
        }

        public void onPropertiesChanged(Bundle properties) {
            super.onPropertiesChanged(properties);
            // Defaults to false when the device does not report the property. The stored value
            // drives the anti-alias toggling in onAmbientModeChanged.
            this.mLowBitAmbient = properties.getBoolean("low_bit_ambient", false);
            properties.getBoolean("burn_in_protection", false);
        }

        public void onTimeTick() {
            super.onTimeTick();
            invalidate();
        }

        public void onAmbientModeChanged(boolean inAmbientMode) {
            super.onAmbientModeChanged(inAmbientMode);
            if (Log.isLoggable("StepCountWatchFace", 3)) {
                Log.d("StepCountWatchFace", "onAmbientModeChanged: " + inAmbientMode);
            }
            this.mAmbient = inAmbientMode;
            // Leaving ambient mode resumes message listening and battery polling; entering it
            // stops both. mListeningForMessages keeps add and remove paired, so the listener is
            // never registered twice or removed when absent.
            if (!isInAmbientMode()) {
                if (!(this.mGoogleApiClient == null || this.mListeningForMessages)) {
                    Wearable.MessageApi.addListener(this.mGoogleApiClient, this);
                    this.mListeningForMessages = true;
                }
                if (this.mLastBatteryInfo != null) {
                    drawScreen(this.mLastBatteryInfo);
                }
                // A task is only restarted if one existed and was cancelled. If mMonitorTask is
                // still null, no polling starts here.
                if (this.mMonitorTask != null && this.mMonitorTask.isCancelled()) {
                    this.mMonitorTask = new BatteryMonitorTask();
                    this.mMonitorTask.execute(new Void[0]);
                }
            } else {
                if (this.mMonitorTask != null) {
                    this.mMonitorTask.cancel(true);
                }
                if (this.mListeningForMessages) {
                    Wearable.MessageApi.removeListener(this.mGoogleApiClient, this);
                    this.mListeningForMessages = false;
                }
                if (this.mLastBatteryInfo != null) {
                    drawScreen(this.mLastBatteryInfo);
                }
            }
            // Keep the screen awake for the user-selected duration when leaving ambient mode
            if (!isInAmbientMode()) {
                // Screen_Time_Switcher 0 to 11 maps to 5, 10, 15, 20, 25, 30, 40, 50, 60, 120, 240
                // and 360 seconds. Any other value acquires nothing.
                if (this.Screen_Time_Switcher == 0) {
                    // Acquiring only when not held means a running timeout is never extended or
                    // reset by a second mode change.
                    if (!this.wl.isHeld()) {
                        this.wl.acquire(5000);
                    }
                } else if (this.Screen_Time_Switcher == 1) {
                    if (!this.wl.isHeld()) {
                        this.wl.acquire(10000);
                    }
                } else if (this.Screen_Time_Switcher == 2) {
                    if (!this.wl.isHeld()) {
                        this.wl.acquire(15000);
                    }
                } else if (this.Screen_Time_Switcher == 3) {
                    if (!this.wl.isHeld()) {
                        this.wl.acquire(20000);
                    }
                } else if (this.Screen_Time_Switcher == 4) {
                    if (!this.wl.isHeld()) {
                        this.wl.acquire(25000);
                    }
                } else if (this.Screen_Time_Switcher == 5) {
                    if (!this.wl.isHeld()) {
                        this.wl.acquire(30000);
                    }
                } else if (this.Screen_Time_Switcher == 6) {
                    if (!this.wl.isHeld()) {
                        this.wl.acquire(40000);
                    }
                } else if (this.Screen_Time_Switcher == 7) {
                    if (!this.wl.isHeld()) {
                        this.wl.acquire(50000);
                    }
                } else if (this.Screen_Time_Switcher == 8) {
                    if (!this.wl.isHeld()) {
                        this.wl.acquire(60000);
                    }
                } else if (this.Screen_Time_Switcher == 9) {
                    if (!this.wl.isHeld()) {
                        this.wl.acquire(120000);
                    }
                } else if (this.Screen_Time_Switcher == 10) {
                    if (!this.wl.isHeld()) {
                        this.wl.acquire(240000);
                    }
                } else if (this.Screen_Time_Switcher == 11 && !this.wl.isHeld()) {
                    this.wl.acquire(360000);
                }
            } else if (this.wl.isHeld()) {
                this.wl.release();
            }
            // Anti-aliasing and bitmap filtering are turned off in ambient only on low-bit
            // displays, and back on when interactive. All these paints must already exist.
            if (this.mLowBitAmbient) {
                boolean antiAlias = !inAmbientMode;
                this.name.setAntiAlias(antiAlias);
                this.scaledmFilterPaint.setFilterBitmap(antiAlias);
                this.mPaintOvel.setAntiAlias(antiAlias);
                this.mPaintDetailovel.setAntiAlias(antiAlias);
                this.mPaintBattery.setAntiAlias(antiAlias);
                this.mPaintPhone.setAntiAlias(antiAlias);
                this.mPaint0.setAntiAlias(antiAlias);
                this.mPaint100.setAntiAlias(antiAlias);
                this.mPaintDate.setAntiAlias(antiAlias);
                this.mPaintDate1.setAntiAlias(antiAlias);
                this.mPaintWeather_sun_Details.setAntiAlias(antiAlias);
                this.mPaintWeather_wind_speed.setAntiAlias(antiAlias);
                this.mPaintWeather_Atmos_Text.setAntiAlias(antiAlias);
                this.mPaintWeather_Temp.setAntiAlias(antiAlias);
                this.mPaintWeather_Temp_Digree.setAntiAlias(antiAlias);
                this.mPaintWeather_Max_Low_temp.setAntiAlias(antiAlias);
                this.mPaintWeather_Max_Low_Sign.setAntiAlias(antiAlias);
                this.mPaintWeather_Max_Low_temp_digree.setAntiAlias(antiAlias);
                this.mPaintWatch_Battery_level.setAntiAlias(antiAlias);
                this.mPaintPedometer_Details.setAntiAlias(antiAlias);
                this.mPaintPedometer_Steps.setAntiAlias(antiAlias);
                this.mPaintPedometer_Steps1.setAntiAlias(antiAlias);
                this.mPaintStopwatch_Start_Pause_Reset.setAntiAlias(antiAlias);
                this.mPaintStopwatch_Time.setAntiAlias(antiAlias);
                this.mPaintStopwatch_Milliseconds.setAntiAlias(antiAlias);
                this.mPaintAgenda_text.setAntiAlias(antiAlias);
                this.mPaintAgenda_No_Event_Found.setAntiAlias(antiAlias);
                this.mPaintAgenda_Events.setAntiAlias(antiAlias);
                this.mPaintDigital_time_Min.setAntiAlias(antiAlias);
                this.mPaintDigital_time_Hour.setAntiAlias(antiAlias);
                this.mPaintDigital_time_Seconds.setAntiAlias(antiAlias);
                this.mPaintDigital_time_AM_PM.setAntiAlias(antiAlias);
                this.mPaintCompass_Text.setAntiAlias(antiAlias);
            }
            invalidate();
            updateTimer();
        }

        private void adjustPaintColorToCurrentMode(Paint paint, int interactiveColor, int ambientColor) {
            // Reads the current mode at call time, so call it after the ambient state has changed.
            paint.setColor(isInAmbientMode() ? ambientColor : interactiveColor);
        }

        public void onInterruptionFilterChanged(int interruptionFilter) {
            super.onInterruptionFilterChanged(interruptionFilter);
            // Filter value 3 means the device is in total silence. The face is only redrawn when
            // the mute state actually flips.
            boolean inMuteMode = interruptionFilter == 3;
            if (this.mMute != inMuteMode) {
                this.mMute = inMuteMode;
                invalidate();
            }
        }

        private void updatePaintIfInteractive(Paint paint, int interactiveColor) {
            // In ambient mode the paint keeps its ambient colour. The new colour still applies
            // once the caller repaints on returning to interactive mode.
            if (!isInAmbientMode() && paint != null) {
                paint.setColor(interactiveColor);
            }
        }

        private void setmIntractiveDateDigitColor(int value) {
            this.mIntractiveDateDigitColor = value;
            updatePaintIfInteractive(this.date, value);
        }

        private void setTextLowBitMode() {
            // Text anti-aliasing is dropped only when the device is low-bit and currently ambient.
            Boolean bool = this.mPropLowBitAmbient && isInAmbientMode();
            this.mDateTextPaint.setAntiAlias(!bool);
            this.mTimeTextPaint.setAntiAlias(!bool);
            this.mHeaderTextPaint.setAntiAlias(!bool);
            this.mDetailTextPaint.setAntiAlias(!bool);
        }

        /**
         * Returns degrees with 0 at twelve o'clock after the -90 shift, as canvas angles count
         * from three o'clock. Field 11 is the 24-hour hour and field 12 the minute. For example,
         * 3:30 gives 90 + 15 - 90 = 15. Hours past noon give values above 270, up to 360 + 330 -
         * 90 at 23:59; these are the same directions modulo 360.
         */
        private int getClockAngleForTime(Date d) {
            GregorianCalendar c = new GregorianCalendar();
            c.setTimeInMillis(d.getTime());
            // The minute term adds half a degree per minute, so the hand moves between hour marks.
            return ((c.get(11) * 30) + (c.get(12) / 2)) - 90;
        }

        /**
         * Stores the surface size and rescales each background only when it is missing or differs
         * from the new size, so repeated calls at the same size reuse the bitmaps. background
         * through background7 must be loaded before the first surface change.
         */
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            this.customwidth = width;
            this.customheight = height;
            if (this.scaledbackground == null || this.scaledbackground.getWidth() != width || this.scaledbackground.getHeight() != height) {
                this.scaledbackground = Bitmap.createScaledBitmap(this.background, width, height, true);
            }
            if (this.scaledbackground1 == null || this.scaledbackground1.getWidth() != width || this.scaledbackground1.getHeight() != height) {
                this.scaledbackground1 = Bitmap.createScaledBitmap(this.background1, width, height, true);
            }
            if (this.scaledbackground2 == null || this.scaledbackground2.getWidth() != width || this.scaledbackground2.getHeight() != height) {
                this.scaledbackground2 = Bitmap.createScaledBitmap(this.background2, width, height, true);
            }
            if (this.scaledbackground3 == null || this.scaledbackground3.getWidth() != width || this.scaledbackground3.getHeight() != height) {
                this.scaledbackground3 = Bitmap.createScaledBitmap(this.background3, width, height, true);
            }
            if (this.scaledbackground4 == null || this.scaledbackground4.getWidth() != width || this.scaledbackground4.getHeight() != height) {
                this.scaledbackground4 = Bitmap.createScaledBitmap(this.background4, width, height, true);
            }
            if (this.scaledbackground5 == null || this.scaledbackground5.getWidth() != width || this.scaledbackground5.getHeight() != height) {
                this.scaledbackground5 = Bitmap.createScaledBitmap(this.background5, width, height, true);
            }
            if (this.scaledbackground6 == null || this.scaledbackground6.getWidth() != width || this.scaledbackground6.getHeight() != height) {
                this.scaledbackground6 = Bitmap.createScaledBitmap(this.background6, width, height, true);
            }
            if (this.scaledbackground7 == null || this.scaledbackground7.getWidth() != width || this.scaledbackground7.getHeight() != height) {
                this.scaledbackground7 = Bitmap.createScaledBitmap(this.background7, width, height, true);
            }
            // super is called after rescaling, so any redraw it triggers sees the bitmaps at the
            // new size.
            super.onSurfaceChanged(holder, format, width, height);
        }
    }
}
