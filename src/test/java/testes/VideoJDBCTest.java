/*
 * Mirrors ImagemJDBCTest for videos: two videos with unique urls, an edited title, links to two
 * noticias and the used, unused and per-video noticia lists, ending with deletion.
 */
package testes;

import beans.Video;

import dbclass.VideoJDBC;
import dbclass.NoticiaJDBC;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Assert;
import org.junit.Test;

public class VideoJDBCTest {
	VideoJDBC dao = new VideoJDBC();

	long insere(String url) throws Exception {
		Assert.assertNotNull(dao.insert(new Video(0, url, "Video")));
		// insert's result is only checked for null, so the new id is found again by url.
		return dao.findAll().stream().filter(v -> v.getUrl().equals(url)).findFirst().get().getId();
	}

	static List<Long> ids(List<Video> videos) {
		return videos.stream().map(Video::getId).collect(Collectors.toList());
	}

	@Test
	public void videosTest() throws Exception {
		String url = Banco.unico("http://localhost/");
		long usado = insere(url);
		long livre = insere(url + "/livre");
		Video editado = new Video(usado, url, "Titulo novo");
		Assert.assertSame(editado, dao.update(editado));
		Assert.assertEquals("Titulo novo", dao.findById(usado).getTitulo());

		long id_noticia = Banco.noticia().getId();
		long outra = Banco.noticia().getId();
		new NoticiaJDBC().insertVideo(id_noticia, usado);
		new NoticiaJDBC().insertVideo(outra, usado);
		Assert.assertEquals(List.of(usado), ids(dao.findUsados(id_noticia)));
		Assert.assertTrue(ids(dao.findNaoUsados(id_noticia)).contains(livre));
		// A video linked to this noticia must not be offered as unused for it.
		Assert.assertFalse(ids(dao.findNaoUsados(id_noticia)).contains(usado));
		// Both linked noticias must come back, as id_noticia then outra.
		Assert.assertEquals(List.of(id_noticia, outra), NoticiaJDBCTest.ids(dao.findAllNoticias(usado)));

		Assert.assertTrue(dao.delete(usado));
		Assert.assertNull(dao.findById(usado));
		// Deleting the video must also drop its links to noticias.
		Assert.assertTrue(dao.findAllNoticias(usado).isEmpty());
	}
}
