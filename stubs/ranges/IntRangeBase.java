// Stands in for kotlin.jvm.internal.markers.KMappedMarker (the read-only collection marker) under the name sequence/ uses.
package ranges;

public interface IntRangeBase extends kotlin.jvm.internal.markers.KMappedMarker {}
