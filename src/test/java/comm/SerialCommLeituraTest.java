package comm;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ProcessBuilder.Redirect;
import java.nio.charset.StandardCharsets;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * The weight that a frame of each protocol ("Indicador Modelo", the balança's digitos) shows, read
 * through a serial port: a socat pty pair, whose one end SerialCommLeitura opens while the test
 * writes the frame to the other.
 */
public class SerialCommLeituraTest {

	@Rule
	public Timeout tempo = Timeout.seconds(60);

	@Test
	public void pesoDeUmQuadroDeCadaProtocolo() throws Exception {
		assertEquals("12340", le(0, "D012340\r"));
		assertEquals("12340", le(1, "D0012340\r"));
		assertEquals("12340", le(2, "D0012340\r"));
		// after STX, 3 status bytes and 6 digits, of which the first is dropped
		assertEquals("12340.0", le(3, "\u0002qp 012340"));
		// 6 characters after the status, shown without the decimal point
		assertEquals("12345", le(4, "E1234.5 kg\r\n"));
		// 5 digits after 4 bytes, in tens of kg
		assertEquals("12340", le(5, "\u0002A0 0123400000000000\r"));
	}

	@Test
	public void pesoDoProtocolo4ComBrancosOuZeroFinal() throws Exception {
		// a blank digit, as _ (or L, B, space), is read as 0
		assertEquals("125", le(4, "E__12.5 kg\r\n"));
		// the frame carries fixed decimals: 12.50 is 1250, not 125
		assertEquals("1250", le(4, "E012.50 kg\r\n"));
	}

	@Test
	public void quadroCortadoNaoMostraPeso() throws Exception {
		// the line closes after 3 of the frame's 8 bytes
		assertEquals("", le(0, "D01", true));
	}

	private static String le(int protocolo, String quadro) throws Exception {
		return le(protocolo, quadro, false);
	}

	/**
	 * The text that SerialCommLeitura shows after reading the frame with that protocol; with
	 * fechaLinha the scale's end of the line closes right after the frame.
	 */
	private static String le(int protocolo, String quadro, boolean fechaLinha) throws Exception {
		File porta = new File("target/pty-leitura").getAbsoluteFile();
		File teste = new File("target/pty-teste").getAbsoluteFile();
		Process socat = new ProcessBuilder("socat", "PTY,raw,echo=0,link=" + porta, "PTY,raw,echo=0,link=" + teste)
				.redirectOutput(Redirect.DISCARD).redirectError(Redirect.DISCARD).start();
		JTextField peso = new JTextField();
		SerialCommLeitura leitura = new SerialCommLeitura(porta.getPath(), 9600, 0, protocolo, peso, new JTextField(), new JButton());
		try {
			for (int i = 0; i < 50 && !(porta.exists() && teste.exists()); i++) {
				Thread.sleep(100);
			}
			System.setProperty("gnu.io.rxtx.SerialPorts", porta.getPath());
			leitura.habilitarLeitura();
			leitura.obterIdDaPorta();
			leitura.abrirPorta();
			leitura.lerDados();
			try (FileOutputStream saida = new FileOutputStream(teste)) {
				saida.write(quadro.getBytes(StandardCharsets.ISO_8859_1));
				if (fechaLinha) {
					Thread.sleep(500);
					socat.destroy();
				}
				for (int i = 0; i < 50 && peso.getText().isEmpty(); i++) {
					Thread.sleep(100);
				}
			}
			return peso.getText();
		} finally {
			leitura.fecharCom();
			socat.destroy();
			socat.waitFor();
		}
	}
}
