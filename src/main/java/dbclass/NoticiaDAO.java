/*
 * Contract for news persistence: CRUD, listing all noticias or those of one category, and a text
 * search. It also adds and removes a noticia's links to images and videos by pairs of ids, and
 * reads its comments, votes, images, videos and a single nota value. Every method may throw SQL or
 * driver-loading errors.
 */
package dbclass;

import beans.Comentario;
import beans.Imagem;
import beans.Noticia;
import beans.Video;
import beans.Voto;

import java.sql.SQLException;
import java.util.List;

public interface NoticiaDAO {

    Noticia insert(Noticia noticia) throws SQLException, ClassNotFoundException;

    Noticia update(Noticia noticia) throws SQLException, ClassNotFoundException;

    boolean delete(long id) throws ClassNotFoundException, SQLException;

    List<Noticia> findAll() throws SQLException, ClassNotFoundException;

    List<Noticia> findAll(long id_categoria) throws SQLException, ClassNotFoundException;

    Noticia findById(long id) throws SQLException, ClassNotFoundException;

    /**
     * Takes only the two ids, so it links records that already exist. It returns an Imagem rather
     * than a boolean, unlike deleteImage.
     */
    Imagem insertImage(long idNoticia, long idImagem) throws SQLException, ClassNotFoundException;

    boolean deleteImage(long idNoticia, long idImagem) throws SQLException, ClassNotFoundException;

    Video insertVideo(long idNoticia, long idVideo) throws SQLException, ClassNotFoundException;

    boolean deleteVideo(long idNoticia, long idVideo) throws SQLException, ClassNotFoundException;

    List<Comentario> findAllComentarios(long id) throws SQLException, ClassNotFoundException;

    /**
     * The only lookup keyed by free text rather than by an id.
     */
    List<Noticia> findPalavra(String palavra) throws SQLException, ClassNotFoundException;

    List<Voto> findAllVotos(long id) throws SQLException, ClassNotFoundException;

    List<Imagem> findAllImagens(long id) throws SQLException, ClassNotFoundException;

    List<Video> findAllVideos(long id) throws SQLException, ClassNotFoundException;

    List<Imagem> getImages(long id) throws SQLException, ClassNotFoundException;

    List<Video> getVideos(long id) throws SQLException, ClassNotFoundException;

    List<Comentario> getComentarios(long id) throws SQLException, ClassNotFoundException;

    /**
     * Returns a long for the whole noticia, while each Voto stores its own nota as an int.
     */
    long getNota(long id) throws SQLException, ClassNotFoundException;
}
