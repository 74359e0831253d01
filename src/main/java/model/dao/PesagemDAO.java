/*
 * Declares persistence for Pesagem: create, restore, update, delete, plus three list queries
 * (listAll, listAllId, listEntrada), each throwing StandardException.
 */
package model.dao;

import java.util.ArrayList;

import model.pojo.Pesagem;

import standard.StandardException;

public interface PesagemDAO {
	
	public Pesagem create (Pesagem p) throws StandardException;
	public Pesagem restore (Pesagem p) throws StandardException;
	public void update (Pesagem p) throws StandardException;
	public void delete (Pesagem p) throws StandardException;
	public ArrayList<Pesagem> listAll() throws StandardException; 
	public ArrayList<Pesagem> listAllId() throws StandardException;
	public ArrayList<Pesagem> listEntrada() throws StandardException; 

}
