/*
 * Stand-in for com.joanzapata.pdfview.PDFView (android-pdfview library, not served by any
 * registry): shows one page of a PDF file at a time, rendered with android.graphics.pdf.PdfRenderer
 * and fitted to the view. With swipe enabled a horizontal swipe turns to the next or previous
 * page; each page shown is reported to the page-change listener. Configured in the library's
 * style: fromFile(file).enableSwipe(..).defaultPage(..).onPageChange(..).pages(..).load().
 */
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Shows one page at a time as a bitmap fitted and centred in the view, and turns the page when a
 * horizontal swipe passes a fifth of the view's width; the library this imitates also offers pinch
 * zoom, which this stub lacks.
 */
public class PDFView extends View {

    private final int touchSlop;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    private int[] pageIndexes = new int[0];
    private int currentPage;
    private boolean swipeEnabled;
    private OnPageChangeListener onPageChangeListener;
    private Bitmap pageBitmap;

    private float downX;
    private float dragX;
    private boolean dragging;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {

        private final File file;
        private boolean enableSwipe;
        private int defaultPage = 1;
        private OnPageChangeListener onPageChangeListener;
        private int[] pages;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        /**
         * The page shown first, counted from 1.
         */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /**
         * Shows only these pages of the file (indexes from 0), in this order.
         */
        public Configurator pages(int... pages) {
            this.pages = pages;
            return this;
        }

        public void load() {
            PDFView.this.load(file, enableSwipe, defaultPage, onPageChangeListener, pages);
        }
    }

    /**
     * Opens the file and renders the first page on the calling thread, whereas the library decodes
     * its pages in a background task.
     */
    private void load(File file, boolean enableSwipe, int defaultPage, OnPageChangeListener listener, int[] pages) {
        recycle();
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (IOException e) {
            recycle();
            throw new UncheckedIOException(e);
        } catch (RuntimeException | LinkageError e) {
            // A runtime without the native PDF renderer (such as Robolectric) fails here; the
            // callers catch Exception, so the failure reaches them as one.
            recycle();
            throw new IllegalStateException("PdfRenderer cannot open " + file, e);
        }
        int pageCount = renderer.getPageCount();
        if (pages == null) {
            pageIndexes = new int[pageCount];
            for (int i = 0; i < pageCount; i++) {
                pageIndexes[i] = i;
            }
        } else {
            int valid = 0;
            int[] kept = new int[pages.length];
            for (int page : pages) {
                if (page >= 0 && page < pageCount) {
                    kept[valid++] = page;
                }
            }
            pageIndexes = new int[valid];
            System.arraycopy(kept, 0, pageIndexes, 0, valid);
        }
        swipeEnabled = enableSwipe;
        onPageChangeListener = listener;
        showPage(Math.max(0, Math.min(defaultPage - 1, pageIndexes.length - 1)));
    }

    private void showPage(int page) {
        currentPage = page;
        renderPage();
        if (onPageChangeListener != null && pageIndexes.length > 0) {
            onPageChangeListener.onPageChanged(currentPage + 1, pageIndexes.length);
        }
    }

    /**
     * Renders the current page into a bitmap as large as fits the view with the page's shape.
     */
    private void renderPage() {
        if (pageBitmap != null) {
            pageBitmap.recycle();
            pageBitmap = null;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (renderer != null && pageIndexes.length > 0 && width > 0 && height > 0) {
            PdfRenderer.Page page = renderer.openPage(pageIndexes[currentPage]);
            float scale = Math.min((float) width / page.getWidth(), (float) height / page.getHeight());
            int bitmapWidth = Math.max(1, Math.round(page.getWidth() * scale));
            int bitmapHeight = Math.max(1, Math.round(page.getHeight() * scale));
            pageBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            pageBitmap.eraseColor(Color.WHITE);
            page.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
        }
        invalidate();
    }

    private void recycle() {
        PdfRenderer openRenderer = renderer;
        ParcelFileDescriptor openDescriptor = descriptor;
        renderer = null;
        descriptor = null;
        if (openRenderer != null) {
            openRenderer.close();
        }
        if (openDescriptor != null) {
            try {
                openDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (pageBitmap != null) {
            pageBitmap.recycle();
            pageBitmap = null;
        }
        pageIndexes = new int[0];
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        renderPage();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageBitmap == null) {
            return;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - pageBitmap.getWidth()) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - pageBitmap.getHeight()) / 2f;
        canvas.drawBitmap(pageBitmap, left + dragX, top, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || pageIndexes.length < 2) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    // The first and last pages only follow the finger part of the way.
                    boolean atEnd = (dx > 0 && currentPage == 0) || (dx < 0 && currentPage == pageIndexes.length - 1);
                    dragX = atEnd ? dx / 4 : dx;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = dragX;
                dragX = 0;
                boolean turn = dragging && event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(moved) > getWidth() / 5f;
                dragging = false;
                if (turn && moved < 0 && currentPage < pageIndexes.length - 1) {
                    showPage(currentPage + 1);
                } else if (turn && moved > 0 && currentPage > 0) {
                    showPage(currentPage - 1);
                } else {
                    invalidate();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
