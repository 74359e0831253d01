/*
 * Test-only setup guarded by a synchronized static flag. However many tests call inicia, the
 * folder wipe and the server start happen once per JVM.
 */
package db;

import java.io.File;
import java.io.PrintWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Comparator;

import org.apache.derby.drda.NetworkServerControl;

import standard.StandardDBProperties;

/**
 * Starts, once per test run, Derby's network server as gui.Gravity.main does, over a database
 * folder emptied first, so that Conexao makes a new database with the schema script.
 */
public class BancoDeTeste {

	private static boolean iniciado;

	public static synchronized void inicia() throws Exception {
		if (iniciado) {
			return;
		}
		File pasta = new File(StandardDBProperties.getInstance().getBanco());
		if (pasta.exists()) {
			// Sorts the paths in reverse order so files go before their folders and each directory
			// is empty when its own delete runs. The delete results are ignored.
			Files.walk(pasta.toPath()).sorted(Comparator.reverseOrder()).map(p -> p.toFile()).forEach(File::delete);
		}
		NetworkServerControl servidor = new NetworkServerControl(InetAddress.getByName(StandardDBProperties.getInstance().getHost()), 1527);
		System.setProperty("derby.system.home", StandardDBProperties.getInstance().getBanco());
		servidor.start(new PrintWriter(Writer.nullWriter()));
		// Polls up to 100 times, 100 ms apart, about ten seconds in all. If no ping succeeds, the
		// loop simply ends and iniciado is still set.
		for (int i = 0; i < 100; i++) {
			try {
				servidor.ping();
				break;
			} catch (Exception e) {
				Thread.sleep(100);
			}
		}
		iniciado = true;
	}
}
