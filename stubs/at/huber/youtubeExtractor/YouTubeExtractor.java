/*
 * Stand-in for at.huber.youtubeExtractor.YouTubeExtractor (android-youtubeExtractor, not served by any
 * registry). The real extractor reads a video's stream URLs from YouTube's web pages; no run here may
 * reach YouTube, so the extraction finds nothing: onExtractionComplete is called on the main thread with
 * null files and null meta, and the caller takes its own fallback.
 */
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;

public abstract class YouTubeExtractor extends AsyncTask<String, Void, SparseArray<YtFile>> {

    private final Context context;
    private String videoId;

    public YouTubeExtractor(Context con) {
        context = con.getApplicationContext() != null ? con.getApplicationContext() : con;
    }

    /** Starts the extraction of the video given by its id or link; the result reaches onExtractionComplete. */
    public void extract(String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        execute(youtubeLink);
    }

    @Override
    protected SparseArray<YtFile> doInBackground(String... params) {
        videoId = params.length > 0 ? params[0] : null;
        Log.i("YouTubeExtractor", "No stream found for " + videoId + ": YouTube is not reachable from " + context.getPackageName());
        return null;
    }

    @Override
    protected void onPostExecute(SparseArray<YtFile> ytFiles) {
        onExtractionComplete(ytFiles, null);
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);
}
