package app.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Utility class for common API call operations.
 */
public abstract class ApiCallUtils {

    /**
     * Enqueues an API call and provides a callback for the result.
     * 
     * @param call The API call to execute
     * @param callback The callback to handle success or failure
     */
    public static void enqueueWithRetry(Call call, final int maxRetries, final Callback callback) {
        // The wrapped callback receives every outcome RetryCallback hands on. That includes 403
        // responses and non-2xx/3xx responses left over after the last retry, so callback.onResponse must
        // still check the status code.
        call.enqueue(new RetryCallback(call, maxRetries) {
            @Override
            public void onError(Call call, Throwable t) {
                // Reached for errors that count as logout errors, and once the retries for other
                // errors are used up.
                callback.onFailure(call, t);
            }

            @Override
            public void onSuccess(Call call, Response response) {
                callback.onResponse(call, response);
            }
        });
    }

    /**
     * Determines if a response indicates a successful API call.
     * 
     * @param response The API response
     * @return true if the response is successful
     */
    public static boolean isSuccessful(Response response) {
        int code = response.code();
        // For example, 204 and 304 count as success, while 199, 400 and 500 do not.
        return code >= 200 && code < 400; // HTTP 2xx and 3xx codes
    }

    /**
     * Determines if a response indicates forbidden access.
     * 
     * @param response The API response
     * @return true if the response is forbidden
     */
    public static boolean isForbidden(Response response) {
        return response.code() == 403; // HTTP forbidden
    }

    /**
     * Determines if a response indicates unauthorized access.
     * 
     * @param response The API response
     * @return true if the response is unauthorized
     */
    public static boolean isUnauthorized(Response response) {
        return response.code() == 401; // HTTP unauthorized
    }

    /**
     * Checks if an error indicates a logout situation.
     * 
     * @param throwable The error throwable
     * @return true if it's a logout error
     */
    public static boolean isLogoutError(Throwable throwable) {
        return false;
    }

    /**
     * Checks if an error indicates a session expired situation.
     * 
     * @param throwable The error throwable
     * @return true if it's a session expired error
     */
    public static boolean isSessionExpiredError(Throwable throwable) {
        return false;
    }
}
