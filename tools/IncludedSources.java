// Copies the sources that are in the build into one folder that kotlinc and javac compile: every file under
// src (a folder) except those named in the exclusion list (one path relative to src per line, '#' starts a
// comment; a line ending in '/' names a whole folder). Run with: java tools/IncludedSources.java src list out [classes]
// With a classes folder, the app's own compiled packages (io/cynolin, unnamed) are deleted from it first, so that
// no class of a file that is now left out stays behind for the others to compile against.
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class IncludedSources {
    public static void main(String[] args) throws IOException {
        Path src = Paths.get(args[0]), out = Paths.get(args[2]);
        Set<String> files = new HashSet<>();
        List<String> folders = new ArrayList<>();
        for (String l : Files.readAllLines(Paths.get(args[1]))) {
            l = l.replaceAll("#.*", "").trim();
            if (l.isEmpty()) continue;
            if (l.endsWith("/")) folders.add(l); else files.add(l);
        }
        List<Path> stale = new ArrayList<>(List.of(out));
        if (args.length > 3) for (String pkg : List.of("io/cynolin", "unnamed")) stale.add(Paths.get(args[3], pkg));
        for (Path d : stale) if (Files.exists(d)) try (Stream<Path> s = Files.walk(d)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
        int copied = 0, left = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(p).toString().replace('\\', '/');
                if (files.contains(rel) || folders.stream().anyMatch(rel::startsWith)) { left++; continue; }
                Path t = out.resolve(rel);
                Files.createDirectories(t.getParent());
                Files.copy(p, t);
                copied++;
            }
        }
        System.out.println("[sources] " + copied + " files in the build, " + left + " left out (" + args[1] + ")");
    }
}
