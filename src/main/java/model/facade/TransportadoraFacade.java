/*
 * Static pass-throughs for transportadora persistence. Each call goes through
 * TransportadoraDAOFactory.get(), so if the DAO class for the configured database cannot be loaded
 * or instantiated, every method here fails with a StandardException that names that database.
 */
package model.facade;

import java.util.ArrayList;

import model.factory.TransportadoraDAOFactory;
import model.pojo.Transportadora;

import standard.StandardException;

public class TransportadoraFacade {

	public static Transportadora create(Transportadora transportadora) throws StandardException{
		return TransportadoraDAOFactory.get().create(transportadora);
	}

	public static Transportadora restore(Transportadora transportadora) throws StandardException{
		return TransportadoraDAOFactory.get().restore(transportadora);
	}

	public static void update(Transportadora transportadora) throws StandardException{
		TransportadoraDAOFactory.get().update(transportadora);
	}

	public static void delete(Transportadora transportadora) throws StandardException{
		TransportadoraDAOFactory.get().delete(transportadora);
	}

	public static ArrayList<Transportadora> listAll() throws StandardException{
		return TransportadoraDAOFactory.get().listAll();
	}
}
