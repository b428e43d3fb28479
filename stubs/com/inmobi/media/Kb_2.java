// Stand-in for an InMobi SDK internal under its shrunk name (not served): speedtest.Utils only
// appends one to a message.
package com.inmobi.media;

public final class Kb_2 {
}
