/*
 * Builds a fixed-size dialog where the user picks a report mode (by cliente, by fornecedor, by
 * vehicle plate or general), optionally a produto, and a date range, then asks ReportFactory to
 * generate the matching report. The cliente, fornecedor, produto and veiculo lists are loaded once
 * per instance and fill the combo boxes. The button maps each combo's selected index back into the
 * same list, so combo order must match list order. The four radio buttons have no ButtonGroup;
 * each listener clears the other three to keep them exclusive. Lazy getters create each widget,
 * and getPnPrincipal calls them all to assemble a null-layout panel.
 */
package gui;

import com.toedter.calendar.JDateChooser;

import java.awt.Font;
import java.awt.Rectangle;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.WindowConstants;

import model.facade.ClienteFacade;
import model.facade.ProdutoFacade;
import model.facade.VeiculoFacade;
import model.pojo.Cliente;
import model.pojo.Produto;
import model.pojo.Veiculo;

import net.sf.jasperreports.engine.JRException;

import reports.ReportFactory;

/**
 * Tela de relatórios de movimentação
 *
 */
public class FrmRelatorios extends FrmDialogPadrao
{

	private static final long	serialVersionUID	= 1L;

	private JPanel				pnPrincipal			= null;

	private JComboBox			cbClientes			= null;

	private JRadioButton		rbCliente			= null;

	private JRadioButton		rbFornecedor		= null;

	private JComboBox			cbProdutos			= null;

	private JLabel				lbProduto			= null;

	private JLabel				lbDataInicial		= null;

	private JLabel				lbDataFinal			= null;

	private JButton				jButton				= null;

	private JDateChooser		clDataInicial		= null;

	private JDateChooser		clDataFinal			= null;

	private Gravity				gravity;

	/**
	 * Field initializers run after super(gravity) returns and before initialize(), so these lists
	 * are filled before any combo reads them; data changed later is only seen by a newly opened
	 * dialog.
	 */
	private ArrayList<Cliente>	clientes			= ClienteFacade.listAllClientes();

	/**
	 * Fornecedores share cbClientes with clientes; the selected radio decides which of the two
	 * lists the combo index refers to.
	 */
	private ArrayList<Cliente>	fornecedores		= ClienteFacade.listAllFornecedores();

	private ArrayList<Produto>	produtos			= ProdutoFacade.listAll();

	/**
	 * Unlike the other lists, veiculos is never indexed by the button; the report receives the
	 * selected plate text itself.
	 */
	private ArrayList<Veiculo>	veiculos			= VeiculoFacade.listAll();

	private JRadioButton		rbMovimentacaoPlaca	= null;

	private JComboBox			cbPlaca				= null;

	private JLabel				jLabel				= null;

	private JRadioButton		rbMovimentacaoGeral	= null;

	/**
	 * Construtor principal
	 * 
	 * @param gravity
	 */
	public FrmRelatorios(Gravity gravity)
	{
		super(gravity);
		this.gravity = gravity;
		initialize();
		setCenterDesktop();
	}

	/**
	 * Método que inicializa a janela
	 */
	private void initialize()
	{
		// The size is fixed and resizing is off because every child sits at an absolute Rectangle
		// inside a null layout.
		this.setSize(389, 402);
		this.setTitle("Relatórios de movimentação");
		this.setContentPane(getPnPrincipal());
		this.setResizable(false);
		this.setCenterDesktop();
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// The dialog shows itself at the end of construction, after the content pane is built.
		this.setVisible(true);
	}

	private JPanel getPnPrincipal()
	{
		// Built only once; later calls return the same panel and children.
		if (pnPrincipal == null)
		{
			jLabel = new JLabel();
			jLabel.setBounds(new Rectangle(10, 140, 364, 16));
			jLabel.setText("Selecione a placa do veículo");
			lbDataFinal = new JLabel();
			lbDataFinal.setBounds(new Rectangle(10, 280, 104, 32));
			lbDataFinal.setText("Data Final");
			lbDataFinal.setFont(new Font("Tahoma", Font.PLAIN, 14));
			lbDataInicial = new JLabel();
			lbDataInicial.setBounds(new Rectangle(10, 235, 104, 32));
			lbDataInicial.setText("Data Inicial");
			lbDataInicial.setFont(new Font("Tahoma", Font.PLAIN, 14));
			lbProduto = new JLabel();
			lbProduto.setBounds(new Rectangle(10, 60, 105, 32));
			lbProduto.setFont(new Font("Tahoma", Font.PLAIN, 14));
			lbProduto.setText("Produto");
			pnPrincipal = new JPanel();
			// With no layout manager, moving or resizing any control means editing its Rectangle
			// in its getter.
			pnPrincipal.setLayout(null);
			// All getters run here before the dialog is shown, so every radio field that the
			// listeners reference is assigned before any click can happen.
			pnPrincipal.add(getCbClientes(), null);
			pnPrincipal.add(getRbCliente(), null);
			pnPrincipal.add(getRbFornecedor(), null);
			pnPrincipal.add(getCbProdutos(), null);
			pnPrincipal.add(lbProduto, null);
			pnPrincipal.add(lbDataInicial, null);
			pnPrincipal.add(lbDataFinal, null);
			pnPrincipal.add(getJButton(), null);
			pnPrincipal.add(getClDataInicial(), null);
			pnPrincipal.add(getClDataFinal(), null);
			pnPrincipal.add(getRbMovimentacaoPlaca(), null);
			pnPrincipal.add(getCbPlaca(), null);
			pnPrincipal.add(jLabel, null);
			pnPrincipal.add(getRbMovimentacaoGeral(), null);
		}
		return pnPrincipal;
	}

	private JComboBox getCbClientes()
	{
		if (cbClientes == null)
		{
			// Starts empty and is filled only when Cliente or Fornecedor is clicked.
			cbClientes = new JComboBox<>();
			cbClientes.setBounds(new Rectangle(121, 15, 250, 32));
		}
		return cbClientes;
	}

	private JRadioButton getRbCliente()
	{
		if (rbCliente == null)
		{
			rbCliente = new JRadioButton();
			rbCliente.setBounds(new Rectangle(10, 12, 100, 19));
			rbCliente.setText("Cliente");
			rbCliente.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					// Manual deselection stands in for a ButtonGroup, so each radio listener must
					// clear the other three.
					rbFornecedor.setSelected(false);
					rbMovimentacaoPlaca.setSelected(false);
					rbMovimentacaoGeral.setSelected(false);
					// Clearing before the refill keeps index i in the combo equal to
					// clientes.get(i); switching from Fornecedor would otherwise append names
					// after the fornecedor ones.
					cbClientes.removeAllItems();
					for (Cliente cliente : clientes)
					{
						cbClientes.addItem(cliente.getNome());
					}
				}
			});
		}
		return rbCliente;
	}

	private JRadioButton getRbFornecedor()
	{
		if (rbFornecedor == null)
		{
			rbFornecedor = new JRadioButton();
			rbFornecedor.setBounds(new Rectangle(10, 33, 100, 19));
			rbFornecedor.setText("Fornecedor");
			rbFornecedor.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					rbCliente.setSelected(false);
					rbMovimentacaoPlaca.setSelected(false);
					rbMovimentacaoGeral.setSelected(false);
					// Same refill as the Cliente listener, so index i now matches
					// fornecedores.get(i).
					cbClientes.removeAllItems();
					for (Cliente fornecedor : fornecedores)
					{
						cbClientes.addItem(fornecedor.getNome());
					}
				}
			});
		}
		return rbFornecedor;
	}

	private JComboBox getCbProdutos()
	{
		if (cbProdutos == null)
		{
			cbProdutos = new JComboBox<>();
			cbProdutos.setBounds(new Rectangle(121, 60, 250, 32));
			// Descriptions are added in list order, so combo index i corresponds to
			// produtos.get(i).
			for (Produto produto : produtos)
			{
				cbProdutos.addItem(produto.getDescricao());
			}
		}
		return cbProdutos;
	}

	private JButton getJButton()
	{
		if (jButton == null)
		{
			jButton = new JButton();
			jButton.setBounds(new Rectangle(10, 325, 361, 35));
			jButton.setFont(new Font("Tahoma", Font.PLAIN, 16));
			jButton.setText("Gerar Relatório");
			jButton.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					// The wait cursor is reset to the default when the ReportFactory constructor
					// fails and after report generation.
					java.awt.Cursor cursor = java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR);
					pnPrincipal.setCursor(cursor);
					// Zero stays as the id when no Cliente or Fornecedor choice applies; for
					// example, with no radio selected, the else branch below still runs the
					// per-cliente report with idCliente 0.
					int idCliente = 0;
					int idProduto = 0;
					Cliente cliente = new Cliente();
					Produto produto = new Produto();
					// The selected radio picks the list: with Fornecedor selected and combo index
					// 2, fornecedores.get(2) supplies the id.
					if (rbCliente.isSelected())
					{
						cliente = clientes.get(cbClientes.getSelectedIndex());
						idCliente = cliente.getId();
					}
					else if (rbFornecedor.isSelected())
					{
						cliente = fornecedores.get(cbClientes.getSelectedIndex());
						idCliente = cliente.getId();
					}
					// The produto is read in every mode, when there is one, but its id is passed
					// only to the per-cliente report.
					if (cbProdutos.getSelectedIndex() != -1)
					{
						produto = produtos.get(cbProdutos.getSelectedIndex());
						idProduto = produto.getId();
					}
					// Both dates pass unchanged to whichever report method runs.
					Date dataI = clDataInicial.getDate();
					Date dataF = clDataFinal.getDate();
					ReportFactory reportFactory = null;
					try
					{
						// The constructor can throw SQLException, so it has its own try; on
						// failure an error dialog is shown, the cursor is restored and no report
						// is attempted.
						reportFactory = new ReportFactory();
					}
					catch (SQLException e1)
					{
						e1.printStackTrace();
						JOptionPane.showMessageDialog(null, "Erro ao conectar ao banco de dados: " + e1.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
						pnPrincipal.setCursor(java.awt.Cursor.getDefaultCursor());
						return;
					}
					try
					{
						// Checked in order: plate, then general, and otherwise the per-cliente
						// report. The jrxml paths are relative to the working directory.
						if (rbMovimentacaoPlaca.isSelected())
						{
							// The raw JComboBox returns Object, hence the cast of the displayed
							// plate string.
							reportFactory.geraRelatorioMovimentacaoPlaca("src/reports/MovimentacaoPlaca.jrxml", (String) cbPlaca.getSelectedItem(),
									dataI, dataF);
						}
						else if (rbMovimentacaoGeral.isSelected())
						{
							reportFactory.geraRelatorioMovimentacaoGeral("src/reports/MovimentacaoGeral.jrxml", dataI, dataF);
						}
						else
						{
							reportFactory.geraRelatorioMovimentacao("src/reports/Movimentacao.jrxml", idCliente, idProduto, dataI, dataF);
						}
					}
					catch (JRException ex)
					{
						// After either error dialog, execution falls through to the cursor reset
						// below.
						ex.printStackTrace();
						JOptionPane.showMessageDialog(null, "Erro ao gerar o relatório: " + ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
					}
					catch (SQLException ee)
					{
						ee.printStackTrace();
						JOptionPane.showMessageDialog(null, "Erro ao gerar o relatório: " + ee.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
					}
					cursor = java.awt.Cursor.getDefaultCursor();
					pnPrincipal.setCursor(cursor);
				}
			});
		}
		return jButton;
	}

	@Override
	public void dispose()
	{
		// Adds no behaviour beyond the inherited dispose.
		super.dispose();
	}

	private JDateChooser getClDataInicial()
	{
		if (clDataInicial == null)
		{
			clDataInicial = new JDateChooser();
			clDataInicial.setBounds(new Rectangle(120, 235, 250, 32));
			// The pattern controls how the chooser shows and parses dates; getDate still returns a
			// Date.
			clDataInicial.setDateFormatString("dd/MM/yyyy");
		}
		return clDataInicial;
	}

	private JDateChooser getClDataFinal()
	{
		if (clDataFinal == null)
		{
			clDataFinal = new JDateChooser();
			clDataFinal.setBounds(new Rectangle(120, 280, 250, 32));
			clDataFinal.setDateFormatString("dd/MM/yyyy");
		}
		return clDataFinal;
	}

	private JRadioButton getRbMovimentacaoPlaca()
	{
		if (rbMovimentacaoPlaca == null)
		{
			rbMovimentacaoPlaca = new JRadioButton();
			rbMovimentacaoPlaca.setBounds(new Rectangle(10, 118, 361, 18));
			rbMovimentacaoPlaca.setText("Movimentação por Placa");
			rbMovimentacaoPlaca.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					// Only deselects the others; cbPlaca keeps the contents loaded at creation.
					rbCliente.setSelected(false);
					rbFornecedor.setSelected(false);
					rbMovimentacaoGeral.setSelected(false);
				}
			});
		}
		return rbMovimentacaoPlaca;
	}

	private JComboBox getCbPlaca()
	{
		if (cbPlaca == null)
		{
			cbPlaca = new JComboBox<>();
			cbPlaca.setBounds(new Rectangle(10, 160, 365, 32));
			for (Veiculo veiculo : veiculos)
			{
				cbPlaca.addItem(veiculo.getPlaca());
			}
		}
		return cbPlaca;
	}

	private JRadioButton getRbMovimentacaoGeral()
	{
		if (rbMovimentacaoGeral == null)
		{
			rbMovimentacaoGeral = new JRadioButton();
			rbMovimentacaoGeral.setBounds(new Rectangle(10, 205, 360, 23));
			rbMovimentacaoGeral.setText("Movimentação Geral");
			rbMovimentacaoGeral.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					// General mode uses only the two dates, so no combo is touched here.
					rbCliente.setSelected(false);
					rbFornecedor.setSelected(false);
					rbMovimentacaoPlaca.setSelected(false);
				}
			});
		}
		return rbMovimentacaoGeral;
	}
}
