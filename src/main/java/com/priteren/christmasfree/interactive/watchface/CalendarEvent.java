package com.priteren.christmasfree.interactive.watchface;

/**
 * An upcoming calendar event; the engine keeps a list of them.
 */
public class CalendarEvent {
}
