/*
 * Handles every button click of the carrier form, telling buttons apart by component name. ACAO
 * keeps the save mode set by Novo or Editar for Salvar to read, and INDEX keeps the position in
 * getTransportadoras() of the carrier on screen. Salvar validates the name and city, then creates
 * or updates through TransportadoraFacade and only afterwards changes the form's list. Excluir
 * removes the entry at INDEX from both, and the navigation buttons move INDEX and redisplay.
 */
package control;

import gui.FrmCadTransportadora;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import model.facade.TransportadoraFacade;
import model.pojo.Transportadora;

/**
 * Controller of the carrier form, with the flow of CtrlFrmCadVeiculo.
 */
public class CtrlFrmCadTransportadora implements ActionListener {

    private FrmCadTransportadora frmCadTransportadora = null;
    /**
     * Cursor into getTransportadoras(); kept at 0 or above, and at 0 while the list is empty.
     */
    private int INDEX = 0;
    /**
     * Save mode: -1 idle, 0 inserting, 1 editing.
     */
    private int ACAO = -1;

    public CtrlFrmCadTransportadora(FrmCadTransportadora frmCadTransportadora) {
        this.frmCadTransportadora = frmCadTransportadora;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only JButton sources are accepted, and each must carry one of the names tested below; an
        // unnamed button makes command null and the first equals throws.
        JButton b = (JButton) e.getSource();
        String command = b.getName();
        if (command.equals("btNovo")) {
            frmCadTransportadora.statusCampos(true);
            frmCadTransportadora.limpaCampos();
            frmCadTransportadora.statusBotoes(1, true);
            frmCadTransportadora.statusBotoes(2, false);
            // Insert mode stays set after each successful save, so several carriers can be entered
            // one after another.
            ACAO = 0;
        }
        if (command.equals("btSalvar")) {
            Transportadora transportadora = frmCadTransportadora.getTransportadora();
            if (verificaCamposObrigatorios(transportadora)) {
                // Neither branch runs while ACAO is -1, so Salvar then only validates.
                if (ACAO == 0) {
                    TransportadoraFacade.create(transportadora);
                    frmCadTransportadora.exibeDados(transportadora);
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html><font color=blue>Transportadora salva com sucesso</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
                    frmCadTransportadora.statusCampos(true);
                    frmCadTransportadora.limpaCampos();
                    frmCadTransportadora.statusBotoes(1, true);
                    frmCadTransportadora.statusBotoes(2, false);
                    frmCadTransportadora.addTransportadora(transportadora);
                } else if (ACAO == 1) {
                    TransportadoraFacade.update(transportadora);
                    // The form's list is updated only once the facade update has returned.
                    frmCadTransportadora.updateTransportadora(transportadora);
                    frmCadTransportadora.exibeDados(transportadora);
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html><font color=blue>Transportadora atualizada com sucesso</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
                    frmCadTransportadora.statusCampos(false);
                    frmCadTransportadora.statusBotoes(1, false);
                    frmCadTransportadora.statusBotoes(2, true);
                    // Idle again: Cancelar is ignored until Novo or Editar is pressed.
                    ACAO = -1;
                }
            }
        }
        if (command.equals("btExcluir")) {
            // An empty list skips the confirmation entirely.
            if (frmCadTransportadora.getTransportadoras().size() > 0) {
                Object[] options = {"Sim", "Não"};
                int i = JOptionPane.showOptionDialog(null, "Tem certeza que deseja excluir este registro?", "Saída", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                if (i == JOptionPane.YES_OPTION) {
                    // The entry at INDEX is deleted, not a carrier built from the fields.
                    Transportadora transportadora = frmCadTransportadora.getTransportadoras().get(INDEX);
                    TransportadoraFacade.delete(transportadora);
                    frmCadTransportadora.removeTransportadora(transportadora);
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "Transportadora removida com sucesso.", "Informação", JOptionPane.INFORMATION_MESSAGE);
                    // Moves to the previous carrier: deleting index 4 of 6 shows the new index 3;
                    // deleting index 0 keeps 0, now the former second carrier.
                    INDEX = INDEX - 1;
                    if (INDEX < 0) {
                        INDEX = 0;
                    }
                    if (frmCadTransportadora.getTransportadoras().size() > 0) {
                        frmCadTransportadora.exibeDados(frmCadTransportadora.getTransportadoras().get(INDEX));
                    } else {
                        // The last carrier was removed, so the fields are cleared instead of
                        // reading get(0).
                        frmCadTransportadora.limpaCampos();
                    }
                }
            }
        }
        if (command.equals("btCancelar")) {
            // Outside insert or edit mode Cancelar does nothing; inside it, the entry at INDEX
            // replaces the pending input.
            if (ACAO != -1) {
                frmCadTransportadora.statusCampos(false);
                frmCadTransportadora.statusBotoes(1, false);
                frmCadTransportadora.statusBotoes(2, true);
                if (frmCadTransportadora.getTransportadoras().size() > 0) {
                    frmCadTransportadora.exibeDados(frmCadTransportadora.getTransportadoras().get(INDEX));
                }
                ACAO = -1;
            }
        }
        if (command.equals("btEditar")) {
            frmCadTransportadora.statusCampos(true);
            frmCadTransportadora.statusBotoes(1, true);
            frmCadTransportadora.statusBotoes(2, false);
            ACAO = 1;
        }
        if (command.equals("btPrimeiro")) {
            INDEX = 0;
            if (frmCadTransportadora.getTransportadoras().size() > 0) {
                frmCadTransportadora.exibeDados(frmCadTransportadora.getTransportadoras().get(INDEX));
            }
        }
        if (command.equals("btAnterior")) {
            // At the first carrier INDEX stays 0 and Anterior just redisplays it.
            if (INDEX > 0) {
                --INDEX;
            }
            if (frmCadTransportadora.getTransportadoras().size() > 0) {
                frmCadTransportadora.exibeDados(frmCadTransportadora.getTransportadoras().get(INDEX));
            }
        }
        if (command.equals("btProximo")) {
            // Stops at the last index, e.g. 5 with six carriers; with an empty list the bound is
            // -1 and INDEX is left alone.
            if (INDEX < (frmCadTransportadora.getTransportadoras().size() - 1)) {
                ++INDEX;
            }
            if (frmCadTransportadora.getTransportadoras().size() > 0) {
                frmCadTransportadora.exibeDados(frmCadTransportadora.getTransportadoras().get(INDEX));
            }
        }
        if (command.equals("btUltimo")) {
            // An empty list gives -1, clamped to 0.
            INDEX = frmCadTransportadora.getTransportadoras().size() - 1;
            if (INDEX < 0) {
                INDEX = 0;
            }
            if (frmCadTransportadora.getTransportadoras().size() > 0) {
                frmCadTransportadora.exibeDados(frmCadTransportadora.getTransportadoras().get(INDEX));
            }
        }
        if (command.equals("btSair")) {
            frmCadTransportadora.dispose();
        }
    }

    private boolean verificaCamposObrigatorios(Transportadora transportadora) {
        // Nome must not be empty; the first failing check shows its message and returns false.
        if (transportadora.getNome().equals("")) {
            JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html>Favor preencher o campo <font color=red>Nome</font>", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Cidade is an object, so it is checked for null rather than for an empty string.
        if (transportadora.getCidade() == null) {
            JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html>Favor preencher o campo <font color=red>Cidade</font>", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }
}
