/*
 * Extends the entry weighing form so one pass records a complete weighing for a vehicle with a
 * tare on file. Picking a vehicle fills the tare field. getPesagem takes the entry weighing built
 * by the superclass, uses the tare as the exit weight and copies the entry time and operator to
 * the exit side. gerarRelatorio then updates the saved record before opening the exit ticket.
 */
package gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.text.DecimalFormat;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import model.facade.ConfiguracaoFacade;
import model.facade.PesagemFacade;
import model.pojo.Pesagem;
import model.pojo.Veiculo;

/**
 * Pesagem manual: a pesagem de entrada, numa s&oacute; passagem, de um ve&iacute;culo com tara
 * cadastrada. O peso lido (ou digitado) &eacute; o de entrada, a tara &eacute; o de sa&iacute;da, e a
 * pesagem j&aacute; se grava completa (status 1, taramanual 1), com o ticket de sa&iacute;da.
 */
public class FrmPesagemSimples extends FrmPesagemEntrada {

	private static final long serialVersionUID = 1L;

	/**
	 * A tara do ve&iacute;culo escolhido; digit&aacute;vel quando a Tara Manual est&aacute; ligada nas
	 * Configura&ccedil;&otilde;es.
	 */
	private JTextField tfTara = null;

	public FrmPesagemSimples(Gravity gravity) {
		super(gravity);
		this.setTitle("Pesagem Manual");
		JLabel lbTara = new JLabel("Tara (kg)");
		lbTara.setFont(new Font("Tahoma", Font.PLAIN, 12));
		lbTara.setBounds(new Rectangle(354, 188, 165, 16));
		getJPanel().add(lbTara, null);
		getJPanel().add(getTfTara(), null);
		getCbVeiculo().addItemListener(new java.awt.event.ItemListener() {
			@Override
			public void itemStateChanged(java.awt.event.ItemEvent e) {
				Veiculo veiculo = getVeiculo();
				// The pattern has no decimals, so a tare of 8250.6 shows as 8251, and getPesagem
				// later parses that rounded text.
				tfTara.setText(veiculo == null ? "" : new DecimalFormat("######").format(veiculo.getTara()));
			}
		});
	}

	private JTextField getTfTara() {
		if (tfTara == null) {
			tfTara = new JTextField();
			tfTara.setName("tfTara");
			tfTara.setFont(new Font("Dialog", Font.BOLD, 24));
			tfTara.setBackground(Color.black);
			tfTara.setForeground(Color.green);
			tfTara.setCaretColor(Color.green);
			tfTara.setHorizontalAlignment(SwingConstants.CENTER);
			tfTara.setBounds(new Rectangle(354, 209, 165, 44));
			// Read once at creation from the first configuration row, so a later settings change
			// does not reach an open form; an empty list makes get(0) throw.
			tfTara.setEditable(ConfiguracaoFacade.listAll().get(0).getTaraManual() == 1);
		}
		return tfTara;
	}

	/**
	 * A pesagem de entrada completada com a tara como peso de sa&iacute;da.
	 * @return A pesagem, ou null se faltar um dado ou a tara (o que &eacute; avisado).
	 */
	@Override
	public Pesagem getPesagem() {
		Pesagem pesagem = super.getPesagem();
		double tara = 0.0;
		if (pesagem == null) {
			return null;
		}
		// Blank or non-numeric text leaves tara at 0, which the next check rejects with the
		// no-tare message.
		try {
			tara = Double.parseDouble(tfTara.getText().trim());
		}
		catch (NumberFormatException e) {
		}
		if (tara <= 0) {
			JOptionPane.showMessageDialog(new JFrame(), "<html><font color=blue>Veículo sem tara cadastrada.</font>", "Atenção", JOptionPane.INFORMATION_MESSAGE);
			return null;
		}
		pesagem.setStatus(1);
		pesagem.setTipoPesagem(1);
		pesagem.setTaraManual(1);
		pesagem.setPesoSaida(tara);
		// Entry 15000 and tare 9000 give net 6000; with an invoice weight of 6200 the difference
		// is 200. Both use abs, so neither can come out negative.
		pesagem.setPesoLiquido(Math.abs(pesagem.getPesoEntrada() - tara));
		pesagem.setDifNotaFiscal(Math.abs(pesagem.getPesoLiquido() - pesagem.getPesoNotaFiscal()));
		// The exit timestamps mirror the entry ones, so both weighings appear to happen at the
		// same moment.
		pesagem.setDataHoraSaida(pesagem.getDataHoraEntrada());
		pesagem.setDataSaida(pesagem.getDataEntrada());
		pesagem.setHoraSaida(pesagem.getHoraEntrada());
		pesagem.setDtHrSaida(pesagem.getDtHrEntrada());
		pesagem.setOperadorSaida(pesagem.getOperadorEntrada());
		return pesagem;
	}

	/**
	 * Abre o ticket de sa&iacute;da. Antes, a grava&ccedil;&atilde;o de sa&iacute;da (update) grava o
	 * operador de sa&iacute;da, que o ticket l&ecirc; e a de entrada (create) n&atilde;o grava.
	 */
	@Override
	protected void gerarRelatorio(Pesagem pesagem) {
		PesagemFacade.update(pesagem);
		abreTicket("src/reports/PesagemSaida.jrxml", pesagem);
	}
}
