/*
 * Reads and writes camera rows in the Cameras table through the shared connection returned by
 * Conexao.getInstance().getConexao(). restore fills a given Camera from a row matching its
 * localizacao, update rewrites the row with the camera's id inside a commit-or-rollback step, and
 * listAll builds one Camera per row. Each method logs a failure, rethrows it wrapped in
 * StandardException, and closes what it opened in its finally block.
 */
package model.derby;

import db.Conexao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import model.dao.CameraDAO;
import model.pojo.Camera;

import standard.StandardException;
import standard.StandardLogger;

public class CameraDAOImpl implements CameraDAO {

	@Override
	public Camera restore(Camera c) throws StandardException {
		PreparedStatement stmt = null;
		ResultSet rst = null;
		String sql = "SELECT id, device_info, media_locator, localizacao, status FROM Cameras WHERE localizacao = ?";
		try {
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			stmt.setString(1, c.getLocalizacao());
			rst = stmt.executeQuery();
			if (rst.next()) {
				c.setId(rst.getLong("id"));
				c.setDeviceInfo(rst.getString("device_info"));
				c.setMediaLocator(rst.getString("media_locator"));
				// The stored localizacao overwrites the value that was searched for.
				c.setLocalizacao(rst.getString("localizacao"));
				c.setStatus(rst.getInt("status"));
			}
		} catch (Exception e) {
			StandardLogger.getInstance().getLogger().error("Erro ao recuperar a Camera", e);
			throw new StandardException("Erro ao recuperar a Camera", e);
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Camera", e);
				throw new StandardException("Erro ao Fechar o Statement da Camera", e);
			}
			try {
				if (rst != null) rst.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Camera", e);
				throw new StandardException("Erro ao Fechar o Resultset da Camera", e);
			}
		}
		return c;
	}

	@Override
	public void update(Camera c) throws StandardException {
		PreparedStatement stmt = null;
		String sql = "UPDATE Cameras SET device_info=?, media_locator=?, localizacao=?, status=? WHERE id = ?";
		try {
			// Auto-commit is switched off on the shared connection so the change is applied only
			// by the explicit commit below and can be undone by rollback on failure.
			Conexao.getInstance().getConexao().setAutoCommit(false);
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			stmt.setString(1, c.getDeviceInfo());
			stmt.setString(2, c.getMediaLocator());
			stmt.setString(3, c.getLocalizacao());
			stmt.setInt(4, c.getStatus());
			// The id is the only key; if no row has this id the statement changes nothing and no
			// error is raised.
			stmt.setLong(5, c.getId());
			stmt.execute();
			Conexao.getInstance().getConexao().commit();
		} catch (Exception e) {
			try {
				// If this rollback fails, its exception is thrown instead, and the original update
				// error is neither logged nor rethrown.
				Conexao.getInstance().getConexao().rollback();
			} catch (Exception e1) {
				StandardLogger.getInstance().getLogger().error("Houve um problema ao atualizar a Camera, e não foi possível desfazer o processo! ", e1);
				throw new StandardException("Houve um problema ao atualizar a Camera, e não foi possível desfazer o processo! ", e1);
			}
			StandardLogger.getInstance().getLogger().error("Erro ao Atualizar a Camera", e);
			throw new StandardException("Erro ao Atualizar a Camera", e);
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Camera", e);
				throw new StandardException("Erro ao Fechar o Statement da Camera", e);
			}
		}
	}

	@Override
	public ArrayList<Camera> listAll() throws StandardException {
		ArrayList<Camera> cameras = new ArrayList<Camera>();
		PreparedStatement stmt = null;
		ResultSet rst = null;
		// Rows come back in ascending id order; an empty table yields an empty list rather than
		// null.
		String sql = "SELECT id, device_info, media_locator, localizacao, status FROM Cameras ORDER BY id";
		try {
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			rst = stmt.executeQuery();
			while (rst.next()) {
				// A new Camera per row, so every list entry is a separate object.
				Camera camera = new Camera();
				camera.setId(rst.getLong("id"));
				camera.setDeviceInfo(rst.getString("device_info"));
				camera.setMediaLocator(rst.getString("media_locator"));
				camera.setLocalizacao(rst.getString("localizacao"));
				camera.setStatus(rst.getInt("status"));
				cameras.add(camera);
			}
		} catch (Exception e) {
			StandardLogger.getInstance().getLogger().error("Erro ao criar uma lista de Cameras", e);
			throw new StandardException("Erro ao criar uma lista de Cameras", e);
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Camera", e);
				throw new StandardException("Erro ao Fechar o Statement da Camera", e);
			}
			try {
				if (rst != null) rst.close();
			} catch (Exception e) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Camera", e);
				throw new StandardException("Erro ao Fechar o Resultset da Camera", e);
			}
		}

		return cameras;
	}
}
