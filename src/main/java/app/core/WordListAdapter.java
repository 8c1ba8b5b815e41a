package app.core;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import it.loescher.castiglionimariotti.R;
import it.evnetor.zingarelli.activity.EvnetorApplication;

import java.util.Arrays;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;

/**
 * Word list rows with favorite mark, type icon, optional base form and a highlighted selection
 * kept in selectedPositions.
 */
public class WordListAdapter extends ArrayAdapter {
	   
    
    public final String TAG = "ZAListableAdapter";
    
    public List words = null;
    public Fragment fragment = null;

    public EvnetorApplication app = null;
    public boolean combinable = false;

    public HashMap icons = new HashMap();
    public Typeface regularFont;
    public Typeface boldFont;
    
    

    public BitSet selectedPositions = new BitSet();
    
    public SearchState host;
    
    // per prevenire le chiamate non necessarie ad autoscroll, dato che l'adapter conosce la lista su cui lavora.
    public boolean autoScroll = true; 
    
    // la lista su cui lavora l'adapter, usata per scrollare via ListScroller
    public ListView listView;
    
    public TextEntry currentWord = null;
    
    public boolean selectionEnabled = true;

    public boolean plainList = true;

    public TextDao lookup;
    public boolean showBaseForm;

    public String searchQuery;

	public WordListAdapter(Fragment fragment, boolean combinable, String searchQuery, boolean showBaseForm, List listEntry) {
		// ArrayAdapter works on this same list object, so words sees the changes made through
		// clear and addAll.
		super(fragment.getActivity(),R.layout.parola_col_sx_item,listEntry);

		this.words = listEntry;
		          
        this.fragment = fragment;
        this.app = (EvnetorApplication) fragment.getActivity().getApplication();
        this.host = (SearchState) fragment.getActivity();
        
        // usiamo questo per vedere se lo stiamo usando in sede di ricerca oppure no
        if (fragment instanceof SearchResultFragment) {
        	plainList  = false;
        }

        this.combinable = combinable;
        
        this.searchQuery = searchQuery;
		
		// Maps type id to icon resource, used in getView.
		TypeIcon[] map = WordTypeIcons.MAPPINGS;
		for (TypeIcon m : map) {
			icons.put(m.typeId, m.iconResId);
		}
				
		
		this.showBaseForm = showBaseForm;
		
		lookup = app.getDatabase().getTextDao();
		
        // Fonts are loaded once per adapter instead of per row.
        this.regularFont = Typeface.createFromAsset(app.getAssets(), "fonts/" + "NotoSans-Regular.ttf");
        this.boldFont = Typeface.createFromAsset(app.getAssets(), "fonts/" + "NotoSans-Bold.ttf");
		
	}
	
	/**
	 * autoScroll is reset to true after each selection, so setWords suppresses scrolling for one
	 * selection only.
	 */
	public void selectAndScroll(int position) {
		if (selectionEnabled) {			
			selectedPositions.set(position,true);
			if (autoScroll)
				ListScroller.scrollTo(listView, position);
			autoScroll = true;
		}
	}

    public void setWords(TextEntry[] wordEntries) {
        this.clear();
        this.addAll(Arrays.asList(wordEntries));
        // la prossima selezione non fa scrollare la lista
        autoScroll  = false;
        notifyDataSetChanged();
    }
    
    public final void setRowHighlight (View row,boolean selected) {
    	
    	if (selected) {
        	row.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.colore_principale_ultralight));        	
            ImageView imgLeft = (ImageView)row.findViewById(R.id.imageView1);
            imgLeft.setVisibility(View.VISIBLE);        	
        } else {
        	row.setBackgroundColor(Color.TRANSPARENT);        	
            ImageView imgLeft = (ImageView)row.findViewById(R.id.imageView1);
            imgLeft.setVisibility(View.GONE);
        }
	}
	

	public TextEntry[] getWords() {
		return (TextEntry[])words.toArray(new TextEntry[this.getCount()]);
	}

	

	public void syncSelection(SearchModel.ChangeReason reason) {

        try {
			// The current word is kept when the host shows a base form (foreign id 0) and the
			// current word is a variant of it. In every other case it follows the host.
			if (currentWord==null || (currentWord.getForeignTextId()!=host.getCurrent().getTextId() || host.getCurrent().getForeignTextId()!=0)){
				currentWord=host.getCurrent();
			} 
					
					// devo riposizionare la selection
					selectedPositions.clear();

					// 1° caso: la parola che ho c'è tale e quale
					for (int i=0;i<this.getCount();i++){
					if (((TextEntry)this.getItem(i)).equals(currentWord)){
					// la seleziono e la scrollo
					selectAndScroll(i);
					return;
					}
					}
					
					// 2° caso: la parola che ho è una variante e c'è un esemplare che ha lo stesso 
					// lemma di quello che ho
					for (int i=0;i<this.getCount();i++){
					if (((TextEntry)this.getItem(i)).getForeignTextId()!=0 && ((TextEntry)this.getItem(i)).getForeignTextId()==currentWord.getForeignTextId()){
					// la seleziono e la scrollo
					selectAndScroll(i);
					return;
					}
					}
					
					// 3° caso: la parola che ho è un lemma e c'è un esemplare che ha come lemma 
					// la stessa parola
					for (int i=0;i<this.getCount();i++){
					if (((TextEntry)this.getItem(i)).getForeignTextId()!=0 && ((TextEntry)this.getItem(i)).getForeignTextId()==currentWord.getTextId()){
					// la seleziono e la scrollo
					selectAndScroll(i);
					return;
					}
					}

		}
        finally {
            // Runs on every return path. It calls the superclass directly because the override
            // here would clear the selection just made.
            super.notifyDataSetChanged();
        }

	}

    public void setSelectionEnabled(boolean enabled)
    {
        this.selectionEnabled = enabled;
   }

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        // The first parent seen is kept as the list that ListScroller scrolls.
        if (listView==null) listView = (ListView)parent;

        View rowView = null;
		
		if (convertView == null) {
			
			// With no activity there is no inflater, so an empty view is returned in place of a
			// row.
			if (fragment==null || fragment.getActivity()==null || fragment.getActivity().getLayoutInflater()==null) return new View(app);
			
			LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
			rowView = inflater.inflate(R.layout.parola_col_sx_item, null);

            TextView word = (TextView) rowView.findViewById(R.id.textView1);
            // Fonts are set only on freshly inflated rows, and recycled rows keep them.
            word.setTypeface(boldFont);
            TextView wordBase = (TextView) rowView.findViewById(R.id.formabase);
            wordBase.setTypeface(regularFont);
		} else {
			rowView = convertView;
		}
		
		TextEntry entry = (TextEntry)this.getItem(position);

		String tmp = null;
		
		// When the lemma cannot be read, the row shows its lemma id.
		try {
			tmp = entry.getLemma();
		} catch (Exception e) {
			tmp = "LemmaID:"+entry.getTextId();
		}
		
		
		// Each row part is set in both branches because recycled rows keep the previous entry's
		// state.
		if (app.isFavourite(entry))
		 {
          View favoriteImage = rowView.findViewById(R.id.preferito);
          favoriteImage.setVisibility(View.VISIBLE);
		 }
		else
		 {
          View favoriteImage = rowView.findViewById(R.id.preferito);
          favoriteImage.setVisibility(View.GONE);
		 }

		// il campo combinata indica su quale livello è stata fatta la ricerca "combinata"
        // facciamo apparire il gommino colorato se: la lista non è "plain"
        if (!plainList && entry.getCombination() != TextEntry.Combination.NOT_COMBINATA ) {
            TextView combinataText = (TextView) rowView.findViewById(R.id.combinata_label);
            switch (entry.getCombination()) {
                case LE:
                    combinataText.setBackgroundResource(R.color.combinata_lemmi);
                    combinataText.setText(R.string.combinata_lemmi);
                    break;
                case FO:
                    combinataText.setBackgroundResource(R.color.combinata_forme);
                    combinataText.setText(R.string.combinata_forme);
                    break;
                case LO:
                    combinataText.setBackgroundResource(R.color.combinata_locuzioni);
                    combinataText.setText(R.string.combinata_locuzioni);
                    break;
                case ES:
                    combinataText.setBackgroundResource(R.color.combinata_esempi);
                    combinataText.setText(R.string.combinata_esempi);
                    break;
                case TT:
                    combinataText.setBackgroundResource(R.color.combinata_tuttotesto);
                    combinataText.setText(R.string.combinata_tuttotesto);
                    break;
            }

            combinataText.setVisibility(View.VISIBLE);
        } else {
            View favoriteImage = rowView.findViewById(R.id.combinata_label);
            favoriteImage.setVisibility(View.GONE);
        }

		TextEntry currentEntry = host.getCurrent();
		if (selectionEnabled) {
			// A row is highlighted only if its position is selected and the host has a current
			// word.
			if (currentEntry!=null && selectedPositions.get(position)) {			
				setRowHighlight(rowView, true);
			}  else {
				setRowHighlight(rowView, false);
			}
		} else {
			setRowHighlight(rowView, false);
		}
     
		// aggiunge o nasconde l'immagine alla parola, a partire dalla struttura dati "icons"
		ImageView image = (ImageView) rowView.findViewById(R.id.icon); 
		
		int typeId = entry.getTypeId();
		// Icons appear only for a non-zero type id with a mapping, and never inside an
		// IconlessFragment.
		if (!(fragment instanceof IconlessFragment) && typeId != 0 &&  icons.containsKey(typeId)) {
			image.setVisibility(View.VISIBLE);
			image.setImageResource((Integer) (icons.get(typeId)));
		} else {
			image.setVisibility(View.GONE);
		}
		
		// aggiunge la parola base o nasconde questo campo secondo la preferenza scelta dall'utente
		if (!showBaseForm) {
			((View)rowView.findViewById(R.id.formabase)).setVisibility(View.GONE);
		} else {

            TextView word = ((TextView) rowView.findViewById(R.id.formabase));
			word.setVisibility(View.VISIBLE);

            // A non-zero id means one base-form lookup for every row drawn.
            int wordBaseId = entry.getForeignTextId();
            // con id 0 la parola è già la forma base
            word.setText(TextFormatter.format(wordBaseId == 0 ? entry.getLemma() : lookup.findById(wordBaseId).getLemma()));
	
		}

        TextView word = ((TextView) rowView.findViewById(R.id.textView1));
        word.setText(TextFormatter.format(tmp));

		rowView.setTag(entry);
		return rowView;

	}

    @Override
    public void notifyDataSetChanged() {
        // deselect sulla lista dopo setter.
        selectedPositions.clear();
        super.notifyDataSetChanged();
    }
}
