package video;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Regular expressions of the addresses that are videos to download. */
public class VideoUrlRegistry {
    /**
     * Copy-on-write so it can be read while it is being filled; tests match whole addresses with
     * String.matches.
     */
    public static List<String> patterns = new CopyOnWriteArrayList<>();
}
