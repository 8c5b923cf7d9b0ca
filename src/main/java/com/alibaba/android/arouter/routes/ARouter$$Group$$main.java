/*
 * Registers the three routes of the "main" group: MainActivity with two boolean flags, and the two
 * device-selection activities, of which only the second takes an extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ellelor.business.common.main.MainActivity;
import com.ellelor.business.common.mydevices.adddevice.SelectDeviceFirstActivity;
import com.ellelor.business.common.mydevices.adddevice.SelectDeviceSecondActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table of the "main" group; parameter maps give each extra's name and type code.
 */
public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // mainWelcome and mainLogin both use code 0, so each is parsed as a boolean.
    atlas.put("/main/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/main", "main", new HashMap<String, Integer>() {{put("mainWelcome", 0); put("mainLogin", 0); }}, -1, Integer.MIN_VALUE));
    // The null parameter map means this route declares no typed extras.
    atlas.put("/main/selectDeviceFirst", RouteMeta.build(RouteType.ACTIVITY, SelectDeviceFirstActivity.class, "/main/selectdevicefirst", "main", null, -1, Integer.MIN_VALUE));
    // deviceTypeCommon has code 8 (string), the same name and code as on the /guide/hs6 route.
    atlas.put("/main/selectDeviceSecond", RouteMeta.build(RouteType.ACTIVITY, SelectDeviceSecondActivity.class, "/main/selectdevicesecond", "main", new HashMap<String, Integer>() {{put("deviceTypeCommon", 8); }}, -1, Integer.MIN_VALUE));
  }
}
