/*
 * Shows a fixed-size, non-resizable about dialog with a logo image loaded from the classpath, a
 * title label, a read-only text area describing the system and two small centred credit lines, all
 * placed absolutely on a null-layout panel. The constructor stores gravity and calls initialize,
 * which builds the content pane once through the lazy getters and calls setCenterDesktop. No
 * setVisible call appears here.
 */
package gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * 
 * Tela de informações sobre o sistema
 * 
 */
public class FrmSobre extends FrmDialogPadrao {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	private JLabel jLabel = null;

	private JLabel jLabel1 = null;

	private JTextArea jTextArea = null;

	private JLabel jLabel11 = null;

	private JLabel jLabel111 = null;

	private Gravity gravity = null;

	/**
	 * This is the main constructor
	 */
	public FrmSobre(Gravity gravity) {
		super(gravity);
		this.gravity = gravity;
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(390, 257);
		this.setTitle("Fabricante Exemplo S.A.");
		this.setResizable(false);
		this.setContentPane(getJContentPane());
		this.setCenterDesktop();
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Created once; later calls return the same panel.
		if (jContentPane == null) {
			jLabel111 = new JLabel();
			jLabel111.setBounds(new Rectangle(72, 184, 239, 13));
			// Centering both the label and its text keeps the credit lines aligned within the
			// 239-pixel-wide bounds shared with the text area.
			jLabel111.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel111.setHorizontalTextPosition(SwingConstants.CENTER);
			jLabel111.setText("www.fabricante.example");
			jLabel111.setFont(new Font("Tahoma", Font.PLAIN, 12));
			jLabel11 = new JLabel();
			jLabel11.setBounds(new Rectangle(72, 202, 239, 17));
			jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel11.setHorizontalTextPosition(SwingConstants.CENTER);
			jLabel11.setText("Desenvolvido por Desenvolvedora Modelo S.A.");
			jLabel11.setFont(new Font("Tahoma", Font.PLAIN, 10));
			jLabel1 = new JLabel();
			jLabel1.setBounds(new Rectangle(72, 62, 238, 22));
			jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 14));
			jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
			jLabel1.setText("Fabricante Exemplo S.A.");
			jLabel = new JLabel();
			jLabel.setBounds(new Rectangle(2, 0, 384, 55));
			// The leading slash makes the lookup start at the classpath root instead of the gui
			// package.
			jLabel.setIcon(new ImageIcon(getClass().getResource(
					"/images/logo2.png")));
			jLabel.setText("");
			jContentPane = new JPanel();
			// The null layout means every child relies on its setBounds rectangle.
			jContentPane.setLayout(null);
			jContentPane.add(jLabel, null);
			jContentPane.add(jLabel1, null);
			jContentPane.add(getJTextArea(), null);
			jContentPane.add(jLabel11, null);
			jContentPane.add(jLabel111, null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jTextArea
	 * 
	 * @return javax.swing.JTextArea
	 */
	private JTextArea getJTextArea() {
		if (jTextArea == null) {
			jTextArea = new JTextArea();
			jTextArea.setBounds(new Rectangle(72, 89, 239, 92));
			jTextArea
					.setText("Gravity Rodo - Sistema de \nPesagem de Veículos. \n\nVersão do Sistema: 1.0.7\n18/06/2012");
			// Made read-only and given an explicit light gray background so the text area acts as
			// a static block of text.
			jTextArea.setEditable(false);
			jTextArea.setBackground(new Color(240, 240, 240));
		}
		return jTextArea;
	}
}
