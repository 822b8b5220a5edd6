/*
 * Fills one Inbody indicator row from a model bean: a coloured background strip, the value with a
 * trailing marker, an indicator bitmap, the Chinese name with an optional unit, and the English
 * name. The format string is injected along with the views when the holder is built.
 */
package hk.torrenor.omni.myinfo.view;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import hk.torrenor.omni.customer.R;

import omni.neo.hk.omniapiservice.v4.model.internal.InbodyIndicatorModelBean;

public class InbodyModelViewHolder extends RecyclerView.ViewHolder {

    /**
     * In setup this format takes two arguments, the Chinese name and then the unit.
     */
    @BindString(R.string.inbodyValueFormat)
    protected String inbodyValueFormat;

    @BindView(R.id.fieldScore)
    protected TextView scoreTextView;

    @BindView(R.id.fieldImage)
    protected ImageView scoreImageView;

    @BindView(R.id.fieldTitle)
    protected TextView fieldTitleTextView;

    @BindView(R.id.fieldValue)
    protected TextView fieldValueTextView;

    @BindView(R.id.inbodyIndexBackgroundColor)
    protected View indexBackgroundView;

    public InbodyModelViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setup(InbodyIndicatorModelBean bean){

        // pad short colour codes with zeros up to "#RRGGBB" length
        String color = bean.KPIIndicatorDisplayColor;
        // For example, "#12345" becomes "#123450" before parsing.
        while(color.length() < 7){
            color += "0";
        }
        int colorCode = Color.parseColor(color);
        indexBackgroundView.setBackgroundColor(colorCode);
        // The value is shown with ">" appended, so a value of 72 displays as "72>".
        scoreTextView.setText(bean.InbodyValue + ">");
        scoreImageView.setImageBitmap(bean.getInbodyIndicatorImage());

        // Without a unit, the Chinese name is shown alone instead of going through the format.
        if(bean.InbodyUnit == null){
            fieldValueTextView.setText("" + bean.InbodyIndicatorNameChi);
        }else{
            fieldValueTextView.setText(String.format(inbodyValueFormat, bean.InbodyIndicatorNameChi, bean.InbodyUnit));
        }
        fieldTitleTextView.setText(bean.InbodyIndicatorNameEng);
    }
}
