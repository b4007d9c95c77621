package servlets;

import beans.Autor;

import dbclass.AutorDAO;
import dbclass.AutorJDBC;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Login extends HttpServlet {
	private static final long serialVersionUID = 1L;

	public Login() {
		super();
	}

	/**
	 * Puts the autor whose login and senha match in the session as autor_login, which NoticiasAdd
	 * asks for; anyone else is redirected to Home with an error message.
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException,
																				   IOException {
		AutorDAO autorDAO = new AutorJDBC();
		try {
			// A missing parameter reaches login as null.
			Autor autor = autorDAO.login(request.getParameter("login"), request.getParameter("senha"));
			if (autor == null) {
				response.sendRedirect("Home?msg_erro=Login ou senha incorretos");
				return;
			}
			// Passing true creates a session when none exists yet, so a first login still has
			// somewhere to store the autor.
			request.getSession(true).setAttribute("autor_login", autor);
			response.sendRedirect("Home");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
