package model.pojo;

import java.io.Serializable;

/**
 * Serializable bean holding one product's data. Setters store values as given with no checks, so
 * negative, zero, NaN or null values pass through unchanged.
 */
public class Produto implements Serializable {
	
	/**
	 * Fixed at 1 so serialized instances still load after fields are added; fields missing from
	 * the stream come back as 0 or null.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * An int here, while Veiculo uses a long id.
	 */
	private int id;
	private String codSecundario;
	private String descricao;
	/**
	 * Price and unit weight are doubles, so a value such as 0.1 is stored with binary rounding.
	 */
	private double preco;
	private double pesoUnitario;
	/**
	 * The six factors fc1 to fc6 are stored independently; no setter derives one from another or
	 * from fatorCorrecao, and each defaults to 0.0 until set.
	 */
	private double fc1;
	private double fc2;
	private double fc3;
	private double fc4;
	private double fc5;
	private double fc6;
	private double fatorCorrecao;
	private String observacao;
	
	/**Verifica o valor do id
	 * @return Retorna o valor do id
	 */
	public int getId() {
		return id;
	}
	/**Seta o id do Produto
	 * @param id id do Produto
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**Verifica o código secundário do Produto
	 * @return Retorna o código secundário do Produto
	 */
	public String getCodSecundario() {
		return codSecundario;
	}
	/**Seta o código secundário do Produto
	 * @param codSecundario Código secundário do Produto
	 */
	public void setCodSecundario(String codSecundario) {
		this.codSecundario = codSecundario;
	}
	/**Verifica a descrição do Produto
	 * @return Retorna a descrição do Produto
	 */
	public String getDescricao() {
		return descricao;
	}
	/**Seta a descrição do Produto
	 * @param descricao descrição do Produto
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	/**Verifica o preço do Produto
	 * @return Retorna o preço do produto
	 */
	public double getPreco() {
		return preco;
	}
	/**Seta o preço do Produto
	 * @param preco preço do Produto
	 */
	public void setPreco(double preco) {
		this.preco = preco;
	}
	/**Verifica o peso Unitário
	 * @return Retorna peso unitário
	 */
	public double getPesoUnitario() {
		return pesoUnitario;
	}
	/** Seta o Peso Unitário
	 * @param pesoUnitario Peso unitário do Produto
	 */
	public void setPesoUnitario(double pesoUnitario) {
		this.pesoUnitario = pesoUnitario;
	}
	/**Verifica o Fator de Correcao
	 * @return Retorna o fator de correção
	 */
	public double getFatorCorrecao() {
		return fatorCorrecao;
	}
	/**Seta o Fator de Correção do Produto
	 * @param fatorCorrecao Fator de Correção do Produto
	 */
	public void setFatorCorrecao(double fatorCorrecao) {
		this.fatorCorrecao = fatorCorrecao;
	}
	/**Verifica a Observação
	 * @return Retorna a Observação
	 */
	public String getObservacao() {
		return observacao;
	}
	/**Seta a Observação
	 * @param observacao Observação do usuário
	 */
	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}
	/**Verifica o Fator de Correção 1
	 * @return Retorna o fator de correção
	 */
	public double getFc1() {
		return fc1;
	}
	/**Seta o Fator de Correção 1
	 * @param fc1 Fator de Correção 1
	 */
	public void setFc1(double fc1) {
		this.fc1 = fc1;
	}
	/**Verifica o Fator de Correção 2
	 * @return Retorna o fator de correção
	 */
	public double getFc2() {
		return fc2;
	}
	/**Seta o Fator de Correção 2
	 * @param fc2 Fator de Correção 2
	 */
	public void setFc2(double fc2) {
		this.fc2 = fc2;
	}
	/**Verifica o Fator de Correção 3
	 * @return Retorna o fator de correção
	 */
	public double getFc3() {
		return fc3;
	}
	/**Seta o Fator de Correção 3
	 * @param fc3 Fator de Correção 3
	 */
	public void setFc3(double fc3) {
		this.fc3 = fc3;
	}
	/**Verifica o Fator de Correção 4
	 * @return Retorna o fator de correção
	 */
	public double getFc4() {
		return fc4;
	}
	/**Seta o Fator de Correção 4
	 * @param fc4 Fator de Correção 4
	 */
	public void setFc4(double fc4) {
		this.fc4 = fc4;
	}
	/**Verifica o Fator de Correção 5
	 * @return Retorna o fator de correção
	 */
	public double getFc5() {
		return fc5;
	}
	/**Seta o Fator de Correção 5
	 * @param fc5 Fator de Correção 5
	 */
	public void setFc5(double fc5) {
		this.fc5 = fc5;
	}
	/**Verifica o Fator de Correção 6
	 * @return Retorna o fator de correção
	 */
	public double getFc6() {
		return fc6;
	}
	/**Seta o Fator de Correção 6
	 * @param fc6 Fator de Correção 6
	 */
	public void setFc6(double fc6) {
		this.fc6 = fc6;
	}
}
