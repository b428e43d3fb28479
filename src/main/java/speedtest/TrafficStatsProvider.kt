package speedtest

/** The SDK's traffic counters as its jobs are handed them. */
class TrafficStatsProvider
