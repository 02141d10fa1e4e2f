/*
 * Path helpers for class files. One checks whether a path's last segment lacks a .class ending.
 * The other rewrites a path relative to a base as a resource path under ResourcePaths.ROOT.
 */
package unnamed;

public final class ClassFileUtils {

    public static final boolean isNotClassFile(ClassFileUtils utils, FilePath path) {
        // getClass() serves only as a null check on utils.
        utils.getClass();
        ByteSequence name = path.bytes;
        // The primary separator is searched first; the alternate one is tried only when the
        // primary does not occur.
        int separatorIndex = ByteSequence.lastIndexOf(name, PathSeparators.PRIMARY);
        if (separatorIndex == -1) {
            separatorIndex = ByteSequence.lastIndexOf(path.bytes, PathSeparators.ALTERNATE);
        }
        if (separatorIndex != -1) {
            name = ByteSequence.substring(name, separatorIndex + 1, 0, 2);
        } else if (path.volumeLetter() != null && name.size() == 2) {
            name = ByteSequence.EMPTY;
        }
        return !StringUtils.endsWith(name.utf8(), ".class", true);
    }

    public static FilePath resolveRelative(FilePath path, FilePath base) {
        path.getClass();
        base.getClass();
        String basePath = base.bytes.utf8();
        FilePath root = ResourcePaths.ROOT;
        // Strips the base prefix and turns backslashes into forward slashes before resolving
        // against the root, so Windows-style input yields slash-separated resource paths.
        String relativePath = StringUtils.removePrefix(path.bytes.utf8(), basePath).replace('\\', '/');
        relativePath.getClass();
        return root.resolve(relativePath);
    }
}
