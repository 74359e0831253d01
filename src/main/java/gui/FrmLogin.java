/*
 * Shows a login dialog with a combo of user logins and a password field. The logins come from a
 * user list loaded once when the form is built. All components are created lazily: initialize
 * calls getPnContainer, which builds the top logo panel, the bottom button panel and the center
 * input grid in turn. Both buttons receive a CtrlFrmLogin and the password field a KeyFrmLogin,
 * each holding this form. Those handlers can call getUsuario, which packs the current selection
 * and typed password, and getGravity, which returns the Gravity instance.
 */
package gui;

import control.CtrlFrmLogin;
import control.KeyFrmLogin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;

import model.facade.UsuarioFacade;
import model.pojo.Usuario;

public class FrmLogin extends FrmDialogPadrao{
	
	private static final long serialVersionUID = 1L;

	/**
	 * Field initializers, including the user list load and the null gravity field, run after
	 * super(gravity) returns and before the rest of this body. That is why gravity is assigned
	 * here, after its initializer, and before initialize builds the components that read the user
	 * list.
	 */
	public FrmLogin(Gravity gravity){
		//Definindo a instância de Gravity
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
		// The height is shared out by BorderLayout: the top and bottom panels take 60 pixels each
		// and the center grid gets what is left after the window borders.
		this.setSize(395, 275);
		this.setTitle(".: Gravity - Sistema de Pesagem :.");
		this.setContentPane(getPnContainer());
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE); //impede que a janela seja fechada clicando no botão X
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/logoDigitron.png")));
		this.setCenterDesktop();
	}
	
	
	private JPanel pnContainer = null;  //  @jve:decl-index=0:visual-constraint="224,26"

	private JPanel pnTop = null;

	private JPanel pnBottom = null;

	private JPanel pnCenter = null;

	private JButton btEntrar = null;

	private JButton btSair = null;

	private JLabel lbUsuario = null;

	private JPasswordField pfSenha = null;
	
	private JComboBox cbUsuario = null;	

	private JLabel lbSenha = null;
	
	private JLabel logo = null;

	/**
	 * Loaded once per form while fields initialize; getCbUsuario reads it, so a user added later
	 * appears only in a newly created FrmLogin.
	 */
	private ArrayList<Usuario> usuarios = UsuarioFacade.listAll();  //  @jve:decl-index=0:
	
	private Gravity gravity = null;

	/**
	 * This method initializes pnContainer	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnContainer() {
		// Lazy getter: the null check builds the panel on the first call and every later call
		// returns the same instance; the three child getters follow the same pattern.
		if (pnContainer == null) {
			pnContainer = new JPanel();
			pnContainer.setLayout(new BorderLayout());
			pnContainer.add(getPnTop(), BorderLayout.NORTH);
			pnContainer.add(getPnBottom(), BorderLayout.SOUTH);
			pnContainer.add(getPnCenter(), BorderLayout.CENTER);
		}
		return pnContainer;
	}

	/**
	 * This method initializes pnTop	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnTop() {
		if (pnTop == null) {
			logo = new JLabel();
			logo.setText("");
			logo.setIcon(new ImageIcon(getClass().getResource("/images/logo2.png")));
			pnTop = new JPanel();
			pnTop.setLayout(new BorderLayout());
			// In the NORTH slot BorderLayout stretches the panel across the full width and uses
			// only the preferred height of 60, so the width of 0 has no effect.
			pnTop.setPreferredSize(new Dimension(0, 60));
			pnTop.add(logo, BorderLayout.CENTER);
		}
		return pnTop;
	}

	/**
	 * This method initializes pnBottom	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnBottom() {
		if (pnBottom == null) {
			// One row by two columns splits the width evenly between Entrar and Sair.
			GridLayout gridLayout = new GridLayout();
			gridLayout.setRows(1);
			gridLayout.setColumns(2);
			pnBottom = new JPanel();
			pnBottom.setLayout(gridLayout);
			pnBottom.setPreferredSize(new Dimension(0, 60));
			pnBottom.add(getBtEntrar(), null);
			pnBottom.add(getBtSair(), null);
		}
		return pnBottom;
	}

	/**
	 * This method initializes pnCenter	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnCenter() {
		if (pnCenter == null) {
			// The center is a two-by-two grid: column 0 holds the right-aligned labels, and column
			// 1 holds the user combo in row 0 and the password field in row 1.
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.fill= GridBagConstraints.BOTH;
			// Insets leave 5 pixels to the left and 3 to the right of each label, separating it
			// from its field.
			gridBagConstraints5.insets = new Insets(0, 5, 0, 3);
			gridBagConstraints5.gridy = 1;
			lbSenha = new JLabel();
			lbSenha.setText("Senha");
			lbSenha.setHorizontalAlignment(SwingConstants.RIGHT);
			lbSenha.setFont(new Font("Dialog", Font.BOLD, 18));
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill= GridBagConstraints.BOTH;
			gridBagConstraints4.gridy = 0;
			// Only the column-1 constraints have weightx 1.0, so all extra width goes to the input
			// fields while the labels keep their preferred width.
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.gridx = 1;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill= GridBagConstraints.BOTH;
			gridBagConstraints3.gridy = 1;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.gridx = 1;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.fill= GridBagConstraints.BOTH;
			gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints2.gridy = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.fill= GridBagConstraints.BOTH;
			gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
			gridBagConstraints1.gridy = 0;
			lbUsuario = new JLabel();
			lbUsuario.setText("Usuário");
			lbUsuario.setHorizontalAlignment(SwingConstants.RIGHT);
			lbUsuario.setHorizontalTextPosition(SwingConstants.LEADING);
			lbUsuario.setFont(new Font("Dialog", Font.BOLD, 18));
			pnCenter = new JPanel();
			pnCenter.setLayout(new GridBagLayout());
			pnCenter.setBackground(new Color(187, 218, 234));
			pnCenter.add(lbUsuario, gridBagConstraints1);
			pnCenter.add(getPfSenha(), gridBagConstraints3);
			pnCenter.add(getCbUsuario(), gridBagConstraints4);
			pnCenter.add(lbSenha, gridBagConstraints5);
		}
		return pnCenter;
	}

	/**
	 * This method initializes btEntrar	
	 * 	
	 * @return javax.swing.JButton	
	 */
	public JButton getBtEntrar() {
		if (btEntrar == null) {
			btEntrar = new JButton();
			btEntrar.setText("Entrar");
			btEntrar.setIcon(new ImageIcon(getClass().getResource("/images/btEntrar.png")));
			btEntrar.setName("btEntrar");
			// Each button gets its own CtrlFrmLogin instance holding a reference to this form; the
			// component name set just above is what differs between the two buttons.
			btEntrar.addActionListener(new CtrlFrmLogin(this));
		}
		return btEntrar;
	}
	
	/**
	 * This method initializes btSair	
	 * 	
	 * @return javax.swing.JButton	
	 */
	public JButton getBtSair() {
		if (btSair == null) {
			btSair = new JButton();
			btSair.setText("Sair");
			btSair.setIcon(new ImageIcon(getClass().getResource("/images/btSair.png")));
			btSair.setName("btSair");
			btSair.addActionListener(new CtrlFrmLogin(this));
		}
		return btSair;
	}

	/**
	 * This method initializes pfSenha	
	 * 	
	 * @return javax.swing.JPasswordField	
	 */
	private JPasswordField getPfSenha() {
		if (pfSenha == null) {
			pfSenha = new JPasswordField();
			pfSenha.setPreferredSize(new Dimension(4, 40));
			pfSenha.setFont(new Font("Dialog", Font.BOLD, 18));
			pfSenha.addKeyListener(new KeyFrmLogin(this)); //adicionando o KeyListener
			pfSenha.setText("");
		}
		return pfSenha;
	}
	
	
	/**
	 * This method initializes cbUsuario	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCbUsuario() {
		if (cbUsuario == null) {
			cbUsuario = new JComboBox<String>();
			// Adds one entry per loaded user, in list order, holding only the login string; with
			// an empty list the combo stays empty.
			for (Usuario usuario: this.usuarios){
				cbUsuario.addItem(usuario.getLogin());
			}
			cbUsuario.setPreferredSize(new Dimension(31, 40));
			cbUsuario.setFont(new Font("Dialog", Font.BOLD, 18));
		}
		return cbUsuario;
	}
	
	/**
	 * Retorna a instância Gravity
	 * @return Gravity
	 */
	public Gravity getGravity(){
		return this.gravity;
	}
	
	/**
	 * Retorna o usuário
	 * @return Usuario
	 */
	public Usuario getUsuario(){
		// Builds a fresh Usuario with only login and password set, taken from the current
		// selection and typed text. It works only after initialize has created the combo and
		// field. With no item selected, String.valueOf on the null selection yields the text
		// "null".
		Usuario usuario = new Usuario();
		usuario.setLogin(String.valueOf(cbUsuario.getSelectedItem()));
		// getPassword returns a char array, and String.valueOf copies those characters into the
		// password string.
		usuario.setSenha(String.valueOf(pfSenha.getPassword()));
		return usuario;
	}

}  //  @jve:decl-index=0:visual-constraint="10,10"
