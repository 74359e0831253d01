/*
 * Runs the client form through save, browse, edit and delete against the test database. A city is
 * created first and chosen by its description in the combo. The edit changes the CEP and the
 * classification of the first client, and the stored client is then compared field by field
 * through ClienteFacade. The second client and the city are removed directly at the end.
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
import model.facade.ClienteFacade;
import model.pojo.Cidade;
import model.pojo.Cliente;

public class CadClienteTest {

	@BeforeClass
	public static void inicia() throws Exception {
		BancoDeTeste.inicia();
	}

	@Test
	public void salvaEditaNavegaEExclui() throws Exception {
		// The city exists before the form opens, so the city combo can list it by its description.
		Cidade cidade = new Cidade();
		cidade.setDescricao("CIDADE DA CLIENTE");
		cidade.setUf("PR");
		CidadeFacade.create(cidade);
		FrmCadCliente frm = Cadastros.abre(() -> new FrmCadCliente(null));
		JTextField nome = Cadastros.campo(frm, "tfNome");
		JFormattedTextField cep = Cadastros.campo(frm, "tfCep");
		JComboBox<?> cidades = Cadastros.campo(frm, "cbCidade");
		JComboBox<?> classificacao = Cadastros.campo(frm, "cbClassificacao");

		Cadastros.aperta(frm, "btNovo");
		// Saving with no name is refused, with a message naming Nome.
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("Nome"));
		for (String n : new String[] { "CLIENTE TESTE UM", "CLIENTE TESTE DOIS" }) {
			Telas.naTela(() -> {
				nome.setText(n);
				cidades.setSelectedItem(cidade.getDescricao());
			});
			assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("salvo"));
		}
		Cadastros.aperta(frm, "btCancelar");
		Cadastros.aperta(frm, "btUltimo");
		assertEquals("CLIENTE TESTE DOIS", nome.getText());
		Cadastros.aperta(frm, "btAnterior");
		assertEquals("CLIENTE TESTE UM", nome.getText());

		Cadastros.aperta(frm, "btEditar");
		Telas.naTela(() -> {
			cep.setText("87.000-000");
			classificacao.setSelectedItem("FORNECEDOR");
		});
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("atualizado"));
		assertEquals("87.000-000", acha("CLIENTE TESTE UM").getCep());
		// The combo works with descriptions, but the saved client points at the city record,
		// compared here by id.
		assertEquals(cidade.getId(), acha("CLIENTE TESTE UM").getCidade().getId());
		assertEquals("FORNECEDOR", acha("CLIENTE TESTE UM").getClassificacao());
		// The second client's classification was never touched, so CLIENTE is the value it got
		// when saved.
		assertEquals("CLIENTE", acha("CLIENTE TESTE DOIS").getClassificacao());

		assertTrue(Cadastros.responde(frm, "btExcluir", "Sim").contains("excluir"));
		assertTrue(Telas.responde("OK").contains("removido"));
		assertNull(acha("CLIENTE TESTE UM"));
		Cadastros.aperta(frm, "btSair");
		// The remaining client is deleted before the city it references.
		ClienteFacade.delete(acha("CLIENTE TESTE DOIS"));
		CidadeFacade.delete(cidade);
	}

	/**
	 * Returns the first client whose name matches exactly, or null when none does.
	 */
	private static Cliente acha(String nome) {
		return ClienteFacade.listAll().stream().filter(c -> c.getNome().equals(nome)).findFirst().orElse(null);
	}
}
