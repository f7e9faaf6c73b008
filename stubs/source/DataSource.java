// Stands in for Glide's DataSource; app/registry names it as a field type only.
package source;

public enum DataSource {}
