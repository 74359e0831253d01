/*
 * Shows a fixed-size dialog for viewing and editing product records. The form holds id,
 * description, code, weight, price and notes, plus a GridBag panel with six correction factors and
 * their combined factor. When an instance is built, field initializers load every product through
 * ProdutoFacade.listAll() and create the controller with this dialog. The constructor then builds
 * all components, shows the first product if there is one, and disables Cancel and Save. Public
 * methods switch buttons and fields on and off, clear or fill the form, read it back as a new
 * Produto, keep the cached list in step, and compute the combined factor that getProduto copies.
 */
package gui;

import control.CtrlFrmCadProduto;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DocumentFilter;

import model.facade.ProdutoFacade;
import model.pojo.Produto;

/**
 * Extends FrmDialogPadrao, which supplies setCenterDesktop and the dispose this class forwards to.
 */
public class FrmCadProduto extends FrmDialogPadrao {

    private static final long serialVersionUID = 1L;
    private JPanel mainContainer = null;
    private JPanel pnCenter = null;
    private JLabel lbId = null;
    private JTextField tfId = null;
    private JLabel lbDescricao = null;
    private JTextField tfDescricao = null;
    private JLabel lbCodSecundario = null;
    private JFormattedTextField tfCodSecundario = null;
    private JLabel lbPreco = null;
    private JFormattedTextField tfPreco = null;
    private JLabel lbObservacoes = null;
    private JTextArea taObservacoes = null;
    /**
     * Built during field initialization with a reference to this dialog, before initialize creates
     * any component; getPanelBotaoPadrao hands this same instance to the button panel.
     */
    private CtrlFrmCadProduto control = new CtrlFrmCadProduto(this);
    // Coletando os dados dos produtos no BD através do método listAll() da fachada de produtos
    private ArrayList<Produto> produtos = ProdutoFacade.listAll();
    private JLabel lbPesoUnitario = null;
    private JFormattedTextField tfPesoUnitario = null;
    private PanelBotaoPadrao panelBotaoPadrao = null;
    /**
     * One filter instance shared by the description, weight and observations documents; the code,
     * price and factor fields get none.
     */
    private DocumentFilter filter = new UppercaseDocumentFilter();
    private JLabel lbAviso = null;
    private JPanel pnFatores = null;
    private JLabel lbFc1 = null;
    private JLabel lbfc2 = null;
    private JLabel lbFc3 = null;
    private JLabel lbFc4 = null;
    private JLabel lbFc5 = null;
    private JLabel lbFc6 = null;
    private JLabel lbFc = null;
    private JTextField tfFc1 = null;
    private JTextField tfFc2 = null;
    private JTextField tfFc3 = null;
    private JTextField tfFc4 = null;
    private JTextField tfFc5 = null;
    private JTextField tfFc6 = null;
    /**
     * Shows the combined factor; calculaFator, exibeDados and limpaCampos write it, while
     * getProduto only checks whether it is empty.
     */
    private JTextField tfFC = null;
    /**
     * Blank labels used only as spacers inside the factor grid.
     */
    private JLabel lbEspaco1 = null;
    private JLabel lbEspaco2 = null;
    /**
     * This is where calculaFator stores the factor, which getProduto copies into the Produto it
     * returns.
     */
    Produto produto = new Produto();

    /**
     * This is the constructor
     */
    public FrmCadProduto(Frame owner) {
        // Field initializers, including the listAll() load and the controller, run right after
        // this parent constructor returns and before initialize.
        super(owner);
        // Must come before exibeDados, which writes to the component fields directly and would
        // meet null fields otherwise.
        initialize();
        // Em caso de existem produtos para exibir
        if (produtos.size() > 0) {
            // Exibe o primeiro produto encontrado no BD
            exibeDados(produtos.get(0));
        }
        // Desabilita os botões Cancelar e Salvar
        statusBotoes(1, false);
    }

    /**
     * This method initializes this
     *
     * @return void
     */
    private void initialize() {
        // The size is fixed and resizing is off because pnCenter places its children at absolute
        // bounds, so a bigger window would not reflow them.
        this.setSize(627, 535);
        this.setContentPane(getMainContainer());
        this.setCenterDesktop();
        this.setResizable(false);
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.setTitle("Cadastro de Produto");
    }

    /**
     * This method initializes mainContainer
     *
     * @return javax.swing.JPanel
     */
    private JPanel getMainContainer() {
        // Built once; later calls return the same panel, the pattern every lazy getter in this
        // class follows so components are never duplicated.
        if (mainContainer == null) {
            mainContainer = new JPanel();
            mainContainer.setLayout(new BorderLayout());
            // The form fills the centre and the shared button bar sits at the bottom.
            mainContainer.add(getPnCenter(), BorderLayout.CENTER);
            mainContainer.add(getPanelBotaoPadrao(), BorderLayout.SOUTH);
        }
        return mainContainer;
    }

    /**
     * This method initializes pnCenter
     *
     * @return javax.swing.JPanel
     */
    private JPanel getPnCenter() {
        // Labels are created here and kept in fields, while each input comes from its own lazy
        // getter that also installs its listeners and filter.
        if (pnCenter == null) {
            lbAviso = new JLabel();
            lbAviso.setBounds(new Rectangle(5, 112, 611, 17));
            lbAviso.setHorizontalAlignment(SwingConstants.CENTER);
            // Only the description label is drawn blue, bold and italic, so description is the one
            // field this notice marks as required.
            lbAviso.setText("CAMPOS EM AZUL SÃO DE PREENCHIMENTO OBRIGATÓRIO.");
            lbAviso.setFont(new Font("Tahoma", Font.PLAIN, 14));
            lbPesoUnitario = new JLabel();
            lbPesoUnitario.setBounds(new Rectangle(215, 60, 196, 16));
            lbPesoUnitario.setText("Peso Unitário");
            lbPesoUnitario.setFont(new Font("Tahoma", Font.PLAIN, 11));
            lbPesoUnitario.setForeground(java.awt.Color.black);
            lbObservacoes = new JLabel();
            lbObservacoes.setBounds(new Rectangle(4, 376, 611, 16));
            lbObservacoes.setText("Observações");
            lbPreco = new JLabel();
            lbPreco.setBounds(new Rectangle(415, 60, 201, 16));
            lbPreco.setText("Preço");
            lbPreco.setFont(new Font("Tahoma", Font.PLAIN, 11));
            lbPreco.setForeground(Color.BLACK);
            lbCodSecundario = new JLabel();
            lbCodSecundario.setBounds(new Rectangle(5, 60, 206, 16));
            lbCodSecundario.setText("Código");
            lbCodSecundario.setFont(new Font("Tahoma", Font.PLAIN, 11));
            lbCodSecundario.setForeground(Color.BLACK);
            lbDescricao = new JLabel();
            lbDescricao.setBounds(new Rectangle(85, 10, 531, 16));
            lbDescricao.setText("Descrição");
            lbDescricao.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 11));
            lbDescricao.setForeground(Color.blue);
            lbId = new JLabel();
            lbId.setBounds(new Rectangle(5, 10, 76, 16));
            lbId.setHorizontalAlignment(SwingConstants.LEFT);
            lbId.setText("ID");
            pnCenter = new JPanel();
            // With a null layout each child's Rectangle is its final place: rows sit at y 10/30,
            // 60/80, the notice at 112, the factor panel from 138 to 369 and the notes from 376 to
            // 450, so moving one field means shifting its neighbours by hand.
            pnCenter.setLayout(null);
            pnCenter.add(lbId, null);
            pnCenter.add(getTfId(), null);
            pnCenter.add(lbDescricao, null);
            pnCenter.add(getTfDescricao(), null);
            pnCenter.add(lbCodSecundario, null);
            pnCenter.add(getTfCodSecundario(), null);
            pnCenter.add(lbPesoUnitario, null);
            pnCenter.add(getTfPesoUnitario(), null);
            pnCenter.add(lbPreco, null);
            pnCenter.add(getTfPreco(), null);
            pnCenter.add(lbObservacoes, null);
            pnCenter.add(getTaObservacoes(), null);
            pnCenter.add(lbAviso, null);
            pnCenter.add(getPnFatores(), null);
        }
        return pnCenter;
    }

    /**
     * This method initializes panelBotaoPadrao
     *
     * @return gui.PanelBotaoPadrao
     */
    private PanelBotaoPadrao getPanelBotaoPadrao() {
        // statusBotoes reaches the buttons through this same getter, so it always acts on the bar
        // actually shown at the bottom.
        if (panelBotaoPadrao == null) {
            panelBotaoPadrao = new PanelBotaoPadrao();
            panelBotaoPadrao.setControl(control);
        }
        return panelBotaoPadrao;
    }

    /**
     * This method initializes tfId
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTfId() {
        if (tfId == null) {
            tfId = new JTextField();
            // The id is never typed: it is non-editable and statusCampos only toggles enabled, so
            // its text comes from exibeDados, is cleared by limpaCampos, and is parsed back by
            // getProduto.
            tfId.setEnabled(false);
            tfId.setEditable(false);
            tfId.setLocation(new Point(5, 30));
            tfId.setSize(new Dimension(76, 26));
            tfId.setBackground(Color.CYAN);
        }
        return tfId;
    }

    /**
     * This method initializes tfDescricao
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTfDescricao() {
        if (tfDescricao == null) {
            tfDescricao = new JTextField();
            tfDescricao.setEnabled(false);
            tfDescricao.setLocation(new Point(85, 30));
            tfDescricao.setSize(new Dimension(531, 26));
            // ENTER moves focus to the next component in focus traversal order, so the user can
            // step through the form from the keyboard; the same listener is repeated on the other
            // inputs.
            tfDescricao.addKeyListener(new KeyAdapter() {
                // ENTER transfere o foco para o próximo campo
                @Override
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        tfDescricao.transferFocus();
                    }
                }
            });
            ((AbstractDocument) tfDescricao.getDocument()).setDocumentFilter(filter);
        }
        return tfDescricao;
    }

    /**
     * This method initializes tfCodSecundario
     *
     * @return javax.swing.JFormattedTextField
     */
    private JFormattedTextField getTfCodSecundario() {
        if (tfCodSecundario == null) {
            // Created without a NumberFormat, unlike weight and price; getProduto stores "_" when
            // it is left empty.
            tfCodSecundario = new JFormattedTextField();
            tfCodSecundario.setEnabled(false);
            tfCodSecundario.setBounds(new Rectangle(5, 80, 206, 26));
            tfCodSecundario.addKeyListener(new KeyAdapter() {
                // ENTER transfere o foco para o próximo campo
                @Override
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        tfCodSecundario.transferFocus();
                    }
                }
            });
        }
        return tfCodSecundario;
    }

    /**
     * This method initializes tfPesoUnitario
     *
     * @return javax.swing.JFormattedTextField
     */
    private JFormattedTextField getTfPesoUnitario() {
        if (tfPesoUnitario == null) {
            // pt-BR format with at least two decimals: a value of 1234.5 is shown as 1.234,50, a
            // dot grouping thousands and a comma before the decimals.
            NumberFormat valor = NumberFormat.getNumberInstance(new Locale("pt", "BR"));
            valor.setMinimumFractionDigits(2);
            // Although formatted, its value is read back by getProduto from getText and converted
            // by hand, not from getValue.
            tfPesoUnitario = new JFormattedTextField(valor);
            tfPesoUnitario.setEnabled(false);
            tfPesoUnitario.setBounds(new Rectangle(215, 80, 196, 26));
            tfPesoUnitario.setHorizontalAlignment(SwingConstants.RIGHT);
            tfPesoUnitario.addKeyListener(new KeyAdapter() {
                // ENTER transfere o foco para o próximo campo
                @Override
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        tfPesoUnitario.transferFocus();
                    }
                }
            });
            ((AbstractDocument) tfPesoUnitario.getDocument()).setDocumentFilter(filter);
        }
        return tfPesoUnitario;
    }

    /**
     * This method initializes tfPreco
     *
     * @return javax.swing.JFormattedTextField
     */
    private JFormattedTextField getTfPreco() {
        if (tfPreco == null) {
            // Same pt-BR, two-decimal setup as the weight field, built separately so each field
            // owns its NumberFormat.
            NumberFormat valor = NumberFormat.getNumberInstance(new Locale("pt", "BR"));
            valor.setMinimumFractionDigits(2);
            tfPreco = new JFormattedTextField(valor);
            tfPreco.setEnabled(false);
            tfPreco.setBounds(new Rectangle(415, 80, 201, 26));
            tfPreco.setHorizontalAlignment(SwingConstants.RIGHT);
            tfPreco.addKeyListener(new KeyAdapter() {
                // ENTER transfere o foco para o próximo campo
                @Override
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        tfPreco.transferFocus();
                    }
                }
            });
        }
        return tfPreco;
    }

    /**
     * This method initializes taObservacoes
     *
     * @return javax.swing.JTextArea
     */
    private JTextArea getTaObservacoes() {
        if (taObservacoes == null) {
            taObservacoes = new JTextArea();
            taObservacoes.setBorder(BorderFactory.createEtchedBorder());
            taObservacoes.setEnabled(false);
            // Line wrap on with word wrap off: long lines break at any character rather than at
            // word boundaries.
            taObservacoes.setWrapStyleWord(false);
            taObservacoes.setAutoscrolls(true);
            taObservacoes.setLineWrap(true);
            // setRows only sets the preferred height; under the null layout the bounds below
            // decide the real size.
            taObservacoes.setRows(3);
            taObservacoes.setBounds(new Rectangle(4, 395, 611, 55));
            ((AbstractDocument) taObservacoes.getDocument()).setDocumentFilter(filter);
        }
        return taObservacoes;
    }

    /**
     * @return ArrayList<Produto> retorna produtos
     */
    public ArrayList<Produto> getProdutos() {
        // Returns the list itself, so changes made through the returned reference are seen by this
        // dialog.
        return produtos;
    }

    /**
     * Método responsável em definir os produtos
     *
     * @param produtos - Parâmetro para os produtos
     */
    public void setProdutos(ArrayList<Produto> produtos) {
        // Replaces the list reference; later add, remove and update calls act on the new list, and
        // a null here makes them throw NullPointerException.
        this.produtos = produtos;
    }

    /**
     * Adiciona produtos
     *
     * @param produto
     */
    public void addProduto(Produto produto) {
        // Appends at the end; ArrayList does not check for duplicates, so adding the same product
        // twice keeps both.
        produtos.add(produto);
    }

    /**
     * Remove produtos
     *
     * @param produto
     */
    public void removeProduto(Produto produto) {
        // ArrayList.remove(Object) drops only the first element equal to the argument by equals;
        // with no match the list stays as it is.
        produtos.remove(produto);
    }

    /**
     * Método para habilitar ou desabilitar botões de acordo com a tarefa
     * executada.
     *
     * @param opc
     * @param status
     */
    public void statusBotoes(int opc, boolean status) {
        // opc 1 covers Cancel and Save, opc 2 covers New, Delete, Edit, the four navigation
        // buttons and Search; any other value changes nothing. The constructor calls
        // statusBotoes(1, false) so nothing can be saved or cancelled before editing starts.
        switch (opc) {
            case 1:
                getPanelBotaoPadrao().getBtCancelar().setEnabled(status);
                getPanelBotaoPadrao().getBtSalvar().setEnabled(status);
                break;
            case 2:
                getPanelBotaoPadrao().getBtNovo().setEnabled(status);
                getPanelBotaoPadrao().getBtExcluir().setEnabled(status);
                getPanelBotaoPadrao().getBtEditar().setEnabled(status);
                getPanelBotaoPadrao().getBtPrimeiro().setEnabled(status);
                getPanelBotaoPadrao().getBtAnterior().setEnabled(status);
                getPanelBotaoPadrao().getBtProximo().setEnabled(status);
                getPanelBotaoPadrao().getBtUltimo().setEnabled(status);
                getPanelBotaoPadrao().getBtPesquisar().setEnabled(status);
                break;
        }
    }

    /**
     * Método para habilitar ou desabilitar os campos
     *
     * @param status
     */
    public void statusCampos(boolean status) {
        // tfId and tfFC become enabled but stay non-editable, so enabling the form never lets the
        // user type an id or the combined factor.
        tfId.setEnabled(status);
        if (status) {
            tfDescricao.requestFocus();
        }
        tfDescricao.setEnabled(status);
        tfCodSecundario.setEnabled(status);
        tfPesoUnitario.setEnabled(status);
        tfPreco.setEnabled(status);
        taObservacoes.setEnabled(status);
        tfFC.setEnabled(status);
        tfFc1.setEnabled(status);
        tfFc2.setEnabled(status);
        tfFc3.setEnabled(status);
        tfFc4.setEnabled(status);
        tfFc5.setEnabled(status);
        tfFc6.setEnabled(status);
    }

    /**
     * Método para limpar todos os campos
     */
    public void limpaCampos() {
        // Weight and price drop their value too: leaving an emptied formatted field would bring
        // back the last value it committed.
        tfId.setText("");
        tfDescricao.setText("");
        tfCodSecundario.setText("");
        tfPesoUnitario.setValue(null);
        tfPreco.setValue(null);
        taObservacoes.setText("");
        tfFC.setText("");
        tfFc1.setText("");
        tfFc2.setText("");
        tfFc3.setText("");
        tfFc4.setText("");
        tfFc5.setText("");
        tfFc6.setText("");
    }

    /**
     * Método usado para exibir dados no display
     *
     * @param produto
     */
    public void exibeDados(Produto produto) {
        // Same pt-BR, two-decimal setup as the weight and price fields, so the shown text matches
        // what getProduto converts: a price of 19.9 shows as 19,90 and reads back as 19.90.
        NumberFormat valor = NumberFormat.getNumberInstance(new Locale("pt", "BR"));
        valor.setMinimumFractionDigits(2);

        // Formatted fields are filled with setText too, so their shown text is exactly what
        // getProduto later parses.
        tfId.setText(String.valueOf(produto.getId()));
        tfDescricao.setText(produto.getDescricao());
        tfCodSecundario.setText(produto.getCodSecundario());
        tfPesoUnitario.setText(valor.format(produto.getPesoUnitario()));
        tfPreco.setText(valor.format(produto.getPreco()));
        taObservacoes.setText(produto.getObservacao());

        // Factors use Double.toString, so 2.5 appears as 2.5 with a dot; getProduto and
        // calculaFator accept either separator since they only turn commas into dots.
        tfFc1.setText(Double.toString(produto.getFc1()));
        tfFc2.setText(Double.toString(produto.getFc2()));
        tfFc3.setText(Double.toString(produto.getFc3()));
        tfFc4.setText(Double.toString(produto.getFc4()));
        tfFc5.setText(Double.toString(produto.getFc5()));
        tfFc6.setText(Double.toString(produto.getFc6()));

        // Only the text is set; the produto field that getProduto copies the factor from is left
        // unchanged, so that factor still comes from the last calculaFator call.
        tfFC.setText(Double.toString(produto.getFatorCorrecao()));
    }

    /**
     * Método para fazer ajustes de um produto específico
     *
     * @param produto - Produto que já está no BD
     */
    public void updateProduto(Produto produto) {
        // The size is read once; set never changes it, so the loop bound stays valid.
        int sizeProdutos = produtos.size();
        for (int i = 0; i < sizeProdutos; i++) {
            // Every element whose id matches is replaced, not only the first; with no match the
            // list is unchanged.
            if (produtos.get(i).getId() == produto.getId()) {
                produtos.set(i, produto);
            }
        }
    }

    /*Método para pegar um produto*/
    public Produto getProduto() {
        // A new Produto on every call, so that each record saved is an object of its own in the
        // list; it takes the factor that calculaFator last stored on the produto field.
        Produto produto = new Produto();
        produto.setFatorCorrecao(this.produto.getFatorCorrecao());

        // Persistir o valor do ID somente quando o mesmo NÃO estiver vazio
        if (!tfId.getText().equals("")) {
            // When tfId is empty, e.g. after limpaCampos, the id stays 0, as for a new record.
            produto.setId(Integer.parseInt(tfId.getText()));
        }
        // Descrição
        produto.setDescricao(tfDescricao.getText());
        // Código secundário; vazio é gravado como "_"
        if (tfCodSecundario.getText().equals("")) {
            // Only a truly empty code becomes "_"; text of just spaces is not equal to "" and is
            // kept as typed.
            produto.setCodSecundario("_");
        } else {
            produto.setCodSecundario(tfCodSecundario.getText());
        }
        // Peso unitário; vazio é gravado como 0
        if (tfPesoUnitario.getText().equals("")) {
            produto.setPesoUnitario(0.0);
        } else {
            // Turns pt-BR text back into Java form: 1.234,50 loses the dot to give 1234,50, then
            // the comma becomes a dot, 1234.50, which parses to 1234.5. Replacing the comma first
            // would let the next step strip the decimal point.
            String pesoUnitario = tfPesoUnitario.getText();
            pesoUnitario = pesoUnitario.replace(".", "");
            pesoUnitario = pesoUnitario.replace(",", ".");
            // Text that still is not a number, such as letters, makes parseDouble throw
            // NumberFormatException, and no Produto is returned.
            produto.setPesoUnitario(Double.parseDouble(pesoUnitario));
        }
        // Preço; vazio é gravado como 0
        if (tfPreco.getText().equals("")) {
            produto.setPreco(0.0);
        } else {
            String preco = tfPreco.getText();
            preco = preco.replace(".", "");
            preco = preco.replace(",", ".");
            produto.setPreco(Double.parseDouble(preco));
        }
        // Persistindo o fator de correção 1
        if (tfFc1.getText().equals("")) {
            produto.setFc1(0.0);
        } else {
            // Only commas become dots here, so 2,5 and 2.5 both parse to 2.5.
            String fc1 = tfFc1.getText().replace(",", ".");
            produto.setFc1(Double.parseDouble(fc1));
        }
        // Persistindo o fator de correção 2
        if (tfFc2.getText().equals("")) {
            produto.setFc2(0.0);
        } else {
            String fc2 = tfFc2.getText().replace(",", ".");
            produto.setFc2(Double.parseDouble(fc2));
        }
        // Persistindo o fator de correção 3
        if (tfFc3.getText().equals("")) {
            produto.setFc3(0.0);
        } else {
            String fc3 = tfFc3.getText().replace(",", ".");
            produto.setFc3(Double.parseDouble(fc3));
        }
        // Persistindo o fator de correção 4
        if (tfFc4.getText().equals("")) {
            produto.setFc4(0.0);
        } else {
            String fc4 = tfFc4.getText().replace(",", ".");
            produto.setFc4(Double.parseDouble(fc4));
        }
        // Persistindo o fator de correção 5
        if (tfFc5.getText().equals("")) {
            produto.setFc5(0.0);
        } else {
            String fc5 = tfFc5.getText().replace(",", ".");
            produto.setFc5(Double.parseDouble(fc5));
        }
        // Persistindo o fator de correção 6
        if (tfFc6.getText().equals("")) {
            produto.setFc6(0.0);
        } else {
            String fc6 = tfFc6.getText().replace(",", ".");
            produto.setFc6(Double.parseDouble(fc6));
        }

        // An empty tfFC replaces the copied factor with 1.0; a non-empty tfFC keeps the value
        // taken from the produto field, whatever its text shows.
        if (tfFC.getText().equals("")) {
            produto.setFatorCorrecao(1.0);
        }
        // Observação
        produto.setObservacao(taObservacoes.getText());
        // Nothing is validated beyond parsing; an empty description or notes field is returned as
        // empty text.
        return produto;
    }

    /**
     * Fecha a janela usando o dispose() da classe pai
     */
    @Override
    public void dispose() {
        // Only forwards to the parent; closing the window reaches it as well, since
        // DISPOSE_ON_CLOSE makes the window call dispose.
        super.dispose();
    }

    /**
     * This method initializes pnFatores
     *
     * @return javax.swing.JPanel
     */
    private JPanel getPnFatores() {
        if (pnFatores == null) {
            // Grid: labels in columns 1 and 4, inputs in columns 2 and 5, rows 0 to 2; lbEspaco1
            // at column 3 separates the two pairs and lbEspaco2 at row 3 adds a gap above the
            // total in row 6, while rows 4 and 5 hold nothing and take no height.
            GridBagConstraints gbcEspaco2 = new GridBagConstraints();
            gbcEspaco2.gridx = 1;
            gbcEspaco2.gridy = 3;
            lbEspaco2 = new JLabel();
            lbEspaco2.setText("     ");
            GridBagConstraints gbcEspaco1 = new GridBagConstraints();
            gbcEspaco1.gridx = 3;
            gbcEspaco1.gridy = 0;
            lbEspaco1 = new JLabel();
            lbEspaco1.setText("  ");
            GridBagConstraints gbcTfFC = new GridBagConstraints();
            gbcTfFC.fill = GridBagConstraints.BOTH;
            gbcTfFC.gridy = 6;
            // weightx 1.0 on each input lets the text fields take the spare width, while the
            // labels keep their preferred width.
            gbcTfFC.weightx = 1.0;
            gbcTfFC.gridwidth = 1;
            gbcTfFC.gridx = 2;
            GridBagConstraints gbcTfFc6 = new GridBagConstraints();
            gbcTfFc6.fill = GridBagConstraints.BOTH;
            gbcTfFc6.gridy = 2;
            gbcTfFc6.weightx = 1.0;
            gbcTfFc6.gridx = 5;
            GridBagConstraints gbcTfFc5 = new GridBagConstraints();
            gbcTfFc5.fill = GridBagConstraints.BOTH;
            gbcTfFc5.gridy = 1;
            gbcTfFc5.weightx = 1.0;
            gbcTfFc5.gridx = 5;
            GridBagConstraints gbcTfFc4 = new GridBagConstraints();
            gbcTfFc4.fill = GridBagConstraints.BOTH;
            gbcTfFc4.gridy = 0;
            gbcTfFc4.weightx = 1.0;
            gbcTfFc4.gridx = 5;
            GridBagConstraints gbcTfFc3 = new GridBagConstraints();
            gbcTfFc3.fill = GridBagConstraints.BOTH;
            gbcTfFc3.gridy = 2;
            gbcTfFc3.weightx = 1.0;
            gbcTfFc3.gridx = 2;
            GridBagConstraints gbcTfFc2 = new GridBagConstraints();
            gbcTfFc2.fill = GridBagConstraints.BOTH;
            gbcTfFc2.gridy = 1;
            gbcTfFc2.weightx = 1.0;
            gbcTfFc2.gridx = 2;
            GridBagConstraints gbcTfFc1 = new GridBagConstraints();
            gbcTfFc1.fill = GridBagConstraints.BOTH;
            gbcTfFc1.gridy = 0;
            gbcTfFc1.weightx = 1.0;
            gbcTfFc1.gridx = 2;
            GridBagConstraints gbcLbFc = new GridBagConstraints();
            gbcLbFc.gridx = 1;
            gbcLbFc.fill = GridBagConstraints.BOTH;
            gbcLbFc.gridy = 6;
            lbFc = new JLabel();
            lbFc.setText("FATOR  DE CORREÇÃO :");
            GridBagConstraints gbcLbFc6 = new GridBagConstraints();
            gbcLbFc6.gridx = 4;
            gbcLbFc6.fill = GridBagConstraints.BOTH;
            gbcLbFc6.gridy = 2;
            lbFc6 = new JLabel();
            lbFc6.setText("Fator de Correção 6 :");
            GridBagConstraints gbcLbFc5 = new GridBagConstraints();
            gbcLbFc5.gridx = 4;
            gbcLbFc5.fill = GridBagConstraints.BOTH;
            gbcLbFc5.gridy = 1;
            lbFc5 = new JLabel();
            lbFc5.setText("Fator de Correção 5 :");
            GridBagConstraints gbcLbFc4 = new GridBagConstraints();
            gbcLbFc4.gridx = 4;
            gbcLbFc4.fill = GridBagConstraints.BOTH;
            gbcLbFc4.gridy = 0;
            lbFc4 = new JLabel();
            lbFc4.setText("Fator de Correção 4 :      ");
            GridBagConstraints gbcLbFc3 = new GridBagConstraints();
            gbcLbFc3.gridx = 1;
            gbcLbFc3.fill = GridBagConstraints.BOTH;
            gbcLbFc3.gridy = 2;
            lbFc3 = new JLabel();
            lbFc3.setText("Fator de Correção 3 :");
            GridBagConstraints gbcLbFc2 = new GridBagConstraints();
            gbcLbFc2.gridx = 1;
            gbcLbFc2.fill = GridBagConstraints.BOTH;
            gbcLbFc2.gridy = 1;
            lbfc2 = new JLabel();
            lbfc2.setText("Fator de Correção 2 :");
            GridBagConstraints gbcLbFc1 = new GridBagConstraints();
            gbcLbFc1.gridx = 1;
            gbcLbFc1.fill = GridBagConstraints.BOTH;
            gbcLbFc1.gridy = 0;
            lbFc1 = new JLabel();
            lbFc1.setText("Fator de Correção 1 :");
            pnFatores = new JPanel();
            pnFatores.setLayout(new GridBagLayout());
            pnFatores.setBounds(new Rectangle(6, 138, 612, 231));
            pnFatores.setBorder(BorderFactory.createTitledBorder(null, "Fotores de Correção", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            pnFatores.add(lbFc1, gbcLbFc1);
            pnFatores.add(lbfc2, gbcLbFc2);
            pnFatores.add(lbFc3, gbcLbFc3);
            pnFatores.add(lbFc4, gbcLbFc4);
            pnFatores.add(lbFc5, gbcLbFc5);
            pnFatores.add(lbFc6, gbcLbFc6);
            pnFatores.add(lbFc, gbcLbFc);
            pnFatores.add(getTfFc1(), gbcTfFc1);
            pnFatores.add(getTfFc2(), gbcTfFc2);
            pnFatores.add(getTfFc3(), gbcTfFc3);
            pnFatores.add(getTfFc4(), gbcTfFc4);
            pnFatores.add(getTfFc5(), gbcTfFc5);
            pnFatores.add(getTfFc6(), gbcTfFc6);
            pnFatores.add(getTfFC(), gbcTfFC);
            pnFatores.add(lbEspaco1, gbcEspaco1);
            pnFatores.add(lbEspaco2, gbcEspaco2);
        }
        return pnFatores;
    }

    /**
     * This method initializes tfFc1
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTfFc1() {
        // The six factor fields start disabled and are enabled by statusCampos; none has a filter
        // or format, so any text can be typed and is only checked when parsed.
        if (tfFc1 == null) {
            tfFc1 = new JTextField();
            tfFc1.setEditable(true);
            tfFc1.setEnabled(false);
            tfFc1.addKeyListener(new KeyAdapter() {
                // ENTER transfere o foco para o próximo campo
                @Override
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        tfFc1.transferFocus();
                    }
                }
            });
        }
        return tfFc1;
    }

    /**
     * This method initializes tfFc2
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTfFc2() {
        if (tfFc2 == null) {
            tfFc2 = new JTextField();
            tfFc2.setEnabled(false);
            tfFc2.addKeyListener(new KeyAdapter() {
                // ENTER transfere o foco para o próximo campo
                @Override
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        tfFc2.transferFocus();
                    }
                }
            });
        }
        return tfFc2;
    }

    /**
     * This method initializes tfFc3
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTfFc3() {
        if (tfFc3 == null) {
            tfFc3 = new JTextField();
            tfFc3.setEnabled(false);
            tfFc3.addKeyListener(new KeyAdapter() {
                // ENTER transfere o foco para o próximo campo
                @Override
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        tfFc3.transferFocus();
                    }
                }
            });
        }
        return tfFc3;
    }

    /**
     * This method initializes tfFc4
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTfFc4() {
        if (tfFc4 == null) {
            tfFc4 = new JTextField();
            tfFc4.setEnabled(false);
            tfFc4.addKeyListener(new KeyAdapter() {
                // ENTER transfere o foco para o próximo campo
                @Override
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        tfFc4.transferFocus();
                    }
                }
            });
        }
        return tfFc4;
    }

    /**
     * This method initializes tfFc5
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTfFc5() {
        if (tfFc5 == null) {
            tfFc5 = new JTextField();
            tfFc5.setEnabled(false);
            tfFc5.addKeyListener(new KeyAdapter() {
                // ENTER transfere o foco para o próximo campo
                @Override
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        tfFc5.transferFocus();
                    }
                }
            });
        }
        return tfFc5;
    }

    /**
     * This method initializes tfFc6
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTfFc6() {
        if (tfFc6 == null) {
            tfFc6 = new JTextField();
            tfFc6.setEnabled(false);
            tfFc6.addKeyListener(new KeyAdapter() {
                // ENTER transfere o foco para o próximo campo
                @Override
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        tfFc6.transferFocus();
                    }
                }
            });
        }
        return tfFc6;
    }

    /**
     * This method initializes tfFC
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTfFC() {
        if (tfFC == null) {
            tfFC = new JTextField();
            tfFC.setEditable(false);
            tfFC.setEnabled(false);
        }
        return tfFC;
    }

    /**
     * Método para calcular a taxa de correção. Faz uma verificação para saber
     * se possui campos VAZIOS
     */
    public void calculaFator() {

        // Each empty factor counts as 0.0, so a form with no factors filled gives (100 - 0) / 100
        // = 1.0.
        String fc1;
        if (tfFc1.getText().equals("")) {
            fc1 = "0.0";
        }
        else {
            // Commas become dots so input such as 2,5 parses as 2.5.
            fc1 = tfFc1.getText().replace(",", ".");
        }
        String fc2;
        if (tfFc2.getText().equals("")) {
            fc2 = "0.0";
        }
        else {
            fc2 = tfFc2.getText().replace(",", ".");
        }
        String fc3;
        if (tfFc3.getText().equals("")) {
            fc3 = "0.0";
        }
        else {
            fc3 = tfFc3.getText().replace(",", ".");
        }
        String fc4;
        if (tfFc4.getText().equals("")) {
            fc4 = "0.0";
        }
        else {
            fc4 = tfFc4.getText().replace(",", ".");
        }
        String fc5;
        if (tfFc5.getText().equals("")) {
            fc5 = "0.0";
        }
        else {
            fc5 = tfFc5.getText().replace(",", ".");
        }
        String fc6;
        if (tfFc6.getText().equals("")) {
            fc6 = "0.0";
        }
        else {
            fc6 = tfFc6.getText().replace(",", ".");
        }
        //Efetua os cálculos com os valors que possui no Fator 1,2,3,4,5 e 6
        Double fatorCorrecao = (100 - Double.parseDouble(fc1) - Double.parseDouble(fc2) - Double.parseDouble(fc3) - Double.parseDouble(fc4) - Double.parseDouble(fc5) - Double.parseDouble(fc6)) / 100;
        // The factors are percentages taken off 100: with 2, 3 and 5 in three fields and the rest
        // empty, (100 - 10) / 100 = 0.9, shown as 0,9. A total above 100 gives a negative result,
        // and non-numeric text throws NumberFormatException before tfFC or produto change.
        tfFC.setText(Double.toString(fatorCorrecao).replace(".", ","));
        // getProduto reads the factor from this field, so calculaFator must run before getProduto
        // for the shown factor to be carried into the returned product.
        produto.setFatorCorrecao(fatorCorrecao);
    }
}
