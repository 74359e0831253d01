package ethernet;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

import javax.swing.JOptionPane;

public class Leitura 
{

	
	private BufferedInputStream entrada;
    private Socket cliente;
    private String aChar;
    private String peso="";

	/**
	 * Returns the text read from the scale. If the connection fails, a dialog is shown and the
	 * current value of peso is returned instead of an exception.
	 */
	public String runCliente(String IP,int porta) throws NoSuchAlgorithmException
    {
        try 
        {
        	cliente = new Socket(IP, porta);
        	entrada = new BufferedInputStream(cliente.getInputStream());
        }
        catch ( Exception e1) 
        {
        	JOptionPane.showMessageDialog(null, "Falha na leitura do peso da balança - TIMEOUT. \n " +
        			"Verifique a conexão da balança com o conversor ethernet.");
        	e1.printStackTrace();
        }
        
        // sem conexão com a balança não há o que ler
        if (entrada == null)
        	return peso;
        
        try
        {
			// Exactly eight bytes are read. Every 'D' is dropped, so the result holds at most
			// eight characters.
			for(int i =0;i<8;i++)
				{
					int lido = entrada.read();
					// -1: a balança fechou a conexão antes dos oito bytes
					if (lido == -1)
						throw new EOFException();
					aChar=new Character ((char)lido).toString();
					if (!aChar.equals("D"))
							peso += aChar;
				}
			entrada.close();
			cliente.close();

       } // fim do try
        catch ( EOFException eofException )
       {
    	   JOptionPane.showMessageDialog(null, "Servidor (Balança) fechou a conexão!");
    	   // um peso incompleto não é devolvido
    	   peso = "";
       } // fim do catch
       catch ( IOException ioException )
       {
    	   JOptionPane.showMessageDialog(null, "Problemas na comunicação com a balança");
       } // fim do catch
       finally
       {
    	   // a conexão é fechada também após um erro de leitura
    	   try { cliente.close(); } catch (IOException e) {}
       }
        
        return peso;
    } //fim do método runCliente	

	/**
	 * L&ecirc; a balan&ccedil;a IP numa nova conex&atilde;o (peso acumula numa mesma Leitura) e devolve o
	 * peso como a leitura serial o mostra, em kg sem casas; "" se n&atilde;o houve leitura.
	 */
	public static String lerPeso(String IP, int porta)
	{
		try
		{
			return new DecimalFormat("######").format(Double.parseDouble(new Leitura().runCliente(IP, porta).trim()));
		}
		catch (Exception e)
		{
			return "";
		}
	}
	

	
	
}
