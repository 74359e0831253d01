/*
 * Table model listing the Conjuntos of a TipoVeiculo, one per row: a row number, the type code,
 * that code spelled out as axle names, and the maximum weight formatted by Utils.
 */
package gui;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import Utils.Utils;

import model.pojo.Conjunto;
import model.pojo.TipoVeiculo;

/**
 * Tabela dos conjuntos de eixos de um tipo de ve&iacute;culo.
 */
public class TableCadTipoVeiculo extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	/**
	 * Column count and headers both come from this array, so a new column needs an entry here and
	 * a matching case in getValueAt.
	 */
	private String columnNames[] = { "Conjunto", "Tipo", "Eixos", "Peso Máximo (kg)" };
	private ArrayList<Conjunto> conjuntos = null;

	public TableCadTipoVeiculo(TipoVeiculo tipoVeiculo) {
		this.conjuntos = tipoVeiculo.getConjuntos();
	}

	public int getRowCount() {
		return conjuntos.size();
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(int col) {
		return columnNames[col];
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		Conjunto c = conjuntos.get(rowIndex);

		switch (columnIndex) {
		// Row numbers are 1-based and come from the row's position, not from the Conjunto.
		case 0 : return rowIndex + 1;
		case 1 : return c.getTipo();
		case 2 :
			// Cada letra do tipo e um eixo, como em FrmAdicionaConjunto: "SD" vira "Simples | Duplo".
			String s = c.getTipo();
			String t = "";
			for (int i = 0; i < s.length(); i++) {
				if (s.charAt(i) == 'S')
					t = t + "Simples";
				else if (s.charAt(i) == 'D')
					t = t + "Duplo";
				// The separator follows every letter except the last, even an unrecognised one, so
				// "SX" yields "Simples | ".
				if (i < s.length() - 1)
					t = t + " | ";
			}
			return t;
		case 3 : return Utils.converterDoubleString(c.getPesoMaximo());
		}
		// Any column index outside 0 to 3 returns the Conjunto itself.
		return c;
	}
}
