/*
 * Opens the waterfall screen in its two modes, chosen by the show_flag extra, and inspects the
 * tiles laid out in its columns once the backend has replied. Honor tiles open the image viewer at
 * their position; team tiles show a name and post and open nothing.
 */
package com.nordatix.waterfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordatix.host.AppHost;
import com.nordatix.scale.ImageScaleActivity;
import com.sunny.vQtrBZhVKxyH.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The two-column waterfall of honors and of the team, against the backend stand-in. */
public class WaterFallTest extends AppHost.Case {
	private static WaterFallActivity open(boolean teams) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaterFallActivity.class).putExtra("show_flag", teams);
		WaterFallActivity activity = Robolectric.buildActivity(WaterFallActivity.class, intent).setup().get();
		// 1.5 seconds lets the backend's reply arrive and the tiles be placed.
		AppHost.settle(1500);
		return activity;
	}

	/** The tiles of each column, in column order. */
	private static List<FlowView> tiles(Activity activity) {
		// Reading column by column does not keep the order in which the items arrived, so the
		// tests find a tile by its title or its id.
		List<FlowView> out = new ArrayList<FlowView>();
		ViewGroup container = (ViewGroup) activity.findViewById(R.id.waterfall_container);
		for (int c = 0; c < container.getChildCount(); c++) {
			ViewGroup column = (ViewGroup) container.getChildAt(c);
			for (int i = 0; i < column.getChildCount(); i++) {
				out.add((FlowView) column.getChildAt(i));
			}
		}
		return out;
	}

	@Test
	public void honorsFillTheShortestColumnAndOpenTheViewer() throws Exception {
		WaterFallActivity honors = open(false);
		List<FlowView> tiles = tiles(honors);
		assertEquals(3, tiles.size());
		assertEquals(2, ((ViewGroup) honors.findViewById(R.id.waterfall_container)).getChildCount());
		// The titles are compared as a set, since column placement decides their order.
		List<String> titles = new ArrayList<String>();
		for (FlowView tile : tiles) {
			titles.add(tile.titleView.getText().toString());
		}
		assertTrue(titles.toString(), titles.containsAll(Arrays.asList("年度优秀经销商", "客户满意度金奖", "售后服务标杆店")));
		for (FlowView tile : tiles) {
			// The tile with id 1 opens the viewer at 2/3, one more than the id, out of the three
			// images.
			if (tile.getId() == 1) {
				tile.performClick();
			}
		}
		AppHost.settle(100);
		Activity viewer = AppHost.launchNext();
		assertTrue(viewer instanceof ImageScaleActivity);
		assertEquals("2/3", ((TextView) viewer.findViewById(R.id.scale_counter)).getText().toString());
	}

	@Test
	public void teamTilesShowNameAndPostAndOpenNothing() throws Exception {
		WaterFallActivity team = open(true);
		List<FlowView> tiles = tiles(team);
		assertEquals(3, tiles.size());
		tiles.get(0).performClick();
		AppHost.settle(100);
		// No activity was requested after the tap, so team tiles lead nowhere.
		assertNull(AppHost.launchNext());
		assertTrue(AppHost.texts(team).contains("张明 总经理"));
	}
}
