/*
 * Creates the ProdutoDAO from the class "model." + sgdb + ".ProdutoDAOImpl" on first use and
 * stores it statically. Every later get returns that same instance.
 */
package model.factory;

import model.dao.ProdutoDAO;

import standard.StandardDBProperties;
import standard.StandardException;

/**
 * Padrão Simple Factory<br/>
 * Fabrica a classe responsável pelas classes de produto de persistencia conforme Sgbd passado<br/>
 */
public abstract class ProdutoDAOFactory {

	/**
	 * Assigned only after a successful cast, so it never holds an object of the wrong type.
	 */
	private static ProdutoDAO dao;

	/**
	 * Fabrica produto conforme Sgbd passado
	 * @return
	 * @throws StandardException
	 */
	public static ProdutoDAO get() throws StandardException{
		try{
			if(dao == null){
				dao = (ProdutoDAO) Class.forName(new StringBuilder("model.")
							.append(StandardDBProperties.getInstance().getSgdb())
							.append(".ProdutoDAOImpl")
							.toString()).newInstance();//Fabrica a classe
			}
		}catch (Exception e) {
			// Because Exception is caught, a ClassCastException from a wrong implementation also
			// ends here, with sgdb in the message.
			throw new StandardException(new StringBuilder("Erro ao fabricar a Produto para o banco ")
				.append(StandardDBProperties.getInstance().getSgdb())
				.toString(),e);//Lançar a StandardException o porque da falha
		}
		return dao;
	}
}
