/*
 * A static logging facade over android.util.Log that can also append to daily files. Every public
 * entry funnels into writeLog, which does nothing unless debugEnabled is set. writeLog picks the
 * Log method from the message level and logLevel, prefixes the caller's thread and file:line, and,
 * when fileLogEnabled is set, appends to a file named logFileName plus the date inside logDir.
 * init must run before file logging or deleteOldLog, because both depend on logDir and
 * logFileName; deleteOldLog removes files dated logKeepDays or more days ago.
 */
package app.util3;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Settings live in mutable public static fields read on every call. The shared SimpleDateFormat
 * objects are used only inside the two static synchronized methods, which share the class lock, so
 * their formatting is never concurrent.
 */
public class Logger {

    /**
     * 当前日志等级：v.验证 d.调试 i.信息 w.警告 e.异常
     */
    public static char logLevel = 'v';

    /**
     * Debug模式
     */
    public static Boolean debugEnabled = false;

    /**
     * 日志文件保留天数
     */
    public static int logKeepDays = 7;

    /**
     * 是否记录本地日志
     */
    public static Boolean fileLogEnabled = false;

    /**
     * 默认日志标签
     */
    public static String TAG = "MEDIA_JIAN";

    /**
     * 日志记录目录
     */
    public static String logDir = null;
    /**
     * 日志文件名
     */
    public static String logFileName = null;

    /**
     * 时间格式
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * 时间格式
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 获得调用者的类和行号
     *
     * @param string 输出内容
     * @return ( 类名:行号 ) string
     */
    public static String prefixWithCaller(String string) {
        // If no caller frame is found the message is returned unchanged; otherwise it looks like
        // "[main(1): Foo.java:42] - hello".
        String str = getCallerLocation();

        if (str != null) {
            return str + " - " + string;
        }

        return string;
    }

    /**
     * 调试信息.
     *
     * @param message 调试信息
     */
    public static void debug(Object message) {
        debug(TAG, message);
    }

    /**
     * 调试信息.
     *
     * @param tag     标签
     * @param message 调试信息
     */
    public static void debug(String tag, Object message) {
        debug(tag, message, null);
    }

    /**
     * 调试信息.
     *
     * @param tag     标签
     * @param message 调试信息
     * @param tr      Throwable 异常信息
     */
    public static void debug(String tag, Object message, Throwable tr) {
        // String.valueOf turns a null message into "null", matching the explicit null handling of
        // the other levels.
        writeLog(tag, String.valueOf(message), tr, 'd');
    }

    /**
     * 删除过期日志.
     */
    public synchronized static void deleteOldLog() {
        //获取过期日期
        String outdate = DATE_FORMAT.format(getCutoffDate());
        // Without init there is no directory or file prefix, so nothing is deleted.
        if (logDir == null || logFileName == null) return;
        File[] files = new File(logDir).listFiles();
        // listFiles returns null if the directory is missing or unreadable.
        if (files == null) return;
        for (File tmp : files) {
            String name = tmp.getName();
            // Daily files are logFileName followed by a fixed-width yyyy-MM-dd date, so the length
            // check skips other files sharing the prefix. Because the date is zero-padded, string
            // order matches date order; the cutoff day itself is deleted too because of <= 0.
            if (name.startsWith(logFileName) && name.length() == logFileName.length() + outdate.length()
                    && name.substring(logFileName.length()).compareTo(outdate) <= 0) {
                tmp.delete();
            }
        }
    }

    /**
     * 错误信息.
     *
     * @param message 错误信息
     */
    public static void error(Object message) {
        error(TAG, message);
    }

    /**
     * 错误信息.
     *
     * @param tag     标签
     * @param message 错误信息
     */
    public static void error(String tag, Object message) {
        // This two-argument error overload checks debugEnabled itself before delegating; writeLog
        // checks it again.
        if (Logger.debugEnabled) {
            error(tag, message, null);
        }
    }

    /**
     * 错误信息.
     *
     * @param tag     标签
     * @param message 错误信息
     * @param tr      异常
     */
    public static void error(String tag, Object message, Throwable tr) {
        // A null message is logged as the text "null" instead of failing on toString.
        if (message != null) {
            writeLog(tag, message.toString(), tr, 'e');
        } else {
            writeLog(tag, "null", tr, 'e');
        }
    }

    /**
     * 取得过期日期.
     *
     * @return 过期日期
     */
    public static Date getCutoffDate() {
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar is lenient, so a day below 1 rolls into the previous month: day 3 minus 7 lands
        // exactly 7 days earlier.
        cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - logKeepDays);
        return cal.getTime();
    }

    /**
     * 返回调用者的类和行号.
     * <p>
     * 类名:行号
     *
     * @return 类名:行号
     */
    public static String getCallerLocation() {
        // The stack begins with VM and Thread.getStackTrace frames. The loop skips native frames,
        // frames of the Thread class and any frame from Logger.java, so the first frame left is
        // the code that called the logger.
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();

        if (stacks == null) return null;

        for (StackTraceElement stack : stacks) {
            if (!stack.isNativeMethod() && !stack.getClassName().equals(Thread.class.getName()) && !"Logger.java".equals(stack.getFileName())) {
                // Produces the form [threadName(threadId): File.java:line].
                return "[" + Thread.currentThread().getName() + "(" + Thread.currentThread().getId() + "): " + stack.getFileName() + ":" + stack.getLineNumber() + "]";
            }
        }

        // Reached only when every frame was filtered out.
        return null;
    }

    /**
     * 消息日志.
     *
     * @param message 消息
     */
    public static void info(Object message) {
        // The one-argument info overload only proceeds when debugEnabled is set.
        if (Logger.debugEnabled) {
            info(TAG, message);
        }
    }

    /**
     * 消息日志.
     *
     * @param tag     标签
     * @param message 消息
     */
    public static void info(String tag, Object message) {
        info(tag, message, null);
    }

    /**
     * 消息日志.
     *
     * @param tag     标签
     * @param message 消息
     * @param tr      异常
     */
    public static void info(String tag, Object message, Throwable tr) {
        // A null message is written as the text "null".
        if (message == null) {
            writeLog(tag, "null", tr, 'i');
        } else {
            writeLog(tag, message.toString(), tr, 'i');
        }
    }

    /**
     * 初始化.
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // Logs go to a directory named after the package under external storage; with logFileName
        // "Log", daily files are Log followed by the date.
        logDir = Environment.getExternalStorageDirectory().getPath() + File.separator + context.getPackageName();
        logFileName = "Log";
    }

    /**
     * 写日志
     *
     * @param tag   标签
     * @param msg   消息
     * @param tr    异常
     * @param level 日志等级
     */
    public static void writeLog(String tag, String msg, Throwable tr, char level) {
        // When debugEnabled is false, nothing reaches logcat or the file, whatever the level.
        if (debugEnabled) {
            // logLevel 'v' lets every level use its own Log method; any other logLevel does so
            // only for matching messages. With logLevel 'e', a 'd' message falls to the final
            // branch and goes out through Log.v.
            if ('e' == level && ('e' == logLevel || 'v' == logLevel)) {
                Log.e(tag, prefixWithCaller(msg), tr);
            } else if ('w' == level && ('w' == logLevel || 'v' == logLevel)) {
                Log.w(tag, prefixWithCaller(msg), tr);
            } else if ('d' == level && ('d' == logLevel || 'v' == logLevel)) {
                Log.d(tag, prefixWithCaller(msg), tr);
            } else if ('i' == level && ('i' == logLevel || 'v' == logLevel)) {
                Log.i(tag, prefixWithCaller(msg), tr);
            } else {
                Log.v(tag, prefixWithCaller(msg), tr);
            }

            if (fileLogEnabled) {
                // The file line holds the message without the caller prefix, followed by the stack
                // trace on new lines when a throwable is given.
                String callinfo = msg + (tr == null ? "" : "\n" + Log.getStackTraceString(tr));
                writeToFile(String.valueOf(level), tag, callinfo);
            }
        }
    }

    /**
     * 记录至日志文件
     *
     * @param loglevel 日志等级
     * @param tag      标签
     * @param callinfo 调试信息
     */
    public synchronized static void writeToFile(String loglevel, String tag, String callinfo) {
        Date now = new Date();
        String date = DATE_FORMAT.format(now);
        String time = TIME_FORMAT.format(now);
        // logDir must be set by init first; with a null logDir, new File(null) throws
        // NullPointerException.
        String fileName = logDir;
        String fileContent = time + ":" + loglevel + ":" + tag + ":" + callinfo;
        FileWriter filerWriter = null;
        BufferedWriter bufWriter = null;
        File dir = new File(fileName);
        if (!dir.exists()) {
            // The mkdirs result is ignored; if the directory cannot be made, the FileWriter throws
            // IOException, which is caught and printed below.
            dir.mkdirs();
        }
        // Gives one file per day: logDir, then logFileName, then the yyyy-MM-dd date.
        fileName = fileName + File.separator + logFileName + date;
        File file = new File(fileName);
        try {
            // Opening in append mode makes each call add one line to the day's file.
            filerWriter = new FileWriter(file, true);
            bufWriter = new BufferedWriter(filerWriter);
            bufWriter.write(fileContent);
            bufWriter.newLine();
            // Closing the BufferedWriter flushes and closes the FileWriter. The finally block
            // still closes the FileWriter if the write threw first, and closing it a second time
            // has no effect.
            bufWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (filerWriter != null) {
                try {
                    filerWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 详细日志
     *
     * @param string 输出内容
     */
    public static void verbose(Object string) {
        // The one-argument verbose overload is gated on debugEnabled before delegating.
        if (Logger.debugEnabled) {
            verbose(TAG, string);
        }
    }

    /**
     * 详细日志
     *
     * @param tag    标签
     * @param string 输出内容
     */
    public static void verbose(String tag, Object string) {
        verbose(tag, string, null);
    }

    /**
     * 详细日志
     *
     * @param tag    标签
     * @param string 输出内容
     * @param tr     异常
     */
    public static void verbose(String tag, Object string, Throwable tr) {
        // A null value is logged as the text "null".
        if (string != null) {
            writeLog(tag, string.toString(), tr, 'v');
        } else {
            writeLog(tag, "null", tr, 'v');
        }
    }

    /**
     * 异常警告信息
     *
     * @param message 警告信息
     */
    public static void warn(Object message) {
        // The one-argument warn overload only proceeds when debugEnabled is set.
        if (Logger.debugEnabled) {
            warn(TAG, message);
        }
    }

    /**
     * 异常警告信息
     *
     * @param tag     标签
     * @param message 警告信息
     */
    public static void warn(String tag, Object message) {
        warn(tag, message, null);
    }

    /**
     * 异常警告信息
     *
     * @param tag     标签
     * @param message 警告信息
     * @param tr      异常
     */
    public static void warn(String tag, Object message, Throwable tr) {
        // A null message is logged as the text "null".
        if (message != null) {
            writeLog(tag, message.toString(), tr, 'w');
        } else {
            writeLog(tag, "null", tr, 'w');
        }
    }

}
