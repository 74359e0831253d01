/*
 * Serializable value holder pairing a tipo string with a pesoMaximo double. It has no id field,
 * and a new instance has tipo null and pesoMaximo 0.0.
 */
package model.pojo;

import java.io.Serializable;

public class Conjunto implements Serializable{
	private static final long serialVersionUID = 1L;
	private String tipo;
	private double pesoMaximo;
	
	public String getTipo() {
		return tipo;
	}
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
	public double getPesoMaximo() {
		return pesoMaximo;
	}
	public void setPesoMaximo(double pesoMaximo) {
		this.pesoMaximo = pesoMaximo;
	}
}
