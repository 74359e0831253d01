/*
 * A daemon thread that, once started, formats the current time every second and passes the text to
 * the Swing event thread to place in the given field. mostrarData may be switched while the thread
 * runs.
 */
package comm;

import java.awt.EventQueue;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTextField;

/**
 * Thread que mant&eacute;m a hora atual, e opcionalmente a data, num campo de texto, atualizando a
 * cada segundo.
 */
public class Relogio extends Thread {

	private JTextField campo = null;
	private boolean mostrarData = false;

	public Relogio(JTextField campo) {
		this.campo = campo;
		// Nao impede o fim do programa.
		this.setDaemon(true);
	}

	/**
	 * @param mostrarData true mostra "dd/MM/yyyy HH:mm:ss"; false, s&oacute; "HH:mm:ss".
	 */
	public void mostrarData(boolean mostrarData) {
		this.mostrarData = mostrarData;
	}

	@Override
	public void run() {
		while (true) {
			// The formatter is rebuilt on every pass, so a change made through mostrarData shows
			// within about a second.
			SimpleDateFormat sdf = new SimpleDateFormat(mostrarData ? "dd/MM/yyyy HH:mm:ss" : "HH:mm:ss");
			final String texto = sdf.format(new Date());
			// Swing components are updated on the event dispatch thread, so the text is posted
			// here rather than set directly.
			EventQueue.invokeLater(new Runnable() {
				public void run() {
					campo.setText(texto);
				}
			});
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// Interrupting the thread is the only way the loop ends.
				return;
			}
		}
	}
}
