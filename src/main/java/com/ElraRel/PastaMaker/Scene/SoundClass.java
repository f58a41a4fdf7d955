/*
 * Holds the game's sound clips in one eagerly created singleton. `load_game_sound` builds five
 * `Music` objects from the `mfx/` assets through the engine's music manager. It must run once the
 * activity and its engine exist, and before any field is used, or the fields are null. The theme
 * loops at volume 0.7, and scenes replay the other clips with `seekTo(0)` and `play()`.
 */
package com.ElraRel.PastaMaker.Scene;

import com.ElraRel.PastaMaker.Manager.ResourceManager;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.util.debug.Debug;

public class SoundClass {
	private static SoundClass instance = new SoundClass();
	public Music theme_music,next,click_option_sound,camera_sound,eat_sound;

	public static SoundClass getInstance() {
		return instance;
	}

	public ResourceManager getResourceManager() {
		return ResourceManager.getInstance();
	}

	public void load_game_sound() {
		MusicFactory.setAssetBasePath("mfx/");
		try {
			theme_music = MusicFactory.createMusicFromAsset(getResourceManager().activity
					.getEngine().getMusicManager(), getResourceManager().activity,
					"themeSound.mp3");
			theme_music.setLooping(true);
			theme_music.setVolume(0.7f);
			
			next = MusicFactory.createMusicFromAsset(getResourceManager().activity
					.getEngine().getMusicManager(), getResourceManager().activity,
					"ting.ogg"); 
			click_option_sound = MusicFactory.createMusicFromAsset(getResourceManager().activity
					.getEngine().getMusicManager(), getResourceManager().activity,
					"click.mp3"); 
			
			camera_sound = MusicFactory.createMusicFromAsset(getResourceManager().activity
					.getEngine().getMusicManager(), getResourceManager().activity,
					"img_cap_sound.mp3");
			eat_sound = MusicFactory.createMusicFromAsset(getResourceManager().activity
					.getEngine().getMusicManager(), getResourceManager().activity,
					"eat.ogg");
					
		} catch (IOException e) {
			Debug.e(e);
		}
	}
}
