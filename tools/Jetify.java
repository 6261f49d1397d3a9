import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

/**
 * Build step (pom.xml): rewrites a library jar built against the old Android support library to
 * AndroidX with Jetifier's own processor and default mappings, as Gradle does for an app.
 * Usage: java -cp <jetifier-processor> tools/Jetify.java <in.jar> <out.jar>
 */
public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        processor.transform2(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))),
                true, false);
    }
}
