/*
 * Forwards create, update, delete and listAll on Empresa to the DAO from EmpresaDAOFactory.get.
 * Unlike the Cidade facade it has no restore, so callers find a single Empresa by going through
 * listAll.
 */
package model.facade;

import java.util.ArrayList;

import model.factory.EmpresaDAOFactory;
import model.pojo.Empresa;

import standard.StandardException;

/**
 * Static pass-through to the empresa (emissor) DAO, created by the factory on the first call.
 */
public class EmpresaFacade {

	public static Empresa create(Empresa empresa) throws StandardException{
		return EmpresaDAOFactory.get().create(empresa);
	}

	public static void update(Empresa empresa) throws StandardException{
		EmpresaDAOFactory.get().update(empresa);
	}

	public static void delete(Empresa empresa) throws StandardException{
		EmpresaDAOFactory.get().delete(empresa);
	}

	public static ArrayList<Empresa> listAll() throws StandardException{
		return EmpresaDAOFactory.get().listAll();
	}
}
