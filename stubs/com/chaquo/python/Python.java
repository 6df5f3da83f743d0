// Stand-in for Chaquopy (not served here): the interpreter entry. The app's own Python modules run
// with the machine's `python3` (see PyObject); they are looked up in the folder given by the system
// property `chaquopy.python.path`, by default src/main/python under the working directory.
package com.chaquo.python;

public class Python {
    public abstract static class Platform {
    }

    private static final Python INSTANCE = new Python();
    private static boolean started;

    public static synchronized boolean isStarted() {
        return started;
    }

    public static synchronized void start(Platform platform) {
        if (started) {
            throw new IllegalStateException("Python already started");
        }
        started = true;
    }

    public static Python getInstance() {
        return INSTANCE;
    }

    public PyObject getModule(String name) {
        return new PyObject(name, null);
    }
}
