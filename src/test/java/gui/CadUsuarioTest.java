/*
 * Runs the user form through save, browse, edit and delete. An access level is created first so
 * the edit can assign it. After the edit changes the first user's password and level, the test
 * checks the stored level id and logs in with the new password. Both users and the level are
 * removed at the end.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import db.BancoDeTeste;
import model.facade.NivelAcessoFacade;
import model.facade.UsuarioFacade;
import model.pojo.NivelAcesso;
import model.pojo.Usuario;

public class CadUsuarioTest {

	@BeforeClass
	public static void inicia() throws Exception {
		BancoDeTeste.inicia();
	}

	/** The user saved here logs in with its password (UsuarioFacade.valida, as FrmLogin). */
	@Test
	public void salvaEditaNavegaEExclui() throws Exception {
		NivelAcesso nivel = new NivelAcesso();
		nivel.setDescricao("Nivel do Usuario Teste");
		// The level exists before the form opens, so the level combo can list it by description.
		NivelAcessoFacade.create(nivel);
		FrmCadUsuario frm = Cadastros.abre(() -> new FrmCadUsuario(null));
		JTextField login = Cadastros.campo(frm, "tfLogin");
		JPasswordField senha = Cadastros.campo(frm, "pfSenha");
		JComboBox<?> niveis = Cadastros.campo(frm, "cbNivelAcesso");

		Cadastros.aperta(frm, "btNovo");
		Telas.naTela(() -> login.setText("usuarioteste1"));
		// A login without a password is refused, with a message naming Senha.
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("Senha"));
		for (String l : new String[] { "usuarioteste1", "usuarioteste2" }) {
			Telas.naTela(() -> {
				login.setText(l);
				senha.setText("segredo");
			});
			assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("salvo"));
		}
		Cadastros.aperta(frm, "btCancelar");
		Cadastros.aperta(frm, "btUltimo");
		assertEquals("usuarioteste2", login.getText());
		Cadastros.aperta(frm, "btAnterior");
		assertEquals("usuarioteste1", login.getText());

		Cadastros.aperta(frm, "btEditar");
		Telas.naTela(() -> {
			senha.setText("outra");
			niveis.setSelectedItem(nivel.getDescricao());
		});
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("atualizado"));
		// The combo works with descriptions, but the user is stored with a link to the level
		// record, compared here by id.
		assertEquals(nivel.getId(), acha("usuarioteste1").getNivelAcesso().getId());
		Usuario entra = new Usuario();
		entra.setLogin("usuarioteste1");
		entra.setSenha("outra");
		// valida accepts the new password, so the edit stored it in the form the login check
		// matches.
		assertTrue(UsuarioFacade.valida(entra));

		assertTrue(Cadastros.responde(frm, "btExcluir", "Sim").contains("excluir"));
		assertTrue(Telas.responde("OK").contains("removido"));
		assertNull(acha("usuarioteste1"));
		Cadastros.aperta(frm, "btSair");
		UsuarioFacade.delete(acha("usuarioteste2"));
		// The remaining user is deleted before the access level it was given.
		NivelAcessoFacade.delete(nivel);
	}

	/**
	 * Returns the first user whose login matches exactly, or null when none does.
	 */
	private static Usuario acha(String login) {
		return UsuarioFacade.listAll().stream().filter(u -> u.getLogin().equals(login)).findFirst().orElse(null);
	}
}
