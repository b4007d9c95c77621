/*
 * Contract for storing and querying authors: CRUD by id, listing an author's noticias, and a
 * lookup by login and senha. AutorJDBC implements it, and every method may throw SQL or
 * driver-loading errors.
 */
package dbclass;

import beans.Autor;
import beans.Noticia;

import java.sql.SQLException;
import java.util.List;

public interface AutorDAO{
    Autor insert(Autor autor) throws SQLException, ClassNotFoundException;

    Autor update(Autor autor) throws SQLException, ClassNotFoundException;

    boolean delete(long id) throws ClassNotFoundException, SQLException;

    List<Autor> findAll() throws SQLException, ClassNotFoundException;

    Autor findById(long id) throws SQLException, ClassNotFoundException;

    List<Noticia> findAllNoticias(long id) throws SQLException, ClassNotFoundException;

    Autor login(String login, String senha) throws SQLException, ClassNotFoundException;    
}
