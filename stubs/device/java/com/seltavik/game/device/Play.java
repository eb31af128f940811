/*
 * Reading stops as soon as the device reports an exit status, even partway through a line, and
 * only RuntimeException and AssertionError from a step are caught and printed.
 */
package com.seltavik.game.device;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app (-Dactivity, default AndroidLauncher) on the stand-in device and applies
 * -Dplay's steps, separated by ';': "tap X,Y" (screen pixels, y from the top), "tap NAME" (centre of
 * the actor with that name), "drag X1,Y1 X2,Y2 ..." (a finger moved through the points), "press TEXT" (an Android dialog's button), "back", "wait SECONDS",
 * "frames N". Without -Dplay it reads the steps from standard input, a line at a time (a line may
 * hold several), and applies each as soon as it is read; end of input ends the run. Prints the
 * device's report after the start and after each step; a step that fails is reported and the run
 * goes on. Not a test (the name matches no test pattern); ./play runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    @Test
    public void play() throws ClassNotFoundException, IOException {
        Class<? extends Activity> activity = Class.forName(System.getProperty("activity", "com.seltavik.game.AndroidLauncher"))
            .asSubclass(Activity.class);
        Device device = Device.start(activity);
        System.out.println("== start\n" + device.frames(10).report());
        String steps = System.getProperty("play", "");
        BufferedReader lines = new BufferedReader(steps.isBlank() ? new InputStreamReader(System.in) : new StringReader(steps));
        for (String line; device.exitStatus() == null && (line = lines.readLine()) != null; ) {
            for (String step : line.split(";")) {
                step = step.trim();
                if (step.isEmpty()) continue;
                try {
                    apply(device, step);
                    System.out.println("== " + step + "\n" + device.report());
                } catch (RuntimeException | AssertionError e) {
                    System.out.println("== " + step + "\nstep failed: " + e.getMessage());
                }
                if (device.exitStatus() != null) break;
            }
        }
        device.shutdown();
    }

    private static void apply(Device device, String step) {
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
    }
}
