/*
 * Creates the BalancaDAO once by reflection. It loads model.<sgdb>.BalancaDAOImpl through the
 * no-argument constructor and returns that cached instance from every later get.
 */
package model.factory;

import model.dao.BalancaDAO;

import standard.StandardDBProperties;
import standard.StandardException;

/**
 * Padrão Simple Factory<br/>
 * Fabrica a classe responsável pelas classes de balanca de persistencia conforme Sgbd passado<br/>
 */
public abstract class BalancaDAOFactory {

	/**
	 * Stays null until a get succeeds. A failed get never assigns it, so the next call tries
	 * again.
	 */
	private static BalancaDAO dao;

	/**
	 * Fabrica balanca conforme Sgbd passado
	 * @return
	 * @throws StandardException
	 */
	public static BalancaDAO get() throws StandardException{
		try{
			if(dao == null){
				dao = (BalancaDAO) Class.forName(new StringBuilder("model.")
							.append(StandardDBProperties.getInstance().getSgdb())
							.append(".BalancaDAOImpl")
							.toString()).newInstance();//Fabrica a classe
			}
		}catch (Exception e) {
			// Catches a missing class, a failing constructor or a class that is not a BalancaDAO.
			// A missing sgdb property is appended as the text null in the message.
			throw new StandardException(new StringBuilder("Erro ao fabricar a Balanca para o banco ")
				.append(StandardDBProperties.getInstance().getSgdb())
				.toString(),e);//Lançar a StandardException o porque da falha
		}
		return dao;
	}
}
