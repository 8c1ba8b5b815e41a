/*
 * Orders RankedItem objects by priority with the highest first, and breaks ties by index with the
 * lowest first.
 */
package app.core;

import java.util.Comparator;

public final class RankedItemComparator implements Comparator {

	@Override
	public final int compare(Object fo, Object fo1) {
		RankedItem item1 = (RankedItem) fo;
		RankedItem item2 = (RankedItem) fo1;
		 Checks.requireNonNull(item1);
     	 Checks.requireNonNull(item2);
     	 // The operands are swapped to get descending priority, so priorities 5 and 3 give -1 and
     	 // the 5 sorts first.
     	 int comp = Integer.valueOf(item2.getPriority()).compareTo(Integer.valueOf(item1.getPriority()));
     	if (comp == 0) {
     		return Integer.valueOf(item1.getIndex()).compareTo(Integer.valueOf(item2.getIndex())); 
     	}
     	return comp;
	}

}
