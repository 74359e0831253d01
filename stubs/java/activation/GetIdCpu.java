package activation;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

/*
 * Stand-in for the activation component's machine id (activation.GetIdCpu), which is not
 * available. It reads an id of this machine: /etc/machine-id, or else the host name.
 */
public class GetIdCpu {

	/**
	 * @return the id of this machine from which FrmValidacao derives the activation code.
	 */
	public static String getCPUSerial() {
		try {
			return new String(Files.readAllBytes(Paths.get("/etc/machine-id"))).trim();
		} catch (IOException e) {
			try {
				return InetAddress.getLocalHost().getHostName();
			} catch (IOException e2) {
				return "";
			}
		}
	}
}
