package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Stands in for the Bukkit API: a plug-in's config.yml, with the defaults that its jar bundles.
 * options() gives the configuration itself, which holds the one option the plug-ins set.
 */
public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public FileConfiguration(InputStream saved, InputStream bundled) throws IOException {
		read(saved, values);
		read(bundled, defaults);
	}

	private static void read(InputStream stream, Map<String, Object> into) throws IOException {
		if (stream != null) {
			try (stream) {
				Map<String, Object> map = new Yaml().load(stream);
				if (map != null) {
					into.putAll(map);
				}
			}
		}
	}

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public void save(File file) throws IOException {
		if (copyDefaults) {
			defaults.forEach(values::putIfAbsent);
		}
		file.getParentFile().mkdirs();
		try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
			new Yaml().dump(values, writer);
		}
	}
}
