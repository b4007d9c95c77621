/*
 * Checks that Autor returns the values given to its constructor and that each setter changes what
 * its getter returns. JUnit builds a new instance for every test method, so the setter tests do
 * not affect the getter tests.
 */
package testes;

import beans.Autor;

import junit.framework.Assert;

import org.junit.Test;

public class AutorTest {
	long id = 1;
	String login = "login autor";
	String senha = "senha autor";
	String nome = "nome autor";
	Autor autor = new Autor(id, login, senha, nome);

	@Test
	public void getIdTest() {
		Assert.assertEquals(id, autor.getId());
	}

	@Test
	public void setIdTest() {
		autor.setId(2);
		// The int literal widens to long, so assertEquals(long, long) is used.
		Assert.assertEquals(2, autor.getId());
	}

	@Test
	public void getLoginTest() {
		Assert.assertEquals(login, autor.getLogin());
	}

	@Test
	public void setloginTest() {
		autor.setLogin("login");
		Assert.assertEquals("login", autor.getLogin());
	}

	@Test
	public void getSenhaTest() {
		Assert.assertEquals(senha, autor.getSenha());
	}

	@Test
	public void setSenhaTest() {
		autor.setSenha("senha");
		Assert.assertEquals("senha", autor.getSenha());
	}

	@Test
	public void getNomeTest() {
		Assert.assertEquals(nome, autor.getNome());
	}

	@Test
	public void setNomeTest() {
		autor.setNome("Nome");
		Assert.assertEquals("Nome", autor.getNome());
	}
}
