/*
 * Messages carry only an integer id; screens and events go by name.
 */
package com.creativadev.games.chickenworld;

/**
 * Requests from the game to the platform that hosts it.
 */
public interface IHandler {
	void sendMessage(int id);

	void trackScreen(String screenName);

	void sendEvent(String event);
}
