/*
 * Answers every GL10 and GL20 call through a proxy keyed on the method name; one counter per proxy
 * numbers all ids, so textures, buffers, shaders and locations never share a number.
 */
package com.seltavik.game.device;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the phone's OpenGL ES driver (GL10 as GLSurfaceView hands it to the renderer, GL20
 * as libGDX calls it). It keeps no pixels: shaders compile and link, every gen/create/location call
 * answers a fresh positive id, size limits are a phone's, other queries answer 0 and logs "".
 */
final class DeviceGL {
    private static final int GL_MAX_TEXTURE_SIZE = 0x0D33, GL_MAX_TEXTURE_IMAGE_UNITS = 0x8872,
        GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS = 0x8B4D, GL_MAX_VERTEX_ATTRIBS = 0x8869;

    private DeviceGL() {
    }

    static GL10 gl10() {
        return make(GL10.class);
    }

    static GL20 gl20() {
        return make(GL20.class);
    }

    private static <T> T make(Class<T> type) {
        AtomicInteger ids = new AtomicInteger();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            Class<?> ret = method.getReturnType();
            if (method.getDeclaringClass() == Object.class) {
                return name.equals("equals") ? proxy == args[0] : name.equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName() + " stand-in";
            }
            if (name.equals("glGetString")) return (Integer) args[0] == GL20.GL_VERSION ? "OpenGL ES 2.0" : "";
            if (name.equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
            // A real driver gives -1 for a uniform or attribute the program lacks, but here any
            // name gets a fresh positive id.
            if (ret == int.class && (name.startsWith("glGen") || name.startsWith("glCreate") || name.endsWith("Location"))) {
                return ids.incrementAndGet();
            }
            if (name.startsWith("glGen") && args.length == 2 && args[1] instanceof IntBuffer) {
                IntBuffer buffer = (IntBuffer) args[1];
                for (int i = 0; i < (Integer) args[0]; i++) buffer.put(buffer.position() + i, ids.incrementAndGet());
                return null;
            }
            if (name.startsWith("glGet") && ret == void.class && args.length >= 2 && args[args.length - 1] instanceof IntBuffer
                && args[args.length - 2] instanceof Integer) {
                IntBuffer buffer = (IntBuffer) args[args.length - 1];
                int pname = (Integer) args[args.length - 2];
                buffer.put(buffer.position(), answer(name, pname));
                return null;
            }
            if (ret == String.class) return "";
            if (ret == boolean.class) return false;
            if (ret == int.class) return 0;
            if (ret == float.class) return 0f;
            return null;
        }));
    }

    private static int answer(String name, int pname) {
        if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
            return pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0;
        }
        if (name.equals("glGetIntegerv")) {
            if (pname == GL_MAX_TEXTURE_SIZE) return 4096;
            if (pname == GL_MAX_TEXTURE_IMAGE_UNITS || pname == GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS || pname == GL_MAX_VERTEX_ATTRIBS) return 16;
        }
        return 0;
    }
}
