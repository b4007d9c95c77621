/*
 * Contract for category persistence: CRUD by id, the noticias in a category, and findTotal.
 * findTotal hands back a raw ResultSet instead of beans, so the caller must read its columns
 * itself.
 */
package dbclass;

import beans.Categoria;
import beans.Noticia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public interface CategoriaDAO {
    Categoria insert(Categoria categoria) throws SQLException, ClassNotFoundException;

    Categoria update(Categoria categoria) throws SQLException, ClassNotFoundException;

    boolean delete(long id) throws ClassNotFoundException, SQLException;

    List<Categoria> findAll() throws SQLException, ClassNotFoundException;

    Categoria findById(long id) throws SQLException, ClassNotFoundException;

    List<Noticia> findAllNoticias(long id) throws ClassNotFoundException, SQLException;

    public ResultSet findTotal() throws SQLException, ClassNotFoundException;
   
}
