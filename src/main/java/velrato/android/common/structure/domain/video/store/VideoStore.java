/*
 * Downloads the video for an activity definition and saves it in the app's private files
 * directory. storeVideo builds a VideoRequest from the definition's title, runs it through
 * VideoDownloadTask, and maps each response through VideoSaver. The result is a Single that emits
 * true when the file was written and false on an IOException. Download errors arrive as onError,
 * not as false. VideoSaver streams the body into a file named by the title in 16384-byte chunks,
 * then closes the streams and the body. The finally block closes them again quietly, so failed
 * saves still release them. context and downloader must be set before storeVideo is called.
 */
package velrato.android.common.structure.domain.video.store;

import android.content.Context;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.video.VideoDownloadTask;
import velrato.android.common.structure.domain.video.request.VideoRequest;
import velrato.android.common.structure.domain.video.response.VideoResponse;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Single;
import rx.functions.Func1;

public final class VideoStore {
    public Context context;
    public VideoDownloadTask downloader;

    public final Single<Boolean> storeVideo(ActivityDefinition activityDefinition) {
        // The title serves as both the URL path segment and the file name. toSingle fails if the
        // download emits no item or more than one.
        return this.downloader.toObservable(new VideoRequest(activityDefinition.title)).map(new VideoSaver(activityDefinition)).toSingle();
    }

    private final class VideoSaver implements Func1 {
        private ActivityDefinition activityDefinition;

        @Override
        public final Object call(Object obj) {
            VideoResponse videoResponse = (VideoResponse) obj;
            // The log line records the definition's name, not the title used for the file.
            com.crashlytics.android.Crashlytics.log("Store Next : " + this.activityDefinition.name);
            return save(videoResponse);
        }

        public VideoSaver(ActivityDefinition activityDefinition) {
            this.activityDefinition = activityDefinition;
        }

        private boolean save(VideoResponse videoResponse) {
            BufferedInputStream bufferedInputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                // This throws IOException for a title that resolves outside the files directory,
                // which makes save return false before any stream opens.
                File file = resolveInFilesDir(VideoStore.this.context.getFilesDir(), this.activityDefinition.title);
                bufferedInputStream = new BufferedInputStream(videoResponse.responseBody.byteStream(), 16384);
                fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[16384];
                // Reads until read returns -1 and writes only the bytes just read. For example, a
                // 40000-byte body is written as 16384, 16384 and 7232 bytes.
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                bufferedInputStream.close();
                // The body is closed here after a full copy, and in the finally block otherwise.
                videoResponse.responseBody.close();
                return true;
            } catch (IOException e) {
                CrashReporter.logException(e);
                return false;
            } finally {
                // On success these streams are already closed, and a second close does no harm. On
                // failure this is the only close. Close errors are swallowed so the return value
                // stands.
                closeQuietly(fileOutputStream);
                closeQuietly(bufferedInputStream);
                try {
                    videoResponse.responseBody.close();
                } catch (Exception ignored) {
                }
            }
        }

        /**
         * Null is skipped because a stream stays null when resolving the file or opening it
         * failed.
         */
        private void closeQuietly(Closeable closeable) {
            if (closeable == null) {
                return;
            }
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }

        /**
         * Compares canonical paths against the base path plus a separator. With base /data/files,
         * the name "../x" resolves to /data/x, which fails the prefix check and is rejected.
         */
        private File resolveInFilesDir(File baseDir, String name) throws IOException {
            File file = new File(baseDir, name);
            String basePath = baseDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            if (!filePath.startsWith(basePath + File.separator)) {
                throw new IOException("Invalid video file name: " + name);
            }
            return file;
        }
    }
}
