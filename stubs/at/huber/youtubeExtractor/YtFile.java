/*
 * Stand-in for at.huber.youtubeExtractor.YtFile (android-youtubeExtractor, not served by any registry):
 * one stream of a video, its URL.
 */
package at.huber.youtubeExtractor;

public class YtFile {

    private final String url;

    YtFile(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
