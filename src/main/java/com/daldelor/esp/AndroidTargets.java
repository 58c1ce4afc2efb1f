/*
 * Public string fields that Firebase fills from each list snapshot child, one object per row.
 */
package com.daldelor.esp;

public class AndroidTargets {

    public String foto;
    public String adi;
    public String skoru;
    public String skor;
    public String maili;

    /**
     * Firebase getValue needs this no-argument constructor to create instances by reflection.
     */
    public AndroidTargets(){

    }

}
