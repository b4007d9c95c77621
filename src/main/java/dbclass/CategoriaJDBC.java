/*
 * Implements CategoriaDAO with JDBC over the categoria and noticia tables, putting the shared
 * DbClass connection into con at the start of every method. Writes return the passed Categoria on
 * success and null when no row changed. delete calls findAllNoticias first and only removes a
 * category that no noticia references. findTotal is the one method that returns its ResultSet
 * unread.
 */
package dbclass;

import beans.Categoria;
import beans.Noticia;

import classes.DbClass;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class CategoriaJDBC implements CategoriaDAO {

    private Connection con;

    @Override
    public Categoria insert(Categoria categoria) throws SQLException, ClassNotFoundException {
        con = DbClass.getConnection();
        // A null nome is stored as the text "null". The returned object is the argument, so its id
        // is not updated by the insert.
        PreparedStatement stm = con.prepareStatement("INSERT INTO categoria (id, nome) VALUES (NULL, ?)");
        stm.setString(1, String.valueOf(categoria.getNome()));
        if (stm.executeUpdate() > 0) {
            return categoria;
        }
        return null;
    }

    @Override
    public Categoria update(Categoria categoria) throws SQLException, ClassNotFoundException {
        con = DbClass.getConnection();
        PreparedStatement stm = con.prepareStatement("UPDATE categoria SET nome = ? WHERE id = ?");
        stm.setString(1, String.valueOf(categoria.getNome()));
        // The id is bound as a string, e.g. 5 as "5". null is returned when no row matched it.
        stm.setString(2, String.valueOf(categoria.getId()));
        boolean check = stm.executeUpdate() > 0;
        if (check) {
            return categoria;
        } else {
            return null;
        }
    }

    @Override
    public boolean delete(long id) throws SQLException, ClassNotFoundException {
        boolean check = false;

        /**
         * Se existir alguma noticia cadastrada na categoria nao pode remover.
         */
         List<Noticia> noticias = this.findAllNoticias(id);
        if (noticias.isEmpty()) {

            con = DbClass.getConnection();
            Statement stm = con.createStatement();
            // There is no LIMIT here, so every row with this id is removed. The result is true
            // when at least one row went.
            int rows = stm.executeUpdate("DELETE FROM categoria WHERE id = '" + id + "'");
            if (rows > 0) {
                check = true;
            }
        }
        return check;
    }

    @Override
    public List<Categoria> findAll() throws SQLException, ClassNotFoundException {
        List<Categoria> categoriaes = new ArrayList();

        con = DbClass.getConnection();
        Statement stm = con.createStatement();

        // Sorted by nome ascending, so categories come back alphabetically. Columns are read by
        // position as id, then nome.
        ResultSet result = stm.executeQuery("SELECT * FROM categoria order by nome asc");
        while (result.next()) {
            Categoria categoria = new Categoria(result.getLong(1), result.getString(2));
            categoriaes.add(categoria);
        }
        return categoriaes;
    }


    @Override
    public ResultSet findTotal() throws SQLException, ClassNotFoundException {
        con = DbClass.getConnection();
        Statement stm = con.createStatement();

        // The LEFT JOIN keeps categories that have no noticias. Because count(n.id) counts only
        // non-null matches, such a category gets total 0 rather than 1. Each row holds all
        // categoria columns plus total.
        ResultSet result = stm.executeQuery("SELECT c.*, count(n.id) as total "
                                            + "FROM categoria c LEFT JOIN noticia n "
                                            + "on c.id  = n.id_categoria GROUP BY c.id ORDER BY nome ");
               // The result set is handed over unread, so the caller iterates it and can read the
               // count by the column name total.
               return  result;

    }


    @Override
    public Categoria findById(long id) throws SQLException, ClassNotFoundException {
        Categoria categoria = null;

        con = DbClass.getConnection();
        Statement stm = con.createStatement();

        ResultSet result = stm.executeQuery("SELECT * FROM categoria WHERE id = '" + id + "'");
        // The last matching row wins; null is returned when the id is absent.
        while (result.next()) {
            categoria = new Categoria(result.getLong(1), result.getString(2));
        }
        return categoria;
    }

    @Override
    public List<Noticia> findAllNoticias(long id) throws ClassNotFoundException, SQLException {
        List<Noticia> noticias = new ArrayList();
        con = DbClass.getConnection();
        Statement stm = con.createStatement();

        ResultSet result = stm.executeQuery("SELECT * FROM noticia WHERE id_categoria = '" + id + "'");
        while (result.next()) {
            Noticia noticia = new Noticia(result.getLong(1), result.getString(2),
                    result.getString(3),result.getString(4),
                    result.getLong(5), result.getLong(6));
            noticias.add(noticia);

        }
        return noticias;
    }
}
