/*
 * Gives callers static create, restore, update, delete and listAll for Cidade. Each call fetches
 * the DAO from CidadeDAOFactory.get and forwards its argument unchanged, so a StandardException
 * from the factory or the DAO reaches the caller as it was thrown.
 */
package model.facade;

import java.util.ArrayList;

import model.factory.CidadeDAOFactory;
import model.pojo.Cidade;

import standard.StandardException;

/**
 * Static pass-through to the cidade DAO, created by the factory on the first call.
 */
public class CidadeFacade {

	public static Cidade create(Cidade cidade) throws StandardException{
		return CidadeDAOFactory.get().create(cidade);
	}

	public static Cidade restore(Cidade cidade) throws StandardException{
		return CidadeDAOFactory.get().restore(cidade);
	}

	public static void update(Cidade cidade) throws StandardException{
		CidadeDAOFactory.get().update(cidade);
	}

	public static void delete(Cidade cidade) throws StandardException{
		CidadeDAOFactory.get().delete(cidade);
	}

	public static ArrayList<Cidade> listAll() throws StandardException{
		return CidadeDAOFactory.get().listAll();
	}
}
