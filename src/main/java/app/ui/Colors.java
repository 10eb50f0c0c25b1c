/*
 * Holds the application's fixed palette as shared, opaque java.awt.Color constants, each built
 * from an RGB triple with full alpha and created once when the class loads. Several names carry
 * the same colour. Some *Ref fields point at another field's object, while others build a separate
 * Color with the same RGB. Compare colours with equals, which checks the RGB value, rather than
 * with ==.
 */
package app.ui;

import java.awt.Color;

public class Colors {
	
	/**
	 * White and black reuse the shared AWT instances rather than building new Color objects.
	 */
	public static final Color colorWhite = Color.white;
	public static final Color colorBlack = Color.black;
	
	public static final Color colorPaleYellow = new Color(255, 248, 203);
	public static final Color colorIceBlue = new Color(239, 251, 255);
    public static final Color colorPaleMint = new Color(241, 255, 247);
    
    public static final Color colorPeriwinkle = new Color(151, 158, 255);
	public static final Color colorNavy = new Color(0, 0, 144);
    public static final Color colorLavender = new Color(158, 125, 255);
    public static final Color colorMistBlue = new Color(223, 234, 244);
    public static final Color colorLightLavender = new Color(222, 228, 253);
    public static final Color colorCerulean = new Color(0, 147, 221);
    public static final Color colorSkyBlue = new Color(181, 222, 248);
    public static final Color colorBabyBlue = new Color(216, 237, 251);
    public static final Color colorFrostBlue = new Color(237, 246, 253);
    public static final Color colorOrchid = new Color(216, 109, 237);
    public static final Color colorLilac = new Color(210, 177, 245);
    public static final Color colorPink = new Color(250, 142, 218);
    public static final Color colorTaupe = new Color(178, 170, 147);
    public static final Color colorPaleGreen = new Color(228, 244, 210);
    public static final Color colorSage = new Color(171, 203, 171);
    public static final Color colorGreen = new Color(0, 146, 64);
    public static final Color colorTeal = new Color(44, 86, 86);
    public static final Color colorPeach = new Color(255, 227, 203);
    public static final Color colorApricot = new Color(247, 212, 182);
    public static final Color colorSand = new Color(245, 231, 188);
    public static final Color colorCream = new Color(247, 244, 232);
    public static final Color colorBrown = new Color(190, 131, 92);
    public static final Color colorIvory = new Color(252, 255, 233);
    public static final Color colorLightYellow = new Color(255, 255, 203);
    public static final Color colorDeepBlue = new Color(0, 90, 175);
    public static final Color colorBlue = new Color(0, 155, 220);
    /**
     * Same object as colorBabyBlue, so both == and equals hold between the two.
     */
    public static final Color colorBabyBlueRef = colorBabyBlue;
    public static final Color colorAzure = new Color(51, 153, 255);
    public static final Color colorYellow = new Color(255, 255, 0);
    /**
     * colorAmber below has the same RGB but is a separate instance.
     */
    public static final Color colorGold = new Color(255, 213, 101);
    public static final Color colorCrimson = new Color(172, 47, 42);
    public static final Color colorSilver = new Color(235, 235, 235);
    public static final Color colorGrey = new Color(204, 204, 204);
    public static final Color colorLightGrey = new Color(222, 222, 221);
    /**
     * Same object as colorLightGrey, so changing one initializer changes both names.
     */
    public static final Color colorLightGreyRef = colorLightGrey;
    public static final Color colorSoftGreen = new Color(178, 212, 180);
	
	public static final Color colorDarkGrey = new Color(114, 112, 111);
	
	/**
	 * Equal by value to colorGold, but == between them is false because each is built on its own.
	 */
	public static final Color colorAmber = new Color(255, 213, 101);
	
	public static final Color colorOrange = new Color(255, 173, 48);
	
	public static final Color colorTan = new Color(255, 217, 160);
	
	public static final Color colorPeachLight = new Color(255, 236, 208);
	
	public static final Color colorLinen = new Color(255, 249, 240);
	
	public static final Color colorSalmon = new Color(228, 195, 164);
	
	public static final Color colorPaleGrey = new Color(239, 239, 239);
	
	public static final Color colorJade = new Color(123, 196, 160);
	
	/**
	 * A separate instance equal by value to colorPink, so only equals treats them as the same
	 * colour.
	 */
	public static final Color colorPinkRef = new Color(250, 142, 218);
	
	public static final Color colorButter = new Color(255, 252, 200);
	
	/**
	 * Same RGB as colorOrange, built as a new object. The same holds for colorTanRef with
	 * colorTan, colorLinenRef with colorLinen and colorDarkGreyRef with colorDarkGrey.
	 */
	public static final Color colorOrangeRef = new Color(255, 173, 48);
	
	public static final Color colorTanRef = new Color(255, 217, 160);
	
	public static final Color colorLinenRef = new Color(255, 249, 240);
	
	public static final Color colorDarkGreyRef = new Color(114, 112, 111);
}
