/*
 * Models eight 52-card decks, 416 cards in all, as parallel value, picture and suit arrays swapped
 * together. createDeck fills them in order and mixes them. The getNext methods read the card at
 * curDeal, and incrementDeal reshuffles once the deal runs deep. The return methods read fixed
 * slots, 0 to 4 for the player and from 5 for the dealer.
 */
package com.drarinex.casino;

import java.util.Random;

public class deckbacc {
	public int [] cardVal = new int[416];
	public int [] cardPic= new int[416];
	public int [] cardSuit= new int[416];
	
	int curDeal;
	
public deckbacc(){
		createDeck();
		curDeal=0;
	}

public void shuffle(){
	
	int i;
	
	curDeal=0;
	
	Random rand1 = new Random();
	
	for (int ct = 0; ct < 30; ct++) {
		for (i = 0; i < 416; i++) {
			switchCards(i, rand1.nextInt(416));
		}
	}
}	
	
public void createDeck(){
	
	int i,a,b,intSuit;

	//Create a new deck
			for (i=1;i<417;i++){
				if (i<14){
				a=i;
				} else{
				a=i%13;
				if (a==0)a=13;
				}
				
				// Folds i back into one deck's picture range 1..52: i=66 gives picture 14, suit 2
				// and rank 66%13=1.
				if (i>52)b=i%52;
				else b=i;
				if (b==0)b=52;
				
				// Each deck's pictures run through the suits in blocks of 13.
				if (b<=13)intSuit=1;
				else if (b<=26)intSuit=2;
				else if (b<=39)intSuit=3;
				else intSuit=4;
				
				
				// Ranks 11 to 13 score 10 and an ace scores 1, so i=25, which is rank 12, gets
				// value 10.
				if (a<11)cardVal[i-1]=a;
				else
				cardVal[i-1]=10;
				
				cardPic[i-1]=b;
				cardSuit[i-1]=intSuit;
				
			}
			
			Random rand1 = new Random();

	        for (int ct = 0; ct < 50; ct++) {
	                for (i = 0; i < 416; i++) {
	                        switchCards(i, rand1.nextInt(416));
	                }
	        }
}

public void switchCards(int b,int c){
    int pict;
    int suitt;
    int valt;
    
 valt=cardVal[b];
 pict=cardPic[b];
 suitt=cardSuit[b];
 	
 cardVal[b]=cardVal[c];
 cardPic[b]=cardPic[c];	
 cardSuit[b]=cardSuit[c];

 cardVal[c]=valt;
 cardPic[c]=pict;	
 cardSuit[c]=suitt;
 	
}

public int [] returnDealerCardsVal(){
		return (new int [] {cardVal[5],cardVal[6],cardVal[7],cardVal[8],cardVal[9]});
	}
public int [] returnDealerCardsSuit(){
	return (new int [] {cardSuit[5],cardSuit[6],cardSuit[7],cardSuit[8],cardSuit[9]});
}

public int [] returnDealerCardsPic(){
	return (new int [] {cardPic[5],cardPic[6],cardPic[7]});
}

public int [] returnPlayerCardsVal(){
	return (new int [] {cardVal[0],cardVal[1],cardVal[2],cardVal[3],cardVal[4]});
}

public int [] returnPlayerCardsSuit(){
	return (new int [] {cardSuit[0],cardSuit[1],cardSuit[2],cardSuit[3],cardSuit[4]});
}
	
public int getPic(int index){
	return cardPic[index];
}

public int getNextVal(){
  return cardVal[curDeal];
}

public int getNextSuit(){
	  return cardSuit[curDeal];
	}

public int getNextPic(){
  return cardPic[curDeal];
}

public void incrementDeal(){
	// Past index 400 the cards are reshuffled, which resets curDeal to 0, and the increment then
	// leaves it at 1.
	if (curDeal>400)shuffle();
 curDeal++;
}

}
