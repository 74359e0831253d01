/*
 * Static pass-throughs for pesagem persistence. Each method fetches the DAO from
 * PesagemDAOFactory.get() at call time and returns or forwards whatever that DAO yields, and
 * StandardException propagates unchanged.
 */
package model.facade;

import java.util.ArrayList;

import model.factory.PesagemDAOFactory;
import model.pojo.Pesagem;

import standard.StandardException;

public class PesagemFacade {

	public static Pesagem create(Pesagem pesagem) throws StandardException{
		return PesagemDAOFactory.get().create(pesagem);
	}

	public static Pesagem restore(Pesagem pesagem) throws StandardException{
		return PesagemDAOFactory.get().restore(pesagem);
	}

	public static void update(Pesagem pesagem) throws StandardException{
		PesagemDAOFactory.get().update(pesagem);
	}

	public static void delete(Pesagem pesagem) throws StandardException{
		PesagemDAOFactory.get().delete(pesagem);
	}

	public static ArrayList<Pesagem> listAll() throws StandardException{
		return PesagemDAOFactory.get().listAll();
	}

	/**
	 * Adds no filtering or ordering of its own; the list returned is exactly the one the DAO
	 * builds, as with listEntrada below.
	 */
	public static ArrayList<Pesagem> listAllId() throws StandardException{
		return PesagemDAOFactory.get().listAllId();
	}

	public static ArrayList<Pesagem> listEntrada() throws StandardException{
		return PesagemDAOFactory.get().listEntrada();
	}
}
