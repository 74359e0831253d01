/*
 * Maps Cidade objects to the cidades table using the connection from
 * Conexao.getInstance().getConexao(). create, update and delete turn auto-commit off, run their
 * statement and then commit; on any failure they roll back, log and throw StandardException.
 * setAutoCommit, the statements, commit and rollback each fetch the connection again, so the
 * transaction holds together only if that call returns the same connection every time. Nothing
 * here turns auto-commit back on, and restore and listAll neither commit nor roll back.
 */
package model.derby;

import db.Conexao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import model.dao.CidadeDAO;
import model.pojo.Cidade;

import standard.StandardException;
import standard.StandardLogger;

/**
 * Classe utilizada para a manipulação dos dados de Cidades no banco. 
 * Os dados obtidos são Cidades, para a inserção e pesquisa.
 *
 */
public class CidadeDAOImpl implements CidadeDAO {
    
	/**
	 * Método utilizado para inserir um novo registro de Cidades.
	 * 
	 * @param objeto Objeto da classe Cidade
	 * @return O Objeto passado como parâmetro
	 */
	@Override
	public Cidade create(Cidade objeto) throws StandardException {
		
		PreparedStatement stmt = null;
		ResultSet rst = null;
		String sql = "INSERT INTO cidades (descricao, uf) VALUES (?, ?)";
		
		try {
			
			// definindo a transação
			Conexao.getInstance().getConexao().setAutoCommit(false);
			// The insert and the identity lookup run in one transaction, so a failed lookup also
			// undoes the insert.
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			stmt.setString(1, objeto.getDescricao());
			stmt.setString(2, objeto.getUf());
			
			stmt.execute();
			
			// IDENTITY_VAL_LOCAL gives the identity generated by the last single-row insert on
			// this connection, so it must run before any other insert there; selecting it FROM
			// cidades returns one row per table row, all with the same value, and only the first
			// row is read.
			sql = "SELECT IDENTITY_VAL_LOCAL() FROM cidades";
			// The insert statement is closed before the variable is reused, because the finally
			// block only sees the last statement assigned.
			stmt.close();
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			rst = stmt.executeQuery();
			
			// If no row comes back, objeto keeps the id it already had.
			if (rst.next()) {
				objeto.setId(rst.getLong(1));
			}
			
			Conexao.getInstance().getConexao().commit();
			
		} catch (Exception e) {
			try {
			    // When the rollback fails, the thrown StandardException wraps the rollback error,
			    // and the original error e is neither logged nor chained.
			    Conexao.getInstance().getConexao().rollback();
			} catch (Exception e1) {
				StandardLogger.getInstance().getLogger().error("Houve um problema ao inserir a Cidade, e não foi possível desfazer o processo! ", e1);
				throw new StandardException("Houve um problema ao inserir a Cidade, e não foi possível desfazer o processo! ", e1);
			}
			StandardLogger.getInstance().getLogger().error("Erro ao Inserir a Cidade", e);
			throw new StandardException("Erro ao Inserir a Cidade", e);
		} finally {
			// The statement is closed before the result set; a failing close throws from finally,
			// which replaces any exception already leaving the method and skips the close below
			// it.
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Cidade", e);
				throw new StandardException("Erro ao Fechar o Statement da Cidade", e);
			}
			try {
				if (rst != null) rst.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Cidade", e);
				throw new StandardException("Erro ao Fechar o Resultset da Cidade", e);
			}
		}
		
		// Returns the same instance that was passed in, now carrying the generated id.
		return objeto;
	}
	
	/**
	 * Método utilizado para recuperar um objeto da classe Cidade.
	 * 
	 * @param objeto Objeto da classe Cidade
	 * @return Objeto da classe Cidade recuperado do banco de dados
	 */
	@Override
	public Cidade restore(Cidade objeto) throws StandardException {
		
		PreparedStatement stmt = null;
		ResultSet rst = null;
		String sql = "SELECT descricao, uf FROM cidades WHERE id = ?";
		
		try {
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			// Only the id of objeto is read; its other fields are overwritten from the row.
			stmt.setLong(1, objeto.getId());
			rst = stmt.executeQuery();
			// With no matching row, objeto is returned unchanged and no error is raised.
			if (rst.next()) {
				objeto.setDescricao(rst.getString("descricao"));
				objeto.setUf(rst.getString("uf"));
			}
		} catch (Exception e) {
			StandardLogger.getInstance().getLogger().error("Erro ao recuperar a Cidade", e);
			throw new StandardException("Erro ao recuperar a Cidade", e);
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Cidade", e);
				throw new StandardException("Erro ao Fechar o Statement da Cidade", e);
			}
			try {
				if (rst != null) rst.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Cidade", e);
				throw new StandardException("Erro ao Fechar o Resultset da Cidade", e);
			}
		}
		return objeto;
	}
	
	/**
	 * Método utilizado para atualizar um registro da classe Cidade.
	 * 
	 * @param objeto Objeto da classe Cidade
	 */
	@Override
	public void update(Cidade objeto) throws StandardException {
		
		PreparedStatement stmt = null;
		String sql = "UPDATE cidades SET descricao=?, uf=? WHERE id=?";
		
		try {
			
			// definindo a transação
			Conexao.getInstance().getConexao().setAutoCommit(false);
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			stmt.setString(1, objeto.getDescricao());
			stmt.setString(2, objeto.getUf());
			stmt.setLong(3, objeto.getId());
			// An id with no row updates nothing and still commits without an error.
			stmt.execute();
			Conexao.getInstance().getConexao().commit();
		} catch (Exception e) {
			try {
				Conexao.getInstance().getConexao().rollback();
			} catch (Exception e1) {
				StandardLogger.getInstance().getLogger().error("Houve um problema ao atualizar a Cidade, e não foi possível desfazer o processo! ", e1);
				throw new StandardException("Houve um problema ao atualizar a Cidade, e não foi possível desfazer o processo! ", e1);
			}
			StandardLogger.getInstance().getLogger().error("Erro ao Atualizar a Cidade", e);
			throw new StandardException("Erro ao Atualizar a Cidade", e);
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Cidade", e);
				throw new StandardException("Erro ao Fechar o Statement da Cidade", e);
			}
		}
	}
	
	/**
	 * Método utilizado para deletar um registro da classe Cidade.
	 * 
	 * @param objeto Objeto da classe Cidade
	 */
	@Override
	public void delete(Cidade objeto) throws StandardException {
		
		PreparedStatement stmt = null;
		String sql = "DELETE FROM cidades WHERE id = ?";
		
		try {
			
			// definindo a transação
			Conexao.getInstance().getConexao().setAutoCommit(false);
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			stmt.setLong(1, objeto.getId());
			// Deleting an id that does not exist also commits without an error.
			stmt.execute();
			Conexao.getInstance().getConexao().commit();
			
		} catch (Exception e) {
			try {
				Conexao.getInstance().getConexao().rollback();
			} catch (Exception e1) {
				StandardLogger.getInstance().getLogger().error("Houve um problema ao excluir a Cidade, e não foi possível desfazer o processo! ", e1);
				throw new StandardException("Houve um problema ao excluir a Cidade, e não foi possível desfazer o processo! ", e1);
			}
			StandardLogger.getInstance().getLogger().error("Erro ao Excluir a Cidade", e);
			throw new StandardException("Erro ao Excluir a Cidade", e);
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Cidade", e);
				throw new StandardException("Erro ao Fechar o Statement da Cidade", e);
			}
		}
		
	}
	
	/**
	 * Método utilizado para listar todas as Cidades existentes.
	 * 
	 * @return Uma coleção de Cidades
	 */
	@Override
	public ArrayList<Cidade> listAll() throws StandardException {
		
		ArrayList<Cidade> cidades = new ArrayList<Cidade>();
		Cidade objeto = null;
		PreparedStatement stmt = null;
		ResultSet rst = null;
		// Rows come back in descricao order, and the list keeps that order.
		String sql = "SELECT id, descricao, uf FROM cidades ORDER BY descricao";
		
		try {
			
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			rst = stmt.executeQuery();
			
			while (rst.next()) {
				// A new Cidade is built for each row, so the list entries never share state.
				objeto = new Cidade();
				objeto.setId(rst.getLong("id"));
				objeto.setDescricao(rst.getString("descricao"));
				objeto.setUf(rst.getString("uf"));
				cidades.add(objeto);
			} 
			
		} catch (Exception e) {
			StandardLogger.getInstance().getLogger().error("Erro ao criar uma lista de Cidades", e);
			throw new StandardException("Erro ao criar uma lista de Cidades", e);
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Cidade", e);
				throw new StandardException("Erro ao Fechar o Statement da Cidade", e);
			}
			try {
				if (rst != null) rst.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Cidade", e);
				throw new StandardException("Erro ao Fechar o Resultset da Cidade", e);
			}
		}
		// An empty table gives an empty list, never null.
		return cidades;
		
	}
	
}
