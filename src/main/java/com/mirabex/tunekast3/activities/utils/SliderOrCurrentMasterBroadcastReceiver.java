/*
 * Turns broadcast intents into screen navigation for the hosting activity, doing all the work on
 * that activity's UI thread. When the intent names a login whose token is not stored, it sends the
 * user to a login web page. Otherwise it opens a screen chosen by the "action_type" extra for the
 * "action_url" extra. Web actions go through a UriContentController built once in the constructor
 * and adjusted per action. Media and podcast actions fill a fresh Intent and open the matching
 * activity. A RoboGuice-injected ParserFactory supplies the parsers that read pre-roll ad
 * parameters and serialize the DownloadItem for audio.
 */
package com.mirabex.tunekast3.activities.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.mirabex.tunekast3.activities.BaseActivity;
import com.mirabex.tunekast3.activities.BaseWebActivity;
import com.mirabex.tunekast3.activities.EpisodeActivity;
import com.mirabex.tunekast3.activities.PodcastActivity;
import com.mirabex.tunekast3.activities.PodcastEpisodeActivity;
import com.mirabex.tunekast3.activities.SongInfoActivity;
import com.mirabex.tunekast3.activities.VideoActivity;
import com.mirabex.tunekast3.activities.WebContentActivity;
import com.mirabex.tunekast3.activities.WebControlsActivity;
import com.mirabex.tunekast3.activities.WebInfoActivity;
import com.mirabex.tunekast3.activities.YoutubeEpisodeActivity;
import com.mirabex.tunekast3.models.AdInterstitialData;
import com.mirabex.tunekast3.models.DownloadItem;
import com.mirabex.tunekast3.models.Episode;
import com.mirabex.tunekast3.parsers.AdInterstitialDataParser;
import com.mirabex.tunekast3.parsers.DownloadItemParser;
import com.mirabex.tunekast3.parsers.ParserFactory;
import com.mirabex.tunekast3.utils.MirabexAppUtils;
import com.mirabex.tunekast3.utils.DownloadsAudioIdGenerator;
import com.axhive.utils.StringUtils;

import roboguice.RoboGuice;

public class SliderOrCurrentMasterBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Used as the context for every launch, every preference read and every UI-thread post, so it
	 * must still be usable when a broadcast arrives.
	 */
	private BaseActivity activity;
	/**
	 * The same controller instance serves every web action; each branch calls resolveHttp, and
	 * most also set a web activity, before calling resolveUrl.
	 */
	private UriContentController uriController;
	private ParserFactory parserFactory;

	public SliderOrCurrentMasterBroadcastReceiver(final BaseActivity activity) {
		this.activity = activity;

		// Taken from the application-context injector rather than the activity's own.
		parserFactory = RoboGuice.getInjector(activity.getApplicationContext()).getInstance(ParserFactory.class);

		// WebControlsActivity with the "content_url" key is the starting web target; the three
		// flags, the nulls and the activity's HTTP and handler helpers are passed through
		// unchanged.
		uriController = new UriContentController(true, true, false,
				WebControlsActivity.class, "content_url", null,null,
				activity.getMirabexHttpUtils(), activity.getHandlerWrapper());

	}

	@Override
	public void onReceive(Context context, final Intent actionIntent) {

		// Posting to the UI thread means activity launches and analytics calls happen there,
		// whatever thread onReceive runs on; the intent is captured as final for the Runnable.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// **************************************************************************************************
				// ************************** Login listener ********************************************************
				// **************************************************************************************************

				String loginTitle = actionIntent.getStringExtra("login_title");
				String loginUrl = actionIntent.getStringExtra("login_url");
				String loginType = actionIntent.getStringExtra("login_type");

				// The login gate applies only when title, URL and type are all non-empty; if any
				// one is missing, the code goes straight to action dispatch.
				if(stringExist(loginTitle)
						&& stringExist(loginUrl)
						&& stringExist(loginType)) {
					//Check for exist login token
					SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
					// The token key is built per login type, for example type "x" gives
					// "stored_login_token_x"; a missing entry defaults to "", so it counts as no
					// token.
					String checkLoginToken = sharedPreferences.getString("stored_login_token_" + loginType, "");
					if(checkLoginToken.isEmpty()) { //Switch to webview
						actionIntent.putExtra("content_url", loginUrl);
						actionIntent.putExtra("login_title", loginTitle);
						// Despite its key, the "login_token" extra carries the login type, not a
						// token.
						actionIntent.putExtra("login_token", loginType);
						actionIntent.setClass(activity, WebContentActivity.class);
						// With no stored token, the received intent is reused as-is: it keeps all
						// its extras, is redirected to the web content screen for a result with
						// request code PAGE_MASTER_LOGIN_REQUEST, and the requested action is not
						// performed in this call.
						MirabexAppUtils.openActivityForResult(activity, WebContentActivity.class, actionIntent, BaseWebActivity.PAGE_MASTER_LOGIN_REQUEST);
						return;
					}

				}

				String actionType = actionIntent.getStringExtra("action_type");
				String action_url = actionIntent.getStringExtra("action_url");
				String analyticEvent = actionIntent.getStringExtra("com.mirabex.KKOHAM.EXTRA_ANALYTIC_EVENT");
				// The analytics event fires before dispatch, even when the action type is missing
				// or matches no branch below.
				if(!TextUtils.isEmpty(analyticEvent)) activity.getAnalyticsHelper().event(analyticEvent);

				String addName = actionIntent.getStringExtra("LINE_ADDITONAL_NAME");
				// This line and the null checks that follow turn each missing or empty extra into
				// "", so the extras and DownloadItem setters below never receive null.
				if (StringUtils.isEmpty(addName)) {
					addName = "";
				}

				String addDescription = actionIntent.getStringExtra("LINE_ADDITONAL_DESCRIPTION");
				if (StringUtils.isEmpty(addDescription)) {
					addDescription = "";
				}

				String line3 = actionIntent.getStringExtra("line3");
				if (StringUtils.isEmpty(line3)) {
					line3 = "";
				}

				String podcastId = actionIntent.getStringExtra("podcast_id");
				if (StringUtils.isEmpty(podcastId)) {
					podcastId = "";
				}

				String nextUrl = actionIntent.getStringExtra("next_screen_url");
				if (StringUtils.isEmpty(nextUrl)) {
					nextUrl = "";
				}

				String imgUrl = actionIntent.getStringExtra("img_url");
				if (StringUtils.isEmpty(imgUrl)) {
					imgUrl = "";
				}

				String imgMd5 = actionIntent.getStringExtra("img_md5");
				if (StringUtils.isEmpty(imgMd5)) {
					imgMd5 = "";
				}

				String nxtTitle = actionIntent.getStringExtra("next_screen_title");
				if (StringUtils.isEmpty(nxtTitle)) {
					nxtTitle = "";
				}

				// Nothing happens unless both extras are non-empty, and an action type that
				// matches no branch is silently ignored. The Intent i is shared by all non-web
				// branches.
				if (StringUtils.isNotEmpty(actionType) && StringUtils.isNotEmpty(action_url)) {
					Intent i = new Intent();
					// Matching is case-sensitive for every type except "web4", which uses
					// equalsIgnoreCase.
					if (actionType.equals("web")) {

						uriController.resolveHttp(true)
								.webActivity(WebInfoActivity.class, "content_url")
								.resolveUrl(action_url, activity);

					} else if (actionType.equals("web1") || actionType.equals("webview")) {

						uriController.resolveHttp(true)
								.webActivity(WebControlsActivity.class, "content_url")
							      .resolveUrl(action_url, activity);

					} else if (actionType.equals("web2")) {

						// Besides the class and the "content_url" key, this variant also passes
						// the "content_title" key together with line3.
						uriController.resolveHttp(true)
								.setWebActivity(WebContentActivity.class, "content_url", "content_title", line3)
								.resolveUrl(action_url, activity);

					} else if (actionType.equals("web3")) {

						uriController.resolveHttp(false);
						boolean success = uriController
								.resolveUrl(action_url, activity);
						if (!success) {
							if (!action_url.startsWith("http://")
									&& !action_url.startsWith("https://")) {
								action_url = "http://" + action_url;
							}
							MirabexAppUtils.openBrowser(activity, action_url);
						}

					} else if (actionType.equalsIgnoreCase("web4")) {
						// This branch skips the controller and opens WebControlsActivity directly,
						// with line3 as the title.
						i.setClass(activity, WebControlsActivity.class);
						i.setPackage(activity.getPackageName());
						i.putExtra("content_title", line3);
						i.putExtra("content_url", action_url);
						MirabexAppUtils.openActivity(activity,
								WebControlsActivity.class, i);

					} else if (actionType.equals("normal")
							|| actionType.equals("song_info")) {
						i.putExtra("nxt_scrn_url", action_url);
						i.putExtra("nxt_scrn_title", line3);
						i.setClass(activity, SongInfoActivity.class);
						i.setPackage(activity.getPackageName());
						MirabexAppUtils.openActivity(activity,
								SongInfoActivity.class, i);

					} else if (actionType.equals("external")) {
						// An implicit VIEW intent with no package, so the system chooses the
						// handling app; it is started directly rather than through
						// MirabexAppUtils.
						i.setAction(Intent.ACTION_VIEW);
						i.setData(Uri.parse(action_url));
						activity.startActivity(i);

					}else if (actionType.equals("audio") || actionType.equals("play_audio")) {
												
						// The raw extras are read again here, so a missing value is mapped to ""
						// on each setter below.
						String line1 = actionIntent.getStringExtra("line1");
						String line2 = actionIntent.getStringExtra("line2");
						String episodeLine3 = actionIntent.getStringExtra("line3");

						Episode episode = new Episode();
						episode.setPodcastTitle(line1 == null ? "" : line1);
						episode.setEpisodeTitle(line2 == null ? "" : line2);
						episode.setEpisodeDescription(episodeLine3 == null ? "" : episodeLine3);
						episode.setAudioUrl(action_url);
						
						String itemId = actionIntent.getStringExtra("item_id");						
						// A non-empty "item_id" wins; otherwise the id comes from
						// DownloadsAudioIdGenerator applied to action_url.
						episode.setId(TextUtils.isEmpty(itemId) ? DownloadsAudioIdGenerator.generateIdFrom(action_url) :  itemId);
						
						i.setClass(activity, EpisodeActivity.class);
						i.setPackage(activity.getPackageName());
						DownloadItem downloadItem = new DownloadItem();
						downloadItem.setPodcastId(podcastId);
						downloadItem.setPodcastUrl(nextUrl);
						downloadItem.setEpisode(episode);
						downloadItem.setPodcastImgUrl(imgUrl);
						downloadItem.setPodcastImgMd5(imgMd5);
						downloadItem.setPodcastImgHeight("");
						downloadItem.setPodcastImgWidth("");
						downloadItem.setPodcastName(addName);
						downloadItem.setPodcastDescription(addDescription);
						downloadItem.setTrackName("");

						// The pre-roll parameters are parsed only when present; the cast relies on
						// the factory returning an AdInterstitialDataParser for
						// AdInterstitialData.
						String strAdInterstitial = actionIntent.getStringExtra("EXTRA_PODCAST_PRE_ROLL_VIDEO_PARAMS");
						if(!TextUtils.isEmpty(strAdInterstitial)) {
							AdInterstitialData adInterstitialData = ((AdInterstitialDataParser) parserFactory
									.getParser(AdInterstitialData.class)).parse(strAdInterstitial);
							downloadItem.setAdInterstitialData(adInterstitialData);
						}

						String preRollAudioUrl = actionIntent.getStringExtra("EXTRA_PODCAST_PRE_ROLL_AUDIO_URL");
						downloadItem.setPodcastPreRollAudioUrl(preRollAudioUrl);
						// When these extras are absent, the state defaults to -1 and the interval
						// to 0.
						downloadItem.setPodcastPreRollAudioVideoState(actionIntent.getIntExtra("EXTRA_PODCAST_PRE_ROLL_STATE", -1));
						downloadItem.setPodcastPreRollVideoPeriod(actionIntent.getIntExtra("EXTRA_PODCAST_PRE_ROLL_VIDEO_INTERVAL", 0));
						i.putExtra("EXTRA_USE_DOWNLOADS", false);
						i.putExtra("EXTRA_DISABLE_NEXT_PREV_EPISODE", true);
						// The DownloadItem crosses to EpisodeActivity as a serialized string, and
						// downloads and next/previous navigation are switched off for this
						// playback.
						i.putExtra("DownloadItem", ((DownloadItemParser)parserFactory.getParser(DownloadItem.class)).serialize(downloadItem, null).toString());

						MirabexAppUtils.openActivity(activity,
								EpisodeActivity.class, i);
					} else if(actionType.equals("video_episode")){
						// The video id comes from "action_guid"; action_url only has to be
						// non-empty to reach this branch.
						i.putExtra("EXTRA_VIDEO_ID", actionIntent.getStringExtra("action_guid"));
						i.putExtra("EXTRA_NEED_TO_SHOW_AD_VIDEO", true);
						i.setClass(activity, YoutubeEpisodeActivity.class);
						i.setPackage(activity.getPackageName());
						MirabexAppUtils.openActivity(activity, YoutubeEpisodeActivity.class, i);
					} else if(actionType.equals("video")
							|| actionType.equals("media")
							|| actionType.equals("play_video")) {
						i.putExtra("finish_on_completion", true);
						String strAdInterstitial = actionIntent.getStringExtra("EXTRA_PODCAST_PRE_ROLL_VIDEO_PARAMS");
						if(!TextUtils.isEmpty(strAdInterstitial)) i.putExtra("PREROLL_VIDEO_PARAMETERS", strAdInterstitial);
						// The pre-roll type and reset timeout are forwarded only when the state
						// extra exists; the interval then defaults to 0.
						if(actionIntent.hasExtra("EXTRA_PODCAST_PRE_ROLL_STATE")){
							i.putExtra("PREROLL_VIDEO_TYPE", actionIntent.getIntExtra("EXTRA_PODCAST_PRE_ROLL_STATE", -1));
							i.putExtra("PREROLL_VIDEO_RESET_TIMEOUT", actionIntent.getIntExtra("EXTRA_PODCAST_PRE_ROLL_VIDEO_INTERVAL", 0));
						}
						i.setClass(activity, VideoActivity.class);
						i.setPackage(activity.getPackageName());
						MirabexAppUtils.openActivity(activity, VideoActivity.class, i);
					} else if (actionType.equals("podcast_shows")) {
						// Opens PodcastEpisodeActivity with action_url as the shared next-screen
						// URL and both descriptions attached.
						i.putExtra("isVideo", false);
						i.putExtra("EXTRA_PODCAST_ADDITONAL_DESCRIPTION", addDescription);
						i.putExtra("EXTRA_PODCAST_DESCRIPTION", line3);
						i.putExtra("SHARED_NEXT_SCREEN_URL", action_url);
						i.setClass(activity, PodcastEpisodeActivity.class);
						i.setPackage(activity.getPackageName());
						MirabexAppUtils.openActivity(activity, PodcastEpisodeActivity.class, i);
					} else if (actionType.equals("podcasts")) {
						i.putExtra("nxt_scrn_title", nxtTitle);
						i.putExtra("nxt_scrn_url", action_url);
						i.putExtra("isVideo", false);
						// search text comes from the received intent
						i.putExtra("EXTRA_PODCAST_SEARCH_TEXT", actionIntent.getExtras().getString(
								"com.mirabex.KKOHAM.EXTRA_SEARCH_TEXT", ""));
						i.setClass(activity, PodcastActivity.class);
						i.setPackage(activity.getPackageName());
						MirabexAppUtils.openActivity(activity, PodcastActivity.class, i);
					}

				}
			}
		});

	}

	/**
	 * True only for a non-null, non-empty string, the same test as StringUtils.isNotEmpty used
	 * elsewhere in this class.
	 */
	private boolean stringExist(String string) {
		return string != null && !string.isEmpty();
	}
}
