// Stand-in for android.view.ext.g, the obfuscated SatelliteMenuItem of the android-satellite-menu library:
// one menu entry, its id and its drawable.
package android.view.ext;

public class g {

	final int id;
	final int imgResourceId;

	public g(int id, int imgResourceId) {
		this.id = id;
		this.imgResourceId = imgResourceId;
	}
}
