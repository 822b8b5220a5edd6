/*
 * Callback that receives the page position OmniCategorySelectionHeader reports from
 * onPageSelected.
 */
package hk.torrenor.omni.general.header;

public interface OmniCategorySelectionListener {
	void onItemSelected(int position);
}
