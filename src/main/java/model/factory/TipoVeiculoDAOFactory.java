package model.factory;

import model.dao.TipoVeiculoDAO;

import standard.StandardDBProperties;
import standard.StandardException;

/**
 * Padrão Simple Factory<br/>
 * Fabrica a classe responsável pelas classes de tipo de veiculo de persistencia conforme Sgbd passado<br/>
 */
public abstract class TipoVeiculoDAOFactory {

	/**
	 * Cached after the first successful build. Sgbd is consulted only then, not on every call.
	 */
	private static TipoVeiculoDAO dao;

	/**
	 * Fabrica tipo de veiculo conforme Sgbd passado
	 * @return
	 * @throws StandardException
	 */
	public static TipoVeiculoDAO get() throws StandardException{
		try{
			if(dao == null){
				// With Sgbd "sql" this loads model.sql.TipoVeiculoDAOImpl through its public
				// no-argument constructor.
				dao = (TipoVeiculoDAO) Class.forName(new StringBuilder("model.")
							.append(StandardDBProperties.getInstance().getSgdb())
							.append(".TipoVeiculoDAOImpl")
							.toString()).newInstance();//Fabrica a classe
			}
		}catch (Exception e) {
			// Wraps every failure. dao is left null, so the next call tries again.
			throw new StandardException(new StringBuilder("Erro ao fabricar a TipoVeiculo para o banco ")
				.append(StandardDBProperties.getInstance().getSgdb())
				.toString(),e);//Lançar a StandardException o porque da falha
		}
		return dao;
	}
}
