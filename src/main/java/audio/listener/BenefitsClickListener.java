package audio.listener;

/**
 * A listener of the benefits screen's clicks, as AudioListener names it.
 */
public interface BenefitsClickListener {
}
