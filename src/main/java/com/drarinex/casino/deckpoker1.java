/*
 * Builds a 52-card deck, or a 54-card deck with two jokers, as three parallel arrays of face
 * value, picture index and suit, and scrambles it with random swaps. createDeck fills and
 * scrambles the arrays from the constructor. shuffle scrambles them again and sets the deal
 * position to 5, because slots 0 to 4 are read as the player's hand by the returnPlayerCards
 * methods. Later cards are read one at a time at curDeal through the getNext methods, and
 * incrementDeal moves that position forward.
 */
package com.drarinex.casino;

import java.util.Random;

public class deckpoker1
{

/**
 * Parallel arrays indexed by deck position; switchCards moves all three entries together, so index
 * i always describes one card.
 */
public int[] cardVal;
public int[] cardPic;
public int[] cardSuit;
/**
 * Slot read by the getNext methods: 0 after construction, 5 after shuffle.
 */
int curDeal;
int size;

//DECK CONSTRUCTOR
public deckpoker1(boolean jokers)
    {
        //CREATE DECK
        if(jokers)
        {
            size = 54;
        }
        else
        {
            size = 52;
        }
        
        cardVal = new int[size];
        cardPic = new int[size];
        cardSuit = new int[size];
        createDeck();
        
        //CURRENT DEAL
        curDeal = 0;
    }

//SHUFFLE DECK, DEALING STARTS AFTER THE FIRST FIVE CARDS
public void shuffle()
{
    // Slots 0 to 4 hold the player's hand, so dealing continues from slot 5.
    curDeal = 5;
       //SHUFFLE
        Random rand = new Random();
        // 30 passes, each swapping every position with a randomly chosen one, which may be the
        // same position.
        for(int k = 0; k < 30; k++)
          {
            for(int i = 0; i < size; i++)
               {
                switchCards(i, rand.nextInt(size));
               }
           }
}


//GENERATE CARD DECK
public void createDeck()
    {
        int cardNum = 1;
        
        while(cardNum <= size)
        {
            int curVal = 0;
            
            // Cards 1 to 13 take their number as value; later cards wrap modulo 13, with a
            // multiple of 13 mapped to 13, e.g. card 27 gives 1 and card 39 gives 13.
            if(cardNum < 14){ curVal = cardNum; }
            else
            {
                int temp =  cardNum % 13;
                if( temp == 0 ){ temp = 13; }
                    curVal = temp;
            }
            
            int curSuit = 1;
            
            
            // Suits come in blocks of 13 unshuffled positions: 1 to 13 is suit 1, 14 to 26 is suit
            // 2, 27 to 39 is suit 3, and the rest is suit 4.
            if(cardNum <= 13){ curSuit = 1; }
            else if(cardNum <= 26){ curSuit = 2; }
            else if(cardNum <= 39){ curSuit=3; }
            else curSuit = 4;
            
            
            
            // The picture index is the card's 1-based position before scrambling, so every card
            // has a distinct one, the jokers included as 53 and 54.
            int curPic = cardNum;
            
            //JOKERS: NO VALUE, SUIT 5
            if(cardNum > 52)
            {
                curVal = 0;
                curSuit = 5;
            }
            
            // Aces rank high, so value 1 becomes 14; jokers keep the value 0.
            if(curVal == 1)
                curVal = 14;
               
            
            cardPic[cardNum-1] = curPic;
            cardVal[cardNum-1] = curVal;
            cardSuit[cardNum-1] = curSuit;
            
            cardNum++;
        }
        
	//SHUFFLE CARD ORDER
	Random rand = new Random();
	for(int k = 0; k < 50; k++)
	   {
		for(int i = 0; i < size; i++)
		   {
			switchCards(i, rand.nextInt(size));
		   }
	    }
    }


//SWITCH CARDS IN LOCATIONS A AND B
public void switchCards(int a, int b)
{
    int temp = cardPic[a];
    int tempSuit = cardSuit[a];
    int tempVal = cardVal[a];
    
    cardPic[a] = cardPic[b];
    cardSuit[a] = cardSuit[b];
    cardVal[a] = cardVal[b];
    
    cardPic[b] = temp;
    cardSuit[b] = tempSuit;
    cardVal[b] = tempVal;
}

//RETURN PLAYER CARD
public int getCardVal(int loc){return cardVal[loc];}
public int getCardPic(int loc){return cardPic[loc];}
public int getCardSuit(int loc){return cardSuit[loc];}


//RETURN PLAYER CARDS
public int[] returnPlayerCardsVal()
{
	int[] returnval = {cardVal[0],cardVal[1],cardVal[2],cardVal[3],cardVal[4]};

	return returnval;
}

public int[] returnPlayerCardsSuit()
{
	int[] returnval = {cardSuit[0],cardSuit[1],cardSuit[2],cardSuit[3],cardSuit[4]};

	return returnval;
}

public int[] returnPlayerCardsPic()
{
	int[] returnval = {cardPic[0],cardPic[1],cardPic[2],cardPic[3],cardPic[4]};

	return returnval;
}

// RETURN CARD VAL/SUIT FOR CUR DEAL
public int getNextVal(){return cardVal[curDeal];}
public int getNextSuit(){return cardSuit[curDeal];}
public int getNextPic(){return cardPic[curDeal];}

public int returnCurDeal(){return curDeal;}

/**
 * getNext indexes the arrays directly, so callers must not advance past size - 1 before the next
 * read.
 */
public void incrementDeal(){curDeal++;}

}
