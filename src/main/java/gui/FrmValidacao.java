/*
 * Shows an activation dialog that displays a machine-derived code, takes an activation key, and
 * decides whether the program may go on. The center panel holds the read-only code, computed once
 * from the CPU serial, and an editable key field. The bottom panel holds two buttons. Ativar
 * writes the typed key into activation.properties, then asks Unlock.verificaChave to judge it.
 * Continuar hands control to CtrlFrmValidacao, but a second listener can end the process first
 * when the key is invalid and the stored weighing count has reached 50.
 */
package gui;

import activation.GetIdCpu;
import activation.Unlock;

import control.CtrlFrmValidacao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import model.facade.PesagemFacade;
import model.pojo.Pesagem;

public class FrmValidacao extends FrmDialogPadrao {

	private static final long serialVersionUID = 1L;
	
	private JPanel pnContainer = null;
	private JPanel pnTop = null;
	private JPanel pnBottom = null;
	private JPanel pnCenter = null;
	private JButton btAtivar = null;
	private JButton btContinuar = null;
	private JLabel lbUsuario = null;
	private JLabel lbSenha = null;
	private JLabel logo = null;
	private JTextField tfCodigoAtivacao = null;
	private JTextField tfChaveAtivacao = null;
	private JTextArea jTextArea = null;
	private JLabel jLabel = null;
	/**
	 * Kept so the dialog holds the same owner it passed to FrmDialogPadrao.
	 */
	private Gravity gravity = null;
	/**
	 * Fetched once, when the class is initialised, and never re-fetched here. The limit check on
	 * Continuar therefore counts the list as it was at that moment.
	 */
	private static ArrayList<Pesagem> pesagens = PesagemFacade.listAllId();
	
	/**
	 * Declares UnsupportedEncodingException only because building the center panel reaches
	 * getTfCodigoAtivacao, which declares it.
	 */
	public FrmValidacao(final Gravity gravity) throws UnsupportedEncodingException {
		super(gravity);
		this.gravity = gravity;
		initialize();
	}

	private void initialize() throws UnsupportedEncodingException {
		setSize(399, 330);
		setPreferredSize(new Dimension(395, 315));
		setContentPane(getPnContainer());
		// The window's close box does not dispose the dialog by itself, so the two buttons are the
		// way out.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/logoDigitron.png")));
		setCenterDesktop();
		setTitle(".: Gravity - Sistema de Pesagem :.");
	}

	/**
	 * Every get* method here builds its component on the first call and returns that same instance
	 * afterwards, so panels are assembled exactly once.
	 */
	private JPanel getPnContainer() throws UnsupportedEncodingException {
		if (pnContainer == null) {
			pnContainer = new JPanel();
			pnContainer.setLayout(new BorderLayout());
			pnContainer.add(getPnTop(), BorderLayout.NORTH);
			pnContainer.add(getPnBottom(), BorderLayout.SOUTH);			
			pnContainer.add(getPnCenter(), BorderLayout.CENTER);
		}
		return pnContainer;
	}
	
	private JPanel getPnTop() {
		if (pnTop == null) {
			logo = new JLabel();
			logo.setText("");
			logo.setIcon(new ImageIcon(getClass().getResource("/images/logo2.png")));
			pnTop = new JPanel();
			pnTop.setLayout(new BorderLayout());
			pnTop.setPreferredSize(new Dimension(0, 60));
			pnTop.add(logo, BorderLayout.CENTER);
		}
		return pnTop;
	}

	private JPanel getPnBottom() {
		if (pnBottom == null) {
			GridLayout gridLayout = new GridLayout();
			gridLayout.setRows(1);
			gridLayout.setColumns(2);
			pnBottom = new JPanel();
			pnBottom.setLayout(gridLayout);
			pnBottom.setPreferredSize(new Dimension(0, 60));
			pnBottom.add(getBtAtivar(), null);
			pnBottom.add(getBtContinuar(), null);
		}
		return pnBottom;
	}
	/**
	 * Column 0 holds the labels and column 1 holds the controls. Row 0 is the text area, row 1 the
	 * code, row 2 the key and row 3 a spacer. Only the text area has weighty, so it absorbs all
	 * spare vertical space.
	 */
	private JPanel getPnCenter() throws UnsupportedEncodingException {
		if (pnCenter == null) {
			GridBagConstraints constraintsJLabel = new GridBagConstraints();
			constraintsJLabel.gridx = 1;
			constraintsJLabel.gridy = 3;
			jLabel = new JLabel();
			// A blank label in row 3 leaves a small gap under the key field.
			jLabel.setText("   ");
			GridBagConstraints constraintsJTextArea = new GridBagConstraints();
			constraintsJTextArea.fill = GridBagConstraints.BOTH;
			constraintsJTextArea.gridy = 0;
			constraintsJTextArea.weightx = 1.0;
			constraintsJTextArea.weighty = 1.0;
			constraintsJTextArea.gridx = 1;
			GridBagConstraints constraintsExtra = new GridBagConstraints();
			constraintsExtra.gridx = 1;
			constraintsExtra.gridy = 0;
			GridBagConstraints constraintsChave = new GridBagConstraints();
			constraintsChave.fill = GridBagConstraints.BOTH;
			constraintsChave.gridy = 2;
			constraintsChave.weightx = 1.0;
			constraintsChave.gridx = 1;
			GridBagConstraints constraintsCodigo = new GridBagConstraints();
			constraintsCodigo.fill = GridBagConstraints.BOTH;
			constraintsCodigo.gridy = 1;
			constraintsCodigo.weightx = 1.0;
			constraintsCodigo.gridx = 1;
			GridBagConstraints constraintsSenhaLabel = new GridBagConstraints();
			constraintsSenhaLabel.gridx = 0;
			constraintsSenhaLabel.fill = GridBagConstraints.BOTH;
			constraintsSenhaLabel.insets = new Insets(0, 5, 0, 3);
			constraintsSenhaLabel.gridy = 2;
			lbSenha = new JLabel();
			lbSenha.setText("Ativação:");
			lbSenha.setHorizontalAlignment(SwingConstants.RIGHT);
			lbSenha.setFont(new Font("Dialog", Font.BOLD, 18));
			GridBagConstraints constraintsSpare = new GridBagConstraints();
			constraintsSpare.gridx = 0;
			constraintsSpare.fill = GridBagConstraints.BOTH;
			constraintsSpare.insets = new Insets(5, 5, 5, 5);
			constraintsSpare.gridy = 1;
			GridBagConstraints constraintsUsuarioLabel = new GridBagConstraints();
			constraintsUsuarioLabel.gridx = 0;
			constraintsUsuarioLabel.fill = GridBagConstraints.BOTH;
			constraintsUsuarioLabel.insets = new Insets(0, 5, 0, 3);
			constraintsUsuarioLabel.gridy = 1;
			lbUsuario = new JLabel();
			lbUsuario.setText("Código:");
			lbUsuario.setHorizontalAlignment(SwingConstants.RIGHT);
			lbUsuario.setHorizontalTextPosition(SwingConstants.TRAILING);
			lbUsuario.setFont(new Font("Dialog", Font.BOLD, 18));
			pnCenter = new JPanel();
			pnCenter.setLayout(new GridBagLayout());
			pnCenter.setBackground(new Color(187, 218, 234));
			pnCenter.add(lbUsuario, constraintsUsuarioLabel);
			pnCenter.add(lbSenha, constraintsSenhaLabel);
			pnCenter.add(getTfCodigoAtivacao(), constraintsCodigo);
			pnCenter.add(getTfChaveAtivacao(), constraintsChave);
			pnCenter.add(getJTextArea(), constraintsJTextArea);
			pnCenter.add(jLabel, constraintsJLabel);
		}
		return pnCenter;
	}
	

	public JButton getBtAtivar() {

		if (btAtivar == null) {
			btAtivar = new JButton();
			btAtivar.setText("Ativar");
			btAtivar.setIcon(new ImageIcon(getClass().getResource(
					"/images/btSalvar.png")));
			btAtivar.setName("btEntrar");
			btAtivar.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {

					//Gravação da chave de ativação no arquivo de propriedades
					String codAtivacao = tfChaveAtivacao.getText();
					// The existing file is loaded first so its other keys survive the rewrite
					// below; only codAtivacao is replaced.
					Properties properties = new Properties();
					try {
						FileInputStream in = new FileInputStream("activation.properties");
						properties.load(in);
						in.close();
						properties.setProperty("codAtivacao", codAtivacao);
					} catch (Exception e1) {
						JOptionPane
								.showMessageDialog(null, "Erro na leitura do arquivo de propriedades: "
										+ e1, "Aviso", 2);
						 
						System.exit(0);
						 
					}

					// store rewrites the whole file: the header comment followed by every loaded
					// key plus the new codAtivacao.
					File file = new File("activation.properties");
					OutputStream newFileProperties = null;
					try {
						newFileProperties = new FileOutputStream(file);
						properties.store(newFileProperties,
								"CONFIGURACOES SISTEMA GRAVITY");
						newFileProperties.close();
					} catch (IOException ex) {
						System.out.println(ex.getMessage());
						ex.printStackTrace();
					}

					// A result of 1 shows two messages and ends the process with status 1, so the
					// user must restart for the activation to take effect.
					if(Unlock.verificaChave() == 1){
						String mensagem = "Chave de ativação correta!";
						JOptionPane.showMessageDialog(null, mensagem,"Exemplo Pesagens Ltda", 2);
						JOptionPane.showMessageDialog(null, "O programa será finalizado, reinicie para efetivar a ativação.",
								" \n" + "Exemplo Pesagens Ltda", 2);
                    	System.exit(1);

						Gravity g = new Gravity();
						g.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
						FrmLogin usuario = new FrmLogin(g);
						usuario.setModal(true);
						usuario.setVisible(true);
						g.initialize();
						g.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
						g.setVisible(true);
						
					}
					// verificaChave is called a second time here. A result of -1 also exits, and
					// any other result leaves the dialog open.
					if(Unlock.verificaChave() == -1){
						String mensagem = "Chave de ativação incorreta.\n";
						JOptionPane.showMessageDialog(null, mensagem,"Exemplo Pesagens Ltda", 2);
						System.exit(1);

					}
					
				}
			});
		}
		return btAtivar;
	}

	
	public JButton getBtContinuar() {
		if (btContinuar == null) {
			btContinuar = new JButton();
			btContinuar.setText("Continuar ");
			btContinuar.setIcon(new ImageIcon(getClass().getResource("/images/btProsseguir.png")));
			btContinuar.setName("btContinuar");
			// O Swing avisa primeiro o último listener adicionado: o limite de pesagens é verificado antes do login.
			btContinuar.addActionListener(new CtrlFrmValidacao(this));
			btContinuar.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					
					// Both conditions must hold. With 49 stored weighings an unactivated copy
					// still passes; at 50 or more it shows the notice and exits. A valid key skips
					// the count entirely.
					if(Unlock.verificaChave() == -1 && pesagens.size() >= 50){
						String mensagem = "<html><font color=red> O Sistema atingiu seu limite de 50 pesagens. Adquira a ativação para continuar utilizando.</font>";
						JOptionPane.showMessageDialog(new JFrame(), mensagem, "Informação", JOptionPane.INFORMATION_MESSAGE);
						System.exit(1);
					}
			}
		});
		}
		return btContinuar;

	}
	
	
	/**
	 * The code is the sum of the serial's bytes in the platform default charset, squared, then
	 * multiplied by 15973. Bytes are signed, so any byte above 127 lowers the sum. Example: "AB"
	 * gives 65+66=131, 131²=17161, and 17161×15973=274112653. An empty serial gives 0.
	 */
	private JTextField getTfCodigoAtivacao() throws UnsupportedEncodingException {
		if (tfCodigoAtivacao == null) {
			tfCodigoAtivacao = new JTextField();
			tfCodigoAtivacao.setEditable(false);
			tfCodigoAtivacao.setHorizontalAlignment(JTextField.CENTER);
			tfCodigoAtivacao.setFont(new java.awt.Font("Verdana",Font.BOLD, 12));
			int serial = 0;

			// Código de ativação derivado da soma dos bytes do serial da CPU
			String props = GetIdCpu.getCPUSerial();
				
			byte[] bytes = props.getBytes();
				
			for (int i = 0; i < bytes.length; i++) {
					
				serial = serial + bytes[i];
				
			} 
				
			// Math.pow squares in double and the result is cast to long before the multiplication,
			// so the product is computed in long arithmetic.
			long codigoAtivacao = (long) Math.pow(serial , 2) * 15973L;
				
			tfCodigoAtivacao.setText(Long.toString(codigoAtivacao));
			
		}
		return tfCodigoAtivacao;
	}
	
	

	private JTextField getTfChaveAtivacao() {
		if (tfChaveAtivacao == null) {
			tfChaveAtivacao = new JTextField();
			// Starts at "0", so pressing Ativar without typing writes "0" as codAtivacao.
			tfChaveAtivacao.setText("0"); 
			tfChaveAtivacao.setBackground(new Color(240, 240, 240));
		}
		return tfChaveAtivacao;
	}
	
	/**
	 * Read-only instructions, tinted to match the panel background.
	 */
	private JTextArea getJTextArea() {
		if (jTextArea == null) {
			jTextArea = new JTextArea();
			jTextArea.setText("\nO sistema está na versão demonstração,\n"
					+ "para ativá-lo, adquira a chave, informando\n"
					+ "o código abaixo pelo telefone:\n\n" 
					+ "        (00) 0000-0000");
			jTextArea.setFont(new Font("Verdana", Font.PLAIN, 11));
			jTextArea.setBackground(new Color(187, 218, 234));
			jTextArea.setEditable(false);

		}
		return jTextArea;
	}


}
