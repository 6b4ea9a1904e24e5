package com.ixmelia.richface.shared.location;

import java.util.List;

/**
 * A place found by a search: its name, the area around it and its position as latitude, then
 * longitude.
 */
public class Place {
    public String title;
    public String vicinity;
    /**
     * Two entries, latitude first.
     */
    public List<Double> position;
}
