/*
 * Builds a fixed-size settings dialog with two tabs. The first tab holds checkboxes for required
 * form fields and options. The second holds device info and media locator fields for a front and a
 * rear camera, each with a checkbox to enable it. The constructor loads a Configuracao with id 1
 * and two Camera objects marked F and T through the facades, then builds the component tree, whose
 * lazy getters read those objects to set each control's starting state. The Salvar and Sair
 * buttons report to one CtrlFrmConfiguracao, and the public getters copy what is on screen back
 * into the same three objects and return them.
 */
package gui;

import control.CtrlFrmConfiguracao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import model.facade.CameraFacade;
import model.facade.ConfiguracaoFacade;
import model.pojo.Camera;
import model.pojo.Configuracao;

/**
 * Classe de interface gráfica onde o usuário irá configurar a aplicação de acordo com sua necessidade.
 */
public class FrmConfiguracoes extends FrmDialogPadrao {

	private static final long serialVersionUID = 1L;
	private JPanel mainContainer = null;
	private JPanel pnBottom = null;
	private JPanel pnCenter = null;
	private JTabbedPane tpConfiguracoes = null;
	private JPanel pnCamposObrigatorios = null;
	private JCheckBox chkCpfCnpj = null;
	private JCheckBox chkEndereco = null;
	private JCheckBox chkTelefone = null;
	private JCheckBox chkEmail = null;
	private JButton btSalvar = null;
	private JButton btSair = null;
	/**
	 * Created during field initialization, before the constructor body runs, and given this form.
	 * The same instance is added as the action listener of both buttons.
	 */
	private CtrlFrmConfiguracao control = new CtrlFrmConfiguracao(this);
	private ArrayList<String> sgbd = new ArrayList<String>();
	private ArrayList<String> classes = new ArrayList<String>();
	/**
	 * Shared between loading and saving: the constructor passes it to the facade, the checkbox
	 * getters read its int flags, and getConfiguracao writes the checkbox states back into this
	 * same object rather than a new one.
	 */
	private Configuracao configuracao = new Configuracao();
	private JPanel pnCamera = null;
	private JLabel lbCameraFrontal = null;
	private JLabel lbDeviceInfoCF = null;
	private JLabel lbMediaLocatorCF = null;
	private JTextField tfDeviceInfoCF = null;
	private JTextField tfMediaLocatorCF = null;
	private JLabel lbCameraTraseira = null;
	private JLabel lbDeviceInfoCT = null;
	private JLabel lbMediaLocatorCT = null;
	private JTextField tfDeviceInfoCT = null;
	private JTextField tfMediaLocatorCT = null;
	/**
	 * Like configuracao, each camera object is restored once and then reused. getCameraFrontal and
	 * getCameraTraseira overwrite its fields from the screen on every call.
	 */
	private Camera cameraFrontal = new Camera();
	private Camera cameraTraseira = new Camera();
	private JCheckBox chkCameraFrontal = null;
	private JCheckBox chkCameraTraseira = null;
	private JLabel lbInfo = null;
	private JCheckBox chkFatores = null;
	private JCheckBox chkTaraManual = null;

	public FrmConfiguracoes(Frame owner) {
		super(owner);

		sgbd.add("derby");
		sgbd.add("mysql");
		sgbd.add("postgresql");

		classes.add("org.apache.derby.jdbc.EmbeddedDriver");
		classes.add("com.mysql.jdbc.Driver");
		classes.add("org.postgresql.Driver");

		// The id and the two locations are the only values set before the restore calls, so the
		// objects handed to the facades carry just these keys. Restore must run before initialize
		// because the lazy getters copy the restored values into the controls.
		this.configuracao.setId(1L);
		this.cameraFrontal.setLocalizacao("F");
		this.cameraTraseira.setLocalizacao("T");

		ConfiguracaoFacade.restore(this.configuracao);
		CameraFacade.restore(this.cameraFrontal);
		CameraFacade.restore(this.cameraTraseira);
		initialize();
	}

	private void initialize() {
		// Size is fixed and resizing is off because the center uses absolute bounds. A height of
		// 337 leaves room for the 60-pixel button row under the 236-pixel tab pane, plus the
		// window decorations.
		this.setSize(438, 337);
		setResizable(false);
		setCenterDesktop();
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setTitle("Configurações");
		// Calling getMainContainer here builds the whole component tree at once, so after the
		// constructor every field the public getters read is non-null.
		this.setContentPane(getMainContainer());
	}

	private JPanel getMainContainer() {
		if (mainContainer == null) {
			mainContainer = new JPanel();
			mainContainer.setLayout(new BorderLayout());
			mainContainer.add(getPnBottom(), java.awt.BorderLayout.SOUTH);
			mainContainer.add(getPnCenter(), java.awt.BorderLayout.CENTER);
		}
		return mainContainer;
	}

	private JPanel getPnBottom() {
		if (pnBottom == null) {
			// One row of two equal cells makes Salvar and Sair split the width evenly.
			// BorderLayout stretches the SOUTH component to the full width, so the preferred width
			// of 0 has no effect and only the 60-pixel height is used.
			GridLayout gridLayout = new GridLayout();
			gridLayout.setRows(1);
			gridLayout.setColumns(2);
			pnBottom = new JPanel();
			pnBottom.setLayout(gridLayout);
			pnBottom.setPreferredSize(new Dimension(0, 60));
			pnBottom.add(getBtSalvar(), null);
			pnBottom.add(getBtSair(), null);
		}
		return pnBottom;
	}

	private JPanel getPnCenter() {
		if (pnCenter == null) {
			pnCenter = new JPanel();
			// With a null layout the tab pane is placed only by its setBounds call; without that
			// call it would have zero size and would not show.
			pnCenter.setLayout(null);
			pnCenter.add(getTpConfiguracoes(), null);
		}
		return pnCenter;
	}

	private JTabbedPane getTpConfiguracoes() {
		if (tpConfiguracoes == null) {
			tpConfiguracoes = new JTabbedPane();
			tpConfiguracoes.setBounds(new Rectangle(5, 5, 421, 236));
			// Tabs appear in the order they are added, and the first tab added is the one selected
			// when the dialog opens.
			tpConfiguracoes.addTab("Campos Obrigatórios e Opções", null,
					getPnCamposObrigatorios(), null);
			tpConfiguracoes.addTab("Câmeras", null, getPnCamera(), null);
		}
		return tpConfiguracoes;
	}

	private JPanel getPnCamposObrigatorios() {
		if (pnCamposObrigatorios == null) {
			pnCamposObrigatorios = new JPanel();
			// Null layout again: each checkbox getter sets its own bounds, stacking the boxes from
			// y 5 down to y 108.
			pnCamposObrigatorios.setLayout(null);
			pnCamposObrigatorios.add(getChkCpfCnpj(), null);
			pnCamposObrigatorios.add(getChkEndereco(), null);
			pnCamposObrigatorios.add(getChkTelefone(), null);
			pnCamposObrigatorios.add(getChkEmail(), null);
			pnCamposObrigatorios.add(getChkFatores(), null);
			pnCamposObrigatorios.add(getChkTaraManual(), null);
		}
		return pnCamposObrigatorios;
	}

	private JCheckBox getChkCpfCnpj() {
		if (chkCpfCnpj == null) {
			chkCpfCnpj = new JCheckBox();
			chkCpfCnpj.setBounds(new Rectangle(5, 5, 155, 21));
			chkCpfCnpj.setText("CPF / CNPJ / RG");
			// Any nonzero stored flag shows as checked, but getConfiguracao writes back only 1 or
			// 0. A stored 2, for example, comes back as 1 after saving.
			chkCpfCnpj.setSelected(this.configuracao.getCpf_cnpj() != 0);
		}
		return chkCpfCnpj;
	}

	private JCheckBox getChkEndereco() {
		if (chkEndereco == null) {
			chkEndereco = new JCheckBox();
			chkEndereco.setBounds(new Rectangle(5, 30, 121, 21));
			chkEndereco.setText("Endereço");
			chkEndereco.setSelected(this.configuracao.getEndereco() != 0);
		}
		return chkEndereco;
	}

	private JCheckBox getChkTelefone() {
		if (chkTelefone == null) {
			chkTelefone = new JCheckBox();
			// Hidden, but it still takes its state from the loaded flag and getConfiguracao still
			// reads it. A save therefore writes back the loaded telefone value as 1 or 0.
			chkTelefone.setBounds(new Rectangle(2, 177, 221, 21));
			chkTelefone.setText("Telefone");
			chkTelefone.setSelected(this.configuracao.getTelefone() != 0);
			chkTelefone.setVisible(false);
		}
		return chkTelefone;
	}

	private JCheckBox getChkEmail() {
		if (chkEmail == null) {
			chkEmail = new JCheckBox();
			chkEmail.setBounds(new Rectangle(6, 56, 117, 21));
			chkEmail.setText("Email");
			chkEmail.setSelected(this.configuracao.getEmail() != 0);
		}
		return chkEmail;
	}

	private JButton getBtSalvar() {
		if (btSalvar == null) {
			btSalvar = new JButton();
			btSalvar.setText("Salvar");
			btSalvar.setName("btSalvar");
			// The icon is loaded from the classpath under /images, so the image has to be packaged
			// alongside the classes.
			btSalvar.setIcon(new ImageIcon(getClass().getResource(
					"/images/btSalvar.png")));
			// Both buttons share this listener. The component names set just above differ, which
			// gives the shared handler a way to tell the two sources apart.
			btSalvar.addActionListener(this.control);
		}
		return btSalvar;
	}

	private JButton getBtSair() {
		if (btSair == null) {
			btSair = new JButton();
			btSair.setText("Sair");
			btSair.setName("btSair");
			btSair.setIcon(new ImageIcon(getClass().getResource(
					"/images/btSair.png")));
			btSair.addActionListener(this.control);
		}
		return btSair;
	}

	/**
	 * Atualiza a configuração com o estado atual das opções marcadas.
	 * 
	 * @return a configuração atualizada
	 */
	public Configuracao getConfiguracao() {
		// Each checkbox maps to 1 when selected and 0 otherwise. The fields are read directly, so
		// they must already exist; the constructor guarantees this by calling initialize.
		this.configuracao.setCpf_cnpj((chkCpfCnpj.isSelected()) ? 1 : 0);
		this.configuracao.setEndereco((chkEndereco.isSelected()) ? 1 : 0);
		this.configuracao.setTelefone((chkTelefone.isSelected()) ? 1 : 0);
		this.configuracao.setEmail((chkEmail.isSelected()) ? 1 : 0);
		this.configuracao.setFatores((chkFatores.isSelected()) ? 1 : 0);
		this.configuracao.setTaraManual((chkTaraManual.isSelected()) ? 1 : 0);
		return this.configuracao;
	}

	/**
	 * Atualiza a câmera frontal com os dados informados na tela.
	 * 
	 * @return a câmera frontal atualizada
	 */
	public Camera getCameraFrontal() {
		// Text is copied exactly as typed, with no trimming or validation, so an empty field
		// stores an empty string.
		this.cameraFrontal.setDeviceInfo(this.tfDeviceInfoCF.getText());
		this.cameraFrontal.setMediaLocator(this.tfMediaLocatorCF.getText());
		// The location is reset to F on every call, so the returned object always carries it even
		// if it was changed after the restore.
		this.cameraFrontal.setLocalizacao("F");
		// Status follows the checkbox the same way as the configuration flags: 1 when checked, 0
		// otherwise. A nonzero stored status showed as checked on load.
		this.cameraFrontal.setStatus((chkCameraFrontal.isSelected()) ? 1 : 0);
		return this.cameraFrontal;
	}

	/**
	 * Atualiza a câmera traseira com os dados informados na tela.
	 * 
	 * @return a câmera traseira atualizada
	 */
	public Camera getCameraTraseira() {
		this.cameraTraseira.setDeviceInfo(this.tfDeviceInfoCT.getText());
		this.cameraTraseira.setMediaLocator(this.tfMediaLocatorCT.getText());
		// Same steps as getCameraFrontal, using location T and the rear-camera fields.
		this.cameraTraseira.setLocalizacao("T");
		this.cameraTraseira.setStatus((chkCameraTraseira.isSelected()) ? 1 : 0);
		return this.cameraTraseira;
	}

	/**
	 * This method initializes pnCamera
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnCamera() {
		if (pnCamera == null) {
			// The grid has four columns: 0 for the camera title, 1 for the field labels, 2 for the
			// text fields and 3 for the enable checkbox. Row 0 holds the red hint, spanning all
			// four columns with 10 pixels below it. Rows 3 and 4 hold the front camera and rows 5
			// and 6 the rear one. Rows 1 and 2 hold nothing, so GridBagLayout gives them no
			// height.
			GridBagConstraints infoConstraints = new GridBagConstraints();
			infoConstraints.gridx = 0;
			infoConstraints.fill = GridBagConstraints.BOTH;
			infoConstraints.gridwidth = 4;
			infoConstraints.insets = new Insets(0, 0, 10, 0);
			infoConstraints.gridy = 0;
			lbInfo = new JLabel();
			lbInfo.setText("Defina as configurações da câmera, e marque para ativá-la.");
			lbInfo.setForeground(Color.red);
			lbInfo.setFont(new Font("Dialog", Font.BOLD, 12));
			GridBagConstraints chkCameraTraseiraConstraints = new GridBagConstraints();
			chkCameraTraseiraConstraints.gridx = 3;
			// Spanning two rows lets one checkbox sit beside both the Device Info row and the
			// Media Locator row of its camera.
			chkCameraTraseiraConstraints.gridheight = 2;
			chkCameraTraseiraConstraints.fill = GridBagConstraints.BOTH;
			chkCameraTraseiraConstraints.gridy = 5;
			GridBagConstraints chkCameraFrontalConstraints = new GridBagConstraints();
			chkCameraFrontalConstraints.gridx = 3;
			chkCameraFrontalConstraints.gridheight = 2;
			chkCameraFrontalConstraints.fill = GridBagConstraints.BOTH;
			chkCameraFrontalConstraints.gridy = 3;
			GridBagConstraints tfMediaLocatorCTConstraints = new GridBagConstraints();
			tfMediaLocatorCTConstraints.fill = GridBagConstraints.BOTH;
			tfMediaLocatorCTConstraints.gridy = 6;
			// Only the text fields in column 2 have weightx 1.0, so they take all the extra
			// horizontal space while labels and checkboxes keep their preferred width.
			tfMediaLocatorCTConstraints.weightx = 1.0;
			tfMediaLocatorCTConstraints.insets = new Insets(0, 0, 0, 0);
			tfMediaLocatorCTConstraints.gridx = 2;
			GridBagConstraints tfDeviceInfoCTConstraints = new GridBagConstraints();
			tfDeviceInfoCTConstraints.fill = GridBagConstraints.BOTH;
			tfDeviceInfoCTConstraints.gridy = 5;
			tfDeviceInfoCTConstraints.weightx = 1.0;
			// The 3-pixel top inset on the rear camera's title, label and field in row 5 separates
			// the rear block from the front one.
			tfDeviceInfoCTConstraints.insets = new Insets(3, 0, 0, 0);
			tfDeviceInfoCTConstraints.gridx = 2;
			GridBagConstraints lbMediaLocatorCTConstraints = new GridBagConstraints();
			lbMediaLocatorCTConstraints.gridx = 1;
			lbMediaLocatorCTConstraints.fill = GridBagConstraints.BOTH;
			lbMediaLocatorCTConstraints.insets = new Insets(0, 0, 0, 0);
			lbMediaLocatorCTConstraints.gridy = 6;
			lbMediaLocatorCT = new JLabel();
			lbMediaLocatorCT.setOpaque(true);
			// Rear-camera labels get a pale yellow background and front-camera labels a pale cyan
			// one. setOpaque(true) is needed for a JLabel to paint its background at all.
			lbMediaLocatorCT.setBackground(new Color(255, 255, 204));
			lbMediaLocatorCT.setFont(new Font("Dialog", Font.BOLD, 12));
			lbMediaLocatorCT.setText("Media Locator");
			GridBagConstraints lbDeviceInfoCTConstraints = new GridBagConstraints();
			lbDeviceInfoCTConstraints.gridx = 1;
			lbDeviceInfoCTConstraints.fill = GridBagConstraints.BOTH;
			lbDeviceInfoCTConstraints.insets = new Insets(3, 0, 0, 0);
			lbDeviceInfoCTConstraints.gridy = 5;
			lbDeviceInfoCT = new JLabel();
			lbDeviceInfoCT.setOpaque(true);
			lbDeviceInfoCT.setBackground(new Color(255, 255, 204));
			lbDeviceInfoCT.setFont(new Font("Dialog", Font.BOLD, 12));
			lbDeviceInfoCT.setText("Device Info");
			GridBagConstraints lbCameraTraseiraConstraints = new GridBagConstraints();
			lbCameraTraseiraConstraints.gridx = 0;
			lbCameraTraseiraConstraints.fill = GridBagConstraints.BOTH;
			lbCameraTraseiraConstraints.insets = new Insets(3, 0, 0, 0);
			lbCameraTraseiraConstraints.gridheight = 2;
			lbCameraTraseiraConstraints.gridy = 5;
			lbCameraTraseira = new JLabel();
			lbCameraTraseira.setOpaque(true);
			lbCameraTraseira.setBackground(new Color(255, 255, 204));
			lbCameraTraseira.setFont(new Font("Dialog", Font.BOLD, 12));
			lbCameraTraseira.setText("Câmera Traseira");
			GridBagConstraints tfMediaLocatorCFConstraints = new GridBagConstraints();
			tfMediaLocatorCFConstraints.fill = GridBagConstraints.BOTH;
			tfMediaLocatorCFConstraints.gridy = 4;
			tfMediaLocatorCFConstraints.weightx = 1.0;
			tfMediaLocatorCFConstraints.insets = new Insets(0, 0, 0, 0);
			tfMediaLocatorCFConstraints.gridx = 2;
			GridBagConstraints tfDeviceInfoCFConstraints = new GridBagConstraints();
			tfDeviceInfoCFConstraints.fill = GridBagConstraints.BOTH;
			tfDeviceInfoCFConstraints.gridy = 3;
			tfDeviceInfoCFConstraints.weightx = 1.0;
			tfDeviceInfoCFConstraints.insets = new Insets(0, 0, 0, 0);
			tfDeviceInfoCFConstraints.gridx = 2;
			GridBagConstraints lbMediaLocatorCFConstraints = new GridBagConstraints();
			lbMediaLocatorCFConstraints.gridx = 1;
			lbMediaLocatorCFConstraints.insets = new Insets(0, 0, 0, 0);
			lbMediaLocatorCFConstraints.fill = GridBagConstraints.BOTH;
			lbMediaLocatorCFConstraints.ipadx = 0;
			lbMediaLocatorCFConstraints.gridy = 4;
			lbMediaLocatorCF = new JLabel();
			lbMediaLocatorCF.setOpaque(true);
			lbMediaLocatorCF.setBackground(new Color(204, 255, 255));
			lbMediaLocatorCF.setFont(new Font("Dialog", Font.BOLD, 12));
			lbMediaLocatorCF.setText("Media Locator");
			GridBagConstraints lbDeviceInfoCFConstraints = new GridBagConstraints();
			lbDeviceInfoCFConstraints.gridx = 1;
			lbDeviceInfoCFConstraints.insets = new Insets(0, 0, 0, 0);
			lbDeviceInfoCFConstraints.fill = GridBagConstraints.BOTH;
			lbDeviceInfoCFConstraints.ipadx = 0;
			lbDeviceInfoCFConstraints.gridy = 3;
			lbDeviceInfoCF = new JLabel();
			lbDeviceInfoCF.setOpaque(true);
			lbDeviceInfoCF.setBackground(new Color(204, 255, 255));
			lbDeviceInfoCF.setFont(new Font("Dialog", Font.BOLD, 12));
			lbDeviceInfoCF.setText("Device Info");
			GridBagConstraints lbCameraFrontalConstraints = new GridBagConstraints();
			lbCameraFrontalConstraints.gridx = 0;
			lbCameraFrontalConstraints.fill = GridBagConstraints.BOTH;
			lbCameraFrontalConstraints.gridheight = 2;
			lbCameraFrontalConstraints.insets = new Insets(0, 0, 0, 0);
			lbCameraFrontalConstraints.gridy = 3;
			lbCameraFrontal = new JLabel();
			lbCameraFrontal.setText("Câmera Frontal");
			lbCameraFrontal.setOpaque(true);
			lbCameraFrontal.setFont(new Font("Dialog", Font.BOLD, 12));
			lbCameraFrontal.setBackground(new Color(204, 255, 255));
			pnCamera = new JPanel();
			pnCamera.setLayout(new GridBagLayout());
			// GridBagLayout copies each constraints object when its component is added. Building
			// them all first and adding everything at the end therefore gives the same layout as
			// adding each component right away.
			pnCamera.add(lbCameraFrontal, lbCameraFrontalConstraints);
			pnCamera.add(lbDeviceInfoCF, lbDeviceInfoCFConstraints);
			pnCamera.add(lbMediaLocatorCF, lbMediaLocatorCFConstraints);
			pnCamera.add(getTfDeviceInfoCF(), tfDeviceInfoCFConstraints);
			pnCamera.add(getTfMediaLocatorCF(), tfMediaLocatorCFConstraints);
			pnCamera.add(lbCameraTraseira, lbCameraTraseiraConstraints);
			pnCamera.add(lbDeviceInfoCT, lbDeviceInfoCTConstraints);
			pnCamera.add(lbMediaLocatorCT, lbMediaLocatorCTConstraints);
			pnCamera.add(getTfDeviceInfoCT(), tfDeviceInfoCTConstraints);
			pnCamera.add(getTfMediaLocatorCT(), tfMediaLocatorCTConstraints);
			pnCamera.add(getChkCameraFrontal(), chkCameraFrontalConstraints);
			pnCamera.add(getChkCameraTraseira(), chkCameraTraseiraConstraints);
			pnCamera.add(lbInfo, infoConstraints);
		}
		return pnCamera;
	}

	/**
	 * This method initializes tfDeviceInfoCF
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTfDeviceInfoCF() {
		if (tfDeviceInfoCF == null) {
			tfDeviceInfoCF = new JTextField();
			// Filled from the restored camera only once, when the field is first built; later
			// changes to cameraFrontal do not update the field.
			tfDeviceInfoCF.setText(cameraFrontal.getDeviceInfo());
		}
		return tfDeviceInfoCF;
	}

	/**
	 * This method initializes tfMediaLocatorCF
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTfMediaLocatorCF() {
		if (tfMediaLocatorCF == null) {
			tfMediaLocatorCF = new JTextField();
			tfMediaLocatorCF.setText(cameraFrontal.getMediaLocator());
		}
		return tfMediaLocatorCF;
	}

	/**
	 * This method initializes tfDeviceInfoCT
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTfDeviceInfoCT() {
		if (tfDeviceInfoCT == null) {
			tfDeviceInfoCT = new JTextField();
			tfDeviceInfoCT.setText(cameraTraseira.getDeviceInfo());
		}
		return tfDeviceInfoCT;
	}

	/**
	 * This method initializes tfMediaLocatorCT
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTfMediaLocatorCT() {
		if (tfMediaLocatorCT == null) {
			tfMediaLocatorCT = new JTextField();
			tfMediaLocatorCT.setText(cameraTraseira.getMediaLocator());
		}
		return tfMediaLocatorCT;
	}

	/**
	 * This method initializes chkCameraFrontal
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getChkCameraFrontal() {
		if (chkCameraFrontal == null) {
			chkCameraFrontal = new JCheckBox();
			// Checked when the restored status is nonzero; getCameraFrontal turns the state back
			// into 1 or 0.
			chkCameraFrontal.setSelected(cameraFrontal.getStatus() != 0);
		}
		return chkCameraFrontal;
	}

	/**
	 * This method initializes chkCameraTraseira
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getChkCameraTraseira() {
		if (chkCameraTraseira == null) {
			chkCameraTraseira = new JCheckBox();
			chkCameraTraseira.setSelected(cameraTraseira.getStatus() != 0);
		}
		return chkCameraTraseira;
	}

	/**
	 * This method initializes chkFatores
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getChkFatores() {
		if (chkFatores == null) {
			chkFatores = new JCheckBox();
			chkFatores.setText("Fatores de Correção na Pesagem de Saída");
			// Placed in the same absolute column as Email, 26 pixels below it, and 229 pixels wide
			// to fit the longer label.
			chkFatores.setBounds(new Rectangle(6, 82, 229, 23));
			chkFatores.setSelected(this.configuracao.getFatores() != 0);
		}
		return chkFatores;
	}

	/**
	 * This method initializes chkTaraManual
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getChkTaraManual() {
		if (chkTaraManual == null) {
			chkTaraManual = new JCheckBox();
			chkTaraManual.setBounds(new Rectangle(6, 108, 229, 23));
			chkTaraManual.setText("Tara Manual");
			// Follows the same rule as the other option flags: checked when nonzero, saved back as
			// 1 or 0 by getConfiguracao.
			chkTaraManual.setSelected(this.configuracao.getTaraManual() != 0);
		}
		return chkTaraManual;
	}

}
