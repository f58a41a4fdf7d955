package com.ElraRel.PastaMaker.Manager;

import com.ElraRel.PastaMaker.Game;

import java.util.HashMap;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResourceManager
{
	public Camera camera;
	public VertexBufferObjectManager vbom;
	public Engine engine;
	public Game activity;

	/**
	 * Textures already loaded on this engine, by asset, so a scene built again on each play-through
	 * reuses them instead of loading new ones.
	 */
	private final HashMap<String, TexturePack> texturePacks = new HashMap<String, TexturePack>();
	private final HashMap<String, TextureRegion> simpleRegions = new HashMap<String, TextureRegion>();

	/**
	 * Created eagerly when the class loads, so getInstance never returns null; only the fields
	 * filled by prepareManager can be missing.
	 */
	private static final ResourceManager INSTANCE = new ResourceManager();

	/**
	 * Must run before any region method or scene creation, because those read engine, activity and
	 * vbom from here and they stay null until this call.
	 */
	public static void prepareManager(Engine pEngine, Game pGameActivity, Camera pCamera, VertexBufferObjectManager pVBO)
	{
		getInstance().engine = pEngine;
		getInstance().activity = pGameActivity;
		getInstance().camera = pCamera;
		getInstance().vbom = pVBO;
		getInstance().texturePacks.clear();
		getInstance().simpleRegions.clear();
	}

	public static ResourceManager getInstance()
	{
		return INSTANCE;
	}

	public TextureRegion getSimpleRegion(int atlasWidth, int atlasHeight, String fileName)
	{
		// The first call for an image and size makes and loads its atlas of atlasWidth x
		// atlasHeight; later calls get that region. The image is placed at 0,0, so the atlas must be
		// at least as large as the image.
		String key = atlasWidth + "x" + atlasHeight + "/" + fileName;
		if(simpleRegions.containsKey(key))
		{
			return simpleRegions.get(key);
		}
		BitmapTextureAtlas commonAtlas = new BitmapTextureAtlas(engine.getTextureManager(), atlasWidth, atlasHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		engine.getTextureManager().loadTexture(commonAtlas);
		TextureRegion commonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(commonAtlas, activity, fileName, 0, 0);
		simpleRegions.put(key, commonTextureRegion);
		return commonTextureRegion;
	}
	
	public TiledTextureRegion getTiledRegion(int atlasWidth, int atlasHeight, String fileName,int cols, int rows)
	{
		BitmapTextureAtlas commonTiledTextureAtlas = new BitmapTextureAtlas(engine.getTextureManager(), atlasWidth, atlasHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		engine.getTextureManager().loadTexture(commonTiledTextureAtlas);
		// The image is split into cols x rows equal tiles.
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(commonTiledTextureAtlas, activity, fileName, 0, 0, cols, rows);
	}
	
	public TiledTextureRegion getAnimatedRegion(String texturesPath,String XMLName,int[] frameIds,int pFrameCount)
	{
		final TexturePack texturePackForAnimatedSprite=getTexturePack(texturesPath, XMLName);
		TexturePackTextureRegionLibrary texturePackLibrary=texturePackForAnimatedSprite.getTexturePackTextureRegionLibrary();
		// With pFrameCount 0, the regions named by the ids in frameIds are used, in that order.
		// Otherwise frameIds is ignored and regions 0 to pFrameCount-1 are used. For example, an
		// argument of 11 gives frames 0..10.
		if(pFrameCount==0)
		{
			TexturePackerTextureRegion[] tileFrames=new TexturePackerTextureRegion[frameIds.length];
			for(int i=0;i<tileFrames.length;i++)
			{
				tileFrames[i]=texturePackLibrary.get(frameIds[i]);
			}
			return new TiledTextureRegion(texturePackForAnimatedSprite.getTexture(), tileFrames);
		}
		else
		{
			TexturePackerTextureRegion[] tileFrames=new TexturePackerTextureRegion[pFrameCount];
			for(int i=0;i<tileFrames.length;i++)
			{
				tileFrames[i]=texturePackLibrary.get(i);
			}
			return new TiledTextureRegion(texturePackForAnimatedSprite.getTexture(), tileFrames);
		}
	}
	
	private TexturePack getTexturePack(String texturesPath,String XMLName)
	{
		// Returns null if the XML or the texture cannot be loaded; the exception is only printed.
		// A pack is loaded once; later calls get the loaded pack.
		TexturePack texturePackForAnimatedSprite=texturePacks.get(texturesPath+XMLName);
		if(texturePackForAnimatedSprite!=null)
		{
			return(texturePackForAnimatedSprite);
		}
		try
		{
			
			texturePackForAnimatedSprite=new TexturePackLoader(activity.getTextureManager(), texturesPath).loadFromAsset(activity.getAssets(), XMLName);
			texturePackForAnimatedSprite.loadTexture();
			texturePacks.put(texturesPath+XMLName, texturePackForAnimatedSprite);
		
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return(texturePackForAnimatedSprite);

	}
	
}
