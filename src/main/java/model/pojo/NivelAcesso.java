/*
 * Serializable bean for an access level: an id and descricao plus eight int fields named cadastro,
 * relatorios, pesagemEntrada, pesagemSaida, pesagemManual, backup, usuarios and configuracoes.
 * Setters accept any int without range checks, so whatever encoding callers use is kept as given.
 * A new instance has every int field at 0 and descricao null.
 */
package model.pojo;

import java.io.Serializable;

public class NivelAcesso  implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Primitive long, so an instance that has not been given an id reports 0 rather than null.
	 */
	private long id;
	private String descricao;
	private int cadastro;
	private int relatorios;
	private int pesagemEntrada;
	private int pesagemSaida;
	private int pesagemManual;
	private int backup;
	private int usuarios;
	private int configuracoes;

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
	public int getCadastro() {
		return cadastro;
	}
	public void setCadastro(int cadastro) {
		this.cadastro = cadastro;
	}
	public int getRelatorios() {
		return relatorios;
	}
	public void setRelatorios(int relatorios) {
		this.relatorios = relatorios;
	}
	public int getPesagemEntrada() {
		return pesagemEntrada;
	}
	public void setPesagemEntrada(int pesagemEntrada) {
		this.pesagemEntrada = pesagemEntrada;
	}
	public int getPesagemSaida() {
		return pesagemSaida;
	}
	public void setPesagemSaida(int pesagemSaida) {
		this.pesagemSaida = pesagemSaida;
	}
	public int getPesagemManual() {
		return pesagemManual;
	}
	public void setPesagemManual(int pesagemManual) {
		this.pesagemManual = pesagemManual;
	}
	public int getBackup() {
		return backup;
	}
	public void setBackup(int backup) {
		this.backup = backup;
	}
	public int getUsuarios() {
		return usuarios;
	}
	public void setUsuarios(int usuarios) {
		this.usuarios = usuarios;
	}
	public int getConfiguracoes() {
		return configuracoes;
	}
	public void setConfiguracoes(int configuracoes) {
		this.configuracoes = configuracoes;
	}
}
