/*
 * Stores tags as rows of a name and a news id in the tag table, with names trimmed and lowercased
 * on insert. Lookups and deletes by name use bound parameters, while news-id values are written
 * into the SQL text. Each method puts a new connection from DbClass into the shared con field;
 * nuvem returns its ResultSet unread, so the caller consumes the per-name counts.
 */
package dbclass;

import beans.Tag;

import classes.DbClass;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class TagJDBC implements TagDAO {

	private Connection con;

	@Override
	public Tag insert(Tag tag) throws SQLException, ClassNotFoundException {
		con = DbClass.getConnection();

		// The name is trimmed on the bean itself but lowercased only in the stored value: for "
		// Futebol " the returned bean holds Futebol while the row holds futebol. A null or blank
		// name skips the insert and returns null.
		if(tag.getNome()!=null)
			tag.setNome(tag.getNome().trim());
		
		boolean check= false;
		if(tag.getNome()!=null && !tag.getNome().isEmpty()) {
			PreparedStatement stm = con.prepareStatement("INSERT INTO tag "
				+ "(nome, id_noticia) " + "VALUES (?, '" + tag.getId_noticia() + "')");
			stm.setString(1, tag.getNome().toLowerCase());
			check = stm.executeUpdate() > 0;
		}
		
		if (check)
			return tag;
		return null;
	}

	@Override
	public Tag update(Tag tag) throws SQLException, ClassNotFoundException {
		con = DbClass.getConnection();
		// Moves every tag row with this name to the bean's id_noticia, since the WHERE has no
		// limit; the name is bound as given, without the lowercasing that insert applies, and null
		// comes back when no row matches.
		PreparedStatement stm = con.prepareStatement("UPDATE tag SET id_noticia = '"
				+ tag.getId_noticia() + "'" + " WHERE nome = ?");
		stm.setString(1, String.valueOf(tag.getNome()));

		boolean check = stm.executeUpdate() > 0;

		if (check)
			return tag;
		return null;
	}

	@Override
	public boolean delete(String nome) throws ClassNotFoundException,
			SQLException {
		con = DbClass.getConnection();
		// LIMIT 1 removes a single row even when the same name is tied to several news items.
		PreparedStatement stm = con.prepareStatement("DELETE FROM tag WHERE nome = ? LIMIT 1");
		stm.setString(1, String.valueOf(nome));

		int check = stm.executeUpdate();
		if (check > 0)
			return true;
		return false;
	}

	@Override
	public boolean deleteAll(Long id) throws ClassNotFoundException,
			SQLException {
		con = DbClass.getConnection();
		Statement stm = con.createStatement();

		// Removes every tag of the news item; false means it had none.
		boolean check = stm.executeUpdate("DELETE FROM tag WHERE id_noticia = '" + id
				+ "' ") > 0;
		return check;
	}

	@Override
	public List<Tag> findAll() throws SQLException, ClassNotFoundException {

		List<Tag> tags = new ArrayList<Tag>();
		con = DbClass.getConnection();
		Statement stm = con.createStatement();

		ResultSet result = stm.executeQuery("SELECT * FROM tag");

		while (result.next()) {
			// Read by position as name then news id, so the tag table must keep nome before
			// id_noticia.
			Tag tag = new Tag(result.getString(1),result.getLong(2) );
			tags.add(tag);
		}

		return tags;
	}

	@Override
	public Tag findById(String nome) throws SQLException, ClassNotFoundException {
		Tag tag = null;

		con = DbClass.getConnection();
		PreparedStatement stm = con.prepareStatement("SELECT * FROM tag WHERE nome = ?");
		stm.setString(1, String.valueOf(nome));

		ResultSet result = stm.executeQuery();

		// When a name appears on several rows the last one read wins; null when none match.
		while (result.next()) {
			tag = new Tag(result.getString(1), result.getLong(2));
		}

		return tag;
	}

	@Override
	public String findByIdNoticia(long id_noticia) throws SQLException,
			ClassNotFoundException {
		String tag="";

		con = DbClass.getConnection();
		Statement stm = con.createStatement();
		ResultSet result = stm.executeQuery("SELECT nome FROM tag WHERE id_noticia = '"
				+ id_noticia + "'");

		// Each name is followed by a comma and a space, so tags a and b give "a, b, " and a news
		// item without tags gives an empty string.
		while (result.next()) {
			tag += result.getString(1)+", ";
		}
		
		return tag;
	}

	@Override
	public ResultSet nuvem() throws SQLException, ClassNotFoundException {
		con = DbClass.getConnection();
		Statement stm = con.createStatement();
		// One row per distinct name, with its number of rows in total, sorted by name.
		ResultSet result = stm
				.executeQuery("select count(*) as total, t.nome FROM tag t group by nome order by nome asc");
		return result;
	}

}
