/*
 * Builds the CidadeDAO lazily: the first get loads the class "model." + sgdb + ".CidadeDAOImpl"
 * and instantiates it. Later calls return that same object, even if sgdb has changed since.
 */
package model.factory;

import model.dao.CidadeDAO;

import standard.StandardDBProperties;
import standard.StandardException;

/**
 * Padrão Simple Factory<br/>
 * Fabrica a classe responsável pelas classes de cidade de persistencia conforme Sgbd passado<br/>
 */
public abstract class CidadeDAOFactory {

	/**
	 * Null until the first successful get, and never reset after that.
	 */
	private static CidadeDAO dao;

	/**
	 * Fabrica cidade conforme Sgbd passado
	 * @return
	 * @throws StandardException
	 */
	public static CidadeDAO get() throws StandardException{
		try{
			if(dao == null){
				dao = (CidadeDAO) Class.forName(new StringBuilder("model.")
							.append(StandardDBProperties.getInstance().getSgdb())
							.append(".CidadeDAOImpl")
							.toString()).newInstance();//Fabrica a classe
			}
		}catch (Exception e) {
			// Runs StandardDBProperties.getInstance again. If that call is what failed in the try,
			// its own StandardException escapes from here instead of this one.
			throw new StandardException(new StringBuilder("Erro ao fabricar a Cidade para o banco ")
				.append(StandardDBProperties.getInstance().getSgdb())
				.toString(),e);//Lançar a StandardException o porque da falha
		}
		return dao;
	}
}
