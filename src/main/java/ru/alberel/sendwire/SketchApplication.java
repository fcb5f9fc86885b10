/*
 * Installs a process-wide handler for uncaught exceptions when the application starts. The handler
 * turns the throwable and its causes into text, schedules DebugActivity with that text under the
 * "error" extra through AlarmManager, then kills the process.
 */
package ru.alberel.sendwire;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SketchApplication extends Application{
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

    @Override
    public void onCreate()
    {
        // Регистрируем наш перехватчик
        uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The handler is registered before super.onCreate(), so exceptions from the rest of
        // startup are caught too.
        Thread.setDefaultUncaughtExceptionHandler( new Thread.UncaughtExceptionHandler()
        {
            @Override
            public void uncaughtException(Thread thread, Throwable e)
            {
                Intent intent = new Intent( getApplicationContext(), DebugActivity.class );
                intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TASK );
                intent.putExtra( "error", getStackTrace(e) );
                // FLAG_ONE_SHOT lets this PendingIntent be sent only once. The alarm, not this
                // process, starts the activity, since the process ends a few lines below.
                PendingIntent pendingIntent = PendingIntent.getActivity( getApplicationContext(), 11111, intent, PendingIntent.FLAG_ONE_SHOT );
                AlarmManager mgr = (AlarmManager) getSystemService( Application.ALARM_SERVICE );
                mgr.set( AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000L, pendingIntent );
                android.os.Process.killProcess( android.os.Process.myPid() );
                System.exit( 2 );
                uncaughtExceptionHandler.uncaughtException( thread, e );
            }
        });
        super.onCreate();
    }
    /**
     * Возвращает содержимое StackTrace в виде String. Стандартное Throwable.ToString() не содержит StackTrace
     * который получается через getStackTrace()
     */
    private String getStackTrace(Throwable throwable){
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // Walks the cause chain until getCause() returns null, printing each throwable into the
        // same buffer.
        while (throwable != null){
            throwable.printStackTrace(printWriter);
            throwable = throwable.getCause();
        }
        String result = writer.toString();
        printWriter.close();
        return result;
    }
}
