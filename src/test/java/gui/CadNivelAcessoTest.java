/*
 * Runs the access-level form through save, browse, edit and delete. Permissions are checkboxes.
 * The test checks that a ticked box survives navigation and is stored as 1, while an untouched box
 * is stored as 0. The second level is removed directly at the end.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import db.BancoDeTeste;
import model.facade.NivelAcessoFacade;
import model.pojo.NivelAcesso;

public class CadNivelAcessoTest {

	@BeforeClass
	public static void inicia() throws Exception {
		BancoDeTeste.inicia();
	}

	@Test
	public void salvaEditaNavegaEExclui() throws Exception {
		FrmCadNivelAcesso frm = Cadastros.abre(() -> new FrmCadNivelAcesso(null));
		JTextField descricao = Cadastros.campo(frm, "tfDescricao");
		JCheckBox cadastro = Cadastros.campo(frm, "chkCadastro");
		JCheckBox configuracoes = Cadastros.campo(frm, "chkConfiguracoes");

		Cadastros.aperta(frm, "btNovo");
		// An empty description is refused, with a message naming Descrição.
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("Descrição"));
		for (String d : new String[] { "Nivel Teste Um", "Nivel Teste Dois" }) {
			Telas.naTela(() -> {
				descricao.setText(d);
				// Cadastro is ticked on both levels, and the first level keeps it through the
				// later edit.
				cadastro.setSelected(true);
			});
			assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("salvo"));
		}
		Cadastros.aperta(frm, "btCancelar");
		Cadastros.aperta(frm, "btUltimo");
		assertEquals("Nivel Teste Dois", descricao.getText());
		Cadastros.aperta(frm, "btAnterior");
		assertEquals("Nivel Teste Um", descricao.getText());
		// Moving back to the first level reloads its stored permissions into the checkboxes.
		assertTrue(cadastro.isSelected());

		Cadastros.aperta(frm, "btEditar");
		Telas.naTela(() -> configuracoes.setSelected(true));
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("atualizado"));
		// A ticked box is stored as 1 and an unticked one as 0. Usuarios was never ticked, so it
		// reads 0.
		assertEquals(1, acha("Nivel Teste Um").getConfiguracoes());
		assertEquals(1, acha("Nivel Teste Um").getCadastro());
		assertEquals(0, acha("Nivel Teste Um").getUsuarios());

		assertTrue(Cadastros.responde(frm, "btExcluir", "Sim").contains("excluir"));
		assertTrue(Telas.responde("OK").contains("removido"));
		assertNull(acha("Nivel Teste Um"));
		Cadastros.aperta(frm, "btSair");
		// The second level was not deleted through the form, so it is removed here.
		NivelAcessoFacade.delete(acha("Nivel Teste Dois"));
	}

	private static NivelAcesso acha(String descricao) {
		return NivelAcessoFacade.listAll().stream().filter(n -> n.getDescricao().equals(descricao)).findFirst().orElse(null);
	}
}
