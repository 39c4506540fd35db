package app.api;

import io.reactivex.rxjava3.core.Maybe;

import util.AppServiceApi;

public class ReportApi {
    /**
     * This takes no parameters; both extra request arguments are null.
     */
    public static Maybe statistics() {
        return AppServiceApi.INSTANCE.request("/report/statistics", null, null);
    }
}
