/*
 * Maintains the video table, removes a video's noticia_video links when it is deleted, and answers
 * which videos are or are not attached to a news item. Each method puts a new connection from
 * DbClass into con before running its SQL. Video beans are built from the first three columns by
 * position as id, url and titulo. insert and update bind url and titulo as parameters, while ids
 * are placed into the SQL text.
 */
package dbclass;

import beans.Noticia;
import beans.Video;

import classes.DbClass;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class VideoJDBC implements VideoDAO {

	private Connection con;

	@Override
	public Video insert(Video video) throws SQLException,
			ClassNotFoundException {
		con = DbClass.getConnection();
		// Unlike NoticiaJDBC.insert, no generated key is requested, so the returned bean keeps
		// whatever id it already had.
		PreparedStatement stm = con.prepareStatement("INSERT INTO video "
				+ "(id, url, titulo) " + "VALUES (NULL, ?, ?)");
		stm.setString(1, String.valueOf(video.getUrl()));
		stm.setString(2, String.valueOf(video.getTitulo()));

		boolean check = stm.executeUpdate() > 0;
		if (check)
			return video;
		return null;
	}

	@Override
	public Video update(Video video) throws SQLException,
			ClassNotFoundException {
		con = DbClass.getConnection();
		// A bean whose id matches no row changes nothing and null is returned.
		PreparedStatement stm = con.prepareStatement("UPDATE video "
				+ "SET url = ?, titulo = ? WHERE id = '" + video.getId() + "'");
		stm.setString(1, String.valueOf(video.getUrl()));
		stm.setString(2, String.valueOf(video.getTitulo()));

		boolean check = stm.executeUpdate() > 0;
		if (check)
			return video;
		return null;
	}

	@Override
	public boolean delete(long id) throws ClassNotFoundException, SQLException {
		con = DbClass.getConnection();
		// Both deletes run on this one Statement in order, so no noticia_video row is left
		// referring to a video that no longer exists.
		Statement stm = con.createStatement();

		/* remove the link to noticia before the video itself */
		stm.execute("DELETE FROM noticia_video WHERE id_video = '" + id
						+ "'");

		// Only the video delete count decides the result; the earlier link delete is not checked.
		int check = stm
				.executeUpdate("DELETE FROM video WHERE id = '" + id + "' "
						+ "LIMIT 1");
		if (check > 0)
			return true;
		return false;
	}

	/**
	 * Not declared in VideoDAO, so it is reachable only through a VideoJDBC reference; the inner
	 * join yields a news item once per link row to this video, and noticia columns are read by
	 * position.
	 */
	public List<Noticia> findAllNoticias(long id) throws SQLException,
			ClassNotFoundException {

		List<Noticia> noticias = new ArrayList<Noticia>();
		con = DbClass.getConnection();
		Statement stm = con.createStatement();

		ResultSet result = stm
				.executeQuery("SELECT noticia.* FROM noticia "
						+ "INNER JOIN noticia_video ON noticia.id = noticia_video.id_noticia AND noticia_video.id_video " +
								" = '"
						+ id + "'");

		while (result.next()) {
			Noticia noticia = new Noticia(result.getLong(1),
					result.getString(2), result.getString(3),
					result.getString(4), result.getLong(5) ,result.getLong(6));
			noticias.add(noticia);
		}

		return noticias;
	}

	@Override
	public List<Video> findAll() throws SQLException, ClassNotFoundException {
		List<Video> videoes = new ArrayList<Video>();
		con = DbClass.getConnection();
		Statement stm = con.createStatement();

		ResultSet result = stm.executeQuery("SELECT * FROM video");

		while (result.next()) {
			// Columns 1 to 3 are taken as id, url and titulo, so the video table must keep that
			// column order.
			Video video = new Video(result.getLong(1), result.getString(2),
					result.getString(3));
			videoes.add(video);
		}

		return videoes;
	}

	@Override
	public Video findById(long id) throws SQLException, ClassNotFoundException {
		Video video = null;

		con = DbClass.getConnection();
		Statement stm = con.createStatement();

		ResultSet result = stm.executeQuery("SELECT * FROM video WHERE id = '" + id
				+ "'");

		// The last matching row wins; null when no video has that id.
		while (result.next()) {
			video = new Video(result.getLong(1), result.getString(2),
					result.getString(3));
		}

		return video;
	}

	@Override
	public List<Video> findUsados(long id) throws SQLException,
			ClassNotFoundException {
		List<Video> videos = new ArrayList<Video>();
		con = DbClass.getConnection();
		Statement stm = con.createStatement();

		// Videos linked to this news id through noticia_video; the IN subquery lists each one
		// once.
		ResultSet result = stm
				.executeQuery("SELECT * FROM video WHERE id  IN (SELECT id_video FROM noticia_video where id_noticia = '"
						+ id + "') ");

		while (result.next()) {
			Video video = new Video(result.getLong(1), result.getString(2),
					result.getString(3));
			videos.add(video);
		}

		return videos;
	}

	@Override
	public List<Video> findNaoUsados(long id) throws SQLException,
			ClassNotFoundException {
		List<Video> videos = new ArrayList<Video>();
		con = DbClass.getConnection();
		Statement stm = con.createStatement();

		// The complement of findUsados over the whole video table; if the subquery ever yields a
		// NULL id_video, NOT IN matches nothing and the list comes back empty.
		ResultSet result = stm
				.executeQuery("SELECT * FROM video WHERE id  NOT IN (SELECT id_video  FROM noticia_video where id_noticia = '"
						+ id + "') ");

		while (result.next()) {
			Video video = new Video(result.getLong(1), result.getString(2),
					result.getString(3));
			videos.add(video);
		}

		return videos;
	}

}
