/*
 * Drives the scale registration form end to end: fields are filled on the Swing event thread,
 * toolbar buttons are pressed, and the message that each save or delete answers with is checked.
 * One IP scale and one serial scale are saved, browsed with Último and Anterior, and read back
 * through BalancaFacade. The IP scale is then edited and deleted through the form, and the serial
 * one is deleted directly. BancoDeTeste.inicia runs once before the test.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.junit.BeforeClass;
import org.junit.Test;

import db.BancoDeTeste;
import model.facade.BalancaFacade;
import model.pojo.Balanca;

public class CadBalancaTest {

	@BeforeClass
	public static void inicia() throws Exception {
		BancoDeTeste.inicia();
	}

	/** An IP balança (address and port) and a serial one (COM port, speed), the default scale. */
	@Test
	public void salvaEditaNavegaEExclui() throws Exception {
		FrmCadBalanca frm = Cadastros.abre(() -> new FrmCadBalanca(null));
		JTextField descricao = Cadastros.campo(frm, "tfDescricao");
		JTextField ip = Cadastros.campo(frm, "tfIp");
		JTextField porta = Cadastros.campo(frm, "tfPortaIp");
		JToggleButton serial = Cadastros.campo(frm, "btConexaoSerial");
		JComboBox<?> portaCom = Cadastros.campo(frm, "cbPortaCom");
		JComboBox<?> velocidade = Cadastros.campo(frm, "cbVelocidade");
		JComboBox<?> tipoBalanca = Cadastros.campo(frm, "cbTipoBalanca");
		JRadioButton padraoSim = Cadastros.campo(frm, "rbPadraoSim");

		// The address, port and IP button are already on screen when the form opens, so IP is the
		// connection type it starts with.
		assertTrue(ip.isShowing() && porta.isShowing() && ((JToggleButton) Cadastros.campo(frm, "btConexaoIp")).isShowing());
		Cadastros.aperta(frm, "btNovo");
		Telas.naTela(() -> {
			descricao.setText("BALANCA IP TESTE");
			ip.setText("127.0.0.1");
		});
		// An address with no port is refused, and the message names Porta. The record is kept only
		// after the port is filled in.
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("Porta"));
		Telas.naTela(() -> porta.setText("4001"));
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("salva"));
		Telas.naTela(() -> {
			descricao.setText("BALANCA SERIAL TESTE");
			serial.doClick();
			portaCom.setSelectedItem("COM1");
			velocidade.setSelectedItem("4800");
			// Index 1 of the scale type combo is what getTipoBalanca reads back as 1 below.
			tipoBalanca.setSelectedIndex(1);
			padraoSim.doClick();
		});
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("salva"));
		Cadastros.aperta(frm, "btCancelar");
		Cadastros.aperta(frm, "btUltimo");
		assertEquals("BALANCA SERIAL TESTE", descricao.getText());
		assertEquals("4800", velocidade.getSelectedItem());
		Cadastros.aperta(frm, "btAnterior");
		assertEquals("127.0.0.1", ip.getText());

		Balanca b = acha("BALANCA SERIAL TESTE");
		// The saved connection type is 0 for the serial scale and 1 for the IP one, as the checks
		// on each record show.
		assertEquals(0, b.getTipoConexao());
		assertEquals("COM1", b.getPortaCom());
		assertEquals(1, b.getPadrao());
		assertEquals(1, b.getTipoBalanca());
		// Editar acts on the record now shown, which btAnterior left on the IP scale.
		Cadastros.aperta(frm, "btEditar");
		Telas.naTela(() -> porta.setText("4002"));
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("atualizada"));
		b = acha("BALANCA IP TESTE");
		assertEquals(1, b.getTipoConexao());
		assertEquals("127.0.0.1", b.getEnderecoIp());
		assertEquals(4002, b.getPorta());

		assertTrue(Cadastros.responde(frm, "btExcluir", "Sim").contains("excluir"));
		assertTrue(Telas.responde("OK").contains("removida"));
		assertNull(acha("BALANCA IP TESTE"));
		Cadastros.aperta(frm, "btSair");
		// The serial scale was never deleted through the form, so it is removed here.
		BalancaFacade.delete(acha("BALANCA SERIAL TESTE"));
	}

	/**
	 * Returns the first scale whose description matches exactly, or null when none does; the null
	 * case is how a deletion is confirmed.
	 */
	private static Balanca acha(String descricao) {
		return BalancaFacade.listAll().stream().filter(b -> b.getDescricao().equals(descricao)).findFirst().orElse(null);
	}
}
