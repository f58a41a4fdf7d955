/*
 * Stand-in for the AndEngine engine (GLES2 branch): only what the game calls, no GL and no drawing.
 */
package org.andengine.audio.music;

/** Holds nothing: each Music keeps its own state. */
public class MusicManager {
}
