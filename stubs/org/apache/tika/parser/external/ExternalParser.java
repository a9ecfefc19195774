// Stand-in for Tika's ExternalParser: extracts metadata from an external tool's output by its patterns.
package org.apache.tika.parser.external;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.tika.metadata.Metadata;

public class ExternalParser {
    /** The metadata name of each pattern; its first group is the value. */
    public final Map<Pattern, String> metadataPatterns = new LinkedHashMap<>();

    public static void extractMetadata(ExternalParser parser, InputStream stream, Metadata metadata) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                for (Map.Entry<Pattern, String> pattern : parser.metadataPatterns.entrySet()) {
                    Matcher matcher = pattern.getKey().matcher(line);
                    if (matcher.find()) {
                        // With no capture group this stub stores only the matched text, whereas
                        // Tika stores the whole line.
                        metadata.add(pattern.getValue(), matcher.groupCount() > 0 ? matcher.group(1) : matcher.group());
                    }
                }
            }
        } catch (IOException e) {
            // Tika ignores a read error here, but this stub throws it.
            throw new UncheckedIOException(e);
        }
    }
}
