/*
 * Reads and writes news rows in the noticia table, their links to images and videos in
 * noticia_imagem and noticia_video, and the comments and votes stored against a news id. Each
 * method that runs SQL itself first stores a new connection from DbClass.getConnection() in the
 * shared con field, so no method relies on a connection left by an earlier call. Reads that return
 * news join noticia with categoria and autor and build each Noticia from the first six columns by
 * position, while image, video and comment reads mostly use column names. The link-writing methods
 * look up the image or video through ImagemJDBC or VideoJDBC before storing the link row, and
 * getNota passes the work to VotoJDBC.
 */
package dbclass;

import beans.Comentario;
import beans.Imagem;
import beans.Noticia;
import beans.Video;
import beans.Voto;

import classes.DbClass;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class NoticiaJDBC implements NoticiaDAO {

	/**
	 * Overwritten at the start of each SQL-running method, so its value is only the connection of
	 * the latest call.
	 */
	private Connection con;

	@Override
	public Noticia insert(Noticia noticia) throws SQLException,
			ClassNotFoundException {
		con = DbClass.getConnection();
		// Titulo, corpo and data are bound as parameters, while id_autor and id_categoria are
		// written into the SQL text as quoted literals; RETURN_GENERATED_KEYS is what lets the new
		// id be read back below.
		PreparedStatement pstm = con.prepareStatement("INSERT INTO noticia "
				+ "(id, titulo, corpo, data, id_autor, id_categoria) "
				+ "VALUES (NULL, ?, ?, ?, '" + noticia.getId_autor() + "', '"
				+ noticia.getId_categoria() + "')", Statement.RETURN_GENERATED_KEYS);
		pstm.setString(1, String.valueOf(noticia.getTitulo()));
		pstm.setString(2, String.valueOf(noticia.getCorpo()));
		pstm.setString(3, String.valueOf(noticia.getData()));
		int check = pstm.executeUpdate();
		// the id the database generated for this insert
		ResultSet rs_insert = pstm.getGeneratedKeys();
		// The insert above just added a row, so next() is expected to succeed.
		rs_insert.next();
		// The bean gets its id here, before check is tested, so the passed-in object is changed
		// even on the path that returns null.
		noticia.setId(rs_insert.getLong(1));

		// executeUpdate returns the affected row count, so 0 means nothing was inserted and null
		// is returned.
		if(check!=0)
		return noticia;
		return null;
	}

	@Override
	public Noticia update(Noticia noticia) throws SQLException,
			ClassNotFoundException {
		con = DbClass.getConnection();
		// Only titulo, corpo and data are bound; the author, category and target id are spliced in
		// as quoted literals, so a bean whose id matches no row updates nothing and the method
		// returns null.
		PreparedStatement stm = con.prepareStatement("UPDATE noticia "
				+ "SET titulo = ?, corpo = ?, data = ?, id_autor = '"
				+ noticia.getId_autor() + "', id_categoria = '"
				+ noticia.getId_categoria() + "' WHERE id = '"
				+ noticia.getId() + "'");
		stm.setString(1, String.valueOf(noticia.getTitulo()));
		stm.setString(2, String.valueOf(noticia.getCorpo()));
		stm.setString(3, String.valueOf(noticia.getData()));

		boolean check = stm.executeUpdate() > 0;

		if (check)
			return noticia;
		return null;
	}

	@Override
	public boolean delete(long id) throws ClassNotFoundException, SQLException {
		con = DbClass.getConnection();
		Statement stm = con.createStatement();

		// Only the noticia row is removed; link rows in noticia_imagem and noticia_video are not
		// touched by this method.
		boolean check = stm.executeUpdate("DELETE FROM noticia WHERE id = '" + id
				+ "' LIMIT 1") > 0;
		return check;
	}

	@Override
	public List<Noticia> findAll() throws SQLException, ClassNotFoundException {
		List<Noticia> noticiaes = new ArrayList<Noticia>();
		con = DbClass.getConnection();
		Statement stm = con.createStatement();

		// The WHERE conditions act as inner joins, so a news row whose category or author row is
		// missing is left out; nome_categoria and nome_autor are selected but never read, and with
		// no ORDER BY the row order is up to the database.
		ResultSet result = stm.executeQuery("SELECT n.*,c.nome as nome_categoria,a.nome as nome_autor FROM noticia n, categoria c, autor a WHERE n.id_categoria = c.id and a.id = n.id_autor   ");

		while (result.next()) {
			// Reading by position depends on n.* putting noticia's own columns first, in the order
			// the Noticia constructor takes them; reordering the table's columns would shift every
			// field.
			Noticia noticia = new Noticia(result.getLong(1),
					result.getString(2), result.getString(3),
					result.getString(4), result.getLong(5), result.getLong(6));
			noticiaes.add(noticia);
		}

		return noticiaes;
	}

	@Override
	public List<Noticia> findAll(long id_categoria) throws SQLException,
			ClassNotFoundException {
		List<Noticia> noticiaes = new ArrayList<Noticia>();
		con = DbClass.getConnection();
		Statement stm = con.createStatement();

		// Same join as findAll, narrowed to one category and sorted by descending id, so ids 3, 7
		// and 5 in that category come back as 7, 5, 3.
		ResultSet result = stm.executeQuery("SELECT n.*,c.nome as nome_categoria,a.nome as nome_autor FROM noticia n, categoria c, autor a WHERE n.id_categoria = c.id and a.id = n.id_autor and id_categoria = '"+id_categoria+"' order by id desc  ");

		while (result.next()) {
			Noticia noticia = new Noticia(result.getLong(1),
					result.getString(2), result.getString(3),
					result.getString(4), result.getLong(5), result.getLong(6));
		
			noticiaes.add(noticia);
		}

		return noticiaes;
	}

	@Override
	public Noticia findById(long id) throws SQLException,
			ClassNotFoundException {
		Noticia noticia = null;

		con = DbClass.getConnection();
		Statement stm = con.createStatement();

		ResultSet result = stm.executeQuery("SELECT n.*,c.nome as nome_categoria,a.nome as nome_autor FROM noticia n, categoria c, autor a WHERE n.id = '"+id+"' and n.id_categoria = c.id and a.id = n.id_autor   ");

		// The loop keeps the last row read; with no matching id, or a match whose category or
		// author row is missing, noticia stays null and null is returned.
		while (result.next()) {
			noticia = new Noticia(result.getLong(1), result.getString(2),
					result.getString(3), result.getString(4),
					result.getLong(5), result.getLong(6));
		}

		return noticia;
	}

	@Override
	public List<Imagem> getImages(long id) throws SQLException,
			ClassNotFoundException {

		con = DbClass.getConnection();
		Statement stm = con.createStatement();

		// The IN subquery lists each linked image once even if the same pair is stored twice in
		// noticia_imagem, whereas findAllImagens joins and would repeat it.
		ResultSet result = stm
				.executeQuery("SELECT i.id,i.titulo,i.url FROM imagem i WHERE id in "
						+ " (select id_imagem from "
						+ " noticia_imagem where id_noticia = '"
						+ id
						+ "') ");

		List<Imagem> imagens = new ArrayList<Imagem>();
		while (result.next()) {

			// Read by column name, so the select order titulo, url need not match the constructor
			// order of id, url, titulo.
			Imagem imagem = new Imagem(result.getLong("id"),
					result.getString("url"), result.getString("titulo"));
			imagens.add(imagem);
		}

		return imagens;
	}

	@Override
	public List<Comentario> getComentarios(long id) throws SQLException,
			ClassNotFoundException {

		con = DbClass.getConnection();
		Statement stm = con.createStatement();

		// Returns the same rows as findAllComentarios, but reads the fields by column name instead
		// of by position.
		ResultSet result = stm
				.executeQuery("SELECT c.id_noticia,c.id,c.corpo,c.data FROM comentario c WHERE   id_noticia = '"
						+ id + "'  ");

		List<Comentario> comentarios = new ArrayList<Comentario>();
		while (result.next()) {

			Comentario comentario = new Comentario(result.getLong("id"),
					result.getString("corpo"), result.getString("data"),
					result.getLong("id_noticia"));
			comentarios.add(comentario);
		}

		return comentarios;
	}

	@Override
	public List<Video> getVideos(long id) throws SQLException,
			ClassNotFoundException {

		con = DbClass.getConnection();
		Statement stm = con.createStatement();

		// Mirrors getImages for videos: the IN subquery yields each linked video once.
		ResultSet result = stm
				.executeQuery("SELECT i.id,i.titulo,i.url FROM video i WHERE id in "
						+ " (select id_video from "
						+ " noticia_video where id_noticia = '"
						+ id
						+ "') ");

		List<Video> videos = new ArrayList<Video>();
		while (result.next()) {

			Video video = new Video(result.getLong("id"),
					result.getString("url"), result.getString("titulo"));
			videos.add(video);
		}

		return videos;
	}

	/**
	 * The average comes from VotoDAO.avg.
	 */
	@Override
	public long getNota(long id) throws SQLException, ClassNotFoundException {
		// A new VotoJDBC is built on every call, so nothing about the rating is kept in this
		// object.
		VotoDAO votoDAO = new VotoJDBC();
		return votoDAO.avg(id);
	}

	@Override
	public Imagem insertImage(long id_noticia, long id_imagem)
			throws SQLException, ClassNotFoundException {

	
		   // The image is looked up before the link row is written, and that lookup is what gets
		   // returned; the result of execute is not checked, so the return value does not show
		   // whether the link row was stored.
		   ImagemDAO imagemDAO = new ImagemJDBC();
		   Imagem imagem= imagemDAO.findById(id_imagem);
		   
		   con = DbClass.getConnection();
		   Statement stm = con.createStatement();
		   stm.execute("INSERT INTO noticia_imagem "
		                 + "(id_noticia, id_imagem) "
		                 + "VALUES ('"+id_noticia+"', '"+id_imagem+"')");
		   
		   return imagem;
	}

	@Override
	public Video insertVideo(long id_noticia, long id_video)
			throws SQLException, ClassNotFoundException {
		   // Same sequence as insertImage: look the video up, write the noticia_video link row,
		   // return the looked-up video.
		   VideoDAO videoDAO = new VideoJDBC();
		   Video video= videoDAO.findById(id_video);
		   
		   con = DbClass.getConnection();
		   Statement stm = con.createStatement();
		   stm.execute("INSERT INTO noticia_video "
		                 + "(id_noticia, id_video) "
		                 + "VALUES ('"+id_noticia+"', '"+id_video+"')");
		   
		   return video;
	}

	@Override
	public boolean deleteImage(long id_noticia, long id_imagem)
			throws SQLException, ClassNotFoundException {
		con = DbClass.getConnection();
		Statement stm = con.createStatement();

		// LIMIT 1 removes at most one link row even if duplicates exist.
		boolean check = stm.executeUpdate("DELETE FROM noticia_imagem WHERE id_noticia = '"+id_noticia+"' AND id_imagem = '" + id_imagem
				+ "' LIMIT 1") > 0;
		return check;
	}

	@Override
	public boolean deleteVideo(long id_noticia, long id_video)
			throws SQLException, ClassNotFoundException {
		con = DbClass.getConnection();
		Statement stm = con.createStatement();

		// True means a link row was actually removed.
		int check = stm.executeUpdate("DELETE FROM noticia_video WHERE id_noticia = '"+id_noticia+"' AND id_video = '" + id_video
				+ "' LIMIT 1");
		if(check>0)
				return true;
		return false;
	}

	@Override
	public List<Comentario> findAllComentarios(long id) throws SQLException,
			ClassNotFoundException {

		List<Comentario> comentarios = new ArrayList<Comentario>();
		con = DbClass.getConnection();
		Statement stm = con.createStatement();

		ResultSet result = stm
				.executeQuery("SELECT * FROM comentario WHERE id_noticia = '" + id
						+ "'");

		while (result.next()) {
			// SELECT * is read by position as id, corpo, data and id_noticia, so this depends on
			// the comentario table's column order.
			Comentario comentario = new Comentario(result.getLong(1),
					result.getString(2), result.getString(3), result.getLong(4) );
			comentarios.add(comentario);
		}

		return comentarios;
	}

	@Override
	public List<Voto> findAllVotos(long id) throws SQLException, ClassNotFoundException {
		List<Voto> votos = new ArrayList<Voto>();
		con = DbClass.getConnection();
		Statement stm = con.createStatement();

		ResultSet result = stm
				.executeQuery("SELECT * FROM voto WHERE id_noticia = '"+id+"'");

		while (result.next()) {
			// Voto is built from the first four columns by position (a long, a string, an int and
			// a long), so the voto table's column order must match the constructor.
			Voto voto = new Voto(result.getLong(1),result.getString(2), result.getInt(3),result.getLong(4) );
			votos.add(voto);	
		}

		return votos;
	}

	@Override
	public List<Imagem> findAllImagens(long id) throws SQLException, ClassNotFoundException {
		List<Imagem> imagens= new ArrayList<Imagem>();
		con = DbClass.getConnection();
		
		Statement stm = con.createStatement();

		// Joining through noticia_imagem returns one image per link row, so a pair stored twice
		// gives the image twice; n.id_noticia is selected but not read.
		ResultSet result= stm.executeQuery("SELECT n.id_noticia,v.id, v.url, v.titulo "
				+ " FROM imagem v, noticia_imagem n"
				+ "	 WHERE v.id = n.id_imagem AND n.id_noticia =  '"+id+"' ");
		while(result.next()){
			Imagem imagem = new Imagem(result.getLong("id"),
			result.getString("url"),result.getString("titulo") );
			imagens.add(imagem);
		}		
	
		return imagens;
	}
	@Override
	public List<Video> findAllVideos(long id) throws SQLException, ClassNotFoundException {
		List<Video> videos= new ArrayList<Video>();
		con = DbClass.getConnection();
		
		Statement stm = con.createStatement();

		// Same join as findAllImagens, over noticia_video and video.
		ResultSet result= stm.executeQuery("SELECT n.id_noticia,v.id, v.url, v.titulo "
				+ " FROM video v, noticia_video n"
				+ "	 WHERE v.id = n.id_video AND n.id_noticia  = '"+id+"' ");
		while(result.next()){
			Video video = new Video(result.getLong("id"),
			result.getString("url"),result.getString("titulo") );
			videos.add(video);
		}		
	
		return videos;
	}

	@Override
	public List<Noticia> findPalavra(String palavra) throws SQLException,
			ClassNotFoundException {
		List<Noticia> noticiaes = new ArrayList<Noticia>();
		con = DbClass.getConnection();
		PreparedStatement stm = con.prepareStatement("SELECT n.*,c.nome as nome_categoria,a.nome as nome_autor"
				+ " FROM noticia n, categoria c, autor a"
				+ " WHERE n.id_categoria = c.id and a.id = n.id_autor"
				+ " and titulo like ? order by id desc  ");
		// The word is wrapped in % on both sides for a substring match on titulo, so copa matches
		// a title such as Final da copa; any % or _ inside palavra also acts as a LIKE wildcard,
		// and a null palavra becomes the text %null%.
		stm.setString(1, "%" + palavra + "%");

		ResultSet result = stm.executeQuery();

		while (result.next()) {
			Noticia noticia = new Noticia(result.getLong(1),
					result.getString(2), result.getString(3),
					result.getString(4), result.getLong(5), result.getLong(6));
		
			noticiaes.add(noticia);
		}

		return noticiaes;
	}

}
