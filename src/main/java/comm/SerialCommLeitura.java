package comm;

import gnu.io.CommPortIdentifier;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/* Classe que faz a comunicacao serial com a balanca
   A classe apenas recebe os dados para leitura
   Uma thread auxiliar eh executada na leitura, e depois finalizada */

public class SerialCommLeitura implements Runnable, SerialPortEventListener {
	// nome da porta
	private String portaCom;
	// local para armazenar arquivo
	private String localArquivo;
	// velocidade
	private int velocidade;
	// numero de bytes
	public int nodeBytes;
	// velocidade em baud 
	private int baudrate;	
	// tempo limite para abrir a porta
	private int timeout;
	// variavel auxiliar de leitura da serial
	private boolean toledo01 = true;
	// variavel auxiliar de leitura da serial
	private int toledo02 = 0;
	// variavel que define o protocolo da balanca
	private int digitos;
	// identificador da porta serial
	private CommPortIdentifier cp;
	// porta serial aberta
	private SerialPort porta;
	// variavel que recebe o stream
	private  InputStream entrada;
	// variavel que executa a thread
	private Thread threadLeitura;	
	// indica se o identificador da porta foi obtido
	private  boolean idPortaOk;
	// indica se a porta serial foi aberta
	private boolean portaOk;
	// variavel que habilita a leitura
	private boolean leitura;
	// variavel que habilita a escrita
	public boolean escrita;	
	// nome da porta serial
	private String portaSerial;
	// variavel que recupera a informacao do peso
	private String peso;
	// campo que exibe o peso
	private JTextField tfPeso;
	// variavel que trata o valor informado do peso
	private Double pesoTratado;
	// variavel que informa o status do peso
	private JTextField tfStatusPeso;
	// variavel que bloqueia e desbloqueia botao em funcao do status do peso
	private JButton btLerPeso;
	
	
	//construtor		
	public SerialCommLeitura(){}
	//construtor
	public SerialCommLeitura(String p, int b, int t, int d, JTextField tfPeso, JTextField tfStatusPeso, JButton btLerPeso)   
	{		
		// p is the port name, b the baud rate, t the open timeout in milliseconds, and d the
		// protocol selector, which serialEvent accepts only in the range 0 to 5.
		this.portaSerial = p;
		this.baudrate = b;
		this.timeout = t;
		this.digitos = d;
		this.tfPeso = tfPeso;
		this.tfStatusPeso = tfStatusPeso;
		this.btLerPeso = btLerPeso;
	}
	public String getPortaCom() {
		return portaCom;
	}
	public void setPortaCom(String portaCom) {
		this.portaCom = portaCom;
	}
	public String getLocalArquivo() {
		return localArquivo;
	}
	public void setLocalArquivo(String localArquivo) {
		this.localArquivo = localArquivo;
	}
	public int getVelocidade() {
		return velocidade;
	}
	public void setVelocidade(int velocidade) {
		this.velocidade = velocidade;
	}	
	public void setPeso(String peso) {
		this.peso = peso;
	}
	public String getPeso() {
		return peso;
	}
	public int getDigitos() {
		return digitos;
	}
	public void setDigitos(int digitos) {
		this.digitos = digitos;
	}	
	// obtem a porta serial 
	public String obterPorta() { return portaSerial; }	
	// obtem a baudrate
	public int obterBaudrate() {     
		return baudrate;
    }	
	// habilita a escrita
	public void habilitarEscrita()
	{
		// While escrita is true, lerDados does nothing, so habilitarLeitura must run before
		// reading.
		escrita = true;
        leitura = false;
	}
	// habilita a leitura e desabilita a escrita
	public void habilitarLeitura()
	{
		escrita = false;
		leitura = true;
	}
	// obtem o identificador da porta
	public void obterIdDaPorta() 
	{
		try 
		{
		// An unknown port name makes getPortIdentifier throw NoSuchPortException, which the catch
		// below turns into the missing port message.
		cp = CommPortIdentifier.getPortIdentifier(portaSerial);
	       
		if (cp == null)	    	   
	      {
			JOptionPane.showMessageDialog(null,"Erro na Porta Serial!","Erro",JOptionPane.ERROR_MESSAGE);	        	
	        idPortaOk = false;	        
	      }
	       
	       idPortaOk = true;
		} 
		catch (Exception e) 
		{
			JOptionPane.showMessageDialog(null,"Erro obtendo ID da porta: "
					+ "Porta COM informada não existe\n "
					+ "Verifique as configurações da balança.","Erro",JOptionPane.ERROR_MESSAGE);
			idPortaOk = false;
		}
	}	
	// abre a porta serial
	public void abrirPorta() {
		try 
		{
			// Needs cp from obterIdDaPorta. If cp is null, the NullPointerException lands in the
			// catch and portaOk stays false. open waits up to timeout ms while another owner holds
			// the port.
			porta = (SerialPort) cp.open("SerialCommLeitura", timeout);
			portaOk = true;
			// métodos de configuração da comunicação onde:
			// (1) define a velocidade da comunicação
			// (2) define o tamanho do dado a ser transmitido
			// (3) define o bit de parada
			// (4) define a paridade
			porta.setSerialPortParams(baudrate, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
			// define que não haja um tipo de fluxo controlado
			porta.setFlowControlMode(SerialPort.FLOWCONTROL_NONE);
		} 
		catch (Exception e) 
		{ 
			portaOk = false;	        
			JOptionPane.showMessageDialog(null,"Erro abrindo comunicação: Não foi possível abrir a Porta COM.","Erro",JOptionPane.ERROR_MESSAGE);
		}
	}	
	// le os dados seriais da porta
	public void lerDados() 
	{  
		// Without a successful abrirPorta (already reported) there is no porta to read.
		if (!escrita && portaOk) 
		{
			try 
			{
				entrada = porta.getInputStream();
			} 
			catch (Exception e) 
			{
				JOptionPane.showMessageDialog(null,"Erro de stream: Porta COM informada não existe.","Erro",JOptionPane.ERROR_MESSAGE);
			}
			try {				
				// RXTX allows one listener per port, so a second call to lerDados on the same port
				// reports a TooManyListenersException here.
				porta.addEventListener(this);
			} 
			catch (Exception e) {	
				JOptionPane.showMessageDialog(null,"Erro de listener: "+e,"Erro",JOptionPane.ERROR_MESSAGE);
			}
			// Enabled after the listener is registered, so the first DATA_AVAILABLE event already
			// has a listener to reach.
			porta.notifyOnDataAvailable(true);
						
			try 
			{
				// This thread only sleeps and exits. The bytes are read in serialEvent, on the
				// RXTX event thread.
				threadLeitura = new Thread(this);
				threadLeitura.start();	        
			} 
			catch (Exception e) 
			{ 
				JOptionPane.showMessageDialog(null,"Erro de Thead: "+e,"Erro",JOptionPane.ERROR_MESSAGE);	
			}
		}
	}
		
	//implementando run method que esta em uma interface
	public void run() 
	{
		try {
			// The thread ends after 200 ms and takes no part in reading.
			Thread.sleep(200);
		} 
		catch (Exception e) 
		{	        
			JOptionPane.showMessageDialog(null,"Erro de Thread: \n Cancele a pesagem e reinicie novamente."+e,"Erro",JOptionPane.ERROR_MESSAGE);
		}
	}
	// fecha a porta serial
	public void fecharCom() 
	{
		// Set before closing so the STX wait loop of protocol 3 stops. It is never reset, so after
		// this call protocol 3 events on this instance skip the wait loop.
		toledo02 =1;
		try 
		{
			if (porta != null)			
				porta.close();
		} 
		catch (Exception e) 
		{	        
			JOptionPane.showMessageDialog(null,"Erro ao fechar a porta Com: "+e,"Erro",JOptionPane.ERROR_MESSAGE);
						
		}
	}	
	// evento que le uma determinada quantidade de dados
	public void serialEvent( SerialPortEvent ev) 
	{
		// A new buffer for each event, so a frame is only kept if it arrives whole within one
		// event.
		StringBuffer bufferLeitura = new StringBuffer();
		int novoDado = 0;
		int contador=0;
		switch (ev.getEventType()) 
		{
		  case SerialPortEvent .DATA_AVAILABLE:
			  if (novoDado != -1) 
		        	{	        		
						// protocolo com 8 bytes
		        		if(digitos == 0)
		        		{
			        		// Protocol 0 reads at most 8 bytes. A -1 from read ends the frame
			        		// early and leaves a shorter buffer.
			        		for (contador=0;contador<8;contador++)
			        		{
			        		try 
			        		{					
								novoDado = entrada.read();									
					            if (novoDado == -1)        	 	
					            	break;								
					        	if ('\r' == (char) novoDado) 					
					        		bufferLeitura.append('\n');
					        	
					        	if ('@' == (char) novoDado)
					        	{					        		
				        	        tfStatusPeso.setText("PESO EM MOVIMENTO.");	
				        	        btLerPeso.setEnabled(false);
					        	}	
					        	
					        	if ('D' == (char) novoDado)
					        	{				        		
				        	        tfStatusPeso.setText("PESO ESTABILIZADO.");
				        	        btLerPeso.setEnabled(true);
					        	}       	
					        	
					        	if ('F' == (char) novoDado)
					        	{				        		
				        	        tfStatusPeso.setText("BALANÇA EM ZERO.");
				        	        btLerPeso.setEnabled(false);
					        	}
					        	if ('H' == (char) novoDado)
					        	{				        		
				        	        tfStatusPeso.setText("PESO NEGATIVO!");
				        	        btLerPeso.setEnabled(false);
					        	}
					        	if ('P' == (char) novoDado)
					        	{				        		
				        	        tfStatusPeso.setText("BALANÇA COM SOBRECARGA!");
				        	        btLerPeso.setEnabled(false);
					        	}
					        	else
					        	{				        		
				        	        bufferLeitura.append((char) novoDado);
					        	} 				        	     				        	
							} 
							catch (IOException ioe) 
							{							
								JOptionPane.showMessageDialog(null,"Erro de leitura serial: "+ioe,"Erro",JOptionPane.ERROR_MESSAGE);	
							}				
			        	} 				
		        	}
		        		    	
		        	// protocolo com 9 bytes
		        	if(digitos == 1)
		        	{
			        		// Protocol 1 reads at most 9 bytes.
			        		for (contador=0;contador<9;contador++)
			        		{	
			        		try 
			        		{					
								novoDado = entrada.read();									
					            if (novoDado == -1)        	 	
					            	break;								
					        	if ('\r' == (char) novoDado) 					
					        		bufferLeitura.append('\n');
					        	
					        	if ('@' == (char) novoDado)
					        	{					        		
				        	        tfStatusPeso.setText("PESO EM MOVIMENTO.");	
				        	        btLerPeso.setEnabled(false);
					        	}	
					        	
					        	if ('D' == (char) novoDado)
					        	{				        		
				        	        tfStatusPeso.setText("PESO ESTABILIZADO.");
				        	        btLerPeso.setEnabled(true);
					        	}       	
					        	
					        	if ('F' == (char) novoDado)
					        	{				        		
				        	        tfStatusPeso.setText("BALANÇA EM ZERO.");
				        	        btLerPeso.setEnabled(false);
					        	}
					        	if ('H' == (char) novoDado)
					        	{				        		
				        	        tfStatusPeso.setText("PESO NEGATIVO!");
				        	        btLerPeso.setEnabled(false);
					        	}
					        	if ('P' == (char) novoDado)
					        	{				        		
				        	        tfStatusPeso.setText("BALANÇA COM SOBRECARGA!");
				        	        btLerPeso.setEnabled(false);
					        	}
					        	else
					        	{				        		
				        	        bufferLeitura.append((char) novoDado);
					        	} 				        	     				        	
							} 
							catch (IOException ioe) 
							{							
								JOptionPane.showMessageDialog(null,"Erro de leitura serial: "+ioe,"Erro",JOptionPane.ERROR_MESSAGE);	
							}				
			        	} 				
		        	}
			    
		        	// protocolo com 9 bytes
		        	if(digitos == 2)
		        	{
			        		// Protocol 2 reads at most 9 bytes, the same as protocol 1.
			        		for (contador=0;contador<9;contador++)
			        		{	
			        		try 
			        		{					
								novoDado = entrada.read();									
					            if (novoDado == -1)        	 	
					            	break;								
					        	if ('\r' == (char) novoDado) 					
					        		bufferLeitura.append('\n');
					        	
					        	if ('@' == (char) novoDado)
					        	{					        		
				        	        tfStatusPeso.setText("PESO EM MOVIMENTO.");	
				        	        btLerPeso.setEnabled(false);
					        	}	
					        	
					        	if ('D' == (char) novoDado)
					        	{				        		
				        	        tfStatusPeso.setText("PESO ESTABILIZADO.");
				        	        btLerPeso.setEnabled(true);
					        	}       	
					        	
					        	if ('F' == (char) novoDado)
					        	{				        		
				        	        tfStatusPeso.setText("BALANÇA EM ZERO.");
				        	        btLerPeso.setEnabled(false);
					        	}
					        	if ('H' == (char) novoDado)
					        	{				        		
				        	        tfStatusPeso.setText("PESO NEGATIVO!");
				        	        btLerPeso.setEnabled(false);
					        	}
					        	if ('P' == (char) novoDado)
					        	{				        		
				        	        tfStatusPeso.setText("BALANÇA COM SOBRECARGA!");
				        	        btLerPeso.setEnabled(false);
					        	}
					        	else
					        	{				        		
				        	        bufferLeitura.append((char) novoDado);
					        	} 				        	     				        	
							} 
							catch (IOException ioe) 
							{							
								JOptionPane.showMessageDialog(null,"Erro de leitura serial: "+ioe,"Erro",JOptionPane.ERROR_MESSAGE);	
							}				
			        	} 				
		        	}
			    
		        	// aguarda o byte de inicio (STX) e le os 9 bytes seguintes
		        	if(digitos == 3)
		        	{
			        	try 
			        	{		        		
			        	 	// Blocks this event until byte 02 (STX) shows up or fecharCom sets
			        	 	// toledo02. Bytes before STX are discarded.
			        	 	while (toledo01 && toledo02 == 0)
			        	 	{
			        	 		if(entrada.read() == 02)
			        	 		{
			        	 			// Reads 9 bytes (0 through 8) after STX. A -1 from read ends the
			        	 			// frame early.
			        	 			for (contador=0;contador<=8;contador++)
			        	 			{
			        	 			novoDado = entrada.read();
			        	 			if (novoDado == -1)
			        	 				break;
			        	 			bufferLeitura.append((char) novoDado);
			        	 			System.out.println(bufferLeitura.toString());			        	 					        	 			
		        	 				}
		        	 				// Ends the wait loop once a frame is read. It is set back to true below,
		        	 				// so the next event waits for STX again.
		        	 				toledo01 = false;
			        	 		}        	 			
			        	 	}		        	 		
			        	} 
			        	catch (IOException e) 
			        	{				        	
				        	e.printStackTrace();
			        	}
					}
		        	
		        	// protocolo com 12 bytes
		        	if(digitos == 4)
		        	{
		        		// Protocol 4 reads at most 12 bytes (0 through 11).
		        		for (contador=0;contador<=11;contador++)
		        		{
			        		try 
			        		{					
								novoDado = entrada.read();	
								
					            if (novoDado == -1)        	 	
					            	break;								
					        	if ('\r' == (char) novoDado) 					
					        		bufferLeitura.append("I");
					        	
					        	if ('\n' == (char) novoDado) 					
					        		bufferLeitura.append("F");
					        	
					        	if ('O' == (char) novoDado)
					        	{					        		
				        	        tfStatusPeso.setText("PESO EM MOVIMENTO.");	
				        	        btLerPeso.setEnabled(false);
					        	}
					        	
					        	if ('E' == (char) novoDado)
					        	{				        		
				        	        tfStatusPeso.setText("PESO ESTABILIZADO.");
				        	        btLerPeso.setEnabled(true);
					        	}       	
					        	
					        	if ('L' == (char) novoDado)					            	
					        		bufferLeitura.append("0");
					        	
					        	else if ('B' == (char) novoDado)					            	
					        		bufferLeitura.append("0");
					        	
					        	else if ('_' == (char) novoDado)					            	
					        		bufferLeitura.append("0");
					        	
					        	else if (' ' == (char) novoDado)					            	
					        		bufferLeitura.append("0");
					        	else if ('\r' != (char) novoDado && '\n' != (char) novoDado)
					        		bufferLeitura.append((char) novoDado);
								
							}
							catch (IOException ioe) 
							{							
								JOptionPane.showMessageDialog(null,"Erro de leitura serial: "+ioe,"Erro",JOptionPane.ERROR_MESSAGE);	
							}				
			        	}
		        	}
		        	
		        	// protocolo com 21 bytes
		        	if(digitos == 5)
		        	{
		        		// Protocol 5 keeps up to 21 raw bytes with no status handling.
		        		for (contador=0;contador<21;contador++)
		        		{
			        		try 
			        		{	
								novoDado = entrada.read();																		
					            if (novoDado == -1)       	 	
					            	break;								
					        	else
					        	    bufferLeitura.append((char) novoDado);				        	      							        	      				        	        				
							}
							catch (IOException ioe) 
							{							
								JOptionPane.showMessageDialog(null,"Erro de leitura serial: "+ioe,"Erro",JOptionPane.ERROR_MESSAGE);	
							}				
			        	}
		        	}		        	

					       
					
					// Only shows a dialog. The code below still runs with the unchanged buffer.
					if(!(digitos == 0) && !(digitos == 1) && !(digitos == 2) && !(digitos == 3)&& !(digitos == 4)&& !(digitos == 5))
					{
						JOptionPane.showMessageDialog(null,"Configuração de comunicação serial inválida!","Erro",JOptionPane.ERROR_MESSAGE);	
					}
			       	//atualiza o peso
					setPeso(new String(bufferLeitura));
					System.out.println(getPeso());
					toledo01 = true;
					
					// A frame cut short by a -1 from read, or one that does not parse, leaves the
					// weight as it was.
					if (novoDado == -1)
						break;
					try
					{
						if(digitos == 3)
						{
							// Drops the first 4 characters. For a 9-character buffer ending in
							// "00150", this gives 150.0.
							pesoTratado = Double.parseDouble(getPeso().substring(4));					
							tfPeso.setText(String.format("%.1f", pesoTratado).replace(",", "."));
							tfPeso.setText(Double.toString(pesoTratado));
						}

						else if(digitos == 4)
						{
							// Takes the six characters at positions 1 to 6 and removes the dot, so the
							// frame's fixed decimals are kept: "012.50" is shown as "1250" and "1234.5"
							// as "12345".
							pesoTratado = Double.parseDouble(getPeso().substring(1,7).replace(".", ""));		
							// Zero is shown as "0".
							if(pesoTratado == 0.0)
								tfPeso.setText("0");
							else							
								tfPeso.setText(new DecimalFormat("######").format(pesoTratado));					
						}
					
						else if(digitos == 5)
						{
							// Takes the five characters at positions 4 to 8. If they are "00150", the
							// value is 150.0 and is shown as "1500".
							pesoTratado = Double.parseDouble(getPeso().substring(4,9));	
							if(pesoTratado == 0.0)
								tfPeso.setText("0");
							else	
								tfPeso.setText(pesoTratado.toString().replace(".", ""));
						}
						else					
						// demais protocolos: peso a partir do segundo caractere
						{
							// Drops the first character and parses the rest.
							pesoTratado = Double.parseDouble(getPeso().substring(1));					
							// No decimal places. DecimalFormat rounds half-even, so 12.6 is shown as
							// "13" and 124.5 as "124".
							DecimalFormat df = new DecimalFormat("######");
							tfPeso.setText(df.format(pesoTratado));
						}
					}
					catch (NumberFormatException | StringIndexOutOfBoundsException e)
					{
					}
			  }
		            break;		        
		            
		        // Line status and modem events are received but ignored. Only DATA_AVAILABLE
		        // updates the weight.
		        case SerialPortEvent .BI:
		        case SerialPortEvent .OE:
		        case SerialPortEvent .FE:
		        case SerialPortEvent .PE:
		        case SerialPortEvent .CD:
		        case SerialPortEvent .CTS:
		        case SerialPortEvent .DSR:
		        case SerialPortEvent .RI:
		        case SerialPortEvent .OUTPUT_BUFFER_EMPTY:
		            break;		       
		    }
	}
}
