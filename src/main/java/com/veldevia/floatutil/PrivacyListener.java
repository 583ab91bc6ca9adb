package com.veldevia.floatutil;

/**
 * Callbacks for the privacy dialog's outcome; accept also fires when consent is already stored.
 */
public interface PrivacyListener {
	public void refused();

	public void accept();
}
