/*
 * Gives a building a tall fixed height with a white band across the top that its windows are
 * painted over. It is never allowed to grow.
 */
package Skyline;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Random;

/**
 * A building with a different height from the rest (for the penthouse) and no balconies.
 * 
 * @see Building
 * @see BuildingWithBalconies
 */

public class BuildingWithPenthouse extends Building
{

    /**
     * The implicit super() first runs Building's no-argument constructor with its own Random; this
     * body then overwrites position, width and height and rebuilds the windows.
     */
    public BuildingWithPenthouse(int position, int width, int maxHeight, Random rand)
    {
        this.position = position;
        this.width = width;
        
        minHeight = 130;
        // With maxHeight 200 the height falls between 130 and 199.
        height = minHeight + (int) ( (maxHeight - minHeight) * rand.nextDouble() );
        
        this.maxHeight = height;
        setupWindows(rand);
    }
    
    @Override
    public boolean incrementHeight() { return false; }
    
    @Override
    public void draw(Graphics g, int floor)
    {
        g.setColor(buildingColor);
        g.fillRect(position, floor - height, width, height);
        
        g.setColor(Color.WHITE);
        g.fillRect(position, floor - height + SPACER / 2, width, SUPPORT_HEIGHT);
        
        g.setColor(windowColor);
        
        for (int jj = 0; jj < numRows; jj++) {
            int y = floor - height + SPACER + jj * SUPPORT_HEIGHT;
            for (int ii = 0; ii < numColumns; ii++) {
                if (windows[numColumns - ii - 1][numRows - jj - 1]) {
                    g.fillRect(position + SPACER / 2 + ii * 9, y, WINDOW_WIDTH, WINDOW_HEIGHT);
                }
            }
        }
    }

}
