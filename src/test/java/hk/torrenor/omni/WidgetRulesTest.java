/*
 * Robolectric tests, run on a plain Application, that check two widgets on their own. The first
 * checks that RxBus delivers a posted event only to subscribers of the matching type, and stops
 * after unsubscribe. The second checks that a CirclePageIndicator attached to a pager passes the
 * pager's page selections to the listener set on the indicator.
 */
package hk.torrenor.omni;

import android.app.Application;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import hk.torrenor.omni.customeview.CirclePageIndicator;
import hk.torrenor.omni.general.eventdispatcher.RxBus;
import rx.Subscription;
import rx.functions.Action1;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetRulesTest {

    @Test
    public void rxBusDeliversOnlyTheRegisteredType() {
        final List<Object> received = new ArrayList<>();
        Subscription subscription = RxBus.getInstance().register(String.class, new Action1<String>() {
            @Override
            public void call(String s) {
                received.add(s);
            }
        });
        // The Integer post must not reach the String subscriber; only the String post counts.
        RxBus.getInstance().post(42);
        RxBus.getInstance().post("refresh");
        // The main looper is idled so that any delivery queued on it runs before the checks.
        ShadowLooper.idleMainLooper();
        subscription.unsubscribe();
        // Posted after unsubscribe, so it must not be received and the count stays at 1.
        RxBus.getInstance().post("late");
        ShadowLooper.idleMainLooper();
        assertEquals(1, received.size());
        assertEquals("refresh", received.get(0));
    }

    @Test
    public void circlePageIndicatorForwardsPageChanges() {
        // A three-page adapter whose pages are bare views is enough for the pager to accept
        // setCurrentItem(2).
        ViewPager pager = new ViewPager(RuntimeEnvironment.getApplication());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
        });
        CirclePageIndicator indicator = new CirclePageIndicator(RuntimeEnvironment.getApplication());
        indicator.setViewPager(pager);
        final List<Integer> selected = new ArrayList<>();
        indicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        // The pager was handed to the indicator, so selecting page 2 must reach the indicator's
        // listener exactly once, with position 2.
        pager.setCurrentItem(2);
        assertEquals(1, selected.size());
        assertEquals(2, (int) selected.get(0));
    }
}
