/*
 * Declares vote storage; avg receives a news id from NoticiaJDBC.getNota and returns the rating as
 * a long, and maisVotadas returns a raw ResultSet instead of beans.
 */
package dbclass;

import beans.Voto;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public interface VotoDAO {
	public Voto insert(Voto voto) throws SQLException, ClassNotFoundException;
	public Voto update(Voto voto) throws SQLException, ClassNotFoundException;
	public boolean delete(long id) throws ClassNotFoundException, SQLException;
	public List<Voto> findAll() throws SQLException, ClassNotFoundException;
	public Voto findById(long id) throws SQLException, ClassNotFoundException;
	public long avg(long id) throws SQLException, ClassNotFoundException;
	public ResultSet maisVotadas() throws SQLException, ClassNotFoundException;
}
