/*
 * Builds and runs a pasta-decorating screen on AndEngine: createDecorating loads two texture
 * regions, then constructs the background, the plate, four category buttons, four pop-up item
 * panels, a next arrow and a quit dialog. Tapping a category button slides its panel in from y 810
 * to 250 and disables all category buttons. Picking an item changes the scene, slides the panel
 * out and enables the buttons again. Sauce and samosa picks also reveal the next arrow, whose tap
 * freezes decoration and builds save, share, eat and store buttons. Shared lists of holders, main
 * buttons, eating elements and side orders let handlers move, hide or unregister whole groups at
 * once, and saving and eating both capture the full display to a PNG on external storage.
 */
package com.ElraRel.PastaMaker.Scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import com.ElraRel.PastaMaker.Manager.ResourceManager;
import com.ElraRel.PastaMaker.Manager.SceneManager;

import java.io.File;
import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.entity.util.ScreenCapture.IScreenCaptureCallback;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseBounceInOut;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class DecoratingScene extends Scene {

	/**
	 * One tiled atlas that every decorating sprite draws from; each sprite picks its look by the
	 * frame index passed to animate.
	 */
	TiledTextureRegion decorationRegion;
	
	/**
	 * Four pop-up panels, one per category, attached to the activity HUD and parked at (30, 810),
	 * past the 800-high area, until their button is tapped.
	 */
	AnimatedSprite bg_itemHolder,sauce_itemHolder,samosa_itemHolder,sideOrder_itemHolder;

	/**
	 * Category buttons that start at x -200 and bounce into a row; they are unregistered while a
	 * panel is open.
	 */
	AnimatedSprite bg_btn,sauce_btn,samosa_btn,sideOrder_btn;

	AnimatedSprite bg_1_icon,bg_2_icon,bg_3_icon,bg_4_icon;
	
	AnimatedSprite sauce_icon_1,sauce_icon_2,sauce_icon_3,sauce_icon_4;
	
	AnimatedSprite samosa_icon_1,samosa_icon_2,samosa_icon_3,samosa_icon_4;
	
	AnimatedSprite sideOrder_1_icon,sideOrder_2_icon,sideOrder_3_icon,sideOrder_4_icon;
	
	/**
	 * Hidden until a sauce or samosa is picked; lives on the HUD rather than in the scene.
	 */
	AnimatedSprite next_arrow;
	
	/**
	 * pastaInPlate is a child of pastaPlate, so its (10, 5) position is relative to the plate.
	 */
	AnimatedSprite pastaPlate,pastaInPlate;
	
	/**
	 * basket is the drop target for dragged samosas and side orders; selectedSauce is a child of
	 * sauceBowl whose frame shows the chosen sauce.
	 */
	AnimatedSprite basket,sauceBowl,selectedSauce;
	
	/**
	 * Built only when the next arrow is tapped, in eating_sprites.
	 */
	AnimatedSprite eating_btn,more_btn,save_btn,mail_btn;
	
	/**
	 * Points to the most recently placed side order; each pick replaces it with a fresh sprite,
	 * while earlier ones stay attached.
	 */
	AnimatedSprite sideOrder_AnimatedSprite;
	
	/**
	 * Full-screen background whose frame the background icons switch.
	 */
	private AnimatedSprite bg_AnimatedSprite;
	
	/**
	 * The four panels, so any handler can park all of them at (30, 810) in one loop.
	 */
	ArrayList<Sprite> item_Holder_ArrayList = new ArrayList<Sprite>();
	
	/**
	 * The four category buttons, kept so the next arrow can move them all off the visible area.
	 */
	ArrayList<Sprite> Main_btn_ArrayList = new ArrayList<Sprite>();
	
	/**
	 * Sprites hidden after a successful eating capture: the pasta, the sauce and every samosa
	 * placed.
	 */
	ArrayList<Sprite> Eating_Element_ArrayList = new ArrayList<Sprite>();
	
	/**
	 * Every side order placed; the next arrow unregisters each so it can no longer be dragged.
	 * Unlike the eating list, these are not hidden after the eating capture.
	 */
	ArrayList<Sprite> SideOrder_ArrayList = new ArrayList<Sprite>();
	
	/**
	 * Which samosa icon was tapped, one of "t1" to "t4"; samosa_on_screen reads it to choose which
	 * sprite to attach.
	 */
	public String selected;
	
	/**
	 * Set to 1 when the eating timer fires.
	 */
	int eatCount;
	
	/**
	 * Must run before the scene is used: every builder below reads decorationRegion and dialog()
	 * reads dialogueRegion, so both regions are loaded first.
	 */
	public void createDecorating() {
		
		ResourceManager.getInstance().activity.admobInterstitial();
		decorationRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/scene_Decoration/", "Decorating_tp.xml", new int[] {0}, 34);
		
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[] {0}, 5);
		
		// Binding on action down keeps sending move events to the sprite that got the down event
		// even when the finger outruns it, which the drag handlers of samosas and side orders
		// depend on; front-to-back traversal lets the most recently registered area answer first.
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
		this.setOnAreaTouchTraversalFrontToBack();
		
		// Built first so it is attached first and drawn behind everything else in the scene.
		Animation("bgAnim");
		Basket();
		Main_btns();
		sauce_icons();
		bg_icons();
		samosa_icon();
		sideOrder_icons();
		// The next arrow is referenced by the sauce and samosa handlers only at tap time, so
		// building it after them is enough.
		NextArrow();	
		dialog();
	}

	/**
	 * Places the basket drop target at (0, 720) and the plate with the pasta on it; the pasta
	 * joins the eating list so the eating capture hides it afterwards.
	 */
	private void Basket() {

		basket = new AnimatedSprite(0, 720, 89,89, decorationRegion, ResMgr().vbom);
		this.attachChild(basket);
		basket.animate(new long[] {1}, new int[] {0});
		
		pastaPlate = new AnimatedSprite(20, 495, 443,181, decorationRegion, ResMgr().vbom);
		this.attachChild(pastaPlate);
		pastaPlate.animate(new long[] {100}, new int[] {27});
		
		pastaInPlate = new AnimatedSprite(10, 5, 433,181, decorationRegion, ResMgr().vbom);
		// Child of the plate, so it moves and scales with it.
		pastaPlate.attachChild(pastaInPlate);
		pastaInPlate.animate(new long[] {100}, new int[] {33});
		Eating_Element_ArrayList.add(pastaInPlate);
	}
	
	/**
	 * Builds the arrow that ends decoration. Its tap unregisters and hides itself, parks the
	 * panels and category buttons at (30, 810), stops dragging of eating elements and side orders,
	 * builds the four end buttons and hides the basket.
	 */
	private void NextArrow() {
		
		next_arrow = new AnimatedSprite(349, 350, 78, 78, decorationRegion, ResMgr().vbom){

			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if(e.isActionDown()){
					// Unregistered as well as hidden and moved to (1000, 1000), so later taps on
					// that spot are not delivered to it.
					unregisterTouchArea(next_arrow);
					next_arrow.setVisible(false);
					next_arrow.setPosition(1000, 1000);
					
					for(int i=0;i<item_Holder_ArrayList.size();i++){
						item_Holder_ArrayList.get(i).setPosition(30, 810);
					}
					
					// This only moves the category buttons out of view; their touch areas are not
					// removed here.
					for(int i=0;i<Main_btn_ArrayList.size();i++){
						Main_btn_ArrayList.get(i).setPosition(30, 810);
					}
					
					// Unregistering rather than hiding keeps the pasta, sauce, samosas and side
					// orders visible for the eating capture while they stop answering drags.
					for(int i=0;i<Eating_Element_ArrayList.size();i++){
						unregisterTouchArea(Eating_Element_ArrayList.get(i));
					}
					
					for(int i=0;i<SideOrder_ArrayList.size();i++){
						unregisterTouchArea(SideOrder_ArrayList.get(i));
					}
					//eating camera			
					eating_sprites();
					basket.setVisible(false);
					
					// The sound plays for any stored soundInfo other than 1, including the default
					// 0 when the key is unset; every handler in this class uses the same check.
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
					{
						SoundClass.getInstance().next.play();
					}
					return true;
				}
				return true;
			}
		};
		// Attached to the HUD but registered as a touch area of this scene, and only once an item
		// is picked.
		ResourceManager.getInstance().activity.hud.attachChild(next_arrow);
		next_arrow.setVisible(false);
		next_arrow.animate(new long[] {1}, new int[] {21});
	}

	/**
	 * Called when a panel opens so the category buttons ignore taps until an item is picked; it
	 * also switches traversal to back-to-front.
	 */
	private void unregister_all_btn() {
		unregisterTouchArea(bg_btn);
		unregisterTouchArea(sauce_btn);
		unregisterTouchArea(samosa_btn);
		unregisterTouchArea(sideOrder_btn);
		this.setOnAreaTouchTraversalBackToFront();
	}
	
	/**
	 * Counterpart of unregister_all_btn, called by every item handler; it restores the
	 * front-to-back traversal set in createDecorating.
	 */
	private void register_all_btn() {
		registerTouchArea(bg_btn);
		registerTouchArea(sauce_btn);
		registerTouchArea(samosa_btn);
		registerTouchArea(sideOrder_btn);
		this.setOnAreaTouchTraversalFrontToBack();
	}
	
	/**
	 * Builds four category buttons at x -200, each sliding with a bounce to x 1, 120, 240 or 360
	 * after a delay of 1, 1.6, 1.9 or 1.9 seconds and pulsing between scale 1 and 0.9 every second
	 * forever. A tap opens that category's panel.
	 */
	private void Main_btns() {
		// Background Button ---------------------------------------------Background Button
		bg_btn = new AnimatedSprite(-200, 65, 90, 90, decorationRegion, ResMgr().vbom){

			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if(e.isActionDown()){
					// The modifier drives this panel's y from 810 to 250 over 0.5 seconds; the
					// loop below resets every panel to (30, 810), which closes any other open
					// panel, while the modifier takes over this panel's y on the next update.
					bg_itemHolder.registerEntityModifier(new MoveYModifier(0.5f, 810, 250));
					unregister_all_btn();
					for(int i=0;i<item_Holder_ArrayList.size();i++){
						item_Holder_ArrayList.get(i).setPosition(30, 810);
					}
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
					{
						SoundClass.getInstance().next.play();
					}
					return true;
				}
				return true;
			}
			
		};
		attachChild(bg_btn);
		registerTouchArea(bg_btn);
		Main_btn_ArrayList.add(bg_btn);
		bg_btn.animate(new long[] {1}, new int[] {5});
		// getX() is still -200 here, so after a one-second delay the slide runs from -200 to 1.
		bg_btn.registerEntityModifier(new SequenceEntityModifier( new DelayModifier(1), new MoveXModifier(0.5f, bg_btn.getX(), 1, EaseBounceOut.getInstance())));
		// Registered next to the slide, so the pulse already runs during the delay and the slide.
		bg_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1, 0.9f), new ScaleModifier(0.5f, 0.9f, 1))));
		
		// Sauce Button --------------------------------------------------Sauce Button
		sauce_btn = new AnimatedSprite(-200, 65, 90, 90, decorationRegion, ResMgr().vbom){
			
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if(e.isActionDown()){
					unregister_all_btn();
					sauce_itemHolder.registerEntityModifier(new MoveYModifier(0.5f, 810, 250));
					for(int i=0;i<item_Holder_ArrayList.size();i++){
						item_Holder_ArrayList.get(i).setPosition(30, 810);
					}
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
					{
						SoundClass.getInstance().next.play();
					}
					return true;
				}
				return true;
			}			
		};
		attachChild(sauce_btn);
		registerTouchArea(sauce_btn);
		Main_btn_ArrayList.add(sauce_btn);
		sauce_btn.animate(new long[] {1}, new int[] {6});
		sauce_btn.registerEntityModifier(new SequenceEntityModifier( new DelayModifier(1.6f), new MoveXModifier(0.5f, sauce_btn.getX(), 120, EaseBounceOut.getInstance())));
		sauce_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1, 0.9f), new ScaleModifier(0.5f, 0.9f, 1))));
		
		// Samosa Button ---------------------------------------------Samosa Button
		samosa_btn = new AnimatedSprite(-200, 65, 90, 90, decorationRegion, ResMgr().vbom){
			
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if(e.isActionDown()){
					unregister_all_btn();
					samosa_itemHolder.registerEntityModifier(new MoveYModifier(0.5f, 810, 250));
					for(int i=0;i<item_Holder_ArrayList.size();i++){
						item_Holder_ArrayList.get(i).setPosition(30, 810);
					}		
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
					{
						SoundClass.getInstance().next.play();
					}
					return true;
				}
				return true;
			}			
		};
		attachChild(samosa_btn);
		registerTouchArea(samosa_btn);
		Main_btn_ArrayList.add(samosa_btn);
		samosa_btn.animate(new long[] {1}, new int[] {7});			
		samosa_btn.registerEntityModifier(new SequenceEntityModifier( new DelayModifier(1.9f), new MoveXModifier(0.5f, samosa_btn.getX(), 240, EaseBounceOut.getInstance())));
		samosa_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1, 0.9f), new ScaleModifier(0.5f, 0.9f, 1))));
		
		// Side Order Button -------------------------------------------- Side Order
		sideOrder_btn = new AnimatedSprite(-200, 65, 90, 90, decorationRegion, ResMgr().vbom){
			
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if(e.isActionDown()){
					unregister_all_btn();
					sideOrder_itemHolder.registerEntityModifier(new MoveYModifier(0.5f, 810, 250));					
					for(int i=0;i<item_Holder_ArrayList.size();i++){
						item_Holder_ArrayList.get(i).setPosition(30, 810);
					}
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
					{
						SoundClass.getInstance().next.play();
					}
					return true;
				}
				return true;
			}			
		};
		attachChild(sideOrder_btn);
		registerTouchArea(sideOrder_btn);
		Main_btn_ArrayList.add(sideOrder_btn);
		sideOrder_btn.animate(new long[] {1}, new int[] {26});
		sideOrder_btn.registerEntityModifier(new SequenceEntityModifier( new DelayModifier(1.9f), new MoveXModifier(0.5f, sideOrder_btn.getX(), 360, EaseBounceOut.getInstance())));
		sideOrder_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1, 0.9f), new ScaleModifier(0.5f, 0.9f, 1))));
	}
	
	/**
	 * Builds the background panel with four icons in a 2x2 grid; each icon switches
	 * bg_AnimatedSprite to the icon's own frame (1 to 4), slides the panel away and enables the
	 * category buttons again. Background picks do not reveal the next arrow.
	 */
	private void bg_icons() {
		bg_itemHolder = new AnimatedSprite(30, 810, 430, 344, decorationRegion, ResMgr().vbom);
		ResourceManager.getInstance().activity.hud.attachChild(bg_itemHolder);
		bg_itemHolder.animate(new long[] {1}, new int[] {20});
		item_Holder_ArrayList.add(bg_itemHolder);
		
		// Icons are children of the panel, so (90, 26) and the other grid positions are relative
		// to it and move with it.
		bg_1_icon = new AnimatedSprite(90, 26, 100, 130, decorationRegion, ResMgr().vbom){

			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if(e.isActionDown()){
					register_all_btn();
					bg_AnimatedSprite.setVisible(true);
					bg_AnimatedSprite.animate(new long[] {200}, new int[] {1});
					
					// The panel slides from y 150, not the 250 it opened at, out to 810 over half
					// a second.
					bg_itemHolder.registerEntityModifier(new MoveYModifier(0.5f, 150, 810));
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
					{
						SoundClass.getInstance().next.play();
					}
				}
				return true;
			}			
		};
		bg_itemHolder.attachChild(bg_1_icon);
		registerTouchArea(bg_1_icon);
		bg_1_icon.animate(new long[] {1}, new int[] {1});
		
		bg_2_icon = new AnimatedSprite(260, 26, 100, 130, decorationRegion, ResMgr().vbom){
			
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if(e.isActionDown()){
					register_all_btn();
					bg_AnimatedSprite.setVisible(true);
					bg_AnimatedSprite.animate(new long[] {200}, new int[] {2});
					
					bg_itemHolder.registerEntityModifier(new MoveYModifier(0.5f, 150, 810));	
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
					{
						SoundClass.getInstance().next.play();
					}
				}
				return true;
			}			
		};
		bg_itemHolder.attachChild(bg_2_icon);
		registerTouchArea(bg_2_icon);
		bg_2_icon.animate(new long[] {1}, new int[] {2});
		
		bg_3_icon = new AnimatedSprite(90, 176, 100, 130, decorationRegion, ResMgr().vbom){
			
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if(e.isActionDown()){
					register_all_btn();
					bg_AnimatedSprite.setVisible(true);
					bg_AnimatedSprite.animate(new long[] {200}, new int[] {3});
					
					bg_itemHolder.registerEntityModifier(new MoveYModifier(0.5f, 150, 810));	
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
					{
						SoundClass.getInstance().next.play();
					}
				}
				return true;
			}			
		};
		bg_itemHolder.attachChild(bg_3_icon);
		registerTouchArea(bg_3_icon);
		bg_3_icon.animate(new long[] {1}, new int[] {3});
		
		bg_4_icon = new AnimatedSprite(260, 176, 100, 130, decorationRegion, ResMgr().vbom){
			
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if(e.isActionDown()){
					register_all_btn();
					bg_AnimatedSprite.setVisible(true);
					bg_AnimatedSprite.animate(new long[] {200}, new int[] {4});
					
					bg_itemHolder.registerEntityModifier(new MoveYModifier(0.5f, 150, 810));	
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
					{
						SoundClass.getInstance().next.play();
					}
				}
				return true;
			}			
		};
		bg_itemHolder.attachChild(bg_4_icon);
		registerTouchArea(bg_4_icon);
		bg_4_icon.animate(new long[] {1}, new int[] {4});
	}

	/**
	 * Builds the sauce panel, the sauce bowl at (30, 570) and selectedSauce inside it. Each of the
	 * four icons sets selectedSauce to the icon's own frame (16 to 19), reveals and registers the
	 * next arrow and closes the panel.
	 */
	private void sauce_icons() {
		
		sauce_itemHolder = new AnimatedSprite(30, 810, 430, 344, decorationRegion, ResMgr().vbom);
		ResourceManager.getInstance().activity.hud.attachChild(sauce_itemHolder);
		sauce_itemHolder.animate(new long[] {1}, new int[] {20});
		item_Holder_ArrayList.add(sauce_itemHolder);
		
		sauceBowl = new AnimatedSprite(30, 570, 204, 163, decorationRegion, ResMgr().vbom);
		attachChild(sauceBowl);
		sauceBowl.animate(new long[] {1}, new int[] {32});
		
		selectedSauce = new AnimatedSprite(0, 0, 204, 163, decorationRegion, ResMgr().vbom);
		sauceBowl.attachChild(selectedSauce);
		selectedSauce.animate(new long[] {1}, new int[] {16});
		// Added to the eating list so a successful eating capture hides it.
		Eating_Element_ArrayList.add(selectedSauce);
		
		//-----------------------------------------------------------------------Sauce Icon,s ----------------
		sauce_icon_1 = new AnimatedSprite(105, 86, 60, 60, decorationRegion, ResMgr().vbom){
			
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if(e.isActionDown()){
					register_all_btn();
					
					selectedSauce.animate(new long[] {1}, new int[] {16});
					
					next_arrow.setVisible(true);
					// The arrow becomes tappable only after a sauce or samosa pick.
					registerTouchArea(next_arrow);
					
					sauce_itemHolder.registerEntityModifier(new MoveYModifier(0.5f, 150, 810));
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
					{
						SoundClass.getInstance().next.play();
					}
					return true;
				}
				return true;
			}
		};
		sauce_itemHolder.attachChild(sauce_icon_1);
		registerTouchArea(sauce_icon_1);
		sauce_icon_1.animate(new long[] {1}, new int[] {16});
		
		sauce_icon_2 = new AnimatedSprite(270, 86, 60, 60, decorationRegion, ResMgr().vbom){
			
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if(e.isActionDown()){
					register_all_btn();
					
					selectedSauce.animate(new long[] {1}, new int[] {17});
					
					next_arrow.setVisible(true);
					registerTouchArea(next_arrow);
					
					sauce_itemHolder.registerEntityModifier(new MoveYModifier(0.5f, 150, 810));
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
					{
						SoundClass.getInstance().next.play();
					}
					return true;
				}
				return true;
			}
		};
		sauce_itemHolder.attachChild(sauce_icon_2);
		registerTouchArea(sauce_icon_2);
		sauce_icon_2.animate(new long[] {1}, new int[] {17});
		
		sauce_icon_3 = new AnimatedSprite(105, 220, 60, 60, decorationRegion, ResMgr().vbom){
			
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if(e.isActionDown()){
					register_all_btn();
					
					selectedSauce.animate(new long[] {1}, new int[] {18});
					
					next_arrow.setVisible(true);
					registerTouchArea(next_arrow);
					
					sauce_itemHolder.registerEntityModifier(new MoveYModifier(0.5f, 150, 810));
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
					{
						SoundClass.getInstance().next.play();
					}
					return true;
				}
				return true;
			}
		};
		sauce_itemHolder.attachChild(sauce_icon_3);
		registerTouchArea(sauce_icon_3);
		sauce_icon_3.animate(new long[] {1}, new int[] {18});
		
		sauce_icon_4 = new AnimatedSprite(270, 220, 60, 60, decorationRegion, ResMgr().vbom){
			
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if(e.isActionDown()){
					register_all_btn();
					
					selectedSauce.animate(new long[] {1}, new int[] {19});
					
					next_arrow.setVisible(true);
					registerTouchArea(next_arrow);
					
					sauce_itemHolder.registerEntityModifier(new MoveYModifier(0.5f, 150, 810));
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
					{
						SoundClass.getInstance().next.play();
					}
					return true;
				}
				return true;
			}
		};
		sauce_itemHolder.attachChild(sauce_icon_4);
		registerTouchArea(sauce_icon_4);
		sauce_icon_4.animate(new long[] {1}, new int[] {19});
		//-----------------------------------------------------------------------Sauce Icon,s ----------------
		
	}
	
	/**
	 * Builds the samosa panel; each icon stores "t1" to "t4" in selected, calls samosa_on_screen
	 * to place a matching draggable samosa, reveals the next arrow and closes the panel.
	 */
	private void samosa_icon() {
		
		samosa_itemHolder = new AnimatedSprite(30, 810, 430, 344, decorationRegion, ResMgr().vbom);
		ResourceManager.getInstance().activity.hud.attachChild(samosa_itemHolder);
		samosa_itemHolder.animate(new long[] {1}, new int[] {20});
		item_Holder_ArrayList.add(samosa_itemHolder);
		
		
		//---------------------------------------------------------samosa Icon,s--------------------------------
		
		samosa_icon_1 = new AnimatedSprite(90, 56, 74, 79, decorationRegion, ResMgr().vbom){
			
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if(e.isActionDown()){
					register_all_btn();
					// Must be set before samosa_on_screen, which compares it with equals.
					selected = "t1";
					samosa_on_screen();
					
					next_arrow.setVisible(true);
					registerTouchArea(next_arrow);
					
					samosa_itemHolder.registerEntityModifier(new MoveYModifier(0.5f, 150, 810));
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
					{
						SoundClass.getInstance().next.play();
					}
					return true;
				}
				return true;
			}
		};
		samosa_itemHolder.attachChild(samosa_icon_1);
		registerTouchArea(samosa_icon_1);
		samosa_icon_1.animate(new long[] {1}, new int[] {22});
		
		samosa_icon_2 = new AnimatedSprite(255, 56, 74, 79, decorationRegion, ResMgr().vbom){
			
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if(e.isActionDown()){
					register_all_btn();
					
					selected = "t2";
					samosa_on_screen();
					
					next_arrow.setVisible(true);
					registerTouchArea(next_arrow);
					
					samosa_itemHolder.registerEntityModifier(new MoveYModifier(0.5f, 150, 810));
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
					{
						SoundClass.getInstance().next.play();
					}
					return true;
				}
				return true;
			}
		};
		samosa_itemHolder.attachChild(samosa_icon_2);
		registerTouchArea(samosa_icon_2);
		samosa_icon_2.animate(new long[] {1}, new int[] {23});
		
		samosa_icon_3 = new AnimatedSprite(90, 200, 74, 79, decorationRegion, ResMgr().vbom){
			
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if(e.isActionDown()){
					register_all_btn();
					
					selected = "t3";
					samosa_on_screen();
					
					next_arrow.setVisible(true);
					registerTouchArea(next_arrow);
					
					samosa_itemHolder.registerEntityModifier(new MoveYModifier(0.5f, 150, 810));
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
					{
						SoundClass.getInstance().next.play();
					}
					return true;
				}
				return true;
			}
		};
		samosa_itemHolder.attachChild(samosa_icon_3);
		registerTouchArea(samosa_icon_3);
		samosa_icon_3.animate(new long[] {1}, new int[] {24});
		
		samosa_icon_4 = new AnimatedSprite(255, 200, 74, 79, decorationRegion, ResMgr().vbom){
			
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if(e.isActionDown()){
					register_all_btn();
					
					selected = "t4";
					samosa_on_screen();
					
					next_arrow.setVisible(true);
					registerTouchArea(next_arrow);
					
					samosa_itemHolder.registerEntityModifier(new MoveYModifier(0.5f, 150, 810));
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
					{
						SoundClass.getInstance().next.play();
					}
					return true;
				}
				return true;
			}
		};
		samosa_itemHolder.attachChild(samosa_icon_4);
		registerTouchArea(samosa_icon_4);
		samosa_icon_4.animate(new long[] {1}, new int[] {25});
	}
	
	/**
	 * Creates four draggable samosa sprites but attaches, registers and lists only the one whose
	 * tag equals selected; for example "t3" attaches samosa_3 at (266, 480) with frame 24, the
	 * frame its icon shows. Samosas from earlier picks stay in the scene, so several can be on the
	 * plate.
	 */
	private void samosa_on_screen() {
		
		AnimatedSprite samosa_1 = new AnimatedSprite(266, 480, 120, 120,decorationRegion, ResMgr().vbom){
			
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if (e.isActionMove()) {
					// Centres the sprite on the finger: a 120x120 samosa dragged to (300, 500)
					// moves to (240, 440).
					setPosition(e.getX() - getWidth() 	/ 2.0f,e.getY() - getHeight() / 2.0f);
					// A drop on the basket only hides the sprite; it stays attached, registered
					// and in the eating list.
					if (this.collidesWith(basket)) {
						this.setVisible(false);
					}
				}  return true;
			}
		};
		if(selected.equals("t1")){
			attachChild(samosa_1);
			registerTouchArea(samosa_1);
			samosa_1.animate(new long[] {1}, new int[] {22});
			// Listed so the next arrow unregisters it and the eating capture hides it.
			Eating_Element_ArrayList.add(samosa_1);
		}
		
		AnimatedSprite samosa_2 = new AnimatedSprite(266, 480, 120, 120,decorationRegion, ResMgr().vbom){
			
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if (e.isActionMove()) {
					setPosition(e.getX() - getWidth() 	/ 2.0f,e.getY() - getHeight() / 2.0f);
					if (this.collidesWith(basket)) {
						this.setVisible(false);
					}
				}  return true;
			}
		};
		if(selected.equals("t2")){
			attachChild(samosa_2);
			registerTouchArea(samosa_2);
			samosa_2.animate(new long[] {1}, new int[] {23});
			Eating_Element_ArrayList.add(samosa_2);
		}
	
		AnimatedSprite samosa_3 = new AnimatedSprite(266, 480, 120, 120,decorationRegion, ResMgr().vbom){
			
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if (e.isActionMove()) {
					setPosition(e.getX() - getWidth() 	/ 2.0f,e.getY() - getHeight() / 2.0f);
					if (this.collidesWith(basket)) {
						this.setVisible(false);
					}
				}  return true;
			}
		};
		if(selected.equals("t3")){
			attachChild(samosa_3);
			registerTouchArea(samosa_3);
			samosa_3.animate(new long[] {1}, new int[] {24});
			Eating_Element_ArrayList.add(samosa_3);
		}
		
		AnimatedSprite samosa_4 = new AnimatedSprite(266, 480, 120, 120,decorationRegion, ResMgr().vbom){
			
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if (e.isActionMove()) {
					setPosition(e.getX() - getWidth() 	/ 2.0f,e.getY() - getHeight() / 2.0f);
					if (this.collidesWith(basket)) {
						this.setVisible(false);
					}
				}  return true;
			}
		};
		if(selected.equals("t4")){
			attachChild(samosa_4);
			registerTouchArea(samosa_4);
			samosa_4.animate(new long[] {1}, new int[] {25});
			Eating_Element_ArrayList.add(samosa_4);
		}
	}

	/**
	 * Builds the side-order panel with four icons; each makes a new draggable sprite through
	 * SelectedSideOrder, then sets its frame to the icon's frame (28 to 31), its size and its
	 * position, and records it in SideOrder_ArrayList.
	 */
	private void sideOrder_icons() {
		
		sideOrder_itemHolder = new AnimatedSprite(30, 810, 430, 344, decorationRegion, ResMgr().vbom);
		ResourceManager.getInstance().activity.hud.attachChild(sideOrder_itemHolder);
		sideOrder_itemHolder.animate(new long[] {1}, new int[] {20});
		item_Holder_ArrayList.add(sideOrder_itemHolder);
		
		sideOrder_1_icon = new AnimatedSprite(90, 46,100,90, decorationRegion, ResMgr().vbom){
			
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if(e.isActionDown()){
					register_all_btn();

					SelectedSideOrder();
					sideOrder_AnimatedSprite.animate(new long[] {200}, new int[] {28});
					// Icons 1 and 2 use 150x130 at (310, 500); icons 3 and 4 use the taller
					// 180x295 at (310, 400). Both override the 200x315 at (330, 410) set at
					// creation.
					sideOrder_AnimatedSprite.setSize(150, 130);
					sideOrder_AnimatedSprite.setPosition(310, 500);
					// Each pick adds a new entry, so earlier side orders remain listed and on
					// screen.
					SideOrder_ArrayList.add(sideOrder_AnimatedSprite);
					
					sideOrder_itemHolder.registerEntityModifier(new MoveYModifier(0.5f, 150, 810));
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
					{
						SoundClass.getInstance().next.play();
					}
				}  return true;
			}
		};
		sideOrder_itemHolder.attachChild(sideOrder_1_icon);
		registerTouchArea(sideOrder_1_icon);
		sideOrder_1_icon.animate(new long[] {1}, new int[] {28});
		
		sideOrder_2_icon = new AnimatedSprite(260, 46,100,90, decorationRegion, ResMgr().vbom){
			
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if(e.isActionDown()){
					register_all_btn();
					
					SelectedSideOrder();
					sideOrder_AnimatedSprite.animate(new long[] {200}, new int[] {29});
					sideOrder_AnimatedSprite.setSize(150, 130);
					sideOrder_AnimatedSprite.setPosition(310, 500);
					SideOrder_ArrayList.add(sideOrder_AnimatedSprite);
					
					sideOrder_itemHolder.registerEntityModifier(new MoveYModifier(0.5f, 150, 810));
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
					{
						SoundClass.getInstance().next.play();
					}
				}  return true;
			}
		};
		sideOrder_itemHolder.attachChild(sideOrder_2_icon);
		registerTouchArea(sideOrder_2_icon);
		sideOrder_2_icon.animate(new long[] {1}, new int[] {29});
		
		sideOrder_3_icon = new AnimatedSprite(90, 176,90,100, decorationRegion, ResMgr().vbom){

			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if(e.isActionDown()){
					register_all_btn();
					
					SelectedSideOrder();
					sideOrder_AnimatedSprite.animate(new long[] {200}, new int[] {30});
					sideOrder_AnimatedSprite.setSize(180, 295);
					sideOrder_AnimatedSprite.setPosition(310, 400);
					SideOrder_ArrayList.add(sideOrder_AnimatedSprite);
					
					sideOrder_itemHolder.registerEntityModifier(new MoveYModifier(0.5f, 150, 810));
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
					{
						SoundClass.getInstance().next.play();
					}
				}  return true;
			}
		};
		sideOrder_itemHolder.attachChild(sideOrder_3_icon);
		registerTouchArea(sideOrder_3_icon);
		sideOrder_3_icon.animate(new long[] {1}, new int[] {30});
		
		sideOrder_4_icon = new AnimatedSprite(280, 181,70,100, decorationRegion, ResMgr().vbom){
			
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if(e.isActionDown()){
					register_all_btn();

					SelectedSideOrder();
					sideOrder_AnimatedSprite.animate(new long[] {200}, new int[] {31});
					sideOrder_AnimatedSprite.setSize(180, 295);
					sideOrder_AnimatedSprite.setPosition(310, 400);
					SideOrder_ArrayList.add(sideOrder_AnimatedSprite);
					
					sideOrder_itemHolder.registerEntityModifier(new MoveYModifier(0.5f, 150, 810));
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
					{
						SoundClass.getInstance().next.play();
					}
				}  return true;
			}
		};
		sideOrder_itemHolder.attachChild(sideOrder_4_icon);
		registerTouchArea(sideOrder_4_icon);
		sideOrder_4_icon.animate(new long[] {1}, new int[] {31});
	}
	
	/**
	 * Replaces sideOrder_AnimatedSprite with a new sprite attached to and registered with the
	 * scene; the caller must set its frame, size and position afterwards. It follows the same
	 * centre-on-finger drag and hide-on-basket rule as the samosas.
	 */
	private void SelectedSideOrder() {
		sideOrder_AnimatedSprite = new AnimatedSprite(330, 410,200,315, decorationRegion, ResMgr().vbom){
			
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if (e.isActionMove()) {
					// Centring uses the size the caller set: a 180x295 side order dragged to (240,
					// 600) lands at (150, 452.5).
					setPosition(e.getX() - getWidth() 	/ 2.0f,e.getY() - getHeight() / 2.0f);
					
					if (this.collidesWith(basket)) {
						this.setVisible(false);
					}
				}  return true;
			}
		};
		attachChild(sideOrder_AnimatedSprite);
		registerTouchArea(sideOrder_AnimatedSprite);
	}
	
	/**
	 * Builds the four end buttons after the next arrow is tapped: save, share, eat and store,
	 * sliding from x -200 to 1, 120, 240 and 360 over 1.0, 1.3, 1.6 and 1.9 seconds so they land
	 * one after another. Each shows a pressed frame on down and its normal frame on up, and runs
	 * its action from a one-shot 0.5 second timer.
	 */
	private void eating_sprites() {
		
		save_btn = new AnimatedSprite(-200, 65, 90, 90, decorationRegion, ResMgr().vbom){
			
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if(e.isActionDown()){				
					save_btn.animate(new long[] {1}, new int[] {15});
					// The timer unregisters itself in its callback, so each tap captures once,
					// half a second after the press.
					registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
		        	{
		                public void onTimePassed(final TimerHandler pTimerHandler)
		                {
		                	unregisterUpdateHandler(pTimerHandler);
		                	capture_image();
		                }
		        	}));
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
					{
						// Rewinding first makes repeated taps replay the shutter sound from the
						// start.
						SoundClass.getInstance().camera_sound.seekTo(0);
						SoundClass.getInstance().camera_sound.play();
					}
				}			
				if(e.isActionUp()){				
					save_btn.animate(new long[] {1}, new int[] {14});
				}			
				return true;
			}			
		};
		attachChild(save_btn);
		save_btn.animate(new long[] {1}, new int[] {14});
		registerTouchArea(save_btn);
		// Slide and pulse run together from the moment the button is built; unlike the category
		// buttons there is no start delay.
		save_btn.registerEntityModifier(new MoveXModifier(1.0f, -200, 1, EaseBounceInOut.getInstance()));
		save_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1, 0.9f), new ScaleModifier(0.5f, 0.9f, 1))));
		
		mail_btn = new AnimatedSprite(-200, 65, 90, 90, decorationRegion, ResMgr().vbom){
			
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {	
				if(e.isActionDown()){
					mail_btn.animate(new long[] {1}, new int[] {11});
					registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
		        	{
		                public void onTimePassed(final TimerHandler pTimerHandler)
		                {
		                	unregisterUpdateHandler(pTimerHandler);
		                	
		                	// Reads the path that capture_image writes, so the last saved picture
		                	// is what gets sent.
		                	File savedImage = new File(Environment.getExternalStorageDirectory()+"/Pasta Maker/PastaMaker.png");
		                	
		                	Intent sendIntent = new Intent();
							sendIntent.setAction(Intent.ACTION_SEND);
							sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(savedImage));
							sendIntent.setType("image/png");
							// The chooser lets the user pick any app that accepts an image/png
							// send.
							ResourceManager.getInstance().activity.startActivity(Intent.createChooser(sendIntent,"Picture Share"));
		                }
		        	}));
				}
				if(e.isActionUp()){
					mail_btn.animate(new long[] {1}, new int[] {10});
				}			
				return true;
			}			
		};
		attachChild(mail_btn);
		registerTouchArea(mail_btn);
		
		mail_btn.animate(new long[] {1}, new int[] {10});
		mail_btn.registerEntityModifier(new MoveXModifier(1.3f, -200, 120, EaseBounceInOut.getInstance()));
		mail_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1, 0.9f), new ScaleModifier(0.5f, 0.9f, 1))));
		
		eating_btn = new AnimatedSprite(-200, 65, 90, 90, decorationRegion, ResMgr().vbom){
			
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {	
				if(e.isActionDown()){
					eating_btn.animate(new long[] {1}, new int[] {9});
					unregisterTouchArea(eating_btn);
					registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
		        	{
		                public void onTimePassed(final TimerHandler pTimerHandler)
		                {
		                	unregisterUpdateHandler(pTimerHandler);
		                	
		                	// This runs once, because the eating button unregisters itself on the
		                	// tap and all four buttons move to (-1000, -1000). more_btn is non-null
		                	// here, since all four buttons are built before any timer can fire.
		                	eatCount = 1;
							// ScreenCapture reads pixels when it is next drawn, after this update
							// callback returns, so the four buttons moved off below are already
							// out of the picture.
							capture_image_Eating();
							ResourceManager.getInstance().activity.toastOnUIThread("Start Eating");
		                	save_btn.setPosition(-1000, -1000);
		                	mail_btn.setPosition(-1000, -1000);
		                	eating_btn.setPosition(-1000, -1000);
		                	more_btn.setPosition(-1000, -1000);
		                }
		        	}));
				}
				if(e.isActionUp()){
					eating_btn.animate(new long[] {1}, new int[] {8});
				}
				return true;
			}			
		};
		attachChild(eating_btn);
		registerTouchArea(eating_btn);
		eating_btn.animate(new long[] {1}, new int[] {8});
		eating_btn.registerEntityModifier(new MoveXModifier(1.6f, -200, 240, EaseBounceInOut.getInstance()));
		eating_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1, 0.9f), new ScaleModifier(0.5f, 0.9f, 1))));
		
		more_btn = new AnimatedSprite(-200, 65, 90, 90, decorationRegion, ResMgr().vbom){
			
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {	
				if(e.isActionDown()){
					more_btn.animate(new long[] {1}, new int[] {13});
					registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
		        	{
		                public void onTimePassed(final TimerHandler pTimerHandler)
		                {
		                	unregisterUpdateHandler(pTimerHandler);
		                	
			                try {
			        	        // Tries the store app's market scheme first; if no activity
			        	        // handles it, the ActivityNotFoundException branch opens the same
			        	        // page over https.
			        	        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=Sample+Studio"));
			        	        ResMgr().activity.startActivity(marketIntent);
			        	    } catch (final ActivityNotFoundException e1) { 
			        	        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
			        	        ResMgr().activity.startActivity(marketIntent); 
			        	    }
		                }
		        	}));
				}
				if(e.isActionUp()){
					more_btn.animate(new long[] {1}, new int[] {12});
				}			
				return true;
			}			
		};
		attachChild(more_btn);
		more_btn.animate(new long[] {1}, new int[] {12});
		registerTouchArea(more_btn);
		more_btn.registerEntityModifier(new MoveXModifier(1.9f, -200, 360, EaseBounceInOut.getInstance()));
		more_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1, 0.9f), new ScaleModifier(0.5f, 0.9f, 1))));
		
	}
	
	/**
	 * Captures the whole display, sized from the default display's metrics, to image_to_eat.png in
	 * EatingFolder on external storage. On success it hides every eating element and calls the
	 * activity's show_eating_xml; on failure it only shows a toast and leaves the elements
	 * visible.
	 */
	public void capture_image_Eating() {

		// get current height and width of screen 
		DisplayMetrics dm = new DisplayMetrics();
		ResourceManager.getInstance().activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		int screenHeight = dm.heightPixels;
		int screenWidth = dm.widthPixels;

		// Logs the captured size, such as 480 and 800 for a 480x800 display.
		Debug.e("screenHeight"+screenHeight);
		Debug.e("screenWidth"+screenWidth);

		ScreenCapture snapShot = new ScreenCapture();

		File eatingFolder = new File(Environment.getExternalStorageDirectory()+"/EatingFolder");
		if(!eatingFolder.exists()){
			// mkdir makes only this single level under the external storage root.
			eatingFolder.mkdir();
		}

		// ScreenCapture reads pixels while it is drawn, so it must be in the drawn tree; a new one
		// is attached to the HUD on every call.
		ResourceManager.getInstance().activity.hud.attachChild(snapShot);
		snapShot.capture(0, 0, screenWidth, screenHeight, (eatingFolder.getAbsolutePath() +"/image_to_eat.png"), new IScreenCaptureCallback() {

			@Override
			public void onScreenCaptured(String pFilePath) {
				
				for(int i=0;i<Eating_Element_ArrayList.size();i++){
					Eating_Element_ArrayList.get(i).setVisible(false);
				}
				ResourceManager.getInstance().activity.show_eating_xml();
			}

			@Override
			public void onScreenCaptureFailed(String pFilePath, Exception pException) {

				ResourceManager.getInstance().activity.toastOnUIThread("Image not capture");
			}
		});
	}
	
	/**
	 * Same capture as capture_image_Eating but written to PastaMaker.png in the Pasta Maker
	 * folder, overwriting the previous save, with a toast as the only effect.
	 */
	public void capture_image() {

		// get current height and width of screen 
		DisplayMetrics dm = new DisplayMetrics();
		ResourceManager.getInstance().activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		int screenHeight = dm.heightPixels;
		int screenWidth = dm.widthPixels;

		Debug.e("screenHeight"+screenHeight);
		Debug.e("screenWidth"+screenWidth);

		ScreenCapture snapShot = new ScreenCapture();

		File pastaMakerFolder = new File(Environment.getExternalStorageDirectory()+"/Pasta Maker");
		if(!pastaMakerFolder.exists()){
			pastaMakerFolder.mkdir();
		}
		
		ResourceManager.getInstance().activity.hud.attachChild(snapShot);
		snapShot.capture(0, 0, screenWidth, screenHeight, (pastaMakerFolder.getAbsolutePath() +"/PastaMaker.png"), new IScreenCaptureCallback() {

			@Override
			public void onScreenCaptured(String pFilePath) {
				ResourceManager.getInstance().activity.toastOnUIThread("Image Save in SD Card in Pasta Maker Directory");
			}

			@Override
			public void onScreenCaptureFailed(String pFilePath, Exception pException) {
				ResourceManager.getInstance().activity.toastOnUIThread("Image not capture");
			}
		});
	}
	
	/**
	 * Only the name "bgAnim" builds anything: a 480x800 background at (0, 0) on frame 1, which the
	 * background icons later switch.
	 */
	private void Animation(String animName) {
		if (animName.equals("bgAnim")) {
			bg_AnimatedSprite = new AnimatedSprite(0, 0, 480, 800,decorationRegion, ResourceManager.getInstance().vbom);
			this.attachChild(bg_AnimatedSprite);
			bg_AnimatedSprite.animate(new long[] { 100 }, new int[] { 1 });

		}
	}
	
	/**
	 * Quit dialog parts: transImg is a full-screen HUD layer holding dialog, which holds the yes
	 * and no buttons; the layer and the dialog start at scale 0.
	 */
	TiledTextureRegion dialogueRegion;
	AnimatedSprite dialog;
	AnimatedSprite yesButton;
	AnimatedSprite noButton;
	AnimatedSprite transImg;
	
	/**
	 * Shows the quit dialog: registers the layer and both buttons, sets the layer to scale 1 and
	 * spins the dialog in, scaling 0 to 1 while turning 720 degrees in 0.4 seconds. dialog() must
	 * have run first, and clearEntityModifiers stops a spin still running from an earlier call.
	 */
	public void appearDialog() {
		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);
		transImg.setScale(1);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0, 1),
				new RotationModifier(0.4f, 0, 720)));
		// Front-to-back tries the most recently registered areas first, so yes and no are tested
		// before the covering layer.
		setOnAreaTouchTraversalFrontToBack();
		ResMgr().activity.setVisibleInvisibleToImageView(View.INVISIBLE);
	}

	private void dialog() {
		// The layer's handler consumes every touch, so while it is shown and registered, taps stop
		// there instead of reaching areas registered before it.
		transImg = new AnimatedSprite(0, 0, 480, 800,
				dialogueRegion, ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				return true;
			}
		};
		ResourceManager.getInstance().activity.hud.attachChild(transImg);
		transImg.animate(new long[] { 1 }, new int[] { 4 });
		// Scale 0 keeps the layer invisible until appearDialog sets it to 1.
		transImg.setScale(0);
		dialog = new AnimatedSprite(10, 300, 460, 317, dialogueRegion,
				ResMgr().vbom);
		transImg.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 1 });
		dialog.setScale(0);
		
		yesButton= new AnimatedSprite(
				55, 155, 174, 81, dialogueRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if(e.isActionDown()){

					// Detaching on the update thread keeps the HUD's child list from changing
					// mid-pass; it removes the panels, the next arrow, the capture entities and
					// this dialog.
					ResMgr().engine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                        	ResMgr().activity.hud.detachChildren();
                        }
                    });
					
					// The image view is hidden only when the activity has one.
					if(ResMgr().activity.img!=null){
						ResMgr().activity.setVisibleInvisibleToImageView(View.INVISIBLE);
					}
					
					// Switches to the menu scene right away, while the HUD clearing waits for the
					// update thread.
					SceneManager.getInstance().createMenuScene();
				}
				return true;
			}
		};
		dialog.attachChild(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });
		
		noButton= new AnimatedSprite(
				235, 155, 174, 81, dialogueRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float touchX, float touchY) {
				if(e.isActionDown()){
					// Ends the whole process at once.
					System.exit(0);
				}
				return true;
			}
		};
		dialog.attachChild(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });
	}
	
	/**
	 * Shorthand for the ResourceManager singleton used throughout the class.
	 */
	private ResourceManager ResMgr() {
		return ResourceManager.getInstance();
	}

}
