/*
 * Runs the inbound weighing of a vehicle. Field initializers load vehicles, drivers, clients,
 * products, transportadoras and balanças; the constructor puts the default balança first, restores
 * both cameras, builds the tabs and starts the clock and the active cameras. Choosing a vehicle or
 * a balança rebuilds the weight rows in getPanelPesos. Iniciar Pesagem opens the balança's
 * reading, and each Ler Peso click writes the weight into the next row and adds it to the total.
 * posLeitura marks the next row, and the three row lists share indices. Salvar validates through
 * getPesagem, creates the pesagem, opens its ticket and disposes the dialog.
 */
package gui;

import Utils.Utils;

import canvas.CanvasVeiculo;

import comm.PanelCamera;
import comm.Relogio;
import comm.SerialCommLeitura;

import ethernet.Leitura;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import model.facade.BalancaFacade;
import model.facade.CameraFacade;
import model.facade.ClienteFacade;
import model.facade.MotoristaFacade;
import model.facade.PesagemFacade;
import model.facade.ProdutoFacade;
import model.facade.TipoVeiculoFacade;
import model.facade.TransportadoraFacade;
import model.facade.VeiculoFacade;
import model.pojo.Balanca;
import model.pojo.Camera;
import model.pojo.Cliente;
import model.pojo.Conjunto;
import model.pojo.Motorista;
import model.pojo.Pesagem;
import model.pojo.Produto;
import model.pojo.TipoVeiculo;
import model.pojo.Transportadora;
import model.pojo.Veiculo;

import net.sf.jasperreports.engine.JRException;

import reports.ReportFactory;

import standard.StandardException;
import standard.StandardLogger;

/**
 * Janela de pesagem de entrada da aplica&ccedil;&atilde;o, contraparte do FrmPesagemSaida.
 */
public class FrmPesagemEntrada extends FrmDialogPadrao {

	private static final long serialVersionUID = 1L;

	/**
	 * Janela principal, que d&aacute; o usu&aacute;rio logado.
	 */
	private Gravity gravity = null;

	/**
	 * Loaded once when the dialog is built. Each of these lists backs the combo of the same kind,
	 * whose item i is the list's element i - 1 because of the blank first item added by combo().
	 */
	private ArrayList<Veiculo> veiculos = VeiculoFacade.listAll();
	private ArrayList<Motorista> motoristas = MotoristaFacade.listAll();
	private ArrayList<Cliente> clientes = ClienteFacade.listAll();
	private ArrayList<Produto> produtos = ProdutoFacade.listAll();
	private ArrayList<Transportadora> transportadoras = TransportadoraFacade.listAll();

	/**
	 * Lista de balan&ccedil;as, a padr&atilde;o primeiro.
	 */
	private ArrayList<Balanca> balancas = BalancaFacade.listAll();

	/**
	 * C&acirc;meras frontal e traseira, ativas quando status 1 nas Configura&ccedil;&otilde;es.
	 */
	private Camera cameraFrontal = new Camera();
	private Camera cameraTraseira = new Camera();

	private JPanel mainContainer = null;
	private JPanel pnSouth = null;
	private JButton btSalvar = null;
	private JButton btCancelar = null;
	private JButton btNovaPesagem = null;
	private JTabbedPane tpCenter = null;
	private JPanel pnPesagem = null;
	private JPanel jPanel = null;
	private JPanel jPanel1 = null;
	private JPanel pnCameras = null;
	private PanelCamera pcFrontal = null;
	private PanelCamera pcTraseira = null;
	private CanvasVeiculo canvasVeiculo = null;
	private JTextField tfDataHora = null;
	private JComboBox cbVeiculo = null;
	private JLabel lbPlacaCarreta = null;
	private JTextField tfPlacaCarreta = null;
	private JLabel lbContainer = null;
	private JTextField tfContainer = null;
	private JComboBox cbBalanca = null;
	private JComboBox cbProduto = null;
	private JComboBox cbMotorista = null;
	private JComboBox cbCliente = null;
	private JComboBox cbTransportadora = null;
	private JTextField tfNotaFiscal = null;
	private JTextField tfPesoNotaFiscal = null;
	private JTextArea taObservacoes = null;
	private JTextField tfPesoEntrada = null;
	private JRadioButton rbPesagemAuto = null;
	private JRadioButton rbPesagemManual = null;
	private JScrollPane spPesos = null;
	private JTextField tfPesoBalanca = null;
	private JTextField tfStatusPeso = null;
	private JButton btLerPeso = null;
	private JButton btVoltarPesagem = null;
	private JButton btReiniciarPesagem = null;

	/**
	 * Linhas de peso (uma por conjunto ou eixo): campo, r&oacute;tulo de excesso e limite, de mesmo
	 * &iacute;ndice.
	 */
	private ArrayList<JTextField> tflPesos = new ArrayList<JTextField>();
	private ArrayList<JLabel> restricoes = new ArrayList<JLabel>();
	/**
	 * Filled and cleared only by getPanelPesos, always together, so one index addresses a row's
	 * field, its excess label and its limit.
	 */
	private ArrayList<Double> vlrRestricoes = new ArrayList<Double>();

	/**
	 * Objeto que manipula a comunica&ccedil;&atilde;o serial.
	 */
	private SerialCommLeitura leitura;
	/**
	 * Set true by configuraPortaCom for serial and IP balanças alike. Reset by fechaPorta, which
	 * lets the automatic radio open the reading again.
	 */
	private boolean portaComIniciada = false;
	/**
	 * Index of the next row to fill, equal to the number of rows read. Ler Peso stops at
	 * tflPesos.size() and Voltar stops at 0, so it stays in that range.
	 */
	private int posLeitura = 0;
	/**
	 * Sum of the weights read so far at full precision, while the rows show each weight rounded.
	 */
	private Double pesoEntrada = 0.0;

	/**
	 * Construtor do FrmPesagemEntrada.
	 * @param gravity Janela principal.
	 */
	public FrmPesagemEntrada(Gravity gravity) {
		super(gravity);
		this.gravity = gravity;
		// List.sort is stable, so the padrão balança moves to the front and the rest keep their
		// order: [A(0), B(1), C(0)] becomes [B, A, C]. It must run before initialize(), because
		// cbBalanca is filled from this list and its index is used on the list unchanged.
		balancas.sort(Comparator.comparingInt(b -> b.getPadrao() == 1 ? 0 : 1));

		// Each camera is tagged with its location before CameraFacade.restore receives it.
		// iniciaCamera later reads these same objects.
		cameraFrontal.setLocalizacao("F");
		cameraTraseira.setLocalizacao("T");
		CameraFacade.restore(cameraFrontal);
		CameraFacade.restore(cameraTraseira);

		// initialize() creates pcFrontal and pcTraseira inside getPnCameras, so it must come
		// before iniciaCamera, which would otherwise receive null panels.
		initialize();
		mostrarHora();
		iniciaCamera(cameraFrontal, pcFrontal);
		iniciaCamera(cameraTraseira, pcTraseira);
	}

	private void initialize() {
		// The content pane is set first. setCenterDesktop must follow setSize, because it centers
		// by the size just set.
		this.setContentPane(getMainContainer());
		this.setSize(774, 707);
		this.setResizable(false);
		this.setCenterDesktop();
		// JInternalFrame.DISPOSE_ON_CLOSE holds the same WindowConstants value, so closing the
		// window runs the overridden dispose() below.
		this.setDefaultCloseOperation(javax.swing.JInternalFrame.DISPOSE_ON_CLOSE);
		this.setTitle("Pesagem de Entrada");
	}

	private JPanel getMainContainer() {
		if (mainContainer == null) {
			mainContainer = new JPanel();
			mainContainer.setLayout(new BorderLayout());
			mainContainer.add(getPnSouth(), BorderLayout.SOUTH);
			mainContainer.add(getTpCenter(), BorderLayout.CENTER);
		}
		return mainContainer;
	}

	private JPanel getPnSouth() {
		if (pnSouth == null) {
			pnSouth = new JPanel();
			pnSouth.setLayout(new GridLayout(1, 3));
			pnSouth.setPreferredSize(new Dimension(0, 60));
			pnSouth.add(getBtNovaPesagem(), null);
			pnSouth.add(getBtCancelar(), null);
			pnSouth.add(getBtSalvar(), null);
		}
		return pnSouth;
	}

	private JButton getBtSalvar() {
		if (btSalvar == null) {
			btSalvar = botao("Salvar", "btSalvar", "/images/btSalvar.png");
			btSalvar.setEnabled(false);
			btSalvar.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The wait cursor covers only getPesagem. That method returns null after
					// showing a message, and the dialog then stays open for corrections.
					mainContainer.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					Pesagem pesagem = getPesagem();
					mainContainer.setCursor(Cursor.getDefaultCursor());
					if (pesagem == null) {
						return;
					}
					// The ticket is looked up by pesagem.getId() after create has run. dispose
					// follows, closing the reading and the camera players.
					PesagemFacade.create(pesagem);
					JOptionPane.showMessageDialog(new JFrame(), "<html><font color=blue>Pesagem salva com sucesso!</font>",
							"Informação", JOptionPane.INFORMATION_MESSAGE);
					gerarRelatorio(pesagem);
					dispose();
				}
			});
		}
		return btSalvar;
	}

	private JButton getBtCancelar() {
		if (btCancelar == null) {
			btCancelar = botao("Cancelar", "btCancelar", "/images/btCancelar.png");
			btCancelar.setEnabled(false);
			btCancelar.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Returns the buttons to their state before Iniciar Pesagem. atualizaPesos
					// then rebuilds empty rows and zeroes the total, so the vehicle and balança
					// choices are kept but every weight read is lost.
					fechaPorta();
					btNovaPesagem.setEnabled(true);
					btSalvar.setEnabled(false);
					btCancelar.setEnabled(false);
					tfPesoBalanca.setText(null);
					atualizaPesos();
				}
			});
		}
		return btCancelar;
	}

	private JButton getBtNovaPesagem() {
		if (btNovaPesagem == null) {
			btNovaPesagem = botao("Iniciar Pesagem", "btNovaPesagem", "/images/btNovaPesagem.png");
			btNovaPesagem.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Without a balança, cbBalanca has no selection and balancas.get(-1) would
					// throw, so the start is refused with a message.
					if (balancas.size() == 0) {
						mensagem("Nenhuma balança cadastrada.");
						return;
					}
					// setSelected does not fire the radio's action listener, so the reading is
					// opened explicitly by configuraPortaCom below.
					rbPesagemAuto.setSelected(true);
					tfPesoBalanca.setEditable(false);
					tfStatusPeso.setText("");
					configuraPortaCom(balancas.get(cbBalanca.getSelectedIndex()));
					btCancelar.setEnabled(true);
					btSalvar.setEnabled(true);
					btNovaPesagem.setEnabled(false);
					btLerPeso.setEnabled(true);
				}
			});
		}
		return btNovaPesagem;
	}

	/**
	 * Bot&atilde;o do rodap&eacute; ou da coluna de pesos, no estilo do FrmPesagemSaida.
	 */
	private JButton botao(String texto, String nome, String icone) {
		JButton botao = new JButton();
		botao.setText(texto);
		botao.setName(nome);
		botao.setFont(new Font("Verdana", Font.PLAIN, 14));
		// getResource returns null for an icon missing from the classpath, and the ImageIcon
		// constructor then throws rather than producing a button without an icon.
		botao.setIcon(new ImageIcon(getClass().getResource(icone)));
		return botao;
	}

	private JTabbedPane getTpCenter() {
		if (tpCenter == null) {
			tpCenter = new JTabbedPane();
			tpCenter.addTab("Pesagem", new ImageIcon(getClass().getResource("/images/miBalancas.png")), getPnPesagem(), null);
			tpCenter.addTab("Câmeras", null, getPnCameras(), null);
		}
		return tpCenter;
	}

	private JPanel getPnPesagem() {
		if (pnPesagem == null) {
			pnPesagem = new JPanel();
			pnPesagem.setLayout(null);
			pnPesagem.add(getJPanel(), null);
			pnPesagem.add(getJPanel1(), null);
		}
		return pnPesagem;
	}

	/**
	 * Adiciona um r&oacute;tulo ao painel.
	 */
	private JLabel rotulo(JPanel painel, String texto, Rectangle bounds) {
		JLabel label = new JLabel(texto);
		label.setFont(new Font("Tahoma", Font.PLAIN, 12));
		label.setBounds(bounds);
		painel.add(label, null);
		return label;
	}

	/**
	 * Um JComboBox com um item vazio (nada escolhido) e depois os itens dados.
	 */
	private JComboBox combo(String nome, Rectangle bounds, ArrayList<String> itens) {
		JComboBox combo = new JComboBox();
		combo.setName(nome);
		combo.setBounds(bounds);
		// Item 0 is blank, so item k maps to element k - 1 of the source list: with vehicles [V1,
		// V2], index 2 gives V2 and index 0 gives nothing. The first item added becomes selected,
		// so a fresh combo shows the blank.
		combo.addItem("");
		for (String item : itens) {
			combo.addItem(item);
		}
		return combo;
	}

	/**
	 * Painel com os dados da pesagem.
	 */
	protected JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(null);
			jPanel.setBounds(new Rectangle(6, 10, 535, 565));
			jPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
			rotulo(jPanel, "Figura do veículo meramente ilustrativa, prevalecem os conjuntos de eixos e quantidade de eixos.",
					new Rectangle(8, 12, 513, 14)).setFont(new Font("Tahoma", Font.PLAIN, 11));
			jPanel.add(getCanvasVeiculo(), null);
			rotulo(jPanel, "Data / Hora", new Rectangle(9, 112, 165, 16));
			jPanel.add(getTfDataHora(), null);
			rotulo(jPanel, "Peso de Entrada (kg)", new Rectangle(354, 110, 165, 14));
			jPanel.add(getTfPesoEntrada(), null);
			rotulo(jPanel, "Veículo", new Rectangle(9, 166, 165, 14));
			jPanel.add(getCbVeiculo(), null);
			lbPlacaCarreta = rotulo(jPanel, "Placa da Carreta", new Rectangle(182, 166, 165, 15));
			jPanel.add(getTfPlacaCarreta(), null);
			rotulo(jPanel, "Balança", new Rectangle(9, 217, 165, 14));
			jPanel.add(getCbBalanca(), null);
			lbContainer = rotulo(jPanel, "Container", new Rectangle(182, 217, 165, 15));
			jPanel.add(getTfContainer(), null);
			rotulo(jPanel, "Produto", new Rectangle(9, 266, 165, 14));
			jPanel.add(getCbProduto(), null);
			rotulo(jPanel, "Motorista", new Rectangle(182, 266, 165, 14));
			jPanel.add(getCbMotorista(), null);
			rotulo(jPanel, "Nota Fiscal", new Rectangle(354, 266, 165, 16));
			jPanel.add(getTfNotaFiscal(), null);
			rotulo(jPanel, "Cliente", new Rectangle(9, 315, 165, 14));
			jPanel.add(getCbCliente(), null);
			rotulo(jPanel, "Transportadora", new Rectangle(182, 315, 165, 14));
			jPanel.add(getCbTransportadora(), null);
			rotulo(jPanel, "Peso Nota Fiscal (kg)", new Rectangle(354, 312, 165, 17));
			jPanel.add(getTfPesoNotaFiscal(), null);
			rotulo(jPanel, "Observações", new Rectangle(8, 366, 509, 16));
			jPanel.add(getTaObservacoes(), null);
			jPanel.add(getRbPesagemAuto(), null);
			jPanel.add(getRbPesagemManual(), null);
			// Grouping makes the two modes exclusive; each radio's own listener switches how the
			// weight is obtained.
			ButtonGroup bgPesagem = new ButtonGroup();
			bgPesagem.add(rbPesagemAuto);
			bgPesagem.add(rbPesagemManual);
			// Runs last because it uses lbPlacaCarreta, tfPlacaCarreta, lbContainer and
			// tfContainer, all created above. The form starts with the trailer fields hidden and
			// empty.
			mostraCarreta(false);
		}
		return jPanel;
	}

	/**
	 * Painel com os pesos e os bot&otilde;es de leitura.
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jPanel1 = new JPanel();
			jPanel1.setLayout(null);
			jPanel1.setBounds(new Rectangle(555, 10, 203, 565));
			jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
			rotulo(jPanel1, "Pesos dos Conjuntos", new Rectangle(9, 9, 185, 16)).setFont(new Font("Tahoma", Font.BOLD, 12));
			jPanel1.add(getSpPesos(), null);
			rotulo(jPanel1, "PESO (kg)", new Rectangle(9, 347, 185, 21)).setFont(new Font("Dialog", Font.BOLD, 12));
			jPanel1.add(getTfPesoBalanca(), null);
			jPanel1.add(getTfStatusPeso(), null);
			jPanel1.add(getBtLerPeso(), null);
			jPanel1.add(getBtVoltarPesagem(), null);
			jPanel1.add(getBtReiniciarPesagem(), null);
		}
		return jPanel1;
	}

	/**
	 * Aba das c&acirc;meras: a imagem de cada c&acirc;mera ativa.
	 */
	private JPanel getPnCameras() {
		if (pnCameras == null) {
			pnCameras = new JPanel();
			pnCameras.setLayout(null);
			rotulo(pnCameras, "Câmera Frontal", new Rectangle(30, 20, 327, 16));
			rotulo(pnCameras, "Câmera Traseira", new Rectangle(400, 20, 327, 16));
			// The camera panels are created here during initialize(); the constructor's
			// iniciaCamera calls and dispose rely on these fields being set.
			pcFrontal = new PanelCamera();
			pcFrontal.setLocation(30, 40);
			pnCameras.add(pcFrontal, null);
			pcTraseira = new PanelCamera();
			pcTraseira.setLocation(400, 40);
			pnCameras.add(pcTraseira, null);
		}
		return pnCameras;
	}

	private CanvasVeiculo getCanvasVeiculo() {
		if (canvasVeiculo == null) {
			canvasVeiculo = new CanvasVeiculo();
			canvasVeiculo.setBounds(new Rectangle(8, 30, 513, 75));
			canvasVeiculo.setBackground(Color.white);
		}
		return canvasVeiculo;
	}

	private JTextField getTfDataHora() {
		if (tfDataHora == null) {
			tfDataHora = new JTextField();
			tfDataHora.setFont(new Font("Dialog", Font.PLAIN, 16));
			tfDataHora.setBackground(Color.cyan);
			tfDataHora.setBounds(new Rectangle(9, 132, 165, 26));
			tfDataHora.setHorizontalAlignment(SwingConstants.CENTER);
			tfDataHora.setEditable(false);
		}
		return tfDataHora;
	}

	private JTextField getTfPesoEntrada() {
		if (tfPesoEntrada == null) {
			tfPesoEntrada = new JTextField();
			tfPesoEntrada.setName("tfPesoEntrada");
			tfPesoEntrada.setFont(new Font("Dialog", Font.BOLD, 24));
			tfPesoEntrada.setForeground(Color.green);
			tfPesoEntrada.setBackground(Color.black);
			tfPesoEntrada.setHorizontalAlignment(SwingConstants.CENTER);
			tfPesoEntrada.setBounds(new Rectangle(354, 131, 165, 44));
			tfPesoEntrada.setEditable(false);
		}
		return tfPesoEntrada;
	}

	/**
	 * Ve&iacute;culos pela placa. Escolher um desenha o seu tipo, mostra a placa da carreta e o
	 * container quando o tipo &eacute; carreta, e refaz as linhas de peso.
	 */
	protected JComboBox getCbVeiculo() {
		if (cbVeiculo == null) {
			ArrayList<String> placas = new ArrayList<String>();
			for (Veiculo veiculo : veiculos) {
				placas.add(veiculo.getPlaca());
			}
			// The items are added inside combo() before the listener below is attached, so filling
			// the combo does not trigger a rebuild of the weight rows.
			cbVeiculo = combo("cbVeiculo", new Rectangle(9, 184, 165, 26), placas);
			cbVeiculo.addItemListener(new java.awt.event.ItemListener() {
				@Override
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					Veiculo veiculo = getVeiculo();
					// The blank item leaves an empty TipoVeiculo. The canvas is drawn for no type,
					// and getPanelPesos later gets null and builds no rows.
					TipoVeiculo tipoVeiculo = new TipoVeiculo();
					if (veiculo != null) {
						tipoVeiculo = veiculo.getTipoVeiculo();
						TipoVeiculoFacade.restore(tipoVeiculo);
						tfPlacaCarreta.setText(veiculo.getPlacaCarreta());
					}
					canvasVeiculo.setTipoVeiculo(tipoVeiculo);
					canvasVeiculo.repaint();
					// Only tipo 1 shows the trailer plate and container. Any other type hides and
					// empties them, overwriting the placaCarreta just copied from the vehicle.
					mostraCarreta(veiculo != null && tipoVeiculo.getTipo() == 1);
					// The rows depend on the type's conjuntos, so they are rebuilt and any weights
					// already read are dropped.
					atualizaPesos();
				}
			});
		}
		return cbVeiculo;
	}

	/**
	 * @return O ve&iacute;culo escolhido, ou null.
	 */
	protected Veiculo getVeiculo() {
		int i = getCbVeiculo().getSelectedIndex();
		// Index 0 is the blank item and -1 means no selection; both give null. Any other index
		// maps to veiculos.get(i - 1).
		return i > 0 ? veiculos.get(i - 1) : null;
	}

	private void mostraCarreta(boolean carreta) {
		lbPlacaCarreta.setVisible(carreta);
		tfPlacaCarreta.setVisible(carreta);
		lbContainer.setVisible(carreta);
		tfContainer.setVisible(carreta);
		// Hidden fields are cleared so that getPesagem saves an empty trailer plate and container
		// for other vehicle types.
		if (!carreta) {
			tfPlacaCarreta.setText("");
			tfContainer.setText("");
		}
	}

	private JTextField getTfPlacaCarreta() {
		if (tfPlacaCarreta == null) {
			tfPlacaCarreta = new JTextField();
			tfPlacaCarreta.setBounds(new Rectangle(182, 184, 165, 26));
			tfPlacaCarreta.setFont(new Font("Tahoma", Font.PLAIN, 12));
		}
		return tfPlacaCarreta;
	}

	private JTextField getTfContainer() {
		if (tfContainer == null) {
			tfContainer = new JTextField();
			tfContainer.setBounds(new Rectangle(182, 234, 165, 26));
			tfContainer.setFont(new Font("Tahoma", Font.PLAIN, 12));
		}
		return tfContainer;
	}

	/**
	 * Balan&ccedil;as na ordem da lista (a padr&atilde;o primeiro); trocar de balan&ccedil;a refaz as
	 * linhas de peso.
	 */
	private JComboBox getCbBalanca() {
		if (cbBalanca == null) {
			cbBalanca = new JComboBox();
			cbBalanca.setName("cbBalanca");
			cbBalanca.setBounds(new Rectangle(9, 234, 165, 26));
			// Items follow the sorted balancas with no blank first item, so the selected index
			// addresses balancas directly with no offset. An empty list leaves the index at -1.
			for (Balanca balanca : balancas) {
				cbBalanca.addItem(balanca.getDescricao());
			}
			cbBalanca.addItemListener(new java.awt.event.ItemListener() {
				@Override
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					// The row layout depends on the balança's tipoBalanca, so a new choice
					// rebuilds the rows and drops any weights read.
					atualizaPesos();
				}
			});
		}
		return cbBalanca;
	}

	private JComboBox getCbProduto() {
		if (cbProduto == null) {
			ArrayList<String> itens = new ArrayList<String>();
			for (Produto produto : produtos) {
				itens.add(produto.getDescricao());
			}
			cbProduto = combo("cbProduto", new Rectangle(9, 284, 165, 26), itens);
		}
		return cbProduto;
	}

	private JComboBox getCbMotorista() {
		if (cbMotorista == null) {
			ArrayList<String> itens = new ArrayList<String>();
			for (Motorista motorista : motoristas) {
				itens.add(motorista.getNome());
			}
			cbMotorista = combo("cbMotorista", new Rectangle(182, 284, 165, 26), itens);
		}
		return cbMotorista;
	}

	private JComboBox getCbCliente() {
		if (cbCliente == null) {
			ArrayList<String> itens = new ArrayList<String>();
			for (Cliente cliente : clientes) {
				itens.add(cliente.getNome());
			}
			cbCliente = combo("cbCliente", new Rectangle(9, 332, 165, 26), itens);
		}
		return cbCliente;
	}

	private JComboBox getCbTransportadora() {
		if (cbTransportadora == null) {
			ArrayList<String> itens = new ArrayList<String>();
			for (Transportadora transportadora : transportadoras) {
				itens.add(transportadora.getNome());
			}
			cbTransportadora = combo("cbTransportadora", new Rectangle(182, 332, 165, 26), itens);
		}
		return cbTransportadora;
	}

	private JTextField getTfNotaFiscal() {
		if (tfNotaFiscal == null) {
			tfNotaFiscal = new JTextField();
			tfNotaFiscal.setName("tfNotaFiscal");
			tfNotaFiscal.setFont(new Font("Dialog", Font.PLAIN, 14));
			tfNotaFiscal.setBounds(new Rectangle(354, 284, 165, 26));
		}
		return tfNotaFiscal;
	}

	private JTextField getTfPesoNotaFiscal() {
		if (tfPesoNotaFiscal == null) {
			tfPesoNotaFiscal = new JTextField();
			tfPesoNotaFiscal.setName("tfPesoNotaFiscal");
			tfPesoNotaFiscal.setFont(new Font("Dialog", Font.PLAIN, 14));
			tfPesoNotaFiscal.setBounds(new Rectangle(354, 332, 165, 26));
		}
		return tfPesoNotaFiscal;
	}

	private JTextArea getTaObservacoes() {
		if (taObservacoes == null) {
			taObservacoes = new JTextArea();
			taObservacoes.setLineWrap(true);
			taObservacoes.setRows(3);
			taObservacoes.setBounds(new Rectangle(8, 386, 509, 26));
			taObservacoes.setBorder(BorderFactory.createEtchedBorder());
		}
		return taObservacoes;
	}

	/**
	 * Leitura autom&aacute;tica: o peso vem da balan&ccedil;a, cuja porta se abre se estiver fechada.
	 */
	private JRadioButton getRbPesagemAuto() {
		if (rbPesagemAuto == null) {
			rbPesagemAuto = new JRadioButton();
			rbPesagemAuto.setName("rbPesagemAuto");
			rbPesagemAuto.setBounds(new Rectangle(200, 420, 160, 21));
			rbPesagemAuto.setText("Pesagem Automática");
			// Automatic is the default mode, and Iniciar Pesagem selects it again.
			rbPesagemAuto.setSelected(true);
			rbPesagemAuto.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					tfPesoBalanca.setEditable(false);
					// The reading is opened only when none has been started and there is a balança
					// to index.
					if (!portaComIniciada && balancas.size() > 0) {
						configuraPortaCom(balancas.get(cbBalanca.getSelectedIndex()));
					}
				}
			});
		}
		return rbPesagemAuto;
	}

	/**
	 * Leitura manual: fecha a porta e deixa o peso ser digitado.
	 */
	private JRadioButton getRbPesagemManual() {
		if (rbPesagemManual == null) {
			rbPesagemManual = new JRadioButton();
			rbPesagemManual.setName("rbPesagemManual");
			rbPesagemManual.setBounds(new Rectangle(370, 420, 150, 21));
			rbPesagemManual.setText("Pesagem Manual");
			rbPesagemManual.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The port is closed first, so tfPesoBalanca changes only by typing. A typed
					// weight then goes through the same Ler Peso path as an automatic one.
					fechaPorta();
					tfPesoBalanca.setText("");
					tfPesoBalanca.setEditable(true);
					btLerPeso.setEnabled(true);
				}
			});
		}
		return rbPesagemManual;
	}

	private JScrollPane getSpPesos() {
		if (spPesos == null) {
			spPesos = new JScrollPane();
			spPesos.setViewportBorder(BorderFactory.createEmptyBorder());
			// Its view is replaced by atualizaPesos with each new panel from getPanelPesos.
			spPesos.setBounds(new Rectangle(9, 28, 185, 313));
		}
		return spPesos;
	}

	private JTextField getTfPesoBalanca() {
		if (tfPesoBalanca == null) {
			tfPesoBalanca = new JTextField();
			tfPesoBalanca.setName("tfPesoBalanca");
			tfPesoBalanca.setFont(new Font("Dialog", Font.BOLD, 32));
			tfPesoBalanca.setForeground(Color.black);
			tfPesoBalanca.setBackground(Color.green);
			tfPesoBalanca.setHorizontalAlignment(SwingConstants.CENTER);
			tfPesoBalanca.setBounds(new Rectangle(9, 372, 185, 36));
			// Editable only in manual mode. configuraPortaCom hands SerialCommLeitura this field,
			// tfStatusPeso and btLerPeso.
			tfPesoBalanca.setEditable(false);
		}
		return tfPesoBalanca;
	}

	private JTextField getTfStatusPeso() {
		if (tfStatusPeso == null) {
			tfStatusPeso = new JTextField();
			tfStatusPeso.setFont(new Font("Dialog", Font.PLAIN, 14));
			tfStatusPeso.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			tfStatusPeso.setBackground(Color.lightGray);
			tfStatusPeso.setBounds(new Rectangle(9, 412, 185, 21));
			tfStatusPeso.setEditable(false);
		}
		return tfStatusPeso;
	}

	/**
	 * "Ler Peso" preenche a pr&oacute;xima linha com o peso da balan&ccedil;a (a balan&ccedil;a IP &eacute;
	 * lida a cada clique) e marca o excesso sobre o limite da linha.
	 */
	private JButton getBtLerPeso() {
		if (btLerPeso == null) {
			btLerPeso = botao("Ler Peso", "btLerPeso", "/images/btAceitar.png");
			btLerPeso.setBounds(new Rectangle(9, 437, 185, 36));
			btLerPeso.setEnabled(false);
			btLerPeso.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// For an IP balança (tipoConexao 1) in automatic mode, the weight is read anew
					// on every click. Serial and manual modes use whatever tfPesoBalanca already
					// holds.
					Balanca balanca = balancas.get(cbBalanca.getSelectedIndex());
					if (rbPesagemAuto.isSelected() && balanca.getTipoConexao() == 1) {
						tfPesoBalanca.setText(Leitura.lerPeso(balanca.getEnderecoIp(), balanca.getPorta()));
					}
					// No row is left to fill, either because all rows are read or because none
					// were built, so the click does nothing further.
					if (posLeitura >= tflPesos.size()) {
						return;
					}
					double peso;
					try {
						// A blank or non-numeric field, such as an empty manual entry, stops here
						// with a message, and posLeitura is not advanced.
						peso = Double.parseDouble(tfPesoBalanca.getText());
					}
					catch (NumberFormatException ex) {
						mensagem("Peso inválido: leia ou digite o peso.");
						return;
					}
					// The row shows the weight rounded by DecimalFormat's default HALF_EVEN with
					// no grouping: 1234.5 shows as 1234 and 1235.5 as 1236. pesoEntrada adds the
					// unrounded value.
					tflPesos.get(posLeitura).setText(new DecimalFormat("######").format(peso));
					tflPesos.get(posLeitura).setBackground(Color.GREEN);
					// Only a weight above the row's limit sets the label. With a limit of 8500 and
					// a reading of 9000, it turns red and shows "Excesso: " with the 500
					// difference passed through Utils.converterDoubleString.
					if (peso > vlrRestricoes.get(posLeitura)) {
						restricoes.get(posLeitura).setForeground(Color.RED);
						restricoes.get(posLeitura).setText("Excesso: " + Utils.converterDoubleString(peso - vlrRestricoes.get(posLeitura)) + " kg");
					}
					pesoEntrada += peso;
					tfPesoEntrada.setText(new DecimalFormat("######").format(pesoEntrada));
					posLeitura++;
					// Scrolls 11 units per row read, from the second row on: two reads give 22 and
					// three give 33. After a single read it stays at 0.
					spPesos.getVerticalScrollBar().setValue(posLeitura > 1 ? posLeitura * 11 : 0);
				}
			});
		}
		return btLerPeso;
	}

	/**
	 * "Voltar Pesagem" limpa a &uacute;ltima linha lida e tira seu peso do total.
	 */
	private JButton getBtVoltarPesagem() {
		if (btVoltarPesagem == null) {
			btVoltarPesagem = botao("Voltar Pesagem", "btVoltarPesagem", "/images/btVoltar.png");
			btVoltarPesagem.setBounds(new Rectangle(9, 476, 185, 36));
			btVoltarPesagem.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// There is nothing to undo before the first read.
					if (posLeitura == 0) {
						return;
					}
					posLeitura--;
					// Subtracts the value parsed back from the row's text, which is the rounded
					// figure shown, not the exact value Ler Peso added.
					pesoEntrada -= Double.parseDouble(tflPesos.get(posLeitura).getText());
					// Back at zero rows, the total field is cleared rather than showing 0.
					tfPesoEntrada.setText(posLeitura == 0 ? "" : new DecimalFormat("######").format(pesoEntrada));
					limpaLinha(posLeitura);
					spPesos.getVerticalScrollBar().setValue(posLeitura * 11);
				}
			});
		}
		return btVoltarPesagem;
	}

	/**
	 * "Reiniciar Pesagem" limpa todas as linhas e o total.
	 */
	private JButton getBtReiniciarPesagem() {
		if (btReiniciarPesagem == null) {
			btReiniciarPesagem = botao("Reiniciar Pesagem", "btReiniciarPesagem", "/images/btReiniciar.png");
			btReiniciarPesagem.setBounds(new Rectangle(9, 515, 185, 36));
			btReiniciarPesagem.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The rows stay in place; only their contents and the counters return to the
					// state right after getPanelPesos.
					for (int i = 0; i < tflPesos.size(); i++) {
						limpaLinha(i);
					}
					posLeitura = 0;
					pesoEntrada = 0.0;
					tfPesoEntrada.setText("");
					spPesos.getVerticalScrollBar().setValue(0);
				}
			});
		}
		return btReiniciarPesagem;
	}

	private void limpaLinha(int i) {
		tflPesos.get(i).setText("");
		tflPesos.get(i).setBackground(Color.WHITE);
		restricoes.get(i).setText("");
		// DARK_GRAY is the color restored after an excess turned the label red.
		restricoes.get(i).setForeground(Color.DARK_GRAY);
	}

	/**
	 * Refaz as linhas de peso para a balan&ccedil;a e o ve&iacute;culo escolhidos e zera o total.
	 */
	private void atualizaPesos() {
		// With no balança registered, the balança is null and getPanelPesos builds no rows.
		Balanca balanca = balancas.size() > 0 ? balancas.get(cbBalanca.getSelectedIndex()) : null;
		Veiculo veiculo = getVeiculo();
		getSpPesos().setViewportView(getPanelPesos(balanca, veiculo == null ? null : veiculo.getTipoVeiculo()));
		// The old rows are gone, so the read position and the total restart from zero.
		posLeitura = 0;
		pesoEntrada = 0.0;
		tfPesoEntrada.setText("");
	}

	/**
	 * Monta as linhas de peso como o FrmPesagemSaida: tipo de balan&ccedil;a 0, uma linha com o peso
	 * total (limite: a soma dos conjuntos); 1, uma por conjunto; 2, uma por eixo (limite: o do
	 * conjunto dividido entre seus eixos).
	 * @param b A balan&ccedil;a, ou null.
	 * @param tv O tipo do ve&iacute;culo, ou null.
	 * @return O painel com as linhas.
	 */
	public JPanel getPanelPesos(Balanca b, TipoVeiculo tv) {
		JPanel pnPesos = new JPanel(new GridBagLayout());
		// The three lists are cleared before the null check. A missing balança or vehicle type
		// therefore leaves zero rows, and Ler Peso has nothing to fill.
		tflPesos.clear();
		restricoes.clear();
		vlrRestricoes.clear();
		if (b == null || tv == null) {
			return pnPesos;
		}
		ArrayList<String> titulos = new ArrayList<String>();
		// tipoBalanca 0 gives one row for the whole vehicle, limited by the sum of every
		// conjunto's pesoMaximo: 6000 plus 17000 gives 23000.
		if (b.getTipoBalanca() == 0) {
			double pesoMaximo = 0.0;
			for (Conjunto c : tv.getConjuntos()) {
				pesoMaximo += c.getPesoMaximo();
			}
			titulos.add("Peso: ");
			vlrRestricoes.add(pesoMaximo);
		}
		for (int i = 0; i < tv.getSizeConjuntos(); i++) {
			Conjunto c = tv.getConjuntos().get(i);
			if (b.getTipoBalanca() == 1) {
				titulos.add("Conjunto " + (i + 1) + ": ");
				vlrRestricoes.add(c.getPesoMaximo());
			}
			else if (b.getTipoBalanca() == 2) {
				// tipoBalanca 2 gives one row per character of the conjunto's tipo, each with an
				// equal share of its limit. A tipo of length 2 with pesoMaximo 17000 gives two
				// rows of 8500, both titled with the conjunto's number. Any tipoBalanca other than
				// 0, 1 or 2 adds no rows.
				for (int j = 0; j < c.getTipo().length(); j++) {
					titulos.add("Eixo " + (i + 1) + ": ");
					vlrRestricoes.add(c.getPesoMaximo() / c.getTipo().length());
				}
			}
		}
		// One constraints object is reused for every cell, changing only gridx, gridy and weightx.
		// The label in column 2 therefore keeps weightx 1.0 from the field before it.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(2, 2, 2, 2);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		for (int i = 0; i < titulos.size(); i++) {
			gbc.gridy = i;
			gbc.gridx = 0;
			gbc.weightx = 0;
			pnPesos.add(new JLabel(titulos.get(i)), gbc);
			gbc.gridx = 1;
			gbc.weightx = 1.0;
			JTextField tfValor = new JTextField();
			// Not editable: rows are written only by Ler Peso and cleared by limpaLinha.
			tfValor.setEditable(false);
			tfValor.setBackground(Color.WHITE);
			tfValor.setHorizontalAlignment(SwingConstants.CENTER);
			tfValor.setPreferredSize(new Dimension(70, 20));
			pnPesos.add(tfValor, gbc);
			tflPesos.add(tfValor);
			gbc.gridx = 2;
			// Starts empty and shows text only when Ler Peso finds an excess over the row's limit.
			JLabel lbPesoMaximo = new JLabel();
			pnPesos.add(lbPesoMaximo, gbc);
			restricoes.add(lbPesoMaximo);
		}
		return pnPesos;
	}

	/**
	 * Abre a leitura da balan&ccedil;a: a serial (tipoConexao 0) por SerialCommLeitura; a IP
	 * (tipoConexao 1) &eacute; lida a cada "Ler Peso".
	 * @param balanca Balan&ccedil;a com a porta, velocidade e protocolo da leitura.
	 */
	public void configuraPortaCom(Balanca balanca) {
		// Set before the type check, so an IP balança also counts as started. rbPesagemAuto will
		// not call this again until fechaPorta resets the flag.
		portaComIniciada = true;
		// An IP balança opens no connection here; Ler Peso asks it for the weight on each click.
		if (balanca.getTipoConexao() == 1) {
			return;
		}
		// The new reader gets the serial settings plus the weight, status and button components,
		// and the four calls below run on it in this order.
		leitura = new SerialCommLeitura(balanca.getPortaCom(), balanca.getVelocidade(), 0, balanca.getDigitos(), tfPesoBalanca, tfStatusPeso, btLerPeso);
		leitura.habilitarLeitura();
		leitura.obterIdDaPorta();
		leitura.abrirPorta();
		leitura.lerDados();
	}

	private void fechaPorta() {
		// The null check and reset make a second call do nothing to the port. Cancelar, Pesagem
		// Manual and dispose all reach this method.
		if (leitura != null) {
			leitura.fecharCom();
			leitura = null;
		}
		portaComIniciada = false;
	}

	/**
	 * Inicia a c&acirc;mera se estiver ativa nas Configura&ccedil;&otilde;es; uma falha &eacute; avisada.
	 */
	private void iniciaCamera(Camera camera, PanelCamera panelCamera) {
		// Only status 1 starts a camera. A failed start is shown as a message, and the dialog
		// still opens without that image.
		if (camera.getStatus() == 1) {
			try {
				panelCamera.startCamera(camera.getDeviceInfo(), camera.getMediaLocator());
			}
			catch (StandardException e) {
				JOptionPane.showMessageDialog(new JFrame(), "<html><font color=red>" + e.getMessage() + "</font>", "Erro", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * @return A imagem atual da c&acirc;mera, ou null se ela n&atilde;o foi iniciada.
	 */
	private byte[] getFoto(PanelCamera panelCamera) {
		// An unstarted camera has no player, so the pesagem gets a null photo for it.
		return panelCamera.player == null ? null : panelCamera.getImage().toByteArray();
	}

	private void mensagem(String texto) {
		JOptionPane.showMessageDialog(new JFrame(), "<html><font color=blue>" + texto + "</font>", "Atenção", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Preenche uma nova pesagem de entrada (status 0) com os valores da janela.
	 * @return A pesagem, ou null se faltar um dado (o que &eacute; avisado).
	 */
	public Pesagem getPesagem() {
		// Checks run in this order and stop at the first failure with a message: vehicle, driver,
		// client, complete reading, then invoice weight.
		Veiculo veiculo = getVeiculo();
		double pesoNotaFiscal = 0.0;
		if (veiculo == null) {
			mensagem("Selecione o veículo.");
			return null;
		}
		// Index 0 is the blank item and -1 means no selection; both count as not chosen.
		if (cbMotorista.getSelectedIndex() < 1) {
			mensagem("Selecione o motorista.");
			return null;
		}
		if (cbCliente.getSelectedIndex() < 1) {
			mensagem("Selecione o cliente.");
			return null;
		}
		// Every row must be read. With three rows and two readings this refuses, and with no rows
		// built posLeitura stays 0, so it refuses too.
		if (posLeitura == 0 || posLeitura < tflPesos.size()) {
			mensagem("Leia o peso do veículo.");
			return null;
		}
		try {
			// A blank invoice weight is allowed and stays 0.0. The text is trimmed before parsing.
			if (tfPesoNotaFiscal.getText().trim().length() > 0) {
				pesoNotaFiscal = Double.parseDouble(tfPesoNotaFiscal.getText().trim());
			}
		}
		catch (NumberFormatException e) {
			mensagem("Peso da nota fiscal inválido.");
			return null;
		}

		Pesagem pesagem = new Pesagem();
		pesagem.setVeiculo(veiculo);
		pesagem.setPlaca(veiculo.getPlaca());
		pesagem.setPlacaCarreta(tfPlacaCarreta.getText());
		pesagem.setContainer(tfContainer.getText());
		// balancas is not empty here: rows, and so any reading, exist only after getPanelPesos
		// received a balança.
		pesagem.setBalanca(balancas.get(cbBalanca.getSelectedIndex()));
		pesagem.setMotorista(motoristas.get(cbMotorista.getSelectedIndex() - 1));
		pesagem.setCliente(clientes.get(cbCliente.getSelectedIndex() - 1));
		// Produto e transportadora podem ficar em branco (id 0).
		pesagem.setProduto(cbProduto.getSelectedIndex() > 0 ? produtos.get(cbProduto.getSelectedIndex() - 1) : new Produto());
		pesagem.setTransportadora(cbTransportadora.getSelectedIndex() > 0 ? transportadoras.get(cbTransportadora.getSelectedIndex() - 1) : new Transportadora());
		pesagem.setStatus(0);
		pesagem.setPesoEntrada(pesoEntrada);
		// Per-row weights come from the rounded row texts, one entry per row in row order, while
		// pesoEntrada holds the exact sum.
		for (JTextField tfPeso : tflPesos) {
			pesagem.getPesosEixosEntrada().add(Double.parseDouble(tfPeso.getText()));
		}
		pesagem.setNotaFiscal(tfNotaFiscal.getText());
		pesagem.setPesoNotaFiscal(pesoNotaFiscal);
		pesagem.setObservacao(taObservacoes.getText());
		// One Date instance feeds the timestamp and both formatted strings, so the saved date and
		// time agree. dtHrEntrada instead takes the clock field's text.
		java.util.Date dataUtil = new java.util.Date();
		pesagem.setDataHoraEntrada(new java.sql.Date(dataUtil.getTime()));
		pesagem.setDataEntrada(new SimpleDateFormat("dd/MM/yyyy").format(dataUtil));
		pesagem.setHoraEntrada(new SimpleDateFormat("HH:mm:ss").format(dataUtil));
		pesagem.setDtHrEntrada(tfDataHora.getText());
		// The operator is the login of the user held by the main window.
		pesagem.setOperadorEntrada(gravity.getUsuario().getLogin());
		pesagem.setFotoFrontalEntrada(getFoto(pcFrontal));
		pesagem.setFotoTraseiraEntrada(getFoto(pcTraseira));
		return pesagem;
	}

	/**
	 * Abre o ticket da pesagem salva.
	 */
	protected void gerarRelatorio(Pesagem pesagem) {
		abreTicket("src/reports/PesagemEntrada.jrxml", pesagem);
	}

	protected void abreTicket(String arquivo, Pesagem pesagem) {
		try {
			// The id is narrowed to int for the report call. A report failure is logged and shown,
			// but the pesagem has already been created, and Salvar still disposes the dialog
			// afterwards.
			new ReportFactory().geraRelatorioEntrada(arquivo, (int) pesagem.getId());
		}
		catch (SQLException | JRException e) {
			StandardLogger.getInstance().getLogger().error("Erro ao gerar o ticket. ", e);
			JOptionPane.showMessageDialog(new JFrame(), "Erro ao gerar o ticket: " + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Inicia o rel&oacute;gio que mostra a data e a hora em tfDataHora.
	 */
	public void mostrarHora() {
		// The clock is given tfDataHora, whose text getPesagem copies into dtHrEntrada.
		Relogio relogio = new Relogio(tfDataHora);
		relogio.mostrarData(true);
		relogio.start();
	}

	@Override
	public void dispose() {
		// Closes the reading and both camera players before the dialog itself is disposed. Both
		// Salvar and the window's close button end here.
		fechaPorta();
		pcFrontal.closePlayer();
		pcTraseira.closePlayer();
		super.dispose();
	}
}
