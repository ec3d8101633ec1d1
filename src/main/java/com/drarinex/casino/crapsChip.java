/*
 * Holds one chip's value together with two location numbers; only the bet location can change
 * after construction.
 */
package com.drarinex.casino;

public class crapsChip {
	public int _value=0;
	public int _betloc=0; 
	public int _loc=0;
	
	public crapsChip(int value,int betloc,int loc){
		_value=value;
        _betloc=betloc;
        _loc=loc;
	}
	
	public int getbetloc(){  return _betloc; }
	
	public int getvalue(){  return _value; }
	public void setbetloc(int aval){ _betloc=aval; }
	
		
}
