// Facade: RxJava 2 Scheduler under its obfuscated name; looks the real scheduler up on each use, so plugin hooks apply.
package f.a;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

public class r extends Scheduler {
    private final Supplier<Scheduler> scheduler;

    public r(Supplier<Scheduler> scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Worker createWorker() {
        return scheduler.get().createWorker();
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        return scheduler.get().scheduleDirect(run, delay, unit);
    }

    @Override
    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        return scheduler.get().schedulePeriodicallyDirect(run, initialDelay, period, unit);
    }

    @Override
    public long now(TimeUnit unit) {
        return scheduler.get().now(unit);
    }
}
