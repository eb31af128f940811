package com.seltavik.game.device;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app (-Dactivity, default AndroidLauncher) on the stand-in device and applies
 * -Dplay's steps, separated by ';': "tap X,Y" (screen pixels, y from the top), "tap NAME" (centre of
 * the actor with that name), "drag X1,Y1 X2,Y2 ..." (a finger moved through the points), "press TEXT" (an Android dialog's button), "back", "wait SECONDS",
 * "frames N". Prints the device's report after the start and after each step. Not a test (the
 * name matches no test pattern); ./play runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    @Test
    public void play() throws ClassNotFoundException {
        Class<? extends Activity> activity = Class.forName(System.getProperty("activity", "com.seltavik.game.AndroidLauncher"))
            .asSubclass(Activity.class);
        Device device = Device.start(activity);
        System.out.println("== start\n" + device.frames(10).report());
        for (String step : System.getProperty("play", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            String[] words = step.split("\\s+", 2);
            String arg = words.length > 1 ? words[1].trim() : "";
            switch (words[0]) {
                case "tap":
                    if (arg.matches("\\d+(\\.\\d+)?\\s*,\\s*\\d+(\\.\\d+)?")) {
                        String[] xy = arg.split(",");
                        device.tap(Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()));
                    } else {
                        device.tap(arg);
                    }
                    break;
                case "drag":
                    String[] points = arg.split("[\\s,]+");
                    float[] xy = new float[points.length];
                    for (int i = 0; i < xy.length; i++) xy[i] = Float.parseFloat(points[i]);
                    device.drag(xy);
                    break;
                case "press": device.press(arg); break;
                case "back": device.back(); break;
                case "wait": device.seconds(Float.parseFloat(arg)); break;
                case "frames": device.frames(Integer.parseInt(arg)); break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            System.out.println("== " + step + "\n" + device.report());
            if (device.exitStatus() != null) break;
        }
        device.shutdown();
    }
}
