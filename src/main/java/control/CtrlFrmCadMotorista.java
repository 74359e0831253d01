/*
 * Drives the driver registration form through one listener that dispatches on the button's
 * component name. INDEX is the position of the displayed driver in getMotoristas(), shared by
 * navigation, delete and cancel. ACAO decides whether btSalvar creates or updates through
 * MotoristaFacade. Required-field checks depend on the Configuracao the form supplies, so the same
 * input may be accepted under one configuration and rejected under another. Each successful
 * database call is mirrored into the form's list and display.
 */
package control;

import gui.FrmCadMotorista;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import model.facade.MotoristaFacade;
import model.pojo.Configuracao;
import model.pojo.Motorista;

/**
 * Controller for the driver form, with the same flow as the vehicle form. Buttons are identified by
 * component name, so sources must be JButtons.
 */
public class CtrlFrmCadMotorista implements ActionListener {

    private FrmCadMotorista frmCadMotorista = null;
    /**
     * Position in getMotoristas() of the driver on screen. Navigation keeps it within 0..size-1,
     * or at 0 when the list is empty.
     */
    private int INDEX = 0;
    /**
     * Save mode: -1 idle, 0 inserting, 1 editing. btSalvar ignores the idle state.
     */
    private int ACAO = -1;

    public CtrlFrmCadMotorista(FrmCadMotorista frmCadMotorista) {
        this.frmCadMotorista = frmCadMotorista;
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
        // Each button wired here must have its component name set to one of these strings. A null
        // name makes the equals calls throw.
        String command = b.getName();
        if (command.equals("btNovo")) {
            frmCadMotorista.statusCampos(true);
            frmCadMotorista.limpaCampos();
            frmCadMotorista.statusBotoes(1, true);
            frmCadMotorista.statusBotoes(2, false);
            // Insert mode only prepares the form. The driver is stored by btSalvar after the
            // checks pass.
            ACAO = 0;
        }
        if (command.equals("btSalvar")) {
            Motorista motorista = frmCadMotorista.getMotorista();
            if (verificaCamposObrigatorios(motorista)) {
                // After a create, the mode stays 0 and the fields are cleared, so drivers can be
                // entered one after another. The new driver joins the form's list after
                // MotoristaFacade.create returns.
                if (ACAO == 0) {
                    MotoristaFacade.create(motorista);
                    frmCadMotorista.exibeDados(motorista);
                    javax.swing.JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html><font color=blue>Motorista salvo com sucesso</font>", "Informação", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                    frmCadMotorista.statusCampos(true);
                    frmCadMotorista.limpaCampos();
                    frmCadMotorista.statusBotoes(1, true);
                    frmCadMotorista.statusBotoes(2, false);
                    frmCadMotorista.addMotorista(motorista);
                } else if (ACAO == 1) {
                    // An update refreshes the list entry and display, then locks the fields and
                    // goes back to idle.
                    MotoristaFacade.update(motorista);
                    frmCadMotorista.updateMotorista(motorista);
                    frmCadMotorista.exibeDados(motorista);
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html><font color=blue>Motorista atualizado com sucesso</font>", "Informação", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                    frmCadMotorista.statusCampos(false);
                    frmCadMotorista.statusBotoes(1, false);
                    frmCadMotorista.statusBotoes(2, true);
                    ACAO = -1;
                }
            }
        }
        if (command.equals("btExcluir")) {
            if (frmCadMotorista.getMotoristas().size() > 0) {
                Object[] options = {"Sim", "Não"};
                int i = JOptionPane.showOptionDialog(null, "Tem certeza que deseja excluir este registro?", "Saída", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                if (i == JOptionPane.YES_OPTION) {
                    // The driver at INDEX is deleted in the database before it is removed from the
                    // form's list.
                    Motorista motorista = frmCadMotorista.getMotoristas().get(INDEX);
                    MotoristaFacade.delete(motorista);
                    frmCadMotorista.removeMotorista(frmCadMotorista.getMotoristas().get(INDEX));
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "Motorista removido com sucesso.", "Informação", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                    // With 3 drivers and INDEX 2, deleting shows index 1 next. At INDEX 0 the
                    // index stays 0 and the new first driver is shown.
                    INDEX = INDEX - 1;
                    if (INDEX < 0) {
                        INDEX = 0;
                    }
                    if (frmCadMotorista.getMotoristas().size() > 0) {
                        frmCadMotorista.exibeDados(frmCadMotorista.getMotoristas().get(INDEX));
                    }
                }
            }
        }
        if (command.equals("btCancelar")) {
            // Cancel only acts while inserting or editing. It locks the fields and shows the
            // driver at INDEX again, dropping what was typed.
            if (ACAO != -1) {
                frmCadMotorista.statusCampos(false);
                frmCadMotorista.statusBotoes(2, true);
                if (frmCadMotorista.getMotoristas().size() > 0) {
                    frmCadMotorista.exibeDados(frmCadMotorista.getMotoristas().get(INDEX));
                }
                ACAO = -1;
            }
        }
        if (command.equals("btEditar")) {
            // Unlocks the fields of the displayed driver. btSalvar then updates with their current
            // contents.
            frmCadMotorista.statusCampos(true);
            frmCadMotorista.statusBotoes(1, true);
            frmCadMotorista.statusBotoes(2, false);
            ACAO = 1;
        }
        if (command.equals("btPrimeiro")) {
            INDEX = 0;
            if (frmCadMotorista.getMotoristas().size() > 0) {
                frmCadMotorista.exibeDados(frmCadMotorista.getMotoristas().get(INDEX));
            }
        }
        if (command.equals("btAnterior")) {
            // At the first driver, INDEX is held at 0 and the same driver is shown again.
            if (INDEX > 0) {
                --INDEX;
            } else {
                INDEX = 0;
            }
            if (frmCadMotorista.getMotoristas().size() > 0) {
                frmCadMotorista.exibeDados(frmCadMotorista.getMotoristas().get(INDEX));
            }
        }
        if (command.equals("btProximo")) {
            // Stops at the last driver. With an empty list the else branch yields -1, which the
            // following check turns into 0.
            if (INDEX < (frmCadMotorista.getMotoristas().size() - 1)) {
                ++INDEX;
            } else {
                INDEX = frmCadMotorista.getMotoristas().size() - 1;
            }
            if (INDEX < 0) {
                INDEX = 0;
            }
            if (frmCadMotorista.getMotoristas().size() > 0) {
                frmCadMotorista.exibeDados(frmCadMotorista.getMotoristas().get(INDEX));
            }
        }
        if (command.equals("btUltimo")) {
            // An empty list gives -1 here, which is reset to 0 below.
            INDEX = frmCadMotorista.getMotoristas().size() - 1;
            if (INDEX < 0) {
                INDEX = 0;
            }
            if (frmCadMotorista.getMotoristas().size() > 0) {
                frmCadMotorista.exibeDados(frmCadMotorista.getMotoristas().get(INDEX));
            }
        }
        if (command.equals("btPesquisar")) {
        }
        if (command.equals("btSair")) {
            frmCadMotorista.dispose();
        }
    }

    /**
     * Each failed check shows its field name and returns false at once, so only the first missing
     * field is reported per save. For example, with email required and both RG and Email blank,
     * only RG is named.
     */
    private boolean verificaCamposObrigatorios(Motorista motorista) {
        // Nome is always required; RG, Endereço and Email when Configurações marks them
        // (FrmCadMotorista.configuraces() colours the same labels). The DAO needs the cidade.
        Configuracao configuracao = frmCadMotorista.getConfiguracao();
        if (motorista.getNome().equals("")) {
            return campoObrigatorio("Nome");
        }
        // The setting read for RG is getCpf_cnpj(). When it is 1, a blank RG blocks the save.
        if (configuracao.getCpf_cnpj() == 1 && motorista.getRg().equals("")) {
            return campoObrigatorio("RG");
        }
        if (configuracao.getEndereco() == 1 && motorista.getEndereco().equals("")) {
            return campoObrigatorio("Endereço");
        }
        // The city check does not depend on the configuration and applies on every save.
        if (motorista.getCidade() == null) {
            return campoObrigatorio("Cidade");
        }
        // An empty Email blocks the save only when the email setting is 1.
        if (configuracao.getEmail() == 1 && motorista.getEmail().equals("")) {
            return campoObrigatorio("Email");
        }
        return true;
    }

    /**
     * Shows the error naming the field and always returns false, so each check can return this
     * call directly.
     */
    private boolean campoObrigatorio(String campo) {
        JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html>Favor preencher o campo <font color=red>" + campo + "</font>", "Erro", javax.swing.JOptionPane.ERROR_MESSAGE);
        return false;
    }
}
