/*
 * A row of the anonymous offline data list. getItemType returns itemType, the value a
 * MultiItemEntity adapter uses to pick a row layout. Of the four entity fields, the upload
 * callback reads only the one matching the list's type; upload starts as true.
 */
package app.device.anonymous.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ellelor.db.entity.bg.BGOfflineEntity;
import com.ellelor.db.entity.bp.BPOfflineEntity;
import com.ellelor.db.entity.hs.HSOfflineEntity;
import com.ellelor.db.entity.po.POOfflineEntity;

//离线数据采集类
public class AnonymousDataItem implements MultiItemEntity {
    public String title;
    public boolean upload = true;
    public BPOfflineEntity bpEntity;// 血压
    public POOfflineEntity poEntity;// 血氧
    public HSOfflineEntity hsEntity;// 体称
    public BGOfflineEntity bgEntity;// 血糖
    public int itemType;// item的type
    public int position;

    // type
    @Override
    public int getItemType() {
        return itemType;
    }
}
