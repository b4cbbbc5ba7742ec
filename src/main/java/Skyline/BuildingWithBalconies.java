package Skyline;

import java.awt.Graphics;
import java.util.Random;

/**
 * A building with balconies on each side, so the windows are just viewed from the inside
 * The windows are only located on each floor below the balconies on the sides.
 * 
 * @see Building
 * @see BuildingWithPenthouse
 */

public class BuildingWithBalconies extends Building
{
    
    public BuildingWithBalconies(int position, int width, int maxHeight, Random rand)
    {
        // The superclass constructor runs first with its own defaults; these fields are then
        // overwritten.
        this.maxHeight = maxHeight;
        this.position = position;
        this.width = width;
        
        height = minHeight + (int) ( (maxHeight - minHeight) * rand.nextDouble() );
        
        // This call rebuilds the windows for the chosen width instead of keeping the random width
        // from the superclass.
        setupWindows(rand);
    }
    
    @Override
    public boolean incrementHeight()
    {
        // Only the first call's result is returned, so the caller sees true even if the second or
        // third call hits the height cap.
        boolean b =  super.incrementHeight();
        
        // A building with balconies grows by 3 floors, not just one
        super.incrementHeight();
        super.incrementHeight();
        
        return b;
    }

    @Override
    public void draw(Graphics g, int floor)
    {
        if (numColumns > 1) {
            
            g.setColor(buildingColor);
            // The body is drawn 9 pixels narrower, one column's width, leaving the right edge open
            // for the balconies.
            g.fillRect(position, floor - height, width - 9, height);
            
            for (int jj = 0; jj < numRows; jj++) {
                int y = floor - height + SPACER + jj * SUPPORT_HEIGHT;
                
                g.setColor(buildingColor);
                // This balcony slab spans the full width and sits 6 pixels below the window top,
                // partly covering the windows.
                g.fillRect(position, y + SPACER, width, WINDOW_HEIGHT - 4);
    
                g.setColor(windowColor);
                
                // The last column is skipped because it falls in the open balcony area.
                for (int ii = 0; ii < numColumns - 1; ii++) {
                    if (windows[numColumns - ii - 1][numRows - jj - 1]) {
                        g.fillRect(position + SPACER / 2 + ii * 9, y,
                                WINDOW_WIDTH, WINDOW_HEIGHT);
                    }
                }
            }
            
        }
        else { super.draw(g, floor); } // just be sure to do something if too few columns, but not really anticipating this!
    }

}
