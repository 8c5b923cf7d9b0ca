/*
 * Fills the router's route map with the destinations of the "guide" group. Each put binds a path
 * string to a RouteMeta that names the activity to start. Most entries carry no parameter map. The
 * bpm1 and hs6 entries near the end list the extras they accept, with a type code for each. The
 * class keeps no fields, so loading the same map again only replaces equal entries with new equal
 * ones.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ellelor.business.common.guide.device.am3s.GuideAm3s_1;
import com.ellelor.business.common.guide.device.am3s.GuideAm3s_2;
import com.ellelor.business.common.guide.device.am4.GuideAm4_1;
import com.ellelor.business.common.guide.device.am4.GuideAm4_2;
import com.ellelor.business.common.guide.device.am5.GuideAm5_1;
import com.ellelor.business.common.guide.device.am5.GuideAm5_2;
import com.ellelor.business.common.guide.device.bg1.GuideBg1_1;
import com.ellelor.business.common.guide.device.bg1.GuideBg1_2;
import com.ellelor.business.common.guide.device.bg1.GuideBg1_3;
import com.ellelor.business.common.guide.device.bg1s.GuideBg1s_1;
import com.ellelor.business.common.guide.device.bg1s.GuideBg1s_2;
import com.ellelor.business.common.guide.device.bg5.GuideBg5_1;
import com.ellelor.business.common.guide.device.bg5.GuideBg5_2;
import com.ellelor.business.common.guide.device.bg5s.GuideBg5s_1;
import com.ellelor.business.common.guide.device.bg5s.GuideBg5s_2;
import com.ellelor.business.common.guide.device.bp3l.GuideBp3l_1;
import com.ellelor.business.common.guide.device.bp3l.GuideBp3l_2;
import com.ellelor.business.common.guide.device.bp5.GuideBp5_1;
import com.ellelor.business.common.guide.device.bp5.GuideBp5_2;
import com.ellelor.business.common.guide.device.bp5s.GuideBp5s_1;
import com.ellelor.business.common.guide.device.bp5s.GuideBp5s_2;
import com.ellelor.business.common.guide.device.bp7.GuideBp7_1;
import com.ellelor.business.common.guide.device.bp7.GuideBp7_2;
import com.ellelor.business.common.guide.device.bp7s.GuideBp7s_1;
import com.ellelor.business.common.guide.device.bp7s.GuideBp7s_2;
import com.ellelor.business.common.guide.device.bpm1.GuideBpm1_1_ReadyActivity;
import com.ellelor.business.common.guide.device.bpm1.GuideBpm1_2_ManualSetActivity;
import com.ellelor.business.common.guide.device.bpm1.GuideBpm1_3_ChooseWifiActivity;
import com.ellelor.business.common.guide.device.bpm1.GuideBpm1_4_SetUserActivity;
import com.ellelor.business.common.guide.device.bt550.GuideBt550_1;
import com.ellelor.business.common.guide.device.bt550.GuideBt550_2;
import com.ellelor.business.common.guide.device.hs2.GuideHs2_1;
import com.ellelor.business.common.guide.device.hs2.GuideHs2_2;
import com.ellelor.business.common.guide.device.hs2s.GuideHs2s_1;
import com.ellelor.business.common.guide.device.hs2s.GuideHs2s_2;
import com.ellelor.business.common.guide.device.hs4.GuideHs4_1;
import com.ellelor.business.common.guide.device.hs4.GuideHs4_2;
import com.ellelor.business.common.guide.device.hs4.GuideHs4_3;
import com.ellelor.business.common.guide.device.hs6.GuideHs6_1Activity;
import com.ellelor.business.common.guide.device.hs6.GuideHs6_2Activity;
import com.ellelor.business.common.guide.device.kd723.GuideKd723_1;
import com.ellelor.business.common.guide.device.kd723.GuideKd723_2;
import com.ellelor.business.common.guide.device.kd926.GuideKd926_1;
import com.ellelor.business.common.guide.device.kd926.GuideKd926_2;
import com.ellelor.business.common.guide.device.po1.GuidePo1_1;
import com.ellelor.business.common.guide.device.po1.GuidePo1_2;
import com.ellelor.business.common.guide.device.po3.GuidePo3_1;
import com.ellelor.business.common.guide.device.po3.GuidePo3_2;
import com.ellelor.business.common.guide.device.pt3sbt.GuidePt3sbt_1;
import com.ellelor.business.common.guide.device.pt3sbt.GuidePt3sbt_2;
import com.ellelor.business.common.guide.device.ts28b.GuideTs28b_1;
import com.ellelor.business.common.guide.device.ts28b.GuideTs28b_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table of the "guide" group; parameter maps give each extra's name and type code.
 */
public class ARouter$$Group$$guide implements IRouteGroup {
  /**
   * Only adds to atlas and never reads or removes from it. Map.put replaces any value already held
   * under the same key, so a route registered under one of these strings elsewhere would be
   * overwritten. Every entry passes priority -1 and extra Integer.MIN_VALUE, which are the
   * defaults of the library's route annotation for a route with no priority and no extra flags.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps mixed case ("/guide/Am3S_1") while the path stored in the RouteMeta is
    // lower case ("/guide/am3s_1"). A string-keyed map matches by exact case, so a caller must
    // spell Am3S as written in the key. The null parameter map means a navigation started from a
    // URI gets no typed extras parsed from its query.
    atlas.put("/guide/Am3S_1", RouteMeta.build(RouteType.ACTIVITY, GuideAm3s_1.class, "/guide/am3s_1", "guide", null, -1, Integer.MIN_VALUE));
    // Numbered steps of one device are separate activities reached by separate keys. This table
    // holds no order between steps, so going from _1 to _2 happens outside it.
    atlas.put("/guide/Am3S_2", RouteMeta.build(RouteType.ACTIVITY, GuideAm3s_2.class, "/guide/am3s_2", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Am4_1", RouteMeta.build(RouteType.ACTIVITY, GuideAm4_1.class, "/guide/am4_1", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Am4_2", RouteMeta.build(RouteType.ACTIVITY, GuideAm4_2.class, "/guide/am4_2", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Am5_1", RouteMeta.build(RouteType.ACTIVITY, GuideAm5_1.class, "/guide/am5_1", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Am5_2", RouteMeta.build(RouteType.ACTIVITY, GuideAm5_2.class, "/guide/am5_2", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Bg1_1", RouteMeta.build(RouteType.ACTIVITY, GuideBg1_1.class, "/guide/bg1_1", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Bg1_2", RouteMeta.build(RouteType.ACTIVITY, GuideBg1_2.class, "/guide/bg1_2", "guide", null, -1, Integer.MIN_VALUE));
    // Among the numbered keys, only Bg1 and Hs4 have a third step. Adding a step means adding
    // another put with a new unique key and its own activity class.
    atlas.put("/guide/Bg1_3", RouteMeta.build(RouteType.ACTIVITY, GuideBg1_3.class, "/guide/bg1_3", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Bg1s_1", RouteMeta.build(RouteType.ACTIVITY, GuideBg1s_1.class, "/guide/bg1s_1", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Bg1s_2", RouteMeta.build(RouteType.ACTIVITY, GuideBg1s_2.class, "/guide/bg1s_2", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Bg5_1", RouteMeta.build(RouteType.ACTIVITY, GuideBg5_1.class, "/guide/bg5_1", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Bg5_2", RouteMeta.build(RouteType.ACTIVITY, GuideBg5_2.class, "/guide/bg5_2", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Bg5s_1", RouteMeta.build(RouteType.ACTIVITY, GuideBg5s_1.class, "/guide/bg5s_1", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Bg5s_2", RouteMeta.build(RouteType.ACTIVITY, GuideBg5s_2.class, "/guide/bg5s_2", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Bp3l_1", RouteMeta.build(RouteType.ACTIVITY, GuideBp3l_1.class, "/guide/bp3l_1", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Bp3l_2", RouteMeta.build(RouteType.ACTIVITY, GuideBp3l_2.class, "/guide/bp3l_2", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Bp5_1", RouteMeta.build(RouteType.ACTIVITY, GuideBp5_1.class, "/guide/bp5_1", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Bp5_2", RouteMeta.build(RouteType.ACTIVITY, GuideBp5_2.class, "/guide/bp5_2", "guide", null, -1, Integer.MIN_VALUE));
    // Bg5 and Bg5s, Bp5 and Bp5s, Bp7 and Bp7s, and Hs2 and Hs2s each get their own keys and
    // classes. No key repeats, so no put in this method overwrites an earlier one, and the order
    // of the puts has no effect on the result.
    atlas.put("/guide/Bp5s_1", RouteMeta.build(RouteType.ACTIVITY, GuideBp5s_1.class, "/guide/bp5s_1", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Bp5s_2", RouteMeta.build(RouteType.ACTIVITY, GuideBp5s_2.class, "/guide/bp5s_2", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Bp7_1", RouteMeta.build(RouteType.ACTIVITY, GuideBp7_1.class, "/guide/bp7_1", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Bp7_2", RouteMeta.build(RouteType.ACTIVITY, GuideBp7_2.class, "/guide/bp7_2", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Bp7s_1", RouteMeta.build(RouteType.ACTIVITY, GuideBp7s_1.class, "/guide/bp7s_1", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Bp7s_2", RouteMeta.build(RouteType.ACTIVITY, GuideBp7s_2.class, "/guide/bp7s_2", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Bt550_1", RouteMeta.build(RouteType.ACTIVITY, GuideBt550_1.class, "/guide/bt550_1", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Bt550_2", RouteMeta.build(RouteType.ACTIVITY, GuideBt550_2.class, "/guide/bt550_2", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Hs2_1", RouteMeta.build(RouteType.ACTIVITY, GuideHs2_1.class, "/guide/hs2_1", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Hs2_2", RouteMeta.build(RouteType.ACTIVITY, GuideHs2_2.class, "/guide/hs2_2", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Hs2s_1", RouteMeta.build(RouteType.ACTIVITY, GuideHs2s_1.class, "/guide/hs2s_1", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Hs2s_2", RouteMeta.build(RouteType.ACTIVITY, GuideHs2s_2.class, "/guide/hs2s_2", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Hs4_1", RouteMeta.build(RouteType.ACTIVITY, GuideHs4_1.class, "/guide/hs4_1", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Hs4_2", RouteMeta.build(RouteType.ACTIVITY, GuideHs4_2.class, "/guide/hs4_2", "guide", null, -1, Integer.MIN_VALUE));
    // Hs4_3 is the last numbered step in the table. The keys run in character order, so the
    // upper-case device names all come before the lower-case "/guide/bpm1/..." and "/guide/hs6..."
    // keys below.
    atlas.put("/guide/Hs4_3", RouteMeta.build(RouteType.ACTIVITY, GuideHs4_3.class, "/guide/hs4_3", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Kd723_1", RouteMeta.build(RouteType.ACTIVITY, GuideKd723_1.class, "/guide/kd723_1", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Kd723_2", RouteMeta.build(RouteType.ACTIVITY, GuideKd723_2.class, "/guide/kd723_2", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Kd926_1", RouteMeta.build(RouteType.ACTIVITY, GuideKd926_1.class, "/guide/kd926_1", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Kd926_2", RouteMeta.build(RouteType.ACTIVITY, GuideKd926_2.class, "/guide/kd926_2", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Po1_1", RouteMeta.build(RouteType.ACTIVITY, GuidePo1_1.class, "/guide/po1_1", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Po1_2", RouteMeta.build(RouteType.ACTIVITY, GuidePo1_2.class, "/guide/po1_2", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Po3_1", RouteMeta.build(RouteType.ACTIVITY, GuidePo3_1.class, "/guide/po3_1", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Po3_2", RouteMeta.build(RouteType.ACTIVITY, GuidePo3_2.class, "/guide/po3_2", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Pt3sbt_1", RouteMeta.build(RouteType.ACTIVITY, GuidePt3sbt_1.class, "/guide/pt3sbt_1", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Pt3sbt_2", RouteMeta.build(RouteType.ACTIVITY, GuidePt3sbt_2.class, "/guide/pt3sbt_2", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Ts28b_1", RouteMeta.build(RouteType.ACTIVITY, GuideTs28b_1.class, "/guide/ts28b_1", "guide", null, -1, Integer.MIN_VALUE));
    atlas.put("/guide/Ts28b_2", RouteMeta.build(RouteType.ACTIVITY, GuideTs28b_2.class, "/guide/ts28b_2", "guide", null, -1, Integer.MIN_VALUE));
    // Each code is the ordinal of the library's TypeKind enum: 0 boolean, 3 int, 7 double, 8
    // String. So latitude and longitude are parsed as doubles, networkId as an int,
    // currentWifiName as a string, and the three flags as booleans. For example, a URI query
    // latitude=31.2 becomes the double 31.2. Each double-brace map is an anonymous HashMap
    // subclass filled in its instance initializer.
    atlas.put("/guide/bpm1/chooseWifi", RouteMeta.build(RouteType.ACTIVITY, GuideBpm1_3_ChooseWifiActivity.class, "/guide/bpm1/choosewifi", "guide", new HashMap<String, Integer>() {{put("isResetWifi", 0); put("latitude", 7); put("networkId", 3); put("isCurrentWifi5G", 0); put("isAutoConnect", 0); put("currentWifiName", 8); put("longitude", 7); }}, -1, Integer.MIN_VALUE));
    // Declares the same seven names and codes as chooseWifi, but in a separate map object.
    // Changing the extras of one of these two routes leaves the other unchanged.
    atlas.put("/guide/bpm1/manualSet", RouteMeta.build(RouteType.ACTIVITY, GuideBpm1_2_ManualSetActivity.class, "/guide/bpm1/manualset", "guide", new HashMap<String, Integer>() {{put("isResetWifi", 0); put("latitude", 7); put("networkId", 3); put("isCurrentWifi5G", 0); put("isAutoConnect", 0); put("currentWifiName", 8); put("longitude", 7); }}, -1, Integer.MIN_VALUE));
    // The ready route declares only isResetWifi, as code 0 (boolean). The key adds a second
    // segment after the group name, like the other bpm1 routes.
    atlas.put("/guide/bpm1/ready", RouteMeta.build(RouteType.ACTIVITY, GuideBpm1_1_ReadyActivity.class, "/guide/bpm1/ready", "guide", new HashMap<String, Integer>() {{put("isResetWifi", 0); }}, -1, Integer.MIN_VALUE));
    // idpsBean has code 9 (a Serializable value) and from has code 3 (int). DeviceMac is a string
    // (code 8) and starts with upper-case letters, so a sender must use that exact spelling
    // because extra names match by exact case.
    atlas.put("/guide/bpm1/setUser", RouteMeta.build(RouteType.ACTIVITY, GuideBpm1_4_SetUserActivity.class, "/guide/bpm1/setuser", "guide", new HashMap<String, Integer>() {{put("idpsBean", 9); put("latitude", 7); put("from", 3); put("DeviceMac", 8); put("longitude", 7); }}, -1, Integer.MIN_VALUE));
    // The first hs6 step uses "/guide/hs6" with no _1 suffix, while its second step is
    // "/guide/hs6_2". deviceTypeCommon, a string (code 8), is also declared by
    // /main/selectDeviceSecond in the main group.
    atlas.put("/guide/hs6", RouteMeta.build(RouteType.ACTIVITY, GuideHs6_1Activity.class, "/guide/hs6", "guide", new HashMap<String, Integer>() {{put("deviceTypeCommon", 8); }}, -1, Integer.MIN_VALUE));
    // isDetails is a boolean (code 0). DeviceMac is a string (code 8), with the same name and code
    // as on the setUser route.
    atlas.put("/guide/hs6_2", RouteMeta.build(RouteType.ACTIVITY, GuideHs6_2Activity.class, "/guide/hs6_2", "guide", new HashMap<String, Integer>() {{put("isDetails", 0); put("DeviceMac", 8); }}, -1, Integer.MIN_VALUE));
  }
}
