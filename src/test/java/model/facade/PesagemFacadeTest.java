/*
 * Checks weighings stored through PesagemFacade on the test database. An entry with status 0 must
 * appear in listAll and listEntrada with its cliente, motorista and veiculo filled in. It must
 * leave listAll once it is updated to status 1 with an exit time. A second test checks that axle
 * weights, a photo, the weighing type and the vehicle type's conjuntos all come back as stored.
 * novaPesagem builds each weighing on new related rows named after the plate, so the tests do not
 * depend on each other's data.
 */
package model.facade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import db.BancoDeTeste;
import model.pojo.Balanca;
import model.pojo.Cidade;
import model.pojo.Cliente;
import model.pojo.Conjunto;
import model.pojo.Motorista;
import model.pojo.Pesagem;
import model.pojo.Produto;
import model.pojo.TipoVeiculo;
import model.pojo.Transportadora;
import model.pojo.Veiculo;

public class PesagemFacadeTest {

	@BeforeClass
	public static void inicia() throws Exception {
		BancoDeTeste.inicia();
	}

	@Test
	public void pesagemDeEntradaFicaPendenteAteASaida() {
		Pesagem pesagem = PesagemFacade.create(novaPesagem("AAA1111"));

		assertTrue(PesagemFacade.listAll().stream().anyMatch(p -> p.getId() == pesagem.getId()));
		// listEntrada must return the related objects with their names and plate, not just their
		// ids; get() fails the test if the weighing is missing.
		Pesagem entrada = PesagemFacade.listEntrada().stream().filter(p -> p.getId() == pesagem.getId()).findFirst().get();
		assertEquals("Cliente AAA1111", entrada.getCliente().getNome());
		assertEquals("Motorista AAA1111", entrada.getMotorista().getNome());
		assertEquals("AAA1111", entrada.getVeiculo().getPlaca());

		// Status 1 plus an exit time closes the weighing; the next assertion shows that listAll
		// then leaves it out.
		pesagem.setStatus(1);
		pesagem.setDataHoraSaida(new java.sql.Date(System.currentTimeMillis()));
		PesagemFacade.update(pesagem);
		assertTrue(PesagemFacade.listAll().stream().noneMatch(p -> p.getId() == pesagem.getId()));
	}

	/** restore and listAll give back what create stored: the serialized columns and the type. */
	@Test
	public void colunasSerializadasVoltamComoGravadas() {
		Pesagem pesagem = novaPesagem("BBB2222");
		// Two entry axles and one exit axle give lists of different lengths, and 17000.5 checks
		// that a fractional value survives storage.
		pesagem.getPesosEixosEntrada().addAll(Arrays.asList(6000.0, 17000.5));
		pesagem.getPesosEixosSaida().add(5000.0);
		// Three bytes are enough to tell a stored array from a null or empty one.
		pesagem.setFotoFrontalEntrada(new byte[] { 1, 2, 3 });
		pesagem.setTipoPesagem(1);
		PesagemFacade.create(pesagem);

		Pesagem lida = new Pesagem();
		// A new object with only the id set, so every field checked afterwards can only have come
		// from the database.
		lida.setId(pesagem.getId());
		PesagemFacade.restore(lida);
		assertEquals(pesagem.getPesosEixosEntrada(), lida.getPesosEixosEntrada());
		assertEquals(pesagem.getPesosEixosSaida(), lida.getPesosEixosSaida());
		assertArrayEquals(pesagem.getFotoFrontalEntrada(), lida.getFotoFrontalEntrada());
		assertEquals(1, lida.getTipoPesagem());
		// tipoPesagem is checked a second time through listAll, which must also return it.
		assertEquals(1, PesagemFacade.listAll().stream().filter(p -> p.getId() == pesagem.getId()).findFirst().get().getTipoPesagem());

		TipoVeiculo tipo = new TipoVeiculo();
		tipo.setId(pesagem.getVeiculo().getTipoVeiculo().getId());
		TipoVeiculoFacade.restore(tipo);
		// novaPesagem gave the type the conjuntos S/6000 and DD/17000 in that order, so index 1
		// must be DD with 17000, which shows the order is kept.
		assertEquals(2, tipo.getSizeConjuntos());
		assertEquals("DD", tipo.getConjuntos().get(1).getTipo());
		assertEquals(17000.0, tipo.getConjuntos().get(1).getPesoMaximo(), 0);
	}

	/**
	 * A weighing with status 0 of a new cliente, motorista and veiculo, as the entry screen makes it.
	 */
	private static Pesagem novaPesagem(String placa) {
		Cliente cliente = new Cliente();
		cliente.setNome("Cliente " + placa);
		cliente.setCidade(new Cidade());
		cliente.setClassificacao("CLIENTE");
		ClienteFacade.create(cliente);

		Motorista motorista = new Motorista();
		motorista.setNome("Motorista " + placa);
		motorista.setCidade(new Cidade());
		MotoristaFacade.create(motorista);

		TipoVeiculo tipo = new TipoVeiculo();
		tipo.setDescricao("Truck");
		// Copied into a new ArrayList because Arrays.asList returns a fixed-size list.
		tipo.setConjuntos(new ArrayList<Conjunto>(Arrays.asList(conjunto("S", 6000), conjunto("DD", 17000))));
		TipoVeiculoFacade.create(tipo);

		Veiculo veiculo = new Veiculo();
		veiculo.setPlaca(placa);
		veiculo.setTipoVeiculo(tipo);
		VeiculoFacade.create(veiculo);

		Pesagem pesagem = new Pesagem();
		// Balanca, Transportadora and Produto are new, empty objects that are never created in the
		// database; only cliente, motorista and veiculo are stored first.
		pesagem.setBalanca(new Balanca());
		pesagem.setTransportadora(new Transportadora());
		pesagem.setProduto(new Produto());
		pesagem.setCliente(cliente);
		pesagem.setMotorista(motorista);
		pesagem.setVeiculo(veiculo);
		pesagem.setPlaca(placa);
		pesagem.setPesoEntrada(23000);
		pesagem.setDataHoraEntrada(new java.sql.Date(System.currentTimeMillis()));
		pesagem.setStatus(0);
		return pesagem;
	}

	private static Conjunto conjunto(String tipo, double pesoMaximo) {
		Conjunto conjunto = new Conjunto();
		conjunto.setTipo(tipo);
		conjunto.setPesoMaximo(pesoMaximo);
		return conjunto;
	}
}
