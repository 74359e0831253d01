/*
 * Swing dialog for browsing and editing Motorista records, built from absolutely placed components
 * that lazy getters each create once. Construction loads every Motorista and Cidade through the
 * facades, shows the first driver, disables Cancel and Save, then restores configuration 1 to
 * decide which labels are styled as required. The public methods work as a set: statusCampos and
 * statusBotoes switch between browse and edit mode, limpaCampos blanks the form, exibeDados copies
 * a Motorista into the fields, and getMotorista builds a new one from them. The motoristas and
 * cidades lists are shared state, and the city combo's indices must stay aligned with cidades.
 */
package gui;

import control.CtrlFrmCadMotorista;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DocumentFilter;

import model.facade.CidadeFacade;
import model.facade.ConfiguracaoFacade;
import model.facade.MotoristaFacade;
import model.pojo.Cidade;
import model.pojo.Configuracao;
import model.pojo.Motorista;

import standard.StandardException;
import standard.StandardLogger;

public class FrmCadMotorista extends FrmDialogPadrao {

	private static final long serialVersionUID = 1L;
	private JPanel mainContainer = null;
	private JPanel pnCenter = null;
	private JLabel lbId = null;
	private JTextField tfId = null;
	private JLabel lbNome = null;
	private JTextField tfNome = null;
	private JLabel lbRg = null;
	private JFormattedTextField tfRg = null;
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
	private JLabel lbObservacoes = null;
	private JTextArea taObservacoes = null;
	/**
	 * Built while fields initialize, after super(owner) but before initialize() has created any
	 * component.
	 */
	private CtrlFrmCadMotorista control = new CtrlFrmCadMotorista(this);
	/**
	 * Loaded once when the dialog is built; addMotorista, removeMotorista and updateMotorista edit
	 * this list in place, and the constructor shows element 0 when the list isn't empty.
	 */
	private ArrayList<Motorista> motoristas = MotoristaFacade.listAll();
	/**
	 * Source list for cbCidade; getMotorista maps a combo index straight into it, so the combo has
	 * to be refilled whenever this list is replaced, as both reload handlers do.
	 */
	private ArrayList<Cidade> cidades = CidadeFacade.listAll();
	private JLabel lbEndereco = null;
	private JTextField tfEndereco = null;
	private PanelBotaoPadrao panelBotaoPadrao = null;
	/**
	 * A single filter instance is installed on the Nome, RG, Endereço and Observações documents.
	 */
	private DocumentFilter filter = new UppercaseDocumentFilter();
	/**
	 * Only the id is set by the constructor, to 1; ConfiguracaoFacade.restore fills in the flags
	 * that configuraces reads.
	 */
	private Configuracao configuracao = new Configuracao();
	private JButton btCadastrarCidade = null;
	private JLabel lbAviso = null;

	public FrmCadMotorista(Frame owner) {
		super(owner);
		// initialize() must come first: it builds every component through the getters, and
		// exibeDados and configuraces write to those fields directly, so any other order would hit
		// null fields.
		initialize();
		if (motoristas.size() > 0) {
			exibeDados(motoristas.get(0));
		}
		// Option 1 disables Cancel and Save, so the dialog opens in browse mode.
		statusBotoes(1, false);
		configuracao.setId(1L);
		// The flags must be restored before configuraces reads them, or the labels keep their
		// default look.
		ConfiguracaoFacade.restore(configuracao);
		configuraces();
	}

	private void initialize() {
		// pnCenter has no layout manager, so this fixed size and the disabled resizing are what
		// keep the absolute bounds below inside the window.
		this.setSize(626, 475);
		this.setContentPane(getMainContainer());
		setCenterDesktop();
		this.setResizable(false);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setTitle("Cadastro de Motorista");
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

	private JPanel getPnCenter() {
		if (pnCenter == null) {
			// Labels are created inline; each input comes from its own getter, which places it
			// with explicit bounds.
			lbAviso = new JLabel();
			lbAviso.setBounds(new Rectangle(5, 263, 611, 17));
			lbAviso.setHorizontalAlignment(SwingConstants.CENTER);
			lbAviso.setText("CAMPOS EM AZUL SÃO DE PREENCHIMENTO OBRIGATÓRIO.");
			lbAviso.setFont(new Font("Tahoma", Font.PLAIN, 14));
			lbEndereco = new JLabel();
			lbEndereco.setBounds(new Rectangle(165, 60, 451, 16));
			lbEndereco.setText("Endereço");
			lbObservacoes = new JLabel();
			lbObservacoes.setBounds(new Rectangle(5, 285, 611, 16));
			lbObservacoes.setText("Observações");
			lbSite = new JLabel();
			lbSite.setBounds(new Rectangle(5, 210, 611, 16));
			lbSite.setText("Site");
			lbEmail = new JLabel();
			lbEmail.setBounds(new Rectangle(200, 160, 416, 16));
			lbEmail.setText("Email");
			lbTelefone = new JLabel();
			lbTelefone.setBounds(new Rectangle(5, 160, 191, 16));
			lbTelefone.setText("Telefone");
			lbCep = new JLabel();
			lbCep.setBounds(new Rectangle(380, 110, 236, 16));
			lbCep.setText("CEP");
			lbEstado = new JLabel();
			lbEstado.setBounds(new Rectangle(310, 110, 66, 16));
			lbEstado.setText("Estado");
			lbCidade = new JLabel();
			lbCidade.setBounds(new Rectangle(5, 110, 301, 16));
			lbCidade.setText("Cidade");
			lbRg = new JLabel();
			lbRg.setBounds(new Rectangle(5, 60, 156, 16));
			lbRg.setText("RG");
			lbNome = new JLabel();
			lbNome.setBounds(new Rectangle(85, 10, 531, 16));
			lbNome.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 11));
			lbNome.setForeground(Color.blue);
			lbNome.setText("Nome");
			lbId = new JLabel();
			lbId.setBounds(new Rectangle(5, 10, 76, 16));
			lbId.setHorizontalAlignment(SwingConstants.LEFT);
			lbId.setText("ID");
			pnCenter = new JPanel();
			pnCenter.setLayout(null);
			pnCenter.add(lbId, null);
			pnCenter.add(getTfId(), null);
			pnCenter.add(lbNome, null);
			pnCenter.add(getTfNome(), null);
			pnCenter.add(lbRg, null);
			pnCenter.add(getTfRg(), null);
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
			pnCenter.add(lbObservacoes, null);
			pnCenter.add(getTaObservacoes(), null);
			pnCenter.add(lbEndereco, null);
			pnCenter.add(getTfEndereco(), null);
			// getBtCadastrarCidade adds an F5 listener to cbCidade, so it has to run after
			// getCbCidade has created the combo, as this order ensures.
			pnCenter.add(getBtCadastrarCidade(), null);
			pnCenter.add(lbAviso, null);
		}
		return pnCenter;
	}

	private PanelBotaoPadrao getPanelBotaoPadrao() {
		if (panelBotaoPadrao == null) {
			panelBotaoPadrao = new PanelBotaoPadrao();
			panelBotaoPadrao.setControl(control);
		}
		return panelBotaoPadrao;
	}

	private JTextField getTfId() {
		if (tfId == null) {
			tfId = new JTextField();
			// setEditable(false) keeps the id read-only even when statusCampos enables it along
			// with the other JTextField fields; the id only ever comes from exibeDados.
			tfId.setEnabled(false);
			tfId.setEditable(false);
			tfId.setLocation(new Point(5, 30));
			tfId.setSize(new Dimension(76, 26));
			tfId.setBackground(Color.CYAN);
		}
		return tfId;
	}

	private JTextField getTfNome() {
		if (tfNome == null) {
			tfNome = new JTextField();
			tfNome.setEnabled(false);
			tfNome.setLocation(new Point(85, 30));
			tfNome.setSize(new Dimension(531, 26));
			tfNome.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter moves focus to the next component, the same behaviour every input
					// field here gets.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						tfNome.transferFocus();
					}
				}
			});
			// Adiciona o filter do campo Nome
			((AbstractDocument)tfNome.getDocument()).setDocumentFilter(filter);
		}
		return tfNome;
	}

	private JFormattedTextField getTfRg() {
		// Declared outside the null check because the key listener below captures it.
		int limiteTamanho = 11;
		if (tfRg == null) {
			tfRg = new JFormattedTextField();
			tfRg.setEnabled(false);
			tfRg.setBounds(new Rectangle(5, 80, 156, 26));
			tfRg.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						tfRg.transferFocus();
					}
				}

				public void keyTyped(KeyEvent e) {
					// With 10 characters present a key is still taken, making 11; once the length
					// exceeds limiteTamanho - 1 = 10, each typed character is replaced with '\f'.
					if (tfRg.getText().length() > (limiteTamanho - 1)) {
						e.setKeyChar('\f');
					}
				}
			});
			// Adiciona o filter do campo Rg
			((AbstractDocument)tfRg.getDocument()).setDocumentFilter(filter);
		}
		return tfRg;
	}

	private JTextField getTfEndereco() {
		if (tfEndereco == null) {
			tfEndereco = new JTextField();
			tfEndereco.setEnabled(false);
			tfEndereco.setBounds(new Rectangle(165, 80, 451, 26));
			tfEndereco.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						tfEndereco.transferFocus();
					}
				}
			});
			// Adiciona o filter do campo Endereco
			((AbstractDocument)tfEndereco.getDocument()).setDocumentFilter(filter);
		}
		return tfEndereco;
	}

	private JComboBox getCbCidade() {
		if (cbCidade == null) {
			cbCidade = new JComboBox();
			// Items are the descriptions in the same order as cidades, so combo index i stands for
			// cidades.get(i).
			for (Cidade cidade : cidades) {
				cbCidade.addItem(cidade.getDescricao());
			}
			cbCidade.setEnabled(false);
			cbCidade.setLocation(new Point(5, 130));
			cbCidade.setSize(new Dimension(272, 26));
			cbCidade.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						cbCidade.transferFocus();
					}
				}
			});
		}
		return cbCidade;
	}

	private JComboBox getCbEstado() {
		if (cbEstado == null) {
			cbEstado = new JComboBox(Constantes.getEstados());
			// PR is the default state; limpaCampos resets the combo to the same value.
			cbEstado.setSelectedItem("PR");
			cbEstado.setEnabled(false);
			cbEstado.setLocation(new Point(310, 130));
			cbEstado.setSize(new Dimension(66, 26));
			cbEstado.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						cbEstado.transferFocus();
					}
				}
			});
		}
		return cbEstado;
	}

	private JFormattedTextField getTfCep() {
		if (tfCep == null) {
			// The mask comes from Constantes; exibeDados empties this field before writing a
			// stored value because of how the mask treats blanks.
			tfCep = new JFormattedTextField(Constantes.getMascaraCep());
			tfCep.setEnabled(false);
			tfCep.setBounds(new Rectangle(380, 130, 236, 26));
			tfCep.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						tfCep.transferFocus();
					}
				}
			});
		}
		return tfCep;
	}

	private JFormattedTextField getTfTelefone() {
		if (tfTelefone == null) {
			tfTelefone = new JFormattedTextField(Constantes.getMascaraTelefone());
			tfTelefone.setEnabled(false);
			tfTelefone.setBounds(new Rectangle(5, 180, 191, 26));
			tfTelefone.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						tfTelefone.transferFocus();
					}
				}
			});
		}
		return tfTelefone;
	}

	private JTextField getTfEmail() {
		if (tfEmail == null) {
			tfEmail = new JTextField();
			tfEmail.setEnabled(false);
			tfEmail.setBounds(new Rectangle(200, 180, 416, 26));
			tfEmail.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						tfEmail.transferFocus();
					}
				}
			});
		}
		return tfEmail;
	}

	private JTextField getTfSite() {
		if (tfSite == null) {
			tfSite = new JTextField();
			tfSite.setEnabled(false);
			tfSite.setBounds(new Rectangle(5, 230, 611, 26));
			tfSite.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						tfSite.transferFocus();
					}
				}
			});
		}
		return tfSite;
	}

	private JTextArea getTaObservacoes() {
		if (taObservacoes == null) {
			taObservacoes = new JTextArea();
			taObservacoes.setBorder(BorderFactory.createEtchedBorder());
			taObservacoes.setEnabled(false);
			taObservacoes.setWrapStyleWord(false);
			taObservacoes.setAutoscrolls(true);
			// Line wrap with word wrap off breaks long text at any character within the fixed
			// 611-pixel width.
			taObservacoes.setLineWrap(true);
			taObservacoes.setRows(3);
			taObservacoes.setBounds(new Rectangle(5, 304, 611, 85));
			// Adiciona o filter no campo taObservacoes
			((AbstractDocument)taObservacoes.getDocument()).setDocumentFilter(filter);
		}
		return taObservacoes;
	}

	public ArrayList<Motorista> getMotoristas() {
		return motoristas;
	}

	public void setMotoristas(ArrayList<Motorista> motoristas) {
		this.motoristas = motoristas;
	}

	public void addMotorista(Motorista motorista) {
		// Lets callers keep the shown list in step with the store without reloading it through
		// MotoristaFacade.
		motoristas.add(motorista);
	}
	
	public void removeMotorista(Motorista motorista) {
		// ArrayList.remove drops only the first element equal to the argument and does nothing
		// when none matches.
		motoristas.remove(motorista);
	}

	/**
	 * Este método permite controlar o status dos botões.<br>
	 * Onde 1 = botões do formulário (Cancelar e Salvar)<br>
	 * e 2 = outros botões.
	 * 
	 * @param opc
	 * @param status
	 */
	public void statusBotoes(int opc, boolean status) {
		// Any opc other than 1 or 2 changes nothing.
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
		// Reflection over the declared fields reaches the private inputs without naming them;
		// JLabel and JButton fields match none of the checks below and keep their state.
		Field[] f = this.getClass().getDeclaredFields();
		for (int i = 0; i < f.length; i++) {
			Object o = new Object();
			try {
				o = f[i].get(this);
			} catch (IllegalArgumentException e) {
				StandardLogger.getInstance().getLogger().error("Erro ao alterar o status do campo", e);
				// Either failure is logged and rethrown as StandardException, which stops the loop
				// with the earlier fields already changed.
				throw new StandardException("Erro ao alterar o status do campo", e);
			} catch (IllegalAccessException e) {
				StandardLogger.getInstance().getLogger().error("Erro ao alterar o status do campo", e);
				throw new StandardException("Erro ao alterar o status do campo", e);
			}
			if (o instanceof JTextField) {
				JTextField tf = (JTextField) o;
				tf.setEnabled(status);
			} else if (o instanceof JFormattedTextField) {
				JFormattedTextField ftf = (JFormattedTextField) o;
				ftf.setEnabled(status);
			} else if (o instanceof JTextArea) {
				JTextArea ta = (JTextArea) o;
				ta.setEnabled(status);
			} else if (o instanceof JComboBox) {
				JComboBox cb = (JComboBox) o;
				cb.setEnabled(status);
			} else if (o instanceof JRadioButton) {
				JRadioButton rb = (JRadioButton) o;
				rb.setEnabled(status);
			}
		}
		if (status) {
			// Enabling puts the cursor in Nome, the first field a user can type in.
			tfNome.requestFocus();
		}
	}

	public void limpaCampos() {
		Field[] f = this.getClass().getDeclaredFields();
		for (int i = 0; i < f.length; i++) {
			Object o = new Object();
			try {
				o = f[i].get(this);
			} catch (IllegalArgumentException e) {
				StandardLogger.getInstance().getLogger().error("Erro ao limpar campo", e);
				throw new StandardException("Erro ao limpar campo", e);
			} catch (IllegalAccessException e) {
				StandardLogger.getInstance().getLogger().error("Erro ao limpar campo", e);
				throw new StandardException("Erro ao limpar campo", e);
			}
			// Every text component is cleared, tfId included, so a later getMotorista sees an
			// empty id and treats the record as new.
			if (o instanceof JTextField) {
				JTextField tf = (JTextField) o;
				tf.setText("");
			} else if (o instanceof JFormattedTextField) {
				JFormattedTextField ftf = (JFormattedTextField) o;
				ftf.setText("");
			} else if (o instanceof JTextArea) {
				JTextArea ta = (JTextArea) o;
				ta.setText("");
			}
		}
		// Index 0 is only valid when the combo has items; with no cities the combo stays empty.
		if (cidades.size() > 0) {
			cbCidade.setSelectedIndex(0);
		}
		cbEstado.setSelectedItem("PR");
	}

	public void exibeDados(Motorista motorista) {
		tfId.setText(String.valueOf(motorista.getId()));
		tfNome.setText(motorista.getNome());
		tfRg.setText(motorista.getRg());
		tfEndereco.setText(motorista.getEndereco());
		// The city is restored through CidadeFacade before its description is read, then selected
		// by that text; if two cities share a description, the first matching item is selected and
		// its index is what getMotorista uses.
		CidadeFacade.restore(motorista.getCidade());
		cbCidade.setSelectedItem(motorista.getCidade().getDescricao());
		cbEstado.setSelectedItem(motorista.getUf());
		// The mask refuses a blank value ("  .   -   ") over a filled one, so the fields are emptied
		// first.
		tfCep.setText("");
		tfCep.setText(motorista.getCep());
		tfTelefone.setText("");
		tfTelefone.setText(motorista.getTelefone());
		tfEmail.setText(motorista.getEmail());
		tfSite.setText(motorista.getSite());
		taObservacoes.setText(motorista.getObservacao());
	}

	public void updateMotorista(Motorista motorista) {
		// The size is read once, which holds because set() never changes it; every entry with a
		// matching id is replaced, and nothing is added when none matches.
		int sizeMotoristas = motoristas.size();
		for (int i = 0; i < sizeMotoristas; i++) {
			if (motoristas.get(i).getId() == motorista.getId()) {
				motoristas.set(i, motorista);
			}
		}
	}

	public Motorista getMotorista() {
		Motorista motorista = new Motorista();
		// An empty id marks a record that hasn't been saved, so the id stays unset; any other text
		// has to parse as a long.
		if (!tfId.getText().equals(""))
			motorista.setId(Long.parseLong(tfId.getText()));
		motorista.setNome(tfNome.getText());
		motorista.setRg(tfRg.getText());
		motorista.setEndereco(tfEndereco.getText());
		// The combo index is used as an index into cidades, so the two must have been filled from
		// the same list. With no city chosen the cidade stays null, which the control refuses.
		if (cbCidade.getSelectedIndex() >= 0)
			motorista.setCidade(cidades.get(cbCidade.getSelectedIndex()));
		// The state is stored as the combo's text, for example "PR".
		motorista.setUf(cbEstado.getSelectedItem().toString());
		motorista.setCep(tfCep.getText());
		motorista.setTelefone(tfTelefone.getText());
		motorista.setEmail(tfEmail.getText());
		motorista.setSite(tfSite.getText());
		motorista.setObservacao(taObservacoes.getText());
		return motorista;
	}

	public void configuraces() {
		// A flag value of 1 marks the field as required. Bold italic in blue matches the Nome label
		// and the notice about blue fields.
		if (configuracao.getCpf_cnpj() == 1) {
			lbRg.setFont(new java.awt.Font("Tahoma", Font.BOLD | Font.ITALIC, 11));
			lbRg.setForeground(Color.blue);
		}
		if (configuracao.getEndereco() == 1) {
			lbEndereco.setFont(new java.awt.Font("Tahoma", Font.BOLD | Font.ITALIC, 11));
			lbEndereco.setForeground(Color.blue);
		}
		if (configuracao.getEmail() == 1) {
			lbEmail.setFont(new java.awt.Font("Tahoma", Font.BOLD | Font.ITALIC, 11));
			lbEmail.setForeground(Color.blue);
		}
	}

	/**
	 * Returns the instance restored in the constructor, with the same flags that styled the
	 * labels.
	 */
	public Configuracao getConfiguracao() {
		return configuracao;
	}

	public void dispose() {
		super.dispose();
	}

	/**
	 * This method initializes btCadastrarCidade	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtCadastrarCidade() {
		if (btCadastrarCidade == null) {
			btCadastrarCidade = new JButton();
			btCadastrarCidade.setBounds(new Rectangle(280, 130, 26, 26));
			btCadastrarCidade.setText("...");
			btCadastrarCidade.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Gravity gravity = null;
					FrmCadCidade frmCadCidade = new FrmCadCidade(gravity);
					// Modal, so setVisible blocks until the city dialog closes, and the reload
					// below then sees any city saved there.
					frmCadCidade.setModal(true);
					frmCadCidade.setVisible(true);
					// The combo and cidades are rebuilt together from a fresh listAll, so combo
					// index i still matches cidades.get(i).
					cbCidade.removeAllItems();
					cidades = CidadeFacade.listAll();
					for (Cidade cidade : cidades) {
						cbCidade.addItem(cidade.getDescricao());
					}
				}
			});
			// F5 on the city combo runs the same reload without opening the city dialog, picking
			// up cities added elsewhere.
			cbCidade.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == java.awt.event.KeyEvent.VK_F5) {
						cbCidade.removeAllItems();
						cidades = CidadeFacade.listAll();
						for (Cidade cidade : cidades) {
							cbCidade.addItem(cidade.getDescricao());
						}
					}
				}
			});
		}
		return btCadastrarCidade;
	}
}
