/*
 * Provides a static helper that turns a double into Brazilian number text, with a dot as thousands
 * separator and exactly two decimals.
 */
package Utils;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Fun&ccedil;&otilde;es auxiliares de formata&ccedil;&atilde;o.
 */
public class Utils {

	/**
	 * Formata um valor no padr&atilde;o brasileiro com duas casas decimais: 2000.5 vira "2.000,50".
	 */
	public static String converterDoubleString(double valor) {
		NumberFormat nf = NumberFormat.getNumberInstance(new Locale("pt", "BR"));
		// Setting both limits to two makes 3 print as "3,00" rather than "3".
		nf.setMinimumFractionDigits(2);
		nf.setMaximumFractionDigits(2);
		return nf.format(valor);
	}
}
