/*
 * Handles the button clicks of the vehicle-type registration form and turns them into form updates
 * and calls to TipoVeiculoFacade. Each button is identified by its component name, not its label.
 * Two fields carry state between clicks: INDEX is the position of the displayed record in the
 * form's list, and ACAO is the pending mode set by New or Edit. Save does nothing unless New or
 * Edit came first. Navigation, Delete and Cancel all read the same INDEX, so they stay in step
 * with what the form shows. Required-field checks always run before any create or update.
 */
package control;

import gui.FrmCadTipoVeiculo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import model.facade.TipoVeiculoFacade;
import model.pojo.TipoVeiculo;

public class CtrlFrmCadTipoVeiculo implements ActionListener {

    private FrmCadTipoVeiculo frmCadTipoVeiculo = null;
    /**
     * Position in the form's list of the record on display. The navigation branches keep it
     * between 0 and size-1, and fall back to 0 when the list is empty.
     */
    private int INDEX = 0;
    /**
     * Mode awaiting Save: 0 creates a new record, 1 updates the shown one, and -1 means no edit is
     * in progress. Save and Cancel both test it.
     */
    private int ACAO = -1;

    public CtrlFrmCadTipoVeiculo(FrmCadTipoVeiculo frmCadTipoVeiculo) {
        this.frmCadTipoVeiculo = frmCadTipoVeiculo;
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
        // The cast assumes this listener is attached only to JButtons; any other event source
        // throws ClassCastException. Dispatch uses the name given by setName, so renaming a
        // component silently disables its branch.
        JButton b = (JButton) e.getSource();
        String command = b.getName();
        // New enables and clears the fields, switches button group 1 on and group 2 off, and sets
        // ACAO so that the next Save creates a record.
        if (command.equals("btNovo")) {
            frmCadTipoVeiculo.statusCampos(true);
            frmCadTipoVeiculo.limpaCampos();
            frmCadTipoVeiculo.statusBotoes(1, true);
            frmCadTipoVeiculo.statusBotoes(2, false);
            ACAO = 0;
        }
        if (command.equals("btSalvar")) {
            // The form builds the record from its fields. If a required field is missing, the
            // check shows one error dialog and leaves ACAO unchanged, so the user can correct the
            // input and press Save again.
            TipoVeiculo tipoVeiculo = frmCadTipoVeiculo.getTipoVeiculo();
            if (verificaCamposObrigatorios(tipoVeiculo)) {
                if (ACAO == 0) {
                    // After creating, the fields are cleared but stay enabled and ACAO stays 0, so
                    // each further Save creates another record. The saved record is also appended
                    // to the form's list.
                    TipoVeiculoFacade.create(tipoVeiculo);
                    frmCadTipoVeiculo.exibeDados(tipoVeiculo);
                    javax.swing.JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html><font color=blue>Tipo de Veículo salvo com sucesso</font>", "Informação", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                    frmCadTipoVeiculo.statusCampos(true);
                    frmCadTipoVeiculo.limpaCampos();
                    frmCadTipoVeiculo.statusBotoes(1, true);
                    frmCadTipoVeiculo.statusBotoes(2, false);
                    frmCadTipoVeiculo.addTipoVeiculo(tipoVeiculo);
                } else if (ACAO == 1) {
                    // The facade update comes first, then the form's in-memory copy is replaced.
                    // The fields are then locked and ACAO returns to -1, so a second Save does
                    // nothing until Edit or New is pressed.
                    TipoVeiculoFacade.update(tipoVeiculo);
                    frmCadTipoVeiculo.updateTipoVeiculo(tipoVeiculo);
                    frmCadTipoVeiculo.exibeDados(tipoVeiculo);
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html><font color=blue>Tipo de Veículo atualizado com sucesso</font>", "Informação", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                    frmCadTipoVeiculo.statusCampos(false);
                    frmCadTipoVeiculo.statusBotoes(1, false);
                    frmCadTipoVeiculo.statusBotoes(2, true);
                    ACAO = -1;
                }
            }
        }
        if (command.equals("btExcluir")) {
            // Delete acts on the record at INDEX and requires a non-empty list. The confirmation
            // dialog has "Sim" as its default choice.
            if (frmCadTipoVeiculo.getTipoVeiculos().size() > 0) {
                Object[] options = {"Sim", "Não"};
                int i = JOptionPane.showOptionDialog(null, "Tem certeza que deseja excluir este registro?", "Saída", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                if (i == JOptionPane.YES_OPTION) {
                    TipoVeiculo tipoVeiculo = frmCadTipoVeiculo.getTipoVeiculos().get(INDEX);
                    TipoVeiculoFacade.delete(tipoVeiculo);
                    frmCadTipoVeiculo.removeTipoVeiculo(frmCadTipoVeiculo.getTipoVeiculos().get(INDEX));
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "Tipo veículo removido com sucesso.", "Informação", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                    // Stepping INDEX back keeps it inside the shorter list. Deleting the 3rd of 4
                    // records (INDEX 2) shows INDEX 1. Deleting the first record gives -1, which
                    // is raised to 0 so the new first record is shown. Deleting the only record
                    // leaves INDEX 0 with nothing to display.
                    INDEX = INDEX - 1;
                    if (INDEX < 0) {
                        INDEX = 0;
                    }
                    if (frmCadTipoVeiculo.getTipoVeiculos().size() > 0) {
                        frmCadTipoVeiculo.exibeDados(frmCadTipoVeiculo.getTipoVeiculos().get(INDEX));
                    }
                }
            }
        }
        if (command.equals("btCancelar")) {
            // Cancel only acts during New or Edit. It locks the fields and redisplays the record
            // at INDEX, which discards whatever was typed.
            if (ACAO != -1) {
                frmCadTipoVeiculo.statusCampos(false);
                frmCadTipoVeiculo.statusBotoes(2, true);
                if (frmCadTipoVeiculo.getTipoVeiculos().size() > 0) {
                    frmCadTipoVeiculo.exibeDados(frmCadTipoVeiculo.getTipoVeiculos().get(INDEX));
                }
                ACAO = -1;
            }
        }
        if (command.equals("btEditar")) {
            // Edit unlocks the fields without clearing them, so the following Save with ACAO 1
            // updates the record that was on display.
            frmCadTipoVeiculo.statusCampos(true);
            frmCadTipoVeiculo.statusBotoes(1, true);
            frmCadTipoVeiculo.statusBotoes(2, false);
            ACAO = 1;
        }
        if (command.equals("btPrimeiro")) {
            INDEX = 0;
            if (frmCadTipoVeiculo.getTipoVeiculos().size() > 0) {
                frmCadTipoVeiculo.exibeDados(frmCadTipoVeiculo.getTipoVeiculos().get(INDEX));
            }
        }
        if (command.equals("btAnterior")) {
            if (INDEX > 0) {
                --INDEX;
            } else {
                INDEX = 0;
            }
            if (frmCadTipoVeiculo.getTipoVeiculos().size() > 0) {
                frmCadTipoVeiculo.exibeDados(frmCadTipoVeiculo.getTipoVeiculos().get(INDEX));
            }
        }
        if (command.equals("btProximo")) {
            // Next stops at the last record: with 5 records, INDEX 4 stays at 4. With an empty
            // list size-1 is -1, and the check below raises it to 0.
            if (INDEX < (frmCadTipoVeiculo.getTipoVeiculos().size() - 1)) {
                ++INDEX;
            } else {
                INDEX = frmCadTipoVeiculo.getTipoVeiculos().size() - 1;
            }
            if (INDEX < 0) {
                INDEX = 0;
            }
            if (frmCadTipoVeiculo.getTipoVeiculos().size() > 0) {
                frmCadTipoVeiculo.exibeDados(frmCadTipoVeiculo.getTipoVeiculos().get(INDEX));
            }
        }
        if (command.equals("btUltimo")) {
            // Last jumps to size-1, giving 0 for an empty list after the clamp. The record is
            // shown only when the list is not empty.
            INDEX = frmCadTipoVeiculo.getTipoVeiculos().size() - 1;
            if (INDEX < 0) {
                INDEX = 0;
            }
            if (frmCadTipoVeiculo.getTipoVeiculos().size() > 0) {
                frmCadTipoVeiculo.exibeDados(frmCadTipoVeiculo.getTipoVeiculos().get(INDEX));
            }
        }
        if (command.equals("btPesquisar")) {
        }
        if (command.equals("btSair")) {
            // The form is closed whatever ACAO holds, so unsaved input is dropped.
            frmCadTipoVeiculo.dispose();
        }
    }
    /**
     * *
     *
     * Funções auxiliares
     */
    private boolean verificaCamposObrigatorios(TipoVeiculo tipoVeiculo){
        // The checks run in order and return at the first failure, so at most one error dialog
        // appears per Save. getDescricao must not be null, because equals is called on it.
        if (tipoVeiculo.getDescricao().equals("")){
            JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html>Favor preencher o campo <font color=red>Descrição</font>", "Erro", javax.swing.JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // tipo 0: caminhão
        if (tipoVeiculo.getTipo() == 0 && tipoVeiculo.getConjuntos().size() < 2){
            JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html>Veículos do tipo <font color=red>Caminhão</font> deve ter no mínimo <font color=red>2 conjuntos de eixos</font>", "Erro", javax.swing.JOptionPane.ERROR_MESSAGE); 
            return false;
        }
        // tipo 1: carreta
        if (tipoVeiculo.getTipo() == 1 && tipoVeiculo.getConjuntos().size() < 3){
            JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html>Veículos do tipo <font color=red>Carreta</font> deve ter no mínimo <font color=red>3 conjuntos de eixos</font>", "Erro", javax.swing.JOptionPane.ERROR_MESSAGE); 
            return false;
        }        
        // Type code 0 needs at least 2 axle sets and code 1 needs at least 3; for example, code 1
        // with 2 sets is rejected. Any other code passes with any number of sets.
        return true;
    }
}
