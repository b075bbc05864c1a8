/*
 * Controls a device's signal acquisition over HTTP on port 8080. The start, stop and
 * parameter-setting methods each build an /action/ URL and pass it to one shared sender. The
 * sender issues a GET, prints the URL and status code, and prints the stack trace of any I/O
 * failure instead of rethrowing it.
 */
package com.example.internal;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;

public class FpgaSignalHelper {

    /**
     * 开启信号采集
     */
    public static void startSignalCollection(String ipAddress) {
        sendGetRequest("http://" + ipAddress + ":8080/action/fpgaStart");
    }

    /**
     * 关闭信号采集
     */
    public static void stopSignalCollection(String ipAddress) {
        sendGetRequest("http://" + ipAddress + ":8080/action/fpgaStop");
    }

    /**
     * 设置系统参数
     * @param ipAddress     IP 地址
     * @param parameters    设置的参数
     */
    public static void setSystemParameters(String ipAddress, Map<String, String> parameters) {
        // Copying keeps the default below from being added to the caller's map.
        Map<String, String> paramsMap = new HashMap<>(parameters);
        // 添加 trigger_db 参数（如果尚未设置）
        paramsMap.putIfAbsent("trigger_db", "35");

        // 将参数映射转换为 URL 参数字符串
        StringJoiner paramBuilder = new StringJoiner("&");
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            // Only values are URL-encoded, so {"mode":"a b"} gives mode=a+b; HashMap order makes
            // the order of pairs in the query vary.
            paramBuilder.add(entry.getKey() + "=" + URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8));
        }

        // 构建最终的 URL
        String urlString = "http://" + ipAddress + ":8080/action/fpgaSet?" + paramBuilder;

        // 发送 GET 请求
        sendGetRequest(urlString);
    }

    /**
     * 发送 GET 请求并打印响应码和 URL
     * @param urlString 完整的请求 URL
     */
    private static void sendGetRequest(String urlString) {
        try {
            URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");

            // The request is sent here, and any status code, including errors, is only printed.
            int responseCode = conn.getResponseCode();
            System.out.println("请求 URL：" + urlString);
            System.out.println("响应码：" + responseCode);
            conn.disconnect();

        } catch (IOException e) {
            // Callers get no signal that the request failed.
            e.printStackTrace();
        }
    }
}
