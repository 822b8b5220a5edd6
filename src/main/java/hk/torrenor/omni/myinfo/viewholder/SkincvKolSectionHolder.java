/*
 * Holds a horizontally paging RecyclerView section with a circle page indicator. The constructor
 * finds both views and styles them. Callers then supply an adapter through
 * setProductViewPagerAdapter, which also links the indicator to the pager and hides it when there
 * is at most one page. Page-change callbacks are registered on the indicator, while position reads
 * and jumps go straight to the pager.
 */
package hk.torrenor.omni.myinfo.viewholder;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.indicator.RecyclerCirclePageIndicator;

public class SkincvKolSectionHolder extends RecyclerView.ViewHolder {
    private RecyclerViewPager recyclerViewPager;
    private RecyclerCirclePageIndicator recyclerCirclePageIndicator;

    public SkincvKolSectionHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.skincv_kol_section, parent, false));
    }

    public SkincvKolSectionHolder(View itemView) {
        super(itemView);
        this.recyclerViewPager = (RecyclerViewPager) itemView.findViewById(R.id.recyclerViewPager);
        this.recyclerCirclePageIndicator = (RecyclerCirclePageIndicator) itemView.findViewById(R.id.recyclerViewPagerIndicator);

        // Runs last because it uses both fields just assigned above.
        init();
    }

    public void init() {
        recyclerViewPager.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));

        recyclerCirclePageIndicator.setFillColor(ContextCompat.getColor(itemView.getContext(), R.color.brown));
        recyclerCirclePageIndicator.setCentered(true);
        recyclerCirclePageIndicator.setStrokeColor(ContextCompat.getColor(itemView.getContext(), R.color.brown));
    }

    public void setProductViewPagerAdapter(RecyclerView.Adapter recyclerAdapter) {
        recyclerViewPager.setAdapter(recyclerAdapter);
        // The indicator is linked to the pager only after the pager holds the new adapter.
        recyclerCirclePageIndicator.setViewPager(recyclerViewPager);

        // With 0 or 1 items there is nothing to page through, so the indicator is hidden. For
        // example, an item count of 1 gives GONE and 3 gives VISIBLE. The else branch matters
        // because a recycled holder may have hidden the indicator for an earlier, smaller adapter.
        if (recyclerAdapter.getItemCount() <= 1) {
            recyclerCirclePageIndicator.setVisibility(View.GONE);
        } else {
            recyclerCirclePageIndicator.setVisibility(View.VISIBLE);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // The listener is stored on the indicator, not on the pager.
        recyclerCirclePageIndicator.setmListener(listener);
    }

    public void scrollToPage(int position) {
        recyclerViewPager.scrollToPosition(position);
    }

    public int getCurrentPosition() {
        return recyclerViewPager.getCurrentPosition();
    }
}
