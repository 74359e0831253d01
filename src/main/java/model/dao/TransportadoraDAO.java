/*
 * Declares create, restore, update, delete and list-all operations for Transportadora objects,
 * each of which may throw StandardException.
 */
package model.dao;

import java.util.ArrayList;

import model.pojo.Transportadora;

import standard.StandardException;

public interface TransportadoraDAO {
	
	public Transportadora create (Transportadora t) throws StandardException;
	public Transportadora restore (Transportadora t) throws StandardException;
	public void update (Transportadora t) throws StandardException;
	public void delete (Transportadora t) throws StandardException;
	public ArrayList<Transportadora> listAll() throws StandardException; 

}
