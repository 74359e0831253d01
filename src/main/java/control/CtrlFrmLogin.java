/*
 * Handles the login dialog. When UsuarioFacade.valida accepts the user read from the form, it
 * loads that user's access level, hands the user to the main window from getGravity, and closes
 * the dialog.
 */
package control;

import gui.FrmLogin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import model.facade.NivelAcessoFacade;
import model.facade.UsuarioFacade;
import model.pojo.Usuario;

public class CtrlFrmLogin implements ActionListener {
    
    private FrmLogin frmLogin = null;
    
    public CtrlFrmLogin(FrmLogin frmLogin) {
        this.frmLogin = frmLogin;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        JButton b = (JButton) e.getSource();
        String command = b.getName();
        if (command.equals("btEntrar")) {
            Usuario usuario = this.frmLogin.getUsuario();
            // Any rejection shows the same "Senha incorreta" message and keeps the dialog open for
            // another attempt.
            if (UsuarioFacade.valida(usuario)) {
                NivelAcessoFacade.restore(usuario.getNivelAcesso());
                this.frmLogin.getGravity().setUsuario(usuario);
                this.frmLogin.dispose();
            } else {
                JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html><font color=red>Senha incorreta</font>", "Erro", javax.swing.JOptionPane.ERROR_MESSAGE); 
            }
        } else if (command.equals("btSair")) {
            Object[] options = {"Sim", "Não"};
            int i = JOptionPane.showOptionDialog(null, "Tem certeza que deseja sair?", "Saída", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
            if (i == JOptionPane.YES_OPTION) {
                // The whole JVM ends with status 0, but only after the user confirms.
                System.exit(0);
            }
        }
    }
}
