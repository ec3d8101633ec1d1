/*
 * Builds each game's deck class directly, without Android, and checks that cardPic holds every
 * picture from 1 to 52 once per deck while cardVal gives the value that game counts. Reshuffle
 * points are tested by setting curDeal and calling shuffle or incrementDeal.
 */
package com.drarinex.casino;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The shoes the table games deal from: how many decks, and what each card counts. */
public class DecksTest {

    /** Checks every card's value against its picture (1..52, suit by suit, ace first). */
    private static void check(int[] pics, int[] vals, int decks, boolean aceHigh, boolean tensAndFaces) {
        int[] seen = new int[53];
        for (int i = 0; i < pics.length; i++) {
            seen[pics[i]]++;
            // Pictures run ace to king in each suit: picture 25 gives (24 % 13) + 1 = 12, a queen.
            int rank = (pics[i] - 1) % 13 + 1;
            // The ace counts 14 when aceHigh; with tensAndFaces, rank 12 counts 10.
            int want = rank == 1 && aceHigh ? 14 : tensAndFaces && rank > 10 ? 10 : rank;
            assertEquals("card " + pics[i], want, vals[i]);
        }
        for (int pic = 1; pic <= 52; pic++) {
            assertEquals("copies of card " + pic, decks, seen[pic]);
        }
    }

    @Test
    public void eachGameDealsFromItsShoe() {
        deckbacc baccarat = new deckbacc();
        check(baccarat.cardPic, baccarat.cardVal, 8, false, true);
        deckreddog redDog = new deckreddog();
        check(redDog.cardPic, redDog.cardVal, 8, true, false);
        decktexas texas = new decktexas();
        check(texas.cardPic, texas.cardVal, 6, true, false);
        deckcarr caribbean = new deckcarr();
        check(caribbean.cardPic, caribbean.cardVal, 1, true, false);
        deck threeCard = new deck();
        check(threeCard.cardPic, threeCard.cardVal, 1, true, false);
        for (int i = 0; i < 52; i++) {
            // Suit from picture: picture 27 gives 26 / 13 + 1 = 3.
            assertEquals((threeCard.cardPic[i] - 1) / 13 + 1, threeCard.cardSuit[i]);
            assertEquals((texas.cardPic[i] - 1) / 13 + 1, texas.cardSuit[i]);
        }
    }

    @Test
    public void texasReshufflesPast250() {
        decktexas texas = new decktexas();
        texas.curDeal = 250;
        texas.shuffle();
        // At 250 dealt cards, shuffle starts the count again at 0.
        assertEquals(0, texas.curDeal);
    }

    @Test
    public void baccaratAndRedDogShoesReshuffleAfter400Cards() {
        deckbacc baccarat = new deckbacc();
        baccarat.curDeal = 401;
        baccarat.incrementDeal();
        // Past 400, the next deal restarts the count at 1.
        assertEquals(1, baccarat.curDeal);
        deckreddog redDog = new deckreddog();
        redDog.curDeal = 400;
        redDog.incrementDeal();
        // At exactly 400 the count still advances to 401.
        assertEquals(401, redDog.curDeal);
        redDog.incrementDeal();
        assertEquals(1, redDog.curDeal);
    }
}
