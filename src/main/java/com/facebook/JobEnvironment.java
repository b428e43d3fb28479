package com.facebook;

import speedtest.JobConfig;

/**
 * The speed-test SDK's job environment: the configuration its jobs run with.
 */
public class JobEnvironment {
    public final JobConfig jobConfig;

    public JobEnvironment(JobConfig jobConfig) {
        this.jobConfig = jobConfig;
    }
}
