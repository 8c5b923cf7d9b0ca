/*
 * Registers the three activity routes of the "input" group into the map the router passes to
 * loadInto. Each route declares its own typed extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ellelor.business.common.history.input.InputActivity;
import com.ellelor.business.common.history.input.bg.BGInputActivity;
import com.ellelor.business.common.history.input.bg.BGSelectTimeActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table of the "input" group; parameter maps give each extra's name and type code.
 */
public class ARouter$$Group$$input implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // BGResultId has code 8, so it is parsed as a string, not as a number.
    atlas.put("/input/bg_input", RouteMeta.build(RouteType.ACTIVITY, BGInputActivity.class, "/input/bg_input", "input", new HashMap<String, Integer>() {{put("BGResultId", 8); }}, -1, Integer.MIN_VALUE));
    // inputTime and inputDate both use code 4 (long), so each travels as one long value, for
    // example a query value 1000 becomes 1000L.
    atlas.put("/input/bg_input_select_time", RouteMeta.build(RouteType.ACTIVITY, BGSelectTimeActivity.class, "/input/bg_input_select_time", "input", new HashMap<String, Integer>() {{put("inputTime", 4); put("inputDate", 4); }}, -1, Integer.MIN_VALUE));
    // position uses code 3, so it is parsed as an int.
    atlas.put("/input/input", RouteMeta.build(RouteType.ACTIVITY, InputActivity.class, "/input/input", "input", new HashMap<String, Integer>() {{put("position", 3); }}, -1, Integer.MIN_VALUE));
  }
}
