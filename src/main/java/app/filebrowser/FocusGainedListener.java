/*
 * Passes every focus-gained event of its component to handleFocusGained of the FileTable given at
 * construction.
 */
package app.filebrowser;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusGainedListener extends FocusAdapter
{
	private final FileTable target;

  FocusGainedListener(FileTable newTarget)
  {
    target = newTarget;
  }

  @Override public void focusGained(FocusEvent fe)
  {
    target.handleFocusGained(fe);
  }

}
