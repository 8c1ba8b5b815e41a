package app.core;

/**
 * What SearchModel.toResult keeps of a navigation state, and restore puts back.
 */
public class SearchSnapshot {
	public Lemma2[] nodes;
	public Lemma2 current;
	public String query;

	public Lemma2[] getNodes() {
		return nodes;
	}

	public void setNodes(Lemma2[] nodes) {
		this.nodes = nodes;
	}

	public Lemma2 getCurrent() {
		return current;
	}

	public void setCurrent(Lemma2 current) {
		this.current = current;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}
}
