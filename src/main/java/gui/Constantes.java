package gui;

import java.awt.Font;
import java.text.ParseException;

import javax.swing.text.MaskFormatter;

import standard.StandardException;
import standard.StandardLogger;

/**
 * Constantes Gerais do Sistema(Fontes, Estados, Tipos, Etc...)
 */
public class Constantes 
{
	/**
	 * Fonte Padrão do Sistema - Dialog, PLAIN, SIZE - 10.
	 * @return Fonte Padrão.
	 */
	public static Font getFontePadrao()
	{
		return new Font("Dialog",Font.PLAIN,10);
	}
	/**
	 * Fonte Padrão 2 do Sistema - Dialog, PLAIN, SIZE - 9.
	 * @return Fonte Padrão.
	 */
	public static Font getFontePadrao2()
	{
		return new Font("Dialog",Font.PLAIN,9);
	}
	/**
	 * Fonte Padrão Negrito do Sistema - Dialog, BOLD, SIZE - 10.
	 * @return Fonte Negrito.
	 */
	public static Font getFonteNegrito()
	{
		return new Font("Dialog",Font.BOLD,10);
	}
	/**
	 * Fonte Padrão Negrito do Sistema - Dialog, BOLD, SIZE - 14.
	 * @return Fonte Negrito.
	 */
	public static Font getFonteNegrito14()
	{
		return new Font("Dialog",Font.BOLD,14);
	}
	/**
	 * Estados do Brasil.
	 * @return Array com os Estados do Brasil.
	 */
	public static String[] getEstados()
	{
		// Ordered by full state name, not by abbreviation, which is why AP comes before AM. Each
		// call builds a new array, so callers may change it freely.
		String[] s = new String[27];
		s[0] = "AC";
		s[1] = "AL";
		s[2] = "AP";
		s[3] = "AM";
		s[4] = "BA";
		s[5] = "CE";
		s[6] = "DF";
		s[7] = "ES";
		s[8] = "GO";
		s[9] = "MA";
		s[10] = "MT";
		s[11] = "MS";
		s[12] = "MG";
		s[13] = "PA";
		s[14] = "PB";
		s[15] = "PR";
		s[16] = "PE";
		s[17] = "PI";
		s[18] = "RJ";
		s[19] = "RN";
		s[20] = "RS";
		s[21] = "RO";
		s[22] = "RR";
		s[23] = "SC";
		s[24] = "SP";
		s[25] = "SE";
		s[26] = "TO";
		return s;
	}
	public static String[] getClassificao()
	{
		// Options offered for classifying a record. Each call returns a new array.
		String[] c = new String[2];
		c[0] = "CLIENTE";
		c[1] = "FORNECEDOR";
		return c;
	}
	/**
	 * Modelo de Balanças.
	 * @return Arrays com os Modelos de Balanças.
	 */
	public static String[] getModelo()
	{
		String[] m = new String[3];
		m[0] = "DG-n 5 Dígitos";
		m[1] = "DG-n 6 Dígitos";
		m[2] = "Digi-Tron Isis";
		return m;
	}
	/**
	 * Velocidades das Balanças.
	 * @return Arrays com as Velocidades das Balanças.
	 */
	public static String[] getVelocidade()
	{
		// Listed from highest to lowest, so index 0 is 19200.
		String[] v = new String[5];
		v[0] = "19200";
		v[1] = "9600";
		v[2] = "4800";
		v[3] = "2400";
		v[4] = "1200";
		return v;
	}
	/**
	 * Portas Com. das Balanças.
	 * @return Arrays com as Portas Com. das Balanças.
	 */
	public static String[] getPortasCom()
	{
		// A fixed list of COM1 to COM15. Higher port numbers are not offered.
		String[] p = new String[15];
		p[0] = "COM1";
		p[1] = "COM2";
		p[2] = "COM3";
		p[3] = "COM4";
		p[4] = "COM5";
		p[5] = "COM6";
		p[6] = "COM7";
		p[7] = "COM8";
		p[8] = "COM9";
		p[9] = "COM10";
		p[10] = "COM11";
		p[11] = "COM12";
		p[12] = "COM13";
		p[13] = "COM14";
		p[14] = "COM15";
		return p;
	}
	/**
	 * Máscara Formatada de Formulários.
	 * @param mascara String com a Máscara.
	 * @return Máscara Formatada.
	 */
	public static MaskFormatter getMascara(String mascara)
	{
		// An invalid mask pattern is logged and rethrown as the unchecked StandardException, so
		// callers need no try block.
		try
		{
			return new MaskFormatter(mascara);
		}
		catch (ParseException e)
		{
			StandardLogger.getInstance().getLogger().error("Erro ao criar uma máscara",e);
			throw new StandardException("Erro ao criar uma máscara",e);
		}
	}
	/**
	 * Máscara Formatada de CEP.
	 * @return Máscara Formatada de CEP.
	 */
	public static MaskFormatter getMascaraCep()
	{
		try
		{
			// Formats input as, for example, 12.345-678.
			MaskFormatter m = new MaskFormatter("##.###-###");
			// '#' accepts any Unicode digit. This line narrows it to ASCII 0-9.
			m.setValidCharacters("0123456789");
			return m;
		}
		catch (ParseException e)
		{
			StandardLogger.getInstance().getLogger().error("Erro ao criar uma máscara de CEP",e);
			throw new StandardException("Erro ao criar uma máscara de CEP",e);
		}
	}
	/**
	 * Máscara Formatada de CPF.
	 * @return Máscara Formatada de CPF.
	 */
	public static MaskFormatter getMascaraCpf()
	{
		try
		{
			MaskFormatter m = new MaskFormatter("###.###.###-##");
			m.setValidCharacters("0123456789");
			return m;
		}
		catch (ParseException e)
		{
			StandardLogger.getInstance().getLogger().error("Erro ao criar uma máscara de CEP",e);
			throw new StandardException("Erro ao criar uma máscara de CEP",e);
		}
	}
	/**
	 * Máscara Formatada de CNPJ.
	 * @return Máscara Formatada de CNPJ.
	 */
	public static MaskFormatter getMascaraCnpj()
	{
		try
		{
			MaskFormatter m = new MaskFormatter("##.###.###/####-##");
			m.setValidCharacters("0123456789");
			return m;
		}
		catch (ParseException e)
		{
			StandardLogger.getInstance().getLogger().error("Erro ao criar uma máscara de CEP",e);
			throw new StandardException("Erro ao criar uma máscara de CEP",e);
		}
	}
	/**
	 * Máscara Formatada de RG.
	 * @return Máscara Formatada de RG.
	 */
	public static MaskFormatter getMascaraRg()
	{
		try
		{
			// 'A' accepts a letter or a digit, up to 11 characters. With a space as the
			// placeholder, unfilled positions show as blanks.
			MaskFormatter m = new MaskFormatter("AAAAAAAAAAA");
			m.setPlaceholderCharacter(' ');
			return m;
		}
		catch (ParseException e)
		{
			StandardLogger.getInstance().getLogger().error("Erro ao criar uma máscara de RG",e);
			throw new StandardException("Erro ao criar uma máscara de RG",e);
		}
	}
	/**
	 * Máscara Formatada de Telefone.
	 * @return Máscara Formatada de Telefone.
	 */
	public static MaskFormatter getMascaraTelefone()
	{
	
		try
		{
			// Formats input as, for example, (11) 2345-6789.
			MaskFormatter m = new MaskFormatter("(##) ####-####");
			m.setValidCharacters("0123456789");
			return m;
		}
		catch (ParseException e)
		{
			StandardLogger.getInstance().getLogger().error("Erro ao criar uma máscara de CEP",e);
			throw new StandardException("Erro ao criar uma máscara de CEP",e);
		}
	}
}
