// Stand-in for android.view.ext.SatelliteMenu of the android-satellite-menu library: a main button in the lower
// left corner that shows or hides the items on quarter circles around it; a tapped item is reported by its id.
package android.view.ext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class SatelliteMenu extends FrameLayout {

	public interface SateliteClickedListener {
		void eventOccured(int id);
	}

	private static final int PER_RING = 5;

	private ImageView mainButton;
	private final List<ImageView> itemViews = new ArrayList<ImageView>();
	private SateliteClickedListener listener;
	private boolean open;

	public SatelliteMenu(Context context) {
		super(context);
		init(context);
	}

	public SatelliteMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mainButton = new ImageView(context);
		mainButton.setImageResource(android.R.drawable.ic_input_add);
		mainButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		int size = dp(56);
		LayoutParams params = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.LEFT);
		params.leftMargin = dp(8);
		params.bottomMargin = dp(8);
		addView(mainButton, params);
		mainButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setOpen(!open);
			}
		});
	}

	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density);
	}

	/** Each item is placed on a quarter circle around the main button. */
	public void addItems(List<SatelliteMenuItem> items) {
		int size = dp(44);
		int center = dp(8) + dp(56) / 2;
		for (SatelliteMenuItem item : items) {
			int index = itemViews.size();
			int ring = index / PER_RING;
			double angle = Math.PI / 2 * (index % PER_RING) / (PER_RING - 1);
			int radius = dp(120 + 72 * ring);
			ImageView view = new ImageView(getContext());
			view.setImageResource(item.imgResourceId);
			view.setScaleType(ImageView.ScaleType.FIT_CENTER);
			view.setTag(item);
			view.setVisibility(open ? VISIBLE : GONE);
			view.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					setOpen(false);
					if (listener != null) {
						listener.eventOccured(((SatelliteMenuItem) v.getTag()).id);
					}
				}
			});
			LayoutParams params = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.LEFT);
			params.leftMargin = center + (int) (radius * Math.cos(angle)) - size / 2;
			params.bottomMargin = center + (int) (radius * Math.sin(angle)) - size / 2;
			addView(view, params);
			itemViews.add(view);
		}
		mainButton.bringToFront();
	}

	public void setOnItemClickedListener(SateliteClickedListener listener) {
		this.listener = listener;
	}

	/**
	 * Items appear and disappear at once by visibility here, whereas the library animates them out
	 * from the main button and back.
	 */
	private void setOpen(boolean open) {
		this.open = open;
		for (ImageView view : itemViews) {
			view.setVisibility(open ? VISIBLE : GONE);
		}
	}
}
