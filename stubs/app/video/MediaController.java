package video;

import file.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the outside video compressor (no registry serves a video transcoder): it writes an
 * MP4 copy of its input beside it, without re-encoding, and returns that copy. Only the members
 * the app calls.
 */
public class MediaController {

    private static MediaController instance;

    public static synchronized MediaController getInstance() {
        if (instance == null) {
            instance = new MediaController();
        }
        return instance;
    }

    /**
     * The path of the converted copy, or null when the source cannot be read.
     */
    public String convertVideo(String sourcePath) {
        File converted = convertVideo(sourcePath, false);
        return converted == null ? null : converted.getPath();
    }

    /**
     * The converted copy, or null when the source cannot be read. The stand-in copies the same way
     * whatever the flag says.
     */
    public File convertVideo(String sourcePath, boolean flag) {
        File source = new File(sourcePath);
        String name = source.getName().replaceFirst("\\.[^.]*$", "");
        File target = new File(source.getParentFile(), "VID_" + name + "_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            FileUtils.copy(in, out);
            return target;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
