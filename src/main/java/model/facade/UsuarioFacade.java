/*
 * Forwards create, update, delete and listAll on Usuario to the DAO from UsuarioDAOFactory.get,
 * and exposes valida for login checks. There is no restore.
 */
package model.facade;

import java.util.ArrayList;

import model.factory.UsuarioDAOFactory;
import model.pojo.Usuario;

import standard.StandardException;

/**
 * Static pass-through to the usuario DAO. valida fills the usuario's NivelAcesso id when login
 * and senha match.
 */
public class UsuarioFacade {

	public static Usuario create(Usuario usuario) throws StandardException{
		return UsuarioDAOFactory.get().create(usuario);
	}

	public static void update(Usuario usuario) throws StandardException{
		UsuarioDAOFactory.get().update(usuario);
	}

	public static void delete(Usuario usuario) throws StandardException{
		UsuarioDAOFactory.get().delete(usuario);
	}

	public static ArrayList<Usuario> listAll() throws StandardException{
		return UsuarioDAOFactory.get().listAll();
	}

	/**
	 * The boolean, and any change made to the passed Usuario, come entirely from the DAO's valida.
	 */
	public static boolean valida(Usuario usuario) throws StandardException{
		return UsuarioDAOFactory.get().valida(usuario);
	}
}
