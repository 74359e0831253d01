/*
 * Tests the weighing screens against local scripts under stubs/: a serial scale that appears as
 * the file COM1 in the working directory, a scale served over TCP, and a generated camera video.
 * inicia builds one main window, not shown, with admin as its user, along with a vehicle type that
 * has two sets, a driver, a cliente, a produto and the IP balança. It also starts the IP script,
 * which the whole class shares and termina stops. Each test makes its own vehicle with a distinct
 * placa, so pesagem can find that test's weighing by placa. Results are read back through
 * PesagemFacade, and coluna reads the operator and hour columns straight from the table.
 */
package gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.ProcessBuilder.Redirect;
import java.net.Socket;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import db.BancoDeTeste;
import db.Conexao;
import model.facade.BalancaFacade;
import model.facade.CameraFacade;
import model.facade.ClienteFacade;
import model.facade.ConfiguracaoFacade;
import model.facade.MotoristaFacade;
import model.facade.PesagemFacade;
import model.facade.ProdutoFacade;
import model.facade.TipoVeiculoFacade;
import model.facade.VeiculoFacade;
import model.pojo.Balanca;
import model.pojo.Camera;
import model.pojo.Cidade;
import model.pojo.Cliente;
import model.pojo.Configuracao;
import model.pojo.Conjunto;
import model.pojo.Motorista;
import model.pojo.Pesagem;
import model.pojo.Produto;
import model.pojo.TipoVeiculo;
import model.pojo.Transportadora;
import model.pojo.Usuario;
import model.pojo.Veiculo;
import net.sf.jasperreports.view.JasperViewer;

/**
 * The weighings with the stand-ins of stubs/ (serial scale at ./COM1, IP scale, camera AVI),
 * and the rules they rest on: net weight, nota fiscal difference, excess per row.
 */
public class PesagemTest {

	/**
	 * Port the IP script listens on; every balança made here points at it.
	 */
	private static final int PORTA_IP = 4791;

	@Rule
	public Timeout tempo = Timeout.seconds(90);

	private static Gravity gravity;
	private static Process balancaIp;
	private static TipoVeiculo truck;
	private static Motorista motorista;
	private static Cliente cliente;
	private static Produto produto;
	private static Balanca ip;

	@BeforeClass
	public static void inicia() throws Exception {
		BancoDeTeste.inicia();
		Usuario admin = new Usuario();
		admin.setLogin("admin");
		Telas.naTela(() -> gravity = new Gravity());
		// The operator columns of the saved weighings are expected to hold this login.
		gravity.setUsuario(admin);

		truck = new TipoVeiculo();
		truck.setDescricao("TRUCK DA PESAGEM");
		// Set S with limit 6000 and set DD with limit 17000, together 23000, the limits that
		// excessoPorLinha checks against.
		truck.setConjuntos(new ArrayList<Conjunto>(Arrays.asList(conjunto("S", 6000), conjunto("DD", 17000))));
		TipoVeiculoFacade.create(truck);
		motorista = new Motorista();
		motorista.setNome("MOTORISTA DA PESAGEM");
		motorista.setCidade(new Cidade());
		MotoristaFacade.create(motorista);
		cliente = new Cliente();
		cliente.setNome("CLIENTE DA PESAGEM");
		cliente.setCidade(new Cidade());
		cliente.setClassificacao("CLIENTE");
		ClienteFacade.create(cliente);
		produto = new Produto();
		produto.setDescricao("PRODUTO DA PESAGEM");
		ProdutoFacade.create(produto);
		ip = balanca("BALANCA IP DA PESAGEM", 1, 0);

		// Started with the weight the tests expect it to report, 40000, and with the port to
		// listen on.
		balancaIp = new ProcessBuilder("bash", "stubs/balanca-ip.sh", "40000", "" + PORTA_IP).redirectOutput(Redirect.DISCARD).redirectError(Redirect.DISCARD).start();
		// Retries the connection every 100 ms; the 101st failure is rethrown and fails the whole
		// class.
		for (int i = 0; ; i++) {
			try (Socket s = new Socket("127.0.0.1", PORTA_IP)) {
				break;
			} catch (Exception e) {
				if (i == 100) throw e;
				Thread.sleep(100);
			}
		}
	}

	@AfterClass
	public static void termina() throws Exception {
		// Only the IP script is started class-wide; the serial one is started and destroyed inside
		// each test that needs it.
		balancaIp.destroy();
		Telas.naTela(gravity::dispose);
	}

	/** Entry from the serial stand-in, with the front camera; a missing driver is refused first. */
	@Test
	public void pesagemDeEntradaSerialComCamera() throws Exception {
		Veiculo veiculo = veiculo("PES1E01", 0);
		// Connection type 0 is the serial one, read from COM1.
		balanca("BALANCA SERIAL DA PESAGEM", 0, 0);
		File avi = new File("target/camera-pesagem.avi").getAbsoluteFile();
		// Writes the video the front camera will read, and fails unless the script exits with
		// status 0.
		assertEquals(0, new ProcessBuilder("python3", "stubs/camera-avi.py", avi.getPath()).start().waitFor());
		Camera frontal = camera("F", 1, "file:" + avi.getPath());
		Process serial = new ProcessBuilder("bash", "stubs/balanca-serial.sh", "12340").redirectOutput(Redirect.DISCARD).redirectError(Redirect.DISCARD).start();
		FrmPesagemEntrada frm = null;
		try {
			// Waits up to ten seconds for the serial script to create COM1.
			for (int i = 0; i < 100 && !new File("COM1").exists(); i++) {
				Thread.sleep(100);
			}
			// Makes the RXTX library list COM1 among the serial ports, so the balança can open it.
			System.setProperty("gnu.io.rxtx.SerialPorts", "COM1");
			frm = Cadastros.abre(() -> new FrmPesagemEntrada(gravity));
			FrmPesagemEntrada entrada = frm;
			Telas.naTela(() -> {
				escolhe(entrada, "cbBalanca", "BALANCA SERIAL DA PESAGEM");
				escolhe(entrada, "cbVeiculo", "PES1E01");
				escolhe(entrada, "cbCliente", cliente.getNome());
				escolhe(entrada, "cbProduto", produto.getDescricao());
				Telas.acha(entrada, JTextField.class, "tfPesoNotaFiscal").setText("12000");
			});
			Cadastros.aperta(frm, "btNovaPesagem");
			// Without a driver the save is refused with a message that mentions the motorista.
			assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("motorista"));
			Telas.naTela(() -> escolhe(entrada, "cbMotorista", motorista.getNome()));
			JTextField pesoBalanca = Telas.acha(frm, JTextField.class, "tfPesoBalanca");
			// Waits up to ten seconds for the live reading from the serial scale to show the
			// weight the script was given.
			for (int i = 0; i < 100 && !pesoBalanca.getText().equals("12340"); i++) {
				Thread.sleep(100);
			}
			Cadastros.aperta(frm, "btLerPeso");
			assertEquals("12340", Telas.acha(frm, JTextField.class, "tfPesoEntrada").getText());
			assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("sucesso"));
			fechaTicket();
		} finally {
			serial.destroy();
			// Turns the front camera off again, keeping its media locator.
			camera("F", 0, frontal.getMediaLocator());
			// Fails with a NullPointerException if the form was never built.
			Telas.naTela(frm::dispose);
		}

		Pesagem pesagem = pesagem(veiculo);
		assertEquals(0, pesagem.getStatus());
		assertEquals(12340, pesagem.getPesoEntrada(), 0);
		// A single axle reading is kept, equal to the entry weight.
		assertEquals(Arrays.asList(12340.0), pesagem.getPesosEixosEntrada());
		// Checks the first two bytes of the front photo and that no rear photo was saved.
		assertArrayEquals(new byte[] { (byte) 0xFF, (byte) 0xD8 }, Arrays.copyOf(pesagem.getFotoFrontalEntrada(), 2));
		assertNull(pesagem.getFotoTraseiraEntrada());
		assertEquals("admin", coluna(pesagem, "operadorentrada"));
		// The entry hour is stored as HH:MM:SS text.
		assertTrue(coluna(pesagem, "horaentrada").matches("\\d\\d:\\d\\d:\\d\\d"));
	}

	/**
	 * Exit from the IP stand-in, with the moisture factor on: the pending list asks for a selection,
	 * the weighing is closed with its net weight and nota fiscal difference and leaves the list.
	 */
	@Test
	public void pesagemDeSaidaIpComFatores() throws Exception {
		// Entry weight 12340 and nota fiscal weight 30000, awaiting its exit.
		Pesagem pendente = pendente(veiculo("PES2S01", 0), 12340, 30000);
		Configuracao configuracao = ConfiguracaoFacade.listAll().get(0);
		configuracao.setFatores(1);
		ConfiguracaoFacade.update(configuracao);
		FrmPesagemPendente lista = null;
		try {
			lista = Cadastros.abre(() -> new FrmPesagemPendente(gravity));
			JButton pesarSaida = Cadastros.campo(lista, "btPesarSaida");
			Telas.clica(pesarSaida);
			// Pesar Saída with no row selected is refused.
			assertTrue(Telas.responde("OK").contains("Selecione uma pesagem"));
			JTable tabela = Cadastros.campo(lista, "tbPesagensPendentes");
			Telas.naTela(() -> {
				for (int i = 0; i < tabela.getRowCount(); i++) {
					// Rows are matched through the model's pesagem id, not through the shown text.
					if (((TablePesagemPendente) tabela.getModel()).getPesagem(i).getId() == pendente.getId()) {
						tabela.setRowSelectionInterval(i, i);
					}
				}
			});
			Telas.clica(pesarSaida);
			FrmPesagemSaida saida = Telas.espera(FrmPesagemSaida.class);
			// The exit screen opens modal over the pending list.
			assertTrue(saida.isModal());
			Telas.naTela(() -> {
				Cadastros.<JButton>campo(saida, "btNovaPesagem").doClick();
				Cadastros.<JCheckBox>campo(saida, "chkFatorUmidade").doClick();
				Cadastros.<JTextField>campo(saida, "tfFatorUmidade").setText("2.5");
				Cadastros.<JButton>campo(saida, "btLerPeso").doClick();
			});
			// The weight comes from the IP scale, which reports 40000.
			assertEquals("40000", Cadastros.<JTextField>campo(saida, "tfPesoSaida").getText());
			Telas.clica(Cadastros.campo(saida, "btSalvar"));
			assertTrue(Telas.responde("OK").contains("sucesso"));
			// Saving shows a success message and then one about the factors, both answered OK.
			assertTrue(Telas.responde("OK").contains("fatores"));
			fechaTicket();
			// Closing the ticket leaves both the exit screen and the pending list disposed.
			assertTrue(!saida.isDisplayable() && !lista.isDisplayable());
		} finally {
			configuracao.setFatores(0);
			ConfiguracaoFacade.update(configuracao);
			Telas.naTela(lista::dispose);
		}

		Pesagem pesagem = pesagem(pendente.getVeiculo());
		assertEquals(1, pesagem.getStatus());
		assertEquals(40000, pesagem.getPesoSaida(), 0);
		// Net weight is 40000 minus 12340, which gives 27660; the nota difference is 30000 minus
		// 27660, which gives 2340.
		assertEquals(27660, pesagem.getPesoLiquido(), 0);
		assertEquals(2340, pesagem.getDifNotaFiscal(), 0);
		assertEquals("2.5", pesagem.getDescontoUmidade());
		assertEquals("admin", coluna(pesagem, "operadorsaida"));
		assertTrue(PesagemFacade.listAll().stream().noneMatch(p -> p.getId() == pendente.getId()));
	}

	/** Manual weighing: the IP stand-in's weight against the registered tara, saved complete. */
	@Test
	public void pesagemManualComTaraCadastrada() throws Exception {
		Veiculo veiculo = veiculo("PES3M01", 15000);
		FrmPesagemSimples frm = Cadastros.abre(() -> new FrmPesagemSimples(gravity));
		try {
			Telas.naTela(() -> {
				escolhe(frm, "cbBalanca", ip.getDescricao());
				escolhe(frm, "cbVeiculo", "PES3M01");
				escolhe(frm, "cbMotorista", motorista.getNome());
				escolhe(frm, "cbCliente", cliente.getNome());
			});
			// Picking a vehicle with a registered tara of 15000 fills the tara field.
			assertEquals("15000", Telas.acha(frm, JTextField.class, "tfTara").getText());
			Cadastros.aperta(frm, "btNovaPesagem");
			Cadastros.aperta(frm, "btLerPeso");
			assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("sucesso"));
			fechaTicket();
		} finally {
			Telas.naTela(frm::dispose);
		}

		Pesagem pesagem = pesagem(veiculo);
		assertEquals(1, pesagem.getStatus());
		// taraManual is 1 and the tara of 15000 is saved as the exit weight, while the IP reading
		// of 40000 is the entry weight, which gives a net weight of 25000.
		assertEquals(1, pesagem.getTaraManual());
		assertEquals(40000, pesagem.getPesoEntrada(), 0);
		assertEquals(15000, pesagem.getPesoSaida(), 0);
		assertEquals(25000, pesagem.getPesoLiquido(), 0);
		assertEquals("admin", coluna(pesagem, "operadorsaida"));
	}

	/**
	 * Exit from the serial stand-in: Pesagem Automática keeps the port that Iniciar Pesagem opened;
	 * after manual readings, another balança starts the total over.
	 */
	@Test
	public void saidaSerialETrocaDeBalanca() throws Exception {
		Balanca serial = balanca("BALANCA SERIAL DA SAIDA", 0, 0);
		Pesagem pendente = pendente(veiculo("PES6T01", 0), 30000, 0);
		// Reloads the vehicle and its type from the database before the screen is built.
		VeiculoFacade.restore(pendente.getVeiculo());
		TipoVeiculoFacade.restore(pendente.getVeiculo().getTipoVeiculo());
		Process balancaSerial = new ProcessBuilder("bash", "stubs/balanca-serial.sh", "12340").redirectOutput(Redirect.DISCARD).redirectError(Redirect.DISCARD).start();
		FrmPesagemSaida[] frm = new FrmPesagemSaida[1];
		try {
			for (int i = 0; i < 100 && !new File("COM1").exists(); i++) {
				Thread.sleep(100);
			}
			System.setProperty("gnu.io.rxtx.SerialPorts", "COM1");
			Object[] leituras = new Object[2];
			// Everything runs in one task on the event thread, so no other event gets between the
			// switch to automatic mode and the manual readings.
			Telas.naTela(() -> {
				frm[0] = new FrmPesagemSaida(new FrmPesagemPendente(gravity), pendente);
				Cadastros.<JComboBox<?>>campo(frm[0], "cbBalanca").setSelectedItem(serial.getDescricao());
				Cadastros.<JButton>campo(frm[0], "btNovaPesagem").doClick();
				// Captures the form's reading object before and after Pesagem Automática, to
				// compare them below.
				leituras[0] = Cadastros.campo(frm[0], "leitura");
				Cadastros.<JRadioButton>campo(frm[0], "rbPesagemAuto").doClick();
				leituras[1] = Cadastros.campo(frm[0], "leitura");
				Cadastros.<JRadioButton>campo(frm[0], "rbPesagemManual").doClick();
				Cadastros.<JTextField>campo(frm[0], "tfPesoBalanca").setText("18000");
				Cadastros.<JButton>campo(frm[0], "btLerPeso").doClick();
				// The balança is switched to the IP one after a manual reading of 18000.
				Cadastros.<JComboBox<?>>campo(frm[0], "cbBalanca").setSelectedItem(ip.getDescricao());
				Cadastros.<JTextField>campo(frm[0], "tfPesoBalanca").setText("17000");
				Cadastros.<JButton>campo(frm[0], "btLerPeso").doClick();
			});
			// The same object both times: Pesagem Automática keeps the reading that Iniciar
			// Pesagem opened instead of replacing it.
			assertSame(leituras[0], leituras[1]);
			// Only the 17000 read after the switch shows, not 18000 plus 17000.
			assertEquals("17000", Cadastros.<JTextField>campo(frm[0], "tfPesoSaida").getText());
		} finally {
			balancaSerial.destroy();
			Telas.naTela(frm[0]::dispose);
		}
	}

	/** The pending list shows a weighing saved with no driver, which Configurações may allow. */
	@Test
	public void pendenteSemMotoristaNaLista() throws Exception {
		Pesagem semMotorista = InicioTest.pesagem();
		semMotorista.setVeiculo(veiculo("PES7M01", 0));
		semMotorista.setDataHoraEntrada(new java.sql.Date(System.currentTimeMillis()));
		PesagemFacade.create(semMotorista);
		FrmPesagemPendente lista = Cadastros.abre(() -> new FrmPesagemPendente(gravity));
		try {
			JTable tabela = Cadastros.campo(lista, "tbPesagensPendentes");
			// An off-screen image the size of the table, used only to paint into.
			BufferedImage imagem = new BufferedImage(tabela.getWidth(), tabela.getHeight(), BufferedImage.TYPE_INT_RGB);
			// The test passes when painting every row completes, including the row of the weighing
			// with no driver.
			Telas.naTela(() -> tabela.paint(imagem.getGraphics()));
		} finally {
			Telas.naTela(lista::dispose);
			PesagemFacade.delete(semMotorista);
		}
	}

	/** Unloading: the exit weight below the entry one still gives a positive net weight and difference. */
	@Test
	public void pesoLiquidoEDiferencaDaNotaSaoAbsolutos() throws Exception {
		// Entry 30000 and nota fiscal 10000, with an exit reading of 18000 below the entry.
		Pesagem pendente = pendente(veiculo("PES4L01", 0), 30000, 10000);
		VeiculoFacade.restore(pendente.getVeiculo());
		TipoVeiculoFacade.restore(pendente.getVeiculo().getTipoVeiculo());
		FrmPesagemSaida[] frm = new FrmPesagemSaida[1];
		Telas.naTela(() -> {
			frm[0] = new FrmPesagemSaida(new FrmPesagemPendente(gravity), pendente);
			Cadastros.<JRadioButton>campo(frm[0], "rbPesagemManual").doClick();
			Cadastros.<JTextField>campo(frm[0], "tfPesoBalanca").setText("18000");
			Cadastros.<JButton>campo(frm[0], "btLerPeso").doClick();
		});
		Pesagem[] pesagem = new Pesagem[1];
		// getPesagem shows a message that must be answered, so it runs on its own thread while
		// this thread answers OK and then joins it.
		Thread salva = new Thread(() -> pesagem[0] = frm[0].getPesagem());
		salva.start();
		Telas.responde("OK");
		salva.join();
		Telas.naTela(frm[0]::dispose);
		// Net weight is the absolute value of 30000 minus 18000, which gives 12000; the difference
		// is the absolute value of 10000 minus 12000, which gives 2000.
		assertEquals(12000, pesagem[0].getPesoLiquido(), 0);
		assertEquals(2000, pesagem[0].getDifNotaFiscal(), 0);
	}

	/**
	 * The rows and their limits per scale type (0: whole vehicle, 1: per set, 2: per axle, the set's
	 * limit shared by its axles), and the excess shown only above a row's limit.
	 */
	@Test
	public void excessoPorLinha() throws Exception {
		veiculo("PES5X01", 0);
		balanca("BALANCA TIPO 0 DA PESAGEM", 1, 0);
		balanca("BALANCA TIPO 1 DA PESAGEM", 1, 1);
		balanca("BALANCA TIPO 2 DA PESAGEM", 1, 2);
		FrmPesagemEntrada[] frm = new FrmPesagemEntrada[1];
		Telas.naTela(() -> frm[0] = new FrmPesagemEntrada(gravity));
		// Whole vehicle: one row, and 24000 against the 23000 of both sets is 1000 over.
		assertEquals(Arrays.asList("Excesso: 1.000,00 kg"), excessos(frm[0], 0, "24000"));
		// Per set: 6000 is at the limit of S, so its row is blank, and 17500 against 17000 for DD
		// is 500 over.
		assertEquals(Arrays.asList("", "Excesso: 500,00 kg"), excessos(frm[0], 1, "6000", "17500"));
		// Per axle: the 17000 of DD is shared by its two axles as 8500 each, so 9000 is 500 over
		// and 8500 is not.
		assertEquals(Arrays.asList("", "Excesso: 500,00 kg", ""), excessos(frm[0], 2, "6000", "9000", "8500"));
		Telas.naTela(frm[0]::dispose);
	}

	/** Reads the weights, typed, on the rows of the scale of that type, and gives the excess labels. */
	private static List<String> excessos(FrmPesagemEntrada frm, int tipoBalanca, String... pesos) throws Exception {
		List<String> textos = new ArrayList<String>();
		Telas.naTela(() -> {
			escolhe(frm, "cbBalanca", "BALANCA TIPO " + tipoBalanca + " DA PESAGEM");
			escolhe(frm, "cbVeiculo", "PES5X01");
			Telas.acha(frm, JButton.class, "btNovaPesagem").doClick();
			Telas.acha(frm, JRadioButton.class, "rbPesagemManual").doClick();
			for (String peso : pesos) {
				Telas.acha(frm, JTextField.class, "tfPesoBalanca").setText(peso);
				Telas.acha(frm, JButton.class, "btLerPeso").doClick();
			}
			// The form's restricoes list holds one label per row, read in row order.
			for (JLabel restricao : Cadastros.<List<JLabel>>campo(frm, "restricoes")) {
				textos.add(restricao.getText());
			}
			// Cancelled at the end so the next call starts a new weighing from scratch.
			Telas.acha(frm, JButton.class, "btCancelar").doClick();
		});
		return textos;
	}

	private static void escolhe(FrmPesagemEntrada frm, String combo, String item) {
		Telas.acha(frm, JComboBox.class, combo).setSelectedItem(item);
	}

	/** Waits for the ticket's viewer and closes it. */
	private static void fechaTicket() throws Exception {
		JasperViewer ticket = Telas.espera(JasperViewer.class);
		Telas.naTela(ticket::dispose);
	}

	private static Conjunto conjunto(String tipo, double pesoMaximo) {
		Conjunto conjunto = new Conjunto();
		conjunto.setTipo(tipo);
		conjunto.setPesoMaximo(pesoMaximo);
		return conjunto;
	}

	/**
	 * Every vehicle gets the class's truck type with its two sets, and a tara of 0 means no
	 * registered tara.
	 */
	private static Veiculo veiculo(String placa, double tara) {
		Veiculo veiculo = new Veiculo();
		veiculo.setPlaca(placa);
		veiculo.setTipoVeiculo(truck);
		veiculo.setTara(tara);
		return VeiculoFacade.create(veiculo);
	}

	/**
	 * Every balança points at both the IP script and COM1; tipoConexao decides which one is used.
	 */
	private static Balanca balanca(String descricao, int tipoConexao, int tipoBalanca) {
		Balanca balanca = new Balanca();
		balanca.setDescricao(descricao);
		balanca.setTipoConexao(tipoConexao);
		balanca.setEnderecoIp("127.0.0.1");
		balanca.setPorta(PORTA_IP);
		balanca.setPortaCom("COM1");
		balanca.setVelocidade(9600);
		balanca.setDigitos(0);
		balanca.setTipoBalanca(tipoBalanca);
		return BalancaFacade.create(balanca);
	}

	private static Camera camera(String localizacao, int status, String mediaLocator) {
		Camera camera = new Camera();
		camera.setLocalizacao(localizacao);
		// Loads the stored camera at that location first, so the update keeps the fields not set
		// here.
		CameraFacade.restore(camera);
		camera.setStatus(status);
		camera.setMediaLocator(mediaLocator);
		CameraFacade.update(camera);
		return camera;
	}

	/** A weighing of the IP balança waiting for its exit, as the entry screen saves it. */
	private static Pesagem pendente(Veiculo veiculo, double pesoEntrada, double pesoNotaFiscal) {
		Pesagem pesagem = new Pesagem();
		// Always the IP balança, with the class's driver, cliente and produto, dated now and with
		// no exit.
		pesagem.setBalanca(ip);
		pesagem.setTransportadora(new Transportadora());
		pesagem.setProduto(produto);
		pesagem.setCliente(cliente);
		pesagem.setMotorista(motorista);
		pesagem.setVeiculo(veiculo);
		pesagem.setPesoEntrada(pesoEntrada);
		pesagem.setPesoNotaFiscal(pesoNotaFiscal);
		pesagem.setDataHoraEntrada(new java.sql.Date(System.currentTimeMillis()));
		return PesagemFacade.create(pesagem);
	}

	/** The one weighing of the vehicle, read back from the database. */
	private static Pesagem pesagem(Veiculo veiculo) {
		Pesagem pesagem = new Pesagem();
		// Throws NoSuchElementException when no weighing of that placa is listed.
		pesagem.setId(PesagemFacade.listEntrada().stream().filter(p -> p.getVeiculo().getPlaca().equals(veiculo.getPlaca())).findFirst().get().getId());
		return PesagemFacade.restore(pesagem);
	}

	/** A column of the weighing that restore does not read (the tickets read it). */
	private static String coluna(Pesagem pesagem, String coluna) throws Exception {
		// The column name is joined into the SQL text, while the id is bound as a parameter.
		try (PreparedStatement stmt = Conexao.getInstance().getConexao().prepareStatement("SELECT " + coluna + " FROM pesagens WHERE id = ?")) {
			stmt.setLong(1, pesagem.getId());
			ResultSet rst = stmt.executeQuery();
			// Only the first row is read, the one of this id.
			rst.next();
			return rst.getString(1);
		}
	}
}
