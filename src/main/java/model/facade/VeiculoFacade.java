/*
 * Static pass-throughs for veiculo persistence. The methods hold no state of their own; the only
 * shared object is the DAO that VeiculoDAOFactory creates on first use and caches in a static
 * field.
 */
package model.facade;

import java.util.ArrayList;

import model.factory.VeiculoDAOFactory;
import model.pojo.Veiculo;

import standard.StandardException;

public class VeiculoFacade {

	public static Veiculo create(Veiculo veiculo) throws StandardException{
		return VeiculoDAOFactory.get().create(veiculo);
	}

	public static Veiculo restore(Veiculo veiculo) throws StandardException{
		return VeiculoDAOFactory.get().restore(veiculo);
	}

	public static void update(Veiculo veiculo) throws StandardException{
		VeiculoDAOFactory.get().update(veiculo);
	}

	public static void delete(Veiculo veiculo) throws StandardException{
		VeiculoDAOFactory.get().delete(veiculo);
	}

	public static ArrayList<Veiculo> listAll() throws StandardException{
		return VeiculoDAOFactory.get().listAll();
	}
}
