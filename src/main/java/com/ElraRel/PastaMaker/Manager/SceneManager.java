/*
 * Keeps one instance of each game scene and switches the engine between them. Each create method
 * builds a fresh scene, runs its build method, makes it current and stores it, replacing any
 * earlier one; setScene(SceneType) later shows whatever instance is stored for that type. Every
 * switch reads the engine from ResourceManager, so ResourceManager.prepareManager must run before
 * the first scene is set. Only the splash scene is handed back through AndEngine's scene-creation
 * callback.
 */
package com.ElraRel.PastaMaker.Manager;

import com.ElraRel.PastaMaker.Game;
import com.ElraRel.PastaMaker.Scene.CookingScene;
import com.ElraRel.PastaMaker.Scene.CuttingScene;
import com.ElraRel.PastaMaker.Scene.DecoratingScene;
import com.ElraRel.PastaMaker.Scene.KatchUpSauceScene;
import com.ElraRel.PastaMaker.Scene.MenuScene;
import com.ElraRel.PastaMaker.Scene.MixingScene;
import com.ElraRel.PastaMaker.Scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;

public class SceneManager
{
	/**
	 * Each constant matches one scene field below, and setScene(SceneType) maps each constant to
	 * its field.
	 */
	public enum SceneType
	{
		SCENE_SPLASH,
		SCENE_MENU,
		CuttingScene,
		MixingScene,
		CookingScene,
		KatchUpSauceScene,
		SCENE_DECORATION
	}

	/*
	 * Singleton
	 */
	private static SceneManager INSTANCE;
	
	/*
	 * Manager
	 */
	private Engine engine;
	private Game activity;
	
	/*
	 * Variable
	 */
	private Scene currentScene;
	private SceneType currentSceneType = SceneType.SCENE_SPLASH;
	
	/*
	 * List of Scene's
	 */
	private SplashScene splashScene;
	private MenuScene menuScene;
	private CuttingScene cuttingScene;
	private MixingScene mixingScene;
	private CookingScene cookingScene;
	private KatchUpSauceScene katchUpSauce;
	private DecoratingScene decorating;

	/**
	 * Created on the first call; every later call returns the same manager.
	 */
	public static SceneManager getInstance()
	{
		if (INSTANCE == null)
		{
			INSTANCE = new SceneManager();
		}
		return INSTANCE;
	}

	public Scene getCurrentScene()
	{
		return currentScene;
	}

	public SceneType getCurSceneType()
	{
		return currentSceneType;
	}

	/*
	 * Set the scene
	 */
	public void setScene(Scene scene)
	{
		// Re-read from ResourceManager on each switch, so an engine passed to a later
		// prepareManager call is used from the next switch on.
		engine = ResourceManager.getInstance().engine;
		engine.setScene(scene);
		currentScene = scene;
	}

	/**
	 * Shows the stored instance for the type, so the matching create method must have run first,
	 * or the field is still null.
	 */
	public void setScene(SceneType sceneType)
	{
		switch (sceneType)
		{
			case SCENE_SPLASH:
				setScene(splashScene);
				break;
			case SCENE_MENU:
				setScene(menuScene);
				break;
			case CuttingScene:
				setScene(cuttingScene);
				break;
			case MixingScene:
				setScene(mixingScene);
				break;
			case CookingScene:
				setScene(cookingScene);
				break;
			case KatchUpSauceScene:
				setScene(katchUpSauce);
				break;
			case SCENE_DECORATION:
				setScene(decorating);
				break;
		
		}
	}

	/*
	 * Creating scene's
	 */
	public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
	{
		// The splash scene is built and made current before onCreateSceneFinished hands it to
		// AndEngine as the first scene.
		splashScene=new SplashScene();
		splashScene.createScene();
		setScene(splashScene);
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	public Scene createMenuScene()
	{
		// Each call builds a new MenuScene and drops the reference to the previous one;
		// getMenuSceneInstance then returns this new one.
		menuScene=new MenuScene();
		menuScene.createMenuScene();
		setScene(menuScene);
		return menuScene;
	}
	/**
	 * Returns null until createMenuScene has run; the other get methods below behave the same way
	 * for their scenes.
	 */
	public MenuScene getMenuSceneInstance()
	{
		return menuScene;
	}	
	public Scene createCuttingScene()
	{
		cuttingScene=new CuttingScene();
		cuttingScene.createCuttingScene();
		setScene(cuttingScene);
		return cuttingScene;
	}
	public CuttingScene getCuttingSceneInstance()
	{
		return cuttingScene;
	}	
	public Scene createMixingScene()
	{
		mixingScene=new MixingScene();
		mixingScene.createMixingScene();
		setScene(mixingScene);
		return mixingScene;
	}
	public MixingScene getMixingSceneInstance()
	{
		return mixingScene;
	}	
	public Scene createCookingScene()
	{
		cookingScene=new CookingScene();
		cookingScene.createCookingScene();
		setScene(cookingScene);
		return cookingScene;
	}
	public CookingScene getCookingSceneInstance()
	{
		return cookingScene;
	}
	public Scene createKatchUpScene()
	{
		katchUpSauce=new KatchUpSauceScene();
		katchUpSauce.createKatchUpSauceScene();
		setScene(katchUpSauce);
		return katchUpSauce;
	}
	public KatchUpSauceScene getKatchUpSceneInstance()
	{
		return katchUpSauce;
	}
	public Scene createDecorating()
	{
		decorating=new DecoratingScene();
		decorating.createDecorating();
		setScene(decorating);
		return decorating;
	}
	public DecoratingScene getDecoratingInstance()
	{
		return decorating;
	}
}
