/*
 * Stores and reads Empresa objects in an Empresas table through JDBC, using the connection
 * returned by Conexao.getInstance().getConexao() at each step. create, update and delete turn
 * auto-commit off, run their statement and commit. On any exception they roll back, log, and
 * rethrow the error wrapped in StandardException. Their commit and rollback only cover the
 * statement if every getConexao() call returns the same connection. restore and listAll only read
 * and leave the commit mode alone. A company's city is kept as id_cidade plus a free-text
 * cidadeempresa column, so objects read back carry a Cidade with only its id filled in.
 */
package model.derby;

import db.Conexao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import model.dao.EmpresaDAO;
import model.pojo.Cidade;
import model.pojo.Empresa;

import standard.StandardException;
import standard.StandardLogger;

/**
 * Has no fields. The only state is the connection behind Conexao and the Empresa passed in, which
 * create and restore fill in and return as the same object.
 */
public class EmpresaDAOImpl implements EmpresaDAO {

	/**
	 * Inserts the company, then reads the identity value the database just generated on this
	 * connection and writes it into empresa's id before committing both steps together.
	 */
	@Override
	public Empresa create(Empresa empresa) throws StandardException {
		PreparedStatement stmt = null;
		ResultSet rst = null;
        String sql = "INSERT INTO Empresas (cnpj, nome, id_cidade, endereco, cep, uf, telefone, email,site, observacao, cidadeempresa) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        
        try{
            
            Conexao.getInstance().getConexao().setAutoCommit(false);
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);

            stmt.setString(1, empresa.getCnpj());
            stmt.setString(2, empresa.getNome());
            // getCidade() must be non-null here; a NullPointerException is caught below like any
            // SQL error, so it becomes a rollback and a StandardException.
            stmt.setLong(3, empresa.getCidade().getId());
            stmt.setString(4, empresa.getEndereco());
            stmt.setString(5, empresa.getCep());
            stmt.setString(6, empresa.getUf());
            stmt.setString(7, empresa.getTelefone());
            stmt.setString(8, empresa.getEmail());
            stmt.setString(9, empresa.getSite());
            stmt.setString(10, empresa.getObservacao());
            stmt.setString(11, empresa.getCidadeEmpresa());
            stmt.execute();
            
            // IDENTITY_VAL_LOCAL() gives the last identity assigned on this connection, and it
            // gives that same value on every row selected. With a new id of 42 and three rows in
            // the table, the query returns 42 three times, so reading only the first row is
            // enough.
            sql = "SELECT IDENTITY_VAL_LOCAL() FROM empresas";
            
            // The insert statement is closed here because stmt is reused; the finally block only
            // sees the second statement.
            stmt.close();
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);

            rst = stmt.executeQuery();

            // If no row comes back, the id keeps whatever value the object already had and the
            // insert still commits.
            if (rst.next()) {
                
                empresa.setId(rst.getLong(1));
            }
            
            // The commit comes after the id is read, so a failure in the identity query also rolls
            // back the insert.
            Conexao.getInstance().getConexao().commit();
            
        }catch(Exception e){
            
            // If the rollback itself fails, the StandardException thrown wraps the rollback error
            // rather than the original one in e.
            try {
                
                Conexao.getInstance().getConexao().rollback();
                
            } catch (Exception ex) {
                
                StandardLogger.getInstance().getLogger().error("Houve um problema ao inserir a Empresa, e não foi possível desfazer o processo! ", ex);
                
                throw new StandardException("Houve um problema ao inserir a Empresa, e não foi possível desfazer o processo! ", ex);
                
            }
            
            StandardLogger.getInstance().getLogger().error("Erro ao Inserir a Empresa", e);
            
            throw new StandardException("Erro ao Inserir a Empresa", e);
            
        }finally{
            
            try {
                
                // The statement is closed before the result set. If closing the statement throws,
                // the result set close below is skipped, and the exception from finally replaces
                // whatever the try or catch was throwing.
                if (stmt != null) stmt.close();
                
            } catch (Exception ex) {
                
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Empresa", ex);
                
                throw new StandardException("Erro ao Fechar o Statement da Empresa", ex);
                
            } 
            
            try {
                
                if (rst != null) rst.close();
                
            } catch (Exception ex) {
                
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Empresa", ex);
                
                throw new StandardException("Erro ao Fechar o Resultset da Empresa", ex);
            }
        }
		
		return empresa;
	}

	/**
	 * Looks up the row whose id is empresa.getId() and copies its columns onto the same object.
	 * When no row matches, the object comes back unchanged and no error is raised, so the caller
	 * cannot tell a miss from the return value alone.
	 */
	@Override
	public Empresa restore(Empresa empresa) throws StandardException {
		PreparedStatement stmt = null;
		ResultSet rst = null;
        // The city comes back as its id (id_cidade) and its name (cidadeempresa).
        String sql = "SELECT cnpj, nome, endereco, cep, uf, telefone, email, site, observacao, cidadeempresa, id_cidade FROM Empresas WHERE id = ?";
        
        try {
            
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            
            stmt.setLong(1, empresa.getId());
          
            rst = stmt.executeQuery();
            

            if (rst.next()) {

                empresa.setCnpj(rst.getString("cnpj"));
                empresa.setNome(rst.getString("nome"));
                empresa.setEndereco(rst.getString("endereco"));
                empresa.setCep(rst.getString("cep"));
                empresa.setUf(rst.getString("uf"));
                empresa.setTelefone(rst.getString("telefone"));
                empresa.setEmail(rst.getString("email"));
                empresa.setSite(rst.getString("site"));
                empresa.setObservacao(rst.getString("observacao"));
                empresa.setCidadeEmpresa(rst.getString("cidadeempresa"));
                Cidade cidade = new Cidade();
                // getLong returns 0 for a SQL NULL, so a company without a city gets a Cidade with
                // id 0 rather than a null Cidade.
                cidade.setId(rst.getLong("id_cidade"));
                empresa.setCidade(cidade);
                
            }
            
        } catch (Exception ex) {
            
            StandardLogger.getInstance().getLogger().error("Erro ao recuperar a Empresa", ex);
            
            throw new StandardException("Erro ao recuperar a Empresa", ex);
            
        }finally{
            
            try {
                
                // Same close order and error handling as in create.
                if (stmt != null) stmt.close();
                
            } catch (Exception ex) {
                
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Empresa", ex);
                
                throw new StandardException("Erro ao Fechar o Statement da Empresa", ex);
            } 
            
            try {
                
                if (rst != null) rst.close();
                
            } catch (Exception ex) {
                
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Empresa", ex);
                
                throw new StandardException("Erro ao Fechar o Resultset da Empresa", ex);
            }
        }
        
		return empresa;
	}

	/**
	 * Overwrites all listed columns for this id, the city's id among them, so getCidade() must be
	 * non-null. If no row matches, nothing changes and no error is raised.
	 */
	@Override
	public void update(Empresa empresa) throws StandardException {
		PreparedStatement stmt = null;
        String sql = "UPDATE Empresas SET cnpj=?, nome=?, endereco=?, cep=?, uf=?, telefone=?, email=?, site=?, observacao=?, cidadeempresa=?, id_cidade=?  WHERE id=? ";
        
        try{
            
            Conexao.getInstance().getConexao().setAutoCommit(false);
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            
            stmt.setString(1, empresa.getCnpj());
            stmt.setString(2, empresa.getNome());
            // From position 3 on, the numbering differs from create because the city id comes
            // last here. Keep it in step with the SET list.
            stmt.setString(3, empresa.getEndereco());
            stmt.setString(4, empresa.getCep());
            stmt.setString(5, empresa.getUf());
            stmt.setString(6, empresa.getTelefone());
            stmt.setString(7, empresa.getEmail());
            stmt.setString(8, empresa.getSite());
            stmt.setString(9, empresa.getObservacao());
            stmt.setString(10, empresa.getCidadeEmpresa());
            // As in create, a null getCidade() ends in a rollback and a StandardException.
            stmt.setLong(11, empresa.getCidade().getId());
            stmt.setLong(12, empresa.getId());
            
            // The update count from execute is not read; this is why a missing id passes silently.
            stmt.execute();
            Conexao.getInstance().getConexao().commit();
            
        }catch(Exception e){
            
            // A failed rollback is reported instead of the update error that caused it.
            try {
                
                Conexao.getInstance().getConexao().rollback();
                
            } catch (Exception ex) {
                
                StandardLogger.getInstance().getLogger().error("Houve um problema ao atualizar a Empresa, e não foi possível desfazer o processo! ", ex);
                
                throw new StandardException("Houve um problema ao atualizar a Empresa, e não foi possível desfazer o processo! ", ex);
                
            }
            
            StandardLogger.getInstance().getLogger().error("Erro ao Atualizar a Empresa", e);
            
            throw new StandardException("Erro ao Atualizar a Empresa", e);
            
        }finally{
            
            // Only a statement needs closing here, because update reads no result set.
            try {
                
                if (stmt != null) stmt.close();
                
            } catch (Exception ex) {
                
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Empresa", ex);
                
                throw new StandardException("Erro ao Fechar o Statement da Empresa", ex);
            }
        }
		
	}

	/**
	 * Uses only empresa's id and ignores its other fields. Deleting an id that no row holds
	 * commits without error. Any database error, such as a constraint failure, is rolled back and
	 * rethrown as StandardException.
	 */
	@Override
	public void delete(Empresa empresa) throws StandardException {
		PreparedStatement stmt = null;
        String sql = "DELETE FROM empresas WHERE id = ?";
        
        try{
            
            Conexao.getInstance().getConexao().setAutoCommit(false);
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            stmt.setLong(1, empresa.getId());
            stmt.execute();
            Conexao.getInstance().getConexao().commit();
            
        }catch(Exception e){
            
            try {
                
                // Rolls back the open delete so the row stays when the statement fails.
                Conexao.getInstance().getConexao().rollback();
                
            } catch (Exception ex) {
                
                StandardLogger.getInstance().getLogger().error("Houve um problema ao excluir a Empresa, e não foi possível desfazer o processo! ", ex);
                
                throw new StandardException("Houve um problema ao excluir a Empresa, e não foi possível desfazer o processo! ", ex);
                
            }
            
            StandardLogger.getInstance().getLogger().error("Erro ao Excluir a Empresa", e);
            
            throw new StandardException("Erro ao Excluir a Empresa", e);
            
        }finally{
            try {
                
                if (stmt != null) stmt.close();
                
            } catch (Exception ex) {
                
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Empresa", ex);
                
                throw new StandardException("Erro ao Fechar o Statement da Empresa", ex);
            }
        }
		
	}

	/**
	 * Reads every row ordered by nome and builds a new Empresa for each. An empty table yields an
	 * empty list, not null. On an error, the rows read so far are discarded because the exception
	 * is thrown in place of the list.
	 */
	@Override
	public ArrayList<Empresa> listAll() throws StandardException {
		ArrayList<Empresa> empresas = new ArrayList<Empresa>();
        PreparedStatement stmt = null;
        ResultSet rst = null;
        String sql = "SELECT id, cnpj, nome, endereco, cep, uf, telefone, email, site, observacao, cidadeempresa, id_cidade FROM empresas ORDER BY nome";
        
        try {
            
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            rst = stmt.executeQuery();

            while (rst.next()) {

                Empresa empresa = new Empresa();

                // Unlike restore, the id is read from the row, because these objects start empty.
                empresa.setId(rst.getLong("id"));
                empresa.setCnpj(rst.getString("cnpj"));
                empresa.setNome(rst.getString("nome"));
                empresa.setEndereco(rst.getString("endereco"));
                empresa.setCep(rst.getString("cep"));
                empresa.setUf(rst.getString("uf"));
                empresa.setTelefone(rst.getString("telefone"));
                empresa.setEmail(rst.getString("email"));
                empresa.setSite(rst.getString("site"));
                empresa.setObservacao(rst.getString("observacao"));
                empresa.setCidadeEmpresa(rst.getString("cidadeempresa"));
                Cidade cidade = new Cidade();
                // A NULL id_cidade reads as 0, as in restore, so every listed company has a
                // non-null Cidade.
                cidade.setId(rst.getLong("id_cidade"));
                empresa.setCidade(cidade);
                
                empresas.add(empresa);
            }
            
        } catch (Exception ex) {
            
            StandardLogger.getInstance().getLogger().error("Erro ao criar uma lista de Empresas", ex);
            
            throw new StandardException("Erro ao criar uma lista de Empresas", ex);
            
        }finally{
            
            try {
                
                if (stmt != null) stmt.close();
                
            } catch (Exception ex) {
                
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Empresa", ex);
                
                throw new StandardException("Erro ao Fechar o Statement da Empresa", ex);
            } 
            
            try {
                
                // Same close order as in the other read method; a failure closing the statement
                // leaves the result set unclosed here.
                if (rst != null) rst.close();
                
            } catch (Exception ex) {
                
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Empresa", ex);
                
                throw new StandardException("Erro ao Fechar o Resultset da Empresa", ex);
            }
        }
        
        // The list is built anew on each call and shares no objects with earlier calls.
        return empresas;
	}

}
