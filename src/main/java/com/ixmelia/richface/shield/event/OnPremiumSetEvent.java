/*
 * Empty marker event; only its type carries meaning to whoever receives it.
 */
package com.ixmelia.richface.shield.event;

public class OnPremiumSetEvent {
}
