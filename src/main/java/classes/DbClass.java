package classes;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DbClass {

    /**
     * Shared by every DAO through getConnection, so one caller's close() drops it for all the
     * others.
     */
    private static Connection con = null;

    public static Connection startDb() throws ClassNotFoundException, SQLException{
        Class.forName("com.mysql.jdbc.Driver");
        Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/sistemanoticia",
                System.getProperty("db.usuario", "root"), System.getProperty("db.senha", ""));
        return c;
    }

    /**
     * Opens the connection only on first use and returns the same instance afterwards;
     * synchronized so that concurrent first calls don't open two.
     */
    public static synchronized Connection getConnection() throws ClassNotFoundException, SQLException{
        if(con != null)
            return con;
        con = startDb();
        return con;
    }
     /**
      * Throws NullPointerException if called before getConnection or twice in a row.
      */
     public static void close() throws SQLException{
        con.close();
        con = null;
    }
    
}
