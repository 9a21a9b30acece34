/*
 * Lets navigation control images be checked against their originals by intercepting the station's
 * navigation control URL. At point 1102 that URL becomes a test URI for point 3003 that carries
 * the real URL, Base64 encoded, in its 'original' query parameter. At point 3003 the real content
 * is downloaded into the response, ImagesTestActivity is started through the splash activity's
 * handler, and the calling thread blocks on a semaphore until releaseSemaphore is called. Point
 * 100 must come first, because that is where the splash activity and its HandlerWrapper get
 * captured for openTestActivity. Configuration is a JSON object held in memory and saved in
 * default shared preferences under IMAGES_TESTER_CONFIG.
 */
package com.mirabex.tunekast3.test.tests;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.mirabex.tunekast3.activities.ImagesTestActivity;
import com.mirabex.tunekast3.activities.SplashActivity;
import com.mirabex.tunekast3.models.StationProfile;
import com.mirabex.tunekast3.modules.TestingHelper;
import com.mirabex.tunekast3.test.utils.SimpleTester;
import com.mirabex.tunekast3.test.utils.TesterJsonConfigurationEditorBuilder;
import com.mirabex.tunekast3.utils.MirabexHttpUtils;
import com.mirabex.tunekast3.utils.HandlerWrapper;

import java.util.concurrent.Semaphore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tester which compares macroprocessed images with the original ones.
 * <p/>
 * Stores the original navigation control link in the query parameter 'original',
 * encoded to Base64 with flag 10 (URL safe, no wrap).
 */
public class ImagesTester extends SimpleTester implements ImagesTestActivity.TestInterface {
    /**
     * Starts with zero permits, so acquire in prepareTestData waits for a matching
     * releaseSemaphore call.
     */
    private Semaphore semaphore = new Semaphore(0);

    /**
     * Set by setNeedStop while prepareTestData is waiting, and checked once the wait ends.
     */
    private boolean needStop = false;
    /**
     * Holds the constructor's context until point 100 swaps in the splash activity. It is used
     * both to start the test activity and to reach shared preferences.
     */
    private Context context;
    /**
     * Assigned only at point 100; openTestActivity posts through it.
     */
    private HandlerWrapper splashActivityHandler;

    public ImagesTester(TestingHelper testingHelper, Context context) {
        super(testingHelper);
        this.context = context;
        // Loads the saved configuration, or an empty JSON object, and passes it through
        // setConfiguration, which writes it back to preferences.
        setConfiguration(getConfiguration());
    }

    @Override
    public void releaseSemaphore() {
        semaphore.release();
    }

    private void openTestActivity() {
        // startActivity runs on the thread served by the splash activity's handler, not on the
        // thread that called this method.
        splashActivityHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(context, ImagesTestActivity.class);

                context.startActivity(intent);
            }
        });

    }

    @Override
    public void executeTest(int index, Object... params) {
        // point 100 passes the splash activity
        if (index == 100) {
            // Anything other than a SplashActivity is ignored, leaving context and handler as they
            // were.
            if (params[0] instanceof SplashActivity) {
                this.context = (Context) params[0];
                splashActivityHandler = ((SplashActivity) params[0]).getHandlerWrapper();
            }
        }
    }

    @Override
    public Object prepareTestData(int code, Object data, Object... additionalData) {
        // 1102 passes the station profile, 3003 is the point that serves the images data
        if (1102 == code) {
            StationProfile station = (StationProfile) data;
            String navigationControlUrl = station.getNavigationControlUrl();
            // URLs that are already test URIs are left alone, so a profile prepared twice is not
            // wrapped a second time.
            if (!testingHelper.isTestUri(navigationControlUrl)) {
                String s = Base64.encodeToString(navigationControlUrl.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
                station.setNavigationControlUrl(testingHelper.testUriForPoint(3003) + "&original=" + s);
            }
        } else if (3003 == code) {
            StringBuilder result = (StringBuilder) data;
            // additionalData[0] holds the requested test URI as a string, and its 'original'
            // parameter is decoded with the same flags used to encode it.
            Uri testUriForPoint = Uri.parse((String) additionalData[0]);
            String original = testUriForPoint.getQueryParameter("original");
            original = new String(Base64.decode(original, Base64.URL_SAFE | Base64.NO_WRAP));
            // The original content is downloaded synchronously and appended before the test
            // activity opens.
            String s = MirabexHttpUtils.downloadString(original);
            result.append(s);

            // Clears any stop request left over from an earlier run before waiting.
            needStop = false;
            openTestActivity();
            try {
                // Blocks until releaseSemaphore is called. If setNeedStop ran in the meantime, the
                // splash activity is finished, but only when context is a SplashActivity.
                semaphore.acquire();
                if (needStop) {
                    needStop = false;
                    if (context instanceof SplashActivity) {
                        ((SplashActivity) context).finish();
                    }

                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Also runs after an interrupted wait, so the flag never outlives this call.
            needStop = false;

        }
        return data;
    }

    @Override
    public String getName() {
        return "Images Tester";
    }

    @Override
    public void setConfiguration(Object object) {
        // Only a JSONObject or a JSON string is handled here; null and other types go to the base
        // class.
        if (object != null && (object instanceof JSONObject || object instanceof String)) {
            JSONObject jsonObject = null;
            if (object instanceof String) {
                try {
                    jsonObject = new JSONObject((String) object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                jsonObject = (JSONObject) object;
            }
            // The stored copy lets getConfiguration restore the settings when configuration is
            // still null.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("IMAGES_TESTER_CONFIG", jsonObject.toString()).commit();
            this.configuration = jsonObject;
        } else {
            super.setConfiguration(object);
        }
    }

    @Override
    public View createConfigurationView(Activity activity, final Runnable onConfigurationComplete) {
        // The editor starts from the current configuration. On completion its result is applied
        // and saved before the caller's callback runs.
        final TesterJsonConfigurationEditorBuilder builder = new TesterJsonConfigurationEditorBuilder(context);
        builder.fromJson((JSONObject) getConfiguration());
        builder.compile(new Runnable() {
            @Override
            public void run() {
                setConfiguration(builder.getResult());
                onConfigurationComplete.run();
            }
        });
        return builder.getView();
    }

    @Override
    public Object getConfiguration() {
        // Loads lazily. A missing or empty preference gives an empty JSONObject, and unparsable
        // text leaves configuration null, so the next call tries again.
        if (configuration == null) {
            String configuration = PreferenceManager.getDefaultSharedPreferences(context).
                    getString("IMAGES_TESTER_CONFIG", null);
            try {
                if (TextUtils.isEmpty(configuration)) {
                    this.configuration = new JSONObject();
                } else {
                    this.configuration = new JSONObject(configuration);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                this.configuration = null;
            }
        }
        return configuration;
    }

    @Override
    public void setNeedStop() {
        needStop = true;
    }
}
