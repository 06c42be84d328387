/*
 * Abstract adapter that turns a subclass's getItemsCount and getItemText into wheel rows. getItem
 * inflates a row or reuses the one given, finds its text view and fills it. The text view is
 * either the row itself (when the text id is 0) or a child found by id. It is sized by whether its
 * index equals the index given at construction. Every text view filled is kept in a list that
 * getTextViews exposes directly, without a copy.
 */
package app.wheeladapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvevo.talents.views.wheelview.WheelViewAdapter;

import java.util.ArrayList;

/**
 * Text rows for WheelView: inflates the item layout and puts getItemText(index) into its text view,
 * the current item at the large size and the others at the small size. Keeps every text view it
 * filled, so the pickers can resize the selected one as the wheel turns.
 */
public abstract class BaseWheelTextAdapter implements WheelViewAdapter {
    protected final Context context;
    protected final LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    /**
     * Fixed at construction, so the large size marks only the initial selection. Resizing as the
     * wheel turns is left to whoever reads getTextViews.
     */
    private final int currentIndex;
    private final int maxTextSize;
    private final int minTextSize;
    /**
     * Gets one entry per distinct TextView; recycled rows are already in the list and are not
     * added again.
     */
    private final ArrayList<TextView> textViews = new ArrayList<>();

    protected BaseWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentIndex,
                                   int maxTextSize, int minTextSize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentIndex;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    /**
     * Affects only rows filled after the change. An id of 0 means the row view is itself the text
     * view.
     */
    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    public ArrayList<TextView> getTextViews() {
        return textViews;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes give null instead of a row, e.g. index 5 when there are 5 items.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(itemResourceId, parent, false);
        }
        TextView textView = getTextView(convertView);
        if (textView != null) {
            if (!textViews.contains(textView)) {
                textViews.add(textView);
            }
            CharSequence text = getItemText(index);
            // A null text becomes "", so a reused row never keeps its previous label.
            textView.setText(text == null ? "" : text);
            // setTextSize(float) reads the value in sp, so both sizes are sp values.
            textView.setTextSize(index == currentIndex ? maxTextSize : minTextSize);
        }
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // Empty slots are returned exactly as passed in, including null.
        return convertView;
    }

    private TextView getTextView(View view) {
        if (itemTextResourceId == 0) {
            // With text id 0, a row that is not a TextView yields null, and its text and size are
            // left untouched.
            return view instanceof TextView ? (TextView) view : null;
        }
        return view.findViewById(itemTextResourceId);
    }
}
