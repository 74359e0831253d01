/*
 * Serializable bean pairing a city's descricao with its uf. serialVersionUID is fixed at 1, so
 * serialized instances stay readable as long as the fields remain compatible.
 */
package model.pojo;

import java.io.Serializable;

/**
 * Cidade com a sua UF. Motoristas, transportadoras, clientes e empresas guardam só o id dela.
 */
public class Cidade implements Serializable {
	private static final long serialVersionUID = 1L;
	private long id;
	private String descricao;
	private String uf;
	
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
	public String getUf() {
		return uf;
	}
	public void setUf(String uf) {
		this.uf = uf;
	}
}
