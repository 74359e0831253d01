/*
 * Groups the five produto operations under static methods so callers need no DAO instance. The DAO
 * is looked up through ProdutoDAOFactory on every call rather than held in this class.
 */
package model.facade;

import java.util.ArrayList;

import model.factory.ProdutoDAOFactory;
import model.pojo.Produto;

import standard.StandardException;

/**
 * Static pass-through to the produto DAO. Failures arrive as StandardException.
 */
public class ProdutoFacade {

	/**
	 * The result is the DAO's return value, passed back untouched.
	 */
	public static Produto create(Produto produto) throws StandardException{
		return ProdutoDAOFactory.get().create(produto);
	}

	public static Produto restore(Produto produto) throws StandardException{
		return ProdutoDAOFactory.get().restore(produto);
	}

	public static void update(Produto produto) throws StandardException{
		ProdutoDAOFactory.get().update(produto);
	}

	public static void delete(Produto produto) throws StandardException{
		ProdutoDAOFactory.get().delete(produto);
	}

	public static ArrayList<Produto> listAll() throws StandardException{
		return ProdutoDAOFactory.get().listAll();
	}
}
