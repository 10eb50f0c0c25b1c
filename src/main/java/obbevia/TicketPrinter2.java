/*
 * Prints a range of numbered tickets from a logged-in GameSession through an AWT PrintJob. The
 * constructor logs in through isSessionValid and either prints at once or shows a message dialog.
 * printTickets lays tickets out in a grid of columns and rows per page. For each ticket,
 * fillTicketLines reads its bitmasks from the session and fills the shared lines array, which
 * printTickets then draws cell by cell. The graphics, currentX and currentY fields carry drawing
 * state between these steps.
 */
package obbevia;

import app.core.GameSession;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.awt.print.PrinterJob;
import app.ui.MessageDialogs;
import app.ui.TextFormat;

public class TicketPrinter2 {
  
  private GameSession session;
  private int startTicket = 0;
  private int endTicket = 0;
  private int fontSize = 0;
  private int numbersPerTicket = 0;
  
  /**
   * Rows 0 and 1 hold a ticket's label and a separator; rows 2 to 8 hold its number cells, each
   * three characters wide.
   */
  private String[] lines = new String[9];
  
  private int leftMargin = 20;
  /**
   * Drawing cursor: currentX advances one ticket width per column, and currentY one header line or
   * ticket height at a time.
   */
  private int currentX = leftMargin;
  private int topMargin = 20;
  private int currentY = topMargin;
  
  private String ticketPrefix = Resources.getString(decodeString("")) + " ";
                                               
  protected TicketPrinter2(int ticketStart, int ticketEnd, int n, int size, String userName, String path) {
    
    numbersPerTicket = n;
    
    startTicket = ticketStart;
    endTicket   = ticketEnd;
    fontSize    = size;
    
    session = new GameSession();
    
    // Printing happens inside the constructor, and isConsistent is called on the session
    // afterwards whichever branch ran.
    if (isSessionValid(userName, path)) {    
       printTickets();
    }      
    else {
      MessageDialogs.showMessageDialog(decodeString(""), 
                                       Resources.getString(decodeString("")).toUpperCase());
    }
    
    session.isConsistent();
  }
 
  Graphics graphics;
  PrinterJob printerJob = PrinterJob.getPrinterJob();

   /**
    * Takes a zero-based ticket number and reads numbersPerTicket masks starting at number *
    * numbersPerTicket, so ticket 3 with 5 per ticket reads masks 15 to 19.
    */
   void fillTicketLines(int number) {
    String num = new String();
    long[] bs = new long[numbersPerTicket];
    
    byte[][] gridY = null;
    
    for (int i = 0; i < lines.length; i++) lines[i] = "";
    
    // Only the c masks that scanBits reports are laid out.
    int c = session.scanBits(bs, number * numbersPerTicket, numbersPerTicket);
    
    BitmaskCombinatorics calc = new BitmaskCombinatorics(); 
    
    for (int j = 0; j < c; j++) {
      gridY = null;
      int countY = 0;
      int countN = 0;
      gridY = new byte[51][2];
      gridY = calc.toBoardGrid(bs[j]);
      countY = 0;
      // Marks in grid column 0 fill rows 2 upward, one row per marked number; column 1 fills only
      // rows 7 and 8, since countN starts at 5 and stops below 7. Row 2 + k therefore lists the
      // k-th marked number of each board side by side.
      countN = 5;
      for (int i = 0; i < 51; i++) {
        
          if (gridY[i][0] != 0) {
            // Numbers 1 to 9 get an extra leading space so every cell is three characters: 7
            // becomes two spaces then 7, and 12 becomes a space then 12.
            if (i < 9) {
              lines[2 + countY] += " ";
            }
              lines[2 + countY] += " " + (new Integer(i + 1)).toString();
              countY++;
          }
          if (countN < 7) {
            if (gridY[i][1] != 0) {
              
              if (i < 9) {
                lines[2 + countN] += " ";
              }
                lines[2 + countN] += " " + (new Integer(i + 1)).toString();
                countN++;
            }
        
          }
      }
      
    }
    // Pads rows 2 to 8 in three-space steps to at least 16 characters, so an empty row becomes 18,
    // six cells, for printTickets to cut three-character cells from.
    for (int i = 2; i < lines.length; i++) {
      while (lines[i].length() < 16) lines[i] += "   ";
    }
  }

  /**
   * Opens a print job, measures fonts to fit a grid of tickets on each page, and prints from
   * startTicket to endTicket, one page per Graphics obtained from the job.
   */
  void printTickets() {    

    int begin = startTicket;
    int pageNumber = 1;
    int ticketCount = 0;
    String txt = "";

    session.getFlags();
 
    Frame win = new Frame();
    Toolkit tk = win.getToolkit();
    PrintJob p = Toolkit.getDefaultToolkit().getPrintJob(win, Resources.getString(decodeString("")), null);
    
    // getPrintJob returns null when the print dialog is cancelled, and nothing is printed.
    if (p == null) return;
    
    // font settings
    double resolution = p.getPageResolution();
    Dimension pageSize = p.getPageDimension();
    double res = resolution / 25.4;
  
    graphics = p.getGraphics();
    graphics.setFont(new Font(decodeString(""), Font.BOLD, 10));
    
    FontMetrics metr = graphics.getFontMetrics();
    int lineHeight = metr.getHeight();
    
    graphics.setFont(new Font(decodeString(""), Font.BOLD, 8));  
    String pag = Resources.getString(decodeString(""));
    metr = graphics.getFontMetrics();    
    int pagWidth = metr.charsWidth(pag.toCharArray(), 0 , pag.length());
    int footerHeight = metr.getHeight();
    
    graphics.setFont(new Font(Font.MONOSPACED, Font.BOLD, fontSize));

    // A ticket's width is measured from a sample line of the numbers 1 to numbersPerTicket; for 5
    // that is 16 characters, two spaces before each number and one trailing.
    for (int i = 1; i < numbersPerTicket + 1; i++) txt += "  " + i;
    txt += " ";
    metr = graphics.getFontMetrics();
    int charWidth = metr.charsWidth(txt.toCharArray(), 0 , txt.length());
    int lineHeight2 = metr.getHeight();
    String indentTxt = "   ";
    // indentW is the width of one three-character cell, the horizontal step between cells of a
    // row.
    int indentW = metr.charsWidth(indentTxt.toCharArray(), 0, indentTxt.length());
    int columns = (int)(pageSize.width - leftMargin) / charWidth;
    // Each ticket row is 11 monospaced lines tall, below a reserve for the header and footer; a
    // page height of 842 with lineHeight 13, footerHeight 11 and lineHeight2 12 gives (842 - 153)
    // / 132 = 5 rows.
    int rows = (int)(pageSize.height - (topMargin + 6 * lineHeight + 5 * footerHeight)) / (11 * lineHeight2);
    
    int ticketsPerPage = columns * rows;
    int pageCount = 0;
    // The page count rounds up: 60 tickets at 25 per page leave 10, giving 60 / 25 + 1 = 3 pages.
    float rest = ((endTicket - startTicket + 1) % (ticketsPerPage));
    if (rest > 0) pageCount = (int)((endTicket - startTicket + 1) / ticketsPerPage) + 1;
    else pageCount = (int)((endTicket - startTicket + 1) / ticketsPerPage);
    
    // Ticket numbers are one-based, while fillTicketLines is given begin - 1.
    if (begin == 0) begin = 1;
    
    do {
      currentY = topMargin;
      // print batch
      this.currentX = leftMargin;
      
      // print header
      graphics.setFont(new Font(decodeString(""), Font.BOLD, 10));
      // The header takes three lines spaced by the 10-point line height, after which the ticket
      // font is restored for the grid.
      graphics.drawString(decodeString("") + Resources.getString(decodeString("")) + decodeString("") + Resources.getString(decodeString("")) + decodeString(""), this.currentX, currentY);
      currentY += 2 * lineHeight;
      graphics.drawString(Resources.getString(decodeString("")) + decodeString("") + session.getName(), currentX, currentY);
      currentY += lineHeight;
      graphics.drawString(Resources.getString(decodeString(""))  +  decodeString("") + TextFormat.formatInt(session.getFlags()), currentX, currentY);
      currentY += 2 * lineHeight;

      graphics.setFont(new Font(Font.MONOSPACED, Font.BOLD, fontSize));
      
      for (int j = 0; j < rows; j++) {
        currentX = leftMargin;
        for (int i = 0; i < columns; i++) {

            this.fillTicketLines(begin - 1);
            this.lines[0] = decodeString("") + this.ticketPrefix + new Integer(begin).toString();
            this.lines[1] = " ";
            for (int k = 0; k < numbersPerTicket; k++) this.lines[1] += decodeString("");
           
            // Rows 0 and 1 are drawn whole; rows 2 to 8 are drawn one three-character cell at a
            // time, each placed indentW * l to the right.
            for (int k = 0; k < this.lines.length; k++) {
              if (k < 2)
                graphics.drawString(this.lines[k] , this.currentX, this.currentY + k * lineHeight2);
              else for (int l = 0; l < numbersPerTicket; l++) {
                String tmp = this.lines[k].substring(l * 3 , l * 3 + 3); 
                graphics.drawString(tmp, this.currentX + (indentW * l), this.currentY + k * lineHeight2);
              }
            }
            
            // The separator row is drawn a second time below the number rows, six ticket lines
            // plus one unit down.
            graphics.drawString(this.lines[1], this.currentX, this.currentY + 6 * lineHeight2 + 1);
            
            begin++;
            this.currentX += charWidth;
            // After the last ticket, begin becomes -1 and both loop counters are pushed to their
            // limits, which ends the page and the do-while.
            if (begin > endTicket) {
                begin = -1;
                j = rows;
                i = columns;
            }
         }
         currentY += 11 * lineHeight2;      
      }
      graphics.setFont(new Font(decodeString(""), Font.BOLD,  8));
      // The footer carries the page number and page count, placed by the measured width pagWidth
      // from the right edge and four footer heights above the bottom.
      graphics.drawString(Resources.getString(decodeString("")) + " " + (new Integer(pageNumber)).toString() + " " + Resources.getString(decodeString("")) + " " + (new Integer(pageCount)).toString(), pageSize.width - pagWidth, pageSize.height - (footerHeight * 4));
      
      // Disposing the Graphics ends the current PrintJob page; a new Graphics from getGraphics
      // starts the next one, so the monospaced font is set again.
      graphics.dispose();
      pageNumber++;

      if (begin != -1) {        
        graphics = p.getGraphics();
        graphics.setFont(new Font(Font.MONOSPACED, Font.BOLD, fontSize));
       }
     } while (begin != -1);
     p.end();
  }
  
  /**
   * Evaluated in order with short-circuiting: login must succeed before the name is compared
   * ignoring case, then the rank must be positive and the session checked.
   */
  private boolean isSessionValid(String userName, String pwd) {
    return (session != null &&
            session.login(userName, pwd) &&
            session.getName().equalsIgnoreCase(userName) &&
            session.getRank() > 0 && 
            session.isChecked());    
  }
  
 /**
  * XORs each character with a five-value key repeated by index modulo 5.
  */
 private static String decodeString(String s) {
    char[] keyset = new char[] {108,56,61,110,2};  
    char[] content = null;
    
    content = s.toCharArray();
    for (int i = 0; i < content.length; i++)
          content[i] = (char)(content[i] ^ keyset[i % 5]);

    return new String(content);
  }
}
