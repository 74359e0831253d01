/*
 * Key listener that makes Enter and Escape act as clicks on FrmAdicionaConjunto's insert and
 * cancel buttons.
 */
package control;

import gui.FrmAdicionaConjunto;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class KeyFrmAdicionaConjunto implements KeyListener
{
	private FrmAdicionaConjunto frmAdicionaConjunto;
	
	public KeyFrmAdicionaConjunto(FrmAdicionaConjunto frmAdicionaConjunto)
	{
			this.frmAdicionaConjunto = frmAdicionaConjunto;
	}
	
	/**
	 * doClick fires the buttons' own action listeners, so each key runs exactly the code a mouse
	 * click would; all other keys are ignored.
	 */
	public void keyPressed(KeyEvent ke)
	{
		int kc = ke.getKeyCode();
		if(kc == KeyEvent.VK_ENTER)
		{
			frmAdicionaConjunto.getBtInserir().doClick();	
		}
		else if(kc == KeyEvent.VK_ESCAPE)
		{
			frmAdicionaConjunto.getBtCancelar().doClick();
		}
	}
	
	public void keyReleased(KeyEvent ke)
	{
		
	}
	
	public void keyTyped(KeyEvent ke)
	{
		
	}
	
}
