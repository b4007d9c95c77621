/*
 * Drives the NoticiasAdd servlet with mocked request, response and session, checking a normal
 * post, a post the database rejects and a post with no autor logged in. post stubs both getValue
 * and getAttribute for autor_login and fills every form field, including a tags list with an empty
 * item.
 */
package testes;

import beans.Autor;
import beans.Noticia;

import dbclass.AutorJDBC;
import dbclass.NoticiaJDBC;
import dbclass.TagJDBC;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;

import servlets.NoticiasAdd;

public class NoticiasAddTest {
	HttpServletRequest request = Mockito.mock(HttpServletRequest.class);
	HttpServletResponse response = Mockito.mock(HttpServletResponse.class);
	HttpSession session = Mockito.mock(HttpSession.class);
	/**
	 * Unique per test instance, so the search in semLoginTest can only find rows that test made.
	 */
	String titulo = Banco.unico("Titulo");

	void post(Autor autor) throws Exception {
		Mockito.when(request.getMethod()).thenReturn("POST");
		Mockito.when(request.getSession(Mockito.anyBoolean())).thenReturn(session);
		Mockito.when(session.getValue("autor_login")).thenReturn(autor);
		Mockito.when(session.getAttribute("autor_login")).thenReturn(autor);
		Mockito.when(request.getParameter("titulo")).thenReturn(titulo);
		Mockito.when(request.getParameter("corpo")).thenReturn("Corpo");
		Mockito.when(request.getParameter("data")).thenReturn("2009-03-23 10:30:00");
		// Each post makes a new categoria so the noticia refers to a real one.
		Mockito.when(request.getParameter("id_categoria")).thenReturn(String.valueOf(Banco.categoria().getId()));
		Mockito.when(request.getParameter("tags")).thenReturn("Java, web,,festa");
		new NoticiasAdd().service(request, response);
	}

	@Test
	public void adicionaTest() throws Exception {
		Autor autor = Banco.autor();
		post(autor);
		List<Noticia> noticias = new AutorJDBC().findAllNoticias(autor.getId());
		Assert.assertEquals(1, noticias.size());
		Assert.assertEquals(titulo, noticias.get(0).getTitulo());
		// The form's 10:30:00 time is expected to be dropped, leaving 00:00:00.
		Assert.assertTrue(noticias.get(0).getData().startsWith("2009-03-23 00:00:00"));
		// Tags come back lowercased and joined with ", " with a trailing separator; the empty item
		// between the commas gives no tag.
		Assert.assertEquals("java, web, festa, ", new TagJDBC().findByIdNoticia(noticias.get(0).getId()));
		Mockito.verify(response).sendRedirect(Mockito.startsWith("Noticias?msg_sucesso="));
	}

	@Test
	public void erroTest() throws Exception {
		Autor autor = Banco.autor();
		// A 300-character title is expected to make the insert fail, so the servlet must redirect
		// with msg_erro and store no noticia.
		titulo = "x".repeat(300);
		post(autor);
		Mockito.verify(response).sendRedirect(Mockito.startsWith("Noticias?msg_erro="));
		Assert.assertTrue(new AutorJDBC().findAllNoticias(autor.getId()).isEmpty());
	}

	@Test
	public void semLoginTest() throws Exception {
		// post never dereferences autor, so null can stand for a session with no login.
		post(null);
		Mockito.verify(response).sendRedirect("Home?msg_erro=Acesso Negado");
		Assert.assertTrue(new NoticiaJDBC().findPalavra(titulo).isEmpty());
	}
}
