/*
 * Tests the start of the program: the activation screen with its limit of 50 weighings and a
 * refused key, then the login and the main window. Tests reach the main window through
 * abreValidacao, abreLogin and entra, each step waiting for the next window to show. Where the
 * program calls System.exit, exit is first blocked through Telas so that saida can read the
 * status. liberaSaida lifts that block after every test. The helpers are static so the other test
 * classes reuse them.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import db.BancoDeTeste;
import model.facade.NivelAcessoFacade;
import model.facade.PesagemFacade;
import model.facade.UsuarioFacade;
import model.pojo.Balanca;
import model.pojo.Cliente;
import model.pojo.Motorista;
import model.pojo.NivelAcesso;
import model.pojo.Pesagem;
import model.pojo.Produto;
import model.pojo.Transportadora;
import model.pojo.Usuario;
import model.pojo.Veiculo;

/**
 * The start as gui.Gravity.main makes it: the activation screen (its trial rule and a refused key),
 * the login and the main window with the user's permissions.
 */
public class InicioTest {

	/**
	 * Each test gets at most 60 seconds, so a dialog left open fails the test instead of hanging
	 * the run.
	 */
	@Rule
	public Timeout tempo = Timeout.seconds(60);

	@BeforeClass
	public static void inicia() throws Exception {
		BancoDeTeste.inicia();
	}

	@After
	public void liberaSaida() {
		// Undoes any proibeSaida of the test, even a failed one, so the exit rule does not leak
		// into later tests.
		Telas.permiteSaida();
	}

	@Test
	public void continuarAbreOLoginAbaixoDe50PesagensEEncerraEm50() throws Exception {
		Gravity gravity = entra("admin", "admin");
		// Only the login matters here: the main window is closed at once so it does not count
		// among the showing windows checked below.
		Telas.naTela(gravity::dispose);

		List<Pesagem> novas = new ArrayList<Pesagem>();
		Field pesagens = FrmValidacao.class.getDeclaredField("pesagens");
		pesagens.setAccessible(true);
		try {
			// Tops the database up to exactly 50 weighings, keeping the ones added so they can be
			// removed afterwards.
			while (PesagemFacade.listAllId().size() < 50) {
				novas.add(PesagemFacade.create(pesagem()));
			}
			// FrmValidacao counts the weighings once, when it is loaded; a new start counts them again.
			pesagens.set(null, PesagemFacade.listAllId());
			FrmValidacao validacao = abreValidacao();
			// From here on the program's exit is caught rather than run, so the test can read its
			// status.
			Telas.proibeSaida();
			Telas.clica(Telas.acha(validacao, JButton.class, "btContinuar"));
			assertTrue(Telas.responde("OK").contains("limite de 50 pesagens"));
			// The refusal ends the program with status 1, and the login must not have been opened.
			assertEquals(Integer.valueOf(1), saida());
			// Gives a wrongly opened login time to appear before the windows are checked.
			Thread.sleep(500);
			for (Window w : Window.getWindows()) {
				assertFalse(w instanceof FrmLogin && w.isShowing());
			}
			Telas.naTela(validacao::dispose);
		} finally {
			for (Pesagem pesagem : novas) {
				PesagemFacade.delete(pesagem);
			}
			// Resets the static count to what the database now holds, so later starts see the real
			// number.
			pesagens.set(null, PesagemFacade.listAllId());
		}
	}

	@Test
	public void ativarGravaAChaveEARecusa() throws Exception {
		Path arquivo = Paths.get("activation.properties");
		// Kept in memory so the file can be written back whatever the test does to it.
		byte[] original = Files.readAllBytes(arquivo);
		FrmValidacao validacao = abreValidacao();
		try {
			for (JTextField campo : Telas.todos(validacao, JTextField.class)) {
				// Only the editable fields take the key; read-only ones on the screen are left
				// alone.
				if (campo.isEditable()) {
					Telas.naTela(() -> campo.setText("CHAVE-QUALQUER-123"));
				}
			}
			Telas.proibeSaida();
			Telas.clica(validacao.getBtAtivar());
			assertTrue(Telas.responde("OK").contains("Chave de ativação incorreta"));
			assertEquals(Integer.valueOf(1), saida());
			// A refused key is still written to the file, ends the program with status 1, and the
			// file is read as ISO-8859-1, the encoding of Java properties files.
			assertTrue(new String(Files.readAllBytes(arquivo), "ISO-8859-1").contains("codAtivacao=CHAVE-QUALQUER-123"));
		} finally {
			Files.write(arquivo, original);
			Telas.naTela(validacao::dispose);
		}
	}

	@Test
	public void senhaErradaFicaNoLoginECertaComEnterAbreAJanelaPrincipal() throws Exception {
		FrmLogin frmLogin = abreLogin();
		Telas.clica(frmLogin.getBtSair());
		// Sair asks for confirmation, and answering Não must keep the login open for the next
		// steps.
		assertEquals("Tem certeza que deseja sair?", Telas.responde("Não"));
		digita(frmLogin, "admin", "errada");
		Telas.clica(frmLogin.getBtEntrar());
		assertTrue(Telas.responde("OK").contains("Senha incorreta"));
		assertTrue(frmLogin.isShowing());

		digita(frmLogin, "admin", "admin");
		JPasswordField senha = Telas.acha(frmLogin, JPasswordField.class, null);
		// Enter is sent as a key press on the password field through invokeLater so the test
		// thread is free to wait for the main window.
		SwingUtilities.invokeLater(() -> senha.dispatchEvent(new KeyEvent(senha, KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n')));
		Gravity gravity = Telas.espera(Gravity.class);
		// The status label carries two leading spaces before the user name.
		assertTrue(Telas.todos(gravity.getContentPane(), JLabel.class).stream().anyMatch(l -> l.getText().equals("  USUÁRIO: admin")));

		Telas.proibeSaida();
		Telas.clica(Telas.acha(gravity, JButton.class, "btSair"));
		assertEquals("Tem certeza que deseja sair?", Telas.responde("Sim"));
		// Sair confirmed with Sim asks for exit status 0, unlike the refusals above.
		assertEquals(Integer.valueOf(0), saida());
		Telas.naTela(gravity::dispose);
	}

	@Test
	public void nivelSemCadastroDesabilitaOsCadastros() throws Exception {
		NivelAcesso nivel = new NivelAcesso();
		nivel.setDescricao("Sem Cadastro");
		nivel.setPesagemEntrada(1);
		nivel.setPesagemSaida(1);
		// Every permission used below is set to 1 except the cadastros one, which is left unset.
		nivel.setUsuarios(1);
		nivel.setConfiguracoes(1);
		NivelAcessoFacade.create(nivel);
		Usuario usuario = new Usuario();
		usuario.setLogin("semcadastro");
		usuario.setSenha("senha1");
		usuario.setNivelAcesso(nivel);
		UsuarioFacade.create(usuario);

		Gravity gravity = entra("semcadastro", "senha1");
		// Register buttons and menu items are disabled, while entry weighing and Configurações
		// stay enabled.
		assertFalse(Telas.acha(gravity, JButton.class, "btClientes").isEnabled());
		assertFalse(item(gravity, "miCidades").isEnabled());
		assertTrue(Telas.acha(gravity, JButton.class, "btEntrada").isEnabled());
		assertTrue(item(gravity, "miConfiguracoes").isEnabled());
		Telas.naTela(gravity::dispose);
	}

	/** The status of the System.exit that the program tries after the message is answered. */
	private static Integer saida() throws InterruptedException {
		// Polls every 100 ms for up to about five seconds; null when no exit was attempted in that
		// time.
		for (int i = 0; i < 50 && Telas.saida == null; i++) {
			Thread.sleep(100);
		}
		return Telas.saida;
	}

	/** The activation screen as gui.Gravity.main opens it. */
	static FrmValidacao abreValidacao() throws Exception {
		Telas.naTela(() -> {
			// A main window is built, though not shown, to own the activation screen.
			Gravity gravity = new Gravity();
			try {
				new FrmValidacao(gravity).setVisible(true);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return Telas.espera(FrmValidacao.class);
	}

	/** "Continuar" on the activation screen, which opens the login. */
	static FrmLogin abreLogin() throws Exception {
		Telas.clica(Telas.acha(abreValidacao(), JButton.class, "btContinuar"));
		return Telas.espera(FrmLogin.class);
	}

	/** Through the activation screen and the login to the main window. */
	static Gravity entra(String login, String senha) throws Exception {
		FrmLogin frmLogin = abreLogin();
		digita(frmLogin, login, senha);
		Telas.clica(frmLogin.getBtEntrar());
		return Telas.espera(Gravity.class);
	}

	static void digita(FrmLogin frmLogin, String login, String senha) throws Exception {
		Telas.naTela(() -> {
			// Login and password are set in one task on the event thread, so the form never shows
			// one without the other.
			Telas.acha(frmLogin, JComboBox.class, null).setSelectedItem(login);
			Telas.acha(frmLogin, JPasswordField.class, null).setText(senha);
		});
	}

	/** Every item of the main window's menus. */
	static List<JMenuItem> itens(Gravity gravity) {
		List<JMenuItem> itens = new ArrayList<JMenuItem>();
		// Walks only the direct items of each top-level menu; deeper submenu items are not
		// visited.
		for (int i = 0; i < gravity.getJMenuBar().getMenuCount(); i++) {
			JMenu menu = gravity.getJMenuBar().getMenu(i);
			for (int j = 0; j < menu.getItemCount(); j++) {
				itens.add(menu.getItem(j));
			}
		}
		return itens;
	}

	static JMenuItem item(Gravity gravity, String nome) {
		// Throws NoSuchElementException when no item has that name, failing the test.
		return itens(gravity).stream().filter(i -> nome.equals(i.getName())).findFirst().get();
	}

	/** A weighing with empty references, enough to be counted. */
	static Pesagem pesagem() {
		// The referenced objects are new and unsaved.
		Pesagem pesagem = new Pesagem();
		pesagem.setBalanca(new Balanca());
		pesagem.setTransportadora(new Transportadora());
		pesagem.setCliente(new Cliente());
		pesagem.setProduto(new Produto());
		pesagem.setMotorista(new Motorista());
		pesagem.setVeiculo(new Veiculo());
		return pesagem;
	}
}
