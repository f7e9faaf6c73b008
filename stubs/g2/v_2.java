// Stands in for Glide's ModelLoader.
package g2;

public interface v_2 {}
