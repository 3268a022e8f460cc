package com.lorlebex.sdk.network;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.lorlebex.sdk.NetworkUtils;
import com.lorlebex.sdk.data.AppInfo;
import com.lorlebex.sdk.data.ConfigUtils;
import com.lorlebex.sdk.data.ScanResult;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes the HTTP calls to the scan service. Every request carries the manifest API key in
 * X-TL-APIKEY. All except uploadFile use the configured connect and read timeouts in milliseconds.
 */
public class ApiClient {

    private static final String BOUNDARY = "----WebKitFormBoundaryT1HoybnYeFOGFlBR";

    int connectTimeout;
    int readTimeout;
    Context context;

    public ApiClient(Context context, int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.context = context;
    }

    /**
     * Posts a batch scan request and maps the returned packages to scan results.
     */

    final List<ScanResult> scanBatch(String url, String jsonContent, List<AppInfo> appInfoList) throws IOException, JSONException, ApiErrorException {
        // Returns an empty list, not null, when the server answers non-200 or with an empty body.
        List<ScanResult> scanResults2List = new ArrayList<ScanResult>();
        String retData = postJson(url, jsonContent, connectTimeout, readTimeout );

        if ( retData != null) {
            scanResults2List = parseScanResults(retData, appInfoList);
        }

        return scanResults2List;
    }


    /**
     * Returns null when postJson yields nothing or the returned md5 differs from appInfo's,
     * compared ignoring case. A null virus_score becomes -1, and a fractional score is truncated
     * toward zero.
     */
    final ScanResult scanFile(String url, String jsonContent, AppInfo appInfo) throws IOException, JSONException, ApiErrorException {
        ScanResult result = null;
        String retData = postJson(url, jsonContent, connectTimeout, readTimeout);
        int scanStatus = 0;

        if(retData != null) {
            if(!NetworkUtils.isEmpty(retData)) {
                JSONObject recvJSON = new JSONObject(retData);
                String md5 = recvJSON.getString("md5");
                if(appInfo.getMd5().equalsIgnoreCase(md5)) {
                    int virus_score = -1;
                    if(!recvJSON.isNull("virus_score"))
                        virus_score = (int)recvJSON.getDouble("virus_score");

                    String virus_name = "";
                    if(!recvJSON.isNull("virus_name"))
                        virus_name = recvJSON.getString("virus_name");
                    // A direct file scan always marks its result as deep-scanned.
                    scanStatus = 1;
                    result = new ScanResult(appInfo.getPackageName(), appInfo.getMd5());

                    result.setAppName(appInfo.getAppName());
                    result.setSize(appInfo.getSize());
                    result.setPath(appInfo.getPath());
                    result.setSystemApp(appInfo.isSystemApp());
                    result.setVersion(appInfo.getVersion());
                    result.setScore(virus_score);
                    result.setVirusName(virus_name);
                    result.setDeepScan(scanStatus);
                }
            }
        }
        return result;

    }


    /**
     * The response body is read but discarded.
     */
    final void post(String url, String jsonContent) throws IOException, JSONException, ApiErrorException {
        postJson(url, jsonContent, connectTimeout, readTimeout );
    }

    /**
     * Refetches only once the stored sdk_info_expire (epoch seconds) has passed. JSON and IO
     * failures are swallowed, so the cached api_version, default "4", is still returned.
     */
    public String fetchSdkInfo(String url) throws IOException, JSONException, HostNotDefinedException {
        long current = System.currentTimeMillis() / 1000;
        Long expire = ConfigUtils.getLong(context, "sdk_info_expire", 0l);

        if(current >= expire) {
            try {
                int connectTimeout = this.connectTimeout;
                int readTimeout = this.readTimeout;

                HttpURLConnection httpConnection = (HttpURLConnection) (new URL(url)).openConnection();
                httpConnection.setConnectTimeout(connectTimeout);
                httpConnection.setReadTimeout(readTimeout);

                String apikey = DeviceInfo.getApiKey(context);
                httpConnection.setRequestProperty("X-TL-APIKEY", apikey);

                int resCode = httpConnection.getResponseCode();

                String returnInfo = null;

                if (resCode == HttpURLConnection.HTTP_OK) {
                    String seconds = httpConnection.getHeaderField("Cache-Control");
                    // seconds is formatted like this: max-age=$seconds
                    if (seconds != null && seconds.contains("=")) {
                        // Uses the text after the first "=": "max-age=3600" stores now + 3600
                        // seconds. Without this header the stored expiry is not moved, so the next
                        // call fetches again.
                        int second = Integer.valueOf(seconds.split("=")[1]);

                        Long sdkInfoExpire = (System.currentTimeMillis() / 1000) + second;
                        ConfigUtils.saveLong(context, "sdk_info_expire", sdkInfoExpire);
                    }

                    InputStream in = httpConnection.getInputStream();

                    StringBuffer buffer = new StringBuffer();
                    if (in != null) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                        String line;
                        while ((line = reader.readLine()) != null) {
                            buffer.append(line + "\n");
                        }

                        if (buffer.length() != 0) {
                            returnInfo = buffer.toString();
                        }
                    }
                }

                if (returnInfo != null) {
                    saveSdkInfo(returnInfo);
                }
            } catch (JSONException e) {
            } catch (IOException e) {
            }
        }
        return ConfigUtils.getString(context, "sdk_info_api_version", "4");
    }

    public boolean checkHealth(String url) {
        // Up to 3 attempts, back to back with no delay. Any exception counts as a failed attempt.
        int retries = 3;

		/* Try several times */
        while(retries > 0) {
            try {
                int resCode = getStatusCode(url, this.connectTimeout, readTimeout);

                if (HttpURLConnection.HTTP_OK == resCode) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            retries--;
        }
        return false;
    }

    /**
     * Stores api_version, "" when absent. Also stores the stat names as a comma-terminated list,
     * so ["imei","carrier"] gives "imei,carrier,". extra_info_sent is reset to false.
     */
    private void saveSdkInfo(String vendorInfo) throws JSONException {
        JSONObject object = new JSONObject(vendorInfo);

        String apiVersion = object.optString("api_version");
        ConfigUtils.saveString(context, "sdk_info_api_version", apiVersion);

        JSONArray jsonParam = new JSONArray();
        if(!object.isNull("stat")) {
            jsonParam = object.optJSONArray("stat");
        }

        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < jsonParam.length(); i++) {
            sb.append(jsonParam.get(i)).append(",");
        }
        ConfigUtils.saveString(context, "extra_info_field", sb.toString());
        ConfigUtils.saveBoolean(context, "extra_info_sent", false);
    }


    private int getStatusCode(String url, int connectTimeout, int readTimeout) throws IOException {
        URL requestUrl = new URL(url);
        HttpURLConnection httpConnection = (HttpURLConnection) requestUrl.openConnection();
        httpConnection.setConnectTimeout(connectTimeout);
        httpConnection.setReadTimeout(readTimeout);

        // Common api key authentication
        String apikey = DeviceInfo.getApiKey(context);
        httpConnection.setRequestProperty("X-TL-APIKEY", apikey);

        int resCode = httpConnection.getResponseCode();

        return resCode;
    }

    /**
     * Returns the body with every line ending in "\n", or null for a non-200 status or an empty
     * body. The request is sent as UTF-8; the reply is decoded with the platform default charset.
     */
    private String postJson(String url, String jsonContent, int connectTimeout, int readTimeout) throws IOException, ApiErrorException {
        String returnInfo = null;
        java.net.URL _url = new URL(url);
        HttpURLConnection httpConnection = (HttpURLConnection) _url.openConnection();
        httpConnection.setDoOutput(true);
        httpConnection.setRequestMethod("POST");
        httpConnection.setRequestProperty("Content-Type", "application/json");
        httpConnection.setRequestProperty("Accept", "application/json");

        String apikey = DeviceInfo.getApiKey(context);

        httpConnection.setRequestProperty("X-TL-APIKEY", apikey);
        httpConnection.setConnectTimeout(connectTimeout);
        httpConnection.setReadTimeout(readTimeout);

        Writer writer = new BufferedWriter(new OutputStreamWriter(httpConnection.getOutputStream(), "UTF-8"));
        writer.write(jsonContent);
        writer.close();

        // getResponseCode sends the request, so the body has to be fully written and closed before
        // this.
        int resCode = httpConnection.getResponseCode();

        if(resCode == HttpURLConnection.HTTP_OK) {

            InputStream in = httpConnection.getInputStream();
            StringBuffer buffer = new StringBuffer();
            if (in == null) {
                return null;
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line;

            while ((line = reader.readLine()) != null) {
                buffer.append(line + "\n");
            }

            if (buffer.length() == 0) {
                return null;
            }

            returnInfo = buffer.toString();
            return returnInfo;
        }
        return null;
    }

    /**
     * Only packages whose md5 matches an entry in appInfos yield a result. The list follows the
     * server's order and may be shorter than the input.
     */
    private List<ScanResult> parseScanResults(String json, List<AppInfo> appInfos) throws JSONException {
        List<ScanResult> results = new ArrayList<ScanResult>();
        JSONObject object = new JSONObject(json);
        JSONArray pkgs = object.optJSONArray("packages");

        for( int i = 0; i < pkgs.length(); i++ ) {
            JSONObject pkgObject = pkgs.getJSONObject(i);
            String md5 = pkgObject.getString("md5");

            AppInfo info = findByMd5(md5, appInfos);
            if(info != null) {
                int virus_score = -1;
                if(!pkgObject.isNull("virus_score"))
                    virus_score = (int)pkgObject.getDouble("virus_score");
                ScanResult result = new ScanResult(info.getPackageName(), info.getMd5());

                result.setAppName(info.getAppName());
                result.setSize(info.getSize());
                result.setPath(info.getPath());
                result.setSystemApp(info.isSystemApp());
                result.setVersion(info.getVersion());
                result.setScore(virus_score);

                String virus_name = pkgObject.optString("virus_name");
                result.setVirusName(virus_name);

                // summary
                List<String> tmps = new ArrayList<String>();
                if(!pkgObject.isNull("summary")) {
                    JSONArray jsonSummary = pkgObject.getJSONArray("summary");
                    if(jsonSummary != null) {
                        for(int j = 0; j < jsonSummary.length(); j++) {
                            tmps.add(jsonSummary.get(j).toString());
                        }
                    }
                }
                result.setSummary(tmps.toArray(new String[tmps.size()]));

                // payment risk
                tmps = new ArrayList<String>();
                if(!pkgObject.isNull("paymentrisk")) {
                    JSONArray jsonRisk = pkgObject.optJSONArray("paymentrisk");
                    if(jsonRisk != null) {
                        for(int j = 0; j < jsonRisk.length(); j++) {
                            tmps.add(jsonRisk.get(j).toString());
                        }
                    }
                }

                // upload and deep_scan are JSON booleans mapped to 1 or 0. Absent or null means 0.
                int upload = 0;
                if(!pkgObject.isNull("upload")) {
                    upload = pkgObject.getBoolean("upload") ? 1: 0;
                }
                result.setMissing(upload);

                int deepScan = 0;
                if(!pkgObject.isNull("deep_scan")) {
                    deepScan = pkgObject.getBoolean("deep_scan") ? 1: 0;
                }
                result.setDeepScan(deepScan);
                results.add(result);
            } else {
                Log.e("TL", "package name not found by md5 =" + md5);
            }
        }
        return results;
    }

    /**
     * The first case-insensitive match wins. A later entry with the same md5 is never returned.
     */
    private static AppInfo findByMd5(String md5, List<AppInfo> appInfos) {

        for(AppInfo a: appInfos) {
            if(a.getMd5().equalsIgnoreCase(md5)) {
                return a;
            }
        }
        return null;
    }

    /**
     * Unlike checkHealth, makes a single attempt and lets IOException propagate.
     */
    public boolean ping(String url) throws IOException {
        return HttpURLConnection.HTTP_OK == getStatusCode(url, this.connectTimeout, this.readTimeout);
    }

    /**
     * Sends each param as a multipart field, then the file as part "file". Returns only the HTTP
     * status code. A null or blank filename falls back to the file's own name.
     */
    final int uploadFile(Map<String, String> params, String filename, File upload, String url) throws IOException, JSONException, HostNotDefinedException, ParseException, ResponseException, InvalidInputException, ScanException {
        if(filename == null || filename.trim().equals("")) { filename = upload.getName(); }

        StringBuilder payload = new StringBuilder();
        for(String key: params.keySet()) {
            payload.append("--" + BOUNDARY + "\r\n");
            payload.append("Content-Disposition: form-data; name=\"" + key + "\"\r\n");
            payload.append("\r\n");
            payload.append(params.get(key) + "\r\n");
        }

        payload.append("--" + BOUNDARY + "\r\n");
        payload.append("Content-Disposition: form-data; name=\"file\"; filename=\"" + filename + "\"\r\n");
        payload.append("Content-Type: application/json\r\n");
        payload.append("\r\n");

        System.out.println(payload.toString());
        byte[] startData = payload.toString().getBytes("UTF-8");
        // The leading CRLF ends the file content. The "--" after the boundary marks the final
        // part.
        byte[] endData = ("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8");


        URL uploadUrl = new URL(url);
        HttpURLConnection httpConnection = (HttpURLConnection) uploadUrl.openConnection();

        if (Build.VERSION.SDK_INT >= 19) {
            // The declared length must equal the bytes actually written: prefix + file + trailer.
            // For example, 200 + 1000 + 50 = 1250. From API 19 the body is streamed rather than
            // buffered in memory.
            httpConnection.setFixedLengthStreamingMode(startData.length+upload.length()+endData.length);
        }
        httpConnection.setRequestMethod("POST");
        httpConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        httpConnection.setRequestProperty("Content-Length", String.valueOf(startData.length+upload.length()+endData.length));
        httpConnection.setRequestProperty("X-TL-APIKEY", DeviceInfo.getApiKey(context));
        httpConnection.setDoOutput(true);

        OutputStream outputStream = httpConnection.getOutputStream();
        InputStream inputStream = new FileInputStream(upload);

        outputStream.write(startData);

        byte[] buffer = new byte[1024];
        int length;
        while ((length = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, length);
        }

        outputStream.write(endData);
        inputStream.close();
        outputStream.close();

        return httpConnection.getResponseCode();
    }


}
