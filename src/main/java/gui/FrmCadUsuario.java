/*
 * Edits user accounts. Field initializers load every user and access level. The constructor builds
 * the form, shows the first user and leaves the fields disabled, and a CtrlFrmCadUsuario wired to
 * the button panel drives it through the public methods. exibeDados fills the fields from a
 * Usuario, getUsuario builds a new one from them, and the list methods keep the in-memory usuarios
 * list in step. The access-level combo and niveisAcesso share indices, which lets getUsuario turn
 * the selection back into a NivelAcesso.
 */
package gui;

import control.CtrlFrmCadUsuario;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import model.facade.NivelAcessoFacade;
import model.facade.UsuarioFacade;
import model.pojo.NivelAcesso;
import model.pojo.Usuario;

/**
 * Cadastro de Usuários: login, senha and the nível de acesso that gives the user's permissions.
 */
public class FrmCadUsuario extends FrmDialogPadrao {

	private static final long serialVersionUID = 1L;

	private JPanel mainContainer = null;
	private PanelBotaoPadrao panelBotaoPadrao = null;
	private JPanel pnCenter = null;
	private JLabel lbId = null;
	private JTextField tfId = null;
	private JLabel lbLogin = null;
	private JTextField tfLogin = null;
	private JLabel lbSenha = null;
	private JPasswordField pfSenha = null;
	private JLabel lbNivelAcesso = null;
	private JComboBox cbNivelAcesso = null;

	/**
	 * Created during field initialization, after super(gravity) returns and before initialize()
	 * builds any component.
	 */
	private CtrlFrmCadUsuario control = new CtrlFrmCadUsuario(this);
	private ArrayList<Usuario> usuarios = UsuarioFacade.listAll();
	/**
	 * Item i of cbNivelAcesso is niveisAcesso.get(i).
	 */
	private ArrayList<NivelAcesso> niveisAcesso = NivelAcessoFacade.listAll();

	/**
	 * initialize() must run before exibeDados, which writes into the components it creates. With
	 * no user registered, the fields stay empty.
	 */
	public FrmCadUsuario(Gravity gravity) {
		super(gravity);
		initialize();
		if (usuarios.size() > 0) {
			exibeDados(usuarios.get(0));
		}
		statusBotoes(1, false);
	}

	private void initialize() {
		// Size is set before setCenterDesktop, which centers by the current size: 589 x 210 puts
		// the corner 294 px left of and 105 px above the screen center.
		this.setSize(589, 210);
		this.setResizable(false);
		this.setCenterDesktop();
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setTitle("Cadastro de Usuários");
		this.setContentPane(getMainContainer());
	}

	private JPanel getMainContainer() {
		if (mainContainer == null) {
			mainContainer = new JPanel();
			mainContainer.setLayout(new BorderLayout());
			// BorderLayout places components by constraint, so adding the south panel before the
			// center panel does not change the result.
			mainContainer.add(getPanelBotaoPadrao(), BorderLayout.SOUTH);
			mainContainer.add(getPnCenter(), BorderLayout.CENTER);
		}
		return mainContainer;
	}

	private PanelBotaoPadrao getPanelBotaoPadrao() {
		if (panelBotaoPadrao == null) {
			panelBotaoPadrao = new PanelBotaoPadrao();
			panelBotaoPadrao.setControl(control);
		}
		return panelBotaoPadrao;
	}

	private JPanel getPnCenter() {
		if (pnCenter == null) {
			lbNivelAcesso = new JLabel();
			lbNivelAcesso.setBounds(new Rectangle(5, 55, 576, 16));
			lbNivelAcesso.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 11));
			lbNivelAcesso.setForeground(Color.blue);
			lbNivelAcesso.setText("Nível de Acesso");
			lbSenha = new JLabel();
			lbSenha.setBounds(new Rectangle(345, 5, 236, 16));
			lbSenha.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 11));
			lbSenha.setForeground(Color.blue);
			lbSenha.setText("Senha");
			lbLogin = new JLabel();
			lbLogin.setBounds(new Rectangle(100, 5, 241, 16));
			lbLogin.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 11));
			lbLogin.setForeground(Color.blue);
			lbLogin.setText("Login");
			lbId = new JLabel();
			lbId.setBounds(new Rectangle(5, 5, 91, 16));
			lbId.setHorizontalAlignment(SwingConstants.LEFT);
			lbId.setText("ID");
			pnCenter = new JPanel();
			pnCenter.setLayout(null);
			pnCenter.add(lbId, null);
			pnCenter.add(getTfId(), null);
			pnCenter.add(lbLogin, null);
			pnCenter.add(getTfLogin(), null);
			pnCenter.add(lbSenha, null);
			pnCenter.add(getPfSenha(), null);
			pnCenter.add(lbNivelAcesso, null);
			pnCenter.add(getCbNivelAcesso(), null);
		}
		return pnCenter;
	}

	private JTextField getTfId() {
		if (tfId == null) {
			tfId = new JTextField();
			// Never typed into: exibeDados writes the id and getUsuario parses it back with
			// Long.parseLong.
			tfId.setEnabled(false);
			tfId.setEditable(false);
			tfId.setBounds(new Rectangle(5, 25, 91, 26));
			tfId.setBackground(Color.CYAN);
		}
		return tfId;
	}

	private JTextField getTfLogin() {
		if (tfLogin == null) {
			tfLogin = new JTextField();
			campo(tfLogin, new Rectangle(100, 25, 241, 26));
		}
		return tfLogin;
	}

	private JPasswordField getPfSenha() {
		if (pfSenha == null) {
			pfSenha = new JPasswordField();
			campo(pfSenha, new Rectangle(345, 25, 236, 26));
		}
		return pfSenha;
	}

	private JComboBox getCbNivelAcesso() {
		if (cbNivelAcesso == null) {
			cbNivelAcesso = new JComboBox();
			// No blank item is added. The first item added becomes selected, so with at least one
			// level registered getSelectedIndex is not -1 and getUsuario sets a level.
			for (NivelAcesso nivelAcesso : niveisAcesso) {
				cbNivelAcesso.addItem(nivelAcesso.getDescricao());
			}
			campo(cbNivelAcesso, new Rectangle(5, 75, 576, 26));
		}
		return cbNivelAcesso;
	}

	public ArrayList<Usuario> getUsuarios() {
		return usuarios;
	}

	public void addUsuario(Usuario usuario) {
		usuarios.add(usuario);
	}

	/**
	 * Removes only the first element equal to the argument by equals; an absent user leaves the
	 * list unchanged.
	 */
	public void removeUsuario(Usuario usuario) {
		usuarios.remove(usuario);
	}

	public void statusBotoes(int opc, boolean status) {
		getPanelBotaoPadrao().statusBotoes(opc, status);
	}

	/**
	 * Relies on initialize() having created the components. Enabling moves the focus to tfLogin;
	 * tfId stays non-editable either way.
	 */
	public void statusCampos(boolean status) {
		tfId.setEnabled(status);
		tfLogin.setEnabled(status);
		pfSenha.setEnabled(status);
		cbNivelAcesso.setEnabled(status);
		if (status) {
			tfLogin.requestFocus();
		}
	}

	public void limpaCampos() {
		tfId.setText("");
		tfLogin.setText("");
		pfSenha.setText("");
		// Guarded because setSelectedIndex(0) on an empty combo throws IllegalArgumentException.
		if (niveisAcesso.size() > 0) {
			cbNivelAcesso.setSelectedIndex(0);
		}
	}

	public void exibeDados(Usuario usuario) {
		tfId.setText(String.valueOf(usuario.getId()));
		tfLogin.setText(usuario.getLogin());
		// The stored password is placed in the field, where JPasswordField shows it masked;
		// getUsuario reads it back through getPassword.
		pfSenha.setText(usuario.getSenha());
		// The user holds only the level's id, so the level is restored before its description
		// selects the combo item.
		NivelAcessoFacade.restore(usuario.getNivelAcesso());
		// A description that is not among the combo's items leaves the previously selected level
		// in place.
		cbNivelAcesso.setSelectedItem(usuario.getNivelAcesso().getDescricao());
	}

	/**
	 * Replaces every element with the same id, not only the first. An id not in the list changes
	 * nothing.
	 */
	public void updateUsuario(Usuario usuario) {
		for (int i = 0; i < usuarios.size(); i++) {
			if (usuarios.get(i).getId() == usuario.getId()) {
				usuarios.set(i, usuario);
			}
		}
	}

	public Usuario getUsuario() {
		Usuario usuario = new Usuario();
		// An empty id field means a new user, and the id stays unset.
		if (!tfId.getText().equals("")) {
			usuario.setId(Long.parseLong(tfId.getText()));
		}
		usuario.setLogin(tfLogin.getText());
		// getPassword returns a char array, which is turned into a String here so it can be stored
		// in the Usuario.
		usuario.setSenha(new String(pfSenha.getPassword()));
		// With no access level registered nothing is selected and the level stays null.
		if (cbNivelAcesso.getSelectedIndex() >= 0) {
			usuario.setNivelAcesso(niveisAcesso.get(cbNivelAcesso.getSelectedIndex()));
		}
		return usuario;
	}
}
