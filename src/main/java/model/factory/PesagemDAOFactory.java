/*
 * Loads model.<sgdb>.PesagemDAOImpl by reflection on the first get, instantiates it with its
 * no-argument constructor, and keeps it. Every later get returns that cached PesagemDAO.
 */
package model.factory;

import model.dao.PesagemDAO;

import standard.StandardDBProperties;
import standard.StandardException;

/**
 * Padrão Simple Factory<br/>
 * Fabrica a classe responsável pelas classes de pesagem de persistencia conforme Sgbd passado<br/>
 */
public abstract class PesagemDAOFactory {

	/**
	 * Once set, it is returned without reading sgdb again.
	 */
	private static PesagemDAO dao;

	/**
	 * Fabrica pesagem conforme Sgbd passado
	 * @return
	 * @throws StandardException
	 */
	public static PesagemDAO get() throws StandardException{
		try{
			if(dao == null){
				dao = (PesagemDAO) Class.forName(new StringBuilder("model.")
							.append(StandardDBProperties.getInstance().getSgdb())
							.append(".PesagemDAOImpl")
							.toString()).newInstance();//Fabrica a classe
			}
		}catch (Exception e) {
			// Covers a missing implementation class, a failing constructor, or an object that does
			// not implement PesagemDAO. The original exception becomes the cause.
			throw new StandardException(new StringBuilder("Erro ao fabricar a Pesagem para o banco ")
				.append(StandardDBProperties.getInstance().getSgdb())
				.toString(),e);//Lançar a StandardException o porque da falha
		}
		return dao;
	}
}
