// Stands in for Glide's ModelLoaderFactory (the same role as g2.w_2, whose l hands on to build).
package model;

public interface ModelLoaderFactory extends g2.w_2 {
    ModelLoader build(ModelLoaderRegistry registry);

    @Override
    default g2.v_2 l(g2.b0_2 factory) {
        return build((ModelLoaderRegistry) factory);
    }
}
