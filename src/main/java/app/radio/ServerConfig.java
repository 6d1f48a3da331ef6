/*
 * Holds endpoint strings and two item counts in public static, non-final fields, so any code can
 * point them elsewhere at runtime before they are read.
 */
package app.radio;

/**
 * Runtime server configurations.
 */
public class ServerConfig {
    public static String apiUrl = "http://192.168.10.133:4000";
    public static String staticUrl = "https://static-s8.example:4443/";
    public static String streamUrl = "https://live.radio-station.example/Streaming.m3u8";
    public static String socketUrl = "ws://192.168.10.133:4000";
    public static String websiteUrl = "https://www.radio-station.example/";

    public static int maxItems = 50;
    public static int batchSize = 10;
}
