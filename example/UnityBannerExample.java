/*
 * Runs one Robolectric test that wires a Unity banner adapter to a live Activity and FrameLayout,
 * and prints each listener callback instead of asserting. It requests twice, draining the main
 * looper after each request. It prints whether UnityInitManager reports init, then shows the ad
 * and prints the class of the container's first child.
 */
import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.jh.adapters.AdapterBase;
import com.jh.adapters.UnityBannerAdapter;
import com.jh.adapters.UnityInitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the caller of the Unity banner adapter: an Activity with a container, a platform and zone
 * config, and a listener that prints each callback. Run: mvn -B -Pexample test
 */
@RunWith(RobolectricTestRunner.class)
public class UnityBannerExample {

    @Test
    public void requestAndShowABanner() {
        // setup() takes the Activity through create, start and resume, so the adapter gets a live
        // Activity as its context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        t.AdPlatConfig platform = new t.AdPlatConfig();
        platform.platId = UnityBannerAdapter.ADPLAT_ID;
        platform.adIdVals = "1234567,banner_home";
        t.AdParams zone = new t.AdParams();
        zone.adzCode = "home_banner";

        // Every callback is overridden with a print, so the output shows the order in which the
        // adapter fires them.
        UnityBannerAdapter adapter = new UnityBannerAdapter(container, activity, platform, zone, new u.AdListener() {
            public void onBidPrice(AdapterBase<?> adapter, double price) {
                System.out.println("bid price " + price);
            }

            public void onRequestAdSuccess(AdapterBase<?> adapter) {
                System.out.println("request success");
            }

            public void onRequestAdFail(AdapterBase<?> adapter, String msg) {
                System.out.println("request failed: " + msg);
            }

            public void onShowAd(AdapterBase<?> adapter) {
                System.out.println("shown");
            }

            public void onShowAdError(AdapterBase<?> adapter, int code, String msg) {
                System.out.println("show error " + code + ": " + msg);
            }

            public void onClickAd(AdapterBase<?> adapter) {
                System.out.println("clicked");
            }

            public void onCloseAd(AdapterBase<?> adapter) {
                System.out.println("closed");
            }
        });

        // The first request starts the SDK's init; the next one, after it, loads the banner.
        System.out.println("first request: " + adapter.startRequestAd());
        // idle() runs the tasks queued on the main looper, so work posted with runOnUiThread or a
        // main-thread Handler only happens at these points.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("initialised: " + UnityInitManager.getInstance().isInit());
        System.out.println("second request: " + adapter.startRequestAd());
        shadowOf(Looper.getMainLooper()).idle();
        adapter.startShowAd();
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt(0) returns null when the show step added no view, and getClass on it then
        // throws NullPointerException, which fails the test.
        System.out.println("container holds: " + container.getChildAt(0).getClass().getName());
    }
}
