/*
 * Rebuilds the row on every data call: one equal-share segment per user, then an edit segment,
 * with one user highlighted. setData chooses the starting highlight and show builds the views. A
 * user tap goes through select, which repaints via mark and then tells the listener.
 */
package com.ellelor.view.th;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.entity.th.THUserEntity;
import com.ihealthlabs.MyVitalsPro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The thermometer users of the account, one segment each, to pick whose reading it is; the last
 * segment opens the screen that names the users.
 */
public class ThUserSelectView extends LinearLayout {

    /** Told which user was picked, with its position. */
    public interface OnThUserClickListener {
        void onThUserClick(int position, THUserEntity user);
    }

    public List<THUserEntity> users = new ArrayList<>();
    /**
     * -1 means no user is highlighted.
     */
    public int selected = -1;
    public OnThUserClickListener listener;

    public ThUserSelectView(Context context) {
        this(context, null);
    }

    public ThUserSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnThUserClickListener(OnThUserClickListener listener) {
        this.listener = listener;
    }

    /** The users, with the one the reading belongs to picked (none when it has no user). */
    public void setData(THOnlineEntity result, List<THUserEntity> users) {
        int position = -1;
        // The loop does not stop at a match, so with duplicate ids the last matching user is
        // picked; null users or result leaves -1.
        for (int i = 0; users != null && result != null && i < users.size(); i++) {
            // An empty or null id on the reading never matches, not even a user with an empty id.
            if (!TextUtils.isEmpty(result.getThUserId()) && result.getThUserId().equals(users.get(i).getThUserId())) {
                position = i;
            }
        }
        show(users, position);
    }

    /** The users, with the first one picked. */
    public void setData(List<THUserEntity> users) {
        // An empty or null list highlights nothing.
        show(users, users == null || users.isEmpty() ? -1 : 0);
    }

    public void show(List<THUserEntity> users, int position) {
        // The caller's list reference is kept, so select reads entries from it at tap time.
        this.users = users == null ? new ArrayList<>() : users;
        removeAllViews();
        for (int i = 0; i < this.users.size(); i++) {
            final int index = i;
            TextView item = segment(this.users.get(i).getThUserName());
            item.setOnClickListener(v -> select(index));
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        TextView edit = segment(getContext().getString(R.string.th_user_edit));
        // The edit segment neither changes the highlight nor tells the listener.
        edit.setOnClickListener(v -> ARouter.getInstance().build("/device/th/ThUserModify").navigation(getContext()));
        addView(edit, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mark(position);
    }

    public TextView segment(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(8, 12, 8, 12);
        return view;
    }

    public void select(int position) {
        mark(position);
        if (listener != null) {
            // The index comes from the tapped segment, matching the user entry shown there.
            listener.onThUserClick(position, users.get(position));
        }
    }

    public void mark(int position) {
        selected = position;
        int primary = getResources().getColor(R.color.colorPrimary, null);
        // Only the first users.size() children are repainted, so the edit segment after them keeps
        // its default colors.
        for (int i = 0; i < users.size(); i++) {
            TextView item = (TextView) getChildAt(i);
            item.setBackgroundColor(i == position ? primary : Color.TRANSPARENT);
            item.setTextColor(i == position ? Color.WHITE : primary);
        }
    }
}
