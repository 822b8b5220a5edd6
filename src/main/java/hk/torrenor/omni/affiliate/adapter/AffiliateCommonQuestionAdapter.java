/*
 * Shows an expandable FAQ list in a RecyclerView, where tapping a question opens its answer as a
 * separate row directly below it. The answer row is a null entry inserted into the shared question
 * list, so row positions and list indices match. A divider row sits one past the last entry. Click
 * handlers created in onCreateViewHolder call add and remove, which edit the list and notify the
 * adapter. getItemViewType and getItemId work out each row's kind and number from where the null
 * sits.
 */
package hk.torrenor.omni.affiliate.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

import hk.torrenor.data.tracking.ActionCategory;
import hk.torrenor.data.tracking.ActionID;
import hk.torrenor.data.tracking.ActionName;
import hk.torrenor.data.tracking.ActionSubCategory;
import hk.torrenor.data.tracking.GenericDataTracker;
import hk.torrenor.data.tracking.JsonObjectBuilder;
import hk.torrenor.omni.affiliate.viewholder.AffiliateCommonQuestionChildItemHolder;
import hk.torrenor.omni.affiliate.viewholder.AffiliateCommonQuestionItemHolder;
import hk.torrenor.omni.customer.R;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.external.GetFaqAndHelpBean;

import rx.functions.Action1;

public class AffiliateCommonQuestionAdapter extends RecyclerView.Adapter {

    /**
     * Questions in display order. An open answer is a null placed right after its question, and
     * add removes any existing null before inserting a new one.
     */
    private List<GetFaqAndHelpBean.FaqInfoBean> dataSet;

    private static int TYPE_QUESTION = 1;
    private static int TYPE_ANSWER = 2;
    private static int TYPE_LAST_LINE = 3;

    public AffiliateCommonQuestionAdapter(List<GetFaqAndHelpBean.FaqInfoBean> dataSet) {
        this.dataSet = dataSet;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_QUESTION) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.affiliate_common_question_item, parent, false);
            viewHolder = new AffiliateCommonQuestionItemHolder(view);

            final RecyclerView.ViewHolder finalViewHolder = viewHolder;
            RxView.clicks(view).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // Checks the row below: if it is already this question's answer the tap
                    // collapses it, otherwise the question is logged and expanded.
                    int questionFlag = getItemViewType(finalViewHolder.getAdapterPosition() + 1);

                    if (questionFlag == TYPE_ANSWER) {
                        remove(finalViewHolder.getAdapterPosition() + 1);
                    } else {
                        GetFaqAndHelpBean.FaqInfoBean faqInfoBean = dataSet.get(finalViewHolder.getAdapterPosition());

                        GenericDataTracker.getInstance().logData(
                                ActionID.Action2,
                                ActionCategory.Affiliate,
                                ActionSubCategory.Details,
                                ActionName.clickQuestion,
                                new JsonObjectBuilder()
                                        .addString("Question ID", faqInfoBean.affiliateFaqId + "")
                                        .addString("Question Title", faqInfoBean.questionDesc)
                                        .build().toString(),
                                null,
                                null,
                                new JsonObjectBuilder()
                                        .addString("Question ID", faqInfoBean.affiliateFaqId + "")
                                        .addString("Question Title", faqInfoBean.questionDesc)
                                        .build()
                        );
                        // add inserts the answer row after this position and first closes any
                        // other open answer.
                        add(finalViewHolder.getAdapterPosition());
                    }
                }
            });

        } else if (viewType == TYPE_ANSWER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.affiliate_common_question_child_item, parent, false);
            viewHolder = new AffiliateCommonQuestionChildItemHolder(view);

            final RecyclerView.ViewHolder finalViewHolder = viewHolder;
            RxView.clicks(view).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    remove(finalViewHolder.getAdapterPosition());
                }
            });
        } else if (viewType == TYPE_LAST_LINE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.affiliate_item_brown_line, parent, false);
            viewHolder = new RecyclerView.ViewHolder(view) {
                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The number shown comes from getItemId, and the expanded state is true when the next row
        // is the answer row.
        if (holder instanceof AffiliateCommonQuestionItemHolder) {
            ((AffiliateCommonQuestionItemHolder) holder).updateView((int) getItemId(position), dataSet.get(position).questionDesc, getItemViewType(position + 1) == TYPE_ANSWER);
        }

        // An answer row's own entry is null, so it reads its text from the question just above it.
        if (holder instanceof AffiliateCommonQuestionChildItemHolder) {
            ((AffiliateCommonQuestionChildItemHolder) holder).updateView(dataSet.get(position - 1).answerDesc);
        }
    }

    @Override
    public int getItemViewType(int position) {


        // Position size is the extra row added by getItemCount, drawn as the divider line.
        if (dataSet.size() == position) {
            return TYPE_LAST_LINE;
        }

        if (dataSet.get(position) != null) {
            return TYPE_QUESTION;
        } else if (dataSet.get(position) == null) {
            return TYPE_ANSWER;
        }

        return TYPE_LAST_LINE;

    }

    @Override
    public int getItemCount() {
        return dataSet.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Numbers questions from 1 while skipping the answer row. For [A, null, B], positions 0
        // and 2 give 1 and 2, and the answer row at 1 gets the number of the question above it.
        int nullPosition = dataSet.indexOf(null);

        if (nullPosition == -1) {
            return position + 1;
        } else if (position >= nullPosition) {
            return position - 1 + 1;
        }
        return position + 1;
    }

    public void add(int position) {
        Logger.d("add position : %d", position);

        // Any open answer is closed first. If it sat above the tapped question, removing it shifts
        // that question up by one, so the insert slot drops by one. For [A, null, B, C], tapping C
        // at 3 removes the null at 1, giving [A, B, C], and the new null goes to 3.
        int adapterPositionToBeRemoved = -1;
        int newQuestionPosition = position + 1;

        for (int i = 0; i < dataSet.size(); i++) {
            GetFaqAndHelpBean.FaqInfoBean faqInfo = dataSet.get(i);
            if (faqInfo == null) {
                adapterPositionToBeRemoved = i;
                break;
            }
        }

        if (adapterPositionToBeRemoved != -1) {
            if (adapterPositionToBeRemoved < position) {
                newQuestionPosition--;
            }
            remove(adapterPositionToBeRemoved);
        }

        dataSet.add(newQuestionPosition, null);
        // Rebinds the question above so its expanded indicator is redrawn, then animates the new
        // answer row in.
        notifyItemChanged(newQuestionPosition-1);
        notifyItemInserted(newQuestionPosition);
    }

    public void remove(int position) {
        // Acts only on an answer row; a question or the divider position is left untouched, so a
        // repeated collapse call changes nothing.
        int questionFlag = getItemViewType(position);


        if (questionFlag == TYPE_ANSWER) {
            dataSet.remove(position);
            notifyItemRemoved(position);
            // Rebinds the question above so its indicator shows collapsed.
            notifyItemChanged(position-1);
        }
    }


}
