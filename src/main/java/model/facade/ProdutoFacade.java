package model.facade;

import java.util.ArrayList;

import model.factory.ProdutoDAOFactory;
import model.pojo.Produto;

import standard.StandardException;

/**
 * Static pass-through to the produto DAO. The parameter named balanca is a Produto. Failures
 * arrive as StandardException.
 */
public class ProdutoFacade {

	public static Produto create(Produto balanca) throws StandardException{
		return ProdutoDAOFactory.get().create(balanca);
	}

	public static Produto restore(Produto balanca) throws StandardException{
		return ProdutoDAOFactory.get().restore(balanca);
	}

	public static void update(Produto balanca) throws StandardException{
		ProdutoDAOFactory.get().update(balanca);
	}

	public static void delete(Produto balanca) throws StandardException{
		ProdutoDAOFactory.get().delete(balanca);
	}

	public static ArrayList<Produto> listAll() throws StandardException{
		return ProdutoDAOFactory.get().listAll();
	}
}
