package com.nordatix.config.manager;

/**
 * 版本更新方式
 */
public enum UpdateMode {
    NO_NEED, // 无需更新
    /**
     * UpdateInfo.parse gives this for a missing or unlisted mode.
     */
    UNKNOWN, // 未知
    USER_SELECT, // 由用户选择
    FORCE_UPDATE, // 强制更新
    SILENT_UPDATE // 静默更新
}
