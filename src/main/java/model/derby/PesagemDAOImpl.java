/*
 * Stores, loads, changes, deletes and lists weighing records (Pesagem) in the pesagens table
 * through JDBC on the connection that Conexao hands out. The write methods create, update and
 * delete turn auto-commit off, commit on success and roll back on any exception. The read methods
 * restore, listAll, listAllId and listEntrada run a query and build Pesagem objects from each row.
 * Related entities come back as stubs that carry only an id, or only a name or plate in
 * listEntrada. The two axle-weight lists are stored as Java-serialized bytes, which create writes
 * and restore and listAll read back. Every failure is logged and rethrown as StandardException.
 */
package model.derby;

import db.Conexao;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import model.dao.PesagemDAO;
import model.pojo.Balanca;
import model.pojo.Cliente;
import model.pojo.Motorista;
import model.pojo.Pesagem;
import model.pojo.Produto;
import model.pojo.Transportadora;
import model.pojo.Veiculo;

import standard.StandardException;
import standard.StandardLogger;

/**
 * Declares no fields, and each method fetches its connection from Conexao on every call, so
 * instances hold no state between calls and the empty constructor has nothing to set up.
 */
public class PesagemDAOImpl implements PesagemDAO {

    public PesagemDAOImpl() {
    }

    /**
     * Inserts one weighing and then copies the identity value the database generated into the same
     * object's id. The insert and the identity read share one transaction, so the commit comes
     * only after both have succeeded.
     */
    @Override
    public Pesagem create(Pesagem pesagem) throws StandardException {

        PreparedStatement stmt = null;
        ResultSet rst = null;
        String sql;

        // Lists 36 columns against 36 placeholders, and the setter indices below must follow this
        // column order exactly. The id column is left out so that the database assigns it.
        sql = "INSERT INTO pesagens("
                + "id_balanca, "
                + "id_transportadora, "
                + "id_cliente, "
                + "id_produto, "
                + "id_motorista, "
                + "id_veiculo, "
                + "id_empresa, "
                + "pesoEntrada, "
                + "pesoSaida, "
                + "pesoLiquido, "
                + "pesosEixosEntrada, "
                + "pesosEixosSaida, "
                + "pesoNotaFiscal, "
                + "difNotaFiscal, "
                + "fotoFrontalEntrada, "
                + "fotoTraseiraEntrada, "
                + "fotoFrontalSaida, "
                + "fotoTraseiraSaida, "
                + "dataHoraEntrada, "
                + "dataHoraSaida, "
                + "notaFiscal, "
                + "observacao, "
                + "tipoPesagem, "
                + "status, "
                + "dthrentrada, "
                + "dthrsaida, "
                + "dataentrada, "
                + "datasaida, "
                + "horaentrada, "
                + "horasaida, "
                + "descontoumidade, "
                + "taramanual, "
                + "placacarreta, "
                + "placa, "
                + "container, "
                + "operadorentrada"
                + ")"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                + "?, ?, ?, ?, ?, ?)";

        try {

            // Auto-commit goes off before the insert, so a failure anywhere up to the commit,
            // including in the identity read, can still be rolled back. The setting is left off
            // after the method returns.
            Conexao.getInstance().getConexao().setAutoCommit(false);
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);

            // The balanca, transportadora, cliente, produto, motorista and veiculo references must
            // be non-null. A null one throws here before anything runs, and the catch block then
            // rolls back and rethrows that failure as StandardException.
            stmt.setLong(1, pesagem.getBalanca().getId());
            stmt.setLong(2, pesagem.getTransportadora().getId());
            stmt.setLong(3, pesagem.getCliente().getId());
            stmt.setLong(4, pesagem.getProduto().getId());
            stmt.setLong(5, pesagem.getMotorista().getId());
            stmt.setLong(6, pesagem.getVeiculo().getId());
            // id_empresa always gets 1. No field of the Pesagem supplies this column.
            stmt.setLong(7, 1);
            stmt.setDouble(8, pesagem.getPesoEntrada());
            stmt.setDouble(9, pesagem.getPesoSaida());
            stmt.setDouble(10, pesagem.getPesoLiquido());

            // Each axle-weight list is written with Java object serialization into a byte column.
            // restore and listAll cast the bytes back to ArrayList<Double>, so storing a different
            // list or element type would make those rows unreadable there.
            ByteArrayOutputStream pesosEixosEntrada = new ByteArrayOutputStream();
            ObjectOutputStream oosEixosEntrada = new ObjectOutputStream(pesosEixosEntrada);
            oosEixosEntrada.writeObject(pesagem.getPesosEixosEntrada());

            stmt.setBytes(11, pesosEixosEntrada.toByteArray());

            ByteArrayOutputStream pesosEixosSaida = new ByteArrayOutputStream();
            ObjectOutputStream oosEixosSaida = new ObjectOutputStream(pesosEixosSaida);
            oosEixosSaida.writeObject(pesagem.getPesosEixosSaida());

            stmt.setBytes(12, pesosEixosSaida.toByteArray());

            stmt.setDouble(13, pesagem.getPesoNotaFiscal());
            stmt.setDouble(14, pesagem.getDifNotaFiscal());
            stmt.setBytes(15, pesagem.getFotoFrontalEntrada());
            stmt.setBytes(16, pesagem.getFotoTraseiraEntrada());
            stmt.setBytes(17, pesagem.getFotoFrontalSaida());
            stmt.setBytes(18, pesagem.getFotoTraseiraSaida());
            stmt.setDate(19, pesagem.getDataHoraEntrada());
            stmt.setDate(20, pesagem.getDataHoraSaida());
            stmt.setString(21, pesagem.getNotaFiscal());
            stmt.setString(22, pesagem.getObservacao());
            stmt.setInt(23, pesagem.getTipoPesagem());
            stmt.setInt(24, pesagem.getStatus());
            // These text date and hour columns are written next to the dataHora columns. Only
            // update changes datasaida and horasaida later, and restore and listAll do not read
            // any of them back.
            stmt.setString(25, pesagem.getDtHrEntrada());
            stmt.setString(26, pesagem.getDtHrSaida());
            stmt.setString(27, pesagem.getDataEntrada());
            stmt.setString(28, pesagem.getDataSaida());
            stmt.setString(29, pesagem.getHoraEntrada());
            stmt.setString(30, pesagem.getHoraSaida());
            stmt.setString(31, pesagem.getDescontoUmidade());
            stmt.setInt(32, pesagem.getTaraManual());
            stmt.setString(33, pesagem.getPlacaCarreta());
            stmt.setString(34, pesagem.getPlaca());
            stmt.setString(35, pesagem.getContainer());
            stmt.setString(36, pesagem.getOperadorEntrada());

            stmt.execute();

            // IDENTITY_VAL_LOCAL gives the identity value from the most recent single-row insert
            // on the connection it runs on. That is why this query has to go through the same
            // connection as the insert. The FROM clause repeats that single value on every table
            // row, and the row just inserted guarantees there is at least one.
            sql = "SELECT IDENTITY_VAL_LOCAL() FROM pesagens";
            // The insert statement is closed before the variable is reused, so the finally block
            // only has to close the query statement.
            stmt.close();
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            rst = stmt.executeQuery();

            // Only the first row is read, because every row carries the same value.
            if (rst.next()) {
                pesagem.setId(rst.getLong(1));
            }

            Conexao.getInstance().getConexao().commit();

        } catch (Exception e) {

            // The rollback undoes the insert when the identity read or the commit has failed after
            // it.
            try {
                Conexao.getInstance().getConexao().rollback();
            } catch (Exception e1) {
                // When the rollback itself fails, only the rollback error is logged and attached
                // as the cause. The insert's own exception is dropped on this path.
                StandardLogger.getInstance().getLogger().error("Houve um problema ao inserir a Pesagem, e não foi possível desfazer o processo! ", e1);
                throw new StandardException("Houve um problema ao inserir a Pesagem, e não foi possível desfazer o processo! ", e1);
            }

            StandardLogger.getInstance().getLogger().error("Erro ao Inserir a Pesagem", e);
            throw new StandardException("Erro ao Inserir a Pesagem", e);

        } finally {

            // Any exception thrown from these close attempts replaces an exception already
            // propagating from the catch block. If closing the statement fails, the result set is
            // not closed.
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Statement da Pesagem", e);
            }

            try {
                if (rst != null) rst.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Resultset da Pesagem", e);
            }

        }

        // Returns the caller's own object, now holding the generated id. If no identity row was
        // read, the id is left unchanged.
        return pesagem;

    }

    /**
     * Fills the given Pesagem in place from the row whose id equals pesagem.getId(), then returns
     * that same object. If no row matches, nothing is changed and no exception is raised.
     */
    @Override
    public Pesagem restore(Pesagem pesagem) throws StandardException {

        PreparedStatement stmt = null;
        ResultSet rst = null;
        String sql;


        // The id, id_empresa, placa, operadorentrada and text date/hour columns are not selected.
        // The matching fields keep whatever values the caller's object already had.
        sql = "SELECT "
                + "id_balanca, "
                + "id_transportadora, "
                + "id_cliente, "
                + "id_produto, "
                + "id_motorista, "
                + "id_veiculo, "
                + "pesoEntrada, "
                + "pesoSaida, "
                + "pesoLiquido, "
                + "pesosEixosEntrada, "
                + "pesosEixosSaida, "
                + "pesoNotaFiscal, "
                + "difNotaFiscal, "
                + "fotoFrontalEntrada, "
                + "fotoTraseiraEntrada, "
                + "fotoFrontalSaida, "
                + "fotoTraseiraSaida, "
                + "dataHoraEntrada, "
                + "dataHoraSaida, "
                + "notaFiscal, "
                + "observacao, "
                + "tipoPesagem, "
                + "status, "
                + "descontoumidade, "
                + "taramanual, "
                + "placacarreta, "
                + "container"
                + " FROM pesagens WHERE id = ?";

        try {

            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);

            stmt.setLong(1, pesagem.getId());

            rst = stmt.executeQuery();

            if (rst.next()) {

                // Each related entity is a new stub that carries only its id. Loading names or
                // other details is left to callers.
                Balanca balanca = new Balanca();
                balanca.setId(rst.getLong("id_balanca"));
                pesagem.setBalanca(balanca);

                Transportadora transportadora = new Transportadora();
                transportadora.setId(rst.getLong("id_transportadora"));
                pesagem.setTransportadora(transportadora);

                Cliente cliente = new Cliente();
                // Client and product ids are read as int, although create binds them with setLong.
                cliente.setId(rst.getInt("id_cliente"));
                pesagem.setCliente(cliente);

                Produto produto = new Produto();
                produto.setId(rst.getInt("id_produto"));
                pesagem.setProduto(produto);

                Motorista motorista = new Motorista();
                motorista.setId(rst.getLong("id_motorista"));
                pesagem.setMotorista(motorista);

                Veiculo veiculo = new Veiculo();
                veiculo.setId(rst.getLong("id_veiculo"));
                pesagem.setVeiculo(veiculo);

                // The lower-case labels still match the mixed-case names in the SQL, because Derby
                // stores unquoted identifiers in upper case and JDBC resolves column labels
                // without regard to case.
                pesagem.setPesoEntrada(rst.getDouble("pesoentrada"));
                pesagem.setPesoSaida(rst.getDouble("pesosaida"));
                pesagem.setPesoLiquido(rst.getDouble("pesoliquido"));

                // A NULL column gives a null array here, and the stream constructor then fails.
                // That failure reaches the caller as StandardException.
                byte[] bytePesosEixosEntrada = rst.getBytes("pesosEixosEntrada");

                ByteArrayInputStream baisEntrada = new ByteArrayInputStream(bytePesosEixosEntrada);
                ObjectInputStream oisEntrada = new ObjectInputStream(baisEntrada);

                ArrayList<Double> arrEntrada;
                // The cast is unchecked. Bytes that hold some other serialized type throw
                // ClassCastException here, which is wrapped like any other error. A list with
                // elements that are not Double would only fail later, where an element is read.
                arrEntrada = (ArrayList<Double>) oisEntrada.readObject();
                pesagem.setPesosEixosEntrada(arrEntrada);

                byte[] bytePesosEixosSaida = rst.getBytes("pesosEixosSaida");

                ByteArrayInputStream baisSaida = new ByteArrayInputStream(bytePesosEixosSaida);
                ObjectInputStream oisSaida = new ObjectInputStream(baisSaida);

                ArrayList<Double> arrSaida;
                arrSaida = (ArrayList<Double>) oisSaida.readObject();
                pesagem.setPesosEixosSaida(arrSaida);

                pesagem.setPesoNotaFiscal(rst.getDouble("pesonotafiscal"));
                pesagem.setDifNotaFiscal(rst.getDouble("difnotafiscal"));
                pesagem.setFotoFrontalEntrada(rst.getBytes("fotoFrontalEntrada"));
                pesagem.setFotoTraseiraEntrada(rst.getBytes("fotoTraseiraEntrada"));
                pesagem.setFotoFrontalSaida(rst.getBytes("fotoFrontalSaida"));
                pesagem.setFotoTraseiraSaida(rst.getBytes("fotoTraseiraSaida"));
                pesagem.setDataHoraEntrada(rst.getDate("datahoraentrada"));
                pesagem.setDataHoraSaida(rst.getDate("datahorasaida"));
                pesagem.setNotaFiscal(rst.getString("notafiscal"));
                pesagem.setObservacao(rst.getString("observacao"));
                pesagem.setTipoPesagem(rst.getInt("tipopesagem"));
                pesagem.setStatus(rst.getInt("status"));
                pesagem.setDescontoUmidade(rst.getString("descontoumidade"));
                pesagem.setTaraManual(rst.getInt("taramanual"));
                pesagem.setPlacaCarreta(rst.getString("placacarreta"));
                pesagem.setContainer(rst.getString("container"));

            }

        } catch (Exception e) {
            // Any failure, from SQL or from reading the serialized lists, becomes a
            // StandardException. The object may already be partly filled by then.
            StandardLogger.getInstance().getLogger().error("Erro ao recuperar a Pesagem", e);
            throw new StandardException("Erro ao recuperar a Pesagem", e);
        } finally {

            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Statement da Pesagem", e);
            }

            try {
                if (rst != null) rst.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Resultset da Pesagem", e);
            }

        }

        return pesagem;

    }

    /**
     * Writes only the exit-side and fiscal columns of an existing weighing, matched by id. Entry
     * weight, photos, related ids, plates and the entry text dates are never touched. This suits
     * closing a weighing that create opened.
     */
    @Override
    public void update(Pesagem pesagem) throws StandardException {

        PreparedStatement stmt = null;
        String sql;

        sql = "UPDATE pesagens SET "
                + " pesoSaida=?,"
                + " pesoLiquido=?,"
                + " difNotaFiscal=?,"
                + " dataHoraSaida=?,"
                + " observacao=?,"
                + " tipoPesagem=?,"
                + " status=?,"
                + " datasaida=?, "
                + " horasaida=?,"
                + " descontoumidade=?,"
                + " pesoNotaFiscal=?,"
                + " operadorSaida=?,"
                + " notafiscal=?"
                + " WHERE id=?";

        try {

            // Auto-commit is turned off so that a failure during binding or execution can be
            // rolled back. As in create, it stays off afterwards.
            Conexao.getInstance().getConexao().setAutoCommit(false);
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);

            stmt.setDouble(1, pesagem.getPesoSaida());
            stmt.setDouble(2, pesagem.getPesoLiquido());
            stmt.setDouble(3, pesagem.getDifNotaFiscal());
            stmt.setDate(4, pesagem.getDataHoraSaida());
            stmt.setString(5, pesagem.getObservacao());
            stmt.setInt(6, pesagem.getTipoPesagem());
            stmt.setInt(7, pesagem.getStatus());
            stmt.setString(8, pesagem.getDataSaida());
            stmt.setString(9, pesagem.getHoraSaida());
            stmt.setString(10, pesagem.getDescontoUmidade());
            stmt.setDouble(11, pesagem.getPesoNotaFiscal());
            stmt.setString(12, pesagem.getOperadorSaida());
            stmt.setString(13, pesagem.getNotaFiscal());
            // An id that matches no row updates nothing. The statement still succeeds, the commit
            // still runs, and no error reaches the caller.
            stmt.setLong(14, pesagem.getId());

            stmt.execute();

            Conexao.getInstance().getConexao().commit();

        } catch (Exception e) {

            try {
                // When the rollback fails, its exception replaces the update's exception as the
                // cause, and the original error is not logged.
                Conexao.getInstance().getConexao().rollback();
            } catch (Exception e1) {
                StandardLogger.getInstance().getLogger().error("Houve um problema ao atualizar a Pesagem, e não foi possível desfazer o processo! ", e1);
                throw new StandardException("Houve um problema ao atualizar a Pesagem, e não foi possível desfazer o processo! ", e1);
            }

            StandardLogger.getInstance().getLogger().error("Erro ao Atualizar o Pesagem", e);
            throw new StandardException("Erro ao Atualizar o Pesagem", e);

        } finally {

            try {
                // An exception from closing the statement replaces any exception already
                // propagating from the catch block.
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Pesagem", e);
                throw new StandardException("Erro ao Fechar o Statement do Pesagem", e);
            }

        }

    }

    /**
     * Removes the row whose id equals pesagem.getId() in its own transaction. A missing id deletes
     * nothing, commits, and returns without an error.
     */
    @Override
    public void delete(Pesagem pesagem) throws StandardException {

        PreparedStatement stmt = null;
        String sql;

        sql = "DELETE FROM pesagens WHERE id = ?";

        try {

            Conexao.getInstance().getConexao().setAutoCommit(false);
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            stmt.setLong(1, pesagem.getId());
            stmt.execute();

            Conexao.getInstance().getConexao().commit();

        } catch (Exception e) {

            try {
                // Rolling back here undoes the delete when execution or the commit has failed.
                Conexao.getInstance().getConexao().rollback();
            } catch (Exception e1) {
                StandardLogger.getInstance().getLogger().error("Houve um problema ao excluir a Pesagem, e não foi possível desfazer o processo! ", e1);
                throw new StandardException("Houve um problema ao excluir a Pesagem, e não foi possível desfazer o processo! ", e1);
            }

            StandardLogger.getInstance().getLogger().error("Erro ao Excluir a Pesagem", e);
            throw new StandardException("Erro ao Excluir a Pesagem", e);

        } finally {

            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Statement da Pesagem", e);
            }

        }

    }

    /**
     * Returns weighings with status 0 only, highest id first, each mapped field by field like
     * restore plus the id. descontoumidade is not selected, so that field keeps its default on
     * every listed object.
     */
    @Override
    public ArrayList<Pesagem> listAll() throws StandardException {

        ArrayList<Pesagem> pesagens = new ArrayList<Pesagem>();
        PreparedStatement stmt = null;
        ResultSet rst = null;
        String sql;

        sql = "SELECT "
                + "id, "
                + "id_balanca, "
                + "id_transportadora, "
                + "id_cliente, "
                + "id_produto, "
                + "id_motorista, "
                + "id_veiculo, "
                + "pesoEntrada, "
                + "pesoSaida, "
                + "pesoLiquido, "
                + "pesosEixosEntrada, "
                + "pesosEixosSaida, "
                + "pesoNotaFiscal, "
                + "difNotaFiscal, "
                + "fotoFrontalEntrada, "
                + "fotoTraseiraEntrada, "
                + "fotoFrontalSaida, "
                + "fotoTraseiraSaida, "
                + "dataHoraEntrada, "
                + "dataHoraSaida, "
                + "notaFiscal, "
                + "observacao, "
                + "tipoPesagem, "
                + "status, "
                + "taramanual, "
                + "placacarreta, "
                + "container"
                + " FROM pesagens WHERE status = 0 ORDER BY id DESC";

        try {

            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);

            rst = stmt.executeQuery();

            // Every row gets its own Pesagem with stub related entities and freshly deserialized
            // axle lists. A single row with unreadable axle bytes throws, which discards the whole
            // partly built list.
            while (rst.next()) {

                Pesagem pesagem = new Pesagem();

                pesagem.setId(rst.getLong("id"));

                Balanca balanca = new Balanca();
                balanca.setId(rst.getLong("id_balanca"));
                pesagem.setBalanca(balanca);

                Transportadora transportadora = new Transportadora();
                transportadora.setId(rst.getLong("id_transportadora"));
                pesagem.setTransportadora(transportadora);

                Cliente cliente = new Cliente();
                cliente.setId(rst.getInt("id_cliente"));
                pesagem.setCliente(cliente);

                Produto produto = new Produto();
                produto.setId(rst.getInt("id_produto"));
                pesagem.setProduto(produto);

                Motorista motorista = new Motorista();
                motorista.setId(rst.getLong("id_motorista"));
                pesagem.setMotorista(motorista);

                Veiculo veiculo = new Veiculo();
                veiculo.setId(rst.getLong("id_veiculo"));
                pesagem.setVeiculo(veiculo);

                pesagem.setPesoEntrada(rst.getDouble("pesoentrada"));
                pesagem.setPesoSaida(rst.getDouble("pesosaida"));
                pesagem.setPesoLiquido(rst.getDouble("pesoliquido"));

                byte[] bytePesosEixosEntrada = rst.getBytes("pesosEixosEntrada");

                ByteArrayInputStream baisEntrada = new ByteArrayInputStream(bytePesosEixosEntrada);
                ObjectInputStream oisEntrada = new ObjectInputStream(baisEntrada);

                ArrayList<Double> arrEntrada;
                arrEntrada = (ArrayList<Double>) oisEntrada.readObject();
                pesagem.setPesosEixosEntrada(arrEntrada);

                byte[] bytePesosEixosSaida = rst.getBytes("pesosEixosSaida");

                ByteArrayInputStream baisSaida = new ByteArrayInputStream(bytePesosEixosSaida);
                ObjectInputStream oisSaida = new ObjectInputStream(baisSaida);

                ArrayList<Double> arrSaida;
                arrSaida = (ArrayList<Double>) oisSaida.readObject();
                pesagem.setPesosEixosSaida(arrSaida);

                pesagem.setPesoNotaFiscal(rst.getDouble("pesonotafiscal"));
                pesagem.setDifNotaFiscal(rst.getDouble("difnotafiscal"));
                pesagem.setFotoFrontalEntrada(rst.getBytes("fotoFrontalEntrada"));
                pesagem.setFotoTraseiraEntrada(rst.getBytes("fotoTraseiraEntrada"));
                pesagem.setFotoFrontalSaida(rst.getBytes("fotoFrontalSaida"));
                pesagem.setFotoTraseiraSaida(rst.getBytes("fotoTraseiraSaida"));
                pesagem.setDataHoraEntrada(rst.getDate("datahoraentrada"));
                pesagem.setDataHoraSaida(rst.getDate("datahorasaida"));
                pesagem.setNotaFiscal(rst.getString("notafiscal"));
                pesagem.setObservacao(rst.getString("observacao"));
                pesagem.setTipoPesagem(rst.getInt("tipopesagem"));
                pesagem.setStatus(rst.getInt("status"));
                // taramanual is read with getInt, matching create, which binds it with setInt.
                pesagem.setTaraManual(rst.getInt("taramanual"));
                pesagem.setPlacaCarreta(rst.getString("placacarreta"));
                pesagem.setContainer(rst.getString("container"));

                pesagens.add(pesagem);

            }

        } catch (Exception e) {

            // The logged message and the thrown message spell the plural differently, so searching
            // logs by the exception text will not find this entry.
            StandardLogger.getInstance().getLogger().error("Erro ao criar uma lista de Pesagems", e);
            throw new StandardException("Erro ao criar uma lista de Pesagens", e);

        } finally {

            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Statement da Pesagem", e);
            }

            try {
                if (rst != null) rst.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Resultset da Pesagem", e);
            }

        }

        return pesagens;

    }

    /**
     * Returns one Pesagem per row with only its id set, for callers that just need the set of ids.
     */
    @Override
    public ArrayList<Pesagem> listAllId() throws StandardException {

        ArrayList<Pesagem> pesagens = new ArrayList<Pesagem>();
        PreparedStatement stmt = null;
        ResultSet rst = null;
        String sql;

        // Without an ORDER BY, the row order is whatever the database returns.
        sql = "SELECT id FROM pesagens";

        try {
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            rst = stmt.executeQuery();

            while (rst.next()) {

                Pesagem pesagem = new Pesagem();

                // Every other field keeps the default that a new Pesagem has.
                pesagem.setId(rst.getLong("id"));

                pesagens.add(pesagem);

            }

        } catch (Exception e) {

            StandardLogger.getInstance().getLogger().error("Erro ao criar uma lista de Pesagems", e);
            throw new StandardException("Erro ao criar uma lista de Pesagens", e);

        } finally {

            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Statement da Pesagem", e);
            }

            try {
                if (rst != null) rst.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Resultset da Pesagem", e);
            }

        }

        return pesagens;

    }

    /**
     * Returns every weighing regardless of status, newest id first. Only the id, entry and exit
     * dates, status, client name, driver name and vehicle plate are filled. The inner joins drop any weighing
     * whose client, driver or vehicle row is missing.
     */
    @Override
    public ArrayList<Pesagem> listEntrada() throws StandardException {

        ArrayList<Pesagem> pesagens = new ArrayList<Pesagem>();
        PreparedStatement stmt = null;
        ResultSet rst = null;
        String sql;

        // Unlike the other queries, this one names the gravity schema explicitly instead of
        // relying on the connection's current schema. Its column aliases are the labels read
        // below, so renaming an alias means changing the matching getter call.
        sql = " SELECT "
                + " clientes.nome AS clientes_nome, "
                + " motoristas.nome AS motoristas_nome,"
                + " veiculos.placa AS veiculos_placa,"
                + " pesagens.id AS pesagens_id,"
                + " pesagens.datahoraentrada AS pesagens_datahoraentrada,"
                + " pesagens.datahorasaida AS pesagens_datahorasaida,"
                + " pesagens.status AS pesagens_status"
                + " FROM gravity.clientes clientes "
                + " INNER JOIN gravity.pesagens pesagens ON clientes.id = pesagens.id_cliente "
                + " INNER JOIN gravity.motoristas motoristas ON pesagens.id_motorista = motoristas.id"
                + " INNER JOIN gravity.veiculos veiculos ON pesagens.id_veiculo = veiculos.id ORDER BY pesagens_id desc";

        try {

            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            rst = stmt.executeQuery();

            while (rst.next()) {

                Pesagem pesagem = new Pesagem();
                // The id comes from the pesagens_id alias, because three joined tables each have
                // an id column.
                pesagem.setId(rst.getLong("pesagens_id"));

                // These stubs carry a client name, driver name and vehicle plate rather than ids,
                // which is the reverse of the id-only stubs that restore and listAll build.
                Cliente cliente = new Cliente();
                cliente.setNome(rst.getString("clientes_nome"));
                pesagem.setCliente(cliente);

                Motorista motorista = new Motorista();
                motorista.setNome(rst.getString("motoristas_nome"));
                pesagem.setMotorista(motorista);

                Veiculo veiculo = new Veiculo();
                veiculo.setPlaca(rst.getString("veiculos_placa"));
                pesagem.setVeiculo(veiculo);

                // Both dates are read through getDate, like the other readers, so callers get
                // java.sql.Date values.
                pesagem.setDataHoraEntrada(rst.getDate("pesagens_datahoraentrada"));
                pesagem.setDataHoraSaida(rst.getDate("pesagens_datahorasaida"));
                // The status is passed through as stored. Unlike listAll, this method filters on
                // nothing, so callers must check status themselves.
                pesagem.setStatus(rst.getInt("pesagens_status"));

                pesagens.add(pesagem);

            }

        } catch (Exception e) {

            StandardLogger.getInstance().getLogger().error("Erro ao criar uma lista de Pesagems", e);
            throw new StandardException("Erro ao criar uma lista de Pesagems", e);

        } finally {

            try {
                // As in the other readers, the statement is closed before the result set, and an
                // exception thrown here replaces any failure from the query.
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Statement da Pesagem", e);
            }

            try {
                if (rst != null) rst.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Resultset da Pesagem", e);
            }

        }

        // Returns an empty list, not null, when no weighing joins all three related tables.
        return pesagens;

    }

}
