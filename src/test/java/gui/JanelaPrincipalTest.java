/*
 * Tests the main window through one admin session that every test shares, opened once in inicia
 * and closed in fecha. Each test therefore closes every window it opens, and the tests that change
 * the database, the connection settings or Configurações put them back in finally blocks. nova
 * finds the window a click opened by comparing against the windows that showed before it, and ids
 * reads the weighing ids out of the report viewer that opens. pesagemDe saves a closed weighing
 * with its own cliente, produto and veiculo, for the report and reprint screens to select.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipFile;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import com.toedter.calendar.JDateChooser;

import beltania.FrmBackup;
import beltania.FrmReimprimeEntrada;
import beltania.FrmReimprimeSaida;
import db.BancoDeTeste;
import db.Conexao;
import model.facade.CameraFacade;
import model.facade.ClienteFacade;
import model.facade.ConfiguracaoFacade;
import model.facade.MotoristaFacade;
import model.facade.PesagemFacade;
import model.facade.ProdutoFacade;
import model.facade.TipoVeiculoFacade;
import model.facade.VeiculoFacade;
import model.pojo.Camera;
import model.pojo.Cidade;
import model.pojo.Cliente;
import model.pojo.Configuracao;
import model.pojo.Motorista;
import model.pojo.Pesagem;
import model.pojo.Produto;
import model.pojo.TipoVeiculo;
import model.pojo.Veiculo;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;
import standard.StandardDBProperties;

/**
 * The main window, entered through the activation screen and the login as admin: its buttons and
 * menu items, Excluir Pesagem, Configurações, Backup and the report screens.
 */
public class JanelaPrincipalTest {

	@Rule
	public Timeout tempo = Timeout.seconds(240);

	/**
	 * Logged in as admin once for the whole class and shared by every test.
	 */
	private static Gravity gravity;

	@BeforeClass
	public static void inicia() throws Exception {
		BancoDeTeste.inicia();
		gravity = InicioTest.entra("admin", "admin");
	}

	@AfterClass
	public static void fecha() throws Exception {
		Telas.naTela(gravity::dispose);
	}

	/** Each opens its screen or its report viewer, with no message and no exception. */
	@Test
	public void cadaBotaoEItemDeMenuAbreSuaTela() throws Exception {
		// Copied into a new list because the menu items of the main window are added to the
		// content pane's buttons.
		List<AbstractButton> botoes = new ArrayList<AbstractButton>(Telas.todos(gravity.getContentPane(), JButton.class));
		botoes.addAll(InicioTest.itens(gravity));
		List<Throwable> erros = new CopyOnWriteArrayList<Throwable>();
		// Exceptions that escape on any thread, the event thread included, are collected here
		// instead of being lost, and the handler is always removed in finally.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> erros.add(e));
		try {
			for (AbstractButton botao : botoes) {
				// Sair would ask to end the program, and Excluir Pesagem waits for a typed number,
				// which is tested on its own.
				if (!Arrays.asList("btSair", "miExcluiPesagem").contains(botao.getName())) {
					List<Window> antes = Arrays.asList(Window.getWindows());
					Telas.clica(botao);
					Window tela = nova(antes);
					// The button's text is the failure message, naming the button whose screen
					// showed a JOptionPane.
					assertNull(botao.getText(), Telas.acha(tela, JOptionPane.class, null));
					Telas.naTela(tela::dispose);
				}
			}
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(null);
		}
		// Compared as a string so a failure prints the exceptions collected.
		assertEquals("[]", erros.toString());
	}

	@Test
	public void excluirPesagemPedeONumeroEExclui() throws Exception {
		Pesagem pesagem = PesagemFacade.create(InicioTest.pesagem());
		// Relies on no weighing having the next id yet: deleting id plus one must report that the
		// weighing was not found.
		assertTrue(excluiPesagem(Long.toString(pesagem.getId() + 1)).contains("Pesagem não encontrada"));
		assertTrue(excluiPesagem(Long.toString(pesagem.getId())).contains("Pesagem Excluída com sucesso"));
		// The weighing must also be gone from the database, not just reported as deleted.
		assertFalse(PesagemFacade.listAllId().stream().anyMatch(p -> p.getId() == pesagem.getId()));
	}

	/** Types the number into Excluir Pesagem and gives the message that follows. */
	private static String excluiPesagem(String numero) throws Exception {
		List<Window> antes = Arrays.asList(Window.getWindows());
		Telas.clica(InicioTest.item(gravity, "miExcluiPesagem"));
		// The window opened by the menu item is the question asking for the weighing number.
		Window pergunta = nova(antes);
		Telas.naTela(() -> Telas.acha(pergunta, JTextField.class, null).setText(numero));
		// Answering OK on the question returns its text; the message that comes after it holds the
		// result.
		assertTrue(Telas.responde("OK").contains("Número da Pesagem"));
		return Telas.responde("OK");
	}

	/** With the database out of reach, each report says so instead of failing silently. */
	@Test
	public void relatoriosSemBancoAvisamOErro() throws Exception {
		Telas.clica(InicioTest.item(gravity, "miMovimentacao"));
		FrmRelatorios frm = Telas.espera(FrmRelatorios.class);
		Telas.naTela(((JRadioButton) Cadastros.campo(frm, "rbMovimentacaoGeral"))::doClick);
		// The live properties of the database settings singleton, read by reflection so the host
		// can be changed for this test only.
		Properties banco = Cadastros.campo(StandardDBProperties.getInstance(), "properties");
		String host = banco.getProperty("host");
		// The open connection is rolled back and closed, so the next report has to connect again
		// and reads the changed host.
		Conexao.getInstance().getConexao().rollback();
		Conexao.getInstance().getConexao().close();
		// A loopback address other than the usual one, so the connection fails.
		banco.setProperty("host", "127.0.0.2");
		try {
			Telas.clica(Cadastros.campo(frm, "jButton"));
			assertTrue(Telas.responde("OK").contains("Erro ao conectar ao banco de dados"));
			for (JMenuItem item : InicioTest.itens(gravity)) {
				// Only the listing items and Veículos em Pátio are tried, each expected to show
				// the connection error.
				if (item.getText().startsWith("Listagem") || item.getText().equals("Veículos em Pátio")) {
					Telas.clica(item);
					assertTrue(item.getText(), Telas.responde("OK").contains("Erro ao conectar ao banco de dados"));
				}
			}
		} finally {
			// Only the host is put back in the properties; the connection closed above is not
			// reopened in this test.
			banco.setProperty("host", host);
			Telas.naTela(frm::dispose);
		}
	}

	@Test
	public void configuracoesSalvasVoltamNaProximaAbertura() throws Exception {
		Configuracao configuracao = new Configuracao();
		configuracao.setId(1L);
		// Reads the current configuration and the rear camera, so that finally can write them back
		// unchanged.
		ConfiguracaoFacade.restore(configuracao);
		Camera traseira = new Camera();
		traseira.setLocalizacao("T");
		CameraFacade.restore(traseira);
		try {
			FrmConfiguracoes frm = abreConfiguracoes();
			// Each box is set to the opposite of what it shows, so a real change is saved
			// whichever state the database held.
			boolean tara = !((JCheckBox) Cadastros.campo(frm, "chkTaraManual")).isSelected();
			boolean email = !((JCheckBox) Cadastros.campo(frm, "chkEmail")).isSelected();
			Telas.naTela(() -> {
				((JCheckBox) Cadastros.campo(frm, "chkTaraManual")).setSelected(tara);
				((JCheckBox) Cadastros.campo(frm, "chkEmail")).setSelected(email);
				((JTextField) Cadastros.campo(frm, "tfMediaLocatorCT")).setText("file:/tmp/traseira-teste.avi");
			});
			Telas.clica(Telas.acha(frm, JButton.class, "btSalvar"));
			assertEquals("Tem certeza que deseja salvar as alterações?", Telas.responde("Sim"));
			// Waits up to ten seconds for the form to close after the save, so the next opening
			// reads what was saved.
			for (int i = 0; i < 100 && frm.isShowing(); i++) {
				Thread.sleep(100);
			}

			FrmConfiguracoes reaberta = abreConfiguracoes();
			assertEquals(tara, ((JCheckBox) Cadastros.campo(reaberta, "chkTaraManual")).isSelected());
			assertEquals(email, ((JCheckBox) Cadastros.campo(reaberta, "chkEmail")).isSelected());
			assertEquals("file:/tmp/traseira-teste.avi", ((JTextField) Cadastros.campo(reaberta, "tfMediaLocatorCT")).getText());
			Telas.naTela(Telas.acha(reaberta, JButton.class, "btSair")::doClick);
		} finally {
			// Writes back what was read before the test.
			ConfiguracaoFacade.update(configuracao);
			CameraFacade.update(traseira);
		}
	}

	@Test
	public void backupZipaAPastaDoBanco() throws Exception {
		// Created empty beforehand only to get a name; the backup is written over it.
		File zip = File.createTempFile("backup-gravity", ".zip");
		Telas.clica(InicioTest.item(gravity, "miBackup"));
		FrmBackup frm = Telas.espera(FrmBackup.class);
		JFileChooser destino = Telas.acha(frm, JFileChooser.class, null);
		Telas.naTela(() -> destino.setSelectedFile(zip));
		Telas.clica(botao(destino, "Gerar Backup"));
		assertTrue(Telas.responde("OK").contains("Backup realizado com sucesso"));
		List<String> nomes = new ArrayList<String>();
		try (ZipFile arquivo = new ZipFile(zip)) {
			arquivo.stream().forEach(e -> nomes.add(e.getName()));
		}
		zip.delete();
		assertTrue(nomes.contains("gravity/service.properties"));
		// The archive must hold the service.properties file and entries under seg0, both inside a
		// top-level gravity folder.
		assertTrue(nomes.stream().anyMatch(n -> n.startsWith("gravity/seg0/")));
	}

	/** Each screen passes its selection to its design: the viewer lists the weighing made here. */
	@Test
	public void telasDeRelatorioAbremORelatorioDaSelecao() throws Exception {
		Pesagem pesagem = pesagemDe("Cliente Tela Relatorio", "Produto Tela Relatorio", "TRL5E55");
		// The single id every selective report must list.
		List<String> id = Arrays.asList(Long.toString(pesagem.getId()));

		Telas.clica(InicioTest.item(gravity, "miMovimentacao"));
		FrmRelatorios frm = Telas.espera(FrmRelatorios.class);
		JButton gerar = Cadastros.campo(frm, "jButton");
		// The date range from 09/05 to 11/05 covers the weighing made by pesagemDe, which runs
		// from 10/05 to 11/05.
		Telas.naTela(() -> {
			((JRadioButton) Cadastros.campo(frm, "rbCliente")).doClick();
			((JComboBox<?>) Cadastros.campo(frm, "cbClientes")).setSelectedItem("Cliente Tela Relatorio");
			((JComboBox<?>) Cadastros.campo(frm, "cbProdutos")).setSelectedItem("Produto Tela Relatorio");
			((JDateChooser) Cadastros.campo(frm, "clDataInicial")).setDate(java.sql.Date.valueOf("2019-05-09"));
			((JDateChooser) Cadastros.campo(frm, "clDataFinal")).setDate(java.sql.Date.valueOf("2019-05-11"));
		});
		Telas.clica(gerar);
		// By cliente and produto, then by placa, the viewer must list exactly this weighing.
		assertEquals(id, ids());
		Telas.naTela(() -> {
			((JRadioButton) Cadastros.campo(frm, "rbMovimentacaoPlaca")).doClick();
			((JComboBox<?>) Cadastros.campo(frm, "cbPlaca")).setSelectedItem("TRL5E55");
		});
		Telas.clica(gerar);
		assertEquals(id, ids());
		Telas.naTela(((JRadioButton) Cadastros.campo(frm, "rbMovimentacaoGeral"))::doClick);
		Telas.clica(gerar);
		// The general movement report may also list weighings of other tests, so only containment
		// is checked.
		assertTrue(ids().containsAll(id));
		Telas.naTela(frm::dispose);

		// the exit screen lists only the closed weighings, with their exit date
		Pesagem pendente = InicioTest.pesagem();
		pendente.setCliente(pesagem.getCliente());
		pendente.setMotorista(pesagem.getMotorista());
		pendente.setVeiculo(pesagem.getVeiculo());
		// Has an entry date but no exit, so it stays open.
		pendente.setDataHoraEntrada(java.sql.Date.valueOf("2019-05-12"));
		String idPendente = Long.toString(PesagemFacade.create(pendente).getId());
		try {
			// The entry reprint shows the entry date 10/05; null as the absent id only checks that
			// no row's first column is null.
			assertEquals(id, reimprime("Reimprimir Ticket de Entrada", FrmReimprimeEntrada.class, id.get(0), "10/05/2019", null));
			// The exit reprint shows the exit date 11/05 and must not list the open weighing made
			// above.
			assertEquals(id, reimprime("Reimprimir Ticket de Saída", FrmReimprimeSaida.class, id.get(0), "11/05/2019", idPendente));
		} finally {
			PesagemFacade.delete(pendente);
		}
	}

	private static FrmConfiguracoes abreConfiguracoes() throws Exception {
		Telas.clica(Telas.acha(gravity, JButton.class, "btConfiguracoes"));
		return Telas.espera(FrmConfiguracoes.class);
	}

	/**
	 * Selects the weighing in the reprint screen opened by that menu item, whose date column shows
	 * that date and which does not list the id ausente, reprints it, reads the ticket.
	 */
	private static List<String> reimprime(String item, Class<? extends JDialog> tipo, String id, String data, String ausente) throws Exception {
		// Clicks every item whose text matches, not only the first one.
		for (JMenuItem i : InicioTest.itens(gravity)) {
			if (i.getText().equals(item)) {
				Telas.clica(i);
			}
		}
		JDialog tela = Telas.espera(tipo);
		JTable tabela = Telas.acha(tela, JTable.class, null);
		for (int linha = 0; linha < tabela.getRowCount(); linha++) {
			// Column 0 is compared with the id as a string, and column 2 holds the date as text.
			assertNotEquals(ausente, tabela.getValueAt(linha, 0));
			if (tabela.getValueAt(linha, 0).equals(id)) {
				assertEquals(data, tabela.getValueAt(linha, 2));
				int l = linha;
				Telas.naTela(() -> tabela.setRowSelectionInterval(l, l));
			}
		}
		Telas.clica(botao(tela, "Reimprimir Ticket"));
		// Gives the ids printed on the reprinted ticket, read from the viewer it opens.
		return ids();
	}

	private static JButton botao(java.awt.Container c, String texto) {
		// Throws NoSuchElementException when no button has that text.
		return Telas.todos(c, JButton.class).stream().filter(b -> texto.equals(b.getText())).findFirst().get();
	}

	/** Waits for a showing window that was not in the list. */
	private static Window nova(List<Window> antes) throws Exception {
		// Polls 300 times at 100 ms, about 30 seconds, and ignores the main window and every
		// window already in the list.
		for (int i = 0; i < 300; i++) {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && w != gravity && !antes.contains(w)) {
					return w;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("Nenhuma tela nova");
	}

	/** The texts of the "id" elements in the report viewer that opens, which is then closed. */
	private static List<String> ids() throws Exception {
		JasperViewer viewer = Telas.espera(JasperViewer.class);
		JRViewer jrViewer = Telas.acha(viewer, JRViewer.class, null);
		// The viewer's JasperPrint is only reachable through its private viewerContext field.
		Field contexto = JRViewer.class.getDeclaredField("viewerContext");
		contexto.setAccessible(true);
		JasperPrint impressao = ((JRViewerController) contexto.get(jrViewer)).getJasperPrint();
		// The viewer is closed as soon as the print is in hand; its pages are read after that.
		Telas.naTela(viewer::dispose);
		List<String> ids = new ArrayList<String>();
		for (JRPrintPage pagina : impressao.getPages()) {
			for (JRPrintElement elemento : pagina.getElements()) {
				// Only text elements keyed id count, which makes the result the list of printed
				// weighing ids in page order.
				if (elemento instanceof JRPrintText && "id".equals(elemento.getKey())) {
					ids.add(((JRPrintText) elemento).getFullText());
				}
			}
		}
		return ids;
	}

	/** A weighing from 10/05/2019 to 11/05/2019 of a new cliente, produto and veiculo. */
	private static Pesagem pesagemDe(String nomeCliente, String descricaoProduto, String placa) {
		Cliente cliente = new Cliente();
		cliente.setNome(nomeCliente);
		cliente.setCidade(new Cidade());
		cliente.setClassificacao("CLIENTE");
		Produto produto = new Produto();
		produto.setDescricao(descricaoProduto);
		TipoVeiculo tipo = new TipoVeiculo();
		tipo.setDescricao("Truck Tela Relatorio");
		Veiculo veiculo = new Veiculo();
		veiculo.setPlaca(placa);
		// The vehicle type is saved first, so the vehicle is saved with a type that already has an
		// id.
		veiculo.setTipoVeiculo(TipoVeiculoFacade.create(tipo));
		Motorista motorista = new Motorista();
		motorista.setNome("Motorista Tela Relatorio");
		motorista.setCidade(new Cidade());

		Pesagem pesagem = InicioTest.pesagem();
		pesagem.setCliente(ClienteFacade.create(cliente));
		pesagem.setProduto(ProdutoFacade.create(produto));
		pesagem.setVeiculo(VeiculoFacade.create(veiculo));
		pesagem.setMotorista(MotoristaFacade.create(motorista));
		pesagem.setPesoEntrada(30000);
		// Net weight follows the entry and exit weights: 30000 minus 12000 gives 18000.
		pesagem.setPesoSaida(12000);
		pesagem.setPesoLiquido(18000);
		// Status 1 together with an exit date makes the weighing closed.
		pesagem.setStatus(1);
		pesagem.setDataHoraEntrada(java.sql.Date.valueOf("2019-05-10"));
		pesagem.setDataHoraSaida(java.sql.Date.valueOf("2019-05-11"));
		return PesagemFacade.create(pesagem);
	}
}
