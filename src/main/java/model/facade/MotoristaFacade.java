/*
 * Static pass-throughs for motorista persistence covering create, restore, update, delete and full
 * listing. Each call fetches the DAO from MotoristaDAOFactory, which builds the implementation for
 * the configured database by reflection on first use and reuses it afterwards.
 */
package model.facade;

import java.util.ArrayList;

import model.factory.MotoristaDAOFactory;
import model.pojo.Motorista;

import standard.StandardException;

public class MotoristaFacade {

	public static Motorista create(Motorista motorista) throws StandardException{
		return MotoristaDAOFactory.get().create(motorista);
	}

	public static Motorista restore(Motorista motorista) throws StandardException{
		return MotoristaDAOFactory.get().restore(motorista);
	}

	public static void update(Motorista motorista) throws StandardException{
		MotoristaDAOFactory.get().update(motorista);
	}

	public static void delete(Motorista motorista) throws StandardException{
		MotoristaDAOFactory.get().delete(motorista);
	}

	public static ArrayList<Motorista> listAll() throws StandardException{
		return MotoristaDAOFactory.get().listAll();
	}
}
