/*
 * Stores and reads carrier rows in the transportadoras table through JDBC, going through
 * Conexao.getInstance().getConexao() for every statement. The three writing methods turn
 * auto-commit off, run their SQL and commit, rolling back on any exception and rethrowing it as a
 * StandardException after logging it through StandardLogger. The two reading methods run one query
 * each and make no transaction calls. A city is stored and loaded only by its id, so each carrier
 * read back holds a new Cidade with just that id set.
 */
package model.derby;

import db.Conexao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import model.dao.TransportadoraDAO;
import model.pojo.Cidade;
import model.pojo.Transportadora;

import standard.StandardException;
import standard.StandardLogger;

/**
 * Classe utilizada para a manipulação dos dados de Transportadoras no banco. 
 * Os dados obtidos são TransportadoraS, para a inserção e pesquisa.
 *
 */
public class TransportadoraDAOImpl implements TransportadoraDAO {
    
	/**
	 * Método utilizado para inserir um novo registro de TransportadoraS.
	 * 
	 * @param objeto Objeto da classe Transportadora
	 * @return O Objeto passado como parâmetro
	 */
	@Override
	public Transportadora create(Transportadora objeto) throws StandardException {
		
		// rst is declared outside the try so the finally block can close it; it stays null if the
		// insert fails before the identity query runs.
		PreparedStatement stmt = null;
		ResultSet rst = null;
		String sql = "INSERT INTO transportadoras (cnpj, nome, id_cidade, endereco, cep, uf, telefone, email, site, observacao)" +
		             " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		
		// The insert and the identity lookup run in one transaction, so a failure in either step
		// rolls the new row back.
		try {
			
			// definindo a transação
			Conexao.getInstance().getConexao().setAutoCommit(false);
			// Parameter indexes follow the column list in sql, for example index 3 is id_cidade; a
			// null getCidade() throws here, and that exception ends in the rollback and a
			// StandardException.
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			stmt.setString(1, objeto.getCnpj());
			stmt.setString(2, objeto.getNome());
			stmt.setLong(3, objeto.getCidade().getId());
			stmt.setString(4, objeto.getEndereco());
			stmt.setString(5, objeto.getCep());
			stmt.setString(6, objeto.getUf());
			stmt.setString(7, objeto.getTelefone());
			stmt.setString(8, objeto.getEmail());
			stmt.setString(9, objeto.getSite());
			stmt.setString(10, objeto.getObservacao());
			
			stmt.execute();
			
			// IDENTITY_VAL_LOCAL() is Derby's function for the identity value last generated by a
			// single-row insert on this connection; the FROM clause returns that same value once
			// per row in the table, and only the first row is read.
			sql = "SELECT IDENTITY_VAL_LOCAL() FROM transportadoras";
			// The insert statement is closed before stmt is reused, so the finally block only
			// needs to close the query statement.
			stmt.close();
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			rst = stmt.executeQuery();
			
			// If the query returns no row, objeto keeps whatever id it already had.
			if (rst.next()) {
				objeto.setId(rst.getLong(1));
			}
			
			// The commit comes after the id is read, so the returned object carries the generated
			// id of a committed row.
			Conexao.getInstance().getConexao().commit();
			
		} catch (Exception e) {
			// Any exception in the try leads here; if the rollback itself fails, the rollback
			// exception is the one logged, wrapped and thrown.
			try {
			    Conexao.getInstance().getConexao().rollback();
			} catch (Exception e1) {
				StandardLogger.getInstance().getLogger().error("Houve um problema ao inserir a Transportadora, e não foi possível desfazer o processo! ", e1);
				throw new StandardException("Houve um problema ao inserir a Transportadora, e não foi possível desfazer o processo! ", e1);
			}
			StandardLogger.getInstance().getLogger().error("Erro ao Inserir a Transportadora", e);
			throw new StandardException("Erro ao Inserir a Transportadora", e);
		} finally {
			// A failed close is logged and thrown as a new StandardException, which in Java
			// replaces any exception already leaving the catch block.
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Transportadora", e);
				throw new StandardException("Erro ao Fechar o Statement da Transportadora", e);
			}
			try {
				if (rst != null) rst.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Transportadora", e);
				throw new StandardException("Erro ao Fechar o Resultset da Transportadora", e);
			}
		}
		
		return objeto;
	}
	
	/**
	 * Método utilizado para recuperar um objeto da classe Transportadora.
	 * 
	 * @param objeto Objeto da classe Transportadora
	 * @return Objeto da classe Transportadora recuperado do banco de dados
	 */
	@Override
	public Transportadora restore(Transportadora objeto) throws StandardException {
		
		PreparedStatement stmt = null;
		ResultSet rst = null;
		// Only objeto.getId() is used as input; the other columns are copied onto the same object
		// that was passed in.
		String sql = "SELECT cnpj, nome, id_cidade, endereco, cep, uf, telefone, email, site, observacao FROM transportadoras WHERE id = ?";
		
		try {
			// No transaction calls are made here, so the query runs under the connection's current
			// auto-commit setting, which the writing methods in this class leave set to false.
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			stmt.setLong(1, objeto.getId());
			rst = stmt.executeQuery();
			// When no row has this id, nothing is set and objeto is returned exactly as it came
			// in.
			if (rst.next()) {
				objeto.setCnpj(rst.getString("cnpj"));
				objeto.setNome(rst.getString("nome"));
				// Only the city id is loaded; a new Cidade is built to hold it.
				Cidade cidade = new Cidade();
				cidade.setId(rst.getLong("id_cidade"));					
				objeto.setCidade(cidade);
				objeto.setEndereco(rst.getString("endereco"));
				objeto.setCep(rst.getString("cep"));
				objeto.setUf(rst.getString("uf"));
				objeto.setTelefone(rst.getString("telefone"));
				objeto.setEmail(rst.getString("email"));
				objeto.setSite(rst.getString("site"));
				objeto.setObservacao(rst.getString("observacao"));
			}
		} catch (Exception e) {
			StandardLogger.getInstance().getLogger().error("Erro ao recuperar a Transportadora", e);
			throw new StandardException("Erro ao recuperar a Transportadora", e);
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Transportadora", e);
				throw new StandardException("Erro ao Fechar o Statement da Transportadora", e);
			}
			try {
				if (rst != null) rst.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Transportadora", e);
				throw new StandardException("Erro ao Fechar o Resultset da Transportadora", e);
			}
		}
		return objeto;
	}
	
	/**
	 * Método utilizado para atualizar um registro da classe Transportadora.
	 * 
	 * @param objeto Objeto da classe Transportadora
	 */
	@Override
	public void update(Transportadora objeto) throws StandardException {
		
		PreparedStatement stmt = null;
		// The id goes last, at index 11, because the WHERE placeholder follows the ten SET
		// placeholders.
		String sql = "UPDATE Transportadoras SET cnpj=?, nome=?, id_cidade=?, endereco=?, cep=?, uf=?, telefone=?, email=?, site=?, observacao=? " + 
		             " WHERE id=? ";
		
		try {
			
			// definindo a transação
			Conexao.getInstance().getConexao().setAutoCommit(false);
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			stmt.setString(1, objeto.getCnpj());
			stmt.setString(2, objeto.getNome());
			stmt.setLong(3, objeto.getCidade().getId());
			stmt.setString(4, objeto.getEndereco());
			stmt.setString(5, objeto.getCep());
			stmt.setString(6, objeto.getUf());
			stmt.setString(7, objeto.getTelefone());
			stmt.setString(8, objeto.getEmail());
			stmt.setString(9, objeto.getSite());
			stmt.setString(10, objeto.getObservacao());
			stmt.setLong(11, objeto.getId());
			// An id that matches no row updates nothing; execute's result is not checked, so the
			// commit still runs and no error is raised.
			stmt.execute();
			Conexao.getInstance().getConexao().commit();
		} catch (Exception e) {
			try {
				Conexao.getInstance().getConexao().rollback();
			} catch (Exception e1) {
				StandardLogger.getInstance().getLogger().error("Houve um problema ao atualizar a Transportadora, e não foi possível desfazer o processo! ", e1);
				throw new StandardException("Houve um problema ao atualizar a Transportadora, e não foi possível desfazer o processo! ", e1);
			}
			StandardLogger.getInstance().getLogger().error("Erro ao Atualizar a Transportadora", e);
			throw new StandardException("Erro ao Atualizar a Transportadora", e);
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Transportadora", e);
				throw new StandardException("Erro ao Fechar o Statement da Transportadora", e);
			}
		}
	}
	
	/**
	 * Método utilizado para deletar um registro da classe Transportadora.
	 * 
	 * @param objeto Objeto da classe Transportadora
	 */
	@Override
	public void delete(Transportadora objeto) throws StandardException {
		
		PreparedStatement stmt = null;
		String sql = "DELETE FROM transportadoras WHERE id = ?";
		
		try {
			
			// definindo a transação
			Conexao.getInstance().getConexao().setAutoCommit(false);
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			stmt.setLong(1, objeto.getId());
			// As with update, deleting an id that has no row commits without error.
			stmt.execute();
			Conexao.getInstance().getConexao().commit();
			
		} catch (Exception e) {
			try {
				Conexao.getInstance().getConexao().rollback();
			} catch (Exception e1) {
				StandardLogger.getInstance().getLogger().error("Houve um problema ao excluir a Transportadora, e não foi possível desfazer o processo! ", e1);
				throw new StandardException("Houve um problema ao excluir a Transportadora, e não foi possível desfazer o processo! ", e1);
			}
			StandardLogger.getInstance().getLogger().error("Erro ao Excluir a Transportadora", e);
			throw new StandardException("Erro ao Excluir a Transportadora", e);
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Transportadora", e);
				throw new StandardException("Erro ao Fechar o Statement da Transportadora", e);
			}
		}
		
	}
	
	/**
	 * Método utilizado para listar todas as Transportadoras existentes.
	 * 
	 * @return Uma coleção de Transportadoras
	 */
	@Override
	public ArrayList<Transportadora> listAll() throws StandardException {
		
		// The list is created before the query, so an empty table yields an empty list rather than
		// null.
		ArrayList<Transportadora> transportadoras = new ArrayList<Transportadora>();
		Transportadora objeto = null;
		PreparedStatement stmt = null;
		ResultSet rst = null;
		// Unlike restore, this query also selects id, and ORDER BY nome returns the carriers
		// sorted by name.
		String sql = "SELECT id, cnpj, nome, id_cidade, endereco, cep, uf, telefone, email, site, observacao" +
		             " FROM transportadoras ORDER BY nome";
		
		try {
			
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			rst = stmt.executeQuery();
			
			while (rst.next()) {
				// A new Transportadora is created for each row so every list entry is a separate
				// object.
				objeto = new Transportadora();
				objeto.setId(rst.getLong("id"));
				objeto.setCnpj(rst.getString("cnpj"));
				objeto.setNome(rst.getString("nome"));
				Cidade cidade = new Cidade();
				cidade.setId(rst.getLong("id_cidade"));					
				objeto.setCidade(cidade);
				objeto.setEndereco(rst.getString("endereco"));
				objeto.setCep(rst.getString("cep"));
				objeto.setUf(rst.getString("uf"));
				objeto.setTelefone(rst.getString("telefone"));
				objeto.setEmail(rst.getString("email"));
				objeto.setSite(rst.getString("site"));
				objeto.setObservacao(rst.getString("observacao"));
				transportadoras.add(objeto);
			} 
			
		} catch (Exception e) {
			// If a row fails partway through, the partly filled list is discarded and only the
			// StandardException reaches the caller.
			StandardLogger.getInstance().getLogger().error("Erro ao criar uma lista de Transportadoras", e);
			throw new StandardException("Erro ao criar uma lista de Transportadoras", e);
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Transportadora", e);
				throw new StandardException("Erro ao Fechar o Statement da Transportadora", e);
			}
			try {
				if (rst != null) rst.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Transportadora", e);
				throw new StandardException("Erro ao Fechar o Resultset da Transportadora", e);
			}
		}
		// The list holds one entry per table row, in name order.
		return transportadoras;
		
	}
	
}
