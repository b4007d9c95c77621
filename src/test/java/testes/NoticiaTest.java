/*
 * Exercises Noticia's accessors, its two date reformatters and its XML output. Each test gets a
 * fresh Noticia built from the fields, so setter tests leave getter tests unaffected. The date
 * tests set a "yyyy-MM-dd HH:mm:ss" string first, because the constructor's "Data Test" is not a
 * date.
 */
package testes;

import beans.Noticia;

import junit.framework.Assert;

import org.junit.Test;

public class NoticiaTest {
	long id = 1;
	String titulo = "Titulo Test";
	String corpo = "Corpo Test";
	String data = "Data Test";
	String tags ="Tags Test";
	long id_autor = 1;
	long id_categoria = 1;
	Noticia noticia = new Noticia(id,titulo, corpo, data, id_autor, id_categoria);
	@Test
	public void data_ddmmyyyyTest(){
		noticia.setData("2009-03-23 00:00:00");
		// Expects the day-month-year order separated by dashes, with the time dropped.
		Assert.assertEquals("23-03-2009", noticia.data_ddmmyyyy());
	}
	@Test
	public void data_yyyymmddTest(){
		noticia.setData("2009-03-23 00:00:00");
		Assert.assertEquals("2009-03-23", noticia.data_yyyymmdd());
	}
	@Test
	public void toXMLTest(){
		// Only the title appears, inside a mensagem element; other fields are expected to be left
		// out.
		String xml = "<noticia>"+
		"<mensagem>"+titulo+"</mensagem>"+
		"</noticia>";
		Assert.assertEquals(xml, noticia.toXML());
	}

	@Test
	public void getIdTest() {
		Assert.assertEquals(id, noticia.getId());
	}

	@Test
	public void setIdTest() {
		noticia.setId(2);
		Assert.assertEquals(2, noticia.getId());
	}

	@Test
	public void getTituloTest() {
		Assert.assertEquals(titulo, noticia.getTitulo());
	}

	@Test
	public void setTituloTest() {
		noticia.setTitulo("Titulo 2");
		Assert.assertEquals("Titulo 2", noticia.getTitulo());
	}

	@Test
	public void getCorpoTest() {
		Assert.assertEquals(corpo, noticia.getCorpo());
	}

	@Test
	public void setCorpoTest() {
		noticia.setCorpo("Corpo");
		Assert.assertEquals("Corpo", noticia.getCorpo());
	}

	@Test
	public void getDataTest() {
		Assert.assertEquals(data, noticia.getData());
	}

	@Test
	public void setDataTest() {
		noticia.setData("Data");
		Assert.assertEquals("Data", noticia.getData());
	}

	@Test
	public void getIdAutorTest() {
		Assert.assertEquals(id_autor, noticia.getId_autor());
	}

	@Test
	public void setIdAutorTest() {
		noticia.setId_autor(2);
		Assert.assertEquals(2, noticia.getId_autor());
	}

	@Test
	public void getIdCategoriaTest() {
		Assert.assertEquals(id_categoria, noticia.getId_categoria());
	}

	@Test
	public void setIdCategoriaTest() {
		noticia.setId_categoria(2);
		Assert.assertEquals(2, noticia.getId_categoria());
	}
}
