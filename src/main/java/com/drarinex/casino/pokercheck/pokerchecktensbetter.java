/*
 * Scores a five-card hand with no wild cards and returns an int code from checkWins. The
 * constructor keeps the caller's value and suit arrays. Each check reads them by position and
 * assumes values sorted ascending with 14 as the ace, so equal values are next to each other.
 * checkWins tries the checks in a fixed order and takes the first match, so a later check only
 * sees hands that failed every earlier one.
 */
package com.drarinex.casino.pokercheck;

public class pokerchecktensbetter {
    int[] cardVal = new int[5];
    int[] cardSuit = new int[5];

    public pokerchecktensbetter(int[] cval, int[] csuit){
        cardVal = cval;
        cardSuit = csuit;
    }

    /**
     * The codes are 0 for an ace-high straight flush, 1 for another straight flush, 2 for four of
     * a kind, 3 for a full house, 4 for a flush, 5 for a straight, 6 for three of a kind, 7 for
     * two pair, 8 for a pair of tens or better and -1 for nothing.
     */
    public int checkWins(){
        int win;
        if(checkFlush() == true){
            //check for royals is checkStraight after Flush
            if(checkStraight() == true){
                // Sorted, only 10,11,12,13,14 has a king at index 3. The ace-low straight flush
                // 2,3,4,5,14 has 5 there and scores 1.
                if(cardVal[3] == 13) win = 0;
                else win = 1;
            }else{
                win = 4;
            }
        }else if(checkFourOfAKind() == true){
            win = 2;
        }else if(checkFullHouse() == true){
            win = 3;
        }else if(checkStraight() == true){
            win = 5;
        }else if(checkThreeOfAKind()==true){
            win = 6;
        }else if(checkTwoPair() == true){
            win = 7;
        }else if(checkTensBetter() == true){
            win = 8;
        }
        else{
            win = -1;
        }
        return win;
    }

    public boolean checkFlush() {
        if(cardSuit[0] == cardSuit[1] && cardSuit[1] == cardSuit[2] && cardSuit[2] == cardSuit[3] && cardSuit[3] == cardSuit[4]){
            return true;
        }else{
            return false;
        }
    }


    public boolean checkStraight(){
        //regular straight or ace-low straight
        if(cardVal[0]+1 == cardVal[1] && cardVal[1]+1 == cardVal[2] && cardVal[2]+1 == cardVal[3] && cardVal[3]+1 == cardVal[4]){
            return true;
        }
        if(cardVal[0] == 2 && cardVal[4] == 14 && cardVal[1] == 3 && cardVal[2] == 4 && cardVal[3] == 5){
            return true;
        }
        return false;
    }


    public boolean checkFullHouse(){
        //three same two same
        if(cardVal[0] == cardVal[1]){
            if(cardVal[1] == cardVal[2]){
                if(cardVal[3] == cardVal[4]){
                    return true;
                }
            }else if(cardVal[2] == cardVal[3] && cardVal[3] == cardVal[4]){
                return true;
            }
        }
        return false;
    }

    public boolean checkFourOfAKind(){
        if(cardVal[0] == cardVal[1] && cardVal[1] == cardVal[2] && cardVal[2] == cardVal[3]){
            return true;
        }else if(cardVal[1] == cardVal[2] && cardVal[2] == cardVal[3] && cardVal[3] == cardVal[4])
            return true;
        return false;
    }


    public boolean checkThreeOfAKind(){
        //0x1 123
        if(cardVal[0] == cardVal[1] && cardVal[1] == cardVal[2]){
            return true;
        }
        if(cardVal[1] == cardVal[2] && cardVal[2] == cardVal[3])
            return true;
        if(cardVal[2] == cardVal[3] && cardVal[3] == cardVal[4])
            return true;
        return false;
    }


    /**
     * Matches AA BB x, AA x BB and x AA BB in sorted order.
     */
    public boolean checkTwoPair(){
        //0   1   2   3   4
        //1122
        if(cardVal[0] == cardVal[1]){
            if(cardVal[2] == cardVal[3])return true;
            else if(cardVal[3] == cardVal[4])return true;
        }else if (cardVal[1] == cardVal[2] && cardVal[3] == cardVal[4])
            return true;
        return false;
    }

    /**
     * The first adjacent equal pair found settles it; by this point in checkWins there is at most
     * one pair. Values above 9 qualify, so a sorted 3,5,7,10,10 passes and 9,9 does not.
     */
    public boolean checkTensBetter(){
        if(cardVal[0] == cardVal[1]){
            if(cardVal[0] > 9)return true;
        }else if(cardVal[1] == cardVal[2]){
            if(cardVal[1] > 9)return true;
        }else if(cardVal[2] == cardVal[3]){
            if(cardVal[2] > 9)return true;
        }else if(cardVal[3] == cardVal[4]){
            if(cardVal[4] > 9)return true;
        }
        return false;
    }

}
