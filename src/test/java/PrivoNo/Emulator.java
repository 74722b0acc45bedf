/*
 * Tests call start once to boot the MIDlet, then poll the emulator through waitFor and reach
 * private fields with get and set. Every wait polls every 50 ms and fails with an AssertionError
 * after 20 seconds.
 */
package PrivoNo;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.app.Headless;

/* Starts the MIDlet in MicroEmulator without a window, and reads and sets what the tests need. */
final class Emulator {

    static JigsawWithSonakshiSinha start(String width, String height) throws Exception {
        // Headless runs the MIDlet with the system class loader, an in-memory record store and a
        // resizable device of the given width and height.
        Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory",
                "--resizableDevice", width, height, "PrivoNo.JigsawWithSonakshiSinha"});
        // Polls until the static Jigsaw field is non-null, then returns that MIDlet.
        return (JigsawWithSonakshiSinha) waitFor(new Condition() {
            public Object value() {
                return JigsawWithSonakshiSinha.Jigsaw;
            }
        });
    }

    interface Condition {
        /** What is awaited, or null while it has not come. */
        Object value() throws Exception;
    }

    static Object waitFor(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            Object value = condition.value();
            // Both null and Boolean.FALSE mean keep waiting, so a condition can return either the
            // awaited object or a boolean test.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting");
    }

    static Displayable current() {
        return Display.getDisplay(JigsawWithSonakshiSinha.Jigsaw).getCurrent();
    }

    /** Waits until the player sees a screen of the given class. */
    static Displayable waitForScreen(final Class type) throws Exception {
        return (Displayable) waitFor(new Condition() {
            public Object value() {
                Displayable shown = current();
                return type.isInstance(shown) ? shown : null;
            }
        });
    }

    static Object get(Object owner, String name) throws Exception {
        return field(owner, name).get(owner);
    }

    static void set(Object owner, String name, Object value) throws Exception {
        field(owner, name).set(owner, value);
    }

    /**
     * Walks from the owner's class up through its superclasses, so a field declared in a parent is
     * found too; if no class declares the name, the last NoSuchFieldException is thrown.
     */
    private static Field field(Object owner, String name) throws Exception {
        Class type = owner.getClass();
        while (true) {
            try {
                Field field = type.getDeclaredField(name);
                // Makes private fields readable and writable for the tests.
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
                if (type == null) {
                    throw e;
                }
            }
        }
    }
}
