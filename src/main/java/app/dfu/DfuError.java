package app.dfu;

/**
 * Reasons passed to DfuCallback.onError; OTHER covers any failure not listed here.
 */
public enum DfuError {

    // 进入升级模式失败
    ENTER_DFU_MODE_FAILED,
    // 找不到对应的设备
    NOT_FIND_TARGET_DEVICE,
    // 参数不合法
    CONFIG_PARAS_ERROR,
    // 升级文件错误
    FILE_ERROR,
    // 手机蓝牙错误
    PHONE_BLUETOOTH_ERROR,
    // 设备没有重启
    DEVICE_NOT_REBOOT,
    // 其它错误
    OTHER
}
