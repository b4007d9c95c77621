/*
 * Checks ImagemJDBC: two images with unique urls are inserted, one title is edited and its HTML
 * thumbnail checked. That image is then linked to two noticias, and the used, unused and per-image
 * noticia lists are checked before it is deleted.
 */
package testes;

import beans.Imagem;

import dbclass.ImagemJDBC;
import dbclass.NoticiaJDBC;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Assert;
import org.junit.Test;

public class ImagemJDBCTest {
	ImagemJDBC dao = new ImagemJDBC();

	long insere(String url) throws Exception {
		Assert.assertNotNull(dao.insert(new Imagem(0, url, "Imagem")));
		// insert does not return the id, so the row is found again by url; get throws if no url
		// matches.
		return dao.findAll().stream().filter(i -> i.getUrl().equals(url)).findFirst().get().getId();
	}

	static List<Long> ids(List<Imagem> imagens) {
		return imagens.stream().map(Imagem::getId).collect(Collectors.toList());
	}

	@Test
	public void imagensTest() throws Exception {
		String url = Banco.unico("http://localhost/");
		long usada = insere(url);
		long livre = insere(url + "/livre");
		Imagem editada = new Imagem(usada, url, "Titulo \"novo\" <b>");
		Assert.assertSame(editada, dao.update(editada));
		// The title must come out HTML-escaped inside the title attribute, with " as &quot; and <
		// > as &lt; &gt;.
		Assert.assertEquals("<a href=\"" + url + "\" rel=\"lightbox\" title=\"Titulo &quot;novo&quot; &lt;b&gt;\"><img src=\""
				+ url + "\" width=\"200\" ></a>", dao.findById(usada).getHTMLpeq());

		long id_noticia = Banco.noticia().getId();
		long outra = Banco.noticia().getId();
		new NoticiaJDBC().insertImage(id_noticia, usada);
		new NoticiaJDBC().insertImage(outra, usada);
		Assert.assertEquals(List.of(usada), ids(dao.findUsadas(id_noticia)));
		Assert.assertTrue(ids(dao.findNaoUsadas(id_noticia)).contains(livre));
		Assert.assertFalse(ids(dao.findNaoUsadas(id_noticia)).contains(usada));
		// Both linked noticias are expected as id_noticia then outra, compared through
		// NoticiaJDBCTest.ids.
		Assert.assertEquals(List.of(id_noticia, outra), NoticiaJDBCTest.ids(dao.findAllNoticias(usada)));

		Assert.assertTrue(dao.delete(usada));
		Assert.assertNull(dao.findById(usada));
		// Deleting the image must also drop its links to noticias.
		Assert.assertTrue(dao.findAllNoticias(usada).isEmpty());
	}
}
