/*
 * Runs the vehicle type form through save, browse, edit and delete, adding axle sets through the
 * FrmAdicionaConjunto dialog. The checks cover the table of sets, a pixel of the drawing on the
 * canvas, and the rule on how many sets each type needs. The test also shows that weights typed
 * with grouping and a decimal comma are stored as plain numbers.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import canvas.CanvasVeiculo;
import db.BancoDeTeste;
import model.facade.TipoVeiculoFacade;
import model.pojo.TipoVeiculo;

public class CadTipoVeiculoTest {

	@BeforeClass
	public static void inicia() throws Exception {
		BancoDeTeste.inicia();
	}

	/** Conjuntos added through FrmAdicionaConjunto, shown in the table and drawn on the canvas. */
	@Test
	public void salvaEditaNavegaEExclui() throws Exception {
		FrmCadTipoVeiculo frm = Cadastros.abre(() -> new FrmCadTipoVeiculo(null));
		JTextField descricao = Cadastros.campo(frm, "tfDescricao");
		JTable conjuntos = Cadastros.campo(frm, "tbConjuntos");
		CanvasVeiculo canvas = Cadastros.campo(frm, "canvasVeiculo");

		Cadastros.aperta(frm, "btNovo");
		Telas.naTela(() -> descricao.setText("TRUCK TESTE TIPO"));
		// Saving a truck with no sets is refused, and the message asks for 2.
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("2 conjuntos"));
		adiciona(frm, "S", "6.000,00");
		// Weights go in both as 6.000,00 with grouping and a decimal comma and as plain 17000.
		adiciona(frm, "DD", "17000");
		assertEquals(2, conjuntos.getRowCount());
		// Row 1 holds the DD set, and column 2 names each of its axles as Duplo, separated by a
		// bar.
		assertEquals("Duplo | Duplo", conjuntos.getValueAt(1, 2));
		// the truck's chassis line is drawn in black under the body
		assertEquals(0, canvas.canvasToImage().getRGB(40, 46) & 0xFFFFFF);
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("salvo"));
		Telas.naTela(() -> descricao.setText("TRUCK TESTE TIPO 2"));
		adiciona(frm, "SS", "10.000,00");
		adiciona(frm, "D", "10.000,00");
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("salvo"));
		Cadastros.aperta(frm, "btCancelar");
		Cadastros.aperta(frm, "btUltimo");
		assertEquals("TRUCK TESTE TIPO 2", descricao.getText());
		Cadastros.aperta(frm, "btAnterior");
		assertEquals("TRUCK TESTE TIPO", descricao.getText());

		Cadastros.aperta(frm, "btEditar");
		Telas.naTela(((JRadioButton) Cadastros.campo(frm, "rbCarreta"))::doClick);
		// Switching to carreta raises the required count to 3, so the two existing sets are no
		// longer enough.
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("3 conjuntos"));
		adiciona(frm, "SSS", "25.500,00");
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("atualizado"));
		TipoVeiculo salvo = acha("TRUCK TESTE TIPO");
		// The carreta choice is stored as tipo 1.
		assertEquals(1, salvo.getTipo());
		// Index 2 is the third set, the one added after the switch, and 25.500,00 is stored as
		// 25500.
		assertEquals("SSS", salvo.getConjuntos().get(2).getTipo());
		assertEquals(25500, salvo.getConjuntos().get(2).getPesoMaximo(), 0.001);

		assertTrue(Cadastros.responde(frm, "btExcluir", "Sim").contains("excluir"));
		assertTrue(Telas.responde("OK").contains("removido"));
		assertNull(acha("TRUCK TESTE TIPO"));
		Cadastros.aperta(frm, "btSair");
		TipoVeiculoFacade.delete(acha("TRUCK TESTE TIPO 2"));
	}

	/**
	 * Opens the add dialog from the form, sets the weight and axle type, presses Inserir, and
	 * returns only after the dialog has closed.
	 */
	private static void adiciona(FrmCadTipoVeiculo frm, String eixos, String peso) throws Exception {
		Telas.clica(Cadastros.campo(frm, "btAdicionarConjunto"));
		FrmAdicionaConjunto dialogo = Telas.espera(FrmAdicionaConjunto.class);
		Telas.naTela(() -> {
			((JTextField) Cadastros.campo(dialogo, "tfPesoMaximo")).setText(peso);
			((JComboBox<?>) Cadastros.campo(dialogo, "cbTipoEixo")).setSelectedItem(eixos);
			dialogo.getBtInserir().doClick();
		});
		// The dialog closes by itself after Inserir. Polling every 50 ms stops the next step from
		// racing against it.
		while (dialogo.isShowing()) {
			Thread.sleep(50);
		}
	}

	/**
	 * Returns the first vehicle type whose description matches exactly, or null when none does.
	 */
	private static TipoVeiculo acha(String descricao) {
		return TipoVeiculoFacade.listAll().stream().filter(t -> t.getDescricao().equals(descricao)).findFirst().orElse(null);
	}
}
