/*
 * Moves from the validation screen to login. It builds the main window, shows the login dialog
 * modally, and only after that dialog closes initializes and shows the main window and closes this
 * screen.
 */
package control;

import gui.FrmLogin;
import gui.FrmValidacao;
import gui.Gravity;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class CtrlFrmValidacao implements ActionListener {
    
    private FrmValidacao frmValidacao = null;
    
    public CtrlFrmValidacao(FrmValidacao frmValidacao) {
        this.frmValidacao = frmValidacao;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        JButton b = (JButton) e.getSource();
        String command = b.getName();
        if (command.equals("btContinuar")) {
            Gravity gravity = new Gravity();
            gravity.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
            FrmLogin frmLogin = new FrmLogin(gravity);
            // Being modal, setVisible blocks here until the login dialog closes, so initialize and
            // showing the main window wait for it.
            frmLogin.setModal(true);
            frmLogin.setVisible(true);
            
            gravity.initialize();
            gravity.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
            gravity.setVisible(true);
            
            this.frmValidacao.dispose(); 
        }
    }
}
