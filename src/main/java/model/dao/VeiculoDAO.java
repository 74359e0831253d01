/*
 * Declares create, restore, update, delete and list-all operations for Veiculo objects, each able
 * to throw StandardException.
 */
package model.dao;

import java.util.ArrayList;

import model.pojo.Veiculo;

import standard.StandardException;

public interface VeiculoDAO {
	
	public Veiculo create (Veiculo v) throws StandardException;
	public Veiculo restore (Veiculo v) throws StandardException;
	public void update (Veiculo v) throws StandardException;
	public void delete (Veiculo v) throws StandardException;
	public ArrayList<Veiculo> listAll() throws StandardException; 

}
