/*
 * Edits access levels in a dialog whose widgets are built lazily by initialize and first filled
 * from the head of a list loaded at construction. CtrlFrmCadNivelAcesso is wired into the standard
 * button panel and works the form through its public methods: getNivelAcesso reads the description
 * and the checkboxes into a fresh NivelAcesso, and exibeDados sets them from one. limpaCampos and
 * statusCampos clear and toggle the fields, while the add, remove and update methods keep the
 * in-memory list matching what was saved. Each permission crosses between an int on the record and
 * a checkbox state.
 */
package gui;

import control.CtrlFrmCadNivelAcesso;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import model.facade.NivelAcessoFacade;
import model.pojo.NivelAcesso;

/**
 * Cadastro de Níveis de Acesso: a descrição and the eight permissions that Gravity.setaPermissoes
 * reads, each stored as 1 (checked) or 0.
 */
public class FrmCadNivelAcesso extends FrmDialogPadrao {

	private static final long serialVersionUID = 1L;

	private JPanel mainContainer = null;
	private PanelBotaoPadrao panelBotaoPadrao = null;
	private JPanel pnCenter = null;
	private JLabel lbId = null;
	private JTextField tfId = null;
	private JLabel lbDescricao = null;
	private JTextField tfDescricao = null;
	private JPanel pnPermissoes = null;
	private JCheckBox chkCadastro = null;
	private JCheckBox chkRelatorios = null;
	private JCheckBox chkPesagemEntrada = null;
	private JCheckBox chkPesagemSaida = null;
	private JCheckBox chkPesagemManual = null;
	private JCheckBox chkBackup = null;
	private JCheckBox chkUsuarios = null;
	private JCheckBox chkConfiguracoes = null;

	/**
	 * Given this during field initialization, before initialize builds any widget, so everything
	 * the controller could reach through the form is still null then.
	 */
	private CtrlFrmCadNivelAcesso control = new CtrlFrmCadNivelAcesso(this);
	/**
	 * Loaded once and never reassigned. getNiveisAcesso returns this very list, so outside changes
	 * to it show here.
	 */
	private ArrayList<NivelAcesso> niveisAcesso = NivelAcessoFacade.listAll();

	public FrmCadNivelAcesso(Gravity gravity) {
		super(gravity);
		initialize();
		// Shows the first access level, if any; with none, the description stays blank and every
		// box stays unchecked.
		if (niveisAcesso.size() > 0) {
			exibeDados(niveisAcesso.get(0));
		}
		// Option 1 and false go unchanged to the button panel, which decides what they select.
		statusBotoes(1, false);
	}

	private void initialize() {
		this.setSize(589, 280);
		this.setResizable(false);
		this.setCenterDesktop();
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setTitle("Cadastro de Níveis de Acesso");
		this.setContentPane(getMainContainer());
	}

	private JPanel getMainContainer() {
		if (mainContainer == null) {
			mainContainer = new JPanel();
			mainContainer.setLayout(new BorderLayout());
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
			lbDescricao = new JLabel();
			lbDescricao.setBounds(new Rectangle(100, 5, 481, 16));
			lbDescricao.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 11));
			lbDescricao.setForeground(Color.blue);
			lbDescricao.setText("Descrição");
			lbId = new JLabel();
			lbId.setBounds(new Rectangle(5, 5, 91, 16));
			lbId.setHorizontalAlignment(SwingConstants.LEFT);
			lbId.setText("ID");
			pnCenter = new JPanel();
			pnCenter.setLayout(null);
			pnCenter.add(lbId, null);
			pnCenter.add(getTfId(), null);
			pnCenter.add(lbDescricao, null);
			pnCenter.add(getTfDescricao(), null);
			pnCenter.add(getPnPermissoes(), null);
		}
		return pnCenter;
	}

	private JTextField getTfId() {
		if (tfId == null) {
			tfId = new JTextField();
			tfId.setEnabled(false);
			// The field stays read-only even when statusCampos enables it, so the id changes only
			// through exibeDados and limpaCampos.
			tfId.setEditable(false);
			tfId.setBounds(new Rectangle(5, 25, 91, 26));
			tfId.setBackground(Color.CYAN);
		}
		return tfId;
	}

	private JTextField getTfDescricao() {
		if (tfDescricao == null) {
			// Unlike the city form, no filter is set here, so the description keeps the case it
			// was typed in.
			tfDescricao = new JTextField();
			tfDescricao.setEnabled(false);
			tfDescricao.setBounds(new Rectangle(100, 25, 481, 26));
			tfDescricao.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						tfDescricao.transferFocus();
					}
				}
			});
		}
		return tfDescricao;
	}

	private JPanel getPnPermissoes() {
		if (pnPermissoes == null) {
			// Must be assigned before the permissao calls below, since each of those adds its box
			// to this panel.
			pnPermissoes = new JPanel();
			pnPermissoes.setLayout(null);
			pnPermissoes.setBounds(new Rectangle(5, 60, 576, 125));
			pnPermissoes.setBorder(BorderFactory.createTitledBorder("Permissões"));
			// Two columns of four boxes, at x 10 and x 290, with rows 25 pixels apart starting at
			// y 20.
			chkCadastro = permissao("Cadastros", new Rectangle(10, 20, 270, 21));
			chkRelatorios = permissao("Relatórios", new Rectangle(10, 45, 270, 21));
			chkPesagemEntrada = permissao("Pesagem de Entrada", new Rectangle(10, 70, 270, 21));
			chkPesagemSaida = permissao("Pesagem de Saída", new Rectangle(10, 95, 270, 21));
			chkPesagemManual = permissao("Pesagem Manual", new Rectangle(290, 20, 270, 21));
			chkBackup = permissao("Backup", new Rectangle(290, 45, 270, 21));
			chkUsuarios = permissao("Usuários e Níveis de Acesso", new Rectangle(290, 70, 270, 21));
			chkConfiguracoes = permissao("Configurações", new Rectangle(290, 95, 270, 21));
		}
		return pnPermissoes;
	}

	/**
	 * Builds a disabled checkbox and adds it to pnPermissoes, so it only works once
	 * getPnPermissoes has created that panel; called earlier, it would hit a null panel.
	 */
	private JCheckBox permissao(String texto, Rectangle bounds) {
		JCheckBox chk = new JCheckBox();
		chk.setText(texto);
		chk.setBounds(bounds);
		chk.setEnabled(false);
		pnPermissoes.add(chk, null);
		return chk;
	}

	public ArrayList<NivelAcesso> getNiveisAcesso() {
		return niveisAcesso;
	}

	/**
	 * Appends to the end of the list; a level already present is not checked for.
	 */
	public void addNivelAcesso(NivelAcesso nivelAcesso) {
		niveisAcesso.add(nivelAcesso);
	}

	public void removeNivelAcesso(NivelAcesso nivelAcesso) {
		// ArrayList.remove(Object) drops the first element equal to the argument by
		// NivelAcesso.equals, and does nothing when none is equal.
		niveisAcesso.remove(nivelAcesso);
	}

	public void statusBotoes(int opc, boolean status) {
		getPanelBotaoPadrao().statusBotoes(opc, status);
	}

	public void statusCampos(boolean status) {
		tfId.setEnabled(status);
		tfDescricao.setEnabled(status);
		chkCadastro.setEnabled(status);
		chkRelatorios.setEnabled(status);
		chkPesagemEntrada.setEnabled(status);
		chkPesagemSaida.setEnabled(status);
		chkPesagemManual.setEnabled(status);
		chkBackup.setEnabled(status);
		chkUsuarios.setEnabled(status);
		chkConfiguracoes.setEnabled(status);
		if (status) {
			tfDescricao.requestFocus();
		}
	}

	public void limpaCampos() {
		tfId.setText("");
		tfDescricao.setText("");
		// A cleared form has every permission off, so a new level starts with none until boxes are
		// ticked.
		chkCadastro.setSelected(false);
		chkRelatorios.setSelected(false);
		chkPesagemEntrada.setSelected(false);
		chkPesagemSaida.setSelected(false);
		chkPesagemManual.setSelected(false);
		chkBackup.setSelected(false);
		chkUsuarios.setSelected(false);
		chkConfiguracoes.setSelected(false);
	}

	public void exibeDados(NivelAcesso nivelAcesso) {
		tfId.setText(String.valueOf(nivelAcesso.getId()));
		tfDescricao.setText(nivelAcesso.getDescricao());
		// Any non-zero value checks the box; for example, a stored 2 shows as checked, and
		// getNivelAcesso would write it back as 1.
		chkCadastro.setSelected(nivelAcesso.getCadastro() != 0);
		chkRelatorios.setSelected(nivelAcesso.getRelatorios() != 0);
		chkPesagemEntrada.setSelected(nivelAcesso.getPesagemEntrada() != 0);
		chkPesagemSaida.setSelected(nivelAcesso.getPesagemSaida() != 0);
		chkPesagemManual.setSelected(nivelAcesso.getPesagemManual() != 0);
		chkBackup.setSelected(nivelAcesso.getBackup() != 0);
		chkUsuarios.setSelected(nivelAcesso.getUsuarios() != 0);
		chkConfiguracoes.setSelected(nivelAcesso.getConfiguracoes() != 0);
	}

	/**
	 * Replaces every entry with the same id as the given level; with no match, the list stays as
	 * it was.
	 */
	public void updateNivelAcesso(NivelAcesso nivelAcesso) {
		for (int i = 0; i < niveisAcesso.size(); i++) {
			if (niveisAcesso.get(i).getId() == nivelAcesso.getId()) {
				niveisAcesso.set(i, nivelAcesso);
			}
		}
	}

	public NivelAcesso getNivelAcesso() {
		NivelAcesso nivelAcesso = new NivelAcesso();
		// An empty id field means a new access level, and the id stays unset.
		if (!tfId.getText().equals("")) {
			// The text parsed here is only ever blank or the digits written by exibeDados, since
			// the field cannot be typed in.
			nivelAcesso.setId(Long.parseLong(tfId.getText()));
		}
		nivelAcesso.setDescricao(tfDescricao.getText());
		// Writes 1 for a checked box and 0 otherwise, never any other value.
		nivelAcesso.setCadastro(chkCadastro.isSelected() ? 1 : 0);
		nivelAcesso.setRelatorios(chkRelatorios.isSelected() ? 1 : 0);
		nivelAcesso.setPesagemEntrada(chkPesagemEntrada.isSelected() ? 1 : 0);
		nivelAcesso.setPesagemSaida(chkPesagemSaida.isSelected() ? 1 : 0);
		nivelAcesso.setPesagemManual(chkPesagemManual.isSelected() ? 1 : 0);
		nivelAcesso.setBackup(chkBackup.isSelected() ? 1 : 0);
		nivelAcesso.setUsuarios(chkUsuarios.isSelected() ? 1 : 0);
		nivelAcesso.setConfiguracoes(chkConfiguracoes.isSelected() ? 1 : 0);
		return nivelAcesso;
	}
}
