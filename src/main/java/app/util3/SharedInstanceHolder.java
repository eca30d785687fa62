package app.util3;

import core.Logging;
import core.SharedState;

import java.util.logging.Logger;

public abstract class SharedInstanceHolder {
	/**
	 * Set once in the static block, after Logging has initialized.
	 */
	public static final SharedState defaultInstance;

	static {
		// Reading the logger forces the logging class to initialize first
		Logger logger = Logging.logger;
		defaultInstance = new SharedState(0);
	}
}
