/*
 * Implements ComentarioDAO with JDBC on the comentario table, putting the shared DbClass
 * connection into con at each call. Inserts and updates bind every field as a string and return
 * the given Comentario, or null when nothing changed. Reads map rows by position. Unlike the
 * author and category deletes, delete checks nothing first and removes at most one row.
 */
package dbclass;

import beans.Comentario;

import classes.DbClass;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class ComentarioJDBC implements ComentarioDAO{

        private Connection con;

        @Override
        public Comentario insert(Comentario comentario) throws SQLException, ClassNotFoundException{
            con = DbClass.getConnection();
            PreparedStatement stm = con.prepareStatement("INSERT INTO comentario (id, corpo, data, id_noticia) VALUES (NULL, ?, ?, ?)");
            stm.setString(1, String.valueOf(comentario.getCorpo()));
            // data is converted with String.valueOf, so the stored value is its string form, and a
            // null becomes "null".
            stm.setString(2, String.valueOf(comentario.getData()));
            // The noticia id is bound as text too, e.g. 12 as "12"; insert itself does not look up
            // that noticia.
            stm.setString(3, String.valueOf(comentario.getId_noticia()));
            boolean check = stm.executeUpdate() > 0;
            if(check)
                return comentario;
            else
                return null;
        }

        @Override
        public Comentario update(Comentario comentario) throws SQLException, ClassNotFoundException{
            con = DbClass.getConnection();
            PreparedStatement stm = con.prepareStatement("UPDATE comentario SET corpo = ?, data = ?, id_noticia = ? WHERE id = ?");
            stm.setString(1, String.valueOf(comentario.getCorpo()));
            stm.setString(2, String.valueOf(comentario.getData()));
            stm.setString(3, String.valueOf(comentario.getId_noticia()));
            // update also rewrites id_noticia, so it can attach a comment to a different noticia.
            // null is returned when no row has this id.
            stm.setString(4, String.valueOf(comentario.getId()));
            boolean check = stm.executeUpdate() > 0;
            if(check)
                return comentario;
            else
                return null;
        }

        @Override
        public boolean delete(long id) throws ClassNotFoundException, SQLException{
            con = DbClass.getConnection();
            Statement stm = con.createStatement();
            // LIMIT 1 caps the removal at one row; the result is true only when one was deleted.
            int check = stm.executeUpdate("DELETE FROM comentario WHERE id = '" + id + "' LIMIT 1");
            if(check > 0)
                return true;
            else
                return false;

        }

        @Override
        public List<Comentario> findAll() throws SQLException, ClassNotFoundException{
            List<Comentario> comentarioes = new ArrayList();

            con = DbClass.getConnection();
            Statement stm = con.createStatement();

            ResultSet result = stm.executeQuery("SELECT * FROM comentario");
            while(result.next()){
                // Columns are read by position, assuming the table keeps the insert order id,
                // corpo, data, id_noticia.
                Comentario comentario = new Comentario(result.getLong(1), result.getString(2),
                                                       result.getString(3), result.getLong(4));
                comentarioes.add(comentario);
            }
            return comentarioes;
        }

        @Override
         public Comentario findById(long id) throws SQLException, ClassNotFoundException{
             Comentario comentario = null;

             con = DbClass.getConnection();
             Statement stm = con.createStatement();

             ResultSet result = stm.executeQuery("SELECT * FROM comentario WHERE id = '" + id + "'");
             // The last matching row wins; null when the id is absent.
             while(result.next()){
                 comentario = new Comentario(result.getLong(1), result.getString(2),
                                             result.getString(3), result.getLong(4));
             }
             return comentario;
        }


    }
