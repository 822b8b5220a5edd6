package hk.torrenor.omni.myinfo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import hk.torrenor.data.model.PushMessageBean;
import hk.torrenor.omni.myinfo.fragment.InbodyFragment;
import hk.torrenor.omni.myinfo.fragment.SkinCVFragment;

/**
 * The two report pages of My Info: page 0 is skin CV, page 1 is InBody. Each page is made once and
 * kept, so getItem always returns the fragment the pager shows.
 */
public class BodyPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_SKIN_CV = 0;
    private static final int PAGE_INBODY = 1;

    private Fragment[] pages = new Fragment[2];
    private PushMessageBean pushMessageBean;

    public BodyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Must be called before the pages are made, since they read the push from their arguments.
     */
    public void setPushMessageBean(PushMessageBean pushMessageBean) {
        this.pushMessageBean = pushMessageBean;
    }

    @Override
    public Fragment getItem(int position) {
        if (pages[position] == null) {
            if (position == PAGE_SKIN_CV) {
                pages[position] = SkinCVFragment.newInstance(pushMessageBean);
            } else if (position == PAGE_INBODY) {
                pages[position] = InbodyFragment.newInstance(pushMessageBean);
            }
        }
        return pages[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After a restore the manager hands back its own page instead of calling getItem, so the
        // cache follows what is actually shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        pages[position] = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return pages.length;
    }
}
