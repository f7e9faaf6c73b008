// Stands in for Glide's ModelLoaderFactory (l = build).
package g2;

public interface w_2 {
    v_2 l(b0_2 factory);
}
