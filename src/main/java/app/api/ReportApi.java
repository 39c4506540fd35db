/*
 * Requests report statistics from the app service, passing null for both remaining arguments.
 */
package app.api;

import com.fasterxml.jackson.databind.JsonNode;

import io.reactivex.rxjava3.core.Maybe;

import util.AppServiceApi;

public class ReportApi {
    public static Maybe<JsonNode> statistics() {
        return AppServiceApi.INSTANCE.request("/report/statistics", null, null);
    }
}
