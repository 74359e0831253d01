/*
 * Handles the button clicks of the vehicle registration form and turns them into form updates and
 * VeiculoFacade calls. Each button is identified by its component name. INDEX, the position of the
 * displayed record in the form's list, and ACAO, the mode set by New or Edit, carry state between
 * clicks. Save acts only after New or Edit. Navigation, Delete and Cancel share INDEX, so they
 * stay in step with what is shown. A required-field check always runs before any create or update.
 */
package control;

import gui.FrmCadVeiculo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import model.facade.VeiculoFacade;
import model.pojo.Veiculo;

public class CtrlFrmCadVeiculo implements ActionListener {

    private FrmCadVeiculo frmCadVeiculo = null;
    /**
     * Position in the form's list of the record on display. Navigation keeps it within 0..size-1,
     * and it becomes 0 when the list is empty.
     */
    private int INDEX = 0;
    /**
     * Mode awaiting Save: 0 for create, 1 for update, -1 when idle. Save and Cancel both test it.
     */
    private int ACAO = -1;

    public CtrlFrmCadVeiculo(FrmCadVeiculo frmCadVeiculo) {
        this.frmCadVeiculo = frmCadVeiculo;
    }

    /**
     * *
     * Atributos gets and sets
     */
    public int getACAO() {
        return ACAO;
    }

    /**
     * *
     *
     * Action performed
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Only JButton sources are handled; any other source fails the cast. The branch is picked
        // by the component name set with setName.
        JButton b = (JButton) e.getSource();
        String command = b.getName();
        // New clears and enables the fields, enables button group 1, disables group 2, and arms
        // Save to create a record.
        if (command.equals("btNovo")) {
            frmCadVeiculo.statusCampos(true);
            frmCadVeiculo.limpaCampos();
            frmCadVeiculo.statusBotoes(1, true);
            frmCadVeiculo.statusBotoes(2, false);
            ACAO = 0;
        }
        if (command.equals("btSalvar")) {
            // On a failed check ACAO is unchanged, so the user can fix the input and press Save
            // again.
            Veiculo veiculo = frmCadVeiculo.getVeiculo();
            if (verificaCamposObrigatorios(veiculo)) {
                if (ACAO == 0) {
                    // After creating, the fields are cleared but stay editable with ACAO still 0,
                    // so repeated saves each add a new vehicle. Each saved vehicle is appended to
                    // the form's list.
                    VeiculoFacade.create(veiculo);
                    frmCadVeiculo.exibeDados(veiculo);
                    javax.swing.JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html><font color=blue>Veículo salvo com sucesso</font>", "Informação", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                    frmCadVeiculo.statusCampos(true);
                    frmCadVeiculo.limpaCampos();
                    frmCadVeiculo.statusBotoes(1, true);
                    frmCadVeiculo.statusBotoes(2, false);
                    frmCadVeiculo.addVeiculo(veiculo);
                } else if (ACAO == 1) {
                    // The record is persisted first, then replaced in the form's list. The fields
                    // are then locked and ACAO is reset, so another Save needs Edit or New first.
                    VeiculoFacade.update(veiculo);
                    frmCadVeiculo.updateVeiculo(veiculo);
                    frmCadVeiculo.exibeDados(veiculo);
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html><font color=blue>Veículo atualizado com sucesso</font>", "Informação", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                    frmCadVeiculo.statusCampos(false);
                    frmCadVeiculo.statusBotoes(1, false);
                    frmCadVeiculo.statusBotoes(2, true);
                    ACAO = -1;
                }
            }
        }
        if (command.equals("btExcluir")) {
            // Delete needs a non-empty list and removes the record at INDEX after the user
            // confirms.
            if (frmCadVeiculo.getVeiculos().size() > 0) {
                Object[] options = {"Sim", "Não"};
                int i = JOptionPane.showOptionDialog(null, "Tem certeza que deseja excluir este registro?", "Saída", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                if (i == JOptionPane.YES_OPTION) {
                    Veiculo veiculo = frmCadVeiculo.getVeiculos().get(INDEX);
                    VeiculoFacade.delete(veiculo);
                    frmCadVeiculo.removeVeiculo(frmCadVeiculo.getVeiculos().get(INDEX));
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "Veículo removido com sucesso.", "Informação", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                    // Stepping INDEX back keeps it valid: deleting the 2nd of 2 (INDEX 1) shows
                    // INDEX 0. Deleting INDEX 0 leaves it at 0, so the next record moves into
                    // view.
                    INDEX = INDEX - 1;
                    if (INDEX < 0) {
                        INDEX = 0;
                    }
                    if (frmCadVeiculo.getVeiculos().size() > 0) {
                        frmCadVeiculo.exibeDados(frmCadVeiculo.getVeiculos().get(INDEX));
                    }
                }
            }
        }
        if (command.equals("btCancelar")) {
            // Only meaningful during New or Edit. Cancel discards the input by redisplaying the
            // record at INDEX.
            if (ACAO != -1) {
                frmCadVeiculo.statusCampos(false);
                frmCadVeiculo.statusBotoes(2, true);
                if (frmCadVeiculo.getVeiculos().size() > 0) {
                    frmCadVeiculo.exibeDados(frmCadVeiculo.getVeiculos().get(INDEX));
                }
                ACAO = -1;
            }
        }
        if (command.equals("btEditar")) {
            // Fields are unlocked with the current values kept, so Save updates the displayed
            // vehicle.
            frmCadVeiculo.statusCampos(true);
            frmCadVeiculo.statusBotoes(1, true);
            frmCadVeiculo.statusBotoes(2, false);
            ACAO = 1;
        }
        if (command.equals("btPrimeiro")) {
            INDEX = 0;
            if (frmCadVeiculo.getVeiculos().size() > 0) {
                frmCadVeiculo.exibeDados(frmCadVeiculo.getVeiculos().get(INDEX));
            }
        }
        if (command.equals("btAnterior")) {
            if (INDEX > 0) {
                --INDEX;
            } else {
                INDEX = 0;
            }
            if (frmCadVeiculo.getVeiculos().size() > 0) {
                frmCadVeiculo.exibeDados(frmCadVeiculo.getVeiculos().get(INDEX));
            }
        }
        if (command.equals("btProximo")) {
            // Next stops at the end: with 3 vehicles, INDEX 2 stays 2. With an empty list it gets
            // -1, which is then raised to 0.
            if (INDEX < (frmCadVeiculo.getVeiculos().size() - 1)) {
                ++INDEX;
            } else {
                INDEX = frmCadVeiculo.getVeiculos().size() - 1;
            }
            if (INDEX < 0) {
                INDEX = 0;
            }
            if (frmCadVeiculo.getVeiculos().size() > 0) {
                frmCadVeiculo.exibeDados(frmCadVeiculo.getVeiculos().get(INDEX));
            }
        }
        if (command.equals("btUltimo")) {
            // For an empty list this gives -1, which is raised to 0, and nothing is displayed.
            INDEX = frmCadVeiculo.getVeiculos().size() - 1;
            if (INDEX < 0) {
                INDEX = 0;
            }
            if (frmCadVeiculo.getVeiculos().size() > 0) {
                frmCadVeiculo.exibeDados(frmCadVeiculo.getVeiculos().get(INDEX));
            }
        }
        if (command.equals("btPesquisar")) {
        }
        if (command.equals("btSair")) {
            // Closes the form even during New or Edit, dropping unsaved input.
            frmCadVeiculo.dispose();
        }
    }
    /**
     * *
     *
     * Funções auxiliares
     */
    private boolean verificaCamposObrigatorios(Veiculo veiculo){
        // Checks stop at the first failure with one error dialog. getPlaca must not be null,
        // because equals is called on it.
        if (veiculo.getPlaca().equals("")){
            JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html>Favor preencher o campo <font color=red>Placa</font>", "Erro", javax.swing.JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Only negative tare is rejected, so a tare of 0 passes.
        if (veiculo.getTara() < 0){
            JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html>Favor preencher o campo <font color=red>Tara</font>", "Erro", javax.swing.JOptionPane.ERROR_MESSAGE); 
            return false;
        }
        // A vehicle must reference a type; a null value blocks the save.
        if (veiculo.getTipoVeiculo() == null){
            JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html>Favor preencher o campo <font color=red>Tipo de Veículo</font>", "Erro", javax.swing.JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }
}
