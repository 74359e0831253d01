/*
 * Declares the NivelAcesso operations with the same shape as the other DAOs here: create, restore,
 * update and delete each take one NivelAcesso, and listAll returns them all.
 */
package model.dao;

import java.util.ArrayList;

import model.pojo.NivelAcesso;

import standard.StandardException;

/**
 * NivelAcesso persistence contract; every operation reports failure as StandardException.
 */
public interface NivelAcessoDAO {
	
	public NivelAcesso create (NivelAcesso na) throws StandardException;
	public NivelAcesso restore (NivelAcesso na) throws StandardException;
	public void update (NivelAcesso na) throws StandardException;
	public void delete (NivelAcesso na) throws StandardException;
	public ArrayList<NivelAcesso> listAll() throws StandardException; 

}
