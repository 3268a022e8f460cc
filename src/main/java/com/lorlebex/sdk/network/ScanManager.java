/*
 * Finds user-installed apps other than the host app, builds a record for each APK (file digest,
 * size, signer certificate details, installer) and sends these records with host and device
 * details to a cloud scan service. Progress and results go back to listeners on the main thread.
 * `initialize` starts the background service, picks a reachable server for the CHN region, saves
 * it as the "host_url" preference and pre-fills the package database. `startScan` then runs
 * `scanPackages` on a worker thread: a batch request, optional deep scans, a local EICAR check and
 * one handler message per result. The listener, `scannedPackages`, `hostUrl` and the cancel flag
 * are shared by the worker threads and the main-thread handler, and every request rereads
 * "host_url" first.
 */
package com.lorlebex.sdk.network;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.lorlebex.sdk.NetworkUtils;
import com.lorlebex.sdk.data.AppInfo;
import com.lorlebex.sdk.data.CertInfo;
import com.lorlebex.sdk.data.ConfigUtils;
import com.lorlebex.sdk.data.ExtraInfo;
import com.lorlebex.sdk.data.Region;
import com.lorlebex.sdk.data.ScanResult;
import com.lorlebex.sdk.database.DbHelper;
import com.lorlebex.sdk.ngsescan.ApkParser;
import com.lorlebex.sdk.service.ServiceBk;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanManager {

    // handler message types
    private static final int SCAN_TASK_BEGIN_DONE = 0;
    private static final int SCAN_TASK_STARTED = 1;
    private static final int SCAN_TASK_LOADED_APP = 2;
    private static final int SCAN_TASK_RESULT_READY = 3;
    private static final int SCAN_TASK_ERROR = 4;
    private static final int SCAN_TASK_ALL_RESULTS = 5;

    // error codes reported to listeners
    private static final int UNKNOWN_ERROR = 0;
    /**
     * Error code 3 has no constant here: scanPackages raises ApiErrorException(3) for an empty
     * cloud answer, and toErrorCode passes that code through unchanged.
     */
    private static final int HOST_NOT_DEFINED_EXCEPTION = 1;
    private static final int INVALID_INPUT_EXCEPTION = 2;
    private static final int JSON_EXCEPTION = 4;
    private static final int IO_EXCEPTION = 5;
    private static final int NO_NETWORK = 6;
    private static final int SOCKET_TIMEOUT_EXCEPTION = 7;

    /**
     * Static, so one map serves every ScanManager; the constructor and initialize write into it,
     * and a change made for a region is seen by later instances built for that region.
     */
    private final static Map<Region, String> serverUrls = new HashMap<Region, String>();

    static {
        serverUrls.put(Region.INTL, "https://sla-intl.scanservice.example/");
        serverUrls.put(Region.CHN, "https://api.cloudscan.example/");
    }

    private Context context;
    private String hostUrl;
    private Region region;
    private ScanListener listener;
    private ScanTaskListener callback;
    /**
     * Replaced by startScan and by each scanPackages call; the handler reads its size when it
     * delivers a batch.
     */
    private List<AppInfo> scannedPackages;
    /**
     * Passed unchanged to every ApiClient this class creates and saved in the client_* preferences
     * by the constructor.
     */
    int connectTimeout;
    int socketTimeout;

    private static boolean sdkReady = false;

    /**
     * The flag is only checked between results in scanPackages, so a request already in flight
     * finishes first; startScan clears it again when a new scan begins.
     */
    public void cancel() {
        cancelled = true;
    }

    private Boolean cancelled = false;

    /**
     * Region has no default; if setRegion is not called, region stays null and
     * ensureHostConfigured makes every scan fail with code 1.
     */
    public static class Builder {
        private Region region;
        private Context context;
        int connectTimeout;
        int socketTimeout;

        /**
         * Both timeouts default to 10000 unless the setters change them.
         */
        public Builder(Context context) {
            this.connectTimeout = 10000;
            this.socketTimeout = 10000;
            this.context = context;
        }

        public Builder setRegion(Region region) {
            this.region = region;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setSocketTimeout(int socketTimeout) {
            this.socketTimeout = socketTimeout;
            return this;
        }

        public ScanManager build() {
            return new ScanManager(this);
        }
    }

    /**
     * Region and timeouts are also saved through ConfigUtils, so they outlive this instance.
     */
    private ScanManager(Builder builder) {
        context = builder.context;
        region = builder.region;
        // The system property "lorlebex.host" (a base URL like http://127.0.0.1:8080/) points the
        // region at another server, such as the stub server in stubs/; unset, the hosts above stay.
        if (System.getProperty("lorlebex.host") != null) serverUrls.put(region, System.getProperty("lorlebex.host"));
        // Only the starting value: initialize stores a host as "host_url", and each request method
        // reloads hostUrl from that preference.
        hostUrl = serverUrls.get(region);
        connectTimeout = builder.connectTimeout;
        socketTimeout = builder.socketTimeout;
        ConfigUtils.saveRegion(builder.context, builder.region);
        ConfigUtils.saveInt(builder.context, "client_connection_timeout", builder.connectTimeout);
        ConfigUtils.saveInt(builder.context, "client_socket_timeout", builder.socketTimeout);
    }

    /**
     * Bound to the main looper, so every listener and callback call below runs on the UI thread,
     * in the order the worker threads posted the messages.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {

                case SCAN_TASK_BEGIN_DONE:
                    // 200 signals that initialize finished; any other value is an error code from
                    // toErrorCode and is passed to onUpdate instead. The scan listener is dropped
                    // in both cases, before onBegin, so that a scan it starts keeps its listener.
                    if ((int) msg.obj == 200) {
                        listener = null;
                        if (callback != null) {
                            callback.onBegin();
                        }
                    } else {
                        if (callback != null) {
                            callback.onUpdate((int) msg.obj);
                        }
                        listener = null;
                    }
                    break;

                case SCAN_TASK_STARTED:
                    if (listener != null) {
                        listener.onStart();
                    }
                    break;

                // The count is read from the field when the message is handled; in startScan the
                // posted list and scannedPackages are the same object.
                case SCAN_TASK_LOADED_APP:
                    if (listener != null) {
                        listener.onBatchResult(scannedPackages.size(), (List<AppInfo>) msg.obj);
                    }
                    break;

                // index is 1-based, so the last result of a batch of 3 arrives as (3, 3).
                case SCAN_TASK_RESULT_READY:
                    ScanMessage scanMessage = (ScanMessage) msg.obj;
                    if (listener != null) {
                        listener.onResult(scanMessage.index, scanMessage.total, scanMessage.result);
                    }
                    break;

                // Here obj holds a code from toErrorCode, for example 6 for UnknownHostException.
                // Clearing the listener ends the scan, so a later startScan can register again.
                case SCAN_TASK_ERROR:
                    if (listener != null) {
                        listener.onProgress((int) msg.obj);
                    }
                    listener = null;
                    break;

                // startScan posts this only for a non-empty list; clearing the listener ends the
                // scan.
                case SCAN_TASK_ALL_RESULTS:
                    if (listener != null) {
                        listener.onResults((List<ScanResult>) msg.obj);
                    }
                    listener = null;
                    break;

                case 6:

                    break;

                // Posted by scanPackages after it sees the cancel flag. onFinish only fires if the
                // flag is still set when the main thread handles it, so a startScan that resets
                // the flag in between suppresses it.
                case 7:
                    if (cancelled) {
                        if (listener != null) {
                            listener.onFinish();
                            listener = null;
                        }
                    }
                    break;
            }
        }
    };


    /**
     * Queues the message on the main-thread handler; this is the only path from the worker threads
     * to the listeners.
     */
    private void sendMessage(int what, Object obj) {
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        handler.sendMessage(message);
    }


    /**
     * Returns at once; the work runs on a new thread. If a listener is already registered, the
     * call returns without any callback, so only one scan listener is active at a time.
     */
    public void startScan(final ScanListener listener) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                synchronized (ScanManager.this) {
                    // The check and the assignment sit in one synchronized block, so two threads
                    // starting at once cannot both register.
                    if (ScanManager.this.listener != null) return;
                    ScanManager.this.listener = listener;
                }
                // Reset after registering, so a cancel from an earlier scan does not stop this
                // one.
                cancelled = false;

                sendMessage(SCAN_TASK_STARTED, null);

                // Holds only non-system packages; it is empty if the package query failed, and
                // scanPackages then reports code 2 for the empty input.
                List<PackageInfo> installedPackages = getInstalledPackages();

                List<AppInfo> packages = new ArrayList<>();
                for (PackageInfo packageInfo : installedPackages) {
                    if (packageInfo.packageName.equals(context.getPackageName())) {
                        continue;
                    }
                    // May return a stored record without reading the APK, when its path is already
                    // known to the database.
                    AppInfo ai = buildPackageInfo(packageInfo.packageName, packageInfo.applicationInfo.publicSourceDir, false);
                    packages.add(ai);
                }
                scannedPackages = packages;
                sendMessage(SCAN_TASK_LOADED_APP, scannedPackages);

                // Errors are reported inside scanPackages through SCAN_TASK_ERROR; a cancelled
                // scan returns null and posts no final list.
                List<ScanResult> scanResults = scanPackages(scannedPackages, false);

                if (scanResults != null && scanResults.size() > 0) {
                    sendMessage(SCAN_TASK_ALL_RESULTS, scanResults);
                }

            }
        }).start();
    }

    /**
     * Synchronous and public, so it can be called on any thread, but it still reports through the
     * handler to whatever listener is set. Returns the result list, null after a cancel, or the
     * list held so far after an error has been posted. cloudOnly skips saving the first results
     * and caching vectors.
     */
    public List<ScanResult> scanPackages(List<AppInfo> packages, boolean cloudOnly) {
        List<ScanResult> scanResults = new ArrayList<>();
        try {
            // Runs before the input check, so a missing region or host gives code 1 even for empty
            // input.
            ensureHostConfigured();
            // A null or empty list becomes InvalidInputException, reported as code 2.
            if (packages == null || packages.size() == 0) {
                throw new InvalidInputException();
            }

            scannedPackages = packages;

//            1. build cloud request

            JSONArray pkgInfoArray = new JSONArray();
            for (AppInfo appInfo : packages) {
                pkgInfoArray.put(appInfo.toJson(context, cloudOnly));
            }

            JSONObject requestBody = new JSONObject();
            addHostInfo(requestBody);
            requestBody.put("packages", pkgInfoArray);

            addDeviceInfo(requestBody);

//            2. connect cloud and get response

            ApiClient apiClient = new ApiClient(context, connectTimeout, socketTimeout);
            // Uses the host saved by initialize; without it, the INTL default is used whatever the
            // region.
            hostUrl = ConfigUtils.getString(context, "host_url", "https://sla-intl.scanservice.example/");
            // The returned version string builds the later paths: if it is "4", the batch scan
            // goes to hostUrl + "v4/virus/scan".
            String apiVersion = apiClient.fetchSdkInfo(hostUrl + "sdk/info/" + "4.1.10.20181119");

//            scan on cloud

            addExtraInfo(requestBody);

            hostUrl = ConfigUtils.getString(context, "host_url", "https://sla-intl.scanservice.example/");
            scanResults = apiClient.scanBatch(hostUrl +
                    "v" + apiVersion + "/virus/scan", requestBody.toString(), packages);

            // A null or empty answer raises ApiErrorException(3), so listeners get code 3 through
            // onProgress.
            if (scanResults != null && scanResults.size() > 0) {
                if (!cloudOnly) {
                    DbHelper.getInstance(context).getDao().saveScanResults(scanResults);
                }
            } else {
                throw new ApiErrorException(3);
            }

            // Runs whether or not cloudOnly is set.
            DbHelper.getInstance(context).getDao().updateResults(scanResults);

            DeviceInfo.scheduleUpload(context);

            int number = scanResults.size();
            int idx = 0;
            // Each result is checked for cancel, deep-scanned if flagged, run through the EICAR
            // check, then posted. With 3 results the listener gets (1,3), (2,3) and (3,3).
            for (ScanResult result : scanResults) {
                if (cancelled) {
                    // Code 7 makes the handler call onFinish. Returning null keeps startScan from
                    // posting SCAN_TASK_ALL_RESULTS.
                    sendMessage(7, 0);
                    return null;
                }
                // The flag is an int, and only the value 1 asks for a deep scan.
                if (result.needsDeepScan() == 1) {
                    AppInfo appInfo = result.getAppInfo();

                    // A failed deep scan is logged and the cloud score kept, so one bad APK does
                    // not stop the batch.
                    try {
                        ScanResult scanResult = deepScan(appInfo, cloudOnly, apiVersion);
                        if (scanResult != null) {
                            result.setScore(scanResult.getScore());
                            result.setVirusName(scanResult.getVirusName());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Runs after the deep scan, so a score of 7 or less from either source can still
                // be raised to 8.
                checkEicar(result);
                idx++;
                sendMessage(SCAN_TASK_RESULT_READY, new ScanMessage(idx, number, result));

            }
            return scanResults;

        } catch (Exception e) {
            // Any failure, including a JSON or network error, is mapped to a code; the handler
            // passes it to onProgress and clears the listener.
            sendMessage(SCAN_TASK_ERROR, toErrorCode(e));
            return scanResults;
        }
    }

    /**
     * Loads the stored record by MD5, computes a feature vector from the APK if none is stored,
     * and posts vector, package name and MD5 to the deepscan path. doNotScanFlag (cloudOnly from
     * the caller) stops both the vector cache and the saving of the result. Errors are logged and
     * rethrown to the caller.
     */
    private ScanResult deepScan(AppInfo pkgInfo, boolean doNotScanFlag, String apiVersion) throws Exception {
        try {
            ensureHostConfigured();

            ApiClient apiClient = new ApiClient(context, connectTimeout, socketTimeout);
            // Needs a record saved earlier by buildPackageInfo under this MD5; without one, the
            // next line throws and the caller keeps its cloud result.
            AppInfo bdPkgInfo = DbHelper.getInstance(context).getDao().findAppInfo(pkgInfo.getMd5());

            JSONObject requestBody = new JSONObject();

            String vector = bdPkgInfo.getVector();
            if (NetworkUtils.isEmpty(vector)) {
                // The parser's array is stored as sparse "index:value" text by vectorToString.
                double[] v = ApkParser.parseApk(bdPkgInfo.getPath());
                vector = ScanManager.vectorToString(v);
                // An empty vector, from an all-zero array, is never cached, so the APK is parsed
                // again next time.
                if (!doNotScanFlag && vector != null && !vector.isEmpty()) {
                    bdPkgInfo.setVector(vector);
                    DbHelper.getInstance(context).getDao().updateAppInfo(bdPkgInfo);
                }
            }
            requestBody.put("vector", vector);
            requestBody.put("package_name", bdPkgInfo.getPackageName());
            requestBody.put("md5", bdPkgInfo.getMd5());

            hostUrl = ConfigUtils.getString(context, "host_url", "https://sla-intl.scanservice.example/");
            ScanResult bdResult = apiClient.scanFile(hostUrl + "v" + apiVersion + "/virus/deepscan", requestBody.toString(), bdPkgInfo);

            if (bdResult != null && !doNotScanFlag) {
                List<ScanResult> results = new ArrayList<ScanResult>();
                results.add(bdResult);
                DbHelper.getInstance(context).getDao().saveScanResults(results);
            }

            return bdResult;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }



    /**
     * Stores the callback, then works on a new thread: it starts ServiceBk, checks the CHN server,
     * saves "host_url" and prepares package records. It ends with one SCAN_TASK_BEGIN_DONE
     * message, either 200 or an error code.
     */
    public void initialize(final ScanTaskListener callback) {
        this.callback = callback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent(context, ServiceBk.class);
                    // From Android O on, a service started from the background must use
                    // startForegroundService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(intent);
                    } else {
                        context.startService(intent);
                    }

                    // Only the CHN region is health-checked; other regions keep the host chosen by
                    // the constructor.
                    if (region == Region.CHN) {
                        ApiClient apiClient = new ApiClient(context, connectTimeout, socketTimeout);
                        boolean result = apiClient.checkHealth(serverUrls.get(region) + "status");
                        if (!result) {
                            // fall back to the alternative server
                            serverUrls.put(region, "https://sla-cn.scanservice.example/");
                            hostUrl = serverUrls.get(region);
                            result = apiClient.checkHealth(serverUrls.get(region) + "status");
                        }
                    }

                    // Every later request reads this preference rather than the field.
                    ConfigUtils.saveString(context, "host_url", hostUrl);

                    List<PackageInfo> installedPackages = getInstalledPackages();

                    // buildPackageInfo saves each record to the database, so later scans find them
                    // by path and deepScan finds them by MD5.
                    List<AppInfo> packages = new ArrayList<>();
                    for (PackageInfo packageInfo : installedPackages) {
                        if (packageInfo.packageName.equals(context.getPackageName())) {
                            continue;
                        }
                        AppInfo ai = buildPackageInfo(packageInfo.packageName, packageInfo.applicationInfo.publicSourceDir, false);
                        packages.add(ai);
                    }

                    sendMessage(SCAN_TASK_BEGIN_DONE, 200);

                } catch (Exception ex) {
                    sendMessage(SCAN_TASK_BEGIN_DONE, toErrorCode(ex));
                }
            }
        }).start();
    }

    /**
     * When the path is already known and cloudOnly is false, the stored record is returned as is,
     * with no digest or save. Otherwise it fills in MD5, size, system flag, signatures and
     * installer, then saves the record. A null path gives a record holding only the name, which is
     * still saved. With cloudOnly the APK is treated as a file that may not be installed.
     */
    public AppInfo buildPackageInfo(String packageName, String path, boolean cloudOnly) {
        AppInfo packageInfo = null;
        packageInfo = new AppInfo(packageName);
        if (path != null) {
            // The value found for this path is the key passed to findAppInfo.
            String p = DbHelper.getInstance(context).getDao().findPath(path);
            if (!NetworkUtils.isEmpty(p) && !cloudOnly) {
                packageInfo = DbHelper.getInstance(context).getDao().findAppInfo(p);
                return packageInfo;
            }
            File apkFile = new File(path);
            // computeDigest returns null if the file cannot be opened, so the record then has no
            // MD5.
            packageInfo.setMd5(computeDigest(apkFile, "MD5"));
            packageInfo.setSize(apkFile.length());
            packageInfo.setPath(path);
            try {
                if (!cloudOnly) {
                    // The lookup can throw for a package that is not installed; the catch below
                    // then records it as not a system app.
                    packageInfo.setSystemApp(PackageUtils.isSystemApp(context, packageName));
                } else {
                    packageInfo.setSystemApp(false);
                }
            } catch (Exception e) {
                // app is not installed
                packageInfo.setSystemApp(false);
                Log.w("TL", "App is not installed");
            }

            // set cert signature
            fillSignatureInfo(packageInfo, cloudOnly);

            try {
                if (!cloudOnly) {
                    String installer = context.getPackageManager().getInstallerPackageName(packageName);
                    packageInfo.setInstaller(installer);
                } else {
                    packageInfo.setInstaller("");
                }
            } catch (Exception e) {
                Log.w("TL", "Exception while apk have not been installed on device");
            }
        }
        DbHelper.getInstance(context).getDao().saveAppInfo(packageInfo);
        return packageInfo;
    }


    /**
     * Installed packages are read through getPackageInfo, and cloudOnly archives through
     * getPackageArchiveInfo on the stored path. Name and version are overwritten from the result.
     * For each signature the X.509 issuer, validity in seconds, hex serial and a SHA-1 of the
     * encoded certificate are added. On any exception the list built so far, possibly empty, is
     * still set.
     */
    private void fillSignatureInfo(AppInfo packageInfo, boolean cloudOnly) {
        PackageManager pm;
        String packageName = packageInfo.getPackageName();
        PackageInfo pkgInfo;
        List<CertInfo> certInfoList = new ArrayList<CertInfo>();

        try {
            CertificateFactory certFactory = CertificateFactory.getInstance("X509");
            pm = context.getPackageManager();
            if (!cloudOnly) {
                pkgInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            } else {
                pkgInfo = pm.getPackageArchiveInfo(packageInfo.getPath(), PackageManager.GET_SIGNATURES);
            }
            if (pkgInfo != null) {
                packageInfo.setPackageName(pkgInfo.packageName);
                packageInfo.setVersionCode(pkgInfo.versionCode);
                packageInfo.setVersionName(pkgInfo.versionName);

                for (Signature sig : pkgInfo.signatures) {
                    byte[] cert = sig.toByteArray();
                    InputStream input = new ByteArrayInputStream(cert);

                    X509Certificate x509 = (X509Certificate) certFactory.generateCertificate(input);

                    CertInfo certInfo = new CertInfo();
                    certInfo.setIssuer(x509.getIssuerDN().toString());
                    // Validity is kept in seconds: 1500000000123 ms becomes 1500000000.
                    certInfo.setNotBefore(x509.getNotBefore().getTime() / 1000);
                    certInfo.setNotAfter(x509.getNotAfter().getTime() / 1000);
                    // Serial is lower-case hex with no padding: 255 becomes "ff".
                    certInfo.setSerialNumber(x509.getSerialNumber().toString(16));

                    certInfoList.add(certInfo);

                    MessageDigest md = MessageDigest.getInstance("SHA1");
                    md.update(x509.getEncoded());
                    packageInfo.addCertSha1(PackageUtils.toHexString(md.digest()));
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TL", "Package name not found");
        } catch (CertificateException e) {
            Log.e("TL", "certificate error");
        } catch (Exception e) {
            e.printStackTrace();
        }

        packageInfo.setCertInfos(certInfoList);

    }

    /**
     * Compute the digest of a file as upper-case hex
     */
    private static String computeDigest(File file, String algorithm) {
        // Returns null if the algorithm or the file is unavailable; a read error after opening is
        // rethrown as a RuntimeException.
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e1) {
            Log.e("TL", "Exception while getting Digest", e1);
            return null;
        }

        InputStream is;
        try {
            is = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            Log.e("TL", "Exception while getting FileInputStream", e);
            return null;
        }

        byte[] buffer = new byte[8192];
        int read;

        try {
            // read returns -1 at end of stream, which ends the loop; each pass adds up to 8192
            // bytes to the digest.
            while ((read = is.read(buffer)) > 0) {
                md.update(buffer, 0, read);
            }
            byte[] digest = md.digest();
            BigInteger bi = new BigInteger(1, digest);
            String hex = bi.toString(16);
            // BigInteger drops leading zero digits, so the hex is left-padded to 32 characters. A
            // digest that starts with byte 0x0A yields 31 digits and gains one leading '0' before
            // it is upper-cased.
            return String.format("%32s", hex).replace(' ', '0').toUpperCase(Locale.US);
        } catch (IOException e) {
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                Log.e("TL", "Exception on closing MD5 input stream " + e);
            }
        }
    }

    /**
     * Pings "missing/<md5>" for each result. If the ping succeeds, the file is uploaded and its
     * missing flag is cleared on HTTP 201; if it fails, the flag is cleared without an upload. All
     * results are then written back in one update. The API version comes from the
     * "sdk_info_api_version" preference, "4" by default.
     */
    public void uploadMissing(List<ScanResult> missing) throws IOException {
        ApiClient apiClient = new ApiClient(context, connectTimeout, socketTimeout);
        String apiVersion = ConfigUtils.getString(context, "sdk_info_api_version", "4");

        for (ScanResult result : missing) {
            hostUrl = ConfigUtils.getString(context, "host_url", "https://sla-intl.scanservice.example/");
            if (apiClient.ping(hostUrl + "v" + apiVersion + "/missing/" + result.getMd5())) {
                String path = result.getPath();
                int code = uploadFile(result.getMd5(), new File(path));
                // Any other code, including 0 from a failed upload, leaves the flag unchanged in
                // the update below.
                if (code == 201) {
                    result.setMissing(0);
                }
            } else {
                result.setMissing(0);
            }
        }
        DbHelper.getInstance(context).getDao().updateResults(missing);
    }


    /**
     * Uploads a file and returns the response code, or 0 on failure
     *
     * @param md5
     * @param file
     */
    private int uploadFile(String md5, File file) {
        // Any exception leaves the code at 0, so callers see no 201 and make no change.
        int code = 0;
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("md5", md5);
            Map<String, File> fileParams = new HashMap<String, File>();
            fileParams.put("file", file);

            ApiClient apiClient = new ApiClient(context, connectTimeout, socketTimeout);
            String apiVersion = ConfigUtils.getString(context, "sdk_info_api_version", "4");
            hostUrl = ConfigUtils.getString(context, "host_url", "https://sla-intl.scanservice.example/");
            code = apiClient.uploadFile(params, file.getName(), file, hostUrl + "v" + apiVersion + "/upload");
        } catch (Exception e) {
            e.getStackTrace();
        }

        return code;
    }


    /**
     * build device info as json
     */
    private JSONObject buildDeviceInfo() {
        // Builds a JSON object with locale (lower-cased, so en_US gives "en_us"), model, OS
        // release, security patch and Android ID, leaving out null values. A JSONException stops
        // filling, and the partly filled object is returned.
        JSONObject deviceInfoJson = new JSONObject();
        try {
            if (context != null) {
                Locale locale = context.getResources().getConfiguration().locale;
                if (locale != null) {
                    deviceInfoJson.put("locale", locale.toString().toLowerCase());
                } else {
                    deviceInfoJson.put("locale", Locale.US.toString().toLowerCase());
                }
            }
            if (Build.MODEL != null) {
                deviceInfoJson.put("model", Build.MODEL);
            }
            if (Build.VERSION.RELEASE != null) {
                deviceInfoJson.put("os", Build.VERSION.RELEASE);
            }
            // Build.VERSION.SECURITY_PATCH exists only from Android M (API 23), hence the version
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SECURITY_PATCH != null) {
                deviceInfoJson.put("patch", Build.VERSION.SECURITY_PATCH);
            }
            if (DeviceInfo.getAndroidId(context) != null) {
                deviceInfoJson.put("device_id", DeviceInfo.getAndroidId(context));
            }
        } catch (JSONException e) {
            // don't even warning
        }

        return deviceInfoJson;
    }

    /**
     * ApiErrorException keeps its own code, such as 1 from ensureHostConfigured or 3 for an empty
     * scan. UnknownHostException and SocketTimeoutException are subclasses of IOException, so they
     * must be tested before the IOException branch or they would become 5.
     */
    private static int toErrorCode(Exception ex) {
        int errorCode = 0;
        if (ex instanceof ApiErrorException) {
            ApiErrorException ae = (ApiErrorException) ex;
            errorCode = ae.errorCode;
            Log.e("TL", "========== HTTP_REQUEST_EXCEPTION: " + errorCode + " ========");
            ex.printStackTrace();
        } else if (ex instanceof JSONException) {
            errorCode = JSON_EXCEPTION;
            Log.e("TL", "========== JSON_EXCEPTION ========");
            ex.printStackTrace();
        } else if (ex instanceof UnknownHostException) {
            errorCode = NO_NETWORK;
            Log.e("TL", "========== NO NETWORK ========");
            ex.printStackTrace();
        } else if (ex instanceof SocketTimeoutException) {
            errorCode = SOCKET_TIMEOUT_EXCEPTION;
            Log.e("TL", "========== SOCKET TIMEOUT EXCEPTION ========");
            ex.printStackTrace();
        } else if (ex instanceof HostNotDefinedException) {
            errorCode = HOST_NOT_DEFINED_EXCEPTION;
            Log.e("TL", "========== HOST NOT DEFINED EXCEPTION ========");
            ex.printStackTrace();
        } else if (ex instanceof InvalidInputException) {
            errorCode = INVALID_INPUT_EXCEPTION;
            Log.e("TL", "========== INVALID INPUT EXCEPTION ========");
            ex.printStackTrace();
        } else if (ex instanceof IOException) {
            errorCode = IO_EXCEPTION;
            Log.e("TL", "========== IO EXCEPTION ========");
            ex.printStackTrace();
        } else {
            errorCode = UNKNOWN_ERROR;
            Log.e("TL", "========== UNKNOWN ERROR ========");
            ex.printStackTrace();
        }
        return errorCode;
    }

    /**
     * Skips results scored above 7. For the rest it reads one chunk of the file at its path and
     * looks for the decrypted, upper-cased pattern. A match sets score 8 and a fixed name; an
     * unreadable file is logged and left unchanged.
     */
    public void checkEicar(ScanResult scanResult) {
        byte[] eicarHex =
                DeviceInfo.decrypt("z7q!r%@cr[6\\rbz76(r^)9ee)9}$gkect-uvcpfctf-cpvkxktwu-vguv-hkng!$j+j*")
                        .toUpperCase().getBytes();
        // 512 KiB; one read may fill less than this, and only that first read is searched.
        byte[] B = new byte[1024 * 512];
        int read = 0;
        // Only results with score 7 or below are checked; a match raises the score to 8.
        if (scanResult.getScore() <= 7) {
            try {
                FileInputStream fip = new FileInputStream(scanResult.getPath());
                int count = 0;
                // only the first chunk of the file is checked
                while ((read = fip.read(B)) != -1 && count <= 0) {
                    count++;
                    int pos = ByteSearch.indexOf(B, eicarHex);
                    if (pos >= 0) {
                        scanResult.setScore(8);
                        scanResult.setVirusName("EICAR-ApkParser-File (not a virus)");
                        break;
                    }
                }
                fip.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the package records with host and device details to the "uninstall" path. All failures
     * are swallowed, so callers get no result or error.
     */
    public void reportUninstalled(List<AppInfo> packages) {
        try {
            JSONObject requestBody = new JSONObject();
            addHostInfo(requestBody);
            JSONArray pkgInfoArray = new JSONArray();
            for (AppInfo appInfo : packages) {
                pkgInfoArray.put(appInfo.toJson(context, false));
            }
            requestBody.put("packages", pkgInfoArray);

            addDeviceInfo(requestBody);

            ApiClient apiClient = new ApiClient(context, connectTimeout, socketTimeout);
            String apiVersion = ConfigUtils.getString(context, "sdk_info_api_version", "4");
            hostUrl = ConfigUtils.getString(context, "host_url", "https://sla-intl.scanservice.example/");
            apiClient.post(hostUrl + "v" + apiVersion + "/uninstall", requestBody.toString());

        } catch (Exception e) {
            // do nothing...
        }
    }

    /**
     * Adds sdk_version, which matches the version in the sdk/info path, the host package name, and
     * the simple class name of the stored Context as host_activity. Certificate SHA-1, version
     * name and version code (as text) are added only when they can be read.
     */
    private void addHostInfo(JSONObject json) throws JSONException {
        String val;

        json.put("sdk_version", "4.1.10.20181119");

        json.put("host_pkg_name", context.getPackageName());

        val = getHostCertSha1();
        if (val != null) {
            json.put("host_cert_sha1", val);
        }

        json.put("host_activity", context.getClass().getSimpleName());

        val = getVersionName();
        if (val != null) {
            json.put("host_version_name", val);
        }

        Integer intVal = getVersionCode();
        if (intVal != null) {
            json.put("host_version_code", intVal.toString());
        }

    }

    /**
     * Returns null on any failure, which makes addHostInfo leave out the field.
     */
    private String getVersionName() {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = pInfo.versionName;
            return version;

        } catch (Exception e) {
            return null;
        }
    }

    private Integer getVersionCode() {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int versionCode = pInfo.versionCode;
            return versionCode;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the hex SHA-1 of the host's first signing certificate, or null when there is no
     * signature or any step throws.
     */
    private String getHostCertSha1() {
        try {
            CertificateFactory certFactory = CertificateFactory.getInstance("X509");
            PackageManager pm = context.getPackageManager();
            PackageInfo pkgInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] sigs = pkgInfo.signatures;

            if (sigs.length > 0) {
                Signature sig = sigs[0];
                byte[] cert = sig.toByteArray();
                InputStream input = new ByteArrayInputStream(cert);

                X509Certificate x509 = (X509Certificate) certFactory.generateCertificate(input);

                CertInfo certInfo = new CertInfo();
                certInfo.setIssuer(x509.getIssuerDN().toString());

                certInfo.setNotBefore(x509.getNotBefore().getTime() / 1000);
                certInfo.setNotAfter(x509.getNotAfter().getTime() / 1000);
                certInfo.setSerialNumber(x509.getSerialNumber().toString(16));

                MessageDigest md = MessageDigest.getInstance("SHA1");
                md.update(x509.getEncoded());

                return PackageUtils.toHexString(md.digest());

            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    private void addDeviceInfo(JSONObject requestBody) throws JSONException {
        requestBody.put("info", buildDeviceInfo());
    }

    /**
     * Checks the field, not the saved preference. The code 1 passes through toErrorCode unchanged
     * and equals HOST_NOT_DEFINED_EXCEPTION.
     */
    private void ensureHostConfigured() throws ApiErrorException {
        if (hostUrl == null || region == null) {
            throw new ApiErrorException(1);
        }
    }

    /**
     * Sends extra fields at most once. Nothing is added once "extra_info_sent" is set or while
     * "extra_info_field" is empty. The comma-separated names, such as "a,b", go to
     * DeviceInfo.collectInfo. The flag is set when values are added to the body, before the
     * request is sent.
     */
    private void addExtraInfo(JSONObject requestBody) throws JSONException {

        //check if extra info has been sent
        if (ConfigUtils.getBoolean(context, "extra_info_sent", false)) {
            return;
        }

        String extraInfoField = ConfigUtils.getString(context, "extra_info_field", "");
        if (NetworkUtils.isEmpty(extraInfoField)) {
            return;
        }

        String[] fields = extraInfoField.split(",");
        List<ExtraInfo> list = DeviceInfo.collectInfo(context, fields);

        if (list.size() > 0) {
            JSONObject extraInfos = new JSONObject();
            for (ExtraInfo extraInfo : list) {
                extraInfos.put(extraInfo.getKey(), extraInfo.getValue());
            }
            requestBody.put("extra_info", extraInfos);
            ConfigUtils.saveBoolean(context, "extra_info_sent", true);
        }

    }

    /**
     * Writes non-zero entries as space-separated "index:value" pairs: [0.0, 1.5, 0.0, 2.0] gives
     * "1:1.5 3:2.0". trim removes the leading space, and an all-zero array gives "".
     */
    private static String vectorToString(double[] vector) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < vector.length; i++) {
            if (0.0 != vector[i]) {
                stringBuilder.append(" ");
                stringBuilder.append(i);
                stringBuilder.append(":");
                stringBuilder.append(vector[i]);
            }
        }
        return stringBuilder.toString().trim();
    }

    /**
     * Returns packages that have application info and lack the FLAG_SYSTEM bit. A RuntimeException
     * from the package query gives an empty list.
     */
    private List<PackageInfo> getInstalledPackages() {
        List<PackageInfo> installedPackages;
        List<PackageInfo> userPackages = new ArrayList<>();

        try {
            PackageManager pm = context.getPackageManager();
            installedPackages = pm.getInstalledPackages(PackageManager.GET_META_DATA);

            for (PackageInfo pi : installedPackages) {
                if (pi == null) {
                    continue;
                }
                if (pi.applicationInfo == null) {
                    continue;
                }
                if (!isSystemApp(pi)) {
                    userPackages.add(pi);
                }
            }
            return userPackages;

        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    public boolean isSystemApp(PackageInfo pkgInfo) {
        return (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Carries one result from the worker thread to the handler, with its 1-based position and the
     * batch size.
     */
    private final class ScanMessage {
        int index;
        int total;
        ScanResult result;

        private ScanMessage(int i, int total, ScanResult result) {
            this.index = i;
            this.total = total;
            this.result = result;
        }
    }

}
