/*
 * Work a repeating timer does: executor on each tick, and doFinalize once another runnable
 * replaces it.
 */
package fr.brivevio.procaisse.tasks;

public interface AppTimerRunnable {

    void executor();

    void doFinalize();
}
