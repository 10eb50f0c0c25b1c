package obbevia;

import java.util.Vector;
import app.core.GameSession;

public class LotteryState {

    static int levelOne = 1;
    static int levelTwo = 2;
    static int levelThree = 3;
    static int levelFour = 4;

    static int drawCount = 0;       //pick row limit
    static int sessionLimit = 749;
    static int ticketLimit = 50;

    static GameSession database;

    static int errorCount = 0;

    static int startIndex = 1;      //first selected pick
    static int defaultIndex = levelTwo;   //default selected pick

    static String message = "X";    //mark of a chosen number

    static boolean enabled = true;

    static String lastMessage = new String();

    static int rowCount = 5;        //# of picks in a row

    static boolean paused = false;
    static boolean finished = false;
    static boolean active = true;

    static int[][][] grid = new int[4][8][3];    //grid selected numbers
    static long[][] totals = new long[4][5];

    static int selectedIndex = 0;       //current seleted pick
    static int selectedCount = 0;       //numbers selected in a row

    static Vector history = new Vector();   //history of ticket

    static int[] counts = new int[4];
    static volatile boolean winFlag = false;
    static volatile boolean bonusFlag = false;
    static volatile boolean resetFlag = false;
    static boolean saved = false;
    static boolean loaded = false;


    static double rateA = 5.0;     //row number rates
    static double rateB = 3.76;
    static double rateC = 3.75;
    static double rateD = 3.76;
    static double rateE = 3.72;

    static double minStake = 5.0;    //min amount peak
    static double maxStake = 5.05;

    static double jackpotValue = 103.7;

    static double prizeBase = 158.0;

    static double multiplier = 3.0;  //winner multiplier
    static double commission = 28.0; //winner commission

    static double limit = 10.0;      //auto-refresh of jackpot value

    static double averageValue;
    static double totalValue;

    static double mmPerInch = 25.4;

    static double factor = 1.2;

    static double bonusRate = 4.0;

    static double tax = 2.5;

    static double scale = 3.0;

    static double threshold = 10.0;     //random water level
    static double ceiling = 35.0;

    static double offset = 0.0;
    static double cap = 35.0;

    static boolean initialized = false;

    static String title = new String();

    static boolean ready = false;

    static String[] labels = new String[3];  //game state

    static int[] weights = new int[3];  //game speed
}
