/*
 * Uncaught-exception handler that turns a crash's stack trace into text and, when a folder name
 * was given, saves it as a timestamped file in a log folder. It then passes the crash on to the
 * handler that was the default when this one was built. The folder is emptied once it holds more
 * than ten files. Any failure while writing is printed and swallowed, so the chained handler still
 * runs.
 */
package com.renvenix.ma.maapplicationfinalAmul.networking;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;

public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultUEH;
    private String dirName;
    private String url;

    public CustomExceptionHandler(String dirName, String url) {
        this.dirName = dirName;
        this.url = url;
        // Captures whatever default handler exists at construction; every crash is forwarded to it
        // after the report is written.
        defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        StringWriter stackTrace = new StringWriter();
        PrintWriter pw = new PrintWriter(stackTrace);
        e.printStackTrace(pw);
        String stacktrace = stackTrace.toString();
        pw.close();

        if (dirName != null) {
            writeToFile(stacktrace);
        }

        defaultUEH.uncaughtException(t, e);
    }

    private void writeToFile(String currentStacktrace) {
        try {
            boolean result = true;
            // Spaces are removed and '_Log' appended, so 'My App' becomes the folder 'MyApp_Log',
            // resolved relative to the working directory; mkdir creates only this last level.
            String dirLogName = dirName.replace(" ", "");
            File dir = new File(dirLogName + "_Log");
            if (!dir.exists()) {
                dir.mkdir();
            }
            result &= dir.isDirectory();
            // keep at most a handful of reports: clear the folder once it grows past ten files
            if (result && dir.listFiles().length > 10) {
                File[] files = dir.listFiles();
                for (int i = 0; i < files.length; i++) {
                    try {
                        files[i].delete();
                    } catch (Exception es) {

                    }
                }
            }
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            // The file name runs seconds-minutes-hour with a 12-hour hour, then AM or PM, then
            // day-month-year; MONTH is zero-based, hence the +1.
            String Secs = cal.get(Calendar.SECOND) + "-" + cal.get(Calendar.MINUTE) + "-" + cal.get(Calendar.HOUR);
            String Apm = cal.get(Calendar.AM_PM) == 0 ? "AM" : "PM";
            String AD = cal.get(Calendar.DAY_OF_MONTH) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.YEAR);
            String date = Secs + "-" + Apm + "_" + AD;
            String filePath = date + "." + "txt";
            File reportFile = new File(dir, filePath);
            FileWriter fileWriter = new FileWriter(reportFile);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            try {
                bufferedWriter.write(currentStacktrace);
                bufferedWriter.flush();
            } finally {
                bufferedWriter.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
