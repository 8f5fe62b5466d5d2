/*
 * Java peer of a .NET Android activity: the static block registers the class with the mono runtime
 * under its managed type name, constructors ask the runtime to activate the matching managed
 * object, and the list keeps added objects referenced until cleared.
 */
package zentevex;

public class MainActivity extends crc6488302ad6e9e4df1a.MauiAppCompatActivity implements
		mono.android.IGCUserPeer
{


	public static final String __md_methods;

	static {
		__md_methods = "";

		mono.android.Runtime.register( "FelineGrimaceScale.MainActivity, FelineGrimaceScale", MainActivity.class,
				__md_methods );
	}

	public MainActivity() {
		super();
		// Activation is skipped when a subclass runs this constructor.
		if( getClass() == MainActivity.class ) {
			mono.android.TypeManager.Activate( "FelineGrimaceScale.MainActivity, FelineGrimaceScale", "", this,
					new Object[] {} );
		}
	}

	public MainActivity( int contentLayoutId ) {
		super( contentLayoutId );
		if( getClass() == MainActivity.class ) {
			mono.android.TypeManager.Activate( "FelineGrimaceScale.MainActivity, FelineGrimaceScale",
					"System.Int32, System.Private.CoreLib", this, new Object[] { contentLayoutId } );
		}
	}

	private java.util.ArrayList refList;

	public void monodroidAddReference( java.lang.Object obj ) {
		// The list is created lazily on the first add.
		if( refList == null ) refList = new java.util.ArrayList();
		refList.add( obj );
	}

	public void monodroidClearReferences() {
		if( refList != null ) refList.clear();
	}
}
