/*
 * Routes clicks from the main window's buttons and menu items to the matching dialogs, and also
 * packs files into ZIP archives. actionPerformed reads the clicked component's name, not its
 * action command, and compares it with fixed strings; each match builds a dialog owned by the main
 * window and shows it. zip opens the archive, stores its stream in the zos field and hands the
 * root to addFile, which walks directories recursively and writes one entry per regular file. The
 * archive is closed only in zip's finally block, so addFile must be called through zip or with a
 * stream the caller closes.
 */
package control;

import gui.FrmCadBalanca;
import gui.FrmCadCidade;
import gui.FrmCadCliente;
import gui.FrmCadEmpresa;
import gui.FrmCadMotorista;
import gui.FrmCadNivelAcesso;
import gui.FrmCadProduto;
import gui.FrmCadTipoVeiculo;
import gui.FrmCadTransportadora;
import gui.FrmCadUsuario;
import gui.FrmCadVeiculo;
import gui.FrmConfiguracoes;
import gui.FrmPesagemEntrada;
import gui.FrmPesagemPendente;
import gui.FrmPesagemSimples;
import gui.FrmRelatorios;
import gui.FrmSobre;
import gui.Gravity;

import beltania.FrmBackup;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class CtrlGravity implements ActionListener
{
	/**
	 * Main window used as owner of every dialog opened here and whose cursor is switched while a
	 * dialog loads; set once by the constructor.
	 */
	Gravity gravity = null;

	public CtrlGravity(Gravity gravity)
	{
		this.gravity = gravity;
	}

	/**
	 * The first eight checks are independent ifs, while the btProdutos check starts a single
	 * else-if chain that runs to the end, so at most one branch of that chain runs after the
	 * independent checks.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Stays empty when the source is neither a button nor a menu item, so every comparison
		// below fails and nothing opens.
		String command = "";
		if (e.getSource() instanceof JButton)
		{
			JButton botao = (JButton) e.getSource();
			command = botao.getName();
		}
		else if (e.getSource() instanceof JMenuItem)
		{
			JMenuItem item = (JMenuItem) e.getSource();
			command = item.getName();
		}

		if (command.equals("btEntrada"))
		{
			
			// The wait cursor covers construction of the dialog and is reset only once setVisible
			// returns.
			Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
			gravity.setCursor(cursor);
			
			FrmPesagemEntrada frmEntrada = new FrmPesagemEntrada(gravity);
			frmEntrada.setVisible(true);
			
			cursor = Cursor.getDefaultCursor(); 
			gravity.setCursor(cursor);
		}
		if (command.equals("btSaida"))
		{
			
			Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
			gravity.setCursor(cursor);
			
			FrmPesagemPendente frmPesagemPendente = new FrmPesagemPendente(gravity);
			frmPesagemPendente.setVisible(true);
			
			cursor = Cursor.getDefaultCursor(); 
			gravity.setCursor(cursor);
		}
		if (command.equals("btVeiculos"))
		{
			
			Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
			gravity.setCursor(cursor);
			
			FrmCadVeiculo frmCadVeiculo = new FrmCadVeiculo(gravity);
			// With setModal(true), setVisible blocks until the dialog is hidden, so the default
			// cursor comes back only after the user closes it.
			frmCadVeiculo.setModal(true);
			frmCadVeiculo.setVisible(true);
			
			cursor = Cursor.getDefaultCursor(); 
			gravity.setCursor(cursor);
		}
		if (command.equals("btConfiguracoes"))
		{
			
			Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
			gravity.setCursor(cursor);
			
			FrmConfiguracoes frmConfiguracoes = new FrmConfiguracoes(gravity);
			frmConfiguracoes.setModal(true);
			frmConfiguracoes.setVisible(true);
			
			cursor = Cursor.getDefaultCursor(); 
			gravity.setCursor(cursor);
		}
		if (command.equals("btUsuarios"))
		{
			
			Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
			gravity.setCursor(cursor);
			
			FrmCadUsuario frmCadUsuario = new FrmCadUsuario(gravity);
			frmCadUsuario.setModal(true);
			frmCadUsuario.setVisible(true);
			
			cursor = Cursor.getDefaultCursor(); 
			gravity.setCursor(cursor);
		}
		if (command.equals("btClientes"))
		{
			
			Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
			gravity.setCursor(cursor);
			
			FrmCadCliente frmCadCliente = new FrmCadCliente(gravity);
			frmCadCliente.setModal(true);
			frmCadCliente.setVisible(true);
			
			cursor = Cursor.getDefaultCursor(); 
			gravity.setCursor(cursor);
		}
		if (command.equals("btTransportadoras"))
		{
			
			Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
			gravity.setCursor(cursor);
			
			FrmCadTransportadora frmCadTransportadora = new FrmCadTransportadora(gravity);
			frmCadTransportadora.setModal(true);
			frmCadTransportadora.setVisible(true);
			
			cursor = Cursor.getDefaultCursor(); 
			gravity.setCursor(cursor);
		}
		if (command.equals("btPesagemSimples"))
		{
			FrmPesagemSimples frmPesagemSimples = new FrmPesagemSimples(gravity);
			frmPesagemSimples.setModal(true);
			frmPesagemSimples.setVisible(true);
		}
		// Because an else-if chain starts here, the exit and menu branches below are tested only
		// when the command is not btProdutos.
		if (command.equals("btProdutos"))
		{
			
			Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
			gravity.setCursor(cursor);
			
			FrmCadProduto frmCadProduto = new FrmCadProduto(gravity);
			frmCadProduto.setModal(true);
			frmCadProduto.setVisible(true);
			
			cursor = Cursor.getDefaultCursor(); 
			gravity.setCursor(cursor);
		}
		else if (command.equals("btSair"))
		{
			// Index 0 ("Sim") is returned as 0, which equals YES_OPTION; "Não" returns 1 and
			// closing the dialog returns CLOSED_OPTION (-1), so only an explicit "Sim" ends the
			// JVM.
			Object[] options = { "Sim", "Não" };
			int opcao = JOptionPane.showOptionDialog(null, "Tem certeza que deseja sair?", "Saída", JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
			if (opcao == JOptionPane.YES_OPTION)
			{
				System.exit(0);
			}
		}
		else if(command.equals("miCidades"))
		{
			FrmCadCidade  frmCadCidade = new FrmCadCidade(gravity);
			frmCadCidade.setModal(true);
			frmCadCidade.setVisible(true);
		}
		else if(command.equals("miClientes"))
		{
			FrmCadCliente  frmCadCliente = new FrmCadCliente(gravity);
			frmCadCliente.setModal(true);
			frmCadCliente.setVisible(true);
		}
		else if(command.equals("miEmpresa"))
		{
			FrmCadEmpresa  frmCadEmpresa = new FrmCadEmpresa(gravity);
			frmCadEmpresa.setModal(true);
			frmCadEmpresa.setVisible(true);
		}
		else if(command.equals("miMotoristas"))
		{
			FrmCadMotorista frmCadMotorista = new FrmCadMotorista(gravity);
			frmCadMotorista.setModal(true);
			frmCadMotorista.setVisible(true);
		}
		else if(command.equals("miProdutos"))
		{
			FrmCadProduto  frmCadProduto = new FrmCadProduto(gravity);
			frmCadProduto.setModal(true);
			frmCadProduto.setVisible(true);
		}
		else if(command.equals("miTiposVeiculos"))
		{
			FrmCadTipoVeiculo frmCadTipoVeiculo = new FrmCadTipoVeiculo(gravity);
			frmCadTipoVeiculo.setModal(true);
			frmCadTipoVeiculo.setVisible(true);
		}
		else if(command.equals("miTransportadoras"))
		{
			FrmCadTransportadora frmCadTransportadora = new FrmCadTransportadora(gravity);
			frmCadTransportadora.setModal(true);
			frmCadTransportadora.setVisible(true);
		}
		else if(command.equals("miVeiculos"))
		{
			FrmCadVeiculo frmCadVeiculo = new FrmCadVeiculo(gravity);
			frmCadVeiculo.setModal(true);
			frmCadVeiculo.setVisible(true);
		}
		else if(command.equals("miBalancas"))
		{
			FrmCadBalanca frmCadBalanca = new FrmCadBalanca(gravity);
			frmCadBalanca.setModal(true);
			frmCadBalanca.setVisible(true);
		}
		else if(command.equals("miPesagemEntrada"))
		{
			FrmPesagemEntrada frmPesagemEntrada = new FrmPesagemEntrada(gravity);
			frmPesagemEntrada.setModal(true);
			frmPesagemEntrada.setVisible(true);
		}
		else if(command.equals("miPesagemSaida"))
		{
			FrmPesagemPendente frmPesagemPendente = new FrmPesagemPendente(gravity);
			frmPesagemPendente.setModal(true);
			frmPesagemPendente.setVisible(true);
		}
		else if(command.equals("miPesagemManual"))
		{
			FrmPesagemSimples frmPesagemManual = new FrmPesagemSimples(gravity);
			frmPesagemManual.setModal(true);
			frmPesagemManual.setVisible(true);
		}
		else if(command.equals("miCadNivelAcesso"))
		{
			FrmCadNivelAcesso frmCadNivelAcesso = new FrmCadNivelAcesso(gravity);
			frmCadNivelAcesso.setModal(true);
			frmCadNivelAcesso.setVisible(true);
		}
		else if(command.equals("miCadUsuarios"))
		{
			FrmCadUsuario frmCadUsuario = new FrmCadUsuario(gravity);
			frmCadUsuario.setModal(true);
			frmCadUsuario.setVisible(true);
		}
		else if(command.equals("miConfiguracoes"))
		{
			FrmConfiguracoes frmConfiguracoes = new FrmConfiguracoes(gravity);
			frmConfiguracoes.setModal(true);
			frmConfiguracoes.setVisible(true);
		}
		else if(command.equals("miSobre"))
		{
			FrmSobre frmSobre = new FrmSobre(gravity);
			frmSobre.setModal(true);
			frmSobre.setVisible(true);
		}
		else if(command.equals("miConteudo"))
		{

		}
		else if(command.equals("miMovimentacao"))
		{
			FrmRelatorios frmRelatorios = new FrmRelatorios(gravity);
			frmRelatorios.setVisible(true);
		}
		else if(command.equals("miBackup"))
		{
			FrmBackup frmBackup = new FrmBackup();
			frmBackup.setCenterDesktop();
			frmBackup.setVisible(true);
		}
	}
	
	/**
	 * Stream of the archive being written; replaced on each zip call and closed when that call
	 * ends.
	 */
	ZipOutputStream zos = null; 
			
	/**
	 * Writes origem into destinoZIP, replacing any existing file; origem is both the starting
	 * point and the base for entry names. flush runs only if addFile succeeds, but close runs
	 * either way and also finishes the last open entry.
	 */
	public void zip(File origem, File destinoZIP) throws IOException {
	    zos = new ZipOutputStream(new FileOutputStream(destinoZIP));	    
	    try {
	        addFile(origem, zos, origem);
	        zos.flush();
	    } finally {
	        zos.close();
	    }
	}

	/**
	 * Data goes to the zos parameter, not the field. Directories get no entry of their own, only
	 * their files, so an empty directory leaves nothing in the archive. pastaPrincipal is passed
	 * unchanged through the recursion, keeping every entry name relative to the same root.
	 */
	public void addFile(File arquivo, ZipOutputStream zos, File pastaPrincipal) throws IOException {
	    if (arquivo.isDirectory()) {
	        for (File arquivoFilho : arquivo.listFiles()) {
	            addFile(arquivoFilho, zos, pastaPrincipal);	            
	        }
	        return;
	    }
	    
	    int TAMANHO_BUFFER = 4096;//  bytes
	    byte[] dados = new byte[TAMANHO_BUFFER];
	    
	    //Iniciando o carregamento dos dados com origem
	    BufferedInputStream origem = null;	    
	    try {
	    	origem = new BufferedInputStream(new FileInputStream(arquivo), TAMANHO_BUFFER);
	    	String nomeEntrada = arquivo.getAbsolutePath();
	    	// Prints each file's absolute path to standard output as it is added.
	    	System.out.println(nomeEntrada);
		    // Example: root /dados/base (11 characters) and file /dados/base/sub/a.txt cut at 11 +
		    // 1 = 12, giving the entry sub/a.txt; names keep the platform's separator character.
		    // When the root is itself a file, the entry is just its name.
		    if (pastaPrincipal.isDirectory()) {
		        nomeEntrada = nomeEntrada.substring(pastaPrincipal.getAbsolutePath().length() + 1);
		    } else {
		        nomeEntrada = arquivo.getName();
		    }		    
		    // putNextEntry closes any entry still open from the previous file, so no explicit
		    // closeEntry is needed between files.
		    zos.putNextEntry(new ZipEntry(nomeEntrada));
		    int cont;
		    // Copies until read returns -1; the last chunk may be shorter than the buffer, so only
		    // cont bytes are written each time.
		    while ((cont = origem.read(dados, 0, TAMANHO_BUFFER)) != -1) {
		        zos.write(dados, 0, cont);
		    }
	    } finally {
	    	// Only the input file is closed here; the archive stream stays open for the following
	    	// files.
	    	if (origem != null) {
	    		origem.close();
	    	}		    	
	    }
	    
	}
}
