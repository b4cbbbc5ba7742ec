/*
 * Models one building on the skyline: random width and height, a grid of lit or unlit windows, and
 * drawing above a ground line whose y is passed as floor. setupWindows sizes the window grid from
 * the current width and height, so constructors set those fields before calling it.
 * incrementHeight and decrementHeight change height one 13-pixel floor at a time and keep numRows
 * in step for draw and overlap. A static counter shared by every instance, subclasses included,
 * counts the floors added.
 */
package Skyline;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Random;

/**
 * Superclass for a building on the skyline
 * 
 * @see Skyline
 * @see BuildingWithBalconies
 * @see BuildingWithPenthouse
 */

public class Building
{
    // Static counter so that we can keep track of how many floors are added
    private static int floorsAdded;
    
    protected int position;
    protected int width;
    protected int height;
    
    /**
     * Each constructor sets it, and incrementHeight refuses to grow past it.
     */
    protected int maxHeight = 0;
    protected int minHeight = 15;
    protected static final int MAX_BUILDING_WIDTH = 50;
    protected static final int MIN_BUILDING_WIDTH = 10;

    protected Color buildingColor = Color.BLACK;
    protected Color windowColor = new Color(80, 80, 30);
    
    protected static final int WINDOW_HEIGHT = 7;
    protected static final int WINDOW_WIDTH = 3;
    protected static final int SPACER =  6; // separation of windows from floor
    protected static final int SUPPORT_HEIGHT = 13; // window + spacer
    
    protected boolean[][] windows;
    protected int numRows;
    protected int numColumns;
    
	public static void reset() { floorsAdded = 0; }
	public static int getNumFloorsAdded() { return floorsAdded; }
    
    /**
     * Uses position 0 and maxHeight 20; subclass constructors without an explicit super call run
     * this one first.
     */
    public Building() { this(0, 20, new Random()); }

    
    public Building(int position, int maxHeight, Random rand)
    {
        this.maxHeight = maxHeight;
        this.position = position;
        // The random fraction is below 1 and is truncated, so widths run from 10 to 49.
        width = MIN_BUILDING_WIDTH + (int) ( (MAX_BUILDING_WIDTH - MIN_BUILDING_WIDTH) * rand.nextDouble() );
        // With the default maxHeight 20 this gives 15 to 19; a maxHeight under 15 makes the
        // building shorter than minHeight.
        height = minHeight + (int) ( (maxHeight - minHeight) * rand.nextDouble() );
        
        setupWindows(rand);
    }
    
    
    protected void setupWindows(Random rand)
    {
        // Rows are whole 13-pixel floors and columns are 9-pixel window slots, so a building 30
        // wide and 40 high gets 3 columns and 3 rows; the grid is indexed [column][row].
        numRows =  height / SUPPORT_HEIGHT;
        numColumns = width / (WINDOW_WIDTH + SPACER);
        windows = new boolean[numColumns][numRows];
        boolean first = true;
        
        for (int ii = 0; ii < numColumns; ii++) {
            for (int jj = 0; jj < numRows; jj++) {
                // The first cell visited, [0][0], is always lit and uses no random draw; if either
                // count is zero the grid is empty.
                if (first || rand.nextDouble() > .5) { windows[ii][jj] = true; first = false; }
            }
        }
    }

    

    public int getWidth() { return width;  }
    public int getHeight() { return height; }
    public int getPosition() { return position; }
    public void setBuildingColor(Color color) { buildingColor = color; }
    public boolean overlap(Point p, int floor) { if (overlap(p.x) && (p.y > (floor - height))) { return true; } return false; }

    /**
     * True for p from position+5 to position+5+width inclusive; with position 100 and width 30
     * that is 105 to 135.
     */
    public boolean overlap(int p) { int d = p - position - 5; if (d >= 0 && d <= width) { return true; } return false; }

    /**
     * Removes the top floor without reallocating windows or changing floorsAdded; the next
     * incrementHeight copies only the rows still counted.
     */
    public void decrementHeight() { height -= SUPPORT_HEIGHT; numRows--; }
    
    /**
     * The new height must stay strictly below maxHeight, so with height 15 and maxHeight 20 the
     * call returns false at once.
     */
    public boolean incrementHeight()
    {
        // Sanity check that the skyscraper does not get too tall
        if (height + SUPPORT_HEIGHT >= maxHeight) { return false; }
        
        height += SUPPORT_HEIGHT;
        
        boolean[][] newWindows = new boolean[numColumns][numRows + 1];
        
        for (int ii = 0; ii < numColumns; ii++) {
            for (int jj = 0; jj < numRows; jj++) {
                newWindows[ii][jj] = windows[ii][jj];
            }
            
            // The new top row comes from Math.random, not the constructor's Random, so seeding
            // that Random does not fix it.
            newWindows[ii][numRows] = Math.random() > .5;
        }
        
        windows = newWindows;
        numRows++;
        floorsAdded++;
        
        return true;
    }
    
    public void draw(Graphics g, int floor)
    {
        g.setColor(buildingColor);
        g.fillRect(position, floor - height, width, height);
        
        g.setColor(windowColor);
        
        for (int ii = 0; ii < numColumns; ii++) {
            for (int jj = 0; jj < numRows; jj++) {
                // Indices are mirrored both ways: screen row 0 shows the highest row index, so
                // added floors appear on top.
                if (windows[numColumns - ii - 1][numRows - jj - 1]) {
                    g.fillRect(position + SPACER / 2 + ii * 9, floor - height + SPACER + jj * SUPPORT_HEIGHT,
                            WINDOW_WIDTH, WINDOW_HEIGHT);
                }
            }
        }
    }
    
    public void setDaytime(boolean daytime) {
        // Passing false leaves the current colors unchanged.
        if (daytime) { buildingColor = new Color(40, 60, 60);  windowColor = new Color(255, 255, 255); }
    }

}
