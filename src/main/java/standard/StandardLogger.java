/*
 * Hands out one log4j Logger named gravity through a lazily created singleton. getInstance is
 * synchronized, so concurrent first calls still create only one instance.
 */
package standard;

import org.apache.log4j.Logger;

/**
 * Logger único do sistema, configurado pelo log4j.properties do classpath.
 */
public class StandardLogger {

	private static StandardLogger instance;

	private final Logger logger = Logger.getLogger("gravity");

	private StandardLogger() {
	}

	public static synchronized StandardLogger getInstance() {
		if (instance == null) {
			instance = new StandardLogger();
		}
		return instance;
	}

	public Logger getLogger() {
		return logger;
	}
}
