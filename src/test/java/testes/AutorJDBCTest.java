/*
 * Runs one autor through AutorJDBC against the database: insert, login with a wrong and a right
 * senha, lookup, update, its noticia list and deletion.
 */
package testes;

import beans.Autor;
import beans.Noticia;

import dbclass.AutorDAO;
import dbclass.AutorJDBC;
import dbclass.NoticiaJDBC;

import org.junit.Assert;
import org.junit.Test;

public class AutorJDBCTest {

	@Test
	public void autoresTest() throws Exception {
		AutorDAO dao = new AutorJDBC();
		String login = Banco.unico("login");
		Autor autor = new Autor(0, login, "senha", "Nome");
		// insert must hand back the same object; the generated id is learned through login
		// instead.
		Assert.assertSame(autor, dao.insert(autor));
		Assert.assertNull(dao.login(login, "errada"));
		long id = dao.login(login, "senha").getId();
		Assert.assertEquals(login, dao.findById(id).getLogin());
		Assert.assertTrue(dao.findAll().stream().anyMatch(a -> a.getId() == id));

		Autor editado = new Autor(id, login, "senha", "Outro nome");
		Assert.assertSame(editado, dao.update(editado));
		Assert.assertEquals("Outro nome", dao.findById(id).getNome());

		Noticia noticia = new NoticiaJDBC().insert(new Noticia(0, "Titulo", "Corpo", "2009-03-23", id, 0));
		Assert.assertEquals(noticia.getId(), dao.findAllNoticias(id).get(0).getId());
		// delete must refuse while a noticia still points at the autor, and succeed once that
		// noticia is gone.
		Assert.assertFalse(dao.delete(id));
		new NoticiaJDBC().delete(noticia.getId());
		Assert.assertTrue(dao.delete(id));
		Assert.assertNull(dao.findById(id));
	}
}
