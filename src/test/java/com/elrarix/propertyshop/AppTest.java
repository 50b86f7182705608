/*
 * Base class for the JUnit tests below. Robolectric runs the app's activities, and one ShopStandIn
 * server, set once per class, answers their HTTP calls. Each test starts logged out. After each
 * test, the threads the app started are interrupted until they end, and the OkHttp dispatchers of
 * RetrofitHelper and DBManager are drained, so leftover work cannot reach the next test. Helpers
 * open activities and follow the intents they start. They pump the main looper until a condition
 * holds (waitFor) or calls go quiet (settle), prepare data by calling the server's API directly,
 * and read or drive views.
 */
package com.elrarix.propertyshop;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.elrarix.propertyshop.activity.home.GoodsDetailActivity;
import com.elrarix.propertyshop.application.MyApplication;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import standin.ShopStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 各项功能测试的基类：在本进程里启动 stubs/ 中的替身服务器，应用经系统属性指向它，
 * 界面在 Robolectric 中运行。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The counter is seeded from the clock so separate runs against a shared server tend to get
     * different numbers. Each seed is a multiple of 10000, which leaves a run 9999 numbers before
     * it reaches the next seed's range. For example, nanoTime ending in 437 seeds 4370000, and the
     * first mobile() is 13904370001.
     */
    private static final AtomicInteger MOBILES = new AtomicInteger((int) (System.nanoTime() % 1000) * 10000);
    /**
     * Set in startServer before any test. The helpers use it for the port, to add users, to log
     * in, to make calls fail, and to read stored data.
     */
    protected static ShopStandIn server;

    @BeforeClass
    public static void startServer() {
        server = ShopStandIn.shared();
        // Retrofit 只在 Dalvik 上把回调交给主线程，如同在手机上那样
        String vm = System.getProperty("java.vm.name");
        // Retrofit picks its platform once, on first use, so a Builder made while the property
        // reads Dalvik fixes main-thread callbacks for every Retrofit the app builds later. This
        // has to happen before any activity is opened.
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        // The real VM name is put back so nothing else is misled.
        System.setProperty("java.vm.name", vm);
    }

    /** 每项测试从未登录开始 */
    @Before
    public void logOut() {
        // Clears any token left by logIn in an earlier test. A test that needs a user calls logIn
        // again.
        MyApplication.token = "";
    }

    /**
     * 每项测试结束前，让应用自己起的线程走完（验证码倒计时要走 60 秒，不然会在下一项测试准备时改动本项的页面、引起布局），
     * 等它引起的请求都答复、处理完（前面测试的页面仍收 EventBus 通知，其请求不留到下一项）
     */
    @After
    public void finishRequests() throws InterruptedException {
        // Walks a snapshot of the live threads. A thread started after the snapshot is not
        // visited.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // One interrupt only cuts one sleep, and the countdown then goes on to its next
            // second. So the thread is interrupted again until its stack no longer shows app code,
            // meaning it has ended.
            while (startedByApp(t)) {
                t.interrupt();      // 倒计时的 sleep 被打断即走下一秒
                t.join(5);
                // Runs the UI updates the thread posted, so its page reaches its final state now
                // and not during the next test's setup.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // Waits for requests the ended threads or earlier callbacks may have sent.
        settle();
    }

    /** 线程的 run 是应用的代码（new Thread(...)，如倒计时），不是 OkHttp 等线程池 */
    private static boolean startedByApp(Thread t) {
        StackTraceElement[] stack = t.getStackTrace();
        // The bottom frame is Thread.run, and the one above it is the Runnable's run. For new
        // Thread(lambda) inside an app class, that frame's class name starts with the app package.
        // A thread that has ended has an empty stack, and the current thread is skipped so it
        // never interrupts or joins itself.
        return t != Thread.currentThread() && stack.length > 1
                && stack[stack.length - 2].getClassName().startsWith("com.elrarix.propertyshop.");
    }

    /** Retrofit 的回调交给主线程：处理主线程消息，直到条件成立 */
    protected static void waitFor(BooleanSupplier condition) {
        // The condition gets 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs callbacks that OkHttp threads posted to the main looper, so the
            // condition sees their effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, which ends the loop. The last toast usually tells why the app
                // stopped.
                fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                // The pause lets background threads finish their network work between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** 处理主线程消息，等在途的请求都回来、回调都处理完（请求也会从别的线程发出，故要连续几次都空闲） */
    protected static void settle() {
        long end = System.currentTimeMillis() + 10000;
        // Five quiet checks in a row, each after a 30 ms sleep, are needed (about 150 ms with
        // nothing running or queued). Any busy check resets the count to 0. Past 10 seconds the
        // loop just stops, without failing.
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            quiet = requestsInFlight() ? 0 : quiet + 1;
        }
        // Runs callbacks posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** RetrofitHelper 与 DBManager 的 OkHttp 是否还有未答复的请求 */
    private static boolean requestsInFlight() {
        try {
            for (String holder : new String[]{"retrofit.RetrofitHelper", "dbmanager.DBManager"}) {
                // Reads each class's private static field retrofit by reflection, so a renamed
                // field or class makes every settle fail with an AssertionError.
                Field field = Class.forName("com.elrarix.propertyshop." + holder).getDeclaredField("retrofit");
                field.setAccessible(true);
                // The call factory is cast to OkHttpClient to reach its dispatcher, whose counts
                // cover both running and queued calls.
                Dispatcher dispatcher = ((OkHttpClient) ((Retrofit) field.get(null)).callFactory()).dispatcher();
                if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0) {
                    return true;
                }
            }
            return false;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent());
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // The component is set here so Robolectric can resolve the activity. setup() takes it
        // through create, start, resume and visible, and settle then lets its startup requests
        // answer.
        intent.setClassName("com.elrarix.propertyshop", cls.getName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** 打开 from 刚启动的页面 */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the intent off the queue, so each started page can be
        // followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + cls.getSimpleName() + " to start, got " + next);
        }
        // Reopening with the same intent keeps the extras the caller put in it.
        return open(cls, next);
    }

    /** 选中主页的页签，答回显示出来的那一页（该页签 Fragment 的视图） */
    protected static View tab(MainActivity main, int position) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(position);
        // Switching tabs may start requests, so they are settled before the visible fragment is
        // looked up.
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** 记下交给微信 SDK 的支付请求 */
    protected static List<PayReq> weChat() {
        List<PayReq> sent = new ArrayList<>();
        // Replaces the static wxApi with a proxy before a payment is triggered, so the call never
        // leaves the JVM. Callers keep the returned list, and it fills as sendReq is called.
        MainActivity.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((PayReq) args[0]);
                    }
                    // Methods returning boolean answer true, as if the SDK accepted. Every other
                    // method returns null.
                    return method.getReturnType() == boolean.class ? true : null;
                });
        return sent;
    }

    protected static String mobile() {
        // Example: with the counter at 4370002 this returns "13904370002".
        return String.valueOf(13900000000L + MOBILES.incrementAndGet());
    }

    /** 新用户登录：令牌直接放进 MyApplication，如同登录页所做 */
    protected static int logIn(String mobile) {
        // The server registers the user with a fixed password and returns its id. The login token
        // is then stored directly, so no login page is needed.
        int id = server.addUser(mobile, "abc123");
        MyApplication.token = server.login(mobile, "abc123");
        return id;
    }

    /** 测试的准备：以当前令牌直接调用替身服务器的接口（如同应用所发，如加地址、下单），须成功 */
    protected static String api(String path, String... params) {
        try {
            StringBuilder query = new StringBuilder();
            // Arguments alternate name and value, so the count must be even. For example, api("p",
            // "k", "a b", "n", "1") builds k=a+b&n=1. With no arguments the URL ends in a bare
            // "?".
            for (int i = 0; i < params.length; i += 2) {
                query.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/" + path + "?" + query).openConnection();
            c.setRequestMethod("POST");
            // Sent under the current token, so call logIn first for calls that need a user.
            c.setRequestProperty("Auth-Token", MyApplication.token);
            // An HTTP error status makes getInputStream throw an IOException, which is rethrown
            // unchecked.
            String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            // The raw answer doubles as the failure message. The caller gets the JSON text to read
            // ids from.
            assertTrue(answer, answer.contains("\"errCode\":0"));
            return answer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * setText fires the view's text watchers, much as typing would, though no key events are sent.
     */
    protected static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** 点列表第 position 行里的视图 id */
    protected static void clickRow(RecyclerView rv, int position, int id) {
        // Only works once the row has been laid out, since findViewHolderForAdapterPosition
        // returns null otherwise.
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /** 上拉加载更多，等动画走完、答复处理完 */
    protected static void loadMore(View refreshLayout) {
        ((SmartRefreshLayout) refreshLayout).autoLoadMore();
        // Moves the looper clock 3 seconds so the load-more animation and its delayed steps run
        // before settle waits for the request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
    }

    /** 加载更多失败（path 的答复读不出）：已显示的行都留着 */
    protected static void rowsStayWhenLoadMoreFails(View refreshLayout, RecyclerView list, String path) {
        // Counts the rows before the failure so the two counts can be compared.
        int shown = list.getAdapter().getItemCount();
        // Makes the next call to path fail.
        server.failNext(path, true);
        loadMore(refreshLayout);
        assertEquals(shown, list.getAdapter().getItemCount());
    }

    /** 获取验证码遇到服务器错误（无答复内容）：提示出错，按钮回到“立即获取”，再点即发出 */
    protected static void codeCanBeAskedAgainAfterServerError(Activity a, int button, String mobile) {
        type(a, R.id.edt_mobile, mobile);
        // Makes the next sendSms fail. The mobile must already be typed so the click gets past the
        // app's own checks.
        server.failNext("sendSms", false);
        click(a, button);
        // Waits for both the button label to come back and the error toast, since either alone
        // would not show the page recovered.
        waitFor(() -> "立即获取".equals(text(a, button)) && "服务器跑路啦！".equals(toast()));
        click(a, button);
        // The second click counts as sent only once the server has stored a code for this mobile.
        waitFor(() -> server.smsCode(mobile) != null);
    }

    /** 点首页每日特惠的第 position 个商品，打开它的详情 */
    protected static GoodsDetailActivity openGoods(MainActivity main, int position) {
        RecyclerView sale = main.findViewById(R.id.recyclerView_everySale);
        // The list fills after the home page's request, so the test waits until the row exists.
        waitFor(() -> sale.findViewHolderForAdapterPosition(position) != null);
        clickRow(sale, position, R.id.lin_layout);
        return follow(main, GoodsDetailActivity.class);
    }

    /** 列表各行中某个 TextView 的文字（行尚未显示时为 null） */
    protected static List<String> column(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        // One entry per adapter item, with null for rows not laid out, so indexes match adapter
        // positions.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            out.add(holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** 一个视图树里所有可见文字 */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE is skipped with all its children. Only each view's own flag
        // is checked, not its parents'.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are left out. The rest come in depth-first order, each parent before its
        // children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
