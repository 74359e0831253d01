/*
 * Lazily creates the NivelAcessoDAO by reflection from the sgdb property: the first get loads
 * model.<sgdb>.NivelAcessoDAOImpl and instantiates it. All later calls reuse that same instance.
 */
package model.factory;

import model.dao.NivelAcessoDAO;

import standard.StandardDBProperties;
import standard.StandardException;

/**
 * Padrão Simple Factory<br/>
 * Fabrica a classe responsável pelas classes de nivel de acesso de persistencia conforme Sgbd passado<br/>
 */
public abstract class NivelAcessoDAOFactory {

	/**
	 * Null until a get succeeds, because the assignment happens only after newInstance and the
	 * cast both complete.
	 */
	private static NivelAcessoDAO dao;

	/**
	 * Fabrica nivel de acesso conforme Sgbd passado
	 * @return
	 * @throws StandardException
	 */
	public static NivelAcessoDAO get() throws StandardException{
		try{
			if(dao == null){
				dao = (NivelAcessoDAO) Class.forName(new StringBuilder("model.")
							.append(StandardDBProperties.getInstance().getSgdb())
							.append(".NivelAcessoDAOImpl")
							.toString()).newInstance();//Fabrica a classe
			}
		}catch (Exception e) {
			// Any reflection failure becomes a StandardException that names the sgdb value. A
			// missing property shows as null.
			throw new StandardException(new StringBuilder("Erro ao fabricar a NivelAcesso para o banco ")
				.append(StandardDBProperties.getInstance().getSgdb())
				.toString(),e);//Lançar a StandardException o porque da falha
		}
		return dao;
	}
}
