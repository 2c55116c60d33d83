package com.melmerio.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * An INI file held in memory: sections of key = value lines, in file order. Comments after ';'
 * are dropped on load.
 */
public class IniProperties {

	private final boolean caseSensitive;
	/**
	 * LinkedHashMap keeps sections, and keys within them, in first-insertion order, so save writes
	 * them in load order.
	 */
	private final Map<String, Map<String, String>> sections = new LinkedHashMap<String, Map<String, String>>();

	/**
	 * @param caseSensitive 节点名和键名是否区分大小写
	 */
	public IniProperties(boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}

	private String name(String s) {
		s = s.trim();
		// Locale.US keeps lowercasing the same on every device locale.
		return caseSensitive ? s : s.toLowerCase(Locale.US);
	}

	public void load(File file) throws IOException {
		BufferedReader reader = new BufferedReader(new FileReader(file));
		try {
			Map<String, String> current = null;
			String line;
			while ((line = reader.readLine()) != null) {
				// A ';' anywhere cuts the line, so a value can't contain one.
				int c = line.indexOf(';');
				if (c >= 0)
					line = line.substring(0, c);
				line = line.trim();
				if (line.length() == 0)
					continue;
				// Section names are normalised like keys; a repeated section header merges into
				// the earlier one.
				if (line.startsWith("[") && line.endsWith("]")) {
					String section = name(line.substring(1, line.length() - 1));
					addSection(section);
					current = sections.get(section);
				} else if (current != null) {
					int eq = line.indexOf('=');
					// eq > 0 skips lines with no '=' or nothing before it; a repeated key keeps
					// its last value.
					if (eq > 0)
						current.put(name(line.substring(0, eq)), line.substring(eq + 1).trim());
				}
			}
		} finally {
			reader.close();
		}
	}

	public void save(String filename) throws IOException {
		BufferedWriter writer = new BufferedWriter(new FileWriter(filename));
		try {
			for (Map.Entry<String, Map<String, String>> s : sections.entrySet()) {
				// Names are written in their stored form, so a case-insensitive file is saved
				// lowercased.
				writer.write("[" + s.getKey() + "]");
				writer.newLine();
				for (Map.Entry<String, String> e : s.getValue().entrySet()) {
					// load() trims around '=', so the spaces here read back unchanged.
					writer.write(e.getKey() + " = " + e.getValue());
					writer.newLine();
				}
			}
		} finally {
			writer.close();
		}
	}

	public boolean hasSection(String section) {
		return sections.containsKey(name(section));
	}

	public void addSection(String section) {
		if (!hasSection(section))
			sections.put(name(section), new LinkedHashMap<String, String>());
	}

	/**
	 * @return 值, 节点或键不存在时为null
	 */
	public String get(String section, String key) {
		Map<String, String> s = sections.get(name(section));
		return s == null ? null : s.get(name(key));
	}

	public void set(String section, String key, String value) {
		// Creates the section if missing, so set never fails on an unknown section.
		addSection(section);
		sections.get(name(section)).put(name(key), value);
	}
}
