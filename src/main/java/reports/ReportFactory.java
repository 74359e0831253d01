/*
 * Opens JasperReports reports in Swing viewer windows, filling them from one database connection
 * that the constructor takes from Conexao. Each geraRelatorio method puts its arguments into a
 * parameter map, loads the JRXML file at the given path, compiles it, fills it with that map and
 * the connection, and shows the result in a new JasperViewer. The file is loaded and compiled
 * again on every call, so edits to a JRXML file take effect on the next report. A JRException is
 * printed and shown in a message dialog rather than passed to the caller.
 */
package reports;

import db.Conexao;

import java.awt.Dialog;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.jasperreports.view.JasperViewer;

public class ReportFactory
{
	// VARIAVEIS
	private String localArquivoXml;
	/**
	 * These values are only stored and returned through their getters and setters; the report
	 * methods take the values they need as arguments instead.
	 */
	private int idPesagem;
	private int idCliente;
	private int idProduto;
	private String dataInicial;
	private String dataFinal;
	private String parametro;
	
	// CONEXÃO A SER UTILIZADA.
	private Connection connection;	
	
	// HASHMAPS A SEREM USADOS NOS MÉTODOS.
	HashMap<String, Object> parameterMap = new HashMap<String, Object>();
	/**
	 * Raw map shared by every report method except geraRelatorioEntrada and never cleared, so keys
	 * put by one call remain for the next. Only keys that a later method sets are overwritten.
	 */
	HashMap parameters = new HashMap();
		
	/**
	 * Throws SQLException when Conexao cannot supply a connection; the connection is kept for the
	 * object's lifetime, used by every fill, and never closed by this class.
	 */
	public ReportFactory() throws SQLException
	{
		this.connection = Conexao.getInstance().getConexao();
	}
	
	public String getLocalArquivoXml()
	{
		return localArquivoXml;		
	}
	
	public void setLocalArquivoXml(String localArquivoXml)
	{
		this.localArquivoXml = localArquivoXml;		
	}
	
	public int getIdPesagem()
	{
		return idPesagem;	
	}
	
	public void setIdPesagem(int idPesagem)
	{        
		this.idPesagem = idPesagem;	
	}
	
	public String getParametro()
	{
		return parametro;	
	}
	
	public void setParametro(String parametro)
	{        
		this.parametro = parametro;	
	}
	
	public int getIdCliente()
	{
		return idCliente;	
	}
	
	public void setIdCliente(int idCliente)
	{        
		this.idCliente = idCliente;	
	}
	
	public int getIdProduto()
	{
		return idProduto;	
	}
	
	public void setIdProduto(int idProduto)
	{        
		this.idProduto = idProduto;	
	}
	
	public String getDataInicial()
	{
		return dataInicial;	
	}
	
	public void setDataInicial(String dataInicial)
	{
		this.dataInicial = dataInicial;	
	}
	
	public String getDataFinal()
	{
		return dataFinal;	
	}
	
	public void setDataFinal(String dataFinal)
	{
		this.dataFinal = dataFinal;	
	}
	
	public void geraRelatorioEntrada(String localArquivoXml, int idPesagem) throws SQLException, JRException
	{
		try
		{
			// The int is autoboxed, so the report receives an Integer under the key idPesagem; the
			// key must match the parameter name declared in the JRXML.
			parameterMap.put("idPesagem", idPesagem);     // PARÂMENTROS DE FILTRO
			JasperDesign realDesigne = JRXmlLoader.load(localArquivoXml); // INFORMA O NOME DO ARQUIVO JRXML.
			// Compiling on each call costs time per report but needs no precompiled report file.
			JasperReport relatorio = JasperCompileManager.compileReport(realDesigne);
			// Runs the report's query on the shared connection using the map's values; the
			// resulting JasperPrint holds every page before any window appears.
			JasperPrint impressao = JasperFillManager.fillReport(relatorio,parameterMap,connection);
			// Passing false keeps the application running when this viewer is closed, and
			// DISPOSE_ON_CLOSE below then frees only this window.
			JasperViewer jrviewer = new JasperViewer(impressao,false);
			jrviewer.setDefaultCloseOperation(JasperViewer.DISPOSE_ON_CLOSE);
			jrviewer.setTitle("Pesagem de Entrada");
			jrviewer.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/iconeRelatorio.png")));
			// Excluding the viewer from application-modal blocking lets the user scroll and print
			// it while a modal dialog of the application is open.
			jrviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
			// Showing the window returns at once, so the method ends while the report stays open.
			jrviewer.setVisible(true);
		}
		catch(JRException e)
		{
			System.out.println("ERRO: "+e);
			// The exception text is appended right after the message with no separator.
			JOptionPane.showMessageDialog(null,"Erro ao gerar o relatório."+e);
		}
	}
	
	public void geraRelatorioMovimentacao(String localArquivoXml, int idCliente, int idProduto, Date dataI, Date dataF) throws SQLException, JRException
	{
		try
		{
			// idCliente and idProduto go in as Integer and the dates as java.util.Date, so the
			// JRXML parameters of those names receive those types.
			parameters.put("idCliente", idCliente);             	    // PARAMENTROS INFORMADOS
			parameters.put("idProduto", idProduto);  		   		// PARAMENTROS INFORMADOS
			parameters.put("dataInicial", dataI);      // PARAMENTROS INFORMADOS
			parameters.put("dataFinal", dataF);        // PARAMENTROS INFORMADOS
			JasperDesign realDesigne = JRXmlLoader.load(localArquivoXml); // INFORMA O NOME DO ARQUIVO JRXML.
			JasperReport relatorio = JasperCompileManager.compileReport(realDesigne);
			JasperPrint impressao = JasperFillManager.fillReport(relatorio,parameters,connection);
			JasperViewer jrviewer = new JasperViewer(impressao,false);
			jrviewer.setDefaultCloseOperation(JasperViewer.DISPOSE_ON_CLOSE);
			jrviewer.setTitle("Relatório de Movimentação");
			jrviewer.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/iconeRelatorio.png")));
			jrviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
			jrviewer.setVisible(true);
		}
		catch(JRException e)
		{
			System.out.println("ERRO: "+e);
			JOptionPane.showMessageDialog(null,"Erro ao gerar o relatório."+e);
		}
	}
	
	public void geraRelatorioMovimentacaoGeral(String localArquivoXml, Date dataI, Date dataF) throws SQLException, JRException
	{
		try
		{
			// Only the two dates are set here. After geraRelatorioMovimentacao(path, 3, 7, a, b)
			// on the same object, this call still passes idCliente 3 and idProduto 7 alongside its
			// new dates.
			parameters.put("dataInicial", dataI);      // PARAMENTROS INFORMADOS
			parameters.put("dataFinal", dataF);        // PARAMENTROS INFORMADOS
			JasperDesign realDesigne = JRXmlLoader.load(localArquivoXml); // INFORMA O NOME DO ARQUIVO JRXML.
			JasperReport relatorio = JasperCompileManager.compileReport(realDesigne);
			JasperPrint impressao = JasperFillManager.fillReport(relatorio,parameters,connection);
			JasperViewer jrviewer = new JasperViewer(impressao,false);
			jrviewer.setDefaultCloseOperation(JasperViewer.DISPOSE_ON_CLOSE);
			jrviewer.setTitle("Relatório de Movimentação");
			jrviewer.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/iconeRelatorio.png")));
			jrviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
			jrviewer.setVisible(true);
		}
		catch(JRException e)
		{
			System.out.println("ERRO: "+e);
			JOptionPane.showMessageDialog(null,"Erro ao gerar o relatório."+e);
		}
	}
	
	public void geraRelatorioMovimentacaoPlaca(String localArquivoXml, String parametro, Date dataI, Date dataF) throws SQLException, JRException
	{
		try
		{
			// The plate text from parametro is passed unchanged under the key placa, whether it is
			// null, empty or padded.
			parameters.put("placa", parametro);             	    // PARAMENTROS INFORMADOS
			parameters.put("dataInicial", dataI);      // PARAMENTROS INFORMADOS
			parameters.put("dataFinal", dataF);        // PARAMENTROS INFORMADOS
			JasperDesign realDesigne = JRXmlLoader.load(localArquivoXml); // INFORMA O NOME DO ARQUIVO JRXML.
			JasperReport relatorio = JasperCompileManager.compileReport(realDesigne);
			JasperPrint impressao = JasperFillManager.fillReport(relatorio,parameters,connection);
			JasperViewer jrviewer = new JasperViewer(impressao,false);
			jrviewer.setDefaultCloseOperation(JasperViewer.DISPOSE_ON_CLOSE);
			jrviewer.setTitle("Movimentação por Placa");
			jrviewer.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/iconeRelatorio.png")));
			jrviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
			jrviewer.setVisible(true);
		}
		catch(JRException e)
		{
			System.out.println("ERRO: "+e);
			JOptionPane.showMessageDialog(null,"Erro ao gerar o relatório."+e);
		}
	}
	
	public void geraRelatorioPesagemClientes(String localArquivoXml, int idCliente) throws SQLException, JRException
	{
		try
		{
			// Only idCliente is set by this method; any dates or plate left in the map by earlier
			// calls are passed as well.
			parameters.put("idCliente", idCliente);             	    // PARAMENTROS INFORMADOS
			JasperDesign realDesigne = JRXmlLoader.load(localArquivoXml); // INFORMA O NOME DO ARQUIVO JRXML.
			JasperReport relatorio = JasperCompileManager.compileReport(realDesigne);
			JasperPrint impressao = JasperFillManager.fillReport(relatorio,parameters,connection);
			JasperViewer jrviewer = new JasperViewer(impressao,false);
			jrviewer.setDefaultCloseOperation(JasperViewer.DISPOSE_ON_CLOSE);
			jrviewer.setTitle("Pesagens por Cliente");
			jrviewer.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/iconeRelatorio.png")));
			jrviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
			jrviewer.setVisible(true);
		}
		catch(JRException e)
		{
			System.out.println("ERRO: "+e);
			JOptionPane.showMessageDialog(null,"Erro ao gerar o relatório."+e);
		}
	}
	
	public void geraRelatorio(String localArquivoXml) throws SQLException, JRException
	{
		try
		{

			JasperDesign realDesigne = JRXmlLoader.load(localArquivoXml); // INFORMA O NOME DO ARQUIVO JRXML.
			JasperReport relatorio = JasperCompileManager.compileReport(realDesigne);
			// A null map is passed, so this method supplies no parameter values of its own and
			// does not use either shared map.
			JasperPrint impressao = JasperFillManager.fillReport(relatorio,null,connection);
			JasperViewer jrviewer = new JasperViewer(impressao,false);
			jrviewer.setDefaultCloseOperation(JasperViewer.DISPOSE_ON_CLOSE);
			jrviewer.setTitle("Relatório");
			jrviewer.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/iconeRelatorio.png")));
			jrviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
			jrviewer.setVisible(true);
		}
		catch(JRException e)
		{
			System.out.println("ERRO: "+e);
			JOptionPane.showMessageDialog(null,"Erro ao gerar o relatório."+e);
		}
	}
}
