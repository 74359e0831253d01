/*
 * Serializable vehicle type holding a descricao, an int tipo and an ordered list of Conjunto
 * entries. getSizeConjuntos reports how many entries that list currently holds.
 */
package model.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Tipo de veículo: tipo 0 é caminhão truck, 1 é carreta. Cada Conjunto é um grupo de eixos; o
 * conjunto 0 é o cavalo. A lista começa vazia, nunca null.
 */
public class TipoVeiculo implements Serializable {
	private static final long serialVersionUID = 1L;
	private long id;
	private String descricao;
	/**
	 * Starts as an empty list, so getConjuntos and getSizeConjuntos work before any setter runs.
	 */
	private ArrayList<Conjunto> conjuntos = new ArrayList<Conjunto>();
	private int tipo;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getDescricao() {
		return descricao;
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	public ArrayList<Conjunto> getConjuntos() {
		return conjuntos;
	}
	/**
	 * Replaces the list by reference. After setConjuntos(null), getSizeConjuntos throws
	 * NullPointerException.
	 */
	public void setConjuntos(ArrayList<Conjunto> conjuntos) {
		this.conjuntos = conjuntos;
	}
	public int getSizeConjuntos() {
		return conjuntos.size();
	}
	public int getTipo() {
		return tipo;
	}
	public void setTipo(int tipo) {
		this.tipo = tipo;
	}
}
