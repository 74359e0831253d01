/*
 * Handles every button click of the product form, telling buttons apart by component name. ACAO
 * holds the save mode that Novo and Editar set and Salvar reads, and INDEX is the position in
 * getProdutos() of the record on screen. Salvar has the form calculate the factor, reads the
 * product and checks its description. It then creates or updates the product through ProdutoFacade
 * before changing the form's list, while delete and the navigation buttons work on the entry at
 * INDEX.
 */
package control;

import gui.FrmCadProduto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import model.facade.ProdutoFacade;
import model.pojo.Produto;

/**
 * Controller for the product form, with the same flow as the vehicle form. Buttons are identified by
 * component name, so sources must be JButtons.
 */
public class CtrlFrmCadProduto implements ActionListener {

    private FrmCadProduto frmCadProduto = null;
    /**
     * Position of the displayed product in getProdutos(); it never goes below 0.
     */
    private int INDEX = 0;
    /**
     * Save mode: -1 idle, 0 inserting, 1 editing. btSalvar ignores the idle state.
     */
    private int ACAO = -1;

    public CtrlFrmCadProduto(FrmCadProduto frmCadProduto) {
        this.frmCadProduto = frmCadProduto;
    }

    /**
     * Exposes the current mode, -1 idle, 0 inserting or 1 editing, to code outside this listener.
     */
    public int getACAO() {
        return ACAO;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The cast requires every registered source to be a JButton, and getName() must match one
        // of the strings below exactly.
        JButton b = (JButton) e.getSource();
        String command = b.getName();
        if (command.equals("btNovo")) {
            frmCadProduto.statusCampos(true);
            frmCadProduto.limpaCampos();
            frmCadProduto.statusBotoes(1, true);
            frmCadProduto.statusBotoes(2, false);
            ACAO = 0;
        }
        if (command.equals("btSalvar")) {
            // The factor is worked out from the six fields before the record is read.
            frmCadProduto.calculaFator();
            Produto produto = frmCadProduto.getProduto();
            // A failed check has already shown its message, and the mode is kept so the user can
            // correct the field and press Salvar again.
            if (verificaCamposObrigatorios(produto)) {
                if (ACAO == 0) {
                    ProdutoFacade.create(produto);
                    frmCadProduto.exibeDados(produto);
                    javax.swing.JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html><font color=blue>Produto salvo com sucesso</font>", "Informação", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                    // After an insert the fields are emptied and the mode stays 0, ready for the
                    // next product.
                    frmCadProduto.statusCampos(true);
                    frmCadProduto.limpaCampos();
                    frmCadProduto.statusBotoes(1, true);
                    frmCadProduto.statusBotoes(2, false);
                    frmCadProduto.addProduto(produto);
                } else if (ACAO == 1) {
                    ProdutoFacade.update(produto);
                    // The form's copy is replaced only after the facade update returns without
                    // throwing.
                    frmCadProduto.updateProduto(produto);
                    frmCadProduto.exibeDados(produto);
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html><font color=blue>Produto atualizado com sucesso</font>", "Informação", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                    frmCadProduto.statusCampos(false);
                    frmCadProduto.statusBotoes(1, false);
                    frmCadProduto.statusBotoes(2, true);
                    // Back to idle, so a further Salvar only validates until Novo or Editar is
                    // pressed.
                    ACAO = -1;
                }
            }
        }
        if (command.equals("btExcluir")) {
            if (frmCadProduto.getProdutos().size() > 0) {
                Object[] options = {"Sim", "Não"};
                int i = JOptionPane.showOptionDialog(null, "Tem certeza que deseja excluir este registro?", "Saída", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                if (i == JOptionPane.YES_OPTION) {
                    Produto produto = frmCadProduto.getProdutos().get(INDEX);
                    ProdutoFacade.delete(produto);
                    frmCadProduto.removeProduto(frmCadProduto.getProdutos().get(INDEX));
                    JOptionPane.showMessageDialog(new javax.swing.JFrame(), "Produto removido com sucesso.", "Informação", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                    // Shows the previous product: deleting index 2 of 3 leaves INDEX 1, and
                    // deleting index 0 keeps 0, the former second product.
                    INDEX = INDEX - 1;
                    if (INDEX < 0) {
                        INDEX = 0;
                    }
                    if (frmCadProduto.getProdutos().size() > 0) {
                        frmCadProduto.exibeDados(frmCadProduto.getProdutos().get(INDEX));
                    }
                }
            }
        }
        if (command.equals("btCancelar")) {
            // Cancelling while idle does nothing; otherwise the record at INDEX is redisplayed
            // over the pending input.
            if (ACAO != -1) {
                frmCadProduto.statusCampos(false);
                frmCadProduto.statusBotoes(2, true);
                if (frmCadProduto.getProdutos().size() > 0) {
                    frmCadProduto.exibeDados(frmCadProduto.getProdutos().get(INDEX));
                }
                ACAO = -1;
            }
        }
        if (command.equals("btEditar")) {
            frmCadProduto.statusCampos(true);
            frmCadProduto.statusBotoes(1, true);
            frmCadProduto.statusBotoes(2, false);
            ACAO = 1;
        }
        // Jumps to the first product; the size check keeps an empty list from throwing on get(0).
        if (command.equals("btPrimeiro")) {
            INDEX = 0;
            if (frmCadProduto.getProdutos().size() > 0) {
                frmCadProduto.exibeDados(frmCadProduto.getProdutos().get(INDEX));
            }
        }
        if (command.equals("btAnterior")) {
            if (INDEX > 0) {
                --INDEX;
            } else {
                INDEX = 0;
            }
            if (frmCadProduto.getProdutos().size() > 0) {
                frmCadProduto.exibeDados(frmCadProduto.getProdutos().get(INDEX));
            }
        }
        if (command.equals("btProximo")) {
            // For example, with 3 products INDEX stops at 2; with an empty list the else branch
            // sets -1, which the next check turns back into 0.
            if (INDEX < (frmCadProduto.getProdutos().size() - 1)) {
                ++INDEX;
            } else {
                INDEX = frmCadProduto.getProdutos().size() - 1;
            }
            if (INDEX < 0) {
                INDEX = 0;
            }
            if (frmCadProduto.getProdutos().size() > 0) {
                frmCadProduto.exibeDados(frmCadProduto.getProdutos().get(INDEX));
            }
        }
        if (command.equals("btUltimo")) {
            // An empty list gives -1, clamped to 0.
            INDEX = frmCadProduto.getProdutos().size() - 1;
            if (INDEX < 0) {
                INDEX = 0;
            }
            if (frmCadProduto.getProdutos().size() > 0) {
                frmCadProduto.exibeDados(frmCadProduto.getProdutos().get(INDEX));
            }
        }
        if (command.equals("btPesquisar")) {
        }
        if (command.equals("btSair")) {
            frmCadProduto.dispose();
        }
    }

    private boolean verificaCamposObrigatorios(Produto produto) {
        // Only the description is required; an empty string shows the error and blocks the save.
        if (produto.getDescricao().equals("")) {
            JOptionPane.showMessageDialog(new javax.swing.JFrame(), "<html>Favor preencher o campo <font color=red>Descrição</font>", "Erro", javax.swing.JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }
}
