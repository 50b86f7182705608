/*
 * Tests MainActivity. The first test gives a logged-in user cart lines, sets the token refresh
 * flag, and then checks the four tab labels, the badge total, that every tab page shows again and
 * still follows cart change events, and that the first back press only warns. The second finds the
 * single new ScheduledThreadPoolExecutor thread started while the screen is set up, and checks
 * that it ends after destroy and that AppManager's activity stack no longer holds the screen.
 */
package com.elrarix.propertyshop;

import android.view.KeyEvent;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.elrarix.propertyshop.application.MyApplication;
import com.elrarix.propertyshop.util.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsFourTabsAndTheCartBadgeAndWarnsBeforeLeaving() {
        int id = logIn(mobile());
        server.addToCart(id, "100001", 2);
        server.addToCart(id, "100002", 1);
        ((MyApplication) RuntimeEnvironment.getApplication()).setTokenRefreshFlag(1);
        MainActivity main = open(MainActivity.class);
        BottomNavigationBar bar = main.findViewById(R.id.bottom_navigation_bar);
        // The badge is the sum of units: 2 of 100001 plus 1 of 100002 gives 3.
        waitFor(() -> texts(bar).contains("3"));
        assertTrue(texts(bar).containsAll(Arrays.asList("首页", "分类", "购物车", "我的")));

        // 每个页签都能再次显示（显示的是该页签的页面），且仍收到购物车变化的通知
        int[] pages = {R.id.home_refreshLayout, R.id.recyclerView_left, R.id.shopCat_refreshLayout, R.id.my_refreshLayout};
        // Each tab is visited several times, after different tabs, so showing a page again is
        // checked as well as creating it; pages[t] is a view from page t.
        for (int t : new int[]{1, 2, 3, 0, 2, 3, 1, 0, 3}) {
            assertNotNull(tab(main, t).findViewById(pages[t]));
        }
        server.addToCart(id, "100003", 1);
        // After the event the badge must show 4: the earlier 3 units plus the new one.
        EventBus.getDefault().post(new MessageEvent(1, "test"));
        waitFor(() -> texts(bar).contains("4"));

        // onKeyDown is called directly with a back key-down event, without going through dispatch.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        // The first back press only shows the warning toast, and the screen keeps running.
        assertFalse(main.isFinishing());
    }

    /** 主界面关闭后：它起的定时刷新令牌的线程结束，AppManager 也不再留着它 */
    @Test
    public void closingTheMainScreenLetsGoOfItsRefreshThreadAndOfItself() throws ReflectiveOperationException {
        // Threads alive before setup are recorded so that only threads started by the screen are
        // counted.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        List<Thread> refresh = new ArrayList<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // A new thread counts as the refresh thread when ScheduledThreadPoolExecutor appears
            // in its stack, and exactly one such thread must exist.
            if (!before.contains(t) && Arrays.toString(t.getStackTrace()).contains("ScheduledThreadPoolExecutor")) {
                refresh.add(t);
            }
        }
        assertEquals(1, refresh.size());
        controller.pause().stop().destroy();
        // The thread ends some time after destroy, not at once, so it is polled.
        waitFor(() -> !refresh.get(0).isAlive());

        // activityStack is private, so it is read by reflection.
        Field stack = AppManager.class.getDeclaredField("activityStack");
        stack.setAccessible(true);
        assertFalse(((Stack<?>) stack.get(AppManager.getInstance())).contains(controller.get()));
    }
}
