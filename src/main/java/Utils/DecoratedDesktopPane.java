/*
 * Loads one image from the classpath when the pane is built and draws it centred on every repaint,
 * on top of the background colour and beneath the internal frames.
 */
package Utils;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;

/**
 * JDesktopPane que pinta uma imagem, centralizada, atr&aacute;s das janelas internas.
 */
public class DecoratedDesktopPane extends JDesktopPane {

	private static final long serialVersionUID = 1L;
	private Image imagem = null;

	/**
	 * @param caminhoImagem Caminho da imagem no classpath, por exemplo "/images/fundoGravity.png".
	 */
	public DecoratedDesktopPane(String caminhoImagem) {
		super();
		this.imagem = new ImageIcon(getClass().getResource(caminhoImagem)).getImage();
	}

	@Override
	protected void paintComponent(Graphics g) {
		// O fundo (setBackground) e pintado primeiro, depois a imagem no centro.
		super.paintComponent(g);
		// For example, a pane 800 wide and an image 300 wide give x = 250. An image larger than
		// the pane gets a negative offset, so it is cropped equally on both sides.
		int x = (getWidth() - imagem.getWidth(this)) / 2;
		int y = (getHeight() - imagem.getHeight(this)) / 2;
		g.drawImage(imagem, x, y, this);
	}
}
