/*
 * Calculates and simulates an electron–proton collision in a Swing window: two columns of text
 * fields describe each beam, and presets or a matched-beams box can fill them. Calculate starts a
 * thread that parses the fields and computes nominal luminosity, disruption, beam-beam parameters
 * and electron beam power. It tracks sampled particles of both bunches through the crossing only
 * if all three stay within limits. The thread then replaces the frame's content with the results
 * or a limit message and writes FinalResults.txt. Settings opens a window whose fields replace the
 * default limits for every later run.
 */
package DALMERIO;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Random;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.apache.commons.math3.fitting.GaussianCurveFitter;
import org.apache.commons.math3.fitting.WeightedObservedPoints;

/**
 * Holds every input field, the check boxes and the last results as instance state. The calculation
 * thread reads the inputs through these fields and writes the formatted results into the public
 * sonuc strings before showing them.
 */
public class DalmeRio extends JFrame {
	private static final long serialVersionUID = 1L;
	/**
	 * Multiplied by the proton bunch population both in the static disruption parameters and in
	 * the per-step electron deflection constant.
	 */
	private static final double r_e = 2.82E-15;
	private static final double e_number = 2.71828;
	/**
	 * Serves two roles: it is the c² divisor that turns the energy-over-mass ratios into γ/c², and
	 * the speed that sets each tracking step's path length c·delta_t. Changing it moves both.
	 */
	private static final double c_number = 3.0E8D;
	/**
	 * Whenever one of these two changes, the listeners in checkbox_Olustur set the other to the
	 * opposite state.
	 */
	private JCheckBox cekbaks_rr;
	private JCheckBox cekbaks_lr;
	/**
	 * Preset boxes: selecting one fills the proton or electron column and deselects its partner;
	 * deselecting leaves the fields as they are.
	 */
	private JCheckBox FCC_p;
	private JCheckBox FCC_e;
	private JCheckBox LHC_p;
	private JCheckBox LHC_e;
	private JCheckBox ILC_e;
	private JCheckBox PWFA_e;
	private JCheckBox matched_beams;
	private JButton hesapla;
	private JButton ayarlar;
	
	/**
	 * Each Calculate click reads these with Double.parseDouble after trimming. Blank or
	 * non-numeric text throws in the worker thread, which ends that run before any result or file
	 * is produced.
	 */
	private JTextField Ee_text;
	private JTextField Ep_text;
	private JTextField Ne_text;
	private JTextField Np_text;
	private JTextField Beta_pv_text;
	private JTextField Beta_ph_text;
	private JTextField Beta_ev_text;
	private JTextField Beta_eh_text;
	private JTextField Emit_pv_text;
	private JTextField Emit_ph_text;
	private JTextField Emit_ev_text;
	private JTextField Emit_eh_text;
	private JTextField Frep_e_text;
	private JTextField Nbunch_e_text;
	private JTextField Frep_p_text;
	private JTextField Nbunch_p_text;
	private JTextField Lbunch_p_text;
	private JTextField Lbunch_e_text;
	private JTextField BunchSpacing_e_text;
	private JTextField BunchSpacing_p_text;

	/**
	 * Result fields exist only after a run builds the results pane, and each run creates new ones.
	 */
	private JTextField Lumi_sonuc;
	private JTextField Disx_sonuc;
	private JTextField Disy_sonuc;
	private JTextField BBx_sonuc;
	private JTextField BBy_sonuc;
	/**
	 * This field and the three limit fields below stay null until the Settings window is first
	 * opened. ayarlar_degisti switches to 1 at that same moment, and only then does the
	 * calculation read them.
	 */
	private JTextField parcacikSayisiText;
	private JTextField PeLimit;
	private JTextField DLimit;
	private JTextField BBLimit;
	
	/**
	 * Formatted results of the most recent run, written by the calculation thread in
	 * parseToCientificNotation form such as "0.434 E+30".
	 */
	public String sonuc;
	public String sonucDxe;
	public String sonucDye;
	public String sonucBBxp;
	public String sonucBByp;
	public String sonuc3;
	public String sonuc_dynamic;
	public String sonucPe;
	
	private JPanel contentPane;
	Boolean addBool=false;
	Boolean subBool=false;
	Boolean divBool=false;
	Boolean mulBool=false;
	String display="";
	/**
	 * Shared font for the input rows, check boxes and buttons.
	 */
	Font font1=new Font("SansSerif", Font.PLAIN, 16);
	public JPanel pKalanSure,pPreset_e,pPreset_p,pRingRing,pLinacRing,pMatchedBeams,pEe,pNe,p_beta_v_e,p_beta_h_e,pemitve,pemithe,pFrep_e,pNbunch_e,pLbunch_e,pEp,pN,pp_beta_v_p,pNp,
	p_beta_v_p,p_beta_h_p,pemitvp,pemithp,pFrep_p,pNbunch_p,pLbunch_p,pBunchSpacing_e,pBunchSpacing_p,psecim,psonuc,pe,pp,pParcacik;
	protected JTextField Beta_ev_text_sakla;
	protected JTextField Beta_eh_text_sakla;
	protected JTextField Emit_ev_text_sakla;
	protected JTextField Emit_eh_text_sakla;
	protected JTextField Lbunch_e_text_sakla;
	/**
	 * Longitudinal start offsets of the two bunches. The thread sets them to +Sigma_z_p and
	 * −Sigma_z_p of the initial proton bunch length.
	 */
	double electron_zde_kayma,proton_zde_kayma;
	/**
	 * Defaults used while ayarlar_degisti is 0. The Settings window shows them as starting values,
	 * but nothing writes back into them, so they keep these values.
	 */
	double PeLimitsayi=50;//MW
	double DLimitsayi=25;
	double BBLimitsayi=0.01;
	/**
	 * Default count of sampled particles per bunch. The tracking overwrites particles 0 to 3, so a
	 * count below four fails with an index error.
	 */
	int parcacikSayisi=1000;
	/**
	 * Builds the top-bar label that the calculation thread rewrites with its remaining-time
	 * estimate.
	 */
	private void panel_KalanSure(){//kalan süre paneli
		pKalanSure = new JPanel();
		KalanSure = new JLabel("Remaining Time:");
		pKalanSure.add(KalanSure);
	}
	public JLabel KalanSure;
	/**
	 * Electron preset row. The listeners that act on these boxes are attached later in
	 * checkbox_Olustur, so this must run first.
	 */
	private void panel_pPreset_e(){
		pPreset_e = new JPanel();
		pPreset_e.setLayout(new FlowLayout());
		pPreset_e.add(ILC_e=new JCheckBox("ILC-e"));
		ILC_e.setSelected(false);
		ILC_e.setFont(font1);
		pPreset_e.setLayout(new FlowLayout());
		pPreset_e.add(PWFA_e=new JCheckBox("PWFA-e"));
		PWFA_e.setSelected(false);
		PWFA_e.setFont(font1);
	}
	private void panel_pPreset_p(){
		pPreset_p = new JPanel();
		pPreset_p.setLayout(new FlowLayout());
		pPreset_p.add(LHC_p=new JCheckBox("LHC-p"));
		LHC_p.setSelected(false);
		LHC_p.setFont(font1);
		pPreset_p.setLayout(new FlowLayout());
		pPreset_p.add(FCC_p=new JCheckBox("FCC-p"));
		FCC_p.setSelected(false);
		FCC_p.setFont(font1);
	}
	/**
	 * Creates the ring-ring box already selected; the linac-ring box starts unselected, so the
	 * pair opens in opposite states.
	 */
	private void panel_pRingRing(){//ring-ring
		pRingRing = new JPanel();
		pRingRing.setLayout(new FlowLayout());
		pRingRing.add(cekbaks_rr=new JCheckBox("ring-ring"));
		cekbaks_rr.setSelected(true);//ring-ring secilmi olsun
		cekbaks_rr.setFont(font1);
		
	}
	private void panel_pLinacRing(){//linac-ring
		pLinacRing = new JPanel();
		pLinacRing.setLayout(new FlowLayout());
		pLinacRing.add(cekbaks_lr=new JCheckBox("linac-ring"));
		cekbaks_lr.setSelected(false);
		cekbaks_lr.setFont(font1);
	}
	/**
	 * The listener on this box rewrites the electron beta and emittance fields from the proton
	 * ones.
	 */
	private void panel_pMatchedBeams(){//matched beams
		pMatchedBeams = new JPanel();
		pMatchedBeams.setLayout(new FlowLayout());
		pMatchedBeams.add(matched_beams=new JCheckBox("matched beams"));
		matched_beams.setSelected(false);
		matched_beams.setFont(font1);
	}
	/**
	 * Each panel_p* row method builds a label and a five-column field, then stores the field in
	 * the instance field that the calculation, the presets and the matched-beams listener address
	 * by name.
	 */
	private void panel_pEe(){
		pEe= new JPanel();
		pEe.setLayout(new FlowLayout());
		JLabel labelEe = new JLabel("Electron beam energy (GeV)");
		pEe.add(labelEe);
		pEe.add(Ee_text=new JTextField(5));
		labelEe.setFont(font1);
		Ee_text.setHorizontalAlignment(JTextField.LEFT);
		Ee_text.setEditable(true);
		Ee_text.setFont(font1);
		
	}
	private void panel_pNe(){
		pNe= new JPanel();
		pNe.setLayout(new FlowLayout());
		JLabel labelNe = new JLabel("<html>Number of electrons per bunch (N<sub>e</sub>)<html>");
		pNe.add(labelNe);
		pNe.add(Ne_text=new JTextField(5));
		labelNe.setFont(font1);
		Ne_text.setHorizontalAlignment(JTextField.LEFT);
		Ne_text.setEditable(true);
		Ne_text.setFont(font1);
		
	}
	private void panel_p_beta_v_e(){
		p_beta_v_e = new JPanel();
		p_beta_v_e.setLayout(new FlowLayout());
		JLabel labelbetave = new JLabel("<html>Vertical Beta function of electron beam at IP (m) (&#946<sup>v</sup><sub>e</sub>)<html>");
		p_beta_v_e.add(labelbetave);
		p_beta_v_e.add(Beta_ev_text=new JTextField(5));
		labelbetave.setFont(font1);
		Beta_ev_text.setHorizontalAlignment(JTextField.LEFT);
		Beta_ev_text.setEditable(true);
		Beta_ev_text.setFont(font1);
		
	}	
	private void panel_p_beta_h_e(){
		p_beta_h_e = new JPanel();
		p_beta_h_e.setLayout(new FlowLayout());
		JLabel labelbetahe = new JLabel("<html>Horizontal Beta function of electron beam at IP (m) (&#946<sup>h</sup><sub>e</sub>)<html>");
		p_beta_h_e.add(labelbetahe);
		p_beta_h_e.add(Beta_eh_text=new JTextField(5));
		labelbetahe.setFont(font1);
		Beta_eh_text.setHorizontalAlignment(JTextField.LEFT);
		Beta_eh_text.setEditable(true);
		Beta_eh_text.setFont(font1);
		
	}
	private void panel_pemitve(){
		pemitve = new JPanel();
		pemitve.setLayout(new FlowLayout());
		JLabel labelemitve = new JLabel("<html>Norm. Vertical Emittance of electron beam (m) (&Sigma<sup>v</sup><sub>e</sub>)<html>");
		pemitve.add(labelemitve);
		pemitve.add(Emit_ev_text=new JTextField(5));
		labelemitve.setFont(font1);
		Emit_ev_text.setHorizontalAlignment(JTextField.LEFT);
		Emit_ev_text.setEditable(true);
		Emit_ev_text.setFont(font1);
		
	}
	private void panel_pemithe(){
		pemithe = new JPanel();
		pemithe.setLayout(new FlowLayout());
		JLabel labelemithe = new JLabel("<html>Norm. Horizontal Emittance of electron beam (m) (&Sigma<sup>h</sup><sub>e</sub>)<html>");
		pemithe.add(labelemithe);
		pemithe.add(Emit_eh_text=new JTextField(5));
		labelemithe.setFont(font1);
		Emit_eh_text.setHorizontalAlignment(JTextField.LEFT);
		Emit_eh_text.setEditable(true);
		Emit_eh_text.setFont(font1);
		
	}
	/**
	 * This frequency row and the bunch-count row below multiply to the bunch crossing rate fc_e,
	 * used by the luminosity and the power estimate.
	 */
	private void panel_pFrep_e(){
		pFrep_e= new JPanel();
		pFrep_e.setLayout(new FlowLayout());
		JLabel labelFrep_e = new JLabel("<html>Pulse frequency of electron beams (f<sub>e</sub>, Hz)</html>");
		pFrep_e.add(labelFrep_e);
		pFrep_e.add(Frep_e_text=new JTextField(5));
		labelFrep_e.setFont(font1);
		Frep_e_text.setHorizontalAlignment(JTextField.LEFT);
		Frep_e_text.setEditable(true);
		Frep_e_text.setFont(font1);
	}
	private void panel_pNbunch_e(){
		pNbunch_e= new JPanel();
		pNbunch_e.setLayout(new FlowLayout());
		JLabel labelNbunch_e = new JLabel("Bunches per electron beam");
		pNbunch_e.add(labelNbunch_e);
		pNbunch_e.add(Nbunch_e_text=new JTextField(5));
		labelNbunch_e.setFont(font1);
		Nbunch_e_text.setHorizontalAlignment(JTextField.LEFT);
		Nbunch_e_text.setEditable(true);
		Nbunch_e_text.setFont(font1);
	}
	/**
	 * Its value becomes the initial Sigma_z_e and, together with the proton bunch length, sets
	 * total_t of the tracking.
	 */
	private void panel_pLbunch_e(){
		pLbunch_e= new JPanel();
		pLbunch_e.setLayout(new FlowLayout());
		JLabel labelLbunch_e = new JLabel("<html> Electron beam bunch length (&sigma<sub>z<sub>e</sub></sub>) (m)<html>");
		pLbunch_e.add(labelLbunch_e);
		pLbunch_e.add(Lbunch_e_text=new JTextField(5));
		labelLbunch_e.setFont(font1);
		Lbunch_e_text.setHorizontalAlignment(JTextField.LEFT);
		Lbunch_e_text.setEditable(true);
		Lbunch_e_text.setFont(font1);
	}
	/**
	 * When the electron spacing is not larger than the proton spacing, every luminosity term is
	 * scaled by their ratio.
	 */
	private void panel_pBunchSpacing_e(){
		pBunchSpacing_e= new JPanel();
		pBunchSpacing_e.setLayout(new FlowLayout());
		JLabel labelBunchSpacing_e = new JLabel("<html> Bunch spacing of electron beam (s)<html>");
		pBunchSpacing_e.add(labelBunchSpacing_e);
		pBunchSpacing_e.add(BunchSpacing_e_text=new JTextField(5));
		labelBunchSpacing_e.setFont(font1);
		BunchSpacing_e_text.setHorizontalAlignment(JTextField.LEFT);
		BunchSpacing_e_text.setEditable(true);
		BunchSpacing_e_text.setFont(font1);
	}
	private void panel_pBunchSpacing_p(){
		pBunchSpacing_p= new JPanel();
		pBunchSpacing_p.setLayout(new FlowLayout());
		JLabel labelBunchSpacing_p = new JLabel("<html> Bunch spacing of proton beam (s)<html>");
		pBunchSpacing_p.add(labelBunchSpacing_p);
		pBunchSpacing_p.add(BunchSpacing_p_text=new JTextField(5));
		labelBunchSpacing_p.setFont(font1);
		BunchSpacing_p_text.setHorizontalAlignment(JTextField.LEFT);
		BunchSpacing_p_text.setEditable(true);
		BunchSpacing_p_text.setFont(font1);
	}
	/**
	 * Divided by the proton mass, this value gives gamma_p; the matched-beams listener also uses
	 * it in the beta scaling.
	 */
	private void panel_pEp(){
		pEp= new JPanel();
		pEp.setLayout(new FlowLayout());
		JLabel labelEp = new JLabel("Proton beam energy (GeV)");
		pEp.add(labelEp);
		pEp.add(Ep_text=new JTextField(5));
		labelEp.setFont(font1);
		Ep_text.setHorizontalAlignment(JTextField.LEFT);
		Ep_text.setEditable(true);
		Ep_text.setFont(font1);
	}
	private void panel_pNp(){
		pNp= new JPanel();
		pNp.setLayout(new FlowLayout());
		JLabel labelNp = new JLabel("<html>Number of protons per bunch (N<sub>p</sub>)<html>");
		pNp.add(labelNp);
		pNp.add(Np_text=new JTextField(5));
		labelNp.setFont(font1);
		Np_text.setHorizontalAlignment(JTextField.LEFT);
		Np_text.setEditable(true);
		Np_text.setFont(font1);
	}
	private void panel_p_beta_v_p(){
		p_beta_v_p = new JPanel();
		p_beta_v_p.setLayout(new FlowLayout());
		JLabel labelbetavp = new JLabel("<html>Vertical Beta function of proton beam at IP (m) (&#946<sup>v</sup><sub>p</sub>)<html>");
		p_beta_v_p.add(labelbetavp);
		p_beta_v_p.add(Beta_pv_text=new JTextField(5));
		labelbetavp.setFont(font1);
		Beta_pv_text.setHorizontalAlignment(JTextField.LEFT);
		Beta_pv_text.setEditable(true);
		Beta_pv_text.setFont(font1);
	}
	private void panel_p_beta_h_p(){
		p_beta_h_p = new JPanel();
		p_beta_h_p.setLayout(new FlowLayout());
		JLabel labelbetahp = new JLabel("<html>Horizontal Beta function of proton beam at IP (m) (&#946<sup>h</sup><sub>p</sub>)<html>");
		p_beta_h_p.add(labelbetahp);
		p_beta_h_p.add(Beta_ph_text=new JTextField(5));
		labelbetahp.setFont(font1);
		Beta_ph_text.setHorizontalAlignment(JTextField.LEFT);
		Beta_ph_text.setEditable(true);
		Beta_ph_text.setFont(font1);
	}
	private void panel_pemitvp(){
		pemitvp = new JPanel();
		pemitvp.setLayout(new FlowLayout());
		JLabel labelemitvp = new JLabel("<html>Norm. Vertical Emittance of proton beam (m) (&Sigma<sup>v</sup><sub>p</sub>)<html>");
		pemitvp.add(labelemitvp);
		pemitvp.add(Emit_pv_text=new JTextField(5));
		labelemitvp.setFont(font1);
		Emit_pv_text.setHorizontalAlignment(JTextField.LEFT);
		Emit_pv_text.setEditable(true);
		Emit_pv_text.setFont(font1);
	}
	private void panel_pemithp(){
		pemithp = new JPanel();
		pemithp.setLayout(new FlowLayout());
		JLabel labelemithp = new JLabel("<html>Norm. Horizontal Emittance of proton beam (m) (&Sigma<sup>h</sup><sub>p</sub>)<html>");
		pemithp.add(labelemithp);
		pemithp.add(Emit_ph_text=new JTextField(5));
		labelemithp.setFont(font1);
		Emit_ph_text.setHorizontalAlignment(JTextField.LEFT);
		Emit_ph_text.setEditable(true);
		Emit_ph_text.setFont(font1);
	}
	private void panel_pFrep_p(){
		pFrep_p= new JPanel();
		pFrep_p.setLayout(new FlowLayout());
		JLabel labelFrep_p = new JLabel("<html>Repitition rate of proton beams (f<sub>p</sub>, Hz)</html>");
		pFrep_p.add(labelFrep_p);
		pFrep_p.add(Frep_p_text=new JTextField(5));
		labelFrep_p.setFont(font1);
		Frep_p_text.setHorizontalAlignment(JTextField.LEFT);
		Frep_p_text.setEditable(true);
		Frep_p_text.setFont(font1);
	}
	private void panel_pNbunch_p(){
		pNbunch_p= new JPanel();
		pNbunch_p.setLayout(new FlowLayout());
		JLabel labelNbunch_p = new JLabel("Bunches per proton beam");
		pNbunch_p.add(labelNbunch_p);
		pNbunch_p.add(Nbunch_p_text=new JTextField(5));
		labelNbunch_p.setFont(font1);
		Nbunch_p_text.setHorizontalAlignment(JTextField.LEFT);
		Nbunch_p_text.setEditable(true);
		Nbunch_p_text.setFont(font1);
	}
	private void panel_pLbunch_p(){
		pLbunch_p= new JPanel();
		pLbunch_p.setLayout(new FlowLayout());
		JLabel labelLbunch_p = new JLabel("<html> Proton beam bunch length (&sigma<sub>z<sub>p</sub></sub>) (m)<html>");
		pLbunch_p.add(labelLbunch_p);
		pLbunch_p.add(Lbunch_p_text=new JTextField(5));
		labelLbunch_p.setFont(font1);
		Lbunch_p_text.setHorizontalAlignment(JTextField.LEFT);
		Lbunch_p_text.setEditable(true);
		Lbunch_p_text.setFont(font1);
	}
	/**
	 * Creates every row panel and its field. The arrangement methods only add these panels, so
	 * this must run before panel_psecim, panel_pe and panel_pp, and before checkbox_Olustur
	 * touches the boxes.
	 */
	private void panel_Olustur() {
		setTitle("DalmeRio Main Frame");
		panel_KalanSure();
		panel_pPreset_e();//ILC ve PWFA
		panel_pPreset_p();//LHC ve FCC
		panel_pRingRing();//ring-ring
		panel_pLinacRing();//linac-ring
		panel_pMatchedBeams();//matched beams
		panel_pEe();
		panel_pNe();
		panel_p_beta_v_e();
		panel_p_beta_h_e();
		panel_pemitve();
		panel_pemithe();
		panel_pFrep_e();
		panel_pNbunch_e();
		panel_pLbunch_e();
		panel_pBunchSpacing_e();
		panel_pEp();
		panel_pNp();
		panel_p_beta_v_p();
		panel_p_beta_h_p();
		panel_pemitvp();
		panel_pemithp();
		panel_pFrep_p();
		panel_pNbunch_p();
		panel_pLbunch_p();
		panel_pBunchSpacing_p();
	}
	/**
	 * Top bar in BorderLayout.NORTH: Calculate, Settings, matched beams and the remaining-time
	 * label. The buttons get their listeners later, in luminosity_hesapla and ayarlar.
	 */
	private void panel_psecim(){
		psecim = new JPanel();
		psecim.add(hesapla=new JButton("Calculate Luminosity"));
		psecim.add(ayarlar=new JButton("Settings"));
		hesapla.setFont(font1);
		ayarlar.setFont(font1);
		psecim.add(pMatchedBeams);
		
		
		psecim.add(pKalanSure);
		
		add(psecim, BorderLayout.NORTH);
	}
	/**
	 * Stacks the electron rows top to bottom in the WEST region; the order here affects only the
	 * display.
	 */
	private void panel_pe(){
		pe = new JPanel();
		pe.setLayout(new BoxLayout(pe,BoxLayout.PAGE_AXIS));
		pe.add(pNe);
		pe.add(pEe);
		pe.add(p_beta_v_e);
		pe.add(p_beta_h_e);
		pe.add(pemitve);
		pe.add(pemithe);
		pe.add(pFrep_e);
		pe.add(pNbunch_e);
		pe.add(pLbunch_e);
		pe.add(pBunchSpacing_e);
		pe.add(pPreset_e);
		add(pe, BorderLayout.WEST);
		
	}
	/**
	 * Same for the proton rows, in the EAST region.
	 */
	private void panel_pp(){
		pp = new JPanel();
		pp.setLayout(new BoxLayout(pp,BoxLayout.PAGE_AXIS));
		pp.add(pNp);
		pp.add(pEp);
		pp.add(p_beta_v_p);
		pp.add(p_beta_h_p);
		pp.add(pemitvp);
		pp.add(pemithp);
		pp.add(pFrep_p);
		pp.add(pNbunch_p);
		pp.add(pLbunch_p);
		pp.add(pBunchSpacing_p);
		pp.add(pPreset_p);
		add(pp, BorderLayout.EAST);
	}
	/**
	 * Empty panel at the bottom. The results later replace the whole content pane rather than
	 * filling this panel.
	 */
	private void panel_psonuc(){
		psonuc = new JPanel();
		add(psonuc, BorderLayout.PAGE_END);
	}
	/**
	 * Attaches all check-box listeners. The fields they write must already exist, which the
	 * constructor ensures by calling panel_Olustur first.
	 */
	private void checkbox_Olustur() {
		cekbaks_rr.addItemListener(new ItemListener() {
		    public void itemStateChanged(ItemEvent e) {
		        // State 1 is ItemEvent.SELECTED. Selecting ring-ring clears linac-ring, and
		        // clearing it selects linac-ring. The partner's own listener then asks for the
		        // state ring-ring already has, which fires no new event, so the chain stops after
		        // one hop.
		        if(e.getStateChange() == 1)
		            cekbaks_lr.setSelected(false);
		        else
		        	cekbaks_lr.setSelected(true);
		    }
		});
		cekbaks_lr.addItemListener(new ItemListener() {
		    public void itemStateChanged(ItemEvent e) {
		        if(e.getStateChange() == 1)
		            cekbaks_rr.setSelected(false);
		        else
		        	cekbaks_rr.setSelected(true);
		    }
		});
	
//FCC	
	FCC_p.addItemListener(new ItemListener() {
	    public void itemStateChanged(ItemEvent e) {
	        // Only selection fills the fields. The values are text, parsed later like typed input,
	        // so they can still be edited before calculating.
	        if(e.getStateChange() == 1) {
	        	Np_text.setText("1e11");
	        	Ep_text.setText("50000");
	        	Beta_pv_text.setText("1.1");
	        	Beta_ph_text.setText("1.1");
	        	Emit_pv_text.setText("2.2e-6");
	        	Emit_ph_text.setText("2.2e-6");
	        	Frep_p_text.setText("2998");
	        	Nbunch_p_text.setText("10600");
	        	Lbunch_p_text.setText("0.08");
	        	BunchSpacing_p_text.setText("25e-9");
	        	// Clearing LHC fires its listener with DESELECTED, which writes nothing, so the
	        	// FCC values just set remain.
	        	LHC_p.setSelected(false);
	        }
	    }
	});
//LHC	
	LHC_p.addItemListener(new ItemListener() {
	    public void itemStateChanged(ItemEvent e) {
	        if(e.getStateChange() == 1) {
	        	Np_text.setText("1.15e11");
	        	Ep_text.setText("7000");
	        	Beta_pv_text.setText("0.55");
	        	Beta_ph_text.setText("0.55");
	        	Emit_pv_text.setText("3.75e-6");
	        	Emit_ph_text.setText("3.75e-6");
	        	Frep_p_text.setText("11245");
	        	Nbunch_p_text.setText("2808");
	        	Lbunch_p_text.setText("7.55e-2");
	        	BunchSpacing_p_text.setText("25e-9");
	        	FCC_p.setSelected(false);
	        }
	    }
	});
//ILC	
	ILC_e.addItemListener(new ItemListener() {
	    public void itemStateChanged(ItemEvent e) {
	        if(e.getStateChange() == 1) {
	        	Ne_text.setText("2e10");
	        	Ee_text.setText("250");
	        	Beta_ev_text.setText("4.8e-4");
	        	Beta_eh_text.setText("4.74e-7");
	        	Emit_ev_text.setText("3.5e-8");
	        	Emit_eh_text.setText("1.0e-5");
	        	Frep_e_text.setText("5");
	        	Nbunch_e_text.setText("1312");
	        	Lbunch_e_text.setText("3e-4");
	        	BunchSpacing_e_text.setText("554e-9");
	        	// The PWFA listener likewise ignores deselection, so the ILC values stay.
	        	PWFA_e.setSelected(false);
	        }
	    }
	});
//PWFA	
	PWFA_e.addItemListener(new ItemListener() {
	    public void itemStateChanged(ItemEvent e) {
	        if(e.getStateChange() == 1) {
	        	Ne_text.setText("1e10");
	        	Ee_text.setText("5000"); 
	        	Beta_ev_text.setText("9.9e-5");
	        	Beta_eh_text.setText("11e-3");
	        	Emit_ev_text.setText("3.5e-8");
	        	Emit_eh_text.setText("1e-5");
	        	Frep_e_text.setText("5e3"); 
	        	Nbunch_e_text.setText("1");
	        	Lbunch_e_text.setText("2e-5");
	        	BunchSpacing_e_text.setText("2e-4");
	        	ILC_e.setSelected(false);
	        }
	    }
	});
//MATCHED BEAMS	
	matched_beams.addItemListener(new ItemListener() {
	    public void itemStateChanged(ItemEvent e) {
	        // On selection the electron beta functions become the proton ones times the ratio of
	        // electron to proton energy-over-mass, and the electron emittance fields get the
	        // proton text unchanged. Ee, Ep and both proton beta fields must hold numbers at that
	        // moment; otherwise the parse throws on the event thread before any field is written.
	        if(e.getStateChange() == 1) {
	        	matched_beams.setSelected(true);
	        	double matched_Beta_ev=Double.valueOf(Beta_pv_text.getText());
	        	// 4.599E22 and 8.442E25 equal 0.511e6 and 0.938e9 times c_number², the same
	        	// denominators the calculation uses, so the factor is gamma_e/gamma_p. Example:
	        	// Ee=250 and Ep=7000 give (250/7000)·1835.6 ≈ 65.6, turning a proton beta of 0.55
	        	// into about 36.1 m.
	        	matched_Beta_ev*=Double.parseDouble(Ee_text.getText().trim())*1.0E9/4.599E22/(Double.parseDouble(Ep_text.getText().trim())*1.0E9/8.442E25);
	        	double matched_Beta_eh=Double.valueOf(Beta_ph_text.getText());
	        	matched_Beta_eh*=Double.parseDouble(Ee_text.getText().trim())*1.0E9/4.599E22/(Double.parseDouble(Ep_text.getText().trim())*1.0E9/8.442E25);
	        	Beta_ev_text.setText(Double.toString(matched_Beta_ev));
	        	Beta_eh_text.setText(Double.toString(matched_Beta_eh));
	        	// The copy happens once per selection. Later edits to the proton fields are not
	        	// followed until the box is cleared and selected again.
	        	Emit_ev_text.setText(Emit_pv_text.getText());
	        	Emit_eh_text.setText(Emit_ph_text.getText());
	        }
	        else{
	        	matched_beams.setSelected(false);
	        }
	    }
	});
	}
	/**
	 * Becomes 1 on the first Settings click and never returns to 0. From then on every run parses
	 * the limits and particle count from the Settings fields instead of the numeric defaults.
	 */
	int ayarlar_degisti=0;
	/**
	 * Registers the Settings handler. Each click builds a new window with new fields, pre-filled
	 * from the unchanged numeric defaults, and reassigns the shared field references. A later run
	 * therefore reads whatever the latest window holds, even after that window is closed.
	 */
	private void ayarlar() {
		//ayarlar tusuna basildiginda limitler ayar penceresindeki textbox'lardan alinabilsin
		ayarlar.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			ayarlar_degisti=1;
			JFrame f= new JFrame("Settings");
			f.setSize(350,200);
			f.setResizable(false);
			JPanel SettingsPanel = new JPanel();
			JLabel PeLabel = new JLabel("Power Limit for Electron Beam (MW)");
			SettingsPanel.add(PeLabel);
			SettingsPanel.add(PeLimit=new JTextField(7));
			PeLimit.setText(Double.toString(PeLimitsayi));
			JLabel DLabel = new JLabel("Disruption Limit");
			SettingsPanel.add(DLabel);
			SettingsPanel.add(DLimit=new JTextField(7));
			DLimit.setText(Double.toString(DLimitsayi));
			JLabel BBLabel = new JLabel("Beam-Beam Parameter Limit");
			SettingsPanel.add(BBLabel);
			SettingsPanel.add(BBLimit=new JTextField(7));
			BBLimit.setText(Double.toString(BBLimitsayi));
			JLabel pParcacik= new JLabel("Number Of Representative Particles");
			SettingsPanel.add(pParcacik);
			SettingsPanel.add(parcacikSayisiText=new JTextField(7));
			parcacikSayisiText.setText(Integer.toString(parcacikSayisi));
			f.add(SettingsPanel);
			f.setVisible(true);
			}
		});
	}

	/**
	 * Registers the Calculate handler. Each click starts its own thread, which reads all inputs,
	 * computes the nominal figures, runs the tracking when the limits allow, and finally swaps
	 * this frame's content for the results or a limit message.
	 */
	private void luminosity_hesapla(){
		hesapla.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent arg0) {
		Thread hilo = new Thread(new Runnable() {
			public void run(){
				// Number of time slices, and the length of every per-step array. The loop writes
				// index step+2, so steps run only to stepNumber−3 and index 998 is the last
				// filled.
				int stepNumber=999;//integrate icin
				//Electron Beam Input
				double Ee = Double.parseDouble(Ee_text.getText().trim()); //GeV
				double Ne = Double.parseDouble(Ne_text.getText().trim()); //particles per bunch
				double Beta_e_v = Double.parseDouble(Beta_ev_text.getText().trim()); //vertical beta function at IP
				double Beta_e_h = Double.parseDouble(Beta_eh_text.getText().trim()); //horizontal beta function at IP
				double Em_e_v = Double.parseDouble(Emit_ev_text.getText().trim());//normalized vertical Emittance 
				double Em_e_h = Double.parseDouble(Emit_eh_text.getText().trim());//normalized horizontal Emittance
				double Frep_e = Double.parseDouble(Frep_e_text.getText().trim());//Pulse Frequency
				double Nbunch_e = Double.parseDouble(Nbunch_e_text.getText().trim());//Bunches per Pulse
				double BS_e = Double.parseDouble(BunchSpacing_e_text.getText().trim());//Bunch spacing (seconds)
				// Per-step bunch sizes. Index 0 comes from the inputs; each later index is
				// refreshed from the particles after the step that produced it.
				double[] Sigma_z_e = new double[stepNumber];
				Sigma_z_e[0] = Double.parseDouble(Lbunch_e_text.getText().trim());//initial bunch length (m)
				//Proton Beam 
				double Ep = Double.parseDouble(Ep_text.getText().trim());//GeV
				double Np = Double.parseDouble(Np_text.getText().trim());//particles per bunch
				double Beta_p_v = Double.parseDouble(Beta_pv_text.getText().trim());//meter
				double Beta_p_h = Double.parseDouble(Beta_ph_text.getText().trim());//meter
				double Em_p_v = Double.parseDouble(Emit_pv_text.getText().trim());//normalized vertical Emittance
				double Em_p_h = Double.parseDouble(Emit_ph_text.getText().trim());//normalized horizontal Emittance
				double Frep_p = Double.parseDouble(Frep_p_text.getText().trim());//Pulse Frequency
				double Nbunch_p = Double.parseDouble(Nbunch_p_text.getText().trim());//Bunches per Pulse
				double BS_p = Double.parseDouble(BunchSpacing_p_text.getText().trim());//Bunch spacing (seconds)
				double[] Sigma_z_p = new double[stepNumber];
				Sigma_z_p[0] = Double.parseDouble(Lbunch_p_text.getText().trim());//initial bunch length (m)
				//Physical Constants
				double mass_p = 0.938*1.0E9;//(eV)
				// With Ep=7000 GeV, gamma_p·c² = 7000/0.938 ≈ 7463.
				double gamma_p = Ep*1.0E9/(mass_p*c_number*c_number);
				double[] sigma_x_p = new double[stepNumber];
				double[] sigma_y_p = new double[stepNumber];
				// Normalized emittance times beta, divided by γ, gives the squared beam size. LHC
				// preset: sqrt(3.75e-6·0.55/7463) ≈ 1.66e-5 m.
				sigma_x_p[0] =Math.sqrt(Em_p_h*Beta_p_h/(gamma_p*c_number*c_number));
				sigma_y_p[0]= Math.sqrt(Em_p_v*Beta_p_v/(gamma_p*c_number*c_number));		
				double mass_e = 0.511*1.0E6;//eV
				double gamma_e = Ee*1.0E9/(mass_e*c_number*c_number);//lorentz day sayısı
				double[] sigma_x_e = new double[stepNumber];
				double[] sigma_y_e = new double[stepNumber];
				// ILC preset: γ ≈ 250e9/0.511e6 ≈ 4.89e5, so σx ≈ sqrt(1e-5·4.74e-7/4.89e5) ≈
				// 3.1e-9 m and σy ≈ 5.9e-9 m.
				sigma_x_e[0] = Math.sqrt(Em_e_h*Beta_e_h/(gamma_e*c_number*c_number));
				sigma_y_e[0] = Math.sqrt(Em_e_v*Beta_e_v/(gamma_e*c_number*c_number));
				// Bunch crossing rate of each beam; the luminosity takes the smaller of the two.
				double fc_p=Frep_p*Nbunch_p;
				double fc_e=Frep_e*Nbunch_e;
				double rad_p=1.54E-18;//protoin classical radius
				// Uses the larger of the two beam sizes in each plane. LHC-p with ILC-e: the
				// smaller rate is 6560 Hz, and 6560·2e10·1.15e11/(4π·(1.66e-5)²) ≈ 4.3e33 m⁻²s⁻¹.
				double Lep=(Math.min(fc_e, fc_p)*Ne*Np)/(4*Math.PI*Math.max(sigma_x_p[0], sigma_x_e[0])*Math.max(sigma_y_p[0],sigma_y_e[0]));//Nelec*NProt*frep/(4.pi.sigx.sigy)
				// Scaling applies only when the electron spacing is not larger than the proton
				// spacing. For example, 25e-9 against 50e-9 halves Lep, while ILC's 554e-9 against
				// 25e-9 leaves it unchanged.
				if(BS_e<=BS_p)
					Lep=Lep*(BS_e/BS_p);
				// Converts m⁻² to cm⁻² to match the displayed unit. The example above becomes
				// 4.3e29, shown as "0.434 E+30".
				Lep=Lep/(1E4);
				sonuc=parseToCientificNotation(Lep);
				//disruption
				double D_x_e = (2.0*Np*r_e*Sigma_z_p[0]) / (gamma_e*c_number*c_number*sigma_x_p[0]*(sigma_x_p[0] + sigma_y_p[0]));
				double D_y_e = (2.0*Np*r_e*Sigma_z_p[0]) / (gamma_e*c_number*c_number*sigma_y_p[0]*(sigma_x_p[0] + sigma_y_p[0]));
				//beam-beam
				double BB_x_p = (Ne*rad_p*Beta_p_h) / (2*Math.PI*(gamma_p*c_number*c_number)*sigma_x_e[0]*(sigma_x_e[0]+sigma_y_e[0]));
				double BB_y_p = (Ne*rad_p*Beta_p_v) / (2*Math.PI*(gamma_p*c_number*c_number)*sigma_y_e[0]*(sigma_x_e[0]+sigma_y_e[0]));
				//Electron beam power
				double Pe=Ne*Ee*1E9*1.602E-19*fc_e;
				// Any of the six tests below can clear this flag. When it is 0, the tracking, the
				// Simulation call and the file contents are skipped, but the result and error
				// panes are still built.
				int calistir=1;
				
				// Each pair of tests covers the two sources of one limit, and only one test of a
				// pair can apply because ayarlar_degisti is either 0 or 1. A limit counts as
				// exceeded only when the value is strictly greater.
				if(ayarlar_degisti==1&&(D_x_e>Double.parseDouble(DLimit.getText().trim())||D_y_e>Double.parseDouble(DLimit.getText().trim())))
					calistir=0; //disruption çok yüksek
				if(ayarlar_degisti==0&&(D_x_e>DLimitsayi||D_y_e>DLimitsayi))
					calistir=0; //disruption çok yüksek
				if(ayarlar_degisti==1&&(BB_x_p>Double.parseDouble(BBLimit.getText().trim())||BB_y_p>Double.parseDouble(BBLimit.getText().trim())))
					calistir=0; //beam-beam parametresi çok yüksek
				if(ayarlar_degisti==0&&(BB_x_p>BBLimitsayi||BB_y_p>BBLimitsayi))
					calistir=0; //beam-beam parametresi çok yüksek
				if(ayarlar_degisti==1&&Pe>1.0E6*Double.parseDouble(PeLimit.getText().trim()))
					calistir=0; //elektron demet gücü çok yüksek
				if(ayarlar_degisti==0&&Pe>1.0E6*PeLimitsayi)
					calistir=0; //elektron demet gücü çok yüksek
				// The same flag chooses the particle count. A non-integer in the Settings field
				// throws here and ends the run.
				int particleNumber=parcacikSayisi;//portakal sayisi
				if(ayarlar_degisti==1)
					particleNumber=Integer.parseInt(parcacikSayisiText.getText().trim());
				if(ayarlar_degisti==0)
					particleNumber=parcacikSayisi;
				// Time for the bunches to travel three times the longer bunch length. With an LHC
				// σz of 0.0755 m: total_t ≈ 7.55e-10 s, delta_t ≈ 7.56e-13 s and c·delta_t ≈
				// 2.27e-4 m.
				double total_t = 3.0*Math.max(Sigma_z_p[0], Sigma_z_e[0])/c_number;//toplam çarpışma süresi
				double delta_t = total_t/stepNumber;//zaman aralığı sayısını bulma (say = integrasyon derecesi)
				// gamma_e is γ/c² (see gamma_p), so these constants carry c²/γ: the tracking update
				// below takes an acceleration in time, c² times the kick per unit path length.
				double disruptionSabitKisim_x=-4.0*r_e*Np/(gamma_e*Math.sqrt(2*Math.PI));
				// Eight particleNumber×stepNumber arrays. With 1000 particles that is about
				// 8·1000·999·8 bytes ≈ 64 MB per run, allocated even when calistir is 0.
				double[][] disruptionZamanBagliKisim_x = new double[particleNumber][stepNumber];
				double disruptionSabitKisim_y=-4.0*r_e*Np/(gamma_e*Math.sqrt(2*Math.PI));
				double[][] disruptionZamanBagliKisim_y = new double[particleNumber][stepNumber];
				double z_proton[][] = new double[particleNumber][stepNumber]; //başlangıçta sıfır matris
				double x_proton[][] = new double[particleNumber][stepNumber];
				double y_proton[][] = new double[particleNumber][stepNumber];
				double z_electron[][] = new double[particleNumber][stepNumber];
				double x_electron[][] = new double[particleNumber][stepNumber];
				double y_electron[][] = new double[particleNumber][stepNumber];
				int elips_kontrol;
				// Draws start positions by rejection: Gaussian samples are kept only inside the
				// one-sigma ellipsoid. About one draw in five is accepted, and every start lies
				// strictly within ±σ on each axis.
				for(int parcacik=0; parcacik<particleNumber; parcacik++){
					// A fresh unseeded Random for each particle, so runs differ even with
					// identical inputs.
					Random randomno = new Random();
					elips_kontrol=0;
					while (elips_kontrol==0){
						//ilk parçacik konumları 
						x_electron[parcacik][0] = randomno.nextGaussian()*sigma_x_e[0];
						y_electron[parcacik][0] = randomno.nextGaussian()*sigma_y_e[0];
						z_electron[parcacik][0] = randomno.nextGaussian()*Sigma_z_e[0];
						if (Math.pow(x_electron[parcacik][0]/(sigma_x_e[0]),2.0)+Math.pow(y_electron[parcacik][0]/(sigma_y_e[0]),2.0)+Math.pow(z_electron[parcacik][0]/Sigma_z_e[0],2.0)<1.0)
							elips_kontrol=1;
						else elips_kontrol=0;
					}
					elips_kontrol=0;
					while (elips_kontrol==0){
						//ilk parçacik konumları 
						x_proton[parcacik][0] = randomno.nextGaussian()*sigma_x_p[0];
						y_proton[parcacik][0] = randomno.nextGaussian()*sigma_y_p[0];
						z_proton[parcacik][0] = randomno.nextGaussian()*Sigma_z_p[0];
						if ((Math.pow(x_proton[parcacik][0]/sigma_x_p[0],2.0)+Math.pow(y_proton[parcacik][0]/sigma_y_p[0],2.0)+Math.pow(z_proton[parcacik][0]/Sigma_z_p[0],2.0))<1.0)
							elips_kontrol=1;
						else elips_kontrol=0;
					}
					// Shifting electrons to +Sigma_z_p and protons to −Sigma_z_p starts the bunch
					// centres 2·Sigma_z_p apart. Electrons then move toward −z and protons toward
					// +z, so the bunches approach each other.
					electron_zde_kayma=Sigma_z_p[0];
					z_electron[parcacik][0] = z_electron[parcacik][0] + electron_zde_kayma;
					x_electron[parcacik][0] = x_electron[parcacik][0] + 0.0;
					y_electron[parcacik][0] = y_electron[parcacik][0] + 0.0;
					// Column 1 assumes zero initial transverse slope, and z moves by c·delta_t in
					// the direction of travel.
					x_electron[parcacik][1] = x_electron[parcacik][0];//lineer yaklaşım (ilk değer + eğim*delta_t)
					y_electron[parcacik][1] = y_electron[parcacik][0];//lineer yaklaşım (ilk değer + eğim*delta_t)
					z_electron[parcacik][1] = z_electron[parcacik][0] - c_number * delta_t;
					//proton beami zıt yönde hareket etsin
					proton_zde_kayma=-Sigma_z_p[0];
					z_proton[parcacik][0] = z_proton[parcacik][0] + proton_zde_kayma;
					x_proton[parcacik][0] = x_proton[parcacik][0] + 0.0;
					y_proton[parcacik][0] = y_proton[parcacik][0] + 0.0;
					x_proton[parcacik][1] = x_proton[parcacik][0];
					y_proton[parcacik][1] = y_proton[parcacik][0];
					z_proton[parcacik][1] = z_proton[parcacik][0] + c_number * delta_t;
					}
				
				//ilk dört parçacık demetin köşelerine (±sigma) yerleştirilir
				for(int parcacik=0; parcacik<4; parcacik++){
					// floorMod(i,2)−0.5 gives −0.5 or +0.5, and i−1.5 runs from −1.5 to +1.5, so i
					// = 0, 1, 2, 3 map to the sign pairs (−,−), (+,−), (−,+) and (+,+).
					x_electron[parcacik][0] = Math.signum(Math.floorMod(parcacik, 2)-0.5)*sigma_x_e[0];
					y_electron[parcacik][0] = Math.signum(parcacik-1.5)*sigma_y_e[0];
					x_electron[parcacik][1] = Math.signum(Math.floorMod(parcacik, 2)-0.5)*sigma_x_e[0];//lineer yaklaşım (ilk değer + eğim*delta_t)
					y_electron[parcacik][1] = Math.signum(parcacik-1.5)*sigma_y_e[0];//lineer yaklaşım (ilk değer + eğim*delta_t)
					x_proton[parcacik][0] = Math.signum(Math.floorMod(parcacik, 2)-0.5)*sigma_x_p[0];
					y_proton[parcacik][0] = Math.signum(parcacik-1.5)*sigma_y_p[0];
					x_proton[parcacik][1] = Math.signum(Math.floorMod(parcacik, 2)-0.5)*sigma_x_p[0];
					y_proton[parcacik][1] = Math.signum(parcacik-1.5)*sigma_y_p[0];
				}
				// Wall-clock times in milliseconds for the remaining-time estimate.
				double saatkac=0.0;
				double gecen_sure=0.0;
				double kalan_sure=0.0;
				// Per-particle proton deflection angles. They persist across steps, so a proton
				// outside the longitudinal window keeps the deflection from the last step where it
				// was inside, or zero if it never was.
				double delta_x_prime[]=new double[particleNumber];
				double delta_y_prime[]=new double[particleNumber];
				double z_electron_merkez,z_proton_merkez,Np2,Np20,e_to_p_z_konum[]=new double[stepNumber],dz,dz0,Lep0,Lep2;//for disruption dynamics
				z_electron_merkez=0.0;z_proton_merkez=0.0;Np2=0.0;Np20=0.0;dz=0.0;dz0=0.0;Lep0=0.0; Lep2=0.0;//declarations
				// If the file cannot be created the stack trace is printed, pr stays null and nothing
				// is written. The results are written only when calistir is 1.
				PrintWriter pr=null;
				try {
					pr = new PrintWriter("FinalResults.txt");
				} catch (FileNotFoundException e2) {
					e2.printStackTrace();
				}
				if(calistir==1){
					// Step s uses columns s and s+1 to produce column s+2, a two-point scheme;
					// that is why columns 0 and 1 were both filled before the loop.
					for(int step=0;step<stepNumber-2;step++){ 
						Date date = new Date();
						saatkac=date.getTime();
						// The centroids below depend only on step, so each particle iteration
						// recomputes the same means over all particles. The moves written to
						// column step+2 do not change them.
						for(int parcacik=0;parcacik<particleNumber;parcacik++){
							double z_proton_sum=0.0;
							for(int i = 0; i<z_proton.length;i++)
							{
							      z_proton_sum += z_proton[i][step];
							}
							z_proton_merkez=z_proton_sum/z_proton.length;
							double x_proton_sum=0.0;
							for(int i = 0; i<x_proton.length;i++)
							{
								x_proton_sum += x_proton[i][step];
							}
							double x_proton_merkez = x_proton_sum/x_proton.length;
							double y_proton_sum=0.0;
							for(int i = 0; i<y_proton.length;i++)
							{
								y_proton_sum += y_proton[i][step];
							}
							double y_proton_merkez = y_proton_sum/y_proton.length;
							double z_electron_sum=0.0;
							for(int i = 0; i<z_electron.length;i++)
							{
								z_electron_sum += z_electron[i][step];
							}
							z_electron_merkez = z_electron_sum/z_electron.length;
							double x_electron_sum=0.0;
							for(int i = 0; i<x_electron.length;i++)
							{
								x_electron_sum += x_electron[i][step];
							}
							double x_electron_merkez = x_electron_sum/x_electron.length;
							double y_electron_sum=0.0;
							for(int i = 0; i<y_electron.length;i++)
							{
								y_electron_sum += y_electron[i][step];
							}
							double y_electron_merkez = y_electron_sum/y_electron.length;
							
							// Squared transverse distance of this proton from the proton centroid.
							// A value of zero (a proton exactly on the centroid) makes the kick
							// below 0/0 or 0·∞, which is NaN.
							double r_kare_proton=(x_proton[parcacik][step]-x_proton_merkez)*(x_proton[parcacik][step]-x_proton_merkez)+(y_proton[parcacik][step]-y_proton_merkez)*(y_proton[parcacik][step]-y_proton_merkez);
							// The kick is recomputed only while this proton lies within
							// Sigma_z_e[step] of the electron centroid in z.
							if((Math.abs(z_electron_merkez-z_proton[parcacik][step])<Sigma_z_e[step])){
								// Round-beam field shape: (1−exp(−r²/2σ²))·x/r² grows like x/(2σ²)
								// near the centre and falls like x/r² far out. It is scaled by Ne
								// and rad_p over gamma_p·c², which is the proton γ.
								delta_x_prime[parcacik]=(1-Math.exp(r_kare_proton/(-2.0*sigma_x_p[step]*sigma_x_p[step])))*-2.0*rad_p*Ne*(x_proton[parcacik][step]/r_kare_proton)/(gamma_p*c_number*c_number);
								delta_y_prime[parcacik]=(1-Math.exp(r_kare_proton/(-2.0*sigma_y_p[step]*sigma_y_p[step])))*-2.0*rad_p*Ne*(y_proton[parcacik][step]/r_kare_proton)/(gamma_p*c_number*c_number);}
							// sqrt(pow(c·dt, 2)) is |c·dt|, the path length of one step. The
							// transverse move is that path times sin of the deflection, and the
							// longitudinal move takes the rest of the path. The proton therefore
							// advances exactly c·delta_t per step.
							x_proton[parcacik][step + 2] = x_proton[parcacik][step + 1] + Math.sqrt(Math.pow(c_number*delta_t, 2.0))*Math.sin(delta_x_prime[parcacik]);
							y_proton[parcacik][step + 2] = y_proton[parcacik][step + 1] + Math.sqrt(Math.pow(c_number*delta_t, 2.0))*Math.sin(delta_y_prime[parcacik]);
							z_proton[parcacik][step + 2] = z_proton[parcacik][step + 1] + Math.sqrt(Math.pow(c_number*delta_t, 2.0)-Math.pow(x_proton[parcacik][step + 2] - x_proton[parcacik][step + 1], 2.0) - Math.pow(y_proton[parcacik][step + 2] - y_proton[parcacik][step + 1], 2.0));
							//disruption dinamigi
							disruptionZamanBagliKisim_x[parcacik][step] = Math.exp(-Math.pow(z_proton_merkez-z_electron[parcacik][step],2.0)/(2*Math.pow(Sigma_z_p[step],2.0)))/Sigma_z_p[step] * ((1-Math.exp(Math.pow(x_proton_merkez-x_electron[parcacik][step],2.0)/(-2*Math.pow(sigma_x_e[step],2.0))))/(x_electron[parcacik][step]-x_proton_merkez));
							// Second-difference step x(n+2) = a·dt² + 2x(n+1) − x(n). With no
							// force an electron keeps its previous slope, which is zero at the
							// start. The y forcing at the end of this line and the y update below
							// mirror it.
							x_electron[parcacik][step + 2] = disruptionSabitKisim_x*disruptionZamanBagliKisim_x[parcacik][step]*Math.pow(delta_t,2.0) + 2*x_electron[parcacik][step + 1] - x_electron[parcacik][step];							disruptionZamanBagliKisim_y[parcacik][step] = Math.exp(-Math.pow(z_proton_merkez-z_electron[parcacik][step],2.0)/(2*Math.pow(Sigma_z_p[step],2.0)))/Sigma_z_p[step] * ((1-Math.exp(Math.pow(y_proton_merkez-y_electron[parcacik][step],2.0)/(-2*Math.pow(sigma_y_e[step],2.0))))/(y_electron[parcacik][step]-y_proton_merkez));
							y_electron[parcacik][step + 2] = disruptionSabitKisim_y*disruptionZamanBagliKisim_y[parcacik][step]*Math.pow(delta_t,2.0) + 2*y_electron[parcacik][step + 1] - y_electron[parcacik][step];
							// Electrons move toward −z, opposite to protons. Their step length is
							// also held at c·delta_t.
							z_electron[parcacik][step + 2] = z_electron[parcacik][step + 1] - Math.sqrt(Math.pow(c_number*delta_t, 2.0)-Math.pow(x_electron[parcacik][step + 2] - x_electron[parcacik][step + 1], 2.0) - Math.pow(y_electron[parcacik][step + 2] - y_electron[parcacik][step + 1], 2.0));
						}
						// Beam sizes are the half-range (max−min)/2 of column step+1, not a
						// standard deviation: positions −3, 1 and 5 µm give 4 µm. A single
						// outlying particle can set a size by itself.
						double min_x_e= x_electron[0][step+1];
						double max_x_e= x_electron[0][step+1];
						for(int i=0;i<x_electron.length;i++)
						{
						   max_x_e = Math.max(max_x_e, x_electron[i][step+1]);
						   min_x_e = Math.min(min_x_e, x_electron[i][step+1]);
						}
						sigma_x_e[step+1]= (max_x_e-min_x_e)/2.0;
						
						double min_y_e= y_electron[0][step+1];
						double max_y_e= y_electron[0][step+1];
						for(int i=0;i<y_electron.length;i++)
						{
						   max_y_e = Math.max(max_y_e, y_electron[i][step+1]);
						   min_y_e = Math.min(min_y_e, y_electron[i][step+1]);
						}
						sigma_y_e[step+1]= (max_y_e-min_y_e)/2.0;
						
						double min_z_e= z_electron[0][step+1];
						double max_z_e= z_electron[0][step+1];
						for(int i=0;i<z_electron.length;i++)
						{
						   max_z_e = Math.max(max_z_e, z_electron[i][step+1]);
						   min_z_e = Math.min(min_z_e, z_electron[i][step+1]);
						}
						Sigma_z_e[step+1]= (max_z_e-min_z_e)/2.0;
						
						double min_x_p= x_proton[0][step+1];
						double max_x_p = x_proton[0][step+1];
						for(int i=0;i<x_proton.length;i++)
						{
							max_x_p = Math.max(max_x_p, x_proton[i][step+1]);
							min_x_p = Math.min(min_x_p, x_proton[i][step+1]);
						}
						sigma_x_p[step+1]= (max_x_p-min_x_p)/2.0;
						
						double min_y_p= y_proton[0][step+1];
						double max_y_p = y_proton[0][step+1];
						for(int i=0;i<y_proton.length;i++)
						{
							max_y_p = Math.max(max_y_p, y_proton[i][step+1]);
							min_y_p = Math.min(min_y_p, y_proton[i][step+1]);
						}
						sigma_y_p[step+1]= (max_y_p-min_y_p)/2.0;
						
						double min_z_p= z_proton[0][step+1];
						double max_z_p = z_proton[0][step+1];
						for(int i=0;i<z_proton.length;i++)
						{
							max_z_p = Math.max(max_z_p, z_proton[i][step+1]);
							min_z_p = Math.min(min_z_p, z_proton[i][step+1]);
						}
						Sigma_z_p[step+1]= (max_z_p-min_z_p)/2.0;
						// Distance of the electron centroid ahead of the proton centroid. It
						// starts near +2·Sigma_z_p and shrinks by about 2·c·delta_t per step.
						e_to_p_z_konum[step] = z_electron_merkez-z_proton_merkez;
						// dz stays 0 at step 0, so the first slice adds nothing to the integrals.
						if(step>0){
							dz = Math.abs(e_to_p_z_konum[step]-e_to_p_z_konum[step-1]);}
						// Proton charge met in this slice: a Gaussian in the centroid separation
						// with the current Sigma_z_p, times dz. Over all steps the separation
						// sweeps about six times the longer bunch length, from +2σ to about −4σ
						// when the proton bunch is the longer one. With constant sizes, Np2 would
						// then reach roughly 0.98·Np.
						double dNp = (dz * Np * Math.exp((e_to_p_z_konum[step]*e_to_p_z_konum[step])/(-2*Sigma_z_p[step]*Sigma_z_p[step])))/(Math.sqrt(2*Math.PI*Sigma_z_p[step]*Sigma_z_p[step]));
						Np2 = Np2 + dNp;
						// Same formula as the nominal luminosity, with dNp in place of Np and this
						// step's sizes. Lep2 is the beam-dynamics luminosity that is shown and
						// saved, and the spacing and 1e4 factors repeat for the same reasons.
						double dLep = (Math.min(fc_e, fc_p)*Ne*dNp)/(4*Math.PI*Math.max(sigma_x_p[step], sigma_x_e[step])*Math.max(sigma_y_p[step], sigma_y_e[step]));
						if(BS_e<=BS_p)
							dLep=dLep*(BS_e/BS_p);
						dLep=dLep/(1E4);
						Lep2=Lep2+dLep;
						// Counterparts that keep the step-0 separation and sizes, so each slice
						// adds dz times one fixed Gaussian weight.
						double dNp0=(dz * Np * Math.exp((e_to_p_z_konum[0]*e_to_p_z_konum[0])/(-2*Sigma_z_p[0]*Sigma_z_p[0])))/(Math.sqrt(2*Math.PI*Sigma_z_p[0]*Sigma_z_p[0]));
						Np20=Np20+dNp0;
						double dLep0=(Math.min(fc_e, fc_p)*Ne*dNp0)/(4*Math.PI*Math.max(sigma_x_p[0], sigma_x_e[0])*Math.max(sigma_y_p[0], sigma_y_e[0]));
						if(BS_e<=BS_p)
							dLep0=dLep0*(BS_e/BS_p);
						dLep0=dLep0/(1E4);
						Lep0+=dLep0;
						// Elapsed milliseconds for this step alone, multiplied by the steps left.
						// For example, 50 ms at step 100 gives (999−100)·50/1000 = 44.95 s.
						date = new Date();
						gecen_sure=date.getTime()-saatkac;
						kalan_sure=(stepNumber-step)*gecen_sure/1000;
						// stepNumber/10 is 99, so this fires at steps 1, 100, 199 and so on up to
						// 991. The label is updated even when the estimate is 0; the console line
						// is printed only when it is positive.
						if(Math.floorMod(step, stepNumber/10)==1){
							if(kalan_sure>0)
								System.out.println("Remaining Time: "+kalan_sure+ " seconds");
						KalanSure.setText("Remaining Time: "+kalan_sure+ " seconds");}
					}
					}			
						//final results
							double carpisma_alani_z=total_t*c_number*2.0;
							double carpisma_alani_x=8.0*Math.max(sigma_x_p[0], sigma_x_e[0]);
							double carpisma_alani_y=8.0*Math.max(sigma_y_p[0], sigma_y_e[0]);
							// Receives the full trajectories and per-step sizes, and only when the
							// tracking ran.
							if(calistir==1)
							Simulation.main(x_electron, y_electron, z_electron, x_proton, y_proton, z_proton, carpisma_alani_z, carpisma_alani_x, carpisma_alani_y, sigma_x_e, sigma_x_p, sigma_y_e, sigma_y_p, stepNumber);
			
					    // The formatting and the results pane below are built whether or not the
					    // tracking ran.
					    sonucDxe=parseToCientificNotation(D_x_e);
					    sonucDye=parseToCientificNotation(D_y_e);
					    sonucBBxp=parseToCientificNotation(BB_x_p);
					    sonucBByp=parseToCientificNotation(BB_y_p);
						// Resizes this input frame and replaces its content pane, so the input
						// rows and buttons are no longer shown.
						setBounds(0, 0, 450, 300);
						contentPane = new JPanel();
						contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
						setContentPane(contentPane);
						setTitle("Final Results");
						JPanel lumi = new JPanel();//luminosity
						lumi.setLayout(new FlowLayout());
						JLabel labellumi = new JLabel("Luminosity=");
						lumi.add(labellumi);
						lumi.add(Lumi_sonuc=new JTextField(7));
						Lumi_sonuc.setEditable(false);
						JLabel labellumi2 = new JLabel("<html>cm<sup>-2</sup>s<sup>-1</sup><html>");
						lumi.add(labellumi2);
						JPanel Disruptionx = new JPanel();//disruption x
						Disruptionx.setLayout(new FlowLayout());
						JLabel labelDisx = new JLabel("<html>D<sub>x</sub>=<html>");
						Disruptionx.add(labelDisx);
						Disruptionx.add(Disx_sonuc=new JTextField(7));
						Disx_sonuc.setEditable(false);
						JLabel labelDisx2 = new JLabel("");
						Disruptionx.add(labelDisx2);
						JPanel Disruptiony = new JPanel();//disruption y
						Disruptiony.setLayout(new FlowLayout());
						JLabel labelDisy = new JLabel("<html>D<sub>y</sub>=<html>");
						Disruptiony.add(labelDisy);
						Disruptiony.add(Disy_sonuc=new JTextField(7));
						Disy_sonuc.setEditable(false);
						JLabel labelDisy2 = new JLabel("");
						Disruptiony.add(labelDisy2);
						JPanel BBx = new JPanel();//beam-beam x
						BBx.setLayout(new FlowLayout());
						JLabel labelBBx = new JLabel("<html>&xi<sub>x</sub>=<html>");
						BBx.add(labelBBx);
						BBx.add(BBx_sonuc=new JTextField(7));
						BBx_sonuc.setEditable(false);
						JLabel labelBBx2 = new JLabel("");
						BBx.add(labelBBx2);
						JPanel BBy = new JPanel();//beam-beam y
						BBy.setLayout(new FlowLayout());
						JLabel labelBBy = new JLabel("<html>&xi<sub>y</sub>=<html>");
						BBy.add(labelBBy);
						BBy.add(BBy_sonuc=new JTextField(7));
						BBy_sonuc.setEditable(false);
						JLabel labelBBy2 = new JLabel("");
						BBy.add(labelBBy2);
						// When the tracking was skipped, Lep2 is still 0, which formats as "0
						// E-0".
						sonuc_dynamic=parseToCientificNotation(Lep2);
					    JPanel lumi_dynamic = new JPanel();//luminosity (beam dynamics)
						lumi_dynamic.setLayout(new FlowLayout());
						JLabel labellumi_dynamic = new JLabel("Luminosity (considering beam dynamics)=");
						lumi_dynamic.add(labellumi_dynamic);
						JTextField Lumi_sonuc_dynamic;
						lumi_dynamic.add(Lumi_sonuc_dynamic = new JTextField(7));
						Lumi_sonuc_dynamic.setEditable(false);
						JLabel labellumi2_dynamic = new JLabel("<html>cm<sup>-2</sup>s<sup>-1</sup><html>");
						lumi_dynamic.add(labellumi2_dynamic);
						
						
						contentPane.setLayout(new BoxLayout(contentPane,BoxLayout.PAGE_AXIS));
						contentPane.add(Disruptionx);
						Disx_sonuc.setText(sonucDxe);
						contentPane.add(Disruptiony);
						Disy_sonuc.setText(sonucDye);
						contentPane.add(BBx);
						BBx_sonuc.setText(sonucBBxp);
						contentPane.add(BBy);
						BBy_sonuc.setText(sonucBByp);
						contentPane.add(lumi);
						Lumi_sonuc.setText(sonuc);
						contentPane.add(lumi_dynamic);
						Lumi_sonuc_dynamic.setText(sonuc_dynamic);
						
						// These six checks repeat the tests that cleared calistir, and each
						// failing one replaces the content pane again. When several fail, the
						// window shows the last one: power overrides beam-beam, which overrides
						// disruption.
						if(ayarlar_degisti==1&&(D_x_e>Double.parseDouble(DLimit.getText().trim())||D_y_e>Double.parseDouble(DLimit.getText().trim()))){
							System.out.println("Disruption value of electron beam is too large (Dex= "+sonucDxe+",    Dey= "+sonucDye+")");
							setBounds(100, 100, 550, 100);
							JPanel ErrorPane = new JPanel();
							ErrorPane.setBorder(new EmptyBorder(5, 5, 5, 5));
							setContentPane(ErrorPane);
							JPanel hata = new JPanel();
							hata.setLayout(new FlowLayout());
							JLabel hatalabel = new JLabel("<html>Disruption value of electron beam is too large (D<sub>ex</sub>= "+sonucDxe+",    D<sub>ey</sub>= "+sonucDye+")");
							hata.add(hatalabel);
							
							ErrorPane.add(hata);
						}
						if(ayarlar_degisti==0&&(D_x_e>DLimitsayi||D_y_e>DLimitsayi)){
							System.out.println("Disruption value of electron beam is too large (Dex= "+sonucDxe+",    Dey= "+sonucDye+")");
							setBounds(100, 100, 550, 100);
							JPanel ErrorPane = new JPanel();
							ErrorPane.setBorder(new EmptyBorder(5, 5, 5, 5));
							setContentPane(ErrorPane);
							JPanel hata = new JPanel();
							hata.setLayout(new FlowLayout());
							JLabel hatalabel = new JLabel("<html>Disruption value of electron beam is too large (D<sub>ex</sub>= "+sonucDxe+",    D<sub>ey</sub>= "+sonucDye+")");
							hata.add(hatalabel);
							
							ErrorPane.add(hata);
						}
						if(ayarlar_degisti==1&&(BB_x_p>Double.parseDouble(BBLimit.getText().trim())||BB_y_p>Double.parseDouble(BBLimit.getText().trim()))){
							System.out.println("Beam-beam parameter of proton beam is too large (\u03bepx= "+sonucBBxp+",    \u03bepy= "+sonucBByp+")");
							setBounds(100, 100, 550, 100);
							JPanel ErrorPane = new JPanel();
							ErrorPane.setBorder(new EmptyBorder(5, 5, 5, 5));
							setContentPane(ErrorPane);
							JPanel hata = new JPanel();
							hata.setLayout(new FlowLayout());
							JLabel hatalabel = new JLabel("<html> Beam-beam parameter of proton beam is too large (&xi<sub>px</sub>= "+sonucBBxp+",    &xi<sub>py</sub>= "+sonucBByp+")");
							hata.add(hatalabel);
							ErrorPane.add(hata);	
						}
						if(ayarlar_degisti==0&&(BB_x_p>BBLimitsayi||BB_y_p>BBLimitsayi)){
							System.out.println("Beam-beam parameter of proton beam is too large (\u03bepx= "+sonucBBxp+",    \u03bepy= "+sonucBByp+")");
							setBounds(100, 100, 550, 100);
							JPanel ErrorPane = new JPanel();
							ErrorPane.setBorder(new EmptyBorder(5, 5, 5, 5));
							setContentPane(ErrorPane);
							JPanel hata = new JPanel();
							hata.setLayout(new FlowLayout());
							JLabel hatalabel = new JLabel("<html> Beam-beam parameter of proton beam is too large (&xi<sub>px</sub>= "+sonucBBxp+",    &xi<sub>py</sub>= "+sonucBByp+")");
							hata.add(hatalabel);
							ErrorPane.add(hata);						}
						if(ayarlar_degisti==1&&Pe>1.0E6*Double.parseDouble(PeLimit.getText().trim())){
							System.out.println("Electron beam power is too large Pe= "+Pe+" (W)");
							setBounds(100, 100, 550, 100);
							JPanel ErrorPane = new JPanel();
							ErrorPane.setBorder(new EmptyBorder(5, 5, 5, 5));
							setContentPane(ErrorPane);
							JPanel hata = new JPanel();
							hata.setLayout(new FlowLayout());
							JLabel hatalabel = new JLabel("<html> Electron beam power is too large P<sub>e</sub>= "+Pe+" (W)");
							hata.add(hatalabel);		
							ErrorPane.add(hata);
						}
						if(ayarlar_degisti==0&&Pe>1.0E6*PeLimitsayi){
							System.out.println("Electron beam power is too large Pe= "+Pe+" (W)");
							setBounds(100, 100, 550, 100);
							JPanel ErrorPane = new JPanel();
							ErrorPane.setBorder(new EmptyBorder(5, 5, 5, 5));
							setContentPane(ErrorPane);
							JPanel hata = new JPanel();
							hata.setLayout(new FlowLayout());
							JLabel hatalabel = new JLabel("<html> Electron beam power is too large P<sub>e</sub>= "+Pe+" (W)");
							hata.add(hatalabel);
							
							ErrorPane.add(hata);
							
						}
						// Pe is formatted only here, so the power messages above print the raw
						// double in watts.
						sonucPe=parseToCientificNotation(Pe);
						// Written only when the tracking ran and the file opened. Otherwise the
						// file is left empty, since PrintWriter already truncated it.
						if(calistir==1&&pr!=null){
							pr.println("Nominal luminosity= "+sonuc+" cm-2s-1");
							pr.println("Total luminosity (considering beam dynamics)= "+sonuc_dynamic+" cm-2s-1");
							pr.println("Horizontal disruption of electron beam= "+sonucDxe);
							pr.println("Vertical disruption parameter of electron beam= "+sonucDye);
							pr.println("Horizontal beam-beam parameter of proton beam= "+sonucBBxp);
							pr.println("Vertical beam-beam parameter of proton beam= "+sonucBByp);
							// gamma_e and gamma_p hold γ/c², so multiplying by c_number² prints
							// the actual Lorentz factor.
							pr.println("Lorentz factor of electron beam= "+gamma_e*c_number*c_number);
							pr.println("Lorentz factor of proton beam= "+gamma_p*c_number*c_number);
							pr.println("Electron beam power= "+sonucPe+" (W)");
							pr.println(" ");
							pr.println(" ");
							pr.println("Number of electrons per bunch: "+Ne);
							pr.println("Electron beam energy (GeV): "+Ee);
							pr.println("Vertical Beta function of electron beam at IP (m): "+Beta_e_v);
							pr.println("Horizontal Beta function of electron beam at IP (m): "+Beta_e_h);
							pr.println("Norm. Vertical Emittance of electron beam (m): "+Em_e_v);
							pr.println("Norm. Horizontal Emittance of electron beam (m): "+Em_e_h);
							pr.println("Pulse frequency of electron beams (Hz): "+Frep_e);
							pr.println("Bunches per electron beam: "+Nbunch_e);
							pr.println("Initial electron beam bunch length (m): "+Sigma_z_e[0]);
							pr.println("Bunch spacing of electron beam (s): "+BS_e);
							pr.println(" ");
							pr.println(" ");
							pr.println("Number of protons per bunch: "+Np);
							pr.println("Proton beam energy (GeV): "+Ep);
							pr.println("Vertical Beta function of proton beam at IP (m): "+Beta_p_v);
							pr.println("Horizontal Beta function of proton beam at IP (m): "+Beta_p_h);
							pr.println("Norm. Vertical Emittance of proton beam (m): "+Em_p_v);
							pr.println("Norm. Horizontal Emittance of proton beam (m): "+Em_p_h);
							pr.println("Repetition rate of proton beams (Hz): "+Frep_p);
							pr.println("Bunches per proton beam: "+Nbunch_p);
							pr.println("Initial proton beam bunch length (m): "+Sigma_z_p[0]);
							pr.println("Bunch spacing of proton beam (s): "+BS_p);
						}
						// Closing flushes the buffered lines; without it the file could stay
						// empty.
						if(pr!=null)
							pr.close();
					
			}
		});
		// Runs the calculation off the event thread so the window stays responsive. A second click
		// before the first run finishes starts another thread that shares these fields.
		hilo.start();
		}
	});
	}
	/**
	 * The order matters: the rows must exist before they are arranged, and the boxes and buttons
	 * must exist before listeners are attached.
	 */
	public DalmeRio(){
	//LUMIONOSITY
		panel_Olustur();//ana panel
		panel_psecim();//üst panel
		panel_pe();//elektron beami 
		panel_pp();//proton beami
		panel_psonuc();//sonuc olusturan panel
		checkbox_Olustur();//checkbox butonlari
		luminosity_hesapla();//hesaplama butonu (hesaplama + butonu)
		ayarlar();
		}
	/**
	 * Formats a value as mantissa in [0.1, 1) and its exponent. Example: 12345.6 → 0.123456 after 5
	 * divisions → "0.123 E+5"; a value below 0.1 in magnitude is multiplied up: 3.3e-4 → "0.33 E-3".
	 * A negative value keeps its sign on the mantissa: −12345.6 → "-0.123 E+5". The
	 * value must be finite: infinity never reaches 0 and the loop does not end.
	 */
	public static String parseToCientificNotation(double value) {
		// Keeps the input, because value is scaled in the loops and the exponent sign depends on
		// the original magnitude.
		double degertut=value;
		int cont = 0;
		DecimalFormat DECIMAL_FORMATER= new DecimalFormat("0.###");
		// Divides until the integer part is zero: 4.34e29 needs 30 divisions, giving 0.434 and
		// cont 30.
		while ((int)value != 0) {
			value /= 10;
			cont++;
			}
		// Multiplies small magnitudes up to at least 0.1. Zero skips this loop, so it formats as
		// "0 E-0".
		while (value!=0&&Math.abs(value)<0.1) {
			value *= 10;
			cont++;
			}
		// The exponent sign comes only from the original magnitude: 1.0 gives "0.1 E+1" while 0.5
		// gives "0.5 E-0". "0.###" keeps up to three decimals, and a comma decimal separator from
		// the locale is swapped for a dot.
		if(Math.abs(degertut)>=1)
			return DECIMAL_FORMATER.format(value).replace(",", ".") + " E+" +cont;
		else
			return DECIMAL_FORMATER.format(value).replace(",", ".") + " E-" +cont;
	}
	/**
	 * Entry point: sizes the frame to its rows, centres it on screen, and ends the program when
	 * the frame is closed.
	 */
	public static void main(String[] args) {
		DalmeRio calc = new DalmeRio();
		calc.pack();
		calc.setLocationRelativeTo(null);
		calc.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		calc.setVisible(true);
	}
	/**
	 * Histograms one time column of a position array into 20 bins and fits a Gaussian to the
	 * counts with Apache Commons Math. The returned array holds the fitted norm, mean and sigma in
	 * that order.
	 */
	public static double[] sigmaBul(double [][] konumlar,int zaman){
		//x for SigmaBul 
		double min_x = konumlar[0][zaman];
		double max_x = konumlar[0][zaman];
		for(int i=0;i<konumlar.length;i++)
		{
			max_x = Math.max(max_x, konumlar[i][zaman]);
			min_x = Math.min(min_x, konumlar[i][zaman]);
		}
		int ornekSayisi=20;
		// 19 intervals between min and max give 20 bin starts. If every position is equal, the
		// width is 0, step never grows, and the loop below does not end.
		double konumStep=(max_x-min_x)/(ornekSayisi-1);
		double yogunluk[] = new double[ornekSayisi];
		double yogunluk_xeksen[] = new double[ornekSayisi];
		Arrays.fill(yogunluk, 0.0);
		Arrays.fill(yogunluk_xeksen, 0.0);
		int sayac=-1;
		for(double step=min_x;step<=max_x;step=step+konumStep){
			sayac++;
			// Each bin start is recorded as the x coordinate paired with its count.
			yogunluk_xeksen[sayac]=step;
			for(int i=0;i<konumlar.length;i++){
				//eğer belli bir konumdaysa(nokta o aralıktaysa
				if((konumlar[i][zaman]>=step)&&(konumlar[i][zaman]<=step+konumStep)){
					yogunluk[sayac]++;
				}	
			}
		}
		// create() uses the fitter's default initial guess, derived from the observed points
		// themselves.
		final GaussianCurveFitter fitter = GaussianCurveFitter.create();
        final WeightedObservedPoints obs = new WeightedObservedPoints();
        for (int index = 0; index < yogunluk.length; index++) {
            // Each (position, count) pair is added with weight 1.
            obs.add(yogunluk_xeksen[index], yogunluk[index]);
        }
        final double[] bestFit = fitter.fit(obs.toList());
		return bestFit; //dizi olarak bütün fit değerlerini verir
	}
}
