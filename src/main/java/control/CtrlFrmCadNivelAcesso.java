/*
 * Handles every button click of the access level form, telling buttons apart by component name.
 * Two fields carry state between clicks: ACAO, the save mode that Novo and Editar set and Salvar
 * reads, and INDEX, the position in the form's list of the record on screen. Each insert, update
 * or delete goes through NivelAcessoFacade first and is then copied into that list. The navigation
 * buttons move INDEX and redisplay the record it points at.
 */
package control;

import gui.FrmCadNivelAcesso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import model.facade.NivelAcessoFacade;
import model.pojo.NivelAcesso;

/**
 * Controller of the access level form, with the flow of CtrlFrmCadVeiculo.
 */
public class CtrlFrmCadNivelAcesso implements ActionListener {

    private FrmCadNivelAcesso frmCadNivelAcesso = null;
    /**
     * Position in getNiveisAcesso() of the record on screen; every branch keeps it at 0 or above,
     * and it stays 0 while the list is empty.
     */
    private int INDEX = 0;
    /**
     * Save mode: -1 idle, 0 inserting, 1 editing.
     */
    private int ACAO = -1;

    public CtrlFrmCadNivelAcesso(FrmCadNivelAcesso frmCadNivelAcesso) {
        this.frmCadNivelAcesso = frmCadNivelAcesso;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Any source other than a JButton throws here, and a button with no name leaves command
        // null so the first equals call throws.
        JButton b = (JButton) e.getSource();
        String command = b.getName();
        if (command.equals("btNovo")) {
            frmCadNivelAcesso.statusCampos(true);
            frmCadNivelAcesso.limpaCampos();
            frmCadNivelAcesso.statusBotoes(1, true);
            frmCadNivelAcesso.statusBotoes(2, false);
            // Insert mode; a successful save leaves it at 0, so several records can be entered in
            // a row.
            ACAO = 0;
        }
        if (command.equals("btSalvar")) {
            NivelAcesso nivelAcesso = frmCadNivelAcesso.getNivelAcesso();
            if (verificaCamposObrigatorios(nivelAcesso)) {
                // With ACAO at -1 neither branch runs, so Salvar only validates.
                if (ACAO == 0) {
                    NivelAcessoFacade.create(nivelAcesso);
                    frmCadNivelAcesso.exibeDados(nivelAcesso);
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html><font color=blue>Nível de Acesso salvo com sucesso</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
                    frmCadNivelAcesso.statusCampos(true);
                    frmCadNivelAcesso.limpaCampos();
                    frmCadNivelAcesso.statusBotoes(1, true);
                    frmCadNivelAcesso.statusBotoes(2, false);
                    // Added to the form's list only after create returns, so an exception from the
                    // facade leaves the list as it was.
                    frmCadNivelAcesso.addNivelAcesso(nivelAcesso);
                } else if (ACAO == 1) {
                    NivelAcessoFacade.update(nivelAcesso);
                    frmCadNivelAcesso.updateNivelAcesso(nivelAcesso);
                    frmCadNivelAcesso.exibeDados(nivelAcesso);
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html><font color=blue>Nível de Acesso atualizado com sucesso</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
                    frmCadNivelAcesso.statusCampos(false);
                    frmCadNivelAcesso.statusBotoes(1, false);
                    frmCadNivelAcesso.statusBotoes(2, true);
                    ACAO = -1;
                }
            }
        }
        if (command.equals("btExcluir")) {
            if (frmCadNivelAcesso.getNiveisAcesso().size() > 0) {
                Object[] options = {"Sim", "Não"};
                int i = JOptionPane.showOptionDialog(null, "Tem certeza que deseja excluir este registro?", "Saída", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                if (i == JOptionPane.YES_OPTION) {
                    // Deletes the list entry at INDEX, not a record built from the fields.
                    NivelAcesso nivelAcesso = frmCadNivelAcesso.getNiveisAcesso().get(INDEX);
                    NivelAcessoFacade.delete(nivelAcesso);
                    frmCadNivelAcesso.removeNivelAcesso(nivelAcesso);
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "Nível de Acesso removido com sucesso.", "Informação", JOptionPane.INFORMATION_MESSAGE);
                    // Steps back to the previous record: deleting index 3 of 5 shows the new index
                    // 2, and deleting index 0 clamps to 0, the former second record.
                    INDEX = INDEX - 1;
                    if (INDEX < 0) {
                        INDEX = 0;
                    }
                    if (frmCadNivelAcesso.getNiveisAcesso().size() > 0) {
                        frmCadNivelAcesso.exibeDados(frmCadNivelAcesso.getNiveisAcesso().get(INDEX));
                    } else {
                        frmCadNivelAcesso.limpaCampos();
                    }
                }
            }
        }
        if (command.equals("btCancelar")) {
            // Ignored while idle; otherwise the pending input is dropped by redisplaying the list
            // entry at INDEX.
            if (ACAO != -1) {
                frmCadNivelAcesso.statusCampos(false);
                frmCadNivelAcesso.statusBotoes(1, false);
                frmCadNivelAcesso.statusBotoes(2, true);
                if (frmCadNivelAcesso.getNiveisAcesso().size() > 0) {
                    frmCadNivelAcesso.exibeDados(frmCadNivelAcesso.getNiveisAcesso().get(INDEX));
                }
                ACAO = -1;
            }
        }
        if (command.equals("btEditar")) {
            frmCadNivelAcesso.statusCampos(true);
            frmCadNivelAcesso.statusBotoes(1, true);
            frmCadNivelAcesso.statusBotoes(2, false);
            ACAO = 1;
        }
        if (command.equals("btPrimeiro")) {
            INDEX = 0;
            if (frmCadNivelAcesso.getNiveisAcesso().size() > 0) {
                frmCadNivelAcesso.exibeDados(frmCadNivelAcesso.getNiveisAcesso().get(INDEX));
            }
        }
        if (command.equals("btAnterior")) {
            if (INDEX > 0) {
                --INDEX;
            }
            if (frmCadNivelAcesso.getNiveisAcesso().size() > 0) {
                frmCadNivelAcesso.exibeDados(frmCadNivelAcesso.getNiveisAcesso().get(INDEX));
            }
        }
        if (command.equals("btProximo")) {
            // Stops at the last index, e.g. 3 with four records; with an empty list the bound is
            // -1 and INDEX stays where it is.
            if (INDEX < (frmCadNivelAcesso.getNiveisAcesso().size() - 1)) {
                ++INDEX;
            }
            if (frmCadNivelAcesso.getNiveisAcesso().size() > 0) {
                frmCadNivelAcesso.exibeDados(frmCadNivelAcesso.getNiveisAcesso().get(INDEX));
            }
        }
        if (command.equals("btUltimo")) {
            // An empty list gives -1, clamped to 0 so INDEX never goes negative.
            INDEX = frmCadNivelAcesso.getNiveisAcesso().size() - 1;
            if (INDEX < 0) {
                INDEX = 0;
            }
            if (frmCadNivelAcesso.getNiveisAcesso().size() > 0) {
                frmCadNivelAcesso.exibeDados(frmCadNivelAcesso.getNiveisAcesso().get(INDEX));
            }
        }
        if (command.equals("btSair")) {
            frmCadNivelAcesso.dispose();
        }
    }

    private boolean verificaCamposObrigatorios(NivelAcesso nivelAcesso) {
        // Descrição is the only required field; a failed check shows its message and returns
        // false, so nothing is saved.
        if (nivelAcesso.getDescricao().equals("")) {
            JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html>Favor preencher o campo <font color=red>Descrição</font>", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }
}
