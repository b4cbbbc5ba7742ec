/*
 * Shows a Skyline_2 panel in brick mode that follows the mouse. While no button is held, movement
 * passes the point to setBrickPosition with false. A press passes it with true, sets mouseDown and
 * may start a looping drill sound. The release passes its x to incrementBuildingAt, stops the
 * sound and clears mouseDown. Each button press also calls updateCelestialPosition before
 * repainting.
 */
import Skyline.Skyline_2;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * A skyline, in which a building rises from the bottom beneath your mouse.
 * 
 * @see Skyline
 * 
 */
public class SkylineRise extends JFrame implements ActionListener
{

    private Skyline_2 skyline;

    // Sound toggle and mouse tracking
    private boolean bNoisy = false;
    /**
     * Set on press and cleared on release; mouseMoved checks it.
     */
    private boolean mouseDown = false;

    // Sounds
    private static final String AUDIO_FILE = "drill.wav";
    /**
     * Loaded once in init; startSound and stopSound use it only while bNoisy is true.
     */
    private AudioClip sound;

    public static void main(String args[])
    {
        SkylineRise s = new SkylineRise();
        s.init();
    }

    public void init()
    {
        setTitle("Build Manhattan by J. Q. Sample (Dec 2011)");
        setBounds(0, 0, 500, 500);
        // Closing the window ends the whole JVM.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) { System.exit(0); }
        });

        skyline = new Skyline_2(true, false);
        skyline.setPreferredSize(new Dimension(400, 400));
        skyline.setVisible(true); 
        skyline.setDrawBrick(true);  // not how you'd normally see a skyline!
        add(skyline);

        JButton b = new JButton("Repaint");
        b.addActionListener(this);
        JButton b2 = new JButton("Reset");
        b2.addActionListener(this);
        JButton b3 = new JButton("Sound OFF");
        b3.addActionListener(this);

        skyline.add(b);
        skyline.add(b2);
        skyline.add(b3);
        addMouseListener(new MouseHandler());
        // Two separate handler instances share state only through the outer mouseDown flag.
        addMouseMotionListener(new MouseHandler());
        // getResource resolves the name relative to this class, here the classpath root because
        // the class has no package.
        sound = Applet.newAudioClip(getClass().getResource(AUDIO_FILE) );
        setVisible(true);
    }

    private void stopSound()
    {
        if (bNoisy) { sound.stop(); }    
    }

    private void startSound()
    {
        if (bNoisy) { sound.loop(); }    
    }

    public void actionPerformed(ActionEvent e)
    {
        JButton b = (JButton) e.getSource();
        // Buttons are told apart only by their current text; the Repaint button matches neither
        // test.
        if ("Reset".equals(b.getText())) {  skyline.reset(); }
        // startsWith catches both labels, "Sound ON" and "Sound OFF"; the branch follows bNoisy,
        // not the label.
        if (b.getText().startsWith("Sound")) {
            if (bNoisy) { b.setText("Sound ON"); bNoisy = false; }
            else { b.setText("Sound OFF"); bNoisy = true; }
        }
        skyline.updateCelestialPosition();

        repaint();
    }

    /**
     * 
     *
     * Inner class defines the behavior of the mouse listener.
     *
     */
    private class MouseHandler implements MouseListener, MouseMotionListener
    {
        public void mouseMoved(MouseEvent e)
        {
            // mouseDragged is empty, so while a button is held the brick stays where it was
            // pressed.
            if (!mouseDown) { skyline.setBrickPosition(e.getPoint(), false); repaint(); }
        }

        public void mouseClicked(MouseEvent e) {}
        public void mouseEntered(MouseEvent e) {}
        public void mouseExited(MouseEvent e) { }
        public void mousePressed(MouseEvent e)
        {
            mouseDown = true;
            skyline.setBrickPosition(e.getPoint(), true);
            startSound();
            repaint();
        }

        public void mouseReleased(MouseEvent e)
        {
            Point p = e.getPoint();
            // Only the x coordinate is passed; points are measured from the frame's corner, not
            // the panel's.
            skyline.incrementBuildingAt(p.x);
            repaint();
            stopSound();
            // Cleared last, so mouseMoved starts tracking again only after the release is handled.
            mouseDown = false;
        }

        public void mouseDragged(MouseEvent e) {}

    }

}
