/*
 * Builds scene2d buttons, labels, images, texture frames and table cells for the screens, reached
 * through a lazily created singleton. Sizes are mostly divisors that width and height turn into
 * pixels from the screen constants. Font scales all pass through fontScale. The many overloads
 * reduce to a few bases: named attaches a name and click listener, sized adds an actor in a
 * fixed-size table cell, and the table helpers chain pads, colspans and alignment onto the cell
 * that sized returns.
 */
package com.seltavik.game.ev.utility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvConstant;

/**
 * Builds the game's widgets and lays them into tables. Float arguments named w, h, x and y are
 * divisors of the screen size (width = SCREEN_GRAPHICS_WIDTH / w, ...) unless a method says it
 * takes pixels; pads are pixels. Font scales are design scales, adjusted through
 * EvCommon.getPropotionateFontFactor. Named buttons carry the name their click handler switches on.
 */
public class EvWidget {

    /**
     * The share of the button's width and height given to the icon's cell in
     * createButton(Drawable, Image).
     */
    private static final float ICON_SHARE = 0.6f;
    private static EvWidget instance;

    /**
     * Creates the instance on the first call; the null check is not synchronized.
     */
    public static EvWidget getInstance() {
        if (instance == null) {
            instance = new EvWidget();
        }
        return instance;
    }

    /**
     * Example: with a screen width of 1080 a divisor of 4 gives 270 pixels; float division by 0
     * yields infinity rather than an exception.
     */
    private static float width(float divisor) {
        return EvConstant.SCREEN_GRAPHICS_WIDTH / divisor;
    }

    private static float height(float divisor) {
        return EvConstant.SCREEN_GRAPHICS_HEIGHT / divisor;
    }

    private static float fontScale(float scale) {
        return EvCommon.getInstance().getPropotionateFontFactor(scale);
    }

    /**
     * Wraps the whole texture in a region so it can serve as a Drawable; each call makes a new
     * wrapper over the same texture.
     */
    private static Drawable drawable(Texture texture) {
        return new TextureRegionDrawable(new TextureRegion(texture));
    }

    /** A new skin for the caller, who disposes it. */
    public Skin getSkin(GdxLauncher launcher) {
        // Each call parses the skin file anew and returns a separate Skin, so a caller wanting one
        // skin should keep the result.
        return new Skin(Gdx.files.internal(GdxLauncher.SKIN_PATH));
    }

    public BitmapFont getBitmapFont(Skin skin, String fontName) {
        // Skin lookups by name fail with an exception when the skin has no resource of that name.
        return skin.getFont(fontName);
    }

    // ---------------------------------------------------------------- buttons

    /** Background with the icon centred on it at 60% of the button's size. */
    public Button createButton(Drawable background, Image icon) {
        Button button = new Button(background);
        // With fit, the icon keeps its aspect ratio inside its cell.
        icon.setScaling(Scaling.fit);
        // The percentages are evaluated at layout time, so a later setSize on the button still
        // rescales the icon cell to 60% of the new size.
        button.add(icon).width(Value.percentWidth(ICON_SHARE, button)).height(Value.percentHeight(ICON_SHARE, button));
        return button;
    }

    /** A copy of the skin's default button style, so callers may change it. */
    public Button createButton(Skin skin) {
        // Copying keeps changes made to this button's style off the skin's shared default style.
        return new Button(new Button.ButtonStyle(skin.get(Button.ButtonStyle.class)));
    }

    public Button createButton(Skin skin, Image background, Image icon, String name, ClickListener listener) {
        // Only the background Image's drawable is used; the Image actor itself is not added to the
        // button.
        return named(createButton(background.getDrawable(), icon), name, listener);
    }

    public Button createButton(Skin skin, Texture background, Texture icon, String name, ClickListener listener) {
        return createButton(skin, new Image(background), new Image(icon), name, listener);
    }

    /** Size W/w x H/h, centred horizontally on W/x, bottom edge at H/y. */
    public Button createButton(Skin skin, Texture background, Texture icon, String name, float w, float h, float x, float y,
                               ClickListener listener) {
        Button button = createButton(skin, background, icon, name, listener);
        button.setSize(width(w), height(h));
        // Example: with a screen 1080 wide, w 4 and x 2 give a width of 270 and a centre at 540,
        // so the left edge is set to 405.
        button.setPosition(width(x) - button.getWidth() / 2, height(y));
        return button;
    }

    /** Background with the content table laid over it, aligned by align. */
    public Button createButton(Skin skin, Image background, Table content, int align, String name, ClickListener listener) {
        Button button = createButton(skin, background, content);
        // The content cell expands to fill the button, so align can move the content to an edge or
        // corner instead of the centre.
        button.getCell(content).expand().align(align);
        return named(button, name, listener);
    }

    public Button createButton(Skin skin, Image background, Table content) {
        Button button = new Button(background.getDrawable());
        button.add(content);
        return button;
    }

    public Button createButton(Texture texture, String name, ClickListener listener) {
        return named(new Button(drawable(texture)), name, listener);
    }

    public Button createButton(Texture texture, float w, float h, String name, ClickListener listener) {
        Button button = createButton(texture, name, listener);
        button.setSize(width(w), height(h));
        return button;
    }

    private static Button named(Button button, String name, ClickListener listener) {
        button.setName(name);
        // The listener is added alongside any existing ones, not in place of them; click handlers
        // tell buttons apart by the name set just above.
        button.addListener(listener);
        return button;
    }

    // ---------------------------------------------------------------- text buttons

    public TextButton createTextButton(Skin skin, String text, Drawable background, String font, Color fontColor) {
        // Only the up drawable is given; down and checked are null, so the background stays the
        // same when the button is pressed or checked.
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(background, null, null, getBitmapFont(skin, font));
        style.fontColor = fontColor;
        return new TextButton(text, style);
    }

    public TextButton createTextButton(Skin skin, String text, Drawable background, String font, Color fontColor, float scale,
                                       int align) {
        TextButton button = createTextButton(skin, text, background, font, fontColor);
        button.getLabel().setFontScale(fontScale(scale));
        button.getLabel().setAlignment(align);
        return button;
    }

    /** Bounds in pixels. */
    public TextButton createTextButton(Skin skin, String text, Drawable background, String font, Color fontColor, float scale,
                                       float width, float height, float x, float y) {
        TextButton button = createTextButton(skin, text, background, font, fontColor);
        button.getLabel().setFontScale(fontScale(scale));
        // Pixels here, unlike the divisor-based overloads; x and y are the bottom-left corner.
        button.setBounds(x, y, width, height);
        return button;
    }

    /** Size in pixels; checked gives the initial state, drawn with checkedFontColor. */
    public TextButton createTextButton(Skin skin, String text, Drawable background, String font, Color fontColor, float scale,
                                       float width, float height, boolean checked, Color checkedFontColor, String name) {
        TextButton button = createTextButton(skin, text, background, font, fontColor);
        // This changes the style object that the base overload created for this button alone, so
        // other buttons are unaffected.
        button.getStyle().checkedFontColor = checkedFontColor;
        button.getLabel().setFontScale(fontScale(scale));
        button.setSize(width, height);
        // No listener has been attached yet, so any change event this fires reaches no handler.
        button.setChecked(checked);
        button.setName(name);
        return button;
    }

    /** Size in pixels. */
    public TextButton createTextButton(String text, TextButton.TextButtonStyle style, float width, float height) {
        TextButton button = new TextButton(text, style);
        button.setSize(width, height);
        return button;
    }

    // ---------------------------------------------------------------- labels

    public Label createTextlabel(String text, Label.LabelStyle style, float scale, int align) {
        Label label = new Label(text, style);
        // Every label overload ends here, so the font-scale conversion happens in one place.
        label.setFontScale(fontScale(scale));
        label.setAlignment(align);
        return label;
    }

    public Label createTextlabel(String text, BitmapFont font, Color color, float scale, int align) {
        // A new LabelStyle is made on each call, so the colour belongs to this label alone.
        return createTextlabel(text, new Label.LabelStyle(font, color), scale, align);
    }

    public Label createTextlabel(Skin skin, String text, String font, Color color, float scale, int align) {
        return createTextlabel(text, getBitmapFont(skin, font), color, scale, align);
    }

    /**
     * The colour components are floats from 0 to 1, as libGDX's Color takes them.
     */
    public Label createTextlabel(Skin skin, String text, String font, float r, float g, float b, float a, float scale, int align) {
        return createTextlabel(skin, text, font, new Color(r, g, b, a), scale, align);
    }

    public Label createTextlabel(Skin skin, String text, String font, Color color, Drawable background, float scale, int align) {
        Label.LabelStyle style = new Label.LabelStyle(getBitmapFont(skin, font), color);
        // The drawable is drawn behind the text.
        style.background = background;
        return createTextlabel(text, style, scale, align);
    }

    public Label createTextlabel(Skin skin, String text, String font, Color color, Texture background, float scale, int align) {
        return createTextlabel(skin, text, font, color, drawable(background), scale, align);
    }

    // ---------------------------------------------------------------- images, groups, frames

    public Image createImage(Texture texture, float w, float h) {
        Image image = new Image(texture);
        // Only the size is set here, so the image sits at 0,0 until a position is given.
        image.setSize(width(w), height(h));
        return image;
    }

    /** Size W/w x H/h, bottom-left corner at (W/x, H/y). */
    public Image createImage(Texture texture, float w, float h, float x, float y) {
        Image image = createImage(texture, w, h);
        // Unlike the divisor-based button overload, x here is the left edge, not the centre.
        image.setPosition(width(x), height(y));
        return image;
    }

    /** A group of the given pixel size holding the background (child 0) and the icon (child 1). */
    public Group createGroup(int width, int height, Image background, Image icon) {
        Group group = new Group();
        group.setSize(width, height);
        // Adding order sets drawing order, so the background is drawn first and the icon on top of
        // it; both keep their own positions inside the group.
        group.addActor(background);
        group.addActor(icon);
        return group;
    }

    /**
     * The texture cut into cols x rows equal frames starting at pixel (x, y), read row by row; the
     * first frames of them are returned.
     */
    public TextureRegion[] getRegionsFromTextureRowWise(Texture texture, int frames, int cols, int rows, int x, int y) {
        // Integer division drops remainders. A texture 1000 wide read from x 0 with 3 columns
        // gives frames 333 wide, leaving 1 pixel unused.
        int frameWidth = (texture.getWidth() - x) / cols;
        int frameHeight = (texture.getHeight() - y) / rows;
        TextureRegion[] regions = new TextureRegion[frames];
        for (int i = 0; i < frames; i++) {
            // Frames go left to right, then down a row. Example: with 3 columns, frame 4 gets
            // column 4 % 3 = 1 and row 4 / 3 = 1.
            regions[i] = new TextureRegion(texture, x + (i % cols) * frameWidth, y + (i / cols) * frameHeight, frameWidth, frameHeight);
        }
        return regions;
    }

    // ---------------------------------------------------------------- table helpers

    public void AddSpaceToTable(Table table, float w, float h) {
        // An empty cell acts as a spacer of the given divisor size.
        table.add().width(width(w)).height(height(h));
    }

    public void AddSpaceToTable(Table table, float w, float h, int colspan) {
        table.add().width(width(w)).height(height(h)).colspan(colspan);
    }

    public void AddActorToTable(Table table, Actor actor) {
        // The cell takes the actor's own preferred size.
        table.add(actor);
    }

    public void AddActorToTable(Table table, Actor actor, float w, float h) {
        sized(table, actor, w, h);
    }

    public void AddActorToTable(Table table, Actor actor, float w, float h, int colspan) {
        sized(table, actor, w, h).colspan(colspan);
    }

    /** Exact form of (w, h, colspan) for int sizes, which would otherwise be ambiguous. */
    public void AddActorToTable(Table table, Actor actor, int w, int h, int colspan) {
        // The cast forwards to the divisor-based form, so these ints are divisors as well, not
        // pixels.
        AddActorToTable(table, actor, (float) w, (float) h, colspan);
    }

    public void AddActorToTable(Table table, Actor actor, int align, float w, float h) {
        // align places the actor when its row or column is larger than the cell.
        sized(table, actor, w, h).align(align);
    }

    /** Exact form of (align, w, h) for an int height, which would otherwise be ambiguous. */
    public void AddActorToTable(Table table, Actor actor, int align, float w, int h) {
        AddActorToTable(table, actor, align, w, (float) h);
    }

    /**
     * Pads are pixels, in top, left, bottom, right order, the same order Cell.pad takes.
     */
    public void AddActorToTable(Table table, Actor actor, float padTop, float padLeft, float padBottom, float padRight) {
        table.add(actor).pad(padTop, padLeft, padBottom, padRight);
    }

    public void AddActorToTable(Table table, Actor actor, float w, float h, float padTop, float padLeft, float padBottom,
                                float padRight) {
        sized(table, actor, w, h).pad(padTop, padLeft, padBottom, padRight);
    }

    public void AddActorToTable(Table table, Actor actor, float w, float h, float padTop, float padLeft, float padBottom,
                                float padRight, int align) {
        sized(table, actor, w, h).pad(padTop, padLeft, padBottom, padRight).align(align);
    }

    public void AddActorToTable(Table table, Actor actor, float w, float h, float padTop, float padLeft, float padBottom,
                                float padRight, int colspan, int align) {
        sized(table, actor, w, h).pad(padTop, padLeft, padBottom, padRight).colspan(colspan).align(align);
    }

    private static Cell<Actor> sized(Table table, Actor actor, float w, float h) {
        // This is the base of the sized overloads; it returns the cell so callers can chain pad,
        // colspan and align onto it.
        return table.add(actor).width(width(w)).height(height(h));
    }
}
