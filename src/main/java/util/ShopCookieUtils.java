package util;

import android.webkit.CookieManager;

/**
 * The app's shop sign-out helper.
 */
public final class ShopCookieUtils {
    /**
     * Signs the web screens out of a shop platform (12 eBay, 13 Shein, 14 AliExpress, 15 Wish, else Amazon): every
     * cookie of its site expires, so its next web screen starts at the sign-in.
     */
    public static void signOut(int platform) {
        String site = platform == 12 ? "ebay" : platform == 13 ? "shein" : platform == 14 ? "aliexpress" : platform == 15 ? "wish" : "amazon";
        String url = "https://www." + site + ".com";
        CookieManager manager = CookieManager.getInstance();
        String cookies = manager.getCookie(url);
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                manager.setCookie(url, cookie.split("=")[0].trim() + "=; Max-Age=0");
            }
        }
        manager.flush();
    }
}
