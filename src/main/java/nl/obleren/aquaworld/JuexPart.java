/*
 * Holds one mutable pair of integer coordinates, set at construction.
 */
package nl.obleren.aquaworld;

public class JuexPart {
   
    public int jx, jy;
   
    
    public JuexPart(int x, int y) {
        this.jx = x;
        this.jy = y;
       
    }
}
