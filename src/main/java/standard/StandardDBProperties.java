/*
 * Loads gravity.properties once, in the private constructor, and serves its entries through named
 * getters. getInstance builds the single instance under the class lock, and every getter reads
 * that same Properties object.
 */
package standard;

import java.io.InputStream;
import java.util.Properties;

/**
 * Configurações do banco de dados, lidas do arquivo gravity.properties do classpath.
 */
public class StandardDBProperties {

	private static StandardDBProperties instance;

	private final Properties properties = new Properties();

	private StandardDBProperties() {
		// The leading slash starts the lookup at the classpath root. If the file is absent the
		// stream is null, load fails, and the failure reaches getInstance's caller as a
		// StandardException.
		try (InputStream in = getClass().getResourceAsStream("/gravity.properties")) {
			properties.load(in);
		} catch (Exception e) {
			throw new StandardException("Erro ao ler o arquivo gravity.properties", e);
		}
	}

	public static synchronized StandardDBProperties getInstance() {
		if (instance == null) {
			instance = new StandardDBProperties();
		}
		return instance;
	}

	/** Nome do pacote das classes de persistência (model.&lt;sgdb&gt;). */
	public String getSgdb() {
		// Returns null when the key is absent, like every getter here.
		return properties.getProperty("sgdb");
	}

	/** Endereço do servidor de rede do Derby. */
	public String getHost() {
		return properties.getProperty("host");
	}

	/** Pasta onde ficam os bancos (derby.system.home). */
	public String getBanco() {
		return properties.getProperty("banco");
	}

	public String getNome() {
		return properties.getProperty("nome");
	}

	public String getUsuario() {
		return properties.getProperty("usuario");
	}

	public String getSenha() {
		return properties.getProperty("senha");
	}
}
