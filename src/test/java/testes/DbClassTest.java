/*
 * Needs a reachable database: it checks that DbClass hands out an open connection and that
 * DbClass.close() closes the same connection previously returned.
 */
package testes;

import classes.DbClass;

import java.sql.Connection;
import java.sql.SQLException;

import junit.framework.Assert;

import org.junit.Test;

public class DbClassTest {
	private Connection con;
	@Test
	public void testConnection() throws ClassNotFoundException, SQLException{
		con = DbClass.getConnection();
		Assert.assertFalse(con.isClosed());
	}
	@Test
	public void testCloseConnection() throws ClassNotFoundException, SQLException{
		con = DbClass.getConnection();
		DbClass.close();
		Assert.assertTrue(con.isClosed());
	}
}
