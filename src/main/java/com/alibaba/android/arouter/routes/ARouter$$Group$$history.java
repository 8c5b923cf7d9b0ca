/*
 * Registers the single route of the "history" group, binding "/history/ShareData" to
 * ShareDataToMailActivity along with three typed extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ellelor.business.common.history.share.ShareDataToMailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table of the "history" group; parameter maps give each extra's name and type code.
 */
public class ARouter$$Group$$history implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Codes 4 and 3 mean long and int. A query value allDataStartTime=1000 therefore arrives as
    // 1000L, and shareType as an int.
    atlas.put("/history/ShareData", RouteMeta.build(RouteType.ACTIVITY, ShareDataToMailActivity.class, "/history/sharedata", "history", new HashMap<String, Integer>() {{put("allDataStartTime", 4); put("allDataEndTime", 4); put("shareType", 3); }}, -1, Integer.MIN_VALUE));
  }
}
