/*
 * Holds one settings row, an id and an integer value, which acilis uses for the sound flag (row 1)
 * and the lives count (row 2).
 */
package com.daldelor.esp;

public class programses {
	
	int _id;
	int _ses;

	// Boş kurucu yöntem
	public programses(){

	}

	public programses(int id, int ses){
		this._id = id;
		this._ses = ses;
	}

	public void setSES(int ses) {
		this._ses = ses;
	}

	public int getses() {
		return this._ses;
	}

	public void setID(int id) {
		this._id = id;
	}
	//Id seçmek
	public int getID() {
		return this._id;
	}
}
