// Stand-in for NiceDialog's ViewConvertListener (com.shehuan.nicedialog, not served), written from the app's calls.
package com.shehuan.nicedialog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fills a NiceDialog's content view. Parcelable (carrying nothing) so a dialog's saved state can
 * hold it: in-process the same listener comes back; after a real parcel trip an empty one does.
 */
public abstract class ViewConvertListener implements Parcelable {

    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    public ViewConvertListener() {
    }

    protected ViewConvertListener(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ViewConvertListener> CREATOR = new Creator<ViewConvertListener>() {
        @Override
        public ViewConvertListener createFromParcel(Parcel source) {
            return new ViewConvertListener(source) {
                @Override
                protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                }
            };
        }

        @Override
        public ViewConvertListener[] newArray(int size) {
            return new ViewConvertListener[size];
        }
    };
}
