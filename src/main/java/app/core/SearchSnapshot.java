package app.core;

/**
 * What SearchModel.toSnapshot keeps of a navigation state, and restore puts back.
 */
public class SearchSnapshot {
	public TextEntry[] nodes;
	public TextEntry current;
	public String query;

	public TextEntry[] getNodes() {
		return nodes;
	}

	public void setNodes(TextEntry[] nodes) {
		this.nodes = nodes;
	}

	public TextEntry getCurrent() {
		return current;
	}

	public void setCurrent(TextEntry current) {
		this.current = current;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}
}
