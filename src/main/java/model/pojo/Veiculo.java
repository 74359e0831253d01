package model.pojo;

import java.io.Serializable;

/**
 * Serializable bean for one vehicle. placaCarreta is kept apart from placa, and the setters
 * neither check nor normalize either plate.
 */
public class Veiculo implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private long id;
	private String placa;
	private String placaCarreta;
	/**
	 * Unless null, the TipoVeiculo held here must itself be Serializable for a Veiculo to
	 * serialize.
	 */
	private TipoVeiculo tipoVeiculo;
	/**
	 * Tara defaults to 0.0 until set and accepts any double.
	 */
	private double tara;
	private String observacao;
	
	/**Verifica o id
	 * @return Retorna o id
	 */
	public long getId() {
		return id;
	}
	/**Seta o id
	 * @param id id do Veiculo
	 */
	public void setId(long id) {
		this.id = id;
	}
	/**Verifica a placa
	 * @return Retorna a placa
	 */
	public String getPlaca() {
		return placa;
	}
	/**Seta a placa
	 * @param placa Placa do Veiculo
	 */
	public void setPlaca(String placa) {
		this.placa = placa;
	}
	/**Verifica a placa da Carreta
	 * @return Retorna a placa da Carreta
	 */
	public String getPlacaCarreta() {
		return placaCarreta;
	}
	/**Seta a placa da carreta
	 * @param placaCarreta Placa da carreta
	 */
	public void setPlacaCarreta(String placaCarreta) {
		this.placaCarreta = placaCarreta;
	}
	/**Verifica o tipo de veiculo
	 * @return Retorna o tipo de veiculo
	 */
	public TipoVeiculo getTipoVeiculo() {
		return tipoVeiculo;
	}
	/**Seta o tipo de veiculo
	 * @param tipoVeiculo Tipo de Veiculo
	 */
	public void setTipoVeiculo(TipoVeiculo tipoVeiculo) {
		this.tipoVeiculo = tipoVeiculo;
	}
	/**verifica o valor da tara do veiculo
	 * @return valor da tara do veiculo
	 */
	public double getTara() {
		return tara;
	}
	/**Seta a tara do veiculo
	 * @param tara Tara do veiculo
	 */
	public void setTara(double tara) {
		this.tara = tara;
	}
	/**Verifica a Observação do Veículo
	 * @return Retorna a Observação do Veículo
	 */
	public String getObservacao() {
		return observacao;
	}
	/**Seta a Observação
	 * @param observacao Observação
	 */
	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}
}
