/*
 * Combines BenefitsClickListener and BaseListener into one listener type without adding members.
 */
package audio.listener;

import listeners.BaseListener;

public interface AudioListener extends BenefitsClickListener, BaseListener {
}
