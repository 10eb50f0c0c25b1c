/*
 * Runs a staged search over streams of long bitmasks that it reads in chunks from GameSession
 * objects, collecting chosen masks in the shared results Vector and passing them to a new session
 * at the end. run() first builds pairMasks or bitList from groupA and groupB. Then searchSolutions
 * collects masks greedily toward target. For modes 2 to 4, partitionCandidates splits the source
 * masks into sessions "1", "2" and "3" by how they score against results, and one search phase
 * filters those sessions further, using runLevel to produce the "levelN" sessions it reads.
 * saveResults runs last. The cancelled flag, set by cancel(), is tested by most long loops so work
 * can stop early, and run() resets it at the end.
 */
package obbevia;

import javax.swing.JDialog;

import app.core.GameSession;

public class DrawWorker implements Runnable {
    JDialog dialog;
    /**
     * True whenever no run is in progress; run() sets it false on entry and back to true as its
     * last step but one, and isFinished reports it.
     */
    private boolean finished = true;
    /**
     * Counter reported by getFound. The phases raise it while reading chunks, and at the end of an
     * uncancelled run it is replaced by the flags of whatever session source then holds.
     */
    private int found = 0;
    private int progress = 0;
    private int total = 0;
    /**
     * Number of longs asked for on each scanBits call and the size of every write buffer; it is
     * static, so all workers share it. A read returning fewer entries than this is taken as the
     * end of the data.
     */
    private static int chunkSize = 150000;
    BitmaskCombinatorics helper = new BitmaskCombinatorics();
    String label = new String();
    int mode = 4;
    String text = new String();
    Settings config = new Settings();
    /**
     * Set by cancel() and stop(). run() clears it again as its last step, so the same worker can
     * be started once more.
     */
    private boolean cancelled = false;
    private int[] buffer = new int[20];
    /**
     * Filled only by computeBitSlots: a 0/1 marker for each of bits 0 to 8 of source.getTotal(),
     * with index 9 never set.
     */
    private int[] bitSlots;
    /**
     * Compact list of the bit positions marked in bitSlots; randomPairMask picks entries from it.
     */
    private int[] bitList;
    /**
     * Count of valid entries in pairMasks; for that branch, saveResults writes this many copies of
     * each result.
     */
    int pairCount;
    int ratio = 1;
    /**
     * Sized 36, which is the number of distinct pairs among 9 bits and so the most that the groupA
     * 20 branch of computePairMasks can produce.
     */
    private long[] pairMasks;
    /**
     * OR of every mask that searchSolutions or extendSolution has added to results; compared with
     * target to decide when to stop.
     */
    private long accumulated = 0;
    /**
     * Raw Vector of Long masks. searchSolutions clears it, every phase appends to it, and
     * saveResults writes its contents.
     */
    java.util.Vector results = new java.util.Vector();
    /**
     * Session read first. searchSolutions replaces it with a session opened under "base" unless
     * groupA and groupB are both 40, so later getTotal and getFlags calls read that new session.
     */
    GameSession source = null;
    BitmaskCombinatorics bitUtil = new BitmaskCombinatorics();
    String key = "";
    String tag = "";
    /**
     * When false, searchSolutions takes each chunk in random order; when true, it keeps the
     * chunk's order.
     */
    boolean shuffle = true;
    /**
     * Seeded from the current time. Only randomPairMask draws from it; shuffleVector and
     * searchSolutions use Math.random instead.
     */
    java.util.Random random = new java.util.Random((new java.util.Date()).getTime());
    int bitCount = 0;
    /**
     * Set by partitionCandidates: the rank of session "3" for mode 3, or of "3" plus "2" for mode
     * 2.
     */
    private int secondCount = 0;
    /**
     * Combined mask that searchSolutions tries to cover with accumulated; its low 9 bits are
     * cleared before the search when a pair setup applies.
     */
    private long target = 0;
    /**
     * groupA comes from the constructor and groupB from source.getIndex(). The value 40 in both
     * skips pair setup and makes saveResults write the results unchanged.
     */
    private int groupA = -1;
    private int groupB = -1;

    /*
     * Constructor
     */
    public DrawWorker(JDialog dialog, int mode, GameSession source, String tag,
                      int groupA, boolean doShuffle, long target) {
        this.dialog = dialog;
        this.source = source;
        this.key = tag;
        // The tag parameter is stored in key, while the tag field takes the source title;
        // saveResults passes them to login in that order. groupB is read from the original source,
        // before searchSolutions may replace it.
        this.tag = this.source.getTitle();
        this.mode = mode;
        this.groupA = groupA;
        this.groupB = source.getIndex();
        this.shuffle = doShuffle;
        this.target = target;
    }

    public void cancel() {
        cancelled = true;
    }

    public int getFound() {
        return found;
    }

    public int getResultCount() {
        return results.size();
    }

    public void stop() {
        cancel();
    }

    public boolean isFinished() {
        return finished;
    }

    /*
     * Run the worker
     */
    public void run() {
        finished = false;
        // Pair setup runs unless both groups are 40. A groupA other than 40 builds pairMasks;
        // otherwise groupB is not 40 and bitList is built for randomPairMask. This choice matches
        // the three branches in saveResults.
        if((!(groupA == 40)) || (!(groupB == 40))) {
            if(!(groupA == 40)) {
                this.computePairMasks();
            } else
                this.computeBitSlots();
        }
        this.searchSolutions();
        // total adds the result count for every mode except 1; runLevel also adds its kept counts
        // to this field.
        if(!(mode==1)) total = total + results.size();
        // Modes 2 to 4 must call partitionCandidates first, because the phases and runLevel read
        // the sessions "1", "2" and "3" that it fills. A mode outside 1 to 4 runs no phase and
        // saves nothing.
        switch (mode) {
            case 1: // generate only
                this.saveResults();
                break;
            case 2: // reduce level 4
                this.partitionCandidates();
                this.searchPhaseOne();
                this.saveResults();
                break;
            case 3: // reduce level 3
                this.partitionCandidates();
                this.searchPhaseTwo();
                this.saveResults();
                break;
            case 4: // reduce level 2
                this.partitionCandidates();
                this.searchPhaseThree();
                this.saveResults();
                break;
        }
        // source may by now be the "base" session opened in searchSolutions, so found takes that
        // session's flags.
        if(!cancelled) found = source.getFlags();
        source.isConsistent();
        finished = true;
        cancelled = false;
    }

    /**
     * Fills results with a first set of masks. The first pass adds every mask that scores 0 in
     * bitCountSum against all results and adds new bits. If the target is still short after that,
     * a second greedy pass runs, relaxing its compatibility threshold step by step.
     */
    public void searchSolutions() {
        // The old source's flags are read and isConsistent is called on it before it is replaced.
        // If the "base" login fails, the method returns before results is cleared, so results from
        // an earlier run stay in place.
        if((groupA != 40) || (groupB != 40)) {
            long previous = source.getFlags();
            source.isConsistent();
            source = null;
            source = new GameSession();
            if(!source.login("base", config.path)) return;
            // Integer quotient of the old flags over the new ones; for example, 1000 over 300
            // gives 3. A zero from the new session's getFlags would throw ArithmeticException.
            ratio = (int)(previous/source.getFlags());
            // drop the lowest 9 bits of the target mask
            target = target >> 9 << 9;
        }
        int ops=0;
        boolean further = true;
        long[] buffer = null;
        int total = chunkSize;
        int result = 0;
        // results is emptied here, so each run builds a fresh set; the early return just below
        // leaves it empty.
        results.removeAllElements();
        if(!source.isChecked()) return;
        long[] list = new long[chunkSize];
        int position = 0;
        // In mode 1, found takes the source flags now, because no phase will update it later.
        if(mode==1)
            found = source.getFlags();
        while(further&&!cancelled) {
            int result2 = source.scanBits(list, position, chunkSize);
            java.util.Vector<Long> input = new java.util.Vector();
            // Draws without replacement: a random offset inside the still-unused part of the chunk
            // is chosen, and the last unused entry moves into that hole. For example, with result2
            // = 3, the first pick is an offset in 0..2 and list[2] fills it, so each entry is
            // added once.
            if(!shuffle) {
                for(int i = 0; i < result2; i++) {
                    int offset = (int)(Math.random()*(chunkSize))%(result2-i);
                    input.add(new Long(list[offset]));
                    list[offset] = list[result2-i-1];
                }
            } else {
                for(int i = 0; i < result2; i++)
                    input.add(new Long(list[i]));
            }
            // The very first mask seeds both results and accumulated, and is removed from input so
            // that extendSolution never compares it against itself.
            if(results.size()==0) {
                results.add(input.elementAt(0));
                this.accumulated = ((Long)input.elementAt(0));
                input.removeElementAt(0);
            }
            // A short chunk ends the pass; otherwise position moves past the entries just read.
            if(result2<chunkSize) further=false;
            else {
                position = position + result2;
            }
            // ops stays 0, so extendSolution may add masks; it returns true once accumulated
            // equals target exactly, which stops reading further chunks.
            if(extendSolution(input,input.size(),ops))
                further = false;
        }
        // cur is the countAllBits value of target minus that of accumulated, floored at 0. For
        // example, 12 and 9 give cur = 3. The second pass runs only when this is positive, and h
        // caps it at 5.
        int tot = this.bitUtil.countAllBits(target);
        int cur = (tot<=this.bitUtil.countAllBits(accumulated)) ? 0 : (tot-this.bitUtil.countAllBits(accumulated));
        int i = 1;
        int h = (cur>5) ? 5 : cur;
        if((h>0)&&(!cancelled)) {
            further = true;
            // position is not reset, so this pass starts at the offset the first pass left in
            // position, not at 0.
            while(further&&!cancelled) {
                int result2 = source.scanBits(list, position, chunkSize);
                if(result2<chunkSize)
                    further=false;
                else {
                    position = position + result2;
                }
                long result3 = -1;
                int cost = -1;
                long cost2 = -1;
                // reach ORs accumulated with every mask in the chunk; the greedy loop runs only if
                // the chunk could cover all of target.
                long reach = accumulated;
                for(int i2 = 0; i2 < result2; i2++) reach |= list[i2];
                boolean more = ((reach&target)==target);
                // In each round, the compatible candidate with the largest gain in countAllBits is
                // taken. Because the test uses >=, a later candidate wins a tie, and because cost
                // starts at -1, the first compatible candidate always qualifies.
                while(more&&!cancelled) {
                    for(int i2 = 0; i2 < result2; i2++) {
                        long cand = list[i2];
                        if(isCompatible(cand,i))
                            if((bitUtil.countAllBits(accumulated|cand)-bitUtil.countAllBits(accumulated))>=cost) {
                                result3 = cand;
                                cost = bitUtil.countAllBits(accumulated|cand)-bitUtil.countAllBits(accumulated);
                            }
                    }
                    if(result3!=-1) {
                        results.add(new Long(result3));
                        accumulated = accumulated|result3;
                    }
                    // The pass ends when countAllBits of accumulated matches that of target; the
                    // break leaves the greedy loop and further = false ends the chunk loop.
                    if((tot-bitUtil.countAllBits(accumulated))==0) {
                        further = false;
                        break;
                    }
                    // When no candidate passed isCompatible at threshold i, i is raised so the
                    // next round accepts a larger bitCountSum.
                    if(result3==-1) {
                        i++;
                    }
                    result3 = -1;
                    cost = -1;
                }
            }
        }
    }

    /**
     * Returns false if candidate equals any result or scores above k in bitCountSum with any
     * result; with an empty results Vector it returns true.
     */
    private boolean isCompatible(long candidate, int k) {
        for(int j=0;j<results.size();j++) {
            long res = ((Long)results.elementAt(j)).longValue();
            if((bitUtil.bitCountSum(candidate,res)>k)||(candidate==res))
                return false;
        }
        return true;
    }

    /**
     * Checks the first length entries in order. results grows during the scan, so later entries
     * are also tested against masks added earlier in the same call. Completion needs exact
     * equality with target, so an accumulated mask with bits outside target never returns true.
     */
    private boolean extendSolution(java.util.Vector vector,
                                   int length, int k) {
        int h;
        for(int i = 0; i < length; i++) {
            long cand = ((Long)vector.elementAt(i)).longValue();
            boolean candidate = true;
            for(int j = 0; j < results.size(); j++) {
                long res = ((Long)results.elementAt(j)).longValue();
                h = bitUtil.bitCountSum(cand,res);
                if(h>0) {
                    candidate = false;
                    break;
                }
            }
            // Only k == 0 allows additions. A candidate also has to score 0 against every result
            // and set at least one bit that accumulated lacks.
            if((k==0)&&(candidate)&&(addsNewBits(cand))) {
                results.add(new Long(cand));
                accumulated = accumulated|cand;
                if(isComplete())
                    return true;
            }
        }
        return false;
    }

    private boolean addsNewBits(long tested) {
        // For example, with accumulated 0b0110 and tested 0b0011, the OR is 0b0111, which differs,
        // so the result is true.
        return ((accumulated|tested)!=accumulated) ? true : false;
    }

    private boolean isComplete() {
        return (accumulated==target) ? true : false;
    }

    /**
     * Greedy grouping over session "1". The first remaining mask seeds allowed. Masks scoring 0
     * against every member of allowed join it. Masks whose worst score is 1 go to basic, and masks
     * scoring above 1 are dropped. allowed is appended to results, and the members of basic still
     * within 2 of every allowed mask become the next input.
     */
    private void searchPhaseOne() {
        int h;
        boolean hmm = true;
        boolean further = true;
        long[] buffer = new long[chunkSize];
        int total = chunkSize;
        int result = 0;
        int offset = 0;
        java.util.Vector input = new java.util.Vector();
        java.util.Vector allowed = new java.util.Vector();
        java.util.Vector basic = new java.util.Vector();
        GameSession out = new GameSession();
        out.login("1", config.path);
        out.isChecked();
        while(further&&!cancelled) {
            input.removeAllElements();
            basic.removeAllElements();
            int count = out.scanBits(buffer, offset, chunkSize);
            // found gains count/2 here and again after the grouping loop, so each chunk adds
            // roughly its full count.
            found = found+(count/2);
            if(count<chunkSize)
                further=false;
            else
                offset = offset + count;
            // Session "1" was given a rank equal to the number of masks written to it, so reaching
            // that offset ends the loop even when the last chunk was exactly chunkSize long.
            if(offset==out.getRank())
                further=false;
            for(int i = 0; i < count; i++)
                input.add(new Long(buffer[i]));
            hmm = true;
            while(hmm&&!cancelled&&input.size()!=0) {
                allowed.add(input.elementAt(0));
                input.removeElementAt(0);
                int size = input.size();
                boolean flag1,flag2;
                for(int i = 0; i < size && !cancelled; i++) {
                    flag1 = true;
                    flag2 = true;
                    long candidate = ((Long)input.elementAt(i)).longValue();
                    int value = -1;
                    // The inner loop stops as soon as both flags are false; allowed may have grown
                    // earlier in this same pass.
                    for(int j = 0; j < allowed.size() && (flag2==true||flag1==true); j++) {
                        long current = ((Long)allowed.elementAt(j)).longValue();
                        h = bitUtil.bitCountSum(candidate,current);
                        if(h>1) {
                            flag1=false;
                            flag2=false;
                        } else if(h==1)
                            flag1=false;
                    }
                    if(flag1)
                        allowed.add(new Long(candidate));
                    else if(flag2)
                        basic.add(new Long(candidate));
                }
                input.clear();
                // A group that is only its seed ends the loop after this round, but the leftovers
                // are still moved into input below.
                if(allowed.size()==1) hmm=false;
                java.util.Vector opt = new java.util.Vector();
                int size2 = basic.size();
                // basic entries were checked against allowed as it stood at the time, so each is
                // checked again against the final allowed, this time with a limit of 2.
                for(int i = 0; i < size2 && !cancelled; i++) {
                    long candidate = ((Long)basic.elementAt(i)).longValue();
                    flag2 = true;
                    for(int j = 0; j < allowed.size(); j++) {
                        long current = ((Long)allowed.elementAt(j)).longValue();
                        h = bitUtil.bitCountSum(candidate,current);
                        if(h>2) {
                            flag2=false;
                            break;
                        }
                    }
                    if(flag2)
                        opt.add(new Long(candidate));
                }
                basic.clear();
                basic.addAll(opt);
                results.addAll(allowed);
                allowed.removeAllElements();
                input.removeAllElements();
                input.addAll(basic);
                basic.removeAllElements();
                if(input.size()==0) hmm=false;
            }
            found = found+(count/2);
            // Any leftovers still in input are added only if they are mutually within mode - 1 of
            // one another.
            addDistinctResults(input);
        }
        out.isConsistent();
    }

    /**
     * Two rounds of grouping. The first reads "level1", which runLevel(2) builds from session "1";
     * the second reads "level2", which runLevel(3) builds from "2". Masks set aside in fourth and
     * fifth are then kept only if they are within 2 of every result and are passed to
     * addDistinctResults.
     */
    private void searchPhaseTwo() {
        int h;
        boolean hmm = true;
        boolean further = true;
        long[] buffer = new long[chunkSize];
        int total = chunkSize;
        int result = 0;
        int offset = 0;
        java.util.Vector input = new java.util.Vector();
        java.util.Vector allowed = new java.util.Vector();
        java.util.Vector basic = new java.util.Vector();
        long tot = -1;
        java.util.Vector third = new java.util.Vector();
        java.util.Vector fourth = new java.util.Vector();
        java.util.Vector fifth = new java.util.Vector();
        int flg = found;
        this.runLevel(2,false);
        // pre holds what runLevel just added to found, and each chunk pays it off before adding
        // anything. For example, with pre 100 and a count of 300: 150 > 100, so found gains 50 and
        // pre becomes 0.
        int pre = found-flg;
        GameSession out = new GameSession();
        out.login("level1", config.path);
        out.isChecked();
        while(further&&!cancelled) {
            input.removeAllElements();
            basic.removeAllElements();
            int count = out.scanBits(buffer, offset, chunkSize);
            if((count/2)>pre) {
                found = found+(count/2)-pre;
                pre = 0;
            }
            else
                pre = pre-(count/2);
            if(count<chunkSize)
                further=false;
            else
                offset = offset + count;
            for(int i = 0; i < count; i++)
                input.add(new Long(buffer[i]));
            hmm = true;
            while(hmm&&!cancelled&&input.size()!=0) {
                allowed.addElement(input.elementAt(0));
                input.removeElementAt(0);
                boolean flag,flg1,flg2=flag=flg1=true;
                long candidate = tot = -1;
                int size = input.size();
                for(int i = 0; i < size && !cancelled; i++) {
                    boolean flag1,flag2,flag3;
                    flag1=flag2=flag3=true;
                    candidate = ((Long)input.elementAt(i)).longValue();
                    // Sorting by worst score against allowed: all 0 joins allowed, a worst of 1
                    // goes to third, a worst of 2 goes to fourth, and anything above 2 is dropped.
                    for(int j = 0; j < allowed.size(); j++) {
                        long current = ((Long)allowed.elementAt(j)).longValue();
                        h = bitUtil.bitCountSum(candidate,current);
                        if(h>2) {
                            flag1=false;
                            flag2=false;
                            flag3=false;
                            break;
                        } else if(h==2) {
                            flag1=false;
                            flag2=false;
                        } else if(h==1)
                            flag1 = false;
                    }
                    if(flag1)
                        allowed.add(new Long(candidate));
                    else if(flag2)
                        third.add(new Long(candidate));
                    else if(flag3)
                        fourth.add(new Long(candidate));
                }
                input.clear();
                // third is checked again against the final allowed. After a removal, i-- keeps the
                // index on the element that has shifted into the slot.
                for(int i = 0; i < third.size() && !cancelled; i++) {
                    candidate = ((Long)third.elementAt(i)).longValue();
                    for(int j = 0; j < allowed.size(); j++) {
                        long current = ((Long)allowed.elementAt(j)).longValue();
                        if(bitUtil.bitCountSum(candidate,current)>2) {
                            third.removeElementAt(i);
                            i--;
                            break;
                        }
                    }
                }
                input.addAll(third);
                // third is emptied only when another round follows, because its contents were
                // already copied into input.
                if(allowed.size()==1||input.size()==0)  hmm=false;
                else third.removeAllElements();
                results.addAll(allowed);
                allowed.removeAllElements();
            }
            if((count/2)>pre) {
                found = found+(count/2)-pre;
                pre = 0;
            }
            else
                pre = pre-(count/2);
        }
        flg = found;
        this.runLevel(3,true);
        pre = found-flg;
        GameSession out2 = new GameSession();
        out2.login("level2", config.path);
        out2.isChecked();
        offset = 0;
        further = true;
        while(further&&!cancelled) {
            basic.removeAllElements();
            int count = out2.scanBits(buffer, offset, chunkSize);
            if((count/2)>pre) {
                found = found+(count/2)-pre;
                pre = 0;
            }
            else
                pre = pre-(count/2);
            if(count<chunkSize)
                further=false;
            else
                offset = offset + count;
            for(int i = 0; i < count; i++)
                basic.add(new Long(buffer[i]));
            hmm = true;
            // The seed stays in basic, so the scan below also tests it. Here, any nonzero score up
            // to 2 sends a mask to fifth.
            while(hmm&&!cancelled&&basic.size()!=0) {
                allowed.addElement(basic.elementAt(0));
                boolean flag,flg2=flag=true;
                long candidate = tot = -1;
                int size = basic.size();
                for(int i = 0; i < size && !cancelled; i++) {
                    boolean flag1,flag2;
                    flag1=flag2=true;
                    candidate = ((Long)basic.elementAt(i)).longValue();
                    for(int j = 0; j < allowed.size(); j++) {
                        long current = ((Long)allowed.elementAt(j)).longValue();
                        h = bitUtil.bitCountSum(candidate,current);
                        if(h>2) {
                            flag1=false;
                            flag2=false;
                            break;
                        } else if(h!=0)
                            flag1= false;
                    }
                    if(flag1)
                        allowed.add(new Long(candidate));
                    else if(flag2)
                        fifth.add(new Long(candidate));
                }
                basic.clear();
                for(int i = 0; i < fifth.size() && !cancelled; i++)
                {
                    candidate = ((Long)fifth.elementAt(i)).longValue();
                    for(int j = 0; j < allowed.size(); j++) {
                        long current = ((Long)allowed.elementAt(j)).longValue();
                        if(bitUtil.bitCountSum(candidate,current)>2) {
                            fifth.removeElementAt(i);
                            i--;
                            break;
                        }
                    }
                }
                results.addAll(allowed);
                basic.addAll(fifth);
                if(allowed.size()==1||basic.size()==0) hmm=false;
                else fifth.removeAllElements();
                allowed.removeAllElements();
            }
            if((count/2)>pre) {
                found = found+(count/2)-pre;
                pre = 0;
            }
            else
                pre = pre-(count/2);
        }
        // Leftovers from both rounds are merged and kept only if no result scores above 2 against
        // them.
        input.addAll(fourth);
        input.addAll(fifth);
        java.util.Vector output2 = new java.util.Vector();
        for(int i = 0; i < input.size() && !cancelled; i++) {
            long candidate = ((Long)input.elementAt(i)).longValue();
            boolean flg1 = false;
            for(int j = 0; j < results.size(); j++) {
                long current = ((Long)results.elementAt(j)).longValue();
                if(bitUtil.bitCountSum(candidate,current)>2) {
                    flg1 = true;
                    break;
                }
            }
            if(!flg1)
                output2.add(new Long(candidate));
        }
        input.clear();
        input.addAll(output2);
        addDistinctResults(input);
        out.isConsistent();
        out2.isConsistent();
    }

    /**
     * Reads the session named level-1 ("1", "2" or "3") and keeps each mask whose bitCountSum with
     * every result is at most level. The kept masks are passed in full chunkSize buffers to the
     * session named "level" followed by level-1.
     */
    private void runLevel(int level, boolean parameter) {
        boolean loop = true;
        int position = 0;
        long[] window = new long[chunkSize];
        long[] output = null;
        int offset = 0;
        int cleared = 0;
        int ones = 0;
        int fours = 0;
        GameSession in = new GameSession();
        in.login(level-1+"", config.path);
        in.isChecked();
        GameSession out = new GameSession();
        out.login("level"+(level-1), config.path);
        out.verifyChecksum();
        long[] data = new long[chunkSize];
        while(loop&&!cancelled) {
            int bytes_read = in.scanBits(window, position, chunkSize);
            if(bytes_read<chunkSize)
                loop=false;
            else
                position = position + bytes_read;
            for(int i = 0; i < bytes_read && !cancelled; i++) {
                // found gains one for every 8 entries of a chunk; a chunk of 20 entries counts i =
                // 0, 8 and 16, giving 3.
                if(i%8==0) found++;
                boolean flag = true;
                for(int j = 0; j < results.size() && !cancelled; j++) {
                    long current = ((Long)results.elementAt(j)).longValue();
                    if(bitUtil.bitCountSum(current,window[i])>level) {
                        flag = false;
                        break;
                    }
                }
                if(flag) {
                    data[offset] = window[i];
                    offset++;
                }
                if(offset==chunkSize) {
                    cleared = cleared + chunkSize;
                    out.matchesBits(data,offset);
                    offset = 0;
                }
            }
        }
        // loop is still true only after a cancel. In that case only isConsistent is called, and
        // the partial buffer and header values are not set.
        if(!loop) {
            // Flags and rank take the kept count, while index and total are copied from the input
            // session. They are set before the last partial buffer is passed to matchesBits.
            int total = cleared+offset;
            out.setFlags(total);
            this.total = this.total + total;
            out.setIndex(in.getIndex());
            out.setTotal(in.getTotal());
            out.setRank(total);
            out.setLevel(this.mode);
            out.isValid();
            out.matchesBits(data,offset);
            out.isConsistent();
        } else {
            out.isConsistent();
        }
        in.isConsistent();
    }

    /**
     * Splits every source mask by its worst bitCountSum against results: at most 1 goes to session
     * "1", exactly 2 to "2", exactly 3 to "3", and above 3 is dropped. With an empty results
     * Vector, every mask goes to "1". Each target has its own buffer, passed on whenever it fills.
     */
    private void partitionCandidates() {
        boolean loop = true;
        int position = 0;
        long[] window = new long[chunkSize];
        int[] result = null;
        int[] output = null;
        int[] output2 = null;
        int offset = 0;
        int cleared = 0;
        int offset2 = 0;
        int cleared2 = 0;
        int offset3 = 0;
        int cleared3 = 0;
        int ones = 0;
        int fours = 0;
        GameSession out = new GameSession();
        out.login("1", config.path);
        out.verifyChecksum();
        GameSession out2 = new GameSession();
        out2.login("2", config.path);
        out2.verifyChecksum();
        GameSession out3 = new GameSession();
        out3.login("3", config.path);
        out3.verifyChecksum();
        long[] data = new long[chunkSize];
        long[] data2 = new long[chunkSize];
        long[] data3 = new long[chunkSize];
        while(loop&&!cancelled) {
            int bytes_read = source.scanBits(window, position, chunkSize);
            if(bytes_read<chunkSize)
                loop=false;
            else
                position = position + bytes_read;
            // This loop does not test cancelled, so a cancel takes effect only at the next chunk
            // or inside the scoring loop.
            for(int i = 0; i < bytes_read; i++) {
                boolean flag = true;
                boolean flag2 = true;
                boolean flag3 = true;
                long current = -1;
                for(int j = 0; j < results.size() && !cancelled; j++) {
                    current = ((Long)results.elementAt(j)).longValue();
                    int count = bitUtil.bitCountSum(current,window[i]);
                    if(count>3) {
                        flag = false;
                        flag2 = false;
                        flag3 = false;
                        break;
                    } else {
                        if(count==3) {
                            flag = false;
                            flag2 = false;
                        } else if(count==2)
                            flag = false;
                    }
                }
                if(flag) {
                    data[offset] = window[i];
                    offset++;
                } else if(flag2) {
                    data2[offset2] = window[i];
                    offset2++;
                } else if(flag3) {
                    data3[offset3] = window[i];
                    offset3++;
                }
                if(offset==chunkSize) {
                    cleared = cleared + chunkSize;
                    out.matchesBits(data,offset);
                    offset = 0;
                }
                if(offset2==chunkSize) {
                    cleared2 = cleared2 + chunkSize;
                    out2.matchesBits(data2,offset2);
                    offset2 = 0;
                }
                if(offset3==chunkSize) {
                    cleared3 = cleared3 + chunkSize;
                    out3.matchesBits(data3,offset3);
                    offset3 = 0;
                }
            }
        }
        // Each of the three sessions gets its kept count as flags and rank, and the source's index
        // and total, before its final partial buffer is passed on.
        if(!loop) {
            int total = cleared+offset;
            out.setFlags(total);
            out.setIndex(source.getIndex());
            out.setTotal(source.getTotal());
            out.setRank(total);
            out.setLevel(this.mode);
            out.isValid();
            out.matchesBits(data,offset);
            out.isConsistent();
            int total2 = cleared2+offset2;
            out2.setFlags(total2);
            out2.setIndex(source.getIndex());
            out2.setTotal(source.getTotal());
            out2.setRank(total2);
            out2.setLevel(this.mode);
            out2.isValid();
            out2.matchesBits(data2,offset2);
            out2.isConsistent();
            int total3 = cleared3+offset3;
            out3.setFlags(total3);
            out3.setIndex(source.getIndex());
            out3.setTotal(source.getTotal());
            out3.setRank(total3);
            out3.setLevel(this.mode);
            out3.isValid();
            out3.matchesBits(data3,offset3);
            out3.isConsistent();
            if(this.mode==3)
                secondCount = out3.getRank();
            else if(this.mode==2)
                secondCount = out3.getRank()+out2.getRank();
        } else {
            out.isConsistent();
            out2.isConsistent();
            out3.isConsistent();
        }
    }

    /**
     * Marks bits 0 to 8 of source.getTotal(), then lists their positions in order. For example, a
     * total of 0b101 gives bitList {0, 2} and bitCount 2.
     */
    private void computeBitSlots() {
        long total = source.getTotal();
        pairCount = 1;
        bitSlots = new int[10];
        bitCount = 0;
        for(int i = 0; i < 9; i++) {
            if((total&(1<<i))!=0) {
                bitSlots[i] = 1;
                bitCount++;
            }
        }
        bitList = new int[bitCount];
        int index = 0;
        for(int i = 0; i < bitSlots.length; i++)
            if(bitSlots[i]!=0) {
                bitList[index] = i;
                index++;
            }
    }

    /**
     * Requires bitCount of at least 2: with one the redraw loop never ends, and with zero nextInt
     * throws. For example, bitList {0, 2} always yields 0b101.
     */
    private long randomPairMask() {
        int firstIndex = random.nextInt(bitCount);
        int secondIndex;
        for(secondIndex = random.nextInt(bitCount); firstIndex==secondIndex;
        secondIndex = random.nextInt(bitCount));
        return (1l<<bitList[firstIndex])|(1l<<bitList[secondIndex]);
    }

    /**
     * Prints, on one line for each mask, the 1-based numbers of the first 51 grid rows whose
     * column 0 is 1, then a line of decodeString's result followed by common.
     */
    private void printComparison(long alpha, long beta, int common) {
        byte[][] grid = bitUtil.toBoardGrid(alpha);
        byte[][] grid2 = bitUtil.toBoardGrid(beta);
        System.out.println("");
        for(int i = 0; i < 51; i++)
            if(grid[i][0]==1)
                System.out.print(" "+(i+1));
        System.out.println("");
        for(int i = 0; i < 51; i++)
            if(grid2[i][0]==1)
                System.out.print(" "+(i+1));
        System.out.println("");
        System.out.println(decodeString("")+common);
    }

    /**
     * Three rounds of grouping over "level1", "level2" and "level3", which runLevel builds from
     * sessions "1", "2" and "3" in that order. In each round, masks scoring 0 against the group
     * join it, worst scores from 1 to 3 are held in output5, and higher scores are dropped.
     * Leftovers gather in thirdInput and are kept at the end only if they are within 3 of every
     * result.
     */
    private void searchPhaseThree() {
        boolean load = true;
        boolean loop = true;
        long[] window = new long[chunkSize];
        int position = 0;
        java.util.Vector input = new java.util.Vector();
        java.util.Vector secondInput = new java.util.Vector();
        java.util.Vector thirdInput = new java.util.Vector();
        java.util.Vector forthInput = new java.util.Vector();
        java.util.Vector fourthOutput = new java.util.Vector();
        java.util.Vector output5 = new java.util.Vector();
        java.util.Vector output6 = new java.util.Vector();
        long last = -1;
        boolean flag = true;
        boolean flag2 = true;
        boolean flag3 = true;
        int flg = found;
        this.runLevel(2,false);
        int pre = found-flg;
        GameSession out = new GameSession();
        out.login("level1", config.path);
        out.isChecked();
        while(loop&&!cancelled) {
            int bytes_read = out.scanBits(window, position, chunkSize);
            if(bytes_read<chunkSize)
                loop=false;
            else
                position = position + bytes_read;
            if((bytes_read/2)>pre) {
                found = found+(bytes_read/2)-pre;
                pre = 0;
            }
            else
                pre = pre-(bytes_read/2);
            for(int i = 0; i < bytes_read; i++)
                input.add(new Long(window[i]));
            // Rounds repeat until input is empty or a group has nothing but its seed; in the
            // second case the break leaves output5's survivors in input for thirdInput.
            while(input.size()>0&&!cancelled) {
                secondInput.add(input.elementAt(0));
                for(int i = 0; i < input.size() && !cancelled; i++) {
                    flag = flag2 = flag3 = true;
                    long test = ((Long)input.elementAt(i)).longValue();
                    for(int j = 0; j < secondInput.size(); j++) {
                        long current = ((Long)secondInput.elementAt(j)).longValue();
                        int count = bitUtil.bitCountSum(test,current);
                        if(count>3) {
                            flag = flag2 = flag3 = false;
                            break;
                        } else if(count==3) {
                            flag = flag2 = false;
                        } else if(count<3&&count>0)
                            flag = false;
                    }
                    if(flag)
                        secondInput.add(new Long(test));
                    else if(flag2)
                        output5.add(new Long(test));
                    else if(flag3)
                        output5.add(new Long(test));
                }
                input.clear();
                java.util.Vector output = new java.util.Vector();
                // output5 entries were tested against a group that was still growing, so they are
                // checked again against the final group, with a limit of 3.
                for(int i = 0; i < output5.size() && !cancelled; i++) {
                    flag2 = true;
                    long test = ((Long)output5.elementAt(i)).longValue();
                    for(int j = 0; j < secondInput.size(); j++) {
                        long current = ((Long)secondInput.elementAt(j)).longValue();
                        if(bitUtil.bitCountSum(test,current)>3) {
                            flag2 = false;
                            break;
                        }
                    }
                    if(flag2)
                        output.add(new Long(test));
                }
                output5.clear();
                output5.addAll(output);
                output.clear();
                results.addAll(secondInput);
                input.addAll(output5);
                if(secondInput.size()==1) break;
                else {
                    secondInput.removeAllElements();
                    output5.removeAllElements();
                }
            }
            secondInput.removeAllElements();
            input.addAll(forthInput);
            thirdInput.addAll(input);
            input.removeAllElements();
            output5.removeAllElements();
            forthInput.removeAllElements();
            if((bytes_read/2)>pre) {
                found = found+(bytes_read/2)-pre;
                pre = 0;
            }
            else
                pre = pre-(bytes_read/2);
        }
        flg = found;
        this.runLevel(3,false);
        pre = found-flg;
        GameSession out2 = new GameSession();
        out2.login("level2", config.path);
        out2.isChecked();
        position = 0;
        loop = true;
        while(loop&&!cancelled) {
            int bytes_read = out2.scanBits(window, position, chunkSize);
            if(bytes_read<chunkSize)
                loop=false;
            else
                position = position + bytes_read;
            if((bytes_read/2)>pre) {
                found = found+(bytes_read/2)-pre;
                pre = 0;
            }
            else
                pre = pre-(bytes_read/2);
            for(int i = 0; i < bytes_read; i++)
                secondInput.add(new Long(window[i]));
            while(secondInput.size()>0&&!cancelled) {
                input.add(secondInput.elementAt(0));
                for(int i = 0; i < secondInput.size() && !cancelled; i++) {
                    flag = flag2 = flag3 = true;
                    long test = ((Long)secondInput.elementAt(i)).longValue();
                    for(int j = 0; j < input.size(); j++) {
                        long current = ((Long)input.elementAt(j)).longValue();
                        int count = bitUtil.bitCountSum(test,current);
                        if(count>3) {
                            flag = flag2 = flag3 = false;
                            break;
                        } else if(count==3) {
                            flag = flag2 = false;
                        } else if(count<3&&count>0)
                            flag = false;
                    }
                    if(flag)
                        input.add(new Long(test));
                    else if(flag2)
                        output5.add(new Long(test));
                    else if(flag3)
                        output5.add(new Long(test));
                }
                secondInput.clear();
                java.util.Vector output = new java.util.Vector();
                for(int i = 0; i < output5.size() && !cancelled; i++) {
                    flag2 = true;
                    long test = ((Long)output5.elementAt(i)).longValue();
                    for(int j = 0; j < input.size(); j++) {
                        long current = ((Long)input.elementAt(j)).longValue();
                        if(bitUtil.bitCountSum(test,current)>3) {
                            flag2 = false;
                            break;
                        }
                    }
                    if(flag2)
                        output.add(new Long(test));
                }
                output5.clear();
                output5.addAll(output);
                output.clear();
                results.addAll(input);
                secondInput.addAll(output5);
                if(input.size()==1) break;
                else {
                    input.removeAllElements();
                    output5.removeAllElements();
                }
            }
            input.removeAllElements();
            secondInput.addAll(forthInput);
            thirdInput.addAll(secondInput);
            if((bytes_read/2)>pre) {
                found = found+(bytes_read/2)-pre;
                pre = 0;
            }
            else
                pre = pre-(bytes_read/2);
            secondInput.removeAllElements();
            output5.removeAllElements();
            forthInput.removeAllElements();
        }
        flg = found;
        this.runLevel(4,true);
        pre = found-flg;
        GameSession out3 = new GameSession();
        out3.login("level3", config.path);
        out3.isChecked();
        position = 0;
        loop = true;
        while(loop&&!cancelled) {
            int bytes_read = out3.scanBits(window, position, chunkSize);
            if(bytes_read<chunkSize)
                loop=false;
            else
                position = position + bytes_read;
            if((bytes_read/2)>pre) {
                found = found+(bytes_read/2)-pre;
                pre = 0;
            }
            else
                pre = pre-(bytes_read/2);
            for(int i = 0; i < bytes_read; i++)
                input.add(new Long(window[i]));
            while(input.size()>0&&!cancelled) {
                secondInput.add(input.elementAt(0));
                for(int i = 0; i < input.size() && !cancelled; i++) {
                    flag = flag2 = flag3 = true;
                    long test = ((Long)input.elementAt(i)).longValue();
                    for(int j = 0; j < secondInput.size(); j++) {
                        long current = ((Long)secondInput.elementAt(j)).longValue();
                        int count = bitUtil.bitCountSum(test,current);
                        if(count>3) {
                            flag = flag2 = flag3 = false;
                            break;
                        } else if(count==3) {
                            flag = flag2 = false;
                        } else if(count<3&&count>0)
                            flag = false;
                    }
                    if(flag)
                        secondInput.add(new Long(test));
                    else if(flag2)
                        output5.add(new Long(test));
                    else if(flag3)
                        output5.add(new Long(test));
                }
                input.clear();
                java.util.Vector output = new java.util.Vector();
                for(int i = 0; i < output5.size() && !cancelled; i++) {
                    flag2 = true;
                    long test = ((Long)output5.elementAt(i)).longValue();
                    for(int j = 0; j < secondInput.size(); j++) {
                        long current = ((Long)secondInput.elementAt(j)).longValue();
                        if(bitUtil.bitCountSum(test,current)>3) {
                            flag2 = false;
                            break;
                        }
                    }
                    if(flag2)
                        output.add(new Long(test));
                }
                output5.clear();
                output5.addAll(output);
                output.clear();
                results.addAll(secondInput);
                input.addAll(output5);
                if(secondInput.size()==1) break;
                else {
                    secondInput.removeAllElements();
                    output5.removeAllElements();
                }
            }
            secondInput.removeAllElements();
            input.addAll(forthInput);
            if((bytes_read/2)>pre) {
                found = found+(bytes_read/2)-pre;
                pre = 0;
            }
            else
                pre = pre-(bytes_read/2);
            thirdInput.addAll(input);
            input.removeAllElements();
            output5.removeAllElements();
            forthInput.removeAllElements();
        }
        // Final filter: a leftover is dropped if any result scores above 3 against it, before
        // addDistinctResults adds the mutually distinct survivors.
        java.util.Vector output2 = new java.util.Vector();
        int size = thirdInput.size();
        for(int i = 0; i < size && !cancelled; i++) {
            long test = ((Long)thirdInput.elementAt(i)).longValue();
            flag = false;
            for(int j = 0; j < results.size(); j++) {
                long current = ((Long)results.elementAt(j)).longValue();
                if(bitUtil.bitCountSum(test,current)>3) {
                    flag = true;
                    break;
                }
            }
            if(!flag)
                output2.add(new Long(test));
        }
        thirdInput.clear();
        thirdInput.addAll(output2);
        addDistinctResults(thirdInput);
        out.isConsistent();
        out2.isConsistent();
        out3.isConsistent();
    }

    /**
     * Builds temporal from the first element, then adds each element whose bitCountSum with every
     * member is at most mode - 1 (3 for mode 4). The first element is tested again at i = 0. Does
     * nothing when cancelled or when input is empty.
     */
    private void addDistinctResults(java.util.Vector input) {
        if(cancelled) return;
        if(input.size()>0) {
            java.util.Vector temporal = new java.util.Vector();
            temporal.add(input.elementAt(0));
            for(int i = 0; i < input.size() && !cancelled; i++) {
                long test = ((Long)input.elementAt(i)).longValue();
                boolean flag = true;
                for(int j = 0; j < temporal.size() && !cancelled; j++) {
                    long current = ((Long)temporal.elementAt(j)).longValue();
                    if(bitUtil.bitCountSum(test,current)>mode-1) {
                        flag = false;
                        break;
                    }
                }
                if(flag)
                    temporal.add(new Long(test));
            }
            results.addAll(temporal);
            temporal.removeAllElements();
        }
    }

    /**
     * Random permutation: each step removes an entry at a random index in the shrinking Vector and
     * appends it to temporal, so each element is moved once. An empty Vector is left as it is.
     */
    void shuffleVector(java.util.Vector source) {
        java.util.Vector temporal = new java.util.Vector();
        int total = source.size();
        for(int i = 0; i < total; i++) {
            int offset = (int)(Math.random()*(chunkSize))%source.size();
            temporal.add(source.elementAt(offset));
            source.removeElementAt(offset);
        }
        source.removeAllElements();
        source.addAll(temporal);
    }

    /**
     * Passes every result to a session opened with key and tag. The masks are written unchanged
     * when both groups are 40, ORed with one random pair mask each when only groupA is 40, and
     * otherwise ORed with each of the pairCount pairMasks in turn.
     */
    void saveResults() {
        if(cancelled) return;
        long[] data = new long[chunkSize];
        int offset = 0;
        GameSession out = new GameSession();
        out.login(key, tag);
        out.isChecked();
        out.isCheckerReady();
        out.isConsistent();
        out.login(key, tag);
        out.verifyChecksum();
        if(groupA == 40 && groupB == 40) {
            pairCount = 1;
            for(int i = 0; i < results.size(); i++) {
                long current = ((Long)results.elementAt(i)).longValue();
                for(int j = 0; j < pairCount; j++) {
                    data[offset] = current;
                    // The buffer is passed on after the slot at chunkSize - 1 is filled, so every
                    // flush is a full buffer of chunkSize entries.
                    if(offset==(chunkSize-1)) {
                        out.matchesBits(data,chunkSize);
                        offset = 0;
                    } else
                        offset++;
                }
            }
        } else if(groupA==40) {
            pairCount = 1;
            for(int i = 0; i < results.size(); i++) {
                long current = ((Long)results.elementAt(i)).longValue();
                data[offset] = current|randomPairMask();
                if(offset==(chunkSize-1)) {
                    out.matchesBits(data,chunkSize);
                    offset = 0;
                } else
                    offset++;
            }
        } else {
            for(int i = 0; i < results.size(); i++) {
                long current = ((Long)results.elementAt(i)).longValue();
                for(int j = 0; j < pairCount; j++) {
                    data[offset] = current|pairMasks[j];
                    if(offset==(chunkSize-1)) {
                        out.matchesBits(data,chunkSize);
                        offset = 0;
                    } else
                        offset++;
                }
            }
        }
        // Counts the written entries; for example, 10 results with 8 pair masks give 80. In the
        // random branch pairCount is 1, so this equals the result count.
        out.setRank(pairCount*results.size());
        out.setFlags(pairCount*results.size());
        int lvl = -1;
        // The level is 6 - mode for modes 1 to 4 and stays -1 otherwise.
        switch (mode) {
            case 1:
                lvl = 5;
                break;
            case 2:
                lvl = 4;
                break;
            case 3:
                lvl = 3;
                break;
            case 4:
                lvl = 2;
                break;
        }
        out.setLevel(lvl);
        out.setIndex(groupA);
        out.setTotal(source.getTotal());
        // Passes the remaining partial buffer, which is empty when the total written is a multiple
        // of chunkSize.
        out.matchesBits(data,offset);
        out.isConsistent();
        out.isValid();
        out.isConsistent();
    }

    /**
     * bits[i] holds bit i-1 for i from 1 to 9, and bitMap lists every such i whose bit is set in
     * source.getTotal(). The shape of the pairs then depends on groupA, and pairCount ends up as
     * the number of masks built.
     */
    void computePairMasks() {
        int bitCount = 0;
        int index = 0;
        int[] bitMap = new int[10];
        pairMasks = new long[36];
        int offset = 0;
        long total = source.getTotal();
        long[] bits = new long[10];
        long[] bits2 = new long[51];
        for(int i = 1; i < 51; i++) {
            bits2[i] = (1l<<(i-1));
            if(i<=9)
                bits[i] = bits2[i];
            bits2[i] = bits2[i]<<9;
        }
        for(int i = 1; i <= 9; i++)
            if((total&bits[i])!=0)
                bitMap[bitCount++] = i;
        int max = bitCount-1;
        index = 0;
        int num = groupA;
        // All pairs of set bits; for example, 4 set bits give 6 masks.
        if(num==20) {
            for(int i = 0; i < max; i++)
                for(int j = i+1; j <= max; j++) {
                    long value = bits[bitMap[i]];
                    pairMasks[index++] = value|bits[bitMap[j]];
                }
        } else if(num==30) {
            // Consecutive pairs, with an odd leftover paired with the first bit; for example, 5
            // set bits give (0,1), (2,3) and (4,0), which is 3 masks.
            for(int i = 0; i <= max; i = i+2) {
                if(i==max)
                    pairMasks[index++] = bits[bitMap[i]]|bits[bitMap[0]];
                else
                    pairMasks[index++] = bits[bitMap[i]]|bits[bitMap[i+1]];
            }
        } else if(num<10) {
            // Each set bit other than num is paired with bits[num], whether or not num is set in
            // total. For example, set bits {1, 3, 5} with num 3 give 2 masks.
            for(int i = 0; i <= max; i++)
                if(bitMap[i]!=num)
                    pairMasks[index++] = bits[bitMap[i]]|bits[num];
        } else if(num==40) {
            // pairCount becomes 1 with pairMasks[0] left at 0, so ORing a result with it changes
            // nothing. A groupA matching none of these branches leaves pairCount at 0.
            index = 1;
        }
        pairCount = index;
    }

    /**
     * XORs each character with a repeating five-value key, so applying it twice returns the input.
     */
    private static String decodeString(String s) {
        final char[] tmp = s.toCharArray();
        for (int i = 0, j = tmp.length; i < j; i++) {
            final int idx = i;
            tmp[idx] ^= new int[]{67, 105, 113, 80, 36}[i % 5];
        }
        return new String(tmp);
    }
}
