/*
 * Fills one user comment row: an avatar, the name and comment text rendered from HTML, a formatted
 * date, and a pair of treatment images. The date uses a pattern from the string resources. The
 * image pair is shown only when both of its paths are non-empty.
 */
package hk.torrenor.omni.myinfo.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.torrenor.common.helper.ImageLoaderHelper;
import hk.torrenor.omni.customer.R;

import java.text.SimpleDateFormat;

import omni.neo.hk.omniapiservice.v4.model.internal.UserCommentBean;

public class UserCommentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.commentUserImage)
    protected ImageView userImage;

    @BindView(R.id.commentUserName)
    protected TextView userName;

    @BindView(R.id.commentDate)
    protected TextView userDate;

    @BindView(R.id.commentContent)
    protected TextView userContent;

    @BindView(R.id.beforeTreatmentImage)
    protected ImageView beforeTreatmentImage;

    @BindView(R.id.afterTreatmentImage)
    protected ImageView afterTreatmentImage;

    @BindView(R.id.compareContainer)
    protected View compareContainer;

    public UserCommentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setup(UserCommentBean bean, Context context){
        ImageLoaderHelper.getImage(userImage, bean.UserImagePath);
        // Html.fromHtml turns markup in the name and comment into styled text, so tags are not
        // shown literally.
        userName.setText(Html.fromHtml(bean.UserName));
        userContent.setText(Html.fromHtml(bean.UserComment));

        // Clearing the text on a null date keeps a recycled holder from showing the previous row's
        // date.
        if(bean.CommentDate == null){
            userDate.setText("");
        }else{
            try {
                // The pattern is read from the given context on each call; if building or
                // formatting the date throws, the exception is caught and the date view keeps its
                // old text.
                SimpleDateFormat sdf = new SimpleDateFormat(context.getString(R.string.skinCVDateText));
                String date = sdf.format(bean.getCommentDate());
                userDate.setText(date);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Both paths must be non-null and non-empty; if either is missing, the whole pair is
        // hidden and neither image is loaded.
        if(bean.TreatmentImageBeforePath == null || bean.TreatmentImageAfterPath == null
                || bean.TreatmentImageBeforePath.isEmpty() || bean.TreatmentImageAfterPath.isEmpty()){
            compareContainer.setVisibility(View.GONE);
        }else{
            compareContainer.setVisibility(View.VISIBLE);
            ImageLoaderHelper.getImage(afterTreatmentImage, bean.TreatmentImageAfterPath);
            ImageLoaderHelper.getImage(beforeTreatmentImage, bean.TreatmentImageBeforePath);
        }
    }
}
