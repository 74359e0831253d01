/*
 * Cidade operations implemented by CidadeDAOImpl, where create sets the generated id on its
 * argument, restore fills descricao and uf by id, and listAll sorts by descricao.
 */
package model.dao;

import java.util.ArrayList;

import model.pojo.Cidade;

import standard.StandardException;

/**
 * Cidade persistence contract; every operation reports failure as StandardException.
 */
public interface CidadeDAO {
	
	public Cidade create (Cidade c) throws StandardException;
	public Cidade restore (Cidade c) throws StandardException;
	public void update (Cidade c) throws StandardException;
	public void delete (Cidade c) throws StandardException;
	public ArrayList<Cidade> listAll() throws StandardException; 

}
