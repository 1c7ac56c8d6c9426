/*
 * Lazily created singleton that maps each ResourceType to a BaseImageResource subclass and builds
 * instances by reflection. It calls the subclass's public constructor that takes one List. The
 * constructor registers the HTTP, local and asset types, so RES_UNKNOWN has no class.
 */
package com.nordatix.scale.resource;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageResourceFactory {
	private static ImageResourceFactory instance;

	private Map resourceClasses = new HashMap();

	private ImageResourceFactory(Context context) {
		registerResourceClass(ResourceType.RES_HTTP, HttpImageResource.class);
		registerResourceClass(ResourceType.RES_LOCAL, LocalImageResource.class);
		registerResourceClass(ResourceType.RES_ASSET, AssetImageResource.class);
	}

	public static ImageResourceFactory getInstance(Context context) {
		if (ImageResourceFactory.instance == null) {
			instance = new ImageResourceFactory(context);
		}
		return instance;
	}

	/**
	 * Registering a type that is already present replaces its class.
	 */
	public void registerResourceClass(ResourceType type,
			Class resourceClass) {
		resourceClasses.put(type, resourceClass);
	}

	public BaseImageResource createResource(ResourceType type, List resources) {
		BaseImageResource imgRes = null;
		// A null type, an unregistered type, or a class without a public List constructor gives
		// null. Reflection errors are only printed.
		if (type != null && resourceClasses.containsKey(type)) {
			Class resClass = (Class) resourceClasses.get(type);
			try {
				imgRes = (BaseImageResource) resClass
						.getConstructor(new Class[] { List.class })
						.newInstance(resources);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return imgRes;
	}
}
