/*
 * Handles every button of the issuer form in one listener keyed on the button's component name.
 * INDEX points at the displayed issuer in the form's list getEmpresas(), and ACAO picks
 * EmpresaFacade.create or update on save. Each branch changes the database before the form's list
 * and display. It then sets which fields and button groups are enabled through statusCampos and
 * statusBotoes.
 */
package control;

import gui.FrmCadEmpresa;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import model.facade.EmpresaFacade;
import model.pojo.Empresa;

/**
 * Controller of the issuer (Empresa) form, with the flow of CtrlFrmCadVeiculo.
 */
public class CtrlFrmCadEmpresa implements ActionListener {

    private FrmCadEmpresa frmCadEmpresa = null;
    /**
     * Position in getEmpresas() of the issuer on screen. It stays within the list bounds, or at 0
     * when the list is empty.
     */
    private int INDEX = 0;
    /**
     * Save mode: -1 idle, 0 inserting, 1 editing.
     */
    private int ACAO = -1;

    public CtrlFrmCadEmpresa(FrmCadEmpresa frmCadEmpresa) {
        this.frmCadEmpresa = frmCadEmpresa;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JButton b = (JButton) e.getSource();
        // The component name selects the branch, so each button registered here must have one of
        // these names set; a null name makes equals throw.
        String command = b.getName();
        if (command.equals("btNovo")) {
            frmCadEmpresa.statusCampos(true);
            frmCadEmpresa.limpaCampos();
            frmCadEmpresa.statusBotoes(1, true);
            frmCadEmpresa.statusBotoes(2, false);
            // Insert mode. Nothing is saved until btSalvar passes verificaCamposObrigatorios.
            ACAO = 0;
        }
        if (command.equals("btSalvar")) {
            Empresa empresa = frmCadEmpresa.getEmpresa();
            if (verificaCamposObrigatorios(empresa)) {
                // After a create, the form stays in insert mode with empty fields for the next
                // issuer. The stored issuer is appended to the form's list only once
                // EmpresaFacade.create returns.
                if (ACAO == 0) {
                    EmpresaFacade.create(empresa);
                    frmCadEmpresa.exibeDados(empresa);
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html><font color=blue>Emissor salvo com sucesso</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
                    frmCadEmpresa.statusCampos(true);
                    frmCadEmpresa.limpaCampos();
                    frmCadEmpresa.statusBotoes(1, true);
                    frmCadEmpresa.statusBotoes(2, false);
                    frmCadEmpresa.addEmpresa(empresa);
                } else if (ACAO == 1) {
                    // After an update, the list entry and display are refreshed, the fields are
                    // locked and the mode returns to idle.
                    EmpresaFacade.update(empresa);
                    frmCadEmpresa.updateEmpresa(empresa);
                    frmCadEmpresa.exibeDados(empresa);
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html><font color=blue>Emissor atualizado com sucesso</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
                    frmCadEmpresa.statusCampos(false);
                    frmCadEmpresa.statusBotoes(1, false);
                    frmCadEmpresa.statusBotoes(2, true);
                    ACAO = -1;
                }
            }
        }
        if (command.equals("btExcluir")) {
            if (frmCadEmpresa.getEmpresas().size() > 0) {
                Object[] options = {"Sim", "Não"};
                int i = JOptionPane.showOptionDialog(null, "Tem certeza que deseja excluir este registro?", "Saída", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                if (i == JOptionPane.YES_OPTION) {
                    // The issuer at INDEX is deleted from the database and then from the form's
                    // list.
                    Empresa empresa = frmCadEmpresa.getEmpresas().get(INDEX);
                    EmpresaFacade.delete(empresa);
                    frmCadEmpresa.removeEmpresa(empresa);
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "Emissor removido com sucesso.", "Informação", JOptionPane.INFORMATION_MESSAGE);
                    // Stepping back one keeps a neighbour visible. With 2 issuers and INDEX 1,
                    // index 0 is shown next. Removing the only issuer leaves an empty list, so the
                    // fields are cleared.
                    INDEX = INDEX - 1;
                    if (INDEX < 0) {
                        INDEX = 0;
                    }
                    if (frmCadEmpresa.getEmpresas().size() > 0) {
                        frmCadEmpresa.exibeDados(frmCadEmpresa.getEmpresas().get(INDEX));
                    } else {
                        frmCadEmpresa.limpaCampos();
                    }
                }
            }
        }
        if (command.equals("btCancelar")) {
            // Works only while inserting or editing. It discards typed values and shows the issuer
            // at INDEX again.
            if (ACAO != -1) {
                frmCadEmpresa.statusCampos(false);
                frmCadEmpresa.statusBotoes(1, false);
                frmCadEmpresa.statusBotoes(2, true);
                if (frmCadEmpresa.getEmpresas().size() > 0) {
                    frmCadEmpresa.exibeDados(frmCadEmpresa.getEmpresas().get(INDEX));
                }
                ACAO = -1;
            }
        }
        if (command.equals("btEditar")) {
            // Unlocks the fields of the displayed issuer. btSalvar updates with whatever the
            // fields then hold.
            frmCadEmpresa.statusCampos(true);
            frmCadEmpresa.statusBotoes(1, true);
            frmCadEmpresa.statusBotoes(2, false);
            ACAO = 1;
        }
        if (command.equals("btPrimeiro")) {
            INDEX = 0;
            if (frmCadEmpresa.getEmpresas().size() > 0) {
                frmCadEmpresa.exibeDados(frmCadEmpresa.getEmpresas().get(INDEX));
            }
        }
        if (command.equals("btAnterior")) {
            // At the first issuer, INDEX remains 0 and that issuer is redisplayed.
            if (INDEX > 0) {
                --INDEX;
            }
            if (frmCadEmpresa.getEmpresas().size() > 0) {
                frmCadEmpresa.exibeDados(frmCadEmpresa.getEmpresas().get(INDEX));
            }
        }
        if (command.equals("btProximo")) {
            // INDEX never passes the last issuer. An empty list gives size - 1 = -1, so INDEX
            // stays at 0.
            if (INDEX < (frmCadEmpresa.getEmpresas().size() - 1)) {
                ++INDEX;
            }
            if (frmCadEmpresa.getEmpresas().size() > 0) {
                frmCadEmpresa.exibeDados(frmCadEmpresa.getEmpresas().get(INDEX));
            }
        }
        if (command.equals("btUltimo")) {
            // An empty list gives -1, which is corrected to 0 below.
            INDEX = frmCadEmpresa.getEmpresas().size() - 1;
            if (INDEX < 0) {
                INDEX = 0;
            }
            if (frmCadEmpresa.getEmpresas().size() > 0) {
                frmCadEmpresa.exibeDados(frmCadEmpresa.getEmpresas().get(INDEX));
            }
        }
        if (command.equals("btSair")) {
            frmCadEmpresa.dispose();
        }
    }

    /**
     * Checks run in order and return at the first failure, so a blank name is reported before a
     * missing city and only one message appears per save.
     */
    private boolean verificaCamposObrigatorios(Empresa empresa) {
        if (empresa.getNome().equals("")) {
            JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html>Favor preencher o campo <font color=red>Nome</font>", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (empresa.getCidade() == null) {
            // An issuer with a null city is never handed to EmpresaFacade.
            JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html>Favor preencher o campo <font color=red>Cidade</font>", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }
}
