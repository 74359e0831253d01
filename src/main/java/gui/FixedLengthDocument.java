/*
 * Caps a plain-text Swing document at a set number of characters. Any insertion that would push
 * the length past the cap is rejected whole, not trimmed.
 */
package gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Documento que n&atilde;o aceita mais que o n&uacute;mero de caracteres dado.
 */
public class FixedLengthDocument extends PlainDocument {

	private static final long serialVersionUID = 1L;

	/**
	 * With a cap of 18, a document holding 16 characters accepts a 2-character paste but drops a
	 * 3-character one entirely.
	 */
	private int tamanhoMaximo;

	public FixedLengthDocument(int tamanhoMaximo) {
		super();
		this.tamanhoMaximo = tamanhoMaximo;
	}

	@Override
	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
		// Um texto que passaria do limite nao entra.
		if (str != null && getLength() + str.length() <= tamanhoMaximo) {
			super.insertString(offset, str, attr);
		}
	}
}
