/*
 * Builds a modal, fixed-size dialog whose only content is an embedded save-style file chooser,
 * preset to backup-gravity.zip. When the user confirms, the chooser's listener passes two files to
 * CtrlGravity.zip: the database location from StandardDBProperties and the chosen target. It then
 * shows a success message, or logs the exception and shows its message. Confirming and cancelling
 * both close the dialog.
 */
package beltania;

import control.CtrlGravity;

import gui.FrmDialogPadrao;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import standard.StandardDBProperties;
import standard.StandardLogger;

/**
 * Modal dialog where the user picks the zip file that receives a copy of the database folder.
 */
public class FrmBackup extends FrmDialogPadrao {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private JFileChooser fcDestino;

	public FrmBackup() {
		setModal(true);
		setResizable(false);
		setTitle("Backup do Banco de Dados");
		setIconImage(Toolkit.getDefaultToolkit().getImage(FrmBackup.class.getResource("/images/miConfiguracoes.png")));
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		setBounds(100, 100, 609, 445);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPanel.setLayout(new BorderLayout());
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		fcDestino = new JFileChooser();
		fcDestino.setDialogType(JFileChooser.SAVE_DIALOG);
		fcDestino.setApproveButtonText("Gerar Backup");
		fcDestino.setSelectedFile(new File("backup-gravity.zip"));
		// An embedded JFileChooser fires an ActionEvent for both its approve and cancel buttons.
		// That is why the command is compared before anything is zipped.
		fcDestino.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand())) {
					try {
						// The database location is read at the moment of confirmation, not when
						// the dialog is built.
						new CtrlGravity(null).zip(new File(StandardDBProperties.getInstance().getBanco()), fcDestino.getSelectedFile());
						JOptionPane.showMessageDialog(null, "<html><font color=blue>Backup realizado com sucesso!</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
					} catch (Exception e1) {
						StandardLogger.getInstance().getLogger().error("Erro ao realizar o Backup. ", e1);
						JOptionPane.showMessageDialog(null, "<html><font color=red>Erro ao realizar o Backup: " + e1.getMessage() + "</font>", "Erro", JOptionPane.ERROR_MESSAGE);
					}
				}
				// This runs after both branches, so the dialog closes whether the backup
				// succeeded, failed or was cancelled.
				dispose();
			}
		});
		contentPanel.add(fcDestino, BorderLayout.CENTER);
	}
}
