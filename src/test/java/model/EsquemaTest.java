/*
 * Checks that BancoDeTeste.inicia yields a database that already has a configuration row with id 1
 * and cameras at locations F and T. It also checks for an admin login whose nivel de acesso grants
 * all eight permissions.
 */
package model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import db.BancoDeTeste;
import model.facade.CameraFacade;
import model.facade.ConfiguracaoFacade;
import model.facade.NivelAcessoFacade;
import model.facade.UsuarioFacade;
import model.pojo.Camera;
import model.pojo.NivelAcesso;
import model.pojo.Usuario;

/**
 * A new database gets the schema and the first rows the program reads from the start.
 */
public class EsquemaTest {

	@BeforeClass
	public static void inicia() throws Exception {
		BancoDeTeste.inicia();
	}

	@Test
	public void bancoNovoTemAsPrimeirasLinhas() {
		assertEquals(1L, ConfiguracaoFacade.listAll().get(0).getId());

		// restore is given only the localizacao, so a positive id means a row with that location
		// was found; the location is the failure message.
		for (String localizacao : new String[] { "F", "T" }) {
			Camera camera = new Camera();
			camera.setLocalizacao(localizacao);
			CameraFacade.restore(camera);
			assertTrue(localizacao, camera.getId() > 0);
		}

		Usuario usuario = new Usuario();
		usuario.setLogin("admin");
		usuario.setSenha("admin");
		// The next line relies on valida having filled in the user's nivel de acesso.
		assertTrue(UsuarioFacade.valida(usuario));
		NivelAcesso nivel = NivelAcessoFacade.restore(usuario.getNivelAcesso());
		int[] permissoes = { nivel.getCadastro(), nivel.getRelatorios(), nivel.getPesagemEntrada(), nivel.getPesagemSaida(),
				nivel.getPesagemManual(), nivel.getBackup(), nivel.getUsuarios(), nivel.getConfiguracoes() };
		// All eight flags must equal 1.
		for (int permissao : permissoes) {
			assertEquals(1, permissao);
		}
	}
}
