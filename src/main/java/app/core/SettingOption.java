/*
 * Mutable option holding an integer id, a label and an enabled flag, with plain getters and
 * setters.
 */
package app.core;

@SuppressWarnings("ALL")
public class SettingOption {
	public int id;
	public String label;
	public boolean enabled=false;
	
	public SettingOption(int id, String label, boolean enabled){
		this.id = id;
		// The label goes through setLabel, so the constructor and later updates share one path.
		setLabel(label);
		this.enabled = enabled;
	}
	
	public void setEnabled(boolean isEnabled){
		enabled = isEnabled;
	}
	
	public int getId(){ return id; }
	public String getLabel(){ return label; }
	public boolean isEnabled(){ return enabled; }
	public void setLabel(String label){ this.label = label; }

}
