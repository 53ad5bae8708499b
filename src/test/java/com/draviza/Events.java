/*
 * Turns any listener interface into a recording proxy and lets a test block until the expected
 * calls arrive. Each call is stored as the method name followed by Arrays.toString of its
 * arguments. The first argument array for each method name is kept apart for awaitFirstArg.
 * Waiting polls every 10 ms for up to 10 seconds and runs Robolectric's main-looper tasks between
 * polls, so callbacks posted to the main thread get delivered.
 */
package com.draviza;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * Records the calls made on listener interfaces, which arrive on any thread, as "name[args]".
 */
public class Events {

    public final List<String> seen = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Object[]> firstArgs = new ConcurrentHashMap<>();
    private final boolean print;

    public Events(boolean print) {
        this.print = print;
    }

    public <T> T recorder(Class<T> type) {
        // The handler returns null for every method, so it only fits interfaces whose methods
        // return void or an object type; a primitive return type would fail when unboxed.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Arrays.toString of a null array gives "null", so a call with no arguments is
            // recorded as its name followed by null.
            String event = method.getName() + Arrays.toString(args);
            // putIfAbsent keeps only the first call's arguments; later calls of the same method
            // leave them unchanged.
            firstArgs.putIfAbsent(method.getName(), args == null ? new Object[0] : args);
            seen.add(event);
            if (print) {
                System.out.println(type.getSimpleName() + " heard " + event);
            }
            return null;
        }));
    }

    /** Waits, running the main looper's tasks, until the condition holds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked first. Only on failure does the loop run the looper and sleep
        // 10 ms, so a condition that already holds returns without running any tasks.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs tasks posted to Robolectric's main looper, which would otherwise stay queued
            // while the test thread waits.
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        }
    }

    public void await(String... events) throws InterruptedException {
        try {
            until(() -> seen.containsAll(Arrays.asList(events)));
        } catch (AssertionError e) {
            // Rethrown with both the expected and the heard lists, so a failure shows what was
            // missing.
            throw new AssertionError("expected " + Arrays.toString(events) + ", heard " + seen);
        }
    }

    /** The first argument of the first call of that method. */
    public Object awaitFirstArg(String method) throws InterruptedException {
        until(() -> firstArgs.containsKey(method));
        // For a call that had no arguments the stored array is empty, and element 0 throws
        // ArrayIndexOutOfBoundsException.
        return firstArgs.get(method)[0];
    }
}
