package model.facade;

import java.util.ArrayList;

import model.factory.MotoristaDAOFactory;
import model.pojo.Motorista;

import standard.StandardException;

/**
 * Static pass-through to the motorista DAO. The first call of any method creates the DAO, and
 * factory failures reach callers as StandardException.
 */
public class MotoristaFacade {

	public static Motorista create(Motorista balanca) throws StandardException{
		return MotoristaDAOFactory.get().create(balanca);
	}

	public static Motorista restore(Motorista balanca) throws StandardException{
		return MotoristaDAOFactory.get().restore(balanca);
	}

	public static void update(Motorista balanca) throws StandardException{
		MotoristaDAOFactory.get().update(balanca);
	}

	public static void delete(Motorista balanca) throws StandardException{
		MotoristaDAOFactory.get().delete(balanca);
	}

	public static ArrayList<Motorista> listAll() throws StandardException{
		return MotoristaDAOFactory.get().listAll();
	}
}
