// Stands in for Glide's MultiModelLoaderFactory.
package g2;

public class b0_2 {}
