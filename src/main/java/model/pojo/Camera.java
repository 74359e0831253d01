/*
 * Mutable bean for one camera: id, device info, media locator, localizacao and an int status, with
 * no validation in any setter. Unlike most beans in the model it is not Serializable.
 */
package model.pojo;

/**
 * Câmera frontal (localizacao F) ou traseira (T). status 1 liga a câmera, 0 a desliga.
 */
public class Camera {
	private long id;
	private String deviceInfo;
	private String mediaLocator;
	private String localizacao;
	/**
	 * Plain int defaulting to 0. The setter stores any value, not only 0 or 1.
	 */
	private int status;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getDeviceInfo() {
		return deviceInfo;
	}
	public void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}
	public String getMediaLocator() {
		return mediaLocator;
	}
	public void setMediaLocator(String mediaLocator) {
		this.mediaLocator = mediaLocator;
	}
	public String getLocalizacao() {
		return localizacao;
	}
	public void setLocalizacao(String localizacao) {
		this.localizacao = localizacao;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
