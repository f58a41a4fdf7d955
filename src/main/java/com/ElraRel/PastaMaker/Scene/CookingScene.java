/*
 * Builds the cooking step: a bowl of noodles, a plate, a draggable spoon and a hidden next arrow,
 * plus an exit confirmation dialog placed on the activity's HUD. Dragging the spoon above y 140
 * moves the noodles onto the plate and starts a one-second timer that hides the spoon and shows
 * the arrow. Touching the arrow builds the KatchUpSauceScene through SceneManager. appearDialog
 * relies on createCookingScene having built the dialog sprites.
 */
package com.ElraRel.PastaMaker.Scene;

import com.ElraRel.PastaMaker.Manager.ResourceManager;
import com.ElraRel.PastaMaker.Manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class CookingScene extends Scene
{

	TiledTextureRegion CookingSceneRegion;
	TiledTextureRegion dialogueRegion;
	AnimatedSprite bg,next_arrow,bowl,plate,spoon,noodleInBowl,transImg,dialog,yesButton,noButton;
	public static CookingScene instance;

	public void createCookingScene()
	{
		ResMgr().activity.admobInterstitial();
		// Touch areas are tried from the topmost down, so a sprite drawn over another gets the
		// touch first.
		this.setOnAreaTouchTraversalFrontToBack();
		// A non-zero frame count makes getAnimatedRegion ignore the int array, so dialog.xml gives
		// frames 0 to 4 and cookingPage_tps.xml gives frames 0 to 10 for the indices used below.
		dialogueRegion = ResMgr().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[1], 5);
		CookingSceneRegion = ResMgr().getAnimatedRegion("gfx/scene_CookingScene/", "cookingPage_tps.xml", new int[1], 11);
		// Stored statically so getInstance returns the most recently created
		// CookingScene.
		instance=this;
		Bg();
		bowlSprite();
		nextBtn();
		dialog();
	}
	
	public static CookingScene getInstance()
	{
		return instance;
	}
	
	private void Bg()
	{
		bg = new AnimatedSprite(0, 0, 480, 800, CookingSceneRegion, ResMgr().vbom);
		attachChild(bg);
		bg.animate(new long[]{100}, new int []{0});
	}
	
	private void nextBtn()
	{
		next_arrow= new AnimatedSprite(349, 350, 78, 78, CookingSceneRegion, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float touch_x, float touch_y)
			{
				// Acts on press only; the sound plays unless the soundInfo preference is 1.
				if (pSceneTouchEvent.isActionDown())
				{
					SceneManager.getInstance().createKatchUpScene();
					if(ResMgr().activity.getSharedPreferences().getInt("soundInfo",0) != 1)
			    	{
			    		SoundClass.getInstance().next.seekTo(0);
			    		SoundClass.getInstance().next.play();
			    	}
				}
				return true;
			}
		};
		this.attachChild(next_arrow);
		this.registerTouchArea(next_arrow);
		next_arrow.animate(new long[]{100}, new int []{4});
		// Scale 0 keeps the arrow invisible until the serving timer sets it to 1.
		next_arrow.setScale(0);
		
	}
	
	private void bowlSprite()
	{
		bowl = new AnimatedSprite(70, 360, 341, 338, CookingSceneRegion, ResMgr().vbom);
		attachChild(bowl);
		bowl.animate(new long[]{100}, new int []{1});
		
		plate = new AnimatedSprite(130, 200, 228, 117, CookingSceneRegion, ResMgr().vbom);
		attachChild(plate);
		plate.animate(new long[]{100}, new int []{7});
		
		spoon = new AnimatedSprite(170, 305, 228, 117, CookingSceneRegion, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float Xtouch, float Ytouch)
			{
				// The position centres the spoon under the finger, for example a touch at (300,
				// 200) puts the 228x117 spoon at (186, 141.5).
				if(pSceneTouchEvent.isActionMove())
				{
					setPosition(pSceneTouchEvent.getX()-this.getWidth()/2,pSceneTouchEvent.getY()-this.getHeight()/2);
					noodleInBowl.animate(new long[]{100}, new int []{10});
					// Dragged up to the plate: serve the noodles
					if(this.getY()<140)
					{
						if(ResMgr().activity.getSharedPreferences().getInt("soundInfo",0) != 1)
				    	{
				    		SoundClass.getInstance().next.seekTo(0);
				    		SoundClass.getInstance().next.play();
				    	}
						// Removing the spoon's touch area stops further dragging; the noodles then
						// take frame 5 at (100, 210), sized 312x99, so they show on the plate.
						unregisterTouchArea(spoon);
						spoon.animate(new long[]{100}, new int []{8});
						noodleInBowl.animate(new long[]{100}, new int []{5});
						noodleInBowl.setPosition(100,210);
						noodleInBowl.setSize(312,99);
						registerUpdateHandler(new TimerHandler(1f, new ITimerCallback()
						{
							
							@Override
							public void onTimePassed(TimerHandler pTimerHandler)
							{
								// The timer unregisters itself, so it fires once.
								unregisterUpdateHandler(pTimerHandler);
								next_arrow.setScale(1);
								spoon.setVisible(false);
								unregisterTouchArea(spoon);
								
							}
						}));
					}
					// A drag below y 290 snaps the spoon back to (160, 290), x included; for
					// example, a drag to y 350 also ends at (160, 290).
					if(this.getY()>290)
					{
						setPosition(160,290);
					}
				}
				return true;
			}
		};
		this.attachChild(spoon);
		this.registerTouchArea(spoon);
		spoon.animate(new long[]{100}, new int []{9});
		
		noodleInBowl = new AnimatedSprite(74, 358, 296, 63, CookingSceneRegion, ResMgr().vbom);
		attachChild(noodleInBowl);
		noodleInBowl.animate(new long[]{100}, new int []{6});
		
		
	}
	
	/**
	 * Clearing modifiers first stops a running close animation from overlapping the opening one,
	 * which scales from 0 to 1 while turning 720 degrees in 0.4 seconds.
	 */
	public void appearDialog()
	{
		transImg.setScale(1);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0, 720)));
		this.registerTouchArea(transImg);
		this.registerTouchArea(noButton);
		this.registerTouchArea(yesButton);
	}
	
	
	/**Builds the hidden exit confirmation dialog on the HUD**/
	private void dialog()
	{
		// The overlay's handler returns true for every touch, so touches on it are consumed while
		// the dialog is open.
		transImg = new AnimatedSprite(0, 0, 480,800, dialogueRegion, ResMgr().vbom)
		{
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				return true;
			}
		};
		ResMgr().activity.hud.attachChild(transImg);
		transImg.animate(new long[]{1}, new int []{4});
		transImg.setScale(0);
		
		dialog = new AnimatedSprite(10, 300, 460, 317, dialogueRegion, ResMgr().vbom);
		// Children take on their parent's scale, so scaling transImg or dialog to 0 also hides
		// everything attached under them.
		transImg.attachChild(dialog);
		dialog.animate(new long[]{1}, new int []{2});
		dialog.setScale(0);
		
		yesButton = new AnimatedSprite(55, 155, 174, 81, dialogueRegion, ResMgr().vbom)
		{
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionDown())
				{
					System.exit(0);
				}
				return true;
			}
		};
		dialog.attachChild(yesButton);
		yesButton.animate(new long[]{1}, new int []{3});
		
		noButton = new AnimatedSprite(235, 155, 174, 81, dialogueRegion, ResMgr().vbom)
		{
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionDown())
				{
					// Plays the opening animation in reverse and sets the overlay's scale to 0 at
					// once.
					dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 1, 0), new RotationModifier(0.4f, 720, 0)));
					transImg.setScale(0);
				}
				return true;
			}
			
		};
		dialog.attachChild(noButton);
		noButton.animate(new long[]{1}, new int []{0});
	}
	
	private ResourceManager ResMgr()
	{
		return ResourceManager.getInstance();
	}
}
