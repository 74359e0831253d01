/*
 * Lists pending weighings in a table backed by TablePesagemPendente and lets the user open the
 * exit weighing for one of them. initialize builds the content lazily through getMainContainer,
 * which adds the scroll pane holding the table and the bottom button row. Pesar Saída reads the
 * selected row's Pesagem from the model and opens a modal FrmPesagemSaida with this dialog as
 * owner. Sair disposes the dialog. The logged-in user is copied from Gravity at construction and
 * exposed through getUsuario and setUsuario.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import model.pojo.Pesagem;
import model.pojo.Usuario;

public class FrmPesagemPendente extends FrmDialogPadrao{
	private static final long serialVersionUID = 1L;

	/**
	 * Creates the dialog for the given Gravity instance
	 */
	public FrmPesagemPendente(Gravity gravity) {
		super(gravity);
		// The usuario field's null initializer has already run by the time super returns, so the
		// user taken from Gravity is stored after it and is kept.
		setUsuario(gravity.getUsuario());
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(555, 337);
		// Replaces the size set on the previous line, so the dialog ends up 676x337; because it is
		// made non-resizable below, that size stays fixed.
		this.setSize(new Dimension(676, 337));
		this.setContentPane(getMainContainer());
		this.setCenterDesktop();
		this.setResizable(false);
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setTitle("Pesagens Pendentes");
	}
	
	private JPanel mainContainer = null;  //  @jve:decl-index=0:visual-constraint="53,9"

	private Usuario usuario = null;  //  @jve:decl-index=0:

	private JPanel pnSouth = null;

	private JScrollPane spPesagensPendentes = null;

	private JTable tbPesagensPendentes = null;

	private JButton btPesarSaida = null;

	private JButton btSair = null;

	/**
	 * This method initializes mainContainer	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getMainContainer() {
		if (mainContainer == null) {
			BorderLayout borderLayout = new BorderLayout();
			borderLayout.setHgap(0);
			mainContainer = new JPanel();
			mainContainer.setLayout(borderLayout);
			mainContainer.add(getPnSouth(), BorderLayout.SOUTH);
			mainContainer.add(getSpPesagensPendentes(), BorderLayout.CENTER);
		}
		return mainContainer;
	}
	
	/**
	 * This method initializes pnSouth	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnSouth() {
		if (pnSouth == null) {
			GridLayout gridLayout = new GridLayout();
			gridLayout.setRows(1);
			gridLayout.setColumns(2);
			pnSouth = new JPanel();
			pnSouth.setLayout(gridLayout);
			pnSouth.setPreferredSize(new Dimension(0, 60));
			pnSouth.add(getBtPesarSaida(), null);
			pnSouth.add(getBtSair(), null);
		}
		return pnSouth;
	}

	/**
	 * This method initializes spPesagensPendentes	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getSpPesagensPendentes() {
		if (spPesagensPendentes == null) {
			spPesagensPendentes = new JScrollPane();
			spPesagensPendentes.setFont(new Font("Tahoma", Font.PLAIN, 11));
			spPesagensPendentes.setViewportView(getTbPesagensPendentes());
		}
		return spPesagensPendentes;
	}

	/**
	 * This method initializes tbPesagensPendentes	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getTbPesagensPendentes() {
		if (tbPesagensPendentes == null) {
			tbPesagensPendentes = new JTable();
			// The width limits below address columns 0 to 5 of this model, so it must expose at
			// least six columns or getColumn throws.
			tbPesagensPendentes.setModel(new TablePesagemPendente()); //seta um modelo à tabela
			tbPesagensPendentes.setFont(new Font("Tahoma", Font.PLAIN, 12));
			//Setando larguras máximas das colunas
			tbPesagensPendentes.getColumnModel().getColumn(0).setMaxWidth(50);
			tbPesagensPendentes.getColumnModel().getColumn(1).setMaxWidth(80);
			tbPesagensPendentes.getColumnModel().getColumn(2).setMaxWidth(100);
			tbPesagensPendentes.getColumnModel().getColumn(3).setMaxWidth(100);
			tbPesagensPendentes.getColumnModel().getColumn(4).setMaxWidth(180);
			tbPesagensPendentes.getColumnModel().getColumn(5).setMaxWidth(150);
			tbPesagensPendentes.setToolTipText("Selecione uma pesagem para realizar a Pesagem de Saída.");
		}
		return tbPesagensPendentes;
	}

	/**
	 * This method initializes btPesarSaida	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtPesarSaida() {
		if (btPesarSaida == null) {
			btPesarSaida = new JButton();
			btPesarSaida.setText("Pesar Saída");
			btPesarSaida.setIcon(new ImageIcon(getClass().getResource("/images/btProsseguir.png")));
			btPesarSaida.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					// getSelectedRow returns -1 when nothing is selected, so the exit weighing
					// opens only for a chosen row; otherwise a hint is shown.
					if (getTbPesagensPendentes().getSelectedRow() >=0){
						//Declarando o cursor de espera
						Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
						mainContainer.setCursor(cursor); //setando o cursor de espera
						
						//Recuperando uma pesagem pendente
						Pesagem pesagem = ((TablePesagemPendente)getTbPesagensPendentes().getModel()).getPesagem(getTbPesagensPendentes().getSelectedRow());
						
						FrmPesagemSaida frmPesagemSaida = new FrmPesagemSaida((FrmPesagemPendente)getThis(), pesagem);
						// Modal, or the modal list (opened from the menu) would block it.
						frmPesagemSaida.setModal(true);
						// setVisible on a modal dialog blocks until that dialog closes, so the
						// default cursor below is restored only afterwards and the wait cursor
						// stays up meanwhile.
						frmPesagemSaida.setVisible(true);
						//setando o cursor padrao
						cursor = Cursor.getDefaultCursor();
						mainContainer.setCursor(cursor);
					}
					else{
						// The HTML text renders the hint in blue.
						JOptionPane.showMessageDialog(new JFrame(), "<html><font color=blue>Selecione uma pesagem na lista</font>", "Atenção", JOptionPane.INFORMATION_MESSAGE);
					}
				}
			});
		}
		return btPesarSaida;
	}

	/**
	 * This method initializes btSair	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtSair() {
		if (btSair == null) {
			btSair = new JButton();
			btSair.setText("Sair");
			btSair.setIcon(new ImageIcon(getClass().getResource("/images/btSair.png")));
			btSair.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					// Disposes the window that getThis returns, matching what the close button
					// does under DISPOSE_ON_CLOSE.
					getThis().dispose();
				}
			});
		}
		return btSair;
	}
	
	/**
	 * Encapsula o usuário logado
	 * @return Usuario
	 */
	public Usuario getUsuario(){
		return this.usuario;
	}
	
	/**
	 * Seta o usuário logado
	 * @param usuario
	 */
	public void setUsuario(Usuario usuario){
		this.usuario = usuario;
	}
	
}  //  @jve:decl-index=0:visual-constraint="10,10"
