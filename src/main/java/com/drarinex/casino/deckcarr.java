/*
 * Models one 52-card deck in parallel value, picture and suit arrays that are swapped together.
 * createDeck lays the cards out by picture number 1 to 52 in suit blocks of 13, with aces valued
 * 14, and mixes them with 50 passes of random swaps; shuffle runs 30 passes and restarts the deal.
 * Hands come from fixed slots, 0 to 4 for the player and 5 to 9 for the dealer, while the getNext
 * methods read the card at curDeal.
 */
package com.drarinex.casino;

import java.util.Random;

public class deckcarr {
	public int [] cardVal = new int[52];
	public int [] cardPic= new int[52];
	public int [] cardSuit= new int[52];
	
	int curDeal;
	
public deckcarr(){
		createDeck();
		curDeal=0;
	}

public void shuffle(){
	
	int i;
	
	curDeal=0;
	
	Random rand1 = new Random();
	
	for (int ct = 0; ct < 30; ct++) {
		for (i = 0; i < 52; i++) {
			switchCards(i, rand1.nextInt(52));
		}
	}
}	
	
public void createDeck(){
	
	int i,a,c,intSuit,intVal;

	//Create a new deck
			for (i=1;i<53;i++){
				if (i<14){
				a=i;
				} else{
				a=i%13;
				if (a==0)a=13;
				}
				c=i;
				if (i<=13)intSuit=1;
				else if (i<=26)intSuit=2;
				else if (i<=39)intSuit=3;
				else intSuit=4;
				
				// i=40 gives rank 40%13=1, so value 14 in suit 4.
				if (a==1)intVal=14;
				else intVal=a;
				
				cardPic[i-1]=c;
				cardVal[i-1]=intVal;
				cardSuit[i-1]=intSuit;
				
			}
			
			Random rand1 = new Random();

	        for (int ct = 0; ct < 50; ct++) {
	                for (i = 0; i < 52; i++) {
	                        switchCards(i, rand1.nextInt(52));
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
	return (new int [] {cardPic[5],cardPic[6],cardPic[7],cardPic[8],cardPic[9]});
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
 // There is no bound: after 52 advances without a shuffle, the getNext methods throw
 // ArrayIndexOutOfBoundsException.
 curDeal++;
}

}
