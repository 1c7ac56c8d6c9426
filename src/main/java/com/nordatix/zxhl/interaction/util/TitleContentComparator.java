/*
 * Orders TitleContent items by title, in descending order.
 */
package com.nordatix.zxhl.interaction.util;

import com.nordatix.zxhl.interaction.data.TitleContent;

import java.util.Comparator;

public class TitleContentComparator implements Comparator
{
	@Override
	public int compare (Object first, Object second)
	{
		// Casts unchecked; a non-TitleContent argument throws ClassCastException.
		return this.compareTitles ((TitleContent) first, (TitleContent) second);
	}

	// sorts by title in descending order
	public int compareTitles (TitleContent first, TitleContent second)
	{
		// Arguments swapped: "B" sorts before "A".
		return second.getTitle ().compareTo (first.getTitle ());
	}

}
