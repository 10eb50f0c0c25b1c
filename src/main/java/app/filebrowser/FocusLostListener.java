/*
 * Passes every focus-lost event of its component to ignoreFocusLost of the FileListPanel given at
 * construction.
 */
package app.filebrowser;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLostListener extends FocusAdapter
{
	private final FileListPanel target;

  FocusLostListener(FileListPanel newTarget)
  {
    target = newTarget;
  }

  @Override public void focusLost(FocusEvent fe)
  {
    target.ignoreFocusLost(fe);
  }

}
