/*
 * Tests the city form as it is reached from the driver form. The driver form opens first, its city
 * button brings up FrmCadCidade, and Telas.espera waits for that window. Two cities are saved and
 * browsed; one has its UF changed and is then deleted. After the city form closes, the remaining
 * city is picked in the driver combo and finally removed through CidadeFacade.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import db.BancoDeTeste;
import model.facade.CidadeFacade;
import model.pojo.Cidade;

public class CadCidadeTest {

	@BeforeClass
	public static void inicia() throws Exception {
		BancoDeTeste.inicia();
	}

	/** Opened by the "..." button of Motoristas, whose combo then holds the new city. */
	@Test
	public void salvaEditaNavegaEExclui() throws Exception {
		FrmCadMotorista motorista = Cadastros.abre(() -> new FrmCadMotorista(null));
		Telas.clica(Cadastros.campo(motorista, "btCadastrarCidade"));
		FrmCadCidade frm = Telas.espera(FrmCadCidade.class);
		JTextField descricao = Cadastros.campo(frm, "tfDescricao");
		JComboBox<?> uf = Cadastros.campo(frm, "cbUf");

		Cadastros.aperta(frm, "btNovo");
		// An empty description is refused, with a message naming Descrição.
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("Descrição"));
		// Each pass only changes the description and saves, so both cities come from the same
		// new-record session.
		for (String d : new String[] { "CIDADE TESTE UM", "CIDADE TESTE DOIS" }) {
			Telas.naTela(() -> descricao.setText(d));
			assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("salva"));
		}
		Cadastros.aperta(frm, "btCancelar");
		Cadastros.aperta(frm, "btUltimo");
		assertEquals("CIDADE TESTE DOIS", descricao.getText());
		Cadastros.aperta(frm, "btAnterior");
		assertEquals("CIDADE TESTE UM", descricao.getText());

		Cadastros.aperta(frm, "btEditar");
		Telas.naTela(() -> uf.setSelectedItem("SP"));
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("atualizada"));
		assertEquals("SP", acha("CIDADE TESTE UM").getUf());

		assertTrue(Cadastros.responde(frm, "btExcluir", "Sim").contains("excluir"));
		assertTrue(Telas.responde("OK").contains("removida"));
		assertNull(acha("CIDADE TESTE UM"));
		Cadastros.aperta(frm, "btSair");
		// Selecting the city and reading it back agree only if the driver combo took the city
		// saved in the other form as its selection.
		Telas.naTela(() -> ((JComboBox<?>) Cadastros.campo(motorista, "cbCidade")).setSelectedItem("CIDADE TESTE DOIS"));
		assertEquals("CIDADE TESTE DOIS", ((JComboBox<?>) Cadastros.campo(motorista, "cbCidade")).getSelectedItem());
		Cadastros.aperta(motorista, "btSair");
		CidadeFacade.delete(acha("CIDADE TESTE DOIS"));
	}

	/**
	 * Returns the first city whose description matches exactly, or null when there is none.
	 */
	private static Cidade acha(String descricao) {
		return CidadeFacade.listAll().stream().filter(c -> c.getDescricao().equals(descricao)).findFirst().orElse(null);
	}
}
