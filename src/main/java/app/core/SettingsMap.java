package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Classe per la gestione delle impostazioni utente in formato mappa chiave-valore.
 * 
 * Questa classe estende HashMap per fornire un accesso tipizzato alle impostazioni
 * più comuni dell'applicazione, con metodi getter e setter specifici.
 */
public class SettingsMap extends HashMap<String, String> {

    /**
     * Recupera la dimensione del font configurata dall'utente.
     * 
     * @return stringa rappresentante la dimensione del font
     */
    public String getFontSize() {
        return get("fontsize");
    }

    /**
     * Recupera la versione corrente del database.
     * 
     * @return stringa rappresentante la versione del database
     */
    public String getDbVersion() {
        return get("dbVersion");
    }

    /**
     * Verifica se la colonna portrait è definita.
     * 
     * @return true se la colonna portrait è definita, false altrimenti
     */
    public boolean isPortColumnDefined() {
        return "1".equals(get("isColonnaPortDefined"));
    }

    /**
     * Verifica se la colonna landscape è definita.
     * 
     * @return true se la colonna landscape è definita, false altrimenti
     */
    public boolean isLandColumnDefined() {
        return "1".equals(get("isColonnaLandDefined"));
    }

    /**
     * Recupera la larghezza della colonna landscape.
     * 
     * @return larghezza della colonna landscape
     */
    public float getLandWidth() {
        return Integer.parseInt(get("colonnaWidthLand"));
    }

    /**
     * Recupera la larghezza della colonna portrait.
     * 
     * @return larghezza della colonna portrait
     */
    public int getPortWidth() {
        return Integer.parseInt(get("colonnaWidthPort"));
    }

    /**
     * Verifica se il database è presente.
     * 
     * @return true se il database è presente, false altrimenti
     */
    public boolean isDatabasePresent() {
        return "1".equals(get("databasePresente"));
    }

    /**
     * Recupera la directory di installazione dell'applicazione.
     * 
     * @return stringa rappresentante il percorso di installazione
     */
    public String getInstallationDir() {
        return get("installationDir");
    }

    /**
     * Recupera il nome dello storage configurato.
     * 
     * @return stringa rappresentante il nome dello storage
     */
    public String getStorageName() {
        return get("storageName");
    }

    /**
     * Carica le impostazioni dalle SharedPreferences.
     * 
     * @param context il contesto dell'applicazione
     * @return true se le impostazioni sono state caricate, false se non esistono
     */
    public boolean loadFromPreferences(Context context) {
        SharedPreferences settings = context.getSharedPreferences("zconf", Context.MODE_PRIVATE);
        
        if (settings.getAll().isEmpty()) {
            return false;
        }
        
        for (Map.Entry<String, ?> entry : settings.getAll().entrySet()) {
            if (entry.getValue() != null) {
                put(entry.getKey(), (String) entry.getValue());
            }
        }
        return true;
    }

    /**
     * Salva tutte le impostazioni nelle SharedPreferences.
     * 
     * @param context il contesto dell'applicazione
     */
    public void saveToPreferences(Context context) {
        SharedPreferences settings = context.getSharedPreferences("zconf", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        
        for (Map.Entry<String, String> entry : entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    /**
     * Imposta la larghezza della colonna landscape.
     * 
     * @param width larghezza, troncata a intero
     */
    public void setLandWidth(float width) {
        put("colonnaWidthLand", Integer.toString((int) width));
    }

    /**
     * Imposta la larghezza della colonna portrait.
     * 
     * @param width larghezza, troncata a intero
     */
    public void setPortWidth(float width) {
        put("colonnaWidthPort", Integer.toString((int) width));
    }

    /**
     * Segna la colonna landscape come definita.
     * 
     * @param b true se la colonna è definita, false altrimenti
     */
    public void setLandColumnDefined(boolean b) {
        put("isColonnaLandDefined", b ? "1" : "0");
    }

    /**
     * Segna la colonna portrait come definita.
     * 
     * @param b true se la colonna è definita, false altrimenti
     */
    public void setPortColumnDefined(boolean b) {
        put("isColonnaPortDefined", b ? "1" : "0");
    }

    /**
     * Segna il database come presente.
     * 
     * @param b true se il database è presente, false altrimenti
     */
    public void setDatabasePresent(boolean b) {
        put("databasePresente", b ? "1" : "0");
    }

    /**
     * Imposta la dimensione del font dell'applicazione.
     * 
     * @param fontsize dimensione del font come stringa
     */
    public void setFontSize(String fontsize) {
        put("fontsize", fontsize);
    }

    /**
     * Imposta la versione del database.
     * 
     * @param dbVersion versione del database
     */
    public void setDbVersion(String dbVersion) {
        put("dbVersion", dbVersion);
    }

    /**
     * Imposta il percorso della directory di installazione.
     * 
     * @param dir percorso della directory
     */
    public void setInstallationDir(String dir) {
        put("installationDir", dir);
    }

    /**
     * Memorizza se l'utente è iscritto alla parola del giorno.
     * 
     * @param b true se iscritto, false altrimenti
     */
    public void setWotdSubscribed(boolean b) {
        put("WOTDSubscribed", b + "");
    }

    /**
     * Imposta il nome dello storage utilizzato.
     * 
     * @param storage nome dello storage
     */
    public void setStorageName(String storage) {
        put("storageName", storage);
    }

    /**
     * Imposta un valore qualsiasi.
     *
     * @param key chiave
     * @param value valore
     */
    public void putString(String key, String value) {
        put(key, value);
    }
}
