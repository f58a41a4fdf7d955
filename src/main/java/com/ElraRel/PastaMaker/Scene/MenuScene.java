/*
 * Builds the main menu as an AndEngine scene: a background, settings, more-apps and privacy
 * buttons, a rotating play button, a sound on/off panel and a quit dialog. createMenuScene must
 * run first, because it loads the two tiled regions that every sprite here draws from and then
 * calls menuBackground and dialog. Sprites are shown and hidden by setting their scale to 0 or 1
 * rather than by detaching them. Touch areas are registered and unregistered to make the sound
 * panel modal. The music choice is saved in shared preferences under "soundInfo" and read back
 * when the panel is built.
 */
package com.ElraRel.PastaMaker.Scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.ElraRel.PastaMaker.Manager.ResourceManager;
import com.ElraRel.PastaMaker.Manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.ease.EaseBounceOut;

/**
 * Holds every menu sprite as a field so that the touch handlers of one sprite can rescale,
 * register or unregister the others.
 */
public class MenuScene extends Scene {

    private TextureRegion bgRegion;
    TiledTextureRegion MenuRegion;
    TiledTextureRegion dialogueRegion;
    Sprite Bg;
    AnimatedSprite BtnSetting, BtnMore, play_btn,
            BtnPrivacy, sound_on, sound_off, soundDialog, dialog, yesButton, noButton, transImg;
    public static MenuScene instance;

    /**
     * The regions must be loaded before menuBackground and dialog run, since both build sprites
     * from MenuRegion and dialogueRegion. Front-to-back traversal gives later-registered areas,
     * such as those added in appearDialog, the first chance at a touch.
     */
    public void createMenuScene() {
        ResourceManager.getInstance().activity.admobInterstitial();
        setOnAreaTouchTraversalFrontToBack();
        // The frame count 8 matches frames 0 to 7 used by the menu sprites below. The dialog
        // region's 5 likewise covers frames 0 to 4.
        MenuRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/scene_MenuScene/", "menu_scene_tp.xml", new int[1], 8);
        dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[1], 5);
        // Set before the sprites are built, so getInstance returns this scene from then on.
        instance = this;
        menuBackground();
        dialog();
    }


    /**
     * Returns the most recently created menu scene, or null until createMenuScene has run.
     */
    public static MenuScene getInstance() {
        return instance;
    }

    /**
     * Starts the theme music without checking the saved "soundInfo" value.
     */
    public void sound() {
        SoundClass.getInstance().theme_music.play();
    }


    private void menuBackground()

    {
        // The 480 by 800 size covers the whole scene, and the sprite sits at the origin.
        bgRegion = ResourceManager.getInstance().getSimpleRegion(480, 800, "gfx/scene_MenuScene/bg.png");
        Bg = new Sprite(0, 0, 480, 800, bgRegion, ResourceManager.getInstance().vbom);
        attachChild(Bg);

        // Opens the sound panel. The settings and play buttons are unregistered so they cannot be
        // tapped while the panel is up. Only the sound_on and sound_off handlers register them
        // again.
        BtnSetting = new AnimatedSprite(30, 170, 98, 98, MenuRegion, ResMgr().vbom) {

            @Override
            public boolean onAreaTouched(TouchEvent e, float x, float y) {

                if (e.isActionDown()) {
                    soundDialog.setScale(1);
                    unregisterTouchArea(BtnSetting);
                    unregisterTouchArea(play_btn);
                }

                return true;
            }
        };
        attachChild(BtnSetting);
        registerTouchArea(BtnSetting);
        // A single frame with a 1 ms duration pins the sprite to frame 1 of the shared region.
        // Each button below picks its own frame the same way.
        BtnSetting.animate(new long[]{1}, new int[]{1});



        BtnMore = new AnimatedSprite(30, 250, 98, 98, MenuRegion, ResMgr().vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent e, float x, float y) {

                if (e.isActionDown()) {
                    // Waits 0.5 s before leaving the app. The callback unregisters its own timer,
                    // so each timer fires only once.
                    registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {

                        public void onTimePassed(TimerHandler pTimerHandler) {
                            unregisterUpdateHandler(pTimerHandler);
                            // Tries the market URI first. If no activity can handle it,
                            // startActivity throws ActivityNotFoundException and the web store
                            // page is opened instead.
                            try {
                                ResMgr().activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                        .parse("market://developer?id=Example+Studio")));
                            } catch (ActivityNotFoundException anfe) {
                                ResMgr().activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));

                            }
                        }
                    }));


                }

                return true;
            }
        };
        attachChild(BtnMore);
        registerTouchArea(BtnMore);
        BtnMore.animate(new long[]{1}, new int[]{2});



        BtnPrivacy = new AnimatedSprite(30, 330, 98, 98, MenuRegion,
                ResMgr().vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent e, float x, float y) {
                if (e.isActionDown()) {
                    registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {

                        public void onTimePassed(TimerHandler pTimerHandler) {
                            unregisterUpdateHandler(pTimerHandler);
                            try {
                                ResMgr().activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy-policy.example/privacy-policy.html")));
                            } catch (ActivityNotFoundException anfe) {
                                ResMgr().activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy-policy.example/privacy-policy.html")));

                            }
                        }
                    }));

                }
                return true;
            }
        };
        attachChild(BtnPrivacy);
        registerTouchArea(BtnPrivacy);
        BtnPrivacy.animate(new long[]{1}, new int[]{0});


        // Starts the game after a short delay, showing frame 4 as the pressed state.
        play_btn = new AnimatedSprite(250, 590, 130, 130, MenuRegion, ResMgr().vbom) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float x, float y) {

                if (pSceneTouchEvent.isActionDown()) {
                    // Stops the looping rotation so the pressed frame stays still during the 0.5 s
                    // wait.
                    play_btn.clearEntityModifiers();
                    play_btn.animate(new long[]{1}, new int[]{4});
                    registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
                        @Override
                        public void onTimePassed(TimerHandler pTimerHandler) {
                            unregisterUpdateHandler(pTimerHandler);
                            SceneManager.getInstance().createCuttingScene();
                        }
                    }));
                    // Unregistering here keeps a second tap within the 0.5 s delay from calling
                    // createCuttingScene() twice.
                    unregisterTouchArea(play_btn);

                }
                return true;
            }
        };
        attachChild(play_btn);
        // Each cycle waits 2 s and then turns the button 720 degrees over 5 s, so the pattern
        // repeats every 7 s.
        play_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(

                new DelayModifier(2.0f), new RotationModifier(5f, 0, 720))));
        registerTouchArea(play_btn);
        play_btn.animate(new long[]{1}, new int[]{3});


        // Stays hidden at scale 0 until the settings button is tapped. sound_on and sound_off are
        // its children, so their positions are relative to the panel and they shrink and grow with
        // it.
        soundDialog = new AnimatedSprite(40, 330, 400, 200, MenuRegion, ResMgr().vbom);
        attachChild(soundDialog);
        soundDialog.animate(new long[]{1}, new int[]{5});
        soundDialog.setScale(0);


        // Shown while music is on. Tapping it pauses the music, swaps in sound_off, closes the
        // panel and gives touch back to the settings and play buttons.
        sound_on = new AnimatedSprite(150, 50, 100, 100, MenuRegion, ResMgr().vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent e, float x, float y) {
                if (e.isActionDown()) {
                    // soundInfo 1 marks the music as paused. commit() writes synchronously.
                    ResourceManager.getInstance().activity.getEditor().putInt("soundInfo", 1);
                    ResourceManager.getInstance().activity.getEditor().commit();
                    SoundClass.getInstance().theme_music.pause();
                    sound_on.setScale(0);
                    sound_off.setScale(1);
                    soundDialog.setScale(0);
                    registerTouchArea(BtnSetting);
                    registerTouchArea(play_btn);
                }
                return true;
            }
        };
        soundDialog.attachChild(sound_on);
        registerTouchArea(sound_on);

        sound_on.animate(new long[]{1}, new int[]{6});
        registerTouchArea(sound_on);
        sound_on.registerEntityModifier(new LoopEntityModifier(new RotationModifier(2f, 0, 360)));

        // Mirror of sound_on. It saves 2, resumes the music and swaps the icons back.
        sound_off = new AnimatedSprite(150, 50, 100, 100, MenuRegion, ResMgr().vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent e, float x, float y) {
                if (e.isActionDown()) {
                    ResourceManager.getInstance().activity.getEditor().putInt("soundInfo", 2);
                    ResourceManager.getInstance().activity.getEditor().commit();
                    SoundClass.getInstance().theme_music.play();
                    sound_off.setScale(0);
                    sound_on.setScale(1);
                    soundDialog.setScale(0);

                    registerTouchArea(BtnSetting);
                    registerTouchArea(play_btn);
                }
                return true;
            }
        };
        soundDialog.attachChild(sound_off);
        sound_off.animate(new long[]{1}, new int[]{7});
        // Hidden at first; the preference check below decides which of the two icons starts
        // visible.
        sound_off.setScale(0);
        registerTouchArea(sound_off);
        sound_off.registerEntityModifier(new LoopEntityModifier(new RotationModifier(2f, 0, 360)));

        // "soundInfo": 0 = unset, 1 = music paused, 2 = music playing; the steps mute their sounds at 1
        if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) == 0 || ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) == 2) {
            // A first launch reads the default 0 and shows the music-on icon, the same as a saved
            // 2. Only a saved 1 shows sound_off.
            sound_on.setScale(1f);
            registerTouchArea(sound_on);
        } else {
            sound_off.setScale(1f);
            registerTouchArea(sound_off);
        }
    }


    /**
     * Shows the full-screen overlay and bounces the dialog from scale 0 to 1 over 0.3 s. The
     * overlay and both buttons are registered last, so with front-to-back traversal they see
     * touches before the menu buttons underneath.
     */
    public void appearDialog() {
        transImg.setScale(1);
        // Clears any scale modifier still running, such as the shrink from noButton, so two
        // modifiers do not fight over the dialog's scale.
        dialog.clearEntityModifiers();
        dialog.registerEntityModifier(new ScaleModifier(0.3f, 0, 1, EaseBounceOut.getInstance()));
        registerTouchArea(transImg);
        registerTouchArea(noButton);
        registerTouchArea(yesButton);

    }

    private void dialog() {
        // A full-screen overlay that parents the dialog, so scaling it to 0 hides the dialog and
        // both buttons at once.
        transImg = new AnimatedSprite(0, 0, 480, 800, dialogueRegion, ResMgr().vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Returning true consumes any touch that reaches the overlay.
                return true;
            }
        };
        attachChild(transImg);
        transImg.animate(new long[]{1}, new int[]{4});
        transImg.setScale(0);

        // Kept at scale 0 until appearDialog animates it in.
        dialog = new AnimatedSprite(10, 300, 460, 317, dialogueRegion, ResMgr().vbom);
        transImg.attachChild(dialog);
        dialog.animate(new long[]{1}, new int[]{2});
        dialog.setScale(0);

        yesButton = new AnimatedSprite(55, 155, 174, 81, dialogueRegion, ResMgr().vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent e, float x, float y) {
                if (e.isActionDown()) {
                    // Ends the whole process at once; the menu does no cleanup first.
                    System.exit(0);
                }
                return true;
            }
        };
        dialog.attachChild(yesButton);
        yesButton.animate(new long[]{1}, new int[]{3});

        noButton = new AnimatedSprite(235, 155, 174, 81, dialogueRegion, ResMgr().vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent e, float x, float y) {
                if (e.isActionDown()) {
                    // The shrink leaves the dialog at scale 0, ready for the next appearDialog.
                    // Setting the parent overlay to scale 0 hides everything immediately.
                    dialog.registerEntityModifier(new ScaleModifier(0.3f, 1, 0, EaseBounceOut.getInstance()));
                    transImg.setScale(0);
                }
                return true;
            }
        };
        dialog.attachChild(noButton);
        noButton.animate(new long[]{1}, new int[]{0});
    }



    /**
     * Shorthand for the ResourceManager singleton, used when building sprites and starting
     * activities.
     */
    private ResourceManager ResMgr() {
        return ResourceManager.getInstance();
    }

}
