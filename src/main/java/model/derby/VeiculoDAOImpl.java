/*
 * Maps Veiculo objects to the Veiculos table through the same shared connection from Conexao,
 * using the same structure as the user DAO: write methods run in a manual-commit transaction that
 * commits on success and rolls back on any exception, and read methods only query. The vehicle
 * type is stored and read back only as the id of a TipoVeiculo, while placa, placacarreta, tara
 * and observacao are copied field by field. Errors are logged through StandardLogger and rethrown
 * as StandardException, and that includes close failures in finally.
 */
package model.derby;

import db.Conexao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import model.dao.VeiculoDAO;
import model.pojo.TipoVeiculo;
import model.pojo.Veiculo;

import standard.StandardException;
import standard.StandardLogger;

/**
 * Holds no state; each call works only on its argument and the shared connection.
 */
public class VeiculoDAOImpl implements VeiculoDAO {

    /**
     * Inserts the five vehicle fields, then stores the generated identity into the given Veiculo
     * and returns that same instance. getTipoVeiculo() must be non-null; otherwise the
     * NullPointerException is handled like any SQL error, with a rollback, a log entry and a
     * StandardException.
     */
    @Override
    public Veiculo create(Veiculo veiculo) throws StandardException {
        //Declara o Objeto que executa as SQLs
        PreparedStatement stmt = null;
        //Declara o Objeto que manipula/armazena os resultados.
        ResultSet rst = null;
        //1º Passo - Declara o código SQL no formato de String
        String sql = "INSERT INTO Veiculos (placa, placacarreta, id_tipo_veiculo, tara, observacao)"
                + " VALUES (?, ?, ?, ?, ?)";
        try {
            //Operações da SQL
            //2º Passo - Abrir a conexão com o BD
            Conexao.getInstance().getConexao().setAutoCommit(false);
            //3º Passo - Cria o Statement (SQL no "esquema" de alto nivel)
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            //4º Passo - Seta os valores
            stmt.setString(1, veiculo.getPlaca());
            stmt.setString(2, veiculo.getPlacaCarreta());
            // Only the id of the vehicle type is written, so the TipoVeiculo passed in needs
            // nothing but its id.
            stmt.setLong(3, veiculo.getTipoVeiculo().getId());
            // tara is bound as a double, so any fraction the object holds is kept.
            stmt.setDouble(4, veiculo.getTara());
            stmt.setString(5, veiculo.getObservacao());
            //5º Passo - Executa o Statement
            stmt.execute();
            //6º Passo - Prepara a sql para retornar o id inserido
            sql = "SELECT IDENTITY_VAL_LOCAL() FROM veiculos";
            // Closes the insert statement before stmt is reassigned; finally only closes the last
            // statement stmt refers to.
            stmt.close();
            // The identity lookup has to run on the same connection and after the insert, because
            // IDENTITY_VAL_LOCAL() reports the last identity assigned on that connection.
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);    //Prepara
            rst = stmt.executeQuery();  //Executa e coloca o resultado no result set    
            // The FROM veiculos query returns one identical value per table row, so only the first
            // row is read; if no row comes back, the id is left as it was.
            if (rst.next()) {   //se houver resultado
                veiculo.setId(rst.getLong(1));
            }
            // The insert and the id lookup become permanent together here.
            Conexao.getInstance().getConexao().commit();
        } catch (Exception e) {
            try {
                // Undoes the uncommitted insert after any failure in the try.
                Conexao.getInstance().getConexao().rollback();
            } catch (Exception e1) {
                StandardLogger.getInstance().getLogger().error("Houve um problema ao inserir o Veículo, e não foi possível desfazer o processo! ", e1);
                // If rollback fails, this rollback error replaces the original cause in both the
                // log and the exception.
                throw new StandardException("Houve um problema ao inserir o Veículo, e não foi possível desfazer o processo! ", e1);
            }
            //Throw = Lançar a exceção para quem está chamando
            StandardLogger.getInstance().getLogger().error("Erro ao Inserir o Veiculo", e);
            // The thrown message asks the user to check whether the placa is already registered,
            // while the log keeps the generic text; every insert failure gets this same message,
            // whatever its cause.
            throw new StandardException("Erro ao cadastrar o veículo, verifique se a placa já está cadastrada", e);
        } finally {
            //Finalização dos recursos (fechamento do statement e do result set)
            try {
                // stmt is null if the failure came before any statement was prepared.
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Veiculo", e);
                // Throwing here replaces any exception already leaving the catch block.
                throw new StandardException("Erro ao Fechar o Statement do Veiculo", e);
            }
            try {
                if (rst != null) {
                    rst.close();
                }
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do Veiculo", e);
                throw new StandardException("Erro ao Fechar o Resultset do Veiculo", e);
            }
        }
        // Returns the argument itself, now with its generated id.
        return veiculo;
        }

    /**
     * Looks up the vehicle by veiculo.getId() and fills its other fields into the same object. If
     * no row matches, the object is returned unchanged and no error is raised.
     */
    @Override
    public Veiculo restore(Veiculo veiculo) throws StandardException {
        //Declara o Objeto que executa as SQLs
        PreparedStatement stmt = null;
        //Declara o Objeto que manipula/armazena os resultados.
        ResultSet rst = null;
        //1º Passo - Declara o código SQL no formato de String
        String sql = "SELECT placa, placacarreta, id_tipo_veiculo, tara, observacao "
                + "FROM Veiculos WHERE id = ?";
        try {
            //Operações da SQL
            //2º Passo - Cria o Statement (SQL no "esquema" de alto nivel)
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            //3º Passo - Seta os valores
            stmt.setLong(1, veiculo.getId());
            //4º Passo - Executa o Statement e coloca os resultados no result set
            rst = stmt.executeQuery();  //Executa e coloca o resultado no result set
            //carrega o resultado obtido no objeto veiculo
            if (rst.next()) {  //se houver resultado
                veiculo.setPlaca(rst.getString("placa"));
                // JDBC matches column labels without regard to case, so "placaCarreta" reads the
                // placacarreta column from the SELECT.
                veiculo.setPlacaCarreta(rst.getString("placaCarreta"));
                TipoVeiculo tipoVeiculo = new TipoVeiculo();
                // Builds a TipoVeiculo that holds only the type id; its other fields are not
                // loaded here.
                tipoVeiculo.setId(rst.getLong("id_tipo_veiculo"));
                veiculo.setTipoVeiculo(tipoVeiculo);
                // getDouble returns 0.0 when tara is SQL NULL, so a missing tara and a zero tara
                // look the same to the caller.
                veiculo.setTara(rst.getDouble("tara"));
                veiculo.setObservacao(rst.getString("observacao"));
            }
        } catch (Exception e) {
            //Throw = Lançar a exceção para quem está chamando
            StandardLogger.getInstance().getLogger().error("Erro ao recuperar o Veiculo", e);
            // Read-only, so there is nothing to roll back before rethrowing.
            throw new StandardException("Erro ao recuperar o Veiculo", e);
        } finally {
            //Finalização dos recursos (fechamento do statement e do result set)
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Veiculo", e);
                throw new StandardException("Erro ao Fechar o Statement do Veiculo", e);
            }
            try {
                if (rst != null) {
                    rst.close();
                }
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do Veiculo", e);
                throw new StandardException("Erro ao Fechar o Resultset do Veiculo", e);
            }
        }
        //Envia o veiculo resultante
        return veiculo;
        }
        

    /**
     * Writes all five fields back to the row with veiculo.getId() in one committed transaction. A
     * nonexistent id changes nothing and raises no error.
     */
    @Override
    public void update(Veiculo veiculo) throws StandardException {
         //Declara o Objeto que executa as SQLs
         PreparedStatement stmt = null;
         //1º Passo - Declara o código SQL no formato de String
         String sql = "UPDATE veiculos SET placa=?, placacarreta=?, id_tipo_veiculo=?, tara=?, observacao=? WHERE id=?";
         try {
                //Operações da SQL
                //2º Passo - Abrir a conexão com o BD
                Conexao.getInstance().getConexao().setAutoCommit(false);
                //3º Passo - Cria o Statement (SQL no "esquema" de alto nivel)
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                //4º Passo - Seta os valores
                stmt.setString(1, veiculo.getPlaca());
                stmt.setString(2, veiculo.getPlacaCarreta());
                stmt.setLong(3, veiculo.getTipoVeiculo().getId());
                stmt.setDouble(4, veiculo.getTara());
                stmt.setString(5, veiculo.getObservacao());
                // The id is the sixth parameter, bound to the WHERE clause after the five SET
                // values; it must stay in step with the placeholder order.
                stmt.setLong(6, veiculo.getId());
                //5º Passo - Executa o Statement
                stmt.execute();
                // Commits only after the update ran without an exception.
                Conexao.getInstance().getConexao().commit();
         } catch(Exception e) {
            try {
                // Undoes the update when binding or execution failed.
                Conexao.getInstance().getConexao().rollback();
            } catch (Exception e1) {
                StandardLogger.getInstance().getLogger().error("Houve um problema ao atualizar o Veículo, e não foi possível desfazer o processo! ", e1);
                throw new StandardException("Houve um problema ao atualizar o Veículo, e não foi possível desfazer o processo! ", e1);
            }
            //Throw = Lançar a exceção para quem está chamando
             StandardLogger.getInstance().getLogger().error("Erro ao Atualizar o Veiculo", e);
                 throw new StandardException("Erro ao Atualizar o Veiculo", e);
        }
        finally {
                 //Finalização dos recursos (fechamento do statement)
                 try {
                     // Only a statement is opened in update, so it is the only resource to close.
                     if (stmt != null) {
                         stmt.close();
                     }
                 } catch (Exception e) {
                     StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Veiculo", e);
                     throw new StandardException("Erro ao Fechar o Statement do Veiculo", e);
                 }
         }
    }

    /**
     * Deletes the vehicle whose id is veiculo.getId() and ignores every other field of the
     * argument. A missing id removes nothing and commits without error.
     */
    @Override
    public void delete(Veiculo veiculo) throws StandardException {
         //Declara o Objeto que executa as SQLs
         PreparedStatement stmt = null;
         //1º Passo - Declara o código SQL no formato de String
         String sql = "DELETE FROM veiculos WHERE id = ?";
         try {
                //Operações da SQL
                //2º Passo - Abrir a conexão com o BD
                Conexao.getInstance().getConexao().setAutoCommit(false);
                //3º Passo - Cria o Statement (SQL no "esquema" de alto nivel)
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                //4º Passo - Seta os valores
                stmt.setLong(1, veiculo.getId());
                //5º Passo - Executa o Statement
                stmt.execute();
                // The delete becomes permanent only here; any earlier failure leads to the
                // rollback below.
                Conexao.getInstance().getConexao().commit();
         } catch(Exception e) {
            try {
                // Restores the row if the delete failed before commit.
                Conexao.getInstance().getConexao().rollback();
            } catch (Exception e1) {
                StandardLogger.getInstance().getLogger().error("Houve um problema ao excluir o Veículo, e não foi possível desfazer o processo! ", e1);
                throw new StandardException("Houve um problema ao excluir o Veículo, e não foi possível desfazer o processo! ", e1);
            }
            //Throw = Lançar a exceção para quem está chamando
            StandardLogger.getInstance().getLogger().error("Erro ao Excluir o Veiculo", e);
                 throw new StandardException("Erro ao Excluir o Veiculo", e);
         }finally {
                 //Finalização dos recursos (fechamento do statement)
                 try {
                     // Closing the statement is the only cleanup a delete needs.
                     if (stmt != null) {
                         stmt.close();
                     }
                 } catch (Exception e) {
                     StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Veiculo", e);
                     throw new StandardException("Erro ao Fechar o Statement do Veiculo", e);
                 }
         }
}

    /**
     * Builds one new Veiculo per row, ordered by placa, each with its own TipoVeiculo that holds
     * only the type id. An empty table gives an empty list.
     */
    @Override
    public ArrayList<Veiculo> listAll() throws StandardException {
         //Cria uma lista para retornar
         ArrayList<Veiculo> veiculos = new ArrayList<>();
         //Declara o Objeto que executa as SQLs
         PreparedStatement stmt = null;
         //Declara o Objeto que manipula/armazena os resultados.
         ResultSet rst = null;
         //1º Passo - Declara o código SQL no formato de String
         String sql = "SELECT id, placa, placacarreta, id_tipo_veiculo, tara, observacao"
                    + " FROM veiculos ORDER BY PLACA";
         try {
                //Operações da SQL
                 //2º Passo - Cria o Statement (SQL no "esquema" de alto nivel)
                 stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                 //3º Passo - Executa o Statement e coloca o resultado no result set        
                 rst = stmt.executeQuery();  //Executa e coloca o resultado no result set
                 //4º Passo - percorre os resultados obtidos e carrega a lista que será retornada
                 while(rst.next()) {  //enquanto houver mais resultados
                 //Cria um objeto do tipo veiculo
                 Veiculo veiculo = new Veiculo();
                 //Passa os valores do BD para o Objeto Java
                 veiculo.setId(rst.getLong("id"));
                 veiculo.setPlaca(rst.getString("placa"));
                 // The mixed-case label still resolves to the placacarreta column because JDBC
                 // labels are case-insensitive.
                 veiculo.setPlacaCarreta(rst.getString("placaCarreta"));
                 TipoVeiculo tipoVeic = new TipoVeiculo();
                 tipoVeic.setId(rst.getLong("id_tipo_veiculo"));
                 veiculo.setTipoVeiculo(tipoVeic);
                 // A NULL tara comes back as 0.0, the same as in restore.
                 veiculo.setTara(rst.getDouble("tara"));
                 veiculo.setObservacao(rst.getString("observacao"));
                 //Adiciona o Objeto Java na lista
                veiculos.add(veiculo);
                 }
                 
         } catch(Exception e) {
               //Throw = Lançar a exceção para quem está chamando
               StandardLogger.getInstance().getLogger().error("Erro ao criar uma lista de Veiculos", e);
                 // A failure partway through the loop drops the rows read so far; only the
                 // exception reaches the caller.
                 throw new StandardException("Erro ao criar uma lista de Veiculos", e);
         }
         finally {
                 //Finalização dos recursos (fechamento do statement e do result set)
                 try {
                     if (stmt != null) {
                         // The statement is closed before the result set, the same order used
                         // throughout both DAOs.
                         stmt.close();
                     }
                 } catch (Exception e) {
                     StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Veículo", e);
                     throw new StandardException("Erro ao Fechar o Statement do Veículo", e);
                 }
                 try {
                    if (rst != null) {
                        rst.close();
                    }
                 } catch (Exception e) {
                     StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do Veículo", e);
                     throw new StandardException("Erro ao Fechar o Resultset do Veículo", e);
                 }
        }
         //Envia a lista de veiculos criada
         return veiculos;
}
}
