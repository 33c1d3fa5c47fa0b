/*
 * Tests Feature's derived values. score is the length of the feature vector, computed on the first
 * read and kept until it is set to null. boxArea reads box as left, top, right, bottom and gives 0
 * for a null box or one with fewer than four values.
 */
package jalrovel.facencnn.entity

import org.junit.Assert.assertEquals
import org.junit.Test

class FeatureTest {
    @Test
    fun scoreIsTheFeatureLengthAndBoxAreaReadsTheBoxAsCorners() {
        val feature = Feature()
        feature.feature = arrayOf(3.0, 4.0)
        feature.box = intArrayOf(10, 20, 50, 80)
        assertEquals(5.0, feature.score, 0.0)
        // (50 - 10) * (80 - 20) = 2400, and the feature 3, 4 has length 5.
        assertEquals(2400, feature.boxArea)
    }

    @Test
    fun scoreWithoutFeatureIsZeroAndStaysCachedUntilReset() {
        val feature = Feature()
        assertEquals(0.0, feature.score, 0.0)
        feature.feature = arrayOf(6.0, 8.0)
        assertEquals(0.0, feature.score, 0.0)
        feature.score = null
        assertEquals(10.0, feature.score, 0.0)
    }

    @Test
    fun aNullOrShortBoxHasNoArea() {
        val feature = Feature()
        assertEquals(0, feature.boxArea)
        feature.box = intArrayOf(10, 20, 50)
        assertEquals(0, feature.boxArea)
    }
}
