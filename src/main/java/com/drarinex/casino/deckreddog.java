/*
 * Builds an eight-deck shoe of 416 cards as parallel value, picture and suit arrays and scrambles
 * it with random swaps. Picture index and suit repeat every 52 cards, so each of the 52 cards
 * appears eight times. Fixed slots 0 to 4 are read as the player's cards and slots 5 to 9 as the
 * dealer's, while the getNext methods read the slot at curDeal. incrementDeal rescrambles the shoe
 * and restarts from the top once the position passes 400, which keeps reads inside the 416 slots.
 */
package com.drarinex.casino;

import java.util.Random;

public class deckreddog
{
public int[] cardVal;
public int[] cardPic;
public int[] cardSuit;
/**
 * Position read by getNextVal, getNextSuit and getNextPic.
 */
int curDeal;

//DECK CONSTRUCTOR
public deckreddog()
    {
        //CREATE DECK
        cardVal = new int[416];
        cardPic = new int[416];
        cardSuit = new int[416];
        createDeck();
        
        //CURRENT DEAL
        curDeal = 0;
    }

//SHUFFLE DECK
public void shuffle()
{
   // Dealing restarts at the top of the freshly scrambled shoe.
   curDeal = 0;
       //SHUFFLE
        Random rand = new Random();
        for(int k = 0; k < 30; k++)
          {
            for(int i = 0; i < 416; i++)
               {
                switchCards(i, rand.nextInt(416));
               }
           }
}

//CREATE/SHUFFLE DECK
public void createDeck()
    {
        int cardNum = 1;
        
        while(cardNum < 417)
        {
            int curVal = 0;
            
            // The value wraps every 13 cards, with a multiple of 13 mapped to 13, e.g. card 40
            // gives 1, and aces become 14 further down.
            if(cardNum < 14){ curVal = cardNum; }
            else
            {
                int temp =  cardNum % 13;
                if( temp == 0 ){ temp = 13; }
                    curVal = temp;
            }
            
            int curPic = cardNum;
            
            
            
            // Later decks reuse picture indexes 1 to 52: card 105 gives 1, and card 104 gives 0,
            // which is turned into 52 just below.
            if(cardNum > 52)
            {
                curPic = cardNum % 52;
            }
            
            if(curPic == 0)
                curPic = 52;
            
            int curSuit = 1;
            
            
            // Suit is taken from the wrapped picture index, not from cardNum, so each 52-card
            // block repeats the same four suit runs.
            if(curPic <= 13){ curSuit = 1; }
            else if(curPic <= 26){ curSuit = 2; }
            else if(curPic <= 39){ curSuit=3; }
            else curSuit = 4;
            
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
		for(int i = 0; i < 416; i++)
		   {
			switchCards(i, rand.nextInt(416));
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

//RETURN DEALER CARDS
public int[] returnDealerCardsVal()
    {
        // Dealer cards occupy the fixed slots 5 to 9, right after the player's slots 0 to 4.
        int[] returnval = {cardVal[5], cardVal[6], cardVal[7],cardVal[8],cardVal[9]};
        
        return returnval;
    }

public int[] returnDealerCardsSuit()
    {
        int[] returnval = {cardSuit[5], cardSuit[6], cardSuit[7],cardSuit[8],cardSuit[9]};
        
        return returnval;
    }

public int[] returnDealerCardsPic()
    {
        int[] returnval = {cardPic[5], cardPic[6],cardPic[7]};
        
        return returnval;
    }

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

/**
 * Picture index at any position, with no bounds check of its own.
 */
public int getPic(int a)
{
	return cardPic[a];
}

// RETURN CARD VAL/SUIT FOR CUR DEAL
public int getNextVal(){return cardVal[curDeal];}
public int getNextSuit(){return cardSuit[curDeal];}
public int getNextPic(){return cardPic[curDeal];}

public void incrementDeal()
{
	// Past slot 400 the shoe is rescrambled first: at 401, shuffle sets 0 and the increment then
	// leaves 1.
	if(curDeal > 400)
		shuffle();
	
	curDeal++;
}








}
