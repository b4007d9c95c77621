/*
 * Implements ImagemDAO with JDBC on the imagem table and the noticia_imagem link table, putting
 * the shared DbClass connection into con at each call. Writes bind url and titulo as strings and
 * return the given Imagem, or null when nothing changed. Reads build Imagem objects from the
 * columns id, url and titulo by position. delete removes an image's link rows before the image
 * itself. findUsadas and findNaoUsadas split all images by whether a given noticia links to them,
 * and findAllNoticias walks the same links the other way.
 */
package dbclass;

import beans.Imagem;
import beans.Noticia;

import classes.DbClass;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class ImagemJDBC implements ImagemDAO {

    private Connection con;

    @Override
    public Imagem insert(Imagem imagem) throws SQLException, ClassNotFoundException {
        con = DbClass.getConnection();
        // A null url or titulo is stored as the text "null". The returned object is the argument,
        // unchanged by the insert.
        PreparedStatement stm = con.prepareStatement("INSERT INTO imagem (id, url, titulo) VALUES (NULL, ?, ?)");
        stm.setString(1, String.valueOf(imagem.getUrl()));
        stm.setString(2, String.valueOf(imagem.getTitulo()));
        boolean check = stm.executeUpdate() > 0;
        if (check) {
            return imagem;
        } else {
            return null;
        }
    }

    @Override
    public Imagem update(Imagem imagem) throws SQLException, ClassNotFoundException {
        con = DbClass.getConnection();
        PreparedStatement stm = con.prepareStatement("UPDATE imagem SET url = ?, titulo = ? WHERE id = ?");
        stm.setString(1, String.valueOf(imagem.getUrl()));
        stm.setString(2, String.valueOf(imagem.getTitulo()));
        // The id is bound as text; null comes back when no image has it.
        stm.setString(3, String.valueOf(imagem.getId()));
        boolean check = stm.executeUpdate() > 0;
        if (check) {
            return imagem;
        } else {
            return null;
        }
    }

    @Override
    public boolean delete(long id) throws ClassNotFoundException, SQLException {
        con = DbClass.getConnection();
        Statement stm = con.createStatement();
        // Remove das notícias que estavam sendo usadas.
        stm.execute("DELETE FROM noticia_imagem WHERE id_imagem = '" + id + "'");

        // The link rows go first, so no noticia_imagem row is left pointing at a removed image.
        // That link delete runs even when the image id does not exist, and only this second delete
        // decides the result.
        int check = stm.executeUpdate("DELETE FROM imagem WHERE id = '" + id + "' LIMIT 1");
        if (check > 0) {
            return true;
        } else {
            return false;
        }

    }

    public List<Noticia> findAllNoticias(long id) throws SQLException, ClassNotFoundException {
        List<Noticia> noticias = new ArrayList();
        con = DbClass.getConnection();
        Statement stm = con.createStatement();

        // The id_imagem test sits in the ON clause of an inner join, which filters like a WHERE
        // clause. Only noticias linked to this image come back, once per link row.
        String query = "SELECT noticia.* FROM noticia"
                + " INNER JOIN noticia_imagem"
                + " ON noticia.id = noticia_imagem.id_noticia AND noticia_imagem.id_imagem  = '" + id + "'";

        ResultSet result = stm.executeQuery(query);
        while (result.next()) {
            Noticia noticia = new Noticia(result.getLong(1), result.getString(2),
                    result.getString(3), result.getString(4),
                    result.getLong(5), result.getLong(6));
            noticias.add(noticia);
        }
        return noticias;
    }

    @Override
    public List<Imagem> findAll() throws SQLException, ClassNotFoundException {
        List<Imagem> imagemes = new ArrayList();

        con = DbClass.getConnection();
        Statement stm = con.createStatement();

        // There is no ORDER BY, so rows come in whatever order the database returns them.
        ResultSet result = stm.executeQuery("SELECT * FROM imagem");
        while (result.next()) {
            Imagem imagem = new Imagem(result.getLong(1), result.getString(2),
                    result.getString(3));
            imagemes.add(imagem);
        }
        return imagemes;
    }

    @Override
    public Imagem findById(long id) throws SQLException, ClassNotFoundException {
        Imagem imagem = null;

        con = DbClass.getConnection();
        Statement stm = con.createStatement();

        ResultSet result = stm.executeQuery("SELECT * FROM imagem WHERE id = '" + id + "'");
        while (result.next()) {
            imagem = new Imagem(result.getLong(1), result.getString(2),
                    result.getString(3));
        }
        return imagem;
    }

    @Override
    public List<Imagem> findUsadas(long id) throws SQLException, ClassNotFoundException {
        List<Imagem> imagemes = new ArrayList();

        con = DbClass.getConnection();
        Statement stm = con.createStatement();

        // Here id is a noticia id. The query returns the images whose id appears in that noticia's
        // link rows, and an image linked twice still appears once because IN only tests
        // membership.
        ResultSet result = stm.executeQuery("SELECT * FROM imagem WHERE id  IN (SELECT id_imagem FROM noticia_imagem where id_noticia = '" + id
                + "') ");

        while (result.next()) {
            Imagem imagem = new Imagem(result.getLong(1), result.getString(2),
                    result.getString(3));
            imagemes.add(imagem);
        }

        return imagemes;
    }

    @Override
    public List<Imagem> findNaoUsadas(long id) throws SQLException, ClassNotFoundException {
        List<Imagem> imagemes = new ArrayList();

        con = DbClass.getConnection();
        Statement stm = con.createStatement();

        // Complement of findUsadas for the same noticia id. For example, with images 1, 2 and 3
        // and a link only to 2, this returns 1 and 3.
        ResultSet result = stm.executeQuery("SELECT * FROM imagem WHERE id NOT IN (SELECT id_imagem FROM noticia_imagem where id_noticia = '" + id
                + "') ");

        while (result.next()) {
            Imagem imagem = new Imagem(result.getLong(1), result.getString(2),
                    result.getString(3));
            imagemes.add(imagem);
        }
        return imagemes;
    }
}
