/*
 * Enumerates every ascending five-number combination of the chosen main numbers (1..50) and passes
 * each one through a chain of rule stages read from a GameSession. Survivors are counted, or
 * stored as 64-bit tickets: extra numbers 1..9 sit in bits 0..8 and main number n sits in bit n+8.
 * start must run first; it loads the rule tables (lodeRules), the extra-number pairs (buildPairs),
 * the chosen main numbers (loadSelection) and the adjacency ranks (buildSumRanks). run then does
 * one of three jobs: it scores past draws if loadPastDraws filled candidateRows, writes unpaired
 * tickets to a base session if cancel set the flag, or otherwise searches while keeping per-stage
 * statistics. hitCount, evaluated, done, stageCounts and the Resources counters, matrix and list
 * carry the results out to other code.
 */
package obbevia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Random;
import java.util.Vector;

import javax.swing.JDialog;

import app.core.AdaptiveChoice;
import app.core.ArrayGene;
import app.core.Board;
import app.core.ByteGene;
import app.core.ByteMaskState;
import app.core.GameSession;
import app.core.MaskedValues;
import app.core.RangeChoice;
import app.core.Record;
import app.core.SimpleChoice;
import app.core.WrapperGene;

class CombinationSearch implements Runnable
{

      /**
       * Positions in selected of the five current numbers; they are fields so the stop branch in
       * run and scoreHistory can set them, and counter walks pairMasks when paired tickets are
       * written.
       */
      private int firstPos,secondPos,thirdPos,fourthPos,fifthPos,counter;
      /**
       * Number of filled entries in the ticket buffer; both run and generateTickets use it, and it
       * goes back to 0 after each flush.
       */
      private int bufferCount=0;
      /**
       * Passing tickets; in run each passing main combination adds pairCount, while in
       * generateTickets it adds 1.
       */
      private int hitCount=0;
      /**
       * Tickets tried, counted the same way as hitCount.
       */
      private int evaluated=0;

      /**
       * Index of the last entry in selected, i.e. the number of chosen main numbers minus one, set
       * by loadSelection.
       */
      private int maxPos=0;
      /**
       * One two-bit mask over bits 0..8 per pair of extra numbers; 36 is the number of pairs that
       * nine extras can form, and pairCount says how many entries are filled.
       */
      private long[] pairMasks=new long[36];
      private int pairCount;
      /**
       * How many extra numbers are chosen; randomPair draws its two indices below this value.
       */
      private int candidateCount=0;

      /**
       * numberMasks[n] holds bit n+8 for main number n, and notNumberMasks[n] is its complement,
       * used to remove a number while backtracking; decadeMasks[n] holds bit n-1 for extra number
       * n from 1 to 9.
       */
      private long[] numberMasks = new long[51],
                    decadeMasks= new long[10],
                    notNumberMasks= new long[51];

      /**
       * pairUsage[n] counts the generated pairs that contain extra number n; resultCounts[1..50]
       * counts passing tickets per main number and resultCounts[51..59] per extra number.
       */
      private int[] pairUsage=new int[10],
                    resultCounts=new int[60];

      /**
       * selected holds the chosen main numbers in ascending order; decades holds the chosen extra
       * numbers 1..9 in ascending order.
       */
      int[] selected=new int[50],
            decades=new int[10];

      JDialog dialog;

      /**
       * selector supplies bitCountSum, the value on which the window, pattern and group stages all
       * base their tests.
       */
      BitmaskCombinatorics selector=new BitmaskCombinatorics();

      /**
       * Seeded from the clock, so randomPair yields different pairs from run to run.
       */
      Random random=new Random(new java.util.Date().getTime());


      /**
       * Set by buildPairs when the session index is 40; each passing combination then gets one
       * random pair instead of the whole pairMasks list.
       */
      boolean exhaustive=false;


      /**
       * Row numbers into stageCounts; the filter chain in run does not follow this numbering,
       * since stage four comes before three and stage five comes after thirteen.
       */
      int stageOne=1,
          stageTwo=2,
          stageThree=3,
          stageFour=4,
          stageSeven=7,
          stageFive=5,
          stageTwelve=12,
          stageThirteen=13,
          stageFourteen=14;


      /**
       * result supplies the rules and the selection, and receives passing tickets when save is
       * set; hasRules turns true as soon as any rule item is found.
       */
      GameSession result;
      boolean save=false;
      boolean hasRules=false;

      /**
       * Set when any of the three jobs ends, or by finish to stop the main search early;
       * isFinished reports it.
       */
      boolean done=false;

      /**
       * Prepares a search over session gl; act decides whether run writes passing tickets back
       * into gl.
       */
      public void start(JDialog dlg,GameSession gl,boolean act)
      {
          dialog=dlg;
          result=gl;
          save=act;


          // lodeRules must come first, because buildPairs and loadSelection read the numberMasks
          // and decadeMasks it fills.
          lodeRules();
          buildPairs();
          loadSelection();
          buildSumRanks();


          // Clearing the flag means run does the filtered search unless cancel is called after
          // start.
          cancelled=false;

      }

      /**
       * Reads draws of game Resources.timeout, from week indexA of year groupA through week indexB
       * of year groupB, into candidateRows as bit masks; because candidateRows is then non-null,
       * the next run calls scoreHistory instead of searching.
       */
      public void loadPastDraws()
      {
    	  String query;
    	  int i,j;
    	  new String();
    	  for (i=0;i<51;i++) numberHits[i]=0;

    	  int e1=Resources.holder.groupA;
          int e2=Resources.holder.groupB;

          int d1=Resources.holder.indexA;
          int d2=Resources.holder.indexB;


          // The SQL bounds only the years; the week limits in the first and last year are applied
          // row by row below.
          query="";
          query+="SELECT * FROM DRAWS WHERE GAME="+new Integer(Resources.timeout).toString();
          query+=" AND DRAWYEAR>="+new Integer(e1).toString();
          query+=" AND DRAWYEAR<="+new Integer(e2).toString();
          query+=" ORDER BY DRAWYEAR,WEEK";

          try
          {
             ResultSet rs=Resources.windowU.statement.executeQuery(query);
             // The list is created only after the query succeeds, so a failing query leaves
             // candidateRows at its earlier value.
             candidateRows=new Vector();

             while (rs.next())
             {
                 i= rs.getInt("DRAWYEAR");
                 j=rs.getInt("WEEK");

                 // Example: groupA 2010 with indexA 10 skips weeks 1..9 of 2010, while every week
                 // of a middle year is kept.
                 if (((i==e1) && (j<d1)) || ((i==e2) && (j>d2)))
                 continue;

                 long rm;

                 rm=0;

                 rs.getInt("N1");
                 rs.getInt("N2");
                 rs.getInt("N3");
                 rs.getInt("N4");
                 rs.getInt("N5");

                 // Starting from 1 and shifting by N1 sets bit N1, so each main number n lands on
                 // bit n; this differs from numberMasks (bit n+8), and scoreHistory decodes this
                 // layout.
                 rm=1;

                 rm<<=rs.getInt("N1");
                 rm|=1L<<rs.getInt("N2");
                 rm|=1L<<rs.getInt("N3");
                 rm|=1L<<rs.getInt("N4");
                 rm|=1L<<rs.getInt("N5");

                 candidateRows.add(new Long(rm));

             }

          }
          catch (SQLException e)
          {
             // On failure, the draws already read stay in candidateRows.
             System.out.println(e.toString());
          }

      }

      /**
       * Sets the flag that sends the next run to generateTickets; start clears it again.
       */
      public void cancel()
      {
          cancelled=true;
      }


      /**
       * Builds lookup tables per number and, for each rule item found in the session, an
       * allowed-values table with its stage marked active; a missing item allows every value and
       * leaves its stage inactive.
       */
      void lodeRules ()
      {
      int i,l,m;

            // bit masks for individual and complement numbers

            for (i = 1; i < 51; i++)
            {
                // decadeMasks takes the unshifted bit, so extras occupy bits 0..8 and main numbers
                // then move up nine bits; n=1 gives extra bit 0 and main bit 9, and n=50 gives
                // main bit 58.
                numberMasks[i] = 1L<<(i-1);
                if (i<=9) decadeMasks[i]=numberMasks[i];
                numberMasks[i] = numberMasks[i]<<9;
                notNumberMasks[i] = ~numberMasks[i];
             }

            // Column 2 of stageCounts marks a stage active; it is cleared here and set only where
            // a rule item exists, and run later clears columns 0 and 1 only.
            for (i=0;i<15;i++)
            for (m=0;m<3;m++)
            stageCounts[i][m]= 0;


            for (i=0;i<=50;i++)
            {
                // evenFlag and highFlag are summed over five numbers, so the totals range 0..5 and
                // index six-entry tables.
                if (i % 2==0) evenFlag[i]=1;
                else evenFlag[i]=0;
            }

            ByteMaskState nb = (ByteMaskState)result.getItem(100);
            if (nb!=null)
            {

            hasRules=true;

            stageCounts[stageOne][2]=1;

            // The mask is read in reverse: bit l allows 5-l even numbers, so bit 0 allows five
            // evens and bit 5 allows none.
            byte k = nb.getMask();

            for (l=0;l<6;l++)
            {
            m=5-l;

            if ((k & (1 << l)) != 0)
                    evenAllowed[m] = 1;
            else evenAllowed[m] = 0;
            }

         }
         else
         for (i=0;i<6;i++) evenAllowed[i]=1;

            for (i=0;i<=50;i++)
            {
               if (i>=26) highFlag[i]=1;
               else highFlag[i]=0;
            }


            ByteGene ng =(ByteGene)result.getItem(200);
            if (ng!=null)
            {
               hasRules=true;

               stageCounts[stageTwo][2]=1;

               // Here bit l directly allows exactly l numbers of 26 or more.
               byte mk =ng.getValue();

               for (l = 0; l < 6; l++)
               {
                   if ((mk & (1 << (l))) != 0)
                       highAllowed[l]=1; // success
                   else highAllowed[l]=0; // fail
               }
            }
            else
            for (i=0;i<6;i++) highAllowed[i]=1;

            // decadeOf maps 1..50 onto 0..5, the six buckets of a2.
            for (i=1;i<=50;i++)
            decadeOf[i] = (i / 10);

            WrapperGene stat=(WrapperGene)result.getItem(400);

            if (stat!=null)
            {
                hasRules=true;
                stageCounts[stageFour][2]=1;
                // fillSlots turns a seven-bit code into the allowed values of the squared-count
                // sum that run computes over a2.
                fillSlots(stat.getAlleleValue(),decadeCountAllowed);
            }
            else
            {
                for (i=0;i<26;i++)
                decadeCountAllowed[i]=1;
            }

            // unitOf gives the last digit 0..9, indexing the ten buckets of b2.
            for (i=1;i<=50;i++)
            unitOf[i] = (i % 10);

            RangeChoice range = (RangeChoice)result.getItem(300);
            if (range!=null)
            {
               hasRules=true;
               stageCounts[stageThree][2]=1;
               fillSlots(range.getChoiceValue(),unitCountAllowed);
            }
            else
            {
                for (i=0;i<26;i++)
                unitCountAllowed[i]=1;
            }

            int j,front;
            String back;
            new String();
            // repeated digit sum down to a single digit
            for (j=1;j<=50;j++)
            {
                back=new Integer(j).toString();
                while (back.length()>1)
                {
                // Adds the two digits until one digit is left; 49 gives 13 and then 4, and 50
                // gives 5, so values run 1..9 and bucket 0 of c2_ stays empty.
                front=new Integer(back.substring(0,1)).intValue()+new Integer(back.substring(1,2)).intValue();
                back=new Integer(front).toString();
                }

              digitRootOf[j]=new Integer(back);
            }


            SimpleChoice saw = (SimpleChoice)result.getItem(700);

            if (saw!=null)
            {
               hasRules=true;
               stageCounts[stageSeven][2]=1;
               fillSlots(saw.getChoiceValue(),digitSumAllowed);
            }
            else
            for (i=0;i<26;i++) digitSumAllowed[i]=1;

            Board rb=(Board)result.getItem(1200);
            if (rb!=null)
            {
               hasRules=true;

               stageCounts[stageTwelve][2]=1;
               // Each board cell becomes a window: its timestamp is a main-number mask moved up
               // nine bits to match the ticket layout, and its code is the set of bitCountSum
               // results that are allowed.
               windows=new Record[rb.getCells().length];
               windowCount=windows.length;
               for (i=0;i<windowCount;i++)
               windows[i]=new Record(rb.getCells()[i].getTimestamp()<<9,
               rb.getCells()[i].getCode());
            }
            else windowCount=0;

            MaskedValues vm=(MaskedValues)result.getItem(1300);
            if (vm!=null)
            {
               hasRules=true;
               stageCounts[stageThirteen][2]=1;
               int k;
               int length=vm.getValues().length;
               patterns=new long[length];
               patternCount=length;
               for (k=0;k<length;k++)
               {
                  patterns[k]=vm.getValues()[k];
                  // The shift aligns each stored pattern with the main-number bits of a ticket.
                  patterns[k]= patterns[k]<<9;
               }

               byte y;
               int s;

               // patternMasks[k] gets bits y..s, the allowed number of patterns that produce
               // result k; -1 means an open bound, 0 at the low end and the pattern count at the
               // high end. With y=1, s=-1 and three patterns, bits 1..3 are set.
               for (k=0;k<6;k++)
               {
                  y=vm.getBytes1()[k];
                  s=vm.getBytes2()[k];

                  if (y==-1) y=0;
                  if (s==-1) s=length;
                  for(m=y;m<=s;m++)
                  patternMasks[k]|= 1<<m;
               }
            }
            else patternCount=0;
                  AdaptiveChoice ac=(AdaptiveChoice)result.getItem(500);


                  if (ac!=null)
                  {
                     hasRules=true;
                     stageCounts[stageFive][2]=1;
                     // These allowed values are indexed by sumRankOf of the adjacency pattern,
                     // which takes the same seven values as the other sums.
                     fillSlots(ac.getChoice().getValue(),sumRange);
                  }
                  else
                  {
                     for (i=0;i<26;i++)
                     sumRange[i]=1;
                  }

                  ArrayGene  ad=(ArrayGene)result.getItem(1400);
                  if (ad!=null)
                  {
                     hasRules=true;
                     stageCounts[stageFourteen][2]=1;
                     // Groups are main-number masks and slots are allowed-result masks;
                     // passesGroups needs every slot matched to a different group.
                     groupCount=ad.getLongCount();
                     slotCount=ad.getByteCount();

                     groupMasks=new long[groupCount];
                     slotMasks=new int[slotCount];

                     int k;
                     for (k=0;k<groupCount;k++)
                     groupMasks[k]=ad.getLongs()[k]<<9;

                     for (k=0;k<slotCount;k++)
                     slotMasks[k]=ad.getBytes()[k];

                     byte x;

                     for (k=0;k<255;k++)
                     {
                         x=0;
                         for (m=0;m<8;m++)
                         if ((k & (1<<m))!=0) x++;
                         popcount[k]=x;
                     }
                 }
                 else
                 {
                     groupCount=0;
                     slotCount=0;
                 }

       }

      /**
       * Collects the chosen main numbers from the session total in ascending order; the adjacency
       * test in run relies on that order.
       */
      void loadSelection()
      {
      int i,j;

      i = j = 0;
      long mask=result.getTotal();

      for (i = 1; i < 51; i++)
      if ((mask & numberMasks[i])!= 0)
            selected[j++]=i;

      // With fewer than five numbers, maxPos-4 is negative and the outer loop in run does not
      // execute.
      maxPos=j-1;

      }

      /**
       * Takes the chosen extras from the low nine bits of the session total, then builds pairs by
       * session index: 20 makes every pair, 30 makes neighbouring pairs, 1..9 pairs each extra
       * with that number, and 40 draws a random pair per ticket.
       */
      void buildPairs()
      {
      // This local maxPos shadows the field, so the field keeps the value loadSelection set.
      int i,j,k,l,maxPos;

      i=j = 0;
      long mask=result.getTotal();

      for (i = 1; i <= 9; i++)
      if ((mask & decadeMasks[i])!= 0)
            decades[j++]=i;

      maxPos=j-1;
      candidateCount=maxPos+1;
      j=0;
      int opt=0;

      opt=result.getIndex();
      // An index of 0 or above 40 falls back to every pair.
      if (opt==0 || opt>40) opt=20;

      // Example with extras {2,5,7}: pairs (2,5), (2,7) and (5,7) give pairCount 3, and each extra
      // has usage 2.
      if (opt==20)
      {
      for (k = 0; k < maxPos; k++)
      for (l = k+1; l <= maxPos; l++)
      {
            pairMasks[j++]=decadeMasks[decades[k]]|decadeMasks[decades[l]];
	    pairUsage[decades[k]]++;
	    pairUsage[decades[l]]++;
      }
      }
      else if (opt==30)
      {
      // Steps by two to pair neighbours; with an odd count the last extra pairs with the first, so
      // {2,5,7} gives (2,5) and (7,2) and pairCount 2.
      for (k = 0; k <= maxPos; k+=2)
      {
	    if (k==maxPos)
	    {
	       pairMasks[j++]=decadeMasks[decades[k]]|decadeMasks[decades[0]];
	       pairUsage[decades[k]]++;
	       pairUsage[decades[0]]++;
	    }
	    else
	    {
	       pairMasks[j++]=decadeMasks[decades[k]]|decadeMasks[decades[k+1]];
	       pairUsage[decades[k]]++;
	       pairUsage[decades[k+1]]++;
	    }
      }
      }

      else if(opt<10)
      {
      // With opt 5 and {2,5,7} this gives (2,5) and (7,5); opt itself need not be among the chosen
      // extras.
      for (k=0;k<=maxPos;k++)
      if (decades[k]!=opt)
      {
          pairMasks[j++]=decadeMasks[decades[k]]|decadeMasks[opt];
	    pairUsage[decades[k]]++;
	    pairUsage[opt]++;

      }
      }
      else if (opt==40)
      {
          // pairCount 1 makes each passing combination count as one ticket, whose pair comes from
          // randomPair.
          exhaustive=true;
	  j=1;
      }

      pairCount=j;
      }

      public int getEvaluated()
      {
          return evaluated;
      }

      public int getHitCount()
      {
          return hitCount;
      }

      public boolean isFinished()
      {
          return done;
      }

      /**
       * The search checks done after each step of its fourth loop, so a call here takes effect
       * within one such step.
       */
      public void finish ()
      {
          done=true;
      }

      /**
       * Clears all 26 entries, then each of seven bits allows one sum: 64 allows 0, 32 allows 1,
       * 16 allows 2, 8 allows 4, 4 allows 5, 2 allows 9 and 1 allows 16. These are the sums that
       * five items spread over buckets can give: 1+1+1+1+1, 2+1+1+1, 2+2+1, 3+1+1, 3+2, 4+1 and 5.
       * A code of 65 allows only 0 and 16.
       */
      void fillSlots(int cod, int[] img)
      {
          int i;
          for (i=0;i<26;i++)
          img[i]=0;

                  if ((cod & 64) != 0)  img[0] = 1;
                  if ((cod & 32) != 0)  img[1] = 1;
                  if ((cod & 16) != 0) img[2] = 1;
                  if ((cod & 8) != 0) img[4] = 1;
                  if ((cod & 4) != 0) img[5] = 1;
                  if ((cod & 2) != 0) img[9] = 1;
                  if ((cod & 1) != 0) img[16] = 1;
      }

      // rank of every adjacency pattern of five sorted numbers

      private void buildSumRanks()
      {
      int l;
      int j,k_;

          // For each of the 16 patterns, adds countTable over runs of consecutive numbers; p stays
          // below 16, so the fifth pass always closes the last run. p=3 (first three consecutive)
          // gives 4, and p=5 (two separate pairs) gives 1+1=2.
          for (int p=0;p<16;p++)
          {
             l=j=1;
             k_=0;
             for (int f=0;f<5;f++)
             {
               if ((p & (1<<f))!=0) l++;
               else {k_+=countTable[l];l=1;}
             }

             if (l>1) k_+=countTable[l];
             sumRankOf[p]=k_;
          }
      }

  /**
   * Runs one of three jobs: history scoring, writing tickets to the base session, or the full
   * search with statistics.
   */
  public void run()
  {

      int c;
      int k,l;

      int bufferSize=100000;
      // The 36 spare slots hold one combination's up to 36 paired tickets, which are written
      // before the flush check runs.
      long[] buffer=new long[bufferSize+36];

      evaluated=0;
      hitCount=0;

      new BitmaskCombinatorics();

      int[] a2=new int[6],
      b2=new int[10],
      c2_=new int[10];

      long mask_,mask_1,mask_2,mask__,mask___;
      byte even_,even_1,even_2,even__,even___,high_,high_1,high_2,high__,high___;


      new Date().getTime();

      // Only columns 0 and 1 are reset, so the active flags that lodeRules set in column 2
      // survive.
      for (k = 0; k < 15; k++)
          for (l = 0; l < 2; l++)
          stageCounts[k][l] = 0;

      for (k=0;k<6;k++) a2[k]=0;

      for (k=0;k<10;k++) {b2[k]=0;c2_[k]=0;}

      // A history waiting from loadPastDraws takes priority over both searches.
      if (candidateRows!=null)
      {
            scoreHistory();
            return;
      }

      if (cancelled)
      {
            generateTickets();
            return;
      }


      try
      {

       if (save)
       {
              result.verifyChecksum();
       }

      // Clears the shared per-number counters, so other readers see zeros until publishCounts
      // runs.
      for (k = 0; k < 51; k++) Resources.counters[k]=0;

      // Five nested loops visit each ascending five-subset of selected once. Each level adds its
      // number's mask, flags and bucket counts on the way in and removes them after its inner
      // loop, so the innermost level sees totals for exactly the current five numbers.
      for (firstPos = 0; firstPos <= maxPos - 4; firstPos++)
      {
      mask_ = numberMasks[selected[firstPos]];
      even_ = (byte)(evenFlag[selected[firstPos]]);
      high_ = highFlag[selected[firstPos]];

      a2[decadeOf[selected[firstPos]]]++;
      b2[unitOf[selected[firstPos]]]++;
      c2_[digitRootOf[selected[firstPos]]]++;

      for (secondPos = firstPos + 1; secondPos <= maxPos - 3; secondPos++)
      {
      mask_1 = mask_ | numberMasks[selected[secondPos]];
      even_1 = (byte)(even_ + evenFlag[selected[secondPos]]);
      high_1 = (byte)(high_ + highFlag[selected[secondPos]]);

      a2[decadeOf[selected[secondPos]]]++;
      b2[unitOf[selected[secondPos]]]++;
      c2_[digitRootOf[selected[secondPos]]]++;

      // Each level rewrites only its own adjacency bit; deeper bits are rewritten before the
      // innermost tests read them.
      adjacencyBits &= 14;
      adjacencyBits |= (selected[secondPos]==(selected[firstPos]+1))?1:0;

      for (thirdPos = secondPos + 1; thirdPos <= maxPos - 2; thirdPos++)
      {
      mask_2 = mask_1 | numberMasks[selected[thirdPos]];
      even_2 = (byte)(even_1 + evenFlag[selected[thirdPos]]);
      high_2 = (byte)(high_1 + highFlag[selected[thirdPos]]);

      a2[decadeOf[selected[thirdPos]]]++;
      b2[unitOf[selected[thirdPos]]]++;
      c2_[digitRootOf[selected[thirdPos]]]++;

      adjacencyBits &= 13;
      adjacencyBits |= (selected[thirdPos]==(selected[secondPos]+1))?2:0;

      for (fourthPos = thirdPos + 1; fourthPos <= maxPos - 1; fourthPos++)
      {
      mask__ = mask_2 | numberMasks[selected[fourthPos]];
      even__ = (byte)(even_2 + evenFlag[selected[fourthPos]]);
      high__ = (byte)(high_2 + highFlag[selected[fourthPos]]);

      a2[decadeOf[selected[fourthPos]]]++;
      b2[unitOf[selected[fourthPos]]]++;
      c2_[digitRootOf[selected[fourthPos]]]++;

      adjacencyBits &= 11;
      adjacencyBits |= (selected[fourthPos]==(selected[thirdPos]+1))?4:0;

      for (fifthPos = fourthPos + 1; fifthPos <= maxPos; fifthPos++)
      {
      mask___ = mask__ | numberMasks[selected[fifthPos]];
      even___ = (byte)(even__ + evenFlag[selected[fifthPos]]);
      high___ = (byte)(high__ + highFlag[selected[fifthPos]]);

      a2[decadeOf[selected[fifthPos]]]++;
      b2[unitOf[selected[fifthPos]]]++;
      c2_[digitRootOf[selected[fifthPos]]]++;

      adjacencyBits &= 7;
      adjacencyBits |= (selected[fifthPos]==(selected[fourthPos]+1))?8:0;

      // Each main combination stands for pairCount tickets.
      evaluated+=pairCount;

      ///////////////////////////////////////////////////////
      //////// Stage one /////////////////////////////////
      ///////////////////////////////////////////////////////
      stageCounts[stageOne][0]++;

      // Each stage counts entries in column 0 and passes in column 1; a stage is reached only when
      // every earlier stage passed, so one stage's column 0 equals the previous stage's column 1.
      if (evenAllowed[even___] ==1)
      {
      stageCounts[stageOne][1]++;
      ///////////////////////////////////////////////////////////
      /////// Stage two //////////////////////////////////
      ///////////////////////////////////////////////////////////
      stageCounts[stageTwo][0]++;

      if (highAllowed[high___]==1)
      {
          stageCounts[stageTwo][1]++;
          ///////////////////////////////////////////////////////
          ////////// Stage four /////////////////////////////
          ///////////////////////////////////////////////////////
          stageCounts[stageFour][0]++;
          // For 3,14,15,27,41 the decades are 0,1,1,2,4, so a2 holds 1,2,1,0,1,0 and the sum is 1;
          // only the pair in decade 1 adds to it.
          c=countTable[a2[0]]+countTable[a2[1]]+countTable[a2[2]]+
          countTable[a2[3]]+countTable[a2[4]]+countTable[a2[5]];

          if (decadeCountAllowed[c] == 1)
          {
             stageCounts[stageFour][1] ++;
             ///////////////////////////////////////////////////////
             /////////////// stage three ///////////////////////////
             ///////////////////////////////////////////////////////
             stageCounts[stageThree][0]++;
             // The same sum over last digits; 3,4,5,7,1 are all distinct, so it is 0.
             c=countTable[b2[0]]+countTable[b2[1]]+countTable[b2[2]]+
             countTable[b2[3]]+countTable[b2[4]]+countTable[b2[5]]+
             countTable[b2[6]]+countTable[b2[7]]+countTable[b2[8]]+
             countTable[b2[9]];

             if (unitCountAllowed[c] == 1)
             {
                 stageCounts[stageThree][1]++;
                 //////////////////////////////////////////////////////////
                 ////////////// Stage Seven //////////////////////////////
                 //////////////////////////////////////////////////////////
                 stageCounts[stageSeven][0]++;
                 // The same sum over digit roots; 3,5,6,9,5 contain one pair of fives, so it is 1.
                 c=countTable[c2_[0]]+countTable[c2_[1]]+countTable[c2_[2]]+
                 countTable[c2_[3]]+countTable[c2_[4]]+countTable[c2_[5]]+
                 countTable[c2_[6]]+countTable[c2_[7]]+countTable[c2_[8]]+
                 countTable[c2_[9]];

                 if (digitSumAllowed[c] ==1)
                 {
                        stageCounts[stageSeven][1] ++;
                        //////////////////////////////////////////////////////////
                        ////////////// Stage twelve /////////////////////////////
                        //////////////////////////////////////////////////////////
                        stageCounts[stageTwelve][0]=stageCounts[stageTwelve][0]+1;

                        if (passesWindows(mask___))
                        {
                            stageCounts[stageTwelve][1]++;
                            //////////////////////////////////////////////////////////
                            ////////////// Stage thirteen /////////////////////////////
                            //////////////////////////////////////////////////////////
                            stageCounts[stageThirteen][0] ++;

                            if (passesPatterns(mask___))
                            {
                                stageCounts[stageThirteen][1] ++;
                                //////////////////////////////////////////////////////
                                //////////// Stage five /////////////////
                                /////////////////////////////////////////////////////
                                stageCounts[stageFive][0] ++;
                                // For 3,14,15,27,41 only 14,15 are adjacent, so adjacencyBits is 2
                                // and sumRankOf gives 1.
                                if (sumRange[sumRankOf[adjacencyBits]] ==1)
                                {
                                      stageCounts[stageFive][1] ++;
                                      //////////////////////////////////////////////////////
                                      //////////// fourteenth Stage /////////////////
                                      /////////////////////////////////////////////////////
                                      stageCounts[stageFourteen][0] ++;
                                      if (passesGroups(mask___))
                                      {
                                            stageCounts[stageFourteen][1] ++;
                                            ///////////////////////////////////////////////////////
                                            ///////////// the winner is here! /////////////////
                                            //////////////////////////////////////////////////////
                                            hitCount+=pairCount;

                                            if (save)
                                            {
                                                if (exhaustive)
                                                {
                                                    // One random extra pair per ticket; the count grows
                                                    // by one, so an exact equality test flushes at
                                                    // bufferSize.
                                                    buffer [bufferCount++]=(mask___|randomPair());
                                                    if (bufferCount==bufferSize)
                                                    {
                                                       result.matchesBits(buffer,bufferSize);
                                                       bufferCount=0;
                                                    }
                                                }
                                                else
                                                {
                                                counter=0;

                                                // All pairs are written at once, so the flush test
                                                // uses >= and the 36 spare slots absorb the
                                                // overshoot.
                                                while (counter<pairCount)
                                                  buffer [bufferCount++]=(mask___|pairMasks[counter++]);

                                                if (bufferCount>=bufferSize)
                                                {

                                                   result.matchesBits(buffer,bufferCount);
                                                   bufferCount=0;
                                                }
                                                }
                                            }

                                            // Per-number tallies, with each passing combination
                                            // worth pairCount tickets.
                                            resultCounts[selected[firstPos]]+=pairCount;
                                            resultCounts[selected[secondPos]]+=pairCount;
                                            resultCounts[selected[thirdPos]]+=pairCount;
                                            resultCounts[selected[fourthPos]]+=pairCount;
                                            resultCounts[selected[fifthPos]]+=pairCount;
                                      }
                                }
                            }
                        }
                  }
              } // if
           }// if
      }// if
      }

      // Backtracking step: removes the fifth number's contribution, so the next fifthPos starts
      // from the four-number totals.
      mask__ = mask___ & notNumberMasks[selected[fifthPos]];
      even__ = (byte)(even___ - evenFlag[selected[fifthPos]]);
      high__ = (byte)(high___ - highFlag[selected[fifthPos]]);

      a2[ decadeOf[selected[fifthPos]]]--;
      b2[unitOf[selected[fifthPos]]]--;
      c2_[digitRootOf[selected[fifthPos]]]--;

      }
      mask_2 = mask__ & notNumberMasks[selected[fourthPos]];
      even_2 = (byte)(even__ - evenFlag[selected[fourthPos]]);
      high_2 = (byte)(high__ - highFlag[selected[fourthPos]]);

      a2[decadeOf[selected[fourthPos]]]--;
      b2[unitOf[selected[fourthPos]]]--;
      c2_[digitRootOf[selected[fourthPos]]]--;

      //Stop once the search has been marked finished
      if (done)
      {
            // Setting every position to maxPos makes each outer loop's condition fail after its
            // increment, so the break ends the whole search.
            thirdPos = secondPos = firstPos = maxPos;
            fifthPos=fourthPos=maxPos;
            break;
      }

      }
      mask_1 = mask_2 & notNumberMasks[selected[thirdPos]];
      even_1 = (byte)(even_2 - evenFlag[selected[thirdPos]]);
      high_1 = (byte)(high_2 - highFlag[selected[thirdPos]]);

      a2[decadeOf[selected[thirdPos]]]--;
      b2[unitOf[selected[thirdPos]]]--;
      c2_[digitRootOf[selected[thirdPos]]]--;

      }
      mask_ = mask_1 & notNumberMasks[selected[secondPos]];
      even_ = (byte)(even_1 - evenFlag[selected[secondPos]]);
      high_ = (byte)(high_1 - highFlag[selected[secondPos]]);

      a2[decadeOf[selected[secondPos]]]--;
      b2[unitOf[selected[secondPos]]]--;
      c2_[digitRootOf[selected[secondPos]]]--;


      }
      a2[decadeOf[selected[firstPos]]]--;
      b2[unitOf[selected[firstPos]]]--;
      c2_[digitRootOf[selected[firstPos]]]--;

      }

      // Without save, a session whose checkStatus is not 1 gets rank and flags of -1.
      if (!save)
      {
          result.checkStatus();
          if (result.checkStatus()!=1)
          {
          result.setRank(-1);
          result.setFlags(-1);
          }
      }



      if (save)
      {
        // Writes the tickets still in the buffer before the total is recorded.
        if (bufferCount!=0)
        result.matchesBits(buffer,bufferCount);
        result.setRank(hitCount);
        result.setFlags(hitCount);
        result.save();

        // An early stop replaces the stored count with -1 and saves again.
        if (done)
        {
            result.isCheckerReady();
            result.setRank(-1);
            result.setFlags(-1);
            result.save();
        }
        result.isValid();
        result.isConsistent();
      }

      // Tallies, stage statistics and the history entry are published only for a search that ran
      // to the end.
      if (!done)
      {
      updateCounts();
      publishCounts();
      publishStats();

      // A copy holding this hit count is appended to Resources.list unless the last entry has the
      // same rank; the list keeps the latest ten.
      GameSession savb=new GameSession();

      savb.copyFrom(result);
      savb.setRank(hitCount);

      savb.setFlags(hitCount);
      savb.save();
      savb.setLevel(1);

      c=Resources.list.size();
      if (Resources.list.size()>0)
      {
      GameSession sv=(GameSession)Resources.list.elementAt(c-1);

      if (sv.getRank()!=hitCount)
      {
      Resources.list.add(savb);
          if (Resources.list.size()>10)
          {
          Resources.list.remove(0);
          }
       }
       }
       else Resources.list.add(savb);
      }
      }
      catch (ArrayIndexOutOfBoundsException e)
      {
            System.out.println(e.toString());
      }
      // Also reached after an out-of-range index has been caught and printed.
      done=true;
      new Date().getTime();
  }

  /**
   * Fills resultCounts[51..59] with per-extra ticket counts; in index 40 mode without save, run
   * never called randomPair, so it is called hitCount times here to fill pairUsage.
   */
  private void updateCounts()
  {
  int j,l;

      if (result.getIndex()==40)
      {
      if (!save)
      for (j=0;j<hitCount;j++)
      randomPair();

      for (j=1;j<10;j++)
      resultCounts[50+j]=pairUsage[j];
      }
      else
      {

      // hitCount divided by pairCount is the number of passing main combinations; 100 combinations
      // with pairs (2,5), (2,7) and (5,7) give hitCount 300 and 200 each for extras 2, 5 and 7.
      j=hitCount/pairCount;
      for (l=1;l<10;l++)
      resultCounts[50+l]=j*pairUsage[l];
      }
  }

  /**
   * Copies the 60 tallies to Resources.counters; entry 0 stays zero because main numbers start at
   * 1.
   */
  private void publishCounts()
  {
  int i;

      i=0;

      for (i=0;i<60;i++)
      {
      if (!done)
	  Resources.counters[i]=resultCounts[i];
	else Resources.counters[i]=0;
      }
  }

  /**
   * Resources.matrix gets -1 for inactive stages; active stages get their entered and passed
   * counts multiplied by pairCount, which turns them into ticket counts.
   */
  private void publishStats()
  {
  int k,l;


      for (k=0;k<15;k++)
	  for (l=0;l<2;l++)
      Resources.matrix[k][l]=-1;

      for (k=0;k<15;k++)
      if (stageCounts[k][ 2]!=0)
      {
         Resources.matrix[k][0]=  stageCounts[k][0]*pairCount;
         Resources.matrix[k][1] =  stageCounts[k][ 1]*pairCount;
      }
  }

  /**
   * Each window must accept the ticket: the bitCountSum of the ticket and the window mask picks a
   * bit of the window code, and a clear bit rejects it. With no windows, every ticket passes.
   */
  private boolean passesWindows (long mask)
  {

      int i,k;

      if (windowCount==0) return true;

      for (k=0;k<windowCount;k++)
      {
            i=selector.bitCountSum(mask,windows[k].getTimestamp());
            if ((windows[k].getCode() & (1<<i))==0)
            return false;
      }

      return true;
  }

  /**
   * Counts how many patterns give each result 0..5, then requires each count to be allowed by
   * patternMasks. Four patterns with results 2,2,0,1 give counts 1,1,2,0,0,0, which need bit 1 of
   * patternMasks[0], bit 1 of [1], bit 2 of [2] and bit 0 of [3] through [5].
   */
  private boolean passesPatterns(long mask)
  {

      int i,k;

      int[] a=new int[6];
      if (patternCount==0) return true;

      for (i = 0; i < patternCount; i++)
      a[selector.bitCountSum(mask,
        patterns[i])]++;

     for (k = 0; k < 6; k++)
     if ((patternMasks[k] & (1 << a[k])) == 0) return false;

      return true;
    }

  /**
   * For each slot, builds the set of groups (bit j for group j) whose bitCountSum result the slot
   * allows; an empty set rejects the ticket at once, otherwise canCover decides whether every slot
   * can take a different group.
   */
  private boolean passesGroups(long mask)
  {
      int p;
      int j,k,f;

      int[] a=new int[5];

      p=1;
      if (slotCount==0) return true;

      for (k=0;k<slotCount;k++)
      {
      for (j=0;j<groupCount;j++)
      {
            f=selector.bitCountSum(mask,groupMasks[j]);
            if ((slotMasks[k]&(1<<f))!=0) a[k]|=(1<<j);
      }
            // Setting k to slotCount ends the loop early.
            if (a[k]==0)
              {p=0;k=slotCount;}
      }

      if (p!=0)
      {
          return canCover(slotCount, groupCount, a);
      }

      return false;
  }

  // true when every slot can be given its own group among the groups it allows
  private boolean canCover(int slotCount,int count,int[] slots)
  {
      // Depth-first search with one nested loop per slot, up to ten. Each level tries the groups
      // its slot allows that earlier slots have not taken (the running mask er, hr, ir and so on),
      // and it returns true once the depth reaches slotCount. With slots {0,1} and {0}, group 0
      // for slot 0 leaves slot 1 nothing, but group 1 lets slot 1 take group 0.
      int bc,k,z,b,cn,dr,er,fr,gr,hr,ir,jr,kr,lr,mr,p,c,tp,tq;
      int[] bci=new int[16];
      int[] bc_=new int[16];
      int[] bc__=new int[16];
      int[] bc___=new int[16];

      // bci[k] is the single bit for group k and bc_[k] its complement, used to drop a group on
      // backtrack; only groups 0..15 have a bit.
      for (k=0;k<16;k++)
      {
         bci[k]=1<<k;
         bc_[k]=~bci[k];

         if (k<slotCount)
         {
            bc___[k]=slots[k];
            bc__[k]=count;
         }
      }

      for (dr=0;dr<count;dr++)
      if ((bci[dr] & bc___[0]) != 0)
      {
      er=0;
      er=bci[dr];

      if (slotCount == 1) return true;

      for (fr=0;fr<count;fr++)
      if ((bci[fr] & bc___[1]) != 0)
      {
      if ((er & bci[fr]) == 0)
      {

      if (slotCount == 2) return true;

      hr=0;
      hr=(er | bci[fr]);

      for (gr=0;gr<count;gr++)
      if ((bci[gr] & bc___[2])!=0)
      {
      if ((hr & bci[gr])==0)
      {

      if (slotCount==3) return true;

      ir=0;
      ir=hr|bci[gr];

      for (jr=0;jr<count;jr++)
      if ((bci[jr]&bc___[3])!=0)
      {

      if ((ir & bci[jr])==0)
      {

      if (slotCount==4) return true;

      kr=0;
      kr=ir|bci[jr];

      for (lr=0;lr<count;lr++)
      if ((bci[lr]&bc___[4])!=0)
      {

      if ((kr & bci[lr]) == 0)
      {

      if (slotCount == 5) return true;
      mr=0;
      mr=kr | bci[lr];

      for (cn = 0; cn < count; cn++)
      if ((bci[cn]&bc___[5]) != 0)
      {

      if ((mr & bci[cn]) == 0)
      {

      if (slotCount == 6) return true;
      bc=0;
      bc=(mr | bci[cn]);

      for (z = 0; z < count; z++)
      if ((bci[z]&bc___[6]) != 0)
      {

      if ((bc & bci[z]) == 0)
      {

      if (slotCount == 7)
      {


      return true;
      }
      b=0;
      b=(bc|bci[z]);

      for (p=0;p<count;p++)
      if ((bci[p]&bc___[7])!=0)
      {

      if ((b & bci[p])==0)
      {

      if (slotCount==8) return true;
      c=0;
      c=(b | bci[p]);

      for (k=0;k<count;k++)
      if ((bci[k]&bc___[8])!=0)
      {
      if ((c & bci[k]) == 0)
      {
      if (slotCount==9) return true;
      tp=0;
      tp=(c|bci[k]);

      for (tq=0;tq<count;tq++)
      if ((bci[tq]&bc___[9])!=0)
      {

      if ((tp & bci[tq])==0)
      return true;
      }
      c=tp&bc_[k];
      }
      }
      b=c&bc_[p];

      }
      }
      bc=b&bc_[z];
      }
      }
      mr=bc&bc_[cn];

      }
      }
      kr=mr&bc_[lr];
      }
      }
      ir=kr&bc_[jr];
      }
      }

      hr=ir&bc_[gr];

      }
      }

      er=hr&bc_[fr];

      }
      }

      }
      // Reached when no assignment gives every slot its own group.
      return false;
  }

    /**
     * evenAllowed[n] and highAllowed[n] say whether a ticket may hold n even or n high (26 or
     * more) numbers; the Flag tables give 1 for each qualifying number.
     */
    byte[] evenAllowed=new byte[6],
    evenFlag=new byte[51];
    byte[] highAllowed=new byte[6],
    highFlag=new byte[51];

    /**
     * countTable[n] is (n-1) squared for a bucket holding n numbers and 0 for an empty one: a pair
     * adds 1, a triple 4, and all five 16. Since the largest sum is 16, the 26-entry allowed
     * tables cover every sum.
     */
    int[] countTable=new int[]{0,0,1,4,9,16},
    decadeCountAllowed=new int[26],
    decadeOf=new int[51],
    unitCountAllowed=new int[26],
    unitOf=new int[51],
    digitSumAllowed=new int[26],
    digitRootOf=new int[51];

    /**
     * Windows come from item 1200; a count of 0 turns stage twelve off.
     */
    int windowCount;
    Record [] windows=null;

    /**
     * Patterns come from item 1300; patternMasks[k] holds the allowed numbers of patterns that
     * give result k.
     */
    int patternCount;
    long[] patterns;
    int[] patternMasks=new int[6];

    /**
     * Groups and slots for stage fourteen, from item 1400.
     */
    int groupCount,slotCount;
    long[] groupMasks;
    int slotMasks[]=new int[6];
    byte[] popcount=new byte[256],
    byteTable=new byte[256];

    /**
     * Bit f is set when the (f+2)-th chosen number is one more than the one before it; sumRankOf
     * maps the 16 possible patterns to their run sums.
     */
    int adjacencyBits;
	int[] sumRange=new int[26],
	sumRankOf=new int[16];

    /**
     * Per stage: column 0 counts entries, column 1 counts passes, and column 2 flags an active
     * rule.
     */
    int[][] stageCounts=new int[15][3];

	/**
	 * candidateRows holds past draw masks from loadPastDraws; while it is non-null, run scores
	 * history.
	 */
	int[] numberHits=new int[51];
	Vector candidateRows;

	/**
	 * For each feature value, [0] counts the draws that had it and [1] counts the draws since it
	 * last appeared; the seven-row tables are indexed by rankOf.
	 */
	int[][] bucketStatsA=new int[6][2],
    bucketStatsB=new int[6][2],
    unitSumStats=new int[7][2],
    decadeSumStats=new int[7][2],
    digitSumStats=new int[7][2],
    adjacencyStats=new int[7][2];




    private boolean cancelled=false;



    /**
     * OR of every ticket written by generateTickets.
     */
    private long unionBits=0;

    /**
     * For each stored draw, recomputes the features the search filters on and updates the history
     * statistics. It ends by setting done and dropping candidateRows, so the next run searches
     * instead.
     */
    private void scoreHistory()
     {
      int c;

      int i,k,m;

      int bufferSize=10000;
      long[] buffer=new long[bufferSize];

      evaluated=0;
      hitCount=0;

      new BitmaskCombinatorics();

      int counter=0;

      int[] a2=new int[6],
      b2=new int[10],
      c2_=new int[10];

      long mask,mask_,mask_1,mask_2,mask__,mask___;
      byte even_,even_1,even_2,even__,even___,high_,high_1,high_2,high__,high___;


      for (k=0;k<6;k++) a2[k]=0;

      for (k=0;k<10;k++) {
      b2[k]=0;c2_[k]=0;}

      try
      {

	  for (m=0;m<candidateRows.size();m++)
      {
	  firstPos = 0;
	  secondPos = 1;
	  thirdPos = 2;
	  fourthPos = 3;
	  fifthPos = 4;

	  counter = 0;
	  mask=((Long)candidateRows.elementAt(m)).longValue();

	  for (k = 0; k < 50; k++)
	  selected[k] = 0;

	  // Bits 1..50 follow the layout of loadPastDraws, so positions 0..4 receive the draw's
	  // numbers in ascending order.
	  for (k = 1; k <= 50; k++)
	  if ((mask & (1L<<k)) != 0)
             selected[counter++] = k;

      // Buckets are cleared for each draw, because no backtracking happens here.
      for (k=0;k<6;k++) a2[k]=0;

      for (k=0;k<10;k++) {b2[k]=0;c2_[k]=0;}

      mask_ = numberMasks[selected[firstPos]];
      even_ = (byte)(evenFlag[selected[firstPos]]);
      high_ = highFlag[selected[firstPos]];

      a2[decadeOf[selected[firstPos]]]++;
      b2[unitOf[selected[firstPos]]]++;
      c2_[digitRootOf[selected[firstPos]]]++;

      mask_1 = mask_ | numberMasks[selected[secondPos]];
      even_1 = (byte)(even_ + evenFlag[selected[secondPos]]);
      high_1 = (byte)(high_ + highFlag[selected[secondPos]]);

      a2[decadeOf[selected[secondPos]]]++;
      b2[unitOf[selected[secondPos]]]++;
      c2_[digitRootOf[selected[secondPos]]]++;

      adjacencyBits &= 14;
      adjacencyBits |= (selected[secondPos]==(selected[firstPos]+1))?1:0;


      mask_2 = mask_1 | numberMasks[selected[thirdPos]];
      even_2 = (byte)(even_1 + evenFlag[selected[thirdPos]]);
      high_2 = (byte)(high_1 + highFlag[selected[thirdPos]]);

      a2[decadeOf[selected[thirdPos]]]++;
      b2[unitOf[selected[thirdPos]]]++;
      c2_[digitRootOf[selected[thirdPos]]]++;

      adjacencyBits &= 13;
      adjacencyBits |= (selected[thirdPos]==(selected[secondPos]+1))?2:0;


      mask__ = mask_2 | numberMasks[selected[fourthPos]];
      even__ = (byte)(even_2 + evenFlag[selected[fourthPos]]);
      high__ = (byte)(high_2 + highFlag[selected[fourthPos]]);

      a2[decadeOf[selected[fourthPos]]]++;
      b2[unitOf[selected[fourthPos]]]++;
      c2_[digitRootOf[selected[fourthPos]]]++;

      adjacencyBits &= 11;
      adjacencyBits |= (selected[fourthPos]==(selected[thirdPos]+1))?4:0;


      mask___ = mask__ | numberMasks[selected[fifthPos]];
      even___ = (byte)(even__ + evenFlag[selected[fifthPos]]);
      high___ = (byte)(high__ + highFlag[selected[fifthPos]]);

      a2[decadeOf[selected[fifthPos]]]++;
      b2[unitOf[selected[fifthPos]]]++;
      c2_[digitRootOf[selected[fifthPos]]]++;

      adjacencyBits &= 7;
      adjacencyBits |= (selected[fifthPos]==(selected[fourthPos]+1))?8:0;


      evaluated+=pairCount;

      // With three even numbers, bucketStatsA[3][1] drops to 0 and the other five gap counters
      // grow by one.
      for (i=0;i<6;i++)
      {
      if (i==even___) bucketStatsA[i][1]= 0;
      else bucketStatsA[i][1]++;
      }

      bucketStatsA[even___][0]++;

      for (i=0;i<6;i++)
      {
      if (i==high___) bucketStatsB[i][1]= 0;
      else bucketStatsB[i][1]++;
      }

      bucketStatsB[high___][0]++;

      // rankOf turns the sum into a row from 0 to 6.
      c=rankOf(countTable[a2[0]]+countTable[a2[1]]+countTable[a2[2]]+
      countTable[a2[3]]+countTable[a2[4]]+countTable[a2[5]]);

      for (i=0;i<7;i++)
      {
      if (i==c) decadeSumStats[i][1]= 0;
      else decadeSumStats[i][1]++;
      }

      decadeSumStats[c][0]++;

      c=rankOf(countTable[b2[0]]+countTable[b2[1]]+countTable[b2[2]]+
      countTable[b2[3]]+countTable[b2[4]]+countTable[b2[5]]+
      countTable[b2[6]]+countTable[b2[7]]+countTable[b2[8]]+
      countTable[b2[9]]);

      for (i=0;i<7;i++)
      {
      if (i==c) unitSumStats[i][1]= 0;
      else unitSumStats[i][1]++;
      }

      unitSumStats[c][0]++;

      c=rankOf(countTable[c2_[0]]+countTable[c2_[1]]+countTable[c2_[2]]+
      countTable[c2_[3]]+countTable[c2_[4]]+countTable[c2_[5]]+
      countTable[c2_[6]]+countTable[c2_[7]]+countTable[c2_[8]]+
      countTable[c2_[9]]);

      for (i=0;i<7;i++)
      {
      if (i==c) digitSumStats[i][1]= 0;
      else digitSumStats[i][1]++;
      }

      digitSumStats[c][0]++;

      c=rankOf(sumRankOf[adjacencyBits]);

      for (i=0;i<7;i++)
      {
      if (i==c) adjacencyStats[i][1]= 0;
      else adjacencyStats[i][1]++;
      }

      adjacencyStats[c][0]++;
      }
	  }
      catch (ArrayIndexOutOfBoundsException e)
      {
            System.out.println(e.toString());
      }
      done=true;
      candidateRows.clear();
      candidateRows=null;
  }

  /**
   * Maps the seven possible sums to rows in reverse order of size: 0 gives 6, 1 gives 5, 2 gives
   * 4, 4 gives 3, 5 gives 2, 9 gives 1 and 16 gives 0; any other value gives 99.
   */
  private int rankOf (int u)
  {
	  int k;
      k=99;

      switch(u)
      {
            case 0: k=6;break;
            case 1: k=5;break;
            case 2: k=4;break;
            case 4: k=3;break;
            case 5: k=2;break;
            case 9: k=1;break;
            case 16: k=0;break;

      }

      return k;
  }


  /**
   * Opens session "base" under settings.path, fills it from result at level 2, and runs the same
   * filter chain without stage statistics or pairs, writing each passing main combination into
   * that session.
   */
  public void generateTickets()
  {
      int c;
      int k;

      int bufferSize=10000;
      long[] buffer=new long[bufferSize];

      evaluated=0;
      hitCount=0;

      new BitmaskCombinatorics();

      new Date().getTime();

      int[] a2=new int[6],
      b2=new int[10],
      c2_=new int[10];

      long mask_,mask_1,mask_2,mask__,mask___;
      byte even_,even_1,even_2,even__,even___,high_,high_1,high_2,high__,high___;

      for (k=0;k<6;k++) a2[k]=0;

      for (k=0;k<10;k++) {
      b2[k]=0;c2_[k]=0;}

      Settings settings=new Settings();
      GameSession savb=new GameSession();

      savb.login(settings.path,"base");

      savb.updateFrom(result, "base",settings.path);
      savb.setLevel(2);

      try
      {
      savb.verifyChecksum();
      for (firstPos = 0; firstPos <= maxPos - 4; firstPos++)
      {
      mask_ = numberMasks[selected[firstPos]];
      even_ = (byte)(evenFlag[selected[firstPos]]);
      high_ = highFlag[selected[firstPos]];

      a2[decadeOf[selected[firstPos]]]++;
      b2[unitOf[selected[firstPos]]]++;
      c2_[digitRootOf[selected[firstPos]]]++;

      for (secondPos = firstPos + 1; secondPos <= maxPos - 3; secondPos++)
      {
      mask_1 = mask_ | numberMasks[selected[secondPos]];
      even_1 = (byte)(even_ + evenFlag[selected[secondPos]]);
      high_1 = (byte)(high_ + highFlag[selected[secondPos]]);

      a2[decadeOf[selected[secondPos]]]++;
      b2[unitOf[selected[secondPos]]]++;
      c2_[digitRootOf[selected[secondPos]]]++;

      adjacencyBits &= 14;
      adjacencyBits |= (selected[secondPos]==(selected[firstPos]+1))?1:0;

      for (thirdPos = secondPos + 1; thirdPos <= maxPos - 2; thirdPos++)
      {
      mask_2 = mask_1 | numberMasks[selected[thirdPos]];
      even_2 = (byte)(even_1 + evenFlag[selected[thirdPos]]);
      high_2 = (byte)(high_1 + highFlag[selected[thirdPos]]);

      a2[decadeOf[selected[thirdPos]]]++;
      b2[unitOf[selected[thirdPos]]]++;
      c2_[digitRootOf[selected[thirdPos]]]++;

      adjacencyBits &= 13;
      adjacencyBits |= (selected[thirdPos]==(selected[secondPos]+1))?2:0;

      for (fourthPos = thirdPos + 1; fourthPos <= maxPos - 1; fourthPos++)
      {
      mask__ = mask_2 | numberMasks[selected[fourthPos]];
      even__ = (byte)(even_2 + evenFlag[selected[fourthPos]]);
      high__ = (byte)(high_2 + highFlag[selected[fourthPos]]);

      a2[decadeOf[selected[fourthPos]]]++;
      b2[unitOf[selected[fourthPos]]]++;
      c2_[digitRootOf[selected[fourthPos]]]++;

      adjacencyBits &= 11;
      adjacencyBits |= (selected[fourthPos]==(selected[thirdPos]+1))?4:0;

      for (fifthPos = fourthPos + 1; fifthPos <= maxPos; fifthPos++)
      {
      mask___ = mask__ | numberMasks[selected[fifthPos]];
      even___ = (byte)(even__ + evenFlag[selected[fifthPos]]);
      high___ = (byte)(high__ + highFlag[selected[fifthPos]]);

      a2[decadeOf[selected[fifthPos]]]++;
      b2[unitOf[selected[fifthPos]]]++;
      c2_[digitRootOf[selected[fifthPos]]]++;

      adjacencyBits &= 7;
      adjacencyBits |= (selected[fifthPos]==(selected[fourthPos]+1))?8:0;

      // One ticket per main combination here, with no pair multiplier.
      evaluated++;
      ///////////////////////////////////////////////////////////
      //// Stage one and two ///////////////////////////
      ///////////////////////////////////////////////////////////
      if (evenAllowed[even___] ==1 && highAllowed[high___] == 1)
      {
          //////////////////////////////////////////////////////
          /// Stage four ////////////////////////
          //////////////////////////////////////////////////////
          c = countTable[a2[0]] + countTable[a2[1]] + countTable[a2[2]]
          + countTable[a2[3]] + countTable[a2[4]] + countTable[a2[5]];

          if (decadeCountAllowed[c] == 1)
          {
             ///////////////////////////////////////////////////////
             /// stage three ///////////////////////////////
             ///////////////////////////////////////////////////////

             c = countTable[b2[0]] + countTable[b2[1]] + countTable[b2[2]]
             + countTable[b2[3]] + countTable[b2[4]] + countTable[b2[5]]
             + countTable[b2[6]] + countTable[b2[7]] + countTable[b2[8]]
             + countTable[b2[9]];

             if (unitCountAllowed[ c ] == 1)
             {
                 //////////////////////////////////////////////////////////
                 //// Stage Seven /////////////////////////////
                 //////////////////////////////////////////////////////////

                 c = countTable[c2_[0]] + countTable[c2_[1]] + countTable[c2_[2]]
                 + countTable[c2_[3]] + countTable[c2_[4]] + countTable[c2_[5]]
                 + countTable[c2_[6]] + countTable[c2_[7]] + countTable[c2_[8]]
                 + countTable[c2_[9]];

                 // Short-circuit evaluation runs the window, pattern and group tests only for
                 // combinations that pass the cheaper sum checks before them.
                 if (digitSumAllowed[c] ==1 && passesWindows(mask___) &&
            	 passesPatterns(mask___) && 
            	 sumRange[sumRankOf[adjacencyBits]] ==1 &&
                 passesGroups(mask___))
                 {
                      hitCount++;
                      // The ticket holds only main-number bits 9..58, with no extra pair.
                      buffer [bufferCount++]=mask___;
                      unionBits|=mask___;
                      if (bufferCount==bufferSize)
                      {
                             savb.matchesBits(buffer, bufferSize);
                        bufferCount=0;
                      }
                 }
             }
        }
      }


      mask__ = mask___ & notNumberMasks[selected[fifthPos]];
      even__ = (byte)(even___ - evenFlag[selected[fifthPos]]);
      high__ = (byte)(high___ - highFlag[selected[fifthPos]]);

      a2[decadeOf[selected[fifthPos]]]--;
      b2[unitOf[selected[fifthPos]]]--;
      c2_[digitRootOf[selected[fifthPos]]]--;

      }

      mask_2 = mask__ & notNumberMasks[selected[fourthPos]];
      even_2 = (byte)(even__ - evenFlag[selected[fourthPos]]);
      high_2 = (byte)(high__ - highFlag[selected[fourthPos]]);

      a2[decadeOf[selected[fourthPos]]]--;
      b2[unitOf[selected[fourthPos]]]--;
      c2_[digitRootOf[selected[fourthPos]]]--;

      }
      mask_1 = mask_2 & notNumberMasks[selected[thirdPos]];
      even_1 = (byte)(even_2 - evenFlag[selected[thirdPos]]);
      high_1 = (byte)(high_2 - highFlag[selected[thirdPos]]);

      a2[decadeOf[selected[thirdPos]]]--;
      b2[unitOf[selected[thirdPos]]]--;
      c2_[digitRootOf[selected[thirdPos]]]--;

      }
      mask_ = mask_1 & notNumberMasks[selected[secondPos]];
      even_ = (byte)(even_1 - evenFlag[selected[secondPos]]);
      high_ = (byte)(high_1 - highFlag[selected[secondPos]]);

      a2[decadeOf[selected[secondPos]]]--;
      b2[unitOf[selected[secondPos]]]--;
      c2_[digitRootOf[selected[secondPos]]]--;

      }
      a2[decadeOf[selected[firstPos]]]--;
      b2[unitOf[selected[firstPos]]]--;
      c2_[digitRootOf[selected[firstPos]]]--;

      }


      // Writes the partly filled buffer before the total is recorded.
      if (bufferCount!=0)
      savb.matchesBits(buffer,bufferCount);

      savb.setRank(hitCount);

      savb.setFlags(hitCount);
      savb.save();
      savb.isConsistent();
      savb.isValid();

      }
      catch (ArrayIndexOutOfBoundsException e)
      {
            System.out.println(e.toString());
      }

      done=true;
      new Date().getTime();

      }

      /**
       * Meaningful after generateTickets: every main-number bit that occurs in any ticket it
       * wrote.
       */
      public long getUnionBits()
      {
          return unionBits;
      }


     /**
      * Picks two different entries of decades, each index uniform below candidateCount;
      * candidateCount must be at least 2 for the loop to end. It updates pairUsage and returns
      * bits decades-1, the same layout as decadeMasks.
      */
     private long randomPair()
    {
     int i,j;
     long mask;

     i = random.nextInt(candidateCount);

     do
     j = random.nextInt(candidateCount);
     while (i==j);

     pairUsage[decades[i]]++;
     pairUsage[decades[j]]++;

     mask = (1L << (decades[i]-1))|(1L << (decades[j]-1));

     return mask;
    }


      private static String decryptLabel(String dex)
     {

      int g,y,m,counter;
      char[] a = dex.toCharArray();

      counter=0;
      y=a.length;

      for (g=0;g<y;g++)
      {
         m=g;
         switch (g % 5)
         {
            case 0: counter=0x37;break;
            case 1: counter=0x56;break;
            case 2: counter=0x7;break;
            case 3: counter=100;break;
            default: counter=0x3E;
         }

         a[m]=(char)(a[m]^counter);
      }

      dex=new String(a);

      return dex;
    }

}
