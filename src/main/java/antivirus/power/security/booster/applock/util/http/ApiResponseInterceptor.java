/*
 * OkHttp interceptor that reads each response body as JSON and unwraps it. A body with code 200
 * and no datas key is replaced by its data value; a non-200 code is reported to Bugly with the
 * message and passed on unchanged, as is any object without a code. Content that is not a JSON
 * object turns into an IOException.
 */
package antivirus.power.security.booster.applock.util.http;

import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 接口解析. <br>
 */
public class ApiResponseInterceptor implements Interceptor {

    private final String codeKey = "code";
    private final String messageKey = "message";
    private final String dataKey = "data";
    private final String datasKey = "datas";

    private final int successCode = 200;

    @Override public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Response response = chain.proceed(request);
        MediaType mediaType = response.body().contentType();
        String content = response.body().string();
        if (TextUtils.isEmpty(content)) return response.newBuilder().build();
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.has(codeKey)) {
                // The cast needs the code held as an Integer; a string or fractional code throws
                // ClassCastException.
                int code = (int) jsonObject.get(codeKey);
                String message = "";
                if (jsonObject.has(messageKey)) {
                    message = (String) jsonObject.get(messageKey);
                }
                if (code != successCode) {
                    CrashReport.postCatchedException(new IOException("Response Error  message " + message));
                    return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
                }
                // 含有 datas 时返回完整内容，否则只返回 data 部分
                if (!jsonObject.has(datasKey)) {
                    // For {"code":200,"data":{"id":1}} the body becomes {"id":1}; a success body
                    // with neither datas nor data makes get throw JSONException, which is rethrown
                    // below as IOException.
                    content = jsonObject.get(dataKey).toString();
                }
                ResponseBody responseBody = ResponseBody.create(mediaType, content);
                return response.newBuilder().body(responseBody).build();
            } else {
                return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new IOException(e.getMessage());
        } finally {
            // Runs on every path, after the replacement response has been built from the content
            // already read.
            response.close();
        }
    }
}
