/*
 * Persists Produto objects in the Derby table produtos and implements ProdutoDAO, using the one
 * connection handed out by the Conexao singleton. create, update and delete switch auto-commit off
 * and wrap their statement in a commit. They roll back on any exception. restore and listAll only
 * read. Every method logs failures through StandardLogger, rethrows them as StandardException, and
 * closes its statement and result set in a finally block. create writes the generated id onto the
 * passed object, and restore, update and delete act on the row named by that id.
 */
package model.derby;

import db.Conexao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import model.dao.ProdutoDAO;
import model.pojo.Produto;

import standard.StandardException;
import standard.StandardLogger;

/**
 * Holds no state of its own; each call fetches the connection afresh from Conexao, so every call
 * shares that connection's transaction settings.
 */
public class ProdutoDAOImpl implements ProdutoDAO {

	/**
	 * Inserts every column except id, then reads back the identity Derby assigned, stores it with
	 * setId and returns the same object. The insert and the identity query share one transaction,
	 * and auto-commit is switched off on the shared connection and not switched back here.
	 */
	@Override
	public Produto create(Produto produto) throws StandardException {
		PreparedStatement stmt = null;
		ResultSet rst = null;
		// The twelve placeholders are bound by position in the calls below, from 1 for
		// codsecundario to 12 for observacao, so a new column needs both the list and the indexes
		// shifted.
		String sql = "INSERT INTO produtos (codsecundario, descricao, preco, peso, fc1, fc2, fc3, fc4, fc5, fc6, fatorcorrecao, observacao) VALUES (?, ?, ?, ?, ?,?, ?, ?, ?, ?, ?, ?)";
		try {
			try {
				Conexao.getInstance().getConexao().setAutoCommit(false);
				
				stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
				stmt.setString(1, produto.getCodSecundario());
				stmt.setString(2, produto.getDescricao());
				stmt.setDouble(3, produto.getPreco());
				stmt.setDouble(4, produto.getPesoUnitario());
				stmt.setDouble(5, produto.getFc1());
				stmt.setDouble(6, produto.getFc2());
				stmt.setDouble(7, produto.getFc3());
				stmt.setDouble(8, produto.getFc4());
				stmt.setDouble(9, produto.getFc5());
				stmt.setDouble(10, produto.getFc6());
				stmt.setDouble(11, produto.getFatorCorrecao());
				stmt.setString(12, produto.getObservacao());
				stmt.execute();
				// recupera o id gerado pelo Derby para o registro inserido
				sql = "SELECT IDENTITY_VAL_LOCAL() FROM produtos";
				// The insert statement is closed before stmt is reassigned, because the finally
				// block closes only the statement held last.
				stmt.close();
				stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
				// IDENTITY_VAL_LOCAL is read on the same connection before the commit, so it sees
				// the insert just made. Only the first row is read, and if none comes back the id
				// on produto is left as it was.
				rst = stmt.executeQuery();
				if (rst.next()) {
					produto.setId(rst.getInt(1));
				}
				Conexao.getInstance().getConexao().commit();
			} catch (Exception e) {
				// A failure in any step, the identity query included, undoes the insert. If the
				// rollback itself throws, that exception is logged and thrown instead, and e is
				// neither logged nor chained.
				try {
					Conexao.getInstance().getConexao().rollback();
				}catch (Exception e1) {
					StandardLogger.getInstance().getLogger().error("Houve um problema ao inserir o Produto, e não foi possível desfazer o processo! ", e1);
					throw new StandardException("Houve um problema ao inserir o Produto, e não foi possível desfazer o processo! ", e1);
				}
				StandardLogger.getInstance().getLogger().error("Erro ao Inserir o Produto", e);
				throw new StandardException("Erro ao Inserir o Produto", e);
			}
		} finally {
			// Runs on success and failure alike and closes stmt before rst. An exception thrown
			// here replaces whatever the try block was throwing, and a failing stmt close skips
			// the rst close.
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Produto", e);
				throw new StandardException("Erro ao Fechar o Statement do Produto", e);
			}
			try {
				if (rst != null) rst.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do Produto", e);
				throw new StandardException("Erro ao Fechar o Resultset do Produto", e);
			}
		}
		return produto;
	}

	/**
	 * Looks up the row whose id matches produto.getId() and copies its columns into that same
	 * object, which is returned. When no row matches, the object comes back unchanged and no error
	 * is raised, so a miss shows only in the fields left unset.
	 */
	@Override
	public Produto restore(Produto produto) throws StandardException {
		PreparedStatement stmt = null;
		ResultSet rst = null;
		String sql = "SELECT codsecundario, descricao, preco, peso, fc1, fc2, fc3, fc4, fc5, fc6, fatorcorrecao, observacao FROM produtos WHERE id = ?";
		try { 
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			stmt.setLong(1, produto.getId());
			rst = stmt.executeQuery();
			if (rst.next()) {
				produto.setCodSecundario(rst.getString("codsecundario"));
				produto.setDescricao(rst.getString("descricao"));
				// getDouble yields 0 for an SQL NULL, so a null price, weight or factor reads back
				// as 0.0.
				produto.setPreco(rst.getDouble("preco"));
				produto.setPesoUnitario(rst.getDouble("peso"));
				produto.setFc1(rst.getDouble("fc1"));
				produto.setFc2(rst.getDouble("fc2"));
				produto.setFc3(rst.getDouble("fc3"));
				produto.setFc4(rst.getDouble("fc4"));
				produto.setFc5(rst.getDouble("fc5"));
				produto.setFc6(rst.getDouble("fc6"));
				produto.setFatorCorrecao(rst.getDouble("fatorcorrecao"));
				produto.setObservacao(rst.getString("observacao"));
			}
		} catch (Exception e) {
			StandardLogger.getInstance().getLogger().error("Erro ao recuperar o Produto", e);
			throw new StandardException("Erro ao recuperar o  Produto", e);
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Produto", e);
				throw new StandardException("Erro ao Fechar o Statement do Produto", e);
			}
			try {
				if (rst != null) rst.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do Produto", e);
				throw new StandardException("Erro ao Fechar o Resultset do Produto", e);
			}
		}
		return produto;
	}

	/**
	 * Writes all twelve columns of the row with produto's id as one committed statement. An id
	 * with no matching row updates nothing and still commits without error.
	 */
	@Override
	public void update(Produto produto) throws StandardException {
		PreparedStatement stmt = null;
		String sql = "UPDATE produtos SET codsecundario=?, descricao=?, preco=?, peso=?, fc1=?, fc2=?,fc3=?, fc4=?, fc5=?, fc6=?, fatorcorrecao=?, observacao=? WHERE id=?";
		try {
			try {
				Conexao.getInstance().getConexao().setAutoCommit(false);
				stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
				 stmt.setString(1, produto.getCodSecundario());
				 stmt.setString(2, produto.getDescricao());
				 stmt.setDouble(3, produto.getPreco());
				 stmt.setDouble(4, produto.getPesoUnitario());
				 stmt.setDouble(5, produto.getFc1());
				 stmt.setDouble(6, produto.getFc2());
				 stmt.setDouble(7, produto.getFc3());
				 stmt.setDouble(8, produto.getFc4());
				 stmt.setDouble(9, produto.getFc5());
				 stmt.setDouble(10, produto.getFc6());
				 stmt.setDouble(11, produto.getFatorCorrecao());
				 stmt.setString(12, produto.getObservacao());
				 // The id binds the last placeholder, the one in the WHERE clause.
				 stmt.setLong(13, produto.getId());
				 stmt.execute();
				 // The commit is reached only when execute succeeds. Otherwise the work is rolled
				 // back and the exception is logged and rethrown as a StandardException.
				 Conexao.getInstance().getConexao().commit();
			} catch (Exception e) {
				try {
					Conexao.getInstance().getConexao().rollback();
				}catch (Exception e1) {
					StandardLogger.getInstance().getLogger().error("Houve um problema ao atualizar o Produto, e não foi possível desfazer o processo! ", e1);
					throw new StandardException("Houve um problema ao atualizar o Produto, e não foi possível desfazer o processo! ", e1);
				}
				StandardLogger.getInstance().getLogger().error("Erro ao Atualizar o Produto", e);
				throw new StandardException("Erro ao Atualizar do Produto", e);
			}
		}finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Produto", e);
				throw new StandardException("Erro ao Fechar o Statement do Produto", e);
			}
		}
	}

	/**
	 * Removes the row with produto's id in its own transaction. Only getId is read from the
	 * argument, and an unknown id deletes nothing without raising an error.
	 */
	@Override
	public void delete(Produto produto) throws StandardException {
		PreparedStatement stmt = null;
		String sql = "DELETE FROM produtos WHERE id = ?";
		try {
			try {
				Conexao.getInstance().getConexao().setAutoCommit(false);
				stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
				stmt.setLong(1, produto.getId());
				stmt.execute();
				Conexao.getInstance().getConexao().commit();
			} catch (Exception e) {
				try {
					Conexao.getInstance().getConexao().rollback();
				}catch (Exception e1) {
					StandardLogger.getInstance().getLogger().error("Houve um problema ao excluir o Produto, e não foi possível desfazer o processo! ", e1);
					throw new StandardException("Houve um problema ao excluir o Produto, e não foi possível desfazer o processo! ", e1);
				}
				StandardLogger.getInstance().getLogger().error("Erro ao Excluir o Produto", e);
				throw new StandardException("Erro ao Excluir do Produto", e);
			}
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Produto", e);
				throw new StandardException("Erro ao Fechar o Statement do Produto", e);
			}
		}
	}

	/**
	 * Builds a fresh Produto for every row, in descricao order, and also reads id, which restore
	 * does not. An empty table yields an empty list, not null.
	 */
	@Override
	public ArrayList<Produto> listAll() throws StandardException {
		ArrayList<Produto> produtos = new ArrayList<Produto>();
		PreparedStatement stmt = null;
		ResultSet rst = null;
		String sql = "SELECT id, codsecundario, descricao, preco, peso, fc1, fc2, fc3, fc4, fc5, fc6, fatorcorrecao, observacao FROM produtos ORDER BY descricao";
		try {
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			rst = stmt.executeQuery();
			while(rst.next()) {
				Produto produto = new Produto();
				produto.setId(rst.getInt("id"));
				produto.setCodSecundario(rst.getString("codsecundario"));
				produto.setDescricao(rst.getString("descricao"));
				produto.setPreco(rst.getDouble("preco"));
				produto.setPesoUnitario(rst.getDouble("peso"));
				produto.setFc1(rst.getDouble("fc1"));
				produto.setFc2(rst.getDouble("fc2"));
				produto.setFc3(rst.getDouble("fc3"));
				produto.setFc4(rst.getDouble("fc4"));
				produto.setFc5(rst.getDouble("fc5"));
				produto.setFc6(rst.getDouble("fc6"));
				produto.setFatorCorrecao(rst.getDouble("fatorcorrecao"));
				produto.setObservacao(rst.getString("observacao"));
				produtos.add(produto);
			}
		} catch (Exception e) {
			StandardLogger.getInstance().getLogger().error("Erro ao criar uma lista de Produtos", e);
			throw new StandardException("Erro ao criar uma lista de Produtos", e);
		}finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Produto", e);
				throw new StandardException("Erro ao Fechar o Statement do Produto", e);
			}
			try {
				if (rst != null) rst.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do Produto", e);
				throw new StandardException("Erro ao Fechar o Resultset do Produto", e);
			}
		}
		return produtos;
	}	
}
