/*
 * Checks the speedtest value types and helpers: Schedule equality, hashing and printing, its
 * isImmediate rule, the data-class contract of DataUsageLimits, and the lookup tables and small
 * string helpers in the switch maps and Utils.
 */
package speedtest

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SpeedtestValuesTest {
    /**
     * Fills the Schedule constructor positionally; only the initial delay, repeat period, repeat
     * count and manual flag vary, and every other argument is the fixed value shown.
     */
    private fun schedule(initialDelay: Long, repeatPeriod: Long, repeatCount: Int, manual: Boolean = false) =
        Schedule(ScheduleType.FIXED_WINDOW, -1, initialDelay, repeatPeriod, repeatCount, -1, -1, -1, 0, 0, false, manual, false)

    @Test
    fun schedulesCopyCompareAndPrintTheirFields() {
        assertEquals(schedule(0, 0, 0), Schedule.DEFAULT_SCHEDULE)
        // The second default changes only manualExecution.
        val manual = schedule(0, 0, 0, manual = true)
        assertEquals(manual, Schedule.CONSENT_SCHEDULE)
        assertEquals(manual.hashCode(), Schedule.CONSENT_SCHEDULE.hashCode())
        assertNotEquals(Schedule.DEFAULT_SCHEDULE.hashCode(), manual.hashCode())
        assertTrue(manual.toString().endsWith("rescheduleForTriggers=false, manualExecution=true, consentRequired=false)"))
    }

    @Test
    fun onlyShortRepeatingSchedulesAreImmediate() {
        // Both delays at 29_999 with repeatCount -1 is immediate, and 30_000 in either delay is
        // not. The default also has delays under 30_000 but repeatCount 0, and it is not
        // immediate, so the count matters as well as the delays.
        assertTrue(schedule(29_999, 29_999, -1).isImmediate)
        assertFalse(schedule(30_000, 0, -1).isImmediate)
        assertFalse(schedule(0, 30_000, -1).isImmediate)
        assertFalse(Schedule.DEFAULT_SCHEDULE.isImmediate)
    }

    @Test
    fun dataUsageLimitsHashAndPrintLikeADataClass() {
        val limits = DataUsageLimits(1024, 30, AppStatusMode.BACKGROUND)
        assertEquals(limits, DataUsageLimits(1024, 30, AppStatusMode.BACKGROUND))
        assertNotEquals(limits, DataUsageLimits(1024, 31, AppStatusMode.BACKGROUND))
        // Worked: (1024 * 31 + 30) * 31 = 984994, plus the enum's hash, which is the data-class
        // fold over the three fields in order.
        assertEquals((1024 * 31 + 30) * 31 + AppStatusMode.BACKGROUND.hashCode(), limits.hashCode())
        assertEquals("DataUsageLimits(kilobytes=1024, days=30, appStatusMode=BACKGROUND)", limits.toString())
    }

    @Test
    fun switchMapsAndNamesGiveTheirCases() {
        assertEquals(4, TestTypeMap.`$SwitchMap$speedtest$TestType`[TestType.VIDEO.ordinal])
        assertEquals(32, TestTypeMap.`$SwitchMap$speedtest$TestType`[TestType.SEND_MLVIS_LOGS.ordinal])
        assertEquals(3, LocationModeMap.`$SwitchMap$speedtest$LocationMode`[LocationMode.LOCATION_DISABLED_MANDATORY.ordinal])
        assertArrayEquals(intArrayOf(1, 0, 2), EnumOrdinalMap.mapping)
        assertEquals("NO_FILL", Utils.errorCodeName(6))
        // Code 0 gives the four-letter text null, not a null reference.
        assertEquals("null", Utils.errorCodeName(0))
        assertEquals("PLAINTEXT", Utils.securityProtocolName(2))
        assertEquals("OUTBOUND", Utils.directionName(2))
        assertEquals("DROP_OLDEST", Utils.overflowStrategyName(2))
        assertEquals("took 5 ms", Utils.concatWithLong("took ", 5, " ms"))
        // Counting from the end starts at 1, so index 1 gives c, the last of three items.
        assertEquals("c", Utils.peekFromEnd(1, arrayListOf("a", "b", "c")))
    }
}
