/*
 * Base dialog for the forms: it centers a dialog on the screen and gives subclasses helpers that
 * make positioned labels and input fields for null-layout panels.
 */
package gui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Janela padr&atilde;o de que descendem os formul&aacute;rios do sistema.
 */
public class FrmDialogPadrao extends JDialog {

	private static final long serialVersionUID = 1L;

	public FrmDialogPadrao() {
		super();
	}

	/**
	 * @param owner Janela dona do di&aacute;logo; pode ser null.
	 */
	public FrmDialogPadrao(Frame owner) {
		super(owner);
	}

	/**
	 * Centraliza a janela na tela, pelo tamanho que ela tem no momento da chamada.
	 */
	public void setCenterDesktop() {
		// Uses the size at the moment of the call, so it must follow setSize: a 626 x 475 dialog
		// on a 1366 x 768 screen goes to x 370, y 147.
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		int x = (screen.width / 2) - (this.getWidth() / 2);
		int y = (screen.height / 2) - (this.getHeight() / 2);
		this.setLocation(x, y);
	}

	/**
	 * Retorna o pr&oacute;prio formul&aacute;rio, para uso dentro das classes an&ocirc;nimas.
	 */
	public FrmDialogPadrao getThis() {
		return this;
	}

	protected JLabel label(String texto, Rectangle bounds) {
		JLabel lb = new JLabel();
		lb.setBounds(bounds);
		lb.setText(texto);
		return lb;
	}

	/**
	 * Enter moves the focus on, the way Tab does, and the field starts disabled.
	 */
	protected void campo(final JComponent c, Rectangle bounds) {
		// Fields stay disabled until a subclass's statusCampos enables them. Each call adds one
		// more key listener to the component.
		c.setEnabled(false);
		c.setBounds(bounds);
		c.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					c.transferFocus();
				}
			}
		});
	}
}
