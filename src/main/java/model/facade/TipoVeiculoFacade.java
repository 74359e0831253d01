/*
 * Static pass-throughs for TipoVeiculo persistence. Each method obtains the DAO from
 * TipoVeiculoDAOFactory, which on first use loads model.<sgdb>.TipoVeiculoDAOImpl, named from the
 * database properties, and keeps that instance for all later calls.
 */
package model.facade;

import java.util.ArrayList;

import model.factory.TipoVeiculoDAOFactory;
import model.pojo.TipoVeiculo;

import standard.StandardException;

public class TipoVeiculoFacade {

	public static TipoVeiculo create(TipoVeiculo tipoVeiculo) throws StandardException{
		return TipoVeiculoDAOFactory.get().create(tipoVeiculo);
	}

	public static TipoVeiculo restore(TipoVeiculo tipoVeiculo) throws StandardException{
		return TipoVeiculoDAOFactory.get().restore(tipoVeiculo);
	}

	public static void update(TipoVeiculo tipoVeiculo) throws StandardException{
		TipoVeiculoDAOFactory.get().update(tipoVeiculo);
	}

	public static void delete(TipoVeiculo tipoVeiculo) throws StandardException{
		TipoVeiculoDAOFactory.get().delete(tipoVeiculo);
	}

	public static ArrayList<TipoVeiculo> listAll() throws StandardException{
		return TipoVeiculoDAOFactory.get().listAll();
	}
}
