/*
 * Hosts the main screen for receiving sound waves. start() stores the host app's user id and phone
 * in OifiUiConfig, then onCreate logs in, may show a three-image first-run guide, and binds
 * location and unread-history LiveData to the title and the badge. The permission check waits
 * until login has succeeded and the guide is gone; a granted audio permission goes to the
 * SonicObserver and a granted location permission to the location observer. IReceiveCallback
 * events switch the wave and rabbit animations, and a received sound records credits and history
 * before its content opens in a web view. The same SonicObserver is used by both toggle buttons,
 * by the city dialog (which pauses and resumes it) and by the error path, which restarts it.
 */
package com.miterix.ui2.oifisdk.activity;

import android.Manifest;
import android.app.Activity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.swsdk.bean.SoundData;
import com.miterix.ui.oifisdk.OifiUiSDK;
import com.miterix.ui.oifisdk.activity.OifiuiWebviewActivity;
import com.miterix.ui.oifisdk.callback.IReceiveCallback;
import com.miterix.ui.oifisdk.utils.DialogLoading;
import com.miterix.ui.oifisdk.utils.Logger;
import com.miterix.ui2.R;
import com.miterix.ui2.oifisdk.OifiUiConfig;
import com.miterix.ui2.oifisdk.OifiUiInstance;
import com.miterix.ui2.oifisdk.bean.loc.OifiLocBean;
import com.miterix.ui2.oifisdk.bean.loc.OifiSupportCity;
import com.miterix.ui2.oifisdk.business.CreditsBusiness;
import com.miterix.ui2.oifisdk.business.LocationBusiness;
import com.miterix.ui2.oifisdk.business.OifiDBBusiness;
import com.miterix.ui2.oifisdk.business.RecordBusiness;
import com.miterix.ui2.oifisdk.constants.OifiConstant;
import com.miterix.ui2.oifisdk.live.AndroidLocObserver;
import com.miterix.ui2.oifisdk.live.OifiBaseLocObserver;
import com.miterix.ui2.oifisdk.live.OifiLocLiveData;
import com.miterix.ui2.oifisdk.live.OifiUserChangeLiveData;
import com.miterix.ui2.oifisdk.live.SonicObserver;
import com.miterix.ui2.oifisdk.oifiinterface.OifiCommDataCallback;
import com.miterix.ui2.oifisdk.oifiinterface.OifiLoginCallback;
import com.miterix.ui2.oifisdk.utils.MyPermissionChecker;
import com.miterix.ui2.oifisdk.utils.OifiLibUtils;
import com.miterix.ui2.oifisdk.utils.OifiSpManager;

import java.util.List;

/**
 * 接收声波的主要功能入口页
 */
public class OifiMainActivity extends OifiBaseActivity implements IReceiveCallback {
    private static final String TAG = "OifiMainActivity";

    /**
     * Kept across calls so onRequestPermissionsResult can hand results back to the checker that
     * asked for them; it is replaced only when a different permission set is requested.
     */
    private MyPermissionChecker mChecker;
    /**
     * Built by genLocationObserver in initView and given the location grant from the permission
     * callback; subclasses may supply another observer.
     */
    private OifiBaseLocObserver mLocationObserver;
    /**
     * Tied to this activity's lifecycle; every start, stop, pause and resume of receiving on this
     * screen goes through it.
     */
    private SonicObserver mSonicObserver;
    /**
     * Created on the first title click and reused after that, so the city list is built only once
     * per activity.
     */
    private BottomSheetDialog mCityChoiceDialog;

    // 主页波浪背景
    private LottieAnimationView mWaveBg;
    // 休眠兔
    private LottieAnimationView mRabbitSleep;
    // 接收中兔
    private LottieAnimationView mRabbitRecording;
    // 历史未读数量
    private TextView mHisCount;
    // 接收提示
    private TextView mRecordingTip;
    // 标题
    private TextView mTitle;
    /** 广告弹层 */
    private CardView mAdLayout;

    /**
     * 外面项目调用，进入该activity所使用的方法
     * @param context
     * @param appUserId app的用户id
     * @param appUserMobile app的用户手机号
     */
    @Keep
    public static void start(Context context, String appUserId, String appUserMobile) {
        // The ids are stored before the activity starts, so they are already set when onCreate
        // runs login.
        OifiUiConfig.setAppUserId(appUserId);
        OifiUiConfig.setAppPhone(appUserMobile);
        Intent starter = new Intent(context, OifiMainActivity.class);
        if (!(context instanceof Activity)) {
            // Android needs a new task to start an activity from a non-Activity context such as an
            // Application or a Service.
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oifi_main);
        updateStatusBarColor();
        setEventId("声动兔接惊喜页");
        mSonicObserver = new SonicObserver(getLifecycle());
        // Passes true to setIgnoreKeepStart before any receiving is started from this screen.
        mSonicObserver.setIgnoreKeepStart(true);

        initView();
        if (OifiSpManager.isMainPageNeedGuide()) {
            // On first install the dialog is skipped because the guide covers the screen, and the
            // permission check is left to the guide's last click.
            login(false); // 首次安装需要登录成功后才能检测权限
            // The guide flag is cleared right away, so the guide shows only once even if the user
            // leaves partway through.
            guideLogic();
        } else {
            login(true);
        }

        // 处理广告弹层
        handleAdLayout();
    }

    /**
     * Counts clicks on the guide image: 0 shows the first image, 1 the second, 2 the third, and a
     * click at 2 or more hides the guide.
     */
    private int mGuideState;
    /**
     * With the value 2, three clicks pass: click one shows guide 2 (state becomes 1), click two
     * shows guide 3 (state becomes 2), click three hides the guide (state becomes 3).
     */
    public static final int COUNT_GUIDE_STEP = 2;
    private ImageView mGuideView;

    private void guideLogic() {
        mGuideState = 0;
        mGuideView.setVisibility(View.VISIBLE);
        OifiSpManager.setMainPageNeedGuide(false);
        // 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mGuideView.setImageResource(R.mipmap.oifi_guide_1);
        mGuideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two ifs are checked in turn against the state before it is increased, so
                // each click changes the image at most once.
                if (mGuideState == 0) {
                    mGuideView.setImageResource(R.mipmap.oifi_guide_2);
                }
                if (mGuideState == 1) {
                    mGuideView.setImageResource(R.mipmap.oifi_guide_3);
                }

                if (mGuideState >= COUNT_GUIDE_STEP) {
                    mGuideView.setVisibility(View.GONE);
                    // 取消全屏
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    // If login has not finished yet, the check is left to loginSucceed, which runs
                    // it once the guide view is GONE.
                    if (OifiUiInstance.isLoginDataInRAM()) {
                        checkPermission();
                    }
                }
                // Increased after the checks, so the comparisons above always see the state from
                // before this click.
                mGuideState++;
            }
        });
    }

    /**
     * Runs from the login callback. It closes the loading dialog, starts the unread badge, and
     * checks permissions unless the guide is still on screen.
     */
    protected void loginSucceed() {
        DialogLoading.cancelDialog();
        bindUnreadHistoryData();
        // A null guide view also counts as no guide, so the check is not skipped when the layout
        // lacks that view.
        if (mGuideView == null || mGuideView.getVisibility() == View.GONE) {
            checkPermission(); // 必须登录成功后才能进行权限检测
        }
        // 检测城市是否存在对应开通城市
        LocationBusiness.getSupportCity(new OifiCommDataCallback<List<OifiSupportCity>>() {
            @Override
            public void onDataGet(List<OifiSupportCity> oifiSupportCities) {
                // The expand icon is set to false only when the support-city list is non-empty; a
                // null or empty list leaves the title as it is.
                if (oifiSupportCities != null && oifiSupportCities.size() > 0) {
                    LocationBusiness.setTextRightExpandIcon(mTitle, false);
                }
            }
        });
    }

    /**
     * showDialog is false on the first-run path, where the guide covers the screen and replaces
     * the loading dialog.
     */
    protected void login(boolean showDialog) {
        if (showDialog) {
            DialogLoading.showDialog(getContext(), false);
        }
        OifiUiConfig.login(new OifiLoginCallback() {
            @Override
            public void onLoginResult(boolean isSucceed) {
                if (isSucceed) {
                    loginSucceed();
                } else {
                    toastLoginFailed();
                }
            }
        }, false);
    }

    private void toastLoginFailed() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.loginFailed)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing on the screen works without login, so the dialog cannot be
                        // cancelled and its only button closes the activity.
                        finish(); // 没有登录成功界面不可操作, 直接关闭
                    }
                })
                .setCancelable(false)
                .show();
    }

    protected void initView() {
        mWaveBg = (LottieAnimationView) findViewById(R.id.oifiMain_lavWave);
        mRabbitSleep = (LottieAnimationView) findViewById(R.id.oifiMain_lavRabbitSleep);
        mRabbitRecording = (LottieAnimationView) findViewById(R.id.oifiMain_lavRabbitRecording);
        mHisCount = (TextView) findViewById(R.id.oifiMain_hisCount);
        mRecordingTip = (TextView) findViewById(R.id.oifiMain_recordingTip);
        mGuideView = (ImageView) findViewById(R.id.oifiMain_guideView);
        // mTitle must be set here, before initClick, because initClick adds the city-choice
        // listener to it.
        mTitle = getToolBarObject().getTitleShort();
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText("定位中...");
        OifiLocLiveData.getInstance().observe(this, new Observer<OifiLocBean>() {
            @Override
            public void onChanged(@Nullable OifiLocBean oifiLocBean) {
                Log.d(TAG, "onChanged: " + oifiLocBean);
                if (mTitle != null) {
                    // A null bean or one with an empty title city shows the failure text instead
                    // of a blank title.
                    if (oifiLocBean == null || TextUtils.isEmpty(oifiLocBean.getTitleCity())) {
                        mTitle.setText("定位失败");
                    } else {
                        mTitle.setText(oifiLocBean.getTitleCity());
                    }
                }
            }
        });
        // Created before initClick and before any permission check, so the location grant in the
        // permission callback finds it set.
        mLocationObserver = genLocationObserver();
        initClick();
        OifiUserChangeLiveData.getInstance().observe(this, new Observer<OifiUserChangeLiveData.UserChange>() {
            @Override
            public void onChanged(@Nullable OifiUserChangeLiveData.UserChange user) {
                // Each user change rebinds the unread count, because the count LiveData is fetched
                // again for the current user.
                bindUnreadHistoryData();
            }
        });
    }

    protected OifiBaseLocObserver genLocationObserver() {
        // The default location source, tied to this activity's lifecycle.
        return new AndroidLocObserver(getLifecycle());
    }

    protected void initClick() {
        // 打开关闭接收声波
        findViewById(R.id.oifiMain_placeholderBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTDEvent("接收按钮");
                // Both the placeholder button and the rabbit area toggle receiving the same way.
                toggleRecording();
            }
        });
        // 打开关闭接收声波
        findViewById(R.id.oifiMain_bottomRabbitLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTDEvent("更改兔子状态");
                toggleRecording();
            }
        });
        // 足迹
        findViewById(R.id.oifiMain_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTDEvent("足迹");
                // Casts getContext to Activity, so this relies on the activity itself being the
                // context.
                OifiHisActivity.start((Activity) getContext());
            }
        });
        // 惊喜盒
        findViewById(R.id.oifiMain_surprise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTDEvent("惊喜盒");
                OifiSurpriseActivity.start(getContext());
            }
        });
        // 兑换
        findViewById(R.id.oifiMain_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCitySupportAndToast is called before anything else; when it returns false the
                // click does nothing more here.
                if (OifiLocLiveData.getInstance().isCitySupportAndToast()) {
                    onTDEvent("兑换");
                    // 604 is a mode code passed to startByMode.
                    OifiBaseHtmlActivity.startByMode(getContext(), 604);
                }
            }
        });
        // 我的
        findViewById(R.id.oifiMain_mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTDEvent("我的");
                OifiMineActivity.Companion.start(getContext());
            }
        });
        // 帮助
        getToolBarObject().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(OifiHelpActivity.class);
            }
        });
        // 城市选择
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built once; its item click dismisses it and gives the chosen city
                // to OifiLocLiveData, whose observer in initView then updates the title.
                if (mCityChoiceDialog == null) {
                    mCityChoiceDialog = LocationBusiness.createCityChoiceDialog(getContext(),
                            new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    OifiSupportCity item = (OifiSupportCity) adapter.getItem(position);
                                    Log.d(TAG, "onItemClick: " + item);
                                    if (mCityChoiceDialog != null) {
                                        mCityChoiceDialog.dismiss();
                                    }
                                    OifiLocLiveData.getInstance().onUserChoiceCity(item);
                                }
                            });
                }
                // Checked again because createCityChoiceDialog may return null, in which case the
                // click does nothing.
                if (mCityChoiceDialog != null) {
                    LocationBusiness.setTextRightExpandIcon(mTitle, true);
                    // 切换城市不继续接收
                    mSonicObserver.pauseReceive();
                    mCityChoiceDialog.show();
                    // The dismiss listener is set again on each show, replacing the one from the
                    // last show.
                    mCityChoiceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Log.d(TAG, "onDismiss: ");
                            mSonicObserver.resumeReceive();
                            LocationBusiness.setTextRightExpandIcon(mTitle, false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Holds the current count source so a rebind can remove its observers first; without that,
     * each login or user change would add one more observer to the old source.
     */
    private LiveData<Integer> mUnreadHisCountLive;

    /**
     * 绑定未读历史足迹数据, 用于在主页面布局显示
     */
    protected void bindUnreadHistoryData() {
        if (mUnreadHisCountLive != null) {
            mUnreadHisCountLive.removeObservers(this);
        }
        mUnreadHisCountLive = OifiDBBusiness.getUnreadHisCountLive();
        mUnreadHisCountLive.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // A null count shows as 0, and any count of 0 or less hides the badge.
                mHisCount.setText(String.valueOf(integer == null ? 0 : integer));
                mHisCount.setVisibility(integer == null || integer <= 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    protected void toggleRecording() {
        // When not receiving, this uses the same permissionGrant call as the audio permission
        // callback.
        if (OifiUiSDK.getInstance().isReceiving()) {
            mSonicObserver.stopReceive();
        } else {
            mSonicObserver.permissionGrant();
        }
    }

    private void updateStatus() {
        // Guards against receive callbacks that arrive before initView has found the views.
        if (mWaveBg == null) {
            return;
        }
        // The receiving state is read from the SDK instead of being kept here, so the UI follows
        // the SDK state.
        if (OifiUiSDK.getInstance().isReceiving()) {
            mWaveBg.playAnimation();
            mRecordingTip.setText(R.string.receiving_surprise);
            mRabbitSleep.cancelAnimation();
            mRabbitSleep.setVisibility(View.GONE);
            mRabbitRecording.setVisibility(View.VISIBLE);
            mRabbitRecording.playAnimation();
        } else {
            mWaveBg.cancelAnimation();
            mRecordingTip.setText(R.string.click_rabbit_for_receiving_surprise);
            mRabbitSleep.setVisibility(View.VISIBLE);
            mRabbitSleep.playAnimation();
            mRabbitRecording.cancelAnimation();
            mRabbitRecording.setVisibility(View.GONE);
        }
    }

    protected void checkPermission(String... permission) {
        // A new checker is made only when none exists or its permission set differs, so repeated
        // checks of the same set keep one checker.
        if (mChecker == null || !mChecker.equalsPermission(permission)) {
            // No arguments (as from the guide and loginSucceed) means the full set of audio, fine
            // location, phone state and external storage.
            if (permission == null || permission.length == 0) {
                // 传入数量为0执行全权限检测
                mChecker = new MyPermissionChecker(mContext,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                mChecker = new MyPermissionChecker(mContext, permission);
            }
        }
        // The callback is set on every call, so the latest one is used even when the checker is
        // reused.
        mChecker.setCallBack(new MyPermissionChecker.PermissionCallBack() {
            @Override
            public void onCheckResult(boolean b) {
            }

            @Override
            public void onPermissionOk(String permission) {
                Logger.d("onPermissionOk " + permission, TAG);
                // Only audio and fine location act on a grant; phone state and storage grants are
                // just logged.
                switch (permission) {
                    case Manifest.permission.RECORD_AUDIO:
                        mSonicObserver.permissionGrant();
                        break;
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        if (mLocationObserver != null) {
                            mLocationObserver.permissionGrant(false);
                        }
                        break;
                }
            }

            @Override
            public void onPermissionCancel(String permission, boolean youCanAskAgain) {
                Logger.d("onPermissionCancel " + permission, TAG);
                // The audio hint is shown only when the user denied audio and the system will not
                // ask again; other denials are only logged.
                if (!youCanAskAgain && TextUtils.equals(
                        Manifest.permission.RECORD_AUDIO, permission)) {
                    OifiLibUtils.toastShow(R.string.permission_audio);
                }
            }
        });
        mChecker.checkPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mChecker != null) {
            // Results are passed on so the checker can call onPermissionOk or onPermissionCancel
            // for each permission.
            mChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onUpdateResFinish() {
        // 无需处理更新音频包
    }

    @Override
    public void onStartReceive() {
        // onStartReceive and onStopReceive both just redraw, and updateStatus reads the SDK state.
        updateStatus();
    }

    @Override
    public void onStopReceive() {
        updateStatus();
    }

    @Override
    public void onReceiveResult(SoundData soundData) {
        // A null result does nothing: no credits, no history change and no page opened.
        if (soundData != null) {
            // 接收了
            CreditsBusiness.onReceiveSoundData(soundData);
            // 更新库中的接收信息状态
            RecordBusiness.onClickHistoryItem(soundData.getRid(),
                    "sonic", soundData.getContent());
            // 添加跳转
            OifiuiWebviewActivity.start(getContext(),
                    soundData.getContent(), false, true, "url", soundData.getTit());
            Logger.d("onReceiveResult: ${SoundSdk.getAssetResVersion()} $data ");
        }
    }

    @Override
    public void onReceiveError(SoundData soundData) {
        // Redraws to the not-receiving state before the error is handled.
        updateStatus(); // 需更新状态为没有录音中
        // A lost network comes first; only with a network does the error code decide between the
        // microphone case and the wrong-code toast.
        if (!OifiLibUtils.isNetWorkConnected()) {
            OifiLibUtils.toastShow(R.string.recording_network_error);
        } else if (soundData != null && TextUtils.equals("SDK_RECORDING_ERROR",
                soundData.getErrCode())) {
            // 麦克风被占用
            Logger.d("麦克风被占用, 录音失败, 已重新接收", TAG);
            // Receiving is stopped here so the permissionGrant call below starts it fresh.
            mSonicObserver.stopReceive(); // 调用失败后需要停止下录音
        } else {
            OifiLibUtils.toastShow("请接收正确的声连码哟！");
        }
        // Runs on every error path, so receiving always restarts after an error.
        mSonicObserver.permissionGrant(); // 失败后重新接收
    }

    private void handleAdLayout() {
        mAdLayout = (CardView) findViewById(R.id.oifiMain_adLayout);
        // The ad card starts hidden; nothing in this file makes it visible.
        mAdLayout.setVisibility(View.GONE);
        ImageView closeBtn = (ImageView) findViewById(R.id.oifiMain_adImgCloseBtn);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The null check keeps the close click safe if the card is missing from the
                    // layout.
                    if (mAdLayout == null) {
                        return;
                    }
                    mAdLayout.setVisibility(View.GONE);
                }
            });
        }
        ImageView mAdImg = (ImageView) findViewById(R.id.oifiMain_adImg);
        if (mAdImg != null) {
            mAdImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The ad opens with an empty first argument and the URL from
                    // OifiConstant.getTempAdUrl.
                    OifiBaseHtmlActivity.start(getContext(), "", OifiConstant.getTempAdUrl());
                }
            });
        }
    }
}
