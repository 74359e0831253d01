/*
 * Builds the toolbar for the record screens on top of PanelBotaoPadrao2. It shows the Novo button
 * the base hides and inserts six more lazily built buttons before Sair. All buttons report to the
 * single ActionListener passed to setControl, and statusBotoes enables or disables them in two
 * groups. The constructor calls initialize, which calls every getter, so all six fields are
 * non-null once construction ends.
 */
package gui;

import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Barra de bot&otilde;es dos cadastros: os bot&otilde;es de PanelBotaoPadrao2 (Salvar, Cancelar,
 * Editar, Novo e Sair) mais Excluir, Primeiro, Anterior, Pr&oacute;ximo, &Uacute;ltimo e
 * Pesquisar, inseridos antes do Sair.
 */
public class PanelBotaoPadrao extends PanelBotaoPadrao2 {

	private static final long serialVersionUID = 1L;

	/**
	 * Each button stays null until its getter first runs; the getter builds and styles it once and
	 * then keeps returning the same instance.
	 */
	private JButton btExcluir = null;
	private JButton btPrimeiro = null;
	private JButton btAnterior = null;
	private JButton btProximo = null;
	private JButton btUltimo = null;
	private JButton btPesquisar = null;

	public PanelBotaoPadrao() {
		super();
		initialize();
	}

	private void initialize() {
		// PanelBotaoPadrao2 esconde o Novo; aqui ele aparece.
		this.getBtNovo().setVisible(true);
		// Salvar, Cancelar, Editar e Novo ocupam as posicoes 0 a 3; o Sair vai para a ultima.
		this.add(getBtExcluir(), 4);
		// Each insertion lands right before Sair and pushes it one slot further, so the indices
		// must stay consecutive; an index past the current component count would make add throw
		// IllegalArgumentException.
		this.add(getBtPrimeiro(), 5);
		this.add(getBtAnterior(), 6);
		this.add(getBtProximo(), 7);
		this.add(getBtUltimo(), 8);
		this.add(getBtPesquisar(), 9);
	}

	/**
	 * All six getters share the same styling: an etched border, text under a centred icon, the
	 * default font from Constantes and no focus ring.
	 */
	public JButton getBtExcluir() {
		if (btExcluir == null) {
			btExcluir = new JButton();
			btExcluir.setBorder(BorderFactory.createEtchedBorder());
			btExcluir.setText("Excluir");
			btExcluir.setVerticalTextPosition(JButton.BOTTOM);
			btExcluir.setHorizontalTextPosition(JButton.CENTER);
			btExcluir.setFont(Constantes.getFontePadrao());
			btExcluir.setFocusPainted(false);
			btExcluir.setMnemonic('X');
			btExcluir.setName("btExcluir");
			btExcluir.setToolTipText("Excluir");
			// The icon is loaded from the classpath; if the image is absent, getResource returns
			// null, the ImageIcon constructor throws, and the panel cannot be built.
			btExcluir.setIcon(new ImageIcon(getClass().getResource("/images/btExcluir.png")));
		}
		return btExcluir;
	}

	public JButton getBtPrimeiro() {
		if (btPrimeiro == null) {
			btPrimeiro = new JButton();
			btPrimeiro.setBorder(BorderFactory.createEtchedBorder());
			btPrimeiro.setText("Primeiro");
			btPrimeiro.setVerticalTextPosition(JButton.BOTTOM);
			btPrimeiro.setHorizontalTextPosition(JButton.CENTER);
			btPrimeiro.setFont(Constantes.getFontePadrao());
			btPrimeiro.setFocusPainted(false);
			btPrimeiro.setMnemonic('I');
			btPrimeiro.setName("btPrimeiro");
			btPrimeiro.setToolTipText("Primeiro");
			btPrimeiro.setIcon(new ImageIcon(getClass().getResource("/images/btPrimeiro.png")));
		}
		return btPrimeiro;
	}

	public JButton getBtAnterior() {
		if (btAnterior == null) {
			btAnterior = new JButton();
			btAnterior.setBorder(BorderFactory.createEtchedBorder());
			btAnterior.setText("Anterior");
			btAnterior.setVerticalTextPosition(JButton.BOTTOM);
			btAnterior.setHorizontalTextPosition(JButton.CENTER);
			btAnterior.setFont(Constantes.getFontePadrao());
			btAnterior.setFocusPainted(false);
			btAnterior.setMnemonic('A');
			btAnterior.setName("btAnterior");
			btAnterior.setToolTipText("Anterior");
			btAnterior.setIcon(new ImageIcon(getClass().getResource("/images/btAnterior.png")));
		}
		return btAnterior;
	}

	public JButton getBtProximo() {
		if (btProximo == null) {
			btProximo = new JButton();
			btProximo.setBorder(BorderFactory.createEtchedBorder());
			btProximo.setText("Próximo");
			btProximo.setVerticalTextPosition(JButton.BOTTOM);
			btProximo.setHorizontalTextPosition(JButton.CENTER);
			btProximo.setFont(Constantes.getFontePadrao());
			btProximo.setFocusPainted(false);
			btProximo.setMnemonic('P');
			btProximo.setName("btProximo");
			btProximo.setToolTipText("Próximo");
			btProximo.setIcon(new ImageIcon(getClass().getResource("/images/btProximo.png")));
		}
		return btProximo;
	}

	public JButton getBtUltimo() {
		if (btUltimo == null) {
			btUltimo = new JButton();
			btUltimo.setBorder(BorderFactory.createEtchedBorder());
			btUltimo.setText("Último");
			btUltimo.setVerticalTextPosition(JButton.BOTTOM);
			btUltimo.setHorizontalTextPosition(JButton.CENTER);
			btUltimo.setFont(Constantes.getFontePadrao());
			btUltimo.setFocusPainted(false);
			btUltimo.setMnemonic('U');
			btUltimo.setName("btUltimo");
			btUltimo.setToolTipText("Último");
			btUltimo.setIcon(new ImageIcon(getClass().getResource("/images/btUltimo.png")));
		}
		return btUltimo;
	}

	public JButton getBtPesquisar() {
		if (btPesquisar == null) {
			btPesquisar = new JButton();
			btPesquisar.setBorder(BorderFactory.createEtchedBorder());
			btPesquisar.setText("Pesquisar");
			btPesquisar.setVerticalTextPosition(JButton.BOTTOM);
			btPesquisar.setHorizontalTextPosition(JButton.CENTER);
			btPesquisar.setFont(Constantes.getFontePadrao());
			btPesquisar.setFocusPainted(false);
			btPesquisar.setMnemonic('Q');
			btPesquisar.setName("btPesquisar");
			btPesquisar.setToolTipText("Pesquisar");
			btPesquisar.setIcon(new ImageIcon(getClass().getResource("/images/btPesquisar.png")));
		}
		return btPesquisar;
	}

	@Override
	public void setControl(ActionListener control) {
		// The superclass registers its own buttons first. Calling setControl again adds the
		// listener a second time, since Swing keeps duplicates, and each click is then delivered
		// twice.
		super.setControl(control);
		getBtExcluir().addActionListener(control);
		getBtPrimeiro().addActionListener(control);
		getBtAnterior().addActionListener(control);
		getBtProximo().addActionListener(control);
		getBtUltimo().addActionListener(control);
		getBtPesquisar().addActionListener(control);
	}

	/**
	 * Controla o status dos bot&otilde;es.<br>
	 * 1 = Salvar e Cancelar, 2 = os demais bot&otilde;es.
	 */
	public void statusBotoes(int opc, boolean status) {
		// Any opc other than 1 or 2 does nothing. Sair is in neither group and is never disabled
		// here, so it stays usable whatever state the other buttons are in.
		switch (opc) {
		case 1:
			getBtCancelar().setEnabled(status);
			getBtSalvar().setEnabled(status);
			break;
		case 2:
			// Turning this group off while group 1 is on leaves only Salvar, Cancelar and Sair
			// usable.
			getBtNovo().setEnabled(status);
			getBtExcluir().setEnabled(status);
			getBtEditar().setEnabled(status);
			getBtPrimeiro().setEnabled(status);
			getBtAnterior().setEnabled(status);
			getBtProximo().setEnabled(status);
			getBtUltimo().setEnabled(status);
			getBtPesquisar().setEnabled(status);
			break;
		default:
			break;
		}
	}
}
