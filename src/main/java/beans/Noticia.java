/*
 * Holds one noticia row: title, body, date text and the ids of its autor and categoria, each
 * readable and writable. The two data_ methods cut the date text for display, and toXML wraps the
 * title in a small XML fragment.
 */
package beans;

public class Noticia {

    /**
     * Zero when a noticia is built for insert; the tests expect NoticiaJDBC.insert to return the
     * object with a positive id filled in.
     */
    long id;
    String titulo;
    String corpo;
    /**
     * Must be at least 10 characters starting with yyyy-mm-dd; shorter text makes both data_
     * methods throw StringIndexOutOfBoundsException, and null throws NullPointerException.
     */
    String data;
    /**
     * The tests pass 0 here, or for id_categoria, when a noticia needs no real autor or categoria.
     */
    long id_autor;
    long id_categoria;

    public Noticia(long id, String titulo, String corpo, String data, long id_autor, long id_categoria) {
        this.id = id;
        this.titulo = titulo;
        this.corpo = corpo;
        this.data = data;
        this.id_autor = id_autor;
        this.id_categoria = id_categoria;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getCorpo() {
        return corpo;
    }

    public void setCorpo(String corpo) {
        this.corpo = corpo;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getId_autor() {
        return id_autor;
    }

    public void setId_autor(long id_autor) {
        this.id_autor = id_autor;
    }

    public long getId_categoria() {
        return id_categoria;
    }

    public void setId_categoria(long id_categoria) {
        this.id_categoria = id_categoria;
    }

    /**
     * Takes the yyyy-mm-dd part at the start of data, e.g. "2009-03-23 00:00:00" gives "23-03-2009".
     */
    public String data_ddmmyyyy() {
        return data.substring(8, 10) + "-" + data.substring(5, 7) + "-" + data.substring(0, 4);
    }

    /**
     * Takes the yyyy-mm-dd part at the start of data and drops the time.
     */
    public String data_yyyymmdd() {
        return data.substring(0, 10);
    }

    public String toXML() {
        // Only the title goes in; for example titulo "Oi" gives
        // <noticia><mensagem>Oi</mensagem></noticia>.
        return "<noticia>" + "<mensagem>" + this.titulo + "</mensagem>" + "</noticia>";
    }

}
