/*
 * Forwards each static call on Cliente to the DAO that ClienteDAOFactory.get returns, adding no
 * checks of its own. Every call asks the factory again, and the factory builds the DAO only while
 * none is cached.
 */
package model.facade;

import java.util.ArrayList;

import model.factory.ClienteDAOFactory;
import model.pojo.Cliente;

import standard.StandardException;

/**
 * Static pass-through to the cliente DAO. listAllClientes and listAllFornecedores split the
 * clientes by classificacao.
 */
public class ClienteFacade {

	public static Cliente create(Cliente cliente) throws StandardException{
		return ClienteDAOFactory.get().create(cliente);
	}

	public static Cliente restore(Cliente cliente) throws StandardException{
		return ClienteDAOFactory.get().restore(cliente);
	}

	public static void update(Cliente cliente) throws StandardException{
		ClienteDAOFactory.get().update(cliente);
	}

	public static void delete(Cliente cliente) throws StandardException{
		ClienteDAOFactory.get().delete(cliente);
	}

	public static ArrayList<Cliente> listAll() throws StandardException{
		return ClienteDAOFactory.get().listAll();
	}

	/**
	 * Clientes and fornecedores come from two separate DAO calls; this class does no filtering of
	 * its own.
	 */
	public static ArrayList<Cliente> listAllClientes() throws StandardException{
		return ClienteDAOFactory.get().listAllClientes();
	}

	public static ArrayList<Cliente> listAllFornecedores() throws StandardException{
		return ClienteDAOFactory.get().listAllFornecedores();
	}
}
