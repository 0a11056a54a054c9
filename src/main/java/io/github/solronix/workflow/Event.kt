/*
 * Marker type for anything published on the workflow event bus.
 */
package io.github.solronix.workflow

interface Event
