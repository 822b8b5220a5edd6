/*
 * Response bean for FAQ and help content, mapping capitalised JSON list keys onto lower-camel
 * fields through SerializedName. Its two nested element types map snake_case keys the same way,
 * and neither overrides toString.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GetFaqAndHelpBean extends BaseBean {

	@SerializedName("FaqInfoList")
	public List<FaqInfoBean> faqInfoList;

	@SerializedName("HelpInfoList")
	public List<HelpInfoBean> helpInfoList;

	/**
	 * Both nested beans extend BaseBean, so each element also carries its own response field.
	 */
	public class FaqInfoBean extends BaseBean {
		@SerializedName("affiliate_faq_id")
		public int affiliateFaqId;

		@SerializedName("question_desc")
		public String questionDesc;

		@SerializedName("answer_desc")
		public String answerDesc;

		@SerializedName("answer_html")
		public String answerHtml;

		/**
		 * Primitive int, so an entry without display_seq reads as 0.
		 */
		@SerializedName("display_seq")
		public int displaySeq;
	}

	public class HelpInfoBean extends BaseBean {
		@SerializedName("affiliate_page_view_title")
		public String affiliatePageViewTitle;

		@SerializedName("affiliate_page_view_content")
		public String affiliatePageViewContent;

		@SerializedName("main_image_guid")
		public String mainImageGuid;
	}
}
