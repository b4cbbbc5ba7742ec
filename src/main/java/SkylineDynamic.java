/*
 * Shows a Skyline_2 panel in a frame with three buttons. Each button is labelled with a
 * ButtonAction name, and actionPerformed maps the event back to that constant. Reset calls reset,
 * Build passes a random building index to incrementBuilding, and Repaint calls
 * updateCelestialPosition; every press then repaints the frame.
 */
import Skyline.Skyline_2;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * 
 * A dynamic skyline, in which more floors can be added to the skyscrapers when
 * triggered by some button.
 * 
 */
public class SkylineDynamic extends JFrame implements ActionListener {

	// Button actions
	private static enum ButtonAction {
		Repaint, Reset, Build
	}

	private Random rand;
	private Skyline_2 skyline;

	public static void main(String args[]) {
		SkylineDynamic s = new SkylineDynamic();
		s.init();
	}

	public void init() {
		rand = new Random();
		setTitle("Randomly Build Manhattan by J. Q. Sample (Dec 2011)");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(0, 0, 500, 500);

		skyline = new Skyline_2(true, false);
		skyline.setPreferredSize(new Dimension(400, 400));
		skyline.setVisible(true);
		add(skyline);

		JButton b1 = new JButton(ButtonAction.Repaint.toString());
		b1.addActionListener(this);
		JButton b2 = new JButton(ButtonAction.Reset.toString());
		b2.addActionListener(this);
		JButton b3 = new JButton(ButtonAction.Build.toString());
		b3.addActionListener(this);
		skyline.add(b1);
		skyline.add(b2);
		skyline.add(b3);
		setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		for (ButtonAction action : ButtonAction.values()) {
			// A JButton's action command defaults to its label, which here is the enum constant's
			// name.
			if (action.toString().equals(e.getActionCommand())) {
				switch (action) {
				case Reset:
					skyline.reset();
					break;
				case Build:
					skyline.incrementBuilding(
							rand.nextInt(skyline.getNumberOfBuildings()), true);
					break;
				default:
					skyline.updateCelestialPosition();
					break;
				}
			}
		}

		repaint();
	}
}
