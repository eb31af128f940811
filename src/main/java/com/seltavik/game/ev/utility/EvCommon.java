package com.seltavik.game.ev.utility;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.seltavik.game.ev.constant.EvConstant;

/**
 * Common helpers: sizes proportional to the 720 x 1280 design screen, plain and gradient textures,
 * and image file names.
 */
public class EvCommon {

    private static final float DESIGN_WIDTH = 720f;
    private static final float DESIGN_HEIGHT = 1280f;
    private static final int GRADIENT_SIZE = 64;
    private static EvCommon instance;

    public static EvCommon getInstance() {
        if (instance == null) {
            instance = new EvCommon();
        }
        return instance;
    }

    /** A width given for the design screen, scaled to this screen. */
    public float getPropotionateWidth(float designWidth) {
        return designWidth * EvConstant.SCREEN_GRAPHICS_WIDTH / DESIGN_WIDTH;
    }

    public float getPropotionateHeight(float designHeight) {
        return designHeight * EvConstant.SCREEN_GRAPHICS_HEIGHT / DESIGN_HEIGHT;
    }

    /** A font scale given for the design screen, scaled with the screen width. */
    public float getPropotionateFontFactor(float designScale) {
        return getPropotionateWidth(designScale);
    }

    /** Corner colours top-left, top-right, bottom-left, bottom-right, blended in between. */
    public Texture getGradientTexture(Color topLeft, Color topRight, Color bottomLeft, Color bottomRight) {
        Pixmap pixmap = new Pixmap(GRADIENT_SIZE, GRADIENT_SIZE, Pixmap.Format.RGBA8888);
        Color top = new Color(), bottom = new Color(), mixed = new Color();
        float last = GRADIENT_SIZE - 1;
        for (int x = 0; x < GRADIENT_SIZE; x++) {
            top.set(topLeft).lerp(topRight, x / last);
            bottom.set(bottomLeft).lerp(bottomRight, x / last);
            for (int y = 0; y < GRADIENT_SIZE; y++) {
                pixmap.setColor(mixed.set(top).lerp(bottom, y / last));
                pixmap.drawPixel(x, y);
            }
        }
        Texture texture = new Texture(pixmap);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        pixmap.dispose();
        return texture;
    }

    /** A one-pixel texture of the colour, to be stretched. */
    public Texture getTexture(Color color) {
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fill();
        Texture texture = new Texture(pixmap);
        pixmap.dispose();
        return texture;
    }

    /** The file name of an image path: what follows the last '/'. */
    public String getImageName(String imagePath) {
        return imagePath.substring(imagePath.lastIndexOf('/') + 1);
    }
}
