/*
 * JUnit tests that drive Skyline_2 through its public methods at a 500x500 size, painting into an
 * off-screen image and checking pixel colours, building identity, heights and counts. The skyline
 * helper sizes a skyline and paints it once, paint renders the current state into a fresh image,
 * and firstBuildingWithRoom resets until the leftmost building can still grow. The floor counter
 * read through Building.getNumFloorsAdded is static, so some tests clear it before counting.
 */
import static org.junit.Assert.*;

import Skyline.Building;
import Skyline.BuildingWithBalconies;
import Skyline.BuildingWithPenthouse;
import Skyline.Skyline_2;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.Map;
import java.util.Random;

import javax.sound.sampled.AudioSystem;

import org.junit.Test;

/**
 * Each program's job, through Skyline_2 as the program builds it, sized as its 500x500 window:
 * the floor is then at y = 400 and new buildings get a height cap of 300.
 */
public class SkylineTest
{
    private static final int FLOOR = 400;
    /**
     * Colour expected wherever a brick or a newly added floor is drawn.
     */
    private static final Color BRICK = new Color(190, 95, 25);

    private static Skyline_2 skyline(Skyline_2 s)
    {
        s.setSize(500, 500);
        // Each test then starts from a skyline that has been painted once at this size.
        paint(s);
        return s;
    }

    private static BufferedImage paint(Skyline_2 s)
    {
        BufferedImage image = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB);
        s.paintComponent(image.getGraphics());
        return image;
    }

    /**
     * TYPE_INT_RGB stores no alpha and Color(int) makes colours opaque, so the result compares
     * equal to constants such as Color.BLACK.
     */
    private static Color pixel(BufferedImage image, int x, int y) { return new Color(image.getRGB(x, y)); }

    /** Makes new buildings until the first one, at x = 3, has room for one more floor. */
    private static Building firstBuildingWithRoom(Skyline_2 s)
    {
        // One floor is 13 pixels, so the loop stops once the height is at most 286; for example, a
        // height of 290 gives 303, which is at least 300, so the skyline is remade.
        while (s.getBuildingAt(10).getHeight() + 13 >= 300) { s.reset(); }
        return s.getBuildingAt(10);
    }

    @Test
    public void staticSkylineIsNightAndMadeAnewOnEachRepaint()
    {
        Skyline_2 s = skyline(new Skyline_2());
        Building before = s.getBuildingAt(10);
        BufferedImage image = paint(s);
        // In the static mode a repaint replaces the buildings, so the object at x = 10 is no
        // longer the same one.
        assertNotSame(before, s.getBuildingAt(10));
        // A point below the floor line shows the black night background.
        assertEquals(Color.BLACK, pixel(image, 250, 420));
    }

    @Test
    public void dynamicBuildGrowsRecoloursAndCountsResetClearsRepaintMovesSun()
    {
        Skyline_2 s = skyline(new Skyline_2(true, false));
        Building b = firstBuildingWithRoom(s);
        int height = b.getHeight();
        BufferedImage image = paint(s);
        assertEquals(Color.YELLOW, pixel(image, 125, 7));

        s.incrementBuilding(0, true);
        assertEquals(height + 13, b.getHeight());
        assertEquals(1, Building.getNumFloorsAdded());
        // The new floor paints the pixel just above the floor, at x = 5 inside the first building,
        // in brick colour.
        assertEquals(BRICK, pixel(paint(s), 5, FLOOR - 1));

        s.reset();
        assertNotSame(b, s.getBuildingAt(10));
        assertEquals(0, Building.getNumFloorsAdded());

        s.updateCelestialPosition();
        // the sun now lies at y >= 10, so it leaves the top of the sky
        assertNotEquals(Color.YELLOW, pixel(paint(s), 125, 7));
    }

    @Test
    public void polymorphicClickReplacesBuildingInPlace()
    {
        Skyline_2 s = skyline(new Skyline_2(true, false));
        Building b = s.getBuildingAt(10);
        int count = s.getNumberOfBuildings();

        // The click lands just above the floor at x = 10, inside the first building.
        s.mutateBuildingAt(new Point(10, FLOOR - 1));
        Building mutant = s.getBuildingAt(10);
        assertTrue(mutant instanceof BuildingWithBalconies || mutant instanceof BuildingWithPenthouse);
        assertEquals(b.getPosition(), mutant.getPosition());
        assertEquals(b.getWidth(), mutant.getWidth());
        assertEquals(count, s.getNumberOfBuildings());
        Map<String, Integer> types = s.getNumberOfBuildingsOfType();
        // Exactly one building is now a mutant of either kind.
        assertEquals(1, types.get("Balconies") + types.get("Penthouse"));

        // index 0 is still the leftmost building
        s.incrementBuilding(0, true);
        assertEquals(BRICK, pixel(paint(s), 5, FLOOR - 1));
    }

    @Test
    public void riseBrickFollowsMouseSitsOnRoofAndReleaseGrows()
    {
        Skyline_2 s = skyline(new Skyline_2(true, false));
        s.setDrawBrick(true);
        Building b = firstBuildingWithRoom(s);
        int height = b.getHeight();

        s.setBrickPosition(new Point(10, 50), false);
        assertEquals(BRICK, pixel(paint(s), 10, 52));

        Point press = new Point(10, 50);
        s.setBrickPosition(press, true);
        // A pressed point is moved onto the roof centre; for example, width 40 and height 100 give
        // (23, 300).
        assertEquals(new Point(3 + b.getWidth() / 2, FLOOR - height), press);
        BufferedImage image = paint(s);
        assertEquals(BRICK, pixel(image, press.x, press.y + 2));
        // The brick is no longer drawn at the earlier mouse spot.
        assertNotEquals(BRICK, pixel(image, 10, 52));

        s.incrementBuildingAt(press.x);
        assertEquals(height + 13, b.getHeight());
    }

    @Test
    public void drillSoundIsOnTheClasspath() throws Exception
    {
        assertNotNull(AudioSystem.getAudioInputStream(SkylineRise.class.getResource("drill.wav")));
    }

    @Test
    public void buildingsGrowByTheirOwnRules()
    {
        // Clears the static counter so the count of 3 below starts from zero.
        Building.reset();
        Building low = new Building(0, 20, new Random());
        int height = low.getHeight();
        assertFalse(low.incrementHeight());
        assertEquals(height, low.getHeight());

        Building balconies = new BuildingWithBalconies(0, 30, 1000, new Random(1));
        height = balconies.getHeight();
        assertTrue(balconies.incrementHeight());
        // One increment of a balcony building adds three floors, 3 * 13 = 39 pixels, and all three
        // are counted.
        assertEquals(height + 3 * 13, balconies.getHeight());
        assertEquals(3, Building.getNumFloorsAdded());

        Building penthouse = new BuildingWithPenthouse(0, 30, 300, new Random());
        height = penthouse.getHeight();
        assertFalse(penthouse.incrementHeight());
        assertEquals(height, penthouse.getHeight());
    }

    @Test
    public void noMutationOnceEveryBuildingIsAMutant()
    {
        Skyline_2 s = skyline(new Skyline_2(true, false));
        // Clicking every x from 0 to 599 covers the whole 500-pixel width, so every building is
        // hit.
        for (int x = 0; x < 600; x++) { s.mutateBuildingAt(new Point(x, FLOOR - 1)); }
        Map<String, Integer> types = s.getNumberOfBuildingsOfType();
        assertEquals(s.getNumberOfBuildings(), types.get("Balconies") + types.get("Penthouse"));

        paint(s);
        Building b = s.getBuildingAt(10);
        s.mutateBuildingAt(new Point(10, FLOOR - 1));
        assertSame(b, s.getBuildingAt(10));
    }

    @Test
    public void clickOrXWithoutBuildingChangesNothing()
    {
        Skyline_2 s = skyline(new Skyline_2(true, false));
        Building b = s.getBuildingAt(10);
        int height = b.getHeight();

        // A point high in the sky hits no building.
        s.mutateBuildingAt(new Point(10, 10));
        assertSame(b, s.getBuildingAt(10));

        // x = 0 lies left of the first building at x = 3, and an index equal to the count is past
        // the last building.
        s.incrementBuildingAt(0);
        s.incrementBuilding(s.getNumberOfBuildings());
        assertEquals(height, b.getHeight());
        assertEquals(0, Building.getNumFloorsAdded());
    }
}
