/*
 * Forwards create, restore, update, delete and listAll on NivelAcesso, unchanged, to the DAO that
 * NivelAcessoDAOFactory.get returns.
 */
package model.facade;

import java.util.ArrayList;

import model.factory.NivelAcessoDAOFactory;
import model.pojo.NivelAcesso;

import standard.StandardException;

/**
 * Static pass-through to the nivel de acesso DAO, created by the factory on the first call.
 */
public class NivelAcessoFacade {

	/**
	 * Returns whatever the DAO hands back, so callers that need the DAO's result should use the
	 * returned NivelAcesso rather than the argument.
	 */
	public static NivelAcesso create(NivelAcesso nivelAcesso) throws StandardException{
		return NivelAcessoDAOFactory.get().create(nivelAcesso);
	}

	public static NivelAcesso restore(NivelAcesso nivelAcesso) throws StandardException{
		return NivelAcessoDAOFactory.get().restore(nivelAcesso);
	}

	public static void update(NivelAcesso nivelAcesso) throws StandardException{
		NivelAcessoDAOFactory.get().update(nivelAcesso);
	}

	public static void delete(NivelAcesso nivelAcesso) throws StandardException{
		NivelAcessoDAOFactory.get().delete(nivelAcesso);
	}

	public static ArrayList<NivelAcesso> listAll() throws StandardException{
		return NivelAcessoDAOFactory.get().listAll();
	}
}
