/*
 * Declares the Balanca operations: create and restore return a Balanca, update and delete return
 * nothing, and listAll returns every stored Balanca as an ArrayList; BalancaFacade exposes the
 * same five calls as static methods.
 */
package model.dao;

import java.util.ArrayList;

import model.pojo.Balanca;

import standard.StandardException;

/**
 * Balanca persistence contract; every operation reports failure as StandardException.
 */
public interface BalancaDAO {
	
	public Balanca create (Balanca b) throws StandardException;
	public Balanca restore (Balanca b) throws StandardException;
	public void update (Balanca b) throws StandardException;
	public void delete (Balanca b) throws StandardException;
	public ArrayList<Balanca> listAll() throws StandardException; 

}
