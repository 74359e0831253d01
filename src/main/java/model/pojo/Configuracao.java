/*
 * Bean of int flags for system settings plus a long id. It is not Serializable, and the setters
 * store any int without checking it against 0 or 1.
 */
package model.pojo;

/**
 * Configurações do sistema: cada campo é 1 (ligado) ou 0. cpf_cnpj, endereco, telefone e email
 * tornam o campo obrigatório nos cadastros.
 */
public class Configuracao {
	private long id;
	/**
	 * The underscored field name gives the accessors the names getCpf_cnpj and setCpf_cnpj.
	 */
	private int cpf_cnpj;
	private int endereco;
	private int telefone;
	private int email;
	private int fatores;
	/**
	 * Like every flag here, it is 0 until a setter runs, so a fresh Configuracao has all options
	 * off.
	 */
	private int taraManual;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public int getCpf_cnpj() {
		return cpf_cnpj;
	}
	public void setCpf_cnpj(int cpf_cnpj) {
		this.cpf_cnpj = cpf_cnpj;
	}
	public int getEndereco() {
		return endereco;
	}
	public void setEndereco(int endereco) {
		this.endereco = endereco;
	}
	public int getTelefone() {
		return telefone;
	}
	public void setTelefone(int telefone) {
		this.telefone = telefone;
	}
	public int getEmail() {
		return email;
	}
	public void setEmail(int email) {
		this.email = email;
	}
	public int getFatores() {
		return fatores;
	}
	public void setFatores(int fatores) {
		this.fatores = fatores;
	}
	public int getTaraManual() {
		return taraManual;
	}
	public void setTaraManual(int taraManual) {
		this.taraManual = taraManual;
	}
}
