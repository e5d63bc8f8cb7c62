// Stand-in for the AppLog SDK's game events (com.bytedance.applog): each is reported through
// AppLog with its arguments.
package com.bytedance.applog;

/**
 * Reports login, registration and purchase results as AppLog events, passing each argument as one
 * named parameter.
 */
public class GameReportHelper {

    public static void onEventLogin(String method, boolean isSuccess) {
        AppLog.onEvent("log_in", "method", method, "is_success", isSuccess);
    }

    public static void onEventRegister(String method, boolean isSuccess) {
        AppLog.onEvent("register", "method", method, "is_success", isSuccess);
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId,
                                       int contentNumber, String paymentChannel, String currency,
                                       boolean isSuccess, int currencyAmount) {
        AppLog.onEvent("purchase", "content_type", contentType, "content_name", contentName,
                "content_id", contentId, "content_num", contentNumber,
                "payment_channel", paymentChannel, "currency", currency,
                "is_success", isSuccess, "currency_amount", currencyAmount);
    }
}
