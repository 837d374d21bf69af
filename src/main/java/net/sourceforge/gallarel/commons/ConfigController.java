/*
 * Loads config.properties from the class path once, when the class initialises, and serves its
 * values through one shared instance. A missing file leaves the set empty, and a load error is
 * only printed.
 */
package net.sourceforge.gallarel.commons;

import java.io.InputStream;
import java.util.Properties;

/**
 * 配置读取：类路径上的 config.properties，缺少的键为 null
 */
public class ConfigController {

	private static final ConfigController INSTANCE = new ConfigController();

	private final Properties properties = new Properties();

	private ConfigController() {
		// Looked up through this class's loader at the root of the class path.
		InputStream in = ConfigController.class.getClassLoader().getResourceAsStream("config.properties");
		if (in != null) {
			try {
				properties.load(in);
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static ConfigController getInstance() {
		return INSTANCE;
	}

	public String get(String key) {
		// Returns null for any key not in the file, and for every key when the file was absent.
		return properties.getProperty(key);
	}
}
