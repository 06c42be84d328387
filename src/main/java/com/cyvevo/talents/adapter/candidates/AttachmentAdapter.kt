/*
 * Writes each attachment name string into tv_attachment_name of one list row.
 */
package com.cyvevo.talents.adapter.candidates

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R

class AttachmentAdapter(layoutResId: Int) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {

    public override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tv_attachment_name, item)
    }
}
