/*
 * Edits cities, each with a description and a UF, in a dialog whose widgets are built lazily by
 * initialize and first filled from the head of a list loaded at construction. CtrlFrmCadCidade is
 * wired into the standard button panel and works the form through its public methods: getCidade
 * reads the widgets into a fresh Cidade, and exibeDados writes one back. addCidade, removeCidade
 * and updateCidade keep the in-memory list matching what was saved. These methods use the widget
 * fields directly, so initialize must have run before any of them is called.
 */
package gui;

import control.CtrlFrmCadCidade;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DocumentFilter;

import model.facade.CidadeFacade;
import model.pojo.Cidade;

/**
 * Cadastro de Cidades: descrição e UF. Also opened by the "..." button of FrmCadMotorista, which
 * passes a null Gravity.
 */
public class FrmCadCidade extends FrmDialogPadrao {

	private static final long serialVersionUID = 1L;

	private JPanel mainContainer = null;
	private PanelBotaoPadrao panelBotaoPadrao = null;
	private JPanel pnCenter = null;
	private JLabel lbId = null;
	private JTextField tfId = null;
	private JLabel lbDescricao = null;
	private JTextField tfDescricao = null;
	private JLabel lbUf = null;
	private JComboBox cbUf = null;

	/**
	 * Handed this during field initialization, before the constructor runs initialize, so any
	 * widget the controller reaches through the form is still null at that moment.
	 */
	private CtrlFrmCadCidade control = new CtrlFrmCadCidade(this);
	/**
	 * Read once when the form is built and never reloaded. getCidades returns this same list, so
	 * changes a caller makes to it are seen here.
	 */
	private ArrayList<Cidade> cidades = CidadeFacade.listAll();
	private DocumentFilter filter = new UppercaseDocumentFilter();

	public FrmCadCidade(Gravity gravity) {
		super(gravity);
		initialize();
		if (cidades.size() > 0) {
			exibeDados(cidades.get(0));
		}
		// Option 1 and false are passed unchanged to the button panel, which decides what they
		// select.
		statusBotoes(1, false);
	}

	private void initialize() {
		this.setSize(589, 140);
		this.setResizable(false);
		this.setCenterDesktop();
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setTitle("Cadastro de Cidades");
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
			lbUf = new JLabel();
			lbUf.setBounds(new Rectangle(505, 5, 76, 16));
			lbUf.setText("UF");
			lbDescricao = new JLabel();
			lbDescricao.setBounds(new Rectangle(100, 5, 401, 16));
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
			pnCenter.add(lbUf, null);
			pnCenter.add(getCbUf(), null);
		}
		return pnCenter;
	}

	private JTextField getTfId() {
		if (tfId == null) {
			tfId = new JTextField();
			// Disabled and also not editable, so even after statusCampos enables it, the id can
			// only be set by exibeDados or limpaCampos.
			tfId.setEnabled(false);
			tfId.setEditable(false);
			tfId.setBounds(new Rectangle(5, 25, 91, 26));
			tfId.setBackground(Color.CYAN);
		}
		return tfId;
	}

	private JTextField getTfDescricao() {
		if (tfDescricao == null) {
			tfDescricao = new JTextField();
			tfDescricao.setEnabled(false);
			tfDescricao.setBounds(new Rectangle(100, 25, 401, 26));
			tfDescricao.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter acts like Tab, passing focus to the next component.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						tfDescricao.transferFocus();
					}
				}
			});
			((AbstractDocument) tfDescricao.getDocument()).setDocumentFilter(filter);
		}
		return tfDescricao;
	}

	private JComboBox getCbUf() {
		if (cbUf == null) {
			cbUf = new JComboBox(Constantes.getEstados());
			// PR is the default. On an uneditable combo, setSelectedItem with a value not in the
			// list leaves the selection unchanged.
			cbUf.setSelectedItem("PR");
			cbUf.setEnabled(false);
			cbUf.setBounds(new Rectangle(505, 25, 76, 26));
			cbUf.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						cbUf.transferFocus();
					}
				}
			});
		}
		return cbUf;
	}

	public ArrayList<Cidade> getCidades() {
		return cidades;
	}

	public void addCidade(Cidade cidade) {
		cidades.add(cidade);
	}

	/**
	 * ArrayList.remove(Object) drops only the first element equal to the argument by
	 * Cidade.equals, and does nothing if no element is equal.
	 */
	public void removeCidade(Cidade cidade) {
		cidades.remove(cidade);
	}

	public void statusBotoes(int opc, boolean status) {
		getPanelBotaoPadrao().statusBotoes(opc, status);
	}

	public void statusCampos(boolean status) {
		tfId.setEnabled(status);
		tfDescricao.setEnabled(status);
		cbUf.setEnabled(status);
		if (status) {
			tfDescricao.requestFocus();
		}
	}

	public void limpaCampos() {
		tfId.setText("");
		tfDescricao.setText("");
		cbUf.setSelectedItem("PR");
	}

	public void exibeDados(Cidade cidade) {
		tfId.setText(String.valueOf(cidade.getId()));
		tfDescricao.setText(cidade.getDescricao());
		// A UF missing from the combo leaves the previous selection in place rather than clearing
		// it.
		cbUf.setSelectedItem(cidade.getUf());
	}

	/**
	 * Replaces every entry whose id equals the given city's id; when no id matches, the list is
	 * left as it is.
	 */
	public void updateCidade(Cidade cidade) {
		for (int i = 0; i < cidades.size(); i++) {
			if (cidades.get(i).getId() == cidade.getId()) {
				cidades.set(i, cidade);
			}
		}
	}

	public Cidade getCidade() {
		Cidade cidade = new Cidade();
		// An empty id field means a new city, and the id stays unset.
		if (!tfId.getText().equals("")) {
			// The field is not user-editable, so its text is always either blank or a number
			// written by exibeDados.
			cidade.setId(Long.parseLong(tfId.getText()));
		}
		cidade.setDescricao(tfDescricao.getText());
		cidade.setUf(cbUf.getSelectedItem().toString());
		return cidade;
	}
}
