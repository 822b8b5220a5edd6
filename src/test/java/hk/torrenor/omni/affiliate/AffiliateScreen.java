package hk.torrenor.omni.affiliate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import hk.torrenor.omni.customer.R;
import launcher.AppStart;
import rx.Observable;
import rx.functions.Action1;

/**
 * Drives the affiliate pages on the device stand-in. The pages are added on top of each other in
 * the home's content frame, so taps and texts here go to the page on top only.
 */
class AffiliateScreen {

    private final AppStart device;

    AffiliateScreen(AppStart device) {
        this.device = device;
    }

    /** Logs member1 in and opens Rewards from the home menu, agreeing to the terms if asked. */
    void openRewards(boolean agree) throws Exception {
        device.acts("type email_ed member1@example.com", "type pass_ed Passw0rd1", "tap loginbtn1", "wait 3000");
        try {
            device.act("tap skipButton");
            device.pump(500);
        } catch (IllegalArgumentException noTutorial) {
            // the tutorial shows once per install
        }
        device.acts("tap Rewards", "wait 2500");
        if (agree) {
            device.acts("tap tickBox", "tap dialogConfirmButton", "wait 1000");
        }
    }

    Fragment top() {
        return ((FragmentActivity) device.current()).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    View view(String idName) {
        int id = device.current().getResources().getIdentifier(idName, "id", device.current().getPackageName());
        View view = top().getView().findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + top().getClass().getSimpleName());
        }
        return view;
    }

    /** Taps a view of the page on top, then lets the app work for ms. */
    void tap(String idName, long ms) {
        view(idName).performClick();
        device.pump(ms);
    }

    String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    /** The visible texts of the page on top, one a line. */
    String texts() {
        StringBuilder out = new StringBuilder();
        collect(top().getView(), out);
        return out.toString();
    }

    private void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append("\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs a call of the app's data layer as another device of the member would. */
    <T> T call(Observable<T> observable) {
        final AtomicReference<Object> result = new AtomicReference<>();
        observable.subscribe(new Action1<T>() {
            @Override
            public void call(T value) {
                result.set(value);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                result.set(error);
            }
        });
        long end = System.currentTimeMillis() + 20000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            device.pump(50);
        }
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }
}
