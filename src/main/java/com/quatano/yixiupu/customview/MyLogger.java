/*
 * Writes Android log lines under one shared tag and prefixes each line with the caller's thread,
 * file, line and method, found by walking the current stack. log() hands out one lazily created
 * instance named "yixiupu". Every level method checks the static on/off flag and the fixed level
 * before building the prefix.
 */
package com.quatano.yixiupu.customview;

import android.util.Log;

import java.util.Hashtable;

public class MyLogger {

	public static String TAG = "applog";

	/**
	 * Static, so calling enableLog() on any instance turns logging on or off for all of them.
	 */
	private static boolean logFlag = true;
	/**
	 * VERBOSE is the lowest Android level, so every level check in this class passes and only
	 * logFlag can suppress output.
	 */
	private static final int logLevel = Log.VERBOSE;

	public void enableLog(boolean enableFlag) {
		MyLogger.logFlag = enableFlag;
	}

	private String mClassName;
	private static MyLogger myLogger = null;

	/**
	 * Caches one logger per name for getLogger(), so a repeated name returns the same instance.
	 */
	private static Hashtable<String, MyLogger> sLoggerTable = new Hashtable<String, MyLogger>();

	private MyLogger(String name) {
		mClassName = name;
	}

	private static MyLogger getLogger(String name) {
		MyLogger log = sLoggerTable.get(name);
		if (log == null) {
			log = new MyLogger(name);
			sLoggerTable.put(name, log);
		}
		return log;
	}

	public static MyLogger log() {
		if(myLogger == null){
			myLogger = new MyLogger("yixiupu");
		}
		return myLogger;
	}
	private String getFunctionName() {
		StackTraceElement[] sts = Thread.currentThread().getStackTrace();

		if (sts == null) {
			return null;
		}

		// Skipping native frames and frames of Thread and of this class leaves the first frame
		// outside the logger, normally the code that called it.
		for (StackTraceElement st : sts) {
			if (st.isNativeMethod()) {
				continue;
			}

			if (st.getClassName().equals(Thread.class.getName())) {
				continue;
			}

			if (st.getClassName().equals(this.getClass().getName())) {
				continue;
			}
			return mClassName + "[线程：" + Thread.currentThread().getName() + "  "
					+ "文件名：" + st.getFileName() + " 行号：" + st.getLineNumber()
					+ " " + "方法名：" + st.getMethodName() + " ]";
		}

		return null;
	}

	public void i(Object str) {
		if (logFlag) {
			if (logLevel <= Log.INFO) {
				String name = getFunctionName();
				// Without caller details, the message is logged alone.
				if (name != null) {
					Log.i(TAG, name + " - " + str);
				} else {
					Log.i(TAG, str.toString());
				}
			}
		}

	}

	public void d(Object str) {
		if (logFlag) {
			if (logLevel <= Log.DEBUG) {
				String name = getFunctionName();
				if (name != null) {
					Log.d(TAG, name + " - " + str);
				} else {
					Log.d(TAG, str.toString());
				}
			}
		}
	}

	public void v(Object str) {
		if (logFlag) {
			if (logLevel <= Log.VERBOSE) {
				String name = getFunctionName();
				if (name != null) {
					Log.v(TAG, name + " - " + str);
				} else {
					Log.v(TAG, str.toString());
				}
			}
		}
	}

	public void w(Object str) {
		if (logFlag) {
			if (logLevel <= Log.WARN) {
				String name = getFunctionName();
				if (name != null) {
					Log.w(TAG, name + " - " + str);
				} else {
					Log.w(TAG, str.toString());
				}
			}
		}
	}

	public void e(Object str) {
		if (logFlag) {
			if (logLevel <= Log.ERROR) {
				String name = getFunctionName();
				if (name != null) {
					Log.e(TAG, name + " - " + str);
				} else {
					Log.e(TAG, str.toString());
				}
			}
		}
	}

	/**
	 * Logs the exception's stack trace with a fixed message and no caller prefix.
	 */
	public void e(Exception ex) {
		if (logFlag) {
			if (logLevel <= Log.ERROR) {
				Log.e(TAG, "error", ex);
			}
		}
	}

	/**
	 * Wraps the caller prefix in braces and brackets and attaches tr's stack trace after the
	 * message.
	 */
	public void e(String log, Throwable tr) {
		if (logFlag) {
			if (logLevel <= Log.ERROR) {
				String line = getFunctionName();
				Log.e(TAG, "{Thread:" + Thread.currentThread().getName() + "}"
						+ "[" + mClassName + line + ":] " + log + "\n", tr);
			}
		}
	}

}
