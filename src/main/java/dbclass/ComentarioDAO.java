/*
 * Contract for comment persistence: insert, update, delete by id, list all, and look up by id.
 * ComentarioJDBC implements it, and every method may throw SQL or driver-loading errors.
 */
package dbclass;

import beans.Comentario;

import java.sql.SQLException;
import java.util.List;

public interface ComentarioDAO {
    Comentario insert(Comentario comentario) throws SQLException, ClassNotFoundException;

    Comentario update(Comentario comentario) throws SQLException, ClassNotFoundException;

    boolean delete(long id) throws ClassNotFoundException, SQLException;

    List<Comentario> findAll() throws SQLException, ClassNotFoundException;

    Comentario findById(long id) throws SQLException, ClassNotFoundException;
}
