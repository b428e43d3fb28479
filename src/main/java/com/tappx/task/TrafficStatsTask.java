package com.tappx.task;

import speedtest.TrafficStatsMonitor;

/**
 * A thread body chosen by kind. Kind 15: every 500 ms, tell the traffic monitor's listener the
 * bytes received since the thread started, until interrupted.
 */
public final class TrafficStatsTask implements Runnable {
    public final Object target;
    public final int kind;

    public TrafficStatsTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15: {
                TrafficStatsMonitor monitor = (TrafficStatsMonitor) target;
                long initial = monitor.sampler.read();
                try {
                    while (!Thread.currentThread().isInterrupted()) {
                        Thread.sleep(500L);
                        monitor.listener.onTrafficSample(monitor.sampler.read() - initial);
                    }
                } catch (InterruptedException e) {
                    // stopped with its test
                }
                break;
            }
        }
    }
}
