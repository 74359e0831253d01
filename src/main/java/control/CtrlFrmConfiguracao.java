/*
 * Saves or discards the settings form. On confirmation, the configuration and the front and rear
 * camera records read from the form are each passed to their facade's update, and then the form
 * closes.
 */
package control;

import gui.FrmConfiguracoes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import model.facade.CameraFacade;
import model.facade.ConfiguracaoFacade;
import model.pojo.Camera;
import model.pojo.Configuracao;

public class CtrlFrmConfiguracao implements ActionListener, KeyListener {
    
    private FrmConfiguracoes frmConfiguracoes = null;
    /**
     * Starts at -1, and no code in this class changes it.
     */
    private int ACAO = -1;
    
    public CtrlFrmConfiguracao(FrmConfiguracoes frmConfiguracoes){
        this.frmConfiguracoes = frmConfiguracoes;
    }    

    /**
     * *
     *
     * Atributos gets and sets
     */
    public int getACAO() {
        return ACAO;
    }

    /**
     * *
     *
     * Action performed
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        JButton b = (JButton) e.getSource();
        String command = b.getName();
        // Answering "Não" or dismissing the dialog writes nothing and leaves the form open with
        // the edits intact.
        if (command.equals("btSalvar")) {
            Object[] options = {"Sim", "Não"};
                int i = JOptionPane.showOptionDialog(null, "Tem certeza que deseja salvar as alterações?", "Saída", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                if (i == JOptionPane.YES_OPTION) {
                    Configuracao configuracao = frmConfiguracoes.getConfiguracao();
                    // The three updates run in sequence and the form closes only after all return.
                    // An exception from any of them propagates before dispose, so the form stays
                    // open.
                    ConfiguracaoFacade.update(configuracao);
                    
                    Camera cameraFrontal = frmConfiguracoes.getCameraFrontal();
                    Camera cameraTraseira = frmConfiguracoes.getCameraTraseira();
                    
                    CameraFacade.update(cameraFrontal);
                    CameraFacade.update(cameraTraseira);
                    frmConfiguracoes.dispose();
                }
        } else if (command.equals("btSair")) {
            // Sair closes the form without saving.
            frmConfiguracoes.dispose();            
        }
    }
 
    @Override
    public void keyPressed(KeyEvent e) {
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }

    @Override
    public void keyTyped(KeyEvent e) {

    }    
}
