/*
 * Declares the Produto operations: create and restore return a Produto, update and delete return
 * nothing, and listAll returns every stored Produto as an ArrayList.
 */
package model.dao;

import java.util.ArrayList;

import model.pojo.Produto;

import standard.StandardException;

/**
 * Produto persistence contract; every operation reports failure as StandardException.
 */
public interface ProdutoDAO {
	
	public Produto create (Produto p) throws StandardException;
	public Produto restore (Produto p) throws StandardException;
	public void update (Produto p) throws StandardException;
	public void delete (Produto p) throws StandardException;
	public ArrayList<Produto> listAll() throws StandardException; 

}
