/*
 * Holds the parameters of one search: start and end bounds, a result limit, the dictionary to
 * search and whether matching is exact; only start and end have getters.
 */
package dictionary;

import it.gruppometa.binarysearch.BinarySearchCriteria;

public class SearchCriteria {
	public int start;
	public int end;
	public int limit;
	public BinarySearchCriteria.Dictionary dictionary;
	public boolean exact;
	
	
	public SearchCriteria(int start, int end, int limit, BinarySearchCriteria.Dictionary dictionary, boolean exact) {
		super();
		this.start = start;
		this.end = end;
		this.limit = limit;
		this.dictionary = dictionary;
		this.exact = exact;
	}

	public int getEnd() {
		return end;
	}
	
	public int getStart() {
		return start;
	}

}
