/*
 * Gives a freshly built combo box for each edit, and the row index decides the choices: row 0 gets
 * two, row 1 gets four and every later row gets six. getCellEditorValue always returns "S",
 * whatever is selected, so that is the value the table receives when an edit is committed.
 */
package gui;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class TipoVeiculoCellEditor extends AbstractCellEditor implements TableCellEditor{
	
	private static final long serialVersionUID = 1L;
	
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {

		JComboBox combo;
		
		// Prints the edited row index to standard output on every edit.
		System.out.println(row);
		
		if(row == 0){
			combo = new JComboBox();
			combo.addItem("S");
			combo.addItem("SS");
			return combo;
		}
		else if(row == 1){
			combo = new JComboBox();
			combo.addItem("S");
			combo.addItem("SS");
			combo.addItem("D");
			combo.addItem("DD");
			return combo;
		}
		else{
			combo = new JComboBox();
			combo.addItem("S");
			combo.addItem("SS");
			combo.addItem("SSS");
			combo.addItem("D");
			combo.addItem("DD");
			combo.addItem("DDD");
			return combo;
		}
		
	}

	@Override
	public Object getCellEditorValue() {
		return "S";
	}

}
