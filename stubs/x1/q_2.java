// Stands in for Play Billing's fixed results of the purchase flow.
package x1;

public final class q_2 {
    public static final g_2 a = new g_2(0, "");
    public static final g_2 f = new g_2(-2, "Client does not support extra params.");
    public static final g_2 j = new g_2(-1, "Service connection is disconnected.");
    public static final g_2 k = new g_2(-3, "Timeout communicating with service.");
    public static final g_2 l = new g_2(-2, "Client does not support subscriptions.");
    public static final g_2 m = new g_2(-2, "Client does not support multi-item purchases.");
    public static final g_2 n = new g_2(-2, "Client does not support offer_id_token.");
    public static final g_2 o = new g_2(-2, "Client does not support ProductDetails.");
}
