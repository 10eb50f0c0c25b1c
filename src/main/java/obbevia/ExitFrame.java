/*
 * A Frame that ends the JVM with status 0 once a closing event is processed; window events are
 * enabled only after setTitle is called.
 */
package obbevia;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.event.WindowEvent;

class ExitFrame extends Frame {

    protected void processWindowEvent(WindowEvent event){
        super.processWindowEvent(event);
        if (event.getID() == WindowEvent.WINDOW_CLOSING){
            System.exit(0);
        }
    }

    public synchronized void setTitle(String str) {
        super.setTitle(str);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    }

}
