/*
 * Gson target for a place search's body: the list of places found.
 */
package com.ixmelia.richface.shared.location;

import java.util.List;

public class PlaceResult {
    public List<Place> results;
}
