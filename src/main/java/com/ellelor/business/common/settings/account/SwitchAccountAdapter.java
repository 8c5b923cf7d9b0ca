/*
 * Renders account rows for the switch-account list. Every row before the last shows an avatar and
 * a name, and the last row shows the add-account icon and label. After that, any row whose account
 * matches the current user gets its marker shown. Row clicks go to the listener passed in, which
 * is the activity.
 */
package com.ellelor.business.common.settings.account;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import app.util.HealthUtils;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.UserRepo;
import com.ihealthlabs.MyVitalsPro.R;

import java.util.List;

public class SwitchAccountAdapter extends BaseQuickAdapter<UserTableEntity, BaseViewHolder> {

    public OnItemClickListener itemClickListener;

    public SwitchAccountAdapter(List<UserTableEntity> data, OnItemClickListener itemClickListener) {
        super(R.layout.item_switch_account, data);
        this.itemClickListener = itemClickListener;
        // Clicks are handed to the listener passed in, so the activity's onItemClick decides what
        // each position does.
        setOnItemClickListener(itemClickListener);
    }

    @Override
    public void convert(BaseViewHolder holder, UserTableEntity accountInfo) {
        // 最后一行为添加账号
        if (holder.getLayoutPosition() < getData().size() - 1) {
            UserTableEntity userAccountInfo = accountInfo;
            if (userAccountInfo.getAvatarBean() != null) {
                // The local bitmap is only tried when the user has avatar data, and a missing file
                // falls back to the default head image.
                Bitmap bitmap = HealthUtils.loadLocalBitmap(userAccountInfo.getAccount());
                if (bitmap != null) {
                    holder.setImageBitmap(R.id.iv_head_switch_account, bitmap);
                } else {
                    holder.setImageResource(R.id.iv_head_switch_account, R.mipmap.setting_head_default);
                }
            } else {
                holder.setImageResource(R.id.iv_head_switch_account, R.mipmap.setting_head_default);
            }

            // An empty nickname shows the account instead.
            if (TextUtils.isEmpty(userAccountInfo.getNickName())) {
                holder.setText(R.id.account_name, userAccountInfo.getAccount());
            } else {
                holder.setText(R.id.account_name, userAccountInfo.getNickName());
            }
            // The marker is hidden in both branches so a recycled holder never keeps a stale mark.
            holder.setGone(R.id.is_current_account, true);
        } else {
            holder.setImageResource(R.id.iv_head_switch_account, R.mipmap.add);
            holder.setText(R.id.account_name, getContext().getString(R.string.setting_add_account));
            holder.setGone(R.id.is_current_account, true);
        }

        UserTableEntity userInfoForLocal = UserRepo.getInstance().getCurrentUserInfo();
        if (userInfoForLocal != null) {
            // A row with an empty or null account is never marked, and the marker is shown again
            // only for the row matching the current user.
            if (!TextUtils.isEmpty(accountInfo.getAccount()) && accountInfo.getAccount().equals(userInfoForLocal.getAccount())) {
                holder.setGone(R.id.is_current_account, false);
            }
        }
    }
}
