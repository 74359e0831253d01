/*
 * Serializable record of one weighing. It holds links to the related balanca, transportadora,
 * cliente, produto, motorista, veiculo and empresa, along with entry and exit weights, per-axle
 * weight lists, invoice figures, four photo byte arrays, plates, operators, and entry and exit
 * times kept both as java.sql.Date and as separate strings. Every setter assigns directly and
 * every getter returns the stored value, so the class derives nothing. Callers must fill
 * pesoLiquido, difNotaFiscal and the string date fields themselves and keep them consistent.
 */
package model.pojo;

import java.io.Serializable;
import java.sql.Date;
import java.util.ArrayList;

/**
 * Serializing succeeds only if every non-null referenced object, such as the Cliente or Empresa,
 * is itself Serializable; otherwise writeObject throws NotSerializableException.
 */
public class Pesagem implements Serializable{
	private static final long serialVersionUID = 1L;
	private long id;
	/**
	 * Related objects are held by reference, so changes made through getBalanca() and the other
	 * related getters show up in this Pesagem too.
	 */
	private Balanca balanca;
	private Transportadora transportadora;
	private Cliente cliente;
	private Produto produto;
	private Motorista motorista;
	private Veiculo veiculo;
	private Empresa empresa;
	/**
	 * Primitive doubles, so an unset weight reads as 0.0 and cannot be told apart from a real zero
	 * reading.
	 */
	private double pesoEntrada;
	private double pesoSaida;
	/**
	 * Stored, not computed: nothing here derives it from pesoEntrada and pesoSaida, so it stays
	 * 0.0 until setPesoLiquido is called, even after both weights are set.
	 */
	private double pesoLiquido;
	/**
	 * Initialized to empty lists so a new instance never returns null from the axle getters; only
	 * a setter call with null can make them null.
	 */
	private ArrayList<Double> pesosEixosEntrada = new ArrayList<>();
	private ArrayList<Double> pesosEixosSaida = new ArrayList<>();
	private double pesoNotaFiscal;
	/**
	 * Like pesoLiquido, held as set; it is not recalculated when pesoNotaFiscal or the weights
	 * change.
	 */
	private double difNotaFiscal;	
	/**
	 * Arrays are kept by reference, so later writes to the array passed in alter the stored photo.
	 */
	private byte[] fotoFrontalEntrada;
	private byte[] fotoTraseiraEntrada;
	private byte[] fotoFrontalSaida;
	private byte[] fotoTraseiraSaida;
	/**
	 * A java.sql.Date. The string fields dtHrEntrada, dataEntrada and horaEntrada below are
	 * independent and are not updated when this one changes.
	 */
	private Date dataHoraEntrada;
	private Date dataHoraSaida;	
	private String notaFiscal;
	private String observacao;
	private String dtHrEntrada;
	private String dtHrSaida;
	private String dataEntrada;
	private String dataSaida;
	private String horaEntrada;
	private String horaSaida;
	/**
	 * Held as a String, not a number, so any arithmetic on it needs parsing by the caller.
	 */
	private String descontoUmidade;
	private String placaCarreta;
	private String placa;
	private String container;
	private String operadorEntrada;
	private String operadorSaida;
	/**
	 * tipoPesagem and status are raw ints, with no check on the values stored.
	 */
	private int tipoPesagem;
	private int status;	
	/**
	 * Boxed Double, null on a new instance; unboxing it into a double while it is null throws
	 * NullPointerException.
	 */
	private Double pbt;
	/**
	 * Primitive int defaulting to 0; its setter sits below getPbt rather than next to its getter.
	 */
	private int taraManual;
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public Balanca getBalanca() {
		return balanca;
	}
	public void setBalanca(Balanca balanca) {
		this.balanca = balanca;
	}
	public Transportadora getTransportadora() {
		return transportadora;
	}
	public void setTransportadora(Transportadora transportadora) {
		this.transportadora = transportadora;
	}
	public Cliente getCliente() {
		return cliente;
	}
	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}
	public Produto getProduto() {
		return produto;
	}
	public void setProduto(Produto produto) {
		this.produto = produto;
	}
	public Motorista getMotorista() {
		return motorista;
	}
	public void setMotorista(Motorista motorista) {
		this.motorista = motorista;
	}
	public Veiculo getVeiculo() {
		return veiculo;
	}
	public void setVeiculo(Veiculo veiculo) {
		this.veiculo = veiculo;
	}
	public Empresa getEmpresa() {
		return empresa;
	}
	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}
	public double getPesoEntrada() {
		return pesoEntrada;
	}
	public void setPesoEntrada(double pesoEntrada) {
		this.pesoEntrada = pesoEntrada;
	}
	public double getPesoSaida() {
		return pesoSaida;
	}
	public void setPesoSaida(double pesoSaida) {
		this.pesoSaida = pesoSaida;
	}
	public double getPesoLiquido() {
		return pesoLiquido;
	}
	public void setPesoLiquido(double pesoLiquido) {
		this.pesoLiquido = pesoLiquido;
	}
	/**
	 * Returns the live list, not a copy, so adding to it changes this object directly.
	 */
	public ArrayList<Double> getPesosEixosEntrada() {
		return pesosEixosEntrada;
	}
	public void setPesosEixosEntrada(ArrayList<Double> pesosEixosEntrada) {
		this.pesosEixosEntrada = pesosEixosEntrada;
	}
	public ArrayList<Double> getPesosEixosSaida() {
		return pesosEixosSaida;
	}
	public void setPesosEixosSaida(ArrayList<Double> pesosEixosSaida) {
		this.pesosEixosSaida = pesosEixosSaida;
	}
	public double getPesoNotaFiscal() {
		return pesoNotaFiscal;
	}
	public void setPesoNotaFiscal(double pesoNotaFiscal) {
		this.pesoNotaFiscal = pesoNotaFiscal;
	}
	public double getDifNotaFiscal() {
		return difNotaFiscal;
	}
	public void setDifNotaFiscal(double difNotaFiscal) {
		this.difNotaFiscal = difNotaFiscal;
	}
	public byte[] getFotoFrontalEntrada() {
		return fotoFrontalEntrada;
	}
	public void setFotoFrontalEntrada(byte[] fotoFrontalEntrada) {
		this.fotoFrontalEntrada = fotoFrontalEntrada;
	}
	public byte[] getFotoTraseiraEntrada() {
		return fotoTraseiraEntrada;
	}
	public void setFotoTraseiraEntrada(byte[] fotoTraseiraEntrada) {
		this.fotoTraseiraEntrada = fotoTraseiraEntrada;
	}
	public byte[] getFotoFrontalSaida() {
		return fotoFrontalSaida;
	}
	public void setFotoFrontalSaida(byte[] fotoFrontalSaida) {
		this.fotoFrontalSaida = fotoFrontalSaida;
	}
	public byte[] getFotoTraseiraSaida() {
		return fotoTraseiraSaida;
	}
	public void setFotoTraseiraSaida(byte[] fotoTraseiraSaida) {
		this.fotoTraseiraSaida = fotoTraseiraSaida;
	}
	public Date getDataHoraEntrada() {
		return dataHoraEntrada;
	}
	public void setDataHoraEntrada(Date dataHoraEntrada) {
		this.dataHoraEntrada = dataHoraEntrada;
	}
	public Date getDataHoraSaida() {
		return dataHoraSaida;
	}
	public void setDataHoraSaida(Date dataHoraSaida) {
		this.dataHoraSaida = dataHoraSaida;
	}
	public String getNotaFiscal() {
		return notaFiscal;
	}
	public void setNotaFiscal(String notaFiscal) {
		this.notaFiscal = notaFiscal;
	}
	public String getObservacao() {
		return observacao;
	}
	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}
	public int getTipoPesagem() {
		return tipoPesagem;
	}
	public void setTipoPesagem(int tipoPesagem) {
		this.tipoPesagem = tipoPesagem;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getDtHrEntrada() {
		return dtHrEntrada;
	}
	public void setDtHrEntrada(String dtHrEntrada) {
		this.dtHrEntrada = dtHrEntrada;
	}
	public String getDtHrSaida() {
		return dtHrSaida;
	}
	public void setDtHrSaida(String dtHrSaida) {
		this.dtHrSaida = dtHrSaida;
	}
	public String getDataEntrada() {
		return dataEntrada;
	}
	public void setDataEntrada(String dataEntrada) {
		this.dataEntrada = dataEntrada;
	}
	public String getDataSaida() {
		return dataSaida;
	}
	public void setDataSaida(String dataSaida) {
		this.dataSaida = dataSaida;
	}
	public String getHoraEntrada() {
		return horaEntrada;
	}
	public void setHoraEntrada(String horaEntrada) {
		this.horaEntrada = horaEntrada;
	}
	public String getHoraSaida() {
		return horaSaida;
	}
	public void setHoraSaida(String horaSaida) {
		this.horaSaida = horaSaida;
	}
	public String getDescontoUmidade() {
		return descontoUmidade;
	}
	public void setDescontoUmidade(String descontoUmidade) {
		this.descontoUmidade = descontoUmidade;
	}
	public int getTaraManual() {
		return taraManual;
	}
	public Double getPbt() {
		return pbt;
	}
	public void setPbt(Double pbt) {
		this.pbt = pbt;
	}
	public void setTaraManual(int taraManual) {
		this.taraManual = taraManual;
	}
	public String getPlacaCarreta() {
		return placaCarreta;
	}
	public void setPlacaCarreta(String placaCarreta) {
		this.placaCarreta = placaCarreta;
	}
	public String getPlaca() {
		return placa;
	}
	public void setPlaca(String placa) {
		this.placa = placa;
	}
	public String getContainer() {
		return container;
	}
	public void setContainer(String container) {
		this.container = container;
	}
	public String getOperadorEntrada() {
		return operadorEntrada;
	}
	public void setOperadorEntrada(String operadorEntrada) {
		this.operadorEntrada = operadorEntrada;
	}
	public String getOperadorSaida() {
		return operadorSaida;
	}
	public void setOperadorSaida(String operadorSaida) {
		this.operadorSaida = operadorSaida;
	}
	
}
