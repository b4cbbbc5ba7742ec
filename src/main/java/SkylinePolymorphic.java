/*
 * Shows a Skyline_2 panel in a frame with Repaint, Reset and Build buttons, and also passes each
 * mouse release to the skyline. Button presses map their label back to a ButtonAction: Reset calls
 * reset, Build passes a random building index to incrementBuilding, and Repaint calls
 * updateCelestialPosition. The frame is repainted after each button or mouse event.
 */
import Skyline.Skyline_2;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * 
 * This class uses polymorphism to give the user control over his/her skyline to
 * "build" his/her own skyscrapers. Try mutating the height of a building by
 * clicking near it.
 * 
 */
public class SkylinePolymorphic extends JFrame implements ActionListener
{

	// Button actions
	private static enum ButtonAction {
		Repaint, Reset, Build
	}

	private Random rand;
	private Skyline_2 skyline;

	public static void main(String args[]) {
		SkylinePolymorphic s = new SkylinePolymorphic();
		s.init();
	}

	public void init() {
		rand = new Random();
		setTitle("Fancy Manhattan by J. Q. Sample (Jan 2012)");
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

		// The listener is on the frame, so event points are measured from the frame's corner,
		// title bar included, not from the skyline panel.
		addMouseListener(new MouseHandler());
		setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		for (ButtonAction action : ButtonAction.values()) {
			// The action command defaults to the button label, which is the enum constant's name.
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

	/**
	 * 
	 *
	 * Inner class defines the behavior of the mouse listener.
	 *
	 */
	private class MouseHandler implements MouseListener {

		public void mouseClicked(MouseEvent e) {
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		public void mousePressed(MouseEvent e) {
		}

		/**
		 * Only the release is used; a press and release at one spot mutates once.
		 */
		public void mouseReleased(MouseEvent e) {
			Point p = e.getPoint();
			skyline.mutateBuildingAt(p);
			repaint();
		}
	}
}
