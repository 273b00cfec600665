/*
 * Runs subtitle searches against the service's search endpoint and reports every state through one
 * LiveData. A search checks the network, posts LOADING, then fetches and parses on one worker
 * thread, posting SUCCESS with the list or ERROR with the exception's message. cancelRequests
 * bumps a counter that each search captures, and release stops the worker until the next search
 * renews it.
 */
package com.telrorex.zkplayer.activities.VideoPlayerActivity;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.telrorex.zkplayer.R;
import com.telrorex.zkplayer.model.SubtitleItem;
import com.telrorex.zkplayer.viewmodel.SubtitleResource;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Searches the subtitle service off the main thread and posts each state of the search.
 */
public class LocalPlayerViewModel extends AndroidViewModel {

  /**
   * Written with postValue from both the main and worker threads; observers get values on the main
   * thread, and of several values posted before it runs only the last is delivered.
   */
  private final MutableLiveData<SubtitleResource> subtitlesResult = new MutableLiveData<>();
  /**
   * One thread, so searches run in the order they were started and post their results in that
   * order.
   */
  private ExecutorService executor = Executors.newSingleThreadExecutor();
  // Answers of a search started before the last cancelRequests are dropped.
  private volatile int generation;

  public LocalPlayerViewModel(Application application) {
    super(application);
  }

  public LiveData<SubtitleResource> getSubtitlesResult() {
    return subtitlesResult;
  }

  public void searchSubtitles(String imdb, String language) {
    search(query(imdb, language));
  }

  /**
   * Adds season and episode to the movie query, e.g. imdb x1, language en, season 2, episode 3
   * gives search?imdb=x1&lang=en&season=2&episode=3 under the base URL.
   */
  public void searchSubtitles(String imdb, int season, int episode, String language) {
    search(query(imdb, language).appendQueryParameter("season", String.valueOf(season))
        .appendQueryParameter("episode", String.valueOf(episode)));
  }

  public void cancelRequests() {
    generation++;
  }

  public void release() {
    // Queued searches are dropped without posting, and the running one is interrupted.
    executor.shutdownNow();
  }

  private Uri.Builder query(String imdb, String language) {
    return Uri.parse(getApplication().getString(R.string.subtitle_api_base_url)).buildUpon()
        .appendPath("search").appendQueryParameter("imdb", imdb).appendQueryParameter("lang", language);
  }

  private void search(Uri.Builder query) {
    ConnectivityManager connectivity =
        (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = connectivity.getActiveNetworkInfo();
    // No active network: the search ends with NO_INTERNET_CONNECTION, never posting LOADING or
    // touching the executor.
    if (network == null || !network.isConnected()) {
      subtitlesResult.postValue(new SubtitleResource(SubtitleResource.Status.NO_INTERNET_CONNECTION,
          null, getApplication().getString(R.string.no_internet_connection)));
      return;
    }
    subtitlesResult.postValue(new SubtitleResource(SubtitleResource.Status.LOADING, null, null));
    // release() runs on each destroy of the activity, and a recreated activity gets this same view
    // model back, so the executor is renewed here.
    if (executor.isShutdown()) {
      executor = Executors.newSingleThreadExecutor();
    }
    // Captured before queuing, so a cancelRequests before the task ends drops its result: captured
    // 4, cancel makes 5, and the finished task posts nothing.
    final int searchGeneration = generation;
    final String url = query.build().toString();
    executor.execute(() -> {
      SubtitleResource result;
      try {
        result = new SubtitleResource(SubtitleResource.Status.SUCCESS, parse(fetch(url)), null);
      } catch (Exception e) {
        // String.valueOf turns an exception without a message into the text null.
        result = new SubtitleResource(SubtitleResource.Status.ERROR, null, String.valueOf(e.getMessage()));
      }
      if (searchGeneration == generation) {
        subtitlesResult.postValue(result);
      }
    });
  }

  private static String fetch(String url) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    try {
      // Any status other than 200 becomes an exception such as HTTP 404, which search posts as
      // ERROR.
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        throw new Exception("HTTP " + connection.getResponseCode());
      }
      try (InputStream in = connection.getInputStream()) {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
      }
    } finally {
      connection.disconnect();
    }
  }

  private static List<SubtitleItem> parse(String json) throws Exception {
    // The body must be a JSON array, or this throws and the search ends in ERROR; an empty array
    // gives an empty list and SUCCESS.
    JSONArray array = new JSONArray(json);
    List<SubtitleItem> items = new ArrayList<>();
    for (int i = 0; i < array.length(); i++) {
      JSONObject o = array.getJSONObject(i);
      // getString throws when a key is missing, so one incomplete entry fails the whole search
      // instead of being skipped.
      items.add(new SubtitleItem(o.getString("fileName"), o.getString("language"),
          o.getString("format"), o.getString("url")));
    }
    return items;
  }
}
