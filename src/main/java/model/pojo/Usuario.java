/*
 * Bean linking a login and senha to one NivelAcesso object. It is not Serializable, and its
 * setters do no checks.
 */
package model.pojo;

/**
 * Usuário do sistema. A senha é guardada como digitada; o NivelAcesso dá as permissões.
 */
public class Usuario {
	private long id;
	private String login;
	/**
	 * getSenha returns it exactly as it was set; any comparison happens outside this class.
	 */
	private String senha;
	private NivelAcesso nivelAcesso;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getLogin() {
		return login;
	}
	public void setLogin(String login) {
		this.login = login;
	}
	public String getSenha() {
		return senha;
	}
	public void setSenha(String senha) {
		this.senha = senha;
	}
	public NivelAcesso getNivelAcesso() {
		return nivelAcesso;
	}
	public void setNivelAcesso(NivelAcesso nivelAcesso) {
		this.nivelAcesso = nivelAcesso;
	}
}
