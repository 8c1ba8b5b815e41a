/*
 * Loads a raw Android resource as one string, concatenating its lines.
 */
package app.core;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads a raw resource into a string.
 *
 */
public class ResourceReader {
    public static String read(Context cont, int resID) {

        String json = "";
        InputStream inputStream = cont.getResources().openRawResource(resID);
        String receiveString = "";

        try (BufferedReader inReader = new BufferedReader(new InputStreamReader(inputStream))) {

            while ((receiveString = inReader.readLine()) != null) {
                // readLine drops line terminators, so the lines "a" and "b" become "ab".
                json += receiveString;
            }

        } catch (IOException e) {
            // On a read failure, whatever text was read so far is returned, which may be empty.
            e.printStackTrace();
        }

        return json;
    }
}
