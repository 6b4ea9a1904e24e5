package com.ixmelia.richface.shared.event;

/**
 * Posted on the phone when new weather has been fetched and sent to the watch.
 */
public class OnWeatherChangeEvent {
}
