/*
 * Cliente operations implemented by ClienteDAOImpl, where every list comes back sorted by nome.
 */
package model.dao;

import java.util.ArrayList;

import model.pojo.Cliente;

import standard.StandardException;

/**
 * Cliente persistence. listAllClientes and listAllFornecedores return only the rows of that
 * classificacao.
 */
public interface ClienteDAO {
	
	public Cliente create (Cliente c) throws StandardException;
	public Cliente restore (Cliente c) throws StandardException;
	public void update (Cliente c) throws StandardException;
	public void delete (Cliente c) throws StandardException;
	/**
	 * Returns rows of every classificacao, while the two methods below match classificacao exactly
	 * against CLIENTE or FORNECEDOR.
	 */
	public ArrayList<Cliente> listAll() throws StandardException; 
	public ArrayList<Cliente> listAllClientes() throws StandardException;
	public ArrayList<Cliente> listAllFornecedores() throws StandardException;

}
