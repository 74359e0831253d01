/*
 * Offers only restore, update and listAll for Configuracao, each forwarded to the DAO from
 * ConfiguracaoDAOFactory.get. There is no create or delete here, so callers can only read or
 * change rows that already exist.
 */
package model.facade;

import java.util.ArrayList;

import model.factory.ConfiguracaoDAOFactory;
import model.pojo.Configuracao;

import standard.StandardException;

/**
 * Only restore, update and listing exist for configuracoes: the one row, id 1, comes with the
 * database.
 */
public class ConfiguracaoFacade {

	public static Configuracao restore(Configuracao configuracao) throws StandardException{
		return ConfiguracaoDAOFactory.get().restore(configuracao);
	}

	public static void update(Configuracao configuracao) throws StandardException{
		ConfiguracaoDAOFactory.get().update(configuracao);
	}

	public static ArrayList<Configuracao> listAll() throws StandardException{
		return ConfiguracaoDAOFactory.get().listAll();
	}
}
