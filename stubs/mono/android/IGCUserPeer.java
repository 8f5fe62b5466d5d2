/*
 * Stand-in for the managed runtime's IGCUserPeer, which no registry serves: the runtime calls these on a
 * Java peer to keep Java objects reachable while managed code needs them.
 */
package mono.android;

public interface IGCUserPeer
{
	void monodroidAddReference( java.lang.Object obj );

	void monodroidClearReferences();
}
