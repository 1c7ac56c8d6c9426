/*
 * Holds the version, notes, download URL and update mode read from the server's update JSON,
 * exposed through read-only getters.
 */
package com.nordatix.config.manager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回的版本更新信息
 */
public class UpdateInfo {
    private String version;
    private String content;
    private String url;
    private UpdateMode updateMode = UpdateMode.UNKNOWN;

    /**
     * 解析"updateinfo"：version、content、url 以及 mode(0 无需更新，1 用户选择，2 强制更新，3 静默更新)
     */
    public static UpdateInfo parse(JSONObject updateinfo) throws JSONException {
        UpdateInfo info = new UpdateInfo();
        // optString gives an empty string rather than null for an absent key, so callers see ""
        // when the server omits a field.
        info.version = updateinfo.optString("version");
        info.content = updateinfo.optString("content");
        info.url = updateinfo.optString("url");
        // A missing mode reads as -1 and, like any value outside 0 to 3, maps to UNKNOWN; mode 2,
        // for example, gives FORCE_UPDATE.
        switch (updateinfo.optInt("mode", -1)) {
            case 0:
                info.updateMode = UpdateMode.NO_NEED;
                break;
            case 1:
                info.updateMode = UpdateMode.USER_SELECT;
                break;
            case 2:
                info.updateMode = UpdateMode.FORCE_UPDATE;
                break;
            case 3:
                info.updateMode = UpdateMode.SILENT_UPDATE;
                break;
            default:
                info.updateMode = UpdateMode.UNKNOWN;
                break;
        }
        return info;
    }

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public UpdateMode getUpdateMode() {
        return updateMode;
    }
}
