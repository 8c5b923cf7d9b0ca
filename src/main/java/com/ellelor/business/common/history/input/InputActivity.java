/*
 * Hosts four manual-entry fragments in one container and switches between them. getContentViewID
 * runs ARouter injection so that position comes from the intent. initView then builds three
 * parallel lists of titles, fragments and tags with the same index order, remaps the incoming
 * position and shows the matching fragment. Later, the popup item listener uses the list index it
 * receives to switch fragments the same way.
 */
package com.ellelor.business.common.history.input;

import android.app.Activity;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.common.history.input.bp.BPInputFragment;
import com.ellelor.business.common.history.input.po.PoInputFragment;
import com.ellelor.business.common.history.input.temperature.TemperatureInputFragment;
import com.ellelor.business.common.history.input.weight.WeightInputFragment;
import com.ellelor.popup.PopupWindowUtil;
import com.ihealthlabs.MyVitalsPro.R;

import java.util.ArrayList;

@Route(path = "/input/input")
public class InputActivity extends BaseActivity {


  @Autowired(name = "position")
  public int position;

  public PopupWindowUtil popupWindowUtil;

  public ArrayList<Fragment> fragments = new ArrayList<>();
  public ArrayList<String> fragmentTags = new ArrayList<>();
  public ArrayList<String> titles = new ArrayList<>();

  /**
   * A popup pick gives index i, which addresses titles, fragments and fragmentTags together, so
   * the three lists must stay the same length and order. The adapter's selected mark moves before
   * the popup is dismissed and its reference is cleared.
   */
  private OnItemClickListener listener =
      (baseQuickAdapter, view, i) -> {
        position = i;
        getTvTitle().setText(titles.get(i));
        PopupWindowUtil.PopupWindowAdapter adapter = (PopupWindowUtil.PopupWindowAdapter) baseQuickAdapter;
        adapter.mSelectedPosition = i;
        adapter.notifyDataSetChanged();
        PopupWindow popupWindow = popupWindowUtil.popupWindow;
        if (popupWindow != null) {
          popupWindow.dismiss();
          popupWindowUtil.popupWindow = null;
        }
        switchFragment(R.id.input_fragment, fragments.get(i), fragmentTags.get(i), false);
      };


  @Override
  public int getContentViewID() {
    // Filling position here makes the routed value available to initView, which indexes the lists
    // with it.
    ARouter.getInstance().inject(this);
    return R.layout.activity_bpinput;
  }

  @Override
  public void initView() {

    popupWindowUtil = new PopupWindowUtil();
    // All four titles use the same string, so the toolbar text stays the same whichever fragment
    // is shown.
    titles.add(getResources().getString(R.string.input_manual));
    titles.add(getResources().getString(R.string.input_manual));
    titles.add(getResources().getString(R.string.input_manual));
    titles.add(getResources().getString(R.string.input_manual));

    fragments.add(new BPInputFragment());
    fragments.add(new WeightInputFragment());
    fragments.add(new PoInputFragment());
    fragments.add(new TemperatureInputFragment());

    fragmentTags.add("BPInputFragment");
    fragmentTags.add("WeightInputFragment");
    fragmentTags.add("PoInputFragment");
    fragmentTags.add("TemperatureInputFragment");

    // Maps routed positions 2–5 onto list indices 0–3. For example, position 4 becomes 2, the
    // third fragment. Any other value passes through unchanged, so 0 and 1 select the first two
    // entries, and callers must keep the value within 0–5.
    switch (position) {
      case 2:
        position = 0;
        break;
      case 3:
        position = 1;
        break;
      case 4:
        position = 2;
        break;
      case 5:
        position = 3;
        break;

      default:
        break;
    }
    getTvTitle().setText(titles.get(position));
    switchFragment(
        R.id.input_fragment, fragments.get(position), fragmentTags.get(position), false);
  }

  @Override
  public Activity getActivity() {
    return this;
  }
}
