/*
 * Stand-in for at.huber.youtubeExtractor.VideoMeta (android-youtubeExtractor, not served by any
 * registry): what the extractor learns about a video besides its streams. The app reads none of it,
 * and the stand-in extractor never finds a video.
 */
package at.huber.youtubeExtractor;

public class VideoMeta {
}
