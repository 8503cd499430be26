package com.alleno.gpsmovi.lib;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Lee y escribe un archivo JSON en el almacenamiento privado de la app. isError dice si la ultima
 * lectura o escritura fallo.
 */
public class HandleJson {
    private final String fileName;
    private final Context context;
    private boolean error;

    public HandleJson(String fileName, Context context) {
        this.fileName = fileName;
        this.context = context;
    }

    /**
     * Devuelve el contenido del archivo, o "" si no se puede leer.
     */
    public String readFromFile() {
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.openFileInput(fileName)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            error = false;
        } catch (IOException e) {
            e.printStackTrace();
            error = true;
            return "";
        }
        return stringBuilder.toString();
    }

    /**
     * Reemplaza el archivo con el texto dado.
     */
    public void saveJSONObjectToInternalStorage(String json) {
        try (FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            fos.write(json.getBytes());
            error = false;
        } catch (IOException e) {
            e.printStackTrace();
            error = true;
        }
    }

    public boolean isError() {
        return error;
    }
}
