/*
 * Turns the sgdb property into the class name model.<sgdb>.ConfiguracaoDAOImpl, creates it through
 * its no-argument constructor on the first get, and hands out that cached instance from then on.
 */
package model.factory;

import model.dao.ConfiguracaoDAO;

import standard.StandardDBProperties;
import standard.StandardException;

/**
 * Padrão Simple Factory<br/>
 * Fabrica a classe responsável pelas classes de configuracao de persistencia conforme Sgbd passado<br/>
 */
public abstract class ConfiguracaoDAOFactory {

	/**
	 * Left null when construction fails, so a later get retries rather than returning null.
	 */
	private static ConfiguracaoDAO dao;

	/**
	 * Fabrica configuracao conforme Sgbd passado
	 * @return
	 * @throws StandardException
	 */
	public static ConfiguracaoDAO get() throws StandardException{
		try{
			if(dao == null){
				dao = (ConfiguracaoDAO) Class.forName(new StringBuilder("model.")
							.append(StandardDBProperties.getInstance().getSgdb())
							.append(".ConfiguracaoDAOImpl")
							.toString()).newInstance();//Fabrica a classe
			}
		}catch (Exception e) {
			// ClassNotFoundException, instantiation errors and ClassCastException all end here.
			// The cause is kept on the StandardException.
			throw new StandardException(new StringBuilder("Erro ao fabricar a Configuracao para o banco ")
				.append(StandardDBProperties.getInstance().getSgdb())
				.toString(),e);//Lançar a StandardException o porque da falha
		}
		return dao;
	}
}
