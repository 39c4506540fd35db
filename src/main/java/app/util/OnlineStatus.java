/*
 * Maps a device's status JSON to a state code: 0 offline, 1 on, 2 off, -1 unknown. Checks run in a
 * fixed order and the first matching key decides, so offline beats any switch field and k_close
 * beats k_c.
 */
package app.util;

import com.fasterxml.jackson.databind.JsonNode;

public class OnlineStatus {

    /**
     * 判断新协议设备状态属于哪一种，返回设备状态常量
     * 0 - 离线；1 - 开机；2 - 关机；-1 - 未知
     */
    public static int parseState(JsonNode dataNode) {
        // 返回节点为空时状态未知
        if (dataNode.size() == 0) {
            return -1;
        }

        // 通过判断返回节点的 offline，判断离线节点
        if (dataNode.path("offline").asBoolean(false)) {
            return 0;
        }

        // 根据 k_close 判断开关状态
        if (dataNode.has("k_close")) {
            if (!dataNode.path("k_close").asBoolean()) {
                return 1;
            } else {
                return 2;
            }
        }

        // 根据 k_c 判断开关状态
        if (dataNode.has("k_c")) {
            if (!dataNode.path("k_c").asBoolean()) {
                return 1;
            } else {
                return 2;
            }
        }

        // 三路开关任一开启即为开机
        if (dataNode.has("switch1") && dataNode.has("switch2") && dataNode.has("switch3")) {
            boolean sw1 = dataNode.path("switch1").asBoolean(false);
            boolean sw2 = dataNode.path("switch2").asBoolean(false);
            boolean sw3 = dataNode.path("switch3").asBoolean(false);
            // Example: switch1 true with the others false gives 1, and all three false gives 2.
            // All three keys must be present, or this check is skipped.
            return sw1 || sw2 || sw3 ? 1 : 2;
        }

        // 根据 subset_all 中第一个子节点的 k_close 判断
        if (dataNode.has("subset_all")) {
            // path(0) yields a missing node when subset_all is empty or not an array, so has fails
            // and the result falls through to -1.
            JsonNode subsetNode = dataNode.path("subset_all").path(0);
            if (subsetNode.has("k_close")) {
                if (!subsetNode.path("k_close").asBoolean(true)) {
                    return 1;
                } else {
                    return 2;
                }
            }
        }
        return -1;
    }
}
