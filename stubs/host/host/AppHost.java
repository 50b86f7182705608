// A stand-in for the Android device that would load this app: it starts the stand-in servers from stubs/server,
// points the app at them, and lets Robolectric (the Android host on these machines) load the real MyApplication and
// launcher MainActivity. It then reports what the first screen shows: its texts, printed, and a PNG of the screen,
// and shows each of the four tabs in turn.
//   mvn -B -q test-compile exec:exec    (the picture: target/first-screen.png, or the path in -Dscreen.png=...)
package host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.elrarix.propertyshop.MainActivity;
import com.elrarix.propertyshop.R;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import standin.ShopStandIn;

import static org.robolectric.Shadows.shadowOf;

public class AppHost {

    public static void main(String[] args) {
        // the device runs in Robolectric's own class loader: the path goes over as a system property
        System.setProperty("screen.png", args.length > 0 ? args[0] : "target/first-screen.png");
        ShopStandIn.shared();
        Result result = JUnitCore.runClasses(Device.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The device: Robolectric loads the app from its manifest, as Android would. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Device {
        @Test
        public void launch() throws Exception {
            // Retrofit hands its answers to the main thread only on Dalvik, as on a phone
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            new Retrofit.Builder();
            System.setProperty("java.vm.name", vm);

            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            run(2000);
            View screen = main.getWindow().getDecorView();
            System.out.println("== first screen (" + main.getClass().getSimpleName() + ")");
            print(screen);
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            String png = System.getProperty("screen.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== picture of the screen: " + png);

            BottomNavigationBar tabs = main.findViewById(R.id.bottom_navigation_bar);
            String[] names = {"首页", "分类", "购物车", "我的"};
            for (int tab : new int[]{1, 2, 3, 0}) {
                tabs.selectTab(tab);
                run(1500);
                System.out.println("== tab " + names[tab]);
                print(main.findViewById(R.id.frame_content));
            }
        }

        /** Lets the main looper handle what arrives for a while. */
        private static void run(long millis) throws InterruptedException {
            long end = System.currentTimeMillis() + millis;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        }

        private static void print(View view) {
            List<String> lines = new ArrayList<>();
            collect(view, lines);
            System.out.println(String.join(" | ", lines));
        }

        private static void collect(View view, List<String> lines) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                lines.add(((TextView) view).getText().toString());
            }
            if (view instanceof Banner) {
                lines.add("[banner: " + ((Banner) view).getRealCount() + " pictures]");
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collect(((ViewGroup) view).getChildAt(i), lines);
                }
            }
        }
    }
}
