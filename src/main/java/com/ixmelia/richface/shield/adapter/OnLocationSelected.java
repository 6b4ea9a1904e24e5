package com.ixmelia.richface.shield.adapter;

/**
 * Event posted when a location is picked in the city dialog
 */

public class OnLocationSelected {
}
