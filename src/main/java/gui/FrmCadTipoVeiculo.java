/*
 * Provides a fixed-size Swing dialog for browsing and editing vehicle types, each with an ID, a
 * description, a truck-or-trailer kind and a list of axle sets shown both as a drawing and as a
 * table. The widgets are built lazily by their getters, and initialize pulls them all in through
 * getMainContainer and getPnCenter. The field tipoVeiculo is the working record: the radio buttons
 * and the add and remove set buttons change it, while exibeDados and limpaCampos replace it, and
 * each path ends in atualizaImagem, which pushes it to the canvas and rebuilds the table model.
 * The public methods let the controller toggle buttons and fields, clear or show a record, read
 * back the edited record, and keep the in-memory list tiposVeiculo in step.
 */
package gui;

import canvas.CanvasVeiculo;

import control.CtrlFrmCadTipoVeiculo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DocumentFilter;

import model.facade.TipoVeiculoFacade;
import model.pojo.TipoVeiculo;

import standard.StandardException;
import standard.StandardLogger;

/**
 * Inherits dialog basics from FrmDialogPadrao, including setCenterDesktop and the getThis override
 * contract.
 */
public class FrmCadTipoVeiculo extends FrmDialogPadrao {

	private static final long serialVersionUID = 1L;

	private JPanel mainContainer = null;
	private PanelBotaoPadrao panelBotaoPadrao = null;
	private JPanel pnCenter = null;
	private JLabel lbId = null;
	private JTextField tfId = null;
	private JLabel lbDescricao = null;
	private JTextField tfDescricao = null;
	private CanvasVeiculo canvasVeiculo = null;
	private JRadioButton rbCaminhao = null;
	private JRadioButton rbCarreta = null;
	private JLabel lbTipoVeiculo = null;
	private JButton btAdicionarConjunto = null;
	private JButton btRemoverConjunto = null;
	private JScrollPane spTable = null;
	private JTable tbConjuntos = null;
	private JLabel lbConjuntos = null;
	private TableCadTipoVeiculo tableCadTipoVeiculo = null;
	private JLabel lbEixoSimples = null;
	private JLabel imgEixoSimples = null;
	private JLabel lbEixoDuplo = null;
	private JLabel imgEixoDuplo = null;
	/**
	 * Runs during field initialization, before the constructor body, so the controller receives a
	 * form whose widgets do not exist yet.
	 */
	private CtrlFrmCadTipoVeiculo control = new CtrlFrmCadTipoVeiculo(this);
	/**
	 * Loaded once when the form is created, so the constructor can show the first entry; later
	 * changes go through the add, remove and update methods rather than a reload.
	 */
	private ArrayList<TipoVeiculo> tiposVeiculo = TipoVeiculoFacade.listAll();
	private DocumentFilter filter = new UppercaseDocumentFilter();
	/**
	 * The canvas is created with this instance, and getRbCaminhao sets its kind to 0 while the
	 * widgets are built.
	 */
	private TipoVeiculo tipoVeiculo = new TipoVeiculo();
	private JLabel lbFuguraIlustrativa = null;

	public FrmCadTipoVeiculo(Frame owner) {
		super(owner);
		// Must run before exibeDados, because exibeDados uses tfId, tfDescricao and the radio
		// buttons directly, and only the lazy getters reached from initialize create them.
		initialize();

		// Exibe o primeiro registro, se houver algum cadastrado.
		if (this.tiposVeiculo.size() > 0) {
			this.exibeDados(this.tiposVeiculo.get(0));
		}
		// Starts in view mode with Save and Cancel disabled.
		this.statusBotoes(1, false);
	}

	/**
	 * The size is fixed and resizing is off because the center panel uses absolute bounds laid out
	 * for this width and height.
	 */
	private void initialize() {
		this.setSize(616, 499);
		this.setContentPane(this.getMainContainer());
		this.setCenterDesktop();
		this.setResizable(false);
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setTitle("Cadastro de Tipo de Veículo");
	}

	private JPanel getMainContainer() {
		if (mainContainer == null) {
			mainContainer = new JPanel();
			mainContainer.setLayout(new BorderLayout());
			mainContainer.add(this.getPanelBotaoPadrao(), BorderLayout.SOUTH);
			mainContainer.add(this.getPnCenter(), BorderLayout.CENTER);
		}
		return mainContainer;
	}

	private PanelBotaoPadrao getPanelBotaoPadrao() {
		if (panelBotaoPadrao == null) {
			panelBotaoPadrao = new PanelBotaoPadrao();
			panelBotaoPadrao.setControl(this.control);
		}
		return panelBotaoPadrao;
	}

	/**
	 * With a null layout every component needs explicit bounds; for example, the table's scroll
	 * pane spans x 5 to 606, matching the 601-pixel labels and canvas.
	 */
	private JPanel getPnCenter() {
		if (pnCenter == null) {
			
			lbFuguraIlustrativa = new JLabel();
			lbFuguraIlustrativa.setBounds(new Rectangle(220, 315, 385, 16));
			lbFuguraIlustrativa.setText("Figura do veículo meramente ilustrativa.");
			
			imgEixoDuplo = new JLabel();
			imgEixoDuplo.setBounds(new Rectangle(195, 315, 16, 16));
			// The image must be on the classpath under /canvas, since a missing resource gives a
			// null URL and the ImageIcon constructor then fails.
			imgEixoDuplo.setIcon(new ImageIcon(getClass().getResource("/canvas/eixo_duplo.png")));
			imgEixoDuplo.setText("");

			lbEixoDuplo = new JLabel();
			lbEixoDuplo.setBounds(new Rectangle(125, 315, 66, 16));
			lbEixoDuplo.setText("Eixo Duplo");

			imgEixoSimples = new JLabel();
			imgEixoSimples.setBounds(new Rectangle(90, 315, 16, 16));
			imgEixoSimples.setIcon(new ImageIcon(getClass().getResource("/canvas/eixo_simples.png")));
			imgEixoSimples.setText("");

			lbEixoSimples = new JLabel();
			lbEixoSimples.setBounds(new Rectangle(5, 315, 81, 16));
			lbEixoSimples.setText("Eixo Simples");

			lbConjuntos = new JLabel();
			lbConjuntos.setBounds(new Rectangle(5, 105, 601, 16));
			lbConjuntos.setText("Conjuntos");

			lbTipoVeiculo = new JLabel();
			lbTipoVeiculo.setBounds(new Rectangle(5, 55, 161, 16));
			lbTipoVeiculo.setText("Tipo do Veículo");

			lbDescricao = new JLabel();
			lbDescricao.setBounds(new Rectangle(85, 5, 521, 16));
			lbDescricao.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 11));
			lbDescricao.setForeground(Color.blue);
			lbDescricao.setText("Descrição");

			lbId = new JLabel();
			lbId.setBounds(new Rectangle(5, 5, 76, 16));
			lbId.setText("ID");
			lbId.setHorizontalAlignment(SwingConstants.LEFT);

			pnCenter = new JPanel();
			pnCenter.setLayout(null);
			pnCenter.add(lbId, null);
			pnCenter.add(this.getTfId(), null);
			pnCenter.add(lbDescricao, null);
			pnCenter.add(this.getTfDescricao(), null);
			// Creating the canvas here is what makes the canvasVeiculo field non-null for
			// atualizaImagem, which reads the field without the getter.
			pnCenter.add(this.getCanvasVeiculo(), null);
			pnCenter.add(this.getRbCaminhao(), null);
			pnCenter.add(this.getRbCarreta(), null);
			pnCenter.add(lbTipoVeiculo, null);
			pnCenter.add(this.getBtAdicionarConjunto(), null);
			pnCenter.add(this.getBtRemoverConjunto(), null);
			pnCenter.add(this.getSpTable(), null);
			pnCenter.add(lbConjuntos, null);
			pnCenter.add(lbEixoSimples, null);
			pnCenter.add(imgEixoSimples, null);
			pnCenter.add(lbEixoDuplo, null);
			pnCenter.add(imgEixoDuplo, null);
			pnCenter.add(lbFuguraIlustrativa, null);
		}
		return pnCenter;
	}

	private JTextField getTfId() {
		if (tfId == null) {
			tfId = new JTextField();
			tfId.setBounds(new Rectangle(5, 25, 76, 26));
			// Never editable, so the ID only changes through exibeDados or limpaCampos;
			// statusCampos can enable it as a JTextField, but it stays read-only.
			tfId.setEnabled(false);
			tfId.setEditable(false);
			tfId.setBackground(Color.CYAN);
		}
		return tfId;
	}

	private JTextField getTfDescricao() {
		if (tfDescricao == null) {
			tfDescricao = new JTextField();
			tfDescricao.setBounds(new Rectangle(85, 25, 521, 26));
			// Disabled until statusCampos enables it. Enter is turned into a focus move, and the
			// shared document filter is installed on its document.
			tfDescricao.setEnabled(false);
			tfDescricao.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						tfDescricao.transferFocus();
					}
				}
			});

			((AbstractDocument) tfDescricao.getDocument()).setDocumentFilter(this.filter);
		}
		return tfDescricao;
	}

	private CanvasVeiculo getCanvasVeiculo() {
		if (canvasVeiculo == null) {
			canvasVeiculo = new CanvasVeiculo(this.tipoVeiculo);
			canvasVeiculo.setBounds(new Rectangle(5, 335, 601, 76));
		}
		return canvasVeiculo;
	}

	private JRadioButton getRbCaminhao() {
		if (rbCaminhao == null) {
			// Gives the initial working record kind 0 so that it matches this button, which starts
			// selected.
			tipoVeiculo.setTipo(0);
			rbCaminhao = new JRadioButton();
			rbCaminhao.setBounds(new Rectangle(5, 75, 86, 21));
			rbCaminhao.setText("Caminhão");
			rbCaminhao.setEnabled(false);
			rbCaminhao.setSelected(true);
			rbCaminhao.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						rbCaminhao.transferFocus();
					}
				}
			});
			// With no ButtonGroup, each listener deselects the other button itself; kind 0 is
			// Caminhão and 1 is Carreta, and the drawing and table are refreshed.
			rbCaminhao.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					rbCaminhao.setSelected(true);
					rbCarreta.setSelected(false);
					tipoVeiculo.setTipo(0);
					atualizaImagem();
				}
			});
		}
		return rbCaminhao;
	}

	private JRadioButton getRbCarreta() {
		if (rbCarreta == null) {
			rbCarreta = new JRadioButton();
			rbCarreta.setBounds(new Rectangle(90, 75, 71, 21));
			rbCarreta.setText("Carreta");
			rbCarreta.setEnabled(false);
			rbCarreta.setSelected(false);
			rbCarreta.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						rbCarreta.transferFocus();
					}
				}
			});
			rbCarreta.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					rbCarreta.setSelected(true);
					rbCaminhao.setSelected(false);
					tipoVeiculo.setTipo(1);
					atualizaImagem();
				}
			});
		}
		return rbCarreta;
	}

	private JButton getBtAdicionarConjunto() {
		if (btAdicionarConjunto == null) {
			btAdicionarConjunto = new JButton();
			btAdicionarConjunto.setBounds(new Rectangle(165, 55, 216, 46));
			btAdicionarConjunto.setIcon(new ImageIcon(getClass().getResource("/images/btNovo.png")));
			btAdicionarConjunto.setText("Adicionar Conjunto");
			btAdicionarConjunto.setEnabled(false);
			// Pressing Enter opens the same dialog as a click. Because setModal is called before
			// setVisible, the call blocks until that dialog closes, and the dialog is handed the
			// current working record.
			btAdicionarConjunto.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						FrmAdicionaConjunto frmAdicionaConjunto = new FrmAdicionaConjunto(getThis(), tipoVeiculo);
						frmAdicionaConjunto.setModal(true);
						frmAdicionaConjunto.setVisible(true);
					}
				}
			});
			btAdicionarConjunto.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					FrmAdicionaConjunto frmAdicionaConjunto = new FrmAdicionaConjunto(getThis(), tipoVeiculo);
					frmAdicionaConjunto.setModal(true);
					frmAdicionaConjunto.setVisible(true);
				}
			});
		}
		return btAdicionarConjunto;
	}

	private JButton getBtRemoverConjunto() {
		if (btRemoverConjunto == null) {
			btRemoverConjunto = new JButton();
			btRemoverConjunto.setBounds(new Rectangle(385, 55, 221, 46));
			btRemoverConjunto.setIcon(new ImageIcon(getClass().getResource("/images/btExcluir.png")));
			btRemoverConjunto.setText("Remover Conjunto");
			btRemoverConjunto.setEnabled(false);
			btRemoverConjunto.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Only the last set can be removed, like a stack: with 3 sets, index 2 goes.
					// An empty list is left alone, so no index -1 is ever used.
					if (tipoVeiculo.getConjuntos().size() > 0) {
						tipoVeiculo.getConjuntos().remove(tipoVeiculo.getConjuntos().size() - 1);
						atualizaImagem();
					}
				}
			});
		}
		return btRemoverConjunto;
	}

	private JScrollPane getSpTable() {
		if (spTable == null) {
			spTable = new JScrollPane();
			spTable.setBounds(new Rectangle(5, 125, 601, 186));
			spTable.setViewportView(this.getTbConjuntos());
			// Disabling the scroll pane does not disable its table, so the table has its own
			// enabled flag and grey text, which statusCampos toggles.
			spTable.setEnabled(false);
		}
		return spTable;
	}

	private JTable getTbConjuntos() {
		if (tbConjuntos == null) {
			tbConjuntos = new JTable();
			tbConjuntos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			tbConjuntos.setIntercellSpacing(new Dimension(1, 1));
			tbConjuntos.setRowHeight(20);
			tbConjuntos.setFont(new Font("Dialog", Font.PLAIN, 14));
			tbConjuntos.setEnabled(false);
			tbConjuntos.setForeground(Color.LIGHT_GRAY);
		}
		return tbConjuntos;
	}

	/**
	 * Gives direct access to the in-memory list; setTipoVeiculos swaps the reference, and
	 * removeTipoVeiculo removes the first element equal to its argument.
	 */
	public ArrayList<TipoVeiculo> getTipoVeiculos() {
		return tiposVeiculo;
	}

	public void setTipoVeiculos(ArrayList<TipoVeiculo> tiposVeiculo) {
		this.tiposVeiculo = tiposVeiculo;
	}

	public void addTipoVeiculo(TipoVeiculo tipoVeiculo) {
		this.tiposVeiculo.add(tipoVeiculo);
	}

	public void removeTipoVeiculo(TipoVeiculo tipoVeiculo) {
		this.tiposVeiculo.remove(tipoVeiculo);
	}

	/**
	 * Opc 1 - Salvar e Cancelar; Opc 2 - Demais botoes
	 */
	public void statusBotoes(int opc, boolean status) {
		// Any opc other than 1 or 2 matches no case and changes nothing.
		switch (opc) {
		case 1:
			this.getPanelBotaoPadrao().getBtCancelar().setEnabled(status);
			this.getPanelBotaoPadrao().getBtSalvar().setEnabled(status);
			break;
		case 2:
			this.getPanelBotaoPadrao().getBtNovo().setEnabled(status);
			this.getPanelBotaoPadrao().getBtExcluir().setEnabled(status);
			this.getPanelBotaoPadrao().getBtEditar().setEnabled(status);
			this.getPanelBotaoPadrao().getBtPrimeiro().setEnabled(status);
			this.getPanelBotaoPadrao().getBtAnterior().setEnabled(status);
			this.getPanelBotaoPadrao().getBtProximo().setEnabled(status);
			this.getPanelBotaoPadrao().getBtUltimo().setEnabled(status);
			this.getPanelBotaoPadrao().getBtPesquisar().setEnabled(status);
			break;
		}		
	}

	public void statusCampos(boolean status) {
		// Reflects over this class's own declared fields only, so widgets declared in
		// FrmDialogPadrao or inside PanelBotaoPadrao are untouched. Private fields can be read
		// without setAccessible because the caller is the declaring class.
		Field[] fields = this.getClass().getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			// The placeholder is always replaced by the field's value; non-widget fields such as
			// lists or the filter match no branch and are skipped.
			Object campo = new Object();
			try {
				campo = fields[i].get(this);
			} catch (IllegalArgumentException e) {
				StandardLogger.getInstance().getLogger().error("Erro ao alterar o status do campo", e);
				throw new StandardException("Erro ao alterar o status do campo", e);
			} catch (IllegalAccessException e) {
				StandardLogger.getInstance().getLogger().error("Erro ao alterar o status do campo", e);
				throw new StandardException("Erro ao alterar o status do campo", e);
			}
			if (campo instanceof JTextField) {
				JTextField tf = (JTextField) campo;
				tf.setEnabled(status);
			} else if (campo instanceof JFormattedTextField) {
				JFormattedTextField ftf = (JFormattedTextField) campo;
				ftf.setEnabled(status);
			} else if (campo instanceof JTextArea) {
				JTextArea ta = (JTextArea) campo;
				ta.setEnabled(status);
			} else if (campo instanceof JComboBox) {
				JComboBox cb = (JComboBox) campo;
				cb.setEnabled(status);
			} else if (campo instanceof JRadioButton) {
				JRadioButton rb = (JRadioButton) campo;
				rb.setEnabled(status);
			} else if (campo instanceof JButton) {
				JButton jb = (JButton) campo;
				jb.setEnabled(status);
			} else if (campo instanceof JScrollPane) {
				JScrollPane sp = (JScrollPane) campo;
				sp.setEnabled(status);
			} else if (campo instanceof JTable) {
				JTable tb = (JTable) campo;
				tb.setEnabled(status);
				// The grey foreground mirrors the disabled state, since a disabled JTable keeps
				// its normal text color on its own.
				if (status) {
					tb.setForeground(Color.BLACK);
				} else {
					tb.setForeground(Color.LIGHT_GRAY);
				}
			}
		}
	}

	/**
	 * Clearing tfId matters: getTipoVeiculo then sees an empty ID and leaves the new record's ID
	 * unset.
	 */
	public void limpaCampos() {
		Field[] fields = this.getClass().getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			Object campo = new Object();
			try {
				campo = fields[i].get(this);
			} catch (IllegalArgumentException e) {
				StandardLogger.getInstance().getLogger().error("Erro ao limpar campo", e);
				throw new StandardException("Erro ao limpar campo", e);
			} catch (IllegalAccessException e) {
				StandardLogger.getInstance().getLogger().error("Erro ao limpar campo", e);
				throw new StandardException("Erro ao limpar campo", e);
			}
			if (campo instanceof JTextField) {
				JTextField tf = (JTextField) campo;
				tf.setText("");
			} else if (campo instanceof JFormattedTextField) {
				JFormattedTextField ftf = (JFormattedTextField) campo;
				ftf.setText("");
			} else if (campo instanceof JTextArea) {
				JTextArea ta = (JTextArea) campo;
				ta.setText("");
			}
		}
		tfDescricao.requestFocus();
		rbCaminhao.setSelected(true);
		rbCarreta.setSelected(false);
		// A fresh object is needed because exibeDados keeps a reference to a list element, and
		// without this the next edits would change the record last shown.
		this.tipoVeiculo = new TipoVeiculo();
		this.tipoVeiculo.setTipo(0);
		this.atualizaImagem();
	}

	public void exibeDados(TipoVeiculo tipoVeiculo) {
		tfId.setText(String.valueOf(tipoVeiculo.getId()));
		tfDescricao.setText(tipoVeiculo.getDescricao());
		// A kind other than 0 or 1 leaves both radio buttons as they were.
		if (tipoVeiculo.getTipo() == 0) {
			rbCaminhao.setSelected(true);
			rbCarreta.setSelected(false);
		} else if (tipoVeiculo.getTipo() == 1) {
			rbCarreta.setSelected(true);
			rbCaminhao.setSelected(false);
		}
		// Keeps the caller's object itself, so the radio and set buttons edit that list element in
		// place until limpaCampos or exibeDados replaces it.
		this.tipoVeiculo = tipoVeiculo;
		this.atualizaImagem();
	}

	public void updateTipoVeiculo(TipoVeiculo tipoVeiculo) {
		int sizeTiposVeiculo = this.tiposVeiculo.size();
		for (int i = 0; i < sizeTiposVeiculo; i++) {
			// Replaces every entry with a matching ID; when none matches, the list is unchanged
			// and nothing is appended.
			if (this.tiposVeiculo.get(i).getId() == tipoVeiculo.getId()) {
				this.tiposVeiculo.set(i, tipoVeiculo);
			}
		}
	}

	public TipoVeiculo getTipoVeiculo() {
		// An empty ID, as after limpaCampos, keeps whatever ID the working record holds; any other
		// text must parse as a long or Long.parseLong throws.
		if (!tfId.getText().equals("")) {
			this.tipoVeiculo.setId(Long.parseLong(tfId.getText()));
		}
		this.tipoVeiculo.setDescricao(tfDescricao.getText());
		// The radio state overrides any kind set earlier, so the two buttons decide what is
		// returned.
		if (rbCaminhao.isSelected()) {
			this.tipoVeiculo.setTipo(0);
		} else if (rbCarreta.isSelected()) {
			this.tipoVeiculo.setTipo(1);
		}
		// Returns the working object itself, not a copy, so later changes by the caller show up in
		// this form.
		return this.tipoVeiculo;
	}

	/**
	 * Atualiza o canvas e a tabela de conjuntos com o tipo de veículo atual.
	 */
	public void atualizaImagem() {
		// Uses the canvas field directly, so it must not run before getPnCenter has built the
		// canvas.
		this.canvasVeiculo.setTipoVeiculo(this.tipoVeiculo);
		this.canvasVeiculo.repaint();
		this.tableCadTipoVeiculo = new TableCadTipoVeiculo(this.tipoVeiculo);
		// The widths are set again after each setModel because, with JTable's default auto-create
		// setting, a new model rebuilds the columns; the model needs at least four columns or
		// getColumn(3) throws.
		this.getTbConjuntos().setModel(tableCadTipoVeiculo);
		this.getTbConjuntos().getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 14));
		this.getTbConjuntos().getColumnModel().getColumn(0).setMaxWidth(70);
		this.getTbConjuntos().getColumnModel().getColumn(1).setMaxWidth(120);
		this.getTbConjuntos().getColumnModel().getColumn(2).setMaxWidth(175);
		this.getTbConjuntos().getColumnModel().getColumn(3).setMaxWidth(175);
	}

	@Override
	public FrmCadTipoVeiculo getThis() {
		return this;
	}

	@Override
	public void dispose() {
		super.dispose();
	}

}
