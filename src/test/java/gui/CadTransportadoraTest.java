/*
 * Runs the carrier form through save, browse, edit and delete. One carrier is saved with a CEP and
 * one with an empty CEP, and browsing between them shows the empty one as the bare mask. The edit
 * changes only the address and checks that the CEP and the city link are kept. The second carrier
 * and the city are removed at the end.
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
import model.facade.TransportadoraFacade;
import model.pojo.Cidade;
import model.pojo.Transportadora;

public class CadTransportadoraTest {

	@BeforeClass
	public static void inicia() throws Exception {
		BancoDeTeste.inicia();
	}

	@Test
	public void salvaEditaNavegaEExclui() throws Exception {
		Cidade cidade = new Cidade();
		cidade.setDescricao("CIDADE DA TRANSPORTADORA");
		cidade.setUf("PR");
		CidadeFacade.create(cidade);
		FrmCadTransportadora frm = Cadastros.abre(() -> new FrmCadTransportadora(null));
		JTextField nome = Cadastros.campo(frm, "tfNome");
		JTextField endereco = Cadastros.campo(frm, "tfEndereco");
		JFormattedTextField cep = Cadastros.campo(frm, "tfCep");
		JComboBox<?> cidades = Cadastros.campo(frm, "cbCidade");

		Cadastros.aperta(frm, "btNovo");
		// Saving with no name is refused, with a message naming Nome.
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("Nome"));
		for (String n : new String[] { "TRANSPORTADORA TESTE UM", "TRANSPORTADORA TESTE DOIS" }) {
			Telas.naTela(() -> {
				nome.setText(n);
				cidades.setSelectedItem(cidade.getDescricao());
				// Only the first carrier gets a CEP; the second is saved with the field emptied.
				cep.setText(n.endsWith("UM") ? "87.000-000" : "");
			});
			assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("salva"));
		}
		Cadastros.aperta(frm, "btCancelar");
		Cadastros.aperta(frm, "btUltimo");
		assertEquals("TRANSPORTADORA TESTE DOIS", nome.getText());
		Cadastros.aperta(frm, "btAnterior");
		assertEquals("TRANSPORTADORA TESTE UM", nome.getText());
		// A blank CEP shows blank after a filled one.
		Cadastros.aperta(frm, "btProximo");
		// The empty CEP reads back as the field's mask, with spaces in place of the digits rather
		// than an empty string.
		assertEquals("  .   -   ", cep.getText());
		// Goes back to the first carrier so that Editar acts on it.
		Cadastros.aperta(frm, "btAnterior");

		Cadastros.aperta(frm, "btEditar");
		Telas.naTela(() -> endereco.setText("RUA DAS TRANSPORTADORAS, 1"));
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("atualizada"));
		assertEquals("RUA DAS TRANSPORTADORAS, 1", acha("TRANSPORTADORA TESTE UM").getEndereco());
		// The CEP is kept through an edit that only changed the address.
		assertEquals("87.000-000", acha("TRANSPORTADORA TESTE UM").getCep());
		assertEquals(cidade.getId(), acha("TRANSPORTADORA TESTE UM").getCidade().getId());

		assertTrue(Cadastros.responde(frm, "btExcluir", "Sim").contains("excluir"));
		assertTrue(Telas.responde("OK").contains("removida"));
		assertNull(acha("TRANSPORTADORA TESTE UM"));
		Cadastros.aperta(frm, "btSair");
		TransportadoraFacade.delete(acha("TRANSPORTADORA TESTE DOIS"));
		// The remaining carrier is deleted before the city it references.
		CidadeFacade.delete(cidade);
	}

	/**
	 * Returns the first carrier whose name matches exactly, or null when none does.
	 */
	private static Transportadora acha(String nome) {
		return TransportadoraFacade.listAll().stream().filter(t -> t.getNome().equals(nome)).findFirst().orElse(null);
	}
}
