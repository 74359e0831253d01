/*
 * Handles every button click of the user form, telling buttons apart by component name. ACAO
 * carries the save mode from Novo or Editar to Salvar, and INDEX carries the position in
 * getUsuarios() of the user on screen. Salvar checks login, password and access level, then
 * creates or updates through UsuarioFacade before mirroring the change in the form's list. Excluir
 * and the navigation buttons act on the entry at INDEX.
 */
package control;

import gui.FrmCadUsuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import model.facade.UsuarioFacade;
import model.pojo.Usuario;

/**
 * Controller of the user form, with the flow of CtrlFrmCadVeiculo.
 */
public class CtrlFrmCadUsuario implements ActionListener {

    private FrmCadUsuario frmCadUsuario = null;
    /**
     * Position of the displayed user in getUsuarios(); never negative, and 0 for an empty list.
     */
    private int INDEX = 0;
    /**
     * Save mode: -1 idle, 0 inserting, 1 editing.
     */
    private int ACAO = -1;

    public CtrlFrmCadUsuario(FrmCadUsuario frmCadUsuario) {
        this.frmCadUsuario = frmCadUsuario;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Sources must be JButtons whose names match the strings below; an unnamed button makes
        // the first equals throw.
        JButton b = (JButton) e.getSource();
        String command = b.getName();
        if (command.equals("btNovo")) {
            frmCadUsuario.statusCampos(true);
            frmCadUsuario.limpaCampos();
            frmCadUsuario.statusBotoes(1, true);
            frmCadUsuario.statusBotoes(2, false);
            // Stays 0 after each successful insert, so users can be added one after another.
            ACAO = 0;
        }
        if (command.equals("btSalvar")) {
            Usuario usuario = frmCadUsuario.getUsuario();
            if (verificaCamposObrigatorios(usuario)) {
                // With ACAO at -1 neither branch runs and Salvar only validates.
                if (ACAO == 0) {
                    UsuarioFacade.create(usuario);
                    frmCadUsuario.exibeDados(usuario);
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html><font color=blue>Usuário salvo com sucesso</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
                    frmCadUsuario.statusCampos(true);
                    frmCadUsuario.limpaCampos();
                    frmCadUsuario.statusBotoes(1, true);
                    frmCadUsuario.statusBotoes(2, false);
                    // Added to the form's list only after create returns, so a failing insert
                    // leaves the list unchanged.
                    frmCadUsuario.addUsuario(usuario);
                } else if (ACAO == 1) {
                    UsuarioFacade.update(usuario);
                    frmCadUsuario.updateUsuario(usuario);
                    frmCadUsuario.exibeDados(usuario);
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html><font color=blue>Usuário atualizado com sucesso</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
                    frmCadUsuario.statusCampos(false);
                    frmCadUsuario.statusBotoes(1, false);
                    frmCadUsuario.statusBotoes(2, true);
                    // Idle again, so Cancelar is ignored and Salvar saves nothing until Novo or
                    // Editar is pressed.
                    ACAO = -1;
                }
            }
        }
        if (command.equals("btExcluir")) {
            if (frmCadUsuario.getUsuarios().size() > 0) {
                Object[] options = {"Sim", "Não"};
                int i = JOptionPane.showOptionDialog(null, "Tem certeza que deseja excluir este registro?", "Saída", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                if (i == JOptionPane.YES_OPTION) {
                    // Deletes the entry at INDEX, not a user built from the fields.
                    Usuario usuario = frmCadUsuario.getUsuarios().get(INDEX);
                    UsuarioFacade.delete(usuario);
                    frmCadUsuario.removeUsuario(usuario);
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "Usuário removido com sucesso.", "Informação", JOptionPane.INFORMATION_MESSAGE);
                    // Shows the previous user: deleting index 1 of 2 leaves INDEX 0, the remaining
                    // user; deleting index 0 of 1 also gives 0, and the empty list then clears the
                    // fields.
                    INDEX = INDEX - 1;
                    if (INDEX < 0) {
                        INDEX = 0;
                    }
                    if (frmCadUsuario.getUsuarios().size() > 0) {
                        frmCadUsuario.exibeDados(frmCadUsuario.getUsuarios().get(INDEX));
                    } else {
                        frmCadUsuario.limpaCampos();
                    }
                }
            }
        }
        if (command.equals("btCancelar")) {
            // Ignored while idle; otherwise the pending input is replaced by the entry at INDEX.
            if (ACAO != -1) {
                frmCadUsuario.statusCampos(false);
                frmCadUsuario.statusBotoes(1, false);
                frmCadUsuario.statusBotoes(2, true);
                if (frmCadUsuario.getUsuarios().size() > 0) {
                    frmCadUsuario.exibeDados(frmCadUsuario.getUsuarios().get(INDEX));
                }
                ACAO = -1;
            }
        }
        if (command.equals("btEditar")) {
            frmCadUsuario.statusCampos(true);
            frmCadUsuario.statusBotoes(1, true);
            frmCadUsuario.statusBotoes(2, false);
            ACAO = 1;
        }
        if (command.equals("btPrimeiro")) {
            INDEX = 0;
            if (frmCadUsuario.getUsuarios().size() > 0) {
                frmCadUsuario.exibeDados(frmCadUsuario.getUsuarios().get(INDEX));
            }
        }
        if (command.equals("btAnterior")) {
            // At index 0 the cursor stays put and the first user is redisplayed.
            if (INDEX > 0) {
                --INDEX;
            }
            if (frmCadUsuario.getUsuarios().size() > 0) {
                frmCadUsuario.exibeDados(frmCadUsuario.getUsuarios().get(INDEX));
            }
        }
        if (command.equals("btProximo")) {
            // Stops at the last index, e.g. 2 with three users; with an empty list the bound is -1
            // and nothing moves.
            if (INDEX < (frmCadUsuario.getUsuarios().size() - 1)) {
                ++INDEX;
            }
            if (frmCadUsuario.getUsuarios().size() > 0) {
                frmCadUsuario.exibeDados(frmCadUsuario.getUsuarios().get(INDEX));
            }
        }
        if (command.equals("btUltimo")) {
            // An empty list gives -1, clamped to 0.
            INDEX = frmCadUsuario.getUsuarios().size() - 1;
            if (INDEX < 0) {
                INDEX = 0;
            }
            if (frmCadUsuario.getUsuarios().size() > 0) {
                frmCadUsuario.exibeDados(frmCadUsuario.getUsuarios().get(INDEX));
            }
        }
        if (command.equals("btSair")) {
            frmCadUsuario.dispose();
        }
    }

    private boolean verificaCamposObrigatorios(Usuario usuario) {
        // Checks run in the order login, password, access level; only the first failure is
        // reported before returning false.
        if (usuario.getLogin().equals("")) {
            JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html>Favor preencher o campo <font color=red>Login</font>", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (usuario.getSenha().equals("")) {
            JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html>Favor preencher o campo <font color=red>Senha</font>", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // The access level is an object, so it is checked for null; the form must return null when
        // none is chosen for this message to appear.
        if (usuario.getNivelAcesso() == null) {
            JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html>Favor preencher o campo <font color=red>Nível de Acesso</font>", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }
}
