/*
 * Declares create, restore, update, delete and list-all operations for TipoVeiculo objects, each
 * of which may throw StandardException.
 */
package model.dao;

import java.util.ArrayList;

import model.pojo.TipoVeiculo;

import standard.StandardException;

public interface TipoVeiculoDAO {
	
	public TipoVeiculo create (TipoVeiculo tv) throws StandardException;
	public TipoVeiculo restore (TipoVeiculo tv) throws StandardException;
	public void update (TipoVeiculo tv) throws StandardException;
	public void delete (TipoVeiculo tv) throws StandardException;
	public ArrayList<TipoVeiculo> listAll() throws StandardException; 

}
