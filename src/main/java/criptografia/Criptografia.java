/*
 * Encrypts and decrypts strings with AES under the fixed key CHAVE, exchanging ciphertext as
 * Base64 text, and wraps any failure in a StandardException. gerarChave prints a new random AES
 * key in the same array-literal form as CHAVE.
 */
package criptografia;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

import java.util.Base64;

import standard.StandardException;

public class Criptografia
{
	/**
	 * Used for both the key spec and Cipher.getInstance, so the two always name the same
	 * algorithm.
	 */
	private static final String METODO_ENCRIPTACAO = "AES";

	//AES
	private static final byte[] CHAVE = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	
	public Criptografia()
	{
		
	}
	
	public static String encriptar(String value) throws StandardException
	{
		try
		{
			SecretKeySpec skeySpec = new SecretKeySpec(CHAVE, METODO_ENCRIPTACAO);

			Cipher cipher = Cipher.getInstance(METODO_ENCRIPTACAO);
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			// getBytes uses the platform default charset, as does new String on decryption, so
			// both sides must share it for non-ASCII text to round-trip.
			byte[] encrypted = cipher.doFinal(value.getBytes());
			
			return Base64.getEncoder().encodeToString(encrypted);
		}
		catch(Exception e)
		{
			throw new StandardException("Erro ao encriptar a informaÃ§Ã£o.", e);
		}
	}
	
	public static String decriptar(String encrypted) throws StandardException
	{
		byte[] decrypted = null;
		
		try
		{
			SecretKeySpec skeySpec = new SecretKeySpec(CHAVE, METODO_ENCRIPTACAO);
			
			// The MIME decoder skips line separators and other characters outside the Base64
			// alphabet, so wrapped input still decodes.
			byte[] decoded = Base64.getMimeDecoder().decode(encrypted);
			
			Cipher cipher = Cipher.getInstance(METODO_ENCRIPTACAO);
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			
			decrypted = cipher.doFinal(decoded);
		}
		catch(Exception e)
		{
			throw new StandardException("Erro ao decriptar a informaÃ§Ã£o.", e);
		}
		
		return new String(decrypted);
	}
	
	//Gera a chave
	public static void gerarChave()
	{
		KeyGenerator keyGen;
		try
		{
			keyGen = KeyGenerator.getInstance("AES");
			System.out.println("Chave AES:");
			Key key = keyGen.generateKey();
			
			byte[] chave = key.getEncoded();
			
			System.out.print("{");
			for(byte chaveAtual : chave)
			{
				// Bytes print as signed values from -128 to 127, ready to paste into a byte array
				// initializer, which accepts the trailing comma.
				System.out.print(chaveAtual + ", ");
			}
			System.out.println("}");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
