// Stand-in for combinacion_x14.combinacion, the maker's other package (not in the sources),
// written from its one caller, app.filebrowser.CombinationScanner (file kind 5). It has the shape
// of solver.CacheManager: a combination file NAME.cmb in a folder, whose header (dcabecera) is an
// ObjectOutputStream of the name, the bets and the columns. grabar_combinacion writes that header.
package combinacion_x14;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class combinacion {

    public static final String sufijo = ".cmb";

    public cabecera dcabecera = new cabecera();
    private File fichero;

    public combinacion(String nombre, String carpeta) {
        dcabecera.nombre = nombre;
        fichero = new File(carpeta, nombre + sufijo);
    }

    // Opens the file and reads its header; a missing or unreadable file leaves an empty name.
    public void iniciar_combinacion() {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(fichero))) {
            String nombre = in.readUTF();
            dcabecera.apuestas = in.readLong();
            dcabecera.columnas = in.readLong();
            dcabecera.nombre = nombre;
        } catch (IOException e) {
            System.out.println(e.getMessage());
            dcabecera.nombre = "";
        }
    }

    // Writes the header of this combination file.
    public boolean grabar_combinacion(long apuestas, long columnas) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fichero))) {
            out.writeUTF(dcabecera.nombre);
            out.writeLong(apuestas);
            out.writeLong(columnas);
            return true;
        } catch (IOException e) {
            System.out.println(e.getMessage());
            return false;
        }
    }

    public static class cabecera {
        String nombre = "";
        long apuestas;
        long columnas;

        public String dame_nombre() {
            return nombre;
        }

        public long dame_apuestas() {
            return apuestas;
        }

        public long dame_columnas() {
            return columnas;
        }
    }
}
