/*
 * Binds each Donate row's text fields, count stepper and type radio group, and forwards every user
 * change to listeners the host registers through the setters. convert fills the views from the
 * item, then wires the click handlers on every bind. Text watchers are attached only on a view's
 * first bind, detected through the count field's tag. Each callback reads holder.adapterPosition
 * when the event fires, so the host gets the row's position at that moment and is expected to
 * update its own list. The adapter never writes back into Donate itself.
 */
package com.braberel.manager.ui.donate.adpter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.donate.bean.Donate

/**
 * Binds editable Donate rows and reports each edit to the host through the listeners below, tagged
 * with the row's current position.
 */
class DonateAdapter(layoutResId: Int, data: MutableList<Donate>?) : BaseQuickAdapter<Donate>(layoutResId, data) {
    /**
     * Each listener is optional and stays null until its setter is called; a callback is skipped
     * while its listener is null.
     */
    private var imageClickListener: ImageClickListener? = null
    private var numChangedListener: NumChangedListener? = null
    private var rbtnChangedListener: RbtnChangedListener? = null
    private var textChangedListener: TextChangedListener? = null
    override fun convert(holder: BaseViewHolder?, item: Donate?) {
        /** View的初始化 */
        //双向绑定
        holder?.getView<EditText>(R.id.et_donateName)?.setText(item?.resName)
        holder?.getView<EditText>(R.id.et_donatePlaceName)?.setText(item?.unit)
        holder?.getView<EditText>(R.id.et_remark)?.setText(item?.remark)
        holder?.getView<EditText>(R.id.et_goods_count)?.setText(item?.amount.toString())
        // type is used as the child index in rg_chooseTyoe, so values 0 to 2 must follow the
        // button order, and a null item throws here through !!. The button is checked before the
        // group's listener is replaced below, so on a reused view the listener from an earlier
        // bind sees this change.
        val childAt = holder?.getView<RadioGroup>(R.id.rg_chooseTyoe)?.getChildAt(item?.type!!)
        (childAt as RadioButton).isChecked = true
        //当前数量
        var num = item?.amount!!
        /** 事件的监听 */
        holder?.getView<ImageView>(R.id.iv_del)?.setOnClickListener {
            imageClickListener?.let {
                if (imageClickListener != null)
                    // Passes the item captured at bind time with the row's position read at click
                    // time.
                    imageClickListener?.onItemaClick(item!!, R.id.iv_del, holder.adapterPosition)
            }
        }

        val editText = holder?.getView<EditText>(R.id.et_goods_count)
        // A reused row view keeps the watchers of its first bind.
        val newView = editText!!.tag == null
        // Storing the holder marks the view as wired; only whether the tag is null is ever tested.
        editText.tag = holder
        /** 监听商品数量变化 */
        if (newView) editText.addTextChangedListener(MtextWatcher(4, holder))
        /** 监听 - 的按下事件 */
        holder?.getView<ImageView>(R.id.iv_cut_num)?.setOnClickListener {
            // Empty text does nothing, and non-numeric text makes toInt throw.
            if (!TextUtils.isEmpty(editText?.text.toString())) {
                Log.i("demo", "iv_cut_num-->" + editText?.text)
                num = editText?.text.toString().toInt()
                num--
                if (num >= 1) {
                    editText?.setText(num.toString())
                } else {
                    // The count is clamped at 1: with text "1", num becomes 0 and is reset to 1,
                    // so the count never drops below one.
                    num = 1
                    editText?.setText("1")
                }
                // The setText above also runs the type-4 watcher, so the host hears the new count
                // through textChangedListener as well as here.
                numChangedListener?.onNumChangedListener(num.toString(), holder.adapterPosition)
            }
        }
        /** 监听 + 的按下事件 */
        holder?.getView<ImageView>(R.id.iv_sum_num)?.setOnClickListener {
            if (!TextUtils.isEmpty(editText?.text.toString())) {
                Log.i("demo", "iv_sum_num-->" + editText?.text)
                num = editText?.text.toString().toInt()
                // There is no upper bound: text "5" becomes 6.
                num++
                editText?.setText(num.toString())
                /**回掉 */
                numChangedListener?.onNumChangedListener(num.toString(), holder.adapterPosition)
            }
        }
        // Type codes given to MtextWatcher are 1 for name, 2 for place, 3 for remark and 4 for
        // count.
        if (newView) {
            /** 监听商品名称的变化 */
            holder?.getView<EditText>(R.id.et_donateName)?.addTextChangedListener(MtextWatcher(1, holder))
            /**监听捐赠的地点的变化 */
            holder?.getView<EditText>(R.id.et_donatePlaceName)?.addTextChangedListener(MtextWatcher(2, holder))
            /**监听备注的变化 */
            holder?.getView<EditText>(R.id.et_remark)?.addTextChangedListener(MtextWatcher(3, holder))
        }

        /**监听 RadioButton 的选择变化 */
        holder?.getView<RadioGroup>(R.id.rg_chooseTyoe)?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // Reports 0 for money, 1 for goods and 2 for other, the same indexes convert uses
                // to pick the checked button.
                when (checkedId) {
                    R.id.rbtn_money -> {
                        rbtnChangedListener?.onRbtnChangedListener(0, holder.adapterPosition)
                    }
                    R.id.rbtn_goods -> {
                        rbtnChangedListener?.onRbtnChangedListener(1, holder.adapterPosition)
                    }
                    R.id.rbtn_other -> {
                        rbtnChangedListener?.onRbtnChangedListener(2, holder.adapterPosition)
                    }
                }
            }
        })
    }

    /**
     * 设置Listener
     */
    fun setRbtnChangedListener(rbtnChangedListener: RbtnChangedListener) {
        this.rbtnChangedListener = rbtnChangedListener
    }

    fun setNumChangedListener(numChangedListener: NumChangedListener) {
        this.numChangedListener = numChangedListener
    }

    fun setListener(imageClickListener: ImageClickListener) {
        this.imageClickListener = imageClickListener
    }

    fun setTextChangedListener(textChangedListener: TextChangedListener) {
        this.textChangedListener = textChangedListener
    }

    /** 接口编写
     * 点击item后的删除事件
     */
    interface ImageClickListener {
        fun onItemaClick(item: Donate, id: Int, pos: Int);
    }

    /**
     * 数量修改后调用
     */
    interface NumChangedListener {
        fun onNumChangedListener(value: String, pos: Int);
    }
    interface TextChangedListener {
        fun addTextChangedListener(type: Int, value: String, pos: Int)
    }
    interface RbtnChangedListener {
        fun onRbtnChangedListener(value: Int, pos: Int)
    }

    /**
     *文本内容的变化监听
     */
    inner class MtextWatcher(var type: Int, var holder: BaseViewHolder) : TextWatcher {
        /**
         * Sends the whole current text, not just the change, with the field's type code and the
         * row's position at the time of the edit.
         */
        override fun afterTextChanged(s: Editable?) {
            textChangedListener?.let {
                textChangedListener?.addTextChangedListener(type, s.toString(), holder.adapterPosition)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

}
