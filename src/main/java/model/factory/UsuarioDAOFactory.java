/*
 * Instantiates model.<sgdb>.UsuarioDAOImpl by reflection on the first get, and returns that one
 * cached UsuarioDAO from every later call.
 */
package model.factory;

import model.dao.UsuarioDAO;

import standard.StandardDBProperties;
import standard.StandardException;

/**
 * Padrão Simple Factory<br/>
 * Fabrica a classe responsável pelas classes de usuario de persistencia conforme Sgbd passado<br/>
 */
public abstract class UsuarioDAOFactory {

	/**
	 * Remains null after a failed attempt, so get retries on its next call.
	 */
	private static UsuarioDAO dao;

	/**
	 * Fabrica usuario conforme Sgbd passado
	 * @return
	 * @throws StandardException
	 */
	public static UsuarioDAO get() throws StandardException{
		try{
			if(dao == null){
				dao = (UsuarioDAO) Class.forName(new StringBuilder("model.")
							.append(StandardDBProperties.getInstance().getSgdb())
							.append(".UsuarioDAOImpl")
							.toString()).newInstance();//Fabrica a classe
			}
		}catch (Exception e) {
			// Reads sgdb again for the message. If StandardDBProperties itself cannot load, this
			// second lookup throws instead.
			throw new StandardException(new StringBuilder("Erro ao fabricar a Usuario para o banco ")
				.append(StandardDBProperties.getInstance().getSgdb())
				.toString(),e);//Lançar a StandardException o porque da falha
		}
		return dao;
	}
}
