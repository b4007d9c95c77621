/*
 * Drives the Login servlet with Mockito mocks of request, response and session. post stubs a POST
 * with the given login and senha and calls service, which dispatches it to doPost. Each test then
 * checks what reached the session and which redirect was sent.
 */
package testes;

import beans.Autor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.Mockito;

import servlets.Login;

public class LoginTest {
	HttpServletRequest request = Mockito.mock(HttpServletRequest.class);
	HttpServletResponse response = Mockito.mock(HttpServletResponse.class);
	HttpSession session = Mockito.mock(HttpSession.class);

	void post(Autor autor, String senha) throws Exception {
		Mockito.when(request.getMethod()).thenReturn("POST");
		// Any getSession argument returns the same mock, so setAttribute is seen whatever flag
		// Login passes.
		Mockito.when(request.getSession(Mockito.anyBoolean())).thenReturn(session);
		Mockito.when(request.getParameter("login")).thenReturn(autor.getLogin());
		Mockito.when(request.getParameter("senha")).thenReturn(senha);
		new Login().service(request, response);
	}

	@Test
	public void loginTest() throws Exception {
		Autor autor = Banco.autor();
		post(autor, "senha");
		ArgumentCaptor<Autor> logado = ArgumentCaptor.forClass(Autor.class);
		// The captor grabs the stored object so it can be compared with the inserted autor by id.
		Mockito.verify(session).setAttribute(Mockito.eq("autor_login"), logado.capture());
		Assert.assertEquals(autor.getId(), logado.getValue().getId());
		Mockito.verify(response).sendRedirect("Home");
	}

	@Test
	public void senhaErradaTest() throws Exception {
		post(Banco.autor(), "errada");
		Mockito.verify(response).sendRedirect(Mockito.startsWith("Home?msg_erro="));
		// A wrong senha must leave the session untouched.
		Mockito.verify(session, Mockito.never()).setAttribute(Mockito.anyString(), Mockito.any());
	}
}
