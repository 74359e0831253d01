/*
 * Swing dialog for browsing and editing vehicle records. On construction it loads every vehicle
 * and every vehicle type through the facades, builds a fixed-position form and shows the first
 * vehicle if there is one. A CtrlFrmCadVeiculo holding this form is handed to the standard button
 * panel. The form's public methods toggle buttons and fields, clear and fill the form, keep the
 * in-memory vehicle list in step, and read the fields back into a new Veiculo.
 */
package gui;

import control.CtrlFrmCadVeiculo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DocumentFilter;

import model.facade.TipoVeiculoFacade;
import model.facade.VeiculoFacade;
import model.pojo.TipoVeiculo;
import model.pojo.Veiculo;

import standard.StandardException;
import standard.StandardLogger;

public class FrmCadVeiculo extends FrmDialogPadrao {
	
	private static final long serialVersionUID = 1L;

	private JPanel mainContainer = null;
	private PanelBotaoPadrao panelBotaoPadrao = null;
	private JPanel pnCenter = null;
	private JLabel lbId = null;
	private JTextField tfId = null;
	private JTextField tfPlaca = null;
	private JTextField tfPlacaCarreta = null;
	private JFormattedTextField tfTara = null;
	private JComboBox cbTipoVeiculo = null;
	private JTextArea taObservacoes = null;
	private JLabel lbObservacoes = null;
	private JLabel lbTipoVeiculo = null;
	private JLabel lbTara = null;
	private JLabel lbPlacaCarreta = null;
	private JLabel lbPlaca = null;
	
	/**
	 * Field initializers run after the superclass constructor and before the constructor body, so
	 * the controller already exists when initialize() builds the button panel that receives it.
	 */
	private CtrlFrmCadVeiculo control = new CtrlFrmCadVeiculo(this);

	/**
	 * Both lists are fetched once, when the form is created; afterwards veiculos changes only
	 * through setVeiculos, addVeiculo, removeVeiculo and updateVeiculo.
	 */
	private ArrayList<Veiculo> veiculos = VeiculoFacade.listAll();
	private ArrayList<TipoVeiculo> tiposVeiculo = TipoVeiculoFacade.listAll();
	
	/**
	 * One filter instance is shared by the documents of tfTara and taObservacoes.
	 */
	private DocumentFilter filter = new UppercaseDocumentFilter();
	
	
	/**
	 * This is the default constructor
	 */
	public FrmCadVeiculo(Frame owner) {
		super(owner);
		initialize();
		
		// An empty list leaves every field blank. exibeDados writes straight into the component
		// fields, so it can only run after initialize() has built them.
		if (veiculos.size() > 0) {
			exibeDados(veiculos.get(0));
		}
		
		// Option 1 disables Cancelar and Salvar, so the form starts in browsing mode with no
		// pending edit.
		statusBotoes(1, false);
		
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
        // The center panel uses absolute positioning, so this fixed, non-resizable size is what
        // keeps the widest components (576 px wide at x=5) inside the window.
        this.setSize(589, 383);
        this.setResizable(false);
        this.setCenterDesktop();
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        this.setTitle("Cadastro de Veículos");
        this.setContentPane(getMainContainer());
    }
	
	/**
	 * This method initializes mainContainer	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getMainContainer() {
		// These lazy getters build each component once and return the same instance on later
		// calls, so the public methods below can use the fields directly once initialize() has
		// run.
		if(mainContainer == null) {
			mainContainer = new JPanel();
			mainContainer.setLayout(new BorderLayout());
			mainContainer.add(getPanelBotaoPadrao(), BorderLayout.SOUTH);
			mainContainer.add(getPnCenter(), BorderLayout.CENTER);
		}
		
		return mainContainer;
	}
	
	/**
	 * This method initializes panelBotaoPadrao	
	 * 	
	 * @return gui.PanelBotaoPadrao	
	 */
	private PanelBotaoPadrao getPanelBotaoPadrao() {
		if(panelBotaoPadrao == null) {
			panelBotaoPadrao = new PanelBotaoPadrao();
			panelBotaoPadrao.setControl(control);
		}
		
		return panelBotaoPadrao;
	}
	
	/**
	 * This method initializes pnCenter	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnCenter() {
        // With a null layout every component needs explicit bounds. Placa, tara and placa carreta
        // share the top row at x=100, 265 and 438, the type combo sits at y=75 and the notes area
        // at y=125.
        if (pnCenter == null) {
            lbObservacoes = new JLabel();
            lbObservacoes.setBounds(new Rectangle(5, 105, 576, 16));
            lbObservacoes.setText("Observações");
            lbTipoVeiculo = new JLabel();
            lbTipoVeiculo.setBounds(new Rectangle(5, 55, 477, 16));
            lbTipoVeiculo.setText("Tipo de Veículo");
            lbTara = new JLabel();
            lbTara.setBounds(new Rectangle(265, 5, 161, 16));
            lbTara.setFont(new Font("Tahoma", Font.PLAIN, 11));
            lbTara.setForeground(Color.black);
            lbTara.setText("Tara (kg)");
            lbTara.setVisible(true);
            lbPlacaCarreta = new JLabel();
            // The carreta label and field are built hidden, but statusCampos and limpaCampos still
            // enable and clear the field because they walk declared fields, not visible ones.
            lbPlacaCarreta.setVisible(false);
            lbPlacaCarreta.setBounds(new Rectangle(438, 5, 135, 16));
            lbPlacaCarreta.setFont(new Font("Tahoma", Font.PLAIN, 11));
            lbPlacaCarreta.setForeground(Color.black);
            lbPlacaCarreta.setText("Placa Carreta");
            lbPlaca = new JLabel();
            lbPlaca.setBounds(new Rectangle(100, 5, 156, 16));
            lbPlaca.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 11));
            lbPlaca.setForeground(Color.blue);
            lbPlaca.setText("Placa");
            lbId = new JLabel();
            lbId.setText("ID");
            lbId.setLocation(new Point(5, 5));
            lbId.setSize(new Dimension(91, 16));
            lbId.setHorizontalAlignment(SwingConstants.LEFT);
            pnCenter = new JPanel();
            pnCenter.setLayout(null);
            pnCenter.add(lbId, null);
            pnCenter.add(getTfId(), null);
            pnCenter.add(lbPlaca, null);
            pnCenter.add(getTfPlaca(), null);
            pnCenter.add(lbPlacaCarreta, null);
            pnCenter.add(getTfPlacaCarreta(), null);
            pnCenter.add(lbTara, null);
            pnCenter.add(getTfTara(), null);
            pnCenter.add(lbTipoVeiculo, null);
            pnCenter.add(getCbTipoVeiculo(), null);
            pnCenter.add(lbObservacoes, null);
            pnCenter.add(getTaObservacoes(), null);
        }
        
		return pnCenter;
	}
	
	/**
	 * This method initializes tfId	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTfId() {
		if(tfId == null) {
			tfId = new JTextField();
			// statusCampos(true) re-enables every text field, this one included, but
			// setEditable(false) keeps the id read-only even then.
			tfId.setEnabled(false);
			tfId.setEditable(false);
			tfId.setBounds(new Rectangle(5, 25, 91, 26));
			tfId.setBackground(Color.CYAN);
		}
		
		return tfId;
	}
	
	/**
	 * This method initializes tfPlaca	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTfPlaca() {
		if(tfPlaca == null) {
			tfPlaca = new JTextField();
			tfPlaca.setDocument(new FixedLengthDocument(10));
			tfPlaca.setLocation(new Point(100, 25));
			tfPlaca.setSize(new Dimension(156, 26));
			tfPlaca.setEnabled(false);
			// Enter moves focus to the next component in traversal order, so the form can be
			// filled from the keyboard; the same listener is repeated on the other inputs.
			tfPlaca.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						tfPlaca.transferFocus();
					}
				}
			});
		}
		
		return tfPlaca;
	}
	
	/**
	 * This method initializes tfPlacaCarreta	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTfPlacaCarreta() {
		if(tfPlacaCarreta == null) {
			tfPlacaCarreta = new JTextField();
			tfPlacaCarreta.setVisible(false);
			tfPlacaCarreta.setDocument(new FixedLengthDocument(10));
			tfPlacaCarreta.setLocation(new Point(438, 25));
			tfPlacaCarreta.setSize(new Dimension(135, 26));
			tfPlacaCarreta.setEnabled(false);
			tfPlacaCarreta.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						tfPlacaCarreta.transferFocus();
					}
				}
			});
		}
		
		return tfPlacaCarreta;
	}
	
	/**
	 * This method initializes tfTara	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	private JFormattedTextField getTfTara() {
		if(tfTara == null) {
			// The pt-BR format uses '.' for thousands and ',' for decimals; with no minimum
			// fraction digits, a whole value such as 1500 is formatted as "1.500".
			NumberFormat valor = NumberFormat.getNumberInstance(new Locale("pt", "BR")); 
			valor.setMinimumFractionDigits(0);
			
			tfTara = new JFormattedTextField(valor);
			tfTara.setBounds(new Rectangle(265, 25, 161, 26));
			tfTara.setEnabled(false);
			tfTara.setVisible(true);
			tfTara.addKeyListener(new java.awt.event.KeyAdapter() { 
				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						tfTara.transferFocus();
					}
				}
			});
			
			((AbstractDocument) tfTara.getDocument()).setDocumentFilter(filter);
		}
		
		return tfTara;
	}
	
	/**
	 * This method initializes cbTipoVeiculo	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCbTipoVeiculo() {
		if(cbTipoVeiculo == null) {
			// Items are description Strings, not TipoVeiculo objects, so a selection has to be
			// mapped back through tiposVeiculo. With duplicate descriptions, setSelectedItem in
			// exibeDados picks the first matching item.
			cbTipoVeiculo = new JComboBox<>();
		
			for (TipoVeiculo tipoVeiculo : tiposVeiculo) {
				cbTipoVeiculo.addItem(tipoVeiculo.getDescricao());
			}
			
			cbTipoVeiculo.setLocation(new Point(5, 75));
			cbTipoVeiculo.setSize(new Dimension(576, 26));
			cbTipoVeiculo.setEnabled(false);
			cbTipoVeiculo.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						cbTipoVeiculo.transferFocus();
					}
				}
			});
		}
		
		return cbTipoVeiculo;
	}
	
	/**
	 * This method initializes taObservacoes	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	private JTextArea getTaObservacoes() {
		if(taObservacoes == null) {
			taObservacoes = new JTextArea();
			taObservacoes.setBounds(new Rectangle(5, 125, 576, 161));
			taObservacoes.setBorder(BorderFactory.createEtchedBorder());
			taObservacoes.setEnabled(false);
			taObservacoes.setWrapStyleWord(false);
			taObservacoes.setAutoscrolls(true);
			// Line wrap is on and word wrap off, so long text breaks at any character rather than
			// at word boundaries.
			taObservacoes.setLineWrap(true);
			taObservacoes.setRows(3);
			
			((AbstractDocument) taObservacoes.getDocument()).setDocumentFilter(filter);
		}
		
		return taObservacoes;
	}
	
	
	/**
	 * Retorna o ArrayList de Veiculos.
	 * 
	 * @return ArrayList de Veiculos.
	 */
	public ArrayList<Veiculo> getVeiculos() {
		// Returns the live list, not a copy, so callers that change it change what this form
		// holds.
		return this.veiculos;
	}

	/**
	 * Define o ArrayList de Veiculos.
	 * 
	 * @param veiculos ArrayList de Veiculos.
	 */
	public void setVeiculos(ArrayList<Veiculo> veiculos) {
		// Replaces the reference; addVeiculo, removeVeiculo and updateVeiculo then act on the list
		// passed in.
		this.veiculos = veiculos;
	}
	
	/**
	 * Adiciona um Veiculo.
	 * 
	 * @param veiculo Veiculo a ser adicionado.
	 */
	public void addVeiculo(Veiculo veiculo) {
		this.veiculos.add(veiculo);
	}
	
	/**
	 * Remove um Veiculo.
	 * 
	 * @param veiculo Veiculo a ser removido.
	 */
	public void removeVeiculo(Veiculo veiculo) {
		// ArrayList.remove(Object) removes only the first element equal by equals, and does
		// nothing if none matches.
		this.veiculos.remove(veiculo);
	}
	
	/**
	 * Controla o status dos botões.
	 * 
	 * @param opc
	 * 1- Opção para habilitar/desabilitar botões de Salvar e Cancelar.<br> 
	 * 2- Opção para habilitar/desabilitar os demais botões.
	 * 
	 * @param status Status do botão.
	 */
	public void statusBotoes(int opc, boolean status) {
		// Any opc other than 1 or 2 falls to default and changes nothing.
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
	
	/**
	 * Controla o status dos campos.
	 * 
	 * @param status
	 * True- Para habilitar campos.
	 * False- Para desabilitar campos.
	 */
	public void statusCampos(boolean status) {
		// getDeclaredFields lists the fields declared by the runtime class, private ones included.
		// Field.get reads them here because the call comes from the declaring class. Static and
		// null fields fail every instanceof test below and are skipped.
		Field[] f = this.getClass().getDeclaredFields();
		JTextField tf;
		JFormattedTextField ftf;
		JTextArea ta;
		JComboBox cb;
		JRadioButton rb;
		Object o;
		
		for (int i = 0; i < f.length; i++) {
			o = new Object();
			
			try {
				o = f[i].get(this);
			} catch (IllegalArgumentException e) {
				StandardLogger.getInstance().getLogger().error("Erro ao alterar o status do campo", e);
				throw new StandardException("Erro ao alterar o status do campo", e);
			} catch (IllegalAccessException e) {
				StandardLogger.getInstance().getLogger().error("Erro ao alterar o status do campo", e);
				throw new StandardException("Erro ao alterar o status do campo", e);
			}
			
			// JFormattedTextField is a JTextField, so tfTara is handled by this first branch along
			// with tfId, tfPlaca and tfPlacaCarreta. Labels, panels, lists and the controller
			// match no branch.
			if (o instanceof JTextField) {
				tf = (JTextField)o;
				tf.setEnabled(status);
			} else if (o instanceof JFormattedTextField) {
				ftf = (JFormattedTextField)o;
				ftf.setEnabled(status);
			} else if (o instanceof JTextArea) {
				ta = (JTextArea)o;
				ta.setEnabled(status);
			} else if (o instanceof JComboBox) {
				cb = (JComboBox)o;
				cb.setEnabled(status);
			} else if (o instanceof JRadioButton) {
				rb = (JRadioButton)o;
				rb.setEnabled(status);
			}
		}
		
		// Focus moves to the placa field only when enabling, putting the cursor on the first
		// editable input for a new or edited record.
		if (status == true) {
			tfPlaca.requestFocus();
		}
	}
	
	/**
	 * Controla a limpeza dos campos.
	 */
	public void limpaCampos() {
		// Same reflective walk as statusCampos. tfId is cleared too, so a later getVeiculo leaves
		// the id unset.
		Field[] f = this.getClass().getDeclaredFields();
		JTextField tf;
		JFormattedTextField ftf;
		JTextArea ta;
		Object o;
		
		for (int i = 0; i < f.length; i++) {
			o = new Object();
			
			try {
				o = f[i].get(this);
			} catch (IllegalArgumentException e) {
				StandardLogger.getInstance().getLogger().error("Erro ao limpar campo", e);
				throw new StandardException("Erro ao limpar campo", e);
			} catch (IllegalAccessException e) {
				StandardLogger.getInstance().getLogger().error("Erro ao limpar campo", e);
				throw new StandardException("Erro ao limpar campo", e);
			}
			
			if (o instanceof JTextField) {
				tf = (JTextField)o;
				tf.setText("");
			} else if (o instanceof JFormattedTextField) {
				ftf = (JFormattedTextField)o;
				ftf.setText("");
			} else if (o instanceof JTextArea) {
				ta = (JTextArea)o;
				ta.setText("");
			}
		}
		// The tara drops its value too: leaving the emptied field would bring back the last one.
		tfTara.setValue(null);
		
		// Resets the combo to the first type. With no types the combo is empty and
		// setSelectedIndex(0) would throw IllegalArgumentException, hence the guard.
		if (tiposVeiculo.size() > 0) {
			cbTipoVeiculo.setSelectedIndex(0);
		}
	}

	/**
	 * Exibe os dados do Veiculo.
	 * 
	 * @param veiculo Veiculo a ser exibido.
	 */
	public void exibeDados(Veiculo veiculo) {
		// Two fraction digits here, unlike the field's own format, so a tara of 1500 shows as
		// "1.500,00"; getVeiculo parses that form back.
		NumberFormat valor = NumberFormat.getNumberInstance(new Locale("pt", "BR")); 
		valor.setMinimumFractionDigits(2);
		
		tfId.setText(String.valueOf(veiculo.getId()));
		tfPlaca.setText(veiculo.getPlaca());
		tfPlacaCarreta.setText(veiculo.getPlacaCarreta());
		tfTara.setText(valor.format(veiculo.getTara()));
		
		// The type is passed to TipoVeiculoFacade.restore before its description is read. If the
		// description matches no item, the non-editable combo keeps its previous selection.
		TipoVeiculoFacade.restore(veiculo.getTipoVeiculo());
		cbTipoVeiculo.setSelectedItem(veiculo.getTipoVeiculo().getDescricao());
		
		taObservacoes.setText(veiculo.getObservacao());
	}

	/**
	 * Atualiza o Veiculo.
	 * 
	 * @param veiculo Veiculo atualizado.
	 */
	public void updateVeiculo(Veiculo veiculo) {
		// Every element with the same id is replaced, not just the first; if none matches, the
		// list is left as it was. set never changes the size, so reading it once before the loop
		// holds.
		int sizeVeiculos = veiculos.size();
		
		for (int i = 0; i < sizeVeiculos; i++) {
			if (veiculos.get(i).getId() == veiculo.getId()) {
				veiculos.set(i, veiculo);
			}
		}
	}
	
	/**
	 * Retorna o Veiculo com os dados cadastrados.
	 * 
	 * @return Veiculo
	 */
	public Veiculo getVeiculo() {
		// Builds a new Veiculo from the fields rather than changing one from the list; an empty id
		// field, as after limpaCampos, leaves the id unset.
		Veiculo veiculo = new Veiculo();
		
		if (!tfId.getText().equals("")) {
			veiculo.setId(Long.parseLong(tfId.getText()));
		}
		
		veiculo.setPlaca(tfPlaca.getText());
		veiculo.setPlacaCarreta(tfPlacaCarreta.getText());
		
		// An empty field gives 0. Otherwise, "1.500,25" becomes "1500,25" once thousand separators
		// are dropped, then "1500.25", which Double.parseDouble reads as 1500.25. Text that is not
		// a number makes parseDouble throw NumberFormatException.
		if (tfTara.getText().equals("")) {
			veiculo.setTara(0.);
		} else {
			String tara = tfTara.getText();
			tara = tara.replace(".", "");
			tara = tara.replace(",", ".");
			veiculo.setTara(Double.parseDouble(tara));
		}
		
		// This index only works because the combo items were added in the same order as
		// tiposVeiculo. If nothing is selected, the veiculo has no type and Salvar asks for one.
		if (cbTipoVeiculo.getSelectedIndex() != -1) {
			veiculo.setTipoVeiculo(tiposVeiculo.get(cbTipoVeiculo.getSelectedIndex()));
		}
		veiculo.setObservacao(taObservacoes.getText());
 
		return veiculo;
	}
	
	@Override
	public void dispose() {
		// Only delegates to the superclass dispose.
		super.dispose();
	}
	
}
