package Skyline;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

import javax.swing.JPanel;

public class Skyline_2 extends JPanel 
{
   public static final int FRAME_WIDTH = 5;

   /** Instance variables - primarily related to scenery
    */
   
   private static final float FLOOR_HEIGHT   = 0.2F;
   private Color backgroundColor = new Color(20, 20, 150);
   private Color groundColor     = Color.BLACK;
   
   /** Colors cycled through for the brick and for recolored buildings.
    **/
   private Color[] brickColors = {new Color(190, 95, 25), Color.RED, Color.GREEN, Color.BLUE, Color.BLACK} ;
   private int iBrickColor = 0;
   
   private final Random rand = new Random();
   
   /** Moon phase, advanced on every night-time repaint.
    **/
   private int phaseOfMoon = 0;
   private int numberOfPhases = 5;
   
   /** When true, the list of buildings is regenerated on every repaint.
    */

   private boolean random      = false;
   private boolean daytime     = false;
   private boolean drawBrick   = false;
   
   /** Mutation is turned off once every building is a
    * BuildingWithPenthouse or BuildingWithBalconies, so that
    * mutants don't completely overtake the Skyline
   **/
   private boolean allowMutation = true;
   /**
    * Keep track of variables, such as height of the moon
    **/
   private Point celestialPosition = new Point(100, 0);
   private Point brickPosition    = new Point(100, 0);
   private Vector<Building> buildings = new Vector<Building>();
   
   /** Constructors **/
   public Skyline_2()
   {
      this(false, true);
   }
   
   public Skyline_2(boolean dayTime, boolean randomBuildings)
   {  if (dayTime)
      {  backgroundColor = new Color(80, 150, 255);
         groundColor = new Color(139, 69, 19);
         daytime = true;
      }
      setBackground(backgroundColor);
      random = randomBuildings;
   }

   /** Turns drawing of the brick on or off. */
   public void setDrawBrick(boolean b)
   {  drawBrick = b;
   }
   
   
   /** Redraws the whole scene, including the brick
    * when it is enabled.
   **/
   public void paintComponent(Graphics g) 
   {  super.paintComponent(g);
      
      if (!daytime)
      {  drawStars(g);
      }
      drawCelestialObject(g);
      drawFloor(g);

      // If  buildings do not exist OR they can be randomly generated
      if (buildings.isEmpty() || random)
      {  reset();
      }
      for (Building b : buildings)
      {  b.draw(g, getFloor());
      }
      
      drawFrame(g);
      drawLabel(g);
      if (drawBrick)
      {  drawBrick(g);
      }
   }
   

   /** y coordinate of the ground line in the panel.
    */
   private int getFloor() 
   {
      // With a panel 500 pixels high the floor is at y = 400, the top of the bottom 20 percent.
      return (int)( getBounds().height * (1-FLOOR_HEIGHT));
   }

   public int getNumberOfBuildings()
   {  return buildings.size();
   }
   
   /** Counts the buildings with balconies and with a penthouse.
    **/
   public Map<String, Integer> getNumberOfBuildingsOfType()
   {  int nBalconies  = 0;
      int nPenthouse  = 0;
      for(Building b : buildings)
      {  if(b instanceof BuildingWithBalconies)
         {  nBalconies++;
         }
         else if(b instanceof BuildingWithPenthouse)
         {  nPenthouse++;
         }
      }
      Map<String, Integer> counts = new HashMap<String, Integer>();
      counts.put("Balconies", nBalconies);
      counts.put("Penthouse", nPenthouse);
      return counts;
   }
   
   /** Increments the building at index x without changing its color.
    **/
   public void incrementBuilding(int x)
   {  incrementBuilding(x, false);
   }
  
   /** Increments the building at index x, if there is one.
    **/
   public void incrementBuilding(int x, boolean changeColor)
   {  if(x < getNumberOfBuildings())
      {  incrementBuilding(buildings.get(x), changeColor);
      } 
   }
   
   /** Increments the building covering x coordinate p without changing its color.
    **/
   public void incrementBuildingAt(int p)
   {  incrementBuildingAt(p, false);
   }
   
   /** Increments the building covering x coordinate p, if there is one.
    **/
   public void incrementBuildingAt(int p, boolean changeColor)
   {  Building b = getBuildingAt(p);
      if( b != null)
      {  incrementBuilding(b, changeColor);
      }
   }
   
   /** Optionally recolors the building and grows it; on a change the
    * celestial object moves and the next of the five brick colors is selected.
    **/
   public void incrementBuilding(Building b, boolean changeColor)
   {  if(changeColor)
      {  b.setBuildingColor(brickColors[iBrickColor]); 
      }
      // The short-circuit order matters: incrementHeight runs first on every call, so the building
      // grows even when changeColor is true.
      if(b.incrementHeight() || changeColor)
      {  updateCelestialPosition();
         // Advances through the five brick colors and wraps, e.g. index 4 goes back to 0, so the
         // next recolor and the brick use a different color.
         iBrickColor = (iBrickColor + 1)%brickColors.length;
      }
   }
   
   /** Take the building at position p and update it */
   public void mutateBuildingAt(Point p)
   {  Building b = getBuildingAt(p);
      if( b != null)
      {  mutateBuilding(b);
      }
   }
   /** Take the building at position p and update it */
   public void mutateBuildingAt(int p)
   {  Building b = getBuildingAt(p);
      if( b != null)
      {  mutateBuilding(b);
      }
   }
   
   
   /** This method allows for the polymorphism to take place
    * as you balance between creating either penthouses or balconies.
    * Mutation is not allowed if all buildings are mutants.
    **/
   public void mutateBuilding(Building b)
   {  if (!allowMutation)
      {  return;
      }
      
      int nPenthouse = getNumberOfBuildingsOfType().get("Penthouse");
      Building newBuilding;
      
      // A penthouse is made only while penthouses are fewer than a third of all buildings, and
      // then only when a coin toss above 0.5 succeeds. Otherwise the building
      // becomes one with balconies, so penthouses stay near a third at most.
      if(3*nPenthouse < getNumberOfBuildings() && rand.nextFloat()>0.5)
      {  newBuilding = new BuildingWithPenthouse(
         b.getPosition(), b.getWidth(), getBuildingHeight(), rand); 
      }
      else
      {  newBuilding = new BuildingWithBalconies(b.getPosition(), b.getWidth(), getBuildingHeight(), rand); 
      }
      newBuilding.setDaytime(daytime);
         
      // The replacement goes back at the same index so the left-to-right order of the buildings,
      // and hence the hit tests by x coordinate, stays unchanged.
      int index = buildings.indexOf(b);
      buildings.remove(index);
      buildings.add(index, newBuilding);
   }
      
   
   public void updateCelestialPosition()
   {  celestialPosition.x = (int)(getBounds().width * rand.nextDouble());
      // The height is measured from y = 10 and covers 80 percent of the panel by day and 40
      // percent by night.
      celestialPosition.y = 10 + (int)(getBounds().height * (daytime ? 0.80f : 0.40f) *  rand.nextDouble());
   }
   
   /** Finds the building covering x coordinate p */
   public Building getBuildingAt(int p)
   {  for(Building b:buildings)
      {  if(b.overlap(p))
         {  return b;
         }
      }
      return null;
   }
   
   /** Finds the building containing point p */
   public Building getBuildingAt(Point p)
   {  for(Building b:buildings)
      {  if(b.overlap(p, getFloor()))
         {  return b;
         }
      }
      return null;
   }

   /**  
    * Get building height. 
    */
   private int getBuildingHeight() 
   {
      // New buildings take 60 percent of the panel height as their height argument, e.g. 300 for a
      // 500 pixel panel.
      return (int)(getBounds().height * 0.6F);
   }

   /** 
    * initializes sequence of buildings. 
    * Uses a randomly generated sequence.
    */
   public void reset() 
   {  buildings.clear();
      int baseX = 0;
      // Buildings are added until baseX passes the panel width, so the last one may extend beyond
      // the right edge; each one is preceded by a 3 pixel gap.
      while (baseX <= getBounds().width) 
      {  baseX += 3;
         Building b = new Building(baseX, getBuildingHeight(), rand);
         b.setDaytime(daytime);
         baseX += b.getWidth();
         buildings.add(b);        
      }
      // Building.reset is called after the new buildings are made.
      Building.reset();
   }
   
   private void drawStars(Graphics g)
   {  Rectangle r = getBounds();
      int nMax = Math.max(r.width, r.height);
      // Math.random is used here rather than rand, so the star count does not depend on rand's
      // sequence; the count is at least 10.
      int numberOfStars = 10 + (int)(nMax*Math.random());
      g.setColor(Color.WHITE);
      for(int ii=0; ii<numberOfStars; ii++)
      {  int x = (int)( r.width * rand.nextDouble());
         // Squaring the random value moves most stars toward the top of the sky.
         int y = (int)( r.height * Math.pow(rand.nextDouble(), 2));
         g.drawLine(x, y, x+1, y);
      }
   }

   /** 
    * Frame has a 5 pixel width.
    */
   private void drawFrame(Graphics g) 
   {  Rectangle r = getBounds();
      g.setColor(new Color(180, 50, 90));
      g.fillRect(0, 0, r.width, FRAME_WIDTH);
      g.fillRect(0, r.height-FRAME_WIDTH, r.width, FRAME_WIDTH);
      g.fillRect(0, 0, FRAME_WIDTH, r.height);
      g.fillRect(r.width-FRAME_WIDTH, 0, r.width-FRAME_WIDTH, r.height);
   }

   /**  
    * Ground
    */
   private void drawFloor(Graphics g) 
   {
      g.setColor(groundColor);
      Rectangle r = getBounds();
      g.fillRect(0, (int) (r.height*(1-FLOOR_HEIGHT)), 
      r.width, (int) (r.height*FLOOR_HEIGHT));
   }

   /**
    * Label shows the building statistics by day and the title by night.
    * It also updates whether mutation is allowed.
   **/
   private void drawLabel(Graphics g) 
   {  g.setColor(Color.WHITE);
      String s = "";
      if (daytime)
      {  s = Building.getNumFloorsAdded() + " floors built";
         Map<String, Integer> counts = getNumberOfBuildingsOfType();
         int nBalconies = counts.get("Balconies");
         int nPenthouse = counts.get("Penthouse");
         int nMutants   =  nBalconies + nPenthouse;
         if (nMutants>0)
         {  s += " (nBuildings, nBalconies, nPenthouse) = ("
               + getNumberOfBuildings() + ", " + nBalconies + ", " + nPenthouse + ")";
         }
         else
         {  allowMutation = true;
         }
            
         // With no buildings both counts are zero, so this also turns mutation off for an empty
         // skyline.
         if (nMutants == buildings.size())
         {  allowMutation = false;
         }
            
      }
      else
      {  Map<String, Integer> counts = getNumberOfBuildingsOfType();
         allowMutation = counts.get("Balconies") + counts.get("Penthouse") < buildings.size();
         s +=  "The Houston Skyline";
         if (phaseOfMoon == numberOfPhases-1)
         {  s += " at New Moon";
         }
      }
      FontMetrics fm = g.getFontMetrics();
      // Centers the text horizontally and puts its baseline in the middle of the ground band.
      g.drawString(s, getBounds().width/2 - fm.stringWidth(s)/2, 
                       (int)( getBounds().height  * (1-FLOOR_HEIGHT/2.0)) );
   }

   /**  
    * Draws the sun by day, or the moon in its current phase by night.
    */
   private void drawCelestialObject(Graphics g)
   {  int x = celestialPosition.x;
      int y = celestialPosition.y;
      if (!daytime)
      {  y = 10 + (int)(getBounds().height * (daytime ? 0.80f : 0.40f) *  rand.nextDouble());
      }
      
      int r = 50;
      g.setColor(backgroundColor.darker());
      if (daytime)
      {  g.setColor(Color.YELLOW);
      }
      g.fillArc(x, y, r, r, 0, 360);
      
      if (!daytime)
      {  phaseOfMoon = ++phaseOfMoon%numberOfPhases;
         // The sine gives a shadow width between r and r-20, e.g. phase 1 gives p about 0.95 and a
         // shadow arc 50-19 = 31 pixels wide.
         double p = Math.sin(2*Math.PI*phaseOfMoon/numberOfPhases);
      
         g.setColor(Color.YELLOW.darker());
         g.fillArc(x, y, r, r, 90, -180);
         g.setColor(backgroundColor.darker());
         g.fillArc(x, y, (r-(int)(10*p+10)), r, 90, -180);
      }
   }

   
   /** Sets the position of the brick.
    * If fixed is true and a building lies under p, p is moved
    * to the center of that building's roof.
    **/
   public void setBrickPosition(Point p, boolean fixed)
   {  brickPosition = p;
      
      if(fixed)
      {  Building b = getBuildingAt(p.x);
         if(b!=null)
         {  p.x = b.getPosition() + b.getWidth()/2;
            p.y = (int)( getBounds().height*(1-FLOOR_HEIGHT))- b.getHeight();
         }
      }
   }
   
   /** Draws the brick as wide as the building below it,
    * in the current brick color.
    **/
   private void drawBrick(Graphics g)
   {  
     // No brick is drawn when no building lies under its x coordinate.
     Building b = getBuildingAt(brickPosition.x);
      if( b == null)
      {  return;
      }
      
      int brickWidth  = b.getWidth();
      int brickHeight = 5;
      g.setColor(brickColors[iBrickColor]);
      // The brick is centered on brickPosition.x and its top edge is at brickPosition.y.
      g.fillRect(brickPosition.x - brickWidth/2, brickPosition.y, brickWidth, brickHeight);
   }
}
