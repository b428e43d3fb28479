/*
 * Maps 32 TestType constants to case numbers 1 to 32 in the order listed. The array is sized from
 * TestType.values(), so a constant not listed here maps to 0 and reaches only a default branch.
 * Code that switches on these numbers depends on this exact numbering, so reordering these lines
 * changes which branch runs for a given type.
 */
package speedtest;

public abstract class TestTypeMap {
    public static final int[] $SwitchMap$speedtest$TestType;

    static {
        int[] map = new int[TestType.values().length];
        map[TestType.DOWNLOAD_SPEED.ordinal()] = 1;
        map[TestType.UPLOAD_SPEED.ordinal()] = 2;
        map[TestType.NEW_VIDEO.ordinal()] = 3;
        map[TestType.VIDEO.ordinal()] = 4;
        map[TestType.LATENCY.ordinal()] = 5;
        map[TestType.CORE.ordinal()] = 6;
        map[TestType.DAILY.ordinal()] = 7;
        map[TestType.UDP.ordinal()] = 8;
        map[TestType.PUBLIC_IP.ordinal()] = 9;
        map[TestType.REFLECTION.ordinal()] = 10;
        map[TestType.TRACEROUTE.ordinal()] = 11;
        map[TestType.THROUGHPUT_DOWNLOAD.ordinal()] = 12;
        map[TestType.THROUGHPUT_UPLOAD.ordinal()] = 13;
        map[TestType.THROUGHPUT_SERVER_RESPONSE.ordinal()] = 14;
        map[TestType.THROUGHPUT_ICMP.ordinal()] = 15;
        map[TestType.SCHEDULER_INFO.ordinal()] = 16;
        map[TestType.FLUSH_CONNECTION_INFO.ordinal()] = 17;
        map[TestType.WIFI_SCAN.ordinal()] = 18;
        map[TestType.CONNECTIVITY_ASSISTANT.ordinal()] = 19;
        map[TestType.WIFI_INFORMATION_ELEMENTS.ordinal()] = 20;
        map[TestType.HTTP_HEAD_LATENCY.ordinal()] = 21;
        map[TestType.UPDATE_CONFIG.ordinal()] = 22;
        map[TestType.VALID_LOCATION.ordinal()] = 23;
        map[TestType.OPTIONAL_LOCATION.ordinal()] = 24;
        map[TestType.MANDATORY_LOCATION.ordinal()] = 25;
        map[TestType.FRESH_LOCATION_OR_WIFI_IP.ordinal()] = 26;
        map[TestType.SEND_RESULTS.ordinal()] = 27;
        map[TestType.SEND_DAILY_RESULTS.ordinal()] = 28;
        map[TestType.SEND_SINGLE_TASK_RESULT.ordinal()] = 29;
        map[TestType.TRIM_DATABASE_TABLES.ordinal()] = 30;
        map[TestType.LOW_DATA_TRANSFER.ordinal()] = 31;
        map[TestType.SEND_MLVIS_LOGS.ordinal()] = 32;
        $SwitchMap$speedtest$TestType = map;
    }
}
