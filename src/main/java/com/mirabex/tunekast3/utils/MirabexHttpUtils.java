package com.mirabex.tunekast3.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.axhive.logging.LogFactory;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.models.StationProfile;
import com.mirabex.tunekast3.modules.TestingHelper;
import com.mirabex.tunekast3.parsers.Parser;
import com.mirabex.tunekast3.parsers.ParserFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads the station's documents. Calls are blocking: make them off the main thread.
 */
@Singleton
public class MirabexHttpUtils {

    /**
     * 10000 ms (10 s), used both to connect and for each read.
     */
    private static final int TIMEOUT = 10000;

    @Inject
    private Context context;
    @Inject
    private TestingHelper testingHelper;
    @Inject
    private ParserFactory parserFactory;
    @Inject
    private StorageDAO storageDAO;

    /**
     * Loads the station profile from the url of the setting station_profile_url, passes it through
     * test points 1102 and 2050 and saves it.
     *
     * @return the profile, or null when it can't be loaded
     */
    public StationProfile getStationProfileSync(Handler handler) {
        // Each call fills {timestamp} with the current milliseconds, so no two loads use the same
        // url.
        String url = setCommonDynamicParameters(context.getString(R.string.station_profile_url));
        StationProfile profile = getDataSync(url, StationProfile.class, handler);
        if (profile != null) {
            // Point 1102 runs before 2050. The copy that is saved already holds what both points
            // changed.
            profile = testingHelper.prepareTestData(1102, profile);
            profile = testingHelper.prepareTestData(2050, profile);
            storageDAO.saveData(profile);
        }
        return profile;
    }

    /**
     * Fetches the document at url and parses it as cls. A test URI is answered by the started tester
     * at its point instead of the network.
     *
     * @return the model, or null when the document can't be had or read
     */
    public <T> T getDataSync(String url, Class<T> cls, Handler handler) {
        String text;
        if (testingHelper.isTestUri(url)) {
            // A test URI must carry a numeric point parameter; a missing or non-numeric one throws
            // NumberFormatException.
            int point = Integer.parseInt(Uri.parse(url).getQueryParameter("point"));
            text = testingHelper.prepareTestData(point, new StringBuilder(), url).toString();
        } else {
            text = downloadString(url);
        }
        // Null (a failed download) and empty text both give null without calling the parser.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // The parser is chosen by cls. If it returns another type, the cast throws
        // ClassCastException.
        return cls.cast(((Parser<?>) parserFactory.getParser(cls)).parse(text));
    }

    /**
     * Fills the url's common dynamic parameters: {timestamp} becomes the current time in milliseconds.
     */
    public String setCommonDynamicParameters(String url) {
        // Every {timestamp} in the url gets the same value.
        return url == null ? null : url.replace("{timestamp}", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * @return the text at url, or null when it can't be downloaded
     */
    public static String downloadString(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // Only 200 counts as success: 204 or 404, for example, gives null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogFactory.get().e(MirabexHttpUtils.class, "Fail to download " + url + ": " + connection.getResponseCode());
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                // The body is always decoded as UTF-8, whatever charset the response declares.
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            LogFactory.get().e(MirabexHttpUtils.class, "Fail to download " + url, e);
            return null;
        } finally {
            // This also runs on the early return for a non-200 status, so the connection is never
            // left open.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
