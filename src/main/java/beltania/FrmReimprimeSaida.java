/*
 * Builds a modal dialog for reprinting exit tickets. It takes the records from
 * PesagemFacade.listEntrada, drops those with status 0, and shows each remaining one with its exit
 * date in a five-column table. The button reads the selected row's id from column 0 and opens a
 * ReportFactory. It calls geraRelatorioEntrada with the PesagemSaida template path, restores the
 * cursor and closes the dialog. The scroll pane is placed with a GroupLayout, not fixed bounds.
 * setCenterDesktop is meant to run after construction, when the width and height are known.
 */
package beltania;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import model.facade.PesagemFacade;
import model.pojo.Pesagem;

import net.sf.jasperreports.engine.JRException;

import reports.ReportFactory;

public class FrmReimprimeSaida extends JDialog {

	private final JPanel contentPanel = new JPanel();
	private ArrayList<Pesagem> pesagensSaida;
	private JTable tblSaida;
	
	public FrmReimprimeSaida() {
		// Modal, so the caller's setVisible(true) returns only after the dialog is disposed.
		setModal(true);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(false);
		setTitle("Reimpressão de Ticket de Saída");
		setIconImage(Toolkit.getDefaultToolkit().getImage(FrmReimprimeSaida.class.getResource("/images/miVeiculos.png")));
		
		new PesagemFacade();
		// The list is read once, on construction; the table does not refresh while the dialog is
		// open. Only the weighings already closed (status other than 0) have an exit ticket.
		pesagensSaida =  PesagemFacade.listEntrada();
		pesagensSaida.removeIf(pesagem -> pesagem.getStatus() == 0);
		
		setBounds(100, 100, 630, 545);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		
		JScrollPane scrollPane = new JScrollPane();
		// Both groups let the scroll pane grow to Short.MAX_VALUE, so it fills the fixed-size
		// content panel. 424 and 219 are only its preferred width and height.
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 424, Short.MAX_VALUE)
		);
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 219, Short.MAX_VALUE)
		);
		
		tblSaida = new JTable();
		tblSaida.setModel(new DefaultTableModel(
			new Object[][] {
			},
			new String[] {
				"Número", "Placa", "Saída", "Motorista", "Cliente"
			}
		));
		scrollPane.setViewportView(tblSaida);
		contentPanel.setLayout(gl_contentPanel);
		
		DefaultTableModel modelo = (DefaultTableModel) tblSaida.getModel();
		
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		for (Pesagem pesagem : pesagensSaida) {
			// Rows are plain strings. The date comes from getDataHoraSaida, which is why only
			// records with a non-zero status are kept above, and column 0 keeps the id text used
			// by the button.
			modelo.addRow(new String[]{
					Long.toString(pesagem.getId()),
					pesagem.getVeiculo().getPlaca(), 
					sdf.format(pesagem.getDataHoraSaida().getTime()),
					pesagem.getMotorista().getNome(),
					pesagem.getCliente().getNome()
			});
			
	    }

		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("Reimprimir Ticket");
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						DefaultTableModel modelo = (DefaultTableModel) tblSaida.getModel();
						int linhaSelecionada = tblSaida.getSelectedRow();
						// -1 means no row is selected, so the user is warned and nothing is
						// printed.
						if (linhaSelecionada == -1) {
							JOptionPane.showMessageDialog(null, "Selecione uma pesagem.", "Atenção", JOptionPane.WARNING_MESSAGE);
							return;
						}

						// The wait cursor must be reset on every exit: the connection-failure
						// return below and the normal end.
						Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
						getContentPane().setCursor(cursor);

						ReportFactory ticketSaida = null;
						try {
							ticketSaida = new ReportFactory();
						} catch (SQLException e1) {
							e1.printStackTrace();
							JOptionPane.showMessageDialog(null, "Erro ao conectar ao banco de dados: " + e1.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
							getContentPane().setCursor(Cursor.getDefaultCursor());
							return;
						}
					
						try {
							// The same report method as the entry dialog is used, and the template
							// path picks the exit layout. Column 0 text such as "42" is parsed to
							// 42 as the id.
							ticketSaida.geraRelatorioEntrada("src/reports/PesagemSaida.jrxml", Integer.parseInt(modelo.getValueAt(linhaSelecionada, 0).toString()));
						} catch (JRException ex) {
							ex.printStackTrace();
						} catch (SQLException ee) {
							ee.printStackTrace();
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						
						// Report exceptions are only printed, so the cursor is reset and the
						// dialog disposed whether or not the ticket was generated.
						cursor = Cursor.getDefaultCursor();
						getContentPane().setCursor(cursor);
			    		
			    		dispose();
					}
				});
				okButton.setIcon(null);
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				getRootPane().setDefaultButton(okButton);
			}
		}
	}

	
	public void setCenterDesktop() {
		int x = 0;
	    int y = 0;

	    // Capturando o tamanho da area util da tela
	    Toolkit tk  = Toolkit.getDefaultToolkit();
	    Dimension screen  = tk.getScreenSize();
	    // For a 1920x1080 screen and this 630x545 dialog: x = 960 - 315 = 645 and y = 540 - 272 =
	    // 268, using integer division.
	    x = (screen.width / 2) - (this.getWidth() / 2);
	    y = (screen.height / 2) - (this.getHeight() / 2);
	    
	    this.setLocation(x, y);
	}
	
}
