/*
 * Binds each PublicBean in the adapter's data to one item_mine row, putting its icon into ivIcon
 * and its content into tvContent.
 */
package com.cyvetro.sjsjcd.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvetro.sjsjcd.R
import com.cyvetro.sjsjcd.bean.PublicBean

class MineAdapter : BaseQuickAdapter<PublicBean, BaseViewHolder>(R.layout.item_mine) {

    override fun convert(holder: BaseViewHolder, item: PublicBean) {
        holder.setImageResource(R.id.ivIcon, item.icon)
        holder.setText(R.id.tvContent, item.content)
    }
}
