package com.daldelor.esp;

/**
 * One row of the past-results table: an id plus seven text columns, all stored as strings.
 */
public class program {
	
	int _id;
	String _gun;
	String _dogru;
	String _yanlis;
	String _cell1;
	String _cell2;
	String _cell3;
	String _cell4;
	// Boş kurucu yöntem
	public program(){

	}
	/**
	 * Leaves _id at 0. This is for rows whose id has not been assigned yet.
	 */
	public program(String gun, String dogru, String yanlis, String cell1, String cell2, String cell3, String cell4){
		this._gun = gun;
		this._dogru = dogru;
		this._yanlis = yanlis;
		this._cell1 = cell1;
		this._cell2 = cell2;
		this._cell3 = cell3;
		this._cell4 = cell4;
	}
	public program(int id, String gun, String dogru, String yanlis, String cell1, String cell2, String cell3, String cell4 ){
		this._id = id;
		this._gun = gun;
		this._dogru = dogru;
		this._yanlis = yanlis;
		this._cell1 = cell1;
		this._cell2 = cell2;
		this._cell3 = cell3;
		this._cell4 = cell4;
	}
	// kurucu yöntem bitiş
	//Id almak
	public void setID(int id) {
		this._id = id;
	}
	//Id seçmek
	public int getID() {
		return this._id;
	}
	//Gun almak
	public void setgun(String gun) {
		this._gun = gun;
	}
	//Gun seçme
	public String getgun() {
		return this._gun;
	}
	//Dogru almak
	public void setdogru(String dogru) {
		this._dogru = dogru;
	}
	//Dogru seçme
	public String getdogru() {
		return this._dogru;
	}
	//yanlış almak
	public void setyanlis(String yanlis) {
		this._yanlis = yanlis;
	}
	//yanlış seçmek
	public String getyanlis() {
		return this._yanlis;
	}
	//hücre almak
	public void setcell1(String cell1) {
		this._cell1 = cell1;
	}
	//hücre seçmek
	public String getcell1() {
		return this._cell1;
	}
	//hücre almak
	public void setcell2(String cell2) {
		this._cell2 = cell2;
	}
	//hücre seçmek
	public String getcell2() {
		return this._cell2;
	}
	//hücre almak
	public void setcell3(String cell3) {
		this._cell3 = cell3;
	}
	//hücre seçmek
	public String getcell3() {
		return this._cell3;
	}
	//hücre almak
	public void setcell4(String cell4) {
		this._cell4 = cell4;
	}
	//hücre seçmek
	public String getcell4() {
		return this._cell4;
	}
}
