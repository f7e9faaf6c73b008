// Stands in for Glide's ModelLoader (the same role as g2.v_2, which it joins).
package model;

public interface ModelLoader extends g2.v_2 {}
