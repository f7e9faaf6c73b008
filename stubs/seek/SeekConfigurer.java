// Stands in for ExoPlayer's ListenerInvocation: one call made on each listener.
package seek;

public interface SeekConfigurer {
    void configure(SeekTarget target);
}
