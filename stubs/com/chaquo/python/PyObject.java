// Stand-in for Chaquopy (not served here): a Python module or value. callAttr on a module runs the
// app's own module with the machine's `python3` (folder: system property `chaquopy.python.path`,
// default src/main/python; Debian's /usr/bin/python3 where there is one, as it has the packages apt
// installs, e.g. python3-pil): a small driver imports the module, calls the function with the
// arguments and prints the result as JSON, which this object then holds. Strings, numbers,
// booleans, null and lists/arrays go over as JSON; any other Java object (a listener, an enum)
// goes over as a proxy whose method calls Python makes are run on the Java object, on the calling
// thread, as Chaquopy does. A Python exception is raised as PyException with its traceback.
package com.chaquo.python;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each callAttr starts a new python3 process that imports the module afresh and exits after that
 * one call, so module globals and caches do not outlive a call; Chaquopy imports a module once
 * into an interpreter that lives inside the app's process.
 */
public class PyObject {
    private static final String DRIVER = """
            import sys, json, importlib, traceback
            out, sys.stdout = sys.stdout, sys.stderr
            sys.path.insert(0, sys.argv[1])
            class JavaObject:
                def __init__(self, ref):
                    self._ref = ref
                def __getattr__(self, name):
                    if name.startswith('__'):
                        raise AttributeError(name)
                    def call(*args):
                        send({'call': [self._ref, name, list(args)]})
                        reply = json.loads(sys.stdin.readline())
                        if 'error' in reply:
                            raise RuntimeError(reply['error'])
                        return decode(reply['result'])
                    return call
            def encode(o):
                return {'__java__': o._ref} if isinstance(o, JavaObject) else str(o)
            def decode(v):
                if isinstance(v, list):
                    return [decode(x) for x in v]
                if isinstance(v, dict):
                    return JavaObject(v['__java__']) if '__java__' in v else {k: decode(x) for k, x in v.items()}
                return v
            def send(msg):
                out.write(json.dumps(msg, default=encode) + '\\n')
                out.flush()
            try:
                args = decode(json.loads(sys.stdin.readline()))
                send({'return': getattr(importlib.import_module(sys.argv[2]), sys.argv[3])(*args)})
            except BaseException:
                send({'raise': traceback.format_exc()})
            """;
    private static final Gson GSON = new Gson();
    private static final String PYTHON = new File("/usr/bin/python3").canExecute() ? "/usr/bin/python3" : "python3";

    private final String module;
    private final JsonElement value;

    PyObject(String module, JsonElement value) {
        this.module = module;
        this.value = value;
    }

    public PyObject callAttr(String name, Object... args) {
        String path = new File(System.getProperty("chaquopy.python.path", "src/main/python")).getAbsolutePath();
        List<Object> refs = new ArrayList<>();
        StringBuilder log = new StringBuilder();
        Process process;
        try {
            ProcessBuilder builder = new ProcessBuilder(PYTHON, "-c", DRIVER, path, module, name);
            builder.environment().put("PYTHONIOENCODING", "utf-8");
            // Settings for the modules (e.g. PICTURE_SITE_URL) may be given as system properties python.env.NAME.
            for (String key : System.getProperties().stringPropertyNames()) {
                if (key.startsWith("python.env.")) {
                    builder.environment().put(key.substring("python.env.".length()), System.getProperty(key));
                }
            }
            process = builder.start();
        } catch (IOException e) {
            throw new PyException(e.toString());
        }
        Thread stderr = new Thread(() -> {
            try (BufferedReader err = new BufferedReader(new InputStreamReader(process.getErrorStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = err.readLine()) != null; ) {
                    // Both Python output streams arrive here and are logged under the single tag
                    // python; Chaquopy logs stdout and stderr under separate tags.
                    Log.i("python", line);
                    log.append(line).append('\n');
                }
            } catch (IOException ignored) {
            }
        });
        stderr.start();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
             Writer to = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8)) {
            to.write(toJson(Arrays.asList(args), refs) + "\n");
            to.flush();
            for (String line; (line = in.readLine()) != null; ) {
                JsonObject message = JsonParser.parseString(line).getAsJsonObject();
                if (message.has("call")) {
                    JsonArray call = message.getAsJsonArray("call");
                    to.write(invoke(refs.get(call.get(0).getAsInt()), call.get(1).getAsString(), call.get(2).getAsJsonArray(), refs) + "\n");
                    to.flush();
                } else if (message.has("raise")) {
                    throw new PyException(message.get("raise").getAsString());
                } else {
                    JsonElement result = message.get("return");
                    // A Python result that is not a JSON type arrives as its str() text, by encode
                    // in DRIVER, where Chaquopy would hand back a PyObject for the live Python
                    // object; None gives null in both.
                    return result.isJsonNull() ? null : new PyObject(null, result);
                }
            }
            stderr.join();
        } catch (IOException | InterruptedException e) {
            throw new PyException(e.toString());
        }
        throw new PyException("python3 ended without an answer:\n" + log);
    }

    public <T> T toJava(Class<T> klass) {
        return GSON.fromJson(value, klass);
    }

    private static String invoke(Object target, String name, JsonArray args, List<Object> refs) {
        JsonObject reply = new JsonObject();
        try {
            for (Method method : target.getClass().getMethods()) {
                // The first public method with this name and argument count is taken, whatever its
                // parameter types; Chaquopy chooses among overloads by the argument types.
                if (method.getName().equals(name) && method.getParameterCount() == args.size()) {
                    Type[] types = method.getGenericParameterTypes();
                    Object[] values = new Object[types.length];
                    for (int i = 0; i < values.length; i++) {
                        JsonElement arg = args.get(i);
                        boolean ref = arg.isJsonObject() && arg.getAsJsonObject().has("__java__");
                        values[i] = ref ? refs.get(arg.getAsJsonObject().get("__java__").getAsInt()) : GSON.fromJson(arg, types[i]);
                    }
                    method.setAccessible(true);
                    reply.add("result", toJson(method.invoke(target, values), refs));
                    return reply.toString();
                }
            }
            reply.addProperty("error", "no method " + name + " taking " + args.size() + " arguments on " + target.getClass().getName());
        } catch (InvocationTargetException e) {
            reply.addProperty("error", String.valueOf(e.getCause()));
        } catch (ReflectiveOperationException | RuntimeException e) {
            reply.addProperty("error", e.toString());
        }
        return reply.toString();
    }

    private static JsonElement toJson(Object o, List<Object> refs) {
        if (o == null) {
            return JsonNull.INSTANCE;
        }
        if (o instanceof PyObject) {
            return ((PyObject) o).value;
        }
        if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) {
            return GSON.toJsonTree(o);
        }
        if (o instanceof Iterable || o.getClass().isArray()) {
            JsonArray list = new JsonArray();
            for (Object item : o instanceof Iterable ? (Iterable<?>) o : arrayItems(o)) {
                list.add(toJson(item, refs));
            }
            return list;
        }
        JsonObject ref = new JsonObject();
        ref.addProperty("__java__", refs.size());
        refs.add(o);
        return ref;
    }

    private static List<Object> arrayItems(Object array) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < Array.getLength(array); i++) {
            items.add(Array.get(array, i));
        }
        return items;
    }
}
