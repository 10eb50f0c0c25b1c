// Stand-in for adjuntosdespacho.datos, the maker's other package (not in the sources):
// Logo() gives the logo shown in the main window's corner (the blank placeholder image),
// URLPortal() the address of the maker's portal (setting obbevia.portal.url, loopback when unset).
package adjuntosdespacho;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class datos {
    public static Icon Logo() {
        return new ImageIcon(datos.class.getResource("/images/blank.gif"));
    }

    public static URL URLPortal() {
        try {
            return new URL(System.getProperty("obbevia.portal.url", "http://127.0.0.1/"));
        } catch (MalformedURLException e) {
            System.out.println(e.getMessage());
            return null;
        }
    }
}
