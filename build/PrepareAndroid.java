/*
 * Turns the aar files in target/aars into plain class directories and one aapt resource package,
 * then points Robolectric at the result. main does all of this in one pass. Each aar may be
 * jetified first, then it is unzipped under target/aar-unpacked and its jars are expanded into
 * target/classes. Its manifest package is collected, and its res directory is patched and appended
 * to a single aapt command line. aapt can only run after the loop, because the command is complete
 * only once every aar has been seen; the test-aar pass and the properties file come after it.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by the pom (generate-sources): makes the aars usable by a plain Maven build.
 * 1. Jetifies the aars built against the old support library (SmartRefreshLayout, swipelayout).
 * 2. Unpacks every aar: its classes into target/classes, its res/ and package name for aapt
 *    (aapt v1 wants {@code <item type="id">} where newer aars write {@code <id>}).
 * 3. Runs Debian's aapt: R classes with final ids and the resource package Robolectric loads.
 * 4. Unpacks the classes of the test-scope aars (androidx.test) into target/test-classes.
 * 5. Writes com/android/tools/test_config.properties so Robolectric finds them.
 *
 * Arguments: basedir, framework-res.apk
 */
public class PrepareAndroid {
    /** R classes committed under src/main/java: their packages are left out of aapt's output. */
    private static final Set<String> COMMITTED_R = Set.of(
            "androidx.cardview", "androidx.lifecycle.runtime", "androidx.lifecycle.viewmodel.savedstate");
    /**
     * File-name prefixes of aars that get jetified; a matching aar is replaced by its transformed
     * copy under aar-unpacked/jetified before anything is unpacked from it.
     */
    private static final String[] JETIFY = {"com.daimajia.swipelayout.", "io.github.scwang90."};
    /**
     * Captures the value of a package attribute in a manifest's text; it is used with find(), so
     * the first occurrence wins.
     */
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
    /**
     * Matches only self-closing id elements whose single attribute is name, with any spacing
     * before the slash; an id element with a separate closing tag or extra attributes is not
     * matched.
     */
    private static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");

    /**
     * Expects args[0] as the project base directory and args[1] as the framework resource apk
     * passed to aapt with -I; fewer arguments throw ArrayIndexOutOfBoundsException, and any I/O or
     * aapt failure aborts the step with an exception.
     */
    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path target = base.resolve("target");
        Path aars = target.resolve("aars");
        Path work = target.resolve("aar-unpacked");
        Path classes = target.resolve("classes");
        Path rDir = target.resolve("generated-sources/r");
        Path apk = target.resolve("resources.ap_");

        List<Path> aarFiles = new ArrayList<>();
        // Files.list throws if target/aars is missing; sorting makes the unpack order and the
        // order of the -S arguments follow path order, so runs are repeatable.
        try (Stream<Path> s = Files.list(aars)) {
            s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aarFiles::add);
        }
        // The app's own res directory is the first -S, and each aar's res is appended after it in
        // the loop; --auto-add-overlay lets those later directories add resources the first one
        // lacks. -m with -J writes the R sources into package folders under generated-sources/r.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-J", rDir.toString(), "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString(), "-I", args[1], "-F", apk.toString()));
        // TreeSet drops duplicate package names and keeps them sorted, so the joined
        // --extra-packages value is stable between runs.
        Set<String> packages = new TreeSet<>();
        for (Path aar : aarFiles) {
            String name = aar.getFileName().toString();
            for (String prefix : JETIFY) {
                if (name.startsWith(prefix)) {
                    // Only the archive to read changes; name keeps the original file name, so the
                    // unpack directory is the same whether or not the aar was jetified.
                    aar = jetify(aar, work.resolve("jetified").resolve(name));
                }
            }
            // Drops the 4-character .aar suffix, so foo-1.0.aar unpacks into aar-unpacked/foo-1.0;
            // the earlier filter guarantees the suffix is there.
            Path dir = work.resolve(name.substring(0, name.length() - 4));
            unzip(aar, dir);
            // All jars land in the same target/classes tree, so a class present in two jars ends
            // up as the copy from the jar unpacked later.
            for (Path jar : jars(dir)) {
                unzip(jar, classes);
            }
            Path manifest = dir.resolve("AndroidManifest.xml");
            // An aar without a manifest, or one whose manifest has no package attribute, adds no
            // extra package and so gets no R class from aapt.
            if (Files.exists(manifest)) {
                Matcher m = PACKAGE.matcher(Files.readString(manifest));
                if (m.find() && !COMMITTED_R.contains(m.group(1))) {
                    packages.add(m.group(1));
                }
            }
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                // Patched in place before its path is added, because aapt reads these files only
                // when it runs after the loop.
                rewriteIdTags(res);
                aapt.add("-S");
                aapt.add(res.toString());
            }
        }
        // aapt generates an R class for each colon-separated package, carrying the same ids as the
        // app's own.
        aapt.add("--extra-packages");
        aapt.add(String.join(":", packages));
        Files.createDirectories(rDir);
        // inheritIO sends aapt's messages to the build log; a nonzero exit stops the step before
        // test classes or the properties file are written.
        Process process = new ProcessBuilder(aapt).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        Path testClasses = target.resolve("test-classes");
        // Files.list throws if target/test-aars is missing; test aars are neither jetified nor
        // passed to aapt, and only their jars are used.
        try (Stream<Path> s = Files.list(target.resolve("test-aars"))) {
            for (Path aar : (Iterable<Path>) s::iterator) {
                // An aar that is also in target/aars was already expanded into target/classes
                // above, so it is skipped here by matching file name.
                if (!Files.exists(aars.resolve(aar.getFileName()))) {
                    // Unlike the main pass, the directory name keeps the .aar suffix and sits
                    // under aar-unpacked/test.
                    Path dir = work.resolve("test").resolve(aar.getFileName().toString());
                    unzip(aar, dir);
                    for (Path jar : jars(dir)) {
                        unzip(jar, testClasses);
                    }
                }
            }
        }

        // Written last so that it refers to the resources.ap_ aapt has just produced; paths are
        // made absolute so they resolve whatever working directory the tests run in.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml").toAbsolutePath() + "\n"
                + "android_custom_package=com.elrarix.propertyshop\n");
    }

    /**
     * Loads Jetifier's default mapping config, transforms the single in-to-out file mapping and
     * returns out for the caller to unpack; the parent directories of out are created first.
     */
    private static Path jetify(Path in, Path out) {
        out.getParent().toFile().mkdirs();
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        processor.transform2(Collections.singleton(new FileMapping(in.toFile(), out.toFile())), true, false);
        return out;
    }

    private static List<Path> jars(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) {
            jars.add(dir.resolve("classes.jar"));
        }
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (Stream<Path> s = Files.list(libs)) {
                s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
        }
        return jars;
    }

    private static void rewriteIdTags(Path res) throws IOException {
        // Only .xml files directly inside a directory whose name starts with values, such as
        // values or values-v21, are rewritten; layouts and drawables are left as they are.
        try (Stream<Path> s = Files.walk(res)) {
            for (Path file : (Iterable<Path>) s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml"))::iterator) {
                String xml = Files.readString(file);
                // $1 is the captured name, so a self-closing id element named header becomes an
                // item element with type id and name header.
                String fixed = ID_TAG.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
                // Files whose text did not change are not rewritten, which keeps their timestamps.
                if (!fixed.equals(xml)) {
                    Files.writeString(file, fixed);
                }
            }
        }
    }

    /**
     * Extracts every file entry of zip under into, creating parent directories as needed and
     * overwriting files that are already there.
     */
    private static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // normalize() folds .. segments, so an entry such as ../x.class resolves outside
                // into and is skipped by the next check.
                Path out = into.resolve(e.getName()).normalize();
                // Directory entries are skipped because createDirectories below makes each file's
                // parents anyway.
                if (!out.startsWith(into) || e.isDirectory()) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                // Copies from the zip stream only up to the end of the current entry; the next
                // getNextEntry call moves on to the following one.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
