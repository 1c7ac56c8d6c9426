// Stand-in for android.view.ext.SatelliteMenuItem of the android-satellite-menu library: one menu entry, its id and
// its drawable.
package android.view.ext;

public class SatelliteMenuItem {

	final int id;
	final int imgResourceId;

	public SatelliteMenuItem(int id, int imgResourceId) {
		this.id = id;
		this.imgResourceId = imgResourceId;
	}
}
