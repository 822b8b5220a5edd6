/*
 * Stand-in for com.joanzapata.pdfview.listener.OnPageChangeListener (android-pdfview library,
 * not served by any registry): told the page shown (from 1) and the number of pages.
 */
package com.joanzapata.pdfview.listener;

public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
