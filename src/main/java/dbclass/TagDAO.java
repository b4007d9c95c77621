/*
 * Declares tag storage: tags are identified by name and tied to a news item by id_noticia, and
 * nuvem returns an open ResultSet, which in TagJDBC holds a count per tag name.
 */
package dbclass;

import beans.Tag;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public interface TagDAO {
	
	public Tag insert(Tag tag) throws SQLException, ClassNotFoundException;
	public Tag update(Tag tag) throws SQLException, ClassNotFoundException;
	public boolean delete(String nome) throws ClassNotFoundException, SQLException;
	public List<Tag> findAll() throws SQLException, ClassNotFoundException;
	public Tag findById(String nome) throws SQLException, ClassNotFoundException;
	public String findByIdNoticia(long id_noticia) throws SQLException, ClassNotFoundException;
	public boolean deleteAll(Long id) throws ClassNotFoundException, SQLException;
	public ResultSet nuvem() throws SQLException, ClassNotFoundException;
	
}
