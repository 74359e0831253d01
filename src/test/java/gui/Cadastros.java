/*
 * Helpers for the register tests. abre builds a form on the event thread and then opens it modal,
 * and campo reads a private component out of the form by field name. passaPor moves the focus the
 * way a user does, aperta clicks a button that shows no message, and responde clicks one and
 * answers the message it shows.
 */
package gui;

import java.awt.Component;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * Opens a register form as CtrlGravity does and reaches its private components by field name, for
 * the register tests.
 */
class Cadastros {

	/** Builds the form on the event thread, then shows it modal later, as CtrlGravity does. */
	static <T extends FrmDialogPadrao> T abre(Callable<T> cria) throws Exception {
		// One-slot holder, because the lambda run on the event thread cannot assign a local of
		// this method.
		Object[] frm = new Object[1];
		Telas.naTela(() -> {
			try {
				frm[0] = cria.call();
			} catch (Exception e) {
				// Checked failures of the factory are wrapped so they can leave the Runnable.
				throw new RuntimeException(e);
			}
		});
		@SuppressWarnings("unchecked")
		T t = (T) frm[0];
		// Shown later rather than through naTela: a modal setVisible blocks until the dialog
		// closes, so the test thread would stall there.
		SwingUtilities.invokeLater(() -> {
			t.setModal(true);
			t.setVisible(true);
		});
		// Returns only once a window of the form's class is up, so callers can work on the visible
		// form.
		Telas.espera(t.getClass());
		return t;
	}

	/** The form's component kept in the field of that name. */
	@SuppressWarnings("unchecked")
	static <T> T campo(Object frm, String nome) {
		try {
			// getDeclaredField sees only the fields declared by the form's own class, not
			// inherited ones; a wrong name fails the test through an AssertionError.
			java.lang.reflect.Field f = frm.getClass().getDeclaredField(nome);
			f.setAccessible(true);
			return (T) f.get(frm);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The user passes through the field: it takes the focus and then loses it to the next one. */
	static void passaPor(Component campo, Component proximo) throws Exception {
		for (Component c : new Component[] { campo, proximo }) {
			// Up to 100 focus requests 50 ms apart, about five seconds, for each component;
			// handing the focus to proximo is what makes campo lose it.
			for (int i = 0; i < 100 && !c.isFocusOwner(); i++) {
				Telas.naTela(c::requestFocus);
				Thread.sleep(50);
			}
			if (!c.isFocusOwner()) {
				throw new AssertionError("Sem foco: " + c);
			}
		}
	}

	/** Clicks the named button of the form and waits (for buttons that open no dialog). */
	static void aperta(FrmDialogPadrao frm, String botao) throws Exception {
		Telas.naTela(Telas.acha(frm, JButton.class, botao)::doClick);
	}

	/** Clicks the named button without waiting, then answers the message it shows. */
	static String responde(FrmDialogPadrao frm, String botao, String resposta) throws Exception {
		// clica does not wait here, because the button's action shows a message that must be
		// answered before the click returns.
		Telas.clica(Telas.acha(frm, JButton.class, botao));
		return Telas.responde(resposta);
	}
}
