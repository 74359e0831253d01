/*
 * Lets the Enter key submit the login form by clicking its Entrar button, so both paths run the
 * same button listeners; other keys are ignored.
 */
package control;

import gui.FrmLogin;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class KeyFrmLogin implements KeyListener
{
	private FrmLogin frmLogin;
	
	public KeyFrmLogin(FrmLogin frmLogin)
	{
			this.frmLogin = frmLogin;
	}
	
	public void keyPressed(KeyEvent ke)
	{
		if(ke.getKeyCode() == KeyEvent.VK_ENTER)
		{
			frmLogin.getBtEntrar().doClick();	
		}
	}
	
	public void keyReleased(KeyEvent ke)
	{
		
	}
	
	public void keyTyped(KeyEvent ke)
	{
		
	}
	
}
