/*
 * Builds one tracking log entry that Gson serializes with the JSON keys given in the
 * SerializedName annotations. The entry names a main piece of content, either a product or a
 * solution, and a set of assisting contents. The assisting contents live in three parallel lists
 * that resetAssist creates and that addAssist and removeAssist keep aligned by index. setProduct
 * and setSolution each clear the other's fields, so only one of the two groups is filled at a
 * time.
 */
package hk.torrenor.data.tracking.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AssistLogModel {

    @SerializedName("KOL")
    public String kolName;

    @SerializedName("Content")
    public String contentID;

    @SerializedName("Publish Dated Time")
    public String publishDateTime;

    @SerializedName("Product ID")
    public String productID;

    @SerializedName("Packing ID")
    public String packagingID;

    @SerializedName("Product Name")
    public String productName;

    @SerializedName("skincv_issue_chose")
    public String skinCVIssueChose;

    @SerializedName("skin_cv_name")
    public String skinCVName;

    @SerializedName("tx_id")
    public String treatmentID;

    @SerializedName("tx_name")
    public String treatmentName;

    @SerializedName("campaign code")
    public String campaignCode;

    @SerializedName("tx_brand")
    public String treatmentBrand;

    /**
     * Assist KOL, Assist Content1 and Assist Content Publish Dated Time are parallel lists: entry
     * i of each one describes the same assisting content, so they must always be changed together.
     */
    @SerializedName("Assist KOL")
    public List<String> assistKOL;

    @SerializedName("Assist Content1")
    public List<Integer> assistContent;

    @SerializedName("Assist Content Publish Dated Time")
    public List<String> assistPublishDateTime;

    /**
     * Until this runs the lists may be null, and addAssist and removeAssist then do nothing.
     */
    public void resetAssist() {
        assistContent = new ArrayList<>();
        assistKOL = new ArrayList<>();
        assistPublishDateTime = new ArrayList<>();
    }

    public void addAssist(int content, String kolName, String publishDateTime) {
        // Content IDs act as keys: adding content 5 twice leaves a single entry, and the KOL and
        // time from the second call are dropped.
        if (assistContent != null && !assistContent.contains(content)) {
            assistContent.add(content);
            assistKOL.add(kolName);
            assistPublishDateTime.add(publishDateTime);
        }
    }

    public void removeAssist(int contentID) {
        if (assistContent != null && assistContent.contains(contentID)) {
            // indexOf finds the only match, since addAssist rejects duplicates; remove(int)
            // removes by index, and that same index is removed from all three lists to keep them
            // aligned.
            int idx = assistContent.indexOf(contentID);
            assistContent.remove(idx);
            assistKOL.remove(idx);
            assistPublishDateTime.remove(idx);
        }
    }

    public void setKOL(int contentID, String kolName, String publishDateTime) {
        this.contentID = Integer.toString(contentID);
        this.kolName = kolName;
        this.publishDateTime = publishDateTime;
    }

    /**
     * Setting a product clears every solution field, and setSolution clears the product fields in
     * the same way.
     */
    public void setProduct(int productID, String packagingID, String productName) {
        this.productID = Integer.toString(productID);
        this.packagingID = packagingID;
        this.productName = productName;
        this.skinCVIssueChose = null;
        this.skinCVName = null;
        this.treatmentID = null;
        this.treatmentName = null;
        this.campaignCode = null;
        this.treatmentBrand = null;
    }

    public void setSolution(int skinCVIssueChose, String skinCVName, String treatmentID, String treatmentName,
                            String campaignCode, String treatmentBrand) {
        this.skinCVIssueChose = Integer.toString(skinCVIssueChose);
        this.skinCVName = skinCVName;
        this.treatmentID = treatmentID;
        this.treatmentName = treatmentName;
        this.campaignCode = campaignCode;
        this.treatmentBrand = treatmentBrand;
        this.productID = null;
        this.packagingID = null;
        this.productName = null;
    }
}
