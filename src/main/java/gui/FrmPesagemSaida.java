package gui;

import Utils.Utils;

import canvas.CanvasVeiculo;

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

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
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
import model.facade.ConfiguracaoFacade;
import model.facade.PesagemFacade;
import model.facade.ProdutoFacade;
import model.facade.TipoVeiculoFacade;
import model.facade.TransportadoraFacade;
import model.facade.VeiculoFacade;
import model.pojo.Balanca;
import model.pojo.Camera;
import model.pojo.Configuracao;
import model.pojo.Conjunto;
import model.pojo.Pesagem;
import model.pojo.TipoVeiculo;
import model.pojo.Veiculo;

import net.sf.jasperreports.engine.JRException;

import reports.ReportFactory;

import standard.StandardException;
import standard.StandardLogger;

/**
 * Janela de pesagem de sa&iacute;da da aplica&ccedil;&atilde;o.
 */
public class FrmPesagemSaida extends FrmDialogPadrao {

	/**
	 * Lista de ve&iacute;culos.
	 */
    private ArrayList<Veiculo> veiculos = VeiculoFacade.listAll();

	/** 
	 * Serial Version ID
	 */
	private static final long serialVersionUID = 1L;

    /**
     * Painel principal da janela.
     */
    private JPanel mainContainer = null;

    /**
     * Janela anterior.
     */
    private FrmPesagemPendente frmPesagemPendente = null;

    /**
	 * Pesagem associada ao FrmPesagemSaida.
	 */
	private Pesagem pesagem = null;

	/**
	 * Painel padr&atilde;o de bot&otilde;es da janela.
	 */
	private JPanel pnSouth = null;
	
	/**
	 * Bot&atilde;o padr&atilde;o salvar da janela.
	 */
	private JButton btSalvar = null;

	/**
	 * Bot&atilde;o padr&atilde;o cancelar da janela.
	 */
	private JButton btCancelar = null;
	
	/**
	 * Bot&atilde;o padr&atilde;o para uma nova pesagem da janela.
	 */
	private JButton btNovaPesagem = null;
	
	/**
     * Canvas utilizado para atualizar a imagem do ve&iacute;culo.
     */
    private CanvasVeiculo canvasVeiculo = null;

    /**
	 * Label padr&atilde;o referente ao janela.
	 */
	private JLabel lbVeiculo = null;

	/**
	 * JTextField padr&atilde;o referente ao c&oacute;digo e nome do classe do Ve&iacute;culo associado (FK) a PesagemSaida.
	 */
	private JTextField tfVeiculo = null;

	/**
	 * ComboBox com as balan&ccedil;as dispon&iacute;veis.
	 */
	private JComboBox cbBalanca = null;

	/**
	 * Label padr&atilde;o referente ao janela.
	 */
	private JLabel lbBalanca = null;

	/**
	 * Label padr&atilde;o referente ao janela.
	 */
	private JLabel lbMotorista = null;

	/**
	 * JTextField padr&atilde;o referente ao c&oacute;digo e nome do classe do Motorista associado (FK) a PesagemSaida.
	 */
	private JTextField tfMotorista = null;

	/**
	 * Label padr&atilde;o referente ao janela.
	 */
	private JLabel lbProduto = null;

	/**
	 * JTextField padr&atilde;o referente ao c&oacute;digo e nome do classe da Transportadora associado (FK) a PesagemSaida.
	 */
	private JTextField tfTransportadora = null;

	/**
	 * Label padr&atilde;o referente ao janela.
	 */
	private JLabel lbTransportadora = null;

	/**
	 * JTextField padr&atilde;o referente ao c&oacute;digo e nome do classe do Produto associado (FK) a PesagemSaida.
	 */
	private JTextField tfProduto = null;

	/**
	 * Label padr&atilde;o referente ao janela.
	 */
	private JLabel lbCliente = null;

	/**
	 * JTextField padr&atilde;o referente ao c&oacute;digo e nome do classe do Cliente associado (FK) a PesagemSaida.
	 */
	private JTextField tfCliente = null;
	
	/**
	 * Lista de balan&ccedil;as.
	 */
	private ArrayList<Balanca> balancas = BalancaFacade.listAll();
	
	/**
     * JTabbedPane utilizado como componente central da janela.
     */
    private JTabbedPane tpCenter = null;
	
	/**
     * Painel de Pesagem utilizado como um dos componentes das abas.
     */
    private JPanel pnPesagem = null;

    /**
	 * Label padr&atilde;o referente ao janela.
	 */
	private JLabel lbPesoSaida = null;

	/**
	 * JTextField padr&atilde;o referente ao n&uacute;mero de PesoSaida associado (FK) a PesagemSaida.
	 */
	private JTextField tfPesoSaida = null;

	/**
	 * Label padr&atilde;o referente ao janela.
	 */
	private JLabel lbPesoBalanca = null;

	/**
	 * JTextField padr&atilde;o referente ao número de PesoBalanca associado (FK) a PesagemSaida.
	 */
	private JTextField tfPesoBalanca = null;

	/**
	 * Label padr&atilde;o referente ao janela.
	 */
	private JLabel lbPesoNotaFisacal = null;

	/**
	 * JTextField padr&atilde;o referente ao n&uacute;mero de PesoNotaFiscal associado (FK) a PesagemSaida.
	 */
	private JTextField tfPesoNotaFiscal = null;

	/**
	 * Label padr&atilde;o referente ao janela.
	 */
	private JLabel lbDataHora = null;

	/**
	 * JTextField padr&atilde;o referente ao n&uacute;mero de DataSaida associado (FK) a PesagemSaida.
	 */
	private JTextField tfDataHora = null;

	/**
	 * Label padr&atilde;o referente ao janela.
	 */
	private JLabel lbNotaFiscal = null;

	/**
	 * JTextField padr&atilde;o referente ao n&uacute;mero de NotaFiscal associado (FK) a PesagemSaida.
	 */
	private JTextField tfNotaFiscal = null;

	/**
	 * Label padr&atilde;o referente ao janela.
	 */
	private JLabel lbObservacoes = null;

	/**
	 * JTextArea padr&atilde;o referente &agrave;s Observacoes da PesagemSaida.
	 */
	private JTextArea taObservacoes = null;

	/**
     * Label padr&atilde;o referente ao janela.
     */
    private JLabel lbPesagem = null;

	/**
	 * Bot&atilde;o padr&atilde;o referente a leitura de peso da janela.
	 */
	private JButton btLerPeso = null;
	
	/**
	 * Bot&atilde;o padr&atilde;o referente para reiniciar a pesagem.
	 */
	private JButton btReiniciarPesagem = null;
	
	/**
	 * JScrollPane que cont&eacute;m o painel de pesos.
	 */
	private JScrollPane spPesos = null;
	
	/**
	 * Painel principal referente a parte de pesagem contendo todos os pesos.
	 */
	private JPanel pnPesos = null;

	/**
	 * Bot&atilde;o padr&atilde;o referente a voltar pesagem.
	 */
	private JButton btVoltarPesagem = null;
	
	/**
     * Label referente ao peso.
     */
    private ArrayList<JLabel> titulos = new ArrayList<JLabel>();
    /**
     * JTextField referente ao peso.
     */
    private ArrayList<JTextField> tflPesos = new ArrayList<JTextField>();
    
    /**
     * Label referente a restri&ccedil;&otilde;es.
     */
    private ArrayList<JLabel> restricoes = new ArrayList<JLabel>();
    /**
     * Valor referente a restri&ccedil;&otilde;es.
     */
    private ArrayList<Double> vlrRestricoes = new ArrayList<Double>();
    
    /**
     * JTextField referente ao status do peso.
     */
    private JTextField tfStatusPeso = null;

	/**
	 * Objeto que manipula a comunica&ccedil;&atilde;o serial.
	 */
	private SerialCommLeitura leitura;
	
	/**
	 * Porta de comunica&ccedil;&atilde;o, exemplo: COM1, COM2, etc.
	 */
	private String portaCom;  

	/**
	 * Velocidade de transmiss&atilde;o.
	 */
	private int velocidade;
	/**
	 * Quantidade de D&iacute;gitos da string a ser lida.
	 */
	private int digitos;
	/**
	 * Inteiro utilizado como um contador da quantidade de pesos.
	 */
	private int posLeitura = 0;
	/**
	 * Short utilizado para informar se a janela est&aacute; fechada.
	 */
	private short exit = 0;	
	/**
	 * Variavel PesoSaida
	 */
	private Double pesoSaida = 0.0;
	/**
	 * Bean do tipo Camera (Monitora a parte frontal do ve&iacute;culo).
	 */
	private Camera cameraFrontal = new Camera();
	/**
	 * Bean do tipo Camera (Monitora a parte traseira do ve&iacute;culo).
	 */
	private Camera cameraTraseira = new Camera();
	
	/**
     * Lista de Configuracao referente a tabela Configuracao.
     */
    private ArrayList<Configuracao> configuracoes = ConfiguracaoFacade.listAll();

	/**
	 * Configuracao, instanciado a partir do um item da lista de configura&ccedil;&otilde;es.
	 */
	private Configuracao configuracao = null;
	
	/** 
	 * Fatores de umidade
	 */
	private int fatores;
    
	/**
	 * CheckBox referente ao usar/n&atilde;o usar fatores de umidade.
	 */
	private JCheckBox chkFatorUmidade = null;
	
	/**
	 * Configuracao associada ao FrmPesagemSaida.
	 */
	private Configuracao configuracao1 = null;

	/**
	 * Label padr&atilde;o referente ao janela.
	 */
	private JLabel lbFatorUmidade = null;

	/**
	 * JTextField padr&atilde;o referente ao n&uacute;mero de FatorUmidade associado (FK) a FrmPesagemSaida.
	 */
	private JTextField tfFatorUmidade = null;
	
	/**
	 * Label padr&atilde;o referente ao janela.
	 */
	private JLabel lbVeiculo1 = null;
	
	/**
	 * Label padr&atilde;o referente ao janela.
	 */
	private JLabel lbPesoEntrada = null;

	/**
	 * JTextField padr&atilde;o referente ao n&uacute;mero de PesoEntrada associado (FK) a PesagemEntrada.
	 */
	private JTextField tfPesoEntrada = null;
	
	/**
	 * JTextField padr&atilde;o associado a PesagemEntrada.
	 */
	private JTextField tfPlacaCarreta = null;
	
	/**
	 * Label associado a PesagemEntrada.
	 */
	private JLabel lbPlacaCarreta = null;
	
	/**
	 * Label associado a PesagemEntrada.
	 */
	private JLabel lbVeiculo21 = null;
	
	/**
	 * JTextField associado a PesagemEntrada.
	 */
	private JTextField tfContainer = null;
	
	/**
	 * JPanel com os dados da pesagem.
	 */
	private JPanel jPanel = null;
	/**
	 * JPanel com os pesos e os bot&otilde;es de leitura.
	 */
	private JPanel jPanel1 = null;
	
	private JLabel lbDataHora1 = null;
	
	private JTextField tfPesagem = null;
	
	private JRadioButton rbPesagemAuto = null;

	private JRadioButton rbPesagemManual = null;
	
	private boolean portaComIniciada = false;
    
	/******************************************************************************************************************
	  constructor  
	 *****************************************************************************************************************/
	/**
	 * Construtor do FrmPesagemSaida.
	 * @param frmPesagemPendente Janela anterior.
	 * @param pesagem Pesagem associada ao FrmPesagemSaida.
	 */
	public FrmPesagemSaida(FrmPesagemPendente frmPesagemPendente, Pesagem pesagem) {
		// pesagem must be assigned before initialize(), because getTfNotaFiscal and
		// getTfPesoNotaFiscal read it while the components are built.
		this.frmPesagemPendente = frmPesagemPendente;
		this.pesagem = pesagem;
		
		// Each Camera bean gets its location before restore is called with it.
		cameraFrontal.setLocalizacao("F");
		cameraTraseira.setLocalizacao("T");
		
		CameraFacade.restore(cameraFrontal);
		CameraFacade.restore(cameraTraseira);
				
		// initialize() builds every component that setPesagem and the fator check below touch.
		// Calling them earlier would hit null fields.
		initialize();
		setPesagem(this.pesagem);		
		mostrarHora();
		
		// Requires at least one Configuracao row; with an empty list, get(0) throws
		// IndexOutOfBoundsException. When fatores is 0, the humidity controls are hidden and
		// Salvar prints the report without factors.
		configuracao = configuracoes.get(0);
		fatores = configuracao.getFatores();
		
		if (fatores==0){
			lbFatorUmidade.setVisible(false);
			tfFatorUmidade.setVisible(false);
			chkFatorUmidade.setVisible(false);				
		}		
	}

	/**
	 * Método responsável pelas configurações da janela.
	 */
	private void initialize() {
		// The inner panels use absolute bounds, so the window size is fixed and resizing is turned
		// off.
		this.setContentPane(getMainContainer());
		this.setSize(774, 707);
		this.setResizable(false);
		this.setCenterDesktop();
		this.setDefaultCloseOperation(javax.swing.JInternalFrame.DISPOSE_ON_CLOSE);
		this.setTitle("Pesagem de Saída");
	}
	
	/**
     * Este método inicializa o mainContainer.
     */
    private JPanel getMainContainer() {
        if (mainContainer == null) {
        	mainContainer = new JPanel();
        	mainContainer.setLayout(new BorderLayout());
        	mainContainer.add(getPnSouth(), BorderLayout.SOUTH);
        	mainContainer.add(getTpCenter(), BorderLayout.CENTER);
        }
        return mainContainer;
    }
    
    /**
     * M&eacute;todo que configura a regi&atilde;o sul da janela
     * @return Um JPanel que ser&atilde;o colocados
     * no BorderLayout.SOUTH da janela.
     */
	private JPanel getPnSouth() {
		// The buttons fill three equal columns, left to right: Iniciar Pesagem, Cancelar, Salvar.
		if (pnSouth == null)
		{
			GridLayout gridLayout = new GridLayout();
			gridLayout.setRows(1);
			gridLayout.setColumns(3);
			pnSouth = new JPanel();
			pnSouth.setLayout(gridLayout);
			pnSouth.setPreferredSize(new Dimension(0, 60));
			pnSouth.add(getBtNovaPesagem(), null);
			pnSouth.add(getBtCancelar(), null);
			pnSouth.add(getBtSalvar(), null);
		}

		return pnSouth;
	}
	
	/**
     * M&eacute;todo que configura o bot&atilde;o salvar.
     * @return Um JButton com seus devidos eventos.
     */
	private JButton getBtSalvar() {
		if (btSalvar == null)
		{
			btSalvar = new JButton();
			btSalvar.setText("Salvar");
			// Stays disabled until Iniciar Pesagem enables it, together with Cancelar.
			btSalvar.setEnabled(false);
			btSalvar.setIcon(new ImageIcon(getClass().getResource("/images/btSalvar.png")));
			btSalvar.addActionListener(new java.awt.event.ActionListener() {
			    @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
			    	Cursor cursor=Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	            	mainContainer.setCursor(cursor);
			    	
					// getPesagem must run first, because it reads pesoSaida and the peso, nota
					// fiscal and observação fields that the steps below clear. If it throws
					// StandardException, nothing after it runs: the port stays open, the fields
					// keep their values and no report is generated.
					getPesagem();	
					btNovaPesagem.setEnabled(true);
					btCancelar.setEnabled(false);
					btSalvar.setEnabled(false);
					leitura.fecharCom();
					
					int sizeRestricoes = restricoes.size();
					for(int i=0; i < tflPesos.size(); i++) {
						tflPesos.get(i).setText("");
						tflPesos.get(i).setBackground(Color.WHITE);
					}
					for(int i=0; i < sizeRestricoes; i++) {
						restricoes.get(i).setForeground(Color.DARK_GRAY);
						restricoes.get(i).setText("");
					}
					
					posLeitura=0;
					spPesos.getVerticalScrollBar().setValue(0);
					pesoSaida=0.0;
					
					tfPesoSaida.setText("");
					tfNotaFiscal.setText("");
					tfPesoNotaFiscal.setText("");
					tfPesoBalanca.setText("");
					
					// The report is generated after PesagemFacade.update, and is looked up by
					// pesagem id.
					if (fatores==0){
						gerarRelatorio("SF");
					}else{						
						JOptionPane.showMessageDialog( new JFrame(), 
								"<html><font color=blue>Impressão usando fatores de correção</font>",
								"Informação",
								JOptionPane.INFORMATION_MESSAGE );				
						
						gerarRelatorio("F");
					}
					
					cursor=Cursor.getDefaultCursor();
	            	mainContainer.setCursor(cursor);
					// Closes this window and, through the dispose override, the FrmPesagemPendente
					// as well.
					dispose();
			    }
            } );
		}

		return btSalvar;
	}
	
	/**
     * M&eacute;todo que configura o bot&atilde;o cancelar.
     * @return Um JButton com seus devidos eventos.
     */
	private JButton getBtCancelar() {
		if (btCancelar == null)
		{
			btCancelar = new JButton();
			btCancelar.setText("Cancelar");
			btCancelar.setFont(new Font("Verdana", Font.PLAIN, 14));
			btCancelar.setEnabled(false);
			btCancelar.setIcon(new ImageIcon(getClass().getResource("/images/btCancelar.png")));
			btCancelar.addActionListener(new java.awt.event.ActionListener() {
			    @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
					// Closes the reader and restores the buttons to their state before Iniciar
					// Pesagem. Readings already in the weight rows and the running total are kept.
					leitura.fecharCom();					
					btNovaPesagem.setEnabled(true);
					btSalvar.setEnabled(false);
					btCancelar.setEnabled(false);
					tfPesoSaida.setText(null);
					tfNotaFiscal.setText(null);
					tfPesoNotaFiscal.setText(null);
					tfPesoBalanca.setText(null);
					portaComIniciada = false;
			    }
            } );
		}

		return btCancelar;
	}

	/**
     * M&eacute;todo que configura o bot&atilde;o de nova pesagem.
     * @return Um JButton com seus devidos eventos.
     */
	private JButton getBtNovaPesagem() {
		if (btNovaPesagem == null)
		{
			btNovaPesagem = new JButton();
			btNovaPesagem.setText("Iniciar Pesagem");
			btNovaPesagem.setFont(new Font("Verdana", Font.PLAIN, 14));
			btNovaPesagem.setIcon(new ImageIcon(getClass().getResource("/images/btNovaPesagem.png")));
			btNovaPesagem.addActionListener(new java.awt.event.ActionListener() {
			    @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
			    	// The combo index selects the balança at the same position in balancas. With
			    	// no balanças, no reader is created here.
			    	if (balancas.size() > 0) {
			    		configuraPortaCom(balancas.get(cbBalanca.getSelectedIndex()));
					}
					btCancelar.setEnabled(true);
					btSalvar.setEnabled(true);
					btNovaPesagem.setEnabled(false);
					rbPesagemAuto.setSelected(true);
					rbPesagemManual.setSelected(false);
					btLerPeso.setEnabled(true);
					tfStatusPeso.setText("");
			    }
            } );
		}

		return btNovaPesagem;
	}

	/**
	 * M&eacute;todo que configura o canvasVeiculo
	 * @return Um CanvasVeiculo que dará suporte
	 * a atualiza&ccedil;&atilde;o de imagem.
	 */
	private CanvasVeiculo getCanvasVeiculo()
    {
        if (canvasVeiculo == null)
        {
        	canvasVeiculo = new CanvasVeiculo();
        	canvasVeiculo.setBounds(new Rectangle(8,30,513,75));
        	canvasVeiculo.setBackground(Color.white);
        }
        return canvasVeiculo;
    }
	
	/**
     * M&eacute;todo que atualiza a imagem conforme o tipo de ve&iacute;culo.
     * @param tipoVeiculo O tipo do ve&iacute;culo
     * correspondente a imagem.
     */
    public void atualizaImagem(TipoVeiculo tipoVeiculo) {
	canvasVeiculo.setTipoVeiculo(tipoVeiculo);		
	canvasVeiculo.repaint();
     }

    /**
	 * Método que configura o tfVeiculo
	 * @return Um JTextField com sem suas devidas propriedades
	 */
	private JTextField getTfVeiculo() {
		if (tfVeiculo == null) {
			tfVeiculo = new JTextField();
			tfVeiculo.setEditable(false);
			tfVeiculo.setBounds(new Rectangle(9, 184, 165, 26));
			tfVeiculo.setFont(new Font("Tahoma", Font.PLAIN, 12));
		}
		return tfVeiculo;
	}

    /**
	 * M&eacute;todo que configura o cbBalanca
	 * @return Um JComboBox com sem suas devidas propriedades
	 */
	private JComboBox getCbBalanca() {
		if (cbBalanca == null) {
			cbBalanca = new JComboBox();
			cbBalanca.setBounds(new Rectangle(9, 234, 165, 26));

			// Items are added in list order, so a combo index is also an index into balancas, and
			// other handlers rely on that. The listener is attached after filling, so adding the
			// initial items does not rebuild the panel.
			for(  Balanca balanca : balancas) {
				cbBalanca.addItem(balanca.getDescricao());
			}
			cbBalanca.addItemListener(new java.awt.event.ItemListener() {
				@Override
                public void itemStateChanged(java.awt.event.ItemEvent e) {
	            	getSpPesos().setViewportView(getPanelPesos( balancas.get( cbBalanca.getSelectedIndex() ), pesagem.getVeiculo().getTipoVeiculo() ));
	        		posLeitura=0;
	        		pesoSaida=0.0;
	        		tfPesoSaida.setText("");
                }
            } );
		}
		return cbBalanca;
	}
	
	/**
	 * M&eacute;todo que configura o tfMotorista
	 * @return Um JTextField com sem suas devidas propriedades
	 */
	private JTextField getTfMotorista() {
		if (tfMotorista == null) {
			tfMotorista = new JTextField();
			tfMotorista.setEditable(false);
			tfMotorista.setBounds(new Rectangle(182, 284, 165, 26));
			tfMotorista.setFont(new Font("Tahoma", Font.PLAIN, 12));
		}
		return tfMotorista;
	}

	/**
	 * M&eacute;todo que configura o tfTransportadora
	 * @return Um JTextField com sem suas devidas propriedades
	 */
	private JTextField getTfTransportadora() {
		if (tfTransportadora == null) {
			tfTransportadora = new JTextField();
			tfTransportadora.setEditable(false);
			tfTransportadora.setBounds(new Rectangle(182, 332, 165, 26));
			tfTransportadora.setFont(new Font("Tahoma", Font.PLAIN, 12));
		}
		return tfTransportadora;
	}

	/**
	 * M&eacute;todo que configura o tfProduto
	 * @return Um JTextField com sem suas devidas propriedades
	 */
	private JTextField getTfProduto() {
		if (tfProduto == null) {
			tfProduto = new JTextField();
			tfProduto.setEditable(false);
			tfProduto.setBounds(new Rectangle(9, 284, 165, 26));
			tfProduto.setFont(new Font("Tahoma", Font.PLAIN, 12));
		}
		return tfProduto;
	}
	
	/**
	 * M&eacute;todo que configura o tfCliente
	 * @return Um JTextField com sem suas devidas propriedades
	 */
	private JTextField getTfCliente() {
		if (tfCliente == null) {
			tfCliente = new JTextField();
			tfCliente.setEditable(false);
			tfCliente.setBounds(new Rectangle(9, 332, 165, 26));
			tfCliente.setFont(new Font("Tahoma", Font.PLAIN, 12));
		}
		return tfCliente;
	}

	/**
     * Este método inicializa o tpCenter.
     * @return JTabbedPane Instancia tpCenter
     */
    private JTabbedPane getTpCenter() {
        if (tpCenter == null) {
            tpCenter = new JTabbedPane();            
            tpCenter.addTab("Pesagem", new ImageIcon(getClass().getResource("/images/miBalancas.png")), getPnPesagem(), null);
        }
        return tpCenter;
    }
    
    /**
     * Este m&eacute;todo seta a pesagem e suas dependencias.
     * @param pesagem a pesagem setada para o FrmPesagemSaida.
     */
    public void setPesagem(Pesagem pesagem) {
    	// Restores the related beans before their descriptions and names are read below.
    	BalancaFacade.restore(pesagem.getBalanca());
    	ProdutoFacade.restore(pesagem.getProduto());  
    	TransportadoraFacade.restore(pesagem.getTransportadora());
    	ClienteFacade.restore(pesagem.getCliente());
    	atualizaImagem(pesagem.getVeiculo().getTipoVeiculo());
    	// Requires at least one balança: with an empty list the selected index is -1 and get
    	// throws. This first build uses the currently selected balança. setSelectedItem below then
    	// fires the combo listener, which rebuilds the rows for the pesagem's own balança when it
    	// differs.
    	getSpPesos().setViewportView(getPanelPesos( balancas.get( cbBalanca.getSelectedIndex() ), pesagem.getVeiculo().getTipoVeiculo() ));
		posLeitura=0;

		tfVeiculo.setText( pesagem.getVeiculo().getPlaca() + " " + pesagem.getVeiculo().getTipoVeiculo().getDescricao() );		
    	cbBalanca.setSelectedItem( pesagem.getBalanca().getDescricao() );
		
		tfMotorista.setText( pesagem.getMotorista().getNome() );
		tfProduto.setText( pesagem.getProduto().getDescricao() );
		tfTransportadora.setText( pesagem.getTransportadora().getNome() );
		tfCliente.setText( pesagem.getCliente().getNome() );
		taObservacoes.setText( pesagem.getObservacao() );
		
		// The cast truncates, so an entry weight of 12345.9 shows as 12345.
		tfPesoEntrada.setText(Integer.toString((int)pesagem.getPesoEntrada())); 
    }
	
    /**
     * M&eacute;todo que configura o pnPesagem.
     * @return Um JPanel setado com as devidas propriedades
     */
    private JPanel getPnPesagem() {	
		if (pnPesagem == null) {
			lbVeiculo21 = new JLabel();			
			lbVeiculo21.setText("Placa da Carreta");
			lbVeiculo21.setBounds(new Rectangle(182, 217, 165, 15));
			lbVeiculo21.setFont(new Font("Tahoma", Font.PLAIN, 12));
			lbVeiculo21.setVisible(false);
			lbPlacaCarreta = new JLabel();			
			lbPlacaCarreta.setText("Placa da Carreta");
			lbPlacaCarreta.setBounds(new Rectangle(182, 166, 165, 15));
			lbPlacaCarreta.setFont(new Font("Tahoma", Font.PLAIN, 12));
			lbPlacaCarreta.setVisible(false);
			lbPesoEntrada = new JLabel();			
			lbPesoEntrada.setFont(new Font("Tahoma", Font.PLAIN, 12));
			lbPesoEntrada.setBounds(new Rectangle(354, 110, 165, 14));
			lbPesoEntrada.setText("Peso de Entrada (kg)");			
			lbPesagem = new JLabel();			
			lbPesagem.setText("Pesos dos Conjuntos");
			lbPesagem.setFont(new Font("Tahoma", Font.BOLD, 12));
			lbPesagem.setBounds(new Rectangle(9, 9, 185, 16));
			lbObservacoes = new JLabel();
			lbObservacoes.setFont(new Font("Tahoma", Font.PLAIN, 12));
			lbObservacoes.setBounds(new Rectangle(8, 366, 509, 16));
			lbObservacoes.setText("Observações");
			lbNotaFiscal = new JLabel();
			lbNotaFiscal.setFont(new Font("Tahoma", Font.PLAIN, 12));
			lbNotaFiscal.setBounds(new Rectangle(354, 266, 165, 16));
			lbNotaFiscal.setText("Nota Fiscal");
			lbDataHora = new JLabel();
			lbDataHora.setFont(new Font("Tahoma", Font.PLAIN, 12));
			lbDataHora.setBounds(new Rectangle(9, 112, 165, 16));
			lbDataHora.setText("Data / Hora");
			lbPesoNotaFisacal = new JLabel();
			lbPesoNotaFisacal.setFont(new Font("Tahoma", Font.PLAIN, 12));
			lbPesoNotaFisacal.setBounds(new Rectangle(354, 312, 165, 17));
			lbPesoNotaFisacal.setText("Peso Nota Fiscal (kg)");
			lbPesoBalanca = new JLabel();
			lbPesoBalanca.setText("PESO (kg)");
			lbPesoBalanca.setBounds(new Rectangle(9, 347, 185, 21));
			lbPesoBalanca.setFont(new Font("Dialog", Font.BOLD, 12));
			lbPesoSaida = new JLabel();
			lbPesoSaida.setFont(new Font("Tahoma", Font.PLAIN, 12));
			lbPesoSaida.setBounds(new Rectangle(354, 188, 165, 16));
			lbPesoSaida.setText("Peso de Saída (kg)");		
			lbVeiculo1 = new JLabel();
			lbVeiculo1.setText("Figura do veículo meramente ilustrativa, prevalecem os conjuntos de eixos e quantidade de eixos.");
			lbVeiculo1.setBounds(new Rectangle(8, 12, 513, 14));
			lbVeiculo1.setFont(new Font("Tahoma", Font.PLAIN, 11));
			lbFatorUmidade = new JLabel();
			lbFatorUmidade.setEnabled(false);
			lbFatorUmidade.setBounds(new Rectangle(8, 448, 222, 14));
			lbFatorUmidade.setText("Percentual de desconto para umidade:");			
			lbCliente = new JLabel();
			lbCliente.setText("Cliente");
			lbCliente.setBounds(new Rectangle(9, 315, 165, 14));
			lbCliente.setFont(new Font("Tahoma", Font.PLAIN, 12));
			lbTransportadora = new JLabel();
			lbTransportadora.setText("Transportadora");
			lbTransportadora.setBounds(new Rectangle(182, 315, 165, 14));
			lbTransportadora.setFont(new Font("Tahoma", Font.PLAIN, 12));
			lbProduto = new JLabel();
			lbProduto.setText("Produto");
			lbProduto.setBounds(new Rectangle(9, 266, 165, 14));
			lbProduto.setFont(new Font("Tahoma", Font.PLAIN, 12));
			lbMotorista = new JLabel();
			lbMotorista.setText("Motorista");
			lbMotorista.setBounds(new Rectangle(182, 266, 165, 14));
			lbMotorista.setFont(new Font("Tahoma", Font.PLAIN, 12));
			lbBalanca = new JLabel();
			lbBalanca.setText("Balança");
			lbBalanca.setBounds(new Rectangle(9, 217, 165, 14));
			lbBalanca.setFont(new Font("Tahoma", Font.PLAIN, 12));
			lbVeiculo = new JLabel();			
			lbVeiculo.setText("Placa da Carreta");
			lbVeiculo.setBounds(new Rectangle(9, 166, 165, 14));
			lbVeiculo.setFont(new Font("Tahoma", Font.PLAIN, 12));
			
			// The labels above must exist before getJPanel adds them, since adding a null
			// component throws NullPointerException. With a null layout, every child is placed
			// only by its bounds.
			pnPesagem = new JPanel();
			pnPesagem.setLayout(null);
			pnPesagem.add(getJPanel(), null);
			pnPesagem.add(getJPanel1(), null);
		}

		return pnPesagem;
	}
	
	/**
	 * M&eacute;todo que configura o tfPesoSaida
	 * @return Um JTextField com sem suas devidas propriedades
	 */
	private JTextField getTfPesoSaida() {
		if (tfPesoSaida == null) {
			tfPesoSaida = new JTextField();
			tfPesoSaida.setFont(new Font("Dialog", Font.BOLD, 24));
			tfPesoSaida.setBackground(Color.black);
			tfPesoSaida.setForeground(Color.green);
			tfPesoSaida.setHorizontalAlignment(SwingConstants.CENTER);
			tfPesoSaida.setBounds(new Rectangle(354, 209, 165, 44));
			tfPesoSaida.setEditable(false);
		}
		return tfPesoSaida;
	}

	/**
	 * M&eacute;todo que configura o tfPesoBalanca
	 * @return Um JTextField com sem suas devidas propriedades
	 */
	private JTextField getTfPesoBalanca() {
		if (tfPesoBalanca == null) {
			tfPesoBalanca = new JTextField();
			tfPesoBalanca.setFont(new Font("Dialog", Font.BOLD, 32));
			tfPesoBalanca.setForeground(Color.black);
			tfPesoBalanca.setBackground(Color.green);
			tfPesoBalanca.setHorizontalAlignment(SwingConstants.CENTER);
			tfPesoBalanca.setBounds(new Rectangle(9, 372, 185, 36));
			tfPesoBalanca.setEditable(false);
		}
		return tfPesoBalanca;
	}

	/**
	 * M&eacute;todo que configura o tfPesoNotaFiscal
	 * @return Um JTextField com sem suas devidas propriedades
	 */
	private JTextField getTfPesoNotaFiscal() {
		if (tfPesoNotaFiscal == null) {
			tfPesoNotaFiscal = new JTextField();
			tfPesoNotaFiscal.setText("");
			tfPesoNotaFiscal.setFont(new Font("Dialog", Font.PLAIN, 14));
			tfPesoNotaFiscal.setBounds(new Rectangle(354, 332, 165, 26));
			tfPesoNotaFiscal.setEditable(true);
			// Shows the stored value with Double.toString, e.g. 24800.0. getPesagem parses this
			// text back when saving.
			tfPesoNotaFiscal.setText(Double.toString(pesagem.getPesoNotaFiscal()));
		}
		return tfPesoNotaFiscal;
	}
	
	/**
	 * M&eacute;todo que configura o tfDataHora
	 * @return Um JTextField com sem suas devidas propriedades
	 */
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

	/**
	 * M&eacute;todo que configura o tfNotaFiscal
	 * @return Um JTextField com sem suas devidas propriedades
	 */
	private JTextField getTfNotaFiscal() {
		if (tfNotaFiscal == null) {
			tfNotaFiscal = new JTextField();
			tfNotaFiscal.setFont(new Font("Dialog", Font.PLAIN, 14));
			tfNotaFiscal.setEditable(true);
			tfNotaFiscal.setBounds(new Rectangle(354, 284, 165, 26));
			tfNotaFiscal.setText(pesagem.getNotaFiscal());
		}
		return tfNotaFiscal;
	}

	/**
	 * M&eacute;todo que configura o taObservacoes
	 * @return Um JTextArea com sem suas devidas propriedades
	 */
	private JTextArea getTaObservacoes() {
		if (taObservacoes == null) {
			taObservacoes = new JTextArea();
			taObservacoes.setWrapStyleWord(false);
			taObservacoes.setAutoscrolls(true);
			taObservacoes.setLineWrap(true);
			taObservacoes.setRows(3);			
			taObservacoes.setBounds(new Rectangle(8, 386, 509, 26));
			taObservacoes.setBorder(BorderFactory.createEtchedBorder());
		}
		return taObservacoes;
	}
	
	/**
	 * M&eacute;todo que configura o btLerPeso.
	 * @return Um Jbutton com seus devidos eventos.
	 */
	private JButton getBtLerPeso() {
		if (btLerPeso == null)
		{
			btLerPeso = new JButton();
			btLerPeso.setText("Ler Peso");
			btLerPeso.setFont(new Font("Verdana", Font.PLAIN, 14));
			btLerPeso.setBounds(new Rectangle(9, 437, 185, 36));
			btLerPeso.setIcon(new ImageIcon(getClass().getResource("/images/btAceitar.png")));
			btLerPeso.addActionListener(new java.awt.event.ActionListener() {
			    @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {					
				    // Each click fills the next empty row with the current balance reading. Once
				    // posLeitura reaches the row count, further clicks are ignored until Voltar or
				    // Reiniciar. An IP balança is read on each click.
				    Balanca balanca = balancas.get(cbBalanca.getSelectedIndex());
				    if (rbPesagemAuto.isSelected() && balanca.getTipoConexao() == 1)
				    	tfPesoBalanca.setText(Leitura.lerPeso(balanca.getEnderecoIp(), balanca.getPorta()));
				    if (posLeitura < tflPesos.size()) {
						tflPesos.get(posLeitura).setText(tfPesoBalanca.getText());
						tflPesos.get(posLeitura).setBackground(Color.GREEN);	
						
						// The scroll position follows the filled row at 11 pixels per position. It
						// starts moving only from the third row, so the first rows stay in view.
						if(posLeitura>1) {
							spPesos.getVerticalScrollBar().setValue(posLeitura * 11);
						}
						
						// parseDouble throws NumberFormatException for empty or non-numeric text,
						// as can occur in manual mode. The exception stops the handler before
						// pesoSaida and posLeitura change.
						double d = Double.parseDouble(tfPesoBalanca.getText());
						
						// Only a reading strictly above the row limit is flagged. For example,
						// 25000 against 23000 shows an excess of 2000 kg, while exactly 23000 is
						// not flagged.
						if(d > vlrRestricoes.get(posLeitura)) {						
							double excesso = d - vlrRestricoes.get(posLeitura); 							
							JLabel lb = restricoes.get(posLeitura);
							lb.setForeground(Color.RED);	
							lb.setText("Execesso: " + Utils.converterDoubleString(excesso) + " kg");
						}
						
						pesoSaida = pesoSaida + Double.parseDouble(tflPesos.get(posLeitura).getText());
						// The pattern has no decimals and no grouping, so the total shows as a
						// plain integer that getPesagem can parse back. DecimalFormat rounds
						// half-even, so 23456.5 shows as 23456.
						DecimalFormat df = new DecimalFormat("######");
						tfPesoSaida.setText(df.format(pesoSaida));
						
						
						posLeitura++;
					}
			    }
            } );
		}

		return btLerPeso;
	}
	
	/**
	 * M&eacute;todo que configura o btReiniciarPesagem.
	 * @return Um JButton com seus devidos eventos.
	 */
	private JButton getBtReiniciarPesagem() {
		if (btReiniciarPesagem == null)
		{
			btReiniciarPesagem = new JButton();
			btReiniciarPesagem.setFont(new Font("Verdana", Font.PLAIN, 14));
			btReiniciarPesagem.setText("Reiniciar Pesagem");
			btReiniciarPesagem.setBounds(new Rectangle(9, 515, 185, 36));
			btReiniciarPesagem.setIcon(new ImageIcon(getClass().getResource("/images/btReiniciar.png")));
			btReiniciarPesagem.addActionListener(new java.awt.event.ActionListener() {
			    @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
					// Clears every row and its excess label and sets the total to 0, so readings
					// start again from the first row.
					int sizeRestricoes = restricoes.size();
					for(int i=0; i < tflPesos.size(); i++) {
						tflPesos.get(i).setText("");
						tflPesos.get(i).setBackground(Color.WHITE);
					}
					for(int i=0; i < sizeRestricoes; i++) {
						restricoes.get(i).setForeground(Color.DARK_GRAY);
						restricoes.get(i).setText("");
					}
					
					posLeitura=0;
					spPesos.getVerticalScrollBar().setValue(0);
					pesoSaida=0.0;
					
					// setText(null) leaves the field empty. Saving before a new reading then fails
					// to parse the exit weight.
					tfPesoSaida.setText(null);
			    }
            } );
		}

		return btReiniciarPesagem;
	}
	
	/**
	 * M&eacute;todo que configura o spPesos.
	 * @return Um JScrollPane com sem suas devidas propriedades.
	 */
	private JScrollPane getSpPesos() {
		if (spPesos == null) {
			spPesos = new JScrollPane();
			
			// A placeholder built from the first vehicle and first balança, so the scroll pane has
			// content. setPesagem replaces it with the pesagem's own vehicle type.
			if (balancas.size() > 0 && veiculos.size() > 0) {				
				TipoVeiculo tipoVeiculo = veiculos.get(0).getTipoVeiculo();
				TipoVeiculoFacade.restore(tipoVeiculo);
				spPesos.setViewportView(getPanelPesos( balancas.get(0), tipoVeiculo ));
			}

			spPesos.setViewportBorder(BorderFactory.createEmptyBorder());
			spPesos.setBounds(new Rectangle(9, 28, 185, 313));
		}
		return spPesos;
	}
	
	/**
     * M&eacute;todo que configura o panel pesos.
     * @param b Uma balan&ccedil;a que ser&atilde;o utilizadas
     * como par&acirc;metros para preenchimento de alguns campos.
     * @param tv Um tipo de ve&iacute;culo que ser&atilde;o utilizadas
     * como par&acirc;metros para preenchimento de alguns campos.
     * @return Um JPanel com as caracter&iacute;sticas do ve&iacute;culo e
     * da balan&ccedil;a.
     */
    public JPanel getPanelPesos( Balanca b, TipoVeiculo tv ) {
		// Rebuilds the weighing rows from scratch. titulos, tflPesos, restricoes and vlrRestricoes
		// are cleared and refilled together, so index k in each list describes the same row. Ler
		// Peso and Voltar Pesagem rely on that shared index through posLeitura. With a null
		// balança or tipo, or a tipoBalanca other than 0, 1 or 2, the panel and all four lists
		// stay empty and Ler Peso does nothing.
		GridBagLayout gbl = new GridBagLayout();
        pnPesos = new JPanel(gbl);

		titulos.clear();
		tflPesos.clear();
		restricoes.clear();
		vlrRestricoes.clear();

		if(b != null && tv != null) {
			GridBagConstraints gbc = null;
			int size = 0;
			int pos = 0;
			gbc = new GridBagConstraints();
			gbc.insets = new Insets(2,2,2,2);
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.weighty = 0.0;
			
			// um unico campo com o peso total do veiculo
			if(b.getTipoBalanca()==0) {				
				
				double pesoMaximo = 0.0;
				int conjuntos = tv.getSizeConjuntos();
				
				for(int i=0; i < conjuntos; i++) {
					Conjunto c = tv.getConjuntos().get(i);
					pesoMaximo += c.getPesoMaximo();						
				}
				
				// size grows by 30 per row, so the panel height follows the number of rows.
				pnPesos.setSize( 321, (size+=30) );
				gbc.gridy = pos;
				gbc.gridx = 0;
				JLabel lbTitulo = new JLabel( "Peso: " );
				pnPesos.add( lbTitulo, gbc ); titulos.add( lbTitulo );
				
				gbc.gridy = pos;
				gbc.gridx = 1;
				gbc.weightx = 1.0;
				JTextField tfValor = new JTextField();
				tfValor.setEditable(false);
				tfValor.setHorizontalAlignment(SwingConstants.CENTER);
				pnPesos.add( tfValor, gbc ); tflPesos.add( tfValor );
				
				gbc.gridy = pos;
				gbc.gridx = 2;
				gbc.weightx = 1.0;
				JLabel lbPesoMaximo = new JLabel();
				pnPesos.add( lbPesoMaximo, gbc ); restricoes.add( lbPesoMaximo );
				
				vlrRestricoes.add(pesoMaximo);
			}

			// um campo por conjunto de eixos
			else if(b.getTipoBalanca()==1) {
				int conjuntos = tv.getSizeConjuntos();
				
				double pesoMaximo = 0.0;
				
				for(int i=0; i < conjuntos; i++) {
					Conjunto c = tv.getConjuntos().get(i);
					pesoMaximo += c.getPesoMaximo();						
				}
				
				for(int i=0; i < conjuntos; i++) {
					Conjunto c = tv.getConjuntos().get(i);
					pnPesos.setSize( pnPesos.getWidth(), (size+=30) );
					gbc.gridy = i;
					gbc.gridx = 0;
					gbc.weightx = 0.5;
					JLabel lbTitulo = new JLabel( "Conjunto " + (i+1) + ": " );
					pnPesos.add( lbTitulo, gbc ); titulos.add( lbTitulo );
					
					gbc.gridy = i;
					gbc.gridx = 1;
					gbc.weightx = 0.5;
					JTextField tfValor = new JTextField();
					tfValor.setEditable(false);					
					tfValor.setBackground(Color.WHITE);
					tfValor.setSize( new Dimension(70, 20) );
					tfValor.setPreferredSize( new Dimension(70, 20) );
					tfValor.setMinimumSize( new Dimension(70, 20) );
					pnPesos.add( tfValor, gbc ); tflPesos.add( tfValor );
					
					gbc.gridy = i;
					gbc.gridx = 2;
					gbc.weightx = 0.5;
					JLabel lbPesoMaximo = new JLabel();
					pnPesos.add( lbPesoMaximo, gbc ); restricoes.add( lbPesoMaximo );

					vlrRestricoes.add(c.getPesoMaximo());
				}
			}

			// um campo por eixo, dividindo o peso maximo do conjunto entre seus eixos
			else if(b.getTipoBalanca()==2) {
				ArrayList<Conjunto> conjuntos = tv.getConjuntos();
				int sizeConjuntos = conjuntos.size();
				pos = 0;				
				
				for(int i = 0; i < sizeConjuntos; i++) {
					Conjunto c = conjuntos.get(i);
					String eixo = c.getTipo();
					double pesoMaximoEixo = 0;
					if (eixo.length() > 0) {
						pesoMaximoEixo = c.getPesoMaximo()/eixo.length();
					}
					
					for(int j = 0; j < eixo.length(); j++) {
						pnPesos.setSize( pnPesos.getWidth(), (size+=30) );
						// pos runs across all conjuntos, so each axle gets its own grid row. The
						// title still uses the conjunto number, so the axles of one conjunto share
						// a label.
						gbc.gridy = pos;
						gbc.gridx = 0;
						gbc.weightx = 0;
						JLabel lbTitulo = new JLabel( "Eixo " + (i+1) + ": " );
						pnPesos.add( lbTitulo, gbc ); titulos.add( lbTitulo );
					
						gbc.gridy = pos;
						gbc.gridx = 1;
						gbc.weightx = 1.0;
						JTextField tfValor = new JTextField();
						tfValor.setEditable(false);
						pnPesos.add( tfValor, gbc ); tflPesos.add( tfValor );
					
						gbc.gridy = pos;
						gbc.gridx = 2;
						gbc.weightx = 1.0;
						JLabel lbPesoMaximo = new JLabel();
						pnPesos.add( lbPesoMaximo, gbc ); restricoes.add( lbPesoMaximo );

						vlrRestricoes.add(pesoMaximoEixo);
						pos++;
					}
				}
			}
		}

		return pnPesos;
	}
    
    /**
	 * M&eacute;todo que configura o pnPesos.
	 * @return Um JPanel com sem suas devidas propriedades.
	 */
	private JPanel getPnPesos() {
		if (pnPesos == null) {
			pnPesos = new JPanel();
		}
		return pnPesos;
	}
	
	/**
	 * M&eacute;todo que configura o btVoltarPesagem.
	 * @return Um JButton com seus devidos eventos.
	 */
	private JButton getBtVoltarPesagem() {
		if (btVoltarPesagem == null)
		{
			btVoltarPesagem = new JButton();
			btVoltarPesagem.setFont(new Font("Verdana", Font.PLAIN, 14));
			btVoltarPesagem.setText("Voltar Pesagem");
			btVoltarPesagem.setBounds(new Rectangle(9, 476, 185, 36));
			btVoltarPesagem.setIcon(new ImageIcon(getClass().getResource("/images/btVoltar.png")));
			btVoltarPesagem.addActionListener(new java.awt.event.ActionListener() {
			    @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
				    // Steps back to the last filled row and subtracts its value from the total. At
				    // position 0 no row has been read, so there is nothing to undo.
				    if (posLeitura==0) {
				    	return;
					}
				    posLeitura--;
				    pesoSaida = pesoSaida - Double.parseDouble(tflPesos.get(posLeitura).getText());	
				  
				    // Shown with Double.toString, e.g. 23000.0, unlike the integer format used by
				    // Ler Peso. getPesagem's parseDouble accepts both forms.
				    tfPesoSaida.setText(Double.toString(pesoSaida));


				    restricoes.get(posLeitura).setText("");
				    restricoes.get(posLeitura).setForeground(Color.DARK_GRAY);
				    tflPesos.get(posLeitura).setText("");
				    tflPesos.get(posLeitura).setBackground(Color.WHITE);
				    
				    if(posLeitura==0){
				    	spPesos.getVerticalScrollBar().setValue(0);
				    }
				    else {
				    	spPesos.getVerticalScrollBar().setValue(posLeitura * 11);
				    }
			    }
            } );
		}

		return btVoltarPesagem;
	}
	
	/**
	 * M&eacute;todo que configura o tfStatusPeso.
	 * @return Um JTextField com sem suas devidas propriedades.
	 */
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
	 * M&eacute;todo que configura o porta serial.
	 * @param balanca Balan&ccedil;a com a porta, velocidade e d&iacute;gitos da leitura.
	 */
	public void configuraPortaCom( Balanca balanca ) {		
		portaComIniciada = true;
		portaCom = balanca.getPortaCom();
		velocidade = balanca.getVelocidade();
		digitos = balanca.getDigitos();
		
		// The balança supplies the port, speed and digit count, and the reader is given the
		// weight, status and Ler Peso components. A new reader is created on each call.
		leitura = new SerialCommLeitura( portaCom, velocidade, 0, digitos, tfPesoBalanca, tfStatusPeso, btLerPeso );
		// An IP balança (tipoConexao 1) has no port to open: Ler Peso reads it.
		if (balanca.getTipoConexao() == 1)
			return;
		leitura.habilitarLeitura();               
        leitura.obterIdDaPorta();
        leitura.abrirPorta();		
        leitura.lerDados();
		
        // Pauses the calling thread for 200 ms after starting the read. When called from a button
        // this is the event thread, so the window does not respond for that time.
        try {
            Thread.sleep(200);
		}
        catch (InterruptedException ex) {
            System.out.println("Erro na Thread: " + ex);
		}
	}
	
	@Override
	public void dispose() {
		// exit ensures the port is closed at most once, even if dispose runs again.
		// frmPesagemPendente is disposed on every call.
		if (exit == 0) {
			if (leitura != null) {
				leitura.fecharCom();
			}
			exit = 1;
		}
		frmPesagemPendente.dispose();
		super.dispose();
	}
	
	/**
     * M&eacute;todo que preenche a pesagem com os valores da janela
     * e a salva.
     * @return A pesagem atualizada.
     * @throws StandardException Algum
     * campo estar&aacute; incorreto.
     */
    public Pesagem getPesagem() throws StandardException {    	
    	// Net weight is the absolute difference between exit and entry, so both loading and
    	// unloading give a positive value. For example, saída 40000 and entrada 15000 give 25000,
    	// and so does the reverse.
    	Double pesoLiquido = pesoSaida - pesagem.getPesoEntrada();    	
    	if ( pesoLiquido < 0 ) {
    		pesoLiquido = pesoLiquido * (-1);
		}
    	// This parse runs before the try, so a non-numeric Peso Nota Fiscal raises
    	// NumberFormatException directly, without the logging and wrapping below. Example
    	// difference: a net of 25000 against a nota of 24800 gives 200.
    	Double difNotaFiscal = pesoLiquido  - Double.parseDouble(tfPesoNotaFiscal.getText());    	
    	if(difNotaFiscal < 0) {
    		difNotaFiscal = difNotaFiscal * (-1);
		}
        	
		try {
			pesagem.setTipoPesagem(1);
			pesagem.setStatus(1);
			pesagem.setPesoLiquido(pesoLiquido);
			// The saved exit weight is parsed from the displayed text, which Ler Peso rounded to
			// an integer. pesoLiquido above uses the unrounded pesoSaida field instead.
			pesagem.setPesoSaida( Double.parseDouble(tfPesoSaida.getText()) );
			pesagem.setOperadorSaida( frmPesagemPendente.getUsuario().getLogin() );
			pesagem.setObservacao( taObservacoes.getText() );
			// One instant feeds the SQL date and the separate date and hour strings, so these
			// always agree. dtHrSaida instead takes the clock text shown in tfDataHora.
			java.util.Date dataUtil = new java.util.Date();			
			pesagem.setDataHoraSaida(new java.sql.Date(dataUtil.getTime()));
			StringBuffer data = new StringBuffer();
			StringBuffer hora = new StringBuffer();			
			SimpleDateFormat sdfData = new SimpleDateFormat("dd/MM/yyyy");
			SimpleDateFormat sdfHora = new SimpleDateFormat("HH:mm:ss");
			data.append(sdfData.format(dataUtil));
			hora.append(sdfHora.format(dataUtil));
			pesagem.setDataSaida(data.toString());
			pesagem.setHoraSaida(hora.toString());
			pesagem.setDtHrSaida(tfDataHora.getText());			
			pesagem.setNotaFiscal(tfNotaFiscal.getText());
			pesagem.setPesoNotaFiscal(Double.parseDouble(tfPesoNotaFiscal.getText()));
			pesagem.setDifNotaFiscal(difNotaFiscal);
			
			// An empty humidity field is stored as "0".
			if (tfFatorUmidade.getText().equals("")){
				pesagem.setDescontoUmidade("0");
			}
			else {
				pesagem.setDescontoUmidade(tfFatorUmidade.getText());
			}			
			
			// The values are set on the same Pesagem object the window was opened with, then
			// written with update.
			PesagemFacade.update(pesagem);
			JOptionPane.showMessageDialog( new JFrame(), 
					"<html><font color=blue>Pesagem salva com sucesso!</font>",
					"Informação",
					JOptionPane.INFORMATION_MESSAGE );	
		}
		catch ( NumberFormatException  e ) {
			StandardLogger.getInstance().getLogger().error("Formato de número inválido. ", e);
			throw new StandardException("Formato de número inválido. ", e);
		}
		catch (Exception e) {
			StandardLogger.getInstance().getLogger().error("Erro ao obter valores da Pesagem. ", e);
			throw new StandardException("Erro ao obter valores da Pesagem. ", e);
		}	
        return pesagem;
    }
    
    /**
	 * Inicia o rel&oacute;gio que mostra a data e a hora em tfDataHora.
	 */
	public void mostrarHora() {
		// Relogio is a Thread that is given tfDataHora. One is started per window.
		Relogio relogio = new Relogio( tfDataHora );
		relogio.mostrarData( true );
		relogio.start();
	}
	
	/** 
     * Este m&eacute;todo gera o relat&oacute;rio.
     * @param opcao "F" para o relat&oacute;rio com fatores de corre&ccedil;&atilde;o;
     * qualquer outro valor gera o relat&oacute;rio sem fatores.
     */
	public void gerarRelatorio(String opcao) {
		ReportFactory reportFactory = null;
		
		try {
			reportFactory = new ReportFactory();
		} catch (SQLException e1) {
			e1.printStackTrace();
			JOptionPane.showMessageDialog(null, "Erro ao conectar ao banco de dados: " + e1.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		try {
			
			// "F" selects the template with correction factors; any other value uses the plain
			// template. The pesagem id is narrowed to int for the report call.
			if(opcao.equals("F")){
				reportFactory.geraRelatorioEntrada("src/reports/PesagemSaidaFatores.jrxml", (int) pesagem.getId());
			}
			else {
				reportFactory.geraRelatorioEntrada("src/reports/PesagemSaida.jrxml", (int) pesagem.getId());
			}
		} 
		catch (JRException ex) {
			ex.printStackTrace();
		}
		catch (SQLException ee) {
			ee.printStackTrace();
		}       
	}

	private JCheckBox getChkFatorUmidade() {
		if (chkFatorUmidade == null) {
			chkFatorUmidade = new JCheckBox();
			chkFatorUmidade.setText("Usar Fator de Correção para Umidade");
			chkFatorUmidade.setBounds(new Rectangle(8, 420, 222, 23));
			chkFatorUmidade.setFont(new Font("Tahoma", Font.PLAIN, 11));
			chkFatorUmidade.addActionListener(new java.awt.event.ActionListener() {
				@Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
				    // Enables the humidity field only while checked. getPesagem reads the field
				    // either way.
				    if (chkFatorUmidade.isSelected()) {				    	
				    	tfFatorUmidade.setEnabled(true);
						lbFatorUmidade.setEnabled(true);
				    }
				    else if (!chkFatorUmidade.isSelected()) {
				    	tfFatorUmidade.setEnabled(false);
						lbFatorUmidade.setEnabled(false);						
				    }
			    }
           } );			
		} return chkFatorUmidade;
	}
	
	/**
	 * This method initializes configuracao1   
	 * @return model.pojo.Configuracao 
	 */
	private Configuracao getConfiguracao1() {
		if (configuracao1 == null) {
			configuracao1 = new Configuracao();			
		}
		return configuracao1;
	}
	
	/**
	 * This method initializes tfFatorUmidade    
	 * @return javax.swing.JTextField  
	 */
	private JTextField getTfFatorUmidade() {
		if (tfFatorUmidade == null) {
			tfFatorUmidade = new JTextField();
			tfFatorUmidade.setEnabled(false);
			tfFatorUmidade.setFont(new Font("Tahoma", Font.PLAIN, 14));
			tfFatorUmidade.setHorizontalAlignment(SwingConstants.CENTER);
			tfFatorUmidade.setBounds(new Rectangle(8, 465, 222, 26));
		}
		return tfFatorUmidade;
	}
	
	/**
	 * M&eacute;todo que configura o tfPesoEntrada
	 * @return Um JTextField com sem suas devidas propriedades
	 */
	private JTextField getTfPesoEntrada() {
		if (tfPesoEntrada == null) {
			tfPesoEntrada = new JTextField();
			tfPesoEntrada.setFont(new Font("Dialog", Font.BOLD, 24));
			tfPesoEntrada.setForeground(Color.green);
			tfPesoEntrada.setEditable(false);	
			tfPesoEntrada.setHorizontalAlignment(SwingConstants.CENTER);
			tfPesoEntrada.setBounds(new Rectangle(354, 131, 165, 44));
			tfPesoEntrada.setBackground(Color.black);			
		}
		return tfPesoEntrada;
	}
	
	/**
	 * M&eacute;todo que configura o tfPlacaCarreta
	 * @return Um JTextField com sem suas devidas propriedades
	 */
	private JTextField getTfPlacaCarreta() {
		if (tfPlacaCarreta == null) {
			tfPlacaCarreta = new JTextField();
			tfPlacaCarreta.setEditable(false);
			tfPlacaCarreta.setBounds(new Rectangle(182, 184, 165, 26));
			tfPlacaCarreta.setFont(new Font("Tahoma", Font.PLAIN, 12));
			tfPlacaCarreta.setVisible(false);
		}
		return tfPlacaCarreta;
	}
	
	/**
	 * M&eacute;todo que configura o tfContainer
	 * @return Um JTextField com sem suas devidas propriedades
	 */
	private JTextField getTfContainer() {
		if (tfContainer == null) {
			tfContainer = new JTextField();
			tfContainer.setEditable(false);
			tfContainer.setBounds(new Rectangle(182, 234, 165, 26));
			tfContainer.setFont(new Font("Tahoma", Font.PLAIN, 12));
			tfContainer.setVisible(false);
		}
		return tfContainer;
	}
	
	private JPanel getJPanel() {
		if (jPanel == null) {
			
			lbDataHora1 = new JLabel();
			lbDataHora1.setBounds(new Rectangle(182, 112, 165, 15));
			lbDataHora1.setText("Data / Hora");
			lbDataHora1.setFont(new Font("Tahoma", Font.PLAIN, 12));
			lbDataHora1.setVisible(false);
			
			jPanel = new JPanel();
			jPanel.setLayout(null);
			jPanel.setBounds(new Rectangle(6, 10, 535, 565));
			jPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
			jPanel.add(lbVeiculo1, null);
			jPanel.add(getCanvasVeiculo(), null);
			jPanel.add(lbDataHora, null);
			jPanel.add(getTfDataHora(), null);
			jPanel.add(lbVeiculo, null);
			jPanel.add(lbPlacaCarreta, null);
			jPanel.add(getTfVeiculo(), null);
			jPanel.add(getTfPlacaCarreta(), null);
			jPanel.add(lbBalanca, null);
			jPanel.add(lbVeiculo21, null);
			jPanel.add(getCbBalanca(), null);
			jPanel.add(getTfContainer(), null);			
			jPanel.add(lbProduto, null);
			jPanel.add(lbMotorista, null);
			jPanel.add(getTfProduto(), null);
			jPanel.add(getTfMotorista(), null);
			jPanel.add(lbNotaFiscal, null);
			jPanel.add(getTfNotaFiscal(), null);
			jPanel.add(lbPesoNotaFisacal, null);
			jPanel.add(getTfPesoNotaFiscal(), null);
			jPanel.add(lbTransportadora, null);
			jPanel.add(getTfTransportadora(), null);			
			jPanel.add(lbCliente, null);	
			jPanel.add(getTfCliente(), null);			
			jPanel.add(lbObservacoes, null);
			jPanel.add(getTaObservacoes(), null);
			jPanel.add(lbPesoEntrada, null);
			jPanel.add(lbPesoSaida, null);
			jPanel.add(getTfPesoEntrada(), null);
			jPanel.add(getTfPesoSaida(), null);
			jPanel.add(getChkFatorUmidade(), null);
			jPanel.add(lbFatorUmidade, null);
			jPanel.add(getTfFatorUmidade(), null);
			jPanel.add(lbDataHora1, null);
			jPanel.add(getTfPesagem(), null);
			jPanel.add(getRbPesagemAuto(), null);
			jPanel.add(getRbPesagemManual(), null);
		}
		return jPanel;
	}

	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jPanel1 = new JPanel();
			jPanel1.setLayout(null);
			jPanel1.setBounds(new Rectangle(555, 10, 203, 565));
			jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
			jPanel1.add(getSpPesos(), null);
			jPanel1.add(lbPesagem, null);
			jPanel1.add(lbPesoBalanca, null);
			jPanel1.add(getTfPesoBalanca(), null);			
			jPanel1.add(getTfStatusPeso(), null);
			jPanel1.add(getBtLerPeso(), null);
			jPanel1.add(getBtVoltarPesagem(), null);
			jPanel1.add(getBtReiniciarPesagem(), null);
		}
		return jPanel1;
	}
	
	private JTextField getTfPesagem() {
		if (tfPesagem == null) {
			tfPesagem = new JTextField();
			tfPesagem.setBounds(new Rectangle(182, 132, 165, 26));
			tfPesagem.setFont(new Font("Dialog", Font.PLAIN, 12));
			tfPesagem.setEditable(false);
			tfPesagem.setBackground(Color.cyan);
			tfPesagem.setVisible(false);
		}
		return tfPesagem;
	}

	private JRadioButton getRbPesagemAuto() {
		if (rbPesagemAuto == null) {
			rbPesagemAuto = new JRadioButton();
			rbPesagemAuto.setBounds(new Rectangle(241, 420, 130, 21));
			rbPesagemAuto.setText("Pesagem Automática");
			rbPesagemAuto.setSelected(true);
			rbPesagemAuto.addActionListener(new java.awt.event.ActionListener() {
				@Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
					// The two radio buttons share no ButtonGroup, so each handler deselects the
					// other itself. Automatic mode makes the weight field read-only and opens the
					// port when a balança exists.
					tfPesoBalanca.setEditable(false);					
					rbPesagemManual.setSelected(false);	
					if ( !portaComIniciada && balancas.size() > 0) {
						configuraPortaCom(balancas.get(cbBalanca.getSelectedIndex()));
					}
			    }
            } );
		}
		return rbPesagemAuto;
	}

	private JRadioButton getRbPesagemManual() {
		if (rbPesagemManual == null) {
			rbPesagemManual = new JRadioButton();
			rbPesagemManual.setBounds(new Rectangle(390, 420, 125, 21));
			rbPesagemManual.setText("Pesagem Manual");
			rbPesagemManual.addActionListener(new java.awt.event.ActionListener() {
				@Override
                public void actionPerformed(java.awt.event.ActionEvent e) {					
					// Manual mode closes the serial reader, then clears the weight field and makes
					// it editable for typing.
					rbPesagemAuto.setSelected(false);
					tfPesoBalanca.setEditable(true);
					if (leitura != null) {
						leitura.fecharCom();
					}
					tfPesoBalanca.setText("");
					portaComIniciada = false;
			    }
            } );
		}
		return rbPesagemManual;
	}



}
