/*
 * Runs one shared once-per-second timer task that forwards each tick to the most recently
 * registered AppTimerRunnable. The first getInstance call creates the task and starts its Timer,
 * and every call swaps in the given runnable after calling doFinalize on the previous one.
 */
package fr.brivevio.procaisse.tasks;

import java.util.Timer;
import java.util.TimerTask;

public class AppTimerTask extends TimerTask {

    private static AppTimerTask mInstance  = null;

    private Timer currentTimeTimer         = null;
    private AppTimerRunnable timerRunnable = null;

    private AppTimerTask(){
        currentTimeTimer = new Timer();
        // Delay 0 lets the first tick fire as soon as the task is constructed.
        currentTimeTimer.scheduleAtFixedRate(this, 0, 1000);
    }

    private void setAppTimerRunnable(AppTimerRunnable mRunnable){
        if(timerRunnable != null){
            timerRunnable.doFinalize();
        }
        timerRunnable    = mRunnable;
    }

    public static AppTimerTask getInstance(AppTimerRunnable mRunnable){
        if(mInstance == null){
            mInstance = new AppTimerTask();
        }
        mInstance.setAppTimerRunnable(mRunnable);

        return mInstance;
    }

    @Override
    public void run() {
        // A tick can arrive before getInstance assigns the runnable, so the null check skips that
        // tick.
        if(timerRunnable != null){
            timerRunnable.executor();
        }
    }

}
