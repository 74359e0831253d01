/*
 * Builds a one-row toolbar of five identically styled buttons: Salvar, Cancelar, Editar, Novo and
 * Sair, added left to right in that order. Each button is created lazily by its getter and tagged
 * with a name through setName. Novo starts hidden. A single controller registered through
 * setControl receives the clicks of all five buttons and can tell them apart by the name of the
 * event source.
 */
package gui;

import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public class PanelBotaoPadrao2 extends JPanel {

	private static final long serialVersionUID = 1L;
	
	private JButton btNovo = null;
	private JButton btSalvar = null;	
	private JButton btCancelar = null;
	private JButton btEditar = null;

	private JButton btSair = null;
	
	public PanelBotaoPadrao2() {
		super();
		initialize();
	}

	private void initialize() {
		GridLayout gridLayout = new GridLayout();
		gridLayout.setRows(1);
		// With rows fixed at 1, GridLayout ignores this column count and sizes columns from the
		// component count, so the five buttons added here give five equal columns.
		gridLayout.setColumns(11);
		this.setLayout(gridLayout);
		this.add(getBtSalvar(), null);
		this.add(getBtCancelar(), null);
		this.add(getBtEditar(), null);
		this.add(getBtNovo(), null);
		this.add(getBtSair(), null);
		
	}

	public JButton getBtNovo() {
		if (btNovo == null) {
			btNovo = new JButton();
			btNovo.setBorder(BorderFactory.createEtchedBorder());
			btNovo.setText("Novo");
			btNovo.setVerticalTextPosition(JButton.BOTTOM);
			btNovo.setHorizontalTextPosition(JButton.CENTER);
			btNovo.setFont(Constantes.getFontePadrao());
			btNovo.setFocusPainted(false);
			btNovo.setMnemonic('N');
			btNovo.setName("btNovo");
			btNovo.setToolTipText("Novo");
			btNovo.setIcon(new ImageIcon(getClass().getResource("/images/btNovo.png")));
			// GridLayout still counts invisible components, so Novo's cell stays as an empty slot
			// between Editar and Sair.
			btNovo.setVisible(false);
		}
		return btNovo;
	}

	public JButton getBtSalvar() {
		if (btSalvar == null) {
			btSalvar = new JButton();
			btSalvar.setBorder(BorderFactory.createEtchedBorder());
			btSalvar.setText("Salvar");
			btSalvar.setVerticalTextPosition(JButton.BOTTOM);
			btSalvar.setHorizontalTextPosition(JButton.CENTER);
			btSalvar.setFont(Constantes.getFontePadrao());
			btSalvar.setFocusPainted(false);
			btSalvar.setMnemonic('S');
			btSalvar.setName("btSalvar");
			btSalvar.setToolTipText("Salvar");
			btSalvar.setIcon(new ImageIcon(getClass().getResource("/images/btSalvar.png")));
		}
		return btSalvar;
	}

	public JButton getBtCancelar() {
		if (btCancelar == null) {
			btCancelar = new JButton();
			btCancelar.setBorder(BorderFactory.createEtchedBorder());
			btCancelar.setText("Cancelar");
			btCancelar.setVerticalTextPosition(JButton.BOTTOM);
			btCancelar.setHorizontalTextPosition(JButton.CENTER);
			btCancelar.setFont(Constantes.getFontePadrao());
			btCancelar.setFocusPainted(false);
			btCancelar.setMnemonic('C');
			btCancelar.setName("btCancelar");
			btCancelar.setToolTipText("Cancelar");
			btCancelar.setIcon(new ImageIcon(getClass().getResource("/images/btCancelar.png")));
		}
		return btCancelar;
	}

	public JButton getBtEditar() {
		if (btEditar == null) {
			btEditar = new JButton();
			btEditar.setBorder(BorderFactory.createEtchedBorder());
			btEditar.setText("Editar");
			btEditar.setVerticalTextPosition(JButton.BOTTOM);
			btEditar.setHorizontalTextPosition(JButton.CENTER);
			btEditar.setFont(Constantes.getFontePadrao());
			btEditar.setFocusPainted(false);
			btEditar.setMnemonic('E');
			btEditar.setName("btEditar");
			btEditar.setToolTipText("Editar");
			btEditar.setIcon(new ImageIcon(getClass().getResource("/images/btEditar.png")));
		}
		return btEditar;
	}

	public JButton getBtSair() {
		if (btSair == null) {
			btSair = new JButton();
			btSair.setBorder(BorderFactory.createEtchedBorder());
			btSair.setText("Sair");
			btSair.setVerticalTextPosition(JButton.BOTTOM);
			btSair.setHorizontalTextPosition(JButton.CENTER);
			btSair.setFont(Constantes.getFontePadrao());
			btSair.setFocusPainted(false);
			// S already belongs to Salvar in this panel, so Sair takes R.
			btSair.setMnemonic('R');
			btSair.setName("btSair");
			btSair.setToolTipText("Sair");
			btSair.setIcon(new ImageIcon(getClass().getResource("/images/btSair.png")));
		}
		return btSair;
	}
	
	/**
	 * This adds the listener and does not replace one. Calling it twice makes every click deliver
	 * two events. The hidden Novo button is wired as well.
	 */
	public void setControl(ActionListener control) {
		getBtNovo().addActionListener(control);
		getBtSalvar().addActionListener(control);
		getBtCancelar().addActionListener(control);
		getBtEditar().addActionListener(control);
		getBtSair().addActionListener(control);
	}
}
