/*
 * Handles every button of the customer and supplier form in one listener keyed on component names.
 * INDEX holds the position of the displayed record in getClientes(), and ACAO decides whether
 * btSalvar calls ClienteFacade.create or update. Each branch writes to the database before
 * changing the form's list. It then resets the enabled state of fields and button groups through
 * statusCampos and statusBotoes and shows the resulting record.
 */
package control;

import gui.FrmCadCliente;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import model.facade.ClienteFacade;
import model.pojo.Cliente;

/**
 * Controller of the customer and supplier form, with the flow of CtrlFrmCadVeiculo.
 */
public class CtrlFrmCadCliente implements ActionListener {

    private FrmCadCliente frmCadCliente = null;
    /**
     * Position in getClientes() of the customer on screen. Navigation keeps it within the list, or
     * at 0 when the list is empty.
     */
    private int INDEX = 0;
    /**
     * Save mode: -1 idle, 0 inserting, 1 editing.
     */
    private int ACAO = -1;

    public CtrlFrmCadCliente(FrmCadCliente frmCadCliente) {
        this.frmCadCliente = frmCadCliente;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JButton b = (JButton) e.getSource();
        // The branch follows the button's component name, so every button registered here must
        // have a name from this list.
        String command = b.getName();
        if (command.equals("btNovo")) {
            frmCadCliente.statusCampos(true);
            frmCadCliente.limpaCampos();
            frmCadCliente.statusBotoes(1, true);
            frmCadCliente.statusBotoes(2, false);
            // Starts insert mode. The record is only stored once btSalvar passes the
            // required-field checks.
            ACAO = 0;
        }
        if (command.equals("btSalvar")) {
            Cliente cliente = frmCadCliente.getCliente();
            if (verificaCamposObrigatorios(cliente)) {
                // After a create, the form stays in insert mode with cleared fields so another
                // customer can be typed. The saved one is appended to the list only after the
                // database call returns.
                if (ACAO == 0) {
                    ClienteFacade.create(cliente);
                    frmCadCliente.exibeDados(cliente);
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html><font color=blue>Cliente salvo com sucesso</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
                    frmCadCliente.statusCampos(true);
                    frmCadCliente.limpaCampos();
                    frmCadCliente.statusBotoes(1, true);
                    frmCadCliente.statusBotoes(2, false);
                    frmCadCliente.addCliente(cliente);
                } else if (ACAO == 1) {
                    // After an update, the list entry and display are refreshed and the form
                    // returns to idle with locked fields.
                    ClienteFacade.update(cliente);
                    frmCadCliente.updateCliente(cliente);
                    frmCadCliente.exibeDados(cliente);
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html><font color=blue>Cliente atualizado com sucesso</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
                    frmCadCliente.statusCampos(false);
                    frmCadCliente.statusBotoes(1, false);
                    frmCadCliente.statusBotoes(2, true);
                    ACAO = -1;
                }
            }
        }
        if (command.equals("btExcluir")) {
            if (frmCadCliente.getClientes().size() > 0) {
                Object[] options = {"Sim", "Não"};
                int i = JOptionPane.showOptionDialog(null, "Tem certeza que deseja excluir este registro?", "Saída", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                if (i == JOptionPane.YES_OPTION) {
                    // The customer at INDEX is removed from the database first and from the form's
                    // list second.
                    Cliente cliente = frmCadCliente.getClientes().get(INDEX);
                    ClienteFacade.delete(cliente);
                    frmCadCliente.removeCliente(cliente);
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "Cliente removido com sucesso.", "Informação", JOptionPane.INFORMATION_MESSAGE);
                    // Moving back one keeps a neighbour on screen. With 4 customers and INDEX 3,
                    // the next display is index 2. Deleting the only customer leaves an empty
                    // list, and the fields are cleared.
                    INDEX = INDEX - 1;
                    if (INDEX < 0) {
                        INDEX = 0;
                    }
                    if (frmCadCliente.getClientes().size() > 0) {
                        frmCadCliente.exibeDados(frmCadCliente.getClientes().get(INDEX));
                    } else {
                        frmCadCliente.limpaCampos();
                    }
                }
            }
        }
        if (command.equals("btCancelar")) {
            // Only acts while inserting or editing. The typed values are discarded and the
            // customer at INDEX is shown again.
            if (ACAO != -1) {
                frmCadCliente.statusCampos(false);
                frmCadCliente.statusBotoes(1, false);
                frmCadCliente.statusBotoes(2, true);
                if (frmCadCliente.getClientes().size() > 0) {
                    frmCadCliente.exibeDados(frmCadCliente.getClientes().get(INDEX));
                }
                ACAO = -1;
            }
        }
        if (command.equals("btEditar")) {
            // Unlocks the fields for the displayed customer. btSalvar then updates with whatever
            // the fields hold.
            frmCadCliente.statusCampos(true);
            frmCadCliente.statusBotoes(1, true);
            frmCadCliente.statusBotoes(2, false);
            ACAO = 1;
        }
        if (command.equals("btPrimeiro")) {
            INDEX = 0;
            if (frmCadCliente.getClientes().size() > 0) {
                frmCadCliente.exibeDados(frmCadCliente.getClientes().get(INDEX));
            }
        }
        if (command.equals("btAnterior")) {
            // At the first customer INDEX stays 0 and the same record is shown again.
            if (INDEX > 0) {
                --INDEX;
            }
            if (frmCadCliente.getClientes().size() > 0) {
                frmCadCliente.exibeDados(frmCadCliente.getClientes().get(INDEX));
            }
        }
        if (command.equals("btProximo")) {
            // INDEX never passes the last position. For an empty list, size - 1 is -1, so INDEX
            // stays at 0.
            if (INDEX < (frmCadCliente.getClientes().size() - 1)) {
                ++INDEX;
            }
            if (frmCadCliente.getClientes().size() > 0) {
                frmCadCliente.exibeDados(frmCadCliente.getClientes().get(INDEX));
            }
        }
        if (command.equals("btUltimo")) {
            // An empty list makes this -1, which is raised to 0 below.
            INDEX = frmCadCliente.getClientes().size() - 1;
            if (INDEX < 0) {
                INDEX = 0;
            }
            if (frmCadCliente.getClientes().size() > 0) {
                frmCadCliente.exibeDados(frmCadCliente.getClientes().get(INDEX));
            }
        }
        if (command.equals("btSair")) {
            frmCadCliente.dispose();
        }
    }

    /**
     * The checks stop at the first failure, so each save attempt shows a single message, and a
     * blank name is reported before a missing city.
     */
    private boolean verificaCamposObrigatorios(Cliente cliente) {
        if (cliente.getNome().equals("")) {
            JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html>Favor preencher o campo <font color=red>Nome</font>", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // A customer whose city is null is never passed to ClienteFacade.
        if (cliente.getCidade() == null) {
            JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html>Favor preencher o campo <font color=red>Cidade</font>", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }
}
