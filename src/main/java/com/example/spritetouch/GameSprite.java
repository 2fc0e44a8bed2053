/*
 * A sprite that passes each touch it receives to a SpriteClickHandler, tagged with its
 * currentObject name so one handler can tell sprites apart. It also carries a fruit type and a
 * deleted flag as plain data that other code can set and read. The handler and name must be set
 * before the sprite is registered as a touch area, because onAreaTouched calls the handler
 * directly.
 */
package com.example.spritetouch;

import com.example.interfaces.SpriteClickHandler;
import com.uglygames.yummy.cakemakernew.Game;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameSprite extends Sprite {

	// ===========================================================
	// Fields
	// ===========================================================
	
	private String currentObject, fruitType;
	
	private boolean isDeleted;
	
	Game activity = Game.getGameInstance();

	private SpriteClickHandler clickHandler;
	
	// ===========================================================
	// Constructors
	// ===========================================================

	public GameSprite(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion, VertexBufferObjectManager manager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, manager);
	}

	public GameSprite(float pX, float pY, TextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Down goes to identifyClickButton, up to stopDesireFunction and move to
		// moveParticularSprite with this sprite; any other action is ignored. Returning true marks
		// the touch as handled in every case.
		if(pSceneTouchEvent.isActionDown()){
			getClickHandler().identifyClickButton(pSceneTouchEvent,
					getCurrentObject());
		}else if(pSceneTouchEvent.isActionUp()){
			getClickHandler().stopDesireFunction(getCurrentObject());
		}else if(pSceneTouchEvent.isActionMove()){
			getClickHandler().moveParticularSprite(pSceneTouchEvent, this, getCurrentObject());
		}

		return true;
	}
	// ===========================================================
	// Methods
	// ===========================================================
	public void updateCurrentObject(String string) {
		// The public entry point for naming the sprite; the setter itself is private.
		setCurrentObject(string);
	}
	
	public String getCurrentObject() {
		return currentObject;
	}

	private void setCurrentObject(String currentObject) {
		this.currentObject = currentObject;
	}

	public void setClickHandler(SpriteClickHandler clickHandler) {
		this.clickHandler = clickHandler;
	}

	public SpriteClickHandler getClickHandler() {
		return clickHandler;
	}

	public void setFruitType(String fruits) {
		this.fruitType = fruits;
	}
	
	public String getFruitType() {
		return fruitType;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

}
