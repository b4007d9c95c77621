/*
 * Tests NoticiaJDBC and the DAOs around a noticia against the database: basic CRUD and word
 * search, image and video links, comentarios and votos. Each test makes its own rows through
 * Banco, so tests do not depend on one another or on earlier runs. The static ids helper turns a
 * noticia list into its id list for order-sensitive comparisons, and ImagemJDBCTest and
 * VideoJDBCTest reuse it.
 */
package testes;

import beans.Comentario;
import beans.Imagem;
import beans.Noticia;
import beans.Video;
import beans.Voto;

import dbclass.ComentarioDAO;
import dbclass.ComentarioJDBC;
import dbclass.ImagemJDBC;
import dbclass.NoticiaDAO;
import dbclass.NoticiaJDBC;
import dbclass.VideoJDBC;
import dbclass.VotoDAO;
import dbclass.VotoJDBC;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class NoticiaJDBCTest {
	NoticiaDAO dao = new NoticiaJDBC();

	static List<Long> ids(List<Noticia> noticias) {
		List<Long> ids = new ArrayList<Long>();
		for (Noticia noticia : noticias)
			ids.add(noticia.getId());
		return ids;
	}

	@Test
	public void noticiasTest() throws Exception {
		Noticia noticia = Banco.noticia();
		long id = noticia.getId();
		// insert must fill the generated id into the returned noticia.
		Assert.assertTrue(id > 0);
		Noticia lida = dao.findById(id);
		Assert.assertEquals(noticia.getTitulo(), lida.getTitulo());
		// The stored date must come back beginning yyyy-mm-dd, so "2009-03-23" reformats to
		// "23-03-2009".
		Assert.assertEquals("23-03-2009", lida.data_ddmmyyyy());
		Assert.assertTrue(ids(dao.findAll()).contains(id));

		Noticia nova = dao.insert(new Noticia(0, "Outra", "Corpo", "2009-03-24", lida.getId_autor(), lida.getId_categoria()));
		// nova, inserted later with the later date 2009-03-24, must come before the first noticia
		// in the categoria list.
		Assert.assertEquals(List.of(nova.getId(), id), ids(dao.findAll(lida.getId_categoria())));
		// substring(6) drops "Titulo" and keeps the unique clock digits, so only this noticia
		// should match.
		Assert.assertEquals(List.of(id), ids(dao.findPalavra(noticia.getTitulo().substring(6))));

		lida.setTitulo("Titulo novo");
		// update returns the same object it was given.
		Assert.assertSame(lida, dao.update(lida));
		Assert.assertEquals("Titulo novo", dao.findById(id).getTitulo());
		Assert.assertTrue(dao.delete(id));
		Assert.assertNull(dao.findById(id));
	}

	@Test
	public void imagensEVideosTest() throws Exception {
		long id = Banco.noticia().getId();
		String url = Banco.unico("http://localhost/");
		// Image and video share one unique url, so each is found again by filtering findAll on it.
		new ImagemJDBC().insert(new Imagem(0, url, "Imagem"));
		new VideoJDBC().insert(new Video(0, url, "Video"));
		long id_imagem = new ImagemJDBC().findAll().stream().filter(i -> i.getUrl().equals(url)).findFirst().get().getId();
		long id_video = new VideoJDBC().findAll().stream().filter(v -> v.getUrl().equals(url)).findFirst().get().getId();

		// insertImage and insertVideo return the linked Imagem or Video, checked here by title.
		Assert.assertEquals("Imagem", dao.insertImage(id, id_imagem).getTitulo());
		Assert.assertEquals("Video", dao.insertVideo(id, id_video).getTitulo());
		// The get and findAll forms of each lookup are both expected to list the link.
		Assert.assertEquals(id_imagem, dao.getImages(id).get(0).getId());
		Assert.assertEquals(url, dao.findAllImagens(id).get(0).getUrl());
		Assert.assertEquals(id_video, dao.getVideos(id).get(0).getId());
		Assert.assertEquals(url, dao.findAllVideos(id).get(0).getUrl());

		// Removing each link must return true and leave both lists empty.
		Assert.assertTrue(dao.deleteImage(id, id_imagem));
		Assert.assertTrue(dao.deleteVideo(id, id_video));
		Assert.assertTrue(dao.findAllImagens(id).isEmpty());
		Assert.assertTrue(dao.findAllVideos(id).isEmpty());
	}

	@Test
	public void comentariosTest() throws Exception {
		long id_noticia = Banco.noticia().getId();
		ComentarioDAO comentarioDAO = new ComentarioJDBC();
		String corpo = Banco.unico("Comentario");
		Comentario comentario = new Comentario(0, corpo, "2009-03-23 10:00:00", id_noticia);
		Assert.assertSame(comentario, comentarioDAO.insert(comentario));
		// The comentario is found again by its unique body, since insert gives no id.
		long id = comentarioDAO.findAll().stream().filter(c -> c.getCorpo().equals(corpo)).findFirst().get().getId();
		Assert.assertEquals(id_noticia, comentarioDAO.findById(id).getId_noticia());

		Comentario editado = new Comentario(id, "Editado", "2009-03-24 10:00:00", id_noticia);
		Assert.assertSame(editado, comentarioDAO.update(editado));
		Assert.assertEquals("Editado", comentarioDAO.findById(id).getCorpo());
		// Both noticia-side lookups must return the edited comentario first.
		Assert.assertEquals(id, dao.getComentarios(id_noticia).get(0).getId());
		Assert.assertEquals("Editado", dao.findAllComentarios(id_noticia).get(0).getCorpo());

		Assert.assertTrue(comentarioDAO.delete(id));
		Assert.assertNull(comentarioDAO.findById(id));
	}

	@Test
	public void votosTest() throws Exception {
		long melhor = Banco.noticia().getId();
		long pior = Banco.noticia().getId();
		VotoDAO votoDAO = new VotoJDBC();
		// All three votes share one IP, and all are expected to be stored.
		Voto voto = new Voto(0, "127.0.0.1", 4, melhor);
		Assert.assertSame(voto, votoDAO.insert(voto));
		votoDAO.insert(new Voto(0, "127.0.0.1", 5, melhor));
		votoDAO.insert(new Voto(0, "127.0.0.1", 3, pior));
		// Votes 4 and 5 average 4.5; the expected value is 4, so the fraction is dropped, not
		// rounded up.
		Assert.assertEquals(4, votoDAO.avg(melhor));
		Assert.assertEquals(4, dao.getNota(melhor));

		List<Long> ordem = new ArrayList<Long>();
		ResultSet result = votoDAO.maisVotadas();
		while (result.next())
			ordem.add(result.getLong("id"));
		// melhor, with two votes averaging 4, must rank above pior, with one vote of 3.
		Assert.assertTrue(ordem.contains(melhor) && ordem.indexOf(melhor) < ordem.indexOf(pior));

		List<Voto> votos = dao.findAllVotos(pior);
		// pior has exactly one vote, the 3 inserted above.
		Assert.assertEquals(1, votos.size());
		long id = votos.get(0).getId();
		Assert.assertEquals(3, votoDAO.findById(id).getNota());
		// The edit changes both IP and nota; only nota is checked afterwards.
		Voto editado = new Voto(id, "127.0.0.2", 1, pior);
		Assert.assertSame(editado, votoDAO.update(editado));
		Assert.assertEquals(1, votoDAO.findById(id).getNota());
		Assert.assertTrue(votoDAO.findAll().stream().anyMatch(v -> v.getId() == id));
		Assert.assertTrue(votoDAO.delete(id));
		Assert.assertNull(votoDAO.findById(id));
	}
}
