/*
 * Draws a side-view sketch of a vehicle on an AWT canvas from a TipoVeiculo whose list of Conjunto
 * entries gives the layout. Entry 0 picks a cab picture, and every later entry's tipo string
 * yields one wheel picture per character. paint clears the canvas to white and, based on the
 * vehicle's tipo, calls one of two drawing routines. Each routine advances a running x position as
 * it places wheels, then sizes the body outline from the total width. canvasToImage reuses paint
 * to render the same sketch into an off-screen image.
 */
package canvas;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import model.pojo.Conjunto;
import model.pojo.TipoVeiculo;

public class CanvasVeiculo extends Canvas {

	private static final long serialVersionUID = 1L;
	private Image image;
	/**
	 * Starts as a fresh TipoVeiculo so paint never dereferences null when the no-argument
	 * constructor is used.
	 */
	private TipoVeiculo tipoVeiculo = new TipoVeiculo();

	public CanvasVeiculo() {
		this.setBackground(Color.WHITE);
	}

	public CanvasVeiculo(TipoVeiculo tv) {
		this.tipoVeiculo = tv;
		this.setBackground(Color.WHITE);
	}

	@Override
	public void paint(Graphics gr) {
		Graphics2D g = (Graphics2D) gr;
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, getWidth(), getHeight());

		g.setColor(Color.BLACK);

		// Tipo 0 draws the single-body layout and tipo 1 the two-part layout; any other value
		// leaves the canvas plain white.
		if (this.tipoVeiculo.getTipo() == 0) {
			desenhaCaminhaoTruck(g, this.tipoVeiculo);
		} else if (this.tipoVeiculo.getTipo() == 1) {
			desenhaCaminhaoCarreta(g, this.tipoVeiculo);
		}
	}

	/**
	 * Nothing is drawn unless there are at least two entries. Example with a one-letter cab and a
	 * second entry "DD": posConjuntos starts at 80, wheels go at 80 and 93, posConjuntos ends at
	 * 126 and tamanhoCacamba at 106, so the base line is fillRect(29, 46, 86, 2) and the box is
	 * drawRect(32, 14, 82, 32).
	 */
	public void desenhaCaminhaoTruck(Graphics2D g, TipoVeiculo tv) {
		ArrayList<Conjunto> tempConjuntos = tv.getConjuntos();

		int sizeConjuntos = tempConjuntos.size(), tamanhoCacamba = 60,
				posConjuntos = 80, x = 0;
		Conjunto conjunto;
		String tempTipo = "";

		if (sizeConjuntos >= 2) {
			conjunto = tempConjuntos.get(0);

			if (conjunto.getTipo().length() == 1) {
				image = Toolkit.getDefaultToolkit().getImage(
						getClass().getResource("/canvas/cabine_1roda.png"));
				g.drawImage(image, 5, 20, this);
			} else if (conjunto.getTipo().length() == 2) {
				image = Toolkit.getDefaultToolkit().getImage(
						getClass().getResource("/canvas/cabine_2rodas.png"));
				g.drawImage(image, 5, 20, this);

				// The two-letter cab picture is used here, and x shifts the first wheel and both
				// body rectangles 15 pixels to the right.
				x = 15;
				posConjuntos = posConjuntos + x;
			}

			for (int i = 1; i < sizeConjuntos; i++) {
				conjunto = tempConjuntos.get(i);

				tempTipo = conjunto.getTipo();
				int eixos = tempTipo.length();

				for (int j = 0; j < eixos; j++) {
					if (tempTipo.charAt(j) == 'S') {
						image = Toolkit.getDefaultToolkit().getImage(
								getClass()
										.getResource("/canvas/eixo_simples.png"));
					} else if (tempTipo.charAt(j) == 'D') {
						image = Toolkit.getDefaultToolkit().getImage(
								getClass().getResource("/canvas/eixo_duplo.png"));
					}

					// Each character takes 13 pixels and each entry adds a 20-pixel gap after its
					// wheels; tamanhoCacamba grows by the same amounts so the body spans every
					// wheel.
					g.drawImage(image, posConjuntos, 48, this);
					posConjuntos = posConjuntos + 13;
					tamanhoCacamba = tamanhoCacamba + 13;
				}
				posConjuntos = posConjuntos + 20;
				tamanhoCacamba = tamanhoCacamba + 20;
			}

			g.fillRect(29 + x, 46, tamanhoCacamba - 20, 2);
			g.drawRect(32 + x, 14, tamanhoCacamba - 24, 32);
		}
	}

	/**
	 * Nothing is drawn unless there are at least three entries: entry 0 is the cab, entry 1 the
	 * axles under the front section, and entries 2 onward the rear wheel groups. Example: a
	 * two-letter cab gives x 15 and posConjuntos 65; entry 1 "S" draws a 40-pixel line at 44 and a
	 * wheel at 65; the gap then moves to 138 and tamanhoCacamba to 100; entry 2 "DDD" draws a
	 * 39-pixel line and wheels at 138, 151 and 164, leaving tamanhoCacamba 159 and the box
	 * drawRect(57, 14, 135, 31).
	 */
	public void desenhaCaminhaoCarreta(Graphics2D g, TipoVeiculo tv) {
		ArrayList<Conjunto> tempConjuntos = tv.getConjuntos();

		int sizeConjuntos = tempConjuntos.size(), tamanhoCacamba = 60,
				posConjuntos = 50, eixos = -1, x = 0;
		Conjunto conjunto;
		String tempTipo = "";

		if (sizeConjuntos >= 3) {
			conjunto = tempConjuntos.get(0);

			if (conjunto.getTipo().length() == 1) {
				image = Toolkit.getDefaultToolkit().getImage(
						getClass().getResource("/canvas/cabine_1roda.png"));
				g.drawImage(image, 5, 20, this);
			} else if (conjunto.getTipo().length() == 2) {
				image = Toolkit.getDefaultToolkit().getImage(
						getClass().getResource("/canvas/cabine_2rodas.png"));
				g.drawImage(image, 5, 20, this);

				x = 15;
				posConjuntos = posConjuntos + x;
			}

			conjunto = tempConjuntos.get(1);

			tempTipo = conjunto.getTipo();
			eixos = tempTipo.length();

			// Only one or two characters draw a front base line; other lengths draw the wheels
			// without one.
			if (eixos == 1) {
				g.fillRect(29 + x, 46, 40, 2);
			} else if (eixos == 2) {
				g.fillRect(29 + x, 46, 50, 2);
			}

			for (int j = 0; j < eixos; j++) {
				if (tempTipo.charAt(j) == 'S') {
					image = Toolkit.getDefaultToolkit().getImage(
							getClass().getResource("/canvas/eixo_simples.png"));
				} else if (tempTipo.charAt(j) == 'D') {
					image = Toolkit.getDefaultToolkit().getImage(
							getClass().getResource("/canvas/eixo_duplo.png"));
				}

				g.drawImage(image, posConjuntos, 48, this);
				posConjuntos = posConjuntos + 13;
			}

			// The 60-pixel gap and the fixed 40 added to tamanhoCacamba do not depend on how many
			// wheels entry 1 has.
			posConjuntos = posConjuntos + 60;
			tamanhoCacamba = tamanhoCacamba + 40;

			for (int i = 2; i < sizeConjuntos; i++) {
				conjunto = tempConjuntos.get(i);

				tempTipo = conjunto.getTipo();
				eixos = tempTipo.length();

				// Each rear group gets its own base line exactly as wide as its wheels, at 13
				// pixels per character.
				g.fillRect(posConjuntos, 46, eixos * 13, 2);

				for (int j = 0; j < eixos; j++) {
					if (tempTipo.charAt(j) == 'S') {
						image = Toolkit.getDefaultToolkit().getImage(
								getClass()
										.getResource("/canvas/eixo_simples.png"));
					} else if (tempTipo.charAt(j) == 'D') {
						image = Toolkit.getDefaultToolkit().getImage(
								getClass().getResource("/canvas/eixo_duplo.png"));
					}

					g.drawImage(image, posConjuntos, 48, this);
					posConjuntos = posConjuntos + 13;
					tamanhoCacamba = tamanhoCacamba + 13;
				}
				posConjuntos = posConjuntos + 20;
				tamanhoCacamba = tamanhoCacamba + 20;
			}

			g.drawRect(42 + x, 14, tamanhoCacamba - 24, 31);
		}
	}

	/**
	 * Renders paint into an off-screen BGR image the size of the canvas. The canvas must already
	 * have a nonzero width and height, since BufferedImage rejects zero dimensions.
	 */
	public BufferedImage canvasToImage() {
		int w = this.getWidth();
		int h = this.getHeight();
		int type = BufferedImage.TYPE_3BYTE_BGR;
		BufferedImage image = new BufferedImage(w, h, type);
		Graphics2D g2 = image.createGraphics();
		paint(g2);
		g2.dispose();

		return image;
	}

	public TipoVeiculo getTipoVeiculo() {
		return tipoVeiculo;
	}

	public void setTipoVeiculo(TipoVeiculo tipoVeiculo) {
		this.tipoVeiculo = tipoVeiculo;
	}
}
