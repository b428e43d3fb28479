package com.facebook;

import speedtest.JobConfig;

/**
 * The speed-test SDK's job environment: the configuration its jobs run with.
 */
public class d_2 {
    public final JobConfig jobConfig;

    public d_2(JobConfig jobConfig) {
        this.jobConfig = jobConfig;
    }
}
