/*
 * Reflectively instantiates model.<sgdb>.ClienteDAOImpl on the first get and keeps it in a static
 * field. Every later get returns that one instance.
 */
package model.factory;

import model.dao.ClienteDAO;

import standard.StandardDBProperties;
import standard.StandardException;

/**
 * Padrão Simple Factory<br/>
 * Fabrica a classe responsável pelas classes de cliente de persistencia conforme Sgbd passado<br/>
 */
public abstract class ClienteDAOFactory {

	/**
	 * Shared by every caller of get. It is assigned only once reflection and the cast to
	 * ClienteDAO have both succeeded.
	 */
	private static ClienteDAO dao;

	/**
	 * Fabrica cliente conforme Sgbd passado
	 * @return
	 * @throws StandardException
	 */
	public static ClienteDAO get() throws StandardException{
		try{
			if(dao == null){
				dao = (ClienteDAO) Class.forName(new StringBuilder("model.")
							.append(StandardDBProperties.getInstance().getSgdb())
							.append(".ClienteDAOImpl")
							.toString()).newInstance();//Fabrica a classe
			}
		}catch (Exception e) {
			// Wraps any failure with the sgdb value in the message, so a wrong package name shows
			// up in the error text.
			throw new StandardException(new StringBuilder("Erro ao fabricar a Cliente para o banco ")
				.append(StandardDBProperties.getInstance().getSgdb())
				.toString(),e);//Lançar a StandardException o porque da falha
		}
		return dao;
	}
}
