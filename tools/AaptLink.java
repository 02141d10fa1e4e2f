// Links the app's resources with the resources of its unpacked AARs, using Debian's aapt (v1),
// and writes Robolectric's test_config.properties. Run with: java tools/AaptLink.java key=value...
// (a single-file Java program: JDK 11+ runs it from source, nothing to build first).
//
// keys: aars (dir of .aar files to unpack into aarDir, classes into classes), testAars/testAarDir/testClasses (same
//       for test-only AARs), aapt, framework (an .apk, or an org.robolectric:android-all .jar whose resources.arsc
//       aapt can read), aarDir (dirs of unpacked AARs), manifest, res, assets, package, minSdk, targetSdk,
//       work (scratch dir), gen (R.java output dir), apk (resources apk to write),
//       testConfig (path of com/android/tools/test_config.properties to write), order (optional: file listing
//       AAR dir names, highest priority first)
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AaptLink {
    static Map<String, String> a = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
        Path work = Paths.get(a.get("work"));
        Path aarDir = Paths.get(a.get("aarDir"));
        Path gen = Paths.get(a.get("gen"));
        deleteTree(gen);
        Path apk = Paths.get(a.get("apk"));
        Files.createDirectories(work); Files.createDirectories(gen); Files.createDirectories(apk.getParent());

        // 0. unpack the AARs that maven-dependency-plugin copied (it has no unarchiver for .aar)
        if (a.containsKey("aars")) unpackAars(Paths.get(a.get("aars")), aarDir, Paths.get(a.get("classes")));
        if (a.containsKey("testAars")) unpackAars(Paths.get(a.get("testAars")), Paths.get(a.get("testAarDir")), Paths.get(a.get("testClasses")));

        // 1. the framework to link against
        Path fw = Paths.get(a.get("framework"));
        if (fw.toString().endsWith(".jar")) fw = frameworkFromAndroidAll(fw, work.resolve("framework-res.apk"));

        // 2. the libraries: every unpacked AAR with a non-empty res/ folder (all of them for R classes)
        List<Path> libs = new ArrayList<>();
        try (Stream<Path> s = Files.list(aarDir)) { s.filter(p -> Files.exists(p.resolve("AndroidManifest.xml"))).sorted().forEach(libs::add); }
        if (a.containsKey("order") && Files.exists(Paths.get(a.get("order")))) {
            List<String> order = Files.readAllLines(Paths.get(a.get("order")));
            libs.sort(Comparator.comparingInt(p -> { int i = order.indexOf(p.getFileName().toString()); return i < 0 ? Integer.MAX_VALUE : i; }));
        }
        List<Path> resDirs = new ArrayList<>();
        Path fixed = work.resolve("res");
        deleteTree(fixed);
        Map<String, String> macros = new HashMap<>();
        Pattern pkgP = Pattern.compile("package=\"([^\"]+)\"");
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            if (Files.isDirectory(res) && hasFiles(res)) {
                Path dst = fixed.resolve(lib.getFileName().toString());
                copyTree(res, dst);
                resDirs.add(dst);
                collectMacros(dst, macros);
            }
        }
        String appPkg = a.get("package");
        // 3. aapt2-only constructs that aapt v1 rejects, rewritten to what they mean
        Path appRes = fixed.resolve("_app");
        copyTree(Paths.get(a.get("res")), appRes);
        collectMacros(appRes, macros);
        int changed = 0;
        for (Path d : concat(List.of(appRes), resDirs)) changed += rewrite(d, macros);
        System.out.println("[aapt-link] " + libs.size() + " AARs, " + resDirs.size() + " with resources, "
                + macros.size() + " macros expanded, " + changed + " files rewritten");

        // 4. aapt
        List<String> cmd = new ArrayList<>(List.of(a.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors",
                "--min-sdk-version", a.getOrDefault("minSdk", "23"),
                "--target-sdk-version", a.getOrDefault("targetSdk", "35"),
                "-M", a.get("manifest"), "-I", fw.toString(),
                "-J", gen.toString(), "-F", apk.toString(),
                "--output-text-symbols", work.toString()));
        // no --extra-packages: aapt would write the app's whole R (all ~8000 symbols) once per library
        // package (~2.7 MB of source each); each library's R is written below from its own R.txt instead
        cmd.add("-S"); cmd.add(appRes.toString());
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        // merged assets: the AARs' assets/, then the app's (the app wins)
        Path assets = work.resolve("assets");
        deleteTree(assets);
        Files.createDirectories(assets);
        for (int i = libs.size() - 1; i >= 0; i--) if (Files.isDirectory(libs.get(i).resolve("assets"))) copyTree(libs.get(i).resolve("assets"), assets);
        Path appAssets = Paths.get(a.getOrDefault("assets", "src/main/assets"));
        if (Files.isDirectory(appAssets)) copyTree(appAssets, assets);
        if (hasFiles(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Files.write(work.resolve("aapt-command.txt"), List.of(String.join(" ", cmd)));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        Files.writeString(work.resolve("aapt-output.txt"), out);
        if (rc != 0) {
            System.err.println(out.lines().limit(60).collect(Collectors.joining("\n")));
            throw new RuntimeException("aapt failed (rc " + rc + "), full output in " + work.resolve("aapt-output.txt"));
        }

        // 4b. R for each library package: the symbols its R.txt lists (all AARs of that package together),
        //     with the ids aapt gave them in the app
        Map<String, String> ids = readSymbols(work.resolve("R.txt"));
        Map<String, List<Path>> rtxts = new LinkedHashMap<>();
        for (Path lib : libs) {
            Matcher m = pkgP.matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
            if (m.find() && !m.group(1).equals(appPkg) && Files.exists(lib.resolve("R.txt")))
                rtxts.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(lib.resolve("R.txt"));
        }
        int missing = 0;
        for (Map.Entry<String, List<Path>> e : rtxts.entrySet()) missing += writeLibraryR(e.getKey(), e.getValue(), ids, gen);
        System.out.println("[aapt-link] R classes for " + rtxts.size() + " library packages" + (missing > 0 ? ", " + missing + " symbols not found (set to 0)" : ""));

        // 5. Robolectric's binary-resources config
        if (a.containsKey("testConfig")) {
            Path tc = Paths.get(a.get("testConfig"));
            Files.createDirectories(tc.getParent());
            Properties pr = new Properties();
            pr.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
            pr.setProperty("android_merged_manifest", Paths.get(a.get("manifest")).toAbsolutePath().toString());
            pr.setProperty("android_merged_assets", assets.toAbsolutePath().toString());
            pr.setProperty("android_custom_package", appPkg);
            try (OutputStream os = Files.newOutputStream(tc)) { pr.store(os, "written by tools/AaptLink.java"); }
        }
        System.out.println("[aapt-link] wrote " + apk + ", R.java for " + appPkg + (a.containsKey("testConfig") ? ", " + a.get("testConfig") : ""));
    }

    // R.txt lines: "int TYPE NAME VALUE" or "int[] styleable NAME { v, v }"
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String l : Files.readAllLines(rtxt)) {
            String[] f = l.split(" ", 4);
            if (f.length == 4) m.put(f[0] + " " + f[1] + " " + f[2], f[3]);
        }
        return m;
    }

    static int writeLibraryR(String pkg, List<Path> rtxts, Map<String, String> ids, Path gen) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        Set<String> seen = new HashSet<>();
        int missing = 0;
        List<String> lines = new ArrayList<>();
        for (Path rtxt : rtxts) lines.addAll(Files.readAllLines(rtxt));
        for (String l : lines) {
            String[] f = l.split(" ", 4);
            if (f.length < 3 || !seen.add(f[0] + " " + f[1] + " " + f[2])) continue;
            String v = ids.get(f[0] + " " + f[1] + " " + f[2]);
            if (v == null) { missing++; v = f[0].equals("int") ? "0" : "{ }"; }
            StringBuilder sb = types.computeIfAbsent(f[1], k -> new StringBuilder());
            sb.append("    public static final ").append(f[0]).append(' ').append(f[2]).append(" = ").append(v).append(";\n");
        }
        StringBuilder src = new StringBuilder("/* generated by tools/AaptLink.java from the AAR's R.txt */\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet())
            src.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        src.append("}\n");
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, src);
        return missing;
    }

    // each x.aar -> dir/x/ (classes.jar, libs/, res/, assets/, AndroidManifest.xml, R.txt); their classes -> classesDir
    static void unpackAars(Path aars, Path dir, Path classesDir) throws IOException {
        deleteTree(dir);
        Files.createDirectories(dir); Files.createDirectories(classesDir);
        List<Path> files;
        try (Stream<Path> s = Files.list(aars)) { files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        Map<String, String> services = new TreeMap<>();
        for (Path aar : files) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path d = dir.resolve(name);
            unzip(aar, d, n -> n.equals("classes.jar") || n.startsWith("libs/") || n.startsWith("res/") || n.startsWith("assets/")
                    || n.equals("AndroidManifest.xml") || n.equals("R.txt"), null);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(d.resolve("classes.jar"))) jars.add(d.resolve("classes.jar"));
            if (Files.isDirectory(d.resolve("libs"))) try (Stream<Path> s = Files.list(d.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
            for (Path j : jars) unzip(j, classesDir, n -> !n.startsWith("META-INF/") || n.startsWith("META-INF/services/")
                    || n.endsWith(".kotlin_module") || n.endsWith(".version"), (n, bytes) -> {
                        if (n.startsWith("META-INF/services/") && services.containsKey(n)) {
                            System.out.println("[aapt-link] WARNING: " + n + " is in " + services.get(n) + " and " + name + ": entries merged");
                            return true;
                        }
                        if (n.startsWith("META-INF/services/")) services.put(n, name);
                        return false; });
        }
        System.out.println("[aapt-link] unpacked " + files.size() + " AARs from " + aars + " into " + dir + ", classes into " + classesDir);
    }

    interface Filter { boolean test(String n); }
    interface Merger { boolean append(String n, byte[] b); }
    static void unzip(Path zip, Path dest, Filter f, Merger merge) throws IOException {
        try (ZipInputStream zi = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = zi.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || !f.test(n) || n.contains("..")) continue;
                Path t = dest.resolve(n);
                Files.createDirectories(t.getParent());
                byte[] b = zi.readAllBytes();
                if (merge != null && merge.append(n, b) && Files.exists(t)) Files.write(t, concatBytes("\n".getBytes(), b), StandardOpenOption.APPEND);
                else Files.write(t, b);
            }
        }
    }
    static byte[] concatBytes(byte[] x, byte[] y) { byte[] r = Arrays.copyOf(x, x.length + y.length); System.arraycopy(y, 0, r, x.length, y.length); return r; }

    // aapt v1 can read the resources.arsc of android-all 14 (API 34) but not 15's; it needs an apk-shaped zip
    static Path frameworkFromAndroidAll(Path jar, Path out) throws IOException {
        if (Files.exists(out) && Files.getLastModifiedTime(out).compareTo(Files.getLastModifiedTime(jar)) > 0) return out;
        try (ZipFile z = new ZipFile(jar.toFile()); ZipOutputStream zo = new ZipOutputStream(Files.newOutputStream(out))) {
            for (String n : List.of("AndroidManifest.xml", "resources.arsc")) {
                ZipEntry e = z.getEntry(n);
                if (e == null) throw new IOException(n + " not in " + jar);
                zo.putNextEntry(new ZipEntry(n));
                try (InputStream in = z.getInputStream(e)) { in.transferTo(zo); }
                zo.closeEntry();
            }
        }
        return out;
    }

    static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    // <attr name="android:foo" format="..."/> inside <declare-styleable>: aapt2 allows restating the format of a
    // framework attribute, aapt v1 takes it as a second definition
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("(<attr\\s+)format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")|(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"");

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        for (Path f : valuesXml(res)) {
            Matcher m = MACRO_DEF.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    static int rewrite(Path res, Map<String, String> macros) throws IOException {
        int n = 0;
        List<Path> xml;
        try (Stream<Path> s = Files.walk(res)) { xml = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        for (Path f : xml) {
            String t = Files.readString(f), o = t;
            if (f.getParent().getFileName().toString().startsWith("values")) {
                t = MACRO_DEF.matcher(t).replaceAll("");
                // aapt2's <id name="x"/> shorthand is <item type="id" name="x"/> for aapt v1
                t = t.replaceAll("<id(\\s+name=)", "<item type=\"id\"$1").replace("</id>", "</item>");
                // aapt2 takes a fraction in <dimen>; aapt v1 only as <item type="dimen"> (same typed value)
                t = t.replaceAll("<dimen(\\s+name=\"[^\"]+\")\\s*>([^<]*%)</dimen>", "<item$1 type=\"dimen\">$2</item>");
                t = ANDROID_ATTR_FORMAT.matcher(t).replaceAll(mr -> Matcher.quoteReplacement(
                        mr.group(3) != null ? mr.group(3) : mr.group(1) + mr.group(2)));
            }
            else {
                // aapt2 resolves a forward @id/x to an id made later by @+id/x; aapt v1 wants @+id/x at first use
                t = t.replace("\"@id/", "\"@+id/");
            }
            for (int i = 0; i < 5 && MACRO_REF.matcher(t).find(); i++)
                t = MACRO_REF.matcher(t).replaceAll(mr -> Matcher.quoteReplacement(
                        macros.getOrDefault(mr.group(1), mr.group(0))));
            if (!t.equals(o)) { Files.writeString(f, t); n++; }
        }
        return n;
    }

    static List<Path> valuesXml(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            return s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values"))
                    .collect(Collectors.toList());
        }
    }

    static boolean hasFiles(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void copyTree(Path src, Path dst) throws IOException {
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path t = dst.resolve(src.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static <T> List<T> concat(List<T> x, List<T> y) { List<T> r = new ArrayList<>(x); r.addAll(y); return r; }
}
