// Part of the backend stand-in (see BackendServer): the ad switch config the splash screen asks
// for (config.example). Ads are off unless a test turns them on.
package backend;

public class ConfigApi implements BackendServer.Api {

    /**
     * The ad source the config hands out first (its sdktype: 1 own ads, 2 CSJ, 4 Tencent game,
     * others GDT), or 0 for ads off. Only tests set it.
     */
    public static volatile int adOrder = 0;

    /** Exit ads a day the config allows while ads are on. Only tests set it. */
    public static volatile int exitAdsPerDay = 0;

    @Override
    public String answer(BackendServer.Request request) {
        String path = request.path;
        if (path.endsWith("/getNewAppSwtichConfig")) {
            int order = adOrder;
            boolean on = order != 0;
            return "{\"code\":1,\"msg\":\"ok\",\"data\":{\"isopenad\":" + on
                    + ",\"closeAppAdResult\":" + on
                    + ",\"timesControl\":{\"updatePrecept\":true,\"adNumber\":" + (on ? exitAdsPerDay : 0) + "}"
                    + ",\"isOreder\":[" + (on ? "{\"sdktype\":" + order + "}" : "") + "]}}";
        }
        return null;
    }
}
