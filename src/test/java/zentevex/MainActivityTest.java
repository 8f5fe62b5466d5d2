/*
 * Robolectric tests of how MainActivity binds to the runtime classes in mono.android. Launching
 * through the launcher intent must give a resumed MainActivity whose TypeManager peer names its
 * registered type with no arguments, and Runtime.assemblies must hold the resource lists without
 * duplicates. The layout constructor must show the layout and record one Int32 argument,
 * subclasses must get no peer, and references added with monodroidAddReference must stay reachable
 * until cleared.
 */
package zentevex;

import static org.junit.Assert.*;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import mono.MonoPackageManager_Resources;
import mono.android.Runtime;
import mono.android.TypeManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith( RobolectricTestRunner.class )
public class MainActivityTest
{
	/**
	 * Exists only so a test can check that building a subclass records no peer in
	 * TypeManager.peers.
	 */
	public static class Subclass extends MainActivity
	{
		public Subclass() {
			super();
		}

		public Subclass( int contentLayoutId ) {
			super( contentLayoutId );
		}
	}

	/** Starts the app as the launcher does: the launcher intent, resolved through the PackageManager. */
	private static android.app.Activity launch() throws Exception {
		// The launcher's query, limited to this package; resolving it reads the manifest, so the
		// assertion below fails if no activity declares that filter.
		Intent intent = new Intent( Intent.ACTION_MAIN ).addCategory( Intent.CATEGORY_LAUNCHER )
				.setPackage( RuntimeEnvironment.getApplication().getPackageName() );
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity( intent, 0 );
		assertNotNull( "no launcher activity", info );
		// The class comes from the manifest rather than being assumed, so the class check in the
		// first test proves the launcher entry is MainActivity.
		Class<? extends android.app.Activity> activityClass =
				Class.forName( info.activityInfo.name ).asSubclass( android.app.Activity.class );
		// setup() runs create, start, post-create, resume and visible, so the returned activity is
		// already resumed.
		return Robolectric.buildActivity( activityClass, intent ).setup().get();
	}

	/**
	 * Matches the exact Java class, so entries for other classes never count; null when nothing
	 * was registered for MainActivity.
	 */
	private static String typeName() {
		for( Runtime.Type type : Runtime.types.values() ) {
			if( type.javaClass == MainActivity.class ) return type.name;
		}
		return null;
	}

	@Test
	public void launcherStartsMainActivityWithItsPeerAndAssemblies() throws Exception {
		android.app.Activity activity = launch();
		assertEquals( MainActivity.class, activity.getClass() );
		assertTrue( activity.isResumed() );

		String typeName = typeName();
		assertNotNull( "MainActivity is not registered", typeName );
		TypeManager.Peer peer = TypeManager.peers.get( activity );
		assertEquals( typeName, peer.type );
		// The no-argument constructor activates with the empty signature, so both arrays are
		// empty.
		assertEquals( 0, peer.parameterTypes.length );
		assertEquals( 0, peer.arguments.length );

		// Each distinct assembly once, in order, the app's own first, then the (empty) dependencies.
		LinkedHashSet<String> expected = new LinkedHashSet<>( Arrays.asList( MonoPackageManager_Resources.Assemblies ) );
		expected.addAll( Arrays.asList( MonoPackageManager_Resources.Dependencies ) );
		assertEquals( new ArrayList<>( expected ), Runtime.assemblies );
		assertEquals( MonoPackageManager_Resources.Assemblies[ 0 ], Runtime.assemblies.get( 0 ) );
		// The text after the first ", " plus ".dll" (for example "App.MainActivity, App" gives
		// "App.dll") must be loaded, the same rule Runtime.register applies.
		assertTrue( Runtime.assemblies.contains( typeName.substring( typeName.indexOf( ", " ) + 2 ) + ".dll" ) );
	}

	@Test
	public void layoutConstructorShowsTheLayoutAndActivatesWithTheId() {
		int layout = android.R.layout.simple_list_item_1;
		MainActivity activity = new MainActivity( layout );
		// ActivityController.of wraps an instance built by hand, which lets the int constructor be
		// used; buildActivity would pick the class's no-argument one.
		ActivityController.of( activity, new Intent( RuntimeEnvironment.getApplication(), MainActivity.class ) ).setup();
		// simple_list_item_1 holds a view with id text1, so finding it shows the layout became the
		// content view.
		assertNotNull( activity.findViewById( android.R.id.text1 ) );

		TypeManager.Peer peer = TypeManager.peers.get( activity );
		assertEquals( typeName(), peer.type );
		assertArrayEquals( new String[] { "System.Int32, System.Private.CoreLib" }, peer.parameterTypes );
		// The layout id is autoboxed, so the recorded argument must equal that Integer.
		assertArrayEquals( new Object[] { layout }, peer.arguments );
	}

	@Test
	public void subclassIsNotActivatedAsMainActivity() {
		assertNull( TypeManager.peers.get( new Subclass() ) );
		assertNull( TypeManager.peers.get( new Subclass( android.R.layout.simple_list_item_1 ) ) );
	}

	@Test
	public void addedReferenceStaysReachableUntilCleared() throws Exception {
		MainActivity activity = (MainActivity) launch();
		activity.monodroidClearReferences();

		Object held = new Object();
		WeakReference<Object> ref = new WeakReference<>( held );
		activity.monodroidAddReference( held );
		// Dropping the local leaves the activity as the only strong holder, so surviving three
		// collections shows it keeps the object.
		held = null;
		for( int i = 0; i < 3; i++ ) System.gc();
		assertNotNull( ref.get() );

		activity.monodroidClearReferences();
		// System.gc is only a request, so collection is retried up to 20 times, 10 ms apart,
		// stopping once the object is gone.
		for( int i = 0; i < 20 && ref.get() != null; i++ ) {
			System.gc();
			Thread.sleep( 10 );
		}
		assertNull( ref.get() );
	}
}
