/*
 * Dialog view callback that writes its text field into the view with id tv in the dialog's layout.
 * Set text before the dialog builds its view, because it is read only at that point.
 */
package com.jalvonor.common_lib.base.fragment;

import android.widget.TextView;

import com.jalvonor.common_lib.R;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

class TextViewConvertListener extends ViewConvertListener {
    public String text;

    @Override
    public void convertView(ViewHolder viewHolder, BaseNiceDialog baseNiceDialog) {
        TextView textContent = viewHolder.getConvertView().findViewById(R.id.tv);
        textContent.setText(text);
    }
}
