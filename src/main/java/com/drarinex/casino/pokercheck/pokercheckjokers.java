/*
 * Scores a five-card hand in which a value of 0 marks a joker that can stand for any card, and
 * returns an int code from checkWins. The constructor keeps the given value and suit arrays and
 * counts the jokers into wildCount, which every check reads to pick its case. The checks index
 * cards by position and assume values sorted ascending with suits kept alongside, so jokers sit at
 * the front and equal values are next to each other. checkWins calls the checks in a fixed order
 * and takes the first that matches.
 */
package com.drarinex.casino.pokercheck;

import android.util.Log;

import java.util.Arrays;

public class pokercheckjokers {
    int[] cardVal = new int[5];
    int[] cardSuit = new int[5];
    /**
     * Number of jokers, 0 to 5, set once in the constructor and read by every check.
     */
    int wildCount = 0;

    /**
     * Stores the caller's arrays themselves, not copies; nothing here modifies them, since
     * checkStraight1 only sorts clones.
     */
    public pokercheckjokers(int[] cval, int[] csuit){
        cardVal = cval;
        cardSuit = csuit;
        for(int i = 0; i < 5; i++){
            if(cardVal[i] == 0){
                wildCount++;
            }
        }
        Log.e("this is my array","Val: "+ Arrays.toString(cardVal));
        Log.e("this is my array","Suit: "+ Arrays.toString(cardSuit));
    }

    /**
     * Returns -1 when nothing matches. 0 is a straight flush of cards all 10 or higher with no
     * jokers, 2 is the same with jokers, 1 is five of a kind, 3 is another straight flush, 4 is
     * four of a kind, 5 is a full house, 6 is a flush or straight, 7 is three of a kind and 8 is
     * two pair or a pair valued 13 or more.
     */
    public int checkWins(){
        int win = -1;
        // Cleared once a straight flush is scored, so the general chain below is skipped.
        boolean flag = true;
        //check royal flush, five of a kind and straight flush first
        if(checkFlush() == true){
            if(checkStraight() == true){
                boolean t = true;
                for(int i = 0; i < 5; i++ ){
                    // A joker counts as high here, so 0,10,11,12,13 in one suit passes and, having
                    // one joker, scores 2.
                    if(cardVal[i] >= 10 || cardVal[i] ==0){
                        //ten or higher, or a joker
                    }else{
                        t = false;
                    }
                }
                if(t == true){
                    // Five of a kind outranks the royal codes: four jokers plus any card pass
                    // flush, straight and five of a kind, and score 1.
                    if(checkFiveOfAKind() == true) win = 1;
                    else if(wildCount>0) win = 2;
                    else win = 0;
                }
                else if(checkFiveOfAKind() == true) win = 1;
                else win = 3;
                flag = false;
            }
        }

        //check the others
        if(flag == true){
            // Each check here allows for jokers, so a lower line is reached only when every higher
            // one failed. For example 0,5,5,8,8 fails four of a kind and scores 5 as a full house.
            if(checkFiveOfAKind() == true) win = 1;
            else if(checkFourOfAKind() == true) win = 4;
            else if(checkFullHouse() == true) win = 5;
            else if(checkFlush() == true || checkStraight() == true) win = 6;
            else if(checkThreeOfAKind() == true) win = 7;
            else if(checkPairKings() == true || checkTwoPair() == true) win = 8;
            else win = -1;//you are trash
        }
        return win;
    }

    /**
     * Joker suits at the leading indices are skipped, so only the real cards, from index wildCount
     * to 4, must share a suit. A count of five reaches no branch and returns false.
     */
    public boolean checkFlush() {
        //if no jokers
        if(wildCount == 0){
            if(cardSuit[0] == cardSuit[1] && cardSuit[1] == cardSuit[2] && cardSuit[2] == cardSuit[3] && cardSuit[3] == cardSuit[4]){
                return true;
            }else {
                return false;
            }
        }else if(wildCount == 1){
            if(cardSuit[1] == cardSuit[2] && cardSuit[2] == cardSuit[3] && cardSuit[3] == cardSuit[4]){
                return true;
            }
        }else if(wildCount == 2){
            if(cardSuit[2] == cardSuit[3] && cardSuit[3] == cardSuit[4]){
                return true;
            }
        }else if(wildCount == 3){
            if(cardSuit[3] == cardSuit[4]){
                return true;
            }
        }else if(wildCount == 4){
            //4jokers can make any of that suit
            return true;
        }

        return false;
    }


    /**
     * With one or two jokers it tries every value from 2 to 14 in each joker slot on a copy and
     * asks checkStraight1. For example 0,5,6,8,9 passes when 7 is tried.
     */
    public boolean checkStraight(){
        int i;
        //no jokers: regular straight or ace-low straight
        if(wildCount==0) {
            if (cardVal[0] + 1 == cardVal[1] && cardVal[1] + 1 == cardVal[2] && cardVal[2] + 1 == cardVal[3] && cardVal[3] + 1 == cardVal[4]) {
                return true;
            }
            if (cardVal[0] == 2 && cardVal[4] == 14 && cardVal[1] == 3 && cardVal[2] == 4 && cardVal[3] == 5) {
                return true;
            }
            //check for 1 joker, can fill only gap
        }else if(wildCount==1) {
            boolean flag = false;
            // Once flag is true the remaining passes do nothing, so the first value that fits
            // settles the result.
            for (i = 2; i < 15; i++) {
                if(flag == false) {
                    int[] vals = cardVal.clone();
                    vals[0] = i;
                    flag = checkStraight1(vals);
                }
            }
            if(flag == true){
                return true;
            }
            //check for 2 jokers, fill any spots
        }else if(wildCount==2){
            int j;
            boolean flag = false;
            // Tries all 169 value pairs for the two jokers at indices 0 and 1.
            for (i = 2; i < 15; i++) {
                for (j = 2; j < 15; j++) {
                    if(flag == false) {
                        int[] vals = cardVal.clone();
                        vals[0] = i;
                        vals[1] = j;
                        flag = checkStraight1(vals);
                    }
                }
            }
            if(flag == true){
                return true;
            }
    //check for 3 jokers, fill any spots
        }else if(wildCount==3){
            // With three jokers only indices 3 and 4 are real. An ace with a card below 6 fits the
            // ace-low run, for example 4 and 14.
            if(cardVal[4]==14){
                if(cardVal[3] < 6){
                    return true;
                }
            }
            // Otherwise the two distinct values must fit in one run of five: 9 and 13 differ by 4
            // and pass, while 8 and 13 differ by 5 and fail.
            if(cardVal[4]-cardVal[3] < 5 && cardVal[4] != cardVal[3]){
                return true;
            }

        }else if(wildCount==4){
            return true;
        }
        return false;
    }

    /**
     * Sorts the array it is given in place, which is why checkStraight passes clones. Five
     * consecutive values pass, and so does 2,3,4,5,14.
     */
    public boolean checkStraight1(int[] cards){
        Arrays.sort(cards);
        if(cards[0] + 1 == cards[1] && cards[1] + 1 == cards[2] && cards[2] + 1 == cards[3] && cards[3] + 1 == cards[4]){
            return true;
        }
        if(cards[0] == 2 && cards[4] == 14 && cards[1] == 3 && cards[2] == 4 && cards[3] == 5){
            return true;
        }
        return false;
    }


    /**
     * Sorted with no jokers, a full house is three then two or two then three. With one joker only
     * two pairs at 1-2 and 3-4 count, the joker raising one pair to three. Three equal real cards
     * plus a joker are caught earlier by checkFourOfAKind in checkWins.
     */
    public boolean checkFullHouse(){
        //three same two same
        if(wildCount == 0) {
            if (cardVal[0] == cardVal[1]) {
                if (cardVal[1] == cardVal[2]) {
                    if (cardVal[3] == cardVal[4]) {
                        return true;
                    }
                } else if (cardVal[2] == cardVal[3] && cardVal[3] == cardVal[4]) {
                    return true;
                }
            }
        }else if(wildCount == 1){
            if (cardVal[1] == cardVal[2]) {
                if (cardVal[3] == cardVal[4]) {
                    return true;
                }
            }
        }else if(wildCount == 2){
            // Two jokers with any adjacent real pair make a full house, and three or more jokers
            // always do.
            if(cardVal[2] == cardVal[3])return true;
            else if(cardVal[3] == cardVal[4])return true;
        }else if(wildCount > 2){
            return true;
        }

        return false;
    }

    /**
     * One joker needs three equal real cards at 1-3 or 2-4. Two jokers need any adjacent real
     * pair. Three or more jokers always pass.
     */
    public boolean checkFourOfAKind(){
        if(wildCount == 0) {
            if (cardVal[0] == cardVal[1] && cardVal[1] == cardVal[2] && cardVal[2] == cardVal[3]) {
                return true;
            } else if (cardVal[1] == cardVal[2] && cardVal[2] == cardVal[3] && cardVal[3] == cardVal[4])
                return true;
        }else if(wildCount == 1){
            if (cardVal[1] == cardVal[2] && cardVal[2] == cardVal[3]) return true;
            else if(cardVal[2] == cardVal[3] && cardVal[3] == cardVal[4] ) return true;
        }else if(wildCount == 2){
            if(cardVal[2] == cardVal[3])return true;
            else if(cardVal[3] == cardVal[4])return true;
        }else if(wildCount > 2){
            return true;
        }

        return false;
    }

    /**
     * All real cards, from index wildCount on, must be equal, and four jokers always match.
     */
    public boolean checkFiveOfAKind(){
        //x x x x x
        if(wildCount == 0) {

            if (cardVal[0] == cardVal[1] && cardVal[1] == cardVal[2] && cardVal[2] == cardVal[3] && cardVal[3] == cardVal[4])
                return true;
        }else if(wildCount == 1){
            if (cardVal[1] == cardVal[2] && cardVal[2] == cardVal[3] && cardVal[3] == cardVal[4]) return true;
        }else if(wildCount == 2){
            if(cardVal[2] == cardVal[3] && cardVal[3] == cardVal[4] )return true;
        }else if(wildCount == 3){
            if(cardVal[3] == cardVal[4])return true;
        }else if(wildCount == 4){
            return true;
        }
        return false;
    }


    /**
     * One joker turns any adjacent real pair into three, and two or more jokers always make three
     * of a kind.
     */
    public boolean checkThreeOfAKind(){
        //0x1 123
        if(wildCount == 0) {
            if (cardVal[0] == cardVal[1] && cardVal[1] == cardVal[2]){
                return true;
            }
            if (cardVal[1] == cardVal[2] && cardVal[2] == cardVal[3])
                return true;
            if (cardVal[2] == cardVal[3] && cardVal[3] == cardVal[4])
                return true;
        }else if(wildCount == 1){
            if(cardVal[1] == cardVal[2]){
                return true;
            }
            if(cardVal[2] == cardVal[3]) {
                return true;
            }
            if(cardVal[3] == cardVal[4]) {
                return true;
            }
        }else if(wildCount > 1){
            return true;
        }
        return false;
    }

    /**
     * Values of 13 or more count, which takes in 14, the ace. A single joker pairs with any real
     * card of 13 or more, and two or more jokers always pass.
     */
    public boolean checkPairKings(){
        if(wildCount == 0) {
            if (cardVal[0] == cardVal[1] && cardVal[1] >= 13) {
                return true;
            }

            if (cardVal[1] == cardVal[2] && cardVal[1] >= 13) {
                return true;
            }

            if (cardVal[2] == cardVal[3] && cardVal[3] >= 13) {
                return true;
            }

            if (cardVal[3] == cardVal[4] && cardVal[3] >= 13) {
                return true;
            }

        }else if(wildCount == 1){
            if(cardVal[0] >= 13)return true;
            if(cardVal[1] >= 13)return true;
            if(cardVal[2] >= 13)return true;
            if(cardVal[3] >= 13)return true;
            if(cardVal[4] >= 13) return true;
        }else if(wildCount > 1){
            return true;
        }
        return false;
    }

    /**
     * On ascending input a >= test between neighbours holds only when they are equal, so the
     * branches match AA BB x, AA x BB and x AA BB. Joker hands return false here; with one joker
     * any real pair already counts as three of a kind in checkWins.
     */
    public boolean checkTwoPair(){
        //0   1   2   3   4
        //1122
        if(wildCount == 0) {
            if (cardVal[0] == cardVal[1]) {
                if (cardVal[2] >= cardVal[3])
                    return true;
                if (cardVal[3] >= cardVal[4])
                    return true;
            }
            if (cardVal[1] == cardVal[2] && cardVal[3] >= cardVal[4])
                return true;
        }

        return false;
    }

}
