/*
 * Upper-cases every string that is inserted or that replaces a range, then hands it to the default
 * DocumentFilter behaviour, so these two paths only ever put upper-case text into the document.
 */
package gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Filtro que converte para mai&uacute;sculas todo texto digitado ou colado no campo.
 */
public class UppercaseDocumentFilter extends DocumentFilter {

	@Override
	public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
		super.insertString(fb, offset, text.toUpperCase(), attr);
	}

	@Override
	public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
		// setText(null) chega aqui com text null.
		if (text != null) {
			text = text.toUpperCase();
		}
		// A null text is still passed on so that the replaced range is removed.
		super.replace(fb, offset, length, text, attrs);
	}
}
