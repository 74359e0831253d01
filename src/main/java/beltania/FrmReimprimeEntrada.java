/*
 * Builds a modal dialog that lists the Pesagem records returned by PesagemFacade.listEntrada in a
 * five-column table and reprints the entry ticket of the selected row. The list is loaded once in
 * the constructor and turned into string rows, and the table is never refreshed afterwards.
 * Pressing the button, or Enter, reads the id from column 0. It then creates a ReportFactory, has
 * it generate the PesagemEntrada template for that id, and closes the dialog. setCenterDesktop
 * relies on the size set by the constructor, so it is called after construction.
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

public class FrmReimprimeEntrada extends JDialog {

	private final JPanel contentPanel = new JPanel();
	private JTable tblEntrada;
	private ArrayList<Pesagem> pesagensEntrada;
	
	public FrmReimprimeEntrada() {
		// Modal, so a caller's setVisible(true) blocks until this dialog is disposed.
		setModal(true);
		setResizable(false);
		setTitle("Reimpressão de Ticket de Entrada");
		setIconImage(Toolkit.getDefaultToolkit().getImage(FrmReimprimeEntrada.class.getResource("/images/miVeiculos.png")));
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		new PesagemFacade();
		// Read only here, so records added while the dialog is open do not appear until a new
		// dialog is built.
		pesagensEntrada =  PesagemFacade.listEntrada();
		
		setBounds(100, 100, 609, 545);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With no layout manager, a child shows up only if it has explicit bounds, which is why
		// the scroll pane gets setBounds below.
		contentPanel.setLayout(null);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(6, 6, 591, 459);
		contentPanel.add(scrollPane);
		
		tblEntrada = new JTable();
		tblEntrada.setModel(new DefaultTableModel(
			new Object[][] {
			},
			new String[] {
				"Número", "Placa", "Entrada", "Motorista", "Cliente"
			}
		));
		tblEntrada.getColumnModel().getColumn(0).setPreferredWidth(50);
		scrollPane.setViewportView(tblEntrada);
		
		DefaultTableModel modelo = (DefaultTableModel) tblEntrada.getModel();
		
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		for (Pesagem pesagem : pesagensEntrada) {
			// Every cell is a string. Column 0 keeps the id text that the button later parses
			// back, and the timestamp is shown as day, month and year only.
			modelo.addRow(new String[]{
					Long.toString(pesagem.getId()),
					pesagem.getVeiculo().getPlaca(), 
					sdf.format(pesagem.getDataHoraEntrada().getTime()),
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
						DefaultTableModel modelo = (DefaultTableModel) tblEntrada.getModel();
						int linhaSelecionada = tblEntrada.getSelectedRow();
						// getSelectedRow gives -1 when no row is selected, so the user is warned
						// and no report is attempted.
						if (linhaSelecionada == -1) {
							JOptionPane.showMessageDialog(null, "Selecione uma pesagem.", "Atenção", JOptionPane.WARNING_MESSAGE);
							return;
						}

						// The wait cursor is reset on both exits below: the early return when the
						// connection fails, and the normal end.
						Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
						getContentPane().setCursor(cursor);

						ReportFactory ticketEntrada = null;
						try {
							ticketEntrada = new ReportFactory();
						} catch (SQLException e1) {
							e1.printStackTrace();
							JOptionPane.showMessageDialog(null, "Erro ao conectar ao banco de dados: " + e1.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
							getContentPane().setCursor(Cursor.getDefaultCursor());
							return;
						}
					
						try {
							// Column 0 holds the id as text, e.g. "42", which parseInt turns back
							// into 42 for the report.
							ticketEntrada.geraRelatorioEntrada("src/reports/PesagemEntrada.jrxml", Integer.parseInt(modelo.getValueAt(linhaSelecionada, 0).toString()));
						} catch (JRException e1) {
							e1.printStackTrace();
						} catch (SQLException e1) {
							e1.printStackTrace();
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						
						// Report errors are only printed to standard error, so the cursor is still
						// restored and the dialog still closes after a failure.
						cursor = Cursor.getDefaultCursor();
						getContentPane().setCursor(cursor);
			    		
			    		dispose();
					}
				});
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
	    // Centres by halving both sizes, e.g. a 1920x1080 screen with this 609x545 dialog gives x
	    // = 960 - 304 = 656 and y = 540 - 272 = 268. A dialog larger than the screen gets negative
	    // coordinates.
	    x = (screen.width / 2) - (this.getWidth() / 2);
	    y = (screen.height / 2) - (this.getHeight() / 2);
	    
	    this.setLocation(x, y);
	}
	
}
