/*
 * Rewrites the library file named by the first argument using Jetifier's default config. The
 * result goes to a sibling file with a ".jetified" suffix, and that file then replaces the
 * original.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;

/**
 * Build step: rewrites a library built on the old support library to androidx in place (classes and res),
 * with Jetifier's own mapping, as Android's Gradle build does for such a library.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        File library = new File(args[0]);
        File jetified = new File(args[0] + ".jetified");
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        // The output goes to a separate file first, so the original is overwritten only after the
        // transform returns without throwing.
        processor.transform2(Set.of(new FileMapping(library, jetified)), true, false);
        // REPLACE_EXISTING is required because the original library file still exists at this
        // point.
        Files.move(jetified.toPath(), library.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
