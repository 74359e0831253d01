/*
 * Declares the Usuario operations: the usual create, restore, update, delete and listAll, plus
 * valida, which takes one Usuario and returns a boolean.
 */
package model.dao;

import java.util.ArrayList;

import model.pojo.Usuario;

import standard.StandardException;

/**
 * Usuario persistence. valida answers whether login and senha match a stored user.
 */
public interface UsuarioDAO {
	
	public Usuario create (Usuario u) throws StandardException;
	public Usuario restore (Usuario u) throws StandardException;
	public void update (Usuario u) throws StandardException;
	public void delete (Usuario u) throws StandardException;
	public ArrayList<Usuario> listAll() throws StandardException; 
	public boolean valida (Usuario u) throws StandardException;

}
