/*
 * A Swing dialog edits Balanca records held in an in-memory list: it loads all of them through
 * BalancaFacade when it is created, shows the first one, and hands its button panel to a
 * CtrlFrmCadBalanca built with this dialog. exibeDados copies a Balanca into the widgets,
 * getBalanca builds a new Balanca from them, and addBalanca, removeBalanca and updateBalanca keep
 * the list in step. Widgets are created lazily by their getters and placed with absolute bounds,
 * so initialize must run before any method that reads the component fields directly. A pair of
 * toggle buttons chooses IP or serial connection, which decides the fields that are enabled and
 * the values that are read back. statusCampos and limpaCampos reach the widgets by reflection over
 * the declared fields.
 */
package gui;

import control.CtrlFrmCadBalanca;

import gnu.io.CommPortIdentifier;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DocumentFilter;

import model.facade.BalancaFacade;
import model.pojo.Balanca;

import standard.StandardException;
import standard.StandardLogger;

/**
 * Each private getter builds its component on the first call and returns the same instance
 * afterwards, so calling it twice never creates a second widget.
 */
public class FrmCadBalanca extends FrmDialogPadrao {

	private static final long serialVersionUID = 1L;

	private JPanel mainContainer = null;

	private PanelBotaoPadrao panelBotaoPadrao = null;

	private JPanel pnCenter = null;

	private JLabel lbDescricao = null;

	private JTextField tfDescricao = null;

	private JLabel lbIp = null;

	private JTextField tfIp = null;

	private JLabel lbPortaIp = null;

	private JTextField tfPortaIp = null;

	private JLabel lbPortaCom = null;

	private JTextField tfPortaCom = null;

	private JLabel lbVelocidade = null;

	private JTextField tfVelocidade = null;

	private JToggleButton btConexaoIp = null;

	private JToggleButton btConexaoSerial = null;

	private JLabel lbId = null;

	private JTextField tfId = null;

	/**
	 * Created during field initialization, after super(owner) but before the constructor body, so
	 * the controller receives a dialog whose components do not exist yet.
	 */
	private CtrlFrmCadBalanca control = new CtrlFrmCadBalanca(this);

	/**
	 * Loaded once when the dialog is created; the navigation and add, remove and update methods
	 * work on this list, not on fresh queries.
	 */
	private ArrayList<Balanca> balancas = BalancaFacade.listAll();

	/**
	 * One filter instance, installed on the description field's document.
	 */
	private DocumentFilter filter = new UppercaseDocumentFilter();

	private JLabel lbPadrao = null;

	private JRadioButton rbPadraoSim = null;

	private JRadioButton rbPadraoNao = null;

	private JLabel lbDigitos = null;

	private JFormattedTextField tfDigitos = null;

	private JLabel lbTipoBalanca = null;

	private JComboBox cbTipoBalanca = null;

	private JComboBox cbPortaCom = null;

	private JComboBox cbVelocidade = null;

	/**
	 * Filled in the constructor with the port identifiers reported by the serial communications
	 * library.
	 */
	private Enumeration listaDePortas = null;

	private JComboBox cbDigitos = null;

	/**
	 * The order matters here: initialize builds every component, and only then can exibeDados
	 * write into them. With an empty list the form keeps its defaults. Save and Cancel start
	 * disabled.
	 */
	public FrmCadBalanca(Frame owner) {
		super(owner);
		listaDePortas = CommPortIdentifier.getPortIdentifiers();
		initialize();
		if (balancas.size() > 0) {
			exibeDados(balancas.get(0));
		}
		statusBotoes(1, false);
	}

	private void initialize() {
		this.setSize(616, 295);
		this.setResizable(false);
		this.setCenterDesktop();
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setTitle("Cadastro de Balanças");
		this.setContentPane(getMainContainer());
	}

	/**
	 * The button panel sits at the bottom and the form panel fills the rest.
	 */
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
			// The button panel is wired to the controller, so its button events reach
			// CtrlFrmCadBalanca.
			panelBotaoPadrao.setControl(control);
		}
		return panelBotaoPadrao;
	}

	private JPanel getPnCenter() {
		if (pnCenter == null) {

			lbTipoBalanca = new JLabel();
			lbTipoBalanca.setBounds(new Rectangle(206, 55, 400, 16));
			lbTipoBalanca.setText("Tipo da Balança");
			lbDigitos = new JLabel();
			lbDigitos.setBounds(new Rectangle(5, 55, 196, 16));
			lbDigitos.setText("Indicador Modelo");
			lbPadrao = new JLabel();
			lbPadrao.setBounds(new Rectangle(505, 5, 101, 16));
			lbPadrao.setText("Balança Padrão");
			lbId = new JLabel();
			lbId.setBounds(new Rectangle(5, 5, 76, 16));
			lbId.setText("ID");
			lbId.setHorizontalAlignment(SwingConstants.LEFT);
			lbVelocidade = new JLabel();
			lbVelocidade.setBounds(new Rectangle(390, 155, 216, 16));
			lbVelocidade.setText("Velocidade");
			lbPortaCom = new JLabel();
			lbPortaCom.setBounds(new Rectangle(140, 155, 246, 16));
			lbPortaCom.setText("Porta COM");
			lbPortaIp = new JLabel();
			lbPortaIp.setBounds(new Rectangle(390, 105, 216, 16));
			lbPortaIp.setText("Porta");
			lbIp = new JLabel();
			lbIp.setBounds(new Rectangle(140, 105, 246, 16));
			lbIp.setText("Endereço IP");
			lbDescricao = new JLabel();
			lbDescricao.setBounds(new Rectangle(85, 5, 416, 16));
			lbDescricao.setText("Descrição");
			pnCenter = new JPanel();
			// With no layout manager, every component relies on its setBounds rectangle for
			// position and size.
			pnCenter.setLayout(null);
			pnCenter.add(lbDescricao, null);
			pnCenter.add(getTfDescricao(), null);
			pnCenter.add(lbPadrao, null);
			pnCenter.add(getRbPadraoSim(), null);
			pnCenter.add(getRbPadraoNao(), null);
			pnCenter.add(lbDigitos, null);
			pnCenter.add(getCbDigitos(), null);
			pnCenter.add(lbTipoBalanca, null);
			pnCenter.add(getCbTipoBalanca(), null);
			pnCenter.add(lbIp, null);
			pnCenter.add(getTfIp(), null);
			pnCenter.add(lbPortaIp, null);
			pnCenter.add(getTfPortaIp(), null);
			pnCenter.add(lbPortaCom, null);
			pnCenter.add(getCbPortaCom(), null);
			pnCenter.add(lbVelocidade, null);
			pnCenter.add(getCbVelocidade(), null);
			pnCenter.add(getBtConexaoIp(), null);
			pnCenter.add(getBtConexaoSerial(), null);
			pnCenter.add(lbId, null);
			pnCenter.add(getTfId(), null);
			pnCenter.add(getCbDigitos(), null);
			pnCenter.add(getCbPortaCom(), null);
			pnCenter.add(getCbVelocidade(), null);
		}
		return pnCenter;
	}

	private JTextField getTfId() {
		if (tfId == null) {
			tfId = new JTextField();
			tfId.setBounds(new Rectangle(5, 25, 76, 26));
			// The ID can only be set by exibeDados or cleared by limpaCampos. statusCampos may
			// enable it, but the user can never edit it.
			tfId.setEnabled(false);
			tfId.setEditable(false);
			tfId.setBackground(Color.CYAN);
		}
		return tfId;
	}

	private JTextField getTfDescricao() {
		if (tfDescricao == null) {
			tfDescricao = new JTextField();
			tfDescricao.setBounds(new Rectangle(85, 25, 416, 26));
			tfDescricao.setEnabled(false);
			// Enter moves focus to the next component; the same handler is repeated on the other
			// inputs. After this, the shared filter is installed on the field's document, so typed
			// and pasted text pass through it.
			tfDescricao.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						tfDescricao.transferFocus();
					}
				}
			});
			((AbstractDocument) tfDescricao.getDocument())
					.setDocumentFilter(filter);
		}
		return tfDescricao;
	}

	private JRadioButton getRbPadraoSim() {
		if (rbPadraoSim == null) {
			rbPadraoSim = new JRadioButton();
			rbPadraoSim.setBounds(new Rectangle(500, 25, 55, 26));
			rbPadraoSim.setText("Sim");
			rbPadraoSim.setSelected(false);
			rbPadraoSim.setEnabled(false);
			rbPadraoSim.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						rbPadraoSim.transferFocus();
					}
				}
			});
			// The two buttons share no ButtonGroup; each clears the other to keep them exclusive,
			// and stays selected when clicked again.
			rbPadraoSim.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					rbPadraoSim.setSelected(true);
					rbPadraoNao.setSelected(false);
				}
			});
		}
		return rbPadraoSim;
	}

	private JRadioButton getRbPadraoNao() {
		if (rbPadraoNao == null) {
			rbPadraoNao = new JRadioButton();
			rbPadraoNao.setBounds(new Rectangle(555, 25, 51, 26));
			rbPadraoNao.setText("Não");
			rbPadraoNao.setSelected(true);
			rbPadraoNao.setEnabled(false);
			rbPadraoNao.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						rbPadraoNao.transferFocus();
					}
				}
			});
			rbPadraoNao.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					rbPadraoNao.setSelected(true);
					rbPadraoSim.setSelected(false);
				}
			});
		}
		return rbPadraoNao;
	}

	/**
	 * Combo para seleção do tipo da balança
	 * 
	 * @return javax.swing.JComboBox
	 */
	private javax.swing.JComboBox getCbTipoBalanca() {
		// The item order is part of the stored data, because getBalanca saves the selected index
		// and exibeDados restores it. For example, "MVD - Pesagem eixo a eixo" is stored as 2.
		if (cbTipoBalanca == null) {
			cbTipoBalanca = new JComboBox();
			cbTipoBalanca.setEnabled(false);
			cbTipoBalanca
					.addItem("Plataforma - Pesagem única");
			cbTipoBalanca.addItem(
					"4x3 - Pesagem por conjunto de eixos");
			cbTipoBalanca
					.addItem("MVD - Pesagem eixo a eixo");
			cbTipoBalanca.setBounds(new Rectangle(206, 75, 400, 26));
			cbTipoBalanca.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						cbTipoBalanca.transferFocus();
					}
				}
			});
		}
		return cbTipoBalanca;
	}

	private JTextField getTfIp() {
		if (tfIp == null) {
			tfIp = new JTextField();
			tfIp.setBounds(new Rectangle(140, 125, 246, 26));
			tfIp.setEnabled(false);
			tfIp.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						tfIp.transferFocus();
					}
				}
			});
		}
		return tfIp;
	}

	private JTextField getTfPortaIp() {
		if (tfPortaIp == null) {
			tfPortaIp = new JTextField();
			tfPortaIp.setBounds(new Rectangle(390, 125, 216, 26));
			tfPortaIp.setEnabled(false);
			tfPortaIp.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						tfPortaIp.transferFocus();
					}
				}
			});
		}
		return tfPortaIp;
	}

	private JToggleButton getBtConexaoIp() {
		if (btConexaoIp == null) {
			btConexaoIp = new JToggleButton();
			btConexaoIp.setBounds(new Rectangle(5, 105, 131, 46));
			btConexaoIp.setBackground(Color.lightGray);
			btConexaoIp.setText("Conexão IP");
			btConexaoIp.setEnabled(false);
			// IP is the default connection mode, matching limpaCampos and the enabled states it
			// sets.
			btConexaoIp.setSelected(true);
			btConexaoIp.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Re-selecting keeps a second click from toggling the button off, so exactly
					// one connection button stays selected. getBalanca depends on this to decide
					// which fields to read. The COM port and speed values are only disabled here,
					// not reset.
					btConexaoIp.setSelected(true);
					tfIp.setEnabled(true);
					tfPortaIp.setEnabled(true);
					cbPortaCom.setEnabled(false);
					cbVelocidade.setEnabled(false);
					btConexaoSerial.setSelected(false);
				}
			});
			btConexaoIp.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						btConexaoIp.transferFocus();
					}
				}
			});
		}
		return btConexaoIp;
	}

	private JToggleButton getBtConexaoSerial() {
		if (btConexaoSerial == null) {
			btConexaoSerial = new JToggleButton();
			btConexaoSerial.setBounds(new Rectangle(5, 155, 131, 46));
			btConexaoSerial.setBackground(Color.lightGray);
			btConexaoSerial.setText("Conexão Serial");
			btConexaoSerial.setEnabled(false);
			btConexaoSerial.setSelected(false);
			btConexaoSerial.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					btConexaoSerial.setSelected(true);
					cbPortaCom.setEnabled(true);
					cbVelocidade.setEnabled(true);
					// Unlike the IP handler, switching to serial erases the IP address and port
					// text.
					tfIp.setText("");
					tfIp.setEnabled(false);
					tfPortaIp.setText("");
					tfPortaIp.setEnabled(false);
					btConexaoIp.setSelected(false);
				}
			});
			btConexaoSerial.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						btConexaoSerial.transferFocus();
					}
				}
			});
		}
		return btConexaoSerial;
	}

	/**
	 * @return the balancas
	 */
	public ArrayList<Balanca> getBalancas() {
		return balancas;
	}

	/**
	 * @param balancas
	 *            the balancas to set
	 */
	public void setBalancas(ArrayList<Balanca> balancas) {
		this.balancas = balancas;
	}

	/**
	 * Changes only the list in memory; persistence is left to the caller.
	 */
	public void addBalanca(Balanca balanca) {
		balancas.add(balanca);
	}

	/**
	 * Removes the first element equal to the argument; if none is equal, the list is unchanged.
	 */
	public void removeBalanca(Balanca balanca) {
		balancas.remove(balanca);
	}

	/**
	 * Método para alteração da disponibilidade dos botões
	 * 
	 * @param opc
	 *            = define qual tipo de botão será alterado
	 * @param status
	 *            = define o status do botão
	 */
	public void statusBotoes(int opc, boolean status) {
		// For example, statusBotoes(1, true) enables only Save and Cancel, while statusBotoes(2,
		// false) disables New, Delete, Edit, the four navigation buttons and Search. Any other opc
		// does nothing.
		switch (opc) {
		case 1:
			getPanelBotaoPadrao().getBtCancelar().setEnabled(status);
			getPanelBotaoPadrao().getBtSalvar().setEnabled(status);
			break;

		case 2:
			getPanelBotaoPadrao().getBtNovo().setEnabled(status);
			getPanelBotaoPadrao().getBtExcluir().setEnabled(status);
			getPanelBotaoPadrao().getBtEditar().setEnabled(status);
			getPanelBotaoPadrao().getBtPrimeiro().setEnabled(status);
			getPanelBotaoPadrao().getBtAnterior().setEnabled(status);
			getPanelBotaoPadrao().getBtProximo().setEnabled(status);
			getPanelBotaoPadrao().getBtUltimo().setEnabled(status);
			getPanelBotaoPadrao().getBtPesquisar().setEnabled(status);
			break;

		default:
			break;
		}
	}

	public void statusCampos(boolean status) {
		// Field values of types not checked below, such as labels, panels, lists and the
		// serialVersionUID constant, pass through without effect. A reflection failure is logged
		// and rethrown as StandardException.
		Field campos[] = this.getClass().getDeclaredFields();
		for (int i = 0; i < campos.length; i++) {
			Object objeto = new Object();
			try {
				objeto = campos[i].get(this);
			} catch (IllegalArgumentException e) {
				StandardLogger.getInstance().getLogger()
						.error("Erro ao alterar o status do campo", e);
				throw new StandardException("Erro ao alterar o status do campo", e);
			} catch (IllegalAccessException e) {
				StandardLogger.getInstance().getLogger()
						.error("Erro ao alterar o status do campo", e);
				throw new StandardException("Erro ao alterar o status do campo", e);
			}

			// tfId matches this branch, so it is enabled too, but it stays non-editable.
			if (objeto instanceof JTextField) {
				JTextField txt = (JTextField) objeto;
				txt.setEnabled(status);
			} else if (objeto instanceof JFormattedTextField) {
				JFormattedTextField txt = (JFormattedTextField) objeto;
				txt.setEnabled(status);
			} else if (objeto instanceof JTextArea) {
				JTextArea txt = (JTextArea) objeto;
				txt.setEnabled(status);
			} else if (objeto instanceof JComboBox) {
				JComboBox combo = (JComboBox) objeto;
				combo.setEnabled(status);
			} else if (objeto instanceof JRadioButton) {
				JRadioButton rbt = (JRadioButton) objeto;
				rbt.setEnabled(status);
			} else if (objeto instanceof JToggleButton) {
				JToggleButton tgbtn = (JToggleButton) objeto;
				tgbtn.setEnabled(status);
			}
			// Runs on each pass of the loop, leaving the description field as the last focus
			// request.
			tfDescricao.requestFocus();
		}
	}

	public void limpaCampos() {
		// Clears the text of every text component among the declared fields, including the ID. As
		// a result, a later getBalanca leaves the id unset.
		Field campos[] = this.getClass().getDeclaredFields();
		for (int i = 0; i < campos.length; i++) {
			Object objeto = new Object();
			try {
				objeto = campos[i].get(this);
			} catch (IllegalArgumentException e) {
				StandardLogger.getInstance().getLogger()
						.error("Erro ao limpar campo", e);
				throw new StandardException("Erro ao limpar campo", e);
			} catch (IllegalAccessException e) {
				StandardLogger.getInstance().getLogger()
						.error("Erro ao limpar campo", e);
				throw new StandardException("Erro ao limpar campo", e);
			}

			if (objeto instanceof JTextField) {
				JTextField txt = (JTextField) objeto;
				txt.setText("");
			} else if (objeto instanceof JFormattedTextField) {
				JFormattedTextField txt = (JFormattedTextField) objeto;
				txt.setText("");
			} else if (objeto instanceof JTextArea) {
				JTextArea txt = (JTextArea) objeto;
				txt.setText("");
			}

			// These resets restore the defaults of a new record: not the default scale, IP
			// connection selected, and the serial combos disabled. The loop applies them on every
			// pass with the same result.
			rbPadraoSim.setSelected(false);
			rbPadraoNao.setSelected(true);
			btConexaoIp.setSelected(true);
			btConexaoSerial.setSelected(false);
			cbPortaCom.setEnabled(false);
			cbVelocidade.setEnabled(false);
		}
	}

	public void exibeDados(Balanca balanca) {
		// Requires a non-null record and a built form.
		tfId.setText(String.valueOf(balanca.getId()));
		tfDescricao.setText(balanca.getDescricao());
		// A padrao value other than 0 or 1 leaves the radio buttons as they were.
		if (balanca.getPadrao() == 1) {
			rbPadraoSim.setSelected(true);
			rbPadraoNao.setSelected(false);
		} else if (balanca.getPadrao() == 0) {
			rbPadraoNao.setSelected(true);
			rbPadraoSim.setSelected(false);
		}
		// Both combos take the stored number as an item index. An index outside the item list
		// makes JComboBox throw IllegalArgumentException.
		cbDigitos.setSelectedIndex(balanca.getDigitos());
		cbTipoBalanca.setSelectedIndex(balanca.getTipoBalanca());
		// tipoConexao 1 means IP and 0 means serial; any other value leaves the connection widgets
		// as they were. The IP branch fills the text but does not change whether the IP fields are
		// enabled.
		if (balanca.getTipoConexao() == 1) {
			btConexaoIp.setSelected(true);
			btConexaoSerial.setSelected(false);
			tfIp.setText(balanca.getEnderecoIp());
			tfPortaIp.setText(String.valueOf(balanca.getPorta()));
			cbPortaCom.setEnabled(false);
			cbVelocidade.setEnabled(false);
		} else if (balanca.getTipoConexao() == 0) {
			btConexaoSerial.setSelected(true);
			btConexaoIp.setSelected(false);
			// Items are matched with equals, so the speed is looked up by its decimal text, for
			// example 9600 becomes "9600". A value not in the list leaves the current selection,
			// because the combo is not editable.
			cbPortaCom.setSelectedItem(balanca.getPortaCom());
			cbVelocidade.setSelectedItem(Integer.toString(balanca
					.getVelocidade()));
			tfIp.setText("");
			tfIp.setEnabled(false);
			tfPortaIp.setText("");
			tfPortaIp.setEnabled(false);
		}
	}

	public void updateBalanca(Balanca balanca) {

		// Replaces every element whose id matches, not only the first. If no element matches, the
		// list is unchanged.
		int sizeBalancas = balancas.size();

		for (int i = 0; i < sizeBalancas; i++) {
			if (balancas.get(i).getId() == balanca.getId()) {
				balancas.set(i, balanca);
			}
		}
	}

	/**
	 * Coleta os dados dos campos do formulário
	 * 
	 * @return Balanca
	 */
	public Balanca getBalanca() {
		Balanca balanca = new Balanca();
		// An empty ID field, as after limpaCampos, means a new record, so the id keeps the Balanca
		// default.
		if (!tfId.getText().equals("")) {
			balanca.setId(Long.parseLong(tfId.getText()));
		}
		balanca.setDescricao(tfDescricao.getText());

		if (rbPadraoSim.isSelected()) {
			balanca.setPadrao(1);
		} else if (rbPadraoNao.isSelected()) {
			balanca.setPadrao(0);
		}

		// Indexes are stored, not item texts. This mirrors exibeDados, so reordering the combo
		// items changes the meaning of saved values.
		balanca.setDigitos(cbDigitos.getSelectedIndex());
		balanca.setTipoBalanca(cbTipoBalanca.getSelectedIndex());
		if (btConexaoIp.isSelected()) {
			balanca.setEnderecoIp(tfIp.getText());
			// Empty or non-numeric port text throws NumberFormatException from this call. The
			// serial fields are blanked so that only one connection's data is kept.
			balanca.setPorta(Integer.parseInt(tfPortaIp.getText()));
			balanca.setPortaCom("");
			balanca.setVelocidade(0);
			balanca.setTipoConexao(1);
		} else if (btConexaoSerial.isSelected()) {
			// The speed item is cast to String and parsed, for example "9600" becomes 9600. The IP
			// fields are zeroed for the same reason as in the IP branch. If neither toggle is
			// selected, no connection fields are set.
			balanca.setPortaCom((String) cbPortaCom.getSelectedItem());
			balanca.setVelocidade(Integer
					.parseInt((String) cbVelocidade.getSelectedItem()));
			balanca.setEnderecoIp("");
			balanca.setPorta(0);
			balanca.setTipoConexao(0);
		}
		return balanca;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.Window#dispose()
	 */
	@Override
	public void dispose() {
		// Adds nothing to the inherited dispose.
		super.dispose();
	}

	/**
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getCbPortaCom() {
		if (cbPortaCom == null) {
			// Items come from Constantes.getPortasCom(). If "COM1" is not among them, the combo
			// keeps the selection it starts with.
			cbPortaCom = new JComboBox(Constantes.getPortasCom());
			cbPortaCom.setBounds(new java.awt.Rectangle(140, 175, 246, 26));
			cbPortaCom.setEnabled(false);
			cbPortaCom.setSelectedItem("COM1");
			// Both listeners run on every key press: the first prints to standard output, and the
			// second moves focus on Enter.
			cbPortaCom.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					System.out.println("keyPressed()");
				}
			});
			cbPortaCom.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						cbPortaCom.transferFocus();
					}
				}
			});
		}
		return cbPortaCom;
	}

	/**
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getCbVelocidade() {
		if (cbVelocidade == null) {
			// If "9600" is not among the Constantes.getVelocidade() items, the starting selection
			// is kept.
			cbVelocidade = new JComboBox(Constantes.getVelocidade());
			cbVelocidade.setSelectedItem("9600");
			cbVelocidade.setEnabled(false);
			// Setting the location and the size separately gives the same result as the setBounds
			// calls used elsewhere.
			cbVelocidade.setLocation(new java.awt.Point(390, 175));
			cbVelocidade.setSize(new java.awt.Dimension(216, 26));
			cbVelocidade.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						cbVelocidade.transferFocus();
					}
				}
			});

		}
		return cbVelocidade;
	}

	private JComboBox getCbDigitos() {
		if (cbDigitos == null) {
			cbDigitos = new JComboBox(Constantes.getModelo());
			// Selecting index 0 throws IllegalArgumentException if Constantes.getModelo() returns
			// no items.
			cbDigitos.setSelectedIndex(0);
			cbDigitos.setBounds(new Rectangle(5, 75, 196, 26));
			cbDigitos.setEnabled(false);
			cbDigitos.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						cbDigitos.transferFocus();
					}
				}
			});
		}
		return cbDigitos;
	}

}
