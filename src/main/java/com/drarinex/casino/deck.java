/*
 * Models one 52-card deck as three parallel arrays of value, picture number and suit, swapped
 * together so each index stays one card. createDeck fills them in order and mixes them, and
 * shuffle mixes again and restarts dealing. The getNext methods read the card at curDeal without
 * moving it, and incrementDeal advances. The return methods read fixed slots, 0 to 2 for the
 * player and 3 to 5 for the dealer.
 */
package com.drarinex.casino;

import java.util.Random;

public class deck {
	public int [] cardVal = new int[52];
	public int [] cardPic= new int[52];
	public int [] cardSuit= new int[52];
	
	int curDeal;
	
public deck(){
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
				
				// Ace scores highest: i=27 gives rank 27%13=1, so value 14, suit 3 and picture 27.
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
		return (new int [] {cardVal[3],cardVal[4],cardVal[5]});
	}
public int [] returnDealerCardsSuit(){
	return (new int [] {cardSuit[3],cardSuit[4],cardSuit[5]});
}

public int [] returnDealerCardsPic(){
	return (new int [] {cardPic[3],cardPic[4],cardPic[5]});
}

public int [] returnPlayerCardsVal(){
	return (new int [] {cardVal[0],cardVal[1],cardVal[2]});
}

public int [] returnPlayerCardsSuit(){
	return (new int [] {cardSuit[0],cardSuit[1],cardSuit[2]});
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
 // There is no bound check: after 52 advances the next read throws ArrayIndexOutOfBoundsException
 // unless shuffle has reset curDeal.
 curDeal++;
}

}
