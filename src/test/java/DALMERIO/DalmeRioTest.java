/*
 * Exercises the main window through its private fields, read by reflection. Each test builds a
 * fresh window, clicks buttons in order on the event thread, and checks text fields, labels, the
 * written results file, or whether the collision window opened. Slow calculations are awaited by
 * polling. After each test, every frame is disposed. The last two tests call the static helpers
 * sigmaBul and parseToCientificNotation directly.
 */
package DALMERIO;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the main window as DalmeRio.main builds it; needs a display (Xvfb). */
class DalmeRioTest {
	private DalmeRio frame;

	@BeforeEach
	void start() throws Exception {
		// main runs on the event thread and is awaited before the frames are scanned. If no
		// showing DalmeRio is found, frame stays null and every later get fails.
		SwingUtilities.invokeAndWait(() -> DalmeRio.main(new String[0]));
		for (Frame f : Frame.getFrames())
			if (f instanceof DalmeRio && f.isShowing())
				frame = (DalmeRio) f;
	}

	@AfterEach
	void close() throws Exception {
		// Disposing every frame also closes any Collision Simulation window. This stops its timer
		// and keeps collisionShowing in the next test from seeing it.
		SwingUtilities.invokeAndWait(() -> {
			for (Frame f : Frame.getFrames())
				f.dispose();
		});
	}

	/**
	 * Field names must match DalmeRio's private fields exactly; a rename there fails with
	 * NoSuchFieldException.
	 */
	private Object get(String name) throws Exception {
		Field field = DalmeRio.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(frame);
	}

	private String text(String name) throws Exception {
		return ((JTextField) get(name)).getText();
	}

	/**
	 * Buttons are clicked one at a time in the order given, each waiting for its listeners.
	 * Presets must therefore come before matched_beams and hesapla.
	 */
	private void click(String... names) throws Exception {
		for (String name : names) {
			AbstractButton button = (AbstractButton) get(name);
			SwingUtilities.invokeAndWait(() -> button.doClick());
		}
	}

	private void settings(String powerLimit) throws Exception {
		click("ayarlar");
		SwingUtilities.invokeAndWait(() -> {
			try {
				((JTextField) get("PeLimit")).setText(powerLimit);
				((JTextField) get("parcacikSayisiText")).setText("50");
			} catch (Exception e) {
				// Runnable cannot throw checked exceptions, so reflection errors are rethrown
				// unchecked.
				throw new RuntimeException(e);
			}
		});
	}

	private static void await(BooleanSupplier condition) throws Exception {
		// Polls every 100 ms and fails with "timed out" after 120 seconds.
		long end = System.currentTimeMillis() + 120_000;
		while (!condition.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(100);
		}
		// The empty task flushes events already queued, so the assertions that follow see the
		// finished UI updates.
		SwingUtilities.invokeAndWait(() -> {});
	}

	private static boolean shows(Component c, String text) {
		if (c instanceof JLabel && ((JLabel) c).getText().contains(text))
			return true;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				if (shows(child, text))
					return true;
		return false;
	}

	private static boolean collisionShowing() {
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && f.getTitle().equals("Collision Simulation"))
				return true;
		return false;
	}

	/**
	 * "0.876 E+30" becomes "0.876E+30", which parses to 8.76e29.
	 */
	private static double value(String formatted) {
		return Double.parseDouble(formatted.replace(" E", "E"));
	}

	@Test
	void presetsFillTheirBeamAndUntickTheOther() throws Exception {
		click("LHC_p");
		assertEquals("1.15e11", text("Np_text"));
		assertEquals("7000", text("Ep_text"));
		assertEquals("0.55", text("Beta_pv_text"));
		click("FCC_p");
		assertEquals("1e11", text("Np_text"));
		assertEquals("50000", text("Ep_text"));
		assertEquals("10600", text("Nbunch_p_text"));
		assertFalse(((AbstractButton) get("LHC_p")).isSelected());
		click("ILC_e");
		assertEquals("2e10", text("Ne_text"));
		assertEquals("250", text("Ee_text"));
		click("PWFA_e");
		assertEquals("1e10", text("Ne_text"));
		assertEquals("5000", text("Ee_text"));
		assertEquals("2e-5", text("Lbunch_e_text"));
		assertFalse(((AbstractButton) get("ILC_e")).isSelected());
	}

	@Test
	void matchedBeamsScaleTheProtonBetaAndCopyEmittances() throws Exception {
		click("LHC_p", "PWFA_e", "matched_beams");
		// The expected value is 0.55 multiplied by the ratio (5000·1e9/4.599e22) /
		// (7000·1e9/8.442e25). The energies 5000 and 7000 are the PWFA_e and LHC_p presets. The
		// tolerance is relative, at 1e-9.
		double expected = 0.55 * (5000 * 1.0E9 / 4.599E22) / (7000 * 1.0E9 / 8.442E25);
		assertEquals(expected, Double.parseDouble(text("Beta_ev_text")), expected * 1e-9);
		assertEquals(expected, Double.parseDouble(text("Beta_eh_text")), expected * 1e-9);
		assertEquals("3.75e-6", text("Emit_ev_text"));
		assertEquals("3.75e-6", text("Emit_eh_text"));
	}

	@Test
	void beamBeamOverLimitShowsErrorAndNoVisualisation() throws Exception {
		click("LHC_p", "ILC_e", "hesapla");
		await(() -> shows(frame.getContentPane(), "Beam-beam parameter of proton beam is too large"));
		// This check runs right after the error appears and does not wait, so it only shows that
		// no collision window is open yet.
		assertFalse(collisionShowing());
	}

	@Test
	void powerLimitFromSettingsShowsPowerError() throws Exception {
		// A power limit of 1 triggers the electron power error. The same beams pass with the limit
		// of 50 used in the next test.
		settings("1");
		click("FCC_p", "PWFA_e", "matched_beams", "hesapla");
		await(() -> shows(frame.getContentPane(), "Electron beam power is too large"));
	}

	@Test
	void calculateWithinLimitsShowsResultsWritesFileAndVisualises() throws Exception {
		File results = new File("FinalResults.txt");
		// Deleting the file first makes await wait for this run's output. Read errors while the
		// file is missing count as not yet done.
		results.delete();
		settings("50");
		click("FCC_p", "PWFA_e", "matched_beams", "hesapla");
		await(() -> {
			try {
				return Files.readString(results.toPath()).contains("Bunch spacing of proton beam");
			} catch (Exception e) {
				return false;
			}
		});
		assertEquals("Final Results", frame.getTitle());
		assertEquals("0.876 E+30", text("Lumi_sonuc"));
		for (String field : new String[] {"Disx_sonuc", "Disy_sonuc", "BBx_sonuc", "BBy_sonuc"})
			assertFalse(text(field).isEmpty(), field);
		// The luminosity that considers beam dynamics must stay within 20% of the nominal one.
		assertEquals(1.0, value(frame.sonuc_dynamic) / value(frame.sonuc), 0.2);
		String file = Files.readString(results.toPath());
		assertTrue(file.contains("Nominal luminosity= 0.876 E+30 cm-2s-1"));
		assertTrue(file.contains("(considering beam dynamics)= " + frame.sonuc_dynamic));
		assertTrue(file.contains("Proton beam energy (GeV): 50000.0"));
		assertTrue(collisionShowing());
	}

	@Test
	void sigmaBulFitsGaussianSamples() {
		// The fixed seed makes the 5000 samples (mean 2, spread 0.5, one step each) the same on
		// every run. fit[1] is checked as the mean and the absolute value of fit[2] as the width.
		Random random = new Random(1);
		double[][] positions = new double[5000][1];
		for (double[] position : positions)
			position[0] = 2.0 + 0.5 * random.nextGaussian();
		double[] fit = DalmeRio.sigmaBul(positions, 0);
		assertEquals(2.0, fit[1], 0.15);
		assertEquals(0.5, Math.abs(fit[2]), 0.05);
	}

	@Test
	void parseToCientificNotationKeepsMantissaInTenthToOne() {
		// Each mantissa lies in 0.1..1 and the exponent is adjusted to match. For example, 1.0
		// becomes 0.1 E+1 and 3.3e-4 becomes 0.33 E-3. Negative inputs keep their sign.
		assertEquals("0.123 E+5", DalmeRio.parseToCientificNotation(12345.6));
		assertEquals("0.33 E-3", DalmeRio.parseToCientificNotation(3.3e-4));
		assertEquals("0.1 E+1", DalmeRio.parseToCientificNotation(1.0));
		assertEquals("-0.123 E+5", DalmeRio.parseToCientificNotation(-12345.6));
		assertEquals("-0.33 E-3", DalmeRio.parseToCientificNotation(-3.3e-4));
	}
}
