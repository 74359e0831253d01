package model.factory;

import model.dao.CameraDAO;

import standard.StandardDBProperties;
import standard.StandardException;

/**
 * Padrão Simple Factory<br/>
 * Fabrica a classe responsável pelas classes de camera de persistencia conforme Sgbd passado<br/>
 */
public abstract class CameraDAOFactory {

	/**
	 * Shared by every caller once created. Sgbd is read only at that moment, so a later change to
	 * it keeps the first implementation.
	 */
	private static CameraDAO dao;

	/**
	 * Fabrica camera conforme Sgbd passado
	 * @return
	 * @throws StandardException
	 */
	public static CameraDAO get() throws StandardException{
		try{
			if(dao == null){
				// With Sgbd "sql" this loads model.sql.CameraDAOImpl. That class needs a public
				// no-argument constructor.
				dao = (CameraDAO) Class.forName(new StringBuilder("model.")
							.append(StandardDBProperties.getInstance().getSgdb())
							.append(".CameraDAOImpl")
							.toString()).newInstance();//Fabrica a classe
			}
		}catch (Exception e) {
			// A failure leaves dao null, so the next call tries again.
			throw new StandardException(new StringBuilder("Erro ao fabricar a Camera para o banco ")
				.append(StandardDBProperties.getInstance().getSgdb())
				.toString(),e);//Lançar a StandardException o porque da falha
		}
		return dao;
	}
}
