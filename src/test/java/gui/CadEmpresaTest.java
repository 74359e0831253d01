/*
 * Runs the issuer form through save, browse, edit and delete. Two cities are created first: the
 * issuers are saved with one, and the edit moves the first issuer to the other. The stored issuer
 * is then checked through EmpresaFacade for its CEP, its city text and its city link. Test data is
 * removed at the end, issuer first and then both cities.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import db.BancoDeTeste;
import model.facade.CidadeFacade;
import model.facade.EmpresaFacade;
import model.pojo.Cidade;
import model.pojo.Empresa;

public class CadEmpresaTest {

	@BeforeClass
	public static void inicia() throws Exception {
		BancoDeTeste.inicia();
	}

	@Test
	public void salvaEditaNavegaEExclui() throws Exception {
		Cidade cidade = new Cidade();
		cidade.setDescricao("CIDADE DO EMISSOR");
		cidade.setUf("PR");
		CidadeFacade.create(cidade);
		// The second city has no UF set. It only serves as the target of the city change made
		// while editing.
		Cidade outra = new Cidade();
		outra.setDescricao("OUTRA CIDADE DO EMISSOR");
		CidadeFacade.create(outra);
		FrmCadEmpresa frm = Cadastros.abre(() -> new FrmCadEmpresa(null));
		JTextField nome = Cadastros.campo(frm, "tfNome");
		JFormattedTextField cep = Cadastros.campo(frm, "tfCep");
		JComboBox<?> cidades = Cadastros.campo(frm, "cbCidade");

		Cadastros.aperta(frm, "btNovo");
		// Saving with no name is refused, with a message naming Nome.
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("Nome"));
		for (String n : new String[] { "EMISSOR TESTE UM", "EMISSOR TESTE DOIS" }) {
			Telas.naTela(() -> {
				nome.setText(n);
				cidades.setSelectedItem(cidade.getDescricao());
			});
			assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("salvo"));
		}
		Cadastros.aperta(frm, "btCancelar");
		Cadastros.aperta(frm, "btUltimo");
		assertEquals("EMISSOR TESTE DOIS", nome.getText());
		Cadastros.aperta(frm, "btAnterior");
		assertEquals("EMISSOR TESTE UM", nome.getText());

		Cadastros.aperta(frm, "btEditar");
		Telas.naTela(() -> {
			cep.setText("87.000-000");
			cidades.setSelectedItem(outra.getDescricao());
		});
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("atualizado"));
		assertEquals("87.000-000", acha("EMISSOR TESTE UM").getCep());
		// The issuer keeps its city both as description text and as a link to the city record, and
		// the edit has to update both.
		assertEquals(outra.getDescricao(), acha("EMISSOR TESTE UM").getCidadeEmpresa());
		assertEquals(outra.getId(), acha("EMISSOR TESTE UM").getCidade().getId());

		assertTrue(Cadastros.responde(frm, "btExcluir", "Sim").contains("excluir"));
		assertTrue(Telas.responde("OK").contains("removido"));
		assertNull(acha("EMISSOR TESTE UM"));
		Cadastros.aperta(frm, "btSair");
		// The remaining issuer goes before the cities it could reference.
		EmpresaFacade.delete(acha("EMISSOR TESTE DOIS"));
		CidadeFacade.delete(cidade);
		CidadeFacade.delete(outra);
	}

	/**
	 * Returns the first issuer whose name matches exactly, or null when none does.
	 */
	private static Empresa acha(String nome) {
		return EmpresaFacade.listAll().stream().filter(e -> e.getNome().equals(nome)).findFirst().orElse(null);
	}
}
