/*
 * Persists Usuario records in the Usuarios table through the single connection returned by
 * Conexao.getInstance().getConexao(), turning each object into SQL parameters and back. The write
 * methods (create, update, delete) switch that connection to manual commit, run their statement,
 * and then commit, or roll back on any exception. The read methods (restore, listAll, valida) only
 * query. Every failure is logged through StandardLogger and rethrown as StandardException,
 * including failures while closing the statement or result set in finally. The access level is
 * carried only by its id: reads build a bare NivelAcesso that holds just that key.
 */
package model.derby;

import db.Conexao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import model.dao.UsuarioDAO;
import model.pojo.NivelAcesso;
import model.pojo.Usuario;

import standard.StandardException;
import standard.StandardLogger;

/**
 * Keeps no fields of its own, so all state lives in the shared connection and in the Usuario
 * objects the caller passes in and gets back.
 */
public class UsuarioDAOImpl implements UsuarioDAO {

    /**
     * Inserts the login, password and access level of the given Usuario, reads back the identity
     * generated for the new row, and stores it in the same object, which is then returned. The
     * access level must be set: a null getNivelAcesso() throws inside the try, and that ends in a
     * rollback and a StandardException.
     */
    @Override
    public Usuario create(Usuario usuario) throws StandardException {
        //Declara o Objeto que executa as SQLs
        PreparedStatement stmt = null;
        //Declara o Objeto que manipula/armazena os resultados.
        ResultSet rst = null;
        //1º Passo - Declara o código SQL no formato de String
        String sql = "INSERT INTO Usuarios(login, senha, id_niveis_acesso)"
                + "VALUES (?, ?, ?)";
        // The insert and the identity lookup share one uncommitted transaction, and both are
        // committed together at the end of the block.
        try {
            //Operações da SQL
            //2º Passo - Abrir a conexão com o BD
            Conexao.getInstance().getConexao().setAutoCommit(false);
            //3º Passo - Cria o Statement (SQL no "esquema" de alto nivel)
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            //4º Passo - Seta os valores
            stmt.setString(1, usuario.getLogin());
            stmt.setString(2, usuario.getSenha());
            stmt.setLong(3, usuario.getNivelAcesso().getId());
            //5º Passo - Executa o Statement
            stmt.execute();
            //6º Passo - Prepara a sql para retornar o id inserido
            sql = "SELECT IDENTITY_VAL_LOCAL() FROM usuarios";
            // The insert statement is closed before the variable is reused, because finally only
            // closes whatever stmt points to at the end; without this close the first statement
            // would stay open.
            stmt.close();
            // IDENTITY_VAL_LOCAL() gives the last identity that a single-row insert assigned on
            // this connection, so it must run on the same connection and after the insert.
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);    //Prepara
            // Selecting the function FROM usuarios yields one row per table row, each with the
            // same value, so reading only the first row is enough.
            rst = stmt.executeQuery();  //Executa e coloca o resultado no result set    
            // The table holds at least the row just inserted, so a row is expected here; if none
            // comes back, the id keeps whatever value the object already had.
            if (rst.next()) {   //se houver resultado
                usuario.setId(rst.getLong(1));
            }
            // Runs only when every step above succeeded, which makes the new row visible to
            // others.
            Conexao.getInstance().getConexao().commit();
        } catch (Exception e) {
            // Any exception in the try lands here, whether it comes from SQL or from a null access
            // level, and the uncommitted insert is undone first.
            try {
                Conexao.getInstance().getConexao().rollback();
            } catch (Exception e1) {
                // When the rollback itself fails, the rollback error is what gets logged and
                // thrown, and the original exception e is not reported.
                StandardLogger.getInstance().getLogger().error("Houve um problema ao inserir o Usuario, e não foi possível desfazer o processo! ", e1);
                throw new StandardException("Houve um problema ao inserir o Usuario, e não foi possível desfazer o processo! ", e1);
            }
            // Normal failure path after a successful rollback: the original cause is logged and
            // wrapped.
            StandardLogger.getInstance().getLogger().error("Erro ao Inserir o Usuario", e);
            throw new StandardException("Erro ao Inserir o Usuario", e);
        } finally {
            //Finalização dos recursos (fechamento do statement e do result set)
            try {
                // stmt stays null when the exception happened before any statement was prepared,
                // for example in setAutoCommit.
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Usuario", e);
                // A StandardException thrown from finally replaces any exception already
                // propagating out of the catch block.
                throw new StandardException("Erro ao Fechar o Statement do Usuario", e);
            }
            try {
                // Under JDBC, closing a statement also closes its current result set, so by now
                // this close normally has nothing left to release.
                if (rst != null) {
                    rst.close();
                }
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do Usuario", e);
                throw new StandardException("Erro ao Fechar o Resultset do Usuario", e);
            }
        }
        // The caller receives the same instance it passed in, now holding its generated id.
        return usuario;
        }

    /**
     * Looks up the row by usuario.getId() and copies login, password and access-level id into the
     * given object, which is returned. Nothing is written, so there is no commit or rollback. If
     * no row has that id, the object comes back untouched and no error is raised, so only its
     * fields show whether the lookup found anything.
     */
    @Override
    public Usuario restore(Usuario usuario) throws StandardException {
         //Declara o Objeto que executa as SQLs
         PreparedStatement stmt = null;
         //Declara o Objeto que manipula/armazena os resultados.
         ResultSet rst = null;
         //1º Passo - Declara o código SQL no formato de String
         String sql = "SELECT login, senha, id_niveis_acesso "
                     + "FROM Usuarios WHERE id = ?";
         try {
                //Operações da SQL
                //2º Passo - Cria o Statement (SQL no "esquema" de alto nivel)
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                //3º Passo - Seta os valores
                stmt.setLong(1, usuario.getId());
                //4º Passo - Executa o Statement e coloca os resultados no result set
                rst = stmt.executeQuery();  //Executa e coloca o resultado no result set
                //carrega o resultado obtido no objeto usuario
                 if(rst.next()) {  //se houver resultado
                     // Column names are read by label, so they must match the SELECT list above.
                     usuario.setLogin(rst.getString("login"));
                     usuario.setSenha(rst.getString("senha"));
                     // Only the key of the access level is loaded; any other NivelAcesso fields
                     // stay at whatever its constructor leaves them.
                     NivelAcesso nivelAcesso = new NivelAcesso();
                     nivelAcesso.setId(rst.getLong("id_niveis_acesso"));
                     usuario.setNivelAcesso(nivelAcesso);
                 }
         } catch(Exception e) {
               //Throw = Lançar a exceção para quem está chamando
                StandardLogger.getInstance().getLogger().error("Erro ao recuperar o Usuario", e);
                 // No rollback here because this method only reads.
                 throw new StandardException("Erro ao recuperar o Usuario", e);
         }
         finally {
                 //Finalização dos recursos (fechamento do statement e do result set)
                 try {
                     // Same closing order as create: the statement first, then the result set.
                     if (stmt != null) {
                         stmt.close();
                     }
                 } catch (Exception e) {
                     StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Usuario", e);
                     throw new StandardException("Erro ao Fechar o Statement do Usuario", e);
                 }
                 try {
                    if (rst != null) {
                        rst.close();
                    }
                 } catch (Exception e) {
                     StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do Usuario", e);
                     throw new StandardException("Erro ao Fechar o Resultset do Usuario", e);
                 }
        }
         //Envia o usuario resultante
         return usuario;
        }
        
         


    /**
     * Overwrites the login, password and access level of the row whose id matches usuario.getId(),
     * inside a manually committed transaction. An id with no row updates nothing, still commits,
     * and raises no error. A null access level fails before execute and ends in a rollback.
     */
    @Override
    public void update(Usuario usuario) throws StandardException {
         //Declara o Objeto que executa as SQLs
         PreparedStatement stmt = null;
         //1º Passo - Declara o código SQL no formato de String
         String sql = "UPDATE Usuarios SET login=?, senha=?, id_niveis_acesso=? WHERE id = ?";
         try {
                //Operações da SQL
                //2º Passo - Abrir a conexão com o BD
                Conexao.getInstance().getConexao().setAutoCommit(false);
                //3º Passo - Cria o Statement (SQL no "esquema" de alto nivel)
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                //4º Passo - Seta os valores
                stmt.setString(1, usuario.getLogin());
                stmt.setString(2, usuario.getSenha());
                // Parameter positions follow the placeholders: 1 login, 2 senha, 3 access-level
                // id, and 4 the id for the WHERE clause.
                stmt.setLong(3, usuario.getNivelAcesso().getId());
                stmt.setLong(4, usuario.getId());
                //5º Passo - Executa o Statement
                stmt.execute();
                // Commits only after execute returns without an exception.
                Conexao.getInstance().getConexao().commit();
         } catch(Exception e) {
            try {
                // Undoes the uncommitted update before the error is reported.
                Conexao.getInstance().getConexao().rollback();
            } catch (Exception e1) {
                StandardLogger.getInstance().getLogger().error("Houve um problema ao atualizar o Usuario, e não foi possível desfazer o processo! ", e1);
                // As in create, a failed rollback replaces the original error in both the log and
                // the thrown exception.
                throw new StandardException("Houve um problema ao atualizar o Usuario, e não foi possível desfazer o processo! ", e1);
            }
            //Throw = Lançar a exceção para quem está chamando
             StandardLogger.getInstance().getLogger().error("Erro ao Atualizar o Usuario", e);
                 throw new StandardException("Erro ao Atualizar o Usuario", e);
        }
        finally {
                 //Finalização dos recursos (fechamento do statement)
                 try {
                     // Only a statement exists here, so no result set needs closing.
                     if (stmt != null) {
                         stmt.close();
                     }
                 } catch (Exception e) {
                     StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Usuario", e);
                     throw new StandardException("Erro ao Fechar o Statement do Usuario", e);
                 }
         }
}
                 
 

    /**
     * Removes the row with usuario.getId(); no other field of the argument is read. It uses the
     * same commit and rollback pattern as update, and an id that matches nothing deletes zero rows
     * and commits without error.
     */
    @Override
    public void delete(Usuario usuario) throws StandardException {
        //Declara o Objeto que executa as SQLs
         PreparedStatement stmt = null;
         //1º Passo - Declara o código SQL no formato de String
         String sql = "DELETE FROM usuarios WHERE id = ?";
         try {
                //Operações da SQL
                //2º Passo - Abrir a conexão com o BD
                Conexao.getInstance().getConexao().setAutoCommit(false);
                //3º Passo - Cria o Statement (SQL no "esquema" de alto nivel)
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                //4º Passo - Seta os valores
                stmt.setLong(1, usuario.getId());
                //5º Passo - Executa o Statement
                stmt.execute();
                // Commits the delete, which makes the removal final for other users of the
                // connection.
                Conexao.getInstance().getConexao().commit();
         } catch(Exception e) {
            try {
                // Restores the row if anything after setAutoCommit failed.
                Conexao.getInstance().getConexao().rollback();
            } catch (Exception e1) {
                StandardLogger.getInstance().getLogger().error("Houve um problema ao excluir o Usuario, e não foi possível desfazer o processo! ", e1);
                throw new StandardException("Houve um problema ao excluir o Usuario, e não foi possível desfazer o processo! ", e1);
            }
            //Throw = Lançar a exceção para quem está chamando
            StandardLogger.getInstance().getLogger().error("Erro ao Excluir o Usuario", e);
                 throw new StandardException("Erro ao Excluir o Usuario", e);
        }
        finally {
                 //Finalização dos recursos (fechamento do statement)
                 try {
                     if (stmt != null) {
                         stmt.close();
                     }
                 } catch (Exception e) {
                     StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Usuario", e);
                     throw new StandardException("Erro ao Fechar o Statement do Usuario", e);
                 }
         }
}         

    /**
     * Reads every user, ordered by login, into new Usuario objects and returns them in that order.
     * An empty table yields an empty list, never null.
     */
    @Override
    public ArrayList<Usuario> listAll() throws StandardException {
        //Cria uma lista para retornar
         ArrayList<Usuario> usuarios = new ArrayList<>();
         //Declara o Objeto que executa as SQLs
         PreparedStatement stmt = null;
         //Declara o Objeto que manipula/armazena os resultados.
         ResultSet rst = null;
         //1º Passo - Declara o código SQL no formato de String
         String sql = "SELECT id, login, senha, id_niveis_acesso"
                    + " FROM Usuarios ORDER BY login";
         try {
                //Operações da SQL
                 //2º Passo - Cria o Statement (SQL no "esquema" de alto nivel)
                 stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                 //3º Passo - Executa o Statement e coloca o resultado no result set        
                 rst = stmt.executeQuery();  //Executa e coloca o resultado no result set
                 //4º Passo - percorre os resultados obtidos e carrega a lista que será retornada
                 while(rst.next()) {  //enquanto houver mais resultados
                 //Cria um objeto do tipo usuario
                 Usuario usuario = new Usuario();
                 //Passa os valores do BD para o Objeto Java
                 usuario.setId(rst.getLong("id"));
                 // Each row fills a fresh Usuario, so the list entries do not share state.
                 usuario.setLogin(rst.getString("login"));
                 usuario.setSenha(rst.getString("senha"));
                 // Each user gets its own NivelAcesso that holds only the id, so two users with
                 // the same level still have separate objects.
                 NivelAcesso nivelAcesso = new NivelAcesso();
                 nivelAcesso.setId(rst.getLong("id_niveis_acesso")); 
                 usuario.setNivelAcesso(nivelAcesso);
                 //Adiciona o Objeto Java na lista
                usuarios.add(usuario);
                 }
                 
         } catch(Exception e) {
               //Throw = Lançar a exceção para quem está chamando
               StandardLogger.getInstance().getLogger().error("Erro ao criar uma lista de Usuarios", e);
                 // An error partway through the loop discards the partially filled list, and the
                 // caller gets only the exception.
                 throw new StandardException("Erro ao criar uma lista de Usuarios", e);
         }
         finally {
                 //Finalização dos recursos (fechamento do statement e do result set)
                 try {
                     if (stmt != null) {
                         stmt.close();
                     }
                 } catch (Exception e) {
                     StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Usuario", e);
                     throw new StandardException("Erro ao Fechar o Statement do Usuario", e);
                 }
                 try {
                    if (rst != null) {
                        rst.close();
                    }
                 } catch (Exception e) {
                     StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do Usuario", e);
                     throw new StandardException("Erro ao Fechar o Resultset do Usuario", e);
                 }
        }
         //Envia a lista de usuarios criada
         return usuarios;
}

    /**
     * Checks a login and password pair by looking for a row where both columns are equal to the
     * given values. On a match, the argument's login and password are overwritten with the stored
     * values, its access-level id is loaded, and true is returned. With no match the argument is
     * left as it was and false is returned. A null login or password binds SQL NULL, which an
     * equality comparison never matches, so the result is false.
     */
    @Override
    public boolean valida(Usuario usuario) throws StandardException {
        //Declara o Objeto que executa as SQLs
         PreparedStatement stmt = null;
         //Declara o Objeto que manipula/armazena os resultados.
         ResultSet rst = null;
         //1º Passo - Declara o código SQL no formato de String
         String sql = "SELECT login, senha, id_niveis_acesso "
                     + "FROM Usuarios WHERE login = ? AND senha = ?";
         try {
                //Operações da SQL
                //2º Passo - Cria o Statement (SQL no "esquema" de alto nivel)
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                //3º Passo - Seta os valores
                stmt.setString(1, usuario.getLogin());
                // The password is compared as it is stored; no transformation is applied before
                // binding.
                stmt.setString(2, usuario.getSenha());      
                //4º Passo - Executa o Statement e coloca os resultados no result set
                rst = stmt.executeQuery();  //Executa e coloca o resultado no result set
                //carrega o resultado obtido no objeto usuario
                 if(rst.next()) {  //se houver resultado
                     // If several rows share the pair, only the first one returned is used.
                     usuario.setLogin(rst.getString("login"));
                     usuario.setSenha(rst.getString("senha"));
                     NivelAcesso nivelAcesso = new NivelAcesso();
                     nivelAcesso.setId(rst.getLong("id_niveis_acesso"));
                     // As in restore, only the access-level key is set on the argument.
                     usuario.setNivelAcesso(nivelAcesso); 
                     // Returning from inside the try still runs finally, so the statement and
                     // result set are closed before the caller sees true.
                     return true;
                 } 
         } catch(Exception e) {
               //Throw = Lançar a exceção para quem está chamando
               StandardLogger.getInstance().getLogger().error("Erro ao recuperar o Usuario", e);
                 // A query failure is reported as an exception, not as false, so callers can tell
                 // an error apart from a rejected login.
                 throw new StandardException("Erro ao recuperar o Usuario", e);
         }
         finally {
                 //Finalização dos recursos (fechamento do statement e do result set)
                 try {
                     if (stmt != null) {
                         stmt.close();
                     }
                 } catch (Exception e) {
                     StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Usuario", e);
                     throw new StandardException("Erro ao Fechar o Statement do Usuario", e);
                 }
                 try {
                    if (rst != null) {
                        rst.close();
                    }
                 } catch (Exception e) {
                     StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do Usuario", e);
                     throw new StandardException("Erro ao Fechar o Resultset do Usuario", e);
                 }
        }
         // Reached only when the query ran and no row matched.
         return false;
}
}
