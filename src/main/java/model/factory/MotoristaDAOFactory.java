package model.factory;

import model.dao.MotoristaDAO;

import standard.StandardDBProperties;
import standard.StandardException;

/**
 * Padrão Simple Factory<br/>
 * Fabrica a classe responsável pelas classes de motorista de persistencia conforme Sgbd passado<br/>
 */
public abstract class MotoristaDAOFactory {

	/**
	 * Set once on first success and reused afterwards. A later change to Sgbd does not replace the
	 * instance already built.
	 */
	private static MotoristaDAO dao;

	/**
	 * Fabrica motorista conforme Sgbd passado
	 * @return
	 * @throws StandardException
	 */
	public static MotoristaDAO get() throws StandardException{
		try{
			if(dao == null){
				// With Sgbd "sql" the name becomes model.sql.MotoristaDAOImpl. It must implement
				// MotoristaDAO or the cast fails.
				dao = (MotoristaDAO) Class.forName(new StringBuilder("model.")
							.append(StandardDBProperties.getInstance().getSgdb())
							.append(".MotoristaDAOImpl")
							.toString()).newInstance();//Fabrica a classe
			}
		}catch (Exception e) {
			// dao stays null after any failure, so later calls retry.
			throw new StandardException(new StringBuilder("Erro ao fabricar a Motorista para o banco ")
				.append(StandardDBProperties.getInstance().getSgdb())
				.toString(),e);//Lançar a StandardException o porque da falha
		}
		return dao;
	}
}
