/*
 * Tests feed sorted hands to the five rule checkers in the pokercheck package and compare the
 * pay-table row that checkWins returns. Each case is a hand string followed by its expected row,
 * where -1 means no paying row. The same hand can land on different rows in different checkers,
 * since each has its own table.
 */
package com.drarinex.casino;

import static org.junit.Assert.assertEquals;

import com.drarinex.casino.pokercheck.pokercheckaceydeucey;
import com.drarinex.casino.pokercheck.pokercheckdeuces;
import com.drarinex.casino.pokercheck.pokercheckjacksbetter;
import com.drarinex.casino.pokercheck.pokercheckjokers;
import com.drarinex.casino.pokercheck.pokerchecktensbetter;

import java.util.function.BiFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pay-table rows NewVideoPoker's checkers give, for hands sorted by value as the screen sorts them. */
@RunWith(RobolectricTestRunner.class)
public class PokerCheckTest {

    static void assertRows(BiFunction<int[], int[], Integer> checker, Object... cases) {
        for (int i = 0; i < cases.length; i += 2) {
            // Only the value and suit arrays are passed on; the picture row from PokerTest.hand is
            // ignored.
            int[][] h = PokerTest.hand((String) cases[i]);
            // The expected row is boxed as an Integer, so it equals the checker's result only when
            // the numbers match.
            assertEquals((String) cases[i], cases[i + 1], checker.apply(h[0], h[1]));
        }
    }

    @Test
    public void jacksOrBetter() {
        // The ace-low straight flush and straight rank under their normal rows; a pair of tens is
        // below the lowest paying pair.
        assertRows((v, s) -> new pokercheckjacksbetter(v, s).checkWins(),
                "2S 3S 4S 5S AS", 1, "9C 9D 9H 9S KD", 2, "9C 9D 9H KS KD", 3,
                "2H 7H 9H JH KH", 4, "2C 3D 4H 5S AS", 5, "4S 9C 9D 9H KD", 6, "4H 4S 9C 9D KD", 7,
                "4H 7S JC JD KD", 8, "4H 7S TC TD KD", -1);
    }

    @Test
    public void tensOrBetter() {
        // Two pair pays here, but a pair of nines does not.
        assertRows((v, s) -> new pokerchecktensbetter(v, s).checkWins(),
                "TH JH QH KH AH", 0, "4H 4S 9C 9D KD", 7, "4H 7S 9C 9D KD", -1);
    }

    @Test
    public void aceyDeuceyPaysFourAcesOrDeucesAboveOtherFours() {
        // Four aces takes row 1 above other fours, which moves every row below it down by one
        // compared with jacks or better.
        assertRows((v, s) -> new pokercheckaceydeucey(v, s).checkWins(),
                "TH JH QH KH AH", 0, "5D AC AD AH AS", 1, "9C 9D 9H 9S KD", 2,
                "2S 3S 4S 5S AS", 3, "9C 9D 9H KS KD", 4, "2H 7H 9H JH KH", 5, "2C 3D 4H 5S AS", 6,
                "4S 9C 9D 9H KD", 7, "4H 4S 9C 9D KD", 8, "4H 7S JC JD KD", 9, "4H 7S TC TD KD", -1);
    }

    @Test
    public void deucesWild() {
        // Four deuces shares row 2 with five of a kind made with deuces. A deuce with a pair of
        // nines makes trips at row 8, and a hand with no deuce and one pair pays nothing.
        assertRows((v, s) -> new pokercheckdeuces(v, s).checkWins(),
                "TH JH QH KH AH", 0, "2C 2D 7D 7H 7S", 2, "2C 2D 2H 2S 5D", 2,
                "2C 5H 6H 7H 8H", 3, "2C 2D 2H 9S KS", 3, "2C 9D 9H 9S KD", 4, "2C 9D 9H KD KS", 5,
                "2C 3H 7H 9H KH", 6, "2C 5D 6H 7S 9D", 7, "2C 2D 3H 5S AD", 7, "2C 4D 9H 9S KD", 8,
                "3C 3D 7H 9S KD", -1);
    }

    @Test
    public void jokersWild() {
        // Two jokers with a pair of nines reach row 4, and a joker with one pair reaches 7. Two
        // natural pairs share row 8 with a joker high card, while a single pair of queens pays
        // nothing.
        assertRows((v, s) -> new pokercheckjokers(v, s).checkWins(),
                "TH JH QH KH AH", 0, "XX TH JH QH KH", 2, "XX 5H 6H 7H 8H", 3,
                "XX XX 9H 9S KD", 4, "XX 9D 9H KD KS", 5, "XX 3H 7H 9H KH", 6, "XX 5D 6H 7S 9D", 6,
                "XX 4D 9H 9S KD", 7, "XX 3D 6H 9S KD", 8, "4C 4D 9H 9S KD", 8, "4H 7S QC QD KD", -1);
    }
}
