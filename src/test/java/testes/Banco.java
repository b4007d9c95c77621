/*
 * Each helper inserts a fresh row and reads it back, so callers get the id the database assigned;
 * noticia calls autor and categoria, so one call creates three rows.
 */
package testes;

import beans.Autor;
import beans.Categoria;
import beans.Noticia;

import dbclass.AutorJDBC;
import dbclass.CategoriaJDBC;
import dbclass.NoticiaJDBC;

import java.sql.SQLException;

/**
 * Makes the rows that the database tests stand on, with names no earlier run has used.
 */
class Banco {

	static String unico(String nome) {
		// Appends the nanosecond clock reading, so unico("login") gives "login" followed by
		// digits, and repeated calls do not collide on unique names.
		return nome + System.nanoTime();
	}

	static Autor autor() throws SQLException, ClassNotFoundException {
		String login = unico("login");
		new AutorJDBC().insert(new Autor(0, login, "senha", "Nome"));
		// insert gives no id back, so the row is fetched again through login with the same senha.
		return new AutorJDBC().login(login, "senha");
	}

	static Categoria categoria() throws SQLException, ClassNotFoundException {
		String nome = unico("Categoria");
		new CategoriaJDBC().insert(new Categoria(0, nome));
		for (Categoria categoria : new CategoriaJDBC().findAll())
			if (categoria.getNome().equals(nome))
				return categoria;
		// Reached only if the new nome is not found in findAll.
		return null;
	}

	static Noticia noticia() throws SQLException, ClassNotFoundException {
		return new NoticiaJDBC().insert(new Noticia(0, unico("Titulo"), "Corpo", "2009-03-23",
				autor().getId(), categoria().getId()));
	}
}
