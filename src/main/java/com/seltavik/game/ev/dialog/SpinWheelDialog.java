/*
 * Runs the once-a-day prize wheel: it draws a wheel texture at runtime, spins it, and credits the
 * prize it lands on. The asset hooks load the icon of each segment and build the wheel, pointer
 * and spin-button textures. getContainerTable then lays out the close button, the wheel under a
 * fixed pointer, the spin button and a result label. A spin picks a random segment, spends the
 * daily spin in the preferences, credits the prize through pay(), and animates the wheel so that
 * segment ends under the pointer. SPIN_WHEEL_ITEMS is read as (icon path, kind) pairs throughout.
 */
package com.seltavik.game.ev.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.constant.EvVariable;
import com.seltavik.game.ev.interfaces.DialogDismiss;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.theme.constant.ThemeVariable;

/**
 * The once-a-day wheel of ThemeVariable.SPIN_WHEEL_ITEMS. A spin pays the segment under the top
 * pointer: the n-th segment of a kind pays entry n of that kind's SPIN_*_VALUES. Kept in
 * launcher.spinWheelDialog; the caller hears dismiss("spinResultDracoins") or
 * dismiss("spinWheelClose").
 */
public class SpinWheelDialog extends OverlayDialog {

    /**
     * Each segment takes two array entries, an icon path and a kind label. With 16 entries there
     * would be 8 segments, and SEGMENT_DEGREES would be 360 / 8 = 45.
     */
    private static final int SEGMENTS = ThemeVariable.SPIN_WHEEL_ITEMS.length / 2;
    private static final float SEGMENT_DEGREES = 360f / SEGMENTS;
    private static final float SPIN_SECONDS = 3f;
    /**
     * The generated wheel texture is always 256 by 256 pixels; the Image showing it is stretched
     * to the on-screen wheel size.
     */
    private static final int WHEEL_PIXELS = 256;

    private Texture bgTexture, closeBtnBgTexture, closeBtnTexture, wheelTexture, pointerTexture, spinBtnTexture;
    private final Texture[] iconTextures = new Texture[SEGMENTS];
    private String closeBgPath;
    private Group wheel;
    private Label resultLabel;
    private TextButton spinButton;

    private GdxLauncher launcher;
    private DialogDismiss dialogDismiss;

    public SpinWheelDialog(GdxLauncher launcher, Skin skin, DialogDismiss dialogDismiss) {
        super(skin);
        this.launcher = launcher;
        this.dialogDismiss = dialogDismiss;
        build();
    }

    @Override
    protected void loadAssets() {
        closeBgPath = randomCircularBg();
        load(transparentBg());
        load(icon("commoncloseicon"));
        load(closeBgPath);
        for (int i = 0; i < SEGMENTS; i++) {
            // Repeated paths are loaded once and reference-counted by the manager.
            load(ThemeVariable.SPIN_WHEEL_ITEMS[2 * i]);
        }
    }

    @Override
    protected void initializeAssets() {
        bgTexture = get(transparentBg());
        closeBtnTexture = get(icon("commoncloseicon"));
        closeBtnBgTexture = get(closeBgPath);
        for (int i = 0; i < SEGMENTS; i++) {
            iconTextures[i] = get(ThemeVariable.SPIN_WHEEL_ITEMS[2 * i]);
        }
        // These three textures are built in code rather than loaded through load(), so dispose()
        // releases them itself.
        wheelTexture = createWheelTexture();
        pointerTexture = createPointerTexture();
        // This solid-colour texture is only the fill behind the SPIN button.
        spinBtnTexture = EvCommon.getInstance().getTexture(new Color(0.85f, 0.2f, 0.1f, 1f));
    }

    @Override
    protected void postAssetLoading() {
        setBackground(new Image(bgTexture).getDrawable());
        getContentTable().add(getContainerTable()).expand().fill();
    }

    /** Segment i is centred at 90 + i * SEGMENT_DEGREES degrees (i = 0 under the top pointer). */
    private Texture createWheelTexture() {
        Pixmap pixmap = new Pixmap(WHEEL_PIXELS, WHEEL_PIXELS, Pixmap.Format.RGBA8888);
        Color[] colors = {new Color(0.95f, 0.75f, 0.1f, 1f), new Color(0.2f, 0.5f, 0.9f, 1f)};
        // c is both the centre coordinate and the radius, so the wheel touches all four edges of
        // the pixmap.
        int c = WHEEL_PIXELS / 2;
        for (int i = 0; i < SEGMENTS; i++) {
            pixmap.setColor(colors[i % 2]);
            // Each segment starts half a segment before its centre angle. With 45-degree segments,
            // segment 0 covers 67.5 to 112.5 degrees, centred at 90 (straight up).
            float from = 90 + (i - 0.5f) * SEGMENT_DEGREES;
            // The segment is filled as a fan of 1-degree triangles from the centre to the rim;
            // adjacent colours alternate by segment parity.
            for (float a = from; a < from + SEGMENT_DEGREES; a += 1f) {
                // Pixmap rows grow downwards, so the angle is mirrored on y.
                pixmap.fillTriangle(c, c, c + (int) (c * MathUtils.cosDeg(a)), c - (int) (c * MathUtils.sinDeg(a)),
                        c + (int) (c * MathUtils.cosDeg(a + 1f)), c - (int) (c * MathUtils.sinDeg(a + 1f)));
            }
        }
        Texture texture = new Texture(pixmap);
        pixmap.dispose();
        return texture;
    }

    /**
     * The triangle's wide edge is on pixmap row 0 and its tip is at row 31. Because pixmap rows
     * grow downwards, the drawn pointer has its tip at the bottom, pointing down at the wheel.
     */
    private Texture createPointerTexture() {
        Pixmap pixmap = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.RED);
        pixmap.fillTriangle(0, 0, 31, 0, 16, 31);
        Texture texture = new Texture(pixmap);
        pixmap.dispose();
        return texture;
    }

    private Table getContainerTable() {
        Table container = new Table();
        // The container is anchored top-centre so that its rows stack from the top of the dialog.
        container.center().top();
        float size = EvConstant.SCREEN_GRAPHICS_WIDTH * 0.8f;

        // The close button is aligned to the right in its cell.
        EvWidget.getInstance().AddActorToTable(container, EvWidget.getInstance().createButton(skin, new Image(closeBtnBgTexture), new Image(closeBtnTexture), EvVariable.SPIN_DIALOG_CLOSE, clickListener),
                10.0f, 18.0f, EvCommon.getInstance().getPropotionateWidth(45.0f), 0.0f, 0.0f, 0.0f, Align.right);
        container.row();

        wheel = new Group();
        wheel.setSize(size, size);
        // The origin is set at the centre so rotateBy turns the wheel about its middle rather than
        // its lower-left corner.
        wheel.setOrigin(Align.center);
        wheel.addActor(new Image(wheelTexture));
        // The wheel image is child 0 and is stretched to the group's size; the segments are added
        // after it so they draw on top.
        wheel.getChild(0).setSize(size, size);
        for (int i = 0; i < SEGMENTS; i++) {
            wheel.addActor(getSegment(i, size));
        }
        // The pointer belongs to holder, not to wheel, so it stays still while the wheel group
        // rotates beneath it.
        Group holder = new Group();
        holder.setSize(size, size);
        holder.addActor(wheel);
        Image pointer = new Image(pointerTexture);
        pointer.setSize(size / 10, size / 10);
        // The pointer is centred horizontally, and its top 30% sticks out above the wheel's top
        // edge.
        pointer.setPosition((size - pointer.getWidth()) / 2, size - pointer.getHeight() * 0.7f);
        holder.addActor(pointer);
        container.add(holder).size(size, size).padTop(EvCommon.getInstance().getPropotionateHeight(40));
        container.row();

        spinButton = textButton("SPIN", spinBtnTexture, EvVariable.SPIN_START_ICON_CLICK, clickListener);
        EvWidget.getInstance().AddActorToTable(container, spinButton, 3f, 14f, EvCommon.getInstance().getPropotionateHeight(40), 0, 0, 0);
        container.row();

        resultLabel = label("", 0.6f);
        EvWidget.getInstance().AddActorToTable(container, resultLabel, 1.2f, 10f, EvCommon.getInstance().getPropotionateHeight(20), 0, 0, 0);
        return container;
    }

    /** The icon and label of segment i, half way out from the centre and turned to face outwards. */
    private Group getSegment(int i, float size) {
        Group segment = new Group();
        // Each segment box is a fifth of the wheel's width. The icon sits in the upper part of the
        // box and the label fills the bottom third.
        float w = size / 5;
        segment.setSize(w, w);
        Image icon = new Image(iconTextures[i]);
        icon.setBounds(w / 4, w / 3, w / 2, w / 2);
        segment.addActor(icon);
        Label label = EvWidget.getInstance().createTextlabel(skin, ThemeVariable.SPIN_WHEEL_ITEMS[2 * i + 1], EvVariable.ARIAL_BLACK, Color.BLACK, 0.8f, Align.center);
        label.setBounds(0, 0, w, w / 3);
        segment.addActor(label);
        float angle = 90 + i * SEGMENT_DEGREES;
        segment.setOrigin(Align.center);
        // The box centre is placed 0.3 * size from the wheel centre along the segment's angle. For
        // i = 0 (angle 90) the box is centred horizontally, 0.3 * size above the middle.
        segment.setPosition(size / 2 + size * 0.3f * MathUtils.cosDeg(angle) - w / 2, size / 2 + size * 0.3f * MathUtils.sinDeg(angle) - w / 2);
        // The rotation is angle - 90, so segment 0 stays upright and every other box turns by its
        // offset from the top, keeping its icon facing outwards.
        segment.setRotation(angle - 90);
        return segment;
    }

    private final ClickListener clickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            launcher.popSoundClicked();
            // Names other than these two are ignored, but the click sound above still plays.
            switch (event.getListenerActor().getName()) {
                case EvVariable.SPIN_START_ICON_CLICK:
                    spin();
                    break;
                case EvVariable.SPIN_DIALOG_CLOSE:
                    // finish() also clears launcher.spinWheelDialog before the owner hears of the
                    // close.
                    finish();
                    dialogDismiss.dismiss(EvVariable.SPIN_DIALOG_CLOSE);
                    break;
            }
        }
    };

    /**
     * Spends the day's spin and pays at once (closing the dialog mid-turn loses nothing), records
     * the spin time and schedules the next "spin" notification a day from now; the wheel then
     * turns to the segment paid.
     */
    private void spin() {
        // The rewards dialog opens the wheel only while the day's spin is unspent.
        launcher.preferences.putInteger(EvVariable.SPIN_DAILY_COUNT, launcher.preferences.getInteger(EvVariable.SPIN_DAILY_COUNT, 1) - 1);
        // This single flush also commits the decremented count written on the line above.
        launcher.preferences.putLong(EvVariable.SPIN_WHEEL_LAST_DISPATCH_MILLS, System.currentTimeMillis()).flush();
        launcher.cancelNotification(106, 109);
        // spinButton is only ever made touchable in this class when it is built, so after one spin
        // the button stays dead for the life of this dialog.
        spinButton.setTouchable(Touchable.disabled);

        // MathUtils.random(int) includes its upper bound, so every index from 0 to SEGMENTS - 1
        // can come up.
        final int segment = MathUtils.random(SEGMENTS - 1);
        final String result = pay(segment);
        // Five turns clockwise, stopping with the segment under the pointer.
        wheel.addAction(Actions.sequence(Actions.rotateBy(-(5 * 360 + segment * SEGMENT_DEGREES), SPIN_SECONDS, Interpolation.exp5Out),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        resultLabel.setText(result);
                        // Only dracoin prizes notify the owner. The dialog stays open after the
                        // notice and can still be closed with the close button.
                        if (ThemeVariable.SPIN_WHEEL_ITEMS[2 * segment + 1].equals(EvVariable.DRACOINS_USER_DB_KEY)) {
                            dialogDismiss.dismiss(EvVariable.SPIN_RESULT_DRACOINS);
                        }
                    }
                })));
    }

    /** Credits the segment's prize and answers its text, e.g. "Reward: 20 Dracoins.". */
    private String pay(int segment) {
        // The kind is the segment's label entry, which is compared against user-db keys.
        String kind = ThemeVariable.SPIN_WHEEL_ITEMS[2 * segment + 1];
        // nth counts earlier segments of the same kind. For example, with kinds [coins, halve,
        // coins, premium], segment 2 has nth = 1 and pays SPIN_DRACOINS_VALUES[1].
        int nth = 0;
        for (int i = 0; i < segment; i++) {
            if (ThemeVariable.SPIN_WHEEL_ITEMS[2 * i + 1].equals(kind)) {
                nth++;
            }
        }
        // The wheel's labels are the user-db keys of what they pay.
        int[] values;
        String message;
        switch (kind) {
            case EvVariable.HALVE_IT_USER_DB_KEY:
                values = ThemeVariable.SPIN_HALVE_IT_VALUES;
                message = EvVariable.SPIN_HALVE_IT_MSG;
                break;
            case EvVariable.PREMIUM_USER_DB_KEY:
                values = ThemeVariable.SPIN_PREMIUM_VALUES;
                message = EvVariable.SPIN_PREMIUM_CLUE_MSG;
                break;
            // Any label that is neither halve-it nor premium is paid from the dracoin values.
            default:
                values = ThemeVariable.SPIN_DRACOINS_VALUES;
                message = EvVariable.SPIN_DRACOINS_MSG;
                break;
        }
        // The modulo wraps the index when a kind has more segments than values. With 3 values, the
        // fourth segment of that kind (nth = 3) pays values[0].
        int value = values[nth % values.length];
        // The prize is added to the stored count under the same key as the label, read and written
        // back in one step.
        UserDBProvider.getInstance().getUserController().setItemCount(kind, UserDBProvider.getInstance().getUserController().getItemCount(kind) + value);
        return EvVariable.REWARD_HEADER + " " + value + " " + message;
    }

    @Override
    protected void finish() {
        super.finish();
        // The launcher reference is cleared so that the launcher no longer holds a finished wheel.
        launcher.spinWheelDialog = null;
    }

    @Override
    protected void dispose() {
        wheelTexture.dispose();
        pointerTexture.dispose();
        spinBtnTexture.dispose();
        super.dispose();
    }
}
