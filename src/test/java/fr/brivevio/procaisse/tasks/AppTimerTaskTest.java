/*
 * Checks that the timer calls a registered runnable's executor repeatedly. Registering another
 * runnable must finalize the first one and start ticking the new one.
 */
package fr.brivevio.procaisse.tasks;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class AppTimerTaskTest {

    /**
     * Counts executor and doFinalize calls down on the given latches.
     */
    static AppTimerRunnable counting(CountDownLatch ticks, CountDownLatch finalized) {
        return new AppTimerRunnable() {
            @Override
            public void executor() {
                ticks.countDown();
            }

            @Override
            public void doFinalize() {
                finalized.countDown();
            }
        };
    }

    @Test
    void ticksRunTheRunnableAndTheNextOneFinalizesIt() throws InterruptedException {
        CountDownLatch firstTicks = new CountDownLatch(2);
        CountDownLatch firstFinalized = new CountDownLatch(1);
        AppTimerTask.getInstance(counting(firstTicks, firstFinalized));
        // Two ticks must arrive within 5 seconds.
        assertTrue(firstTicks.await(5, TimeUnit.SECONDS));

        CountDownLatch secondTicks = new CountDownLatch(1);
        AppTimerTask.getInstance(counting(secondTicks, new CountDownLatch(1)));
        // Registering the second runnable must finalize the first within a second.
        assertTrue(firstFinalized.await(1, TimeUnit.SECONDS));
        assertTrue(secondTicks.await(3, TimeUnit.SECONDS));
    }
}
