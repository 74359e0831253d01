package model.facade;

import java.util.ArrayList;

import model.factory.VeiculoDAOFactory;
import model.pojo.Veiculo;

import standard.StandardException;

/**
 * Static pass-through to the veiculo DAO. The first call of any method here creates the DAO
 * through the factory.
 */
public class VeiculoFacade {

	public static Veiculo create(Veiculo balanca) throws StandardException{
		return VeiculoDAOFactory.get().create(balanca);
	}

	public static Veiculo restore(Veiculo balanca) throws StandardException{
		return VeiculoDAOFactory.get().restore(balanca);
	}

	public static void update(Veiculo balanca) throws StandardException{
		VeiculoDAOFactory.get().update(balanca);
	}

	public static void delete(Veiculo balanca) throws StandardException{
		VeiculoDAOFactory.get().delete(balanca);
	}

	public static ArrayList<Veiculo> listAll() throws StandardException{
		return VeiculoDAOFactory.get().listAll();
	}
}
