/*
 * Drives the scale registration form through one listener that dispatches on the clicked button's
 * component name. INDEX is the position of the displayed scale in the list from getBalancas(), and
 * navigation, delete and cancel all read it. ACAO tells btSalvar whether to create or update. The
 * form owns the list and the field state. This class calls statusCampos, statusBotoes, limpaCampos
 * and exibeDados, and mirrors each BalancaFacade create, update or delete into the form's list.
 */
package control;

import gui.FrmCadBalanca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import model.facade.BalancaFacade;
import model.pojo.Balanca;

/**
 * Controller for the scale form, with the same flow as the vehicle form. Buttons are identified by
 * component name, so sources must be JButtons.
 */
public class CtrlFrmCadBalanca implements ActionListener {

    private FrmCadBalanca frmCadBalanca = null;
    /**
     * Position in getBalancas() of the scale on screen. Navigation keeps it within 0..size-1, or
     * at 0 when the list is empty.
     */
    private int INDEX = 0;
    /**
     * Save mode: -1 idle, 0 inserting, 1 editing. btSalvar ignores the idle state.
     */
    private int ACAO = -1;

    public CtrlFrmCadBalanca(FrmCadBalanca frmCadBalanca) {
        this.frmCadBalanca = frmCadBalanca;
    }

    /**
     * Exposes the current save mode (-1, 0 or 1) to callers.
     */
    public int getACAO() {
        return ACAO;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JButton b = (JButton) e.getSource();
        // The branch is chosen by the component name, not the button text or action command. Every
        // button wired to this listener needs one of these names set, because an unnamed button
        // gives null and the equals calls throw.
        String command = b.getName();
        if (command.equals("btNovo")) {
            frmCadBalanca.statusCampos(true);
            frmCadBalanca.limpaCampos();
            frmCadBalanca.statusBotoes(1, true);
            frmCadBalanca.statusBotoes(2, false);
            // btNovo only prepares an empty, editable form. Nothing is stored until btSalvar runs
            // in this mode.
            ACAO = 0;
        }
        if (command.equals("btSalvar")) {
            Balanca balanca;
            // getBalanca parses the IP port and throws when it is blank or not a number.
            try {
                balanca = frmCadBalanca.getBalanca();
            } catch (NumberFormatException ex) {
                JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html>Favor preencher o campo <font color=red>Porta</font>", "Erro", javax.swing.JOptionPane.ERROR_MESSAGE);
                return;
            }
            if (verificaCamposObrigatorios(balanca)) {
                // After a create, the mode stays 0 and the fields are cleared again, so several
                // scales can be entered in a row. The new scale is appended to the form's list
                // only after BalancaFacade.create returns.
                if (ACAO == 0) {
                    BalancaFacade.create(balanca);
                    frmCadBalanca.exibeDados(balanca);
                    javax.swing.JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html><font color=blue>Balança salva com sucesso</font>", "Informação", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                    frmCadBalanca.statusCampos(true);
                    frmCadBalanca.limpaCampos();
                    frmCadBalanca.statusBotoes(1, true);
                    frmCadBalanca.statusBotoes(2, false);
                    frmCadBalanca.addBalanca(balanca);
                } else if (ACAO == 1) {
                    // An edit stores the scale, refreshes its list entry and the display, then
                    // locks the fields and returns to idle.
                    BalancaFacade.update(balanca);
                    frmCadBalanca.updateBalanca(balanca);
                    frmCadBalanca.exibeDados(balanca);
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html><font color=blue>Balança atualizada com sucesso</font>", "Informação", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                    frmCadBalanca.statusCampos(false);
                    frmCadBalanca.statusBotoes(1, false);
                    frmCadBalanca.statusBotoes(2, true);
                    ACAO = -1;
                }
            }
        }
        if (command.equals("btExcluir")) {
            if (frmCadBalanca.getBalancas().size() > 0) {
                Object[] options = {"Sim", "Não"};
                int i = JOptionPane.showOptionDialog(null, "Tem certeza que deseja excluir este registro?", "Saída", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                if (i == JOptionPane.YES_OPTION) {
                    // The scale at INDEX is deleted in the database before it is removed from the
                    // form's list.
                    Balanca balanca = frmCadBalanca.getBalancas().get(INDEX);
                    BalancaFacade.delete(balanca);
                    frmCadBalanca.removeBalanca(frmCadBalanca.getBalancas().get(INDEX));
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "Balança removida com sucesso.", "Informação", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                    // Stepping back one keeps a neighbour on screen. With 3 scales and INDEX 2,
                    // deleting leaves 2 and shows index 1. Deleting at INDEX 0 keeps 0 and shows
                    // the new first scale.
                    INDEX = INDEX - 1;
                    if (INDEX < 0) {
                        INDEX = 0;
                    }
                    if (frmCadBalanca.getBalancas().size() > 0) {
                        frmCadBalanca.exibeDados(frmCadBalanca.getBalancas().get(INDEX));
                    }
                }
            }
        }
        if (command.equals("btCancelar")) {
            // Cancel acts only while inserting or editing. It locks the fields and redisplays the
            // scale at INDEX, discarding what was typed.
            if (ACAO != -1) {
                frmCadBalanca.statusCampos(false);
                frmCadBalanca.statusBotoes(2, true);
                if (frmCadBalanca.getBalancas().size() > 0) {
                    frmCadBalanca.exibeDados(frmCadBalanca.getBalancas().get(INDEX));
                }
                ACAO = -1;
            }
        }
        // btSalvar later takes the scale to update from whatever the fields hold at that moment.
        if (command.equals("btEditar")) {
            frmCadBalanca.statusCampos(true);
            frmCadBalanca.statusBotoes(1, true);
            frmCadBalanca.statusBotoes(2, false);
            ACAO = 1;
        }
        if (command.equals("btPrimeiro")) {
            INDEX = 0;
            if (frmCadBalanca.getBalancas().size() > 0) {
                frmCadBalanca.exibeDados(frmCadBalanca.getBalancas().get(INDEX));
            }
        }
        if (command.equals("btAnterior")) {
            // At the first scale, INDEX stays 0 and the same scale is shown again.
            if (INDEX > 0) {
                --INDEX;
            } else {
                INDEX = 0;
            }
            if (frmCadBalanca.getBalancas().size() > 0) {
                frmCadBalanca.exibeDados(frmCadBalanca.getBalancas().get(INDEX));
            }
        }
        if (command.equals("btProximo")) {
            // Stops at the last scale. With an empty list, the else branch sets -1, which the next
            // check lifts to 0.
            if (INDEX < (frmCadBalanca.getBalancas().size() - 1)) {
                ++INDEX;
            } else {
                INDEX = frmCadBalanca.getBalancas().size() - 1;
            }
            if (INDEX < 0) {
                INDEX = 0;
            }
            if (frmCadBalanca.getBalancas().size() > 0) {
                frmCadBalanca.exibeDados(frmCadBalanca.getBalancas().get(INDEX));
            }
        }
        if (command.equals("btUltimo")) {
            // For an empty list this gives -1, which is reset to 0 below.
            INDEX = frmCadBalanca.getBalancas().size() - 1;
            if (INDEX < 0) {
                INDEX = 0;
            }
            if (frmCadBalanca.getBalancas().size() > 0) {
                frmCadBalanca.exibeDados(frmCadBalanca.getBalancas().get(INDEX));
            }
        }
        if (command.equals("btPesquisar")) {
        }
        if (command.equals("btSair")) {
            frmCadBalanca.dispose();
        }
    }

    /**
     * Returns false after showing the message, so btSalvar stores nothing. Connection type 1 is
     * the only case that is checked here.
     */
    private boolean verificaCamposObrigatorios(Balanca balanca) {
        // An IP scale is reached by its address (the port is checked while parsing, above).
        if (balanca.getTipoConexao() == 1 && balanca.getEnderecoIp().equals("")) {
            JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html>Favor preencher o campo <font color=red>Endereço IP</font>", "Erro", javax.swing.JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }
}
