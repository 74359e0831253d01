/*
 * Keeps one lazily created connection for the whole program, reopening it when closed. getConexao
 * builds the Derby URL from StandardDBProperties with port 1527 fixed and create=true, then has
 * criaEsquema check the schema on every new connection.
 */
package db;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import standard.StandardDBProperties;

/**
 * A conexão única com o servidor de rede do Derby, usada por todos os DAOs e relatórios.
 * O usuário do banco dá o esquema (GRAVITY). Um banco novo recebe o esquema de /db/gravity.sql.
 */
public class Conexao {

	private static Conexao instance;

	private Connection conexao;

	private Conexao() {
	}

	public static synchronized Conexao getInstance() {
		if (instance == null) {
			instance = new Conexao();
		}
		return instance;
	}

	public synchronized Connection getConexao() throws SQLException {
		if (conexao == null || conexao.isClosed()) {
			StandardDBProperties props = StandardDBProperties.getInstance();
			conexao = DriverManager.getConnection("jdbc:derby://" + props.getHost() + ":1527/"
					+ props.getNome() + ";create=true", props.getUsuario(), props.getSenha());
			criaEsquema();
		}
		return conexao;
	}

	/**
	 * Executa o script do esquema quando o banco ainda não tem as tabelas.
	 */
	private void criaEsquema() throws SQLException {
		try (ResultSet rst = conexao.getMetaData().getTables(null, conexao.getSchema(), "PESAGENS", null)) {
			if (rst.next()) {
				return;
			}
		}
		String script;
		try (InputStream in = getClass().getResourceAsStream("/db/gravity.sql")) {
			// A missing resource gives a null stream, and the resulting exception is reported as
			// the same SQLException.
			script = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new SQLException("Erro ao ler o script do banco", e);
		}
		try (Statement stmt = conexao.createStatement()) {
			// Statements are split at every ';', so the script must have no semicolon inside a
			// literal; blank pieces, such as the one after the final ';', are skipped.
			for (String comando : script.split(";")) {
				if (!comando.isBlank()) {
					stmt.execute(comando);
				}
			}
		}
	}
}
