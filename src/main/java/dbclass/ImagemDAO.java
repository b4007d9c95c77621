/*
 * Contract for image persistence: CRUD by id plus, for a given noticia id, the images linked to it
 * (findUsadas) and those not linked (findNaoUsadas). ImagemJDBC implements it.
 */
package dbclass;

import beans.Imagem;

import java.sql.SQLException;
import java.util.List;

public interface ImagemDAO {

    Imagem insert(Imagem imagem) throws SQLException, ClassNotFoundException;

    Imagem update(Imagem imagem) throws SQLException, ClassNotFoundException;

    boolean delete(long id) throws ClassNotFoundException, SQLException;

    List<Imagem> findAll() throws SQLException, ClassNotFoundException;

    Imagem findById(long id) throws SQLException, ClassNotFoundException;

    List<Imagem> findUsadas(long id) throws SQLException, ClassNotFoundException;

    List<Imagem> findNaoUsadas(long id) throws SQLException, ClassNotFoundException;
}
