/*
 * Models one row of a multi-type history list. dataType picks the row kind, and beside it sit a
 * date label, a selection flag and six record slots, one per measurement type, which callers fill
 * through the setters. getItemType hands the same dataType to the BaseQuickAdapter library, so the
 * number given to the constructor also selects the row layout.
 */
package com.ellelor.business.common.history.healthdata;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.entity.th.THOnlineEntity;

public class HistoryData implements MultiItemEntity {
  // 类别
  public int dataType;

  //  日期查询显示
  public String date;

  //  日期是否被选择
  public boolean select = false;

  /**
   * Each slot stays null until its setter runs. Nothing here ties the filled slot to dataType, so
   * a reader must null-check the slot it expects.
   */
  public BPOnlineEntity bpOnlineEntity;
  public BGOnlineEntity bgOnlineEntity;
  public POOnlineEntity poOnlineEntity;
  public THOnlineEntity thOnlineEntity;
  public HSOnlineEntity hsEntity;
  public AmResultBean amDetailBean;

  public HistoryData(int dataType) {
    this.dataType = dataType;
  }

  /*
   *
   *get
   * */

  public String getDate() {
    return date;
  }

  public BPOnlineEntity getBpOnlineEntity() {
    return bpOnlineEntity;
  }

  public BGOnlineEntity getBgOnlineEntity() {
    return bgOnlineEntity;
  }

  public POOnlineEntity getPoOnlineEntity() {
    return poOnlineEntity;
  }

  public THOnlineEntity getThOnlineEntity() {
    return thOnlineEntity;
  }

  public boolean isSelect() {
    return select;
  }

  public int getDataType() {
    return dataType;
  }

  public HSOnlineEntity getHSOnline() {
    return hsEntity;
  }

  public AmResultBean getAmDetailBean() {
    return amDetailBean;
  }

  /*
   *
   * set
   *
   * */

  public void setDate(String date) {
    this.date = date;
  }

  public void setBpOnlineEntity(BPOnlineEntity bpOnlineEntity) {
    this.bpOnlineEntity = bpOnlineEntity;
  }

  public void setBgOnlineEntity(BGOnlineEntity bgOnlineEntity) {
    this.bgOnlineEntity = bgOnlineEntity;
  }

  public void setPoOnlineEntity(POOnlineEntity poOnlineEntity) {
    this.poOnlineEntity = poOnlineEntity;
  }

  public void setThOnlineEntity(THOnlineEntity thOnlineEntity) {
    this.thOnlineEntity = thOnlineEntity;
  }

  public void setSelect(boolean select) {
    this.select = select;
  }

  public void setDataType(int dataType) {
    this.dataType = dataType;
  }

  public void setHSOnline(HSOnlineEntity bean) {
    hsEntity = bean;
  }

  public void setAmDetailBean(AmResultBean amDetailBean) {
    this.amDetailBean = amDetailBean;
  }

  /**
   * Any later setDataType call also changes the layout this row is bound with, because this
   * returns that same field.
   */
  @Override
  public int getItemType() {
    return dataType;
  }
}
