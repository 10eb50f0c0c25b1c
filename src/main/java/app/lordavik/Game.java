/*
 * Wraps a GameSave holding the loaded state and a LongRecordFile holding arrays of longs, with
 * accessors that forward to GameSave fields. authenticate loads a save by file name and directory,
 * and evaluate compares the in-memory state with a freshly loaded copy. The remaining methods
 * create, open, read, write and delete the long-record file found by the grid's file name and
 * directory. verify closes both, and authenticate and evaluate call it before returning.
 */
package app.lordavik;

import java.util.Vector;

public class Game
{
  private GameSave grid;
  private LongRecordFile solver;


  /** Creates a new instance of Game */
  public Game()
  {
    grid = new GameSave();
    solver = new LongRecordFile();
  }



  /**
   * Opens the save for the given file name and directory and reads its state, returning false if
   * either step fails. Both files are closed afterwards either way, so the loaded state stays only
   * in memory.
   */
  public boolean authenticate(String s, String s1)
  {
    boolean flag1;
    if (grid.open(s, s1))
      flag1 = grid.readState();
    else
      flag1 = false;
    verify();
    return flag1;
  }

  public String getFirstName()
  {
    return grid.getFileName();
  }

  public String getLastName()
  {
    return grid.getDirectory();
  }

  public int getAge()
  {
    return grid.getSchemaRevision();
  }

  public java.util.Date getCreatedDate()
  {
    return grid.getCreatedDate();
  }

  public java.util.Date getModifiedDate()
  {
    return grid.getModifiedDate();
  }

  public int getLevel()
  {
    return grid.getPrimaryValue();
  }

  public int getScore()
  {
    return grid.getSecondaryValue();
  }

  public int getRank()
  {
    return grid.getLastItemType();
  }

  public int getWins()
  {
    return grid.getTertiaryValue();
  }

  public int getLosses()
  {
    return grid.getExtraValue();
  }

  public long getTotalTime()
  {
    return grid.getElapsedTime();
  }

  public int getStreak()
  {
    return grid.getLimit();
  }

  public void setFirstName(String s)
  {
    grid.setFileName(s);
  }

  public void setAge(int i)
  {
    grid.setSchemaRevision(i);
  }

  public void clearHistory()
  {
    grid.resetCreatedDate();
  }

  public void setCreatedDate(java.util.Date date)
  {
    grid.setCreatedDate(date);
  }

  public void reset()
  {
    grid.resetModifiedDate();
  }

  public void setModifiedDate(java.util.Date date)
  {
    grid.setModifiedDate(date);
  }

  public void setLevel(int i)
  {
    grid.setPrimaryValue(i);
  }

  public void setScore(int i)
  {
    grid.setSecondaryValue(i);
  }

  public void setRank(int i)
  {
    grid.setTertiaryValue(i);
  }

  public void setWins(int i)
  {
    grid.setExtraValue(i);
  }

  public void setLosses(int i)
  {
    grid.setLastItemType(i);
  }

  public void setStreak(int i)
  {
    grid.setLimit(i);
  }

  public void setTotalTime(long l)
  {
    grid.setElapsedTime(l);
  }

  public void loadGrid(GameSave gamesave)
  {
    grid.copyFrom(gamesave);
  }

  public void copyFrom(Game game)
  {
    loadGrid(game.grid);
  }

  public void loadGridFor(GameSave gamesave, String s, String s1)
  {
    grid.copyFromWithPaths(gamesave, s, s1);
  }

  public void copyGridFor(Game game, String s, String s1)
  {
    grid.copyFromWithPaths(game.grid, s, s1);
  }

  public Object getItem(int i)
  {
    return grid.getItem(i);
  }

  public boolean hasItem(int i)
  {
    return grid.removeItem(i);
  }

  public void addItem(ArrayRecord arrayrecord)
  {
    grid.putItem(arrayrecord);
  }

  public boolean containsItem(ArrayRecord arrayrecord)
  {
    return grid.matchesItem(arrayrecord);
  }

  public boolean addAll(Vector v)
  {
    return grid.matchesItems(v);
  }

  /**
   * Loads the stored save for this grid's file name and directory into a temporary Game and
   * classifies the outcome: 0 if it cannot be loaded, 1 if its state equals this grid's, 2 if it
   * differs and the long-record file exists for those paths, 3 if it differs and that file does
   * not exist.
   */
  public int evaluate()
  {
    byte byte0 = 0;
    Game game = new Game();
    if (game.authenticate(grid.getFileName(), grid.getDirectory()))
    {
      if (grid.sameStateAs(game.grid))
      {
        byte0 = 1;
      }
      else
      {
        if (game.solver.exists2(game.grid.getFileName(), game.grid.getDirectory()))
          byte0 = 2;
        else
          byte0 = 3;
      }
    }
    game.verify();
    return byte0;
  }

  public boolean hasTotalTime()
  {
    if(grid.getElapsedTime()!=0)
    {
        return true;
    }else
    {
        return false;
    }
  }

  public boolean isFinished()
  {
    return grid.save();
  }

  public boolean refresh()
  {
    // setPaths must run first so that create makes the long-record file for the grid's current
    // file name and directory.
    solver.setPaths(grid.getFileName(), grid.getDirectory());
    return solver.create();
  }

  public boolean isMarked(long al[], int i)
  {
    return solver.writeLongs(al, i);
  }

  public boolean isMatched()
  {
    return solver.open(grid.getFileName(), grid.getDirectory());
  }

  public int countMarks(long al[], int i)
  {
    return solver.readLongs(al, i);
  }

  public int countMarksBetween(long al[], int i, int j)
  {
    return solver.readLongsAt(al, i, j);
  }

  public boolean isPending()
  {
    return solver.delete();
  }

  public boolean verify()
  {
    // Because && short-circuits, solver.close() is skipped when grid.close() returns false.
    if (grid.close() && solver.close())
        return true;
    else
        return false;
  }


}
