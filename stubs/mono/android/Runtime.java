/*
 * Stand-in for the managed runtime's Runtime, which no registry serves. When first used it loads the app's
 * assemblies from mono.MonoPackageManager_Resources (each distinct name once, in order); register records
 * a managed type against its Java class, and only for a type whose assembly is loaded.
 */
package mono.android;

public class Runtime
{
	public static final class Type
	{
		public final String name;
		public final Class<?> javaClass;
		public final String methods;

		Type( String name, Class<?> javaClass, String methods ) {
			this.name = name;
			this.javaClass = javaClass;
			this.methods = methods;
		}
	}

	/** The loaded assemblies' names, each once, in the order the lists give them. */
	public static final java.util.List<String> assemblies = new java.util.ArrayList<>();

	/** The registered managed types, by assembly-qualified name. */
	public static final java.util.Map<String, Type> types =
			java.util.Collections.synchronizedMap( new java.util.LinkedHashMap<>() );

	static {
		load( mono.MonoPackageManager_Resources.Assemblies );
		load( mono.MonoPackageManager_Resources.Dependencies );
	}

	private static void load( String[] names ) {
		for( String name : names ) {
			if( !assemblies.contains( name ) ) assemblies.add( name );
		}
	}

	/**
	 * Unlike the runtime's native register, which hands the type to managed code, this stub only
	 * checks the assembly and records the type in types.
	 */
	public static void register( String managedType, Class<?> javaClass, String methods ) {
		String assembly = managedType.substring( managedType.indexOf( ", " ) + 2 ) + ".dll";
		if( !assemblies.contains( assembly ) )
			throw new IllegalStateException( "assembly " + assembly + " of " + managedType + " is not loaded" );
		types.put( managedType, new Type( managedType, javaClass, methods ) );
	}
}
