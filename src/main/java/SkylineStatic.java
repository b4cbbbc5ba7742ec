/*
 * Shows a default Skyline_2 panel in a frame held as a field, with one Repaint button. Each button
 * press only repaints the frame.
 */
import Skyline.Skyline_2;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * Holds its JFrame in a field instead of extending it, so every frame call goes through that
 * field.
 */
public class SkylineStatic implements ActionListener
{
    
    private JFrame frame;
    
    public static void main(String args[])
    {
        SkylineStatic s = new SkylineStatic();
        s.init();
    }
    
    public void init()
    {        
        frame = new JFrame();        
        frame.setTitle("The Houston Skyline by J. Q. Sample (Dec 2011)");
        frame.setBounds(0, 0, 500, 500);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) { System.exit(0); }
        });
        
        Skyline_2 skyline = new Skyline_2();
        skyline.setPreferredSize(new Dimension(400, 400));
        skyline.setVisible(true);
        frame.add(skyline);
        
        JButton b = new JButton("Repaint");
        b.addActionListener(this);
        skyline.add(b);
        frame.setVisible(true);
    }
    
    public void actionPerformed(ActionEvent e)
    {
        // Repaints the frame and its children and changes no state here.
        frame.repaint();
    }

}
