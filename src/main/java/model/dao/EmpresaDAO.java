/*
 * Declares the Empresa operations: two that return the Empresa, two that return nothing, and
 * listAll, which returns every stored Empresa as an ArrayList.
 */
package model.dao;

import java.util.ArrayList;

import model.pojo.Empresa;

import standard.StandardException;

/**
 * Empresa persistence contract; every operation reports failure as StandardException.
 */
public interface EmpresaDAO {
	
	public Empresa create (Empresa e) throws StandardException;
	public Empresa restore (Empresa e) throws StandardException;
	public void update (Empresa e) throws StandardException;
	public void delete (Empresa e) throws StandardException;
	public ArrayList<Empresa> listAll() throws StandardException; 

}
