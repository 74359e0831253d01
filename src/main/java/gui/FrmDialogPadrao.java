package gui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.JDialog;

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
}
