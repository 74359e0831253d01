/*
 * Edits the issuing company in a dialog whose widgets are built lazily by initialize and first
 * filled from the head of a list loaded at construction. CtrlFrmCadEmpresa is wired into the
 * standard button panel and works the form through its public methods: getEmpresa builds a fresh
 * Empresa from the widgets, and exibeDados writes one back. limpaCampos and statusCampos reset and
 * toggle the fields, while addEmpresa, removeEmpresa and updateEmpresa keep the in-memory list
 * matching what was saved. The city travels two ways: going out, by combo position into cidades;
 * coming back, by the stored city name matched against the combo's text items.
 */
package gui;

import control.CtrlFrmCadEmpresa;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DocumentFilter;

import model.facade.CidadeFacade;
import model.facade.EmpresaFacade;
import model.pojo.Cidade;
import model.pojo.Empresa;

/**
 * Cadastro de Emissor: the company whose data heads the tickets, laid out like FrmCadMotorista,
 * with CNPJ in place of RG.
 */
public class FrmCadEmpresa extends FrmDialogPadrao {

	private static final long serialVersionUID = 1L;

	private JPanel mainContainer = null;
	private PanelBotaoPadrao panelBotaoPadrao = null;
	private JPanel pnCenter = null;
	private JLabel lbId = null;
	private JTextField tfId = null;
	private JLabel lbNome = null;
	private JTextField tfNome = null;
	private JLabel lbCnpj = null;
	private JTextField tfCnpj = null;
	private JLabel lbEndereco = null;
	private JTextField tfEndereco = null;
	private JLabel lbCidade = null;
	private JComboBox cbCidade = null;
	private JLabel lbEstado = null;
	private JComboBox cbEstado = null;
	private JLabel lbCep = null;
	private JFormattedTextField tfCep = null;
	private JLabel lbTelefone = null;
	private JFormattedTextField tfTelefone = null;
	private JLabel lbEmail = null;
	private JTextField tfEmail = null;
	private JLabel lbSite = null;
	private JTextField tfSite = null;
	private JLabel lbAviso = null;
	private JLabel lbObservacoes = null;
	private JTextArea taObservacoes = null;

	/**
	 * Receives this while fields initialize, so any widget the controller reaches through the form
	 * is still null until initialize has run in the constructor.
	 */
	private CtrlFrmCadEmpresa control = new CtrlFrmCadEmpresa(this);
	/**
	 * The city list stays in the same order as the cbCidade items.
	 */
	private ArrayList<Empresa> empresas = EmpresaFacade.listAll();
	/**
	 * Read only once: cities registered after the form opens do not appear in cbCidade, which is
	 * filled from this list a single time.
	 */
	private ArrayList<Cidade> cidades = CidadeFacade.listAll();
	/**
	 * The same instance is set on the name, address and observations documents. The CNPJ, e-mail,
	 * site and masked fields are left without it.
	 */
	private DocumentFilter filter = new UppercaseDocumentFilter();

	public FrmCadEmpresa(Gravity gravity) {
		super(gravity);
		initialize();
		// The first company on file is shown when one exists; otherwise every field stays empty.
		if (empresas.size() > 0) {
			exibeDados(empresas.get(0));
		}
		// Option 1 and false are passed unchanged to the button panel, which decides what they
		// mean.
		statusBotoes(1, false);
	}

	private void initialize() {
		this.setSize(626, 475);
		this.setResizable(false);
		this.setCenterDesktop();
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setTitle("Cadastro de Emissor");
		this.setContentPane(getMainContainer());
	}

	private JPanel getMainContainer() {
		if (mainContainer == null) {
			mainContainer = new JPanel();
			mainContainer.setLayout(new BorderLayout());
			mainContainer.add(getPnCenter(), BorderLayout.CENTER);
			mainContainer.add(getPanelBotaoPadrao(), BorderLayout.SOUTH);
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
			lbId = label("ID", new Rectangle(5, 10, 76, 16));
			lbId.setHorizontalAlignment(SwingConstants.LEFT);
			// The name runs the full width of its row here, since no classification combo shares
			// it.
			lbNome = label("Nome", new Rectangle(85, 10, 531, 16));
			lbNome.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 11));
			lbNome.setForeground(Color.blue);
			lbCnpj = label("CNPJ", new Rectangle(5, 60, 156, 16));
			lbEndereco = label("Endereço", new Rectangle(165, 60, 451, 16));
			lbCidade = label("Cidade", new Rectangle(5, 110, 301, 16));
			lbCidade.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 11));
			lbCidade.setForeground(Color.blue);
			lbEstado = label("Estado", new Rectangle(310, 110, 66, 16));
			lbCep = label("CEP", new Rectangle(380, 110, 236, 16));
			lbTelefone = label("Telefone", new Rectangle(5, 160, 191, 16));
			lbEmail = label("Email", new Rectangle(200, 160, 416, 16));
			lbSite = label("Site", new Rectangle(5, 210, 611, 16));
			// Only the Nome and Cidade labels are blue, so those are the two this line marks as
			// required. getEmpresa does not check them itself.
			lbAviso = label("CAMPOS EM AZUL SÃO DE PREENCHIMENTO OBRIGATÓRIO.", new Rectangle(5, 263, 611, 17));
			lbAviso.setHorizontalAlignment(SwingConstants.CENTER);
			lbAviso.setFont(new Font("Tahoma", Font.PLAIN, 14));
			lbObservacoes = label("Observações", new Rectangle(5, 285, 611, 16));
			pnCenter = new JPanel();
			pnCenter.setLayout(null);
			pnCenter.add(lbId, null);
			pnCenter.add(getTfId(), null);
			pnCenter.add(lbNome, null);
			pnCenter.add(getTfNome(), null);
			pnCenter.add(lbCnpj, null);
			pnCenter.add(getTfCnpj(), null);
			pnCenter.add(lbEndereco, null);
			pnCenter.add(getTfEndereco(), null);
			pnCenter.add(lbCidade, null);
			pnCenter.add(getCbCidade(), null);
			pnCenter.add(lbEstado, null);
			pnCenter.add(getCbEstado(), null);
			pnCenter.add(lbCep, null);
			pnCenter.add(getTfCep(), null);
			pnCenter.add(lbTelefone, null);
			pnCenter.add(getTfTelefone(), null);
			pnCenter.add(lbEmail, null);
			pnCenter.add(getTfEmail(), null);
			pnCenter.add(lbSite, null);
			pnCenter.add(getTfSite(), null);
			pnCenter.add(lbAviso, null);
			pnCenter.add(lbObservacoes, null);
			pnCenter.add(getTaObservacoes(), null);
		}
		return pnCenter;
	}

	private JTextField getTfId() {
		if (tfId == null) {
			tfId = new JTextField();
			tfId.setEnabled(false);
			// Even when statusCampos enables it, the field stays read-only, so only exibeDados and
			// limpaCampos change the id.
			tfId.setEditable(false);
			tfId.setBounds(new Rectangle(5, 30, 76, 26));
			tfId.setBackground(Color.CYAN);
		}
		return tfId;
	}

	private JTextField getTfNome() {
		if (tfNome == null) {
			tfNome = new JTextField();
			campo(tfNome, new Rectangle(85, 30, 531, 26));
			((AbstractDocument) tfNome.getDocument()).setDocumentFilter(filter);
		}
		return tfNome;
	}

	private JTextField getTfCnpj() {
		if (tfCnpj == null) {
			tfCnpj = new JTextField();
			// Swapping in this document drops the field's default one, so no filter applies here.
			// Text is capped at 18 characters: with 16 present, a 2-character paste fits and a
			// 3-character paste is refused entirely.
			tfCnpj.setDocument(new FixedLengthDocument(18));
			campo(tfCnpj, new Rectangle(5, 80, 156, 26));
		}
		return tfCnpj;
	}

	private JTextField getTfEndereco() {
		if (tfEndereco == null) {
			tfEndereco = new JTextField();
			campo(tfEndereco, new Rectangle(165, 80, 451, 26));
			((AbstractDocument) tfEndereco.getDocument()).setDocumentFilter(filter);
		}
		return tfEndereco;
	}

	private JComboBox getCbCidade() {
		if (cbCidade == null) {
			// The items are plain description strings, so the selected position is all that ties
			// an item back to its Cidade.
			cbCidade = new JComboBox();
			// Item i is cidades.get(i).
			for (Cidade cidade : cidades) {
				cbCidade.addItem(cidade.getDescricao());
			}
			campo(cbCidade, new Rectangle(5, 130, 301, 26));
		}
		return cbCidade;
	}

	private JComboBox getCbEstado() {
		if (cbEstado == null) {
			cbEstado = new JComboBox(Constantes.getEstados());
			// PR starts selected. The state is saved on the company separately and is not derived
			// from the city.
			cbEstado.setSelectedItem("PR");
			campo(cbEstado, new Rectangle(310, 130, 66, 26));
		}
		return cbEstado;
	}

	private JFormattedTextField getTfCep() {
		if (tfCep == null) {
			tfCep = new JFormattedTextField(Constantes.getMascaraCep());
			campo(tfCep, new Rectangle(380, 130, 236, 26));
			// The text is what gets saved. On leaving the field, COMMIT keeps it even when it is
			// blank, where the default would bring back the last value committed in it.
			tfCep.setFocusLostBehavior(JFormattedTextField.COMMIT);
		}
		return tfCep;
	}

	private JFormattedTextField getTfTelefone() {
		if (tfTelefone == null) {
			tfTelefone = new JFormattedTextField(Constantes.getMascaraTelefone());
			campo(tfTelefone, new Rectangle(5, 180, 191, 26));
			tfTelefone.setFocusLostBehavior(JFormattedTextField.COMMIT);
		}
		return tfTelefone;
	}

	private JTextField getTfEmail() {
		if (tfEmail == null) {
			tfEmail = new JTextField();
			campo(tfEmail, new Rectangle(200, 180, 416, 26));
		}
		return tfEmail;
	}

	private JTextField getTfSite() {
		if (tfSite == null) {
			tfSite = new JTextField();
			campo(tfSite, new Rectangle(5, 230, 611, 26));
		}
		return tfSite;
	}

	private JTextArea getTaObservacoes() {
		if (taObservacoes == null) {
			taObservacoes = new JTextArea();
			// Placed straight onto the null-layout panel with fixed bounds and line wrap; there is
			// no scroll pane around it.
			taObservacoes.setBorder(BorderFactory.createEtchedBorder());
			taObservacoes.setEnabled(false);
			taObservacoes.setLineWrap(true);
			taObservacoes.setRows(3);
			taObservacoes.setBounds(new Rectangle(5, 304, 611, 85));
			((AbstractDocument) taObservacoes.getDocument()).setDocumentFilter(filter);
		}
		return taObservacoes;
	}

	public ArrayList<Empresa> getEmpresas() {
		return empresas;
	}

	/**
	 * Adds to the end of the list without checking whether the company is already present.
	 */
	public void addEmpresa(Empresa empresa) {
		empresas.add(empresa);
	}

	public void removeEmpresa(Empresa empresa) {
		// ArrayList.remove(Object) removes the first element equal to the argument by
		// Empresa.equals; when none is equal, the list is unchanged.
		empresas.remove(empresa);
	}

	public void statusBotoes(int opc, boolean status) {
		getPanelBotaoPadrao().statusBotoes(opc, status);
	}

	public void statusCampos(boolean status) {
		tfId.setEnabled(status);
		tfNome.setEnabled(status);
		tfCnpj.setEnabled(status);
		tfEndereco.setEnabled(status);
		cbCidade.setEnabled(status);
		cbEstado.setEnabled(status);
		tfCep.setEnabled(status);
		tfTelefone.setEnabled(status);
		tfEmail.setEnabled(status);
		tfSite.setEnabled(status);
		taObservacoes.setEnabled(status);
		if (status) {
			// Focus lands on the name only when enabling, because a disabled field cannot receive
			// it.
			tfNome.requestFocus();
		}
	}

	public void limpaCampos() {
		tfId.setText("");
		tfNome.setText("");
		tfCnpj.setText("");
		tfEndereco.setText("");
		// Calling setSelectedIndex(0) with no items would throw IllegalArgumentException, so the
		// combo is only reset when cities exist.
		if (cidades.size() > 0) {
			cbCidade.setSelectedIndex(0);
		}
		cbEstado.setSelectedItem("PR");
		tfCep.setText("");
		tfTelefone.setText("");
		tfEmail.setText("");
		tfSite.setText("");
		taObservacoes.setText("");
	}

	public void exibeDados(Empresa empresa) {
		tfId.setText(String.valueOf(empresa.getId()));
		tfNome.setText(empresa.getNome());
		tfCnpj.setText(empresa.getCnpj());
		tfEndereco.setText(empresa.getEndereco());
		// The combo lists the cities by name, which EmpresaDAOImpl reads back in cidadeempresa.
		cbCidade.setSelectedItem(empresa.getCidadeEmpresa());
		cbEstado.setSelectedItem(empresa.getUf());
		// The mask refuses a blank value ("  .   -   ") over a filled one, so the fields are emptied
		// first.
		tfCep.setText("");
		tfCep.setText(empresa.getCep());
		tfTelefone.setText("");
		tfTelefone.setText(empresa.getTelefone());
		tfEmail.setText(empresa.getEmail());
		tfSite.setText(empresa.getSite());
		taObservacoes.setText(empresa.getObservacao());
	}

	/**
	 * Every entry sharing the given company's id is replaced; with no match, nothing changes.
	 */
	public void updateEmpresa(Empresa empresa) {
		for (int i = 0; i < empresas.size(); i++) {
			if (empresas.get(i).getId() == empresa.getId()) {
				empresas.set(i, empresa);
			}
		}
	}

	public Empresa getEmpresa() {
		Empresa empresa = new Empresa();
		// An empty id field means a new record, and the id stays unset.
		if (!tfId.getText().equals("")) {
			// Long.parseLong turns the id text, which is only ever blank or digits written by
			// exibeDados, into the record id.
			empresa.setId(Long.parseLong(tfId.getText()));
		}
		empresa.setNome(tfNome.getText());
		empresa.setCnpj(tfCnpj.getText());
		empresa.setEndereco(tfEndereco.getText());
		// With no city registered nothing is selected and the city stays null.
		// create and update store the city id (id_cidade) and its name (cidadeempresa), which the
		// tickets print.
		if (cbCidade.getSelectedIndex() >= 0) {
			// For example, with index 2 selected, the third city loaded at construction becomes
			// the company's city, and its description is copied alongside it.
			empresa.setCidade(cidades.get(cbCidade.getSelectedIndex()));
			empresa.setCidadeEmpresa(empresa.getCidade().getDescricao());
		}
		empresa.setUf(cbEstado.getSelectedItem().toString());
		// The masked text is taken as displayed, literal characters included.
		empresa.setCep(tfCep.getText());
		empresa.setTelefone(tfTelefone.getText());
		empresa.setEmail(tfEmail.getText());
		empresa.setSite(tfSite.getText());
		empresa.setObservacao(taObservacoes.getText());
		return empresa;
	}
}
