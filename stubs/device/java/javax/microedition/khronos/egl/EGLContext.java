/*
 * Every getEGL() call shares one DeviceEGL that keeps only the last eglMakeCurrent arguments;
 * unlike Android, where a context hands back its GL object, a Plain context answers null from
 * getGL().
 */
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for Android's javax.microedition.khronos.egl.EGLContext on the JVM device (test class
 * path only). getEGL() answers an EGL with one config (RGB 565, depth 16, what libGDX asks for)
 * whose displays, surfaces and contexts are plain objects; there are no pixels.
 */
public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = new DeviceEGL();

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();

    static class Plain extends EGLContext {
        public GL getGL() {
            return null;
        }
    }

    private static class DeviceEGL implements EGL10 {
        private final EGLDisplay display = new EGLDisplay() { };
        private final EGLConfig config = new EGLConfig() { };
        private volatile EGLContext current = EGL_NO_CONTEXT;
        private volatile EGLSurface draw = EGL_NO_SURFACE, read = EGL_NO_SURFACE;

        /**
         * Android returns only configs matching the attribute list, but here the list is ignored
         * and the single config is always offered.
         */
        public boolean eglChooseConfig(EGLDisplay d, int[] attribs, EGLConfig[] configs, int size, int[] num) {
            if (configs != null && size > 0) configs[0] = config;
            if (num != null) num[0] = 1;
            return true;
        }

        public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] configs, int size, int[] num) {
            return eglChooseConfig(d, null, configs, size, num);
        }

        public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int attribute, int[] value) {
            value[0] = attribute == EGL_RED_SIZE || attribute == EGL_BLUE_SIZE ? 5 : attribute == EGL_GREEN_SIZE ? 6
                : attribute == EGL_DEPTH_SIZE ? 16 : 0;
            return true;
        }

        public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext share, int[] attribs) { return new Plain(); }
        public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] attribs) { return new EGLSurface() { }; }
        public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object pixmap, int[] attribs) { return new EGLSurface() { }; }
        public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object window, int[] attribs) { return new EGLSurface() { }; }

        public boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext context) {
            this.draw = draw;
            this.read = read;
            current = context;
            return true;
        }

        public boolean eglDestroyContext(EGLDisplay d, EGLContext context) {
            if (current == context) current = EGL_NO_CONTEXT;
            return true;
        }

        public EGLContext eglGetCurrentContext() { return current; }
        public EGLDisplay eglGetCurrentDisplay() { return current == EGL_NO_CONTEXT ? EGL_NO_DISPLAY : display; }
        public EGLSurface eglGetCurrentSurface(int readdraw) { return readdraw == EGL_READ ? read : draw; }
        public EGLDisplay eglGetDisplay(Object nativeDisplay) { return display; }

        public boolean eglInitialize(EGLDisplay d, int[] majorMinor) {
            if (majorMinor != null) {
                majorMinor[0] = 1;
                majorMinor[1] = 4;
            }
            return true;
        }

        public boolean eglQueryContext(EGLDisplay d, EGLContext context, int attribute, int[] value) { value[0] = 0; return true; }
        public String eglQueryString(EGLDisplay d, int name) { return name == EGL_VERSION ? "1.4" : ""; }
        public boolean eglQuerySurface(EGLDisplay d, EGLSurface surface, int attribute, int[] value) { value[0] = 0; return true; }
        /**
         * Unlike real EGL, no call here ever fails, even for a destroyed or unknown handle, so the
         * error code is always EGL_SUCCESS.
         */
        public int eglGetError() { return EGL_SUCCESS; }
        public boolean eglDestroySurface(EGLDisplay d, EGLSurface surface) { return true; }
        public boolean eglCopyBuffers(EGLDisplay d, EGLSurface surface, Object pixmap) { return true; }
        public boolean eglSwapBuffers(EGLDisplay d, EGLSurface surface) { return true; }
        public boolean eglReleaseThread() { return true; }
        public boolean eglTerminate(EGLDisplay d) { return true; }
        public boolean eglWaitGL() { return true; }
        public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
    }
}
