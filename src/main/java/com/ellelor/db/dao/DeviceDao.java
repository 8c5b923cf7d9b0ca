/*
 * Room data-access interface for DeviceTable, scoped by account: reads mostly skip rows whose
 * changeType is 2 and list the newest deviceTS first, and writes take varargs entities, with
 * inserts replacing conflicting rows.
 */
package com.ellelor.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ellelor.db.entity.device.DeviceEntity;

import f.a.s;

import java.util.List;

@Dao
public interface DeviceDao {

    @Query("SELECT * FROM DeviceTable WHERE account=:account AND changeType != 2 ORDER BY deviceTS DESC")
    List<DeviceEntity> getDevices(String account);

    /**
     * Unlike getDevices, this keeps the rows whose changeType is 2.
     */
    @Query("SELECT * FROM DeviceTable WHERE account=:account ORDER BY deviceTS DESC")
    List<DeviceEntity> getUpDevices(String account);

    /**
     * The deviceId argument is compared with the deviceMac column; getDeviceAll does the same
     * lookup without the changeType filter.
     */
    @Query("SELECT * FROM DeviceTable WHERE deviceMac =:deviceId AND account=:account AND changeType != 2")
    DeviceEntity getDevice(String deviceId, String account);

    @Query("SELECT * FROM DeviceTable WHERE deviceMac =:deviceId AND account=:account")
    s<DeviceEntity> getDeviceSingle(String deviceId, String account);

    @Query("SELECT * FROM DeviceTable WHERE deviceMac =:deviceId AND account=:account")
    DeviceEntity getDeviceAll(String deviceId, String account);

    /**
     * LIKE 'AM%' keeps only device types that begin with AM.
     */
    @Query("SELECT * FROM DeviceTable WHERE account=:account AND changeType != 2 AND deviceType LIKE 'AM%' ORDER BY deviceTS DESC")
    List<DeviceEntity> getAMDevices(String account);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDevices(DeviceEntity... entity);

    @Update()
    void updateDevices(DeviceEntity... entity);

    @Delete()
    void deleteDevices(DeviceEntity... entity);

    /**
     * Matches on MAC alone, so this device's rows are removed under every account.
     */
    @Query("DELETE FROM DeviceTable WHERE deviceMac = :mac")
    void deleteDevice(String mac);
}
