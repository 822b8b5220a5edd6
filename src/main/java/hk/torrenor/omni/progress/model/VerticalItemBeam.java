package hk.torrenor.omni.progress.model;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.internal.MyResultDetailBean;

/**
 * One day row of the result page: the photos taken that day and the first photo the row shows.
 */
public class VerticalItemBeam {

    private List<MyResultDetailBean> mList;
    private String date;
    private int index;
    private int position;

    public VerticalItemBeam(List<MyResultDetailBean> mList, String date, int index, int position) {
        this.mList = mList;
        this.date = date;
        this.index = index;
        this.position = position;
    }

    public List<MyResultDetailBean> getmList() {
        return mList;
    }

    public String getDate() {
        return date;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
