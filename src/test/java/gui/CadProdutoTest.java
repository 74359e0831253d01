/*
 * Runs the product form through save, browse, edit and delete, with a focus on the correction
 * factor stored for each product. The first product gets a unit weight and two percentages, while
 * the second gets only a description. The stored factors are checked through ProdutoFacade before
 * and after the edit raises one of the percentages.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import db.BancoDeTeste;
import model.facade.ProdutoFacade;
import model.pojo.Produto;

public class CadProdutoTest {

	@BeforeClass
	public static void inicia() throws Exception {
		BancoDeTeste.inicia();
	}

	/** Salvar works the correction factor out of the six percentages (calculaFator). */
	@Test
	public void salvaEditaNavegaEExclui() throws Exception {
		FrmCadProduto frm = Cadastros.abre(() -> new FrmCadProduto(null));
		JTextField descricao = Cadastros.campo(frm, "tfDescricao");
		JTextField peso = Cadastros.campo(frm, "tfPesoUnitario");
		JTextField fc1 = Cadastros.campo(frm, "tfFc1");
		JTextField fc2 = Cadastros.campo(frm, "tfFc2");

		Cadastros.aperta(frm, "btNovo");
		// An empty description is refused, with a message naming Descrição.
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("Descrição"));
		Telas.naTela(() -> {
			descricao.setText("PRODUTO TESTE UM");
			peso.setText("60");
			fc1.setText("5");
			// The decimal comma is used here, and 2,5 counts as 2.5 in the factor below.
			fc2.setText("2,5");
		});
		Cadastros.passaPor(peso, descricao);
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("salvo"));
		Telas.naTela(() -> descricao.setText("PRODUTO TESTE DOIS"));
		// The second product only changes its description. Its factor of 1.0 and weight of 0 below
		// show that the other fields start empty after a save.
		Cadastros.passaPor(peso, descricao);
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("salvo"));
		Cadastros.aperta(frm, "btCancelar");
		Cadastros.aperta(frm, "btUltimo");
		assertEquals("PRODUTO TESTE DOIS", descricao.getText());
		Cadastros.aperta(frm, "btAnterior");
		assertEquals("PRODUTO TESTE UM", descricao.getText());
		// The percentages are subtracted from 1: 1 - (5 + 2.5) / 100 = 0.925.
		assertEquals(0.925, acha("PRODUTO TESTE UM").getFatorCorrecao(), 1e-9);
		assertEquals(1.0, acha("PRODUTO TESTE DOIS").getFatorCorrecao(), 1e-9);
		assertEquals(60, acha("PRODUTO TESTE UM").getPesoUnitario(), 1e-9);
		assertEquals(0, acha("PRODUTO TESTE DOIS").getPesoUnitario(), 1e-9);

		Cadastros.aperta(frm, "btEditar");
		Telas.naTela(() -> fc1.setText("10"));
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("atualizado"));
		// Raising Fc1 to 10 while Fc2 stays at 2,5 gives 1 - 12.5 / 100 = 0.875, so the factor is
		// worked out again on update.
		assertEquals(0.875, acha("PRODUTO TESTE UM").getFatorCorrecao(), 1e-9);

		assertTrue(Cadastros.responde(frm, "btExcluir", "Sim").contains("excluir"));
		assertTrue(Telas.responde("OK").contains("removido"));
		assertNull(acha("PRODUTO TESTE UM"));
		Cadastros.aperta(frm, "btSair");
		// The second product was not deleted through the form, so it is removed here.
		ProdutoFacade.delete(acha("PRODUTO TESTE DOIS"));
	}

	private static Produto acha(String descricao) {
		return ProdutoFacade.listAll().stream().filter(p -> p.getDescricao().equals(descricao)).findFirst().orElse(null);
	}
}
