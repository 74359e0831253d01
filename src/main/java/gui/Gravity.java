/*
 * Builds and runs the main window of a vehicle weighing application: a toolbar of large buttons, a
 * menu bar, a desktop pane that hosts internal forms, and a status bar showing the logged-in user
 * and the version. Every widget is made lazily by its own getter, so the first call builds it and
 * later calls return the same object. Most buttons and menu items pass their clicks to a new
 * CtrlGravity built with this frame, while the report, reprint and delete items handle clicks in
 * anonymous listeners here. main starts an embedded Derby network server and checks the activation
 * key before showing either the login or the validation form. After login, initialize builds the
 * window and then applies the user's access level, which needs every widget already built.
 */
package gui;

import Utils.DecoratedDesktopPane;

import activation.Unlock;

import control.CtrlGravity;

import beltania.FrmReimprimeEntrada;
import beltania.FrmReimprimeSaida;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;

import javax.swing.AbstractButton;
import javax.swing.DefaultButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import model.facade.PesagemFacade;
import model.pojo.NivelAcesso;
import model.pojo.Pesagem;
import model.pojo.Usuario;

import net.sf.jasperreports.engine.JRException;

import org.apache.derby.drda.NetworkServerControl;

import reports.ReportFactory;

import standard.StandardDBProperties;
import standard.StandardException;
import standard.StandardLogger;

/**
 * Classe principal do projeto. Respons&aacute;vel por montar a Janela
 * principal e fazer a chamada dos formul&aacute;rios do sistema.
 *
 * @version 1.0.8
 */

public class Gravity extends JFrame {

	private static final long serialVersionUID = 1L;
	/**
	 * Root panel set as the content pane; the report listeners also change its cursor to show a
	 * wait state while they work.
	 */
	private JPanel mainContainer = null;
	private JToolBar tbBarraSuperior = null;
	private JToolBar tbStatusInferior = null;
	private JButton btPesagemEntrada = null;
	private JButton btPesagemSaida = null;
	private JButton btVeiculos = null;
	private JButton btConfiguracoes = null;
	private JButton btUsuarios = null;
	private JButton btClientes = null;
	private JButton btTransportadoras = null;
	private JButton btSair = null;
	private JButton btPesagemManual = null;
	private JButton btProdutos = null;
	/**
	 * Background pane in the centre of the window where the internal forms are placed.
	 */
	private DecoratedDesktopPane jDesktopPane = null;
	/**
	 * Upper bound for each toolbar button's size (100 by 90); each button's preferred size is 100
	 * by 80.
	 */
	private int BUTTON_WIDTH = 100;
	private int BUTTON_HEIGHT = 90;
	private JMenuBar mainMenu = null;
	private JMenu mnCadastro = null;
	private JMenu mnFerramentas = null;
	private JMenu mnAjuda = null;
	private JMenu mnMovimentacao = null;
	private JMenuItem miCidades = null;
	private JMenuItem miClientes = null;
	private JMenuItem miEmpresa = null;
	private JMenuItem miMotoristas = null;
	private JMenuItem miProdutos = null;
	private JMenuItem miTiposVeiculos = null;
	private JMenuItem miTransportadoras = null;
	private JMenuItem miVeiculos = null;
	private JMenuItem miPesagemEntrada = null;
	private JMenuItem miPesagemSaida = null;
	private JMenuItem miPesagemManual = null;
	private JMenuItem miCadNiveisAcesso = null;
	private JMenuItem miCadUsuarios = null;
	private JMenuItem miSobre = null;
	/**
	 * Static, so every Gravity instance shares one logged-in user; setUsuario writes it and
	 * setaPermissoes and the status bar read it.
	 */
	private static Usuario usuario = null;
	private JMenuItem miConfiguracoes = null;
	private JMenu mnRelatorios = null;
	private JMenuItem miBalancas = null;
	private JMenuItem miRelatorioClientes = null;
	private JMenuItem miRelatorioProdutos = null;
	private JMenuItem miReimpressaoEntrada = null;
	private JMenuItem miReimpressaoSaida = null;
	private JMenuItem miPatio = null;
	private JMenuItem miRelatorioFornecedores = null;
	private JMenuItem miExcluiPesagem = null;
	private JMenuItem miMovimentacao = null;
	/**
	 * Created inside getTbStatusInferior together with lblVersao, so both stay null until the
	 * status bar is first built.
	 */
	private JLabel lbUsuario = null;
	private JLabel lblVersao = null;
	/**
	 * Empty panel placed between the user label and the version label in the status bar.
	 */
	private JPanel jPanel = null;
	private JMenuItem miBackup = null;

	/**
	 * The order of the add calls sets the left-to-right order of the buttons: registry buttons,
	 * then weighing buttons, then vehicles and settings, then exit, with separators between the
	 * groups. Each button getter runs here the first time, so the button fields are filled once
	 * this toolbar is built.
	 */
	private JToolBar getTbBarraSuperior() {
		if (tbBarraSuperior == null) {
			tbBarraSuperior = new JToolBar();
			// Only the height of 75 matters in practice, because the toolbar is placed in
			// BorderLayout.NORTH, which stretches it to the full width.
			tbBarraSuperior.setPreferredSize(new Dimension(142, 75));
			tbBarraSuperior.setFloatable(false);
			tbBarraSuperior.setOrientation(JToolBar.HORIZONTAL);
			tbBarraSuperior.add(getbtClientes());
			tbBarraSuperior.add(getbtProdutos());
			tbBarraSuperior.add(getbtTransportadoras());
			tbBarraSuperior.add(new JToolBar.Separator());
			tbBarraSuperior.add(getBtPesagemEntrada());
			tbBarraSuperior.add(getBtPesagemSaida());
			tbBarraSuperior.add(getBtPesagemManual());
			tbBarraSuperior.add(new JToolBar.Separator());
			tbBarraSuperior.add(getbtVeiculos());
			tbBarraSuperior.add(getbtConfiguracoes());
			tbBarraSuperior.add(getBtUsuarios());
			tbBarraSuperior.add(new JToolBar.Separator());
			tbBarraSuperior.add(getbtSair());
		}
		return tbBarraSuperior;
	}
	/**
	 * Statusbar que &eacute; exibida na parte inferior da janela
	 *
	 * @return JToolBar
	 */
	private JToolBar getTbStatusInferior() {
		// Both labels are made only on this first call. getUsuario().getLogin() is read once at
		// this point, so the user must already be set, and a later setUsuario does not update the
		// label.
		if (tbStatusInferior == null) {
			lblVersao = new JLabel();
			// The spaces around the text add padding inside the label.
			lblVersao.setText("                               Versão: 1.0.8       ");
			lblVersao.setFont(new Font("Tahoma", Font.BOLD, 11));
			lbUsuario = new JLabel();
			lbUsuario.setPreferredSize(new Dimension(350, 16));
			lbUsuario.setText("  USUÁRIO: " + getUsuario().getLogin());
			tbStatusInferior = new JToolBar();
			tbStatusInferior.setPreferredSize(new Dimension(142, 20));
			tbStatusInferior.setFloatable(false);
			tbStatusInferior.setOrientation(JToolBar.HORIZONTAL);
			tbStatusInferior.add(lbUsuario);
			// The empty panel sits between the two labels and can take the leftover width in the
			// toolbar, which pushes the version label to the right end.
			tbStatusInferior.add(getJPanel());
			tbStatusInferior.add(lblVersao);
		}
		return tbStatusInferior;
	}
	/**
	 * JButton Pesagem de Entrada. Chama o formul&aacute;rio de pesagem
	 * inicial.
	 *
	 * @return JButton Pesagem de Entrada
	 */
	private JButton getBtPesagemEntrada() {
		// Every toolbar button follows this pattern: built once, icon placed above centred text,
		// bold font from Constantes, a component name, a mnemonic, and its own CtrlGravity
		// listener that holds this frame.
		if (btPesagemEntrada == null) {
			btPesagemEntrada = new JButton();
			btPesagemEntrada.setFocusPainted(false);
			btPesagemEntrada.setPreferredSize(new Dimension(100, 80));
			// getResource returns the icon from the classpath, so the image must be packaged under
			// /images.
			btPesagemEntrada.setIcon(new ImageIcon(getClass().getResource(
			"/images/btPesagemEntrada.png")));
			btPesagemEntrada.setVerticalTextPosition(AbstractButton.BOTTOM);
			btPesagemEntrada.setHorizontalTextPosition(SwingConstants.CENTER);
			btPesagemEntrada.setFont(Constantes.getFonteNegrito());
			btPesagemEntrada.setText("Entrada");
			btPesagemEntrada.setName("btEntrada");
			// Alt+E triggers the button. The toolbar mnemonics are E, S, V, C, U, L, T, I, P and
			// D.
			btPesagemEntrada.setMnemonic(KeyEvent.VK_E);
			// The toolbar's layout manager sets the final bounds, so the preferred and maximum
			// sizes decide the button's shape rather than this size.
			btPesagemEntrada.setSize(new Dimension(99, 89));
			btPesagemEntrada.setMaximumSize(new Dimension(BUTTON_WIDTH,
			BUTTON_HEIGHT));

			// A separate CtrlGravity is created for each component instead of sharing one listener
			// object.
			btPesagemEntrada.addActionListener(new CtrlGravity(this));
		}
		return btPesagemEntrada;
	}

	/**
	 * JButton Pesagem de Sa&iacute;da.
	 *
	 * @return JButton Pesagem de Sa&iacute;da
	 */
	private JButton getBtPesagemSaida() {
		if (btPesagemSaida == null) {
			btPesagemSaida = new JButton();
			btPesagemSaida.setFocusPainted(false);
			btPesagemSaida.setPreferredSize(new Dimension(100, 80));
			btPesagemSaida.setIcon(new ImageIcon(getClass().getResource(
			"/images/btPesagemSaida.png")));
			btPesagemSaida.setHorizontalTextPosition(SwingConstants.CENTER);
			btPesagemSaida.setVerticalTextPosition(AbstractButton.BOTTOM);
			btPesagemSaida.setFont(Constantes.getFonteNegrito());
			btPesagemSaida.setText("Saída");
			btPesagemSaida.setName("btSaida");
			// Alt+S triggers the exit weighing button.
			btPesagemSaida.setMnemonic(KeyEvent.VK_S);
			btPesagemSaida.setSize(new Dimension(99, 89));
			btPesagemSaida.setMaximumSize(new Dimension(BUTTON_WIDTH,
			BUTTON_HEIGHT));
			btPesagemSaida.addActionListener(new CtrlGravity(this));
		}
		return btPesagemSaida;
	}

	/**
	 * JButton Ve&iacute;culos. Chama o formul&aacute;rio de ve&iacute;culos
	 * do sistema.
	 *
	 * @return JButton Ve&iacute;culos
	 */
	private JButton getbtVeiculos() {
		if (btVeiculos == null) {
			btVeiculos = new JButton();
			btVeiculos.setFocusPainted(false);
			btVeiculos.setPreferredSize(new Dimension(100, 80));
			btVeiculos.setHorizontalTextPosition(SwingConstants.CENTER);
			btVeiculos.setIcon(new ImageIcon(getClass().getResource(
			"/images/btVeiculos.png")));
			btVeiculos.setVerticalTextPosition(AbstractButton.BOTTOM);
			btVeiculos.setFont(Constantes.getFonteNegrito());
			btVeiculos.setText("Veículos");
			btVeiculos.setName("btVeiculos");
			// Alt+V opens vehicles.
			btVeiculos.setMnemonic(KeyEvent.VK_V);
			btVeiculos.setSize(new Dimension(99, 89));
			btVeiculos.setMaximumSize(new Dimension(BUTTON_WIDTH,
			BUTTON_HEIGHT));

			btVeiculos.addActionListener(new CtrlGravity(this));
		}
		return btVeiculos;
	}

	/**
	 * JButton Configura&ccedil;&otilde;es. Chama o formul&aacute;rio de
	 * configura&ccedil;&otilde;es do sistema.
	 *
	 * @return JButton Configura&ccedil;&otilde;es
	 */
	private JButton getbtConfiguracoes() {
		if (btConfiguracoes == null) {
			btConfiguracoes = new JButton();
			btConfiguracoes.setFocusPainted(false);
			btConfiguracoes.setPreferredSize(new Dimension(100, 80));
			btConfiguracoes.setFont(Constantes.getFonteNegrito());
			btConfiguracoes.setVerticalTextPosition(AbstractButton.BOTTOM);
			btConfiguracoes.setHorizontalTextPosition(SwingConstants.CENTER);
			btConfiguracoes.setIcon(new ImageIcon(getClass().getResource(
			"/images/btConfiguracoes.png")));
			btConfiguracoes.setText("Configurações");
			btConfiguracoes.setName("btConfiguracoes");
			// Alt+C belongs to this button, so the Clientes button uses L instead.
			btConfiguracoes.setMnemonic(KeyEvent.VK_C);
			btConfiguracoes.setSize(new Dimension(99, 89));
			btConfiguracoes.setMaximumSize(new Dimension(BUTTON_WIDTH,
			BUTTON_HEIGHT));

			btConfiguracoes.addActionListener(new CtrlGravity(this));
		}
		return btConfiguracoes;
	}

	/**
	 * JButton Usu&aacute;rios. Chama o formul&aacute;rio de usu&aacute;rios
	 * do sistema.
	 *
	 * @return JButton Usu&aacute;rios
	 */
	private JButton getBtUsuarios() {
		if (btUsuarios == null) {
			btUsuarios = new JButton();
			btUsuarios.setFocusPainted(false);
			btUsuarios.setPreferredSize(new Dimension(100, 80));
			btUsuarios.setVerticalTextPosition(AbstractButton.BOTTOM);
			btUsuarios.setHorizontalTextPosition(SwingConstants.CENTER);
			btUsuarios.setIcon(new ImageIcon(getClass().getResource(
			"/images/btUsuarios.png")));
			btUsuarios.setFont(Constantes.getFonteNegrito());
			btUsuarios.setText("Usuários");
			btUsuarios.setName("btUsuarios");
			// Alt+U opens users.
			btUsuarios.setMnemonic(KeyEvent.VK_U);
			btUsuarios.setSize(new Dimension(99, 89));
			btUsuarios.setMaximumSize(new Dimension(BUTTON_WIDTH,
			BUTTON_HEIGHT));
			btUsuarios.addActionListener(new CtrlGravity(this));
		}
		return btUsuarios;
	}

	/**
	 * JButton Clientes. Chama o formul&aacute;rio de cadastro de clientes
	 * do sistema.
	 *
	 * @return JButton Clientes
	 */
	private JButton getbtClientes() {
		if (btClientes == null) {
			btClientes = new JButton();
			btClientes.setFocusPainted(false);
			btClientes.setPreferredSize(new Dimension(100, 80));
			btClientes.setHorizontalTextPosition(SwingConstants.CENTER);
			btClientes.setVerticalTextPosition(AbstractButton.BOTTOM);
			btClientes.setIcon(new ImageIcon(getClass().getResource(
			"/images/btClientes.png")));
			btClientes.setFont(Constantes.getFonteNegrito());
			btClientes.setText("Clientes");
			btClientes.setName("btClientes");
			// Uses L because C is already taken by Configurações.
			btClientes.setMnemonic(KeyEvent.VK_L);
			btClientes.setSize(new Dimension(99, 89));
			btClientes.setModel(new DefaultButtonModel());
			btClientes.setMaximumSize(new Dimension(BUTTON_WIDTH,
			BUTTON_HEIGHT));
			btClientes.addActionListener(new CtrlGravity(this));
		}
		return btClientes;
	}

	/**
	 * JButton Transportadoras. Chama o formul&aacute;rio de cadastro de
	 * transportadoras do sistema.
	 *
	 * @return JButton Transportadoras
	 */
	private JButton getbtTransportadoras() {
		if (btTransportadoras == null) {
			btTransportadoras = new JButton();
			btTransportadoras.setFocusPainted(false);
			btTransportadoras.setPreferredSize(new Dimension(100, 80));
			btTransportadoras.setVerticalTextPosition(AbstractButton.BOTTOM);
			btTransportadoras.setHorizontalTextPosition(SwingConstants.CENTER);
			btTransportadoras.setIcon(new ImageIcon(getClass().getResource(
			"/images/btTransportadora.png")));
			btTransportadoras.setFont(Constantes.getFonteNegrito());
			btTransportadoras.setText("Transportadoras");
			btTransportadoras.setName("btTransportadoras");
			// Alt+T opens carriers.
			btTransportadoras.setMnemonic(KeyEvent.VK_T);
			btTransportadoras.setSize(new Dimension(99, 89));
			btTransportadoras.setMaximumSize(new Dimension(BUTTON_WIDTH,
			BUTTON_HEIGHT));
			btTransportadoras.addActionListener(new CtrlGravity(this));
		}
		return btTransportadoras;
	}

	/**
	 * JButton Sair.
	 *
	 * @return JButton Sair
	 */
	private JButton getbtSair() {
		if (btSair == null) {
			btSair = new JButton();
			btSair.setFocusPainted(false);
			btSair.setPreferredSize(new Dimension(100, 80));
			btSair.setFont(Constantes.getFonteNegrito());
			btSair.setVerticalTextPosition(AbstractButton.BOTTOM);
			btSair.setHorizontalTextPosition(SwingConstants.CENTER);
			btSair.setIcon(new ImageIcon(getClass().getResource(
			"/images/btExit.png")));
			btSair.setText("Sair");
			btSair.setName("btSair");
			btSair.setMnemonic(KeyEvent.VK_I);
			btSair.setSize(new Dimension(99, 89));
			btSair.setMaximumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

			btSair.addActionListener(new CtrlGravity(this));
		}
		return btSair;
	}

	/**
	 * JButton Pesagem Manual. Chama o formul&aacute;rio de pesagem manual.
	 *
	 * @return JButton Pesagem Manual
	 */
	private JButton getBtPesagemManual() {
		if (btPesagemManual == null) {
			btPesagemManual = new JButton();
			btPesagemManual.setFocusPainted(false);
			btPesagemManual.setPreferredSize(new Dimension(100, 80));
			btPesagemManual.setFont(Constantes.getFonteNegrito());
			btPesagemManual.setHorizontalTextPosition(SwingConstants.CENTER);
			btPesagemManual.setIcon(new ImageIcon(getClass().getResource(
			"/images/btPesagemSimples.png")));
			btPesagemManual.setVerticalTextPosition(AbstractButton.BOTTOM);
			// HTML text splits the label over two centred lines and underlines the P by hand to
			// show the Alt+P mnemonic.
			btPesagemManual.setText("<html><center><u>P</u>esagem<br>Manual</html>");
			btPesagemManual.setName("btPesagemSimples");
			btPesagemManual.setMnemonic(KeyEvent.VK_P);
			btPesagemManual.setMaximumSize(new Dimension(BUTTON_WIDTH,
			BUTTON_HEIGHT));
			btPesagemManual.addActionListener(new CtrlGravity(this));
			// The button is added to the toolbar but hidden, so it takes no space. setaPermissoes
			// still disables it when the access level forbids manual weighing.
			btPesagemManual.setVisible(false);

		}
		return btPesagemManual;
	}

	/**
	 * JButton Produtos. Chama o formul&aacute;rio de cadastro de produtos do
	 * sistema.
	 *
	 * @return JButton Produtos
	 */
	private JButton getbtProdutos() {
		if (btProdutos == null) {
			btProdutos = new JButton();
			btProdutos.setFocusPainted(false);
			btProdutos.setPreferredSize(new Dimension(100, 80));
			btProdutos.setIcon(new ImageIcon(getClass().getResource(
			"/images/btProdutos.png")));
			btProdutos.setVerticalTextPosition(AbstractButton.BOTTOM);
			btProdutos.setFont(Constantes.getFonteNegrito());
			btProdutos.setHorizontalTextPosition(SwingConstants.CENTER);
			btProdutos.setText("Produtos");
			btProdutos.setName("btProdutos");
			// Uses D because P is already taken by the manual weighing button.
			btProdutos.setMnemonic(KeyEvent.VK_D);
			btProdutos.setSize(new Dimension(99, 89));
			btProdutos.setMaximumSize(new Dimension(BUTTON_WIDTH,
			BUTTON_HEIGHT));
			btProdutos.addActionListener(new CtrlGravity(this));
		}
		return btProdutos;
	}

	/**
	 * Janela com imagem de fundo para chamar os formulários internos.
	 * Formulários do tipo JInternalFrame.
	 *
	 * @return JDesktopPane
	 */
	private JDesktopPane getJDesktopPane() {
		if (jDesktopPane == null) {
			// The image path is passed to DecoratedDesktopPane; the gray background is set on the
			// same pane.
			jDesktopPane = new DecoratedDesktopPane("/images/fundoGravity.png");
			jDesktopPane.setBackground(Color.LIGHT_GRAY);
		}
		return jDesktopPane;
	}

	/**
	 * The menus appear left to right in the order they are added here.
	 */
	private JMenuBar getMainMenu() {
		if(mainMenu == null) {
			mainMenu = new JMenuBar();
			// The width of 0 does not matter because the frame's menu bar slot stretches it; only
			// the height of 20 holds.
			mainMenu.setPreferredSize(new Dimension(0, 20));
			mainMenu.setOpaque(false);
			mainMenu.add(getMnCadastro());
			mainMenu.add(getMnMovimentacao());
			mainMenu.add(getMnRelatorios());
			mainMenu.add(getMnFerramentas());
			mainMenu.add(getMnAjuda());
		}
		return mainMenu;
	}

	/**
	 * Groups the registry menu items. All of them are disabled together when the access level has
	 * getCadastro() equal to 0.
	 */
	private JMenu getMnCadastro() {
		if(mnCadastro == null) {
			mnCadastro = new JMenu();
			mnCadastro.setText("Cadastro");
			mnCadastro.setMnemonic(KeyEvent.VK_A);
			mnCadastro.add(getMiBalancas());
			mnCadastro.add(getMiCidades());
			mnCadastro.add(getMiClientes());
			mnCadastro.add(getMiEmpresa());
			mnCadastro.add(getMiMotoristas());
			mnCadastro.add(getMiProdutos());
			mnCadastro.add(getMiTiposVeiculos());
			mnCadastro.add(getMiTransportadoras());
			mnCadastro.add(getMiVeiculos());
		}
		return mnCadastro;
	}

	/**
	 * Groups the weighing menu items. The manual item inside it is hidden by getMiPesagemManual.
	 */
	private JMenu getMnMovimentacao() {
		if(mnMovimentacao == null) {
			mnMovimentacao = new JMenu();
			mnMovimentacao.setText("Movimentação");
			mnMovimentacao.setMnemonic(KeyEvent.VK_M);
			mnMovimentacao.add(getMiPesagemEntrada());
			mnMovimentacao.add(getMiPesagemSaida());
			mnMovimentacao.add(getMiPesagemManual());
			mnMovimentacao.add(getMiExcluiPesagem());
		}
		return mnMovimentacao;
	}

	/**
	 * Report and reprint items. None of them is controlled by setaPermissoes, so every user can
	 * use them.
	 */
	private JMenu getMnRelatorios() {
		if(mnRelatorios == null) {
			mnRelatorios = new JMenu();
			mnRelatorios.setText("Relatórios");
			mnRelatorios.setMnemonic(KeyEvent.VK_R);
			mnRelatorios.add(getMiRelatorioClientes());
			mnRelatorios.add(getMiRelatorioFornecedores());
			mnRelatorios.add(getMiRelatorioProdutos());
			mnRelatorios.add(getMiReimpressaoEntrada());
			mnRelatorios.add(getMiReimpressaoSaida());
			mnRelatorios.add(getMiPatio());
			mnRelatorios.add(getMiMovimentacao());
		}
		return mnRelatorios;
	}

	/**
	 * Groups access-level, user, settings and backup items. Only backup is not controlled by
	 * setaPermissoes.
	 */
	private JMenu getMnFerramentas() {
		if(mnFerramentas == null) {
			mnFerramentas = new JMenu();
			mnFerramentas.setText("Ferramentas");
			mnFerramentas.setMnemonic(KeyEvent.VK_F);
			mnFerramentas.add(getMiCadNiveisAcesso());
			mnFerramentas.add(getMiCadUsuarios());
			mnFerramentas.add(getMiConfiguracoes());
			mnFerramentas.add(getMiBackup());
		}
		return mnFerramentas;
	}

	/**
	 * Holds only the About item.
	 */
	private JMenu getMnAjuda() {
		if(mnAjuda == null) {
			mnAjuda = new JMenu();
			mnAjuda.setText("Ajuda");
			mnAjuda.setMnemonic(KeyEvent.VK_D);
			mnAjuda.add(getMiSobre());
		}
		return mnAjuda;
	}

	/**
	 * Menu items follow the same lazy pattern as the buttons: text, icon from /images, a component
	 * name, and their own CtrlGravity listener.
	 */
	private JMenuItem getMiCidades() {
		if(miCidades == null) {
			miCidades = new JMenuItem();
			miCidades.setText("Cidades");
			// VK_UNDEFINED leaves this item without a mnemonic.
			miCidades.setMnemonic(KeyEvent.VK_UNDEFINED);
			miCidades.setIcon(new ImageIcon(getClass().getResource("/images/miCidades.png")));
			miCidades.setName("miCidades");
			miCidades.addActionListener(new CtrlGravity(this));
		}
		return miCidades;
	}

	private JMenuItem getMiClientes() {
		if(miClientes == null) {
			miClientes = new JMenuItem();
			miClientes.setText("Clientes");
			miClientes.setIcon(new ImageIcon(getClass().getResource("/images/miClientes.png")));
			miClientes.setName("miClientes");
			miClientes.addActionListener(new CtrlGravity(this));
		}
		return miClientes;
	}

	private JMenuItem getMiEmpresa() {
		if(miEmpresa == null) {
			miEmpresa = new JMenuItem();
			miEmpresa.setText("Cadastro de Emissor");
			miEmpresa.setIcon(new ImageIcon(getClass().getResource("/images/miEmpresa.png")));
			miEmpresa.setName("miEmpresa");
			miEmpresa.addActionListener(new CtrlGravity(this));
		}
		return miEmpresa;
	}

	private JMenuItem getMiMotoristas() {
		if(miMotoristas == null) {
			miMotoristas = new JMenuItem();
			miMotoristas.setText("Motoristas");
			miMotoristas.setIcon(new ImageIcon(getClass().getResource("/images/miMotoristas.png")));
			miMotoristas.setName("miMotoristas");
			miMotoristas.addActionListener(new CtrlGravity(this));
		}
		return miMotoristas;
	}

	private JMenuItem getMiProdutos() {
		if(miProdutos == null) {
			miProdutos = new JMenuItem();
			miProdutos.setText("Produtos");
			miProdutos.setIcon(new ImageIcon(getClass().getResource("/images/miProdutos.png")));
			miProdutos.setName("miProdutos");
			miProdutos.addActionListener(new CtrlGravity(this));
		}
		return miProdutos;
	}

	private JMenuItem getMiTiposVeiculos() {
		if(miTiposVeiculos == null) {
			miTiposVeiculos = new JMenuItem();
			miTiposVeiculos.setText("Tipos de Veículos");
			miTiposVeiculos.setIcon(new ImageIcon(getClass().getResource("/images/miTiposVeiculos.png")));
			miTiposVeiculos.setName("miTiposVeiculos");
			miTiposVeiculos.addActionListener(new CtrlGravity(this));
		}
		return miTiposVeiculos;
	}

	private JMenuItem getMiTransportadoras() {
		if(miTransportadoras == null) {
			miTransportadoras = new JMenuItem();
			miTransportadoras.setText("Transportadoras");
			miTransportadoras.setIcon(new ImageIcon(getClass().getResource("/images/miTransportadoras.png")));
			miTransportadoras.setName("miTransportadoras");
			miTransportadoras.addActionListener(new CtrlGravity(this));
		}
		return miTransportadoras;
	}

	private JMenuItem getMiVeiculos() {
		if(miVeiculos == null) {
			miVeiculos = new JMenuItem();
			miVeiculos.setText("Veículos");
			miVeiculos.setIcon(new ImageIcon(getClass().getResource("/images/miVeiculos.png")));
			miVeiculos.setName("miVeiculos");
			miVeiculos.addActionListener(new CtrlGravity(this));
		}
		return miVeiculos;
	}

	private JMenuItem getMiBalancas() {
		if(miBalancas == null) {
			miBalancas = new JMenuItem();
			miBalancas.setText("Balanças");
			miBalancas.setIcon(new ImageIcon(getClass().getResource("/images/miBalancas.png")));
			miBalancas.setName("miBalancas");
			miBalancas.addActionListener(new CtrlGravity(this));
		}
		return miBalancas;
	}

	private JMenuItem getMiPesagemEntrada() {
		if(miPesagemEntrada == null) {
			miPesagemEntrada = new JMenuItem();
			miPesagemEntrada.setText("Pesagem de Entrada");
			miPesagemEntrada.setIcon(new ImageIcon(getClass().getResource("/images/miPesagemEntrada.png")));
			miPesagemEntrada.setName("miPesagemEntrada");
			miPesagemEntrada.addActionListener(new CtrlGravity(this));
		}
		return miPesagemEntrada;
	}

	private JMenuItem getMiPesagemSaida() {
		if(miPesagemSaida == null) {
			miPesagemSaida = new JMenuItem();
			miPesagemSaida.setText("Pesagem de Saída");
			miPesagemSaida.setIcon(new ImageIcon(getClass().getResource("/images/miPesagemSaida.png")));
			miPesagemSaida.setName("miPesagemSaida");
			miPesagemSaida.addActionListener(new CtrlGravity(this));
		}
		return miPesagemSaida;
	}

	private JMenuItem getMiPesagemManual() {
		if(miPesagemManual == null) {
			miPesagemManual = new JMenuItem();
			// Hidden from the start, like the manual weighing toolbar button; permissions can
			// still disable it.
			miPesagemManual.setVisible(false);
			miPesagemManual.setText("Pesagem Manual");
			miPesagemManual.setIcon(new ImageIcon(getClass().getResource("/images/miPesagemSimples.png")));
			miPesagemManual.setName("miPesagemManual");
			miPesagemManual.addActionListener(new CtrlGravity(this));
		}
		return miPesagemManual;
	}

	private JMenuItem getMiCadNiveisAcesso() {
		if(miCadNiveisAcesso == null) {
			miCadNiveisAcesso = new JMenuItem();
			miCadNiveisAcesso.setText("Níveis de Acesso");
			miCadNiveisAcesso.setIcon(new ImageIcon(getClass().getResource("/images/miNiveisAcesso.png")));
			// The component name is miCadNivelAcesso, which is not the same as the field name.
			miCadNiveisAcesso.setName("miCadNivelAcesso");
			miCadNiveisAcesso.addActionListener(new CtrlGravity(this));
		}
		return miCadNiveisAcesso;
	}

	private JMenuItem getMiCadUsuarios() {
		if(miCadUsuarios == null) {
			miCadUsuarios = new JMenuItem();
			miCadUsuarios.setText("Usuários");
			miCadUsuarios.setIcon(new ImageIcon(getClass().getResource("/images/miUsuarios.png")));
			miCadUsuarios.setName("miCadUsuarios");
			miCadUsuarios.addActionListener(new CtrlGravity(this));
		}
		return miCadUsuarios;
	}

	private JMenuItem getMiConfiguracoes() {
		if(miConfiguracoes == null) {
			miConfiguracoes = new JMenuItem();
			miConfiguracoes.setText("Configurações");
			miConfiguracoes.setName("miConfiguracoes");
			miConfiguracoes.setIcon(new ImageIcon(getClass().getResource("/images/miConfiguracoes.png")));
			miConfiguracoes.addActionListener(new CtrlGravity(this));
		}
		return miConfiguracoes;
	}

	private JMenuItem getMiSobre() {
		if(miSobre == null) {
			miSobre = new JMenuItem();
			miSobre.setText("Sobre");
			miSobre.setIcon(new ImageIcon(getClass().getResource("/images/miSobre.png")));
			miSobre.setName("miSobre");
			miSobre.addActionListener(new CtrlGravity(this));
		}
		return miSobre;
	}

	/**
	 * Configura as permissões de acesso de cada grupo de usuários.
	 *
	 */
	public void setaPermissoes() {
		// Only disables widgets and never enables them, so a flag equal to 0 turns off its group
		// and any other value leaves it as built. For example, getCadastro() = 0 with every other
		// flag at 1 disables the Clientes, Produtos, Veículos and Transportadoras buttons and the
		// nine Cadastro menu items, and leaves all weighing controls enabled. Every field used
		// here must already exist, which initialize ensures by building the content pane and menu
		// bar first; the user must be set too.
		NivelAcesso nivelAcesso = usuario.getNivelAcesso();
		if (nivelAcesso.getCadastro() == 0) {
			btClientes.setEnabled(false);
			btProdutos.setEnabled(false);
			btVeiculos.setEnabled(false);
			btTransportadoras.setEnabled(false);

			miCidades.setEnabled(false);
			miClientes.setEnabled(false);
			miEmpresa.setEnabled(false);
			miMotoristas.setEnabled(false);
			miProdutos.setEnabled(false);
			miTiposVeiculos.setEnabled(false);
			miTransportadoras.setEnabled(false);
			miVeiculos.setEnabled(false);
			miBalancas.setEnabled(false);

		}
		if (nivelAcesso.getPesagemEntrada() == 0) {
			btPesagemEntrada.setEnabled(false);
			miPesagemEntrada.setEnabled(false);
		}
		if (nivelAcesso.getPesagemSaida() == 0) {
			btPesagemSaida.setEnabled(false);
			miPesagemSaida.setEnabled(false);
		}
		// Manual weighing controls are hidden already, so this only matters if something makes
		// them visible.
		if (nivelAcesso.getPesagemManual() == 0) {
			btPesagemManual.setEnabled(false);
			miPesagemManual.setEnabled(false);
		}
		// The users flag also locks the access-level menu item, not just the user forms.
		if (nivelAcesso.getUsuarios() == 0) {
			btUsuarios.setEnabled(false);
			miCadNiveisAcesso.setEnabled(false);
			miCadUsuarios.setEnabled(false);
		}
		if (nivelAcesso.getConfiguracoes() == 0) {
			btConfiguracoes.setEnabled(false);
			miConfiguracoes.setEnabled(false);
		}
	}

	/**
	 * 	 Monta o relatório de Clientes
	 * @return JMenuItem
	 */
	private JMenuItem getMiRelatorioClientes() {
		// Unlike most items, this one handles its own click instead of going through CtrlGravity,
		// and it sets no component name.
		if (miRelatorioClientes == null) {
			miRelatorioClientes = new JMenuItem();
			miRelatorioClientes.setText("Listagem de Clientes");
			miRelatorioClientes.setIcon(new ImageIcon(getClass().getResource("/images/miRelatorio.png")));
			miRelatorioClientes.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Shows the wait cursor on the root panel while the report is prepared.
					Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
					mainContainer.setCursor(cursor);
					ReportFactory reportFactory = null;
					try {
						// Building ReportFactory can throw SQLException. In that case the error is
						// shown in a dialog, the cursor is set back, and the handler returns
						// before any report call.
						reportFactory = new ReportFactory();
					} catch (SQLException e1) {
						e1.printStackTrace();
						JOptionPane.showMessageDialog(null, "Erro ao conectar ao banco de dados: " + e1.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
						mainContainer.setCursor(Cursor.getDefaultCursor());
						return;
					}

					try {
						// Passes the report layout as a relative file path string. JRException and
						// SQLException from report generation are only printed, and the cursor is
						// still reset below.
						reportFactory.geraRelatorio("src/reports/Clientes.jrxml");
					} catch (JRException ex) {
						ex.printStackTrace();
					} catch (SQLException ee) {
						ee.printStackTrace();
					}
					// Reached on success and on a report error, so the wait cursor never stays
					// after a report attempt.
					cursor = Cursor.getDefaultCursor();
					mainContainer.setCursor(cursor);
				}
			});
		}
		return miRelatorioClientes;
	}

	/**
	 * 	 Monta o relatório de fornecedores
	 *
	 * @return JMenuItem
	 */
	private JMenuItem getMiRelatorioFornecedores() {
		if (miRelatorioFornecedores == null) {
			miRelatorioFornecedores = new JMenuItem();
			miRelatorioFornecedores.setText("Listagem de Fornecedores");
			miRelatorioFornecedores.setIcon(new ImageIcon(getClass().getResource("/images/miRelatorio.png")));
			// Follows the same connect, generate and reset-cursor steps as the clients report,
			// using the suppliers layout.
			miRelatorioFornecedores
			.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
					mainContainer.setCursor(cursor);
					ReportFactory reportFactory = null;
					try {
						reportFactory = new ReportFactory();
					} catch (SQLException e1) {
						e1.printStackTrace();
						JOptionPane.showMessageDialog(null, "Erro ao conectar ao banco de dados: " + e1.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
						mainContainer.setCursor(Cursor.getDefaultCursor());
						return;
					}

					try {
						reportFactory.geraRelatorio("src/reports/Fornecedores.jrxml");
					} catch (JRException ex) {
						ex.printStackTrace();
					} catch (SQLException ee) {
						ee.printStackTrace();
					}
					cursor = Cursor.getDefaultCursor();
					mainContainer.setCursor(cursor);
				}
			});
		}
		return miRelatorioFornecedores;
	}

	/**
	 * 	 Monta o relatório de Produtos.
	 *
	 * @return JMenuItem
	 */
	private JMenuItem getMiRelatorioProdutos() {
		if (miRelatorioProdutos == null) {
			miRelatorioProdutos = new JMenuItem();
			miRelatorioProdutos.setText("Listagem de Produtos");
			miRelatorioProdutos.setIcon(new ImageIcon(getClass().getResource("/images/miRelatorio.png")));
			// Follows the same connect, generate and reset-cursor steps as the clients report,
			// using the products layout.
			miRelatorioProdutos.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
					mainContainer.setCursor(cursor);
					ReportFactory reportFactory = null;
					try {
						reportFactory = new ReportFactory();
					} catch (SQLException e1) {
						e1.printStackTrace();
						JOptionPane.showMessageDialog(null, "Erro ao conectar ao banco de dados: " + e1.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
						mainContainer.setCursor(Cursor.getDefaultCursor());
						return;
					}

					try {
						reportFactory.geraRelatorio("src/reports/Produtos.jrxml");
					} catch (JRException ex) {
						ex.printStackTrace();
					} catch (SQLException ee) {
						ee.printStackTrace();
					}
					cursor = Cursor.getDefaultCursor();
					mainContainer.setCursor(cursor);
				}
			});
		}
		return miRelatorioProdutos;
	}

	/**
	 * MenuItem da reimpress&atilde;o do Ticket de Entrada.
	 * @return JMenuItem
	 */
	private JMenuItem getMiReimpressaoEntrada() {
		if(miReimpressaoEntrada == null) {
			miReimpressaoEntrada = new JMenuItem();
			miReimpressaoEntrada.setText("Reimprimir Ticket de Entrada");
			miReimpressaoEntrada.setIcon(new ImageIcon(getClass().getResource("/images/miReimprime.png")));
			miReimpressaoEntrada.addActionListener( new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
					mainContainer.setCursor(cursor);
					// A new reprint form is created on every click and centred with
					// setCenterDesktop before it is shown.
					FrmReimprimeEntrada frmEntrada = new FrmReimprimeEntrada();
					frmEntrada.setCenterDesktop();
					frmEntrada.setVisible(true);
					frmEntrada.setModal(true);
					// Puts the default cursor back on the root panel after the form has been
					// shown.
					cursor = Cursor.getDefaultCursor();
					mainContainer.setCursor(cursor);
				}
			});
		}
		return miReimpressaoEntrada;
	}

	/**
	 * MenuItem da reimpress&atilde;o do Ticket de Sa&iacute;da.
	 * @return JMenuItem
	 */
	private JMenuItem getMiReimpressaoSaida() {
		if (miReimpressaoSaida == null) {
			miReimpressaoSaida = new JMenuItem();
			miReimpressaoSaida.setText("Reimprimir Ticket de Saída");
			miReimpressaoSaida.setIcon(new ImageIcon(getClass().getResource("/images/miReimprime.png")));
			miReimpressaoSaida.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
					// The cursor obtained here is never applied; this handler only resets
					// mainContainer's cursor to the default at the end.
					FrmReimprimeSaida frmSaida = new FrmReimprimeSaida();
					frmSaida.setCenterDesktop();
					frmSaida.setVisible(true);
					frmSaida.setModal(true);
					cursor = Cursor.getDefaultCursor();
					mainContainer.setCursor(cursor);
				}
			});
		}
		return miReimpressaoSaida;
	}

	/**
	 * Monta o relatório do Pátio.
	 *
	 * @return JMenuItem
	 */
	private JMenuItem getMiPatio() {
		if (miPatio == null) {
			miPatio = new JMenuItem();
			miPatio.setText("Veículos em Pátio");
			miPatio.setIcon(new ImageIcon(getClass().getResource("/images/miVeiculosPatio.png")));
			// Follows the same connect, generate and reset-cursor steps as the other reports,
			// using the yard (pátio) layout.
			miPatio.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
					mainContainer.setCursor(cursor);
					ReportFactory reportFactory = null;
					try {
						reportFactory = new ReportFactory();
					} catch (SQLException e1) {
						e1.printStackTrace();
						JOptionPane.showMessageDialog(null, "Erro ao conectar ao banco de dados: " + e1.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
						mainContainer.setCursor(Cursor.getDefaultCursor());
						return;
					}
					try {
						reportFactory.geraRelatorio("src/reports/Patio.jrxml");
					} catch (JRException ex) {
						ex.printStackTrace();
					} catch (SQLException ee) {
						ee.printStackTrace();
					}
					cursor = Cursor.getDefaultCursor();
					mainContainer.setCursor(cursor);
				}
			});
		}
		return miPatio;
	}

	/**
	 * Not controlled by any access flag in setaPermissoes.
	 */
	private JMenuItem getMiExcluiPesagem() {
		if (miExcluiPesagem == null) {
			miExcluiPesagem = new JMenuItem();
			miExcluiPesagem.setText("Excluir Pesagem");
			miExcluiPesagem.setIcon(new ImageIcon(getClass().getResource("/images/miExcluiPesagem.png")));
			miExcluiPesagem.setName("miExcluiPesagem");
			miExcluiPesagem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					String numeroDigitado = JOptionPane.showInputDialog("Digite o Número da Pesagem: ");
					// Usuário cancelou o diálogo
					if (numeroDigitado == null) {
						return;
					}
					// The typed text must match an existing id written by Long.toString exactly.
					// For example, "42" matches a weighing with id 42, while "042" or " 42" does
					// not, because Long.toString(42) is "42". Every id is loaded through listAllId
					// for this check.
					if (PesagemFacade.listAllId().stream().noneMatch(p -> Long.toString(p.getId()).equals(numeroDigitado))) {
						JOptionPane.showMessageDialog(new JFrame(), "<html><font color=red>Pesagem não encontrada</font>", "Erro", JOptionPane.ERROR_MESSAGE);
						return;
					}
					// Parsing cannot fail here, because the text has just matched the decimal form
					// of an existing id.
					final Long codigoTicket = Long.parseLong(numeroDigitado);
					// Only the id is set on the new object; it is the key handed to
					// PesagemFacade.delete.
					Pesagem delPesagem = new Pesagem();
					delPesagem.setId(codigoTicket);
					try {
						PesagemFacade.delete(delPesagem);
						JOptionPane.showMessageDialog(new JFrame(), "<html><font color=blue>Pesagem Excluída com sucesso!</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
					} catch (Exception e1) {
						StandardLogger.getInstance().getLogger().error("Erro ao obter valores da Pesagem. ", e1);
						throw new StandardException("Erro ao obter valores da Pesagem. ", e1);
					}
				}
			});
		}
		return miExcluiPesagem;
	}

	private JMenuItem getMiMovimentacao() {
		if (miMovimentacao == null) {
			miMovimentacao = new JMenuItem();
			miMovimentacao.setText("Relatórios de Movimentação");
			miMovimentacao.setIcon(new ImageIcon(getClass().getResource("/images/miRelatorio.png")));
			miMovimentacao.setName("miMovimentacao");
			// Movement reports go through CtrlGravity like the registry items, not through a local
			// report listener.
			miMovimentacao.addActionListener(new CtrlGravity(this));
		}
		return miMovimentacao;
	}
	/**
	 * This method initializes jPanel
	 *
	 * @return JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			// Holds no components; it only fills space in the status bar.
			jPanel.setLayout(new GridBagLayout());
		}
		return jPanel;
	}

	private JMenuItem getMiBackup() {
		if(miBackup == null) {
			miBackup = new JMenuItem();
			miBackup.setText("Backup");
			miBackup.setName("miBackup");
			// Reuses the settings icon; the click is handled by CtrlGravity.
			miBackup.setIcon(new ImageIcon(getClass().getResource("/images/miConfiguracoes.png")));
			miBackup.addActionListener(new CtrlGravity(this));
		}
		return miBackup;
	}

	public static void main(String[] args) {
		// All startup work runs on the Swing event thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {

				try {
					// Asks for the Windows look and feel by class name. Each failure is only
					// printed, and the default look and feel stays.
					UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (UnsupportedLookAndFeelException e) {
					e.printStackTrace();
				}
				try {
					// Starts a Derby network server on port 1527, bound to the host read from
					// StandardDBProperties. Any failure, including an unknown host, is printed and
					// startup goes on without the server.
					NetworkServerControl servidor = new NetworkServerControl(InetAddress.getByName(StandardDBProperties.getInstance().getHost()), 1527);
					// The Derby home directory property is set before start so the server uses the
					// configured database directory.
					System.setProperty("derby.system.home", StandardDBProperties.getInstance().getBanco());
					servidor.start(new PrintWriter(System.out));
				} catch (UnknownHostException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The frame is created before login so the login and validation forms receive it,
				// but it is not built or shown yet.
				Gravity gravity = new Gravity();
				gravity.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				// A return value of 1 from Unlock.verificaChave sends the flow to login; any other
				// value shows the validation form instead.
				if (Unlock.verificaChave() == 1) {
					FrmLogin frmLogin = new FrmLogin(gravity);
					// Modal is set before setVisible, so setVisible blocks until the login form
					// closes, and initialize runs only afterwards.
					frmLogin.setModal(true);
					frmLogin.setVisible(true);
					// Builds the window after login, because the status bar and setaPermissoes
					// read the user set during login.
					gravity.initialize();
					gravity.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
					gravity.setVisible(true);
				} else {
					// In this branch the main frame is never initialized or shown here.
					FrmValidacao frmValidacao = null;
					try {
						frmValidacao = new FrmValidacao(gravity);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					frmValidacao.setVisible(true);
				}
			}
		});
	}

	/**
	 * Inicializa o formul&aacute;rio principal
	 */
	public void initialize() {
		// This size applies only until the frame is maximized below.
		this.setSize(1024, 768);
		this.setJMenuBar(getMainMenu());
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
		getClass().getResource("/images/logoDigitron.png")));
		// Building the content pane runs every toolbar, status-bar and desktop getter, which fills
		// the button fields that setaPermissoes needs.
		this.setContentPane(getMainContainer());
		this.setTitle(".: Gravity Rodo - Sistema de Pesagem de Veículos :.  "
		+ "Fabricante Exemplo");

		/* Maximiza a tela */
		this.setExtendedState(MAXIMIZED_BOTH);

		// Inicia os controles de acordo com o grupo do usuário
		setaPermissoes();
	}

	private JPanel getMainContainer() {
		// BorderLayout places the toolbar at the top, the status bar at the bottom, and the
		// desktop pane in the centre, where it takes the remaining space.
		if(mainContainer == null) {
			mainContainer = new JPanel();
			mainContainer.setLayout(new BorderLayout());
			mainContainer.add(getTbBarraSuperior(), BorderLayout.NORTH);
			mainContainer.add(getTbStatusInferior(), BorderLayout.SOUTH);
			mainContainer.add(getJDesktopPane(), BorderLayout.CENTER);
		}
		return mainContainer;
	}

	/**
	 * Writes the static field, so the user is shared by all instances even though this is an
	 * instance method.
	 */
	public void setUsuario(Usuario usuario) {
		Gravity.usuario = usuario;
	}

	/**
	 * Returns the shared static user, or null if none has been set yet.
	 */
	public Usuario getUsuario() {
		return usuario;
	}

}
