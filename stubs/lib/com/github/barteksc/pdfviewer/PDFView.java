// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer, not served), written from the app's calls.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.OverScroller;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a PDF file's pages one under another at the view's width, drawn with the platform
 * PdfRenderer, scrolled vertically by swiping. Where PdfRenderer can't open the file, its pages
 * are counted from its page objects and shown blank; a file with none is reported to the
 * OnPageErrorListener as page 0; a page that cannot be drawn, under its own number.
 */
public class PDFView extends RelativeLayout {
    private final SparseArray<Bitmap> bitmaps = new SparseArray<>();
    private final SparseBooleanArray failedPages = new SparseBooleanArray();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final GestureDetector gestureDetector;
    private final OverScroller scroller;

    private ParcelFileDescriptor fileDescriptor;
    private PdfRenderer renderer;
    private int pageCount;
    private int[] pageWidths;
    private int[] pageHeights;
    private int spacingPx;
    private boolean swipeEnabled = true;
    private float offsetY;
    private int currentPage = -1;
    private int pendingPage = -1;
    private OnPageChangeListener onPageChangeListener;
    private OnPageErrorListener onPageErrorListener;
    private ScrollHandle scrollHandle;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setWillNotDraw(false);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                setOffset(offsetY + distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scroller.fling(0, (int) offsetY, 0, (int) -velocityY, 0, 0, 0, (int) maxOffset());
                ViewCompat.postInvalidateOnAnimation(PDFView.this);
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** PdfRenderer exposes no outline, so the table of contents is always empty. */
    public List<PdfDocument.Bookmark> getTableOfContents() {
        return new ArrayList<>();
    }

    private void load(Configurator config) {
        recycle();
        spacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, config.spacing,
                getResources().getDisplayMetrics());
        swipeEnabled = config.enableSwipe;
        onPageChangeListener = config.onPageChangeListener;
        onPageErrorListener = config.onPageErrorListener;
        try {
            fileDescriptor = ParcelFileDescriptor.open(config.file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fileDescriptor);
            pageCount = renderer.getPageCount();
            pageWidths = new int[pageCount];
            pageHeights = new int[pageCount];
            for (int i = 0; i < pageCount; i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                pageWidths[i] = Math.max(1, page.getWidth());
                pageHeights[i] = Math.max(1, page.getHeight());
                page.close();
            }
        } catch (Throwable t) {
            recycle();
            pageCount = countPages(config.file);
            if (pageCount == 0) {
                if (onPageErrorListener != null) {
                    // A document that cannot be read goes to OnPageErrorListener as page 0. The
                    // library reports load failures through its separate OnErrorListener instead,
                    // which this Configurator does not offer.
                    onPageErrorListener.onPageError(0, t);
                }
                return;
            }
            // PdfRenderer could not open it (e.g. no native renderer): blank US-letter pages.
            pageWidths = new int[pageCount];
            pageHeights = new int[pageCount];
            java.util.Arrays.fill(pageWidths, 612);
            java.util.Arrays.fill(pageHeights, 792);
        }
        scrollHandle = config.scrollHandle;
        if (scrollHandle != null) {
            scrollHandle.setupLayout(this);
        }
        if (config.onLoadCompleteListener != null) {
            config.onLoadCompleteListener.loadComplete(pageCount);
        }
        if (pageCount > 0) {
            jumpTo(Math.max(0, Math.min(config.defaultPage, pageCount - 1)));
        }
        invalidate();
    }

    /** Pages of the document counted from its page objects ("/Type /Page", not "/Pages"). */
    private static int countPages(File file) {
        try {
            String text = new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF")) {
                return 0;
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("/Type\\s*/Page(?!s)").matcher(text);
            int n = 0;
            while (m.find()) {
                n++;
            }
            return n;
        } catch (Exception e) {
            return 0;
        }
    }

    public int getPageCount() {
        return pageCount;
    }

    private void jumpTo(int page) {
        if (getWidth() > 0) {
            offsetY = Math.min(pageTop(page), maxOffset());
        } else {
            pendingPage = page;
        }
        showPage(page);
    }

    private void showPage(int page) {
        if (page == currentPage) {
            return;
        }
        currentPage = page;
        if (scrollHandle != null) {
            scrollHandle.setPageNum(page + 1);
        }
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(page, pageCount);
        }
    }

    private float pageHeight(int page) {
        return getWidth() * (float) pageHeights[page] / pageWidths[page];
    }

    private float pageTop(int page) {
        float top = 0;
        for (int i = 0; i < page; i++) {
            top += pageHeight(i) + spacingPx;
        }
        return top;
    }

    private float maxOffset() {
        if (pageCount == 0) {
            return 0;
        }
        float content = pageTop(pageCount - 1) + pageHeight(pageCount - 1);
        return Math.max(0, content - getHeight());
    }

    private void setOffset(float y) {
        offsetY = Math.max(0, Math.min(y, maxOffset()));
        if (pageCount > 0) {
            float center = offsetY + getHeight() / 2f;
            int page = 0;
            while (page < pageCount - 1 && pageTop(page + 1) <= center) {
                page++;
            }
            showPage(page);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clearBitmaps();
        if (pageCount == 0) {
            return;
        }
        if (pendingPage >= 0) {
            offsetY = Math.min(pageTop(pendingPage), maxOffset());
            pendingPage = -1;
        } else {
            offsetY = Math.min(offsetY, maxOffset());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0 || getWidth() == 0) {
            return;
        }
        float top = -offsetY;
        for (int i = 0; i < pageCount; i++) {
            float height = pageHeight(i);
            if (top + height > 0 && top < getHeight()) {
                Bitmap bitmap = pageBitmap(i, height);
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, 0, top, paint);
                }
            } else {
                Bitmap old = bitmaps.get(i);
                if (old != null) {
                    old.recycle();
                    bitmaps.remove(i);
                }
            }
            top += height + spacingPx;
        }
    }

    private Bitmap pageBitmap(int index, float height) {
        Bitmap bitmap = bitmaps.get(index);
        if (bitmap != null || failedPages.get(index)) {
            return bitmap;
        }
        try {
            bitmap = Bitmap.createBitmap(getWidth(), Math.max(1, Math.round(height)), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            if (renderer == null) {
                bitmaps.put(index, bitmap);
                return bitmap;
            }
            PdfRenderer.Page page = renderer.openPage(index);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            bitmaps.put(index, bitmap);
            return bitmap;
        } catch (Throwable t) {
            failedPages.put(index, true);
            if (onPageErrorListener != null) {
                onPageErrorListener.onPageError(index, t);
            }
            return null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || pageCount == 0) {
            return super.onTouchEvent(event);
        }
        // Only vertical scrolling and flinging are handled here; the library's pinch and
        // double-tap zoom are not.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            setOffset(scroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    private void clearBitmaps() {
        for (int i = 0; i < bitmaps.size(); i++) {
            bitmaps.valueAt(i).recycle();
        }
        bitmaps.clear();
    }

    private void recycle() {
        scroller.forceFinished(true);
        clearBitmaps();
        failedPages.clear();
        if (scrollHandle != null) {
            scrollHandle.destroyLayout();
            scrollHandle = null;
        }
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (fileDescriptor != null) {
                fileDescriptor.close();
            }
        } catch (Throwable ignored) {
            // Closing a document that failed half-way may throw; nothing is left to release.
        }
        renderer = null;
        fileDescriptor = null;
        pageCount = 0;
        offsetY = 0;
        currentPage = -1;
        pendingPage = -1;
    }

    /** Collects the display options for one file; load() opens it. */
    public class Configurator {
        private final File file;
        private int defaultPage;
        private boolean enableSwipe = true;
        private int spacing;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;
        private OnPageErrorListener onPageErrorListener;
        private ScrollHandle scrollHandle;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        /** Space between pages, in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener onPageErrorListener) {
            this.onPageErrorListener = onPageErrorListener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
