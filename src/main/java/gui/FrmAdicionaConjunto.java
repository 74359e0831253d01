/*
 * Dialog that adds one axle group (Conjunto) to the TipoVeiculo it receives. The user types a
 * maximum weight in Brazilian number format and picks an axle code whose choices depend on how
 * many groups the vehicle type already had when the dialog was built. A label spells the chosen
 * code out in words. On Inserir the text is parsed, the new Conjunto is appended to the vehicle
 * type's list, the owning FrmCadTipoVeiculo redraws its image, and the dialog closes; a parse
 * failure keeps it open.
 */
package gui;

import control.KeyFrmAdicionaConjunto;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import model.pojo.Conjunto;
import model.pojo.TipoVeiculo;

public class FrmAdicionaConjunto extends FrmDialogPadrao 
{
	private static final long serialVersionUID = 1L;
	
	private JPanel mainContainer = null;
	private JPanel pnBottom = null;
	private JPanel pnCenter = null;
	private JLabel lbPesoMaximo = null;
	private JFormattedTextField tfPesoMaximo = null;
	private JLabel lbTipoEixo = null;
	private JComboBox cbTipoEixo = null;
	private JButton btInserir = null;
	private JButton btCancelar = null;
	private FrmCadTipoVeiculo frmCadTipoVeiculo = null;
	private TipoVeiculo tipoVeiculo = null;
	/**
	 * Read once in the constructor, so the combo choices do not change if the list grows while
	 * this dialog is open.
	 */
	private int sizeConjuntos = 0;
	private JLabel lbTipo = null;

	public FrmAdicionaConjunto(FrmCadTipoVeiculo frmCadTipoVeiculo,TipoVeiculo tipoVeiculo)
	{
		this.frmCadTipoVeiculo = frmCadTipoVeiculo;
		this.tipoVeiculo = tipoVeiculo;
		this.sizeConjuntos = tipoVeiculo.getConjuntos().size();
		initialize();
	}
	
	private void initialize() 
	{
		this.setSize(332, 147);
		this.setResizable(false);
		this.setCenterDesktop();
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setTitle("Cadastrar Conjunto");
		this.setContentPane(getMainContainer());
		
	}

	private JPanel getMainContainer() 
	{
		if (mainContainer == null) 
		{
			mainContainer = new JPanel();
			mainContainer.setLayout(new BorderLayout());
			mainContainer.add(getPnBottom(), BorderLayout.SOUTH);
			mainContainer.add(getPnCenter(), BorderLayout.CENTER);
		}
		return mainContainer;
	}

	private JPanel getPnBottom() 
	{
		
		GridLayout gridLayout;
		
		if (pnBottom == null) 
		{
			gridLayout = new GridLayout();
			gridLayout.setRows(1);
			gridLayout.setColumns(2);
			pnBottom = new JPanel();
			pnBottom.setLayout(gridLayout);
			// Under BorderLayout.SOUTH only the height of 40 is used; the width stretches to the
			// window.
			pnBottom.setPreferredSize(new Dimension(0,40));
			pnBottom.add(getBtInserir(), null);
			pnBottom.add(getBtCancelar(), null);

		}
		return pnBottom;
	}

	private JPanel getPnCenter() 
	{

		if (pnCenter == null) 
		{
			lbTipo = new JLabel();
			lbTipo.setBounds(new Rectangle(5, 55, 316, 16));
			lbTipo.setHorizontalTextPosition(SwingConstants.LEADING);
			lbTipo.setHorizontalAlignment(SwingConstants.CENTER);
			// Matches the combo's first item "S", because the item listener only runs when the
			// selection changes.
			lbTipo.setText("Simples");
			lbTipoEixo = new JLabel();
			lbTipoEixo.setBounds(new Rectangle(180, 5, 141, 16));
			lbTipoEixo.setText("Tipo do Eixo");
			lbPesoMaximo = new JLabel();
			lbPesoMaximo.setBounds(new Rectangle(5, 5, 171, 16));
			lbPesoMaximo.setText("Peso Máximo");
			pnCenter = new JPanel();
			// Null layout places every child by its fixed bounds, which is why the window size is
			// fixed and not resizable.
			pnCenter.setLayout(null);
			pnCenter.add(lbPesoMaximo, null);
			pnCenter.add(getTfPesoMaximo(), null);
			pnCenter.add(lbTipoEixo, null);
			pnCenter.add(getCbTipoEixo(), null);
			pnCenter.add(lbTipo, null);
		}
		return pnCenter;
	}

	private JFormattedTextField getTfPesoMaximo() 
	{

		if (tfPesoMaximo == null) 
		{
			// pt-BR uses "." to group thousands and "," for decimals; at least two decimals are
			// shown, e.g. 1.234,50.
			NumberFormat valor = NumberFormat.getNumberInstance(new Locale("pt", "BR"));
			valor.setMinimumFractionDigits(2);
			tfPesoMaximo = new JFormattedTextField(valor);
			tfPesoMaximo.setBounds(new Rectangle(5, 25, 171, 26));
			tfPesoMaximo.requestFocus();
			tfPesoMaximo.addKeyListener(new KeyFrmAdicionaConjunto(this));
		}
		return tfPesoMaximo;
	}

	private JComboBox getCbTipoEixo() 
	{

		if (cbTipoEixo == null) 
		{
			cbTipoEixo = new JComboBox();
			// With no groups yet only S and SS are offered; with one group D and DD are added;
			// with two or more, all fourteen codes of one to three letters are offered.
			if (sizeConjuntos == 0)
			{
				cbTipoEixo.addItem("S");
				cbTipoEixo.addItem("SS");
			}
			else if (sizeConjuntos == 1)
			{
				cbTipoEixo.addItem("S");
				cbTipoEixo.addItem("D");
				cbTipoEixo.addItem("SS");
				cbTipoEixo.addItem("DD");
			}
			else
			{
				cbTipoEixo.addItem("S");
				cbTipoEixo.addItem("D");
				cbTipoEixo.addItem("SS");
				cbTipoEixo.addItem("SD");
				cbTipoEixo.addItem("DD");
				cbTipoEixo.addItem("DS");
				cbTipoEixo.addItem("SSS");
				cbTipoEixo.addItem("SSD");
				cbTipoEixo.addItem("SDS");
				cbTipoEixo.addItem("SDD");
				cbTipoEixo.addItem("DDD");
				cbTipoEixo.addItem("DDS");
				cbTipoEixo.addItem("DSD");
				cbTipoEixo.addItem("DSS");
			}
			cbTipoEixo.setBounds(new Rectangle(180, 25, 141, 25));
			cbTipoEixo.addItemListener(new ItemListener() 
			{
				public void itemStateChanged(ItemEvent e) 
				{
					// Each S becomes "Simples" and each D becomes "Duplo", separated by " | ",
					// e.g. "SDS" gives "Simples | Duplo | Simples"; any other letter adds no word
					// but still gets a separator.
					String s = (String) cbTipoEixo.getSelectedItem();
					String t = "";
					for (int i = 0; i < s.length(); i++)
					{
						if (s.charAt(i) == 'S')
							t = t + "Simples";
						else if (s.charAt(i) == 'D')
							t = t + "Duplo";
						if (i < s.length() - 1)
							t = t + " | ";
					}
					lbTipo.setText(t);
				}
			});
		}
		return cbTipoEixo;
	}
	
	public JButton getBtInserir() 
	{
		if (btInserir == null) 
		{
			btInserir = new JButton();
			btInserir.setText("Inserir");
			btInserir.setName("btInserir");
			btInserir.setIcon(new ImageIcon(getClass().getResource("/images/btNovo.png")));
			btInserir.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					Conjunto conjunto = new Conjunto();
					String pesoMaximo = tfPesoMaximo.getText();
					// Strip the grouping dots first, then turn the comma into a decimal point:
					// "1.234,50" becomes "1234,50" and then "1234.50", which parses as 1234.5.
					// Doing it in the other order would strip the decimal point too.
					pesoMaximo = pesoMaximo.replace(".", "");
					pesoMaximo = pesoMaximo.replace(",", ".");
					try {
						double d = Double.parseDouble(pesoMaximo);
						conjunto.setPesoMaximo(d);
						conjunto.setTipo((String) cbTipoEixo.getSelectedItem());
						// The group is added before atualizaImagem so that the redraw already sees
						// it.
						tipoVeiculo.getConjuntos().add(conjunto);
						frmCadTipoVeiculo.atualizaImagem();
						dispose();
					} catch (NumberFormatException ex) {
						JOptionPane.showMessageDialog(new JFrame(), "<html><font color=red>Número inválido</font>", "Erro", JOptionPane.ERROR_MESSAGE);
						tfPesoMaximo.setText("");
						tfPesoMaximo.requestFocus();
					}
				}
			});

		}
		return btInserir;
	}

	public JButton getBtCancelar() 
	{
		if (btCancelar == null) 
		{
			btCancelar = new JButton();
			btCancelar.setText("Cancelar");
			btCancelar.setName("btCancelar");
			btCancelar.setIcon(new ImageIcon(getClass().getResource("/images/btCancelar.png")));
			btCancelar.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					dispose();
				}
			});

		}
		return btCancelar;
	}
	
	/**
	 * Only delegates to the superclass; closing by button or window both end here.
	 */
	@Override
	public void dispose()
	{
		super.dispose();
	}
}
