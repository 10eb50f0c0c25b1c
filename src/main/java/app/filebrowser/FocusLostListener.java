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

  public void handleFocusEvent(FocusEvent fe)
  {
    handleFocusEvent(fe);
  }

}
