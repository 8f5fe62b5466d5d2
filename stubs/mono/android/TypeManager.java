/*
 * Stand-in for the managed runtime's TypeManager, which no registry serves. Activate records the managed
 * peer of a Java instance: a registered type, and the signature's parameter types paired with the
 * arguments.
 */
package mono.android;

public class TypeManager
{
	public static final class Peer
	{
		public final String type;
		public final String[] parameterTypes;
		public final Object[] arguments;

		Peer( String type, String[] parameterTypes, Object[] arguments ) {
			this.type = type;
			this.parameterTypes = parameterTypes;
			this.arguments = arguments;
		}
	}

	/** The activated peers, by their Java instance; an instance's peer goes with it. */
	public static final java.util.Map<Object, Peer> peers =
			java.util.Collections.synchronizedMap( new java.util.WeakHashMap<>() );

	/**
	 * Unlike the runtime's Activate, which passes these to native code to build the managed peer,
	 * this stub only checks them and records a Peer in peers.
	 */
	public static void Activate( String typeName, String sig, Object instance, Object[] parameterList ) {
		if( !Runtime.types.containsKey( typeName ) )
			throw new IllegalStateException( "type " + typeName + " is not registered" );
		// Parameter types are assembly-qualified names separated by ':'; the empty signature has none.
		String[] parameterTypes = sig.isEmpty() ? new String[0] : sig.split( ":" );
		if( parameterTypes.length != parameterList.length )
			throw new IllegalArgumentException( "signature \"" + sig + "\" takes " + parameterTypes.length
					+ " arguments, not " + parameterList.length );
		peers.put( instance, new Peer( typeName, parameterTypes, parameterList.clone() ) );
	}
}
