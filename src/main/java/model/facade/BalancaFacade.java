/*
 * Exposes Balanca persistence as static methods that each pass their argument unchanged to the
 * object returned by BalancaDAOFactory.get() and return its result, letting StandardException pass
 * through.
 */
package model.facade;

import java.util.ArrayList;

import model.factory.BalancaDAOFactory;
import model.pojo.Balanca;

import standard.StandardException;

/**
 * Static pass-through to the balanca DAO, created by the factory on the first call.
 */
public class BalancaFacade {

	public static Balanca create(Balanca balanca) throws StandardException{
		// The factory is called again on every call, so callers never hold a DAO reference.
		return BalancaDAOFactory.get().create(balanca);
	}

	public static Balanca restore(Balanca balanca) throws StandardException{
		return BalancaDAOFactory.get().restore(balanca);
	}

	public static void update(Balanca balanca) throws StandardException{
		BalancaDAOFactory.get().update(balanca);
	}

	public static void delete(Balanca balanca) throws StandardException{
		BalancaDAOFactory.get().delete(balanca);
	}

	public static ArrayList<Balanca> listAll() throws StandardException{
		return BalancaDAOFactory.get().listAll();
	}
}
