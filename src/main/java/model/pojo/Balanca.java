/*
 * Serializable bean describing a balanca: an id and description, fields for an IP address and port
 * alongside portaCom and velocidade, plus integer codes for tipoConexao, digitos, padrao and
 * tipoBalanca. Setters store values as given with no validation or cross-checks between these
 * fields.
 */
package model.pojo;

import java.io.Serializable;

public class Balanca implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Primitive long, so an instance that has not been given an id reports 0 rather than null.
	 */
	private long id;
	private String descricao;
	private int tipoConexao;
	private String enderecoIp;
	private int porta;
	private String portaCom;		
	private int velocidade;
	/**
	 * Starts at -1 rather than Java's default 0, so a new instance reports -1 until setDigitos is
	 * called.
	 */
	private int digitos = -1;	
	/**
	 * Explicitly 0, the same value an int field would get anyway.
	 */
	private int padrao = 0;
	private int tipoBalanca;
	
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
	public int getTipoConexao() {
		return tipoConexao;
	}
	public void setTipoConexao(int tipoConexao) {
		this.tipoConexao = tipoConexao;
	}
	public String getEnderecoIp() {
		return enderecoIp;
	}
	public void setEnderecoIp(String enderecoIp) {
		this.enderecoIp = enderecoIp;
	}
	public int getPorta() {
		return porta;
	}
	public void setPorta(int porta) {
		this.porta = porta;
	}
	public String getPortaCom() {
		return portaCom;
	}
	public void setPortaCom(String portaCom) {
		this.portaCom = portaCom;
	}
	public int getVelocidade() {
		return velocidade;
	}
	public void setVelocidade(int velocidade) {
		this.velocidade = velocidade;
	}		
	public int getDigitos() {
		return digitos;
	}
	public void setDigitos(int digitos) {
		this.digitos = digitos;
	}		
	public int getPadrao() {
		return padrao;
	}
	public void setPadrao(int padrao) {
		this.padrao = padrao;
	}
	public int getTipoBalanca() {
		return tipoBalanca;
	}
	public void setTipoBalanca(int tipoBalanca) {
		this.tipoBalanca = tipoBalanca;
	}	
}
