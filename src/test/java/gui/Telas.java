package gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.security.Permission;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives the screens in tests as a user would: buttons are clicked later on the event thread, so
 * that the modal dialogs they open do not block the test, which then waits for those dialogs and
 * answers them.
 */
public class Telas {

	/** Status of the last System.exit the program tried, or null. */
	public static volatile Integer saida;

	/**
	 * Until permiteSaida(), System.exit ends nothing: it records its status in saida and throws.
	 * Turn it on just before the click that ends the program: it also refuses EXIT_ON_CLOSE,
	 * Derby's first boot and Surefire's own exit.
	 */
	public static void proibeSaida() {
		// Cleared first, so a status left by an earlier test is not taken for one caused by the
		// coming click.
		saida = null;
		System.setSecurityManager(new SemSaida());
	}

	public static void permiteSaida() {
		// Must follow every proibeSaida once the expected exit has been seen; until then every
		// exit in the JVM is refused.
		System.setSecurityManager(null);
	}

	private static class SemSaida extends SecurityManager {
		/**
		 * Left empty so every check other than exit passes, and the program and the test keep
		 * their file, reflection and thread access while the manager is installed.
		 */
		@Override
		public void checkPermission(Permission perm) {
		}

		/**
		 * Runtime.exit asks the security manager before halting, so throwing here stops the exit,
		 * and the SecurityException propagates back out of the System.exit call.
		 */
		@Override
		public void checkExit(int status) {
			saida = status;
			throw new SecurityException("System.exit(" + status + ")");
		}
	}

	/** Clicks the button on the event thread, without waiting. */
	public static void clica(AbstractButton botao) {
		// Calling doClick directly would block the test thread whenever the listener opens a modal
		// dialog, and the test could never answer it.
		SwingUtilities.invokeLater(botao::doClick);
	}

	/** Runs the action on the event thread and waits for it. */
	public static void naTela(Runnable acao) throws Exception {
		// invokeAndWait wraps an exception thrown by the action in InvocationTargetException, and
		// throws an Error if it is called from the event thread itself.
		SwingUtilities.invokeAndWait(acao);
	}

	/** Waits up to 20 s for a showing window of that type, and returns it. */
	public static <T extends Window> T espera(Class<T> tipo) throws Exception {
		// 200 rounds of a 100 ms sleep give the 20 s limit; the time spent scanning windows adds
		// to it.
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				// The JOptionPane test keeps espera(JDialog.class) from returning a message dialog
				// that responde should answer.
				if (w.isShowing() && tipo.isInstance(w) && acha(w, JOptionPane.class, null) == null) {
					return tipo.cast(w);
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("Nenhuma janela " + tipo.getSimpleName());
	}

	/**
	 * Waits up to 20 s for a message or question (a JOptionPane), presses its button with that
	 * text, and returns the message as text.
	 */
	public static String responde(String botao) throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				// Only the first showing JDialog with a JOptionPane is examined; if its button is
				// missing, the method fails at once rather than trying other dialogs.
				JOptionPane painel = w.isShowing() && w instanceof JDialog ? acha(w, JOptionPane.class, null) : null;
				if (painel != null) {
					for (JButton b : todos(painel, JButton.class)) {
						// The text must match exactly, including case.
						if (b.getText().equals(botao)) {
							// naTela waits until the click has run on the event thread. The
							// message is then read from the same pane object, which still holds it
							// after the dialog closes.
							naTela(b::doClick);
							return String.valueOf(painel.getMessage());
						}
					}
					throw new AssertionError("Sem o botão " + botao + " em: " + painel.getMessage());
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("Nenhuma mensagem");
	}

	/** The first component of that type (and name, unless null) inside the container. */
	public static <T extends Component> T acha(Container c, Class<T> tipo, String nome) {
		for (T t : todos(c, tipo)) {
			// A component whose name is null never matches a non-null nome.
			if (nome == null || nome.equals(t.getName())) {
				return t;
			}
		}
		return null;
	}

	/** Every component of that type inside the container, depth first. */
	public static <T extends Component> java.util.List<T> todos(Container c, Class<T> tipo) {
		java.util.List<T> lista = new java.util.ArrayList<T>();
		// Depth first, with each child added before its descendants: a panel holding a button,
		// searched for Component, yields the panel and then the button.
		for (Component filho : c.getComponents()) {
			if (tipo.isInstance(filho)) {
				lista.add(tipo.cast(filho));
			}
			if (filho instanceof Container) {
				lista.addAll(todos((Container) filho, tipo));
			}
		}
		return lista;
	}
}
