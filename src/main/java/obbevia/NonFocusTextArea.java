package obbevia;

import javax.swing.JTextArea;

//////////////////////////////////////////////////////////////////////////////
//
// JTextArea koji ne upravlja fokusom, tako da tasteri za prelaz
// fokusa rade kao kod ostalih komponenti.
//
//////////////////////////////////////////////////////////////////////////////
class NonFocusTextArea extends JTextArea {

    private final TextOwner owner;

    NonFocusTextArea(TextOwner owner) {
      this.owner = owner;
    }
    public boolean isManagingFocus() {
      return false;
    }
}
