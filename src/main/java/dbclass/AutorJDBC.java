/*
 * Implements AutorDAO with JDBC against the autor and noticia tables. Each method first puts the
 * single shared DbClass connection into the con field, so all calls run on one connection and none
 * of them closes it. Writes use prepared statements and return the given Autor on success, or null
 * when no row changed. Reads build new Autor or Noticia objects from rows. delete relies on
 * findAllNoticias, so an author who still has noticias is kept.
 */
package dbclass;

import beans.Autor;
import beans.Noticia;

import classes.DbClass;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class AutorJDBC implements AutorDAO {

    private Connection con;

    @Override
    public Autor insert(Autor autor) throws SQLException, ClassNotFoundException {
        con = DbClass.getConnection();
        // The id is sent as NULL. The returned object is the argument itself, so whatever id it
        // holds is not changed by the insert.
        PreparedStatement stm = con.prepareStatement("INSERT INTO autor (id, nome, login,senha) VALUES (NULL, ?, ?, ?)");
        // String.valueOf turns a null field into the text "null", so a null is stored as that
        // string rather than as SQL NULL.
        stm.setString(1, String.valueOf(autor.getNome()));
        stm.setString(2, String.valueOf(autor.getLogin()));
        stm.setString(3, String.valueOf(autor.getSenha()));
        boolean check = stm.executeUpdate() > 0;
        if (check) {
            return autor;
        } else {
            return null;
        }
    }

    @Override
    public Autor update(Autor autor) throws SQLException, ClassNotFoundException {
        con = DbClass.getConnection();
        PreparedStatement stm = con.prepareStatement("UPDATE autor SET nome = ?, login = ?, senha = ? WHERE id = ?");
        stm.setString(1, String.valueOf(autor.getNome()));
        stm.setString(2, String.valueOf(autor.getLogin()));
        stm.setString(3, String.valueOf(autor.getSenha()));
        // The long id is bound as text, e.g. 42 becomes "42". If no row has that id, executeUpdate
        // gives 0 and the method returns null.
        stm.setString(4, String.valueOf(autor.getId()));
        boolean check = stm.executeUpdate() > 0;
        if (check) {
            return autor;
        } else {
            return null;
        }
    }

    @Override
    public boolean delete(long id) throws ClassNotFoundException, SQLException {
        boolean check = false;

        /**
         * Verifica se tem noticias cadastradas para esse autor.
         * Se sim nao pode deletar
         */
        List<Noticia> noticias = this.findAllNoticias(id);
        if (noticias.isEmpty()) {
            con = DbClass.getConnection();
            Statement stm = con.createStatement();
            // LIMIT 1 caps the removal at one row. The result is true only when a row was removed,
            // and false both for an unknown id and for an author who still has noticias.
            int rows = stm.executeUpdate("DELETE FROM autor WHERE id = '" + id + "' LIMIT 1");
            if (rows > 0) {
                check = true;
            }
        }

        return check;
    }

    @Override
    public List<Autor> findAll() throws SQLException, ClassNotFoundException {
        List<Autor> autores = new ArrayList();

        con = DbClass.getConnection();
        Statement stm = con.createStatement();

        ResultSet result = stm.executeQuery("SELECT * FROM autor");
        while (result.next()) {
            // Reads by position, assuming the table order id, nome, login, senha used in insert.
            // It then passes the values in the constructor order id, login, senha, nome, the same
            // order that login reads by column name.
            Autor autor = new Autor(result.getLong(1), result.getString(3),
                                    result.getString(4), result.getString(2));
            autores.add(autor);
        }
        return autores;
    }

    @Override
    public Autor findById(long id) throws SQLException, ClassNotFoundException {
        Autor autor = null;

        con = DbClass.getConnection();
        Statement stm = con.createStatement();

        ResultSet result = stm.executeQuery("SELECT * FROM autor WHERE id = '" + id + "'");
        // If several rows match, the last one read wins; no match leaves autor null.
        while (result.next()) {
            autor = new Autor(result.getLong(1), result.getString(3),
                              result.getString(4),result.getString(2));
        }
        return autor;
    }

    @Override
    public Autor login(String login, String senha) throws SQLException, ClassNotFoundException {
        Autor autor = null;

        con = DbClass.getConnection();
        // Both values are bound as parameters, and a null argument is sent as the text "null". The
        // method returns null when no row has this exact login and senha pair.
        PreparedStatement stm = con.prepareStatement("SELECT * FROM autor WHERE login = ? and senha = ? ");
        stm.setString(1, String.valueOf(login));
        stm.setString(2, String.valueOf(senha));

        ResultSet result = stm.executeQuery();
        while (result.next()) {
            autor = new Autor(result.getLong("id"), result.getString("login"),
                              result.getString("senha"),result.getString("nome"));
        }
        return autor;
    }

    @Override
    public List<Noticia> findAllNoticias(long id) throws SQLException, ClassNotFoundException {
        List<Noticia> noticias = new ArrayList();
        con = DbClass.getConnection();
        Statement stm = con.createStatement();

        // Positional reads assume the column order the Noticia constructor takes: an id, three
        // text columns, then two long columns.
        ResultSet result = stm.executeQuery("SELECT * FROM noticia WHERE id_autor = '" + id + "'");
        while (result.next()) {
            Noticia noticia = new Noticia(result.getLong(1), result.getString(2),
                                          result.getString(3),result.getString(4),
                                          result.getLong(5), result.getLong(6));
            noticias.add(noticia);
        }
        return noticias;
    }

}
