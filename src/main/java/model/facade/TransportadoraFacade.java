package model.facade;

import java.util.ArrayList;

import model.factory.TransportadoraDAOFactory;
import model.pojo.Transportadora;

import standard.StandardException;

/**
 * Static pass-through to the transportadora DAO. Any error from creating the DAO or from the DAO
 * call reaches the caller as StandardException.
 */
public class TransportadoraFacade {

	public static Transportadora create(Transportadora balanca) throws StandardException{
		return TransportadoraDAOFactory.get().create(balanca);
	}

	public static Transportadora restore(Transportadora balanca) throws StandardException{
		return TransportadoraDAOFactory.get().restore(balanca);
	}

	public static void update(Transportadora balanca) throws StandardException{
		TransportadoraDAOFactory.get().update(balanca);
	}

	public static void delete(Transportadora balanca) throws StandardException{
		TransportadoraDAOFactory.get().delete(balanca);
	}

	public static ArrayList<Transportadora> listAll() throws StandardException{
		return TransportadoraDAOFactory.get().listAll();
	}
}
