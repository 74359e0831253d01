/*
 * Serializable bean for the issuing company. It holds the same address and contact fields as
 * Cliente, but with a long id and an extra cidadeEmpresa text beside the Cidade object, and every
 * accessor stores values exactly as given.
 */
package model.pojo;

import java.io.Serializable;

/**
 * A empresa emissora dos tickets. A cidade é gravada pelo id (Cidade) e pelo nome (cidadeEmpresa),
 * que os tickets imprimem.
 */
public class Empresa implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A long, unlike Cliente's int id.
	 */
	private long id;
	private String cnpj;
	private String nome;
	/**
	 * Holds the caller's Cidade object, not a copy, so later changes to that Cidade are visible
	 * here.
	 */
	private Cidade cidade;
	private String endereco;
	private String cep;
	/**
	 * Independent of cidade's uf; nothing here checks that they match.
	 */
	private String uf;
	private String telefone;
	private String email;
	private String site;
	private String observacao;
	/**
	 * Plain text kept separately from cidade: setting one never updates the other, so callers must
	 * set both.
	 */
	private String cidadeEmpresa;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getCnpj() {
		return cnpj;
	}
	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public Cidade getCidade() {
		return cidade;
	}
	public void setCidade(Cidade cidade) {
		this.cidade = cidade;
	}
	public String getEndereco() {
		return endereco;
	}
	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}
	public String getCep() {
		return cep;
	}
	public void setCep(String cep) {
		this.cep = cep;
	}
	public String getUf() {
		return uf;
	}
	public void setUf(String uf) {
		this.uf = uf;
	}
	public String getTelefone() {
		return telefone;
	}
	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getSite() {
		return site;
	}
	public void setSite(String site) {
		this.site = site;
	}
	public String getObservacao() {
		return observacao;
	}
	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}
	public String getCidadeEmpresa() {
		return cidadeEmpresa;
	}
	public void setCidadeEmpresa(String cidadeEmpresa) {
		this.cidadeEmpresa = cidadeEmpresa;
	}
}
