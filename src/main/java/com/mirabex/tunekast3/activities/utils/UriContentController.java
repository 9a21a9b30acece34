package com.mirabex.tunekast3.activities.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.axhive.logging.LogFactory;
import com.mirabex.tunekast3.utils.HandlerWrapper;
import com.mirabex.tunekast3.utils.MirabexHttpUtils;

import java.util.Locale;

/**
 * Opens the urls that its screen does not show itself: http and https pages in the app's web screen, and
 * mailto:, tel:, sms: and smsto: links in the phone's own apps, each kind only where it is switched on.
 */
public class UriContentController {

    /**
     * Not final, because resolveHttp(boolean) sets both kinds; resolveMailto is fixed in the
     * constructor.
     */
    private boolean resolveHttp;
    private boolean resolveHttps;
    private final boolean resolveMailto;
    private boolean sendSmsOrPhoneEvents;
    private Class<?> webActivity;
    private String urlExtraName;
    private String titleExtraName;
    private String title;
    private final MirabexHttpUtils mirabexHttpUtils;
    private final HandlerWrapper handlerWrapper;

    /**
     * @param resolveHttp    http urls open webActivity with the url under urlExtraName
     * @param resolveHttps   https urls do the same
     * @param resolveMailto  mailto: links open the mail app
     * @param titleExtraName when not null, the extra that takes title
     */
    public UriContentController(boolean resolveHttp, boolean resolveHttps, boolean resolveMailto,
                                Class<?> webActivity, String urlExtraName, String titleExtraName, String title,
                                MirabexHttpUtils mirabexHttpUtils, HandlerWrapper handlerWrapper) {
        this.resolveHttp = resolveHttp;
        this.resolveHttps = resolveHttps;
        this.resolveMailto = resolveMailto;
        this.mirabexHttpUtils = mirabexHttpUtils;
        this.handlerWrapper = handlerWrapper;
        // Goes through setWebActivity, so the screen, extras and title are set in one place.
        setWebActivity(webActivity, urlExtraName, titleExtraName, title);
    }

    /**
     * Switches the opening of tel: links in the dialer and sms:/smsto: links in the messaging app.
     */
    public UriContentController sendSmsOrPhoneEvents(boolean send) {
        sendSmsOrPhoneEvents = send;
        return this;
    }

    /**
     * Switches the opening of http and https urls in the web screen.
     */
    public UriContentController resolveHttp(boolean resolve) {
        // Both kinds follow the one switch, unlike the constructor, which sets them apart.
        resolveHttp = resolve;
        resolveHttps = resolve;
        return this;
    }

    /**
     * Sets the web screen and the extra that takes the url, with no title.
     */
    public UriContentController webActivity(Class<?> webActivity, String urlExtraName) {
        // Clears any title extra set before.
        return setWebActivity(webActivity, urlExtraName, null, null);
    }

    /**
     * Sets the web screen, the extra that takes the url and the extra that takes title.
     */
    public UriContentController setWebActivity(Class<?> webActivity, String urlExtraName, String titleExtraName,
                                              String title) {
        this.webActivity = webActivity;
        this.urlExtraName = urlExtraName;
        this.titleExtraName = titleExtraName;
        this.title = title;
        return this;
    }

    /**
     * Opens url (on the main thread) where its kind is switched on.
     *
     * @return true when it is opened here, false when the caller has to deal with it
     */
    public boolean resolveUrl(String url, final Activity activity) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.US);
        final Intent intent;
        if ((resolveHttp && scheme.equals("http")) || (resolveHttps && scheme.equals("https"))) {
            intent = new Intent(activity, webActivity)
                    .putExtra(urlExtraName, mirabexHttpUtils.setCommonDynamicParameters(url));
            // The title goes in only when a title extra is named.
            if (titleExtraName != null) {
                intent.putExtra(titleExtraName, title);
            }
        } else if (sendSmsOrPhoneEvents && scheme.equals("tel")) {
            // ACTION_DIAL shows the number in the dialer; it does not place the call.
            intent = new Intent(Intent.ACTION_DIAL, uri);
        } else if ((resolveMailto && scheme.equals("mailto"))
                || (sendSmsOrPhoneEvents && (scheme.equals("sms") || scheme.equals("smsto")))) {
            // SENDTO with the same uri: mailto: goes to a mail app, sms: and smsto: to a messaging
            // app.
            intent = new Intent(Intent.ACTION_SENDTO, uri);
        } else {
            // Other schemes and kinds that are switched off are left to the caller.
            return false;
        }
        LogFactory.get().i(getClass(), "Open " + url);
        // Posted, so true is returned before the screen opens.
        handlerWrapper.post(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
        return true;
    }
}
