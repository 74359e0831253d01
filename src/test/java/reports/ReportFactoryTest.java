/*
 * Seeds the test database with two clients, two suppliers, two products, two vehicles and seven
 * weighings over five consecutive days, one of them left open. ReportFactory then fills the
 * listing, ticket and movement designs from that data. Each fill opens a JasperViewer. textos
 * finds it, takes its filled JasperPrint by reflection, disposes the window and groups the text of
 * every keyed element by key. Weights are compared in the form peso gives them.
 */
package reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import db.BancoDeTeste;
import model.facade.ClienteFacade;
import model.facade.MotoristaFacade;
import model.facade.PesagemFacade;
import model.facade.ProdutoFacade;
import model.facade.TipoVeiculoFacade;
import model.facade.TransportadoraFacade;
import model.facade.VeiculoFacade;
import model.pojo.Balanca;
import model.pojo.Cidade;
import model.pojo.Cliente;
import model.pojo.Motorista;
import model.pojo.Pesagem;
import model.pojo.Produto;
import model.pojo.TipoVeiculo;
import model.pojo.Transportadora;
import model.pojo.Veiculo;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Fills each design of src/reports through ReportFactory, as the screens call it, and reads the
 * texts of the JasperViewer window it opens. A design error would show a modal message instead,
 * hence the timeout.
 */
public class ReportFactoryTest {

	/**
	 * JUnit runs each test method in its own thread and fails it after 30 seconds.
	 */
	@Rule
	public Timeout tempo = Timeout.seconds(30);

	private static Cliente clienteA, clienteB;
	private static Produto soja, milho;
	private static Veiculo veiculo1, veiculo2;
	/**
	 * Only the weighings named by assertions are kept; the ones on the first and last days exist
	 * to fall outside the movement tests' range.
	 */
	private static Pesagem dia10, dia11OutroCliente, dia11OutroProduto, dia12, pendente;

	@BeforeClass
	public static void inicia() throws Exception {
		BancoDeTeste.inicia();
		clienteA = cliente("Cliente Relatorio A", "CLIENTE");
		clienteB = cliente("Cliente Relatorio B", "CLIENTE");
		cliente("Fornecedor Relatorio A", "FORNECEDOR");
		cliente("Fornecedor Relatorio B", "FORNECEDOR");
		soja = produto("Soja Relatorio", 1.25);
		milho = produto("Milho Relatorio", 1.0);
		veiculo1 = veiculo("REL1A11");
		veiculo2 = veiculo("REL2B22");

		// Net weight is |saida − entrada|: 18000, 18499.5, 19000, 19500, 20000 and 20500 for the
		// six closed weighings, in the order they are created.
		pesagem(clienteA, soja, veiculo1, "2021-03-09", 30000, 12000);
		dia10 = pesagem(clienteA, soja, veiculo1, "2021-03-10", 31000, 12500.5);
		dia11OutroCliente = pesagem(clienteB, soja, veiculo1, "2021-03-11", 32000, 13000);
		dia11OutroProduto = pesagem(clienteA, milho, veiculo2, "2021-03-11", 33000, 13500);
		dia12 = pesagem(clienteA, soja, veiculo1, "2021-03-12", 34000, 14000);
		pesagem(clienteA, soja, veiculo1, "2021-03-13", 35000, 14500);
		// pesoSaida 0 skips the exit step in pesagem, so this is the only weighing here left at
		// status 0, with no exit and no net weight.
		pendente = pesagem(clienteB, milho, veiculo2, "2021-03-12", 36000, 0);
	}

	@Test
	public void listagensMostramOsDoisRegistros() throws Exception {
		// textos reads the first displayable JasperViewer it finds, so it must be called after
		// each report and before the next one.
		new ReportFactory().geraRelatorio("src/reports/Clientes.jrxml");
		List<String> nomes = textos().get("nome");
		assertTrue(nomes.containsAll(Arrays.asList("Cliente Relatorio A", "Cliente Relatorio B")));
		assertFalse(nomes.contains("Fornecedor Relatorio A"));

		new ReportFactory().geraRelatorio("src/reports/Fornecedores.jrxml");
		nomes = textos().get("nome");
		assertTrue(nomes.containsAll(Arrays.asList("Fornecedor Relatorio A", "Fornecedor Relatorio B")));
		assertFalse(nomes.contains("Cliente Relatorio A"));

		new ReportFactory().geraRelatorio("src/reports/Produtos.jrxml");
		assertTrue(textos().get("descricao").containsAll(Arrays.asList("Soja Relatorio", "Milho Relatorio")));

		new ReportFactory().geraRelatorio("src/reports/Patio.jrxml");
		Map<String, List<String>> patio = textos();
		// indexOf finds pendente's row. The id, placa and pesoentrada lists line up only if every
		// row prints each of those keys once: if pendente is the third row, index 2 reads its
		// plate and entry weight.
		int linha = patio.get("id").indexOf(Long.toString(pendente.getId()));
		assertEquals("REL2B22", patio.get("placa").get(linha));
		assertEquals(peso(36000), patio.get("pesoentrada").get(linha));
		// dia12 is closed, so its absence shows Patio lists only open weighings.
		assertFalse(patio.get("id").contains(Long.toString(dia12.getId())));
	}

	@Test
	public void ticketsMostramOsPesosDaPesagem() throws Exception {
		// geraRelatorioEntrada takes the id as an int.
		new ReportFactory().geraRelatorioEntrada("src/reports/PesagemEntrada.jrxml", (int) pendente.getId());
		Map<String, List<String>> entrada = textos();
		assertEquals(Arrays.asList(Long.toString(pendente.getId())), entrada.get("id"));
		assertEquals(Arrays.asList("REL2B22"), entrada.get("placa"));
		assertEquals(Arrays.asList(peso(36000)), entrada.get("pesoentrada"));

		new ReportFactory().geraRelatorioEntrada("src/reports/PesagemSaida.jrxml", (int) dia10.getId());
		Map<String, List<String>> saida = textos();
		assertEquals(Arrays.asList("Cliente Relatorio A"), saida.get("cliente"));
		assertEquals(Arrays.asList(peso(31000)), saida.get("pesoentrada"));
		assertEquals(Arrays.asList(peso(12500.5)), saida.get("pesosaida"));
		// 31000 − 12500.5 = 18499.5, as pesagem stored it; the difference from the nota fiscal is
		// |18499.5 − 18000| = 499.5.
		assertEquals(Arrays.asList(peso(18499.5)), saida.get("pesoliquido"));
		assertEquals(Arrays.asList(peso(18000)), saida.get("pesonotafiscal"));
		assertEquals(Arrays.asList(peso(499.5)), saida.get("difnotafiscal"));

		new ReportFactory().geraRelatorioEntrada("src/reports/PesagemSaidaFatores.jrxml", (int) dia10.getId());
		Map<String, List<String>> fatores = textos();
		assertEquals(Arrays.asList(peso(18499.5)), fatores.get("pesoliquido"));
		// soja's correction factor of 1.25, printed with up to four decimals; the moisture
		// discount is the stored string "2".
		assertEquals(Arrays.asList(new DecimalFormat("#,##0.####").format(1.25)), fatores.get("fatorcorrecao"));
		assertEquals(Arrays.asList("2"), fatores.get("descontoumidade"));
	}

	/**
	 * One ReportFactory for the three, as its map keeps the keys of earlier calls. The dates
	 * include whole days: the first carries a time of day, the last is its day's midnight.
	 */
	@Test
	public void movimentacaoListaSoAsPesagensDoFiltroEntreAsDatas() throws Exception {
		ReportFactory relatorios = new ReportFactory();
		// inicio falls 15 hours into dia10's day, after dia10's midnight entry, yet dia10 is
		// expected. fim is midnight of dia12's day, the same instant as dia12's entry.
		java.util.Date inicio = new java.util.Date(java.sql.Date.valueOf("2021-03-10").getTime() + 15 * 3600000L);
		java.util.Date fim = java.sql.Date.valueOf("2021-03-12");

		// Within the range, the filter for clienteA and soja drops dia11OutroCliente (clienteB),
		// dia11OutroProduto (milho) and pendente (both), leaving dia10 and dia12 with 18499.5 +
		// 20000.
		relatorios.geraRelatorioMovimentacao("src/reports/Movimentacao.jrxml", clienteA.getId(), soja.getId(), inicio, fim);
		Map<String, List<String>> movimentacao = textos();
		assertEquals(ids(dia10, dia12), movimentacao.get("id"));
		assertEquals(Arrays.asList(peso(18499.5 + 20000)), movimentacao.get("total"));

		// Only dia10, dia11OutroCliente and dia12 use REL1A11; the other two weighings in the
		// range use REL2B22.
		relatorios.geraRelatorioMovimentacaoPlaca("src/reports/MovimentacaoPlaca.jrxml", "REL1A11", inicio, fim);
		assertEquals(ids(dia10, dia11OutroCliente, dia12), textos().get("id"));

		relatorios.geraRelatorioMovimentacaoGeral("src/reports/MovimentacaoGeral.jrxml", inicio, fim);
		Map<String, List<String>> geral = textos();
		// The expected list also fixes the row order: pendente shares dia12's day but was created
		// later, so it comes after dia12. It adds nothing to the total of 76999.5, because its net
		// weight is never set.
		assertEquals(ids(dia10, dia11OutroCliente, dia11OutroProduto, dia12, pendente), geral.get("id"));
		assertEquals(Arrays.asList(peso(18499.5 + 19000 + 19500 + 20000)), geral.get("total"));

		// A range that holds no weighing prints no id element, so that key is absent while the
		// total still prints 0.
		relatorios.geraRelatorioMovimentacaoGeral("src/reports/MovimentacaoGeral.jrxml", java.sql.Date.valueOf("2000-01-01"),
				java.sql.Date.valueOf("2000-01-31"));
		Map<String, List<String>> vazio = textos();
		assertEquals(null, vazio.get("id"));
		assertEquals(Arrays.asList(peso(0)), vazio.get("total"));
	}

	/**
	 * Reads the JasperPrint shown by the one open JasperViewer (its JRViewer keeps it in a protected
	 * controller), disposes the window, and gives
	 * the texts of its elements by the key of their design element.
	 */
	private static Map<String, List<String>> textos() throws Exception {
		for (Window janela : Window.getWindows()) {
			if (janela instanceof JasperViewer && janela.isDisplayable()) {
				// viewerContext is declared on JRViewer itself, so the field is looked up on
				// JRViewer.class rather than on the viewer's runtime class.
				Field controlador = JRViewer.class.getDeclaredField("viewerContext");
				controlador.setAccessible(true);
				JasperPrint impressao = ((JRViewerController) controlador.get(visualizador(janela))).getJasperPrint();
				// A disposed window stays in Window.getWindows but is no longer displayable, so
				// the check above skips it when the next report is read.
				janela.dispose();
				Map<String, List<String>> textos = new HashMap<String, List<String>>();
				for (JRPrintPage pagina : impressao.getPages()) {
					for (JRPrintElement elemento : pagina.getElements()) {
						// Text without a key, such as static labels, is skipped. Each key's list
						// follows page and element order, with one entry per printed row.
						if (elemento instanceof JRPrintText && elemento.getKey() != null) {
							textos.computeIfAbsent(elemento.getKey(), k -> new ArrayList<String>()).add(((JRPrintText) elemento).getFullText());
						}
					}
				}
				return textos;
			}
		}
		// fail throws, so the return is never reached; it is there only because Java requires the
		// method to return a value.
		fail("Nenhum relatório foi aberto");
		return null;
	}

	/**
	 * Searches the container depth first and returns the first JRViewer found, or null.
	 */
	private static JRViewer visualizador(Container container) {
		for (Component componente : container.getComponents()) {
			JRViewer viewer = componente instanceof JRViewer ? (JRViewer) componente
					: componente instanceof Container ? visualizador((Container) componente) : null;
			if (viewer != null) {
				return viewer;
			}
		}
		return null;
	}

	private static String peso(double peso) {
		// Uses the default locale's grouping and decimal signs with at most two decimals; in an
		// English locale 18499.5 becomes 18,499.5.
		return new DecimalFormat("#,##0.##").format(peso);
	}

	private static List<String> ids(Pesagem... pesagens) {
		List<String> ids = new ArrayList<String>();
		for (Pesagem pesagem : pesagens) {
			ids.add(Long.toString(pesagem.getId()));
		}
		return ids;
	}

	private static Cliente cliente(String nome, String classificacao) {
		Cliente cliente = new Cliente();
		cliente.setNome(nome);
		cliente.setCidade(new Cidade());
		cliente.setClassificacao(classificacao);
		return ClienteFacade.create(cliente);
	}

	private static Produto produto(String descricao, double fatorCorrecao) {
		Produto produto = new Produto();
		produto.setDescricao(descricao);
		produto.setFatorCorrecao(fatorCorrecao);
		return ProdutoFacade.create(produto);
	}

	private static Veiculo veiculo(String placa) {
		TipoVeiculo tipo = new TipoVeiculo();
		tipo.setDescricao("Truck");
		// Each vehicle gets a type of its own.
		TipoVeiculoFacade.create(tipo);
		Veiculo veiculo = new Veiculo();
		veiculo.setPlaca(placa);
		veiculo.setTipoVeiculo(tipo);
		return VeiculoFacade.create(veiculo);
	}

	/**
	 * An entry weighing (status 0) and, for a pesoSaida other than 0, its exit as
	 * FrmPesagemSaida.getPesagem sets it (nota fiscal of 18000, desconto de umidade 2).
	 */
	private static Pesagem pesagem(Cliente cliente, Produto produto, Veiculo veiculo, String data, double pesoEntrada, double pesoSaida) {
		Motorista motorista = new Motorista();
		motorista.setNome("Motorista Relatorio");
		motorista.setCidade(new Cidade());
		Transportadora transportadora = new Transportadora();
		transportadora.setNome("Transportadora Relatorio");
		transportadora.setCidade(new Cidade());

		Pesagem pesagem = new Pesagem();
		pesagem.setBalanca(new Balanca());
		pesagem.setTransportadora(TransportadoraFacade.create(transportadora));
		pesagem.setCliente(cliente);
		pesagem.setProduto(produto);
		pesagem.setMotorista(MotoristaFacade.create(motorista));
		pesagem.setVeiculo(veiculo);
		pesagem.setPlaca(veiculo.getPlaca());
		pesagem.setPesoEntrada(pesoEntrada);
		pesagem.setDataHoraEntrada(java.sql.Date.valueOf(data));
		pesagem.setStatus(0);
		// Created with status 0 before the update, so the weighing has an id and passes through
		// entry first.
		PesagemFacade.create(pesagem);
		if (pesoSaida != 0) {
			pesagem.setStatus(1);
			pesagem.setPesoSaida(pesoSaida);
			// For dia10 this is |12500.5 − 31000| = 18499.5.
			pesagem.setPesoLiquido(Math.abs(pesoSaida - pesoEntrada));
			pesagem.setNotaFiscal("NF " + data);
			pesagem.setPesoNotaFiscal(18000);
			pesagem.setDifNotaFiscal(Math.abs(pesagem.getPesoLiquido() - 18000));
			pesagem.setDataHoraSaida(java.sql.Date.valueOf(data));
			// dataSaida is the exit date as dd/MM/yyyy text; the exit hour is the fixed 10:00:00
			// on the next line.
			pesagem.setDataSaida(new SimpleDateFormat("dd/MM/yyyy").format(pesagem.getDataHoraSaida()));
			pesagem.setHoraSaida("10:00:00");
			pesagem.setDescontoUmidade("2");
			PesagemFacade.update(pesagem);
		}
		return pesagem;
	}
}
