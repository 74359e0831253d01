/*
 * Handles every button of the city form in one listener keyed on the button's component name.
 * INDEX marks the city shown from the form's list getCidades(), and ACAO chooses between
 * CidadeFacade.create and update when saving. Each branch changes the database first. It then
 * mirrors the change in the form's list and display, and finally resets field and button states
 * through statusCampos and statusBotoes.
 */
package control;

import gui.FrmCadCidade;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import model.facade.CidadeFacade;
import model.pojo.Cidade;

/**
 * Controller of the city form, with the flow of CtrlFrmCadVeiculo.
 */
public class CtrlFrmCadCidade implements ActionListener {

    private FrmCadCidade frmCadCidade = null;
    /**
     * Position in getCidades() of the city on screen. It is kept within the list bounds, or at 0
     * when the list is empty.
     */
    private int INDEX = 0;
    /**
     * Save mode: -1 idle, 0 inserting, 1 editing.
     */
    private int ACAO = -1;

    public CtrlFrmCadCidade(FrmCadCidade frmCadCidade) {
        this.frmCadCidade = frmCadCidade;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JButton b = (JButton) e.getSource();
        // Each button wired here must have its name set to one of the strings below. A null name
        // would make the equals calls throw.
        String command = b.getName();
        if (command.equals("btNovo")) {
            frmCadCidade.statusCampos(true);
            frmCadCidade.limpaCampos();
            frmCadCidade.statusBotoes(1, true);
            frmCadCidade.statusBotoes(2, false);
            // Puts the form in insert mode. The next btSalvar creates a new city instead of
            // updating one.
            ACAO = 0;
        }
        if (command.equals("btSalvar")) {
            Cidade cidade = frmCadCidade.getCidade();
            if (verificaCamposObrigatorios(cidade)) {
                // An insert leaves the form in insert mode with cleared fields, ready for the next
                // city. The saved city joins the form's list after the database call returns.
                if (ACAO == 0) {
                    CidadeFacade.create(cidade);
                    frmCadCidade.exibeDados(cidade);
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html><font color=blue>Cidade salva com sucesso</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
                    frmCadCidade.statusCampos(true);
                    frmCadCidade.limpaCampos();
                    frmCadCidade.statusBotoes(1, true);
                    frmCadCidade.statusBotoes(2, false);
                    frmCadCidade.addCidade(cidade);
                } else if (ACAO == 1) {
                    // An update returns the form to idle, with the fields locked and the refreshed
                    // city on screen.
                    CidadeFacade.update(cidade);
                    frmCadCidade.updateCidade(cidade);
                    frmCadCidade.exibeDados(cidade);
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html><font color=blue>Cidade atualizada com sucesso</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
                    frmCadCidade.statusCampos(false);
                    frmCadCidade.statusBotoes(1, false);
                    frmCadCidade.statusBotoes(2, true);
                    ACAO = -1;
                }
            }
        }
        if (command.equals("btExcluir")) {
            if (frmCadCidade.getCidades().size() > 0) {
                Object[] options = {"Sim", "Não"};
                int i = JOptionPane.showOptionDialog(null, "Tem certeza que deseja excluir este registro?", "Saída", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                if (i == JOptionPane.YES_OPTION) {
                    // The city at INDEX is the one deleted, first in the database and then from
                    // the form's list.
                    Cidade cidade = frmCadCidade.getCidades().get(INDEX);
                    CidadeFacade.delete(cidade);
                    frmCadCidade.removeCidade(cidade);
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "Cidade removida com sucesso.", "Informação", JOptionPane.INFORMATION_MESSAGE);
                    // For example, deleting the last of 3 cities (INDEX 2) shows index 1. Deleting
                    // the only city leaves INDEX 0 and an empty list, so the fields are cleared
                    // instead.
                    INDEX = INDEX - 1;
                    if (INDEX < 0) {
                        INDEX = 0;
                    }
                    if (frmCadCidade.getCidades().size() > 0) {
                        frmCadCidade.exibeDados(frmCadCidade.getCidades().get(INDEX));
                    } else {
                        frmCadCidade.limpaCampos();
                    }
                }
            }
        }
        if (command.equals("btCancelar")) {
            // Cancel only acts while inserting or editing. It drops the typed values and shows the
            // city at INDEX again.
            if (ACAO != -1) {
                frmCadCidade.statusCampos(false);
                frmCadCidade.statusBotoes(1, false);
                frmCadCidade.statusBotoes(2, true);
                if (frmCadCidade.getCidades().size() > 0) {
                    frmCadCidade.exibeDados(frmCadCidade.getCidades().get(INDEX));
                }
                ACAO = -1;
            }
        }
        if (command.equals("btEditar")) {
            frmCadCidade.statusCampos(true);
            frmCadCidade.statusBotoes(1, true);
            frmCadCidade.statusBotoes(2, false);
            ACAO = 1;
        }
        if (command.equals("btPrimeiro")) {
            INDEX = 0;
            if (frmCadCidade.getCidades().size() > 0) {
                frmCadCidade.exibeDados(frmCadCidade.getCidades().get(INDEX));
            }
        }
        if (command.equals("btAnterior")) {
            // At the first city, INDEX stays 0 and that city is redisplayed.
            if (INDEX > 0) {
                --INDEX;
            }
            if (frmCadCidade.getCidades().size() > 0) {
                frmCadCidade.exibeDados(frmCadCidade.getCidades().get(INDEX));
            }
        }
        if (command.equals("btProximo")) {
            // At the last city INDEX does not move. With an empty list, size - 1 is -1, so INDEX
            // stays 0 and nothing is shown.
            if (INDEX < (frmCadCidade.getCidades().size() - 1)) {
                ++INDEX;
            }
            if (frmCadCidade.getCidades().size() > 0) {
                frmCadCidade.exibeDados(frmCadCidade.getCidades().get(INDEX));
            }
        }
        if (command.equals("btUltimo")) {
            // An empty list gives -1 here, which is lifted to 0 below.
            INDEX = frmCadCidade.getCidades().size() - 1;
            if (INDEX < 0) {
                INDEX = 0;
            }
            if (frmCadCidade.getCidades().size() > 0) {
                frmCadCidade.exibeDados(frmCadCidade.getCidades().get(INDEX));
            }
        }
        if (command.equals("btSair")) {
            frmCadCidade.dispose();
        }
    }

    /**
     * Only the description is required. A blank one blocks the save and names the field to fill.
     */
    private boolean verificaCamposObrigatorios(Cidade cidade) {
        if (cidade.getDescricao().equals("")) {
            JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html>Favor preencher o campo <font color=red>Descrição</font>", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }
}
