package com.example.interfaces;

import com.example.spritetouch.GameAnimatedSprite;
import com.example.spritetouch.GameSprite;

import org.andengine.input.touch.TouchEvent;

/**
 * Receives the touches of GameSprite and GameAnimatedSprite, each tagged with the sprite's name.
 */
public interface SpriteClickHandler {

	void identifyClickButton(TouchEvent pSceneTouchEvent, String currentObject);

	void stopDesireFunction(String currentObject);

	void moveParticularSprite(TouchEvent pSceneTouchEvent, GameSprite sprite, String currentObject);

	void moveParticularSprite(TouchEvent pSceneTouchEvent, GameAnimatedSprite sprite, String currentObject);
}
