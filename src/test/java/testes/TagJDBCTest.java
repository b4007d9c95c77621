/*
 * Tests TagJDBC: tags are inserted for two noticias, and blank or null names are rejected. The
 * per-noticia list and the tag cloud count are checked, then a tag is moved to another noticia and
 * deleted, and one noticia's tags are all removed.
 */
package testes;

import beans.Tag;

import dbclass.TagDAO;
import dbclass.TagJDBC;

import java.sql.ResultSet;

import org.junit.Assert;
import org.junit.Test;

public class TagJDBCTest {

	@Test
	public void tagsTest() throws Exception {
		TagDAO dao = new TagJDBC();
		long id_noticia = Banco.noticia().getId();
		long outra = Banco.noticia().getId();
		String nome = Banco.unico("java");
		// substring(4) drops "java", so this is " Java" plus the clock digits with spaces around;
		// insert must trim and lowercase it to nome.
		Tag tag = new Tag(" Java" + nome.substring(4) + " ", id_noticia);
		Assert.assertSame(tag, dao.insert(tag));
		Assert.assertNull(dao.insert(new Tag(" ", id_noticia)));
		Assert.assertNull(dao.insert(new Tag(null, id_noticia)));
		dao.insert(new Tag("web" + nome, id_noticia));
		dao.insert(new Tag(nome, outra));
		Assert.assertEquals(nome + ", web" + nome + ", ", dao.findByIdNoticia(id_noticia));

		ResultSet result = dao.nuvem();
		long total = 0;
		while (result.next())
			if (result.getString("nome").equals(nome))
				total = result.getLong("total");
		// nome is on both noticias, so the cloud must count it twice.
		Assert.assertEquals(2, total);

		Assert.assertNotNull(dao.update(new Tag("web" + nome, outra)));
		Assert.assertEquals(outra, dao.findById("web" + nome).getId_noticia());
		Assert.assertTrue(dao.delete("web" + nome));
		Assert.assertNull(dao.findById("web" + nome));
		Assert.assertTrue(dao.deleteAll(outra));
		Assert.assertEquals("", dao.findByIdNoticia(outra));
		// deleteAll(outra) leaves the copy on id_noticia, so exactly one nome row remains.
		Assert.assertEquals(1, dao.findAll().stream().filter(t -> t.getNome().equals(nome)).count());
	}
}
