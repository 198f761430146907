/* stand-in for Bukkit's Configuration, kept as YAML by SnakeYAML */
package org.bukkit.util.config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class Configuration {

    private final File file;
    private Map<String, Object> root = new LinkedHashMap<>();

    public Configuration(File file) {
	this.file = file;
    }

    /* an empty file leaves no root */
    public void load() {
	try (FileReader reader = new FileReader(file)) {
	    root = new Yaml().load(reader);
	} catch (IOException e) {
	    root = new LinkedHashMap<>();
	}
    }

    /**
     * Failure throws here, whereas Bukkit's save makes parent folders and returns false.
     */
    public void save() {
	try (FileWriter writer = new FileWriter(file)) {
	    new Yaml().dump(root, writer);
	} catch (IOException e) {
	    throw new UncheckedIOException(e);
	}
    }

    /* a dotted path walks the nested maps */
    public Object getProperty(String path) {
	String[] keys = path.split("\\.");
	Object node = root.get(keys[0]);
	for (int i = 1; i < keys.length; i++) {
	    node = node instanceof Map ? ((Map<String, Object>) node).get(keys[i]) : null;
	}
	return node;
    }

    public void setProperty(String path, Object value) {
	String[] keys = path.split("\\.");
	Map<String, Object> map = root;
	for (int i = 0; i < keys.length - 1; i++) {
	    if (!(map.get(keys[i]) instanceof Map)) map.put(keys[i], new LinkedHashMap<>());
	    map = (Map<String, Object>) map.get(keys[i]);
	}
	map.put(keys[keys.length - 1], value);
    }

    /**
     * A missing or non-number value gives def without storing it, whereas Bukkit also writes def
     * into the config.
     */
    public int getInt(String path, int def) {
	Object value = getProperty(path);
	return value instanceof Number ? ((Number) value).intValue() : def;
    }

    public boolean getBoolean(String path, boolean def) {
	Object value = getProperty(path);
	return value instanceof Boolean ? (Boolean) value : def;
    }

}
