/*
 * Unchecked exception with a message and an optional cause, so wrapped failures keep their
 * original stack trace.
 */
package standard;

/**
 * Exceção padrão do sistema. Não verificada, pois é lançada também de métodos sem cláusula throws.
 */
public class StandardException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public StandardException(String mensagem) {
		super(mensagem);
	}

	public StandardException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
