/*
 * Produces the EmpresaDAO on demand by loading the class "model." + sgdb + ".EmpresaDAOImpl" by
 * reflection. That object is cached in a static field for every later get.
 */
package model.factory;

import model.dao.EmpresaDAO;

import standard.StandardDBProperties;
import standard.StandardException;

/**
 * Padrão Simple Factory<br/>
 * Fabrica a classe responsável pelas classes de empresa de persistencia conforme Sgbd passado<br/>
 */
public abstract class EmpresaDAOFactory {

	/**
	 * Set once by get and never cleared, so sgdb is read only until the first success.
	 */
	private static EmpresaDAO dao;

	/**
	 * Fabrica empresa conforme Sgbd passado
	 * @return
	 * @throws StandardException
	 */
	public static EmpresaDAO get() throws StandardException{
		try{
			if(dao == null){
				dao = (EmpresaDAO) Class.forName(new StringBuilder("model.")
							.append(StandardDBProperties.getInstance().getSgdb())
							.append(".EmpresaDAOImpl")
							.toString()).newInstance();//Fabrica a classe
			}
		}catch (Exception e) {
			// Calls getInstance again to build the message. If properties loading was the original
			// failure, that second exception is the one the caller sees.
			throw new StandardException(new StringBuilder("Erro ao fabricar a Empresa para o banco ")
				.append(StandardDBProperties.getInstance().getSgdb())
				.toString(),e);//Lançar a StandardException o porque da falha
		}
		return dao;
	}
}
