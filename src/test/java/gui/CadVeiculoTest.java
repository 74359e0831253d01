/*
 * Drives the vehicle register form through new, save, navigation, edit and delete against the test
 * database. Each step is checked twice: once in the message the form shows and once in the rows
 * VeiculoFacade reads back. One vehicle type is created first, and it is deleted at the end
 * together with the vehicle that is still left.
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
import model.facade.TipoVeiculoFacade;
import model.facade.VeiculoFacade;
import model.pojo.TipoVeiculo;
import model.pojo.Veiculo;

public class CadVeiculoTest {

	@BeforeClass
	public static void inicia() throws Exception {
		BancoDeTeste.inicia();
	}

	@Test
	public void salvaEditaNavegaEExclui() throws Exception {
		TipoVeiculo tipo = new TipoVeiculo();
		tipo.setDescricao("TRUCK DO TESTE DE VEICULO");
		// Created before the form is built, so the type combo can offer this description.
		TipoVeiculoFacade.create(tipo);
		FrmCadVeiculo frm = Cadastros.abre(() -> new FrmCadVeiculo(null));
		JTextField placa = Cadastros.campo(frm, "tfPlaca");
		JTextField tara = Cadastros.campo(frm, "tfTara");
		JComboBox<?> tipos = Cadastros.campo(frm, "cbTipoVeiculo");

		Cadastros.aperta(frm, "btNovo");
		// Saving a new record with every field empty is refused, and the message names the placa.
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("Placa"));
		Telas.naTela(() -> {
			placa.setText("VTS1A01");
			// Typed with a dot as thousands separator; the saved tara is expected to read back as
			// 15000.
			tara.setText("15.000");
			tipos.setSelectedItem(tipo.getDescricao());
		});
		// Gives the tara field the focus and then takes it away, as a user tabbing through would,
		// so that whatever the form does on focus change runs before saving.
		Cadastros.passaPor(tara, placa);
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("salvo"));
		// the next one's tara is left empty: passing through it must not bring back 15.000
		Telas.naTela(() -> {
			placa.setText("VTS1A02");
			tipos.setSelectedItem(tipo.getDescricao());
		});
		Cadastros.passaPor(tara, placa);
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("salvo"));
		assertEquals(15000, acha("VTS1A01").getTara(), 0.001);
		assertEquals(0, acha("VTS1A02").getTara(), 0.001);
		// Cancel leaves the new-record mode so navigation acts on saved records: the last one is
		// VTS1A02 and the one before it is VTS1A01.
		Cadastros.aperta(frm, "btCancelar");
		Cadastros.aperta(frm, "btUltimo");
		assertEquals("VTS1A02", placa.getText());
		Cadastros.aperta(frm, "btAnterior");
		assertEquals("VTS1A01", placa.getText());

		Cadastros.aperta(frm, "btEditar");
		// Comma as decimal separator: 14.500,50 is expected back as 14500.5, with the type
		// unchanged by the edit.
		Telas.naTela(() -> tara.setText("14.500,50"));
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("atualizado"));
		assertEquals(14500.5, acha("VTS1A01").getTara(), 0.001);
		assertEquals(tipo.getId(), acha("VTS1A01").getTipoVeiculo().getId());

		// The first message is the deletion question, answered Sim; the second reports the
		// removal.
		assertTrue(Cadastros.responde(frm, "btExcluir", "Sim").contains("excluir"));
		assertTrue(Telas.responde("OK").contains("removido"));
		assertNull(acha("VTS1A01"));
		Cadastros.aperta(frm, "btSair");
		VeiculoFacade.delete(acha("VTS1A02"));
		TipoVeiculoFacade.delete(tipo);
	}

	/**
	 * Null when no vehicle has that placa; equals makes the match exact.
	 */
	private static Veiculo acha(String placa) {
		return VeiculoFacade.listAll().stream().filter(v -> v.getPlaca().equals(placa)).findFirst().orElse(null);
	}
}
