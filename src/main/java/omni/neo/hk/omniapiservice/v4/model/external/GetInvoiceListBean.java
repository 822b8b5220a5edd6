/*
 * Response model for an invoice list whose entries may arrive under either of two keys; callers
 * read them through one getter.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.InvoiceBean;

public class GetInvoiceListBean extends BaseBean {
    public int TotalRecords;
    protected List<InvoiceBean> InboxList;
    protected List<InvoiceBean> InvoiceList;

    /**
     * Returns InvoiceList when present and otherwise InboxList, so callers work whichever key the
     * payload filled. The result is null only when both are absent.
     */
    public List<InvoiceBean> getInboxList() {
        return InvoiceList != null ? InvoiceList : InboxList;
    }

    @Override
    public String toString() {
        return "GetInvoiceListBean{" +
                "TotalRecords=" + TotalRecords +
                ", InvoiceList=" + InvoiceList +
                ", InboxList=" + InboxList +
                '}';
    }
}
