/*
 * Sends log messages to logcat and to append-only text files under logDirectory on external
 * storage. Each message is prefixed with the calling class, method, line and file, taken from the
 * current thread's stack. Static flags choose the destination: debugEnabled gates logcat and crash
 * files, and fileLogEnabled gates the shared trace file. traceFileName is set lazily on the first
 * trace write and then reused by every later write in the process. loadDebugSetting reads
 * debugEnabled from preferences.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.ralviLia.MainApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志类。用于打印输出调试信息。在生产环境应关闭软件开关。
 * 
 * 
 */
public final class Logger {
	public static boolean debugEnabled = false;

	/**
	 * 向Android控制台发送调用日志，原始位置为该类被调用的位置。 包含调用类、函数名、源代码行号、文件名
	 */
	public static final String traceFormat = "%s.%s()  Line:%d  (%s)";

	public static Boolean fileLogEnabled=false;
	public static Boolean crashLogEnabled=true;
	public static Boolean verboseEnabled=true;
	public static String tag="ralviLia";
	
	public static String logDirectory = (Environment.getExternalStorageDirectory() + "/ralviLia/logs"); 
	public static int sequence = 0;
	public static String traceFileName="";
	public static String traceFilePrefix="request_trace_log";
	
	public static SimpleDateFormat fileTimeFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
	public static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

	
	
	
	public static void logError(String message, Throwable axe) {
		StackTraceElement[] ste;
		if(debugEnabled){
			ste = Thread.currentThread().getStackTrace();
			// On Android, index 3 of getStackTrace() skips the VM frame, getStackTrace itself and
			// this method, landing on the caller. Wrapping these methods in another helper would
			// shift it to the wrong frame. The prefix then reads like Foo.bar()  Line:42
			// (Foo.java).
			StackTraceElement st = ste[3];
			String smsg = String.format(traceFormat, st.getClassName(),
					st.getMethodName(), st.getLineNumber(), st.getFileName());
			Log.e(tag, smsg + "->" + message, axe);
			
			// Crash files are written only when debugEnabled is also on, one new file per call.
			// The name combines a second-level timestamp with milliseconds, so two errors in the
			// same second get distinct files. Only the prefix and message go there; the throwable
			// reaches logcat through Log.e.
			if (crashLogEnabled) {
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					//输出文件
					SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
					long now=System.currentTimeMillis();
					
					String filename = "crash-" + sdf.format(new Date()) + "-" + now + ".log";
					Logger.writeLogFile(filename, tag, smsg +"->" + message);
				}
			}
		}
		
		// This branch is independent of debugEnabled. The trace file gets the message and then the
		// full stack-trace text as two appended entries.
		if (Logger.fileLogEnabled) {
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// The name is fixed on first use with a timestamp, so all trace writes in one
				// process go to a single file.
				if (TextUtils.isEmpty( traceFileName)) {
					traceFileName="kyyStu_trace_log@"+fileTimeFormat.format(new Date());
				}
					
				ste = Thread.currentThread().getStackTrace();
				StackTraceElement st = ste[3];
				String smsg = String.format(traceFormat, st.getClassName(),
						st.getMethodName(), st.getLineNumber(), st.getFileName());
				
				Logger.writeLogFile(traceFileName,tag,smsg + "->" + message);
				Logger.writeLogFile(traceFileName,tag,smsg + "->" + stackTraceToString(axe));
			}
		}
	}

	public static String getTraceFileName(){
		return traceFileName;
	}
	
	public static String stackTraceToString(Throwable throwable) {
	    StringWriter sw = new StringWriter();
	    PrintWriter pw = new PrintWriter(sw);
	    try {
	        // Prints into an in-memory StringWriter. Closing the PrintWriter in finally does not
	        // discard the text already captured.
	        throwable.printStackTrace(pw);
	        return sw.toString();
	    } finally {
	        pw.close();
	    }
	}
	
	/**
	 * 加载调试开关设置参数。
	 */
	static public void loadDebugSetting() {
		// A missing preference leaves debug logging off.
		Context context = MainApplication.getContext();

		// 从配置文件获取调试开关设置，缺省为false
		debugEnabled = PrefUtils.getBoolPref(context,
				PrefUtils.PREF_DEBUG_PREFIX, false);
	}

	/**
	 * 是否开启调试。
	 * 
	 */
	public static boolean isDebugEnabled() {
		return debugEnabled;
	}

	public static void setDebugEnabled(boolean enabled){
		debugEnabled = enabled;
	}
	public static void debugPrintTest(String message) {
		if (debugEnabled) {
			Log.i("logtest", message);
		}
	}
	


	/**
	 * 输出调试日志。
	 * 
	 * @param message
	 *            要输出的内容
	 */

	public static void logInfo(String message) {
		// The caller frame is resolved even when debugEnabled is false, because the file branch
		// below needs the same prefix.
		StackTraceElement[] ste = Thread.currentThread().getStackTrace();
		StackTraceElement st = ste[3];
		String smsg = String.format(traceFormat, st.getClassName(),
				st.getMethodName(), st.getLineNumber(), st.getFileName());
		if (debugEnabled) {
			Log.i(tag, smsg + "->" + message);
		}

		if (fileLogEnabled) {
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				if (TextUtils.isEmpty(traceFileName)) {
					traceFileName="kyyStu_trace_log@"+fileTimeFormat.format(new Date());
				}

				writeLogFile(traceFileName,tag,smsg + "->" + message);
			}
		}
	}

	/**
	 * 输出调试日志。
	 * 
	 * @param message
	 *            要输出的内容
	 */

	public static void logDebug(String message) {
		StackTraceElement[] ste;

		// logDebug writes only to logcat and never reaches the trace file.
		if (debugEnabled) {
			ste = Thread.currentThread().getStackTrace();
			StackTraceElement st = ste[3];
			String smsg = String.format(traceFormat, st.getClassName(),
					st.getMethodName(), st.getLineNumber(), st.getFileName());
			Log.d(tag, smsg + "->" + message);
			
				if (verboseEnabled) {
					Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
				}
			
		}
	}

	
	static public void writeLogFile(String logfileShort, String mtag, String msg){
		
		File fd = new File(logDirectory);
		// mkdirs creates the whole logs path when it is absent. Its result is not checked, so a
		// failed creation shows up as an IOException below.
		if (!fd.exists()) {
			fd.mkdirs();
		}
				
		Date now = new Date();

		// Each entry is one line: timestamp, tag and message, separated by four spaces.
		String log = fileTimeFormat.format(now)
				+ "    " + mtag + "    " + msg;
		

		//build file
		File logFile = new File(logDirectory,logfileShort+".log");
		try {
			
			// Append mode keeps earlier entries. IOException is printed and swallowed, so writing
			// a log never throws it to the caller.
			FileWriter fw = new FileWriter(logFile, true);
			BufferedWriter out = new BufferedWriter(fw);

			out.write(log);
			out.newLine();
			out.close();
			fw.close();
						
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	
	}
	

}
