/*
 * Hosts five tab fragments in one container and switches between them by hiding the visible
 * fragment and showing or adding the chosen one, all in one transaction committed with
 * commitAllowingStateLoss. The RadioGroup and the three LinearLayout tabs both drive these
 * switches, and currentFragment is the shared record of what is on screen, so every switch path
 * must update it. setState keeps the three tab highlights in step when the switch comes from the
 * RadioGroup. The Handler ties two timed or deferred actions together: the two-second back-press
 * exit window, and jumping to the mine tab when an EventBus JumpBean arrives. Orientation changes
 * reweight the content container and pass the new mode down to the fragments that are added.
 */
package com.zenmerix.dongjianpu.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.bean.JumpBean;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.fragment.CollectFragment;
import com.zenmerix.dongjianpu.fragment.HomeFragment;
import com.zenmerix.dongjianpu.fragment.JiaoChengFragment;
import com.zenmerix.dongjianpu.fragment.MineFragment;
import com.zenmerix.dongjianpu.fragment.SearchFragment;
import com.zenmerix.dongjianpu.manager.BaseApplication;
import com.zenmerix.dongjianpu.mvp.persenter.BasePresenter;
import com.zenmerix.dongjianpu.services.LogcatService;
import com.zenmerix.dongjianpu.utils.OrientationUtils;
import com.zenmerix.dongjianpu.utils.ServiceUtil;
import com.zenmerix.dongjianpu.utils.SharedPreferencesUtils;
import com.zenmerix.dongjianpu.utils.SystemUtil;
import com.zenmerix.dongjianpu.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Filled in by MainActivity_ViewBinding, which assigns these fields directly, so they must
     * stay non-private.
     */
    @BindView(R.id.activity_main_bottom_home)
    RadioButton home;
    @BindView(R.id.activity_main_bottom_jiao_cheng)
    RadioButton jiao_cheng;
    @BindView(R.id.activity_main_bottom_search)
    RadioButton search;
    @BindView(R.id.activity_main_bottom_conlect)
    RadioButton conlect;
    @BindView(R.id.activity_main_bottom_mine)
    RadioButton mine;
    @BindView(R.id.activity_main_bottom_all)
    RadioGroup all;
    @BindView(R.id.activity_main_permission_all)
       LinearLayout permission_all;
    @BindView(R.id.activity_main_permission_start)
     TextView start;
    @BindView(R.id.activity_main_contain)
       LinearLayout container;
    @BindView(R.id.llTabOne)
    LinearLayout llTabOne;
    @BindView(R.id.llTabTwo)
    LinearLayout llTabTwo;
    @BindView(R.id.llTabThree)
    LinearLayout llTabThree;


    /**
     * Reused field; each switch path begins a fresh transaction before using it, so no transaction
     * outlives one handler call.
     */
    private FragmentTransaction transaction;
    private HomeFragment homeFragment;
    private JiaoChengFragment jiaoChengFragment;
    private SearchFragment searchFragment;
    private CollectFragment collectFragment;
    private MineFragment mineFragment;
    /**
     * Fragment currently shown in the container; null until initFragment runs, after which it
     * always points at one of the five fragments.
     */
    private Fragment currentFragment;
    /**
     * Static, so it is shared by every MainActivity instance; it is true only during the two
     * seconds after a first back press.
     */
    private static boolean isExit = false;
    /**
     * The no-argument Handler posts to the looper of the thread that builds the activity, so both
     * messages run on the UI thread. Message 0 closes the exit window; message 1 checks the mine
     * radio, which fires onCheckedChanged and switches to the mine fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    isExit = false;
                    break;
                case 1:
                    mine.setChecked(true);
                    break;
                default:
                    break;
            }
        }
    };
    private static final String BUNDLE_FRAGMENTS_KEY = "android:support:fragments";

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * initedView must run before initFragment so the listeners are set, and both need the bound
     * views, so binding has to be done by the time super.onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtil.print("#########MainActivity.onCreate");
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.mainColor_red), false);
        initedView();
        initFragment();
    }

    /**
     * Stops the service first if it is running, so startService always lands on a newly started
     * instance rather than reusing the old one.
     */
    private void startLogcat() {
        Intent intent = new Intent(this, LogcatService.class);
        if (ServiceUtil.isServiceRunning(this, "com.xiaoxiong.jianpu.services.LogcatService")) {
            stopService(intent);
        }
        startService(intent);
    }

    /**
     * Fragments are created only when their field is null, so a second call reuses the same
     * instances. On a first launch currentFragment is null and home is not added, so the home
     * fragment is added with tag "homeFragment" and the first tab is highlighted.
     */
    private void initFragment() {

        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        if (jiaoChengFragment == null) {
            jiaoChengFragment = new JiaoChengFragment();
        }
        if (searchFragment == null) {
            searchFragment = new SearchFragment();
        }
        if (collectFragment == null) {
            collectFragment = new CollectFragment();
        }
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }

        llTabOne.setSelected(true);
        llTabTwo.setSelected(false);
        llTabThree.setSelected(false);

        // If home is already added and visible, neither branch commits and only currentFragment is
        // set.
        transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null && currentFragment != homeFragment) {
            transaction.hide(currentFragment);
        }
        if (homeFragment.isAdded() && homeFragment.isHidden()) {
            transaction.hide(currentFragment).show(homeFragment).commitAllowingStateLoss();
        } else if (!homeFragment.isAdded()) {
            transaction.add(R.id.activity_main_bottom_fragment, homeFragment, "homeFragment").commitAllowingStateLoss();
        }
        currentFragment = homeFragment;
    }

    private void initedView() {
        EventBus.getDefault().register(this);
        BaseApplication.addActivity(this);

        all.setOnCheckedChangeListener(this);
        start.setOnClickListener(this);

        llTabOne.setOnClickListener(this);
        llTabTwo.setOnClickListener(this);
        llTabThree.setOnClickListener(this);
    }

    /**
     * Every case follows one pattern: highlight via setState, hide the old fragment, then either
     * show the target if it was added and hidden or add it if it was never added. Collect and mine
     * reload their content (updateData, updateUserInfo) only when shown again from hidden, not on
     * their first add.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        transaction = getSupportFragmentManager().beginTransaction();
        switch (checkedId) {
            case R.id.activity_main_bottom_conlect:
                setState(2);
                System.out.println("##############collectFragment");
                System.out.println("##############isAdded" + collectFragment.isAdded());
                if (currentFragment != null && currentFragment != collectFragment) {
                    transaction.hide(currentFragment);
                }
                if (collectFragment.isAdded() && collectFragment.isHidden()) {
                    transaction.hide(currentFragment).show(collectFragment).commitAllowingStateLoss();
                    collectFragment.updateData();
                } else if (!collectFragment.isAdded()) {
                    transaction.add(R.id.activity_main_bottom_fragment, collectFragment, "collectFragment").commitAllowingStateLoss();
                }
                currentFragment = collectFragment;

                break;
            case R.id.activity_main_bottom_home:
                setState(0);
                System.out.println("##############homeFragment");

                if (currentFragment != null && currentFragment != homeFragment) {
                    transaction.hide(currentFragment);
                }
                if (homeFragment.isAdded() && homeFragment.isHidden()) {
                    transaction.hide(currentFragment).show(homeFragment).commitAllowingStateLoss();
                } else if (!homeFragment.isAdded()) {
                    transaction.add(R.id.activity_main_bottom_fragment, homeFragment, "homeFragment").commitAllowingStateLoss();
                }
                currentFragment = homeFragment;
                break;
            case R.id.activity_main_bottom_jiao_cheng:
                setState(1);
                System.out.println("##############jiaoChengFragment");

                if (currentFragment != null && currentFragment != jiaoChengFragment) {
                    transaction.hide(currentFragment);
                }
                if (jiaoChengFragment.isAdded() && jiaoChengFragment.isHidden()) {
                    transaction.hide(currentFragment).show(jiaoChengFragment).commitAllowingStateLoss();
                } else if (!jiaoChengFragment.isAdded()) {
                    transaction.add(R.id.activity_main_bottom_fragment, jiaoChengFragment, "jiaoChengFragment").commitAllowingStateLoss();
                }

                currentFragment = jiaoChengFragment;

                break;
            case R.id.activity_main_bottom_mine:
                setState(4);
                System.out.println("##############mineFragment");

                if (currentFragment != null && currentFragment != mineFragment) {
                    transaction.hide(currentFragment);
                }
                if (mineFragment.isAdded() && mineFragment.isHidden()) {
                    transaction.hide(currentFragment).show(mineFragment).commitAllowingStateLoss();
                    mineFragment.updateUserInfo();
                } else if (!mineFragment.isAdded()) {
                    transaction.add(R.id.activity_main_bottom_fragment, mineFragment, "mineFragment").commitAllowingStateLoss();
                }
                currentFragment = mineFragment;

                break;
            case R.id.activity_main_bottom_search:
                setState(3);
                System.out.println("##############searchFragment");

                if (currentFragment != null && currentFragment != searchFragment) {
                    transaction.hide(currentFragment);
                }
                if (searchFragment.isAdded() && searchFragment.isHidden()) {
                    transaction.hide(currentFragment).show(searchFragment).commitAllowingStateLoss();
                } else if (!searchFragment.isAdded()) {
                    transaction.add(R.id.activity_main_bottom_fragment, searchFragment, "searchFragment").commitAllowingStateLoss();
                }

                currentFragment = searchFragment;
                break;
        }
    }
//    0首页,1教程2收藏3搜索4我的

    private void setState(int state) {
        llTabOne.setSelected(state == 0);
        llTabTwo.setSelected(state == 2);
        llTabThree.setSelected(state == 4);
    }

    /**
     * First press sets isExit, shows a toast and posts message 0 with a 2000 ms delay to clear it.
     * A second press inside that window moves the task to the background; the activity is not
     * finished.
     */
    public void twiceExit() {
        if (isExit == false) {
            isExit = true;
            ToastUtils.getInstance().showToast(getResources().getString(R.string.exit_again));
            //两秒后解除状态
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            moveTaskToBack(true);
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 判断是否按下的是back键
            twiceExit();
        }
        // Back is consumed, so it only ever runs twiceExit and never finishes the activity by
        // itself. Every other key, volume included, goes on to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }


    /**
     * Keeping the screen on is limited to the resumed state because onPause clears the same flag.
     * The token is re-read on every resume, defaulting to the empty string, so a login or logout
     * done on another screen reaches Constant.token on return. The permission panel is hidden each
     * time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Constant.token = SharedPreferencesUtils.getStringData(this, Constant.NETTOKEN, "");
        permission_all.setVisibility(View.GONE);
        OrientationUtils.autoHsScreen(this);
    }

    /**
     * No presenter is used by this activity.
     */
    @Override
    protected BasePresenter buildPresenter() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Forwards every result to every fragment in the manager, so each fragment sees results meant
     * for others and has to filter by requestCode itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    protected boolean clearFragmentsTag() {
        return true;
    }


    /**
     * Undoes the two registrations made in initedView; without the EventBus unregister the bus
     * would keep delivering events to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.removeActivity(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Any state other than -1 posts message 1 rather than checking
     * the radio directly, so the tab switch runs after the current message finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(JumpBean bean) {
        SystemUtil.print("############messageEvent：" + bean.getState());
        if (bean.getState() != -1) {
            handler.sendEmptyMessage(1);
        }
    }


    /**
     * The three tab layouts mirror the RadioGroup cases: tab one shows home, tab two collect, tab
     * three mine, with the same hide, show or add logic and the same refresh on reshowing.
     */
    @Override
    public void onClick(View v) {
        transaction = getSupportFragmentManager().beginTransaction();
        switch (v.getId()) {
            case R.id.llTabOne:
                llTabOne.setSelected(true);
                llTabTwo.setSelected(false);
                llTabThree.setSelected(false);
                if (currentFragment != null && currentFragment != homeFragment) {
                    transaction.hide(currentFragment);
                }
                if (homeFragment.isAdded() && homeFragment.isHidden()) {
                    transaction.hide(currentFragment).show(homeFragment).commitAllowingStateLoss();
                } else if (!homeFragment.isAdded()) {
                    transaction.add(R.id.activity_main_bottom_fragment, homeFragment, "homeFragment").commitAllowingStateLoss();
                }
                currentFragment = homeFragment;
                break;
            case R.id.llTabTwo:
                llTabOne.setSelected(false);
                llTabTwo.setSelected(true);
                llTabThree.setSelected(false);
                if (currentFragment != null && currentFragment != collectFragment) {
                    transaction.hide(currentFragment);
                }
                if (collectFragment.isAdded() && collectFragment.isHidden()) {
                    transaction.hide(currentFragment).show(collectFragment).commitAllowingStateLoss();
                    collectFragment.updateData();
                }else if (!collectFragment.isAdded()) {
                    transaction.add(R.id.activity_main_bottom_fragment, collectFragment, "collectFragment").commitAllowingStateLoss();
                }
                currentFragment = collectFragment;
                break;
            case R.id.llTabThree:
                llTabOne.setSelected(false);
                llTabTwo.setSelected(false);
                llTabThree.setSelected(true);
                if (currentFragment != null&& currentFragment != mineFragment) {
                    transaction.hide(currentFragment);
                }
                if (mineFragment.isAdded() && mineFragment.isHidden()) {
                    transaction.hide(currentFragment).show(mineFragment).commitAllowingStateLoss();
                    mineFragment.updateUserInfo();
                } else if (!mineFragment.isAdded()) {
                    transaction.add(R.id.activity_main_bottom_fragment, mineFragment, "mineFragment").commitAllowingStateLoss();
                }
                currentFragment = mineFragment;
                break;
            case R.id.activity_main_permission_start:
                // Opens this app's own details page in system settings, addressed by a
                // package-scheme Uri built from getPackageName.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", this.getPackageName(), null));
                startActivity(intent);
                break;
        }


    }

    /**
     * Reads the orientation from the activity's current resources rather than from newConfig, and
     * does the reweighting before calling super. Orientations other than landscape and portrait
     * change nothing.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)// 横屏
        {
            SystemUtil.print("#############LANDSCAPE");
            setBoomWeight(true);

        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            SystemUtil.print("#############ORIENTATION_PORTRAIT");
            setBoomWeight(false);

        }
        super.onConfigurationChanged(newConfig);
    }


    /**
     * The cast requires the container's parent to be a LinearLayout. Landscape gives the container
     * weight 5 and portrait weight 14. Only home, collect and mine are told, and only if already
     * added; the tutorial and search fragments are not.
     */
    public void setBoomWeight(boolean isHorizontalScreen) {
        SystemUtil.print("#############setBoomWeight:" + isHorizontalScreen);

        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) container.getLayoutParams();
        if (isHorizontalScreen)
            param.weight = 5;
        else
            param.weight = 14;
        container.setLayoutParams(param);
        if (homeFragment != null && homeFragment.isAdded()) {
            homeFragment.setBoomWeight(isHorizontalScreen);
        }
        if (collectFragment != null && collectFragment.isAdded()) {
                collectFragment.setBoomWeight(isHorizontalScreen);
        }
        if (mineFragment != null && mineFragment.isAdded()) {
            mineFragment.setBoomWeight(isHorizontalScreen);
        }
    }
}
