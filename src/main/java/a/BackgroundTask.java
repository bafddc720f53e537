/*
 * Runs a subclass's work on a caller-chosen thread and reports it through callbacks that each run
 * on the handler's thread. The worker's call method runs onStart, then the task's own call, then
 * onResult, with onError taking the place of onResult when any step throws, and onFinish last in
 * every case. Each callback is posted through postAndWait, so the worker thread blocks until that
 * callback has finished, and the callbacks run in order. The future wraps the worker, so running
 * the future drives this whole sequence.
 */
package a;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;

public abstract class BackgroundTask<ResultT, ProgressT> implements Callable<ResultT> {

    public static class WorkerCallable<ResultT, ProgressT> implements Callable {
        public BackgroundTask<ResultT, ProgressT> task;

        public WorkerCallable(BackgroundTask<ResultT, ProgressT> task) {
            this.task = task;
        }

        @Override
        public Object call() throws Exception {
            try {
                postAndWait(() -> {
                    task.onStart();
                    return null;
                });
                ResultT result = task.call();
                postAndWait(() -> {
                    task.onResult(result);
                    return null;
                });
            } catch (Exception e) {
                // An exception thrown by onError is swallowed, so the exception from the work
                // itself is the one rethrown.
                try {
                    postAndWait(() -> {
                        task.onError(e);
                        return null;
                    });
                } catch (Exception e2) {
                }
                throw e;
            } finally {
                // If onFinish throws, Java's finally rules let that exception replace any
                // exception already being thrown.
                postAndWait(() -> {
                    task.onFinish();
                    return null;
                });
            }
            // The future carries no value, and the result reaches the task only through onResult.
            return null;
        }

        // Runs the callable on the task's handler, blocks until it is done and rethrows whatever it threw
        public void postAndWait(Callable callable) {
            try {
                // Must run on a thread other than the handler's, because the latch waits for the
                // handler's thread to run the posted callable.
                CountDownLatch latch = new CountDownLatch(1);
                // A one-element array lets the anonymous Runnable hand an exception back, since it
                // can only capture effectively final locals.
                final Exception[] errors = new Exception[1];

                task.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callable.call();
                        } catch(Exception e) {
                            errors[0] = e;
                        } finally {
                            // Counting down in finally releases the waiting thread even when the
                            // callable fails.
                            latch.countDown();
                        }
                    }
                });

                latch.await();

                if (errors[0] != null) {
                    throw errors[0];
                }
            } catch(Throwable t) {
                // Also carries an InterruptedException from the await out unchanged.
                throw sneakyThrow(t);
            }
        }

        // Rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
            // The cast is unchecked under erasure, so a checked exception passes through a method
            // that does not declare it.
            throw (T) t;
        }
    }

    public WorkerCallable<ResultT, ProgressT> worker;
    public FutureTask<Void> future;
    public Handler handler;
    public ThreadFactory threadFactory;

    public BackgroundTask() {
        this.worker = createWorker();
        this.future = new FutureTask<>(this.worker);
        // The no-argument Handler binds to the Looper of the constructing thread, so the callbacks
        // run there, and construction fails on a thread without a Looper.
        this.handler = new Handler();
        this.threadFactory = Executors.defaultThreadFactory();
    }

    public WorkerCallable<ResultT, ProgressT> createWorker() {
        return new WorkerCallable<>(this);
    }

    public abstract void onStart();

    public abstract void onResult(ResultT result);

    public abstract void onError(Exception e);

    public abstract void onFinish();
}
