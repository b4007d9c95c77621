/*
 * Stores, updates, deletes and reads rows of the voto table for the Voto bean, and computes
 * average ratings per news item. Every method first asks DbClass.getConnection() for a connection
 * and keeps it in the shared con field, then runs one SQL statement. Rows map to Voto by column
 * position: 1 id, 2 ip, 3 nota, 4 id_noticia. The write methods return the given object when a row
 * changed and null otherwise. maisVotadas returns its open ResultSet, so the caller reads and owns
 * it.
 */
package dbclass;

import beans.Voto;

import classes.DbClass;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class VotoJDBC implements VotoDAO {
	/**
	 * Holds the connection from the most recent call; each method reassigns it before use.
	 */
	private Connection con;

	@Override
	public Voto insert(Voto voto) throws SQLException, ClassNotFoundException {
		con = DbClass.getConnection();
		// id is sent as NULL so the database assigns it; the generated key is not read back, so
		// the returned Voto keeps the id it arrived with.
		PreparedStatement stm = con.prepareStatement("INSERT INTO voto (id, ip, nota,id_noticia) VALUES (NULL, ?, ?, ?)");
		stm.setString(1, voto.getIp());
		// Numeric fields are bound as text via String.valueOf, leaving conversion to the database.
		stm.setString(2, String.valueOf(voto.getNota()));
		stm.setString(3, String.valueOf(voto.getId_noticia()));
		// executeUpdate returns the affected row count; 0 means nothing was written and the method
		// returns null.
		boolean check = stm.executeUpdate() > 0;
		if (check) {
			return voto;
		}
		return null;
	}

	@Override
	public Voto update(Voto voto) throws SQLException, ClassNotFoundException {
		con = DbClass.getConnection();
		// The id column is set to the same value used in WHERE (bound at both 1 and 5), so the key
		// stays unchanged.
		PreparedStatement stm = con.prepareStatement("UPDATE voto SET id = ?, ip = ?, nota = ?, id_noticia = ? "
				+ "WHERE id = ?");
		stm.setString(1, String.valueOf(voto.getId()));
		stm.setString(2, voto.getIp());
		stm.setString(3, String.valueOf(voto.getNota()));
		stm.setString(4, String.valueOf(voto.getId_noticia()));
		stm.setString(5, String.valueOf(voto.getId()));
		boolean check = stm.executeUpdate() > 0;
		if (check) {
			return voto;
		}
		return null;
	}

	@Override
	public boolean delete(long id) throws ClassNotFoundException, SQLException {
		con = DbClass.getConnection();
		Statement stm = con.createStatement();
		// LIMIT 1 caps removal at one row; the result is true only when a row was actually
		// deleted.
		int check = stm.executeUpdate("DELETE FROM voto WHERE id = '" + id + "' LIMIT 1");
		if (check > 0) {
			return true;
		}
		return false;
	}

	@Override
	public List<Voto> findAll() throws SQLException, ClassNotFoundException {
		List<Voto> votoes = new ArrayList<Voto>();
		con = DbClass.getConnection();
		Statement stm = con.createStatement();
		ResultSet result = stm.executeQuery("SELECT * FROM voto");
		while (result.next()) {
			// SELECT * ties this mapping to the table's column order; an empty table yields an
			// empty list.
			Voto voto = new Voto(result.getLong(1), result.getString(2), result.getInt(3), result.getLong(4));
			votoes.add(voto);
		}
		return votoes;
	}

	@Override
	public Voto findById(long id) throws SQLException,
			ClassNotFoundException {
		Voto voto = null;
		con = DbClass.getConnection();
		Statement stm = con.createStatement();
		ResultSet result = stm.executeQuery("SELECT * FROM voto WHERE id = '" + id + "'");
		// If several rows matched, the last one wins; with no match voto stays null.
		while (result.next()) {
			voto = new Voto(result.getLong(1), result.getString(2),result.getInt(3),result.getLong(4));
		}
		return voto;
	}
	@Override
	public long avg(long id) throws SQLException, ClassNotFoundException {
		con = DbClass.getConnection();
		Statement stm = con.createStatement();
		// An aggregate without GROUP BY always yields one row; with no votes AVG is SQL NULL,
		// which getLong reads as 0.
		ResultSet result = stm.executeQuery("SELECT avg(nota) as nota from voto where id_noticia = '" + id + "'");
		if (result.next()) {
			return (result.getLong("nota"));
		}
		return 0;
	}
	
	@Override
	public ResultSet maisVotadas() throws SQLException, ClassNotFoundException {
		con = DbClass.getConnection();
		Statement stm = con.createStatement();
		// The inner join drops news items without votes; each remaining item gets one row, its
		// average as nota, highest first.
		return stm.executeQuery("SELECT n.*,avg(v.nota) as nota from voto v, noticia n WHERE n.id = v.id_noticia GROUP BY id_noticia ORDER BY nota desc");
		
	}

}
