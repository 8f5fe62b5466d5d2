/*
 * Stand-in for the UI framework's base activity (MauiAppCompatActivity, built on AppCompat), which no
 * registry serves. It is a plain Android activity with the two constructors that MainActivity calls: a
 * non-zero content layout id becomes the content view when the activity is created.
 */
package crc6488302ad6e9e4df1a;

public class MauiAppCompatActivity extends android.app.Activity
{
	private final int contentLayoutId;

	public MauiAppCompatActivity() {
		this( 0 );
	}

	public MauiAppCompatActivity( int contentLayoutId ) {
		this.contentLayoutId = contentLayoutId;
	}

	@Override
	protected void onCreate( android.os.Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		if( contentLayoutId != 0 ) setContentView( contentLayoutId );
	}
}
