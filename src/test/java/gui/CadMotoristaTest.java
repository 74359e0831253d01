/*
 * Covers the driver form in three tests that share BancoDeTeste and the helpers cidade and acha.
 * The first test saves, browses, edits and deletes two drivers, and brings a city created after
 * the form opened into the combo. The second test checks that moving from a driver with a CEP and
 * phone to one without leaves neither on screen nor in the stored record. The third test switches
 * on the required-field flags in the configuration with id 1, walks the validation messages one by
 * one, and always puts the saved configuration back.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import db.BancoDeTeste;
import model.facade.CidadeFacade;
import model.facade.ConfiguracaoFacade;
import model.facade.MotoristaFacade;
import model.pojo.Cidade;
import model.pojo.Configuracao;
import model.pojo.Motorista;

public class CadMotoristaTest {

	@BeforeClass
	public static void inicia() throws Exception {
		BancoDeTeste.inicia();
	}

	/** The city made after the form opened comes into the combo with F5. */
	@Test
	public void salvaEditaNavegaEExclui() throws Exception {
		FrmCadMotorista frm = Cadastros.abre(() -> new FrmCadMotorista(null));
		JTextField nome = Cadastros.campo(frm, "tfNome");
		JTextField endereco = Cadastros.campo(frm, "tfEndereco");
		JComboBox<?> cidades = Cadastros.campo(frm, "cbCidade");
		// The city is created after the form opened, so the combo does not list it yet.
		Cidade cidade = cidade("CIDADE DO MOTORISTA");
		// A key-pressed F5 aimed at the combo, with no modifiers and no character.
		KeyEvent f5 = new KeyEvent(cidades, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED);
		// Calls every key listener of the combo directly on the event thread instead of posting
		// the event, so the reload is over before the city is selected below.
		Telas.naTela(() -> Arrays.stream(cidades.getKeyListeners()).forEach(l -> l.keyPressed(f5)));

		Cadastros.aperta(frm, "btNovo");
		// Saving with no name is refused, with a message naming Nome.
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("Nome"));
		for (String n : new String[] { "MOTORISTA TESTE UM", "MOTORISTA TESTE DOIS" }) {
			Telas.naTela(() -> {
				nome.setText(n);
				cidades.setSelectedItem(cidade.getDescricao());
			});
			assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("salvo"));
		}
		Cadastros.aperta(frm, "btCancelar");
		Cadastros.aperta(frm, "btUltimo");
		assertEquals("MOTORISTA TESTE DOIS", nome.getText());
		Cadastros.aperta(frm, "btAnterior");
		assertEquals("MOTORISTA TESTE UM", nome.getText());

		Cadastros.aperta(frm, "btEditar");
		Telas.naTela(() -> endereco.setText("RUA DAS BALANCAS, 10"));
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("atualizado"));
		assertEquals("RUA DAS BALANCAS, 10", acha("MOTORISTA TESTE UM").getEndereco());
		// The saved driver points at the city record, compared by id.
		assertEquals(cidade.getId(), acha("MOTORISTA TESTE UM").getCidade().getId());

		assertTrue(Cadastros.responde(frm, "btExcluir", "Sim").contains("excluir"));
		assertTrue(Telas.responde("OK").contains("removido"));
		assertNull(acha("MOTORISTA TESTE UM"));
		Cadastros.aperta(frm, "btSair");
		// The second driver was not deleted through the form, so it is removed here.
		MotoristaFacade.delete(acha("MOTORISTA TESTE DOIS"));
	}

	/** A driver with no CEP or Telefone neither shows nor keeps the ones of the driver before. */
	@Test
	public void cepETelefoneVaziosNaoHerdamOsDoAnterior() throws Exception {
		Cidade cidade = cidade("CIDADE DOS TELEFONES");
		FrmCadMotorista frm = Cadastros.abre(() -> new FrmCadMotorista(null));
		JTextField nome = Cadastros.campo(frm, "tfNome");
		JTextField cep = Cadastros.campo(frm, "tfCep");
		JTextField telefone = Cadastros.campo(frm, "tfTelefone");
		JComboBox<?> cidades = Cadastros.campo(frm, "cbCidade");

		Cadastros.aperta(frm, "btNovo");
		// The first driver gets a CEP and a phone and the second gets neither, so any of those
		// digits seen on the second can only have come from the first.
		for (String n : new String[] { "MOTORISTA COM TELEFONE", "MOTORISTA SEM TELEFONE" }) {
			Telas.naTela(() -> {
				nome.setText(n);
				cidades.setSelectedItem(cidade.getDescricao());
				if (n.endsWith("COM TELEFONE")) {
					cep.setText("89.200-000");
					telefone.setText("(47) 3433-5555");
				}
			});
			assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("salvo"));
		}
		Cadastros.aperta(frm, "btCancelar");
		Cadastros.aperta(frm, "btUltimo");
		// Último then Anterior lands on the driver with a phone, loading its values into the
		// fields before moving forward.
		Cadastros.aperta(frm, "btAnterior");
		assertEquals("89.200-000", cep.getText());
		Cadastros.aperta(frm, "btProximo");
		assertEquals("MOTORISTA SEM TELEFONE", nome.getText());
		// Checks only that the previous driver's digits are gone, leaving room for whatever text
		// the form shows for an empty field.
		assertFalse(cep.getText().contains("89"));
		assertFalse(telefone.getText().contains("47"));

		Cadastros.aperta(frm, "btEditar");
		// Saving the driver without changes must not write the previous driver's CEP or phone into
		// the record either.
		assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("atualizado"));
		assertFalse(acha("MOTORISTA SEM TELEFONE").getCep().contains("89"));
		assertFalse(acha("MOTORISTA SEM TELEFONE").getTelefone().contains("47"));
		Cadastros.aperta(frm, "btSair");
		MotoristaFacade.delete(acha("MOTORISTA COM TELEFONE"));
		MotoristaFacade.delete(acha("MOTORISTA SEM TELEFONE"));
	}

	/** Configurações' cpf_cnpj, endereco and email flags make RG, Endereço and Email required. */
	@Test
	public void camposObrigatoriosSeguemAsConfiguracoes() throws Exception {
		Cidade cidade = cidade("CIDADE DAS CONFIGURACOES");
		// antes is passed to ConfiguracaoFacade.restore before anything changes and is written
		// back in the finally block, so the flags set here do not carry over into other tests,
		// even when an assertion fails.
		Configuracao antes = new Configuracao();
		antes.setId(1L);
		ConfiguracaoFacade.restore(antes);
		// A fresh configuration with id 1 and only the three flags set to 1 is written over the
		// stored one.
		Configuracao configuracao = new Configuracao();
		configuracao.setId(1L);
		configuracao.setCpf_cnpj(1);
		configuracao.setEndereco(1);
		configuracao.setEmail(1);
		ConfiguracaoFacade.update(configuracao);
		try {
			FrmCadMotorista frm = Cadastros.abre(() -> new FrmCadMotorista(null));
			// With the flags on, the Email label is shown in blue as soon as the form opens.
			assertEquals(Color.blue, ((JLabel) Cadastros.campo(frm, "lbEmail")).getForeground());
			Cadastros.aperta(frm, "btNovo");
			Telas.naTela(() -> {
				((JTextField) Cadastros.campo(frm, "tfNome")).setText("MOTORISTA OBRIGATORIOS");
				((JComboBox<?>) Cadastros.campo(frm, "cbCidade")).setSelectedItem(cidade.getDescricao());
			});
			// Each save reports one missing field at a time, in the order RG, Endereço, Email.
			// Filling one field lets the next check be reached, and only the fourth save succeeds.
			assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("RG"));
			Telas.naTela(() -> ((JTextField) Cadastros.campo(frm, "tfRg")).setText("1234567"));
			assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("Endereço"));
			Telas.naTela(() -> ((JTextField) Cadastros.campo(frm, "tfEndereco")).setText("RUA A"));
			assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("Email"));
			Telas.naTela(() -> ((JTextField) Cadastros.campo(frm, "tfEmail")).setText("a@b.c"));
			assertTrue(Cadastros.responde(frm, "btSalvar", "OK").contains("salvo"));
			Cadastros.aperta(frm, "btSair");
			MotoristaFacade.delete(acha("MOTORISTA OBRIGATORIOS"));
		} finally {
			ConfiguracaoFacade.update(antes);
		}
	}

	/**
	 * Creates a city with UF PR and returns whatever CidadeFacade.create gives back, whose id the
	 * tests compare against.
	 */
	private static Cidade cidade(String descricao) {
		Cidade cidade = new Cidade();
		cidade.setDescricao(descricao);
		cidade.setUf("PR");
		return CidadeFacade.create(cidade);
	}

	/**
	 * Returns the first driver whose name matches exactly, or null when none does.
	 */
	private static Motorista acha(String nome) {
		return MotoristaFacade.listAll().stream().filter(m -> m.getNome().equals(nome)).findFirst().orElse(null);
	}
}
