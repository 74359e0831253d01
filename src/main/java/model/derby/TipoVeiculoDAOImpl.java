/*
 * Persists TipoVeiculo objects in the Derby table tiposveiculo and implements TipoVeiculoDAO,
 * using the Conexao singleton's connection. The conjuntos list is not stored field by field.
 * create and update turn it into bytes with Java object serialization, and restore and listAll
 * rebuild an ArrayList of Conjunto from those bytes. Stored rows can therefore be read back only
 * while the serialized classes stay compatible. Writes run in a manual transaction that commits on
 * success and rolls back on any exception, and every failure is logged and rethrown as
 * StandardException.
 */
package model.derby;

import db.Conexao;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import model.dao.TipoVeiculoDAO;
import model.pojo.Conjunto;
import model.pojo.TipoVeiculo;

import standard.StandardException;
import standard.StandardLogger;

public class TipoVeiculoDAOImpl implements TipoVeiculoDAO {

	/**
	 * Stores descricao, the serialized conjuntos and tipo. It then reads the Derby identity for
	 * the new row, sets it as a long id on the passed object and returns that object. The insert
	 * and the lookup share one transaction.
	 */
	@Override
	public TipoVeiculo create(TipoVeiculo tipoVeiculo) throws StandardException {
		PreparedStatement stmt = null;
		ResultSet rst = null;
		String sql = "INSERT INTO tiposveiculo(descricao, conjuntos, tipo) VALUES (?, ?, ?)";
		try {
			try {
				Conexao.getInstance().getConexao().setAutoCommit(false);
				
				stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
				stmt.setString(1, tipoVeiculo.getDescricao());
				// The list is written into an in-memory buffer and the whole byte array goes into
				// the conjuntos column. An element that cannot be serialized makes writeObject
				// throw before the insert runs, which leads into the rollback path.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(baos);
				oos.writeObject(tipoVeiculo.getConjuntos());
				stmt.setBytes(2, baos.toByteArray());
				stmt.setInt(3, tipoVeiculo.getTipo());
				stmt.execute();
				// recupera o id gerado pelo Derby para o registro inserido
				sql = "SELECT IDENTITY_VAL_LOCAL() FROM tiposveiculo";
				// Closed before reassignment, since the finally block sees only the last statement
				// held in stmt.
				stmt.close();
				stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
				rst = stmt.executeQuery();
				// Only the first row is read; with no row the id stays as passed in.
				if (rst.next()) {
					tipoVeiculo.setId(rst.getLong(1));
				}
				Conexao.getInstance().getConexao().commit();
			} catch (Exception e) {
				// If the rollback fails, its exception is logged and thrown in place of e, which
				// is then lost.
				try {
					Conexao.getInstance().getConexao().rollback();
				}catch (Exception e1) {
					StandardLogger.getInstance().getLogger().error("Houve um problema ao inserir o TipoVeiculo, e não foi possível desfazer o processo! ", e1);
					throw new StandardException("Houve um problema ao inserir o TipoVeiculo, e não foi possível desfazer o processo! ", e1);
				}
				StandardLogger.getInstance().getLogger().error("Erro ao Inserir o TipoVeiculo", e);
				throw new StandardException("Erro ao Inserir o TipoVeiculo", e);
			}
		} finally {
			// Closes stmt, then rst, on every path. A failure here overrides any exception already
			// in flight, and a failing stmt close skips the rst close.
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do TipoVeiculo", e);
				throw new StandardException("Erro ao Fechar o Statement do TipoVeiculo", e);
			}
			try {
				if (rst != null) rst.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do TipoVeiculo", e);
				throw new StandardException("Erro ao Fechar o Resultset do TipoVeiculo", e);
			}
		}
		return tipoVeiculo;
	}

	/**
	 * Fills descricao, conjuntos and tipo into the object whose id is already set and returns it.
	 * The object is left unchanged when no row matches.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public TipoVeiculo restore(TipoVeiculo tipoVeiculo) throws StandardException {
		PreparedStatement stmt = null;
		ResultSet rst = null;
		String sql = "SELECT descricao, conjuntos, tipo FROM tiposveiculo WHERE id = ?";
		try { 
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			stmt.setLong(1, tipoVeiculo.getId());
			rst = stmt.executeQuery();
			if (rst.next()) {
				tipoVeiculo.setDescricao(rst.getString("descricao"));
				// A NULL conjuntos column yields null here, and the ByteArrayInputStream
				// constructor then throws NullPointerException, which is reported as a
				// StandardException.
				byte[] byteConjuntosArray = rst.getBytes("conjuntos");
				ByteArrayInputStream bais = new ByteArrayInputStream(byteConjuntosArray);
				ObjectInputStream ois = new ObjectInputStream(bais);
				// The cast checks only that the object is an ArrayList, not its element types.
				// Bytes holding other elements would fail later, wherever an element is used as a
				// Conjunto.
				ArrayList<Conjunto> arr = (ArrayList<Conjunto>) ois.readObject();
				tipoVeiculo.setConjuntos(arr);
				tipoVeiculo.setTipo(rst.getInt("tipo"));
			}
		} catch (Exception e) {
			StandardLogger.getInstance().getLogger().error("Erro ao recuperar o TipoVeiculo", e);
			throw new StandardException("Erro ao recuperar o TipoVeiculo", e);
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do TipoVeiculo", e);
				throw new StandardException("Erro ao Fechar o Statement do TipoVeiculo", e);
			}
			try {
				if (rst != null) rst.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do TipoVeiculo", e);
				throw new StandardException("Erro ao Fechar o Resultset do TipoVeiculo", e);
			}
		}
		return tipoVeiculo;
	}

	/**
	 * Rewrites descricao, a freshly serialized conjuntos and tipo for the row with the object's
	 * id. A missing id updates nothing and still commits.
	 */
	@Override
	public void update(TipoVeiculo tipoVeiculo) throws StandardException {
		PreparedStatement stmt = null;
		String sql = "UPDATE tiposveiculo SET descricao=?, conjuntos=?, tipo=? WHERE id = ?";
		try {
			try {
				Conexao.getInstance().getConexao().setAutoCommit(false);
				stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
				stmt.setString(1, tipoVeiculo.getDescricao());
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(baos);
				oos.writeObject(tipoVeiculo.getConjuntos());
				stmt.setBytes(2, baos.toByteArray());
				stmt.setInt(3, tipoVeiculo.getTipo());
				// The id binds the fourth placeholder, the one in the WHERE clause.
				stmt.setLong(4, tipoVeiculo.getId());
				stmt.execute();
				Conexao.getInstance().getConexao().commit();
			} catch (Exception e) {
				try {
					Conexao.getInstance().getConexao().rollback();
				}catch (Exception e1) {
					StandardLogger.getInstance().getLogger().error("Houve um problema ao atualizar o TipoVeiculo, e não foi possível desfazer o processo! ", e1);
					throw new StandardException("Houve um problema ao atualizar o TipoVeiculo, e não foi possível desfazer o processo! ", e1);
				}
				StandardLogger.getInstance().getLogger().error("Erro ao Atualizar o TipoVeiculo", e);
				throw new StandardException("Erro ao Atualizar o TipoVeiculo", e);
			}
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do TipoVeiculo", e);
				throw new StandardException("Erro ao Fechar o Statement do TipoVeiculo", e);
			}
		}
	}

	/**
	 * Deletes the row with the object's id in its own transaction. Only getId is read, and an
	 * unknown id removes nothing without error.
	 */
	@Override
	public void delete(TipoVeiculo tipoVeiculo) throws StandardException {
		PreparedStatement stmt = null;
		String sql = "DELETE FROM tiposveiculo WHERE id = ?";
		try {
			try {
				Conexao.getInstance().getConexao().setAutoCommit(false);
				stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
				stmt.setLong(1, tipoVeiculo.getId());
				stmt.execute();
				Conexao.getInstance().getConexao().commit();
			} catch (Exception e) {
				try {
					Conexao.getInstance().getConexao().rollback();
				}catch (Exception e1) {
					StandardLogger.getInstance().getLogger().error("Houve um problema ao excluir o TipoVeiculo, e não foi possível desfazer o processo! ", e1);
					throw new StandardException("Houve um problema ao excluir o TipoVeiculo, e não foi possível desfazer o processo! ", e1);
				}
				StandardLogger.getInstance().getLogger().error("Erro ao Excluir a TipoVeiculo", e);
				throw new StandardException("Erro ao Excluir a TipoVeiculo", e);
			}
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da TipoVeiculo", e);
				throw new StandardException("Erro ao Fechar o Statement da TipoVeiculo", e);
			}
		}
	}

	/**
	 * Returns one TipoVeiculo per row in descricao order, deserializing conjuntos for each. A
	 * single unreadable row aborts the whole call with a StandardException, and no partial list is
	 * returned. An empty table gives an empty list.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public ArrayList<TipoVeiculo> listAll() throws StandardException {
		ArrayList<TipoVeiculo> tipoVeiculos = new ArrayList<TipoVeiculo>();
		PreparedStatement stmt = null;
		ResultSet rst = null;
		String sql = "SELECT id, descricao, conjuntos, tipo FROM tiposveiculo ORDER BY descricao";
		try {
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			rst = stmt.executeQuery();
			while(rst.next()) {
				TipoVeiculo tipoVeiculo = new TipoVeiculo();
				tipoVeiculo.setId(rst.getLong("id"));
				tipoVeiculo.setDescricao(rst.getString("descricao"));
				byte[] byteConjuntosArray = rst.getBytes("conjuntos");
				ByteArrayInputStream bais = new ByteArrayInputStream(byteConjuntosArray);
				ObjectInputStream ois = new ObjectInputStream(bais);
				ArrayList<Conjunto> arr = (ArrayList<Conjunto>) ois.readObject();
				tipoVeiculo.setConjuntos(arr);
				tipoVeiculo.setTipo(rst.getInt("tipo"));
				tipoVeiculos.add(tipoVeiculo);
			}
		} catch (Exception e) {
			StandardLogger.getInstance().getLogger().error("Erro ao criar uma lista de TipoVeiculos", e);
			throw new StandardException("Erro ao criar uma lista de TipoVeiculos", e);
		}finally {
			// Same closing order as the other methods; an exception here replaces any thrown while
			// reading rows.
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da TipoVeiculo", e);
				throw new StandardException("Erro ao Fechar o Statement da TipoVeiculo", e);
			}
			try {
				if (rst != null) rst.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da TipoVeiculo", e);
				throw new StandardException("Erro ao Fechar o Resultset da TipoVeiculo", e);
			}
		}
		return tipoVeiculos;
	}

}
