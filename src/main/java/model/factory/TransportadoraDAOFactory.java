package model.factory;

import model.dao.TransportadoraDAO;

import standard.StandardDBProperties;
import standard.StandardException;

/**
 * Padrão Simple Factory<br/>
 * Fabrica a classe responsável pelas classes de transportadora de persistencia conforme Sgbd passado<br/>
 */
public abstract class TransportadoraDAOFactory {

	/**
	 * Reused by all callers after the first successful build. A later change to Sgbd has no effect
	 * on it.
	 */
	private static TransportadoraDAO dao;

	/**
	 * Fabrica transportadora conforme Sgbd passado
	 * @return
	 * @throws StandardException
	 */
	public static TransportadoraDAO get() throws StandardException{
		try{
			if(dao == null){
				// With Sgbd "sql" the class loaded is model.sql.TransportadoraDAOImpl. It needs a
				// public no-argument constructor.
				dao = (TransportadoraDAO) Class.forName(new StringBuilder("model.")
							.append(StandardDBProperties.getInstance().getSgdb())
							.append(".TransportadoraDAOImpl")
							.toString()).newInstance();//Fabrica a classe
			}
		}catch (Exception e) {
			// Any exception is wrapped here. dao stays null, so a later call retries the load.
			throw new StandardException(new StringBuilder("Erro ao fabricar a Transportadora para o banco ")
				.append(StandardDBProperties.getInstance().getSgdb())
				.toString(),e);//Lançar a StandardException o porque da falha
		}
		return dao;
	}
}
