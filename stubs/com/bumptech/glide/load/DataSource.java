// Stands in for Glide's DataSource; app/registry names it as a field type only.
package com.bumptech.glide.load;

/**
 * Empty here; Glide's DataSource has constants such as LOCAL and REMOTE.
 */
public enum DataSource {}
