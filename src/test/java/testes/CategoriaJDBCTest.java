/*
 * Exercises CategoriaJDBC against the database: two categorias are inserted and findAll is checked
 * for name order. One is renamed, findTotal is checked for per-categoria noticia counts, and
 * delete is checked to refuse while a noticia uses the categoria.
 */
package testes;

import beans.Categoria;
import beans.Noticia;

import dbclass.CategoriaDAO;
import dbclass.CategoriaJDBC;
import dbclass.NoticiaJDBC;

import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Assert;
import org.junit.Test;

public class CategoriaJDBCTest {

	@Test
	public void categoriasTest() throws Exception {
		CategoriaDAO dao = new CategoriaJDBC();
		// An empty prefix leaves just the clock digits, shared by both names below.
		String nome = Banco.unico("");
		Categoria zeta = new Categoria(0, "Zeta " + nome);
		Assert.assertSame(zeta, dao.insert(zeta));
		dao.insert(new Categoria(0, "Alfa " + nome));
		List<Categoria> categorias = dao.findAll();
		List<String> nomes = categorias.stream().map(Categoria::getNome).collect(Collectors.toList());
		// Alfa, inserted second, must still come before Zeta, so findAll is expected to sort by
		// nome.
		Assert.assertTrue(nomes.contains("Alfa " + nome) && nomes.indexOf("Alfa " + nome) < nomes.indexOf("Zeta " + nome));
		long usada = categorias.get(nomes.indexOf("Zeta " + nome)).getId();
		long vazia = categorias.get(nomes.indexOf("Alfa " + nome)).getId();

		Categoria editada = new Categoria(usada, "Usada " + nome);
		Assert.assertSame(editada, dao.update(editada));
		Assert.assertEquals("Usada " + nome, dao.findById(usada).getNome());

		// 0 as id_autor, since this noticia only needs its categoria.
		Noticia noticia = new NoticiaJDBC().insert(new Noticia(0, "Titulo", "Corpo", "2009-03-23", 0, usada));
		Map<Long, Long> totais = new HashMap<Long, Long>();
		ResultSet result = dao.findTotal();
		while (result.next())
			totais.put(result.getLong("id"), result.getLong("total"));
		Assert.assertEquals(Long.valueOf(1), totais.get(usada));
		// A categoria with no noticia must appear with total 0; if its key were missing, get would
		// give null and the test would fail.
		Assert.assertEquals(Long.valueOf(0), totais.get(vazia));

		Assert.assertFalse(dao.delete(usada));
		new NoticiaJDBC().delete(noticia.getId());
		Assert.assertTrue(dao.delete(usada));
		Assert.assertNull(dao.findById(usada));
	}
}
