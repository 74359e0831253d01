/*
 * Supplies a table of weighings loaded once from PesagemFacade.listAll when the model is built,
 * shown in six columns. Each cell read first restores the row's vehicle, vehicle type and driver
 * through their facades, then picks the field for the column. getPesagem returns the underlying
 * object for a row.
 */
package gui;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import model.facade.MotoristaFacade;
import model.facade.PesagemFacade;
import model.facade.TipoVeiculoFacade;
import model.facade.VeiculoFacade;
import model.pojo.Pesagem;

public class TablePesagemPendente extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private String columnNames[] = { "ID", "Data", "Veículo", "Placa", "Motorista", "Peso de Entrada (kg)" };
	private ArrayList<Pesagem> pesagens = PesagemFacade.listAll();

	public int getRowCount() {
		return pesagens.size();
	}

	/**
	 * The class is taken from row 0's value, so an empty table or a null in row 0 yields
	 * Object.class.
	 */
	public Class getColumnClass(int col) {
		Object valor = getRowCount() > 0 ? getValueAt(0, col) : null;
		return valor == null ? Object.class : valor.getClass();
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(int col) {
		return columnNames[col];
	}

	/**
	 * Only the Data column reports itself editable, but setValueAt discards the input, so an edit
	 * never changes the model.
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		if (columnIndex == 1) {
			return true;
		}
		return false;
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
	}

	/**
	 * The three restore calls repeat for every cell, so six per row on each repaint. An unknown
	 * column index returns the Pesagem itself.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		Pesagem p = pesagens.get(rowIndex);
		VeiculoFacade.restore(p.getVeiculo());
		TipoVeiculoFacade.restore(p.getVeiculo().getTipoVeiculo());
		MotoristaFacade.restore(p.getMotorista());
		
		switch (columnIndex) {
		case 0 : return p.getId();
		case 1 : return p.getDataHoraEntrada();
		case 2 : return p.getVeiculo().getTipoVeiculo().getDescricao();
		case 3 : return p.getVeiculo().getPlaca();
		case 4 : return p.getMotorista().getNome();
		case 5 : return p.getPesoEntrada();
		}
		return p;
	}

	public Pesagem getPesagem(int index) {
		return pesagens.get(index);
	}
}
