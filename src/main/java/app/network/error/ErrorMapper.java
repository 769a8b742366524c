/*
 * Turns any Throwable from the network layer into an ApiException carrying a numeric code and a
 * localized message. The exception's type picks the branch: HTTP failures are sorted by status
 * code, server exceptions pass through as they are, and parse, connection, interrupted-I/O and
 * other errors get the local codes from ErrorCode. For an HTTP 500 the error body is also read, to
 * spot the server's session-expired code.
 */
package app.network.error;

import com.google.gson.JsonParseException;
import com.fenlarix.english.common.R;
import com.fenlarix.english.common.http.exception.ApiException;
import com.fenlarix.english.common.http.exception.ServerException;

import app.network.model.ApiResponse;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 错误映射器。将任意 Throwable 归一为 {@link ApiException}。
 */
public class ErrorMapper {

    public static final int CODE_UNAUTHORIZED = 401;
    public static final int CODE_NOT_FOUND = 404;
    public static final int CODE_TIMEOUT = 408;
    public static final int CODE_SERVER_ERROR = 500;
    public static final int CODE_BAD_GATEWAY = 502;
    public static final int CODE_UNAVAILABLE = 503;
    public static final int CODE_GATEWAY_TIMEOUT = 504;

    /**
     * These messages are looked up once, when the class is initialized, not on each call.
     */
    public static final String MSG_UNAUTHORIZED = getString(R.string.en_co_TG_319);
    public static final String MSG_NOT_FOUND = getString(R.string.en_co_TG_376);
    public static final String MSG_TIMEOUT = getString(R.string.en_co_TG_381);
    public static final String MSG_SESSION_EXPIRED = getString(R.string.en_co_TG_256);
    public static final String MSG_BAD_GATEWAY = getString(R.string.en_co_TG_377);
    public static final String MSG_UNAVAILABLE = getString(R.string.en_co_TG_378);
    public static final String MSG_GATEWAY_TIMEOUT = getString(R.string.en_co_TG_379);

    public static String getString(int resId) {
        return StringUtils.getString(resId);
    }

    /**
     * The instanceof checks run in order, and anything that matches none of them ends in the final
     * unknown branch.
     */
    public static ApiException toApiException(Throwable th) {
        if (th instanceof HttpException) {
            final HttpException httpException = (HttpException) th;
            // HTTP errors use the single-argument constructor; only the 500 case below sets the
            // code explicitly.
            ApiException error = new ApiException(th);
            switch (httpException.code()) {
                case CODE_UNAUTHORIZED:
                    error.message = MSG_UNAUTHORIZED;
                    break;
                case CODE_TIMEOUT:
                    error.message = MSG_TIMEOUT;
                    break;
                case CODE_NOT_FOUND:
                    error.message = MSG_NOT_FOUND;
                    break;
                case CODE_GATEWAY_TIMEOUT:
                    error.message = MSG_GATEWAY_TIMEOUT;
                    break;
                // The code is set to 500 with the unavailable message first, and the body can then
                // override both. For example, a body whose code is 10009 gives code 10009 and the
                // session-expired message.
                case CODE_SERVER_ERROR:
                    error.message = MSG_UNAVAILABLE;
                    error.code = CODE_SERVER_ERROR;
                    try {
                        // A missing response or body, unreadable JSON or a null parse result all
                        // throw here and are caught, which keeps the plain 500 code and message.
                        String errorResponse = httpException.response().errorBody().string();
                        ApiResponse<?> resultResponse = GsonUtils.fromJson(errorResponse, ApiResponse.class);
                        if (ErrorCode.CODE_SESSION_EXPIRED == resultResponse.getCode()) {
                            error.message = MSG_SESSION_EXPIRED;
                            error.code = ErrorCode.CODE_SESSION_EXPIRED;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case CODE_BAD_GATEWAY:
                    error.message = MSG_BAD_GATEWAY;
                    break;
                case CODE_UNAVAILABLE:
                    error.message = MSG_UNAVAILABLE;
                    break;
                // Any status not listed above, such as 403, gets the generic message.
                default:
                    error.message = getString(R.string.en_co_TG_288);
                    break;
            }
            return error;
        } else if (th instanceof ServerException) {
            final ServerException serverException = (ServerException) th;
            // Keeps the server's own code and message unchanged.
            ApiException error = new ApiException(serverException, serverException.code);
            error.message = serverException.message;
            return error;
        } else if (th instanceof JsonParseException
                || th instanceof JSONException
                || th instanceof ParseException) {
            final ApiException error = new ApiException(th, ErrorCode.CODE_PARSE_ERROR);
            error.message = getString(R.string.en_co_TG_380);
            return error;
        } else if (th instanceof ConnectException || th instanceof UnknownHostException) {
            final ApiException error = new ApiException(th, ErrorCode.CODE_NETWORK_ERROR);
            error.message = getString(R.string.en_co_TG_287);
            return error;
        } else if (th instanceof InterruptedIOException) {
            final ApiException error = new ApiException(th, ErrorCode.CODE_NETWORK_ERROR);
            error.message = getString(R.string.en_co_TG_321);
            return error;
        } else {
            final ApiException error = new ApiException(th, ErrorCode.CODE_UNKNOWN);
            error.message = getString(R.string.en_co_TG_288);
            return error;
        }
    }

    /**
     * 本地错误码
     */
    public class ErrorCode {
        /**
         * Local codes 1000 to 1002 sit apart from HTTP statuses; 10009 is compared against the
         * code field of server responses.
         */
        public static final int CODE_UNKNOWN = 1000;
        public static final int CODE_PARSE_ERROR = 1001;
        public static final int CODE_NETWORK_ERROR = 1002;
        public static final int CODE_SESSION_EXPIRED = 10009;
    }
}
