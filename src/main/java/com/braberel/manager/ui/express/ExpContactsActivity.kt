/*
 * Shows a selectable list of recipients received through the intent, marks the current choice and
 * returns the tapped recipient to the caller as the activity result. The caller must put the list
 * under "data" and may put the current choice under "bean". The chosen item comes back under the
 * same "bean" key with RESULT_OK, after which the activity finishes.
 */
package com.braberel.manager.ui.express

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.model.bean.UserInfoBean
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DialogManager

class ExpContactsActivity : BaseTitleLoadViewActivity() {
    override fun getTitleString(): String {
        return "选择收件人"
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_exp_contacts
    }
    override fun setContent() {
        // A missing "data" extra makes this cast fail, while "bean" may be absent, which leaves no
        // row checked.
        val data = intent.getSerializableExtra("data") as List<UserInfoBean>
        val bean = intent.getSerializableExtra("bean") as UserInfoBean?
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = object : BaseQuickAdapter<UserInfoBean>(R.layout.activity_exp_contacts_item, data) {
            override fun convert(helper: BaseViewHolder, item: UserInfoBean?) {
                if (item != null) {
                    helper.setText(R.id.mName,item.userName)
                    // A row is checked only when both ids are non-null and equal, so a recipient
                    // with a null userId is never marked.
                    helper.getView<ImageView>(R.id.mCheckIcon).setBackgroundResource(
                            if (item.userId != null && item.userId == (bean?.userId)) R.mipmap.checked_icon
                            else R.mipmap.un_checked_icon
                    )
                    helper.getView<RelativeLayout>(R.id.callLayout).setOnClickListener {
                        // The call dialog opens only for a non-empty phone number; otherwise a
                        // toast reports the number as invalid.
                        if (!TextUtils.isEmpty(item.userPhone))
                            DialogManager.sendCall(mContext, item.userPhone,"确认拨打收件人电话？")
                        else CustomToast.makeToast(mContext,"电话号码无效")
                    }
                    helper.getView<LinearLayout>(R.id.layout).setOnClickListener {
                        val intent =  Intent()
                        // The tapped recipient is returned under "bean", the same key this screen
                        // reads its current choice from.
                        intent.putExtra("bean",item)
                        setResult(Activity.RESULT_OK,intent)
                        finish()
                    }
                }
            }
        }
    }
}
