package hk.torrenor.omni.feedback.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Rows of the feedback option dialog (advice types, service areas or responsible staff), one per
 * name, in the order given.
 */
public class FeedbackQuestionDialogAdapter extends ArrayAdapter<String> {

    public FeedbackQuestionDialogAdapter(Context context, List<String> optionList) {
        super(context, android.R.layout.simple_list_item_1, optionList);
    }
}
