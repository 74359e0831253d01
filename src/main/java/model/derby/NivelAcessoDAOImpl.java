/*
 * Stores and loads access-level records in the niveisacesso table over JDBC. Every method uses the
 * single connection returned by Conexao.getInstance().getConexao(). create, update and delete turn
 * off auto-commit, run their SQL, commit, and roll back when anything throws. restore and listAll
 * only read. Each method logs failures, rethrows them as StandardException, and closes its JDBC
 * objects in finally. create reads the generated id back on the same connection before committing
 * and writes it onto the object it was given.
 */
package model.derby;

import db.Conexao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import model.dao.NivelAcessoDAO;
import model.pojo.NivelAcesso;

import standard.StandardException;
import standard.StandardLogger;

/**
 * Each method gets a fresh PreparedStatement from the shared connection and keeps no state between
 * calls, so call order only matters through that connection's transaction.
 */
public class NivelAcessoDAOImpl implements NivelAcessoDAO
{
    @Override
    public NivelAcesso create(NivelAcesso nivelAcesso) throws StandardException 
    {
        // Both start as null so the finally block can tell whether they were ever opened before
        // closing them.
        PreparedStatement stmt = null;
        ResultSet rst = null;
        
        // The id column is left out, so the database supplies it. The nine placeholders map, in
        // this order, to the parameter indexes 1 to 9 set below.
        String sql = "INSERT INTO niveisacesso(descricao, " +
                                              "cadastro, " +
                                              "relatorios, " +
                                              "pesagementrada, " +
                                              "pesagemsaida, " +
                                              "pesagemmanual, " +
                                              "backup, " +
                                              "usuarios, "+
                                              "configuracoes) " +
                     "VALUES (?, " +
                             "?, " +
                             "?, " +
                             "?, " +
                             "?, " +
                             "?, " +
                             "?, " +
                             "?, " +
                             "?)";
        
        try
        {
            // Turning auto-commit off makes the insert and the id lookup one transaction, so a
            // failure in either can be rolled back together.
            Conexao.getInstance().getConexao().setAutoCommit(false);
            
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            
            // The indexes must follow the column list above. For example, index 4 is
            // pesagementrada, so swapping two setters would silently store values in the wrong
            // permission columns.
            stmt.setString(1, nivelAcesso.getDescricao());
            stmt.setInt(2, nivelAcesso.getCadastro());
            stmt.setInt(3, nivelAcesso.getRelatorios());
            stmt.setInt(4, nivelAcesso.getPesagemEntrada());
            stmt.setInt(5, nivelAcesso.getPesagemSaida());
            stmt.setInt(6, nivelAcesso.getPesagemManual());
            stmt.setInt(7, nivelAcesso.getBackup());
            stmt.setInt(8, nivelAcesso.getUsuarios());
            stmt.setInt(9, nivelAcesso.getConfiguracoes());
            
            // The second query depends on this insert having run on the same connection, because
            // the identity value it reads is tied to that connection.
            stmt.execute();
            
            // IDENTITY_VAL_LOCAL() gives the identity generated by the last single-row insert on
            // this connection. Selecting it FROM the table repeats that one value on every row, so
            // only the first row is read.
            sql = "SELECT IDENTITY_VAL_LOCAL() FROM niveisacesso"; 
            
            // The insert statement is closed here because the variable is about to be reused. The
            // finally block only closes whatever stmt holds at the end.
            stmt.close();
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            
            rst = stmt.executeQuery();
            
            // If no row comes back, the id on the object stays as it was.
            if(rst.next())
                nivelAcesso.setId(rst.getLong(1));
            
            // The insert becomes permanent only here, after the id has already been copied onto
            // the object.
            Conexao.getInstance().getConexao().commit();
        }
        catch(Exception ex)
        {
            // The insert is undone before the error is reported, whichever step failed.
            try 
            {
                Conexao.getInstance().getConexao().rollback();
            } 
            catch (Exception exc) 
            {
                // When the rollback itself fails, this error, carrying exc as its cause, is the
                // one logged and thrown.
                StandardLogger.getInstance().getLogger().error("Houve um problema ao inserir o NivelAcesso, e não foi possível desfazer o processo! " , exc);
                throw new StandardException("Houve um problema ao inserir o NivelAcesso, e não foi possível desfazer o processo! " , exc);
            }
            
            // Reached only after a successful rollback. The original failure is wrapped and passed
            // to the caller.
            StandardLogger.getInstance().getLogger().error("Erro ao Inserir o NivelAcesso", ex);
            throw new StandardException("Erro ao Inserir o NivelAcesso", ex);
        }
        finally
        {
            // A close failure is also turned into a StandardException. Under Java rules, a throw
            // from finally takes the place of any exception already leaving the try or catch.
            try 
            {
                if (stmt != null) stmt.close();
            } 
            catch (Exception ex) 
            {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do NivelAcesso", ex);
                throw new StandardException("Erro ao Fechar o Statement do NivelAcesso", ex);
            }
            
            try 
            {
                if (rst != null) rst.close();
            } 
            catch (Exception ex) 
            {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do NivelAcesso", ex);
                throw new StandardException("Erro ao Fechar o Resultset do NivelAcesso", ex);
            }
        }
        
        // The same instance that came in is returned, now holding the id the database generated.
        return nivelAcesso;
    }

    /**
     * Fills the given object from the row whose id matches nivelAcesso.getId(), so the caller must
     * set the id first.
     */
    @Override
    public NivelAcesso restore(NivelAcesso nivelAcesso) throws StandardException 
    {
        PreparedStatement stmt = null;
        ResultSet rst = null;
        
        String sql = "SELECT descricao, " +
                            "cadastro, " +
                            "relatorios, " +
                            "pesagementrada, " +
                            "pesagemsaida, " +
                            "pesagemmanual, " +
                            "backup, " +
                            "usuarios, "+
                            "configuracoes " +
                     "FROM niveisacesso " +
                     "WHERE id = ?";
        
        try
        {
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            
            // Only the id is read from the argument. The other fields are overwritten if a row is
            // found.
            stmt.setLong(1, nivelAcesso.getId());
            
            rst = stmt.executeQuery();

            // At most one row is read. If the id does not exist, the object comes back unchanged
            // and no exception is raised.
            if(rst.next())
            {
               nivelAcesso.setDescricao(rst.getString("descricao"));
               nivelAcesso.setCadastro(rst.getInt("cadastro"));
               nivelAcesso.setRelatorios(rst.getInt("relatorios"));
               nivelAcesso.setPesagemEntrada(rst.getInt("pesagementrada"));
               nivelAcesso.setPesagemSaida(rst.getInt("pesagemsaida"));
               nivelAcesso.setPesagemManual(rst.getInt("pesagemmanual"));
               nivelAcesso.setBackup(rst.getInt("backup"));
               nivelAcesso.setUsuarios(rst.getInt("usuarios"));
               nivelAcesso.setConfiguracoes(rst.getInt("configuracoes"));
            }
        }
        catch(Exception ex)
        {
            // Nothing is written here, so there is no rollback, only wrapping and rethrowing.
            StandardLogger.getInstance().getLogger().error("Erro ao recuperar o NivelAcesso", ex);
            throw new StandardException("Erro ao recuperar o NivelAcesso", ex);
        }
        finally
        {
            try 
            {
                if (stmt != null) stmt.close();
            } 
            catch (Exception ex) 
            {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do NivelAcesso", ex);
                throw new StandardException("Erro ao Fechar o Statement do NivelAcesso", ex);
            }
            
            try 
            {
                if (rst != null) rst.close();
            } 
            catch (Exception ex) 
            {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do NivelAcesso", ex);
                throw new StandardException("Erro ao Fechar o Resultset do NivelAcesso", ex);
            }
        }
        
        return nivelAcesso;
    }

    /**
     * Overwrites all nine data columns of the row with the object's id. Every field must hold the
     * intended value, because zeros or nulls are written like any other value.
     */
    @Override
    public void update(NivelAcesso nivelAcesso) throws StandardException 
    {
        PreparedStatement stmt = null;
        
        String sql = "UPDATE niveisacesso " +
                     "SET descricao=?, " +
                     "cadastro=?, " +
                     "relatorios=?, " +
                     "pesagementrada=?, " +
                     "pesagemsaida=?, " +
                     "pesagemmanual=?, " +
                     "backup=?, " + 
                     "usuarios=?, " +
                     "configuracoes=? " +
                     "WHERE id=?";
        
        try 
        {
            Conexao.getInstance().getConexao().setAutoCommit(false);
            
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            
            stmt.setString(1, nivelAcesso.getDescricao());
            stmt.setInt(2, nivelAcesso.getCadastro());
            stmt.setInt(3, nivelAcesso.getRelatorios());
            stmt.setInt(4, nivelAcesso.getPesagemEntrada());
            stmt.setInt(5, nivelAcesso.getPesagemSaida());
            stmt.setInt(6, nivelAcesso.getPesagemManual());
            stmt.setInt(7, nivelAcesso.getBackup());
            stmt.setInt(8, nivelAcesso.getUsuarios());
            stmt.setInt(9, nivelAcesso.getConfiguracoes());
            // Index 10 is the WHERE id placeholder, which comes after the nine SET placeholders.
            stmt.setLong(10, nivelAcesso.getId());
            
            // The affected-row count is not checked, so an id that matches no row completes and
            // commits without error.
            stmt.execute();
            
            // The commit is not reached if execute throws, so a failed update goes to the rollback
            // path instead.
            Conexao.getInstance().getConexao().commit();
        } 
        catch (Exception ex) 
        {
            try 
            {
                Conexao.getInstance().getConexao().rollback();
            } 
            catch (Exception exc) 
            {
                StandardLogger.getInstance().getLogger().error("Houve um problema ao atualizar o NivelAcesso, e não foi possível desfazer o processo! " , exc);
                throw new StandardException("Houve um problema ao atualizar o NivelAcesso, e não foi possível desfazer o processo! " , exc);
            }
            
            StandardLogger.getInstance().getLogger().error("Erro ao Atualizar o NivelAcesso", ex);
            throw new StandardException("Erro ao Atualizar o NivelAcesso", ex);
        }
        finally
        {
            try 
            {
                if (stmt != null) stmt.close();
            } 
            catch (Exception ex) 
            {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do NivelAcesso", ex);
                throw new StandardException("Erro ao Fechar o Statement do NivelAcesso", ex);
            }
        }
    }

    /**
     * Removes the row with the object's id. The object itself is left unchanged.
     */
    @Override
    public void delete(NivelAcesso nivelAcesso) throws StandardException 
    {
        PreparedStatement stmt = null;
        
        String sql = "DELETE FROM niveisacesso " +
                     "WHERE id = ?";
        
        try 
        {
            Conexao.getInstance().getConexao().setAutoCommit(false);
            
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            
            stmt.setLong(1, nivelAcesso.getId());
            
            // As with update, deleting an id that matches no row is not treated as an error.
            stmt.execute();
            
            Conexao.getInstance().getConexao().commit();
        } 
        catch (Exception ex) 
        {
            try 
            {
                // The delete is undone before the failure is reported, under the same rollback
                // rules as create.
                Conexao.getInstance().getConexao().rollback();
            } 
            catch (Exception exc) 
            {
                StandardLogger.getInstance().getLogger().error("Houve um problema ao excluir o NivelAcesso, e não foi possível desfazer o processo! " , exc);
                throw new StandardException("Houve um problema ao excluir o NivelAcesso, e não foi possível desfazer o processo! " , exc);
            }
            
            StandardLogger.getInstance().getLogger().error("Erro ao Excluir o NivelAcesso", ex);
            throw new StandardException("Erro ao Excluir o NivelAcesso", ex);
        }
        finally
        {
            try 
            {
                if (stmt != null) stmt.close();
            } 
            catch (Exception ex) 
            {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do NivelAcesso", ex);
                throw new StandardException("Erro ao Fechar o Statement do NivelAcesso", ex);
            }
        }
    }

    /**
     * Builds a new object for every row, ordered by descricao.
     */
    @Override
    public ArrayList<NivelAcesso> listAll() throws StandardException 
    {
        // The list is created before the query, so an empty table yields an empty list rather than
        // null.
        ArrayList<NivelAcesso> nivelAcessos = new ArrayList<NivelAcesso>();
        
        PreparedStatement stmt = null;
        ResultSet rst = null;
        
        String sql = "SELECT id, " +
                            "descricao, " +
                            "cadastro, " +
                            "relatorios, " +
                            "pesagementrada, " +
                            "pesagemsaida, " +
                            "pesagemmanual, " +
                            "backup, " +
                            "usuarios, "+
                            "configuracoes " + 
                     "FROM niveisacesso " +
                     "ORDER BY descricao";
        
        try 
        {
            // No parameters are bound, because the query takes no input and reads the whole table.
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            
            rst = stmt.executeQuery();
            
            while(rst.next())
            {
                // Each row gets its own instance, so changing one list element does not affect any
                // other.
                NivelAcesso nivelAcesso = new NivelAcesso();
                nivelAcesso.setId(rst.getLong("id"));
                nivelAcesso.setDescricao(rst.getString("descricao"));
                nivelAcesso.setCadastro(rst.getInt("cadastro"));
                nivelAcesso.setRelatorios(rst.getInt("relatorios"));
                nivelAcesso.setPesagemEntrada(rst.getInt("pesagementrada"));
                nivelAcesso.setPesagemSaida(rst.getInt("pesagemsaida"));
                nivelAcesso.setPesagemManual(rst.getInt("pesagemmanual"));
                nivelAcesso.setBackup(rst.getInt("backup"));
                nivelAcesso.setUsuarios(rst.getInt("usuarios"));
                nivelAcesso.setConfiguracoes(rst.getInt("configuracoes"));
                
                // Rows are added in the order they arrive, which is sorted by descricao.
                nivelAcessos.add(nivelAcesso);
            }
        } 
        catch (Exception ex) 
        {
            // The partly filled list is discarded. The caller receives either every row or an
            // exception.
            StandardLogger.getInstance().getLogger().error("Erro ao criar uma lista de NivelAcessos", ex);
            throw new StandardException("Erro ao criar uma lista de NivelAcessos", ex);
        }
        finally
        {
            // The statement is closed before the result set. Each close has its own try, so a
            // failure in the first close stops the second from running.
            try 
            {
                if (stmt != null) stmt.close();
            } 
            catch (Exception ex) 
            {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da NivelAcesso", ex);
                throw new StandardException("Erro ao Fechar o Statement do NivelAcesso", ex);
            }
            
            try 
            {
                if (rst != null) rst.close();
            } 
            catch (Exception ex) 
            {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da NivelAcesso", ex);
                throw new StandardException("Erro ao Fechar o Resultset do NivelAcesso", ex);
            }
        }
        
        // The caller owns the returned list, since it is built fresh on each call.
        return nivelAcessos;
    }
}
