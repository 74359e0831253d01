package model.factory;

import model.dao.VeiculoDAO;

import standard.StandardDBProperties;
import standard.StandardException;

/**
 * Padrão Simple Factory<br/>
 * Fabrica a classe responsável pelas classes de veiculo de persistencia conforme Sgbd passado<br/>
 */
public abstract class VeiculoDAOFactory {

	/**
	 * Built on first success and shared from then on. Sgbd is read only at that point.
	 */
	private static VeiculoDAO dao;

	/**
	 * Fabrica veiculo conforme Sgbd passado
	 * @return
	 * @throws StandardException
	 */
	public static VeiculoDAO get() throws StandardException{
		try{
			if(dao == null){
				// With Sgbd "sql" this becomes model.sql.VeiculoDAOImpl. It must implement
				// VeiculoDAO.
				dao = (VeiculoDAO) Class.forName(new StringBuilder("model.")
							.append(StandardDBProperties.getInstance().getSgdb())
							.append(".VeiculoDAOImpl")
							.toString()).newInstance();//Fabrica a classe
			}
		}catch (Exception e) {
			// dao remains null on failure, so the next call repeats the attempt.
			throw new StandardException(new StringBuilder("Erro ao fabricar a Veiculo para o banco ")
				.append(StandardDBProperties.getInstance().getSgdb())
				.toString(),e);//Lançar a StandardException o porque da falha
		}
		return dao;
	}
}
