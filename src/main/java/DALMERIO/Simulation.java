/*
 * Plays back the tracked particle positions as an animation in a window of its own. The method
 * returns as soon as the window work is queued. On the event thread it builds two stacked views
 * (z–x over z–y) and a status label. A Swing timer then advances one step every 20 ms: it writes
 * the step into a one-element array, repaints, and refreshes the label. Both views read that same
 * array while painting. The timer stops on the last step or once the window is closed.
 */
package DALMERIO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Visualisation of the collision: replays the tracked positions ([particle][step]) step by step in
 * a z–x and a z–y view, scaled to the collision area (full widths, centred on 0), and stays on the
 * last step. It opens its own window and returns at once.
 */
public class Simulation {
	public static void main(final double[][] x_electron, final double[][] y_electron, final double[][] z_electron, final double[][] x_proton, final double[][] y_proton, final double[][] z_proton, final double carpisma_alani_z, final double carpisma_alani_x, final double carpisma_alani_y, final double[] sigma_x_e, final double[] sigma_x_p, final double[] sigma_y_e, final double[] sigma_y_p, final int stepNumber){
		SwingUtilities.invokeLater(new Runnable() {
			public void run(){
				// The one-element array lets the timer change the displayed step from inside an
				// anonymous class. Both panels see the new value in their paintComponent, because
				// all of this runs on the event thread.
				final int[] adim = {0};//gösterilen adım
				final JFrame f = new JFrame("Collision Simulation");
				final JLabel bilgi = new JLabel(" ");
				JPanel gorunumler = new JPanel(new GridLayout(2, 1, 0, 5));
				gorunumler.add(gorunum(z_electron, x_electron, z_proton, x_proton, carpisma_alani_z, carpisma_alani_x, adim));//z-x
				gorunumler.add(gorunum(z_electron, y_electron, z_proton, y_proton, carpisma_alani_z, carpisma_alani_y, adim));//z-y
				f.add(gorunumler, BorderLayout.CENTER);
				f.add(bilgi, BorderLayout.SOUTH);
				f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				f.pack();
				f.setLocationRelativeTo(null);
				f.setVisible(true);
				// Swing timers fire on the event thread, so the step counter and painting never
				// run at the same time.
				new Timer(20, new ActionListener() {
					int step=0;
					public void actionPerformed(ActionEvent e) {
						adim[0]=step;
						f.repaint();
						// Every sigma array must hold at least stepNumber entries. The sigmaBul
						// result is recomputed here for each step, and its index 2 is the fitted
						// width.
						bilgi.setText("Step "+step+": \u03c3xe= "+DalmeRio.parseToCientificNotation(sigma_x_e[step])+", \u03c3xp= "+DalmeRio.parseToCientificNotation(sigma_x_p[step])
							+", \u03c3ye= "+DalmeRio.parseToCientificNotation(sigma_y_e[step])+", \u03c3yp= "+DalmeRio.parseToCientificNotation(sigma_y_p[step])
							+"   Gaussian fit \u03c3x: electrons "+DalmeRio.parseToCientificNotation(DalmeRio.sigmaBul(x_electron, step)[2])
							+", protons "+DalmeRio.parseToCientificNotation(DalmeRio.sigmaBul(x_proton, step)[2]));
						// Closing the window disposes the frame, which makes isDisplayable false,
						// so the timer stops early instead of repainting a dead frame.
						if(step==stepNumber-1||!f.isDisplayable())
							((Timer) e.getSource()).stop();
						else
							step++;
					}
				}).start();
			}
		});
	}
	/** One view: z across, the transverse coordinate up; electrons blue, protons red. */
	private static JPanel gorunum(final double[][] z_e, final double[][] t_e, final double[][] z_p, final double[][] t_p, final double alan_z, final double alan_t, final int[] adim){
		JPanel panel = new JPanel() {
			private static final long serialVersionUID = 1L;
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				int step = adim[0];
				g.setColor(Color.BLUE);
				for(int i=0;i<z_e.length;i++)
					g.fillRect((int) ((z_e[i][step]/alan_z+0.5)*getWidth()), (int) ((0.5-t_e[i][step]/alan_t)*getHeight()), 2, 2);
				g.setColor(Color.RED);
				for(int i=0;i<z_p.length;i++)
					g.fillRect((int) ((z_p[i][step]/alan_z+0.5)*getWidth()), (int) ((0.5-t_p[i][step]/alan_t)*getHeight()), 2, 2);
			}
		};
		// pack() sizes the frame from this, so the window is two 900×250 views with a 5 px gap,
		// plus the label.
		panel.setPreferredSize(new Dimension(900, 250));
		panel.setBackground(Color.WHITE);
		return panel;
	}
}
