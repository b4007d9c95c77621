/*
 * Declares video storage: insert, update, delete and lookups, plus findUsados and findNaoUsados,
 * which in VideoJDBC split videos into those linked and not linked to a given news id.
 */
package dbclass;

import beans.Video;

import java.sql.SQLException;
import java.util.List;

public interface VideoDAO {
	
	public Video insert(Video video) throws SQLException, ClassNotFoundException;
	public Video update(Video video) throws SQLException, ClassNotFoundException;
	public boolean delete(long id) throws ClassNotFoundException, SQLException;
	public List<Video> findAll() throws SQLException, ClassNotFoundException;
	public Video findById(long id) throws SQLException, ClassNotFoundException;
	public List<Video> findUsados(long id) throws SQLException, ClassNotFoundException;
	public List<Video>findNaoUsados(long id) throws SQLException, ClassNotFoundException;
}
