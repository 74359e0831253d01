/*
 * Declares create, restore, update, delete and list-all operations for Motorista objects, each of
 * which can throw StandardException.
 */
package model.dao;

import java.util.ArrayList;

import model.pojo.Motorista;

import standard.StandardException;

public interface MotoristaDAO {
	
	public Motorista create (Motorista m) throws StandardException;
	public Motorista restore (Motorista m) throws StandardException;
	public void update (Motorista m) throws StandardException;
	public void delete (Motorista m) throws StandardException;
	public ArrayList<Motorista> listAll() throws StandardException; 

}
