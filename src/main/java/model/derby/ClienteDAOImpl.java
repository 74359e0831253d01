/*
 * Maps Cliente objects to the clientes table and stores the related Cidade only as its id in
 * id_cidade. Writes follow the same pattern as CidadeDAOImpl: auto-commit off, execute, commit,
 * and on failure roll back, log and rethrow as StandardException. The three list methods share one
 * private query runner, lista, which binds the classificacao filter when one is given. It rebuilds
 * each row into a new Cliente whose Cidade holds only its id. restore fills the object it receives
 * in place and returns it.
 */
package model.derby;

import db.Conexao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import model.dao.ClienteDAO;
import model.pojo.Cidade;
import model.pojo.Cliente;

import standard.StandardException;
import standard.StandardLogger;

/**
 * Classe utilizada para a manipulação dos dados de Clientes no banco. 
 * Os dados obtidos são Clientes, para a inserção e pesquisa.
 *
 */
public class ClienteDAOImpl implements ClienteDAO {
    
	/**
	 * Método utilizado para inserir um novo registro de Clientes.
	 * 
	 * @param objeto Objeto da classe Cliente
	 * @return O Objeto passado como parâmetro
	 */
	@Override
	public Cliente create(Cliente objeto) throws StandardException {
		
		PreparedStatement stmt = null;
		ResultSet rst = null;
		// The column order here fixes the parameter indexes used below: cnpj is 1 and
		// classificacao is 11.
		String sql = "INSERT INTO clientes (cnpj, nome, id_cidade, endereco, cep, uf, telefone, email, site, observacao, classificacao)" +
		             " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		
		try {
			
			// definindo a transação
			Conexao.getInstance().getConexao().setAutoCommit(false);
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			stmt.setString(1, objeto.getCnpj());
			stmt.setString(2, objeto.getNome());
			// A Cliente without a Cidade makes this line throw, which the catch turns into a
			// rollback and a StandardException; only the Cidade id is stored.
			stmt.setLong(3, objeto.getCidade().getId());
			stmt.setString(4, objeto.getEndereco());
			stmt.setString(5, objeto.getCep());
			stmt.setString(6, objeto.getUf());
			stmt.setString(7, objeto.getTelefone());
			stmt.setString(8, objeto.getEmail());
			stmt.setString(9, objeto.getSite());
			stmt.setString(10, objeto.getObservacao());
			// listAllClientes and listAllFornecedores match this value exactly against CLIENTE and
			// FORNECEDOR, so any other value appears only in listAll.
			stmt.setString(11, objeto.getClassificacao());
			
			stmt.execute();
			
			// This is the same identity lookup as in CidadeDAOImpl: it must run on this connection
			// right after the insert, and every row returned carries the same value.
			sql = "SELECT IDENTITY_VAL_LOCAL() FROM clientes";
			stmt.close();
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			rst = stmt.executeQuery();
			
			if (rst.next()) {
				// The generated id is read with getInt here, while restore, update and delete bind
				// the id with setLong.
				objeto.setId(rst.getInt(1));
			}
			
			Conexao.getInstance().getConexao().commit();
			
		} catch (Exception e) {
			try {
			    // If the rollback fails, the rollback error is thrown instead, and the original
			    // error is not logged.
			    Conexao.getInstance().getConexao().rollback();
			} catch (Exception e1) {
				StandardLogger.getInstance().getLogger().error("Houve um problema ao inserir o Cliente, e não foi possível desfazer o processo! ", e1);
				throw new StandardException("Houve um problema ao inserir o Cliente, e não foi possível desfazer o processo! ", e1);
			}
			StandardLogger.getInstance().getLogger().error("Erro ao Inserir o Cliente", e);
			throw new StandardException("Erro ao Inserir o Cliente", e);
		} finally {
			// The statement closes before the result set; an exception from either close replaces
			// one already propagating and skips the remaining close.
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Cliente", e);
				throw new StandardException("Erro ao Fechar o Statement do Cliente", e);
			}
			try {
				if (rst != null) rst.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do Cliente", e);
				throw new StandardException("Erro ao Fechar o Resultset do Cliente", e);
			}
		}
		
		// Returns the argument itself, with its id set by the lookup.
		return objeto;
	}
	
	/**
	 * Método utilizado para recuperar um objeto da classe Cliente.
	 * 
	 * @param objeto Objeto da classe Cliente
	 * @return Objeto da classe Cliente recuperado do banco de dados
	 */
	@Override
	public Cliente restore(Cliente objeto) throws StandardException {
		
		PreparedStatement stmt = null;
		ResultSet rst = null;
		String sql = "SELECT cnpj, nome, id_cidade, endereco, cep, uf, telefone, email, site, observacao, classificacao FROM clientes WHERE id = ?";
		
		try {
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			stmt.setLong(1, objeto.getId());
			rst = stmt.executeQuery();
			// With no row for the id, objeto is returned unchanged and no error is raised.
			if (rst.next()) {
				objeto.setCnpj(rst.getString("cnpj"));
				objeto.setNome(rst.getString("nome"));
				// A fresh Cidade holding only the id; CidadeDAOImpl.restore can fill in descricao
				// and uf from it.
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
				objeto.setClassificacao(rst.getString("classificacao"));
			}
		} catch (Exception e) {
			StandardLogger.getInstance().getLogger().error("Erro ao recuperar o Cliente", e);
			throw new StandardException("Erro ao recuperar o Cliente", e);
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Cliente", e);
				throw new StandardException("Erro ao Fechar o Statement do Cliente", e);
			}
			try {
				if (rst != null) rst.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do Cliente", e);
				throw new StandardException("Erro ao Fechar o Resultset do Cliente", e);
			}
		}
		return objeto;
	}
	
	/**
	 * Método utilizado para atualizar um registro da classe Cliente.
	 * 
	 * @param objeto Objeto da classe Cliente
	 */
	@Override
	public void update(Cliente objeto) throws StandardException {
		
		PreparedStatement stmt = null;
		// Derby folds unquoted identifiers to upper case, so Clientes and clientes name the same
		// table.
		String sql = "UPDATE Clientes SET cnpj=?, nome=?, id_cidade=?, endereco=?, cep=?, uf=?, telefone=?, email=?, site=?, observacao=?, classificacao=? " + 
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
			stmt.setString(11, objeto.getClassificacao());
			// The id is parameter 12, after the eleven SET columns, which keep the same order as
			// in create.
			stmt.setLong(12, objeto.getId());
			stmt.execute();
			// An id with no matching row changes nothing and still commits.
			Conexao.getInstance().getConexao().commit();
		} catch (Exception e) {
			try {
				Conexao.getInstance().getConexao().rollback();
			} catch (Exception e1) {
				StandardLogger.getInstance().getLogger().error("Houve um problema ao atualizar o Cliente, e não foi possível desfazer o processo! ", e1);
				throw new StandardException("Houve um problema ao atualizar o Cliente, e não foi possível desfazer o processo! ", e1);
			}
			StandardLogger.getInstance().getLogger().error("Erro ao Atualizar o Cliente", e);
			throw new StandardException("Erro ao Atualizar o Cliente", e);
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Cliente", e);
				throw new StandardException("Erro ao Fechar o Statement do Cliente", e);
			}
		}
	}
	
	/**
	 * Método utilizado para deletar um registro da classe Cliente.
	 * 
	 * @param objeto Objeto da classe Cliente
	 */
	@Override
	public void delete(Cliente objeto) throws StandardException {
		
		PreparedStatement stmt = null;
		String sql = "DELETE FROM clientes WHERE id = ?";
		
		try {
			
			// definindo a transação
			Conexao.getInstance().getConexao().setAutoCommit(false);
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			stmt.setLong(1, objeto.getId());
			// Deleting an id that does not exist also succeeds without an error.
			stmt.execute();
			Conexao.getInstance().getConexao().commit();
			
		} catch (Exception e) {
			try {
				Conexao.getInstance().getConexao().rollback();
			} catch (Exception e1) {
				StandardLogger.getInstance().getLogger().error("Houve um problema ao excluir o Cliente, e não foi possível desfazer o processo! ", e1);
				throw new StandardException("Houve um problema ao excluir o Cliente, e não foi possível desfazer o processo! ", e1);
			}
			StandardLogger.getInstance().getLogger().error("Erro ao Excluir o Cliente", e);
			throw new StandardException("Erro ao Excluir o Cliente", e);
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Cliente", e);
				throw new StandardException("Erro ao Fechar o Statement do Cliente", e);
			}
		}
		
	}
	
	/**
	 * Método utilizado para listar todos os Clientes existentes.
	 * 
	 * @return Uma coleção de Clientes
	 */
	@Override
	public ArrayList<Cliente> listAll() throws StandardException {
		// A null classificacao tells lista to bind no parameter, so this query must have no
		// placeholder.
		return lista("SELECT id, cnpj, nome, id_cidade, endereco, cep, uf, telefone, email, site, observacao, classificacao" +
		             " FROM clientes ORDER BY nome", null);
	}
	
	/**
	 * Método utilizado para listar os Clientes de classificação CLIENTE.
	 * 
	 * @return Uma coleção de Clientes
	 */
	@Override
	public ArrayList<Cliente> listAllClientes() throws StandardException {
		// The literal CLIENTE fills the single placeholder; the comparison is exact, so stored
		// values must use this spelling.
		return lista("SELECT id, cnpj, nome, id_cidade, endereco, cep, uf, telefone, email, site, observacao, classificacao" +
		             " FROM clientes WHERE classificacao = ? ORDER BY nome", "CLIENTE");
	}
	
	/**
	 * Método utilizado para listar os Clientes de classificação FORNECEDOR.
	 * 
	 * @return Uma coleção de Fornecedores
	 */
	@Override
	public ArrayList<Cliente> listAllFornecedores() throws StandardException {
		// Same query as listAllClientes, with FORNECEDOR bound instead.
		return lista("SELECT id, cnpj, nome, id_cidade, endereco, cep, uf, telefone, email, site, observacao, classificacao" +
		             " FROM clientes WHERE classificacao = ? ORDER BY nome", "FORNECEDOR");
	}
	
	/**
	 * Executa a consulta sql, com a classificação como parâmetro quando não for null.
	 */
	private ArrayList<Cliente> lista(String sql, String classificacao) throws StandardException {
		
		// The sql given must contain exactly one placeholder when classificacao is non-null and
		// none when it is null, because only parameter 1 is ever bound.
		ArrayList<Cliente> clientes = new ArrayList<Cliente>();
		Cliente objeto = null;
		PreparedStatement stmt = null;
		ResultSet rst = null;
		
		try {
			
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			if (classificacao != null) {
				stmt.setString(1, classificacao);
			}
			rst = stmt.executeQuery();
			
			// Rows keep the ORDER BY nome of the query; each becomes a new Cliente with a new
			// Cidade stub carrying only id_cidade.
			while (rst.next()) {
				objeto = new Cliente();
				// The id is read with getInt here, as in create.
				objeto.setId(rst.getInt("id"));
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
				objeto.setClassificacao(rst.getString("classificacao"));
				clientes.add(objeto);
			} 
			
		} catch (Exception e) {
			StandardLogger.getInstance().getLogger().error("Erro ao criar uma lista de Clientes", e);
			throw new StandardException("Erro ao criar uma lista de Clientes", e);
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Cliente", e);
				throw new StandardException("Erro ao Fechar o Statement do Cliente", e);
			}
			try {
				if (rst != null) rst.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do Cliente", e);
				throw new StandardException("Erro ao Fechar o Resultset do Cliente", e);
			}
		}
		// When no rows match, the result is an empty list, never null.
		return clientes;
		
	}
	
}
