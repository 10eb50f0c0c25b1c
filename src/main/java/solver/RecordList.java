/*
 * Keeps an ordered list of solver and grid records of many concrete classes, plus a header of
 * items that each carry an index, a mask and a label, and moves both to and from object streams. A
 * record's kind is found by comparing its getClass() with the class of one of the template fields,
 * and that same dispatch decides how the record is read, written, keyed, copied and compared. load
 * reads the header through readHeader and then a series of records, each opened by three ints, and
 * stores them with addOrReplace. save writes the header through writeHeader and then asks each
 * record, in list order, to write itself. Lookup, removal, replacement and sorting all rest on
 * getKey, which gives three ints per record, and on getSecondaryKey, which adds two more ints for
 * six of the classes.
 */
package solver;

import app.bits.Clue;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class RecordList
{
/**
 * Raw Vector holding records of mixed classes. Its order is the order save writes, and sortByKey
 * and equalsRecords reorder it in place. Only classes that match a template below are keyed, saved
 * or compared. Any other object is skipped by save and gets key ints left at 0.
 */
public Vector records;
/**
 * The template fields mostly act as class markers. Each dispatch compares a record's getClass()
 * with a template's getClass(), so only the exact class matches, and a subclass falls through to
 * the final else. load replaces the template of each type it reads with the newly read object, and
 * that object is also the element stored in records. Changing a template after load therefore
 * changes that stored record. Every dispatch calls getClass() on the templates, so they must stay
 * non-null.
 */
public BitmaskSolver rangeTemplate = new BitmaskSolver();
public BitGrid spanTemplate = new BitGrid();
public ArrayRecord arrayTemplate = new ArrayRecord();
public CoverState tableTemplate = new CoverState();
public RecordBlock groupTemplate = new RecordBlock();
public CellGrid listTemplate = new CellGrid();
public ColumnState valueTemplate = new ColumnState();
public LongBlock countTemplate = new LongBlock();
public PairRecord pairTemplate = new PairRecord();
public SlotEvaluator slotTemplate = new SlotEvaluator();
public GameState2 markTemplate = new GameState2();
public BlockRecord tagTemplate = new BlockRecord();
public RegionRecord codeTemplate = new RegionRecord();
public SolverState blockTemplate = new SolverState();
public BoardState chunkTemplate = new BoardState();
public BitSolver bufferTemplate = new BitSolver();
public StreamRecord streamTemplate = new StreamRecord();
public RecordBlock2 linkTemplate = new RecordBlock2();
public NodeRecord nodeTemplate = new NodeRecord();
public GridSolver scoreTemplate = new GridSolver();
public Grid windowTemplate = new Grid();
public Solver frameTemplate = new Solver();
public CellList textTemplate = new CellList();
public GridState cursorTemplate = new GridState();
public MarkerRecord markerTemplate = new MarkerRecord();
public QuadState shapeTemplate = new QuadState();
public WordTable imageTemplate = new WordTable();
/**
 * Header items, addressed from 1 to size() in every loop in this class. readHeader replaces this
 * list with a fresh one, and getHeader returns this same object to callers.
 */
private ItemList header = new ItemList();

/**
 * Scratch fields holding the three ints that open the record load is currently reading. After load
 * they keep the values of the last record read, or recordId is -1 once the stream ran out of
 * bytes.
 */
int recordId;
int recordType;
int recordFlags;
/**
 * True only while readLabel is inside readObject. The filter installed by limitLabelClasses checks
 * this flag, so its restriction covers label reads and not the records read later from the same
 * stream.
 */
private boolean readingLabel;


/**
 * Starts with no records and an empty header. The templates already exist from their field
 * initialisers, so class dispatch works before any load.
 */
public RecordList()
{
records = new Vector();
}
//----------------------------------------------------------------------------------------

public boolean load(ObjectInputStream f)
{
// Holds the readHeader result. It decides the return value only when no bytes follow the header.
boolean success;

try
{
// The header comes first in the stream, matching save, which writes the header and then the
// records.
success = readHeader(f);

// available() reports the bytes that can be read without blocking. If it is 0 right after the
// header, the current records are kept and the result is the header's result. Otherwise the
// records are replaced and the method returns true whatever readHeader returned.
if(f.available() > 0) 
   {
   // Existing records are cleared only once there is record data to replace them with.
   records.removeAllElements();
   // Any value other than -1 lets the while loop start.
   recordId = 0;

   int recCount = 0;
   // The loop stops when available() runs out. It also stops after a record whose id is -1,
   // because the id is tested only at the top of the loop after that record has been handled.
   while(recordId != -1)
      {
      // read records until the stream has no more data
      if(f.available() <= 0) { recordId = -1; continue; }
      // Each record opens with id, type and flags as three ints, in this order. Only the type
      // picks the branch below.
      recordId = f.readInt();
      recordType = f.readInt();
      recordFlags = f.readInt();
      // Each branch builds a fresh object of the class for that type, lets the object read its own
      // body from the stream, and stores it with addOrReplace. A record whose key equals one
      // already in the list replaces it at the same position instead of being added a second time.
      if(recordType == AppConfig.code1) 
         {
         rangeTemplate = null;
         rangeTemplate = new BitmaskSolver();
         rangeTemplate.readMasks(f);
         // For this class the three opening ints are handed over through setClues after the masks
         // are read, not through the constructor.
         rangeTemplate.setClues(recordId,recordType,recordFlags);
         addOrReplace(rangeTemplate);
         }
      else if(recordType == AppConfig.code2) 
         {
         spanTemplate = null;
         spanTemplate = new BitGrid();
         spanTemplate.readFrom(f);
         // As with the previous type, the three ints arrive through setAll after the body has been
         // read.
         spanTemplate.setAll(recordId,recordType,recordFlags);
         addOrReplace(spanTemplate);
         }
      else if(recordType == AppConfig.code3) 
         {
         arrayTemplate = null;
         // The three ints go to the constructor, with a fourth argument of 0, before the body is
         // loaded.
         arrayTemplate = new ArrayRecord(recordId,recordType,recordFlags,0);
         arrayTemplate.load(f);
         addOrReplace(arrayTemplate);
         }
      else if(recordType == AppConfig.code4) 
         {
         tableTemplate = null;
         tableTemplate = new CoverState(recordId,recordType,recordFlags);
         tableTemplate.readState(f);
         addOrReplace(tableTemplate);
         }
      else if(recordType == AppConfig.code5) 
         {
         groupTemplate = null;
         groupTemplate = new RecordBlock(recordId,recordType,recordFlags);
         groupTemplate.readFromStream(f);
         addOrReplace(groupTemplate);
         }
      else if(recordType == AppConfig.code6) 
         {
         listTemplate = null;
         listTemplate = new CellGrid(recordId,recordType,recordFlags);
         listTemplate.readFrom(f);
         addOrReplace(listTemplate);
         }
      else if(recordType == AppConfig.code7) 
         {
         valueTemplate = null;
         valueTemplate = new ColumnState(recordId,recordType,recordFlags);
         valueTemplate.readFrom(f);
         addOrReplace(valueTemplate);
         }
      else if(recordType == AppConfig.code8) 
         {
         pairTemplate = null;
         pairTemplate = new PairRecord(recordId,recordType,recordFlags);
         pairTemplate.load(f);
         addOrReplace(pairTemplate);
         }
      else if(recordType == AppConfig.code9) 
         {
         countTemplate = null;
         countTemplate = new LongBlock(recordId,recordType,recordFlags);
         countTemplate.readFrom(f);
         addOrReplace(countTemplate);
         }
      else if(recordType == AppConfig.code10) 
         {
         slotTemplate = null;
         slotTemplate = new SlotEvaluator(recordId,recordType,recordFlags);
         slotTemplate.readState(f);
         addOrReplace(slotTemplate);
         }
      else if(recordType == AppConfig.code11) 
         {
         }
      else if(recordType == AppConfig.code12) 
         {
         markTemplate = null;
         markTemplate = new GameState2(recordId,recordType,recordFlags);
         markTemplate.readState(f);
         addOrReplace(markTemplate);
         }
      else if(recordType == AppConfig.code13) 
         {
         tagTemplate = null;
         tagTemplate = new BlockRecord(recordId,recordType,recordFlags);
         tagTemplate.readState(f);
         addOrReplace(tagTemplate);
         }
      else if(recordType == AppConfig.code14) 
         {
         codeTemplate = null;
         codeTemplate = new RegionRecord(recordId,recordType,recordFlags);
         codeTemplate.readState(f);
         addOrReplace(codeTemplate);
         }
      else if(recordType == AppConfig.code15)
         {
         }
      else if(recordType == AppConfig.code16) 
         {
         }
      else if(recordType == AppConfig.code17) 
         {
         blockTemplate = null;
         blockTemplate = new SolverState(recordId,recordType,recordFlags);
         blockTemplate.readFrom(f);
         addOrReplace(blockTemplate); 
         }
      else if(recordType == AppConfig.code18) 
         {
         chunkTemplate = null;
         chunkTemplate = new BoardState(recordId,recordType,recordFlags);
         chunkTemplate.readState(f);
         addOrReplace(chunkTemplate);
         }
      else if(recordType == AppConfig.code19) 
         {
         bufferTemplate = null;
         bufferTemplate = new BitSolver(recordId,recordType,recordFlags);
         bufferTemplate.readFrom(f);
         addOrReplace(bufferTemplate);
         }
      else if(recordType == AppConfig.code20) 
         {
         streamTemplate = null;
         streamTemplate = new StreamRecord(recordId,recordType,recordFlags);
         streamTemplate.readState(f);
         addOrReplace(streamTemplate);
         }
      else if(recordType == AppConfig.code21) 
         {
         linkTemplate = null;
         linkTemplate = new RecordBlock2(recordId,recordType,recordFlags);
         linkTemplate.readFrom(f);
         addOrReplace(linkTemplate);
         }
      else if(recordType == AppConfig.code22) 
         {
         nodeTemplate = null;
         nodeTemplate = new NodeRecord(recordId,recordType,recordFlags);
         nodeTemplate.readState(f);
         addOrReplace(nodeTemplate);
         }
      else if(recordType == AppConfig.code23) 
         {
         scoreTemplate = null;
         scoreTemplate = new GridSolver(recordId,recordType,recordFlags);
         scoreTemplate.readState(f);
         addOrReplace(scoreTemplate);
         }
      else if(recordType == AppConfig.code24) 
         {
         windowTemplate = null;
         windowTemplate = new Grid(recordId,recordType,recordFlags);
         windowTemplate.readState(f);
         addOrReplace(windowTemplate);
         }
      else if(recordType == AppConfig.code25) 
         {
         frameTemplate = null;
         frameTemplate = new Solver(recordId,recordType,recordFlags);
         frameTemplate.readState(f);
         addOrReplace(frameTemplate);
         }
      else if(recordType == AppConfig.code26) 
         {
         }
      else if(recordType == AppConfig.code27) 
         {
         textTemplate = null;
         textTemplate = new CellList(recordId,recordType,recordFlags);
         textTemplate.readState(f);
         addOrReplace(textTemplate);
         }
      else if(recordType == AppConfig.code28) 
         {
         cursorTemplate = null;
         cursorTemplate = new GridState(recordId,recordType,recordFlags);
         cursorTemplate.readState(f);
         addOrReplace(cursorTemplate);
         }
      else if(recordType == AppConfig.code29) 
         {
         markerTemplate = null;
         markerTemplate = new MarkerRecord(recordId,recordType,recordFlags);
         markerTemplate.readState(f);
         addOrReplace(markerTemplate);
         }
      else if(recordType == AppConfig.code30) 
         {
         shapeTemplate = null;
         shapeTemplate = new QuadState(recordId,recordType,recordFlags);
         shapeTemplate.readState(f);
         addOrReplace(shapeTemplate);
         }
      else if(recordType == AppConfig.code31) 
         {
         imageTemplate = null;
         // WordTable is built with its no-argument constructor and does not receive the three
         // ints. Its key comes from getVersion, getMode and getOption, whatever readFrom sets them
         // to.
         imageTemplate = new WordTable();
         imageTemplate.readFrom(f);
         addOrReplace(imageTemplate);
         }
      else
         {
         // Unlisted types, like the empty branches above, store nothing. Nothing is read past
         // their three ints, so the next loop pass reads the following bytes as the next record's
         // opening ints.
         ;
         }
      }}
   else if(!success) 
      {
      // Reached only when no bytes follow the header and readHeader failed, for example because
      // the count was 0 or less.
      return(false);
      }
   }
catch(IOException e) { System.out.println(transformText("")+e.getMessage()); return(false); }

// Also returned when no bytes follow a valid header. An IOException part-way through returns false
// from the catch, but the records added before it stay in the list.
return(true);
}
//----------------------------------------------------------------------------------------

public boolean save(ObjectOutputStream f)
{
// writeHeader prints its own IOException and does not stop save, so the records are still written
// after a header failure.
writeHeader(f);

// save writes no id, type or flags of its own. A round trip through load therefore relies on each
// record's write method emitting the three ints that load reads before the body.
for(int i=0;i<records.size();++i)
   {
   // The tests run in a fixed order and the first class match wins. Because every template has a
   // different class and the comparison is exact, at most one branch can match a record.
   if(records.elementAt(i).getClass() == rangeTemplate.getClass()) 
      {
      ((BitmaskSolver)records.elementAt(i)).writeState(f);
      }
   else if(records.elementAt(i).getClass() == spanTemplate.getClass()) 
      {
      ((BitGrid)records.elementAt(i)).writeTo(f);
      }
   else if(records.elementAt(i).getClass() == arrayTemplate.getClass()) 
      {
      ((ArrayRecord)records.elementAt(i)).save(f);
      }
   else if(records.elementAt(i).getClass() == tableTemplate.getClass()) 
      {
      ((CoverState)records.elementAt(i)).writeState(f);
      }
   else if(records.elementAt(i).getClass() == groupTemplate.getClass()) 
      {
      ((RecordBlock)records.elementAt(i)).writeToStream(f);
      }
   else if(records.elementAt(i).getClass() == listTemplate.getClass()) 
      {
      ((CellGrid)records.elementAt(i)).writeTo(f);
      }
   else if(records.elementAt(i).getClass() == valueTemplate.getClass()) 
      {
      ((ColumnState)records.elementAt(i)).writeTo(f);
      }
   else if(records.elementAt(i).getClass() == countTemplate.getClass()) 
      {
      ((LongBlock)records.elementAt(i)).writeTo(f);
      }
   else if(records.elementAt(i).getClass() == pairTemplate.getClass()) 
      {
      ((PairRecord)records.elementAt(i)).save(f);
      }
   else if(records.elementAt(i).getClass() == slotTemplate.getClass()) 
      {
      ((SlotEvaluator)records.elementAt(i)).writeState(f);
      }
   else if(records.elementAt(i).getClass() == markTemplate.getClass()) 
      {
      ((GameState2)records.elementAt(i)).writeState(f);
      }
   else if(records.elementAt(i).getClass() == tagTemplate.getClass()) 
      {
      ((BlockRecord)records.elementAt(i)).writeState(f);
      }
   else if(records.elementAt(i).getClass() == codeTemplate.getClass()) 
      {
      ((RegionRecord)records.elementAt(i)).writeState(f);
      }
   else if(records.elementAt(i).getClass() == blockTemplate.getClass()) 
      {
      ((SolverState)records.elementAt(i)).writeTo(f);
      }
   else if(records.elementAt(i).getClass() == chunkTemplate.getClass()) 
      {
      ((BoardState)records.elementAt(i)).writeState(f);
      }
   else if(records.elementAt(i).getClass() == bufferTemplate.getClass()) 
      {
      ((BitSolver)records.elementAt(i)).writeTo(f);
      }
   else if(records.elementAt(i).getClass() == streamTemplate.getClass()) 
      {
      ((StreamRecord)records.elementAt(i)).writeState(f);
      }
   else if(records.elementAt(i).getClass() == linkTemplate.getClass()) 
      {
      ((RecordBlock2)records.elementAt(i)).writeTo(f);
      }
   else if(records.elementAt(i).getClass() == nodeTemplate.getClass()) 
      {
      ((NodeRecord)records.elementAt(i)).writeState(f);
      }
   else if(records.elementAt(i).getClass() == scoreTemplate.getClass()) 
      {
      ((GridSolver)records.elementAt(i)).writeState(f);
      }
   else if(records.elementAt(i).getClass() == windowTemplate.getClass()) 
      {
      ((Grid)records.elementAt(i)).writeState(f);
      }
   else if(records.elementAt(i).getClass() == frameTemplate.getClass()) 
      {
      ((Solver)records.elementAt(i)).writeState(f);
      }
   else if(records.elementAt(i).getClass() == textTemplate.getClass()) 
      {
      ((CellList)records.elementAt(i)).writeState(f);
      }
   else if(records.elementAt(i).getClass() == cursorTemplate.getClass()) 
      {
      ((GridState)records.elementAt(i)).writeState(f);
      }
   else if(records.elementAt(i).getClass() == markerTemplate.getClass()) 
      {
      ((MarkerRecord)records.elementAt(i)).writeState(f);
      }
   else if(records.elementAt(i).getClass() == shapeTemplate.getClass()) 
      {
      ((QuadState)records.elementAt(i)).writeState(f);
      }
   else if(records.elementAt(i).getClass() == imageTemplate.getClass()) 
      {
      ((WordTable)records.elementAt(i)).writeTo(f);
      }
   else
      {
      // A record whose class matches no template is skipped without notice, so it does not come
      // back on the next load.
      ;
      }
   }

// Always true. save declares no exception and catches none, so the write methods it calls deal
// with their own I/O errors.
return(true);
}
//----------------------------------------------------------------------------------------

public boolean copyFrom(RecordList rlist)
{
// The old records are dropped first. Copying a list into itself therefore empties it before the
// loop reads rlist.records. The header is not touched here; appendHeader, mergeHeaderAt or
// setHeader cover that part.
records.removeAllElements();

for(int i=0;i<rlist.records.size();++i)
   {
   if(rlist.records.elementAt(i).getClass() == rangeTemplate.getClass()) 
      {
      // Each branch builds a new object through its class constructor from the source's getters
      // and appends it, so the copy keeps the source order.
      BitmaskSolver pprev2 = (BitmaskSolver)rlist.records.elementAt(i);
      BitmaskSolver pnew2 = new BitmaskSolver(pprev2.getClueA(),pprev2.getClueB(),pprev2.getMaskD(),pprev2.getMaskE(),pprev2.getMaskF());
      // Added with addElement rather than addOrReplace, so records in rlist that share a key stay
      // separate entries in the copy.
      records.addElement(pnew2);
      }
   if(rlist.records.elementAt(i).getClass() == spanTemplate.getClass()) 
      {
      BitGrid pprev1 = (BitGrid)rlist.records.elementAt(i);
      BitGrid pnew1 = new BitGrid(pprev1.getKind(),pprev1.getLevel(),pprev1.getTotal(),pprev1.getCells());
      records.addElement(pnew1);
      }
   else if(rlist.records.elementAt(i).getClass() == slotTemplate.getClass()) 
      {
      SlotEvaluator pprev2 = (SlotEvaluator)rlist.records.elementAt(i);
      SlotEvaluator pnew2 = new SlotEvaluator(pprev2.getFirst(),pprev2.getSecond(),pprev2.getThird(),pprev2.getSlot0(),pprev2.getSlot1(),pprev2.getSlot2(),pprev2.getSlot3());
      records.addElement(pnew2);
      }
   else if(rlist.records.elementAt(i).getClass() == shapeTemplate.getClass()) 
      {
      QuadState pprev3 = (QuadState)rlist.records.elementAt(i);
      QuadState pnew3 = new QuadState(pprev3.getInputCount(),pprev3.getOutputCount(),pprev3.getGroupCount(),pprev3.getFirstValue(),pprev3.getSecondValue(),pprev3.getThirdValue(),pprev3.getFourthValue());
      records.addElement(pnew3);
      }
   else if(rlist.records.elementAt(i).getClass() == markTemplate.getClass()) 
      {
      GameState2 pprev3 = (GameState2)rlist.records.elementAt(i);
      GameState2 pnew3 = new GameState2(pprev3.getFirst(),pprev3.getSecond(),pprev3.getThird(),pprev3.getCount(),pprev3.getCells());
      records.addElement(pnew3);
      }
   else if(rlist.records.elementAt(i).getClass() == blockTemplate.getClass()) 
      {
      SolverState pprev5 = (SolverState)rlist.records.elementAt(i);
      SolverState pnew5 = new SolverState(pprev5.getWidth(),pprev5.getHeight(),pprev5.getDepth(),pprev5.getCount(),pprev5.getTotal(),pprev5.getMaskLow(),pprev5.getMaskHigh(),pprev5.getValues());
      records.addElement(pnew5);
      }
   else if(rlist.records.elementAt(i).getClass() == chunkTemplate.getClass()) 
      {
      BoardState pprev5 = (BoardState)rlist.records.elementAt(i);
      BoardState pnew5 = new BoardState(pprev5.getRows(),pprev5.getCols(),pprev5.getDepth(),pprev5.getFirstMask(),pprev5.getSecondMask(),pprev5.getThirdMask(),pprev5.getLow(),pprev5.getHigh());
      records.addElement(pnew5);
      }
   else if(rlist.records.elementAt(i).getClass() == arrayTemplate.getClass()) 
      {
      ArrayRecord prev = (ArrayRecord)rlist.records.elementAt(i);
      // The constructor receives cols, rows and levels in the order getKey reads them, plus the
      // cell count, which then bounds the copy loop.
      ArrayRecord pnew = new ArrayRecord(prev.getCols(),prev.getRows(),prev.getLevels(),prev.cellCount);
      for(int ii=0;ii<pnew.cellCount;++ii)
         {
         // setCell fixes each cell's key and size first. The inner loop then fills that many
         // entries, from 0 to size minus 1, with the three per-entry values.
         pnew.setCell(ii,prev.cells[ii].getKey(),prev.cells[ii].getSize());
         for(byte iii=0; iii< prev.cells[ii].getSize(); ++iii) 
            {
            pnew.setCellFlags(ii,iii,prev.cells[ii].getFirst(iii),prev.cells[ii].getSecond(iii),prev.cells[ii].getThird(iii));
            }
         }
      records.addElement(pnew);
      }
   else if(rlist.records.elementAt(i).getClass() == tableTemplate.getClass()) 
      {
      CoverState pprev2 = (CoverState)rlist.records.elementAt(i);
      // The word and mask arrays are passed together with their lengths, which serve as the two
      // counts.
      CoverState pnew2 = new CoverState(pprev2.getInputCount(),pprev2.getOutputCount(),pprev2.getGroupCount(),pprev2.getWords().length,pprev2.getMasks().length,pprev2.getWords(),pprev2.getMasks());
      records.addElement(pnew2);
      }
   else if(rlist.records.elementAt(i).getClass() == listTemplate.getClass()) 
      {
      CellGrid pprev5 = (CellGrid)rlist.records.elementAt(i);
      // The length of the code array is passed as the count before the three arrays.
      CellGrid pnew5 = new CellGrid(pprev5.getWidth(),pprev5.getHeight(),pprev5.getDepth(),pprev5.getCodes().length,pprev5.getFirstBytes(),pprev5.getSecondBytes(),pprev5.getCodes());
      records.addElement(pnew5);
      }
   else if(rlist.records.elementAt(i).getClass() == scoreTemplate.getClass()) 
      {
      GridSolver pprev8 = (GridSolver)rlist.records.elementAt(i);
      GridSolver pnew8 = new GridSolver(pprev8.getSize(),pprev8.getBlocks(),pprev8.getCount(),pprev8.getDirs(),pprev8.getMask(),pprev8.getFlags(),pprev8.getFixedOn(),pprev8.getFixedOff(),pprev8.getFixedMask());
      records.addElement(pnew8);
      }
   else if(rlist.records.elementAt(i).getClass() == windowTemplate.getClass()) 
      {
      Grid pprev12 = (Grid)rlist.records.elementAt(i);
      Grid pnew12 = new Grid(pprev12.getRows(),pprev12.getCols(),pprev12.getBlocks(),pprev12.getHints(),pprev12.getMask(),pprev12.getLives(),pprev12.getScore(),pprev12.getCells());
      records.addElement(pnew12);
      }
   else if(rlist.records.elementAt(i).getClass() == frameTemplate.getClass()) 
      {
      Solver pprev13 = (Solver)rlist.records.elementAt(i);
      Solver pnew13 = new Solver(pprev13.getRows(),pprev13.getCols(),pprev13.getBlocks(),pprev13.getHints(),pprev13.getMask(),pprev13.getLives(),pprev13.getRowState(),pprev13.getColState(),pprev13.getBoxState(),pprev13.getDiagState());
      records.addElement(pnew13);
      }
   else if(rlist.records.elementAt(i).getClass() == bufferTemplate.getClass()) 
      {
      BitSolver pprev20 = (BitSolver)rlist.records.elementAt(i);
      BitSolver pnew20 = new BitSolver(pprev20.getKind(),pprev20.getGroup(),pprev20.getSeries(),pprev20.getCount(),pprev20.getSize(),pprev20.getFirstCodes(),pprev20.getSecondCodes(),pprev20.getThirdCodes(),pprev20.getFourthCodes());
      records.addElement(pnew20);
      }
   else if(rlist.records.elementAt(i).getClass() == imageTemplate.getClass()) 
      {
      WordTable pprev23 = (WordTable)rlist.records.elementAt(i);
      WordTable pnew23 = new WordTable(pprev23.getNames(),pprev23.getCodes(),pprev23.getRows(),pprev23.getCols());
      records.addElement(pnew23);
      }
   }

return(true);
}
//----------------------------------------------------------------------------------------
   
public void appendHeader(RecordList origlist)
{
// Entries are removed from position size() down to 1, highest first, so lower positions stay put
// while removing. The list is then refilled with origlist's items in their order, which replaces
// the old contents rather than extending them.
for(int i=header.size();i>0;--i) { header.removeAt(i); }
// get takes positions 1 to size(), hence i+1.
for(int i=0;i<origlist.header.size();++i) { header.add(origlist.header.get(i+1)); }
}
//----------------------------------------------------------------------------------------
   
public void mergeHeaderAt(RecordList origlist, int insertPos)
{
// Clears the header the same way appendHeader does.
for(int i=header.size();i>0;--i) { header.removeAt(i); }
// Each source item comes through cloneAt with insertPos instead of through get.
for(int i=0;i<origlist.header.size();++i) { header.add(origlist.header.cloneAt(i+1,insertPos)); }
}
//----------------------------------------------------------------------------------------

public void addOrReplace(Object p) 
{
// bool stays true until a stored record's key matches p.
boolean bool = true;
for(int i=0;i<records.size();++i)
   {
   // The first match is swapped in at the same index, which keeps list order, and setting i to
   // size() ends the scan, so at most one record is replaced. matchesAt reads the stored record's
   // key by that record's own class, so a stored record of another class with equal key values is
   // replaced too.
   if(matchesAt(p,i)) { records.remove(i); records.insertElementAt(p,i); bool = false; i=records.size(); }
   }

// With no match, p goes to the end. This includes objects of unknown class, for which matchesAt
// always returns false.
if(bool) { records.addElement(p); }
}
//----------------------------------------------------------------------------------------

public void removeMatching(int r1,int r2,int r3) 
{
for(int i=0;i<records.size();++i)
   {
   // Removes only the first record whose three-int key equals (r1,r2,r3), ignoring secondary keys.
   // Setting i to size() ends the loop right after the removal, so later records with the same key
   // stay.
   if(keyMatches(i,r1,r2,r3)) { records.remove(i); i=records.size(); }
   }
}
//----------------------------------------------------------------------------------------

public void removeExact(int r1,int r2,int r3,int r4,int r5) 
{
for(int i=0;i<records.size();++i)
   {
   // Like removeMatching, but the secondary key must match as well. For a class without a
   // secondary key getSecondaryKey returns 0 and 0, so only r4 == 0 and r5 == 0 can match it.
   if(keyMatches(i,r1,r2,r3) && secondaryMatches(i,r4,r5)) { records.remove(i); i=records.size(); }
   }
}
//----------------------------------------------------------------------------------------

public Object findRecord(int r1,int r2,int r3)
{
for(int i=0;i<records.size();++i)
   {
   // Returns the first record in list order whose key matches, ignoring any secondary key. An
   // empty list or no match returns null.
   if(keyMatches(i,r1,r2,r3)) { return(records.elementAt(i)); }
   }

return(null);
}
//----------------------------------------------------------------------------------------

public Object findRecordOfType(int r1,int r2,int r3,int r4)
{
// The third primary key is fixed at 0 and r3 and r4 become the secondary pair. For example,
// findRecordOfType(9,9,3,1) returns the first record with key (9,9,0) and secondary key (3,1).
return(findRecordExact(r1, r2, 0, r3, r4));
}
//----------------------------------------------------------------------------------------

public Object findRecordExact(int r1,int r2,int r3,int r4,int r5)
{
for(int i=0;i<records.size();++i)
   {
   // Both keys must match. A record whose class has no secondary key is found only when r4 and r5
   // are both 0.
   if(keyMatches(i,r1,r2,r3) && secondaryMatches(i,r4,r5)) { return(records.elementAt(i)); }
   }

return(null);
}
//----------------------------------------------------------------------------------------

public boolean hasRecords()
{
// records is public and may be replaced from outside, hence the null check.
if(records != null && records.size() != 0) { return(true); }
// A header alone counts as content, so a list with header items and no records still returns true.
if(header != null && header.size() != 0) { return(true); }
return(false);
}
//----------------------------------------------------------------------------------------

public void sortByKey()
{
// keys holds each record's three-int key, and p holds the packed form that the sort compares.
int keys[][] = new int[records.size()][3];
long p[] = new long[records.size()]; 

for(int i=0;i<records.size();++i)
   {
   // packKey puts d in bits 32 and up, h in bits 16 to 31 and w in the low bits, so records sort
   // by d, then h, then w. For example, (3,2,1) packs to 3 + 2*65536 + 1*4294967296 = 4295098371.
   // The fields stay apart only while w and h are between 0 and 65535. A negative w is widened to
   // long with its sign, which sets all the high bits.
   keys[i] = getKey(i); p[i] = packKey(keys[i][0],keys[i][1],keys[i][2]);
   }

Object pp[] = new Object[records.size()];
// pp copies the elements so the Vector is rebuilt only once, at the end.
for(int i=0;i<records.size();++i) { pp[i] = records.elementAt(i); }

long tempLong = 0L;
Object tempObj = null;

// Bubble sort: n-1 passes over every adjacent pair, with cost growing as n squared. p and pp are
// swapped together, so each object stays with its packed key.
for(int k=1;k<records.size();++k) 
   {
   for(int i=0;i<records.size()-1;++i) 
      {
      // The swap happens only when p[i] is strictly greater, so records with equal packed keys
      // keep their earlier relative order.
      if(p[i] > p[i+1]) 
         {
         // swap values
         tempLong = p[i]; tempObj = pp[i];
         p[i] = p[i+1]; pp[i] = pp[i+1];
         p[i+1] = tempLong; pp[i+1] = tempObj;
         }
      }
   }

// The same Vector is cleared and refilled in sorted order, so any other reference to records sees
// the new order.
records.removeAllElements();
for(int i=0;i<pp.length;++i)
   {
   records.addElement(pp[i]);
   }
}
//----------------------------------------------------------------------------------------

public long packKey(int w,int h,int d) { return(w|(new Long((long)h<<16))|(new Long((long)d<<32))); }
//----------------------------------------------------------------------------------------

public ItemList getHeader() { return(header); }
//----------------------------------------------------------------------------------------

public void setHeader(ItemList _header) 
{
// Builds a new ItemList instead of keeping _header, so later additions to or removals from _header
// do not change this header.
header = null;
header = new ItemList();
for(int i=0;i<_header.size();++i)
   {
   // Items are read from _header at positions 1 to size() and added in that order.
   header.add(_header.get(i+1));
   }
}
//----------------------------------------------------------------------------------------

public boolean headerMatches(ItemList h2)
{
// Equal only when both headers have the same count and, position by position from 1, the same
// index, mask and label. The same items in another order do not match.
int cnt = header.size();
if(cnt != h2.size()) { return(false); }

for(int i=0;i<cnt;++i)
   {
   if(header.get(i+1).getIndex() != h2.get(i+1).getIndex()) { return(false); }
   if(header.get(i+1).getMask() != h2.get(i+1).getMask()) { return(false); }
   // String.compareTo returns 0 only for identical character sequences, so labels must match
   // exactly, including case.
   if(header.get(i+1).getLabel().compareTo(h2.get(i+1).getLabel()) != 0) { return(false); }
   }

return(true);
}
//----------------------------------------------------------------------------------------

public boolean equalsRecords(RecordList list)
{
// Sizes are compared before any sorting, so lists of different lengths return false without being
// reordered.
int size = records.size();

// check the sizes first, then check the objects at each position in turn
if(size != list.records.size()) { return(false); }

// Both lists are sorted in place, including the argument, so a call reorders both lists as a side
// effect. Records with equal packed keys keep their prior order, so two lists holding the same
// records can still compare unequal if tied records were stored in different orders.
sortByKey();
list.sortByKey();

// both vectors are sorted, so just check each element in turn
for(int i=0;i<size;++i)
   {
   // Different classes at the same position fail at once, so each cast below matches the class it
   // tests.
   if(records.elementAt(i).getClass() != list.records.elementAt(i).getClass()) { return(false); }

   // Each class has its own equality method, named isSameAs, sameAs or matches. A class that
   // matches no template passes on the class test alone.
   if(records.elementAt(i).getClass() == rangeTemplate.getClass()) 
      {
      if(!((BitmaskSolver)records.elementAt(i)).isSameAs((BitmaskSolver)list.records.elementAt(i))) { return(false); }
      }
   else if(records.elementAt(i).getClass() == spanTemplate.getClass()) 
      {
      if(!((BitGrid)records.elementAt(i)).matches((BitGrid)list.records.elementAt(i))) { return(false); }
      }
   else if(records.elementAt(i).getClass() == arrayTemplate.getClass()) 
      {
      if(!((ArrayRecord)records.elementAt(i)).matches((ArrayRecord)list.records.elementAt(i))) { return(false); }
      }
   else if(records.elementAt(i).getClass() == tableTemplate.getClass()) 
      {
      if(!((CoverState)records.elementAt(i)).sameAs((CoverState)list.records.elementAt(i))) { return(false); }
      }
   else if(records.elementAt(i).getClass() == groupTemplate.getClass()) 
      {
      if(!((RecordBlock)records.elementAt(i)).matches((RecordBlock)list.records.elementAt(i))) { return(false); }
      }
   else if(records.elementAt(i).getClass() == listTemplate.getClass()) 
      {
      if(!((CellGrid)records.elementAt(i)).sameAs((CellGrid)list.records.elementAt(i))) { return(false); }
      }
   else if(records.elementAt(i).getClass() == valueTemplate.getClass()) 
      {
      if(!((ColumnState)records.elementAt(i)).sameAs((ColumnState)list.records.elementAt(i))) { return(false); }
      }
   else if(records.elementAt(i).getClass() == countTemplate.getClass()) 
      {
      if(!((LongBlock)records.elementAt(i)).matches((LongBlock)list.records.elementAt(i))) { return(false); }
      }
   else if(records.elementAt(i).getClass() == pairTemplate.getClass()) 
      {
      if(!((PairRecord)records.elementAt(i)).matches((PairRecord)list.records.elementAt(i))) { return(false); }
      }
   else if(records.elementAt(i).getClass() == slotTemplate.getClass()) 
      {
      if(!((SlotEvaluator)records.elementAt(i)).matches((SlotEvaluator)list.records.elementAt(i))) { return(false); }
      }
   else if(records.elementAt(i).getClass() == markTemplate.getClass()) 
      {
      if(!((GameState2)records.elementAt(i)).matches((GameState2)list.records.elementAt(i))) { return(false); }
      }
   else if(records.elementAt(i).getClass() == tagTemplate.getClass()) 
      {
      if(!((BlockRecord)records.elementAt(i)).isSameAs((BlockRecord)list.records.elementAt(i))) { return(false); }
      }
   else if(records.elementAt(i).getClass() == codeTemplate.getClass()) 
      {
      if(!((RegionRecord)records.elementAt(i)).isSameAs((RegionRecord)list.records.elementAt(i))) { return(false); }
      }
   else if(records.elementAt(i).getClass() == blockTemplate.getClass()) 
      {
      if(!((SolverState)records.elementAt(i)).sameAs((SolverState)list.records.elementAt(i))) { return(false); }
      }
   else if(records.elementAt(i).getClass() == chunkTemplate.getClass()) 
      {
      if(!((BoardState)records.elementAt(i)).sameAs((BoardState)list.records.elementAt(i))) { return(false); }
      }
   else if(records.elementAt(i).getClass() == bufferTemplate.getClass()) 
      {
      if(!((BitSolver)records.elementAt(i)).sameAs((BitSolver)list.records.elementAt(i))) { return(false); }
      }
   else if(records.elementAt(i).getClass() == streamTemplate.getClass()) 
      {
      if(!((StreamRecord)records.elementAt(i)).isSameAs((StreamRecord)list.records.elementAt(i))) { return(false); }
      }
   else if(records.elementAt(i).getClass() == linkTemplate.getClass()) 
      {
      if(!((RecordBlock2)records.elementAt(i)).matches((RecordBlock2)list.records.elementAt(i))) { return(false); }
      }
   else if(records.elementAt(i).getClass() == nodeTemplate.getClass()) 
      {
      if(!((NodeRecord)records.elementAt(i)).isSameAs((NodeRecord)list.records.elementAt(i))) { return(false); }
      }
   else if(records.elementAt(i).getClass() == scoreTemplate.getClass()) 
      {
      if(!((GridSolver)records.elementAt(i)).isSameAs((GridSolver)list.records.elementAt(i))) { return(false); }
      }
   else if(records.elementAt(i).getClass() == windowTemplate.getClass()) 
      {
      if(!((Grid)records.elementAt(i)).sameAs((Grid)list.records.elementAt(i))) { return(false); }
      }
   else if(records.elementAt(i).getClass() == frameTemplate.getClass()) 
      {
      if(!((Solver)records.elementAt(i)).sameAs((Solver)list.records.elementAt(i))) { return(false); }
      }
   else if(records.elementAt(i).getClass() == textTemplate.getClass()) 
      {
      if(!((CellList)records.elementAt(i)).sameAs((CellList)list.records.elementAt(i))) { return(false); }
      }
   else if(records.elementAt(i).getClass() == cursorTemplate.getClass()) 
      {
      if(!((GridState)records.elementAt(i)).isSameAs((GridState)list.records.elementAt(i))) { return(false); }
      }
   else if(records.elementAt(i).getClass() == markerTemplate.getClass()) 
      {
      if(!((MarkerRecord)records.elementAt(i)).isSameAs((MarkerRecord)list.records.elementAt(i))) { return(false); }
      }
   else if(records.elementAt(i).getClass() == shapeTemplate.getClass()) 
      {
      if(!((QuadState)records.elementAt(i)).sameAs((QuadState)list.records.elementAt(i))) { return(false); }
      }
   else if(records.elementAt(i).getClass() == imageTemplate.getClass()) 
      {
      if(!((WordTable)records.elementAt(i)).matches((WordTable)list.records.elementAt(i))) { return(false); }
      }
   }

// Reached only when every position matched. Two empty lists are equal.
return(true);
}
//--------------------------------------------------------------------------------------

private boolean matchesAt(Object p, int i)
{
// Reads the key fields from p according to p's class and compares them with getKey(i), which reads
// the stored record according to that record's class.
if(p.getClass() == rangeTemplate.getClass()) 
   {
   return(keyMatches(i,((BitmaskSolver)p).getClueA(),((BitmaskSolver)p).getClueB(),((BitmaskSolver)p).getClueC()));
   }
else if(p.getClass() == spanTemplate.getClass()) 
   {
   return(keyMatches(i,((BitGrid)p).getKind(),((BitGrid)p).getLevel(),((BitGrid)p).getIndex()));
   }
else if(p.getClass() == arrayTemplate.getClass()) 
   {
   return(keyMatches(i,((ArrayRecord)p).getCols(),((ArrayRecord)p).getRows(),((ArrayRecord)p).getLevels()));
   }
else if(p.getClass() == tableTemplate.getClass()) 
   {
   return(keyMatches(i,((CoverState)p).getInputCount(),((CoverState)p).getOutputCount(),((CoverState)p).getGroupCount()));
   }
else if(p.getClass() == groupTemplate.getClass()) 
   {
   return(keyMatches(i,((RecordBlock)p).getWidth(),((RecordBlock)p).getHeight(),((RecordBlock)p).getDepth()));
   }
else if(p.getClass() == listTemplate.getClass()) 
   {
   return(keyMatches(i,((CellGrid)p).getWidth(),((CellGrid)p).getHeight(),((CellGrid)p).getDepth()));
   }
else if(p.getClass() == valueTemplate.getClass()) 
   {
   return(keyMatches(i,((ColumnState)p).getWidth(),((ColumnState)p).getHeight(),((ColumnState)p).getDepth()));
   }
else if(p.getClass() == countTemplate.getClass()) 
   {
   return(keyMatches(i,((LongBlock)p).getWidth(),((LongBlock)p).getHeight(),((LongBlock)p).getDepth()));
   }
else if(p.getClass() == pairTemplate.getClass()) 
   {
   return(keyMatches(i,((PairRecord)p).getWidth(),((PairRecord)p).getHeight(),((PairRecord)p).getDepth()));
   }
else if(p.getClass() == slotTemplate.getClass()) 
   {
   return(keyMatches(i,((SlotEvaluator)p).getFirst(),((SlotEvaluator)p).getSecond(),((SlotEvaluator)p).getThird()));
   }
else if(p.getClass() == markTemplate.getClass()) 
   {
   return(keyMatches(i,((GameState2)p).getFirst(),((GameState2)p).getSecond(),((GameState2)p).getThird()));
   }
else if(p.getClass() == tagTemplate.getClass()) 
   {
   return(keyMatches(i,((BlockRecord)p).getStartA(),((BlockRecord)p).getStartB(),((BlockRecord)p).getStartC()));
   }
else if(p.getClass() == codeTemplate.getClass()) 
   {
   return(keyMatches(i,((RegionRecord)p).getStartA(),((RegionRecord)p).getStartB(),((RegionRecord)p).getStartC()));
   }
else if(p.getClass() == blockTemplate.getClass()) 
   {
   return(keyMatches(i,((SolverState)p).getWidth(),((SolverState)p).getHeight(),((SolverState)p).getDepth()));
   }
else if(p.getClass() == chunkTemplate.getClass()) 
   {
   return(keyMatches(i,((BoardState)p).getRows(),((BoardState)p).getCols(),((BoardState)p).getDepth()));
   }
else if(p.getClass() == bufferTemplate.getClass()) 
   {
   return(keyMatches(i,((BitSolver)p).getKind(),((BitSolver)p).getGroup(),((BitSolver)p).getSeries()));
   }
else if(p.getClass() == streamTemplate.getClass()) 
   {
   return(keyMatches(i,((StreamRecord)p).getKindId(),((StreamRecord)p).getLevelNo(),((StreamRecord)p).getSlotCount()));
   }
else if(p.getClass() == linkTemplate.getClass()) 
   {
   return(keyMatches(i,((RecordBlock2)p).getKind(),((RecordBlock2)p).getLevel(),((RecordBlock2)p).getIndex()));
   }
else if(p.getClass() == nodeTemplate.getClass()) 
   {
   return(keyMatches(i,((NodeRecord)p).getKindId(),((NodeRecord)p).getLevelNo(),((NodeRecord)p).getSlotCount()));
   }
else if(p.getClass() == scoreTemplate.getClass()) 
   {
   // This class and the five after it must also agree on the secondary pair read by
   // getSecondaryKey(i).
   return(keyMatches(i,((GridSolver)p).getSize(),((GridSolver)p).getBlocks(),((GridSolver)p).getCount()) && secondaryMatches(i,((GridSolver)p).getDirs(),((GridSolver)p).getFlags()));
   }
else if(p.getClass() == windowTemplate.getClass()) 
   {
   return(keyMatches(i,((Grid)p).getRows(),((Grid)p).getCols(),((Grid)p).getBlocks()) && secondaryMatches(i,((Grid)p).getHints(),((Grid)p).getLives()));
   }
else if(p.getClass() == frameTemplate.getClass()) 
   {
   return(keyMatches(i,((Solver)p).getRows(),((Solver)p).getCols(),((Solver)p).getBlocks()) && secondaryMatches(i,((Solver)p).getHints(),((Solver)p).getLives()));
   }
else if(p.getClass() == textTemplate.getClass()) 
   {
   return(keyMatches(i,((CellList)p).getRows(),((CellList)p).getCols(),((CellList)p).getBlocks()) && secondaryMatches(i,((CellList)p).getHints(),((CellList)p).getLives()));
   }
else if(p.getClass() == cursorTemplate.getClass()) 
   {
   return(keyMatches(i,((GridState)p).getWidth(),((GridState)p).getHeight(),((GridState)p).getDepth()) && secondaryMatches(i,((GridState)p).getSpanX(),((GridState)p).getSpanZ()));
   }
else if(p.getClass() == markerTemplate.getClass()) 
   {
   return(keyMatches(i,((MarkerRecord)p).getKindId(),((MarkerRecord)p).getLevelNo(),((MarkerRecord)p).getSlotCount()) && secondaryMatches(i,((MarkerRecord)p).getFlagA(),((MarkerRecord)p).getFlagC()));
   }
else if(p.getClass() == imageTemplate.getClass()) 
   {
   return(keyMatches(i,((WordTable)p).getVersion(),((WordTable)p).getMode(),((WordTable)p).getOption()));
   }
else if(p.getClass() == shapeTemplate.getClass()) 
   {
   return(keyMatches(i,((QuadState)p).getInputCount(),((QuadState)p).getOutputCount(),((QuadState)p).getGroupCount()));
   }
else
   {
   // An object of unknown class never matches, so addOrReplace appends it.
   return(false);
   }
}
//----------------------------------------------------------------------------------------

private int[] getSecondaryKey(int i)
{
// Secondary pair for the six classes that have one. Every other class, including unknown ones,
// gets both ints left at 0.
int keys[] = new int[2];

if(records.elementAt(i).getClass() == scoreTemplate.getClass()) 
   {
   // For GridSolver the pair is dirs and flags, the same two values matchesAt compares.
   keys[0] = ((GridSolver)records.elementAt(i)).getDirs();
   keys[1] = ((GridSolver)records.elementAt(i)).getFlags();
   }
else if(records.elementAt(i).getClass() == windowTemplate.getClass()) 
   {
   keys[0] = ((Grid)records.elementAt(i)).getHints();
   keys[1] = ((Grid)records.elementAt(i)).getLives();
   }
else if(records.elementAt(i).getClass() == frameTemplate.getClass()) 
   {
   keys[0] = ((Solver)records.elementAt(i)).getHints();
   keys[1] = ((Solver)records.elementAt(i)).getLives();
   }
else if(records.elementAt(i).getClass() == textTemplate.getClass()) 
   {
   keys[0] = ((CellList)records.elementAt(i)).getHints();
   keys[1] = ((CellList)records.elementAt(i)).getLives();
   }
else if(records.elementAt(i).getClass() == cursorTemplate.getClass()) 
   {
   keys[0] = ((GridState)records.elementAt(i)).getSpanX();
   keys[1] = ((GridState)records.elementAt(i)).getSpanZ();
   }
else if(records.elementAt(i).getClass() == markerTemplate.getClass()) 
   {
   keys[0] = ((MarkerRecord)records.elementAt(i)).getFlagA();
   keys[1] = ((MarkerRecord)records.elementAt(i)).getFlagC();
   }
else
   {
   // not one of the registered record types using a secondary key
   ;
   }

return(keys);
}
//----------------------------------------------------------------------------------------

private int[] getKey(int i)
{
// Three key ints per class, each from that class's own getters. sortByKey packs them with the
// first as the lowest-weighted field and the third as the highest.
int keys[] = new int[3];

if(records.elementAt(i).getClass() == rangeTemplate.getClass()) 
   {
   keys[0] = ((BitmaskSolver)records.elementAt(i)).getClueA();
   keys[1] = ((BitmaskSolver)records.elementAt(i)).getClueB();
   keys[2] = ((BitmaskSolver)records.elementAt(i)).getClueC();
   }
else if(records.elementAt(i).getClass() == spanTemplate.getClass()) 
   {
   keys[0] = ((BitGrid)records.elementAt(i)).getKind();
   keys[1] = ((BitGrid)records.elementAt(i)).getLevel();
   keys[2] = ((BitGrid)records.elementAt(i)).getIndex();
   }
else if(records.elementAt(i).getClass() == arrayTemplate.getClass()) 
   {
   keys[0] = ((ArrayRecord)records.elementAt(i)).getCols();
   keys[1] = ((ArrayRecord)records.elementAt(i)).getRows();
   keys[2] = ((ArrayRecord)records.elementAt(i)).getLevels();
   }
else if(records.elementAt(i).getClass() == tableTemplate.getClass()) 
   {
   keys[0] = ((CoverState)records.elementAt(i)).getInputCount();
   keys[1] = ((CoverState)records.elementAt(i)).getOutputCount();
   keys[2] = ((CoverState)records.elementAt(i)).getGroupCount();
   }
else if(records.elementAt(i).getClass() == groupTemplate.getClass()) 
   {
   keys[0] = ((RecordBlock)records.elementAt(i)).getWidth();
   keys[1] = ((RecordBlock)records.elementAt(i)).getHeight();
   keys[2] = ((RecordBlock)records.elementAt(i)).getDepth();
   }
else if(records.elementAt(i).getClass() == listTemplate.getClass()) 
   {
   keys[0] = ((CellGrid)records.elementAt(i)).getWidth();
   keys[1] = ((CellGrid)records.elementAt(i)).getHeight();
   keys[2] = ((CellGrid)records.elementAt(i)).getDepth();
   }
else if(records.elementAt(i).getClass() == valueTemplate.getClass()) 
   {
   keys[0] = ((ColumnState)records.elementAt(i)).getWidth();
   keys[1] = ((ColumnState)records.elementAt(i)).getHeight();
   keys[2] = ((ColumnState)records.elementAt(i)).getDepth();
   }
else if(records.elementAt(i).getClass() == countTemplate.getClass()) 
   {
   keys[0] = ((LongBlock)records.elementAt(i)).getWidth();
   keys[1] = ((LongBlock)records.elementAt(i)).getHeight();
   keys[2] = ((LongBlock)records.elementAt(i)).getDepth();
   }
else if(records.elementAt(i).getClass() == pairTemplate.getClass()) 
   {
   keys[0] = ((PairRecord)records.elementAt(i)).getWidth();
   keys[1] = ((PairRecord)records.elementAt(i)).getHeight();
   keys[2] = ((PairRecord)records.elementAt(i)).getDepth();
   }
else if(records.elementAt(i).getClass() == slotTemplate.getClass()) 
   {
   keys[0] = ((SlotEvaluator)records.elementAt(i)).getFirst();
   keys[1] = ((SlotEvaluator)records.elementAt(i)).getSecond();
   keys[2] = ((SlotEvaluator)records.elementAt(i)).getThird();
   }
else if(records.elementAt(i).getClass() == markTemplate.getClass()) 
   {
   keys[0] = ((GameState2)records.elementAt(i)).getFirst();
   keys[1] = ((GameState2)records.elementAt(i)).getSecond();
   keys[2] = ((GameState2)records.elementAt(i)).getThird();
   }
else if(records.elementAt(i).getClass() == tagTemplate.getClass()) 
   {
   keys[0] = ((BlockRecord)records.elementAt(i)).getStartA();
   keys[1] = ((BlockRecord)records.elementAt(i)).getStartB();
   keys[2] = ((BlockRecord)records.elementAt(i)).getStartC();
   }
else if(records.elementAt(i).getClass() == codeTemplate.getClass()) 
   {
   keys[0] = ((RegionRecord)records.elementAt(i)).getStartA();
   keys[1] = ((RegionRecord)records.elementAt(i)).getStartB();
   keys[2] = ((RegionRecord)records.elementAt(i)).getStartC();
   }
else if(records.elementAt(i).getClass() == blockTemplate.getClass()) 
   {
   keys[0] = ((SolverState)records.elementAt(i)).getWidth();
   keys[1] = ((SolverState)records.elementAt(i)).getHeight();
   keys[2] = ((SolverState)records.elementAt(i)).getDepth();
   }
else if(records.elementAt(i).getClass() == chunkTemplate.getClass()) 
   {
   keys[0] = ((BoardState)records.elementAt(i)).getRows();
   keys[1] = ((BoardState)records.elementAt(i)).getCols();
   keys[2] = ((BoardState)records.elementAt(i)).getDepth();
   }
else if(records.elementAt(i).getClass() == bufferTemplate.getClass()) 
   {
   keys[0] = ((BitSolver)records.elementAt(i)).getKind();
   keys[1] = ((BitSolver)records.elementAt(i)).getGroup();
   keys[2] = ((BitSolver)records.elementAt(i)).getSeries();
   }
else if(records.elementAt(i).getClass() == streamTemplate.getClass()) 
   {
   keys[0] = ((StreamRecord)records.elementAt(i)).getKindId();
   keys[1] = ((StreamRecord)records.elementAt(i)).getLevelNo();
   keys[2] = ((StreamRecord)records.elementAt(i)).getSlotCount();
   }
else if(records.elementAt(i).getClass() == linkTemplate.getClass()) 
   {
   keys[0] = ((RecordBlock2)records.elementAt(i)).getKind();
   keys[1] = ((RecordBlock2)records.elementAt(i)).getLevel();
   keys[2] = ((RecordBlock2)records.elementAt(i)).getIndex();
   }
else if(records.elementAt(i).getClass() == nodeTemplate.getClass()) 
   {
   keys[0] = ((NodeRecord)records.elementAt(i)).getKindId();
   keys[1] = ((NodeRecord)records.elementAt(i)).getLevelNo();
   keys[2] = ((NodeRecord)records.elementAt(i)).getSlotCount();
   }
else if(records.elementAt(i).getClass() == scoreTemplate.getClass()) 
   {
   keys[0] = ((GridSolver)records.elementAt(i)).getSize();
   keys[1] = ((GridSolver)records.elementAt(i)).getBlocks();
   keys[2] = ((GridSolver)records.elementAt(i)).getCount();
   }
else if(records.elementAt(i).getClass() == windowTemplate.getClass()) 
   {
   keys[0] = ((Grid)records.elementAt(i)).getRows();
   keys[1] = ((Grid)records.elementAt(i)).getCols();
   keys[2] = ((Grid)records.elementAt(i)).getBlocks();
   }
else if(records.elementAt(i).getClass() == frameTemplate.getClass()) 
   {
   keys[0] = ((Solver)records.elementAt(i)).getRows();
   keys[1] = ((Solver)records.elementAt(i)).getCols();
   keys[2] = ((Solver)records.elementAt(i)).getBlocks();
   }
else if(records.elementAt(i).getClass() == textTemplate.getClass()) 
   {
   keys[0] = ((CellList)records.elementAt(i)).getRows();
   keys[1] = ((CellList)records.elementAt(i)).getCols();
   keys[2] = ((CellList)records.elementAt(i)).getBlocks();
   }
else if(records.elementAt(i).getClass() == cursorTemplate.getClass()) 
   {
   keys[0] = ((GridState)records.elementAt(i)).getWidth();
   keys[1] = ((GridState)records.elementAt(i)).getHeight();
   keys[2] = ((GridState)records.elementAt(i)).getDepth();
   }
else if(records.elementAt(i).getClass() == markerTemplate.getClass()) 
   {
   keys[0] = ((MarkerRecord)records.elementAt(i)).getKindId();
   keys[1] = ((MarkerRecord)records.elementAt(i)).getLevelNo();
   keys[2] = ((MarkerRecord)records.elementAt(i)).getSlotCount();
   }
else if(records.elementAt(i).getClass() == shapeTemplate.getClass()) 
   {
   keys[0] = ((QuadState)records.elementAt(i)).getInputCount();
   keys[1] = ((QuadState)records.elementAt(i)).getOutputCount();
   keys[2] = ((QuadState)records.elementAt(i)).getGroupCount();
   }
else if(records.elementAt(i).getClass() == imageTemplate.getClass()) 
   {
   keys[0] = ((WordTable)records.elementAt(i)).getVersion();
   keys[1] = ((WordTable)records.elementAt(i)).getMode();
   keys[2] = ((WordTable)records.elementAt(i)).getOption();
   }
else
   {
   // not one of the registered record types
   ;
   }

// An object of an unregistered class returns ints still at 0, so it matches any search for key
// (0,0,0).
return(keys);
}
//---------------------------------------------------------------------------------

private boolean keyMatches(int i, int K1, int K2, int K3)
{
int keys[] = new int[3];
keys = getKey(i);

// True only when all three values equal K1, K2 and K3 in order.
if( (K1 == keys[0]) && (K2 == keys[1]) && (K3 == keys[2]) ) { return(true); }

return(false);
}
//----------------------------------------------------------------------------------------

private boolean secondaryMatches(int i, int K1, int K2)
{
int keys[] = new int[2];
keys = getSecondaryKey(i);

// True only when both values equal K1 and K2 in order.
if( (K1 == keys[0]) && (K2 == keys[1]) ) { return(true); }

return(false);
}
//----------------------------------------------------------------------------------------

private void writeHeader(ObjectOutputStream f)
{
try
   {
   // Layout: the item count as an int, then for each item its index and mask as ints and its label
   // as an object. readHeader reads these back in exactly this order.
   int cnt = header.size();
   f.writeInt(cnt);

   for(int i=0;i<cnt;++i)
      {
      Object s = null;
      // Items are taken from positions 1 to cnt.
      Clue item = header.get(i+1);
      f.writeInt(item.getIndex());
      f.writeInt(item.getMask());
      f.writeObject(item.getLabel());
      }
   }
catch(IOException e) { System.out.println(transformText("")+e.getMessage()); }
}
//----------------------------------------------------------------------------------------

private boolean readHeader(ObjectInputStream f)
{
int cnt = 0;

try
   {
   // The old header is replaced before anything is read, so a failed or empty read leaves an empty
   // header.
   header = null;
   header = new ItemList();
   cnt = f.readInt();
   // A count of 0 or less is reported as failure without reading any items. load then either keeps
   // or replaces its records, depending on whether bytes follow.
   if(cnt <= 0) 
      {
      return(false);
      }
   else
      {
      // The label filter is installed before the first label is read.
      limitLabelClasses(f);
      for(int i=0;i<cnt;++i)
         {
         Object s = null;
         // Java evaluates arguments from left to right, so the index, the mask and the label are
         // read in the order writeHeader wrote them.
         Clue item = new Clue(f.readInt(),f.readInt(),readLabel(f));
         header.add(item);
         }
      // Success once all cnt items are read. A short stream throws an IOException instead, which
      // is caught below.
      return(true);
      }
   }
catch(IOException e) { System.out.println(transformText("")+e.getMessage()); return(false); }
catch(ClassNotFoundException e) { System.out.println(transformText("")+e.getMessage()); return(false); }
}
//----------------------------------------------------------------------------------------

// header labels are plain strings, so no class may be resolved while one is read
private void limitLabelClasses(ObjectInputStream f)
{
// Keeps the stream's current filter so that it still decides every input the new rule does not
// reject.
final ObjectInputFilter current = f.getObjectInputFilter();
try
   {
   // A rejected input makes readObject throw InvalidClassException, an IOException, which
   // readHeader catches and turns into false.
   f.setObjectInputFilter(info -> {
      // Rejection applies only during a label read and only to entries that name a class. Entries
      // without a class, and every entry outside label reads, go to the previous filter, or are
      // left UNDECIDED when there was none.
      if(readingLabel && info.serialClass() != null) { return(ObjectInputFilter.Status.REJECTED); }
      return(current != null ? current.checkInput(info) : ObjectInputFilter.Status.UNDECIDED);
      });
   }
catch(IllegalStateException e) { ; }
}
//----------------------------------------------------------------------------------------

private String readLabel(ObjectInputStream f) throws IOException, ClassNotFoundException
{
// The flag is raised for the length of this readObject call only. finally lowers it even when
// reading or the cast throws, so later reads on the stream are unaffected.
readingLabel = true;
// The cast throws ClassCastException for any object that is not a String.
try { return((String)f.readObject()); }
finally { readingLabel = false; }
}
//----------------------------------------------------------------------------------------

// XOR each character with a repeating five-value key
private static String transformText(final String text)
{
// Works on a copy of the characters, so text itself is left unchanged.
char[] chars = text.toCharArray();
final int length = chars.length;

for (int i = 0; i < length; ++i)
   {
   int key;
   // The key cycles by position with period five. For example, position 7 gives 7 % 5 = 2 and uses
   // 122.
   switch (i % 5)
      {
      case 0:  key = 74;  break;
      case 1:  key = 67;  break;
      case 2:  key = 122; break;
      case 3:  key = 116; break;
      default: key = 2;   break;
      }
   // XOR with the same key undoes itself, so passing the result through transformText again
   // restores the input. The result of each XOR fits in a char.
   chars[i] = (char)(chars[i] ^ key);
   }
return new String(chars);
}
//----------------------------------------------------------------------------------------

}
