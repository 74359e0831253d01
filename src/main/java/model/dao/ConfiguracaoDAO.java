/*
 * Declares the Configuracao operations: create and restore return a Configuracao, update and
 * delete return nothing, and listAll returns all stored configurations in one ArrayList.
 */
package model.dao;

import java.util.ArrayList;

import model.pojo.Configuracao;

import standard.StandardException;

/**
 * Configuracao persistence contract; every operation reports failure as StandardException.
 */
public interface ConfiguracaoDAO {
	
	public Configuracao create (Configuracao c) throws StandardException;
	public Configuracao restore (Configuracao c) throws StandardException;
	public void update (Configuracao c) throws StandardException;
	public void delete (Configuracao c) throws StandardException;
	public ArrayList<Configuracao> listAll() throws StandardException; 

}
