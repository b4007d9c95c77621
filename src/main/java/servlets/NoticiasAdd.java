/*
 * Handles the add-news form for a logged-in author: it checks the session, builds a Noticia from
 * request parameters, normalises its date, inserts it, then inserts one Tag per comma-separated
 * entry, linked to the inserted news id. The outcome is reported only through a redirect whose
 * query string carries a success or error message.
 */
package servlets;

import beans.Autor;
import beans.Noticia;
import beans.Tag;

import dbclass.NoticiaDAO;
import dbclass.NoticiaJDBC;
import dbclass.TagDAO;
import dbclass.TagJDBC;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class NoticiasAdd extends HttpServlet {
	private static final long serialVersionUID = 1L;

	public NoticiasAdd() {
		super();
	}

	/**
	 * GET requests receive an empty response; only POST creates news.
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException,
																				  IOException {
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException,
																				   IOException {
		HttpSession session = request.getSession(true);
		// getSession(true) never returns null, so the check is only whether an author is logged
		// in.
		if (session.getValue("autor_login") == null) {
			response.sendRedirect("Home?msg_erro=Acesso Negado");
			return;
		}
		Autor autor = (Autor) session.getAttribute("autor_login");
		String url = null;
		NoticiaDAO noticiaDAO = new NoticiaJDBC();
		String titulo = request.getParameter("titulo");
		String corpo = request.getParameter("corpo");
		String data = request.getParameter("data");
		// A missing or non-numeric id_categoria throws NumberFormatException, which the catch
		// blocks below do not handle.
		long id_categoria = Integer.parseInt(request.getParameter("id_categoria"));
		long id_autor = autor.getId();
		// Id 0 is a placeholder; the stored row gets its id from the insert.
		Noticia noticia = new Noticia(0, titulo, corpo, data, id_autor, id_categoria);
		// Rewrites data to its date part, e.g. "2009-03-23 00:00:00" becomes "2009-03-23" (see
		// NoticiaTest).
		noticia.setData(noticia.data_yyyymmdd());
		try {
			Noticia insertedNoticia = noticiaDAO.insert(noticia);
			String tags = request.getParameter("tags");
			if (tags != null) {
				// Entries are not trimmed: "a, b" gives "a" and " b"; "," gives an empty array,
				// skipping the loop.
				String[] array_tags = tags.split(",");
				if (array_tags.length > 0) {
					TagDAO tagdao = new TagJDBC();
					for (int i = 0; i < array_tags.length; i++) {
						Tag tag = new Tag(array_tags[i], insertedNoticia.getId());
						// A failure here happens after the news row was inserted, so the news
						// remains while the user sees the error redirect.
						tagdao.insert(tag);
					}
				}
			}
			
			url = "Noticias?msg_sucesso=Noticia adicionada com sucesso";
			response.sendRedirect(url);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			response.sendRedirect("Noticias?msg_erro=Erro ao adicionar noticia");
		} catch (SQLException e) {
			e.printStackTrace();
			response.sendRedirect("Noticias?msg_erro=Erro ao adicionar noticia");
		}
	}
}
