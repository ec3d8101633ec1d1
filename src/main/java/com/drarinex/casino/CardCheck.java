/*
 * Scores a three-card poker round from the player's and the dealer's card values and suits, with
 * values running 2 to 14 and 14 shown as Ace. The constructor sorts both value arrays in place and
 * runs checkHands. checkHands ranks each hand through checkFlush, checkStraight, checkThreeOfAKind
 * and checkPair; the checkPlayer flag chooses which hand those methods read, and they leave
 * tie-break values in pHigh or dHigh. checkHands then sets the payout fields, the display strings
 * and dealer qualification, and stores the result of compareHands for doCompare to return.
 */
package com.drarinex.casino;

import android.util.Log;

import java.util.Arrays;

public class CardCheck {
    /**
     * 1 when the player wins, 2 when the dealer wins, 0 on a tie.
     */
    int compare;
    boolean checkPlayer;
    String playerText = "", dealerText = "";
    int plusWin = 0, anteBonusWin = 0;
    boolean dealerQualify = false;

    int[] playerVal = new int[3];
	int[] playerSuit = new int[3];

    int[] dealVal = new int[3];
    int[] dealSuit = new int[3];

    /**
     * Tie-break values for each side. These are the sorted values for a flush, straight, three of
     * a kind or high card, [pair value, kicker] for a pair, and a reordered array for A-2-3.
     */
    int[] pHigh = new int[3];
    int[] dHigh = new int[3];

    /**
     * The arrays are kept, not copied, so sorting also reorders the caller's arrays. Indexes 0 to
     * 2 are read, so each array needs at least three entries.
     */
    public CardCheck(int[] pCardVals, int[] pCardSuits, int[] dCardVals, int[] dCardSuits) {
        playerVal = pCardVals;
        playerSuit = pCardSuits;
        dealVal = dCardVals;
        dealSuit = dCardSuits;

        Arrays.sort(playerVal);
        Arrays.sort(dealVal);

        checkHands();
    }

    public int doCompare(){

        return compare;
    }
    public int checkPlus() {
        return plusWin;
    }
    public int checkAnteBonuss() {
        return anteBonusWin;
    }

    /**
     * Codes for pHand and dHand are 0 high card, 1 pair, 2 flush, 3 straight, 4 three of a kind
     * and 5 straight flush. Flush is tested before straight, so a straight flush is caught inside
     * the flush branch. Only the player's hand sets payouts, and anteBonusWin stays 0 for a flush,
     * a pair or a high card.
     */
    public void checkHands() {
        int pHand = 0, dHand = 0;
        checkPlayer = true;

        if (checkFlush()) {
            if (checkStraight()) {
                playerText = "Straight Flush";
                plusWin = 40;
                anteBonusWin = 5;
                pHand = 5;
            } else {
                playerText = "Flush";
                plusWin = 4;
                pHand = 2;
            }
        } else if (checkStraight()) {
            playerText = "Straight";
            anteBonusWin = 1;
            plusWin = 6;
            pHand = 3;
        } else if (checkThreeOfAKind()) {
            playerText = "3 of a Kind";
            plusWin = 30;
            anteBonusWin = 4;
            pHand = 4;
        } else if (checkPair()) {
            playerText = "Pair";
            plusWin = 1;
            pHand = 1;
        } else {
            plusWin = 0;
            pHigh = playerVal;

            // Example: sorted [3, 7, 12] gives "High Card Queen", while [3, 7, 9] gives "High Card
            // 9".
            if (pHigh[2] > 10) {
                if (pHigh[2] == 11)
                    playerText = "High Card Jack";
                if (pHigh[2] == 12)
                    playerText = "High Card Queen";
                if (pHigh[2] == 13)
                    playerText = "High Card King";
                if (pHigh[2] == 14)
                    playerText = "High Card Ace";
            } else
                playerText = "High Card " + pHigh[2];
        }

        // Switches every check method to the dealer's arrays, so the same chain now fills dHand,
        // dealerText and dHigh.
        checkPlayer = false;
        if (checkFlush()) {
            if (checkStraight()) {
                dealerText = "Straight Flush";
                dHand = 5;
            } else {
                dealerText = "Flush";
                dHand = 2;
            }
        } else if (checkStraight()) {
            dealerText = "Straight";
            dHand = 3;
        } else if (checkThreeOfAKind()) {
            dealerText = "3 of a Kind";
            dHand = 4;
        } else if (checkPair()) {
            dealerText = "Pair";
            dHand = 1;
        } else {

            dHigh = dealVal;

            if (dHigh[2] > 10) {
                if (dHigh[2] == 11)
                    dealerText = "High Card Jack";
                if (dHigh[2] == 12)
                    dealerText = "High Card Queen";
                if (dHigh[2] == 13)
                    dealerText = "High Card King";
                if (dHigh[2] == 14)
                    dealerText = "High Card Ace";
            } else
                dealerText = "High Card " + dHigh[2];
        }
        // The dealer qualifies with any made hand, or with a high card hand holding a value above
        // 11. Example: [4, 7, 12] qualifies on its 12, while [3, 8, 11] does not.
        if(dHand>0){
            dealerQualify = true;
        }
        else {
            dealerQualify =false;
            for (int i = 0; i < 3; i++) {
                if (dHigh[i] > 11) {
                    dealerQualify = true;
                    break;

                }
            }
        }

        Log.i("Win", "Player is " + pHand);
        Log.i("Win", "Dealer is " + dHand);
        compare = compareHands(pHand, dHand);

    }
    public String returnDealerString(){
        return dealerText;
    }
    public String returnPlayerString(){
        return playerText;
    }

    /**
     * A higher hand code wins outright; equal codes go to the tie-break for that code. Pairs
     * compare the pair value first, then the kicker.
     */
    public int compareHands(int pHand ,int dHand){
        if (pHand > dHand)
            return 1;
        if (pHand < dHand)
            return 2;
        if (pHand == 1) {
            if (pHigh[0] > dHigh[0])
                return 1;
            if (dHigh[0] > pHigh[0])
                return 2;
            if (pHigh[1] > dHigh[1])
                return 1;
            if (dHigh[1] > pHigh[1])
                return 2;
            return 0;
        } else if (pHand == 2) {
            // Flushes compare the highest value first, then the middle, then the lowest.
            if (pHigh[2] > dHigh[2])
                return 1;
            if (dHigh[2] > pHigh[2])
                return 2;
            if (dHigh[1] > pHigh[1])
                return 2;
            if (dHigh[1] < pHigh[1]) {
                return 1;
            } else {
                if (dHigh[0] > pHigh[0])
                    return 2;
                if (dHigh[0] < pHigh[0])
                    return 1;
                return 0;
            }
        } else if (pHand == 3) {
            // Straights compare only the top value in slot 2. A-2-3 holds 3 there, so against
            // 2-3-4 the comparison is 3 against 4 and returns 2.
            if (pHigh[2] > dHigh[2])
                return 1;
            else if (pHigh[2] == dHigh[2])
                return 0;
            else
                return 2;
        } else if (pHand == 4) {
            // Equal ranks return 2, since only a higher player rank returns 1.
            if (pHigh[0] > dHigh[0])
                return 1;
            else
                return 2;
        } else if (pHand == 5) {
            if (pHigh[2] > dHigh[2])
                return 1;
            else if (pHigh[2] == dHigh[2])
                return 0;
            else
                return 2;
        } else {
            // High card hands compare from the top value down, and return 0 only when all three
            // values match.
            if (pHigh[2] > dHigh[2])
                return 1;
            if (dHigh[2] > pHigh[2])
                return 2;
            if (pHigh[1] > dHigh[1])
                return 1;
            if (dHigh[1] > pHigh[1])
                return 2;
            if (pHigh[0] > dHigh[0])
                return 1;
            if (dHigh[0] > pHigh[0])
                return 2;
            return 0;
        }

    }

    public boolean CheckQualify(){
            return dealerQualify;
    }

    /**
     * On a match, that side's tie-break array becomes the sorted value array itself, not a copy.
     */
    public boolean checkFlush() {
        if (checkPlayer) {
            if (playerSuit[0] == playerSuit[1] && playerSuit[1] == playerSuit[2]) {
                pHigh = playerVal;
                return true;
            }
        }
        else {
            if (dealSuit[0] == dealSuit[1] && dealSuit[1] == dealSuit[2]) {
                dHigh = dealVal;
                return true;
            }
        }

        return false;
    }

    public boolean checkStraight(){
        if (checkPlayer) {
            if (playerVal[0]+1 == playerVal[1] && playerVal[1]+1 == playerVal[2] ){
                pHigh = playerVal;
                return true;
            }
            else if(playerVal[0] == 2 && playerVal[2] == 14 && playerVal[1] == 3){
                // A-2-3 ranks by its 3, the lowest straight, as for the dealer below. pHigh gets
                // an array of its own: after checkFlush it is playerVal itself.
                pHigh = new int[3];
                pHigh[0] = playerVal[2];
                pHigh[1] = playerVal[0];
                pHigh[2] = playerVal[1];
                return true;
            }
        }
        else{
            if(dealVal[0]+1 == dealVal[1] && dealVal[1]+1 == dealVal[2] ){
                dHigh = dealVal;
                return true;
            }
            else if(dealVal[0] == 2 && dealVal[2] == 14 && dealVal[1] == 3){
                dHigh = new int[3];
                dHigh[0] = dealVal[2];
                dHigh[1] = dealVal[0];
                dHigh[2] = dealVal[1];
                return true;
            }
        }
        return false;
    }

    public boolean checkThreeOfAKind(){
        if(checkPlayer){
            if(playerVal[0]==playerVal[1]&&playerVal[1]==playerVal[2]) {
                pHigh = playerVal;
                return true;
            }
        }
        else{
            if(dealVal[0]==dealVal[1]&&dealVal[1]==dealVal[2]) {
                dHigh = dealVal;
                return true;
            }
        }
        return false;
    }

    /**
     * When reached from checkHands, no earlier check matched, so only slots 0 and 1 of the side's
     * initial array are written. Example: [5, 5, 9] gives pair 5 with kicker 9, and [4, 9, 9]
     * gives pair 9 with kicker 4. Three equal values never reach here, because checkThreeOfAKind
     * runs first.
     */
    public boolean checkPair(){
        if(checkPlayer){
            if(playerVal[0] == playerVal[1]){
                pHigh[0] = playerVal[0];
                pHigh[1] = playerVal[2];
                return true;
            }
            if(playerVal[1] == playerVal[2]){
                pHigh[0] = playerVal[1];
                pHigh[1] = playerVal[0];
                return true;
            }
        }
        else{
            if(dealVal[0] == dealVal[1]){
                dHigh[0] = dealVal[0];
                dHigh[1] = dealVal[2];
                return true;
            }
            if(dealVal[1] == dealVal[2]){
                dHigh[0] = dealVal[1];
                dHigh[1] = dealVal[0];
                return true;
            }
        }
        return false;
    }
}
