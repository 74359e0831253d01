/*
 * Creates one row classed CLIENTE and one classed FORNECEDOR. It checks that listAllClientes
 * returns only the first and listAllFornecedores only the second. Other test classes write to the
 * same database, so the lists are searched for these two ids rather than compared whole.
 */
package model.facade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

import db.BancoDeTeste;
import model.pojo.Cidade;
import model.pojo.Cliente;

public class ClienteFacadeTest {

	@BeforeClass
	public static void inicia() throws Exception {
		BancoDeTeste.inicia();
	}

	@Test
	public void separaClientesDeFornecedores() {
		// contem compares ids, so the objects returned by create must carry their generated ids.
		Cliente cliente = ClienteFacade.create(novo("CLIENTE"));
		Cliente fornecedor = ClienteFacade.create(novo("FORNECEDOR"));

		assertTrue(contem(ClienteFacade.listAllClientes(), cliente));
		assertFalse(contem(ClienteFacade.listAllClientes(), fornecedor));
		assertTrue(contem(ClienteFacade.listAllFornecedores(), fornecedor));
		assertFalse(contem(ClienteFacade.listAllFornecedores(), cliente));
	}

	private static Cliente novo(String classificacao) {
		Cliente cliente = new Cliente();
		cliente.setNome(classificacao + " de teste");
		cliente.setCidade(new Cidade());
		cliente.setClassificacao(classificacao);
		return cliente;
	}

	private static boolean contem(ArrayList<Cliente> clientes, Cliente cliente) {
		// Matches on id only, not on object identity or equals.
		return clientes.stream().anyMatch(c -> c.getId() == cliente.getId());
	}
}
