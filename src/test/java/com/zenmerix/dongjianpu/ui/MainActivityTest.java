/*
 * Drives MainActivity under Robolectric through its tab bars, EventBus events, keys, lifecycle,
 * rotation and recreation, and checks what the screen shows. Each test starts from a freshly
 * set-up activity with an empty token, and the activity is torn down afterwards unless the test
 * destroyed it itself. Fragments are found by tags such as homeFragment. assertShown requires
 * exactly one visible fragment, placed in the bottom fragment container. The three-tab bar is
 * checked through the selected state of llTabOne, llTabTwo and llTabThree. The click helpers idle
 * the main looper, so queued fragment transactions finish before any assertion.
 */
package com.zenmerix.dongjianpu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.bean.JumpBean;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.manager.BaseApplication;
import com.zenmerix.dongjianpu.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // Constant.token is static and outlives each test, so it is reset here to stop a token
        // leaking from one test into the next.
        Constant.token = "";
        // setup() drives create, start, postCreate, resume and visible, so every test begins on a
        // resumed screen.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void leave() {
        // controller.get() is used because recreate replaces the activity. Tests that already
        // destroyed it are not driven through destroy a second time.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void startsOnTheHomeTab() {
        assertTrue(BaseApplication.activities.contains(activity));
        assertShown("homeFragment");
        // At start only the home fragment has been added; the others appear when their tabs are
        // first chosen.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertTabs(true, false, false);
    }

    @Test
    public void radioBarShowsEachTabAndShowsTheSameFragmentAgain() {
        check(R.id.activity_main_bottom_jiao_cheng);
        Fragment jiaoCheng = assertShown("jiaoChengFragment");
        // Jiao cheng and search have no entry on the three-tab bar, so none of its tabs is
        // selected.
        assertTabs(false, false, false);
        check(R.id.activity_main_bottom_search);
        assertShown("searchFragment");
        assertTabs(false, false, false);
        check(R.id.activity_main_bottom_conlect);
        assertShown("collectFragment");
        // On the three-tab bar, collect maps to tab two and mine to tab three.
        assertTabs(false, true, false);
        check(R.id.activity_main_bottom_mine);
        assertShown("mineFragment");
        assertTabs(false, false, true);
        check(R.id.activity_main_bottom_home);
        assertShown("homeFragment");
        assertTabs(true, false, false);
        check(R.id.activity_main_bottom_jiao_cheng);
        // Choosing a tab again shows the fragment added earlier. Five fragments in all means each
        // of the five tabs added exactly one.
        assertSame(jiaoCheng, assertShown("jiaoChengFragment"));
        assertEquals(5, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void threeTabBarSelectsExactlyTheTabShown() {
        click(activity.llTabTwo);
        assertShown("collectFragment");
        assertTabs(false, true, false);
        click(activity.llTabThree);
        assertShown("mineFragment");
        assertTabs(false, false, true);
        click(activity.llTabOne);
        assertShown("homeFragment");
        assertTabs(true, false, false);
    }

    @Test
    public void collectTabShowsTheStoredItemsWhenShownAgain() {
        click(activity.llTabTwo);
        assertEquals(activity.getString(R.string.collect_empty), content("collectFragment"));
        // commit() writes synchronously, so the stored lines can be read as soon as the tab is
        // shown again.
        preferences().edit().putString(Constant.COLLECT, "小星星\n茉莉花").commit();
        // Leaving the collect tab and returning is what makes it reread the stored items.
        click(activity.llTabOne);
        click(activity.llTabTwo);
        assertEquals("小星星\n茉莉花", content("collectFragment"));
    }

    @Test
    public void mineTabShowsTheLoginStateWhenShownAgain() {
        check(R.id.activity_main_bottom_mine);
        assertEquals(activity.getString(R.string.mine_logged_out), content("mineFragment"));
        // The token is only picked up from preferences on resume. Without the pause-resume, the
        // mine tab would still show logged out.
        preferences().edit().putString(Constant.NETTOKEN, "abc").commit();
        controller.pause().resume();
        check(R.id.activity_main_bottom_home);
        check(R.id.activity_main_bottom_mine);
        assertEquals(activity.getString(R.string.mine_logged_in), content("mineFragment"));
    }

    @Test
    public void jumpBeanOpensTheMineTabUnlessItsStateIsMinusOne() {
        // A JumpBean with state -1 leaves the home tab in place; any other state, here 0, switches
        // to the mine tab and selects tab three.
        EventBus.getDefault().post(new JumpBean(-1));
        idle();
        assertShown("homeFragment");
        EventBus.getDefault().post(new JumpBean(0));
        idle();
        assertShown("mineFragment");
        assertTabs(false, false, true);
    }

    @Test
    public void activityResultsReachHiddenFragments() {
        Recorder recorder = new Recorder();
        // Recorder is added by tag only, with no container, and then hidden. Its receiving the
        // request code 7 shows that results also reach hidden, viewless fragments.
        activity.getSupportFragmentManager().beginTransaction().add(recorder, "recorder").hide(recorder).commitNow();
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        assertEquals(7, recorder.requestCode);
    }

    @Test
    public void backTwiceWithinTwoSecondsMovesTheTaskToBack() {
        // A key other than back is not consumed and shows no toast.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(0, ShadowToast.shownToastCount());
        // The first back press shows the exit-again toast and keeps the task in front.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(activity.getString(R.string.exit_again), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        // A second press within two seconds moves the task to the back without finishing the
        // activity and without a second toast.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
        assertEquals(1, ShadowToast.shownToastCount());
        // After two seconds the window has closed, so the next press shows the toast again, making
        // two in total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(2, ShadowToast.shownToastCount());
        // Lets the timer started by the last press run out before the test ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void permissionStartOpensThisAppsSettings() {
        activity.start.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The settings page is addressed to this app by a package: URI built from its package
        // name.
        assertEquals("package:com.zenmerix.dongjianpu", intent.getDataString());
    }

    @Test
    public void resumeKeepsTheScreenOnAndRereadsTheTokenAndPauseLetsItGo() {
        // "stale" is not in preferences, so resume must replace it with the stored token, here
        // none, which leaves the token empty.
        Constant.token = "stale";
        // permission_all is made visible first, so the later GONE check shows that resume hides
        // it.
        activity.permission_all.setVisibility(View.VISIBLE);
        controller.pause();
        // The keep-screen-on flag is cleared on pause and set again on resume.
        assertFalse(keepsScreenOn());
        controller.resume();
        assertTrue(keepsScreenOn());
        assertEquals("", Constant.token);
        assertEquals(View.GONE, activity.permission_all.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
    }

    @Test
    public void rotationRebalancesTheContainerAndTheAddedFragments() {
        // Choosing collect and mine makes their fragments exist; assertWeights looks up all three
        // by tag and would otherwise get null.
        check(R.id.activity_main_bottom_conlect);
        check(R.id.activity_main_bottom_mine);
        rotate(Configuration.ORIENTATION_LANDSCAPE);
        // The same instance after rotation means the activity handles the configuration change
        // itself and is not recreated.
        assertSame(activity, controller.get());
        // Landscape gives weight 5 and portrait gives 14, the same values
        // TabFragment.setBoomWeight uses.
        assertWeights(5);
        rotate(Configuration.ORIENTATION_PORTRAIT);
        assertWeights(14);
    }

    @Test
    public void destroyLeavesTheAppListAndEventBusAndClearsTheBindings() {
        controller.pause().stop().destroy();
        // Destroying the activity removes it from the app-wide list, unregisters it from EventBus
        // and unbinds ButterKnife, which nulls the bound view fields.
        assertFalse(BaseApplication.activities.contains(activity));
        assertFalse(EventBus.getDefault().isRegistered(activity));
        assertNull(activity.home);
        assertNull(activity.llTabThree);
    }

    @Test
    public void recreatedScreenShowsOneHomeFragment() {
        // recreate saves state and builds a new activity. A single fragment afterwards means the
        // saved fragments were not restored alongside the newly added home fragment.
        controller.recreate();
        activity = controller.get();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertEquals(1, fragments.size());
        assertSame(fragments.get(0), assertShown("homeFragment"));
    }

    /**
     * Keeps the last request code it receives. It is public and static so the fragment manager can
     * instantiate it.
     */
    public static class Recorder extends Fragment {
        int requestCode;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * check presses the radio buttons found by id, and click presses the three tab layouts. Both
     * idle so fragment transactions finish.
     */
    private void check(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void click(View tab) {
        tab.performClick();
        idle();
    }

    private void rotate(int orientation) {
        // Copies the current configuration, so that only the orientation differs when
        // configurationChange delivers it.
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.orientation = orientation;
        controller.configurationChange(configuration);
    }

    /** Asserts that the fragment with this tag is the one visible fragment, inside the fragment area. */
    private Fragment assertShown(String tag) {
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(tag);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Every added fragment must be visible exactly when it is the tagged one; its tag
            // serves as the failure message.
            assertEquals(fragment.getTag(), fragment == shown, fragment.isVisible());
        }
        // The shown fragment's view must sit directly in the bottom fragment container.
        assertEquals(R.id.activity_main_bottom_fragment, ((View) shown.getView().getParent()).getId());
        return shown;
    }

    private void assertTabs(boolean one, boolean two, boolean three) {
        assertEquals(one, activity.llTabOne.isSelected());
        assertEquals(two, activity.llTabTwo.isSelected());
        assertEquals(three, activity.llTabThree.isSelected());
    }

    private void assertWeights(float weight) {
        // The container and the content view of each of the three tab fragments must carry exactly
        // the same weight, with a delta of 0.
        assertEquals(weight, weight(activity.container), 0);
        for (String tag : new String[]{"homeFragment", "collectFragment", "mineFragment"}) {
            View fragmentView = activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
            assertEquals(tag, weight, weight(fragmentView.findViewById(R.id.fragment_tab_content)), 0);
        }
    }

    private static float weight(View view) {
        return ((LinearLayout.LayoutParams) view.getLayoutParams()).weight;
    }

    private String content(String tag) {
        View fragmentView = activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
        return ((TextView) fragmentView.findViewById(R.id.fragment_tab_content)).getText().toString();
    }

    private SharedPreferences preferences() {
        return activity.getSharedPreferences(SharedPreferencesUtils.FILE_NAME, Context.MODE_PRIVATE);
    }

    private boolean keepsScreenOn() {
        // The flag is tested on the window's current attributes, so it reflects whatever the last
        // pause or resume set.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }
}
